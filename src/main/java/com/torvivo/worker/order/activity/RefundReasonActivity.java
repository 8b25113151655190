/*
 * Shows the refund reason for one wash-car order: the customer name, the rating, the reason text,
 * the reason tags, the evidence images, and the order's status, number, time and amount. onCreate
 * parses the order from the "data" intent extra as JSON and binds the views. It then runs init to
 * build the two grids and their adapters, fakeData to fill their lists, and setData to copy the
 * order's fields into the views. fakeData must follow init because it calls setNewData on the
 * adapters init creates. Tapping an image opens a full-screen viewer over the whole image list,
 * and the copy link puts the order number on the clipboard.
 */
package com.torvivo.worker.order.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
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
import com.torvivo.worker.base.BaseActivity;
import com.torvivo.worker.home.bean.WashCarOrderBean;
import com.torvivo.worker.order.adapter.ImgShowAdapter;
import com.torvivo.worker.order.adapter.RefundReasonTagAdapter;
import com.torvivo.worker.util.CustomToast;
import com.torvivo.worker.util.SpaceItemDecoration;
import com.torvivo.worker.util.StarBar;

import java.util.ArrayList;
import java.util.List;

public class RefundReasonActivity extends BaseActivity {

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
    @BindView(R.id.rv_reason_tag)
    RecyclerView rvReasonTag;
    @BindView(R.id.tv_reason)
    TextView tvReason;
    @BindView(R.id.rv_reason_img)
    RecyclerView rvReasonImg;
    @BindView(R.id.tv_order_state)
    TextView tvOrderState;
    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;
    @BindView(R.id.tv_order_no_copy)
    TextView tvOrderNoCopy;
    @BindView(R.id.tv_refund_apply_time)
    TextView tvRefundApplyTime;
    @BindView(R.id.tv_order_money)
    TextView tvOrderMoney;

