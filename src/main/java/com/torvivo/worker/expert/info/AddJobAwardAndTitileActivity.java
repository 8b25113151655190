/*
 * Runs one form for adding or editing a single professional-title or award entry: a typed name, a
 * month picked from a date picker, and an image that is picked, cropped, compressed and uploaded.
 * Callers open it through the goStart overloads, which put the type, the mode flags and any
 * existing values into intent extras that initView and initModifyView read back. The image path
 * runs choiceLogo, then onActivityResult (picker, then crop request 18), then lubanAndUpload, then
 * uploadImg, which stores the server-returned string in nowImg. save checks getTime, nowImg and
 * the name, then either returns the values to the caller with result code 70000 or posts them to
 * the add or update endpoint and closes on success.
 */
package com.torvivo.worker.expert.info;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torvivo.worker.R;
import com.torvivo.worker.application.MyApplication;
import com.torvivo.worker.base.BaseActivity;
import com.torvivo.worker.base.dialog.LoadProgressDialog;
import com.torvivo.worker.network.NetWorkManager;
import com.torvivo.worker.network.log.LogUtil;
import com.torvivo.worker.network.response.JavaObserver;
import com.torvivo.worker.network.schedulers.SchedulerProvider;
import com.torvivo.worker.util.CustomToast;
import com.torvivo.worker.util.MyGlideEngine;
import com.torvivo.worker.util.crop.CropImageActivity;
import com.torvivo.worker.util.picker.XBTimePikerView;
import com.yanzhenjie.permission.AndPermission;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

/**
 * 添加职称  添加奖项  通过type来区分
 */

public class AddJobAwardAndTitileActivity extends BaseActivity {

    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;
    @BindView(R.id.rightBtn)
    TextView rightBtn;
    @BindView(R.id.title1Tv)
    TextView title1Tv;
    @BindView(R.id.title2Tv)
    TextView title2Tv;
    @BindView(R.id.value2Tv)
    TextView value2Tv;
    @BindView(R.id.value1Ed)
    EditText value1Ed;
    /**
     * Holds the "type" extra; only "workTitle" and "workAward" get labels, name validation and
     * request fields.
     */
    private String type;  //职称页面  还是奖项页面
    /**
     * Defaults to true and is read from the intent with default true, so the first goStart
     * overload, which never puts "isAdd", always opens in add mode.
     */
    private boolean isAdd = true;      //是否是添加   还是修改
    private int addType = 1;       //添加类型   1.注册时候信息按 2.第二次新增或者修改请求接口
    /**
     * Read only in initModifyView: 1 returns the edited values plus index to the caller, 2 sends
     * an update request, and any other value makes save stop after validation with nothing done.
     */
    private int modifyType = 0;     //修改数据类型   传递给上一个页面    1.注册修改  2.新增修改

    /**
     * goStart picks one of these four codes from the type and from whether the add or the modify
     * overload is used, so the launching activity can tell which flow returned.
     */
    public static int REQUEST_WORK_TITLE_CODE = 3333;    //添加职称的Code   新增
    public static int REQUEST_WORK_AWARD_CODE = 4444;  //添加荣誉的Code  新增
    public static int REQUEST_WORK_TITLE_MODIFY_CODE = 3332;    //职称的Code   修改
    public static int REQUEST_WORK_AWARD_MODIFY_CODE = 4443;  //荣誉的Code  修改

