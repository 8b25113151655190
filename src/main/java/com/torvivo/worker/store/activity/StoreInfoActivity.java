/*
 * Edits a store's profile: on start it loads the store's current details from the server into the
 * form, and lets the user change the text fields, pick up to nine store photos and a cropped logo,
 * choose two counts from a bottom popup and pick a map position. Everything is then submitted as
 * one form. Photos live in nativePhotoBeanList as local paths or http URLs, with an "ADD"
 * placeholder kept last while fewer than nine are held. On submit, check strips the placeholder
 * and lubanAndUpload walks the list one item at a time, compressing and uploading local files and
 * reusing http URLs, until uploadCount reaches the list size and modifyStoreInfo sends the
 * collected URLs. The logo is uploaded as soon as it is cropped, and its URL waits in logoUrl for
 * the submit.
 */
package com.torvivo.worker.store.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torvivo.worker.R;
import com.torvivo.worker.amap.LocationSelectActivity;
import com.torvivo.worker.application.MyApplication;
import com.torvivo.worker.base.BaseActivity;
import com.torvivo.worker.base.dialog.LoadProgressDialog;
import com.torvivo.worker.base.interfaces.InterfaceCenter;
import com.torvivo.worker.home.adapter.PhotoChoiceAdapter;
import com.torvivo.worker.home.bean.StoreInfoDetailBean;
import com.torvivo.worker.network.NetWorkManager;
import com.torvivo.worker.network.log.LogUtil;
import com.torvivo.worker.network.response.JavaObserver;
import com.torvivo.worker.network.schedulers.SchedulerProvider;
import com.torvivo.worker.store.adapter.ChoiceNumAdapter;
import com.torvivo.worker.util.CustomToast;
import com.torvivo.worker.util.MyGlideEngine;
import com.torvivo.worker.util.SpaceItemDecoration;
import com.torvivo.worker.util.crop.CropImageActivity;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 编辑资料界面
 * */
