/*
 * Keeps an editable list of work-history entries and submits it as the last registration step.
 * Entries are created or edited in AddWorkResumeActivity and come back through onActivityResult,
 * where they are stored as string maps in dataList, the same list the adapter shows. Submitting
 * wraps the list with the technician id into a JSON string, and on success RegisterSucceedActivity
 * opens.
 */
package com.torvivo.worker.expert.info;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvivo.worker.R;
import com.torvivo.worker.application.MyApplication;
import com.torvivo.worker.base.BaseActivity;
import com.torvivo.worker.base.dialog.LoadProgressDialog;
import com.torvivo.worker.expert.adapter.WorkResumsAdapter;
import com.torvivo.worker.network.NetWorkManager;
import com.torvivo.worker.network.response.JavaObserver;
import com.torvivo.worker.network.schedulers.SchedulerProvider;
import com.torvivo.worker.util.CustomToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ProfessionalResumeActivity extends BaseActivity {
    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;
    @BindView(R.id.listview)
    RecyclerView listView;

    private WorkResumsAdapter adapter;
    /**
     * Shared with the adapter; a row's position here is the index sent to the edit screen and
     * returned as "index".
     */
    private List<Map<String,String>> dataList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_resum);
        ButterKnife.bind(this);
        intListView();
    }

    private void intListView() {
        tvHeaderTitle.setText("从业信息");
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        listView.setLayoutManager(layoutManager);
        dataList = new ArrayList<>();

        adapter = new WorkResumsAdapter(R.layout.item_work_resume,dataList,this);
        // Tapping a row opens the edit screen with the false flag, the row index and the row's
        // stored fields.
        adapter.setOnItemClickListener((adapter,view,position)->{
            Map<String,String> dataMap = dataList.get(position);
            AddWorkResumeActivity.goStart(this,false,position,dataMap.get("companyName"),dataMap.get("jobName"),dataMap.get("jobText"),dataMap.get("startTime"),dataMap.get("endTime"));
        });
        listView.setAdapter(adapter);
    }

    @OnClick({ R.id.ll_back, R.id.iv_register,R.id.addResumeRl })
    void onClicks(View view){
        switch (view.getId()){
            case R.id.ll_back:
                finish();
                break;

            case R.id.addResumeRl:
                AddWorkResumeActivity.goStart(this);
                break;
            case R.id.iv_register:
                uploadMessage();

                break;
        }
    }
    /**
     * 上传信息
     */
    private void uploadMessage() {
        // No check runs before sending, so an empty list is submitted as it is.
        LoadProgressDialog.showLoading(this,"");
        Map<String,Object> map = new HashMap<>();
        map.put("technicianId",MyApplication.sp.getString("USER_ID",""));

        // The technician id appears both at the top level of the request and inside the JSON
        // payload.
        Map<String,Object> technicianMap = new HashMap<>();
        technicianMap.put("technicianId",MyApplication.sp.getString("USER_ID",""));
        technicianMap.put("resume",dataList);

        // The whole map, resume list included, is serialized to a string and sent as the single
        // "technician" field.
        JSONObject jsonObject = new JSONObject(technicianMap);
        map.put("technician",jsonObject.toString());
        NetWorkManager.getAppNet().expertExpertRegister(map)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new JavaObserver<String>() {
                    @Override
                    public void onSuccess(String s) {
                        LoadProgressDialog.stopLoading();
                        startActivity(new Intent(ProfessionalResumeActivity.this,RegisterSucceedActivity.class));
                    }

                    @Override
                    public void onFailure(Throwable e, String message) {
                        LoadProgressDialog.stopLoading();
                        CustomToast.INSTANCE.showToast(ProfessionalResumeActivity.this,message);
                    }
                });


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A new entry is appended. The screen returns workName and description, which are stored
        // as jobName and jobText. companyTime joins the two dates, so start "2018" and end "2020"
        // give "2018-2020". type and types are always "2" and "4".
        if (requestCode == AddWorkResumeActivity.REQUEST_RESUME_CODE){
            if (data != null){
                dataList.add(new HashMap<String,String>(){{
                    put("companyName",data.getStringExtra("companyName"));
                    put("companyTime",data.getStringExtra("startTime")+"-"+data.getStringExtra("endTime"));
                    put("jobName",data.getStringExtra("workName"));
                    put("jobText",data.getStringExtra("description"));
                    put("startTime",data.getStringExtra("startTime"));
                    put("endTime",data.getStringExtra("endTime"));
                    put("type","2");
                    put("types","4");

                }});
                // The same list object is passed back to the adapter to refresh the rows.
                adapter.setNewData(dataList);
            }
        }else if (requestCode == AddWorkResumeActivity.REQUEST_RESUME_MODIFY_CODE){
            if (data != null){
                // The index defaults to 0 if the extra is missing; that entry's keys are
                // overwritten in place with the edited values.
                int position = data.getIntExtra("index",0);
                Map<String,String> map = dataList.get(position);
                map.put("companyName",data.getStringExtra("companyName"));
                map.put("companyTime",data.getStringExtra("startTime")+"-"+data.getStringExtra("endTime"));
                map.put("jobName",data.getStringExtra("workName"));
                map.put("jobText",data.getStringExtra("description"));
                map.put("startTime",data.getStringExtra("startTime"));
                map.put("endTime",data.getStringExtra("endTime"));
                map.put("type","2");
                map.put("types","4");

                dataList.set(position,map);
                adapter.setNewData(dataList);
            }
        }
    }
}
