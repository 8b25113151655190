// Backend stand-in: the stand-in server's in-memory state, named collections of JSON records loaded from seed.json.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.Reader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Db {

    private final Map<String, List<JsonObject>> collections = new HashMap<>();
    private final Map<String, Integer> counters = new HashMap<>();

    void clear() {
        collections.clear();
        counters.clear();
    }

    /** Adds a seed to the state: a JSON object of collection name to array of records. */
    void load(Reader seed) {
        for (Map.Entry<String, JsonElement> c : new JsonParser().parse(seed).getAsJsonObject().entrySet()) {
            for (JsonElement record : c.getValue().getAsJsonArray()) {
                JsonObject o = record.getAsJsonObject();
                all(c.getKey()).add(o);
                if (o.has("id")) {
                    counters.merge(c.getKey(), o.get("id").getAsInt(), Math::max);
                }
            }
        }
    }

    /** The live list of a collection (created empty when unknown). */
    public List<JsonObject> all(String collection) {
        return collections.computeIfAbsent(collection, k -> new ArrayList<>());
    }

    /** The first record whose field, read as text, equals String.valueOf(value); or null. */
    public JsonObject find(String collection, String field, Object value) {
        for (JsonObject o : all(collection)) {
            JsonElement v = o.get(field);
            if (v != null && v.isJsonPrimitive() && v.getAsString().equals(String.valueOf(value))) {
                return o;
            }
        }
        return null;
    }

    /** Adds the record with the collection's next integer id and returns it. */
    public JsonObject insert(String collection, JsonObject record) {
        record.addProperty("id", next(collection));
        all(collection).add(record);
        return record;
    }

    /** The next value of a named counter (a collection's counter starts at its highest seeded id). */
    public int next(String counter) {
        return counters.merge(counter, 1, Integer::sum);
    }
}
