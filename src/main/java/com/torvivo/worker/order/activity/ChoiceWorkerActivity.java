/*
 * Lets the user pick one or more workers for a car-wash order and submits that choice to the
 * server. onCreate builds the list, reads the order and station ids from the intent, then fetches
 * the workers. Each tap flips one worker's choice flag, and calNum recounts and rebuilds the id
 * string kept in workers. The confirm button refuses to submit while num is 0; otherwise
 * takeWashCarOrder posts the ids. On success it sets result 200 and closes. The click handler, the
 * adapter and calNum all read the same workerInfoBeanList, which the fetch replaces.
 */
package com.torvivo.worker.order.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torvivo.worker.R;
import com.torvivo.worker.application.MyApplication;
import com.torvivo.worker.base.BaseActivity;
import com.torvivo.worker.base.dialog.LoadProgressDialog;
import com.torvivo.worker.network.NetWorkManager;
import com.torvivo.worker.network.log.LogUtil;
import com.torvivo.worker.network.response.JavaObserver;
import com.torvivo.worker.network.schedulers.SchedulerProvider;
import com.torvivo.worker.store.adapter.WorkerAdapter;
import com.torvivo.worker.store.bean.WorkerInfoBean;
import com.torvivo.worker.util.CustomToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChoiceWorkerActivity extends BaseActivity {
  @BindView(R.id.reButton)
  ImageView reButton;
  @BindView(R.id.ll_back)
  LinearLayout llBack;
  @BindView(R.id.tv_header_title)
  TextView tvHeaderTitle;
  @BindView(R.id.rv_worker_list)
  RecyclerView rvWorkerList;
  @BindView(R.id.tv_choice_num)
  TextView tvChoiceNum;
  @BindView(R.id.tv_sure_num)
  TextView tvSureNum;

  /**
   * Both ids come from intent extras, default to 0 when absent, and are sent as strings in
   * takeWashCarOrder.
   */
  private Integer orderId;
  private Integer stationId;

  private WorkerAdapter workerAdapter;
  private List<WorkerInfoBean> workerInfoBeanList;
  private View emptyView;
  /**
   * Recomputed from scratch by every calNum call, and used to block submitting an empty choice.
   */
  private int num = 0;//选择的技师数量

  /**
   * Passed to setResult as the result code when the order is taken successfully.
   */
  private static final int REQUEST_CODE = 200;
  /**
   * Bracketed, comma-separated ids of the chosen workers, e.g. "[3,7]". It is null until something
   * is chosen, and it is only reassigned while at least one worker is chosen.
   */
  private String workers;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.choice_worker_layout);
    // Inflated before init, which hands it to the adapter to show while the list has no items.
    emptyView = LayoutInflater.from(ChoiceWorkerActivity.this).inflate(R.layout.empty_view, null);

    ButterKnife.bind(this);
    init();
    Intent intent = getIntent();
    orderId = intent.getIntExtra("orderId", 0);
    stationId = intent.getIntExtra("stationId", 0);

    // Must follow init, because the success callback pushes data into workerAdapter and the
    // labels.
    getWorkerList();
  }

  private void init() {

    tvHeaderTitle.setText("技师列表");

    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    rvWorkerList.setLayoutManager(layoutManager);

    workerInfoBeanList = new ArrayList<>();
    workerAdapter = new WorkerAdapter(R.layout.choice_worker_item, workerInfoBeanList, this);
    rvWorkerList.setAdapter(workerAdapter);
    workerAdapter.setEmptyView(emptyView);
    // Flips the tapped worker's choice, redraws the whole list, then recounts so the labels and
    // the id string follow the new selection.
    workerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (workerInfoBeanList.get(position).getChoice()) {
          workerInfoBeanList.get(position).setChoice(false);
        } else {
          workerInfoBeanList.get(position).setChoice(true);
        }
        workerAdapter.notifyDataSetChanged();
        calNum();
      }
    });

  }

  /**
   * Walks the list once, counting the chosen workers and appending each id plus a comma after "[".
   * If ids 3 and 7 are chosen, the builder holds "[3,7,"; the trailing comma is dropped and "]" is
   * added, giving "[3,7]".
   */
  private void calNum() {
    StringBuilder stringBuilder = new StringBuilder();
    stringBuilder.append("[");
    num = 0;
    for (WorkerInfoBean workerInfoBean : workerInfoBeanList) {
      if (workerInfoBean.getChoice()) {
        num++;
        stringBuilder.append(workerInfoBean.getId());
        stringBuilder.append(",");
      }
    }
    // With nothing chosen the builder is just "[" (length 1). Any chosen id makes it at least
    // "[x,", so workers is only rebuilt when there is a selection.
    if (stringBuilder.length() > 2) {
      stringBuilder.deleteCharAt(stringBuilder.length() - 1);
      workers = stringBuilder.append("]").toString();
    }
    // With 2 of 5 chosen, this shows "选择技师(2/5)" and "确定(2)".
    tvChoiceNum.setText("选择技师(" + num + "/" + workerInfoBeanList.size() + ")");
    tvSureNum.setText("确定(" + num + ")");
  }


  private void getWorkerList() {
    NetWorkManager.getAppNet().getWorkerList(MyApplication.sp.getString("BDHX_TOKEN", ""))
        .compose(SchedulerProvider.getInstance().applySchedulers())
        .subscribe(new JavaObserver<List<WorkerInfoBean>>() {

          @Override
          public void onSuccess(List<WorkerInfoBean> workerInfoBeans) {

            // The field is replaced by the response, and the same list is handed to the adapter,
            // so the click handler and the adapter index one list.
            workerInfoBeanList = workerInfoBeans;
            // Clears every choice so the new list starts with nothing selected.
            for (WorkerInfoBean workerInfoBean : workerInfoBeanList) {
              workerInfoBean.setChoice(false);
            }
            workerAdapter.setNewData(workerInfoBeanList);
            // Resets num and both labels, e.g. "选择技师(0/4)", for the fresh list.
            calNum();
          }

          @Override
          public void onFailure(Throwable e, String errorMsg) {
            LogUtil.e("获取技师信息", e);
            CustomToast.INSTANCE.showToast(ChoiceWorkerActivity.this, errorMsg);
          }
        });
  }

  @OnClick({R.id.ll_back, R.id.tv_sure_num})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.ll_back:
        finish();
        break;
      case R.id.tv_sure_num:
        // The server call is never made with no workers chosen, so workers is non-null when
        // takeWashCarOrder builds its params.
        if (num == 0) {
          CustomToast.INSTANCE.showToast(this, "请至少选择一位技师");
          return;
        }
        takeWashCarOrder();
        break;
    }
  }

  private void takeWashCarOrder() {
    // Sends the token, the order id, the station id and the bracketed worker id string built by
    // calNum.
    Map<String, String> params = new HashMap<>();
    params.put("token", MyApplication.sp.getString("BDHX_TOKEN", ""));
    params.put("carwashtable_id", orderId + "");
    params.put("gw", stationId + "");
    params.put("xcjs", workers);

    NetWorkManager.getAppNet().takeWashCarOrder(params)
        .compose(SchedulerProvider.getInstance().applySchedulers())
        .subscribe(new JavaObserver<String>() {
          @Override
          public void onSuccess(String s) {
            CustomToast.INSTANCE.showToast(ChoiceWorkerActivity.this, "接单成功");

            // The caller receives 200 as the result code, then this screen closes.
            setResult(REQUEST_CODE);
            finish();
          }

          @Override
          public void onFailure(Throwable throwable, String msg) {
            LoadProgressDialog.stopLoading();
            LogUtil.e("接单", throwable);
            CustomToast.INSTANCE.showToast(ChoiceWorkerActivity.this, msg);
          }
        });
  }
}
