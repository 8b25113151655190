/*
 * Lets the user pick labor-hour items grouped by category and returns the picks to the caller.
 * Categories are loaded for a fixed id. The left list shows categories and the right list shows
 * the items of the category selected at nowPosition. Tapping an item flips its choice flag, and
 * calTotalAmount then rescans every category to rebuild the selected-item list and the displayed
 * total. Confirm recomputes the selection, rejects an empty one, asks for confirmation, and
 * returns the picks as JSON with result code 300.
 */
package com.torvivo.worker.home.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.torvivo.worker.R;
import com.torvivo.worker.base.BaseActivity;
import com.torvivo.worker.home.adapter.ProjectCategoryChoiceAdapter;
import com.torvivo.worker.home.adapter.ProjectItemChoiceAdapter;
import com.torvivo.worker.home.bean.ChoicedProjectItemBean;
import com.torvivo.worker.home.bean.ProjectCategoryBean;
import com.torvivo.worker.home.bean.ProjectCategoryItemBean;
import com.torvivo.worker.network.NetWorkManager;
import com.torvivo.worker.network.log.LogUtil;
import com.torvivo.worker.network.response.BaseObserver;
import com.torvivo.worker.network.schedulers.SchedulerProvider;
import com.torvivo.worker.util.AlertDialog;
import com.torvivo.worker.util.CustomToast;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择工时项目
 */
public class ChoiceProjectActivity extends BaseActivity {

    @BindView(R.id.ll_back)
    LinearLayout llBack;

    @BindView(R.id.reButton)
    ImageView reButton;

    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;

    @BindView(R.id.rv_choice_project)
    RecyclerView rvChoiceProject;

    @BindView(R.id.rv_choice_project_item)
    RecyclerView rvChoiceProjectItem;

    @BindView(R.id.tv_total_amount)
    TextView tvTotalAmount;

    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    private ProjectCategoryChoiceAdapter projectCategoryChoiceAdapter;

    private ProjectItemChoiceAdapter projectItemChoiceAdapter;

    private List<ProjectCategoryBean> projectCategoryBeanList;

    private List<ProjectCategoryItemBean> projectCategoryItemBeanList;

    //选中的项目
    private List<ChoicedProjectItemBean> choicedProjectItemBeanList;

    /**
     * Index of the category whose items the right list shows; item taps are resolved against this
     * category, so it must change together with the item adapter's data.
     */
    private Integer nowPosition = 0;

    /**
     * Formats with two decimals; for example, 12.5 is shown as "12.50".
     */
    DecimalFormat df2 = new DecimalFormat("0.00");

    /**
     * Rebuilt from zero on every calTotalAmount call, never adjusted incrementally.
     */
    private BigDecimal totalAmount = BigDecimal.ZERO;

