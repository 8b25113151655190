/*
 * Lets a technician fill in or edit their profile (name, avatar, store, technician type and grade)
 * and submit it. onCreate reads the "cate" intent extra and builds the fixed type and grade lists.
 * It then fetches the worker's current info, whose callback starts the store list request with the
 * worker's store id so that store can be preselected. Type, grade and store are all picked from
 * one bottom popup, whose list and target field are switched through commonChoiceBeanList and
 * NOW_STATE. The avatar runs through permission request, Matisse picker, crop screen, Luban
 * compression and upload, and the returned string becomes nowImg. check() gates modifyWorkerInfo
 * until every field is set.
 */
package com.torvivo.worker.login;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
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
import com.torvivo.worker.application.MyApplication;
import com.torvivo.worker.base.BaseActivity;
import com.torvivo.worker.base.dialog.LoadProgressDialog;
import com.torvivo.worker.base.interfaces.InterfaceCenter;
import com.torvivo.worker.home.activity.HomeActivity;
import com.torvivo.worker.home.bean.WorkerDetailInfoBean;
import com.torvivo.worker.login.bean.SingleStoreBean;
import com.torvivo.worker.login.bean.StoreListBean;
import com.torvivo.worker.network.NetWorkManager;
import com.torvivo.worker.network.log.LogUtil;
import com.torvivo.worker.network.response.JavaObserver;
import com.torvivo.worker.network.schedulers.SchedulerProvider;
import com.torvivo.worker.store.adapter.ChoiceAdapter;
import com.torvivo.worker.store.bean.ChoiceBean;
import com.torvivo.worker.util.CustomToast;
import com.torvivo.worker.util.MyGlideEngine;
import com.torvivo.worker.util.crop.CropImageActivity;
import com.yanzhenjie.permission.AndPermission;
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
 * Avatar handling runs through the ll_logo click and onActivityResult, not through the photo
 * listener callbacks this class implements.
 */
public class CompleteUserInfoActivity extends BaseActivity implements InterfaceCenter.PhotoChoiceListener, InterfaceCenter.PhotoViewListenter{

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;
    @BindView(R.id.tv_modify)
    TextView tvModify;
    @BindView(R.id.iv_store_logo)
    SimpleDraweeView ivStoreLogo;
    @BindView(R.id.ll_logo)
    LinearLayout llLogo;
    @BindView(R.id.ll_user_name)
    LinearLayout llUserName;
    @BindView(R.id.et_user_name)
    EditText etUserName;
    @BindView(R.id.ll_choice_store)
    LinearLayout llChoiceStore;
    @BindView(R.id.tv_store_name)
    TextView tvStoreName;
    @BindView(R.id.ll_work_type)
    LinearLayout llWorkType;
    @BindView(R.id.iv_type_arrow)
    ImageView ivWorkTypeArrow;
    @BindView(R.id.tv_work_type)
    TextView tvWorkType;
    @BindView(R.id.ll_work_grade)
    LinearLayout llWorkGrade;
    @BindView(R.id.tv_work_grade)
    TextView tvWorkGrade;
    @BindView(R.id.reButton)
    ImageView reButton;

    /**
     * Paths returned by Matisse for the avatar request; only the first is used, since the picker
     * is limited to one selection.
     */
    List<String> mPaths1;
    private static final int REQUEST_CODE_CHOOSE = 23;
    /**
     * Authority handed to Matisse's CaptureStrategy so photos taken with the camera can be shared
     * through the app's file provider.
     */
    private static final String AUTHORITY = "com.torvivo.worker.PhotoPicker";
    /**
     * Request code for the avatar picker; onActivityResult matches it and then chains to request
     * code 18 for the crop screen.
     */
    private static final int REQUEST_CODE_CHOOSE_LOGO = 25;

    /**
     * commonChoiceBeanList is what the popup shows. Each row click replaces it with a fresh copy
     * of one of the other three lists, and popup item clicks index into it.
     */
    private List<ChoiceBean> commonChoiceBeanList, cateChoiceBeanList, gradeChoiceBeanList,
            storeChoiceBeanList;
    private ChoiceAdapter choiceAdapter;
    private View popView;
    private PopupWindow popupWindow;
    /**
     * Value of the "cate" extra, -1 when absent. 6 fixes the type to car-wash technician, 0 lets
     * the user pick a type, and -1 means an existing profile is being edited: the type then comes
     * from the server, and a successful save just finishes instead of opening HomeActivity.
     */
    private Integer CATE;

