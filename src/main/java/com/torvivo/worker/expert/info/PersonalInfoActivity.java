/*
 * Collects a technician's personal registration details and submits them, then opens
 * SpecialInfoActivity with the string the server returns. Click handlers open pickers for sex,
 * birth date and city, and each pick stores its value in a shared field (sex, birthday, upIds) and
 * updates its label. The avatar goes through the Matisse picker, then CropImageActivity under
 * request code 18, then Luban compression, then a multipart upload, and the returned string
 * becomes nowImg. checkMessage requires all four fields plus the three text inputs, so the avatar
 * upload must finish before registration can be sent.
 */
package com.torvivo.worker.expert.info;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.torvivo.worker.expert.dialog.CityBean;
import com.torvivo.worker.expert.dialog.SelectSexDialog;
import com.torvivo.worker.expert.dialog.XBSelectAreaDialog;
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
import java.util.Date;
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

public class PersonalInfoActivity extends BaseActivity {
    @BindView(R.id.logoHintTv)
    TextView logoHintTv;
    @BindView(R.id.iv_store_logo)
    SimpleDraweeView ivStoreLogo;
    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;
    @BindView(R.id.sexTv)
    TextView sexTv;
    @BindView(R.id.bornTimeTv)
    TextView bornTimeTv;
    @BindView(R.id.cityTv)
    TextView cityTv;
    @BindView(R.id.phoneTv)
    TextView phoneTv;
    @BindView(R.id.nameEd)
    EditText nameEd;
    @BindView(R.id.workYearsEd)
    EditText workYearsEd;
    @BindView(R.id.idEd)
    EditText idEd;

    /**
     * Request code for the Matisse picker; the crop step that follows uses the literal 18 instead.
     */
    private static final int REQUEST_CODE_CHOOSE_LOGO = 25;

    /**
     * Comma-joined ids of the chosen city levels, sent as "city"; null until a city is picked,
     * which checkMessage rejects.
     */
    private String upIds;
    /**
     * Numeric code from SelectSexDialog kept as a string; null until a choice is made.
     */
    private String sex;
    /**
     * String returned by the image upload, sent as "image" and shown in ivStoreLogo; while null,
     * registration is refused.
     */
    private String nowImg;
    private XBTimePikerView mTimePicker;
    /**
     * Same formatted text that bornTimeTv shows; it is sent as "birth".
     */
    private String birthday;

