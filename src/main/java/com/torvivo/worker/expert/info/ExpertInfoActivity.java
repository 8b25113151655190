/*
 * Lets a technician view and edit their profile, saving each field to the server as soon as it
 * changes rather than through one submit. On creation getInfo loads the profile into the views and
 * caches name, working years and ID number. Each later edit goes through updateInfo with a map
 * holding technicianId plus one changed field, and a successful save refreshes that cache. Text
 * fields save when they lose focus, while sex, birth date and city save from their picker
 * callbacks. A new photo passes from the permission request to the picker, the crop screen,
 * compression and upload, and ends in an updateInfo call with the returned image string. Pressing
 * back while a text field has focus sets isClickBack and moves focus away, so the blur save runs
 * first and its callback closes the screen.
 */
package com.torvivo.worker.expert.info;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torvivo.worker.R;
import com.torvivo.worker.application.MyApplication;
import com.torvivo.worker.base.BaseActivity;
import com.torvivo.worker.base.dialog.LoadProgressDialog;
import com.torvivo.worker.expert.dialog.SelectSexDialog;
import com.torvivo.worker.expert.dialog.XBSelectAreaDialog;
import com.torvivo.worker.expert.model.ExpertInfoBean;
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

/**
 * 个人信息
 */

public class ExpertInfoActivity extends BaseActivity {
    /**
     * Each annotated field is assigned by the binding class during ButterKnife.bind in onCreate
     * and set back to null by its unbind, so the views can only be used between those two calls.
     */
    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;
    @BindView(R.id.iv_store_logo)
    SimpleDraweeView ivStoreLogo;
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
    @BindView(R.id.rootView)
    LinearLayout rootView;
    /**
     * Request code for the image picker; onActivityResult matches it to start cropping, while the
     * crop screen uses the literal 18 instead.
     */
    private static final int REQUEST_CODE_CHOOSE_LOGO = 25;
    /**
     * Replaced by a new picker on every birth-date tap; it only holds the most recently created
     * one.
     */
    private XBTimePikerView mTimePicker;

    /**
     * These hold the values from the last getInfo response or successful save, and a field left
     * empty on blur is restored to them.
     */
    private String name;
    private String workYears;
    private String idCardNum;


