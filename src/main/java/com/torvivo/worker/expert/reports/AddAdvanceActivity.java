/*
 * Lets a user enter a list of priced items, each a name and an amount, and submit them for the
 * order whose id arrives in the "orderId" intent extra. Rows live as string maps in data and are
 * shown through AdvanceAdapter, which is given this activity. setNameString and setMoneyString
 * write typed values back by row index, submitBtn appends an empty row, and a row's deleteV
 * control removes it. save checks every row, packs the rows with the technician id into one JSON
 * string, posts it, and closes the screen on success.
 */
package com.torvivo.worker.expert.reports;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvivo.worker.R;
import com.torvivo.worker.application.MyApplication;
import com.torvivo.worker.base.BaseActivity;
import com.torvivo.worker.base.dialog.LoadProgressDialog;
import com.torvivo.worker.expert.adapter.AdvanceAdapter;
import com.torvivo.worker.network.NetWorkManager;
import com.torvivo.worker.network.response.JavaObserver;
import com.torvivo.worker.network.schedulers.SchedulerProvider;
import com.torvivo.worker.util.CustomToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class AddAdvanceActivity extends BaseActivity {
    @BindView(R.id.tv_header_title)
    TextView headerView;
    @BindView(R.id.rightBtn)
    TextView rightBtn;
    @BindView(R.id.listView)
    RecyclerView listView;
    /**
     * One map per row, read by save under the keys "name" and "money"; the two empty maps added in
     * onCreate give the screen two blank rows to start with.
     */
    private List<Map<String, String>> data = new ArrayList<>();
    private AdvanceAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_advance);
        ButterKnife.bind(this);
        headerView.setText("升级诊断");
        rightBtn.setText("提交");
        rightBtn.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
        rightBtn.setVisibility(View.VISIBLE);
        data.add(new HashMap<>());
        data.add(new HashMap<>());
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        adapter = new AdvanceAdapter(R.layout.item_advance_service, data, this);
        // The lambda's own adapter parameter shadows the field, so this.adapter is needed to reach
        // the field.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.deleteV:
                    this.adapter.remove(position);
                    break;
            }
        });
        listView.setLayoutManager(manager);
        listView.setAdapter(adapter);
    }

    @OnClick({R.id.ll_back, R.id.submitBtn, R.id.rightBtn})
    void onCLicks(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.submitBtn:
                // Despite its id, submitBtn only appends a blank row; the actual submit is bound
                // to rightBtn.
                adapter.addData(new HashMap<>());
                break;
            case R.id.rightBtn:
                save();
                break;
        }
    }

    /**
     * Stores the text under "name" in the row map at index; index must lie within data or get
     * throws IndexOutOfBoundsException. The map is changed in place, so set stores the same object
     * back.
     */
    public void setNameString(String nameString, int index) {
        Map<String, String> map = data.get(index);
        map.put("name", nameString);
        data.set(index, map);
    }

    public void setMoneyString(String moneyString, int index) {
        Map<String, String> map = data.get(index);
        map.put("money", moneyString);
        data.set(index, map);
    }

    /**
     * Stops at the first null row or row with an empty name or money, shows a toast and sends
     * nothing; an empty data list passes the check and posts an empty list.
     */
    private void save() {
        List<Map<String, String>> list = new ArrayList<>();
        for (Map<String, String> map : data) {
            if (map == null || TextUtils.isEmpty(map.get("name")) || TextUtils.isEmpty(map.get("money"))) {
                CustomToast.INSTANCE.showToast(this, "请输入全项目名称和金额");
                return;
            } else {
                list.add(map);
            }
        }
        LoadProgressDialog.showLoading(this, "");
        Map<String, Object> map = new HashMap<>();
        // Falls back to an empty technician id when no USER_ID is stored.
        map.put("technicianId", MyApplication.sp.getString("USER_ID", ""));
        map.put("enrollId", getIntent().getStringExtra("orderId"));
        map.put("list", list);
        Map<String, String> parm = new HashMap<>();
        // Android's JSONObject turns the List into a JSON array and each row map into an object,
        // e.g. {"technicianId":"7","enrollId":"42","list":[{"name":"Oil","money":"30"}]}, sent as
        // the single form field "promotion".
        parm.put("promotion", new JSONObject(map).toString());
        NetWorkManager.getAppNet().addAdanReport(parm)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new JavaObserver<String>() {
                    @Override
                    public void onSuccess(String result) {
                        // Both callbacks dismiss the loading dialog opened above; only success
                        // closes the screen, while failure shows the error text and keeps the
                        // entered rows.
                        LoadProgressDialog.stopLoading();
                        AddAdvanceActivity.this.finish();
                    }

                    @Override
                    public void onFailure(Throwable e, String error) {
                        LoadProgressDialog.stopLoading();
                        CustomToast.INSTANCE.showToast(AddAdvanceActivity.this, error);
                    }
                });
    }
}
