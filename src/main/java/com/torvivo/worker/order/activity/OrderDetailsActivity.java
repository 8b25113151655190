/*
 * Shows one service order to a worker. It fetches the order's details using the id from the
 * starting intent and fills the map header, photo banner, item lists, car, store and time sections
 * from them. The worker starts or finishes the job by sliding. onCreate binds the views, prepares
 * the lists and sliders, then requests the details; the success callback stores them in orderData,
 * which the status text, sliders, copy and navigation handlers read afterwards. For statuses 1 and
 * 4 it sets startPoint and endPoint and starts a drive route search and a distance search, whose
 * callbacks draw the route on the map and show the travel minutes. A successful start or finish
 * request fetches the details again so the page follows the new status, and the map view gets each
 * lifecycle call from the matching activity method.
 */
package com.torvivo.worker.order.activity;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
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
import com.amap.api.maps.model.Poi;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.navi.AmapNaviPage;
import com.amap.api.navi.AmapNaviParams;
import com.amap.api.navi.AmapNaviType;
import com.amap.api.navi.INaviInfoCallback;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DistanceItem;
import com.amap.api.services.route.DistanceResult;
import com.amap.api.services.route.DistanceSearch;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.DriveStep;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.jelly.mango.Mango;
import com.jelly.mango.MultiplexImage;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.torvivo.worker.R;
import com.torvivo.worker.application.MyApplication;
import com.torvivo.worker.base.BaseActivity;
import com.torvivo.worker.base.dialog.LoadProgressDialog;
import com.torvivo.worker.home.bean.ProjectCategoryItemBean;
import com.torvivo.worker.home.bean.ProjectOrderStatusDetailBean;
import com.torvivo.worker.navi.CustomAmapRouteActivity;
import com.torvivo.worker.network.NetWorkManager;
import com.torvivo.worker.network.log.LogUtil;
import com.torvivo.worker.network.response.JavaObserver;
import com.torvivo.worker.network.schedulers.SchedulerProvider;
import com.torvivo.worker.order.adapter.OrderProjectAdapter;
import com.torvivo.worker.util.AlertDialog;
import com.torvivo.worker.util.AppUtils;
import com.torvivo.worker.util.Constant;
import com.torvivo.worker.util.CustomToast;
import com.torvivo.worker.util.FrescoImagLoader;
import com.torvivo.worker.util.SlideUnlockView;
import com.torvivo.worker.util.StatusUtils;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registers itself as the banner click listener in setBanner, and passes itself as the callback of
 * the navigation page opened in initNaviPage.
 */
public class OrderDetailsActivity extends BaseActivity implements OnBannerListener, INaviInfoCallback {

