/*
 * Shows one car-wash order to a worker, loading it by the "orderId" intent extra and filling the
 * screen from the reply. A successful load stores the order in orderData, then transOrderDesc
 * picks the status text and which slide control is visible. It also parses the two coordinate
 * strings into startPoint and endPoint and starts an asynchronous driving-route search, whose
 * listener draws both markers and the route on the AMap. Sliding a control posts startWash or
 * finishWash and then reloads the details, so the status switch updates the screen. The activity
 * forwards its lifecycle calls to the MapView.
 */
package com.torvivo.worker.order.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.DriveStep;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.facebook.drawee.view.SimpleDraweeView;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.torvivo.worker.R;
import com.torvivo.worker.application.MyApplication;
import com.torvivo.worker.base.BaseActivity;
import com.torvivo.worker.base.dialog.LoadProgressDialog;
import com.torvivo.worker.network.NetWorkManager;
import com.torvivo.worker.network.log.LogUtil;
import com.torvivo.worker.network.response.JavaObserver;
import com.torvivo.worker.network.schedulers.SchedulerProvider;
import com.torvivo.worker.order.adapter.WashOrderWorkerAdapter;
import com.torvivo.worker.order.bean.WashCarOrderDetailBean;
import com.torvivo.worker.store.bean.WorkerInfoBean;
import com.torvivo.worker.util.CustomToast;
import com.torvivo.worker.util.SlideUnlockView;
import com.torvivo.worker.util.StatusUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * description: 洗车订单详情
 */