    /**
     * Read when a popup item is clicked, so each row handler sets it before calling choiceNum.
     */
    private String NOW_STATE;   //当前修改的状态：CATE--类型   GRADE--职级  STORE--门店

    /**
     * These stay null until chosen in the popup or filled from server data; check() refuses to
     * submit while any of them is null.
     */
    private ChoiceBean cateChoiceBean,  //类型选择
                        gradeChoiceBean,    //职级选择
                        storeChoiceBean;    //门店选择

    /**
     * Starts as the server's image value and is replaced by the upload response; it is sent as the
     * "image" parameter.
     */
    private String nowImg;  //修改后的头像

    /**
     * Reassigned on every initPopWindow call, which is why the row handlers set its text only
     * after choiceNum has built the popup.
     */
    private TextView tvTip; //头部提示语


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_info_layout);
        ButterKnife.bind(this);
        // Missing extra yields -1, the edit-profile mode.
        CATE=getIntent().getIntExtra("cate", -1);
        // initView runs before getWorkerInfo because the info callback looks up beans in the type
        // and grade lists that initData builds.
        initView();
        getWorkerInfo();

    }

    private void initView(){
        tvHeaderTitle.setText("完善资料");
        tvModify.setText("完成");

        // The lists must exist before any row listener runs, because the listeners copy them.
        initData();
        // With 6 the type is fixed and no listener is attached, so it cannot be changed. With -1
        // neither branch runs and the type row waits for server data; any other value gets no text
        // or listener here.
        if(CATE==6){
            //洗车技师
            tvWorkType.setText("洗车技师");
            ivWorkTypeArrow.setVisibility(View.INVISIBLE);
            cateChoiceBean=new ChoiceBean("洗车技师", "6");
        } else if(CATE==0){
            //0--没获取到信息   >0--其他技师
            tvWorkType.setText("请选择");
            ivWorkTypeArrow.setVisibility(View.VISIBLE);

            // The list is copied before choiceNum because initPopWindow hands commonChoiceBeanList
            // to the new adapter at that moment.
            llWorkType.setOnClickListener(v -> {
                NOW_STATE="CATE";
                commonChoiceBeanList=new ArrayList<>();
                commonChoiceBeanList.addAll(cateChoiceBeanList);
                choiceNum();
                tvTip.setText("请选择技师类型");
            });
        }

        // Grade is selectable whatever the CATE value.
        llWorkGrade.setOnClickListener(v -> {
            NOW_STATE="GRADE";
            commonChoiceBeanList=new ArrayList<>();
            commonChoiceBeanList.addAll(gradeChoiceBeanList);
            choiceNum();
            tvTip.setText("请选择技师层级");
        });

        llChoiceStore.setOnClickListener(v -> {
            NOW_STATE="STORE";
            commonChoiceBeanList=new ArrayList<>();
            // storeChoiceBeanList stays empty until the store list request in getStoreList
            // succeeds.
            commonChoiceBeanList.addAll(storeChoiceBeanList);
            choiceNum();
            tvTip.setText("请选择门店");
        });
    }


    /**
     * Values "1" to "5" are the strings sent as "cate"; "6" is built separately for car-wash
     * technicians. getChoiceBean matches server numbers converted to text against these values,
     * e.g. grade 2 becomes "2" and finds 中级技师.
     */
    private void initData(){
        cateChoiceBeanList=new ArrayList<>();
        cateChoiceBeanList.add(new ChoiceBean("机修", "1"));
        cateChoiceBeanList.add(new ChoiceBean("喷漆", "2"));
        cateChoiceBeanList.add(new ChoiceBean("钣金", "3"));
        cateChoiceBeanList.add(new ChoiceBean("改装", "4"));
        cateChoiceBeanList.add(new ChoiceBean("美容装饰", "5"));

        gradeChoiceBeanList=new ArrayList<>();
        gradeChoiceBeanList.add(new ChoiceBean("初级技师", "1"));
        gradeChoiceBeanList.add(new ChoiceBean("中级技师", "2"));
        gradeChoiceBeanList.add(new ChoiceBean("高级技师", "3"));

        // Empty until getStoreList replaces it with the server's stores.
        storeChoiceBeanList=new ArrayList<>();
    }


    /**
     * 选择头像图片
     */
    private void choiceLogo(){
        // Asks for storage and camera permissions, continuing straight past any rationale. Once
        // granted, it opens Matisse for a single portrait image with camera capture, and the
        // result arrives in onActivityResult under REQUEST_CODE_CHOOSE_LOGO. If denied, a toast
        // appears only when a permission was denied with "don't ask again"; otherwise nothing
        // happens.
        AndPermission.with(this)
                .permission("android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA",
                        "android.permission.WRITE_EXTERNAL_STORAGE")
                .rationale((context, data, executor) -> executor.execute())
                .onGranted(permissions -> {
                    //哪些权限被授予
                    Matisse.from(CompleteUserInfoActivity.this)
                            .choose(MimeType.ofImage(), false)
                            .countable(true)
                            .capture(true)  //是否能够拍照
                            .captureStrategy(new CaptureStrategy(true, AUTHORITY))
                            .maxSelectable(1)
                            .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.dp_120))
                            .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                            .thumbnailScale(0.85f)
                            .imageEngine(new MyGlideEngine())
                            .forResult(REQUEST_CODE_CHOOSE_LOGO);
                }).onDenied(permissions -> {
            if (AndPermission.hasAlwaysDeniedPermission(CompleteUserInfoActivity.this,
                    "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA",
                    "android.permission.WRITE_EXTERNAL_STORAGE")) {
                //是否有不再提示并拒绝的权限。
                CustomToast.INSTANCE.showToast(CompleteUserInfoActivity.this, "请同意访问相册权限");
            }
        }).start();
    }


    /**
     * 初始化pop
     */
    public void initPopWindow() {
        //设置contentView
        popView = LayoutInflater.from(this).inflate(R.layout.choice_num_pop, null);
        // A new popup, adapter and tvTip are built on every open, so each open shows the current
        // commonChoiceBeanList.
        popupWindow = new PopupWindow(popView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        LinearLayout llCancel = popView.findViewById(R.id.ll_cancel);
        // Cancel dismisses the popup and restores full window opacity.
        llCancel.setOnClickListener(v -> {
            popupWindow.dismiss();
            backgroundAlpha(this, 1f);
        });
        tvTip=popView.findViewById(R.id.tv_store_state_tip);

        RecyclerView rvChoice = popView.findViewById(R.id.rv_choice_num);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvChoice.setLayoutManager(manager);
        // The adapter keeps the same list object that the click handler indexes. Handlers assign a
        // new list before each open, so an earlier popup's list is never changed underneath it.
        choiceAdapter = new ChoiceAdapter(R.layout.choice_num_item, commonChoiceBeanList, this);
        rvChoice.setAdapter(choiceAdapter);
        // Dismisses first, then copies the clicked bean into the field named by NOW_STATE and
        // shows its name. For example, with NOW_STATE "GRADE" and position 2, the selection is
        // 高级技师 with value "3".
        choiceAdapter.setOnItemClickListener((adapter, view, position) -> {
            popupWindow.dismiss();
            if (NOW_STATE.equals("CATE")) {
                cateChoiceBean = commonChoiceBeanList.get(position);
                tvWorkType.setText(cateChoiceBean.getName());

            } else if (NOW_STATE.equals("GRADE")) {
                gradeChoiceBean = commonChoiceBeanList.get(position);
                tvWorkGrade.setText(gradeChoiceBean.getName());

            } else if (NOW_STATE.equals("STORE")) {
                storeChoiceBean = commonChoiceBeanList.get(position);
                tvStoreName.setText(storeChoiceBean.getName());

            }
        });

        // 设置外部可点击
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        // 设置弹出窗体的背景
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        popupWindow.setBackgroundDrawable(dw);

        // Covers dismissal by outside tap or back press, restoring the opacity that choiceNum
        // lowered.
        popupWindow.setOnDismissListener(() -> backgroundAlpha(CompleteUserInfoActivity.this, 1f));

    }

    /**
     * Builds the popup fresh and shows it at the bottom of the window that holds the header title.
     * The settings repeated here match those applied in initPopWindow. The window is then dimmed
     * to half opacity until dismissal.
     */
    private void choiceNum() {
        initPopWindow();
        //设置pop的位置
        popupWindow.showAtLocation(tvHeaderTitle, Gravity.BOTTOM, 0, 0);

        // 设置外部可点击
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        // 设置弹出窗体的背景
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        popupWindow.setBackgroundDrawable(dw);
        backgroundAlpha(this, 0.5f); //设置屏幕透明度

        popupWindow.setOnDismissListener(() -> backgroundAlpha(CompleteUserInfoActivity.this, 1f));
    }


    /**
     * 设置添加屏幕的背景透明度
     */
    public void backgroundAlpha(Activity context, float bgAlpha) {
        // Changes the alpha in the activity window's attributes and adds FLAG_DIM_BEHIND; passing
        // 1f restores full opacity.
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        context.getWindow().setAttributes(lp);
    }

    @Override
    public void PhotoChoice() {

    }

    @Override
    public void PhotoRemove(int position) {

    }

    @Override
    public void PhotoView(String[] imageUrl, int id) {

    }



    /**
     * Back closes the screen, "完成" runs validation and submission, and the logo row starts avatar
     * selection.
     */
    @OnClick({R.id.ll_back, R.id.tv_modify, R.id.ll_logo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_modify:
                //检测是否完善
                check();
                break;
            case R.id.ll_logo:
                choiceLogo();
                break;
        }
    }


    /**
     * 检测是否修改完各项数据
     */
    private void check(){
        // Fields are checked in order: name, store, type, grade, avatar. Only the first missing
        // one is reported. TextUtils.isEmpty checks only for zero length, so a name of spaces
        // passes.
        if(TextUtils.isEmpty(etUserName.getText().toString())){
            CustomToast.INSTANCE.showToast(CompleteUserInfoActivity.this, "技师名称不能为空");
            return;
        }
        if(storeChoiceBean==null){
            CustomToast.INSTANCE.showToast(CompleteUserInfoActivity.this, "请选择门店");
            return;
        }
        if(cateChoiceBean==null){
            CustomToast.INSTANCE.showToast(CompleteUserInfoActivity.this, "请选择技师类型");
            return;
        }
        if(gradeChoiceBean==null){
            CustomToast.INSTANCE.showToast(CompleteUserInfoActivity.this, "请选择技师层级");
            return;
        }
        // nowImg is filled from the server, so a worker who already has an image passes without
        // picking a new one.
        if(TextUtils.isEmpty(nowImg)){
            CustomToast.INSTANCE.showToast(CompleteUserInfoActivity.this, "头像不能为空");
            return;
        }

        // Reached only when all three beans are non-null, which modifyWorkerInfo relies on when it
        // reads their values.
        modifyWorkerInfo();
    }

    /**
     * 压缩并上传图片
     */
    private void lubanAndUpload(String filePath, Boolean flag) {
        //压缩并上传图片
        LoadProgressDialog.showLoading(CompleteUserInfoActivity.this, "图片处理中..");
        // The loading dialog opened above stays up through compression and is closed by
        // uploadImg's callbacks.
        LogUtil.i("图片地址：" + filePath);
        // Luban writes compressed copies into MyApplication.PICTURE_DIR and leaves files under 100
        // KB as they are. The filter rejects empty paths and GIFs, so those are not compressed.
        Luban.with(CompleteUserInfoActivity.this)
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
                        // 压缩成功后调用，返回压缩后的图片文件
                        LogUtil.i("压缩后图片地址：" + file.getAbsolutePath());
                        // The compressed file, not the original, is what gets uploaded on success.
                        uploadImg(file);

                    }

                    @Override
                    public void onError(Throwable e) {
                        // 压缩失败时上传原图
                        final File file = new File(filePath);
                        uploadImg(file);

                    }
                }).launch();
    }



    /**
     * 获取技师信息
     */
    private void getWorkerInfo(){
        // This request reads the token stored under "XUNMA_TOKEN", while the store list and modify
        // requests use "BDHX_TOKEN".
        NetWorkManager.getAppNet().getWorkerInfo(MyApplication.sp.getString("XUNMA_TOKEN", ""))
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new JavaObserver<WorkerDetailInfoBean>() {
                    @Override
                    public void onSuccess(WorkerDetailInfoBean workerDetailInfoBean) {
                        // Absolute http(s) image values are shown as given; relative ones are
                        // prefixed with the image host from NetWorkManager.host.
                        if(workerDetailInfoBean.getImage().startsWith("http")){
                            ivStoreLogo.setImageURI(workerDetailInfoBean.getImage());
                        } else {
                            ivStoreLogo.setImageURI(NetWorkManager.host("https://images.example/") +workerDetailInfoBean.getImage());
                        }
                        etUserName.setText(workerDetailInfoBean.getTechnicianName());
                        // The store request starts here with the worker's store id, which
                        // preselects the store; a failure below loads the list without one.
                        getStoreList(workerDetailInfoBean.getSharingmdId());
                        // Keeps the raw server value, not the prefixed URL, so it is sent back
                        // unchanged when no new avatar is chosen.
                        nowImg=workerDetailInfoBean.getImage();

                        // Only in edit mode is the type row configured from server data; in the
                        // other modes initView already handled it.
                        if(CATE==-1){
                            //说明不是初始化  需要设置好状态
                            cateChoiceBean=getChoiceBean(cateChoiceBeanList, ""+workerDetailInfoBean.getCate());

                            // getCate is checked for null before the numeric comparison, which
                            // unboxes the Integer.
                            if (workerDetailInfoBean.getCate() != null && workerDetailInfoBean.getCate() == 6) {
                                //洗车技师
                                tvWorkType.setText("洗车技师");
                                ivWorkTypeArrow.setVisibility(View.INVISIBLE);
                                cateChoiceBean = new ChoiceBean("洗车技师", "6");
                            } else if (workerDetailInfoBean.getCate() == null || workerDetailInfoBean.getCate()==0) {
                                //0--没获取到信息   >0--其他技师
                                tvWorkType.setText("请选择");
                                ivWorkTypeArrow.setVisibility(View.VISIBLE);

                                llWorkType.setOnClickListener(v -> {
                                    NOW_STATE = "CATE";
                                    commonChoiceBeanList = new ArrayList<>();
                                    commonChoiceBeanList.addAll(cateChoiceBeanList);
                                    choiceNum();
                                    tvTip.setText("请选择技师类型");
                                });
                            } else {
                                tvWorkType.setText(cateChoiceBean.getName());
                                ivWorkTypeArrow.setVisibility(View.VISIBLE);

                                llWorkType.setOnClickListener(v -> {
                                    NOW_STATE = "CATE";
                                    commonChoiceBeanList = new ArrayList<>();
                                    commonChoiceBeanList.addAll(cateChoiceBeanList);
                                    choiceNum();
                                    tvTip.setText("请选择技师类型");
                                });
                            }
                        }


                        // Grades 1 to 3 get their label; other values leave the text untouched,
                        // and the lookup below then yields null.
                        if(workerDetailInfoBean.getGrade()==1){
                            tvWorkGrade.setText("初级技师");
                        } else if(workerDetailInfoBean.getGrade()==2){
                            tvWorkGrade.setText("中级技师");
                        } else if(workerDetailInfoBean.getGrade()==3){
                            tvWorkGrade.setText("高级技师");
                        }
                        // Fills the grade selection from the server so it need not be picked
                        // again; e.g. grade 3 yields 高级技师.
                        gradeChoiceBean=getChoiceBean(gradeChoiceBeanList, ""+workerDetailInfoBean.getGrade());

                    }

                    @Override
                    public void onFailure(Throwable e, String msg) {
                        // The error is logged and shown as a toast.
                        LogUtil.e("获取技师信息", e);
                        CustomToast.INSTANCE.showToast(CompleteUserInfoActivity.this, msg);
                        // Stores are still loaded so the store picker works, but nothing is
                        // preselected.
                        getStoreList(null);
                    }
                });
    }


    /**
     * Linear scan comparing values as strings; returns the first match, or null when none matches
     * or the list is empty.
     */
    private ChoiceBean getChoiceBean(List<ChoiceBean> choiceBeanList, String value){
        for(ChoiceBean choiceBean: choiceBeanList){
            if(choiceBean.getValue().equals(value)){
                return choiceBean;
            }
        }
        return null;
    }

    /**
     * 获取门店列表
     */
    private void getStoreList(Integer id) {
        // The token key here is "BDHX_TOKEN", the same one modifyWorkerInfo sends.
        Map<String, String> params = new HashMap<>();
        params.put("token", MyApplication.sp.getString("BDHX_TOKEN", ""));
        NetWorkManager.getAppNet().getStoreList(params)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new JavaObserver<StoreListBean>() {
                    @Override
                    public void onSuccess(StoreListBean storeListBean) {
                        List<SingleStoreBean> sharelists = storeListBean.getSharelists();
                        // A new list replaces the old one, so an already open popup keeps its own
                        // copy.
                        storeChoiceBeanList=new ArrayList<>();
                        for(SingleStoreBean singleStoreBean: sharelists){
                            // Store ids become string values, e.g. id 12 becomes "12", which is
                            // what "sharingmd_id" later carries.
                            storeChoiceBeanList.add(new ChoiceBean(singleStoreBean.getName(), ""+singleStoreBean.getId()));
                            // When the passed id matches a store, that store is preselected and
                            // shown, so check() does not stop on the store step.
                            if (id != null && id.equals(singleStoreBean.getId())) {
                                tvStoreName.setText(singleStoreBean.getName());
                                storeChoiceBean = new ChoiceBean(singleStoreBean.getName(), ""+singleStoreBean.getId());
                            }
                        }

                    }

                    @Override
                    public void onFailure(Throwable e, String msg) {
                        LoadProgressDialog.stopLoading();
                        LogUtil.e("接单", e);
                        CustomToast.INSTANCE.showToast(CompleteUserInfoActivity.this, msg);

                    }
                });
    }

    /**
     * 修改技师信息
     */
    private void modifyWorkerInfo(){
        // The loading dialog is closed in both callbacks.
        LoadProgressDialog.showLoading(this, "信息修改中..");
        Map<String, String> params=new HashMap<>();
        params.put("token", MyApplication.sp.getString("BDHX_TOKEN", ""));
        // check() guarantees these beans are non-null; the values are the strings from the choice
        // lists or the store ids.
        params.put("cate", cateChoiceBean.getValue());
        params.put("grade", gradeChoiceBean.getValue());
        params.put("image", nowImg);
        params.put("sharingmd_id", storeChoiceBean.getValue());
        params.put("technician_name", etUserName.getText().toString());

        NetWorkManager.getAppNet().modifyWorkerInfo(params)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new JavaObserver<String>() {
                    @Override
                    public void onSuccess(String s) {
                        LoadProgressDialog.stopLoading();
                        // Edit mode just returns to the previous screen. The first-time flow opens
                        // HomeActivity and sets result 200 before finishing, so a caller that
                        // started this screen for a result receives it.
                        if(CATE==-1){
                            finish();
                        } else {
                            Intent intent=new Intent(CompleteUserInfoActivity.this, HomeActivity.class);
                            startActivity(intent);
                            setResult(200);
                            finish();
                        }

                    }

                    @Override
                    public void onFailure(Throwable e, String msg) {
                        LoadProgressDialog.stopLoading();
                        LogUtil.e("信息修改中", e);
                        CustomToast.INSTANCE.showToast(CompleteUserInfoActivity.this, msg);

                    }
                });

    }

    /**
     * 上传图片
     */
    private void uploadImg(File file){
        // The file goes up as a multipart part named "file" with media type image/jpg, whatever
        // its real format.
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpg"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        NetWorkManager.getAppNet().uploadImg(part)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new JavaObserver<String>() {
                    @Override
                    public void onSuccess(String s) {
                        // Only a non-null response closes the loading dialog, replaces nowImg and
                        // becomes the avatar preview URI.
                        if(s!=null){
                            LoadProgressDialog.stopLoading();
                            LogUtil.i("上传成功:"+s);
                            nowImg=s;
                            ivStoreLogo.setImageURI(s);

                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String msg) {
                        // A failed upload leaves nowImg at its previous value.
                        LoadProgressDialog.stopLoading();
                        LogUtil.e("图片上传失败", e);
                        CustomToast.INSTANCE.showToast(CompleteUserInfoActivity.this, msg);

                    }
                });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A successful picker result opens the crop screen with the first path under "filePath"
        // and request code 18.
        if(requestCode==REQUEST_CODE_CHOOSE_LOGO && resultCode==RESULT_OK){
            mPaths1 = Matisse.obtainPathResult(data);
            // An empty path list means nothing was picked, so no crop screen opens.
            if (mPaths1.size() != 0) {
                Intent intent=new Intent(CompleteUserInfoActivity.this, CropImageActivity.class);
                intent.putExtra("filePath", mPaths1.get(0));
                startActivityForResult(intent, 18);
            }

        } else if(requestCode==18 && data!=null){
            // The crop branch checks only that data is present, not the result code, then passes
            // the cropped path on for compression and upload.
            String filePath=data.getStringExtra("filePath");
            Log.i("crop_path", filePath);
            lubanAndUpload(filePath, false);

        }
    }
}
