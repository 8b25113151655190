/*
 * Runs a form screen that loads a store's saved details from the server, lets the user edit them,
 * and saves them back. The editable details are the store name, manager, address, map position,
 * logo, up to nine photos, two counts and a yes/no choice. onCreate builds the photo grid around a
 * trailing "ADD" tile, then getStoreDetailInfo fills the fields and the grid. Picked photos come
 * back through onActivityResult into showPhoto. A picked logo goes through a crop screen and then
 * lubanAndUpload with isLogo true. Submitting runs check, which uploads the photos one after
 * another through lubanAndUpload and uploadImg, sharing uploadCount and netPhotoBeanList, and
 * finally calls modifyStoreInfo.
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.torvivo.worker.R;
import com.torvivo.worker.amap.LocationSelectActivity;
import com.torvivo.worker.application.MyApplication;
import com.torvivo.worker.base.BaseActivity;
import com.torvivo.worker.base.dialog.LoadProgressDialog;
import com.torvivo.worker.base.interfaces.InterfaceCenter;
import com.torvivo.worker.home.activity.HomeActivity;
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
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * The three interface callbacks have empty bodies here. Taps on a photo and its delete icon are
 * handled by the item-child click listener set in initView.
 */
public class CompleteStoreInfoActivity extends BaseActivity implements InterfaceCenter.PhotoChoiceListener, InterfaceCenter.PhotoViewListenter {
    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;
    @BindView(R.id.reButton)
    ImageView reButton;
    @BindView(R.id.photo_recycler_view)
    RecyclerView photoRecyclerView;
    @BindView(R.id.cb_yes)
    CheckBox cbYes;
    @BindView(R.id.cb_no)
    CheckBox cbNo;
    @BindView(R.id.tv_wash_car_num)
    TextView tvWashCarNum;
    @BindView(R.id.tv_worker_num)
    TextView tvWorkerNum;
    @BindView(R.id.et_price)
    EditText etPrice;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.et_store_name)
    EditText etStoreName;
    @BindView(R.id.iv_store_logo)
    SimpleDraweeView ivStoreLogo;
    @BindView(R.id.tv_photo_num)
    TextView tvPhotoNum;
    @BindView(R.id.et_manager_name)
    EditText etManagerName;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.ll_logo)
    LinearLayout llLogo;
    @BindView(R.id.tv_map_position)
    TextView tvMapPosition;
    @BindView(R.id.ll_map_position)
    LinearLayout llMapPosition;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.ll_wash_car_num)
    LinearLayout llWashCarNum;
    @BindView(R.id.ll_worker_num)
    LinearLayout llWorkerNum;

    /**
     * Tags passed to choiceNum and initPopWindow. The pop-up's item click compares against them
     * with equals to decide whether the wash-car count or the worker count receives the chosen
     * number.
     */
    private String WASH_CAR_NUM = "WASH_CAR_NUM";
    private String WORKER_NUM = "WORKER_NUM";
    /**
     * Authority string handed to Matisse's CaptureStrategy, which it needs when the capture option
     * is on so a camera shot can be saved and read back.
     */
    private final static String AUTHORITY = "com.torvivo.worker.PhotoPicker";
    /**
     * Holds the strings "0" through "20", filled once in initView and shown as rows in the number
     * pop-up.
     */
    private List<String> choiceNumList;
    private View popView;
    private PopupWindow popupWindow;
    private PhotoChoiceAdapter photoChoiceAdapter;
    /**
     * Separates store-photo picks from logo picks when onActivityResult receives the picker's
     * result.
     */
    private static final int REQUEST_CODE_CHOOSE = 23;
    private static final int REQUEST_CODE_CHOOSE_LOGO = 25;
    List<String> mPaths;//手机相册选择门店照片
    List<String> mPaths1;//手机相册选择头像
    /**
     * Remote URLs gathered during one submit, in the same order as nativePhotoBeanList. check
     * creates a fresh list each time, and getImageString joins it.
     */
    private List<String> netPhotoBeanList ;//网络图片集合
    /**
     * Both the count of photos handled so far and the index of the next one to handle. The chain
     * ends when it equals the size of nativePhotoBeanList.
     */
    private Integer uploadCount;

    /**
     * Set from the server's touxiang value or by a successful logo upload, and sent back as
     * touxiang on save.
     */
    private String logoUrl;
    /**
     * Used both as the request code for the map picker and as the result code that
     * onActivityResult expects back from it.
     */
    private static final int REQUEST_SELECT_ADDRESS_CODE = 0x2;
    /**
     * Boxed, so null means no position is known yet. modifyStoreInfo tests latitude for null
     * before sending a position.
     */
    private Double latitude;
    private Double longitude;
    /**
     * Mixes local file paths and http URLs. When fewer than nine photos are held, it also ends
     * with the "ADD" sentinel. The adapter was given this same list instance, so changing it and
     * notifying the adapter redraws the grid.
     */
    private List<String> nativePhotoBeanList;//本地图片集合

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.store_info_layout);
        // Views must be bound before initView touches them.
        ButterKnife.bind(this);
        // initView has to run before the fetch, because the fetch's success callback adds to
        // nativePhotoBeanList and notifies photoChoiceAdapter, and both are created here.
        initView();
        getStoreDetailInfo();
    }

    private void initView() {
        tvHeaderTitle.setText("完善资料");
        llBack.setVisibility(View.GONE);

        // Turns off the grid's own nested scrolling, so the grid moves with its scrolling parent
        // and does not scroll by itself.
        photoRecyclerView.setNestedScrollingEnabled(false);

        photoRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(0, 10);
        photoRecyclerView.addItemDecoration(spaceItemDecoration);

        nativePhotoBeanList = new ArrayList<>();
        // The grid starts out as a single "ADD" tile.
        nativePhotoBeanList.add("ADD");

        photoChoiceAdapter = new PhotoChoiceAdapter(R.layout.grid_img_item, nativePhotoBeanList, this);
        photoRecyclerView.setAdapter(photoChoiceAdapter);

        photoChoiceAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.iv_photo) {
                // Only the last tile opens the picker. With nine photos the last tile is a photo,
                // isExistAdd returns -1, and the residue of 0 brings up the limit toast instead.
                if (position == nativePhotoBeanList.size() - 1) {
                    // The list holds the photos plus a trailing "ADD" tile, so 10 minus its size
                    // is the number of free slots out of nine. For example, 4 photos plus "ADD"
                    // gives a size of 5 and a residue of 5. Nine photos leave no "ADD" and no slot.
                    int residue = isExistAdd() == -1 ? 0 : 10 - nativePhotoBeanList.size();
                    if (residue == 0) {
                        CustomToast.INSTANCE.showToast(CompleteStoreInfoActivity.this, "最多选择九张图");
                    } else {
                        MatisseChoicePhoto(residue);
                    }
                }
            } else if (view.getId() == R.id.iv_photo_del) {
                // Deleting from a full grid of nine leaves eight and no "ADD". The label then
                // shows 8/9 before "ADD" is appended. When "ADD" is still present, it is left out
                // of the count.
                nativePhotoBeanList.remove(position);
                int i = isExistAdd();
                if (i == -1) {
                    tvPhotoNum.setText("门店照片(" + nativePhotoBeanList.size() + "/9)");
                    nativePhotoBeanList.add("ADD");
                } else tvPhotoNum.setText("门店照片(" + (nativePhotoBeanList.size() - 1) + "/9)");
                photoChoiceAdapter.notifyDataSetChanged();
            }
        });

        choiceNumList = new ArrayList<>();

        // Builds 21 choices, 0 to 20 inclusive.
        for (int i = 0; i < 21; i++) {
            choiceNumList.add(i + "");
        }


        // The two boxes exclude each other: checking one clears the other. Unchecking does not
        // check the other box, so both can end up unchecked, and modifyStoreInfo then sends no
        // car_cxw.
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
     * Gives the index of the first "ADD" entry, or -1 when there is none. Callers treat -1 as a
     * full grid of nine photos.
     */
    private int isExistAdd() {
        for (int i = 0; i < nativePhotoBeanList.size(); i++) {
            if ("ADD".equals(nativePhotoBeanList.get(i))) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void PhotoChoice() {

    }

    /**
     * Asks for storage and camera access. The rationale callback goes straight on without
     * prompting. Once access is granted, Matisse opens limited to count images, and the paths come
     * back in onActivityResult under REQUEST_CODE_CHOOSE. If access is denied, a toast appears
     * only when the permissions are permanently denied.
     */
    public void MatisseChoicePhoto(int count) {
        AndPermission.with(this)
                .permission(Permission.READ_EXTERNAL_STORAGE, Permission.CAMERA, Permission.WRITE_EXTERNAL_STORAGE)
                .rationale((context, permissions, executor) -> executor.execute())
                .onGranted(permissions -> {
                    Matisse.from(CompleteStoreInfoActivity.this)
                            .choose(MimeType.ofImage(), false)
                            .countable(true)
                            .capture(true) // 使用相机，和 captureStrategy 一起使用
                            .captureStrategy(new CaptureStrategy(true, AUTHORITY))
                            .maxSelectable(count)// 图片选择的最多数量
                            .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.dp_120))
                            .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                            .thumbnailScale(0.85f)

                            .imageEngine(new MyGlideEngine())
                            .forResult(REQUEST_CODE_CHOOSE);
                })
                .onDenied(permissions -> {
                    if (AndPermission.hasAlwaysDeniedPermission(this, Permission.READ_EXTERNAL_STORAGE, Permission.CAMERA, Permission.WRITE_EXTERNAL_STORAGE)) {
                        CustomToast.INSTANCE.showToast(this, "请同意访问相册权限");
                    }
                }).start();
    }

    /**
     * Works like MatisseChoicePhoto but allows one image and uses REQUEST_CODE_CHOOSE_LOGO, so the
     * result is sent to the crop screen instead of the grid.
     */
    private void choiceLogo() {
        AndPermission.with(this)
                .permission(Permission.READ_EXTERNAL_STORAGE, Permission.CAMERA, Permission.WRITE_EXTERNAL_STORAGE)
                .rationale((context, permissions, executor) -> executor.execute())
                .onGranted(permissions -> {
                    Matisse.from(CompleteStoreInfoActivity.this)
                            .choose(MimeType.ofImage(), false)
                            .countable(true)
                            .capture(true) // 使用相机，和 captureStrategy 一起使用
                            .captureStrategy(new CaptureStrategy(true, AUTHORITY))
                            .maxSelectable(1)// 图片选择的最多数量
                            .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.dp_120))
                            .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                            .thumbnailScale(0.85f)
                            .imageEngine(new MyGlideEngine())
                            .forResult(REQUEST_CODE_CHOOSE_LOGO);
                })
                .onDenied(permissions -> {
                    if (AndPermission.hasAlwaysDeniedPermission(this, Permission.READ_EXTERNAL_STORAGE, Permission.CAMERA, Permission.WRITE_EXTERNAL_STORAGE)) {
                        CustomToast.INSTANCE.showToast(this, "请同意访问相册权限");
                    }
                }).start();
    }

    /**
     * Removes "ADD", appends the new paths and puts "ADD" back while fewer than nine remain.
     * Example: three photos plus "ADD", then two picked, gives five photos plus "ADD" and a label
     * of 5/9. The picker's limit equals the free slots, so picking cannot pass nine. Called with
     * an empty list, it only restores the "ADD" tile.
     */
    public void showPhoto(List<String> photoBeanList) {
        if (this.nativePhotoBeanList != null) {
            int i = isExistAdd();
            if (i != -1)
                this.nativePhotoBeanList.remove(i);
            this.nativePhotoBeanList.addAll(photoBeanList);
        } else {
            this.nativePhotoBeanList = new ArrayList<>();
            this.nativePhotoBeanList.addAll(photoBeanList);
        }

        if (this.nativePhotoBeanList.size() < 9)
            this.nativePhotoBeanList.add("ADD");

        if (photoChoiceAdapter == null) {
            photoChoiceAdapter = new PhotoChoiceAdapter(R.layout.grid_img_item, this.nativePhotoBeanList, this);
            photoChoiceAdapter.setNewData(this.nativePhotoBeanList);
        } else {
            // Passes the same list instance again, so the adapter's data is refreshed and the grid
            // redrawn.
            photoChoiceAdapter.setNewData(this.nativePhotoBeanList);
        }

        int i = isExistAdd();
        if (i == -1) {
            tvPhotoNum.setText("门店照片(" + this.nativePhotoBeanList.size() + "/9)");
        } else tvPhotoNum.setText("门店照片(" + (this.nativePhotoBeanList.size() - 1) + "/9)");
    }

    @Override
    public void PhotoRemove(int position) {

    }

    @Override
    public void PhotoView(String[] photos, int position) {

    }

    /**
     * Builds a new pop-up on every call, listing choiceNumList vertically. A tap writes the chosen
     * string into the TextView that numType selects and then closes the pop-up. The dismiss
     * listener set here restores full window brightness.
     */
    public void initPopWindow(String numType) {
        popView = LayoutInflater.from(this).inflate(R.layout.choice_num_pop, null);
        popupWindow = new PopupWindow(popView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        LinearLayout llCancel = popView.findViewById(R.id.ll_cancel);
        llCancel.setOnClickListener(v -> {
            popupWindow.dismiss();
            // Cancel also has to reset the window alpha that choiceNum dimmed.
            backgroundAlpha(this, 1);
        });

        RecyclerView rvChoiceNum = popView.findViewById(R.id.rv_choice_num);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        rvChoiceNum.setLayoutManager(manager);

        ChoiceNumAdapter choiceNumAdapter = new ChoiceNumAdapter(R.layout.choice_num_item, choiceNumList, this);
        rvChoiceNum.setAdapter(choiceNumAdapter);

        choiceNumAdapter.setOnItemClickListener((BaseQuickAdapter adapter, View view, int position) -> {
            if (WASH_CAR_NUM.equals(numType)) {
                tvWashCarNum.setText(choiceNumList.get(position));
            } else if (WORKER_NUM.equals(numType)) {
                tvWorkerNum.setText(choiceNumList.get(position));
            }
            popupWindow.dismiss();
        });

        //设置SelectPicPopupWindow弹出窗体可点击
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);

        // A translucent background drawable lets the pop-up respond to outside touches and the
        // back key on older platform versions.
        ColorDrawable cd = new ColorDrawable(0xb0000000);
        //设置SelectPicPopupWindow弹出窗体的背景
        popupWindow.setBackgroundDrawable(cd);
        popupWindow.setOnDismissListener(() -> backgroundAlpha(this, 1f));
    }

    /**
     * Shows the pop-up at the bottom of the window; tvHeaderTitle serves only to supply the window
     * token. It then dims the activity to half alpha until the pop-up is dismissed.
     */
    private void choiceNum(String numType) {
        initPopWindow(numType);
        popupWindow.showAtLocation(tvHeaderTitle, Gravity.BOTTOM, 0, 0);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);

        ColorDrawable cd = new ColorDrawable(0xb0000000);
        //设置SelectPicPopupWindow弹出窗体的背景
        popupWindow.setBackgroundDrawable(cd);
        //设置背景透明度
        backgroundAlpha(this, 0.5f);
        popupWindow.setOnDismissListener(() -> backgroundAlpha(this, 1f));
    }

    /**
     * Writes the alpha into the window's layout attributes. The new value takes effect only when
     * setAttributes is called.
     */
    public void backgroundAlpha(Activity activity, float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
    }

    /**
     * Stops at the first empty required field, checked in the order store name, manager, address.
     * Price and the two counts are not checked. If photos remain after "ADD" is removed, a loading
     * dialog is shown and the upload chain starts; otherwise the form is saved directly.
     */
    private void check(){
        String storeName = etStoreName.getText().toString();
        String managerName = etManagerName.getText().toString();
        if(TextUtils.isEmpty(storeName)){
            CustomToast.INSTANCE.showToast(this,"门店名称不能为空");
            return;
        }

        if(TextUtils.isEmpty(managerName)){
            CustomToast.INSTANCE.showToast(this,"负责人不能为空");
            return;
        }

        String address = etAddress.getText().toString();
        if(TextUtils.isEmpty(address)){
            CustomToast.INSTANCE.showToast(this,"地址不能为空");
            return;
        }

        // The "ADD" placeholder is taken out before uploading, so only real photos are sent and
        // the size matches uploadCount's final value. It is put back only when an upload or the
        // save fails.
        nativePhotoBeanList.remove("ADD");
        if(!nativePhotoBeanList.isEmpty()){
            netPhotoBeanList =new ArrayList<>();
            uploadCount = 0;
            LoadProgressDialog.showLoading(this,"信息修改中...");
            // Starts the chain at index 0. Each finished photo moves uploadCount on to the next
            // index.
            lubanAndUpload(nativePhotoBeanList.get(0),false);
        }else {
            modifyStoreInfo();
        }

    }


    /**
     * ButterKnife sends clicks on the listed views here. The map entry asks for location, storage
     * and phone-state access, then opens LocationSelectActivity for a result.
     */
    @OnClick({R.id.ll_back, R.id.ll_logo, R.id.ll_map_position, R.id.ll_wash_car_num, R.id.ll_worker_num, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_wash_car_num:
                choiceNum(WASH_CAR_NUM);
                break;
            case R.id.ll_worker_num:
                choiceNum(WORKER_NUM);
                break;
            case R.id.tv_submit:
                check();
                break;
            case R.id.ll_logo:
                choiceLogo();
                break;
            case R.id.ll_map_position:
                AndPermission.with(CompleteStoreInfoActivity.this)
                        .permission(Permission.ACCESS_COARSE_LOCATION, Permission.ACCESS_FINE_LOCATION, Permission.WRITE_EXTERNAL_STORAGE, Permission.READ_EXTERNAL_STORAGE, Permission.READ_PHONE_STATE)
                        .rationale((context, permissions, executor) -> executor.execute())
                        .onGranted(permissions -> {
                            startActivityForResult(new Intent(CompleteStoreInfoActivity.this, LocationSelectActivity.class), REQUEST_SELECT_ADDRESS_CODE);
                        })
                        .onDenied(permissions -> {
                            if (AndPermission.hasAlwaysDeniedPermission(this, Permission.ACCESS_COARSE_LOCATION, Permission.ACCESS_FINE_LOCATION, Permission.WRITE_EXTERNAL_STORAGE, Permission.READ_EXTERNAL_STORAGE, Permission.READ_PHONE_STATE)) {
                                CustomToast.INSTANCE.showToast(this, "请同意定位所需权限");
                            }
                        }).start();

                break;
        }
    }

    //获取网络图片字符串集合
    public String getImageString(){
        // check has already removed "ADD", so an empty list means there are no photos. In the
        // other case, the save runs only after uploadCount reaches the list size, so
        // netPhotoBeanList holds one URL per photo. Example: ["a","b"] builds "a,b," and dropping
        // the last character gives "a,b".
        if (nativePhotoBeanList.isEmpty())
            return "";

        StringBuilder stringBuilder =new StringBuilder();
        for(String s : netPhotoBeanList){
            stringBuilder.append(s).append(",");
        }
        return stringBuilder.deleteCharAt(stringBuilder.length() - 1).toString();

    }

    //压缩并上传
    private void lubanAndUpload(String path,Boolean isLogo){
        // Paths starting with "http" are already remote, so they are recorded as they are, with no
        // upload. Example: three photos, the first two URLs and the third local. Indexes 0 and 1
        // count straight through to 2, index 2 is compressed and uploaded, and the count of 3
        // triggers the save.
        if(path.startsWith("http")){
            netPhotoBeanList.add(path);
            uploadCount ++;
            if(uploadCount.equals(nativePhotoBeanList.size())){
                modifyStoreInfo();
            }else {
                lubanAndUpload(nativePhotoBeanList.get(uploadCount),false);
            }
        }else {
            // Luban leaves files of 100 KB or less uncompressed and writes its output to
            // MyApplication.PICTURE_DIR. The filter keeps empty paths and GIFs out of compression.
            Luban.with(this)
                    .load(path)
                    .ignoreBy(100)
                    .setTargetDir(MyApplication.PICTURE_DIR)
                    .filter(path1 -> !(TextUtils.isEmpty(path1) || path1.toLowerCase().endsWith(".gif")))
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(File file) {
                            LogUtil.i("压缩后图片地址：" + file.getAbsolutePath());
                            uploadImg(file,isLogo);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // If compression fails, the original file is uploaded instead, so one
                            // bad compression does not stop the chain.
                            File file = new File(path);
                            uploadImg(file,isLogo);
                        }
                    }).launch();
        }

    }
    //上传图片
    private void uploadImg( File file,Boolean isLogo ){
        // Sends the file as the multipart field "file" with type image/jpg, whatever its real
        // format.
        RequestBody body = RequestBody.create(MediaType.parse("image/jpg"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), body);

        NetWorkManager.getAppNet().uploadImg(part)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new JavaObserver<String>() {
                    @Override
                    public void onSuccess(String url) {
                        if (url != null) {
                            LogUtil.i("上传成功:" + url);
                            // A logo upload only stores and shows the URL. It does not touch
                            // uploadCount or the photo chain.
                            if(isLogo){
                                LoadProgressDialog.stopLoading();
                                logoUrl = url;
                                ivStoreLogo.setImageURI(url);
                            }else {
                                // Photos upload one at a time, and each success starts the next.
                                // This keeps netPhotoBeanList in the same order as
                                // nativePhotoBeanList.
                                netPhotoBeanList.add(url);
                                uploadCount ++;
                                if(uploadCount.equals(nativePhotoBeanList.size())){
                                    LoadProgressDialog.stopLoading();
                                    modifyStoreInfo();
                                }else {
                                    lubanAndUpload(nativePhotoBeanList.get(uploadCount),false);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        LoadProgressDialog.stopLoading();
                        LogUtil.e("图片上传失败", e);
                        // Puts back the "ADD" tile that check took out.
                        showPhoto(new ArrayList<>());
                        CustomToast.INSTANCE.showToast(CompleteStoreInfoActivity.this,errorMsg);
                    }
                });
    }

    private void getStoreDetailInfo(){

        // Looks up the saved token under "BDHX_TOKEN", defaulting to an empty string, and sends it
        // with the request.
        NetWorkManager.getAppNet().getStoreDetalInfo(MyApplication.sp.getString("BDHX_TOKEN",""))
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new JavaObserver<StoreInfoDetailBean>() {
                    @Override
                    public void onSuccess(StoreInfoDetailBean bean) {
                            etStoreName.setText(bean.getName());
                            etManagerName.setText(bean.getFuzeren());
                            ivStoreLogo.setImageURI(bean.getTouxiang());
                            // Keeping the server's logo means a save without a new logo sends the
                            // existing one back.
                            logoUrl = bean.getTouxiang();
                            tvWashCarNum.setText(bean.getCar_xcgw());
                            tvWorkerNum.setText(bean.getCar_xcjs());
                            etPrice.setText(bean.getCar_xc());
                            etAddress.setText(bean.getAddress());

                            if(!TextUtils.isEmpty(bean.getLng())){
                                // The server's "lng" field holds "longitude,latitude" in that
                                // order. It is parsed only when there are exactly two parts. A
                                // part that is not a number makes parseDouble throw.
                                String[] latlng = bean.getLng().split(",");
                                if(latlng.length == 2){
                                    latitude = Double.parseDouble(latlng[1]);
                                    longitude =Double.parseDouble(latlng[0]);
                                }
                            }

                            // "1" checks yes; any other value, null included, checks no. This
                            // matches the "1"/"2" that modifyStoreInfo writes.
                            if("1".equals(bean.getCar_cxw())){
                                cbYes.setChecked(true);
                            }else {
                                cbNo.setChecked(true);
                            }

                            // The server's image field is a comma-separated list. It replaces the
                            // "ADD" tile, and "ADD" is put back while fewer than nine entries are
                            // held. The label leaves the sentinel out of the count.
                            if(!TextUtils.isEmpty(bean.getImage())) {
                                nativePhotoBeanList.remove("ADD");
                                String[] image = bean.getImage().split(",");

                                for(int j=0;j<image.length;j++){
                                    nativePhotoBeanList.add(image[j]);
                                }

                                if (nativePhotoBeanList.size() < 9)
                                    nativePhotoBeanList.add("ADD");

                                photoChoiceAdapter.notifyDataSetChanged();
                                tvPhotoNum.setText("门店照片(" + (nativePhotoBeanList.size() - (isExistAdd() == -1 ? 0 : 1)) + "/9)");
                            }

                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        LogUtil.e("获取门店信息", e);
                        CustomToast.INSTANCE.showToast(CompleteStoreInfoActivity.this,errorMsg);
                    }
                });
    }

    /**
     * Builds the form map from the current field values and posts it. On success it shows a toast,
     * opens HomeActivity and finishes this screen.
     */
    private void modifyStoreInfo(){
        Map<String ,String> map =new HashMap<>();

        map.put("token",MyApplication.sp.getString("BDHX_TOKEN",""));//登录令牌
        map.put("fuzeren",etManagerName.getText().toString());//门店负责人
        map.put("name",etStoreName.getText().toString());//门店名称
        map.put("address",etAddress.getText().toString());//地址
        map.put("image",getImageString());//逗号隔开的图片地址
        map.put("touxiang",logoUrl);//头像
        // Written in the same longitude-first order it is read back in. If neither the server nor
        // the map picker set them, both are null and the position is left out.
        if (latitude != null) {
            map.put("lng",longitude+","+latitude);//经纬度
        }

        map.put("car_xc",etPrice.getText().toString());//洗车价格
        // Sends "1" for yes and "2" for no, and leaves car_cxw out when neither box is checked.
        if(cbYes.isChecked()){
            map.put("car_cxw","1");
        }else if(cbNo.isChecked()){
            map.put("car_cxw","2");
        }
        // The counts are read from the TextViews, so they hold whatever the pop-up or the server
        // last put there.
        map.put("car_xcjs",tvWorkerNum.getText().toString());
        map.put("car_xcgw",tvWashCarNum.getText().toString());

        NetWorkManager.getAppNet().modifyStoreInfo(map)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new JavaObserver<String>() {
                    @Override
                    public void onSuccess(String s) {
                            LoadProgressDialog.stopLoading();
                            CustomToast.INSTANCE.showToast(CompleteStoreInfoActivity.this,"更新成功");
                            Intent intent = new Intent(CompleteStoreInfoActivity.this, HomeActivity.class);
                            startActivity(intent);
                            finish();
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        LoadProgressDialog.stopLoading();
                        LogUtil.e("接单", e);
                        // Puts back the "ADD" tile that check took out.
                        showPhoto(new ArrayList<>());
                        CustomToast.INSTANCE.showToast(CompleteStoreInfoActivity.this,errorMsg);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Only store-photo picks that were confirmed, with at least one path, reach the grid.
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
            mPaths = Matisse.obtainPathResult(intent);
            if (mPaths.size() != 0) {
               showPhoto(mPaths);
            }
        }

        if (requestCode == REQUEST_CODE_CHOOSE_LOGO && resultCode == RESULT_OK) {
            mPaths1 = Matisse.obtainPathResult(intent);
            if (mPaths1.size() != 0) {
                // Hands the one picked path to the crop screen under the extra "filePath", with
                // request code 18.
                Intent intent1 = new Intent(this, CropImageActivity.class);
                intent1.putExtra("filePath",mPaths1.get(0));
                startActivityForResult(intent1,18);
            }
        }

        // Here only the request code is checked. Any crop result that carries an intent has its
        // "filePath" compressed and uploaded as the logo.
        if(requestCode == 18){
            if(intent != null){
                String path = intent.getStringExtra("filePath");
                Log.i("crop_path",path);
                lubanAndUpload(path,true);
            }
        }

        // A position is taken only when the picker returns REQUEST_SELECT_ADDRESS_CODE as its
        // result code. Missing coordinates default to 0, and the result replaces both the server's
        // position and the address text.
        if(requestCode == REQUEST_SELECT_ADDRESS_CODE && resultCode == REQUEST_SELECT_ADDRESS_CODE){
            latitude = intent.getDoubleExtra("latitude", 0);
            longitude = intent.getDoubleExtra("longitude", 0);
            String  address = intent.getStringExtra("address");
            etAddress.setText(address);
        }

    }
}