    /**
     * This list is shared with refundReasonTagAdapter: init creates it empty, and fakeData appends
     * to it and hands the same list back to the adapter.
     */
    private List<String> refundReasonTagList;
    private RefundReasonTagAdapter refundReasonTagAdapter;
    /**
     * Holds the image addresses for imgShowAdapter and is also what transViewImg reads on each
     * tap, so the viewer always sees the list as it currently stands.
     */
    private List<String> imgList;
    private ImgShowAdapter imgShowAdapter;
    private WashCarOrderBean washCarOrderBean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.refund_reason_layout);
        ButterKnife.bind(this);
        // The order is parsed once here, and both setData and the copy action read this field.
        washCarOrderBean = JSON.parseObject(getIntent().getStringExtra("data"), WashCarOrderBean.class);
        init();
        fakeData();
        setData();
    }

    private void init() {
        tvHeaderTitle.setText("退款原因");

        // Nested scrolling is turned off so the grid does not take part in nested scrolls with its
        // parent. Tags are laid out in two columns.
        rvReasonTag.setNestedScrollingEnabled(false);
        rvReasonTag.setLayoutManager(new GridLayoutManager(RefundReasonActivity.this, 2));
        rvReasonTag.addItemDecoration(new SpaceItemDecoration(0, 10));
        refundReasonTagList = new ArrayList<>();
        refundReasonTagAdapter = new RefundReasonTagAdapter(R.layout.refund_reason_tag_item, refundReasonTagList, this);
        rvReasonTag.setAdapter(refundReasonTagAdapter);

        rvReasonImg.setNestedScrollingEnabled(false);
        // Images are laid out in a four-column grid.
        rvReasonImg.setLayoutManager(new GridLayoutManager(RefundReasonActivity.this, 4));
        rvReasonImg.addItemDecoration(new SpaceItemDecoration(0, 10));
        imgList = new ArrayList<>();
        imgShowAdapter = new ImgShowAdapter(R.layout.img_show_item, imgList, this);
        rvReasonImg.setAdapter(imgShowAdapter);
        // The viewer gets the whole list plus the tapped position, so it opens on the tapped image
        // and can page to the others. Any exception from Mango.open is printed and swallowed,
        // which leaves this screen as it was.
        imgShowAdapter.setOnItemClickListener(((adapter, view, position) -> {
            Mango.setImages(transViewImg());
            Mango.setPosition(position);
            Mango.setIsShowLoading(false);
            Mango.setImageSelectListener(index -> Log.d("Mango", "select: " + index));
            try {
                Mango.open(RefundReasonActivity.this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }));

    }

    /**
     * Wraps each address in list order, so index i in the viewer matches grid position i. An empty
     * list gives an empty result.
     */
    private List<MultiplexImage> transViewImg() {
        List<MultiplexImage> tempImg = new ArrayList<>();
        for (String s : imgList) {
            tempImg.add(new MultiplexImage(s, 1));
        }
        return tempImg;
    }

    /**
     * getCarRen() and getPingfen() must be non-null, because both are dereferenced here and below.
     */
    private void setData() {
        tvUserName.setText(washCarOrderBean.getCarRen().getName());
        starBar.setStarMark(washCarOrderBean.getPingfen().floatValue());
        // The star bar only displays the score, so clicks are turned off.
        starBar.setClickable(false);
        starBar.setFilterTouchesWhenObscured(false);
        // The boxed rating is joined to a points suffix as is; for example, a rating of 4.5 shows
        // as "4.5" followed by the suffix.
        tvStarScore.setText(washCarOrderBean.getPingfen() + "分");
        tvMainReason.setText(washCarOrderBean.getPingjia());
        tvReason.setText(washCarOrderBean.getPj_desc());
        // Only the side effect on tvOrderState is used here; the returned text is ignored.
        transOrderDesc(washCarOrderBean.getStatus());
        tvOrderNo.setText(washCarOrderBean.getDdh());
        tvRefundApplyTime.setText(washCarOrderBean.getCreate_time());
        // The amount appears after a currency sign exactly as getXcj returns it, with no number
        // formatting.
        tvOrderMoney.setText("￥" + washCarOrderBean.getXcj());
    }

    /**
     * Both ids route here, and the view id picks the action. Any other id does nothing.
     */
    @OnClick({R.id.ll_back, R.id.tv_order_no_copy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_order_no_copy:
                doCopy(washCarOrderBean.getDdh());
                break;
        }
    }

    /**
     * The clipboard service is fetched on each call. The clip is labelled "Label", and a toast
     * confirms the copy.
     */
    private void doCopy(String msg) {
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("Label", msg));
        CustomToast.INSTANCE.showToast(this, "已拷贝到剪切板");
    }

    /**
     * Appends three fixed tag labels and seven fixed image addresses, then passes the same lists
     * to their adapters. Calling it a second time would append duplicates.
     */
    private void fakeData() {
        refundReasonTagList.add("环境差");
        refundReasonTagList.add("店员态度差");
        refundReasonTagList.add("地方太偏远");
        refundReasonTagAdapter.setNewData(refundReasonTagList);

        imgList.add("https://static.example/uploads/20191108/3497f3baa39742137455674f6d668a81.png");
        imgList.add("https://static.example/uploads/20191108/5387dcd3ac1994a110752bbb3f342c1a.png");
        imgList.add("https://static.example/uploads/20191108/7896c7e24ec9a7e11662986fac693ea5.png");
        imgList.add("https://static.example/uploads/20191224/795713f2d825be5233fa197978e98261.jpg");
        imgList.add("https://static.example/uploads/20191108/fd6bbf39a5f8dfc98563b4e776f963e6.png");
        imgList.add("https://static.example/uploads/20191108/dee0c6123dbd0f3d08d8dea7f6223758.png");
        imgList.add("https://static.example/uploads/20191108/21e69ffcec04c79fb514673e1641512f.png");
        imgShowAdapter.setNewData(imgList);

    }

    /*
     * 转换订单状态
     */
    public String transOrderDesc(Integer status) {
        String stateDesc = "";
        // Switching on an Integer unboxes it, so a null status throws NullPointerException. Codes
        // -1, 7, 8, 3, 11, 4 and 5 write tvOrderState, and -1 also sets the return value. Any
        // other code changes nothing.
        switch (status) {
            case -1:
                stateDesc = "审核拒绝";
                tvOrderState.setText(stateDesc);
                break;
            case 7:
                tvOrderState.setText("已退款");
                break;
            case 8:
                tvOrderState.setText("免单审核中");
                break;
            case 3:
                tvOrderState.setText("已接单");
                break;
            case 11:
                tvOrderState.setText("洗车中");
                break;
            case 4:
                tvOrderState.setText("已完成");
                break;
            case 5:
                tvOrderState.setText("已评价");
                break;
        }
        return stateDesc;
    }

}