    /**
     * File-provider authority given to Matisse's CaptureStrategy so camera shots can be written
     * and shared; it must match the provider the app declares.
     */
    private static final String AUTHORITY = "com.torvivo.worker.PhotoPicker";
    /**
     * Paths from the latest picker result; only the first is cropped.
     */
    List<String> mPaths1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_info);
        ButterKnife.bind(this);
        tvHeaderTitle.setText("信息注册");
        // Shows the phone number stored under "USER_PHONE", or empty text if none is stored.
        phoneTv.setText(MyApplication.sp.getString("USER_PHONE", ""));
    }

    /**
     * One handler serves all six click targets and dispatches on the view id; the generated
     * binding routes every click here.
     */
    @OnClick({ R.id.ll_back, R.id.logoRl,R.id.sexRl,R.id.bornRl, R.id.cityRl, R.id.iv_register})
    void setClicks(View view){

        switch (view.getId()){
            case R.id.ll_back:
                finish();
                break;
            case R.id.logoRl:

                choiceLogo();

                break;
            case R.id.sexRl:
                new SelectSexDialog(this).setListener(new SelectSexDialog.SelectListener() {
                    @Override
                    public void getResult(Integer sexs) {
                        // The code is stored before the label is chosen, so a value other than 1
                        // or 2 is still kept and sent while the label text stays as it was.
                        sex = String.valueOf(sexs);
                        if (sexs==2){
                            sexTv.setText("男");
                        }else if (sexs==1){
                            sexTv.setText("女");
                        }
                        sexTv.setTextColor(ContextCompat.getColor(PersonalInfoActivity.this,R.color.app_text_color_333));
                    }
                }).show();
                break;
            case R.id.bornRl://选择出生日期

                selectBornDate();
                break;
            case R.id.cityRl://选择城市

                selectCity();
                break;
            case R.id.iv_register:

                upLoadMessage();
                break;
        }
    }

    /**
     * 上传信息
     */
    private void upLoadMessage() {
        // Validation runs first; if it fails, a toast names the first missing item and no loading
        // dialog appears.
        if (!checkMessage()) return;
        LoadProgressDialog.showLoading(this,"上传中");

        // Form fields as sent: the technician id from prefs (empty string if absent) plus the
        // validated values; the text inputs are sent untrimmed.
        Map<String,String> map = new HashMap<>();
        map.put("technicianId", MyApplication.sp.getString("USER_ID",""));
        map.put("technicianName",nameEd.getText().toString());
        map.put("sex",sex);
        map.put("city",upIds);
        map.put("image",nowImg);
        map.put("birth",birthday);
        map.put("idCard",idEd.getText().toString());
        map.put("workingYears",workYearsEd.getText().toString());

        NetWorkManager.getAppNet().expertPersonalRegister(map)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new JavaObserver<String>() {
                    @Override
                    public void onSuccess(String s) {
                        // The dialog is stopped and SpecialInfoActivity opened only for a non-null
                        // result, and the result is passed on as the "pid" extra.
                        if(s != null){
                            LoadProgressDialog.stopLoading();
                            Intent intent=new Intent(PersonalInfoActivity.this,SpecialInfoActivity.class);
                            intent.putExtra("pid",s);
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String message) {
                        LoadProgressDialog.stopLoading();
                        CustomToast.INSTANCE.showToast(PersonalInfoActivity.this,message);
                    }
                });

    }

    /**
     * 检查信息
     */
    private boolean checkMessage() {
        // Checks run in a fixed order and stop at the first gap: avatar, name, sex, city, work
        // years, ID number, birth date. TextUtils.isEmpty only tests length, so whitespace-only
        // text passes.
        if (nowImg == null){
            CustomToast.INSTANCE.showToast(this,"请上传头像");
            return false;
        }
        if(TextUtils.isEmpty(nameEd.getText())) {
            CustomToast.INSTANCE.showToast(this,"请输入姓名");
            return false;
        }
        if(sex == null) {
            CustomToast.INSTANCE.showToast(this,"请选择性别");
            return false;
        }
        if (upIds == null){
            CustomToast.INSTANCE.showToast(this,"请选择城市");
            return false;
        }
        if (TextUtils.isEmpty(workYearsEd.getText())){
            CustomToast.INSTANCE.showToast(this,"请输入工作年限");
            return false;
        }
        if (TextUtils.isEmpty(idEd.getText())){
            CustomToast.INSTANCE.showToast(this,"请输入身份证号");
            return false;
        }
        if (TextUtils.isEmpty(birthday)){
            CustomToast.INSTANCE.showToast(this,"请选择出生日期");
            return false;
        }
        return true;
    }

    /**
     * 选择城市
     */
    private void selectCity() {
        XBSelectAreaDialog dialog = new XBSelectAreaDialog(this);
        // The dialog hands back one entry per area level, and entries may be null. Example: [A, B,
        // null] yields the names "A B" and the ids "idA,idB". A separator is added only when the
        // next entry is non-null, so trailing nulls leave no dangling space or comma.
        dialog.setListener((CityBean[] results) -> {
            StringBuilder builder = new StringBuilder();
            StringBuilder buildersId = new StringBuilder();
            for (int i = 0; i < results.length; i++){
                if (results[i]!=null){
                    builder.append(results[i].getCityname());
                    buildersId.append(results[i].getId());
                    if (i + 1 < results.length && results[i + 1] != null){
                        builder.append(" ");
                        buildersId.append(",");
                    }
                }

            }
            cityTv.setText(builder);
            cityTv.setTextColor(ContextCompat.getColor(this,R.color.app_text_color_333));
            // Each pick replaces upIds wholesale, so it always matches what cityTv shows.
            upIds = buildersId.toString();
        });
        dialog.show();
    }

    /**
     * 选择出生日期
     */
    private void selectBornDate() {
        // The picked date is formatted once with a CHINA-locale pattern, for both display and
        // submission. For example, 5 March 1990 becomes "1990年03月05日".
        mTimePicker = new XBTimePikerView(this, (Date date, View v) -> {
                //选中事件回调
            SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA);

            bornTimeTv.setText(format.format(date));
            bornTimeTv.setTextColor(ContextCompat.getColor(this,R.color.app_text_color_333));
            birthday = format.format(date);
        }, "请选择出生日期");
        // The current date is handed to getTimePickerView before the picker is shown.
        Calendar calendar = Calendar.getInstance();
        mTimePicker.getTimePickerView(calendar).show();
    }

    /**
     * 选择头像
     */
    private void choiceLogo() {
        // Asks for storage and camera permissions. The rationale callback continues at once
        // without prompting the user, and the picker opens only after the permissions are granted.
        AndPermission.with(this)
                .permission(Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .rationale(((context, permissions, executor) -> executor.execute()))
                .onGranted(permissions -> {
                    // Picker set to images only, a single selection, camera capture through
                    // AUTHORITY, portrait orientation and Glide thumbnails at 0.85 scale; the
                    // result returns under REQUEST_CODE_CHOOSE_LOGO.
                    Matisse.from(this)
                            .choose(MimeType.ofImage(), false)
                            .countable(true)
                            .capture(true)
                            .captureStrategy(new CaptureStrategy(true, AUTHORITY))
                            .maxSelectable(1)
                            .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.dp_120))
                            .restrictOrientation(SCREEN_ORIENTATION_PORTRAIT)
                            .thumbnailScale(0.85f)
                            .imageEngine(new MyGlideEngine())
                            .forResult(REQUEST_CODE_CHOOSE_LOGO);
                })
                .onDenied(permissions -> {
                    // A toast appears only when a permission is permanently denied; an ordinary
                    // denial does nothing.
                    if (AndPermission.hasAlwaysDeniedPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE))
                        CustomToast.INSTANCE.showToast(this, "请同意访问相册权限");
                })
                .start();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker result starts the crop screen with the first path under code 18. The crop
        // result is accepted whenever its data is non-null, whatever the result code, and its
        // "filePath" is sent on to compression.
        if (requestCode == REQUEST_CODE_CHOOSE_LOGO && resultCode == Activity.RESULT_OK){
            mPaths1 = Matisse.obtainPathResult(data);
            if (mPaths1.size() != 0){
                Intent intent = new Intent(this, CropImageActivity.class);
                intent.putExtra("filePath", mPaths1.get(0));
                startActivityForResult(intent, 18);
            }
        }else if (requestCode == 18 && data != null){
            String cropPath = data.getStringExtra("filePath");
            Log.i("crop_path",cropPath);

            lubanAndUpload(cropPath,false);

        }

    }


    /**
     * 压缩并上传图片
     * @param photoPath 图片路径
     */
    private void lubanAndUpload(String photoPath, Boolean isCamera) {
        // This loading dialog stays up through both compression and upload; only the uploadImg
        // callbacks close it.
        LoadProgressDialog.showLoading(this,"图片处理中..");

        LogUtil.i("图片地址："+photoPath);
        // Luban leaves images below its ignoreBy size of 100 uncompressed and writes output to
        // PICTURE_DIR. The filter excludes empty paths and ".gif" files from compression.
        Luban.with(this)
                .load(photoPath)                                   //传入要压缩的图片
                .ignoreBy(100)                                  //忽略不压缩图片的大小
                .setTargetDir(MyApplication.PICTURE_DIR)                        //设置压缩后文件存储位置

                .filter(path -> !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif")))      //设置压缩拦截器
                .setCompressListener(new OnCompressListener() { //设置回调
                    @Override
                    public void onStart() {}

                    @Override
                    public void onSuccess(File file) {
                        //压缩成功后调用，返回压缩后的图片文件
                        LogUtil.i("压缩后图片地址："+ file.getAbsolutePath());
                        uploadImg(file);
                    }

                    @Override
                    public void onError(Throwable e) {
                        //当压缩过程出现问题时调用
                        File uploadFile = new File(photoPath);
                        uploadImg(uploadFile);
                    }
                }).launch();
    }

    /**
     * 上传图片
     * @param uploadFile 上传图片的文件
     */
    private void uploadImg(File uploadFile){

       // The part is always labelled image/jpg whatever the file's real format, and is sent under
       // the form field "file" with the file's own name.
       RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpg"), uploadFile);
       MultipartBody.Part body = MultipartBody.Part.createFormData("file",uploadFile.getName(),requestBody);
       NetWorkManager.getAppNet().uploadImg(body).compose(SchedulerProvider.getInstance().applySchedulers())
               .subscribe(new JavaObserver<String>() {
                   @Override
                   public void onSuccess(String s) {
                       // A non-null result becomes nowImg, loads into the avatar view and hides
                       // the hint; this is what satisfies the avatar check in checkMessage.
                       if (s!=null){
                           LoadProgressDialog.stopLoading();
                           LogUtil.i("上传成功:"+s);
                           nowImg = s;
                           ivStoreLogo.setImageURI(nowImg);
                           logoHintTv.setVisibility(View.GONE);
                       }
                   }

                   @Override
                   public void onFailure(Throwable e, String message) {
                       // On failure nowImg keeps its previous value, so an earlier successful
                       // upload still counts.
                       LoadProgressDialog.stopLoading();
                       LogUtil.e("图片上传失败",e);
                       CustomToast.INSTANCE.showToast(PersonalInfoActivity.this,message);
                   }
               });

    }

}