    /**
     * Every BindView field is filled by ButterKnife.bind in onCreate and is null before that,
     * which is why init and every other view access runs after that call.
     */
    @BindView(R.id.map_view)
    MapView mapView;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;
    @BindView(R.id.tv_distance_time)
    TextView tvDistanceTime;
    @BindView(R.id.appBar)
    AppBarLayout appBar;
    @BindView(R.id.ll_content_layout)
    LinearLayout llContentLayout;
    @BindView(R.id.collapsingLayout)
    CollapsingToolbarLayout collapsingLayout;
    @BindView(R.id.nestScrollView)
    NestedScrollView nestScrollView;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.reButton)
    ImageView reButton;
    @BindView(R.id.tv_order_desc)
    TextView tvOrderDesc;
    @BindView(R.id.tv_order_amount)
    TextView tvOrderAmount;
    @BindView(R.id.ll_project_layout_flag)
    LinearLayout llProjectLayoutFlag;
    @BindView(R.id.tv_project_item_count)
    TextView tvProjectItemCount;
    @BindView(R.id.ll_project_layout)
    LinearLayout llProjectLayout;
    @BindView(R.id.ll_two_project_main_layout)
    LinearLayout llTwoProjectMainLayout;
    @BindView(R.id.tv_two_order_amount)
    TextView tvTwoOrderAmount;
    @BindView(R.id.ll_two_project_layout_flag)
    LinearLayout llTwoProjectLayoutFlag;
    @BindView(R.id.tv_two_project_item_count)
    TextView tvTwoProjectItemCount;
    @BindView(R.id.ll_two_project_layout)
    LinearLayout llTwoProjectLayout;
    @BindView(R.id.ll_order_layout_flag)
    LinearLayout llOrderLayoutFlag;
    @BindView(R.id.ll_order_layout)
    LinearLayout llOrderLayout;
    @BindView(R.id.ll_car_layout_flag)
    LinearLayout llCarLayoutFlag;
    @BindView(R.id.ll_car_layout)
    LinearLayout llCarLayout;
    @BindView(R.id.ll_store_layout_flag)
    LinearLayout llStoreLayoutFlag;
    @BindView(R.id.ll_store_layout)
    LinearLayout llStoreLayout;
    @BindView(R.id.ll_time_layout_flag)
    LinearLayout llTimeLayoutFlag;
    @BindView(R.id.ll_time_layout)
    LinearLayout llTimeLayout;
    @BindView(R.id.rv_project_item)
    RecyclerView rvProjectItem;
    @BindView(R.id.rv_two_project_item)
    RecyclerView rvTwoProjectItem;
    @BindView(R.id.tv_order_state)
    TextView tvOrderState;
    @BindView(R.id.tv_order_title)
    TextView tvOrderTitle;
    @BindView(R.id.tv_time_desc)
    TextView tvTimeDesc;
    @BindView(R.id.ll_slide)
    QMUILinearLayout llSlide;
    @BindView(R.id.ll_slide_finish)
    QMUILinearLayout llSlideFinish;
    @BindView(R.id.iv_project_arrow)
    ImageView ivProjectArrow;
    @BindView(R.id.iv_two_project_arrow)
    ImageView ivTwoProjectArrow;
    @BindView(R.id.iv_order_arrow)
    ImageView ivOrderArrow;
    @BindView(R.id.iv_car_arrow)
    ImageView ivCarArrow;
    @BindView(R.id.iv_store_arrow)
    ImageView ivStoreArrow;
    @BindView(R.id.iv_time_arrow)
    ImageView ivTimeArrow;
    @BindView(R.id.slideView)
    SlideUnlockView slideView;
    @BindView(R.id.slideViewFinish)
    SlideUnlockView slideViewFinish;
    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;
    @BindView(R.id.tv_order_no_copy)
    TextView tvOrderNoCopy;
    @BindView(R.id.tv_order_send_time)
    TextView tvOrderSendTime;
    @BindView(R.id.tv_send_time)
    TextView tvSendTime;
    @BindView(R.id.tv_appointment_time)
    TextView tvAppointmentTime;
    @BindView(R.id.tv_arrive_time)
    TextView tvArriveTime;
    @BindView(R.id.tv_order_pay_amount)
    TextView tvOrderPayAmount;
    @BindView(R.id.tv_order_receiver_time)
    TextView tvOrderReceiverTime;
    @BindView(R.id.tv_car_brand)
    TextView tvCarBrand;
    @BindView(R.id.tv_car_specs)
    TextView tvCarSpecs;
    @BindView(R.id.tv_car_price)
    TextView tvCarPrice;
    @BindView(R.id.tv_car_year)
    TextView tvCarYear;
    @BindView(R.id.tv_car_gears)
    TextView tvCarGears;
    @BindView(R.id.tv_car_number)
    TextView tvCarNumber;
    @BindView(R.id.tv_store_time)
    TextView tvStoreTime;
    @BindView(R.id.tv_store_phone)
    TextView tvStorePhone;
    @BindView(R.id.ll_main_car_info)
    LinearLayout llMainCarInfo;
    @BindView(R.id.iv_navi)
    ImageView ivNavi;

    /**
     * Read from the intent extra orderId in onCreate, 0 when the extra is absent, and sent as a
     * string in the detail, start and finish requests.
     */
    private Integer orderId;
    /**
     * Null until the first detail response arrives; transProjectDesc, the finish slider, the copy
     * handler and initNaviPage read it, so each must only run after onSuccess has set it.
     */
    private ProjectOrderStatusDetailBean orderData;
    /**
     * The adapter is built over this empty list in init; onSuccess swaps in the response list
     * through setNewData and uses its size for the item count.
     */
    private List<ProjectCategoryItemBean> orderProjectItemBeanList;
    /**
     * Same role for the second item list, replaced only when the response's second list is not
     * empty.
     */
    private List<ProjectCategoryItemBean> orderTwoProjectItemBeanList;
    private OrderProjectAdapter orderProjectAdapter;
    private OrderProjectAdapter orderTwoProjectAdapter;
    /**
     * Layout params of the app bar, kept so the detail callback can set their height to 400 when
     * the order status shows no map.
     */
    private CoordinatorLayout.LayoutParams layoutParams;
    /**
     * Image addresses split from the order's comma separated image field; set only when that field
     * is not empty, which is also the only case in which the banner is shown and can lead into
     * transViewImg.
     */
    private List<String> imgList;

    /**
     * Route start and end, built in the detail callback only for status 4 or 1, and only when both
     * coordinate strings split into exactly two parts; otherwise they keep their earlier value,
     * null at first, which initNaviPage checks.
     */
    private LatLonPoint startPoint;
    private LatLonPoint endPoint;

    private RouteSearch mRouteSearch;
    /**
     * Taken from the map view after mapView.onCreate; the route callback clears it and draws
     * markers and the route on it.
     */
    private AMap aMap;

    /**
     * Each of these six flags records whether its collapsible section is open; all start false to
     * match init hiding every section, so the first tap on a header opens it.
     */
    private Boolean PROJECT_FLAG = false;

    private Boolean TWO_PROJECT_FLAG = false;

    private Boolean TIME_FLAG = false;

    private Boolean ORDER_FLAG = false;

    private Boolean CAR_FLAG = false;

    private Boolean STORE_FLAG = false;

    @Override
    @SuppressLint("RestrictedApi")
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_details_layout);
        // Views must be bound before init touches them.
        ButterKnife.bind(this);
        init();
        orderId = getIntent().getIntExtra("orderId", 0);
        mapView.onCreate(savedInstanceState);// 此方法必须重写
        // getMap is asked for once; the same aMap is reused by every later route callback.
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        // Top padding of 220 pixels on the app bar; the offset listener sets its alpha to 0 on
        // every offset change, so the bar stays transparent while the page scrolls.
        appBar.setPadding(0, 220, 0, 0);
        appBar.addOnOffsetChangedListener((AppBarLayout appBarLayout, int i) -> {
            appBarLayout.setAlpha(0);
        });
        layoutParams = (CoordinatorLayout.LayoutParams) appBar.getLayoutParams();
        appBar.setVisibility(View.INVISIBLE);
        // Requested last, since its callback uses aMap, layoutParams and the adapters set up
        // above.
        getOrderDetials();
    }

    /**
     * Puts the page in its empty state before any data: every collapsible section hidden, both
     * lists backed by empty lists, the start slider hidden, and both sliders wired to their
     * requests.
     */
    private void init() {
        tvHeaderTitle.setText("订单详情");
        llTimeLayout.setVisibility(View.GONE);
        llProjectLayout.setVisibility(View.GONE);
        llCarLayout.setVisibility(View.GONE);
        llTwoProjectLayout.setVisibility(View.GONE);
        llOrderLayout.setVisibility(View.GONE);
        llStoreLayout.setVisibility(View.GONE);
        // Each RecyclerView gets its own layout manager, because one manager cannot be attached to
        // two lists.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvProjectItem.setLayoutManager(layoutManager);
        orderProjectItemBeanList = new ArrayList<>();
        orderProjectAdapter = new OrderProjectAdapter(R.layout.order_project_item, orderProjectItemBeanList, this);
        rvProjectItem.setAdapter(orderProjectAdapter);
        llSlide.setVisibility(View.GONE);
        LinearLayoutManager newLayoutManager = new LinearLayoutManager(this);
        newLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvTwoProjectItem.setLayoutManager(newLayoutManager);
        orderTwoProjectItemBeanList = new ArrayList<>();
        orderTwoProjectAdapter = new OrderProjectAdapter(R.layout.order_project_item, orderTwoProjectItemBeanList, this);
        rvTwoProjectItem.setAdapter(orderTwoProjectAdapter);
        // Corner radius and shadow elevation both use the dp_5 dimension in pixels, with a shadow
        // alpha of 0.5.
        llSlide.setRadiusAndShadow(getResources().getDimensionPixelSize(R.dimen.dp_5), getResources().getDimensionPixelSize(R.dimen.dp_5), (float) 0.5);
        llSlideFinish.setRadiusAndShadow(getResources().getDimensionPixelSize(R.dimen.dp_5), getResources().getDimensionPixelSize(R.dimen.dp_5), (float) 0.5);
        // Sliding the start slider to its end sends the start request.
        slideView.setUnlockListener(this::startWork);
        // The finish listener reads orderData only when it fires, so the details must be loaded by
        // then; the technician id is passed as a string.
        slideViewFinish.setUnlockListener(() -> finishWork(orderData.getTechnician_id() + ""));
    }

    /**
     * Shows the banner only for a non-empty list; an empty one hides it and it is never started.
     * Images rotate every 3000 ms with a zoom-out slide, are loaded through FrescoImagLoader, and
     * taps come back to OnBannerClick with the page position.
     */
    private void setBanner(List<String> stringList) {
        // 设置banner是否显示图片
        if (stringList.isEmpty()) {
            banner.setVisibility(View.GONE);
        } else {
            banner.setVisibility(View.VISIBLE);
            //设置banner样式
            banner.setBannerStyle(1)
                    //设置图片加载器
                    .setImageLoader(new FrescoImagLoader())
                    //设置图片集合
                    .setImages(stringList)
                    //设置轮播间隔时间
                    .setDelayTime(3000)
                    //设置banner动画效果
                    .setBannerAnimation(Transformer.ZoomOutSlide)
                    //设置指示器位置（当banner模式中有指示器时）
                    .setIndicatorGravity(6)
                    .setOnBannerListener(this)
                    //banner设置方法全部调用完毕时最后调用
                    .start();
        }
    }

    /**
     * Wraps each address in imgList, in the same order, so a banner position points at the same
     * image in the viewer; it relies on the detail callback having set imgList.
     */
    private List<MultiplexImage> transViewImg() {
        List<MultiplexImage> multiplexImageList = new ArrayList<>();
        for (String img : imgList) {
            multiplexImageList.add(new MultiplexImage(img, 1));
        }
        return multiplexImageList;
    }

    // 获取订单详情
    private void getOrderDetials() {
        // Sends the order id and the stored BDHX_TOKEN, an empty string when none is saved, and
        // passes the response through applySchedulers before the observer below. Called from
        // onCreate and again after each successful start or finish request.
        NetWorkManager.getAppNet().getOrderDetail(orderId + "", MyApplication.sp.getString("BDHX_TOKEN", ""))
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new JavaObserver<ProjectOrderStatusDetailBean>() {
                    @Override
                    public void onSuccess(ProjectOrderStatusDetailBean data) {
                        LogUtil.i("返回数据：" + JSON.toJSONString(data));
                        // Stored first, because transProjectDesc further down reads orderData.
                        orderData = data;
                        //初始化商品数据
                        orderProjectItemBeanList = data.getSharelist();
                        // setNewData replaces the adapter's data with the response list; the field
                        // points at the same list, so the item count below uses it.
                        orderProjectAdapter.setNewData(orderProjectItemBeanList);
                        // The second item section is hidden as a whole when its list is empty.
                        // When it is shown, its amount comes from the second money field and its
                        // count is the list size, so three items show (3).
                        if (data.getTwoSharelist().isEmpty()) {
                            llTwoProjectMainLayout.setVisibility(View.GONE);
                        } else {
                            llTwoProjectMainLayout.setVisibility(View.VISIBLE);
                            tvTwoOrderAmount.setText("￥" + data.getTwo_md_money());
                            orderTwoProjectItemBeanList = data.getTwoSharelist();
                            orderTwoProjectAdapter.setNewData(orderTwoProjectItemBeanList);
                            tvTwoProjectItemCount.setText("(" + orderTwoProjectItemBeanList.size() + ")");
                        }
                        //设置订单描述
                        tvOrderDesc.setText(data.getProblem());
                        // The image field is a comma separated list: "a.jpg,b.jpg" becomes two
                        // banner pages. An empty or null field hides the banner without touching
                        // imgList.
                        String image = data.getImage();
                        if (TextUtils.isEmpty(image)) {
                            banner.setVisibility(View.GONE);
                        } else {
                            imgList = Arrays.asList(image.split(","));
                            setBanner(imgList);
                        }
                        // The description block is hidden only when both the images and the
                        // problem text are empty.
                        if (TextUtils.isEmpty(image) && TextUtils.isEmpty(data.getProblem())) {
                            llContentLayout.setVisibility(View.GONE);
                        } else {
                            llContentLayout.setVisibility(View.VISIBLE);
                        }
                        tvOrderAmount.setText("￥" + data.getZ_money());
                        tvProjectItemCount.setText("(" + orderProjectItemBeanList.size() + ")");
                        // The status label is set before transProjectDesc runs, because for status
                        // 0 with a payment flag of 0 that method overwrites it with the cancelled
                        // text.
                        tvOrderState.setText(StatusUtils.transProjectStatus(data.getStatus()));
                        tvOrderTitle.setText(transProjectDesc(data.getStatus(), data.getZf_status()));
                        tvOrderNo.setText(data.getUnumer());
                        tvOrderSendTime.setText(data.getTime());
                        // These optional times go through judgeEmpty, while the send time above is
                        // shown as received.
                        tvSendTime.setText(StatusUtils.judgeEmpty(data.getJssj_wc()));
                        tvAppointmentTime.setText(StatusUtils.judgeEmpty(data.getJs_ddsj()));
                        tvArriveTime.setText(StatusUtils.judgeEmpty(data.getJssj_dd()));
                        tvOrderPayAmount.setText("￥" + data.getZ_money());
                        tvOrderReceiverTime.setText(StatusUtils.judgeEmpty(data.getJsjdsj()));
                        // The car, brand and store objects are dereferenced without checks, so the
                        // response must carry them.
                        tvCarPrice.setText(data.getCar().getBrand_price());
                        tvCarBrand.setText(data.getBrand().getBrand_name());
                        tvCarSpecs.setText(data.getCar().getBrand_name());
                        tvCarYear.setText(data.getCnx());
                        // A zdd of 1 shows yes and any other value shows no; intValue unboxes, so
                        // the field must be present.
                        if (data.getZdd().intValue() == 1) {
                            tvCarGears.setText("是");
                        } else {
                            tvCarGears.setText("否");
                        }
                        tvCarNumber.setText(data.getCph());
                        // Statuses 4 and 1 both show the map, the minutes text and the navigation
                        // icon; they differ only in where the start point comes from.
                        if (data.getStatus() == 4) {
                            // 已接单，按技师位置规划路线
                            mapView.setVisibility(View.VISIBLE);
                            tvDistanceTime.setVisibility(View.VISIBLE);
                            ivNavi.setVisibility(View.VISIBLE);
                            // Both strings are longitude first: "116.40,39.90" splits into index 0
                            // as longitude and index 1 as latitude, and LatLonPoint takes latitude
                            // first, hence the swapped indexes.
                            String jsLnt = data.getJslng();
                            String mdLnt = data.getMdlng();
                            if (!TextUtils.isEmpty(jsLnt) && !TextUtils.isEmpty(mdLnt)) {
                                String[] jsLntArray = jsLnt.split(",");
                                String[] mdLntArray = mdLnt.split(",");
                                // A string that does not split into exactly two parts skips the
                                // route search and leaves the points unchanged.
                                if (jsLntArray.length == 2 && mdLntArray.length == 2) {
                                    startPoint = new LatLonPoint(Double.parseDouble(jsLntArray[1]), Double.parseDouble(jsLntArray[0]));
                                    endPoint = new LatLonPoint(Double.parseDouble(mdLntArray[1]), Double.parseDouble(mdLntArray[0]));
                                    //初始化路线
                                    initSearch();
                                }
                            }
                        } else if (data.getStatus() == 1) {
                            // 待接单
                            mapView.setVisibility(View.VISIBLE);
                            tvDistanceTime.setVisibility(View.VISIBLE);
                            ivNavi.setVisibility(View.VISIBLE);
                            // The start is built from the Constant longitude and latitude fields
                            // joined in the same longitude,latitude form, so it always passes the
                            // empty check.
                            String jsLnt = Constant.LONGTITUDE + "," + Constant.LATITUTE;
                            String mdLnt = data.getMdlng();
                            if (!TextUtils.isEmpty(jsLnt) && !TextUtils.isEmpty(mdLnt)) {
                                String[] jsLntArray = jsLnt.split(",");
                                String[] mdLntArray = mdLnt.split(",");
                                if (jsLntArray.length == 2 && mdLntArray.length == 2) {
                                    startPoint = new LatLonPoint(Double.parseDouble(jsLntArray[1]), Double.parseDouble(jsLntArray[0]));
                                    endPoint = new LatLonPoint(Double.parseDouble(mdLntArray[1]), Double.parseDouble(mdLntArray[0]));
                                    //初始化路线
                                    initSearch();
                                }
                            }
                        } else {
                            // Every other status hides the map, the minutes text and the
                            // navigation icon, and sets the stored app bar params to a height of
                            // 400.
                            mapView.setVisibility(View.GONE);
                            layoutParams.height = 400;
                            tvDistanceTime.setVisibility(View.GONE);
                            ivNavi.setVisibility(View.GONE);
                        }
                        // The phone text set here is what the call dialog later reads back and
                        // dials.
                        tvStoreTime.setText(data.getSharingmd().getName());
                        tvStorePhone.setText(data.getSharingmd().getIphone());
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        // On failure the page keeps what it showed before, and the server's
                        // message appears as a toast.
                        LogUtil.e("获取订单详情", e);
                        CustomToast.INSTANCE.showToast(OrderDetailsActivity.this, errorMsg);
                    }
                });
    }

    // 开始工作
    private void startWork() {
        // Shows a progress dialog, then posts the order id and token; success refreshes the
        // details, so the status, time line and sliders follow the new state.
        LoadProgressDialog.showLoading(OrderDetailsActivity.this, "施工请求中...");
        Map<String, String> params = new HashMap<>();
        params.put("demand_id", orderId + "");
        params.put("token", MyApplication.sp.getString("BDHX_TOKEN", ""));
        NetWorkManager.getAppNet().startWork(params).compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new JavaObserver<String>() {
                    @Override
                    public void onSuccess(String data) {
                        // The dialog is closed and the page refreshed only for a non-null response
                        // body.
                        if (data != null) {
                            LoadProgressDialog.stopLoading();
                            LogUtil.i("返回数据：" + JSON.toJSONString(data));
                            getOrderDetials();
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        // Failure closes the dialog and shows the server's message.
                        LoadProgressDialog.stopLoading();
                        LogUtil.e("施工中", e);
                        CustomToast.INSTANCE.showToast(OrderDetailsActivity.this, errorMsg);
                    }
                });
    }

    //结束工作
    private void finishWork(String id) {
        // Same flow as startWork against the finish endpoint, with the same two parameters.
        LoadProgressDialog.showLoading(OrderDetailsActivity.this, "完成施工中...");
        Map<String, String> params = new HashMap<>();
        params.put("token", MyApplication.sp.getString("BDHX_TOKEN", ""));
        params.put("demand_id", orderId + "");
        NetWorkManager.getAppNet().finishWork(params).compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new JavaObserver<String>() {
                    @Override
                    public void onSuccess(String data) {
                        if (data != null) {
                            LoadProgressDialog.stopLoading();
                            LogUtil.i("返回数据：" + JSON.toJSONString(data));
                            getOrderDetials();
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        LoadProgressDialog.stopLoading();
                        LogUtil.e("完成订单", e);
                        CustomToast.INSTANCE.showToast(OrderDetailsActivity.this, errorMsg);
                    }
                });
    }

    //处理订单状态
    public String transProjectDesc(Integer status, Integer zf_status) {
        // Maps the status and payment status to the headline text and, as a side effect, sets the
        // time line and which slider is visible. It reads orderData, so it only runs after the
        // details are stored. A status without a case, such as 6, returns this placeholder, and
        // the default branch also shows it in the time line.
        String desc = "暂无该状态的提示信息，请完善";
        // Switching on the Integer unboxes it, so a null status throws here.
        switch (status) {
            case 0:
                // For status 0 the payment flag decides: 0 means cancelled and also overwrites the
                // status label, while any other value means published and awaiting review.
                if (zf_status == 0) {
                    tvTimeDesc.setText("提交时间：" + orderData.getTime());
                    llSlide.setVisibility(View.GONE);
                    llSlideFinish.setVisibility(View.GONE);
                    tvOrderState.setText("已取消");
                    desc = "需求未支付，已取消发布";
                } else {
                    tvTimeDesc.setText("提交时间：" + orderData.getTime());
                    llSlide.setVisibility(View.GONE);
                    llSlideFinish.setVisibility(View.GONE);
                    desc = "需求已发布，请等待审核";
                }
                break;
            // Status -1 only sets the headline; the time line and sliders are not touched here.
            case -1:
                desc = "审核拒绝";
                break;
            case 1:
                desc = "门店发单，等待接单";
                tvTimeDesc.setText("发布时间：" + orderData.getTime());
                llSlide.setVisibility(View.GONE);
                llSlideFinish.setVisibility(View.GONE);
                break;
            case 2:
                desc = "施工中";
                tvTimeDesc.setText("实际到店时间：" + orderData.getJssj_dd());
                llSlide.setVisibility(View.GONE);
                // Status 2 is the only status that shows the finish slider, as status 4 is the only
                // one that shows the start slider.
                llSlideFinish.setVisibility(View.VISIBLE);
                break;
            case 3:
                desc = "订单已完成";
                // The completion time goes through judgeEmpty, unlike the other times in this
                // switch.
                tvTimeDesc.setText("订单完成时间：" + StatusUtils.judgeEmpty(orderData.getMdsavetime()));
                llSlide.setVisibility(View.GONE);
                llSlideFinish.setVisibility(View.GONE);
                break;
            case 4:
                desc = "成功接单，请按约定时间到店";
                tvTimeDesc.setText("预计到店时间：" + orderData.getJs_ddsj());
                llSlide.setVisibility(View.VISIBLE);
                llSlideFinish.setVisibility(View.GONE);
                break;
            case 5:
                desc = "施工完成，请等待商家确认";
                tvTimeDesc.setText("技师完成时间：" + orderData.getJssj_wc());
                llSlide.setVisibility(View.GONE);
                llSlideFinish.setVisibility(View.GONE);
                break;
            default:
                tvTimeDesc.setText("暂无该状态的提示信息，请完善");
                llSlide.setVisibility(View.GONE);
                llSlideFinish.setVisibility(View.GONE);
                break;
        }
        return desc;
    }

    /**
     * Puts the text on the system clipboard as plain text under the label "Label" and confirms
     * with a toast.
     */
    private void doCopy(String msg) {
        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        clipboardManager.setPrimaryClip(ClipData.newPlainText("Label", msg));
        CustomToast.INSTANCE.showToast(OrderDetailsActivity.this, "已拷贝到剪切板");
    }

    @OnClick({R.id.ll_back, R.id.ll_project_layout_flag, R.id.iv_navi, R.id.ll_two_project_layout_flag, R.id.ll_order_layout_flag, R.id.ll_car_layout_flag, R.id.ll_store_layout_flag, R.id.ll_time_layout_flag, R.id.tv_order_no_copy, R.id.tv_store_phone})
    public void onViewClicked(View view) {
        // One handler for every view listed in the annotation, dispatched on the view id.
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_order_no_copy:
                // The order number is known only once the details have arrived.
                if (orderData != null) {
                    doCopy(orderData.getUnumer());
                }
                break;
            // Each section header toggles its flag, shows or hides its body and swaps the arrow
            // between right (closed) and down (open). On the first tap the flag is false, so it
            // becomes true, the body appears and the arrow points down.
            case R.id.ll_project_layout_flag:
                if (PROJECT_FLAG) {
                    PROJECT_FLAG = false;
                    llProjectLayout.setVisibility(View.GONE);
                    ivProjectArrow.setImageResource(R.mipmap.arrow_right_gray);
                } else {
                    PROJECT_FLAG = true;
                    llProjectLayout.setVisibility(View.VISIBLE);
                    ivProjectArrow.setImageResource(R.mipmap.arrow_gray_down);
                }
                break;
            case R.id.ll_two_project_layout_flag:
                if (TWO_PROJECT_FLAG) {
                    TWO_PROJECT_FLAG = false;
                    llTwoProjectLayout.setVisibility(View.GONE);
                    ivTwoProjectArrow.setImageResource(R.mipmap.arrow_right_gray);
                } else {
                    TWO_PROJECT_FLAG = true;
                    llTwoProjectLayout.setVisibility(View.VISIBLE);
                    ivTwoProjectArrow.setImageResource(R.mipmap.arrow_gray_down);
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
            case R.id.ll_car_layout_flag:
                if (CAR_FLAG) {
                    CAR_FLAG = false;
                    llCarLayout.setVisibility(View.GONE);
                    ivCarArrow.setImageResource(R.mipmap.arrow_right_gray);
                } else {
                    CAR_FLAG = true;
                    llCarLayout.setVisibility(View.VISIBLE);
                    ivCarArrow.setImageResource(R.mipmap.arrow_gray_down);
                }
                break;
            case R.id.ll_store_layout_flag:
                if (STORE_FLAG) {
                    STORE_FLAG = false;
                    llStoreLayout.setVisibility(View.GONE);
                    ivStoreArrow.setImageResource(R.mipmap.arrow_right_gray);
                } else {
                    STORE_FLAG = true;
                    llStoreLayout.setVisibility(View.VISIBLE);
                    ivStoreArrow.setImageResource(R.mipmap.arrow_gray_down);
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
            // The number is read back from the store phone text view, so it dials what the detail
            // callback put there, and only after the user confirms.
            case R.id.tv_store_phone:
                new AlertDialog(this).builder()
                        .setCancelable(false)
                        .setMsg("是否要拨打:" + tvStorePhone.getText().toString())
                        .setTitle("拨打电话")
                        .setNegativeButton("取消", v -> {

                        })
                        .setPositiveButton("确定", v -> {
                            AppUtils.callPhone(OrderDetailsActivity.this, tvStorePhone.getText().toString());
                        }).show();

                break;
            case R.id.iv_navi:
                initNaviPage();
                break;
        }
    }

    private void initNaviPage() {
        // startPoint and endPoint are only set for status 1 or 4, the only statuses that show the
        // navigation icon, and then only when both positions hold two parts.
        if (startPoint == null || endPoint == null) {
            return;
        }
        // AMap navigation takes LatLng, so the search points are converted field by field.
        LatLng startLatLng = new LatLng(startPoint.getLatitude(), startPoint.getLongitude());
        LatLng endLatLng = new LatLng(endPoint.getLatitude(), endPoint.getLongitude());
        // The start is labelled as the user's own position and the end carries the store name from
        // orderData; no waypoint is given, and the route is planned for driving.
        AmapNaviParams amapNaviParams = new AmapNaviParams(new Poi("我的位置", startLatLng, ""), null, new Poi(orderData.getSharingmd().getName(), endLatLng, ""), AmapNaviType.DRIVER);
        amapNaviParams.setUseInnerVoice(true);
        // Opens the route page with the application context, this activity as the navigation
        // callback and CustomAmapRouteActivity as the page class.
        AmapNaviPage.getInstance().showRouteActivity(getApplicationContext(), amapNaviParams, OrderDetailsActivity.this, CustomAmapRouteActivity.class);
    }

    /**
     * Starts two AMap queries between startPoint and endPoint: a drive route, answered in
     * OnRouteSearchListener, and a distance query, whose listener fills the minutes text. Each
     * call creates new search objects, and the route callback clears the map first, so a refresh
     * replaces the old route.
     */
    private void initSearch() {
        mRouteSearch = new RouteSearch(this);
        mRouteSearch.setRouteSearchListener(new OnRouteSearchListener());
        final RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(startPoint,
                endPoint);
        RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, 0, null,
                null, "");// 第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式，第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路
        mRouteSearch.calculateDriveRouteAsyn(query);// 异步路径规划驾车模式查询


        DistanceSearch mDistanceSearch = new DistanceSearch(this);
        DistanceSearch.DistanceQuery mDistanceQuery = new DistanceSearch.DistanceQuery();
        List<LatLonPoint> mStartPointList = new ArrayList<>();
        mStartPointList.add(startPoint);
        mDistanceQuery.setOrigins(mStartPointList);
        mDistanceQuery.setDestination(endPoint);
        mDistanceQuery.setType(1);
        mDistanceSearch.calculateRouteDistanceAsyn(mDistanceQuery);
        mDistanceSearch.setDistanceSearchListener((DistanceResult distanceResult, int errorCode) -> {
            LogUtil.i("计算的距离结果：" + JSON.toJSONString(distanceResult));
            // The durations of all returned items are summed; with an error code other than 1000
            // the sum stays 0 and the text shows 0 minutes.
            float sumCost = 0;
            if (errorCode == 1000) {
                List<DistanceItem> resultArray = distanceResult.getDistanceResults();
                for (DistanceItem item : resultArray) {
                    sumCost = sumCost + item.getDuration();
                }
            }
            // The sum is divided by 60 and rounded half up to a whole number: 750 gives 12.5,
            // shown as 13, and 89 gives 1.48, shown as 1.
            BigDecimal minutes = new BigDecimal(sumCost).divide(new BigDecimal(60), 0, BigDecimal.ROUND_HALF_UP);
            tvDistanceTime.setText("预计" + minutes + "分钟到店");
        });

    }

    /**
     * Banner点击事件
     *
     * @param position 位置
     */
    @Override
    public void OnBannerClick(int position) {
        // Loads the whole image list into the Mango viewer and opens it at the tapped banner
        // position, with the loading indicator off and page changes only logged. Any exception
        // from opening is printed rather than thrown.
        Mango.setImages(transViewImg());
        Mango.setPosition(position);
        Mango.setIsShowLoading(false);
        Mango.setImageSelectListener(index -> Log.d("Mango", "select: " + index));
        try {
            Mango.open(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // The map saves its state into the same bundle that onCreate later passes to
        // mapView.onCreate.
        mapView.onSaveInstanceState(savedInstanceState);
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onResume() {
        super.onResume();
        // The map view is resumed after the activity's own resume.
        mapView.onResume();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onPause() {
        super.onPause();
        // The map view is paused after the activity's own pause.
        mapView.onPause();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The map view is destroyed after the activity, ending its use of aMap.
        mapView.onDestroy();
    }

    /**
     * initSearch issues only drive queries, so the drive callback is the only one with a body; the
     * bus, walk and ride callbacks are empty.
     */
    class OnRouteSearchListener implements RouteSearch.OnRouteSearchListener {

        @Override
        public void onBusRouteSearched(BusRouteResult busRouteResult, int errorCode) {

        }

        /**
         * 驾车模式路径规划结果回调
         *
         * @param result
         * @param errorCode
         */
        @Override
        public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
            if (errorCode == 1000) {    // 表示正常结果，返回错误码时，结果就不是正确结果
                // All paths and all of their steps are flattened into one point list, so several
                // paths are joined in order into a single polyline.
                List<DrivePath> drivePathList = result.getPaths();
                List<LatLng> latLngPoints = new ArrayList<>();
                for (DrivePath drivePath : drivePathList) {
                    // 逐步骤抽取规划路径的经纬度信息
                    List<DriveStep> stepList = drivePath.getSteps();
                    for (DriveStep driveStep : stepList) {
                        List<LatLonPoint> points = driveStep.getPolyline();
                        for (LatLonPoint latLonPoint : points) {
                            // 经纬度信息 latLonPoint
                            LatLng latLngPoint = new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude());
                            // 把经纬度信息加入ArrayList
                            latLngPoints.add(latLngPoint);
                        }
                    }
                }
                // Clearing removes earlier markers and lines, so a repeated search after a refresh
                // replaces the route instead of adding to it.
                aMap.clear();
                // The worker icon marks the start point and the store icon marks the end point.
                aMap.addMarker(new MarkerOptions()
                        .icon(BitmapDescriptorFactory.fromResource(R.mipmap.worker_location_icon))
                        .position(new LatLng(startPoint.getLatitude(), startPoint.getLongitude())));
                aMap.addMarker(new MarkerOptions()
                        .icon(BitmapDescriptorFactory.fromResource(R.mipmap.location_store_icon))
                        .position(new LatLng(endPoint.getLatitude(), endPoint.getLongitude())));
                // Drawn 30 pixels wide with the road_line texture, with the primary color set as
                // well.
                aMap.addPolyline(new PolylineOptions().addAll(latLngPoints) // 线上的节点集合列表
                        .width(30)
                        .setUseTexture(true) // 设置为true，线将使用texture类型渲染 //默认为false
                        .setCustomTexture(BitmapDescriptorFactory.fromResource(R.mipmap.road_line)) // 指定此渲染 //默认为null
                        .color(getResources().getColor(R.color.colorPrimary)));//线段颜色
                // The bounds cover every route point, and the camera fits them with 200 pixels of
                // padding.
                LatLngBounds.Builder builder = new LatLngBounds.Builder();
                for (int i = 0; i < latLngPoints.size(); i++) {
                    builder.include(latLngPoints.get(i));
                }
                // 添加缩放值，使屏幕可以显示完整路线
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
}
