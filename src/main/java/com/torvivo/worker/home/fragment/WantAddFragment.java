/*
 * Builds and submits a repair request from a form: a chosen car, work items with quantities, a
 * year-month, a yes/no choice, plate text, up to nine photos and a description. Every edit calls
 * check(), which sets IS_CAN_SEND and switches the summary views and send colour, and item changes
 * also call calAmount() to keep totalAmount current. Sending runs a chain of calls: each photo is
 * compressed and uploaded in turn (lubanAndUpload, then uploadImg), then changeShareListToID turns
 * the item list into sharelistId, then uploadNeeds posts the form, opens the pay screen and calls
 * reset(). The photo list keeps an "ADD" marker as its last cell for the add button, and any
 * failed step stops the loading dialog and restores that marker through showPhoto with an empty
 * list.
 */
package com.torvivo.worker.home.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.torvivo.worker.R;
import com.torvivo.worker.application.MyApplication;
import com.torvivo.worker.base.LazyFragment;
import com.torvivo.worker.base.dialog.LoadProgressDialog;
import com.torvivo.worker.base.interfaces.InterfaceCenter;
import com.torvivo.worker.home.activity.ChoiceCarCategoryActivity;
import com.torvivo.worker.home.activity.ChoiceProjectActivity;
import com.torvivo.worker.home.adapter.ChoicedProjectAdapter;
import com.torvivo.worker.home.adapter.PhotoChoiceAdapter;
import com.torvivo.worker.home.bean.ChoicedProjectItemBean;
import com.torvivo.worker.home.bean.upload.NeedsResultBean;
import com.torvivo.worker.home.bean.upload.ProjectUploadBean;
import com.torvivo.worker.network.NetWorkManager;
import com.torvivo.worker.network.log.LogUtil;
import com.torvivo.worker.network.response.BaseObserver;
import com.torvivo.worker.network.response.JavaObserver;
import com.torvivo.worker.network.schedulers.SchedulerProvider;
import com.torvivo.worker.order.activity.OrderPayActivity;
import com.torvivo.worker.util.AppUtils;
import com.torvivo.worker.util.CustomToast;
import com.torvivo.worker.util.MyGlideEngine;
import com.torvivo.worker.util.SpaceItemDecoration;
import com.torvivo.worker.util.picker.MyTimePikerView;
import com.yanzhenjie.permission.AndPermission;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class WantAddFragment extends LazyFragment implements InterfaceCenter.PhotoChoiceListener, InterfaceCenter.PhotoViewListenter {


    private View view;
    private Context mContext;
    /**
     * Request code for the Matisse picker, matched with Activity.RESULT_OK in onActivityResult.
     */
    private static final int REQUEST_CODE_CHOOSE = 23;
    /**
     * Used both as the request code and as the result code that the car screen must return,
     * because onActivityResult compares the two against 200.
     */
    private static final int REQUEST_CODE = 200; // 请求码
    /**
     * Like REQUEST_CODE, this value must also come back as the result code from the project
     * screen.
     */
    private static final int REQUEST_CODE_PROJECT = 300; // 请求码
    /**
     * Local photo paths in pick order, plus the "ADD" marker at the end whenever fewer than nine
     * photos are held.
     */
    private List<String> nativePhotoBeanList;
    /**
     * Strings returned by the upload call, in the same order as nativePhotoBeanList. It is rebuilt
     * on each send and joined by getImageString.
     */
    private List<String> netPhotoBeanList;
    private MyTimePikerView mTimePicker;
    /**
     * Passed to Matisse's CaptureStrategy as the file provider authority for photos taken with the
     * camera.
     */
    private static final String AUTHORITY = "com.torvivo.worker.PhotoPicker";
    private ChoicedProjectAdapter choicedProjectAdapter;
    /**
     * Replaced, not refilled, when the project screen returns, so the adapter has to be handed the
     * new list each time.
     */
    private List<ChoicedProjectItemBean> choicedProjectItemBeanList;
    /**
     * Formats the picked date for tvChoiceYear, and also parses that label back to preset the
     * picker, so both uses need the same pattern.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月");
    private PhotoChoiceAdapter photoChoiceAdapter;
    private String startTime;
    /**
     * Two-decimal format used for the shown total, the posted z_money and the pay amount.
     */
    DecimalFormat df2 = new DecimalFormat("0.00");
    /**
     * Sum of price times quantity over the chosen items, recomputed from zero by calAmount.
     */
    private BigDecimal totalAmount = BigDecimal.ZERO;
    /**
     * carId and brandId come from the car screen result and default to 0 when the extra is
     * missing.
     */
    private Integer carId;
    private Integer brandId;
    /**
     * Id string returned by changeShareListToID and read by uploadNeeds.
     */
    private String sharelistId;
    /**
     * Set only by check(), and read by the send button to decide between starting the upload chain
     * and showing a toast.
     */
    private Boolean IS_CAN_SEND = false;
    /**
     * Number of photos uploaded so far in the current send, which is also the index of the next
     * photo to upload.
     */
    private Integer uploadCount;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for the views, the network callbacks and the dialogs used after the fragment is
        // attached.
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.home_want_add_fragment, container, false);
        // The bound views must exist before init() touches them. The Unbinder is released in
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        init();
        return view;
    }

    /**
     * Sets up the initial form state and registers every listener that can change whether the form
     * is complete.
     */
    private void init() {
        tvHeaderTitle.setText("发布需求");
        tvChoiceCar.setText("请选择");
        llCarInfo.setVisibility(View.GONE);
        // The year is required, so each pick writes the formatted month to the label and runs
        // check() again.
        mTimePicker = new MyTimePikerView(mContext, (date, v) -> {
            startTime = sdf.format(date);
            tvChoiceYear.setText(startTime);
            check();
        });
        photoRecycleView.setNestedScrollingEnabled(false);
        // Four-column grid. Its last cell is the add button while the marker is present.
        photoRecycleView.setLayoutManager(new GridLayoutManager(mContext, 4));
        photoRecycleView.addItemDecoration(new SpaceItemDecoration(0, 10));
        nativePhotoBeanList = new ArrayList<>();
        // Starts with only the marker, so the grid first shows just the add cell.
        nativePhotoBeanList.add("ADD");
        photoChoiceAdapter = new PhotoChoiceAdapter(R.layout.grid_img_item, nativePhotoBeanList, mContext);
        photoRecycleView.setAdapter(photoChoiceAdapter);
        photoChoiceAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.iv_photo) {
                // Only a tap on the last cell opens the picker. Taps on earlier photo cells do
                // nothing here.
                if (position == nativePhotoBeanList.size() - 1) {
                    // Slots left = 9 - (size - 1) with the marker counted in size. For example, 3
                    // photos plus the marker gives size 4, so 6 more can be picked. Without the
                    // marker all nine are taken and the last cell is a photo.
                    int maxCount = isExistAdd() == -1 ? 0 : 10 - nativePhotoBeanList.size();
                    if (maxCount == 0) {
                        CustomToast.INSTANCE.showToast(mContext, "最多选择九张图");
                        return;
                    }
                    MatisseChoicePhoto(maxCount);
                }
            } else if (view.getId() == R.id.iv_photo_del) {
                // Deleting from a full list of nine (no marker) leaves eight photos, so the tip
                // shows the raw size and the marker goes back at the end. Otherwise the marker is
                // already there and is left out of the count.
                nativePhotoBeanList.remove(position);
                if (isExistAdd() == -1) {
                    tvPhotoTip.setText("上传照片(" + nativePhotoBeanList.size() + "/9)");
                    nativePhotoBeanList.add("ADD");
                } else
                    tvPhotoTip.setText("上传照片(" + (nativePhotoBeanList.size() - 1) + "/9)");
                photoChoiceAdapter.notifyDataSetChanged();
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvChoiceProjectItem.setLayoutManager(linearLayoutManager);
        choicedProjectItemBeanList = new ArrayList<>();
        choicedProjectAdapter = new ChoicedProjectAdapter(R.layout.choiced_project_item, choicedProjectItemBeanList, mContext);
        rvChoiceProjectItem.setAdapter(choicedProjectAdapter);
        // Item rows can only change quantities or drop out. New items come only from the project
        // screen.
        choicedProjectAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.iv_add) {
                int count = choicedProjectItemBeanList.get(position).getProjectNum();
                choicedProjectItemBeanList.get(position).setProjectNum(count + 1);
                choicedProjectAdapter.notifyDataSetChanged();
                calAmount();
                check();
            } else if (view.getId() == R.id.iv_sub) {
                int count = choicedProjectItemBeanList.get(position).getProjectNum();
                // A quantity never drops below 1: subtracting from 1 removes the row instead, and
                // the label falls back to "请选择" when no rows are left.
                if (count == 1){
                    choicedProjectItemBeanList.remove(position);
                }else
                    choicedProjectItemBeanList.get(position).setProjectNum(count - 1);
                choicedProjectAdapter.notifyDataSetChanged();
                if (choicedProjectItemBeanList.size()==0){
                    tvChoiceProject.setText("请选择");
                }else
                    tvChoiceProject.setText("已选择(" + choicedProjectItemBeanList.size() + ")");
                // The total and send state must follow every quantity change.
                calAmount();
                check();
            }
        });
        // The yes box starts checked, so the form begins with one of the two options chosen.
        cbYes.setChecked(true);
        // The two boxes act as a pair: checking one unchecks the other. check() runs only when a
        // box becomes checked.
        cbYes.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked){
                cbNo.setChecked(false);
                check();
            }
        });
        cbNo.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked){
                cbYes.setChecked(false);
                check();
            }
        });
        // The plate field is required, so every text change runs check() again. The same path runs
        // when reset() clears it.
        tvCarNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                check();
            }

            @Override
            public void afterTextChanged(Editable s) { }
        });
    }

    @Override
    public void lazyLoad() {
    }

    /**
     * Returns the index of the first "ADD" marker, or -1 when the list holds nine photos and no
     * add cell.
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
     * Needed after choicedProjectItemBeanList is replaced, because the adapter would otherwise
     * keep showing the old list object.
     */
    private void showChoicedRecycleView() {
        choicedProjectAdapter.setNewData(choicedProjectItemBeanList);
    }


    @Override
    public void PhotoChoice() {

    }

    @Override
    public void PhotoRemove(int position) {

    }

    @Override
    public void PhotoView(String[] photoStr, int position) {

    }


    /**
     * Appends new paths behind the existing photos and moves the marker to the end. It also
     * restores the marker after a failed send, when it is called with an empty list.
     */
    public void showPhoto(List<String> data) {
        if (nativePhotoBeanList != null) {
            int existPosition = isExistAdd();
            if (existPosition != -1) {
                // The marker is removed first so new photos never land after it.
                nativePhotoBeanList.remove(existPosition);
            }
            nativePhotoBeanList.addAll(data);
        } else {
            nativePhotoBeanList = new ArrayList<>();
            nativePhotoBeanList.addAll(data);
        }
        // Here the size counts only real photos, so the marker is added only while fewer than nine
        // are held. For example, 3 photos plus 6 picked gives 9, so no marker is added and the tip
        // reads 9/9.
        if (nativePhotoBeanList.size() < 9)
            nativePhotoBeanList.add("ADD");
        if (photoChoiceAdapter == null) {
            photoChoiceAdapter = new PhotoChoiceAdapter(R.layout.grid_img_item, nativePhotoBeanList, mContext);
            photoChoiceAdapter.setNewData(nativePhotoBeanList);
        } else {
            photoChoiceAdapter.setNewData(nativePhotoBeanList);
        }
        // The tip counts real photos only: the whole size when there is no marker, otherwise the
        // size minus one.
        if (isExistAdd() == -1) {
            tvPhotoTip.setText("上传照片(" + nativePhotoBeanList.size() + "/9)");
        } else
            tvPhotoTip.setText("上传照片(" + (nativePhotoBeanList.size() - 1) + "/9)");
    }

    /**
     * Asks for storage and camera permissions, continues at once when a rationale is due, and on
     * grant opens the image-only picker limited to maxSelectable photos.
     */
    public void MatisseChoicePhoto(int maxSelectable) {
        // Matisse is started from this fragment, so the picked photos arrive in its onActivityResult.
        AndPermission.with(mContext)
                .permission("android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE")
                .rationale((context, data, executor) ->
                        executor.execute())
                .onGranted(permissions -> Matisse.from(this)
                        .choose(MimeType.ofImage(), false)
                        .countable(true)
                        .capture(true)
                        .captureStrategy(
                                new CaptureStrategy(true, AUTHORITY))//存储到哪里
                        .maxSelectable(maxSelectable)
                        .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.dp_120))
                        .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                        .thumbnailScale(0.85f)
                        .imageEngine(new MyGlideEngine())
                        .forResult(REQUEST_CODE_CHOOSE))
                .onDenied(permissions -> {
                    // A toast appears only when a permission is permanently denied. A denial that
                    // can still be asked again just ends without a message.
                    if (AndPermission.hasAlwaysDeniedPermission(mContext, "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE")) {
                        CustomToast.INSTANCE.showToast(mContext, "请同意访问相册权限");
                    }
                })
                .start();
    }

    /**
     * Returns the form to its starting state after a successful post.
     */
    private void reset() {
        // The car label is reset before the plate is cleared, because clearing the plate fires the
        // watcher and check(), which then sees "请选择" and clears IS_CAN_SEND.
        tvChoiceCar.setText("请选择");
        tvCarNum.setText("");
        tvChoiceProject.setText("请选择");
        // A new list holding only the marker, given to the existing adapter.
        nativePhotoBeanList = new ArrayList<>();
        nativePhotoBeanList.add("ADD");
        photoChoiceAdapter.setNewData(nativePhotoBeanList);
        llCarInfo.setVisibility(View.GONE);
        tvTotalTip.setVisibility(View.VISIBLE);
        llTotalAmount.setVisibility(View.GONE);
        // The same colour check() uses for the disabled send button.
        tvSend.setBackgroundColor(Color.parseColor("#F1BB98"));
        tvDesc.setText("");
        cbYes.setChecked(true);
        tvChoiceYear.setText("请选择");
        // A new list object, so showChoicedRecycleView must follow to point the adapter at it.
        choicedProjectItemBeanList = new ArrayList<>();
        showChoicedRecycleView();
        // A literal 0/9, matching the list that now holds only the marker.
        tvPhotoTip.setText("上传照片(0/9)");
    }

    /**
     * Checks in order that a car is chosen, one box is checked, the plate is not empty, at least
     * one item is chosen and a month is picked. The first failure shows the tip, hides the total
     * and dims the send button.
     */
    private void check() {
        IS_CAN_SEND = false;
        // A chosen car is detected by the label text, which onActivityResult sets to "重新选择" only
        // after a car result with data.
        if (!tvChoiceCar.getText().toString().equals("重新选择")) {
            tvTotalTip.setVisibility(View.VISIBLE);
            llTotalAmount.setVisibility(View.GONE);
            tvSend.setBackgroundColor(Color.parseColor("#F1BB98"));
            return;
        }
        if (!cbYes.isChecked() && !cbNo.isChecked()) {
            tvTotalTip.setVisibility(View.VISIBLE);
            llTotalAmount.setVisibility(View.GONE);
            tvSend.setBackgroundColor(Color.parseColor("#F1BB98"));
            return;
        }
        if (TextUtils.isEmpty(tvCarNum.getText().toString())) {
            tvTotalTip.setVisibility(View.VISIBLE);
            llTotalAmount.setVisibility(View.GONE);
            tvSend.setBackgroundColor(Color.parseColor("#F1BB98"));
            return;
        }
        if (choicedProjectItemBeanList.isEmpty()) {
            tvTotalTip.setVisibility(View.VISIBLE);
            llTotalAmount.setVisibility(View.GONE);
            tvSend.setBackgroundColor(Color.parseColor("#F1BB98"));
            return;
        }
        if ("请选择".equals(tvChoiceYear.getText().toString())) {
            tvTotalTip.setVisibility(View.VISIBLE);
            llTotalAmount.setVisibility(View.GONE);
            tvSend.setBackgroundColor(Color.parseColor("#F1BB98"));
            return;
        }
        // All fields are present: show the total, use the darker send colour and allow sending.
        tvTotalTip.setVisibility(View.GONE);
        llTotalAmount.setVisibility(View.VISIBLE);
        tvSend.setBackgroundColor(Color.parseColor("#E37731"));
        IS_CAN_SEND = true;

    }

    /**
     * Example: items priced 50.00 with quantity 2 and 30.5 with quantity 1 give 100.00 + 30.5 =
     * 130.50, shown as "130.50".
     */
    private void calAmount() {
        totalAmount = BigDecimal.ZERO;
        for (ChoicedProjectItemBean choicedProjectItemBean : choicedProjectItemBeanList) {
            totalAmount = totalAmount.add(choicedProjectItemBean.getProjectPrice().multiply(new BigDecimal(choicedProjectItemBean.getProjectNum())));
        }
        tvTotalAmount.setText(df2.format(totalAmount));
    }

    @OnClick({R.id.ll_choice_car, R.id.tv_choice_project_layout, R.id.tv_choice_year, R.id.tv_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_choice_car:
                Intent choiceCarIntent = new Intent(mContext, ChoiceCarCategoryActivity.class);
                startActivityForResult(choiceCarIntent, REQUEST_CODE);
                break;
            case R.id.tv_choice_project_layout:
                Intent choiceProjectIntent = new Intent(mContext, ChoiceProjectActivity.class);
                startActivityForResult(choiceProjectIntent, REQUEST_CODE_PROJECT);
                break;
            // Presets the picker to the current label by parsing it with sdf. While the label
            // still reads "请选择", or if parsing fails, the picker opens at the current date.
            case R.id.tv_choice_year:
                AppUtils.hideKeyboard(tvChoiceYear);
                Calendar calendar = Calendar.getInstance();
                String timeStr = tvChoiceYear.getText().toString();
                if (!TextUtils.isEmpty(timeStr) && !timeStr.equals("请选择")) {
                    try {
                        calendar.setTime(sdf.parse(timeStr));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                mTimePicker.getTimePickerView(calendar).show();
                break;
            case R.id.tv_send:
                if (IS_CAN_SEND) {
                    // The marker is dropped before uploading, so indexes and the count compared in
                    // uploadImg refer to real photos only. A failed step puts it back through
                    // showPhoto.
                    nativePhotoBeanList.remove("ADD");
                    if (!nativePhotoBeanList.isEmpty()) {
                        netPhotoBeanList = new ArrayList<>();
                        uploadCount = 0;
                        LoadProgressDialog.showLoading(mContext, "需求发布中...");
                        // Starts the chain with the first photo. uploadImg then moves on through
                        // the list one photo at a time.
                        lubanAndUpload(nativePhotoBeanList.get(0));
                    } else {
                        LoadProgressDialog.showLoading(mContext, "需求发布中...");
                        // With no photos, the chain skips straight to the id conversion.
                        changeShareListToID(getProjectString());
                    }
                } else {
                    CustomToast.INSTANCE.showToast(mContext, "请完善信息");
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A car result needs result code 200 rather than RESULT_OK. The info row is shown even
        // when no data comes back.
        if (REQUEST_CODE == requestCode && REQUEST_CODE == resultCode) {
            llCarInfo.setVisibility(View.VISIBLE);
            if (data != null) {
                tvCarPrice.setText(data.getStringExtra("carPrice"));
                tvCarBrand.setText(data.getStringExtra("carBrand"));
                tvCarSpecs.setText(data.getStringExtra("carSpecs"));
                carId = data.getIntExtra("carId", 0);
                brandId = data.getIntExtra("brandId", 0);
                // This label text is what check() tests to decide that a car has been chosen.
                tvChoiceCar.setText("重新选择");
                check();
            }
        } else if (REQUEST_CODE_PROJECT == requestCode && REQUEST_CODE_PROJECT == resultCode) {
            if (data != null) {
                // The list is rebuilt from the returned JSON array and then handed to the adapter,
                // labels and total.
                choicedProjectItemBeanList = JSON.parseArray(data.getStringExtra("projectItem"), ChoicedProjectItemBean.class);
                showChoicedRecycleView();
                tvChoiceProject.setText("已选择(" + choicedProjectItemBeanList.size() + ")");
                calAmount();
                check();
            }
        } else if (REQUEST_CODE_CHOOSE == requestCode && Activity.RESULT_OK == resultCode) {
            // Photos are accepted only on RESULT_OK, so cancelling the picker leaves the grid
            // unchanged.
            showPhoto(Matisse.obtainPathResult(data));
        }
    }

    /**
     * Serialises one entry per chosen item, holding its id and quantity, into a JSON array string
     * for changeShareListToID.
     */
    public String getProjectString() {
        List<ProjectUploadBean> projectUploadList = new ArrayList<>();
        for (ChoicedProjectItemBean choicedProjectItemBean : choicedProjectItemBeanList) {
            ProjectUploadBean projectUpload = new ProjectUploadBean();
            projectUpload.setSharelist_id(choicedProjectItemBean.getId());
            projectUpload.setSharelist_num(choicedProjectItemBean.getProjectNum());
            projectUploadList.add(projectUpload);
        }
        return JSON.toJSONString(projectUploadList);
    }

    /**
     * Joins the uploaded strings with commas, for example ["a","b"] becomes "a,b". An empty local
     * list returns "" before netPhotoBeanList is read.
     */
    public String getImageString() {
        if (nativePhotoBeanList.isEmpty()) {
            return "";
        }
        StringBuilder picturesBuilder = new StringBuilder();
        for (String str : netPhotoBeanList) {
            picturesBuilder.append(str);
            picturesBuilder.append(",");
        }
        // Removes the trailing comma. This is reached only when photos were sent, so at least one
        // string has been appended.
        picturesBuilder.deleteCharAt(picturesBuilder.length() - 1);
        return picturesBuilder.toString();
    }


    /**
     * Compresses one photo into the app picture folder. Files under 100 KB are left as they are,
     * and empty paths and GIFs are filtered out. The result goes to uploadImg.
     */
    private void lubanAndUpload(String filePath) {
        LogUtil.i("图片地址：" + filePath);
        Luban.with(mContext).
                load(filePath)
                .ignoreBy(100)
                .setTargetDir(MyApplication.PICTURE_DIR)
                .filter(path -> !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif")))
                .setCompressListener(new OnCompressListener() {
                    public void onStart() {
                    }

                    public void onSuccess(File file) {
                        LogUtil.i("压缩后图片地址：" + file.getAbsolutePath());
                        uploadImg(file);
                    }

                    // If compression fails, the original file is uploaded instead, so one bad
                    // compression does not stop the chain.
                    public void onError(Throwable e) {
                        File file = new File(filePath);
                        uploadImg(file);
                    }
                }).launch();
    }

    /**
     * Uploads one file as multipart field "file", records the returned string, then starts the
     * next photo or the next step.
     */
    private void uploadImg(File file) {
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpg"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        NetWorkManager.getAppNet().uploadImg(body)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new JavaObserver<String>() {
                    @Override
                    public void onSuccess(String str) {
                        if (str != null) {
                            LogUtil.i("上传成功:" + str);
                            netPhotoBeanList.add(str);
                            // Example with 3 photos: after the first success uploadCount is 1, so
                            // index 1 is compressed next. After the third it equals the size of 3,
                            // so the item ids are converted.
                            uploadCount += 1;
                            if (uploadCount.equals(nativePhotoBeanList.size())) {
                                changeShareListToID(getProjectString());
                            } else {
                                lubanAndUpload(nativePhotoBeanList.get(uploadCount));
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String msg) {
                        // On failure the dialog is closed and the marker restored, leaving the
                        // form ready to send again. netPhotoBeanList and uploadCount are reset on
                        // the next send.
                        LoadProgressDialog.stopLoading();
                        showPhoto(new ArrayList<>());
                        LogUtil.e("图片上传失败", e);
                        CustomToast.INSTANCE.showToast(mContext, msg);
                    }
                });
    }

    /**
     * Posts the item JSON as "idList", keeps the returned id string in sharelistId, and only then
     * posts the request itself.
     */
    private void changeShareListToID(String projectStr) {
        Map<String, String> data = new HashMap<>();
        data.put("idList", projectStr);
        NetWorkManager.getAppNet().changeShareListToID(data)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new JavaObserver<String>() {
                    @Override
                    public void onSuccess(String data) {
                        sharelistId = data;
                        uploadNeeds();
                    }

                    @Override
                    public void onFailure(Throwable e, String msg) {
                        // On failure the loading dialog closes and the photo grid gets its add
                        // cell back, as in uploadImg.
                        LoadProgressDialog.stopLoading();
                        showPhoto(new ArrayList<>());
                        LogUtil.e("工时项目换取被选取工时项目的id集合失败", e);
                        CustomToast.INSTANCE.showToast(mContext, msg);
                    }
                });
    }

    /**
     * Collects the form values and the stored token into the request map and posts it.
     */
    private void uploadNeeds() {
        Map<String, String> data = new HashMap<>();
        data.put("token", MyApplication.sp.getString("BDHX_TOKEN", ""));
        data.put("car_id", carId + "");
        data.put("brandId", brandId + "");
        data.put("cnx", tvChoiceYear.getText().toString());
        // zdd is "0" when the yes box is checked, and "1" otherwise.
        if (cbYes.isChecked()) {
            data.put("zdd", "0");
        } else
            data.put("zdd", "1");
        data.put("cph", tvCarNum.getText().toString());
        data.put("name", brandId + "");
        data.put("sharelist_id", sharelistId);
        // Needs netPhotoBeanList to be complete, which the chain guarantees by calling this step
        // only after the last upload.
        data.put("image", getImageString());
        data.put("problem", tvDesc.getText().toString());
        // Uses the totalAmount from the last calAmount, formatted to two decimals.
        data.put("z_money", df2.format(totalAmount));
        NetWorkManager.getAppNet().uploadNeeds(data)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new BaseObserver<NeedsResultBean>() {
                    @Override
                    public void onSuccess(NeedsResultBean result) {
                        LogUtil.i("发布成功：" + JSON.toJSONString(result));
                        LoadProgressDialog.stopLoading();
                        // On success the pay screen opens with the returned order id and amount,
                        // then the form is cleared for a new request.
                        Intent payIntent = new Intent(mContext, OrderPayActivity.class);
                        payIntent.putExtra("orderId", result.getId());
                        payIntent.putExtra("payMoney", df2.format(result.getZ_money()));
                        startActivity(payIntent);
                        reset();
                    }

                    @Override
                    public void onFailure(Throwable e, String msg) {
                        LoadProgressDialog.stopLoading();
                        showPhoto(new ArrayList<>());
                        LogUtil.e("发布需求失败", e);
                        CustomToast.INSTANCE.showToast(mContext, msg);
                    }
                });
    }

    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;
    @BindView(R.id.tv_choice_car)
    TextView tvChoiceCar;
    @BindView(R.id.ll_choice_car)
    LinearLayout llChoiceCar;
    @BindView(R.id.tv_car_price)
    TextView tvCarPrice;
    @BindView(R.id.tv_car_brand)
    TextView tvCarBrand;
    @BindView(R.id.tv_car_specs)
    TextView tvCarSpecs;
    @BindView(R.id.ll_car_info)
    LinearLayout llCarInfo;
    @BindView(R.id.tv_car_num)
    EditText tvCarNum;
    @BindView(R.id.tv_choice_project)
    TextView tvChoiceProject;
    @BindView(R.id.tv_choice_project_layout)
    LinearLayout tvChoiceProjectLayout;
    @BindView(R.id.rv_choice_project_item)
    RecyclerView rvChoiceProjectItem;
    @BindView(R.id.tv_photo_tip)
    TextView tvPhotoTip;
    @BindView(R.id.photo_recycler_view)
    RecyclerView photoRecycleView;
    @BindView(R.id.cb_yes)
    CheckBox cbYes;
    @BindView(R.id.cb_no)
    CheckBox cbNo;
    @BindView(R.id.tv_desc)
    EditText tvDesc;
    @BindView(R.id.tv_choice_year)
    TextView tvChoiceYear;
    @BindView(R.id.tv_total_tip)
    TextView tvTotalTip;
    @BindView(R.id.tv_total_amount)
    TextView tvTotalAmount;
    @BindView(R.id.ll_total_amount)
    LinearLayout llTotalAmount;
    @BindView(R.id.tv_send)
    TextView tvSend;
    /**
     * Set in onCreateView, and released in onDestroyView once the views are gone.
     */
    Unbinder unbinder;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the bound view references when the fragment's view is destroyed.
        unbinder.unbind();
    }

}
