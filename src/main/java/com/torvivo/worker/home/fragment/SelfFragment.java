/*
 * Shows the worker's avatar, name, ID, wallet amount and three order-count badges fetched from the
 * server, and opens order, wallet, profile and settings screens when their views are tapped.
 * onAttach keeps the context and host activity, and onCreateView binds the views, fetches once and
 * installs pull-to-refresh, which fetches again after a delay. onResume and lazyLoad fetch again
 * only after a first successful fetch. Answers and delayed callbacks write into bound views, so
 * onDestroyView cancels both before unbinding.
 */
package com.torvivo.worker.home.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.torvivo.worker.R;
import com.torvivo.worker.application.MyApplication;
import com.torvivo.worker.base.LazyFragment;
import com.torvivo.worker.home.activity.HomeActivity;
import com.torvivo.worker.home.activity.WalletActivity;
import com.torvivo.worker.home.bean.WorkerDetailInfoBean;
import com.torvivo.worker.login.CompleteUserInfoActivity;
import com.torvivo.worker.network.NetWorkManager;
import com.torvivo.worker.network.log.LogUtil;
import com.torvivo.worker.network.response.JavaObserver;
import com.torvivo.worker.network.schedulers.SchedulerProvider;
import com.torvivo.worker.order.activity.ProjectOrderActivity;
import com.torvivo.worker.store.activity.SettingActivity;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class SelfFragment extends LazyFragment {

    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.ll_store_info)
    LinearLayout llStoreInfo;
    @BindView(R.id.tv_wallet)
    TextView tvWallet;
    @BindView(R.id.iv_user_logo)
    SimpleDraweeView ivUserLogo;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_user_id)
    TextView tvUserId;
    @BindView(R.id.tv_all_project_order)
    TextView tvAllProjectOrder;
    @BindView(R.id.ll_worker_finish)
    LinearLayout llWorkerFinish;
    @BindView(R.id.iv_setting)
    ImageView ivSetting;
    @BindView(R.id.tv_worker_finish_num)
    TextView tvWorkerFinishNum;
    @BindView(R.id.tv_have_take_num)
    TextView tvHaveTakeNum;
    @BindView(R.id.ll_have_take)
    LinearLayout llHaveTake;
    @BindView(R.id.tv_working_num)
    TextView tvWorkingNum;
    @BindView(R.id.ll_working)
    LinearLayout llWorking;
    @BindView(R.id.tv_wait_sure_num)
    TextView tvWaitSureNum;
    @BindView(R.id.ll_wait_sure)
    LinearLayout llWaitSure;
    @BindView(R.id.ll_wallet_layout)
    LinearLayout llWalletLayout;
    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView, so each new view gets
     * a fresh one.
     */
    Unbinder unbinder;
    private View view;
    /**
     * Stays true until the first successful fetch and gates the refetches in onResume and
     * lazyLoad. If the first request fails, later resumes do not retry; only a pull-to-refresh or
     * a new view requests again.
     */
    private Boolean IS_FIRST = true;
    private Context mContext;
    /**
     * Host activity cast in onAttach; onActivityResult finishes it when the settings screen
     * reports back.
     */
    private HomeActivity activity;
    /**
     * The pull-to-refresh delay is posted here so that onDestroyView can remove the pending
     * callback.
     */
    private Handler handler = new Handler();
    /**
     * Collects each fetch's subscription so that onDestroyView can cut off an answer that arrives
     * after the views are gone.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
        // The cast throws ClassCastException if the fragment is attached to any activity other
        // than HomeActivity.
        activity = (HomeActivity) mContext;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.home_self_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Fetches on every view creation whatever IS_FIRST holds; IS_FIRST only gates the later
        // refetches.
        getWorkerInfo();
        setReflash();
        return view;
    }

    /**
     * Serves both as the request code for the settings screen and as the result code it must
     * return; only the pair 200 and 200 makes onActivityResult finish the host.
     */
    private static final int REQUEST_CODE = 200;

    /**
     * The five order entries all open the same order screen and differ only in the position extra:
     * all orders 0, have-take 1, working 2, wait-sure 3, worker-finish 4.
     */
    @OnClick({R.id.ll_store_info, R.id.tv_all_project_order, R.id.ll_worker_finish, R.id.iv_setting,
            R.id.ll_have_take, R.id.ll_working, R.id.ll_wait_sure, R.id.ll_wallet_layout})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.ll_store_info:
                intent = new Intent(mContext, CompleteUserInfoActivity.class);
                intent.putExtra("cate", -1);
                startActivity(intent);
                break;
            case R.id.tv_all_project_order:
                intent = new Intent(mContext, ProjectOrderActivity.class);
                intent.putExtra("position", 0);
                startActivity(intent);
                break;
            case R.id.ll_worker_finish:
                intent = new Intent(mContext, ProjectOrderActivity.class);
                intent.putExtra("position", 4);
                startActivity(intent);
                break;
            case R.id.iv_setting:
                // Started for a result so that onActivityResult can react when settings closes.
                startActivityForResult(new Intent(mContext, SettingActivity.class), REQUEST_CODE);
                break;
            case R.id.ll_have_take:
                intent = new Intent(mContext, ProjectOrderActivity.class);
                intent.putExtra("position", 1);
                startActivity(intent);
                break;
            case R.id.ll_working:
                intent = new Intent(mContext, ProjectOrderActivity.class);
                intent.putExtra("position", 2);
                startActivity(intent);
                break;
            case R.id.ll_wait_sure:
                intent = new Intent(mContext, ProjectOrderActivity.class);
                intent.putExtra("position", 3);
                startActivity(intent);
                break;
            case R.id.ll_wallet_layout:
                startActivity(new Intent(mContext, WalletActivity.class));
                break;
        }
    }

    /**
     * Pull-to-refresh fetches after a fixed 2000 ms delay, while load-more only stops its own
     * indicator after 500 ms.
     */
    private void setReflash() {
        MaterialRefreshLayout materialRefreshLayout = view.findViewById(R.id.refresh);
        materialRefreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Turns off overlay and wave drawing on each refresh, before the delayed fetch is
                // posted.
                materialRefreshLayout.setIsOverLay(false);
                materialRefreshLayout.setWaveShow(false);
                handler.postDelayed(() -> {
                    getWorkerInfo();
                    // finishRefresh runs right after the request is issued, so the indicator stops
                    // before the answer arrives; the views change later, in onSuccess.
                    materialRefreshLayout.finishRefresh();
                }, 2000);
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                //加载更多会调用的方法,一般会在这里面加载更多数据,
                //如果没有更多数据调用materialRefreshLayout.finishRefreshLoadMore();
                new Handler().postDelayed(() -> {
                    materialRefreshLayout.finishRefreshLoadMore();
                }, 500);
            }
        });
    }

    private void getWorkerInfo() {
        // Sends the token stored under XUNMA_TOKEN in shared preferences, or an empty string when
        // none is stored, and applies SchedulerProvider's schedulers before subscribing.
        NetWorkManager.getAppNet().getWorkerInfo(MyApplication.sp.getString("XUNMA_TOKEN", ""))
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new JavaObserver<WorkerDetailInfoBean>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Tracks every subscription so that onDestroyView can dispose it.
                        disposables.add(d);
                    }

                    @Override
                    public void onSuccess(WorkerDetailInfoBean t) {
                        // Records the first success, which from now on lets onResume and lazyLoad
                        // fetch again.
                        IS_FIRST = false;
                        // A value starting with http is used as a full URL. Any other value is
                        // taken as a path and prefixed with the host from NetWorkManager.host, so
                        // avatar/1.png becomes that host followed by avatar/1.png.
                        if (t.getImage().startsWith("http")) {
                            ivUserLogo.setImageURI(t.getImage());
                        } else {
                            ivUserLogo.setImageURI(NetWorkManager.host("https://app-server.example/") + t.getImage());
                        }
                        tvUserName.setText(t.getTechnicianName());
                        tvUserId.setText("ID:" + t.getId());
                        tvWallet.setText(t.getMoney());
                        // Each badge is hidden at zero and otherwise shows its number, so a
                        // received count of 3 shows "3". The same rule repeats for the working and
                        // confirmed counts.
                        if (t.getReceived() == 0) {
                            tvHaveTakeNum.setVisibility(View.GONE);
                        } else {
                            tvHaveTakeNum.setText(String.valueOf(t.getReceived()));
                            tvHaveTakeNum.setVisibility(View.VISIBLE);
                        }
                        if (t.getWorking() == 0) {
                            tvWorkingNum.setVisibility(View.GONE);
                        } else {
                            tvWorkingNum.setText(String.valueOf(t.getWorking()));
                            tvWorkingNum.setVisibility(View.VISIBLE);
                        }
                        if (t.getConfirmed() == 0) {
                            tvWaitSureNum.setVisibility(View.GONE);
                        } else {
                            tvWaitSureNum.setText(String.valueOf(t.getConfirmed()));
                            tvWaitSureNum.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        // A failed fetch is only logged, and the views keep whatever they showed
                        // before.
                        LogUtil.e("获取技师信息", e);
                    }
                });
    }

    /**
     * Fetches again when LazyFragment calls this, but only after a fetch has succeeded; before
     * that it does nothing.
     */
    @Override
    public void lazyLoad() {
        if (!IS_FIRST) {
            getWorkerInfo();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A pending refresh or answer would write into the views unbound below.
        handler.removeCallbacksAndMessages(null);
        // clear disposes the tracked subscriptions but leaves the container usable, which matters
        // because a recreated view fetches through the same container.
        disposables.clear();
        // Unbinding comes after the cancellations; doing it first would leave a pending answer
        // writing into fields that are now null.
        unbinder.unbind();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reacts only when the settings tap started the request and the settings screen returned
        // 200; the host activity is then finished, and any other result is ignored.
        if (requestCode == REQUEST_CODE && resultCode == REQUEST_CODE) {
            activity.finish();
        }
    }

    /**
     * Refreshes the data on each resume after a first success, for example on return from the
     * wallet or order screens.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!IS_FIRST) {
            getWorkerInfo();
        }
    }
}