    private static final int REQUEST_CODE_PROJECT = 300;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.choice_project_layout);
        ButterKnife.bind(this);

        initView();
        // Loads the categories under the fixed id 1.
        getProjectCategoryList(1);
    }

    private void initView(){
        tvHeaderTitle.setText("选择工时项目");

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rvChoiceProject.setLayoutManager(linearLayoutManager);
        projectCategoryBeanList = new ArrayList<>();
        projectCategoryChoiceAdapter = new ProjectCategoryChoiceAdapter(R.layout.choice_project_category_item,projectCategoryBeanList,this);
        rvChoiceProject.setAdapter(projectCategoryChoiceAdapter);
        projectCategoryChoiceAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()){
                case R.id.ll_project_layout:
                    // Updates nowPosition and the highlight before the item list is swapped, so
                    // later item taps resolve against the new category.
                    setProjectCategoryChoice(position );
                    projectCategoryChoiceAdapter.notifyDataSetChanged();
                    // The right list is given the selected category's own item list, so choice
                    // flags toggled there are the ones calTotalAmount reads.
                    projectItemChoiceAdapter.setNewData(projectCategoryBeanList.get(position).getName());
                    break;
            }
        });

        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(this);
        linearLayoutManager2.setOrientation(RecyclerView.VERTICAL);
        rvChoiceProjectItem.setLayoutManager(linearLayoutManager2);
        projectCategoryItemBeanList = new ArrayList<>();
        projectItemChoiceAdapter = new ProjectItemChoiceAdapter(R.layout.choice_project_item,projectCategoryItemBeanList,this);
        rvChoiceProjectItem.setAdapter(projectItemChoiceAdapter);
        projectItemChoiceAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Flips the tapped item's flag in the category at nowPosition.
            if(projectCategoryBeanList.get(nowPosition).getName().get(position).getChoice()){
                projectCategoryBeanList.get(nowPosition).getName().get(position).setChoice(false);
            }else{
                projectCategoryBeanList.get(nowPosition).getName().get(position).setChoice(true);
            }
            projectItemChoiceAdapter.notifyDataSetChanged();
            // A full rescan means the total includes items chosen in every category, not only the
            // one on screen.
            calTotalAmount();
        });
    }

    /**
     * Walks all categories and collects each chosen item once, with quantity 1. For example, if
     * items priced 30 and 45.5 are chosen in two different categories, the total is 75.5 and the
     * label shows "￥75.50".
     */
    private void calTotalAmount(){
        choicedProjectItemBeanList = new ArrayList<>();
        totalAmount = BigDecimal.ZERO;
        for(ProjectCategoryBean projectDetail : projectCategoryBeanList){
            for(ProjectCategoryItemBean projectItem : projectDetail.getName()){
                if(projectItem.getChoice()){
                    totalAmount = totalAmount.add(new BigDecimal(projectItem.getSharelist_price()));
                    ChoicedProjectItemBean choicedProjectItemBean = new ChoicedProjectItemBean();
                    choicedProjectItemBean.setId(projectItem.getId());
                    choicedProjectItemBean.setProjectItem(projectItem.getSharelist_name());
                    choicedProjectItemBean.setProjectPrice(new BigDecimal(projectItem.getSharelist_price()));
                    choicedProjectItemBean.setWorkerPrice(new BigDecimal(projectItem.getJishi_price()));
                    choicedProjectItemBean.setProjectNum(1);
                    choicedProjectItemBeanList.add(choicedProjectItemBean);
                }
            }
        }
        // The total label is the yuan sign followed by the two-decimal amount.
        tvTotalAmount.setText("￥"+df2.format(totalAmount));
    }

    @OnClick({R.id.ll_back, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_confirm:
                // Recomputed here because, before any data has loaded, the selection list would
                // still be null.
                calTotalAmount();
                // With nothing selected, a toast is shown and the screen stays open.
                if(choicedProjectItemBeanList.isEmpty()){
                    CustomToast.INSTANCE.showToast(ChoiceProjectActivity.this, "请选择工时项目");
                    return;
                }
                // The dialog cannot be dismissed by tapping outside it; "cancel" does nothing, so
                // the screen stays open.
                new AlertDialog(this).builder().setCancelable(false).setMsg("是否要完成施工").setTitle("二次工时增加")
                        .setNegativeButton("取消", v -> {
                        }).setPositiveButton("确定", v -> {
                    // The picks are serialised with fastjson under "projectItem" and set on the
                    // launching intent, which is returned with result code 300 instead of
                    // RESULT_OK.
                    getIntent().putExtra("projectItem", JSON.toJSONString(choicedProjectItemBeanList));
                    setResult(REQUEST_CODE_PROJECT,getIntent());
                    finish();
                }).show();
                break;
        }
    }


    /**
     * Keeps a single category selected by clearing every flag and then setting one; position must
     * be a valid index into the list.
     */
    private void setProjectCategoryChoice(int position){
        nowPosition = position;
        for(ProjectCategoryBean projectCategoryBean : projectCategoryBeanList){
            projectCategoryBean.setChoice(false);
        }
        projectCategoryBeanList.get(position).setChoice(true);
    }


    /**
     * Clears all category and item flags from the server data, so nothing starts selected, then
     * hands the list to the category adapter.
     */
    private void showRecycleView(){
        for(ProjectCategoryBean projectCategoryBean : projectCategoryBeanList){
            projectCategoryBean.setChoice(false);
            for(ProjectCategoryItemBean projectItem : projectCategoryBean.getName()){
                projectItem.setChoice(false);
            }
        }
        projectCategoryChoiceAdapter.setNewData(projectCategoryBeanList);
    }


    private void getProjectCategoryList(Integer categoryId){
        Map<String,String> map = new HashMap<>();
        map.put("id",categoryId+"");

        NetWorkManager.getAppNet()
                .getProjectCategoryList(map)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new BaseObserver<List<ProjectCategoryBean>>() {
                    @Override
                    public void onSuccess(List<ProjectCategoryBean> data) {
                        if(data == null || data.isEmpty()){
                            CustomToast.INSTANCE.showToast(ChoiceProjectActivity.this, "查询不到工时项目");
                            return;
                        }
                        // Order matters: the list is replaced, flags are reset, the first category
                        // is selected, its items are shown, and then the total is recomputed.
                        projectCategoryBeanList = data;
                        showRecycleView();
                        setProjectCategoryChoice(0);
                        projectItemChoiceAdapter.setNewData(projectCategoryBeanList.get(0).getName());

                        // With every flag cleared, this sets the total to "￥0.00" and leaves the
                        // selection list empty.
                        calTotalAmount();
                    }

                    @Override
                    public void onFailure(Throwable e, String message) {
                        // On failure the error is logged and a toast is shown; both lists stay
                        // empty.
                        LogUtil.e("获取工时列表",e);
                        CustomToast.INSTANCE.showToast(ChoiceProjectActivity.this, "获取工时列表失败");
                    }
                });
    }
}
