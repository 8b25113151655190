/*
 * Checkout screen that pays one order with the user's wallet, Alipay or WeChat, using an order id
 * and amount passed in the launching intent. On creation it shows the amount, makes the three
 * payment check boxes mutually exclusive, and fetches the wallet balance in the background. The
 * pay button sends the order id to the server for the chosen method. For the wallet, that one
 * request is the whole payment. For Alipay, the server returns an order string that the Alipay SDK
 * pays on a worker thread, and the result comes back to the main thread through a Handler. For
 * WeChat, the server returns prepay fields that go to the WeChat SDK.
 */
package com.torvivo.worker.order.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.torvivo.worker.R;
import com.torvivo.worker.application.MyApplication;
import com.torvivo.worker.base.BaseActivity;
import com.torvivo.worker.base.dialog.LoadProgressDialog;
import com.torvivo.worker.home.bean.WalletBean;
import com.torvivo.worker.network.NetWorkManager;
import com.torvivo.worker.network.log.LogUtil;
import com.torvivo.worker.network.response.BaseObserver;
import com.torvivo.worker.network.response.JavaObserver;
import com.torvivo.worker.network.schedulers.SchedulerProvider;
import com.torvivo.worker.order.pay.WechatModel;
import com.torvivo.worker.util.CustomToast;
import com.torvivo.worker.util.PayResult;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderPayActivity extends BaseActivity {

    /**
     * 微信平台appID
     */
    private static final String APPID = "YOUR_WECHAT_APP_ID";

    /**
     * Created again and registered on every WeChat payment in wxPayOpen, so it only holds the
     * instance from the most recent attempt.
     */
    public IWXAPI iwxapi;

    /**
     * Tags the Alipay result message posted from the payment thread; handleMessage ignores every
     * other message code.
     */
    private static final int SDK_PAY_FLAG = 1;

    @BindView(R.id.reButton)
    ImageView reButton;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;

    @BindView(R.id.tv_order_money)
    TextView tvOrderMoney;
    @BindView(R.id.cb_wechat)
    CheckBox cbWechat;
    @BindView(R.id.cb_wallet)
    CheckBox cbWallet;

    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.tv_wallet_money)
    TextView tvWalletMoney;
    @BindView(R.id.cb_alipay)
    CheckBox cbAlipay;
    /**
     * Read from the "orderId" extra, or 0 when the extra is absent, and sent as a string under
     * "Demand_id" in all three payment requests.
     */
    private Integer orderId;
    /**
     * Shown unchanged in the amount view; it is null when the launching intent has no "payMoney"
     * extra.
     */
    private String payMoney;
    DecimalFormat df2 = new DecimalFormat("0.00");
    private BigDecimal walletMoney;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_pay_layout);
        ButterKnife.bind(this);

        orderId = getIntent().getIntExtra("orderId",0);
        payMoney = getIntent().getStringExtra("payMoney");
        // Must run after ButterKnife.bind, because init touches the bound views, which are still
        // null before binding.
        init();

        // The balance arrives asynchronously; until then the balance view keeps its layout text.
        getUserWalletMoney();

    }

    private void init() {
        tvHeaderTitle.setText("收银台");
        tvOrderMoney.setText(payMoney);

        // WeChat is the default selection when the screen opens.
        cbWechat.setChecked(true);
        cbWallet.setChecked(false);

        // Together the three listeners act like a radio group: checking one box unchecks the other
        // two. Those setChecked(false) calls fire the other listeners with isChecked false, which
        // do nothing, so there is no loop. Unchecking the selected box directly leaves none
        // checked; onViewClicked then shows a prompt toast instead of paying.
        cbWallet.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked) {
                cbWechat.setChecked(false);
                cbAlipay.setChecked(false);
            }
        });

        cbWechat.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked) {
                cbWallet.setChecked(false);
                cbAlipay.setChecked(false);
            }
        });

        cbAlipay.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked) {
                cbWallet.setChecked(false);
                cbWechat.setChecked(false);
            }
        });
    }

    @OnClick({R.id.ll_back, R.id.tv_pay})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_pay:
                // The branches are tested in the order WeChat, wallet, Alipay, and the listeners
                // keep at most one box checked, so a tap starts one payment at most.
                if(cbWechat.isChecked()) {
                    wxPayPlaceOrder();
                } else if(cbWallet.isChecked()) {
                    walletPay();
                } else if(cbAlipay.isChecked()) {
                    alipayPlaceOrder();
                } else {
                    CustomToast.INSTANCE.showToast(this,"请选择支付方式");
                }
                break;
        }

    }

    private void getUserWalletMoney() {
        // The token comes from shared preferences under "BDHX_TOKEN"; if it is missing, an empty
        // string is sent.
        NetWorkManager.getAppNet().getWalletMoney(MyApplication.sp.getString("BDHX_TOKEN",
                ""))
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new JavaObserver<WalletBean>() {
                    @Override
                    public void onSuccess(WalletBean walletBean) {
                        // The balance is appended directly after the label text, with no
                        // formatting.
                        tvWalletMoney.setText("余额" + walletBean.getMoney());
                    }

                    @Override
                    public void onFailure(Throwable e, String msg) {
                        LogUtil.e("获取用户钱包余额失败",e);
                        CustomToast.INSTANCE.showToast(OrderPayActivity.this,msg);
                    }
                });
    }

    private void walletPay() {
        Map<String,String> map = new HashMap<>();
        // For example, orderId 105 becomes "105". The wallet request also sends a fixed "zffs"
        // value, which the other two methods do not send.
        map.put("Demand_id",orderId+"");
        map.put("zffs","2");
        NetWorkManager.getAppNet().walletPay(map)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(String s) {
                        // Only the wallet path closes the screen straight from the network
                        // callback. The Alipay path finishes from the Handler, and the WeChat path
                        // does not finish here.
                        CustomToast.INSTANCE.showToast(OrderPayActivity.this,"余额支付成功");
                        finish();
                    }

                    @Override
                    public void onFailure(Throwable e, String msg) {
                        LoadProgressDialog.stopLoading();
                        LogUtil.e("钱包支付失败",e);
                        CustomToast.INSTANCE.showToast(OrderPayActivity.this,msg);
                    }
                });
    }

    /**
     * 支付宝下单
     */
    private void alipayPlaceOrder() {
        // The dialog is closed in onFailure, or in onSuccess once a non-null order string arrives.
        LoadProgressDialog.showLoading(this,"支付宝下单中...");
        Map<String,String> map = new HashMap<>();
        map.put("Demand_id",orderId + "");
        NetWorkManager.getAppNet().alipayPlaceOrder(map)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new JavaObserver<String>() {
                    @Override
                    public void onSuccess(String s) {
                        if(s != null) {
                            LoadProgressDialog.stopLoading();
                            LogUtil.i("支付宝下单返回数据：" + JSON.toJSONString(s));
                            // The server's string is passed unchanged to the Alipay SDK as its
                            // order info.
                            alipayOpen(s);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String msg) {
                        LoadProgressDialog.stopLoading();
                        LogUtil.e("支付宝下单失败",e);
                        CustomToast.INSTANCE.showToast(OrderPayActivity.this,msg);
                    }
                });
    }

    /**
     * payV2 blocks until the Alipay flow ends, so it runs on a new thread, and only the result map
     * is posted back to the main thread.
     */
    public void alipayOpen(String url) {

        Runnable payRunnable = () -> {
                PayTask alipay = new PayTask(OrderPayActivity.this);
                // The true argument asks the Alipay SDK to show its own loading indicator while it
                // works.
                Map<String,String> result = alipay.payV2(url,true);
                Log.i("msp",result.toString());

            // Toasts and finish() must run on the UI thread, so the result goes through mHandler
            // rather than being handled here.
            Message msg = new Message();
            msg.what = SDK_PAY_FLAG;
            msg.obj = result;
            mHandler.sendMessage(msg);
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();

    }

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, the main
     * thread, so handleMessage can update the UI.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String,String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知仅作为支付完成页面的展示。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        try {
                            // Success is only announced if resultInfo parses and holds
                            // "alipay_trade_app_pay_response" with a "trade_no". Otherwise the
                            // JSONException is printed, no toast appears and the screen stays
                            // open.
                            JSONObject object = new JSONObject(resultInfo);
                            JSONObject res = object.getJSONObject("alipay_trade_app_pay_response");
                            String trade_no = res.getString("trade_no");
                            CustomToast.INSTANCE.showToast(OrderPayActivity.this, "支付宝支付成功");
                            finish();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        CustomToast.INSTANCE.showToast(OrderPayActivity.this,"支付已取消");
                    }
                    break;
            }
        }
    };


    /**
     * 微信下单
     */
    private void wxPayPlaceOrder() {
        // Follows the same order as the Alipay path: show the dialog, request the order from the
        // server, close the dialog and hand the result to the SDK.
        LoadProgressDialog.showLoading(this,"微信下单中...");
        Map<String,String> map = new HashMap<>();
        map.put("Demand_id",orderId + "");
        NetWorkManager.getAppNet().wxPayPlaceOrder(map)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new JavaObserver<WechatModel>() {
                    @Override
                    public void onSuccess(WechatModel wechatModel) {
                        if(wechatModel != null) {
                            LoadProgressDialog.stopLoading();
                            LogUtil.i("微信下单返回数据：" + JSON.toJSONString(wechatModel));
                            wxPayOpen(wechatModel);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String msg) {
                        LoadProgressDialog.stopLoading();
                        LogUtil.e("支付宝下单失败",e);
                        CustomToast.INSTANCE.showToast(OrderPayActivity.this,msg);
                    }
                });
    }

    /**
     * Copies the server's prepay fields into a PayReq and sends it to the WeChat app. The method
     * does not wait for the payment outcome or handle it, and the result of sendReq is not
     * checked.
     */
    private void wxPayOpen(WechatModel wechatModel) {
        // The API is created and registered with the APPID constant, while payReq.appId is taken
        // from the server response.
        iwxapi = WXAPIFactory.createWXAPI(this, APPID, true); // 初始化微信api
        iwxapi.registerApp(APPID); // 注册appid  appid可以在开发平台获取
        PayReq payReq = new PayReq();
        payReq.appId = wechatModel.getAppid();
        payReq.partnerId = wechatModel.getPartnerid();
        payReq.prepayId = wechatModel.getPrepayid();
        // Fixed package value that WeChat app payments expect in PayReq.packageValue.
        payReq.packageValue = "Sign=WXPay";
        payReq.nonceStr = wechatModel.getNoncestr();
        payReq.timeStamp = wechatModel.getTimestamp();
        payReq.sign = wechatModel.getSign();
        iwxapi.sendReq(payReq);
    }
}
