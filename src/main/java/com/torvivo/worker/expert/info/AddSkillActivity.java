/*
 * Lets the user enter a skill name and description, then either hands them back to the calling
 * screen or sends them to the server, depending on the extras it was started with. The static
 * goStart overloads put isAdd, addType or modifyType, name, description and index into the
 * launching Intent. onCreate reads modifyType, wires a live character counter and fills the fields
 * in for edits. save checks both fields and picks one of four outcomes. Local outcomes return the
 * text with result code 70001, while remote ones call add or update on the network client and
 * close the screen only after success.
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

import java.util.HashMap;
import java.util.Map;

public class AddSkillActivity extends BaseActivity {
    /**
     * Request code for the two add launches. The edit launch uses REQUEST_MODIFY_CODE (5554)
     * instead, so a caller can tell the flows apart in onActivityResult.
     */
    public static int REQUEST_SKILL_CODE = 5555;
    public static int REQUEST_MODIFY_CODE = 5554;
    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;
    @BindView(R.id.rightBtn)
    TextView rightBtn;
    @BindView(R.id.numLeftTv)
    TextView numLeftTv;
    @BindView(R.id.titleTv)
    EditText titleTv;
    @BindView(R.id.skillDescriptionEd)
    EditText skillDescriptionEd;
    /**
     * Copied from the modifyType extra in onCreate. 1 returns the edit to the caller, 2 updates it
     * on the server, and 0, the default when the extra is absent, matches neither branch in save.
     */
    private int modifyType = 0;

    /**
     * Starts the screen with no extras, so save sees isAdd default to true and addType default to
     * 1, and returns the entered text to the caller.
     */
    public static void goStart(Activity activity) {
        Intent intent = new Intent(activity, AddSkillActivity.class);
        activity.startActivityForResult(intent, REQUEST_SKILL_CODE);
    }

    /**
     * addType 1 returns the entered skill to the caller; addType 2 posts it to the server through
     * addContent.
     */
    public static void goStart(Activity activity,boolean isAdd,int addType) {
        Intent intent = new Intent(activity, AddSkillActivity.class);
        intent.putExtra("isAdd",isAdd);
        intent.putExtra("addType",addType);
        activity.startActivityForResult(intent, REQUEST_SKILL_CODE);
    }

    /**
     * Edit launch. name and description fill the fields in, and index either travels back
     * unchanged in the result (modifyType 1) or is sent as the server-side id (modifyType 2).
     */
    public static void goStart(Activity activity,boolean isAdd,int modifyType,String name,String description,int index) {
        Intent intent = new Intent(activity, AddSkillActivity.class);
        intent.putExtra("isAdd",isAdd);
        intent.putExtra("modifyType",modifyType);
        intent.putExtra("name",name);
        intent.putExtra("description",description);
        intent.putExtra("index",index);
        activity.startActivityForResult(intent, REQUEST_MODIFY_CODE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_skill);
        ButterKnife.bind(this);
        tvHeaderTitle.setText("技能信息");
        rightBtn.setVisibility(View.VISIBLE);
        rightBtn.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
        rightBtn.setText("保存");
        // Read once here because save branches on it later; the other extras are read from the
        // Intent at the point of use.
        modifyType = getIntent().getIntExtra("modifyType",0);
        skillDescriptionEd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the description length over a fixed 120, so 37 characters gives "37/120".
                // The figure is only displayed; save does not check it.
                if (TextUtils.isEmpty(s)) {
                    numLeftTv.setText("0/120");
                } else {
                    numLeftTv.setText(String.format("%d/120", s.toString().length()));
                }
            }
        });

        // Runs after the watcher is attached, so setting the description for an edit also updates
        // the counter.
        initModifyMessage();
    }

    private void initModifyMessage() {
        // Fills the fields in only when isAdd is false, putting the caller's name and description
        // into the two EditTexts for editing.
        boolean isAdd = getIntent().getBooleanExtra("isAdd",false);
        if(!isAdd){
            titleTv.setText(getIntent().getStringExtra("name"));
            skillDescriptionEd.setText(getIntent().getStringExtra("description"));
        }
    }

    @OnClick({R.id.ll_back,R.id.rightBtn})
    void onClicks(View view){
        switch (view.getId()){
            case R.id.ll_back:
                finish();
                break;
            case R.id.rightBtn:
                save();
                break;
         }
    }

    private void save(){
        // Both fields must be non-empty, with the name checked first, so each tap shows at most
        // one toast. An empty field stops here, before any result is set or request is sent.
        if(TextUtils.isEmpty(titleTv.getText())){
            CustomToast.INSTANCE.showToast(this,"请输入技能名称");
            return;
        }
        if(TextUtils.isEmpty(skillDescriptionEd.getText())){
            CustomToast.INSTANCE.showToast(this,"请输入技能描述");
            return;
        }
        // isAdd defaults to true here, so a launch without extras follows the add path.
        boolean isAdd = getIntent().getBooleanExtra("isAdd",true);
        if(!isAdd){
            // Returns the edit to the caller: the title, the original index and the new
            // description, with result code 70001.
            if(modifyType==1){
                Intent intent = new Intent();
                intent.putExtra("title",titleTv.getText().toString());
                intent.putExtra("index",getIntent().getIntExtra("index",0));
                intent.putExtra("description",skillDescriptionEd.getText().toString());
                setResult(70001,intent);
                finish();
            }else if(modifyType==2){
                // Server update. The index extra is sent as the record id in string form (index 12
                // becomes "12"), along with the user id from shared preferences and the fixed type
                // "1" and types "2" values that the add request also uses.
                Map map = new HashMap<String,String>();
                map.put("technicianId",MyApplication.sp.getString("USER_ID",""));
                map.put("id",""+ getIntent().getIntExtra("index",0));
                map.put("type","1");
                map.put("types","2");
                map.put("skillName",titleTv.getText().toString());
                map.put("content",skillDescriptionEd.getText().toString());
                // The loading dialog is stopped in both callbacks. On failure the screen stays
                // open and shows the server message, so the user can tap save again.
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
                                CustomToast.INSTANCE.showToast(AddSkillActivity.this,errorMsg);
                            }
                        });
            }
            // Ends the edit path. A modifyType other than 1 or 2 reaches here without returning
            // anything or sending a request.
            return;
        }
        // addType defaults to 1, so an add launch without it returns the entered skill locally.
        int addType = getIntent().getIntExtra("addType",1);
        if(addType == 1){
            Intent intent = new Intent();
            intent.putExtra("title",titleTv.getText().toString());
            intent.putExtra("description",skillDescriptionEd.getText().toString());
            setResult(70001,intent);
            finish();
        }else if(addType==2){
            // Same fields as the update in the edit path, but without an id.
            Map map = new HashMap<String,String>();
            map.put("technicianId",MyApplication.sp.getString("USER_ID",""));
            map.put("type","1");
            map.put("types","2");
            map.put("skillName",titleTv.getText().toString());
            map.put("content",skillDescriptionEd.getText().toString());
            addContent(map);
        }

    }

    /**
     * Posts a new skill. On success the screen finishes without setResult, so the caller's
     * onActivityResult gets RESULT_CANCELED with no data.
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
                        CustomToast.INSTANCE.showToast(AddSkillActivity.this,errorMsg);
                    }
                });
    }
}