    /**
     * Authority handed to Matisse's CaptureStrategy for photos taken with the camera; it has to
     * match a file provider declared for the app, or capture cannot produce a content URI for the
     * photo.
     */
    private static final String AUTHORITY = "com.torvivo.worker.PhotoPicker";
    /**
     * Paths returned by the picker; because maxSelectable is 1, only the first entry is sent on to
     * cropping.
     */
    List<String> mPaths1;
    //是否点击的返回 是就在获取焦点并更改信息后回到上一界面
    private boolean isClickBack = false;

    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expert_info);
        // Binding must come after setContentView, because the binding looks the views up in the
        // window's decor view.
        ButterKnife.bind(this);
        tvHeaderTitle.setText("编辑资料");
        // The profile loads asynchronously, and setText does not move focus, so filling the fields
        // from the response triggers none of the save listeners registered below.
        getInfo();
        // 点击空白处 让父布局获取焦点 这样焦点就不在输入框上面了
        rootView.setOnTouchListener((v, event) -> {
            rootView.setFocusable(true);
            rootView.setFocusableInTouchMode(true);
            rootView.requestFocus();
            return false;
        });
        // On blur, an empty name is rejected and replaced with the cached value. Otherwise the
        // current text is sent even if it is unchanged, so leaving the field with the same name
        // still issues an update.
        nameEd.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                if (TextUtils.isEmpty(nameEd.getText())) {
                    CustomToast.INSTANCE.showToast(ExpertInfoActivity.this, "姓名不允许为空!");
                    nameEd.setText(name);
                } else {
                    updateInfo(new HashMap<String, String>() {
                        {
                            // technicianId comes from the stored USER_ID, or an empty string when
                            // it is absent; every update map in this class carries it alongside
                            // exactly one changed field.
                            put("technicianId", MyApplication.sp.getString("USER_ID", ""));
                            put("technicianName", nameEd.getText().toString());
                        }
                    });
                }
            }
        });
        // Same pattern for working years: an empty field restores workYears, and anything else is
        // sent under the key workingYears.
        workYearsEd.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                if (TextUtils.isEmpty(workYearsEd.getText())) {
                    CustomToast.INSTANCE.showToast(ExpertInfoActivity.this, "工作年限不允许为空!");
                    workYearsEd.setText(workYears);
                } else {
                    updateInfo(new HashMap<String, String>() {
                        {
                            put("technicianId", MyApplication.sp.getString("USER_ID", ""));
                            put("workingYears", workYearsEd.getText().toString());
                        }
                    });
                }
            }
        });
        // Same pattern for the ID number, sent under the key idCard and restored from idCardNum.
        idEd.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                if (TextUtils.isEmpty(idEd.getText())) {
                    CustomToast.INSTANCE.showToast(ExpertInfoActivity.this, "身份证不允许为空!");
                    idEd.setText(idCardNum);
                } else {
                    updateInfo(new HashMap<String, String>() {
                        {
                            put("technicianId", MyApplication.sp.getString("USER_ID", ""));
                            put("idCard", idEd.getText().toString());
                        }
                    });
                }
            }
        });
    }

    //让根布局获取焦点
    private void rootGetFocused() {
        // Making the root focusable before requesting focus is what lets it take focus away from
        // an EditText; the back branch of setClicks relies on this to trigger the pending blur
        // save.
        rootView.setFocusable(true);
        rootView.setFocusableInTouchMode(true);
        rootView.requestFocus();
    }


    //更改资料的网络请求
    private void updateInfo(Map<String, String> map) {
        // Shows a loading dialog that both callbacks close. The map is sent as given, so the
        // caller decides which single field is changed.
        LoadProgressDialog.showLoading(this, "拉取中");
        NetWorkManager.getAppNet()
                .updateExpertInfo(map)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new JavaObserver<String>() {
                    @Override
                    public void onSuccess(String data) {
                        LoadProgressDialog.stopLoading();
                        // Only fields present in the sent map refresh the cache. For example, a
                        // map with workingYears=5 sets workYears to "5" and leaves name and
                        // idCardNum untouched, so a later blur on an emptied field restores the
                        // last saved value.
                        name = map.containsKey("technicianName") ? map.get("technicianName") : name;
                        workYears = map.containsKey("workingYears") ? map.get("workingYears") : workYears;
                        idCardNum = map.containsKey("idCard") ? map.get("idCard") : idCardNum;
                        // When the save was started by pressing back, the screen closes as soon as
                        // the request finishes.
                        if (isClickBack) {
                            finish();
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String message) {
                        LogUtil.e("更新资料失败", e);
                        CustomToast.INSTANCE.showToast(ExpertInfoActivity.this, message);
                        LoadProgressDialog.stopLoading();
                        // Back still closes the screen after a failed save, once the error toast
                        // has been shown.
                        if (isClickBack) {
                            finish();
                        }
                    }
                });
    }

    //获得专家信息的网络请求
    private void getInfo() {
        // Requests the profile for the stored USER_ID; on failure only a toast is shown, and the
        // views and cached fields keep whatever they held.
        LoadProgressDialog.showLoading(this, "拉取中");
        NetWorkManager.getAppNet()
                .getExpertInfo(MyApplication.sp.getString("USER_ID", ""))
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new JavaObserver<ExpertInfoBean>() {
                    @Override
                    public void onSuccess(ExpertInfoBean data) {
                        LoadProgressDialog.stopLoading();
                        ivStoreLogo.setImageURI(data.getImage());
                        // The sex code "2" is shown as male and any other value, including null,
                        // as female; the sex dialog's listener below uses the same codes 2 and 1.
                        sexTv.setText("2".equals(data.getSex()) ? "男" : "女");
                        bornTimeTv.setText(data.getBirth());
                        cityTv.setText(data.getCityName());
                        // The phone number is read from the stored USER_PHONE value, not from the
                        // response.
                        phoneTv.setText(MyApplication.sp.getString("USER_PHONE", ""));
                        nameEd.setText(data.getTechnicianName());
                        workYearsEd.setText(data.getWorkingYears());
                        idEd.setText(data.getIdcard());
                        //专家信息网络请求完毕 应该将数据存入内存中
                        name = data.getTechnicianName();
                        workYears = data.getWorkingYears();
                        idCardNum = data.getIdcard();
                    }

                    @Override
                    public void onFailure(Throwable e, String message) {
                        CustomToast.INSTANCE.showToast(ExpertInfoActivity.this, message);
                        LoadProgressDialog.stopLoading();
                    }
                });
    }


    //点击事件
    @OnClick({R.id.ll_back,
            R.id.logoRl,
            R.id.sexRl,
            R.id.bornRl,
            R.id.cityRl
    })
    void setClicks(View view) {
        // Every bound click view arrives here and is told apart by its id. The default branch
        // never matches the five ids registered by the binding.
        switch (view.getId()) {
            case R.id.bornRl:
                selectBornDate();
                break;
            case R.id.cityRl:
                selectCity();
                break;
            case R.id.ll_back:
                //看看是否有焦点 有焦点就说明最近还点击Ed 就要做判断 消费焦点并把该做的做了 然后再finish
                if (rootView.findFocus() instanceof EditText) {
                    // The flag must be set before focus moves, because the updateInfo callback
                    // started by the blur reads it to decide whether to finish.
                    isClickBack = true;
                    rootGetFocused();
                } else {
                    // With no EditText focused there is no pending save, so the screen closes at
                    // once.
                    finish();
                }
                break;
            case R.id.logoRl:
                choiceLogo();
                break;
            case R.id.sexRl:
                // The dialog reports 2 or 1. The label changes only for those two values, but the
                // update is sent with whatever code arrives.
                new SelectSexDialog(this).setListener(sex -> {
                    if (sex == 2) {
                        sexTv.setText("男");
                    } else if (sex == 1) {
                        sexTv.setText("女");
                    }
                    // Switches the label to the regular text color once a value has been chosen.
                    sexTv.setTextColor(ContextCompat.getColor(this, R.color.app_text_color_333));
                    //发起网络请求 准备更改集合等等
                    updateInfo(new HashMap<String, String>() {
                        {
                            put("technicianId", MyApplication.sp.getString("USER_ID", ""));
                            put("sex", "" + sex);
                        }
                    });
                }).show();
                break;
            default:
                break;
        }
    }

    //选择城市
    private void selectCity() {
        XBSelectAreaDialog xbSelectAreaDialog = new XBSelectAreaDialog(this);
        xbSelectAreaDialog.setListener(cityBeans -> {
            // Joins the selected levels into a space-separated name for display and a
            // comma-separated id list for the city field. A null slot is skipped, and a separator
            // is added only when the next slot is filled; e.g. [A(id 1), B(id 7), null] gives "A
            // B" and "1,7".
            StringBuilder cityNameString = new StringBuilder();
            StringBuilder cityIdString = new StringBuilder();
            for (int i = 0; i < cityBeans.length; i++) {
                if (cityBeans[i] != null) {
                    cityNameString.append(cityBeans[i].getCityname());
                    cityIdString.append(cityBeans[i].getId());
                    //添加分隔符 最后一个选中的之后不加
                    if (i + 1 < cityBeans.length && cityBeans[i + 1] != null) {
                        cityNameString.append(" ");
                        cityIdString.append(",");
                    }
                }
            }
            cityTv.setText(cityNameString);
            cityTv.setTextColor(ContextCompat.getColor(this, R.color.app_text_color_333));
            //发起网络请求 准备更改集合等等
            updateInfo(new HashMap<String, String>() {
                {
                    put("technicianId", MyApplication.sp.getString("USER_ID", ""));
                    put("city", cityIdString.toString());
                }
            });
        });
        xbSelectAreaDialog.show();
    }

    //选择出生日期
    private void selectBornDate() {
        // The same formatter produces both the displayed text and the birth value sent to the
        // server, so the server receives the year, month and day form with Chinese unit
        // characters, e.g. 1990年05月03日.
        mTimePicker = new XBTimePikerView(this, (date, v) -> {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA);
            bornTimeTv.setText(sdf.format(date));
            bornTimeTv.setTextColor(ContextCompat.getColor(this, R.color.app_text_color_333));
            //发起网络请求 准备更改集合等等
            updateInfo(new HashMap<String, String>() {
                {
                    put("technicianId", MyApplication.sp.getString("USER_ID", ""));
                    put("birth", sdf.format(date));
                }
            });
        }, "请选择出生日期");
        // The picker is opened with a calendar set to the current time.
        Calendar calendar = Calendar.getInstance();
        mTimePicker.getTimePickerView(calendar).show();
    }

    //选择头像
    private void choiceLogo() {

        // Requests storage and camera permissions, and the rationale callback continues the
        // request immediately without an explanation step. Once they are granted, Matisse opens
        // for a single image with camera capture enabled and answers through onActivityResult with
        // REQUEST_CODE_CHOOSE_LOGO.
        AndPermission
                .with(this)
                .permission(Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .rationale((context, permissions, executor) -> executor.execute())
                .onGranted(permissions -> Matisse.from(ExpertInfoActivity.this)
                        .choose(MimeType.ofImage(), false)
                        .countable(true)
                        .capture(true)
                        .captureStrategy(new CaptureStrategy(true, AUTHORITY))
                        .maxSelectable(1)
                        //设置列数
                        .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.dp_120))
                        .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                        .thumbnailScale(0.85f)
                        .imageEngine(new MyGlideEngine())
                        .forResult(REQUEST_CODE_CHOOSE_LOGO))
                .onDenied(permissions -> {
                    // A toast appears only when a permission has been permanently denied; a
                    // one-time denial does nothing.
                    if (AndPermission.hasAlwaysDeniedPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        CustomToast.INSTANCE.showToast(ExpertInfoActivity.this, "请同意访问相册权限");
                    }
                })
                .start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picking and cropping are chained here. A picked path goes to CropImageActivity in the
        // filePath extra with request code 18, and the cropped path comes back in the same extra
        // to be compressed and uploaded.
        if (requestCode == REQUEST_CODE_CHOOSE_LOGO && resultCode == RESULT_OK) {
            mPaths1 = Matisse.obtainPathResult(data);
            if (mPaths1.size() != 0) {
                Intent toCropIntent = new Intent(this, CropImageActivity.class);
                toCropIntent.putExtra("filePath", mPaths1.get(0));
                startActivityForResult(toCropIntent, 18);
            }
        } else if (requestCode == 18 && data != null) {
            String cropImgPath = data.getStringExtra("filePath");
            Log.i("crop_path", cropImgPath);
            lubanAndUpload(cropImgPath);
        }
    }

    //压缩并且上传图片
    private void lubanAndUpload(String absolutePath) {
        // This loading dialog stays up through compression and upload and is closed by uploadImg's
        // callbacks.
        LoadProgressDialog.showLoading(this, "图片处理中..");
        LogUtil.i("图片地址：" + absolutePath);
        // Luban leaves files under 100 KB uncompressed (ignoreBy) and writes its output to the
        // app's picture directory. It also skips compressing paths that the filter rejects: empty
        // paths and .gif files.
        Luban.with(this)
                .load(absolutePath)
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
                        // 压缩失败时直接上传原图
                        File file = new File(absolutePath);
                        uploadImg(file);
                    }
                }).launch();

    }

    private void uploadImg(File file) {
        // The file is sent as a multipart part named file, keeping its own file name, with the
        // media type image/jpg whatever its real format.
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpg"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        NetWorkManager.getAppNet()
                .uploadImg(body)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new JavaObserver<String>() {
                    @Override
                    public void onSuccess(String data) {
                        // A non-null response string becomes both the new URI for the avatar view
                        // and the image value saved through updateInfo, which opens its own
                        // loading dialog.
                        if (data != null) {
                            LoadProgressDialog.stopLoading();
                            LogUtil.i("上传成功:" + data);
                            ivStoreLogo.setImageURI(data);
                            //开始网络请求 把路径 传给用户
                            updateInfo(new HashMap<String, String>() {{
                                put("technicianId", MyApplication.sp.getString("USER_ID", ""));
                                put("image", data);
                            }});
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String message) {
                        LoadProgressDialog.stopLoading();
                        LogUtil.e("图片上传失败", e);
                        CustomToast.INSTANCE.showToast(ExpertInfoActivity.this, message);
                    }
                });
    }
}
