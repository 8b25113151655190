/*
 * Wraps one SharedPreferences file and a single editor created in the constructor, so every write
 * in this class goes through that shared editor. Simple values map straight onto the platform's
 * typed getters and putters. Doubles are kept as strings, lists as JSON arrays and maps as JSON
 * objects through Gson. Each value must be read back with the getter that matches how it was
 * written, because reading a key through the wrong type fails. Each put method calls apply, except
 * putString with a null key, so changes show in later reads at once and reach disk asynchronously.
 */
package com.torvivo.worker.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.torvivo.worker.network.log.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SharedPreferenceUtil {
    private Context context;
    private SharedPreferences sp;
    /**
     * Created once and reused by every put; a change is only published when a method calls apply
     * on it.
     */
    private SharedPreferences.Editor editor;

    @SuppressLint("WrongConstant")
    public SharedPreferenceUtil(Context context) {
        this.context = context;
        // The no-name constructor always uses the file named "setting"; the second constructor
        // lets callers pick another file.
        this.sp = this.context.getSharedPreferences("setting",
                Context.MODE_APPEND);
        this.editor = this.sp.edit();
    }

    @SuppressLint("WrongConstant")
    public SharedPreferenceUtil(Context context, String filename) {
        this.context = context;
        this.sp = this.context.getSharedPreferences(filename,
                Context.MODE_APPEND);
        this.editor = this.sp.edit();
    }

    //布尔
    public void putBoolean(String key, Boolean value) {
        // The Boolean is unboxed here, so a null value throws NullPointerException.
        editor.putBoolean(key, value);
        editor.apply();
    }

    public boolean getBoolean(String key, Boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    //String
    public void putString(String key, String value) {
        // A null key is dropped silently and nothing is applied.
        if (key == null) {
            return;
        }
        editor.putString(key, value);
        editor.apply();
    }

    public String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    //整型
    public void putInt(String key, int value) {
        editor.putInt(key, value);
        editor.apply();
    }

    public int getInt(String key, int defValue) {
        return sp.getInt(key, defValue);
    }

    //双精度
    public double getDouble(String key, double def) {
        String tmp = sp.getString(key, null);
        // Reads the text written by putDouble, for example "2.5" back to 2.5; a missing or empty
        // value gives def, and non-numeric text throws NumberFormatException.
        return TextUtils.isEmpty(tmp) ? def : Double.valueOf(tmp);
    }

    public void putDouble(String key, double value) {
        // Stored as text, so 2.5 becomes "2.5" and must be read with getDouble or getString, not a
        // numeric getter.
        editor.putString(key, String.valueOf(value));
        editor.apply();
    }

    //所有值
    public Map<String, ?> getAll() {
        return sp.getAll();
    }

    //删除数组里列出的键
    public void removes(String[] keys) {
        // All removals are queued first and then published by one apply; a null array throws
        // NullPointerException.
        for (String key : keys) {
            editor.remove(key);
        }
        editor.apply();
    }

    //存入数组
    public <T> boolean putListData(String tag, List<T> dataList) {
        boolean isPutSuccess = false;
        // The element type comes from the first item only. Every later item is cast to that type,
        // so a list of mixed types throws inside the try, and the method returns false without
        // storing anything. An empty list has no type and is stored as [].
        String typeName = dataList.isEmpty() ? "" : dataList.get(0).getClass().getSimpleName();
        JsonArray array = new JsonArray();
        try {
            // The outer switch sends the five wrapper types to JsonArray's own add overloads, and
            // the inner switch picks the cast; every other type goes through Gson.
            switch (typeName) {
                //需要单独转换成JsonArray的类型
                case "String":
                case "Integer":
                case "Float":
                case "Boolean":
                case "Long":
                    switch (typeName) {
                        case "String":
                            for (int i = 0; i < dataList.size(); i++) {
                                array.add((String) dataList.get(i));
                            }
                            break;
                        case "Integer":
                            for (int i = 0; i < dataList.size(); i++) {
                                array.add((Integer) dataList.get(i));
                            }
                            break;
                        case "Float":
                            for (int i = 0; i < dataList.size(); i++) {
                                array.add((Float) dataList.get(i));
                            }
                            break;
                        case "Boolean":
                            for (int i = 0; i < dataList.size(); i++) {
                                array.add((Boolean) dataList.get(i));
                            }
                            break;
                        case "Long":
                            for (int i = 0; i < dataList.size(); i++) {
                                array.add((Long) dataList.get(i));
                            }
                            break;
                    }
                    break;
                //自定义javaBean或其他类型，用Gson直接转换
                default:
                    Gson gson = new Gson();
                    for (int i = 0; i < dataList.size(); i++) {
                        // Gson turns each item into a tree, so a bean becomes a JSON object of its
                        // fields.
                        JsonElement jsonElement = gson.toJsonTree(dataList.get(i));
                        array.add(jsonElement);
                    }
                    break;
            }

            // Reached only when every item converted, so a failed call queues nothing under the
            // tag.
            editor.putString(tag, array.toString());
            isPutSuccess = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Apply runs on both paths; after a failure it publishes nothing from this call.
        editor.apply();
        return isPutSuccess;
    }

    //获取数组
    public <T> List<T> getListData(String tag, Class<T> cls) {
        List<T> dataList = new ArrayList<T>();
        // A missing tag reads as "", which skips parsing and returns an empty list.
        String strJson = sp.getString(tag, "");
        if (!strJson.equals("") && strJson.length() > 0) {
            Gson gson = new Gson();
            JsonParser jsonParser = new JsonParser();
            // The stored text must be a JSON array, or getAsJsonArray throws
            // IllegalStateException; for example ["a","b"] read with String.class gives [a, b].
            JsonArray array = jsonParser.parse(strJson).getAsJsonArray();
            for (JsonElement jsonElement : array) {
                dataList.add(gson.fromJson(jsonElement, cls));
            }
        }
        return dataList;
    }

    //存入HashMap
    public <K, V> boolean putHashMapData(String tag, Map<K, V> dataMap) {
        boolean isPutSuccess = false;
        try {
            Gson gson = new Gson();
            // Gson writes the whole map as one JSON object, which getHashMapData parses back.
            String strJson = gson.toJson(dataMap);
            editor.putString(tag, strJson);
            isPutSuccess = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        editor.apply();
        return isPutSuccess;
    }

    //获取HashMap
    public <V> HashMap<String, V> getHashMapData(String tag, Class<V> cls) {
        HashMap<String, V> dataMap = new HashMap<String, V>();
        // A tag never stored reads as an empty object, so the map comes back empty.
        String strJson = sp.getString(tag, "{}");
        Gson gson = new Gson();
        JsonParser jsonParser = new JsonParser();
        JsonObject jsonObject = jsonParser.parse(strJson).getAsJsonObject();
        for (Map.Entry<String, JsonElement> entry : jsonObject.entrySet()) {
            // Each value is cast to JsonObject, so only maps whose values are beans come back; a
            // value such as {"a":1} throws ClassCastException.
            dataMap.put(entry.getKey(), gson.fromJson((JsonObject) entry.getValue(), cls));
        }
        // The whole stored object is logged at error level on every read.
        Log.e("SharedPreferencesUtil", jsonObject.toString());
        return dataMap;
    }

    public HashMap<String, String> getHashMapData(String tag) {
        HashMap<String, String> dataMap = new HashMap<String, String>();
        // A missing tag gives "", which parses to a JSON null, so getAsJsonObject throws and the
        // catch returns an empty map.
        String strJson = sp.getString(tag, "");

        try {
            JsonParser jsonParser = new JsonParser();
            JsonObject jsonObject = jsonParser.parse(strJson).getAsJsonObject();

            for (Map.Entry<String, JsonElement> entry : jsonObject.entrySet()) {
                // String.valueOf keeps the JSON form, so {"a":"x"} gives a value with its quotes,
                // "\"x\"", while {"a":1} gives "1".
                dataMap.put(entry.getKey(), String.valueOf(entry.getValue()));
            }
            Log.e("SharedPreferencesUtil", jsonObject.toString());
        } catch (IllegalStateException e) {
            // A non-object value fails before the loop, so the map comes back empty rather than
            // partial.
            LogUtil.d("getMapData Not a JsonObject exception");
        }


        return dataMap;
    }
}
