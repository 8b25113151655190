/*
 * Shows one free-order request to a worker and lets them agree to it, refuse it, or copy its order
 * number. onCreate reads orderId, builds a two-column tag grid and a four-column image grid, fills
 * both from fixed in-code lists, then requests the order details. When the details arrive, setData
 * fills the name, rating, reason, status, number, time and amount. Agreeing posts the order id and
 * closes on success. Refusing opens WriteDisagreeReasonActivity with the same id, and this screen
 * closes only when that screen returns result code 200. Tapping an image opens a full-screen
 * viewer over every entry in imgList.
 */
package com.torvivo.worker.order.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jelly.mango.Mango;
import com.jelly.mango.MultiplexImage;
import com.torvivo.worker.R;
import com.torvivo.worker.application.MyApplication;
import com.torvivo.worker.base.BaseActivity;
import com.torvivo.worker.base.dialog.LoadProgressDialog;
import com.torvivo.worker.home.bean.FreeOrderDetailBean;
import com.torvivo.worker.network.NetWorkManager;
import com.torvivo.worker.network.log.LogUtil;
import com.torvivo.worker.network.response.JavaObserver;
import com.torvivo.worker.network.schedulers.SchedulerProvider;
import com.torvivo.worker.order.adapter.ImgShowAdapter;
import com.torvivo.worker.order.adapter.RefundReasonTagAdapter;
import com.torvivo.worker.util.CustomToast;
import com.torvivo.worker.util.SpaceItemDecoration;
import com.torvivo.worker.util.StarBar;

import java.util.ArrayList;
import java.util.List;

public class FreeApplyReasonActivity extends BaseActivity {
  @BindView(R.id.reButton)
  ImageView reButton;
  @BindView(R.id.ll_back)
  LinearLayout llBack;
  @BindView(R.id.tv_header_title)
  TextView tvHeaderTitle;
  @BindView(R.id.iv_user_logo)
  SimpleDraweeView ivUserLogo;
  @BindView(R.id.tv_user_name)
  TextView tvUserName;
  @BindView(R.id.star_bar)
  StarBar starBar;
  @BindView(R.id.tv_star_score)
  TextView tvStarScore;
  @BindView(R.id.tv_main_reason)
  TextView tvMainReason;
  @BindView(R.id.tv_reason)
  TextView tvReason;
  @BindView(R.id.rv_reason_tag)
  RecyclerView rvReasonTag;
  @BindView(R.id.rv_reason_img)
  RecyclerView rvReasonImg;
  @BindView(R.id.tv_order_no)
  TextView tvOrderNo;
  @BindView(R.id.tv_order_no_copy)
  TextView tvOrderNoCopy;
  @BindView(R.id.tv_refund_apply_time)
  TextView tvRefundApplyTime;
  @BindView(R.id.tv_order_money)
  TextView tvOrderMoney;
  @BindView(R.id.tv_disagree)
  TextView tvDisagree;
  @BindView(R.id.tv_agree)
  TextView tvAgree;
  @BindView(R.id.tv_order_state)
  TextView tvOrderState;

  /**
   * Read from the intent (0 when absent) and used by the detail request, the agree request and the
   * refuse screen.
   */
  private Integer orderId;
  /**
   * Null until the detail request succeeds; the copy action checks it before use.
   */
  private FreeOrderDetailBean freeOrderDetailBean;
  private RefundReasonTagAdapter refundReasonTagAdapter;
  /**
   * The list objects are created in init and passed to the adapters; fakeData fills these same
   * lists, and imgList also feeds the image viewer.
   */
  private List<String> refundReasonTagList;
  private ImgShowAdapter imgShowAdapter;
  private List<String> imgList;

