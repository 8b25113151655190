/*
 * Collects three lists of records for the expert registration: work titles, awards and skills.
 * Tapping a section header opens an empty form; tapping a row opens the form filled with that row
 * and its index. The form's answer comes back through onActivityResult, where keep() adds or
 * replaces a map in the matching list and refreshes its adapter. register() turns the lists into
 * one JSON string with the user id from preferences and the pid passed in, and on success opens
 * ProfessionalResumeActivity.
 */
package com.torvivo.worker.expert.info;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torvivo.worker.R;
import com.torvivo.worker.application.MyApplication;
import com.torvivo.worker.base.BaseActivity;
import com.torvivo.worker.base.dialog.LoadProgressDialog;
import com.torvivo.worker.expert.adapter.AwardsAdapter;
import com.torvivo.worker.expert.adapter.SkillsAdapter;
import com.torvivo.worker.expert.adapter.ZhiyexinxiAdapter;
import com.torvivo.worker.network.NetWorkManager;
import com.torvivo.worker.network.response.JavaObserver;
import com.torvivo.worker.network.schedulers.SchedulerProvider;
import com.torvivo.worker.util.CustomToast;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 专业信息: the second registration step. Work titles, awards and skills are kept here as they come
 * back from their forms, sent together with expertExpertRegister, and the work resume step follows.
 */
public class SpecialInfoActivity extends BaseActivity {
    @BindView(R.id.listview1)
    RecyclerView listview1;
    @BindView(R.id.listview2)
    RecyclerView listview2;
    @BindView(R.id.listview3)
    RecyclerView listview3;
    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;

