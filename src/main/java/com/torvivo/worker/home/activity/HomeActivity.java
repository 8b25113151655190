/*
 * Hosts the main two-page screen and, while the server reports the technician as receiving orders,
 * uploads the device location. On create and on every resume it asks the server for the
 * technician's details, stores account values in shared preferences, sets the push alias, and
 * starts or stops tracking from the received flag. Starting goes through the location permission
 * request, then initLocation builds a client whose listener uploads each good fix as a
 * longitude,latitude string. isTracking is the switch shared by the response handler and the
 * listener. onDestroy drops pending requests and releases the client.
 */
package com.torvivo.worker.home.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.torvivo.worker.R;
import com.torvivo.worker.application.MyApplication;
import com.torvivo.worker.base.BaseActivity;
import com.torvivo.worker.home.bean.WorkerDetailInfoBean;
import com.torvivo.worker.home.fragment.SelfFragment;
import com.torvivo.worker.home.fragment.WaitTakeOrderFragment;
import com.torvivo.worker.network.NetWorkManager;
import com.torvivo.worker.network.log.LogUtil;
import com.torvivo.worker.network.response.JavaObserver;
import com.torvivo.worker.network.schedulers.SchedulerProvider;
import com.torvivo.worker.util.AlertDialog;
import com.torvivo.worker.util.Constant;
import com.torvivo.worker.util.CustomToast;
import com.torvivo.worker.util.NotificationsUtils;
import com.torvivo.worker.util.update.UpdateManager;
import com.torvivo.worker.util.view.AlphaTabView;
import com.torvivo.worker.util.view.AlphaTabsIndicator;
import com.torvivo.worker.util.view.NoScrollViewPager;
import com.yanzhenjie.permission.AndPermission;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class HomeActivity extends BaseActivity {

    private static final int REQUEST_CODE_CHOOSE = 23;
    @BindView(R.id.no_scroll_pager)
    NoScrollViewPager viewPager;
    @BindView(R.id.tab_view_2)
    AlphaTabView tabView2;
    @BindView(R.id.tab_view_4)
    AlphaTabView tabView4;
    @BindView(R.id.alpha_indicator)
    AlphaTabsIndicator alphaIndicator;

    private MainAdapter adapter;
    /**
     * Created once with the activity, so the pager adapter holds these same two instances for its
     * whole life.
     */
    private WaitTakeOrderFragment waitTakeOrderFragment = new WaitTakeOrderFragment();
    private SelfFragment selfFragment = new SelfFragment();
    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = new AMapLocationClientOption();
    /**
     * Boxed, but only ever assigned true or false, so the unboxing in the checks below never meets
     * null.
     */
    private Boolean isTracking = false;
    /**
     * Holds the worker-info subscriptions so onDestroy can dispose any that are still waiting.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_activity);
        ButterKnife.bind(this);
        initViewPager();
        // The prompt appears only when notifications are off and can't be dismissed by tapping
        // outside. Only the confirm button leads to the system request.
        if (!NotificationsUtils.isNotificationEnabled(this)) {
            new AlertDialog(this).builder().setCancelable(false)
                    .setMsg("您没有同意消息通知权限，这可能会错过重要信息，是否开启消息通知?").setTitle("消息通知")
                    .setNegativeButton("取消", v -> {
                    })
                    .setPositiveButton("确定", v -> {
                        NotificationsUtils.requestNotify(HomeActivity.this);

                    }).show();
        }
        // Called here and again from onResume, so the first start sends two requests. The
        // !isTracking check in the handler keeps the second answer from starting tracking again.
        getWorkerInfo();
        checkUpdate();
    }

    private void checkUpdate() {
        // false：非手动检测
        UpdateManager.checkVersion(HomeActivity.this, false);
        UpdateManager.setListener(() -> {
            new Handler().postDelayed(() -> {
            }, 1000);
        });
        UpdateManager.setCancelListener(() -> {
        });
    }

    private void getWorkerInfo() {
        NetWorkManager.getAppNet()
                .getWorkerInfo(MyApplication.sp.getString("XUNMA_TOKEN", ""))
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new JavaObserver<WorkerDetailInfoBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onSuccess(WorkerDetailInfoBean data) {
                        // Both keys store the technician account value, and the same value becomes
                        // the push alias with sequence 1. USER_ID keeps the technician's id.
                        MyApplication.sp.putString("ALIAS", data.getTechnicianUser());
                        MyApplication.sp.putString("USER_PHONE", data.getTechnicianUser());
                        MyApplication.sp.putString("USER_ID", String.valueOf(data.getId()));

                        JPushInterface.setAlias(HomeActivity.this, 1, data.getTechnicianUser());
                        // isTracking records that tracking was started here. The location listener
                        // uploads only while it is true.
                        if (data.getReceived() != null && data.getReceived() != 0 && !isTracking) {//没有启动过定位功能
                            isTracking = true;
                            checkLocationPermisstion();
                        } else if (data.getReceived() == null || data.getReceived() == 0) {
                            // stopLocation keeps the client alive; the next start destroys it in
                            // initLocation before making a new one.
                            if (isTracking && locationClient != null) {
                                locationClient.stopLocation();
                            }
                            isTracking = false;
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        // Failures are only logged, so isTracking and the tracking state stay as they
                        // were.
                        LogUtil.e("获取技师信息", e);
                    }
                });
    }

    /**
     * Sends one position to the server; jwd is the longitude,latitude string built by the location
     * listener. The result is ignored and failures are only logged.
     */
    private void updateTechnicianLng(String jwd) {
        NetWorkManager.getAppNet()
                .updateTechnicianLng(MyApplication.sp.getString("XUNMA_TOKEN", ""), jwd)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new JavaObserver<String>() {
                    @Override
                    public void onSuccess(String data) {
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        LogUtil.e("获取技师信息", e);
                    }
                });
    }

    /**
     * 检测位置权限
     */
    public void checkLocationPermisstion() {
        // Requests both coarse and fine location. The rationale callback continues the request at
        // once without showing anything.
        AndPermission.with(this)
                .permission("android.permission.ACCESS_COARSE_LOCATION"
                        , "android.permission.ACCESS_FINE_LOCATION"
                )
                .rationale((context, data, executor) -> {
                    // 此处可以选择显示提示弹窗
                    executor.execute();
                })
                .onGranted(permissions -> {
                    // Location starts only when both permissions are granted. On denial isTracking
                    // stays true and no client is created.
                    initLocation();
                })
                .onDenied(permissions -> {
                    // 用户勾选了不再提示并且拒绝了权限，那么提示用户授权。
                    if (AndPermission.hasAlwaysDeniedPermission(HomeActivity.this,
                            new String[]{"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"})) {
                        // Only a permanent denial gets this toast; an ordinary denial ends
                        // silently. Either way, permission is asked again only after a later
                        // response has set isTracking back to false.
                        CustomToast.INSTANCE.showToast(HomeActivity.this, "请同意访问定位权限");
                    }
                }).start();

    }

    private void initViewPager() {
        adapter = new MainAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        // A limit of 4 is above the two pages, so both fragments stay alive when the user switches
        // tabs.
        viewPager.setOffscreenPageLimit(4);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        alphaIndicator.setViewPager(viewPager);
    }

    /**
     * Switches page with animation; position must be 0 or 1, the two pages the adapter holds.
     */
    public void setTabChoice(int position) {
        viewPager.setCurrentItem(position, true);
    }

    /**
     * A field initializer, so the listener exists before any client is made. It runs for each fix
     * the client delivers, about every 8 seconds by the interval set in getDefaultOption.
     */
    AMapLocationListener locationListener = location -> {
        if (null == location) {
            return;
        }
        System.out.println("定位信息：" + location.getErrorCode() + "    " + location.getErrorInfo());
        // Only a fix with error code 0 is used, and only while isTracking is true, so fixes
        // arriving after a stop are not uploaded. Longitude goes first: a fix at latitude 22.5,
        // longitude 113.9 is sent as "113.9,22.5". The values are also kept in Constant for other
        // code to read.
        if (null != location && location.getErrorCode() == 0 && isTracking) {
            Constant.LATITUTE = location.getLatitude();
            Constant.LONGTITUDE = location.getLongitude();
            updateTechnicianLng(Constant.LONGTITUDE + "," + Constant.LATITUTE);
        }
    };

    /**
     * Reached only from the permission grant callback.
     */
    private void initLocation() {
        // A client from an earlier start of tracking is released before the new one.
        if (locationClient != null) {
            locationClient.onDestroy();
        }
        //初始化client
        locationClient = new AMapLocationClient(this);
        //设置定位参数
        locationClient.setLocationOption(getDefaultOption());
        // 设置定位监听
        locationClient.setLocationListener(locationListener);
        // With once-location off, this keeps delivering fixes until stopLocation or onDestroy.
        locationClient.startLocation();
    }

    /**
     * Builds a fresh option object on each call; the result asks for continuous high-accuracy
     * fixes with GPS first.
     */
    private AMapLocationClientOption getDefaultOption() {
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//可选，设置定位模式，可选的模式有高精度、仅设备、仅网络。默认为高精度模式
        mOption.setGpsFirst(true);//可选，设置是否gps优先，只在高精度模式下有效。默认关闭
        mOption.setHttpTimeOut(30000);//可选，设置网络请求超时时间。默认为30秒。在仅设备模式下无效
        mOption.setInterval(8000);//可选，设置定位间隔。默认为2秒
        mOption.setNeedAddress(true);//可选，设置是否返回逆地理地址信息。默认是true
        mOption.setOnceLocation(false);//可选，设置是否单次定位。默认是false
        mOption.setOnceLocationLatest(false);//可选，设置是否等待wifi刷新，默认为false.如果设置为true,会自动变为单次定位，持续定位时不要使用
        // setLocationProtocol is static, so it applies to the location library as a whole rather
        // than to mOption.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);//可选， 设置网络请求的协议。可选HTTP或者HTTPS。默认为HTTP
        return mOption;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // An answer after this would start tracking that nothing stops.
        disposables.clear();
        // Still null when tracking never started or permission was not granted.
        if (locationClient != null) {
            locationClient.onDestroy();
        }
    }

    private class MainAdapter extends FragmentPagerAdapter {

        /**
         * List order is page order: index 0 is waitTakeOrderFragment and index 1 is selfFragment,
         * so getCount is 2.
         */
        private List<Fragment> fragments = new ArrayList<>();

        public MainAdapter(FragmentManager fm) {
            super(fm);

            fragments.add(waitTakeOrderFragment);
            fragments.add(selfFragment);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing on each resume lets tracking follow a received flag that changed while the
        // activity was in the background.
        getWorkerInfo();
    }
}