public class WashCarOrderDetailsActivity extends BaseActivity {
    /**
     * ButterKnife fills these views in onCreate. They stay null until ButterKnife.bind runs, so
     * init() and every network callback must run after that call.
     */
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;
    @BindView(R.id.map_view)
    MapView mapView;
    @BindView(R.id.nestScrollView)
    NestedScrollView nestScrollView;
    @BindView(R.id.appBar)
    AppBarLayout appBar;
    @BindView(R.id.collapsingLayout)
    CollapsingToolbarLayout collapsingLayout;
    @BindView(R.id.tv_time_desc)
    TextView tvTimeDesc;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_order_state)
    TextView tvOrderState;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.slideView)
    SlideUnlockView slideView;
    @BindView(R.id.ll_slide)
    QMUILinearLayout llSlide;
    @BindView(R.id.rv_worker_item)
    RecyclerView rvWorkerItem;
    @BindView(R.id.ll_car_layout_flag)
    LinearLayout llCarLayoutFlag;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.iv_car_img)
    SimpleDraweeView ivCarImg;
    @BindView(R.id.tv_car_name)
    TextView tvCarName;
    @BindView(R.id.tv_order_title)
    TextView tvOrderTitle;
    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;
    @BindView(R.id.tv_order_no_copy)
    TextView tvOrderNoCopy;
    @BindView(R.id.tv_order_send_time)
    TextView tvOrderSendTime;
    @BindView(R.id.tv_order_receiver_time)
    TextView tvOrderReceiverTime;
    @BindView(R.id.tv_order_pay_amount)
    TextView tvOrderPayAmount;
    @BindView(R.id.ll_order_layout)
    LinearLayout llOrderLayout;
    @BindView(R.id.ll_time_layout)
    LinearLayout llTimeLayout;
    @BindView(R.id.ll_time_layout_flag)
    LinearLayout llTimeLayoutFlag;
    @BindView(R.id.ll_order_layout_flag)
    LinearLayout llOrderLayoutFlag;
    @BindView(R.id.iv_car_arrow)
    ImageView ivCarArrow;
    @BindView(R.id.iv_time_arrow)
    ImageView ivTimeArrow;
    @BindView(R.id.iv_order_arrow)
    ImageView ivOrderArrow;
    @BindView(R.id.ll_slide_finish)
    QMUILinearLayout llSlideFinish;
    @BindView(R.id.slideViewFinish)
    SlideUnlockView slideViewFinish;
    @BindView(R.id.reButton)
    ImageView reButton;
    /**
     * Taken from mapView in onCreate. The route listener clears and redraws it each time a driving
     * route arrives.
     */
    private AMap aMap;
    private RouteSearch mRouteSearch;
    /**
     * Built from the order's lng string and read later by the route listener for the car marker.
     * It is null until a load with valid coordinates succeeds.
     */
    private LatLonPoint startPoint;
    /**
     * Built from the order's mdlng string and used for the store marker and as the route's end
     * point.
     */
    private LatLonPoint endPoint;
    private List<WorkerInfoBean> workerInfoBeanList;
    private WashOrderWorkerAdapter washOrderWorkerAdapter;
    /**
     * Sent to the server as a string by all three requests.
     */
    private Integer orderId;
    /**
     * Null until the first successful load. transOrderDesc and the copy action both read it, so it
     * must be assigned before either uses it.
     */
    private WashCarOrderDetailBean orderData;
    /**
     * Expand state for the collapsible sections. Each starts false, so the first tap on a section
     * header expands it.
     */
    private Boolean TIME_FLAG = false;
    private Boolean ORDER_FLAG = false;
    private Boolean CAR_FLAG = false;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wash_car_order_details_layout);
        ButterKnife.bind(this);
        init();
        // If the launching intent has no "orderId" extra, this falls back to 0, and the requests
        // send "0".
        orderId = getIntent().getIntExtra("orderId", 0);
        // The MapView needs onCreate with the saved state before getMap can give a usable map. The
        // matching resume, pause, save and destroy calls are forwarded further down.
        mapView.onCreate(savedInstanceState);
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        // The 220 here is raw pixels, not a dimension resource, so the gap changes size with
        // screen density.
        appBar.setPadding(0, 220, 0, 0);
        // Sets the app bar's alpha to 0 whenever its offset changes, which keeps the bar
        // transparent while the content scrolls.
        appBar.addOnOffsetChangedListener((appBarLayout, i) -> {
            appBarLayout.setAlpha(0);

        });
        // The load starts only after aMap is assigned, because a successful reply can trigger
        // route drawing on it.
        getWashCarOrderDetails();
    }

    private void init() {
        tvHeaderTitle.setText("订单详情");
        // Hiding these matches TIME_FLAG and ORDER_FLAG starting as false.
        llTimeLayout.setVisibility(View.GONE);
        llOrderLayout.setVisibility(View.GONE);
        llSlide.setRadiusAndShadow(getResources().getDimensionPixelSize(R.dimen.dp_5), getResources().getDimensionPixelSize(R.dimen.dp_5), 0.5f);
        llSlideFinish.setRadiusAndShadow(getResources().getDimensionPixelSize(R.dimen.dp_5), getResources().getDimensionPixelSize(R.dimen.dp_5), 0.5f);
        // Both sliders are wired here. transOrderDesc decides which one is visible, so only the
        // slider that fits the current status can be used.
        slideView.setUnlockListener(() -> startWash());
        slideViewFinish.setUnlockListener(() -> finishWash());
        LinearLayoutManager layoutManager = new LinearLayoutManager(WashCarOrderDetailsActivity.this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvWorkerItem.setLayoutManager(layoutManager);
        // The adapter starts with an empty list. A successful load swaps in the server's worker
        // list.
        workerInfoBeanList = new ArrayList<>();
        //创建并设置Adapter
        washOrderWorkerAdapter = new WashOrderWorkerAdapter(R.layout.wash_order_worker_item, workerInfoBeanList, WashCarOrderDetailsActivity.this);
        rvWorkerItem.setAdapter(washOrderWorkerAdapter);
    }

    private void getWashCarOrderDetails() {
        // Loads the order using the id and the token kept in shared preferences.
        // SchedulerProvider's transformer is composed in before subscribing, so the callbacks
        // below update views directly.
        NetWorkManager.getAppNet().getWashCarOrderDetails(orderId + "", MyApplication.sp.getString("BDHX_TOKEN", ""))
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new JavaObserver<WashCarOrderDetailBean>() {
                    @Override
                    public void onSuccess(WashCarOrderDetailBean returnValue) {
                        LogUtil.i("返回数据：" + JSON.toJSONString(returnValue));
                        // This must be assigned before transOrderDesc runs, because that method
                        // reads the time fields from orderData.
                        orderData = returnValue;
                        if (returnValue.getCarowner() != null) {
                            tvUserName.setText(returnValue.getCarowner().getName());
                        }
                        if (returnValue.getCar() != null) {
                            ivCarImg.setImageURI("https://files.example/" + returnValue.getCar().getBrand_image());
                            tvCarName.setText(returnValue.getCar().getBrand_name());
                        }
                        tvMoney.setText(returnValue.getXcj());
                        // transOrderDesc returns the title text and, as a side effect, sets the
                        // time line, the status label and the visibility of both sliders.
                        tvOrderTitle.setText(transOrderDesc(returnValue.getStatus()));
                        tvStartTime.setText(StatusUtils.judgeEmpty(returnValue.getXcsj()));
                        tvOrderNo.setText(returnValue.getDdh());
                        tvOrderSendTime.setText(returnValue.getCreate_time());
                        // The receive time is always the placeholder StatusUtils.LESS_VALUE and
                        // never comes from the reply.
                        tvOrderReceiverTime.setText(StatusUtils.LESS_VALUE);
                        tvOrderPayAmount.setText("￥" + returnValue.getXcj());
                        //地址 转换
                        String lng = returnValue.getLng();
                        String mdlng = returnValue.getMdlng();
                        // The route is drawn only when both strings are non-empty and each splits
                        // on a comma into exactly two parts. Otherwise the map keeps whatever it
                        // last showed.
                        if (!TextUtils.isEmpty(lng) && !TextUtils.isEmpty(mdlng)) {
                            String[] lngs = lng.split(",");
                            String[] mdlngs = mdlng.split(",");
                            if (lngs.length == 2 && mdlngs.length == 2) {
                                // Index 0 is the longitude and index 1 the latitude. For example,
                                // "116.4,39.9" gives latitude 39.9 and longitude 116.4. A part
                                // that is not a number makes parseDouble throw.
                                startPoint = new LatLonPoint(Double.parseDouble(lngs[1]), Double.parseDouble(lngs[0]));
                                endPoint = new LatLonPoint(Double.parseDouble(mdlngs[1]), Double.parseDouble(mdlngs[0]));
                                // Every successful load starts a fresh asynchronous route search,
                                // including the reloads after starting or finishing a wash.
                                initSearch();
                            }
                        }
                        // Replaces the field's list reference with the server's list and hands
                        // that same list to the adapter.
                        workerInfoBeanList = returnValue.getXcjs();
                        washOrderWorkerAdapter.setNewData(workerInfoBeanList);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        LogUtil.e("获取订单详情", e);
                        CustomToast.INSTANCE.showToast(WashCarOrderDetailsActivity.this, errorMsg);
                    }
                });
    }

    private void startWash() {
        // The loading dialog opens before the request and is closed in both callbacks, so it never
        // stays open after a reply.
        LoadProgressDialog.showLoading(this, "开始洗车..");
        NetWorkManager.getAppNet().startWash(orderId + "", MyApplication.sp.getString("BDHX_TOKEN", ""))
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new JavaObserver<String>() {
                    @Override
                    public void onSuccess(String returnValue) {
                        LoadProgressDialog.stopLoading();
                        LogUtil.i("返回数据：" + JSON.toJSONString(returnValue));
                        // Reloading lets the new server status reach transOrderDesc, which swaps
                        // the start slider for the finish slider.
                        getWashCarOrderDetails();
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        LogUtil.e("开始洗车", e);
                        LoadProgressDialog.stopLoading();
                        CustomToast.INSTANCE.showToast(WashCarOrderDetailsActivity.this, errorMsg);
                    }
                });
    }

    private void finishWash() {
        LoadProgressDialog.showLoading(this, "洗车完成..");
        NetWorkManager.getAppNet().finishWash(orderId + "", MyApplication.sp.getString("BDHX_TOKEN", ""))
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new JavaObserver<String>() {
                    @Override
                    public void onSuccess(String returnValue) {
                        LoadProgressDialog.stopLoading();
                        LogUtil.i("返回数据：" + JSON.toJSONString(returnValue));
                        // Same reload as after startWash. Here it moves the screen to the
                        // completed state, where both sliders are hidden.
                        getWashCarOrderDetails();
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        LogUtil.e("洗车完成", e);
                        LoadProgressDialog.stopLoading();
                        CustomToast.INSTANCE.showToast(WashCarOrderDetailsActivity.this, errorMsg);
                    }
                });
    }


    /**
     * Maps the order status to a title string and updates the status views to match. For example,
     * status 3 gives the accepted text, shows the acceptance time and makes only the start slider
     * visible. Status 11 makes only the finish slider visible. Statuses 4, 5, 7 and 8 hide both
     * sliders. Public, but it relies on orderData being already set.
     */
    public String transOrderDesc(Integer orderType) {
        String result = "暂无该状态的提示信息，请完善";
        // The Integer is unboxed for the switch, so a null status throws a NullPointerException.
        switch (orderType) {
            case 3:
                result = "已成功接单，请等待车主到店";
                tvTimeDesc.setText("接单时间：" + StatusUtils.judgeEmpty(orderData.getJdsj()));
                tvOrderState.setText("已接单");
                llSlide.setVisibility(View.VISIBLE);
                llSlideFinish.setVisibility(View.GONE);
                break;
            case 11:
                result = "车主已到店，正在洗车";
                tvTimeDesc.setText("接单时间：" + StatusUtils.judgeEmpty(orderData.getJdsj()));
                tvOrderState.setText("洗车中");
                llSlide.setVisibility(View.GONE);
                llSlideFinish.setVisibility(View.VISIBLE);
                break;
            case 4:
                result = "订单已完成";
                tvTimeDesc.setText("洗车完成时间：" + StatusUtils.judgeEmpty(orderData.getXcwcsj()));
                tvOrderState.setText("已完成");
                llSlide.setVisibility(View.GONE);
                llSlideFinish.setVisibility(View.GONE);
                break;
            case 5:
                result = "订单已评价";
                tvTimeDesc.setText("评价时间：" + StatusUtils.judgeEmpty(orderData.getPj_time()));
                tvOrderState.setText("已评价");
                llSlide.setVisibility(View.GONE);
                llSlideFinish.setVisibility(View.GONE);
                break;
            case 7:
                result = "订单已退款";
                tvTimeDesc.setText("退款时间：" + StatusUtils.LESS_VALUE);
                tvOrderState.setText("已退款");
                llSlide.setVisibility(View.GONE);
                llSlideFinish.setVisibility(View.GONE);
                break;
            case 8:
                result = "申请免单，请等待审核";
                tvTimeDesc.setText("申请时间：" + StatusUtils.judgeEmpty(orderData.getMd_time()));
                tvOrderState.setText("免单审核中");
                llSlide.setVisibility(View.GONE);
                llSlideFinish.setVisibility(View.GONE);
                break;
            // Only the returned text changes here. The time line, the status label and the sliders
            // keep whatever an earlier load set.
            case -1:
                result = "审核拒绝";
                break;
            // Any unlisted status hides both sliders and puts the fallback text in the time line,
            // but leaves tvOrderState as it was.
            default:
                tvTimeDesc.setText("暂无该状态的提示信息，请完善");
                llSlide.setVisibility(View.GONE);
                llSlideFinish.setVisibility(View.GONE);
                break;
        }
        return result;
    }

    private void doCopy(String content) {
        // Puts the text on the system clipboard as plain text under the label "Label", then
        // confirms with a toast.
        ClipboardManager cmb = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setPrimaryClip(ClipData.newPlainText("Label", content));
        CustomToast.INSTANCE.showToast(this, "已拷贝到剪切板");
    }

    @OnClick({R.id.ll_back, R.id.ll_car_layout_flag, R.id.ll_time_layout_flag, R.id.ll_order_layout_flag, R.id.tv_order_no_copy})
    public void onViewClicked(View view) {
        // One handler covers all five bound click targets, matched by view id.
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_car_layout_flag:
                // Each header flips its flag, then shows or hides its section and swaps the arrow
                // between right-pointing (collapsed) and down-pointing (expanded).
                if (CAR_FLAG) {
                    CAR_FLAG = false;
                    rvWorkerItem.setVisibility(View.GONE);
                    ivCarArrow.setImageResource(R.mipmap.arrow_right_gray);
                } else {
                    CAR_FLAG = true;
                    rvWorkerItem.setVisibility(View.VISIBLE);
                    ivCarArrow.setImageResource(R.mipmap.arrow_gray_down);
                }
                break;
            case R.id.ll_time_layout_flag:
                if (TIME_FLAG) {
                    TIME_FLAG = false;
                    llTimeLayout.setVisibility(View.GONE);
                    ivTimeArrow.setImageResource(R.mipmap.arrow_right_gray);
                } else {
                    TIME_FLAG = true;
                    llTimeLayout.setVisibility(View.VISIBLE);
                    ivTimeArrow.setImageResource(R.mipmap.arrow_gray_down);
                }
                break;
            case R.id.ll_order_layout_flag:
                if (ORDER_FLAG) {
                    ORDER_FLAG = false;
                    llOrderLayout.setVisibility(View.GONE);
                    ivOrderArrow.setImageResource(R.mipmap.arrow_right_gray);
                } else {
                    ORDER_FLAG = true;
                    llOrderLayout.setVisibility(View.VISIBLE);
                    ivOrderArrow.setImageResource(R.mipmap.arrow_gray_down);
                }
                break;
            // This copies the order number that was loaded into orderData, once it has arrived.
            case R.id.tv_order_no_copy:
                if (orderData != null) {
                    doCopy(orderData.getDdh());
                }
                break;
            default:
                break;
        }
    }

    /**
     * 开始搜索路径规划方案
     */
    private void initSearch() {
        // Each call creates a new RouteSearch with its own listener, so one callback arrives per
        // search.
        mRouteSearch = new RouteSearch(this);
        mRouteSearch.setRouteSearchListener(new OnRouteSearchListener());
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(startPoint, endPoint);
        // 第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式，第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路
        RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, 0, null, null, "");
        mRouteSearch.calculateDriveRouteAsyn(query);
    }

    class OnRouteSearchListener implements RouteSearch.OnRouteSearchListener {
        @Override
        public void onBusRouteSearched(BusRouteResult busRouteResult, int errorCode) {
        }

        @Override
        public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int errorCode) {
            // The route is drawn only when errorCode equals 1000. Any other code leaves the map
            // unchanged.
            if (errorCode == 1000) {
                List<DrivePath> paths = driveRouteResult.getPaths();
                List<LatLng> options = new ArrayList<>();
                // Flattens the polyline points of every step of every returned path into one list,
                // in order, so they form one continuous line.
                for (DrivePath path : paths) {
                    List<DriveStep> steps = path.getSteps();
                    for (DriveStep step : steps) {
                        List<LatLonPoint> latLonPoints = step.getPolyline();
                        for (LatLonPoint latLonPoint : latLonPoints) {
                            options.add(new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude()));
                        }
                    }
                }
                // Clearing first removes the markers and line from an earlier search, which stops
                // repeated reloads from stacking drawings.
                aMap.clear();
                aMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.mipmap.location_car_icon)).position(new LatLng(startPoint.getLatitude(), startPoint.getLongitude())));
                aMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.mipmap.location_store_icon)).position(new LatLng(endPoint.getLatitude(), endPoint.getLongitude())));
                // Draws one 30-pixel-wide line through all the collected points, textured with the
                // road_line image.
                aMap.addPolyline(new PolylineOptions()
                        .addAll(options)
                        .width(30)
                        .setUseTexture(true)
                        .setCustomTexture(BitmapDescriptorFactory.fromResource(R.mipmap.road_line))
                        .color(getResources().getColor(R.color.colorPrimary)));

                // The bounds cover every route point, which includes the start and end of the
                // route.
                LatLngBounds.Builder builder = new LatLngBounds.Builder();
                for (int i = 0; i < options.size(); i++) {
                    builder.include(options.get(i));
                }
                // Moves the camera so the whole route fits, with 200 pixels of padding around it.
                aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 200));
            }
        }

        @Override
        public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int errorCode) {

        }

        @Override
        public void onRideRouteSearched(RideRouteResult rideRouteResult, int errorCode) {

        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The MapView keeps its own state, so each lifecycle callback passes the same event on to
        // it after the activity's super call.
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    /**
     * 地图销毁
     **/
    @Override
    protected void onDestroy() {
        // Destroying the MapView here releases its map resources together with the activity.
        super.onDestroy();
        mapView.onDestroy();
    }

}