    //添加 修改从第一页传递过来     isAdd  是否是添加    不是添加则是修改    type类型
    public static void goStart(Activity activity, String type) {
        Intent intent = new Intent(activity, AddJobAwardAndTitileActivity.class);
        intent.putExtra("type",type);
        if(type.equals("workTitle")){
            activity.startActivityForResult(intent, REQUEST_WORK_TITLE_CODE);
        }else if(type.equals("workAward")){
            activity.startActivityForResult(intent, REQUEST_WORK_AWARD_CODE);
        }
    }
    //注册时候新增
    public static void goStart(Activity activity, String type,boolean isAdd,int addType){
        Intent intent = new Intent(activity, AddJobAwardAndTitileActivity.class);
        intent.putExtra("type",type);
        intent.putExtra("isAdd",isAdd);
        intent.putExtra("addType",addType);
        if(type.equals("workTitle")){
            activity.startActivityForResult(intent, REQUEST_WORK_TITLE_CODE);
        }else if(type.equals("workAward")){
            activity.startActivityForResult(intent, REQUEST_WORK_AWARD_CODE);
        }
    }
    //注册时候修改
    public static void goStart(Activity activity, String type,boolean isAdd,int modifyType,
                               int index,String titleName,String titleTime,String titleImage){
        Intent intent = new Intent(activity, AddJobAwardAndTitileActivity.class);
        intent.putExtra("type",type);
        intent.putExtra("isAdd",isAdd);
        intent.putExtra("modifyType",modifyType);
        intent.putExtra("index",index);
        intent.putExtra("titleName",titleName);
        intent.putExtra("titleTime",titleTime);
        intent.putExtra("titleImage",titleImage);
        if(type.equals("workTitle")){
            activity.startActivityForResult(intent, REQUEST_WORK_TITLE_MODIFY_CODE);
        }else if(type.equals("workAward")){
            activity.startActivityForResult(intent, REQUEST_WORK_AWARD_MODIFY_CODE);
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set and ButterKnife bound before initView, because initView writes to
        // the bound views.
        setContentView(R.layout.activity_add_job_titile);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        rightBtn.setVisibility(View.VISIBLE);
        rightBtn.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
        rightBtn.setText("保存");
        type = getIntent().getStringExtra("type");
        isAdd = getIntent().getBooleanExtra("isAdd",true);
        // Sets the labels and the name box line limit, 20 lines for titles and 12 for awards.
        switch (type){
            case "workTitle":    //职称信息
                title1Tv.setText("职称名称");
                title2Tv.setText("获取时间");
                value1Ed.setHint("请输入职称名称");
                value2Tv.setText("请选择获取时间");
                value1Ed.setMaxLines(20);
                tvHeaderTitle.setText("职称信息");
                break;
            case "workAward":    //获奖信息
                title1Tv.setText("奖项名称");
                title2Tv.setText("获奖时间");
                value1Ed.setHint("请输入奖项名称");
                value2Tv.setText("请选择获取时间");
                value1Ed.setMaxLines(12);
                tvHeaderTitle.setText("获奖信息");
                break;
        }
        // Runs after the labels are set so the prefilled time replaces the placeholder text in
        // value2Tv.
        if(!isAdd){
            initModifyView();
        }
    }

    private XBTimePikerView mTimePicker;
    private String getTime;

    /**
     * Setting getTime and nowImg from the extras lets save pass its time and image checks without
     * picking again; cardV is hidden the same way uploadImg hides it after an upload.
     */
    private void initModifyView() {
        modifyType = getIntent().getIntExtra("modifyType",0);
        value1Ed.setText(getIntent().getStringExtra("titleName"));
        value2Tv.setText(getIntent().getStringExtra("titleTime"));
        value2Tv.setTextColor(ContextCompat.getColor(this, R.color.app_text_color_333));
        cardV.setVisibility(View.GONE);
        String titleImage = getIntent().getStringExtra("titleImage");
        Cardview.setImageURI(titleImage);
        nowImg = titleImage;
        getTime = getIntent().getStringExtra("titleTime");
    }

    /**
     * Wired by the generated binding, which wraps each listener in a debouncing listener.
     */
    @OnClick({R.id.ll_back,R.id.rightBtn,R.id.value2Tv,R.id.cardFl})
    void onClicks(View v){
        switch (v.getId()){
            case R.id.ll_back:
                finish();
                break;
            case R.id.rightBtn:
                save();
                break;
            case R.id.value2Tv:
                // Hides the keyboard first so it does not cover the picker.
                hideSoftInput(value2Tv);
                selectDate();
                break;
            case R.id.cardFl:
                choiceLogo();
                break;
        }
    }

    /**
     * 选择日期
     */
    private void selectDate() {
        // The callback formats the chosen date with the pattern yyyy年MM月 (four-digit year,
        // two-digit month); the same string is shown and kept in getTime, which is what save
        // sends.
        mTimePicker = new XBTimePikerView(this,(date, v) -> {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月", Locale.CHINA);
            value2Tv.setText(sdf.format(date));
            value2Tv.setTextColor(ContextCompat.getColor(this,R.color.app_text_color_333));
            getTime = sdf.format(date);
        },"请选择获取时间",false);
        // The picker opens at the current time.
        Calendar calendar = Calendar.getInstance();
        mTimePicker.getTimePickerView(calendar).show();
    }

    //保存
    private void save() {
        if (TextUtils.isEmpty(getTime)) {
            CustomToast.INSTANCE.showToast(this,"请选择时间");
            return;
        }
        if (TextUtils.isEmpty(nowImg)) {
            CustomToast.INSTANCE.showToast(this,"请上传图片");
            return;
        }
        switch (type){
            case "workTitle":    //职称信息
                if(TextUtils.isEmpty(value1Ed.getText())) {
                    CustomToast.INSTANCE.showToast(this, "请输入职称");
                    return;
                }
                break;
            case "workAward":    //获奖信息
                if(TextUtils.isEmpty(value1Ed.getText())) {
                    CustomToast.INSTANCE.showToast(this, "请输入奖项名称");
                    return;
                }
                break;
        }
        // Add mode reads "addType" again from the intent with default 1 rather than using the
        // field.
        if(isAdd){      //新增
            int add_Type = getIntent().getIntExtra("addType",1);
            if(add_Type == 1){
                Intent intent = new Intent();
                intent.putExtra("title",value1Ed.getText().toString());
                intent.putExtra("time",getTime);
                intent.putExtra("image",nowImg);
                // Both return paths use result code 70000 with extras "title", "time" and "image";
                // the modify path also adds "index".
                setResult(70000,intent);
                finish();
            }else if(add_Type == 2){
                // Title and award requests both send type "1" and technicianId from the USER_ID
                // preference ("" if absent); titles use types "1" with title* keys, awards use
                // types "3" with prize* keys.
                Map<String,String> map = new HashMap<>();
                map.put("technicianId", MyApplication.sp.getString("USER_ID",""));
                if(type.equals("workTitle")){
                    map.put("type","1");
                    map.put("types","1");
                    map.put("titleName",value1Ed.getText().toString());
                    map.put("titleImage",nowImg);
                    map.put("titleTime",getTime);
                }else if(type.equals("workAward")){
                    map.put("type","1");
                    map.put("types","3");       //信息类型
                    map.put("prizeName",value1Ed.getText().toString());
                    map.put("prizeImage",nowImg);
                    map.put("prizeiTime",getTime);
                }
                addContent(map);
            }
        }else{      //修改
            if(modifyType == 1){
                Intent intent = new Intent();
                intent.putExtra("title",value1Ed.getText().toString());
                intent.putExtra("time",getTime);
                intent.putExtra("image",nowImg);
                // Echoes the index the caller passed so it can tell which entry was edited.
                intent.putExtra("index",getIntent().getIntExtra("index",0));
                setResult(70000,intent);
                finish();
            }else if(modifyType == 2){
                Map<String,String> map = new HashMap<>();
                if(type.equals("workTitle")){
                    map.put("technicianId", MyApplication.sp.getString("USER_ID",""));
                    // String concatenation turns the index into the id; a missing extra gives "0".
                    map.put("id",""+getIntent().getIntExtra("index",0));
                    map.put("type","1");
                    map.put("types","1");       //信息类型
                    map.put("titleName",value1Ed.getText().toString());
                    map.put("titleImage",nowImg);
                    map.put("titleTime",getTime);
                }else if(type.equals("workAward")){
                    map.put("technicianId", MyApplication.sp.getString("USER_ID",""));
                    map.put("id",""+getIntent().getIntExtra("index",0));
                    map.put("type","1");
                    map.put("types","3");       //信息类型
                    map.put("prizeName",value1Ed.getText().toString());
                    map.put("prizeImage",nowImg);
                    map.put("prizeiTime",getTime);
                }
                updataMessage(map);
            }
        }
    }

    /**
     * Shows a loading dialog and posts the map; on success the activity closes without setResult,
     * so the caller gets RESULT_CANCELED and no data; on failure it stays open with a toast so
     * save can be pressed again.
     */
    private void addContent(Map<String,String> map){
        LoadProgressDialog.showLoading(AddJobAwardAndTitileActivity.this,"");
        NetWorkManager.getAppNet()
                .addExpertExtraInfo(map)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new JavaObserver<String>() {
                    @Override
                    public void onSuccess(String result) {
                        LoadProgressDialog.stopLoading();
                        finish();
                    }
                    @Override
                    public void onFailure(Throwable e, String msg) {
                        LoadProgressDialog.stopLoading();
                        CustomToast.INSTANCE.showToast(AddJobAwardAndTitileActivity.this,msg);
                    }
                });
    }
    /**
     * Same flow as addContent against updateExpertExtraInfo: closes on success, shows the error
     * toast and stays open on failure.
     */
    private void updataMessage(Map<String,String> map){
        LoadProgressDialog.showLoading(AddJobAwardAndTitileActivity.this,"");
        NetWorkManager.getAppNet()
                .updateExpertExtraInfo(map)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new JavaObserver<String>() {
                    @Override
                    public void onSuccess(String result) {
                        LoadProgressDialog.stopLoading();
                        finish();
                    }
                    @Override
                    public void onFailure(Throwable e, String msg) {
                        LoadProgressDialog.stopLoading();
                        CustomToast.INSTANCE.showToast(AddJobAwardAndTitileActivity.this,msg);
                    }
                });
    }

    /**
     * Authority passed to CaptureStrategy for files taken with the camera inside the picker.
     */
    private static final String AUTHORITY = "com.torvivo.worker.PhotoPicker";
    /**
     * Keeps the picker result apart from the crop result, which uses request code 18, in
     * onActivityResult.
     */
    private static final int REQUEST_CODE_CHOOSE_LOGO = 25;

    private void choiceLogo() {
        // Asks for storage and camera permissions; the rationale callback continues straight away;
        // on grant it opens the picker for one image with camera capture, in portrait; on denial
        // it shows a toast only when a permission is permanently denied.
        AndPermission.with(this)
                .permission(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .rationale((context, permissions, executor) -> executor.execute())
                .onGranted(data -> Matisse.from(this)
                        .choose(MimeType.ofImage(), false)
                        .countable(true)
                        .capture(true)
                        .captureStrategy(new CaptureStrategy(true, AUTHORITY))
                        .maxSelectable(1)
                        .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.dp_120))
                        .restrictOrientation(SCREEN_ORIENTATION_PORTRAIT)
                        .thumbnailScale(0.85f)
                        .imageEngine(new MyGlideEngine())
                        .forResult(REQUEST_CODE_CHOOSE_LOGO))
                .onDenied(data -> {
                    if (AndPermission.hasAlwaysDeniedPermission(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE})) {
                        CustomToast.INSTANCE.showToast(this,"请同意访问相册权限");
                    }
                }).start();
    }

    List<String> mPaths1;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Two stages: a picker result with RESULT_OK sends its first path to CropImageActivity
        // under code 18, and the crop result's "filePath" is then compressed and uploaded; an
        // empty selection does nothing.
        if (requestCode == REQUEST_CODE_CHOOSE_LOGO && resultCode == RESULT_OK) {
            mPaths1 = Matisse.obtainPathResult(data);
            if (mPaths1.size() != 0) {
                Intent intent = new Intent(this, CropImageActivity.class);
                intent.putExtra("filePath", mPaths1.get(0));
                startActivityForResult(intent, 18);
            }
        } else if (requestCode == 18) {
            if (data != null) {
                String file = data.getStringExtra("filePath");
                Log.i("crop_path", file);
                lubanAndUpload(file, false);
            }
        }
    }

    private String nowImg;

    /**
     * The loading dialog shown here stays up until uploadImg's callbacks stop it; Luban writes
     * into PICTURE_DIR, leaves files below the ignoreBy threshold of 100 uncompressed, and its
     * filter keeps empty paths and .gif files out of compression.
     */
    private void lubanAndUpload(String file, Boolean uploadHead) {
        LoadProgressDialog.showLoading(this, "图片处理中..");
        LogUtil.i("图片地址：" + file);
        Luban.with(this)
                .load(file)
                .ignoreBy(100)
                .setTargetDir(MyApplication.PICTURE_DIR)
                .filter(path -> !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif")))
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        LogUtil.i("压缩后图片地址：" + file.getAbsolutePath());
                        uploadImg(file);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // 压缩失败时上传原图
                        File f = new File(file);
                        uploadImg(f);
                    }
                }).launch();
    }

    @BindView(R.id.cardV)
    View cardV;
    @BindView(R.id.Cardview)
    SimpleDraweeView Cardview;

    /**
     * Sends the file as a multipart part named "file" with media type image/jpg; a non-null result
     * stops the dialog, hides the cardV placeholder, shows the returned string as the image URI
     * and stores it in nowImg for save.
     */
    private void uploadImg(File f) {
        MediaType MEDIA_TYPE = MediaType.parse("image/jpg");
        //1:构建requestBody
        RequestBody requestBody = RequestBody.create(MEDIA_TYPE, f);
        //2:构建MultipartBody.Part
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", f.getName(), requestBody);
        //3:执行请求
        NetWorkManager.getAppNet().uploadImg(part)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new JavaObserver<String>() {
                    @Override
                    public void onSuccess(String result) {
                        if (result != null) {
                            LoadProgressDialog.stopLoading();
                            LogUtil.i("上传成功:" + result);
                            cardV.setVisibility(View.GONE);
                            Cardview.setImageURI(result);
                            nowImg = result;
                        }
                    }
                    @Override
                    public void onFailure(Throwable e, String msg) {
                        LoadProgressDialog.stopLoading();
                        LogUtil.e("图片上传失败", e);
                        CustomToast.INSTANCE.showToast(AddJobAwardAndTitileActivity.this,msg);
                    }
                });
    }


}