    /**
     * Each list is the very object its adapter shows, so a row's position in the list is its
     * position on screen and the index sent to the edit form.
     */
    private final List<Map<String, String>> titles = new ArrayList<>();
    private final List<Map<String, String>> awards = new ArrayList<>();
    private final List<Map<String, String>> skills = new ArrayList<>();
    private ZhiyexinxiAdapter titleAdapter;
    private AwardsAdapter awardAdapter;
    private SkillsAdapter skillAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_special_info);
        ButterKnife.bind(this);
        tvHeaderTitle.setText("专业信息");
        titleAdapter = new ZhiyexinxiAdapter(R.layout.item_work_title_info, titles, this);
        // Passing the row index i makes the form send back "index", which keep() uses to replace
        // that row instead of appending a new one.
        titleAdapter.setOnItemClickListener((adapter, view, i) -> AddJobAwardAndTitileActivity.goStart(this, "workTitle", false, 1,
                i, titles.get(i).get("titleName"), titles.get(i).get("titleTime"), titles.get(i).get("titleImage")));
        awardAdapter = new AwardsAdapter(R.layout.item_work_title_info, awards, this);
        awardAdapter.setOnItemClickListener((adapter, view, i) -> AddJobAwardAndTitileActivity.goStart(this, "workAward", false, 1,
                i, awards.get(i).get("prizeName"), awards.get(i).get("prizeiTime"), awards.get(i).get("prizeImage")));
        skillAdapter = new SkillsAdapter(R.layout.item_work_resume, skills, this);
        skillAdapter.setOnItemClickListener((adapter, view, i) -> AddSkillActivity.goStart(this, false, 1,
                skills.get(i).get("skillName"), skills.get(i).get("content"), i));
        show(listview1, titleAdapter);
        show(listview2, awardAdapter);
        show(listview3, skillAdapter);
    }

    /**
     * Each RecyclerView needs a layout manager to show any rows; a vertical LinearLayoutManager
     * lists the records one under another.
     */
    private void show(RecyclerView list, BaseQuickAdapter adapter) {
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
    }

    @OnClick({R.id.ll_back, R.id.workInfoRl, R.id.awardRl, R.id.skillRl, R.id.iv_register})
    void onClicks(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.workInfoRl:
                AddJobAwardAndTitileActivity.goStart(this, "workTitle");
                break;
            case R.id.awardRl:
                AddJobAwardAndTitileActivity.goStart(this, "workAward");
                break;
            case R.id.skillRl:
                AddSkillActivity.goStart(this);
                break;
            case R.id.iv_register:
                register();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A form left without saving gives no data.
        if (data == null) {
            return;
        }
        // New and edited entries share one branch: the request code only picks the list, and
        // whether data carries "index" decides add or replace.
        if (requestCode == AddJobAwardAndTitileActivity.REQUEST_WORK_TITLE_CODE || requestCode == AddJobAwardAndTitileActivity.REQUEST_WORK_TITLE_MODIFY_CODE) {
            keep(titles, titleAdapter, data, "1", "titleName", "titleTime", "titleImage");
        } else if (requestCode == AddJobAwardAndTitileActivity.REQUEST_WORK_AWARD_CODE || requestCode == AddJobAwardAndTitileActivity.REQUEST_WORK_AWARD_MODIFY_CODE) {
            keep(awards, awardAdapter, data, "3", "prizeName", "prizeiTime", "prizeImage");
        } else if (requestCode == AddSkillActivity.REQUEST_SKILL_CODE || requestCode == AddSkillActivity.REQUEST_MODIFY_CODE) {
            keep(skills, skillAdapter, data, "2", "skillName", "content");
        }
    }

    /**
     * Stores the form's answer (title, then time and image or the description) under the record's
     * keys with type "1" and the given types; an edit, which carries "index", replaces its row.
     */
    private void keep(List<Map<String, String>> list, BaseQuickAdapter adapter, Intent data, String types, String... keys) {
        // The number of record keys picks the form's extras. Three keys read title, time and
        // image, for titles and awards; two keys read title and description, for skills. For
        // example, keep(skills, ..., "skillName", "content") stores extra title under skillName
        // and description under content.
        String[] extras = keys.length == 3 ? new String[]{"title", "time", "image"} : new String[]{"title", "description"};
        Map<String, String> map = new HashMap<>();
        map.put("type", "1");
        map.put("types", types);
        for (int i = 0; i < keys.length; i++) {
            map.put(keys[i], data.getStringExtra(extras[i]));
        }
        if (data.hasExtra("index")) {
            // hasExtra was checked, so the default 0 is not used; list.set needs the index to be
            // inside the current list size.
            list.set(data.getIntExtra("index", 0), map);
        } else {
            list.add(map);
        }
        // A full refresh covers both an appended row and a replaced one.
        adapter.notifyDataSetChanged();
    }

    /**
     * Sends the lists as one JSON string under "technician", with the personal record's "pid".
     */
    private void register() {
        // An empty message shows the spinner with no text beside it.
        LoadProgressDialog.showLoading(this, "");
        Map<String, Object> technician = new HashMap<>();
        technician.put("technicianId", MyApplication.sp.getString("USER_ID", ""));
        technician.put("pid", getIntent().getStringExtra("pid"));
        // The lists are put in as they are; the JSONObject built from this map turns each List
        // into a JSON array and each Map into an object when toString() runs.
        technician.put("title", titles);
        technician.put("prize", awards);
        technician.put("skill", skills);
        Map<String, Object> map = new HashMap<>();
        // technicianId is sent twice, at the top level of the request and inside the technician
        // JSON.
        map.put("technicianId", MyApplication.sp.getString("USER_ID", ""));
        map.put("technician", new JSONObject(technician).toString());
        // Both callbacks close the loading dialog first. On success this screen stays in the back
        // stack under the next step. On failure the server's message is shown and the lists stay
        // as they are for another try.
        NetWorkManager.getAppNet().expertExpertRegister(map)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new JavaObserver<String>() {
                    @Override
                    public void onSuccess(String s) {
                        LoadProgressDialog.stopLoading();
                        startActivity(new Intent(SpecialInfoActivity.this, ProfessionalResumeActivity.class));
                    }

                    @Override
                    public void onFailure(Throwable e, String message) {
                        LoadProgressDialog.stopLoading();
                        CustomToast.INSTANCE.showToast(SpecialInfoActivity.this, message);
                    }
                });
    }
}
