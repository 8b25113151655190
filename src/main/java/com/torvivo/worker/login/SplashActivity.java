/*
 * Shows a splash screen with a five-second skip countdown, then routes by stored preferences.
 * First launch opens IntroActivity, and an empty BDHX_TOKEN or ALIAS opens LoginActivity.
 * Otherwise the push alias is set and worker details are fetched to choose between
 * ChoiceWorkActivity and HomeActivity. The waiting Runnable reschedules itself every second and,
 * at zero, messages closeHandler, which calls jump. Tapping the skip label runs the same routing
 * at once and sets IS_JUMP, so the later timed jump does nothing.
 */
package com.torvivo.worker.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.torvivo.worker.R;
import com.torvivo.worker.application.MyApplication;
import com.torvivo.worker.base.BaseActivity;
import com.torvivo.worker.home.activity.HomeActivity;
import com.torvivo.worker.home.bean.WorkerDetailInfoBean;
import com.torvivo.worker.network.NetWorkManager;
import com.torvivo.worker.network.log.LogUtil;
import com.torvivo.worker.network.response.JavaObserver;
import com.torvivo.worker.network.schedulers.SchedulerProvider;
import com.torvivo.worker.util.CustomToast;

public class SplashActivity extends BaseActivity {
    private Handler handler;
    @BindView(R.id.tv_jump)
    TextView tvJump;

    /**
     * Values read once in init; later preference writes, such as FIRST_FLAG on routing, do not
     * change them.
     */
    private String TOKEN;
    private String FIRST_FLAG;
    private String ALIAS;

    private Boolean IS_JUMP = false;
    /**
     * Seconds left on the countdown; waiting decrements it and closeHandler resets it to 5 before
     * jumping.
     */
    private Integer time1 = 5;
    private Boolean IS_WAITING = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_layout);
        ButterKnife.bind(this);

        init();
    }

    private void init() {
        handler = new Handler();
        TOKEN = MyApplication.sp.getString("BDHX_TOKEN", "");
        FIRST_FLAG = MyApplication.sp.getString("FIRST_FLAG", "");
        ALIAS = MyApplication.sp.getString("ALIAS", "");
        IS_WAITING = true;
        // The first tick runs at once through closeHandler; later ticks are posted on tvJump with
        // a one-second delay.
        closeHandler.post(waiting);
    }

    /**
     * The no-argument Handler constructor runs while the activity is built, tying it to the main
     * thread's looper; only message 1 triggers the jump.
     */
    Handler closeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1){
                time1 =5;
                tvJump.setVisibility(View.GONE);
                closeHandler.removeCallbacks(waiting);
                jump();
            }
            super.handleMessage(msg);
        }
    };

    Runnable waiting = new Runnable() {
        @Override
        public void run() {
            // The label shows time1 plus one after the decrement: starting from 5 the ticks show
            // 5, 4, 3, 2, 1, and the sixth tick, about five seconds in, finds 0 and sends message
            // 1.
            if (time1>0){
                IS_WAITING = true;
                time1-- ;
                tvJump.setText("跳过("+(time1+1)+")");
                tvJump.postDelayed(waiting, 1000);// 每1s执行一次waiting;
            } else {
                IS_WAITING = false;
                closeHandler.sendEmptyMessage(1);
            }
        }
    };

    private void jump() {
        // Only the skip click sets this, and it has already navigated; returning keeps the
        // expiring countdown from starting a second activity.
        if (IS_JUMP){
            return;
        }
        if (TextUtils.isEmpty(FIRST_FLAG)){
            // Stored before leaving so the next launch skips the intro; this instance's FIRST_FLAG
            // field stays empty.
            MyApplication.sp.putString("FIRST_FLAG", "Y");
            startActivity(new Intent(SplashActivity.this, IntroActivity.class));
            finish();
        } else {
            if (TextUtils.isEmpty(TOKEN) || TextUtils.isEmpty(ALIAS)){
                startActivity(new Intent(SplashActivity.this, LoginActivity.class));
                finish();
            }else {
                // Registers ALIAS with the push service under sequence number 1 before asking the
                // server for worker details.
                JPushInterface.setAlias(SplashActivity.this,1,ALIAS);
                getWorkerInfo();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick(R.id.tv_jump)
    public void onViewClicked() {
        // Repeats jump's routing but sets IS_JUMP in each branch, because nothing here stops the
        // countdown after a manual skip.
        if (TextUtils.isEmpty(FIRST_FLAG)){
            MyApplication.sp.putString("FIRST_FLAG", "Y");
            IS_JUMP = true;
            startActivity(new Intent(SplashActivity.this, IntroActivity.class));
            finish();
        } else {
            if (TextUtils.isEmpty(TOKEN) || TextUtils.isEmpty(ALIAS)){
                IS_JUMP = true;
                startActivity(new Intent(SplashActivity.this, LoginActivity.class));
                finish();
            }else {
                IS_JUMP = true;
                JPushInterface.setAlias(SplashActivity.this,1,ALIAS);
                getWorkerInfo();
            }
        }
    }

    //获取技师信息，按类型跳转
    private void getWorkerInfo() {
        // The request sends the XUNMA_TOKEN preference, not the BDHX_TOKEN value that gated this
        // call.
        NetWorkManager.getAppNet().getWorkerInfo(MyApplication.sp.getString("XUNMA_TOKEN",""))
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new JavaObserver<WorkerDetailInfoBean>() {
                    @Override
                    public void onSuccess(WorkerDetailInfoBean workerDetailInfoBean) {
                        // Type 0 opens ChoiceWorkActivity; any other type opens HomeActivity.
                        if (workerDetailInfoBean.getType() == 0){
                            Intent intent = new Intent(SplashActivity.this,ChoiceWorkActivity.class);
                            startActivity(intent);
                            finish();
                        }else {
                            //其他情况都进首页
                            Intent intent = new Intent(SplashActivity.this,HomeActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        LogUtil.e("获取技师信息",e);
                        CustomToast.INSTANCE.showToast(SplashActivity.this, errorMsg);
                        // Both callers reach getWorkerInfo only with a non-empty TOKEN, so a
                        // failed request shows the error toast and then opens HomeActivity.
                        if (TextUtils.isEmpty(TOKEN)){
                            startActivity(new Intent(SplashActivity.this, LoginActivity.class));
                            finish();
                        }else {
                            Intent intent = new Intent(SplashActivity.this, HomeActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    }
                });
    }
}