public class StoreInfoActivity extends BaseActivity implements InterfaceCenter.PhotoChoiceListener, InterfaceCenter.PhotoViewListenter {
    /**
     * Authority handed to Matisse's CaptureStrategy so that photos taken with the camera inside
     * the picker can be stored and shared under it.
     */
    private static final String AUTHORITY = "com.torvivo.worker.PhotoPicker";
    /**
     * Request codes that onActivityResult uses to tell the map picker, the store-photo picker and
     * the logo picker apart; the crop screen uses the literal 18 instead of a named constant.
     */
    private static final int REQUEST_SELECT_ADDRESS_CODE = 2;
    private static final int REQUEST_CODE_CHOOSE = 23;
    private static final int REQUEST_CODE_CHOOSE_LOGO = 25;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;
    @BindView(R.id.reButton)
    ImageView reButton;
    @BindView(R.id.et_store_name)
    EditText etStoreName;
    @BindView(R.id.et_manager_name)
    EditText etManagerName;
    @BindView(R.id.photo_recycler_view)
    RecyclerView photoRecyclerView;
    @BindView(R.id.tv_wash_car_num)
    TextView tvWashCarNum;
    @BindView(R.id.ll_wash_car_num)
    LinearLayout llWashCarNum;
    @BindView(R.id.tv_worker_num)
    TextView tvWorkerNum;
    @BindView(R.id.ll_worker_num)
    LinearLayout llWorkerNum;
    @BindView(R.id.et_price)
    EditText etPrice;
    @BindView(R.id.cb_yes)
    CheckBox cbYes;
    @BindView(R.id.cb_no)
    CheckBox cbNo;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.ll_map_position)
    LinearLayout llMapPosition;
    @BindView(R.id.tv_map_position)
    TextView tvMapPosition;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.ll_logo)
    LinearLayout llLogo;
    @BindView(R.id.et_business_time)
    EditText etBusinessTime;
    @BindView(R.id.iv_store_logo)
    SimpleDraweeView ivStoreLogo;
    @BindView(R.id.tv_photo_num)
    TextView tvPhotoNum;
    /**
     * Grid contents: each entry is a local file path from the picker or an http URL from the
     * server. While fewer than nine photos are held, the string "ADD" sits last and is drawn as
     * the add button, so the photo count is size minus one whenever isExistAdd finds it.
     */
    private PhotoChoiceAdapter photoChoiceAdapter;
    private List<String> nativePhotoBeanList;
    /**
     * Server URLs collected during a submit, in the same order as nativePhotoBeanList, and joined
     * by getImageString; check recreates it for every submit.
     */
    private List<String> netPhotoBeanList;
    private PopupWindow popupWindow;
    private List<String> choiceNumList;
    private View popView;
    /**
     * Tags passed to choiceNum and initPopWindow so the shared popup knows whether a chosen number
     * goes into the wash-car count or the worker count.
     */
    private String WASH_CAR_NUM = "WASH_CAR_NUM";
    private String WORKER_NUM = "WORKER_NUM";
    /**
     * Both stay null until the store details hold a two-part position or the map picker returns
     * one; modifyStoreInfo tests only latitude.
     */
    private Double latitude;
    private Double longitude;
    /**
     * During a submit this is both the number of photos already handled and the index of the next
     * one to process in nativePhotoBeanList; check resets it to 0.
     */
    private Integer uploadCount;
    /**
     * Logo URL sent as "touxiang": filled from the store details and replaced once a newly cropped
     * logo has been uploaded.
     */
    private String logoUrl;
    /**
     * Latest path lists returned by the store-photo picker and the logo picker respectively.
     */
    List<String> mPaths;
    List<String> mPaths1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.store_info_layout);
        // Views must be bound before initView touches them, and initView must run before
        // getStoreDetailInfo, because the detail response appends to nativePhotoBeanList and
        // notifies photoChoiceAdapter, both created in initView.
        ButterKnife.bind(this);
        initView();
        getStoreDetailInfo();
    }

    /**
     * 初始化View
     */
    private void initView() {
        tvHeaderTitle.setText("编辑资料");
        // Nested scrolling is turned off so the grid scrolls with the surrounding page instead of
        // on its own; four columns per row.
        photoRecyclerView.setNestedScrollingEnabled(false);
        photoRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        photoRecyclerView.addItemDecoration(new SpaceItemDecoration(0, 10));
        nativePhotoBeanList = new ArrayList<>();
        // An empty grid still shows the add button, so the user can pick photos before any details
        // have arrived.
        nativePhotoBeanList.add("ADD");
        photoChoiceAdapter = new PhotoChoiceAdapter(R.layout.grid_img_item, nativePhotoBeanList, this);
        photoRecyclerView.setAdapter(photoChoiceAdapter);
        // One child-click listener handles both the add button and the delete icon; the adapter
        // reports which child view was tapped together with the item position.
        photoChoiceAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // 图片点击监听
            if (view.getId() == R.id.iv_photo) {
                // The add button only counts when the last item was tapped; tapping any other
                // photo does nothing here.
                if (position == nativePhotoBeanList.size() - 1) {
                    // add item; nine photos leave no "ADD" and no free slot
                    int maxNum = isExistAdd() == -1 ? 0 : 10 - nativePhotoBeanList.size();
                    if (maxNum == 0) {
                        CustomToast.INSTANCE.showToast(StoreInfoActivity.this, "最多选择九张图");
                        return;
                    }
                    MatisseChoicePhoto(maxNum);
                }
            } else if (view.getId() == R.id.iv_photo_del) {
                // 删除按钮点击监听
                nativePhotoBeanList.remove(position);
                // After a deletion the placeholder is absent only if the list had been full.
                // Example: nine photos, one deleted, leaves eight entries, so the label reads 8/9
                // and "ADD" is appended; with "ADD" already present the label subtracts it from
                // the size.
                if (isExistAdd() == -1) {
                    tvPhotoNum.setText("门店照片" + "(" + nativePhotoBeanList.size() + "/9)");
                    nativePhotoBeanList.add("ADD");
                } else {
                    tvPhotoNum.setText("门店照片" + "(" + (nativePhotoBeanList.size() - 1) + "/9)");
                }
                photoChoiceAdapter.notifyDataSetChanged();
            }
        });
        // Starting option list 0 to 3; onViewClicked rebuilds the list for each counter before
        // choiceNum opens the popup.
        choiceNumList = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            choiceNumList.add(i + "");
        }
        // The two boxes exclude each other: checking one unchecks the other, but unchecking one
        // does not check the other, so both can end up empty, and modifyStoreInfo then sends no
        // "car_cxw".
        cbYes.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                cbNo.setChecked(false);
            }
        });

        cbNo.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                cbYes.setChecked(false);
            }
        });
    }

    /**
     * Returns the index of the "ADD" placeholder, or -1 when the grid is full at nine photos or
     * check has stripped the placeholder for upload.
     */
    private int isExistAdd() {
        for (int i = 0; i < nativePhotoBeanList.size(); i++) {
            if ("ADD".equals(nativePhotoBeanList.get(i))) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 使用知乎开源库选择多张图片
     *
     * @param maxNum 进行统一控制最大选择数
     */
    public void MatisseChoicePhoto(int maxNum) {
        // Asks for storage and camera access first; the rationale step continues the request
        // straight away, and the picker opens only once access is granted. maxNum comes from the
        // grid click, so the picker never lets the total pass nine.
        AndPermission.with(this)
                .permission(Permission.READ_EXTERNAL_STORAGE, Permission.CAMERA, Permission.WRITE_EXTERNAL_STORAGE)
                .rationale((context, permissions, executor) -> {
                    // 此处可以选择显示提示弹窗
                    executor.execute();
                })
                .onGranted(permissions -> {
                    // Storage permission are allowed.
                    Matisse.from(this)
                            .choose(MimeType.ofImage(), false)
                            .countable(true)
                            .capture(true)
                            .captureStrategy(new CaptureStrategy(true, AUTHORITY))
                            .maxSelectable(maxNum)
                            .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.dp_120))
                            .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                            .thumbnailScale(0.85f)
                            .imageEngine(new MyGlideEngine())
                            .forResult(REQUEST_CODE_CHOOSE);
                })
                .onDenied(permissions -> {
                    // The toast appears only when a permission is permanently denied; an ordinary
                    // denial closes quietly and can be asked again on the next tap.
                    if (AndPermission.hasAlwaysDeniedPermission(this,
                            new String[]{Permission.READ_EXTERNAL_STORAGE, Permission.CAMERA, Permission.WRITE_EXTERNAL_STORAGE})) {
                        CustomToast.INSTANCE.showToast(this, "请同意访问相册权限");
                    }
                })
                .start();
    }

    /**
     * 使用知乎开源库选择门店头像
     */
    private void choiceLogo() {
        // Same permission flow as MatisseChoicePhoto, but it allows a single image and uses its
        // own request code so onActivityResult sends the result to the crop screen instead of the
        // grid.
        AndPermission.with(this)
                .permission(Permission.READ_EXTERNAL_STORAGE, Permission.CAMERA, Permission.WRITE_EXTERNAL_STORAGE)
                .rationale((context, permissions, executor) -> {
                    // 此处可以选择显示提示弹窗
                    executor.execute();
                })
                .onGranted(permissions -> {
                    // Storage permission are allowed.
                    Matisse.from(this)
                            .choose(MimeType.ofImage(), false)
                            .countable(true)
                            .capture(true)
                            .captureStrategy(new CaptureStrategy(true, AUTHORITY))
                            .maxSelectable(1)
                            .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.dp_120))
                            .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                            .thumbnailScale(0.85f)
                            .imageEngine(new MyGlideEngine())
                            .forResult(REQUEST_CODE_CHOOSE_LOGO);
                })
                .onDenied(permissions -> {
                    if (AndPermission.hasAlwaysDeniedPermission(this,
                            new String[]{Permission.READ_EXTERNAL_STORAGE, Permission.CAMERA, Permission.WRITE_EXTERNAL_STORAGE})) {
                        CustomToast.INSTANCE.showToast(this, "请同意访问相册权限");
                    }
                })
                .start();
    }

    /**
     * These three interface callbacks are left empty; adding and removing photos is handled by the
     * child-click listener set in initView.
     */
    @Override
    public void PhotoChoice() {
    }

    @Override
    public void PhotoRemove(int photoPosition) {

    }

    @Override
    public void PhotoView(String[] photoUrls, int position) {

    }

    /**
     * Merges newly picked paths into the grid and restores the placeholder. Example: three photos
     * plus "ADD", six picked: "ADD" is removed (3), six appended (9), no placeholder re-added,
     * label 9/9. Passing an empty list only puts the placeholder back and refreshes the label.
     */
    public void showPhoto(List<String> mPaths) {
        if (nativePhotoBeanList != null) {
            int position = isExistAdd();
            if (position != -1) {
                // The placeholder is removed first so new photos land before it and "ADD" stays
                // the last item.
                nativePhotoBeanList.remove(position);
            }
            nativePhotoBeanList.addAll(mPaths);
        } else {
            nativePhotoBeanList = new ArrayList<>();
            nativePhotoBeanList.addAll(mPaths);
        }
        // Nine photos fill the grid, so no add button is shown.
        if (nativePhotoBeanList.size() < 9) {
            nativePhotoBeanList.add("ADD");
        }
        // The adapter is given the same list instance again, so later in-place edits to
        // nativePhotoBeanList and notifyDataSetChanged stay in step with it.
        if (photoChoiceAdapter == null) {
            photoChoiceAdapter = new PhotoChoiceAdapter(R.layout.grid_img_item, nativePhotoBeanList, this);
            photoChoiceAdapter.setNewData(nativePhotoBeanList);
        } else {
            photoChoiceAdapter.setNewData(nativePhotoBeanList);
        }

        if (isExistAdd() == -1) {
            tvPhotoNum.setText("门店照片" + "(" + nativePhotoBeanList.size() + "/9)");
        } else {
            tvPhotoNum.setText("门店照片" + "(" + (nativePhotoBeanList.size() - 1) + "/9)");
        }
    }

    //初始化popWindow
    public void initPopWindow(String type) {
        //设置contentView
        popView = LayoutInflater.from(this).inflate(R.layout.choice_num_pop, null);
        // A new popup and option adapter are built on every open, reading choiceNumList as it
        // stands at that moment.
        popupWindow = new PopupWindow(popView, LinearLayout.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout llCancel = popView.findViewById(R.id.ll_cancel);
        // Cancel dismisses the popup and restores full screen brightness.
        llCancel.setOnClickListener(v -> {
            popupWindow.dismiss();
            backgroundAlpha(StoreInfoActivity.this, 1f);
        });
        RecyclerView rvChoiceNum = popView.findViewById(R.id.rv_choice_num);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvChoiceNum.setLayoutManager(linearLayoutManager);
        ChoiceNumAdapter choiceNumAdapter = new ChoiceNumAdapter(R.layout.choice_num_item, choiceNumList, this);
        rvChoiceNum.setAdapter(choiceNumAdapter);
        // Writes the chosen number into the TextView that matches the type tag, then dismisses;
        // the dismiss listener restores the brightness.
        choiceNumAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (WASH_CAR_NUM.equals(type)) {
                tvWashCarNum.setText(choiceNumList.get(position));
            } else if (WORKER_NUM.equals(type)) {
                tvWorkerNum.setText(choiceNumList.get(position));
            }
            popupWindow.dismiss();
        });
        //点击外部popueWindow消失
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        // A background drawable is set so touches outside the popup are picked up and close it.
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        popupWindow.setBackgroundDrawable(dw);
        //popupWindow消失屏幕变为不透明
        popupWindow.setOnDismissListener(() -> backgroundAlpha(StoreInfoActivity.this, 1f));
    }

    //选择数量
    private void choiceNum(String type) {
        initPopWindow(type);
        // Shown at the bottom of the activity window, with tvHeaderTitle serving only as the view
        // that supplies the window; the screen is then dimmed to half until the popup is
        // dismissed.
        popupWindow.showAtLocation(tvHeaderTitle, Gravity.BOTTOM, 0, 0);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        popupWindow.setBackgroundDrawable(dw);
        //设置背景半透明
        backgroundAlpha(this, 0.5f);
        //popupWindow消失屏幕变为不透明
        popupWindow.setOnDismissListener(() -> backgroundAlpha(StoreInfoActivity.this, 1f));
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha 透明度
     */
    public void backgroundAlpha(Activity context, float bgAlpha) {
        // Dims the whole activity window by setting its alpha; callers pass 0.5 while the popup is
        // open and 1 to restore it.
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        context.getWindow().setAttributes(lp);
    }

    /**
     * Only the manager name and the address are required; a failure shows a toast and stops before
     * anything is uploaded.
     */
    private void check() {
        String storeName = etStoreName.getText().toString();
        String name = etManagerName.getText().toString();
        if (TextUtils.isEmpty(name)) {
            CustomToast.INSTANCE.showToast(StoreInfoActivity.this, "负责人不能为空");
            return;
        }
        String address = etAddress.getText().toString();
        if (TextUtils.isEmpty(address)) {
            CustomToast.INSTANCE.showToast(StoreInfoActivity.this, "地址不能为空");
            return;
        }
        // Stripping the placeholder leaves only real photos, so its size is the number of items
        // the upload chain must process before submitting.
        nativePhotoBeanList.remove("ADD");
        // With no photos the form is sent at once and getImageString returns an empty string.
        if (!nativePhotoBeanList.isEmpty()) {
            netPhotoBeanList = new ArrayList<>();
            uploadCount = 0;
            LoadProgressDialog.showLoading(this, "信息修改中...");
            // Starts the chain at index 0; each finished item moves on to the next until
            // uploadCount equals the list size, so photos upload one after another and never in
            // parallel.
            lubanAndUpload(nativePhotoBeanList.get(0), false);
        } else {
            modifyStoreInfo();
        }
    }


    /**
     * Routes every clickable header and form row to its action.
     */
    @OnClick({R.id.ll_back, R.id.ll_logo, R.id.ll_wash_car_num, R.id.ll_worker_num, R.id.ll_map_position, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_map_position:
                // The map picker opens only after location, storage and phone-state access are
                // granted; its result comes back under REQUEST_SELECT_ADDRESS_CODE.
                AndPermission.with(this)
                        .permission(Permission.ACCESS_COARSE_LOCATION, Permission.ACCESS_FINE_LOCATION, Permission.WRITE_EXTERNAL_STORAGE, Permission.READ_EXTERNAL_STORAGE, Permission.READ_PHONE_STATE)
                        .rationale((context, permissions, executor) -> {
                            // 此处可以选择显示提示弹窗
                            executor.execute();
                        })
                        .onGranted(permissions -> {
                            Intent intent = new Intent(StoreInfoActivity.this, LocationSelectActivity.class);
                            startActivityForResult(intent, REQUEST_SELECT_ADDRESS_CODE);
                        })
                        .onDenied(permissions -> {
                            if (AndPermission.hasAlwaysDeniedPermission(this,
                                    new String[]{Permission.ACCESS_COARSE_LOCATION, Permission.ACCESS_FINE_LOCATION, Permission.WRITE_EXTERNAL_STORAGE, Permission.READ_EXTERNAL_STORAGE, Permission.READ_PHONE_STATE})) {
                                CustomToast.INSTANCE.showToast(this, "请同意定位所需权限");
                            }
                        })
                        .start();
                break;
            case R.id.ll_wash_car_num:
                // The wash-car count offers 0 to 4 and the worker count (below) 0 to 6; the list
                // is rebuilt before each popup.
                choiceNumList = new ArrayList<>();
                for (int i = 0; i < 5; i++) {
                    choiceNumList.add(i + "");
                }
                choiceNum(WASH_CAR_NUM);
                break;
            case R.id.ll_worker_num:
                choiceNumList = new ArrayList<>();
                for (int i = 0; i < 7; i++) {
                    choiceNumList.add(i + "");
                }
                choiceNum(WORKER_NUM);
                break;
            case R.id.ll_logo:
                choiceLogo();
                break;
            case R.id.tv_submit:
                check();
                break;
            default:
                break;
        }
    }

    /**
     * 对服务器返回的图片地址进行拼接
     *
     * @return 逗号分隔的图片地址
     */
    public String getImageString() {
        // An empty photo list is the case where check went straight to modifyStoreInfo and built
        // no URL list, so an empty string is returned instead of joining.
        if (nativePhotoBeanList.isEmpty()) {
            return "";
        }
        StringBuilder stringBuilder = new StringBuilder();
        for (String image : netPhotoBeanList) {
            stringBuilder.append(image);
            stringBuilder.append(",");
        }
        // Drops the trailing comma. Example: ["u1","u2"] builds "u1,u2," and returns "u1,u2".
        stringBuilder.deleteCharAt(stringBuilder.length() - 1);
        return stringBuilder.toString();
    }

    /**
     * 压缩并上传
     */
    private void lubanAndUpload(String filePath, Boolean isLogo) {
        // An http path is an image already on the server, loaded from the store details; its URL
        // is reused without uploading, counted, and the chain continues straight away, submitting
        // if this was the last item.
        if (filePath.startsWith("http")) {
            netPhotoBeanList.add(filePath);
            uploadCount++;
            if (uploadCount.equals(nativePhotoBeanList.size())) {
                modifyStoreInfo();
            } else {
                lubanAndUpload(nativePhotoBeanList.get(uploadCount), false);
            }
        } else {
            // Local files go through Luban: files under 100 KB are left as they are, GIFs and
            // empty paths are not compressed, and output goes to MyApplication.PICTURE_DIR. Both
            // callbacks end in uploadImg, so a compression error still uploads the original file.
            Luban.with(this)
                    .load(filePath)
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
                            uploadImg(file, isLogo);
                        }

                        @Override
                        public void onError(Throwable e) {
                            File file = new File(filePath);
                            uploadImg(file, isLogo);
                        }
                    }).launch();
        }
    }

    private void uploadImg(File file, Boolean isLogo) {
        // Sends the file as multipart field "file" with media type image/jpg; the server answers
        // with the stored image URL.
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpg"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        NetWorkManager.getAppNet().uploadImg(part)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new JavaObserver<String>() {
                    @Override
                    public void onSuccess(String url) {
                        // A null URL ends the callback without counting the item, so the chain
                        // goes no further.
                        if (url != null) {
                            LogUtil.i("上传成功:" + url);
                            // A logo upload stands apart from the photo chain: it stores and shows
                            // the URL and leaves uploadCount and the photo lists alone.
                            if (isLogo) {
                                LoadProgressDialog.stopLoading();
                                logoUrl = url;
                                ivStoreLogo.setImageURI(url);
                            } else {
                                netPhotoBeanList.add(url);
                                uploadCount++;
                                if (uploadCount.equals(nativePhotoBeanList.size())) {
                                    LoadProgressDialog.stopLoading();
                                    modifyStoreInfo();
                                } else {
                                    lubanAndUpload(nativePhotoBeanList.get(uploadCount), false);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        LoadProgressDialog.stopLoading();
                        LogUtil.e("图片上传失败", e);
                        // Puts back the "ADD" placeholder that check removed.
                        showPhoto(new ArrayList<>());
                        CustomToast.INSTANCE.showToast(StoreInfoActivity.this, errorMsg);
                    }
                });
    }

    /**
     * 获取门店详情
     * */
    private void getStoreDetailInfo(){
        // Requests the store details using the token saved under "BDHX_TOKEN" in shared
        // preferences, or an empty token if none is saved.
        NetWorkManager.getAppNet().getStoreDetalInfo(MyApplication.sp.getString("BDHX_TOKEN", ""))
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new JavaObserver<StoreInfoDetailBean>() {
                    @Override
                    public void onSuccess(StoreInfoDetailBean storeInfoDetailBean) {
                        etStoreName.setText(storeInfoDetailBean.getName());
                        etManagerName.setText(storeInfoDetailBean.getFuzeren());
                        ivStoreLogo.setImageURI(storeInfoDetailBean.getTouxiang());
                        logoUrl = storeInfoDetailBean.getTouxiang();
                        tvWashCarNum.setText(storeInfoDetailBean.getCar_xcgw());
                        tvWorkerNum.setText(storeInfoDetailBean.getCar_xcjs());
                        etPrice.setText(storeInfoDetailBean.getCar_xc());
                        etAddress.setText(storeInfoDetailBean.getAddress());
                        etBusinessTime.setText(storeInfoDetailBean.getYssj());
                        if(!TextUtils.isEmpty(storeInfoDetailBean.getLng())){
                            // The "lng" field holds "longitude,latitude", as it is written back
                            // in modifyStoreInfo; any other shape leaves both fields as they were.
                            String[] latlng = storeInfoDetailBean.getLng().split(",");
                            if(latlng.length ==2){
                               latitude =  Double.parseDouble(latlng[1]);
                               longitude = Double.parseDouble(latlng[0]);
                            }
                        }

                        // Only "1" checks the yes box; any other value, null included, checks no.
                        if("1".equals(storeInfoDetailBean.getCar_cxw())){
                            cbYes.setChecked(true);
                        }else {
                            cbNo.setChecked(true);
                        }

                        // Server images are comma-separated URLs; they replace the placeholder,
                        // and "ADD" is put back only while fewer than nine are held. Example:
                        // "u1,u2" gives [u1, u2, ADD].
                        if(!TextUtils.isEmpty(storeInfoDetailBean.getImage())){
                            nativePhotoBeanList.remove("ADD");
                            String[] images = storeInfoDetailBean.getImage().split(",");
                            for(int i =0 ;i<images.length;i++){
                                nativePhotoBeanList.add(images[i]);
                            }
                            if (nativePhotoBeanList.size() < 9) {
                                nativePhotoBeanList.add("ADD");
                            }
                            photoChoiceAdapter.notifyDataSetChanged();
                            // The label subtracts the placeholder when present: [u1, u2, ADD]
                            // reads 2/9.
                            tvPhotoNum.setText("门店照片" + "(" + (nativePhotoBeanList.size() - (isExistAdd() == -1 ? 0 : 1)) + "/9)");
                        }

                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        LogUtil.e("获取门店信息", e);
                        CustomToast.INSTANCE.showToast(StoreInfoActivity.this, errorMsg);
                    }
                });
    }

    /**
     * 修改门店信息
     */
    private void modifyStoreInfo() {
        // Builds the submit form from the token, the text fields, the joined photo URLs, logoUrl,
        // the position, the checkbox choice and the two counts.
        HashMap<String, String> map = new HashMap<>();
        map.put("token", MyApplication.sp.getString("BDHX_TOKEN", ""));
        map.put("fuzeren", etManagerName.getText().toString());
        map.put("name", etStoreName.getText().toString());
        map.put("address", etAddress.getText().toString());
        map.put("image", getImageString());
        map.put("touxiang", logoUrl);
        // Without a loaded or picked position both fields are still null and the position is left
        // out.
        if (latitude != null) {
            map.put("lng", longitude + "," + latitude);
        }
        map.put("car_xc", etPrice.getText().toString());
        map.put("yssj", etBusinessTime.getText().toString());
        // "car_cxw" is "1" for yes and "2" for no, the same coding the detail response is read
        // with.
        if (cbYes.isChecked()) {
            map.put("car_cxw", "1");
        } else if (cbNo.isChecked()) {
            map.put("car_cxw", "2");
        }
        map.put("car_xcjs", tvWorkerNum.getText().toString());
        map.put("car_xcgw", tvWashCarNum.getText().toString());
        NetWorkManager.getAppNet().modifyStoreInfo(map)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new JavaObserver<String>() {
                    @Override
                    public void onSuccess(String obj) {
                        // On success the screen closes; on failure it stays open with the
                        // placeholder restored so the user can edit and submit again.
                        LoadProgressDialog.stopLoading();
                        CustomToast.INSTANCE.showToast(StoreInfoActivity.this, "更新成功");
                        finish();
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        LoadProgressDialog.stopLoading();
                        LogUtil.e("接单", e);
                        // Puts back the "ADD" placeholder that check removed.
                        showPhoto(new ArrayList<>());
                        CustomToast.INSTANCE.showToast(StoreInfoActivity.this, errorMsg);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves the photos unchanged.
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
            // Picked paths are merged into the grid only when the picker returned at least one.
            mPaths = Matisse.obtainPathResult(data);
            if (mPaths.size() != 0) {
                showPhoto(mPaths);
            }
        } else if (requestCode == REQUEST_CODE_CHOOSE_LOGO && resultCode == RESULT_OK) {
            mPaths1 = Matisse.obtainPathResult(data);
            if (mPaths1.size() != 0) {
                // The chosen logo goes to the crop screen first under request code 18, passing its
                // path as "filePath".
                Intent intent = new Intent(this, CropImageActivity.class);
                intent.putExtra("filePath", mPaths1.get(0));
                startActivityForResult(intent, 18);
            }
        }else if(requestCode ==18 ){
            // The crop screen returns the cropped file's path under "filePath", and it is uploaded
            // at once as the logo; no result data means no upload.
            if (data != null) {
                String filePath = data.getStringExtra("filePath");
                Log.i("crop_path", filePath);
                lubanAndUpload(filePath,true);
            }
        }else if (requestCode == REQUEST_SELECT_ADDRESS_CODE && resultCode == 2) {
            // Only result code 2 from the map picker is accepted; a missing coordinate reads as 0,
            // and the returned address replaces the address field.
            latitude = data.getDoubleExtra("latitude", 0);
            longitude = data.getDoubleExtra("longitude", 0);
            LogUtil.i("lat:" + latitude + " long:" + longitude);
            String address = data.getStringExtra("address");
            etAddress.setText(address);
        }
    }
}