  /**
   * Used as the request code for WriteDisagreeReasonActivity and also as the result code it must
   * return for this screen to close.
   */
  private static final int REQUEST_CODE = 200;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.free_apply_reason_layout);
    ButterKnife.bind(this);
    orderId = getIntent().getIntExtra("orderId", 0);
    init();
    // Must run after init, which creates the lists and adapters that this fills.
    fakeData();
    // The id goes out as a decimal string, e.g. 0 becomes "0".
    getFreeOrderDetail(orderId + "");
  }

  private void init() {
    tvHeaderTitle.setText("免单申请");

    // Both lists opt out of nested scrolling with their parent.
    rvReasonTag.setNestedScrollingEnabled(false);
    rvReasonTag.setLayoutManager(new GridLayoutManager(this, 2));
    rvReasonTag.addItemDecoration(new SpaceItemDecoration(0, 10));
    refundReasonTagList = new ArrayList<>();
    refundReasonTagAdapter = new RefundReasonTagAdapter(R.layout.refund_reason_tag_item, refundReasonTagList, this);
    rvReasonTag.setAdapter(refundReasonTagAdapter);

    rvReasonImg.setNestedScrollingEnabled(false);
    rvReasonImg.setLayoutManager(new GridLayoutManager(this, 4));
    rvReasonImg.addItemDecoration(new SpaceItemDecoration(0, 10));

    imgList = new ArrayList<>();
    imgShowAdapter = new ImgShowAdapter(R.layout.img_show_item, imgList, this);
    rvReasonImg.setAdapter(imgShowAdapter);
    // Configures the viewer through its static setters with all images and the tapped position,
    // then opens it; any failure to open is only printed.
    imgShowAdapter.setOnItemClickListener((adapter, view, position) -> {

      Mango.setImages(transViewImg());
      Mango.setPosition(position);
      Mango.setIsShowLoading(false);
      Mango.setImageSelectListener(index -> Log.d("Mango", "select: " + index));
      try {
        Mango.open(FreeApplyReasonActivity.this);
      } catch (Exception e) {
        e.printStackTrace();
      }
    });
  }

  /**
   * Wraps each image URL, keeping its order, so a tapped grid position points at the same image in
   * the viewer.
   */
  private List<MultiplexImage> transViewImg() {
    List<MultiplexImage> list = new ArrayList<>();
    for (String viewImg : imgList) {
      list.add(new MultiplexImage(viewImg, 1));
    }
    return list;
  }

  /**
   * Needs freeOrderDetailBean to be loaded, so it is only called from the detail request's success
   * path.
   */
  private void setData() {
    tvUserName.setText(freeOrderDetailBean.getCarRen().getName());
    // floatValue unboxes the rating, so a null rating throws here.
    starBar.setStarMark(freeOrderDetailBean.getPingfen().floatValue());
    starBar.setClickable(false);
    starBar.setFilterTouchesWhenObscured(false);
    // A rating of 4.5 shows as "4.5分".
    tvStarScore.setText(freeOrderDetailBean.getPingfen() + "分");
    tvReason.setText(freeOrderDetailBean.getTd_dec());
    // Called only for its effect on tvOrderState; the returned text is ignored.
    transOrderDesc(freeOrderDetailBean.getStatus());
    tvOrderNo.setText(freeOrderDetailBean.getDdh());
    tvRefundApplyTime.setText(freeOrderDetailBean.getCreate_time());
    // An amount of 25 shows as "￥25".
    tvOrderMoney.setText("￥" + freeOrderDetailBean.getXcj());
  }

  /**
   * Replaces the current clipboard contents with the given text as a plain-text clip, then
   * confirms with a toast.
   */
  private void doCopy(String content){
    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
    // 将文本内容放到系统剪贴板里。
    cm.setPrimaryClip(ClipData.newPlainText("Label", content));
    // toast提示
    CustomToast.INSTANCE.showToast(this, "已拷贝到剪切板");
  }

  /**
   * Adds three fixed reason tags and seven fixed image URLs to the activity's lists, then gives
   * those same lists to their adapters.
   */
  private void fakeData() {
    refundReasonTagList.add("环境差");
    refundReasonTagList.add("店员态度差");
    refundReasonTagList.add("地方太偏远");
    refundReasonTagAdapter.setNewData(refundReasonTagList);

    imgList.add("https://cdn.example/uploads/20191108/3497f3baa39742137455674f6d668a81.png");
    imgList.add("https://cdn.example/uploads/20191108/5387dcd3ac1994a110752bbb3f342c1a.png");
    imgList.add("https://cdn.example/uploads/20191108/7896c7e24ec9a7e11662986fac693ea5.png");
    imgList.add("https://cdn.example/uploads/20191224/795713f2d825be5233fa197978e98261.jpg");
    imgList.add("https://cdn.example/uploads/20191108/fd6bbf39a5f8dfc98563b4e776f963e6.png");
    imgList.add("https://cdn.example/uploads/20191108/dee0c6123dbd0f3d08d8dea7f6223758.png");
    imgList.add("https://cdn.example/uploads/20191108/21e69ffcec04c79fb514673e1641512f.png");
    imgShowAdapter.setNewData(imgList);
  }

  /**
   * Sets tvOrderState only for the listed statuses; any other status leaves it unchanged. -1 also
   * produces the return value "审核拒绝". A null status throws when the switch unboxes it.
   */
  public String transOrderDesc(Integer status) {
    String result = "";
    switch (status) {
      case 3:
        tvOrderState.setText("已接单");
        break;
      case 4:
        tvOrderState.setText("已完成");
        break;
      case 5:
        tvOrderState.setText("已评价");
        break;
      case 7:
        tvOrderState.setText("已退款");
        break;
      case 8:
        tvOrderState.setText("免单审核中");
        break;
      case 11:
        tvOrderState.setText("洗车中");
        break;
      case -1:
        result = "审核拒绝";
        tvOrderState.setText(result);
        break;
    }
    return result;
  }

  @OnClick({R.id.ll_back, R.id.tv_agree, R.id.tv_disagree,R.id.tv_order_no_copy})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.ll_back:
        finish();
        break;
      case R.id.tv_agree:
        agreeRefund();
        break;
      case R.id.tv_disagree:
        // The refuse screen gets the same order id, and its result is checked in onActivityResult.
        Intent intent = new Intent(this, WriteDisagreeReasonActivity.class);
        intent.putExtra("orderId", orderId);
        startActivityForResult(intent, REQUEST_CODE);
        break;
      case R.id.tv_order_no_copy:
        // The order number is known only once the details have arrived.
        if (freeOrderDetailBean != null) {
          doCopy(freeOrderDetailBean.getDdh());
        }
        break;
    }
  }


  //同意免单
  private void agreeRefund() {
    // The loading dialog shown here is stopped on both the success path and the failure path.
    LoadProgressDialog.showLoading(this, "同意退款中..");
    // The order id from the intent, as refusing sends it, so agreeing needs no loaded details.
    NetWorkManager.getAppNet().agreeRefund(orderId + "", MyApplication.sp.getString("BDHX_TOKEN", ""))
        .compose(SchedulerProvider.getInstance().applySchedulers())
        .subscribe(new JavaObserver<String>() {
          @Override
          public void onSuccess(String agreeRefundResponse) {
            LoadProgressDialog.stopLoading();
            LogUtil.i("返回数据：" + JSON.toJSONString(agreeRefundResponse));
            CustomToast.INSTANCE.showToast(FreeApplyReasonActivity.this, "已同意");
            // Closes without setting a result.
            finish();

          }

          @Override
          public void onFailure(Throwable throwable, String msg) {
            LogUtil.e("开始洗车", throwable);
            LoadProgressDialog.stopLoading();
            CustomToast.INSTANCE.showToast(FreeApplyReasonActivity.this, msg);
          }
        });
  }

  //获取免单申请详情
  private void getFreeOrderDetail(String orderId) {
    NetWorkManager.getAppNet().getFreeOrderDetail(orderId, MyApplication.sp.getString("BDHX_TOKEN", ""))
        .compose(SchedulerProvider.getInstance().applySchedulers())
        .subscribe(new JavaObserver<FreeOrderDetailBean>() {
          @Override
          public void onSuccess(FreeOrderDetailBean freeOrderDetail) {
            LoadProgressDialog.stopLoading();
            LogUtil.i("返回数据：" + JSON.toJSONString(freeOrderDetail));
            // Stored before setData, which reads only this field, and before the copy action can
            // use it.
            freeOrderDetailBean = freeOrderDetail;
            setData();


          }

          @Override
          public void onFailure(Throwable throwable, String msg) {
            LogUtil.e("同意退款", throwable);
            LoadProgressDialog.stopLoading();
            CustomToast.INSTANCE.showToast(FreeApplyReasonActivity.this, msg);
          }
        });
  }


  @Override
  protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Both codes must be 200. A back press from the refuse screen gives a different result code,
    // so this screen stays open.
    if (requestCode == REQUEST_CODE && resultCode == REQUEST_CODE) {
      finish();
    }
  }
}
