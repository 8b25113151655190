/*
 * Shows open project orders near the worker, filtered by a distance chip panel and a price chip
 * panel inside a drop-down menu, with pull-to-refresh. onCreateView builds the panels and the
 * list, then asks for location permission. Once permission is granted, a location client runs
 * until its first successful fix, which stores the coordinates and starts the first fetch.
 * getProjectOrderList sends the selected distance and price codes, a "longitude,latitude" pair and
 * a saved token, then swaps the adapter data on success. After one fetch succeeds and clears
 * IS_FIRST, onResume and lazyLoad refetch each time the page comes back.
 */
package com.torvivo.worker.home.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.torvivo.worker.R;
import com.torvivo.worker.application.MyApplication;
import com.torvivo.worker.base.LazyFragment;
import com.torvivo.worker.base.dialog.LoadProgressDialog;
import com.torvivo.worker.home.activity.ChoiceCalendarActivity;
import com.torvivo.worker.home.adapter.TakeProjectOrderAdapter;
import com.torvivo.worker.home.adapter.drop.ConstellationAdapter;
import com.torvivo.worker.home.bean.ProjectOrderBean;
import com.torvivo.worker.network.NetWorkManager;
import com.torvivo.worker.network.log.LogUtil;
import com.torvivo.worker.network.response.JavaObserver;
import com.torvivo.worker.network.schedulers.SchedulerProvider;
import com.torvivo.worker.order.activity.OrderDetailsActivity;
import com.torvivo.worker.util.Constant;
import com.torvivo.worker.util.CustomToast;
import com.yanzhenjie.permission.AndPermission;
import com.yyydjk.library.DropDownMenu;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class WaitTakeOrderFragment extends LazyFragment {
    private View view;
    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;
    @BindView(R.id.dropDownMenu)
    DropDownMenu dropDownMenu;
    Unbinder unbinder;
    private Context mContext;
    private View emptyView;


    /**
     * Titles for the two drop-downs; setDropDownMenu pairs them with popupViews by index, so both
     * lists must keep distance first and price second.
     */
    private String headers[] = {"距离筛选", "价格筛选"};
    private List<View> popupViews = new ArrayList<>();

    private ConstellationAdapter distanceAdapter;
    private ConstellationAdapter priceAdapter;

    /**
     * Labels and request codes are parallel arrays: chip i sends distanceData[i], so tapping the
     * second chip ("3km以内") sends "3".
     */
    private String[] distanceList = {"1km以内", "3km以内", "5km以内", "10km以内"};
    private String[] distanceData = {"1", "3", "5", "10"};
    /**
     * Price works the same way; the last chip, the default, sends "-2".
     */
    private String[] priceList = {"500以内", "1000以内", "5000以内", "5000以上", "全部"};
    private String[] priceData = {"500", "1000", "5000", "-1","-2"};//-1表示价格>5000 -2表示全部

    private TakeProjectOrderAdapter projectOrderAdapter;
    /**
     * Backing list for the adapter, replaced by each successful response; both click listeners
     * index into it by adapter position.
     */
    private List<ProjectOrderBean> projectOrderBeanList;
    private RecyclerView rvList;
    private String address;

    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = new AMapLocationClientOption();
    /**
     * Null until the first successful fix; getProjectOrderList uses latti as its readiness check.
     */
    private Double latti, longti;
    private Boolean isShow = false;

    /**
     * Indexes into distanceData and priceData that the request reads; initView sets them to 3 and
     * 4 to match the pre-checked chips.
     */
    private int distancePosition = 0;
    private int pricePosition = 0;

    /**
     * Stays true until a fetch succeeds; while true, onResume and lazyLoad do nothing, so only a
     * location fix can start the first load.
     */
    private Boolean IS_FIRST = true;
    private MaterialRefreshLayout materialRefreshLayout;
    private View recyclerView;

    /**
     * Mirrors the distance code of the chip last tapped.
     */
    private String NOW_DISTANCE = "5";
    /**
     * Runs the delayed refresh work; onDestroyView clears its pending callbacks.
     */
    private Handler handler = new Handler();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.wait_take_layout, container, false);
        // Binding must come before initView, which uses tvHeaderTitle and dropDownMenu.
        unbinder = ButterKnife.bind(this, view);
        // Shown by the adapter whenever the order list is empty.
        emptyView = inflater.inflate(R.layout.empty_view, null);
        // The list is built before the permission request, because a granted request leads to a
        // fix whose fetch fills the adapter.
        initView();
        //先判断定位权限
        checkLocationPermisstion();
        return view;
    }

    private void initView() {
        tvHeaderTitle.setText("工时需求列表");
        // Both filter panels use the same layout: a GridView of chips plus a tip label.
        View distanceView = getLayoutInflater().inflate(R.layout.custom_layout, null);
        GridView distanceGrid = ButterKnife.findById(distanceView, R.id.constellation);
        distanceAdapter = new ConstellationAdapter(mContext, Arrays.asList(distanceList));
        distanceGrid.setAdapter(distanceAdapter);
        TextView distanceTip = distanceView.findViewById(R.id.tip);
        distanceTip.setText("距离区间");
        View priceView = getLayoutInflater().inflate(R.layout.custom_layout, null);
        GridView priceGrid = ButterKnife.findById(priceView, R.id.constellation);
        priceAdapter = new ConstellationAdapter(mContext, Arrays.asList(priceList));
        priceGrid.setAdapter(priceAdapter);
        TextView priceTip = priceView.findViewById(R.id.tip);
        priceTip.setText("价格区间");


        popupViews.add(distanceView);
        popupViews.add(priceView);


        // Pre-check the fourth distance chip (code "10") and keep distancePosition in step, so the
        // first request matches what the chip shows.
        distanceAdapter.setCheckItem(3);
        distancePosition=3;
        // A tap updates the check mark, index and code, then refetches with the new filter and
        // closes the panel; before the first fix the fetch returns early.
        distanceGrid.setOnItemClickListener((adapterView, view, i, l) -> {
            distanceAdapter.setCheckItem(i);
           distancePosition = i;
            NOW_DISTANCE = distanceData[i];
            getProjectOrderList();
            dropDownMenu.closeMenu();
        });

        // Price starts on the last chip, code "-2".
        priceAdapter.setCheckItem(4);
        pricePosition = 4;
        priceGrid.setOnItemClickListener((adapterView, view, i, l) -> {
            priceAdapter.setCheckItem(i);
            pricePosition = i;
            getProjectOrderList();
            dropDownMenu.closeMenu();
        });

        // This list view becomes the drop-down menu's content view, the third argument to
        // setDropDownMenu below.
        recyclerView = getLayoutInflater().inflate(R.layout.single_recycle_view, null);
        rvList = recyclerView.findViewById(R.id.rv_list);
        materialRefreshLayout = recyclerView.findViewById(R.id.refresh);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        rvList.setLayoutManager(linearLayoutManager);
        projectOrderBeanList = new ArrayList<>();
        projectOrderAdapter = new TakeProjectOrderAdapter(R.layout.take_order_item, projectOrderBeanList, mContext);
        rvList.setAdapter(projectOrderAdapter);
        projectOrderAdapter.setEmptyView(emptyView);

        // A row tap opens order details with that row's id, read from projectOrderBeanList at the
        // same position.
        projectOrderAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(mContext, OrderDetailsActivity.class);
            intent.putExtra("orderId", projectOrderBeanList.get(position).getId());
            startActivity(intent);
        });
        // Only the tv_take child opens ChoiceCalendarActivity with the order id; clicks on other
        // children are ignored.
        projectOrderAdapter.setOnItemChildClickListener((adapter, childView, position) -> {
            if(childView.getId() == R.id.tv_take) {
                Intent intent = new Intent(mContext, ChoiceCalendarActivity.class);
                intent.putExtra("orderId", projectOrderBeanList.get(position).getId());
                startActivity(intent);
            }
        });


        // Installs the headers, panels and list; this puts recyclerView under view, which
        // setReflash relies on when it finds R.id.refresh through view.
        dropDownMenu.setDropDownMenu(Arrays.asList(headers), popupViews, recyclerView);
        setReflash();
    }

    /**
     * A pull-down refetches after a fixed 2000 ms delay, then ends the spinner at once, without
     * waiting for the request to return.
     */
    private void setReflash() {
        materialRefreshLayout = view.findViewById(R.id.refresh);
        materialRefreshLayout.setIsOverLay(false);
        materialRefreshLayout.setWaveShow(true);
        materialRefreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                handler.postDelayed(() -> {
                    getProjectOrderList();
                    materialRefreshLayout.finishRefresh();
                }, 2000);

            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // Load-more only ends its spinner after 500 ms and requests nothing; the fetch
                // always sends 1 as its first argument.
                new Handler()
                        .postDelayed(() -> WaitTakeOrderFragment.this.materialRefreshLayout.finishRefreshLoadMore(), 500);
            }
        });
    }

    /**
     * Asks for coarse and fine location, and the rationale step proceeds with no prompt. On grant,
     * the client is created and started. On denial, a toast appears only if a permission was
     * permanently denied; otherwise nothing happens.
     */
    public void checkLocationPermisstion() {
        AndPermission.with(mContext)
                .permission(Manifest.permission.ACCESS_COARSE_LOCATION
                        , Manifest.permission.ACCESS_FINE_LOCATION)
                .rationale((context, permissions, executor) -> executor.execute())
                .onGranted(permissions -> {
                    initLocation();
                    startLocation();
                })
                .onDenied(permissions -> {
                    //有始终拒接的权限
                    if (AndPermission.hasAlwaysDeniedPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION
                            , Manifest.permission.ACCESS_FINE_LOCATION)) {
                        CustomToast.INSTANCE.showToast(mContext, "请同意访问定位权限");
                    }

                }).start();
    }

    private void getProjectOrderList() {
        // Filters and refreshes before the first fix are applied by the fetch that fix starts.
        if (latti == null) {
            return;
        }
        // Both the success and failure callbacks close this dialog.
        LoadProgressDialog.showLoading(mContext, "拉取中");
        // Example: distancePosition 3, pricePosition 4 and a fix at latitude 30.5, longitude 114.3
        // send "10", "114.3,30.5" and "-2".
        NetWorkManager.getAppNet().getTakeOrderList(1, distanceData[distancePosition]
                , longti + "," + latti
                , priceData[pricePosition]
                , MyApplication.sp.getString("BDHX_TOKEN", ""))
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new JavaObserver<List<ProjectOrderBean>>() {
                    @Override
                    public void onSuccess(List<ProjectOrderBean> projectOrderBeans) {
                        // The first success enables refetching from onResume and lazyLoad.
                        IS_FIRST = false;
                        LoadProgressDialog.stopLoading();
                        // Pointing the field at the response keeps the click listeners' positions
                        // aligned with what setNewData shows.
                        projectOrderBeanList = projectOrderBeans;
                        projectOrderAdapter.setNewData(projectOrderBeanList);
                    }

                    @Override
                    public void onFailure(Throwable throwable, String errorMsg) {
                        LogUtil.e("拉取资料失败", throwable);
                        // On failure the previous list stays on screen and IS_FIRST is unchanged,
                        // so returning to the page does not refetch until a fetch has succeeded.
                        CustomToast.INSTANCE.showToast(mContext, errorMsg);
                        LoadProgressDialog.stopLoading();
                    }
                });
    }

    /**
     * Must run before startLocation, which uses the client created here.
     */
    private void initLocation() {
        //初始化client
        locationClient = new AMapLocationClient(mContext);
        //设置定位参数
        locationClient.setLocationOption(getDefaultOption());
        //设置定位监听
        locationClient.setLocationListener(locationListener);
    }

    /**
     * 默认的定位参数
     */
    private AMapLocationClientOption getDefaultOption() {
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//设置定位模式为高精度
        mOption.setGpsFirst(true);//设置gps优先
        mOption.setHttpTimeOut(30000);//设置网络请求超时时间
        // Continuous mode with a 2000 ms interval, but the listener stops the client after its
        // first successful fix.
        mOption.setInterval(2000);//设置定位间隔
        mOption.setNeedAddress(true);//设置返回逆地理地址信息
        mOption.setOnceLocation(false);//设置非单次定位
        mOption.setOnceLocationLatest(false);//设置不等待wifi刷新
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);//设置网络请求的协议为HTTP
        return mOption;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skipped until a fetch has succeeded, so the first load still comes only from the
        // location fix.
        if(!IS_FIRST){
            getProjectOrderList();
        }
    }

    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            // A non-zero error code is only printed, and the client keeps trying at the set
            // interval. Code 0 stores the coordinates here and in the shared Constant fields,
            // fetches, then stops the client.
            if (location != null) {
                System.out.println("定位信息：" + location.getErrorCode() + "    " + location.getErrorInfo());
                if (location.getErrorCode() == 0) {
                    if (!isShow) {
                        latti = location.getLatitude();
                        longti = location.getLongitude();
                        Constant.LATITUTE = location.getLatitude();
                        Constant.LONGTITUDE = location.getLongitude();
                        getProjectOrderList();
                    }
                    locationClient.stopLocation();
                }
            }
        }
    };

    private void startLocation() {
        // 启动定位
        locationClient.startLocation();
    }

    @Override
    public void lazyLoad() {
        // Same rule as onResume: once a fetch has succeeded, every lazy load refetches with the
        // current filters.
        if (!IS_FIRST) {
            getProjectOrderList();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops any pending delayed refresh so it cannot fetch after the view is gone.
        handler.removeCallbacksAndMessages(null);
        // onCreateView makes a new client when the view comes back.
        if (locationClient != null) {
            locationClient.onDestroy();
        }
        // Unbinding comes last because it clears the bound view fields.
        unbinder.unbind();
    }
}
