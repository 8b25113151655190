/*
 * Collects one work-history entry (company, start and end dates, job title and description) and
 * either returns it to the calling screen or saves it on the server, as the Intent extras choose.
 * The goStart overloads set isAdd plus addType, or modifyType with the entry's current values and
 * index. onCreate reads modifyType, attaches a character counter and fills the fields in for
 * edits. Dates come from the picker in selectDate, which writes both the visible text and the
 * startTime/endTime fields that checkInput requires. The save click then returns data with result
 * code 70001, or calls the add or update request and finishes once it succeeds.
 */
package com.torvivo.worker.expert.info;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvivo.worker.R;
import com.torvivo.worker.application.MyApplication;
import com.torvivo.worker.base.BaseActivity;
import com.torvivo.worker.base.dialog.LoadProgressDialog;
import com.torvivo.worker.network.NetWorkManager;
import com.torvivo.worker.network.response.JavaObserver;
import com.torvivo.worker.network.schedulers.SchedulerProvider;
import com.torvivo.worker.util.CustomToast;
import com.torvivo.worker.util.picker.XBTimePikerView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class AddWorkResumeActivity extends BaseActivity {

    /**
     * Request codes: 55566 for add launches and 55586 for both edit overloads, so the caller can
     * tell the flows apart in onActivityResult.
     */
    public static int REQUEST_RESUME_CODE = 55566;

    public static int REQUEST_RESUME_MODIFY_CODE = 55586;
    @BindView(R.id.companyNameEd)
    EditText companyNameEd;
    @BindView(R.id.startTimeTv)
    TextView startTimeTv;
    @BindView(R.id.endTimeTv)
    TextView endTimeTv;
    @BindView(R.id.workNameEd)
    EditText workNameEd;
    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;
    @BindView(R.id.rightBtn)
    TextView rightBtn;
    @BindView(R.id.textNumTv)
    TextView textNumTv;
    @BindView(R.id.descriptionEd)
    EditText descriptionEd;
    /**
     * A new picker replaces this one on every date tap.
     */
    private XBTimePikerView mTimePicker;
    /**
     * From the modifyType extra. 1 returns the edit locally, 2 updates it on the server, and 0,
     * used when the extra is absent, matches neither.
     */
    private int modifyType = 0;

    public static void goStart(Activity activity) {
        Intent intent = new Intent(activity, AddWorkResumeActivity.class);
        activity.startActivityForResult(intent, REQUEST_RESUME_CODE);
    }

    /**
     * addType 1 hands the entry back to the caller; addType 2 posts it through addContent.
     */
    public static void goStart(Activity activity,boolean isAdd,int addType) {
        Intent intent = new Intent(activity, AddWorkResumeActivity.class);
        intent.putExtra("isAdd",isAdd);
        intent.putExtra("addType",addType);
        activity.startActivityForResult(intent, REQUEST_RESUME_CODE);
    }

    /**
     * This overload edits an entry the caller keeps: modifyType 1, so save returns the edit with
     * its index.
     */
    public static void goStart(Activity activity,boolean isAdd,int index,String companyName,String workName,String description,String startTime,String endTime) {
        Intent intent = new Intent(activity, AddWorkResumeActivity.class);
        intent.putExtra("isAdd",isAdd);
        intent.putExtra("modifyType",1);
        intent.putExtra("companyName",companyName);
        intent.putExtra("index",index);
        intent.putExtra("description",description);
        intent.putExtra("startTime",startTime);
        intent.putExtra("endTime",endTime);
        intent.putExtra("workName",workName);
        activity.startActivityForResult(intent, REQUEST_RESUME_MODIFY_CODE);
    }

    /**
     * General edit launch; the overload above is this one with modifyType fixed at 1. index is
     * echoed back for modifyType 1 and sent as the record id for modifyType 2.
     */
    public static void goStart(Activity activity,boolean isAdd,int modifyType,int index,String companyName,String workName,String description,String startTime,String endTime) {
        Intent intent = new Intent(activity, AddWorkResumeActivity.class);
        intent.putExtra("isAdd",isAdd);
        intent.putExtra("modifyType",modifyType);
        intent.putExtra("companyName",companyName);
        intent.putExtra("index",index);
        intent.putExtra("description",description);
        intent.putExtra("startTime",startTime);
        intent.putExtra("endTime",endTime);
        intent.putExtra("workName",workName);
        activity.startActivityForResult(intent, REQUEST_RESUME_MODIFY_CODE);
    }

    /**
     * Formatted dates, either chosen in the picker or passed in for an edit. They stay null until
     * then, and checkInput treats null as missing.
     */
    private String startTime;
    private String endTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_work_resum);
        ButterKnife.bind(this);
        tvHeaderTitle.setText("工作信息");
        rightBtn.setVisibility(View.VISIBLE);
        rightBtn.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
        rightBtn.setText("保存");
        // Read once here because the save click branches on it.
        modifyType = getIntent().getIntExtra("modifyType",0);
        descriptionEd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the description length over a fixed 120, so 45 characters gives "45/120".
                // The value is only displayed; it is never validated.
                if (TextUtils.isEmpty(s)) {
                    textNumTv.setText("0/120");
                } else {
                    textNumTv.setText(String.format("%d/120", s.toString().length()));
                }
            }
        });
        // Called after the watcher is attached, so a description filled in for an edit updates the
        // counter too.
        initModifyView();
    }

    private void initModifyView() {
        // In edit mode, copies the caller's values into the views and also into startTime/endTime,
        // so checkInput passes without reopening the pickers. The text colour matches the one
        // selectDate sets after a pick.
        boolean isAdd = getIntent().getBooleanExtra("isAdd",true);
        if(!isAdd){
            companyNameEd.setText(getIntent().getStringExtra("companyName"));
            workNameEd.setText(getIntent().getStringExtra("workName"));
            descriptionEd.setText(getIntent().getStringExtra("description"));
            startTime = getIntent().getStringExtra("startTime");
            endTime = getIntent().getStringExtra("endTime");
            startTimeTv.setText(startTime);
            startTimeTv.setTextColor(ContextCompat.getColor(this,R.color.app_text_color_333));
            endTimeTv.setText(endTime);
            endTimeTv.setTextColor(ContextCompat.getColor(this,R.color.app_text_color_333));
        }
    }

    @OnClick({R.id.ll_back,R.id.rightBtn,R.id.endTimeTv,R.id.startTimeTv})
    void onClicks(View view){
        switch (view.getId()){
            case R.id.ll_back:
                finish();
                break;
            case R.id.rightBtn:
                // If validation fails, the screen stays open after checkInput's toast.
                if(!checkInput()){
                    return;
                }
                // isAdd defaults to true, so a launch with no extras behaves as a local add.
                boolean isAdd = getIntent().getBooleanExtra("isAdd",true);
                if(!isAdd){
                    if(modifyType==1){
                        // Returns the edit with the original index and result code 70001. The
                        // dates come from the fields, which always hold the same strings as the
                        // two time views.
                        Intent intent = new Intent();
                        intent.putExtra("companyName",companyNameEd.getText().toString());
                        intent.putExtra("description",descriptionEd.getText().toString());
                        intent.putExtra("startTime",startTime);
                        intent.putExtra("endTime",endTime);
                        intent.putExtra("workName",workNameEd.getText().toString());
                        intent.putExtra("index",getIntent().getIntExtra("index",0));
                        setResult(70001,intent);
                        finish();
                    }else if(modifyType==2){
                        // Server update. index becomes the record id as text, type "2" and types
                        // "4" are fixed values shared with the add request, and companyTime joins
                        // the two displayed dates with a hyphen.
                        Map map = new HashMap<String,String>();
                        map.put("technicianId",MyApplication.sp.getString("USER_ID",""));
                        map.put("id",""+getIntent().getIntExtra("index",0));
                        map.put("type","2");
                        map.put("types","4");
                        map.put("companyName",companyNameEd.getText().toString());
                        map.put("companyTime",startTimeTv.getText()+"-"+endTimeTv.getText());
                        map.put("jobName",workNameEd.getText().toString());
                        map.put("jobText",descriptionEd.getText().toString());
                        // The dialog is stopped in both callbacks; on failure the screen stays
                        // open and shows the server's message.
                        LoadProgressDialog.showLoading(this,"");
                        NetWorkManager.getAppNet().updateExpertExtraInfo(map)
                                .compose(SchedulerProvider.getInstance().applySchedulers())
                                .subscribe(new JavaObserver<String>() {
                                    @Override
                                    public void onSuccess(String userResult) {
                                        LoadProgressDialog.stopLoading();
                                        finish();
                                    }

                                    @Override
                                    public void onFailure(Throwable e, String errorMsg) {
                                        LoadProgressDialog.stopLoading();
                                        CustomToast.INSTANCE.showToast(AddWorkResumeActivity.this,errorMsg);
                                    }
                                });
                    }
                }else{
                    // addType defaults to 1, so an add launch without it returns the entry
                    // locally.
                    int addType = getIntent().getIntExtra("addType",1);
                    if(addType == 1){
                        Intent intent = new Intent();
                        intent.putExtra("companyName",companyNameEd.getText().toString());
                        intent.putExtra("description",descriptionEd.getText().toString());
                        intent.putExtra("startTime",startTime);
                        intent.putExtra("endTime",endTime);
                        intent.putExtra("workName",workNameEd.getText().toString());
                        setResult(70001,intent);
                        finish();
                    }else if(addType==2){
                        // Same payload as the edit request, without an id; posted through
                        // addContent.
                        Map map = new HashMap<String,String>();
                        map.put("technicianId",MyApplication.sp.getString("USER_ID",""));
                        map.put("type","2");
                        map.put("types","4");
                        map.put("companyName",companyNameEd.getText().toString());
                        map.put("companyTime",startTimeTv.getText()+"-"+endTimeTv.getText());
                        map.put("jobName",workNameEd.getText().toString());
                        map.put("jobText",descriptionEd.getText().toString());
                        addContent(map);
                    }
                }
                break;
            case R.id.startTimeTv:
                // timeType 1 targets the start date and 2 the end date; selectDate writes the
                // chosen date into the matching view and field.
                hideSoftInput(startTimeTv);
                selectDate(1);
                break;
            case R.id.endTimeTv:
                hideSoftInput(endTimeTv);
                selectDate(2);
                break;
        }
    }

    /**
     * Finishes on success without setResult, so the caller's onActivityResult sees RESULT_CANCELED
     * and no data. On failure the dialog closes and the message is shown as a toast.
     */
    private void addContent(Map<String, String> map) {
        LoadProgressDialog.showLoading(this,"");
        NetWorkManager.getAppNet().addExpertExtraInfo(map)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new JavaObserver<String>() {
                    @Override
                    public void onSuccess(String userResult) {
                        LoadProgressDialog.stopLoading();
                        finish();
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        LoadProgressDialog.stopLoading();
                        CustomToast.INSTANCE.showToast(AddWorkResumeActivity.this,errorMsg);
                    }
                });
    }

    /**
     * Checks the inputs in on-screen order and stops at the first gap, so a single toast names the
     * first missing item. Dates are tested through the startTime/endTime fields, not the views'
     * text.
     */
    private boolean checkInput() {
        if (TextUtils.isEmpty(companyNameEd.getText())) {
            CustomToast.INSTANCE.showToast(this, "请输入公司名称");
            return false;
        }
        if(startTime==null||endTime==null){
            CustomToast.INSTANCE.showToast(this, "请输入起止时间");
            return false;
        }
        if (TextUtils.isEmpty(workNameEd.getText())) {
            CustomToast.INSTANCE.showToast(this, "请输入职位名称");
            return false;
        }
        if (TextUtils.isEmpty(descriptionEd.getText())) {
            CustomToast.INSTANCE.showToast(this, "请输入职位描述");
            return false;
        }
        return true;
    }

    private void selectDate(int timeType) {
        mTimePicker = new XBTimePikerView(AddWorkResumeActivity.this, (date, v) -> {
            // Formats the date as a four-digit year and two-digit month and day, each followed by
            // its Chinese unit character. The same string goes to the view and the field, so the
            // two never differ.
            SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA);
            if (timeType == 1) {
                startTimeTv.setText(yearFormat.format(date));
                startTimeTv.setTextColor(ContextCompat.getColor(this,R.color.app_text_color_333));
                startTime = yearFormat.format(date);
            } else if (timeType == 2) {
                endTimeTv.setText(yearFormat.format(date));
                endTimeTv.setTextColor(ContextCompat.getColor(this, R.color.app_text_color_333));
                endTime = yearFormat.format(date);
            }
        }, "请选择获取时间");
        // Each time the picker opens, it is given a Calendar for the current moment.
        Calendar calendar = Calendar.getInstance();
        mTimePicker.getTimePickerView(calendar).show();
    }
}
