/*
 * Shows car brands sorted for an alphabetical index and passes a chosen car model back to its
 * caller. The brand list is fetched once, turned into BrandIndexBean rows, sorted and shown; the
 * index bar scrolls to the first row whose initial matches the touched letter. Tapping a brand
 * opens ChoiceCarActivity with that brand's id and name. When that screen answers with result code
 * 200, its intent is forwarded unchanged as this screen's result and this screen closes, so the
 * caller receives the car directly.
 */
package com.torvivo.worker.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvivo.worker.R;
import com.torvivo.worker.base.BaseActivity;
import com.torvivo.worker.home.adapter.BrandListAdapter;
import com.torvivo.worker.home.bean.BrandCategoryInfoBean;
import com.torvivo.worker.home.bean.BrandIndexBean;
import com.torvivo.worker.network.NetWorkManager;
import com.torvivo.worker.network.log.LogUtil;
import com.torvivo.worker.network.response.BaseObserver;
import com.torvivo.worker.network.schedulers.SchedulerProvider;
import com.torvivo.worker.util.CustomToast;
import com.torvivo.worker.util.bar.IndexBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * 选择车辆品牌: the brands by initial, the index bar jumping to a letter; a brand leads to its car
 * models (ChoiceCarActivity), whose choice is handed back to the caller with 200.
 */
public class ChoiceCarCategoryActivity extends BaseActivity {
    /**
     * Serves as the request code for ChoiceCarActivity and as the result code that is both checked
     * and passed on, so the caller also sees 200.
     */
    private static final int REQUEST_CODE = 200;

    @BindView(R.id.share_add_contact_sidebar)
    IndexBar indexBar;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;

    private final ArrayList<BrandIndexBean> brandList = new ArrayList<>();
    private BrandListAdapter brandListAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.choice_car_category_layout);
        ButterKnife.bind(this);
        tvHeaderTitle.setText("选择车辆品牌");
        RecyclerView rvBrand = findViewById(R.id.rv_brand);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvBrand.setLayoutManager(layoutManager);
        brandListAdapter = new BrandListAdapter(getLayoutInflater(), brandList);
        brandListAdapter.setOnContactsBeanClickListener(bean -> {
            Intent intent = new Intent(this, ChoiceCarActivity.class);
            // The id goes in as an int extra through intValue(), so the next screen reads it as an
            // int.
            intent.putExtra("id", bean.getId().intValue());
            intent.putExtra("brandName", bean.getmName());
            startActivityForResult(intent, REQUEST_CODE);
        });
        rvBrand.setAdapter(brandListAdapter);
        indexBar.setOnLetterChangedListener(letter -> {
            // A linear scan for the first brand with this initial; after sorting, that row starts
            // the letter's group, and a letter with no brand leaves the list where it is.
            for (int i = 0; i < brandList.size(); i++) {
                if (brandList.get(i).getInitial().equals(letter)) {
                    // Offset 0 puts the matched row at the very top instead of just scrolling it
                    // into view.
                    layoutManager.scrollToPositionWithOffset(i, 0);
                    return;
                }
            }
        });
        getBrandList();
    }

    private void getBrandList() {
        NetWorkManager.getAppNet().getBrandList(new HashMap<>())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new BaseObserver<List<BrandCategoryInfoBean>>() {
                    @Override
                    public void onSuccess(List<BrandCategoryInfoBean> data) {
                        // Clearing first keeps the list equal to the latest answer instead of
                        // appending to older rows.
                        brandList.clear();
                        for (BrandCategoryInfoBean brand : data) {
                            brandList.add(new BrandIndexBean(brand.getId(), brand.getName(), brand.getAbbreviation(), brand.getUrl()));
                        }
                        // Uses BrandIndexBean's own ordering, which has to group rows by initial
                        // in the index bar's order for the letter jumps to land on the right
                        // group.
                        Collections.sort(brandList);
                        brandListAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(Throwable e, String message) {
                        // Only a log entry and a toast; the list stays empty and nothing retries
                        // the request.
                        LogUtil.e("获取品牌列表", e);
                        CustomToast.INSTANCE.showToast(ChoiceCarCategoryActivity.this, "获取品牌列表失败");
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The chosen car comes back with 200, as ChoiceCarActivity sets it; it goes on to the caller.
        if (requestCode == REQUEST_CODE && resultCode == REQUEST_CODE) {
            setResult(REQUEST_CODE, data);
            finish();
        }
    }

    @OnClick(R.id.ll_back)
    public void onClick() {
        finish();
    }
}
