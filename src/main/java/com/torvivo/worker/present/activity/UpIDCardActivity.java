/*
 * Lets the user photograph or pick the front and back of an identity card and shows each image. It
 * then compresses and uploads both and opens IdCardMessageActivity with the two parsed answers.
 * Tapping a side sets REQUEST_CODE_CROP_PICTURE to 250 (front) or 260 (back) and opens
 * SelecCardDialog. The camera, or the Matisse picker followed by CropImageActivity, reports back
 * under that code, and onActivityResult stores the path in PicUp or PicBack. On submit,
 * lubanAndUpload compresses one image and calls uploadFront or uploadBack according to isUp, and a
 * successful front upload chains straight into the back.
 */
package com.torvivo.worker.present.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.torvivo.worker.present.bean.IDCardBackBean;
import com.torvivo.worker.present.bean.IDCardBean;
import com.torvivo.worker.present.dialog.SelecCardDialog;
import com.torvivo.worker.util.CustomToast;
import com.torvivo.worker.util.MyGlideEngine;
import com.torvivo.worker.util.crop.CropImageActivity;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class UpIDCardActivity extends BaseActivity {

    /**
     * Authority handed to Matisse's CaptureStrategy for photos taken from inside the picker.
     */
    private static final String AUTHORITY = "com.torvivo.home.PhotoPicker";
    private static int REQUEST_CODE_CROP_CAMERA = 300;        //定义Crop requestCode
    /**
     * Static and reassigned on every card tap: 250 marks a front image and 260 a back image.
     * onActivityResult compares against these literal numbers, so they must stay in step with
     * onViewClicked.
     */
    private static int REQUEST_CODE_CROP_PICTURE = 250;
    /**
     * Request code for the Matisse picker; its path is forwarded to the crop screen rather than
     * stored directly.
     */
    private static int REQUEST_CODE_PIC = 15;//相册选图 requestCode
    @BindView(R.id.iv_id_card)
    SimpleDraweeView ivIdCard;
    @BindView(R.id.rl_idcard)
    RelativeLayout rlIdcard;
    @BindView(R.id.iv_id_cardback)
    SimpleDraweeView ivIdCardback;
    @BindView(R.id.rl_idcard_back)
    RelativeLayout rlIdcardBack;
    @BindView(R.id.tv_bt)
    TextView tvBt;
    @BindView(R.id.reButton)
    ImageView reButton;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;
    /**
     * Path of the chosen front image, null until onActivityResult stores one; submit will not
     * start while it is null or empty.
     */
    String PicUp;
    /**
     * Path of the chosen back image, under the same null and empty rule as PicUp.
     */
    String PicBack;
    /**
     * Parsed answer to the front upload, kept after isUp turns true so that a back-only resubmit
     * still passes it to IdCardMessageActivity.
     */
    IDCardBean idCardBean;
    IDCardBackBean idCardBackBean;
    /**
     * False until a front upload succeeds, and reset to false when a new front image arrives.
     * tv_bt and the compression callbacks read it to decide which side to send.
     */
    boolean isUp;
    /**
     * Static handle to the most recently created instance, set in onCreate and cleared in
     * onDestroy.
     */
    public static UpIDCardActivity activity;

    /**
     * Timestamped target file for the camera, replaced on every card tap. It is also the fallback
     * image when a 250 or 260 result carries no filePath extra.
     */
    String photo;
    SelecCardDialog selecCardDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upidcard);
        ButterKnife.bind(this);
        activity = this;
        tvHeaderTitle.setText("证件认证");

        // Key 0 takes a photo with the camera and key 1 opens the Matisse gallery, while any other
        // key only dismisses the dialog.
        selecCardDialog=new SelecCardDialog(context, new SelecCardDialog.OnSelectCartListner() {
            @Override
            public void onSelect(int key) {
                if (key == 0) {
                    AndPermission.with(UpIDCardActivity.this)
                            .permission(Permission.READ_EXTERNAL_STORAGE, Permission.CAMERA,
                                    Permission.WRITE_EXTERNAL_STORAGE)
                            .rationale((context, permissions, executor) -> {
                                // The rationale step continues the request at once without showing
                                // the user an explanation.
                                executor.execute();
                            })
                            .onGranted(permissions -> {
                                openCamera();
                            }).onDenied(permissions -> {
                        // A toast appears only when a permission is permanently denied, and an
                        // ordinary denial ends silently.
                        if (AndPermission.hasAlwaysDeniedPermission(UpIDCardActivity.this,
                                new String[]{Permission.READ_EXTERNAL_STORAGE, Permission.CAMERA,
                                        Permission.WRITE_EXTERNAL_STORAGE})) {
                            CustomToast.INSTANCE.showToast(UpIDCardActivity.this, "请同意访问相机权限");
                        }
                    }).start();
                } else if (key == 1) {
                    AndPermission.with(UpIDCardActivity.this)
                            .permission(Permission.READ_EXTERNAL_STORAGE, Permission.CAMERA,
                                    Permission.WRITE_EXTERNAL_STORAGE)
                            .rationale((context, permissions, executor) -> {
                                executor.execute();
                            })
                            .onGranted(permissions -> {
                                // Allows a single image, and its result comes back under
                                // REQUEST_CODE_PIC to be cropped.
                                Matisse.from(UpIDCardActivity.this)
                                        .choose(MimeType.ofImage(), false)
                                        .countable(true)
                                        .capture(true)
                                        .captureStrategy(new CaptureStrategy(true, AUTHORITY))
                                        .maxSelectable(1)
                                        .gridExpectedSize(
                                                getResources().getDimensionPixelSize(R.dimen.dp_120))
                                        .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                                        .thumbnailScale(0.85f)
                                        .imageEngine(new MyGlideEngine())
                                        .forResult(REQUEST_CODE_PIC);
                            })
                            .onDenied(permissions -> {
                                if (AndPermission.hasAlwaysDeniedPermission(UpIDCardActivity.this,
                                        new String[]{Permission.READ_EXTERNAL_STORAGE, Permission.CAMERA,
                                                Permission.WRITE_EXTERNAL_STORAGE})) {
                                    CustomToast.INSTANCE.showToast(UpIDCardActivity.this, "请同意访问相册权限");
                                }
                            }).start();
                }
                // Closes the dialog for every key, including keys that start nothing.
                selecCardDialog.dismiss();
            }
        });
    }

    private void openCamera() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
        }
        Intent takePhotoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // photo is set by the card tap that opened the dialog, and a null path here would make new
        // File throw.
        final File file = new File(photo);
        Uri uri = Uri.fromFile(file);
        filePath = file.getPath();
        takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // The camera result uses the same 250/260 code as a crop. With EXTRA_OUTPUT set, the
        // result Intent can be null or hold no path, and onActivityResult then falls back to photo.
        startActivityForResult(takePhotoIntent, REQUEST_CODE_CROP_PICTURE);
    }

    @OnClick({R.id.rl_idcard, R.id.rl_idcard_back, R.id.tv_bt, R.id.ll_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_idcard:              //证件认证
                // Setting 250 before showing the dialog makes whichever source is chosen report
                // back as a front image.
                REQUEST_CODE_CROP_PICTURE = 250;
                selecCardDialog.show();
                // This is set after show() returns, which is before the user can pick an option,
                // so openCamera sees the new path.
                photo = "/storage/emulated/0/Pictures/Screenshots/IMG_" + (new Date().getTime()
                        + ".jpg");
                break;
            case R.id.rl_idcard_back:         //证件认证
                REQUEST_CODE_CROP_PICTURE = 260;
                selecCardDialog.show();
                photo = "/storage/emulated/0/Pictures/Screenshots/IMG_" + (new Date().getTime()
                        + ".jpg");
                break;
            case R.id.tv_bt:
                // Both paths must be present, and the front is checked first, so with neither
                // chosen only the front message appears.
                if (null == PicUp || PicUp.length() <= 0) {
                    CustomToast.INSTANCE.showToast(context, "请上传身份证正面");
                } else if (null == PicBack || PicBack.length() <= 0) {
                    CustomToast.INSTANCE.showToast(context, "请上传身份证背面");
                } else {
                    // With isUp true the front answer is already held in idCardBean, so only the
                    // back is compressed and sent.
                    if (isUp) {
                        lubanAndUpload(PicBack);
                    } else {
                        lubanAndUpload(PicUp);
                    }
                }
                break;
            case R.id.ll_back:               //返回
                finish();
                break;
        }
    }

    private void lubanAndUpload(final String filePath) {
        // Luban leaves files under 100 KB uncompressed and passes no empty or GIF path to the
        // compressor. The outcome arrives in the listener below.
        LogUtil.i("图片地址：" + filePath);
        //压缩上传
        Luban.with(context)
                .load(filePath)
                .ignoreBy(100)
                .setTargetDir(MyApplication.PICTURE_DIR)
                .filter(path -> !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif")))
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        // 压缩开始前调用，可以在方法内启动 loading UI
                    }

                    @Override
                    public void onSuccess(File file) {
                        LogUtil.i("压缩后图片地址：" + file.getAbsolutePath());
                        // isUp is read when compression finishes, not when it starts. uploadFront
                        // sets it before compressing the back, so the same callback sends the
                        // front first and the back second.
                        if (isUp)
                            uploadBack(file);
                        else
                            uploadFront(file);

                    }

                    // When compression fails, the original file is uploaded instead.
                    @Override
                    public void onError(Throwable e) {
                        // 压缩失败
                        File file = new File(filePath);
                        if (isUp)
                            uploadBack(file);
                        else
                            uploadFront(file);
                    }
                })
                .launch();//启动压缩
    }

    //上传身份证正面
    private void uploadFront(File file) {
        // The loading dialog covers both uploads. It is stopped by a front failure or empty answer,
        // or by either outcome of the back upload.
        LoadProgressDialog.showLoading(this);
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpg"), file);
        // The image goes out as one multipart part named "image", carrying the file's own name.
        MultipartBody.Part body = MultipartBody.Part.createFormData("image", file.getName(), requestFile);
        NetWorkManager.getAppNet().upIdCard(body)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new JavaObserver<IDCardBean>() {
                    @Override
                    public void onSuccess(IDCardBean data) {
                        // A null body counts as a parse failure, and the loading dialog stops here
                        // because no back upload will follow.
                        if (data != null) {
                            idCardBean = data;
                            // Setting isUp before chaining makes the next compression callback
                            // send the back, and lets a later retry skip the front.
                            isUp = true;
                            lubanAndUpload(PicBack);
                        } else {
                            CustomToast.INSTANCE.showToast(context, "数据解析失败，请重新上传正面");
                            LoadProgressDialog.stopLoading();
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String message) {
                        // isUp stays false here, so the next submit starts again from the front.
                        CustomToast.INSTANCE.showToast(context, "添加失败，请重新上传身份证正面");
                        LoadProgressDialog.stopLoading();
                    }
                });
    }

    //上传身份证背面
    private void uploadBack(File file) {
        isUp = true;
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpg"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("image", file.getName(), requestFile);
        NetWorkManager.getAppNet().upIdCardBack(body)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new JavaObserver<IDCardBackBean>() {
                    @Override
                    public void onSuccess(IDCardBackBean data) {
                        if (data != null) {
                            idCardBackBean = data;
                            // Both parsed answers go to IdCardMessageActivity. After a back-only
                            // resubmit, idCardBean comes from the earlier front upload.
                            Intent intent = new Intent(context, IdCardMessageActivity.class);
                            intent.putExtra("idCardBean", idCardBean);
                            intent.putExtra("idCardBackBean", idCardBackBean);
                            startActivity(intent);
                        } else {
                            CustomToast.INSTANCE.showToast(context, "数据解析失败，请重新上传背面");
                        }
                        // The loading dialog ends here after both a null and a non-null answer.
                        LoadProgressDialog.stopLoading();
                    }

                    @Override
                    public void onFailure(Throwable e, String message) {
                        CustomToast.INSTANCE.showToast(context, "添加失败，请重新上传身份证背面");
                        LoadProgressDialog.stopLoading();
                    }
                });
    }


    /**
     * Paths returned by Matisse; only the first is used, since maxSelectable is 1.
     */
    List<String> mPaths1;
    /**
     * openCamera sets this to the camera output path, and lubanAndUpload uses its own parameter of
     * the same name.
     */
    String filePath;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A picker result is not shown yet. Its first path goes to CropImageActivity under the
        // current 250 or 260 code, and the cropped file arrives in a later call. An empty list
        // does nothing.
        if (requestCode == REQUEST_CODE_PIC && resultCode == RESULT_OK) {
            mPaths1 = Matisse.obtainPathResult(data);
            if (mPaths1.size() != 0) {
                Intent intent = new Intent(this, CropImageActivity.class);
                intent.putExtra("filePath", mPaths1.get(0));
                startActivityForResult(intent, REQUEST_CODE_CROP_PICTURE);
            }
        } else if(requestCode == 250 && resultCode == RESULT_OK){
            // A new front has not been uploaded yet.
            isUp = false;
            // A crop result carries the cropped path in the filePath extra. A camera result has no
            // such extra, so the timestamped photo path is shown instead.
            if (data != null && data.getStringExtra("filePath") != null) {
                //裁剪页返回的是文件路径
                String cropPath = data.getStringExtra("filePath");
                Log.i("crop_path", cropPath);

                PicUp = cropPath;
                setPicUp(PicUp);
            } else {
                // If photo is null or empty nothing is stored, and PicUp keeps its previous value.
                if (null != photo && photo.length() > 0) {
                    setPicUp(photo);
                    PicUp = photo;
                }
            }
        }else if(requestCode == 260 && resultCode == RESULT_OK) {
            // This is handled like the front, but isUp is left unchanged, so a back replaced after
            // a front upload is resent without the front.
            if (data != null && data.getStringExtra("filePath") != null) {
                //裁剪页返回的是文件路径
                String cropPath = data.getStringExtra("filePath");
                Log.i("crop_path", cropPath);

                PicBack = cropPath;
                setPicBack(PicBack);
            } else {
                if (null != photo && photo.length() > 0) {
                    setPicBack(photo);
                    PicBack = photo;
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The comparison means that destroying an older instance after a newer one was created
        // leaves the newer handle in place.
        if (activity == this) {
            activity = null;
        }
    }

    private void setPicUp(String path) {
        Log.e("crop_path", path);
        Uri uri = Uri.fromFile(new File(path));
        ivIdCard.setImageURI(uri);
    }

    private void setPicBack(String path) {
        // The back image is displayed the same way, in its own view.
        Uri uri = Uri.fromFile(new File(path));
        ivIdCardback.setImageURI(uri);
    }
}
