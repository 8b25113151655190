/*
 * Shows the car models of one brand and hands the tapped model back to the screen that opened it.
 * onCreate sets up an empty list with an empty-state view, reads the brand id and name from the
 * launching intent, and requests that brand's models from the server. A successful non-empty
 * response replaces the adapter data. Tapping a model row writes the model's fields, plus the
 * brand name and id, into the launching intent, returns it with result code 200 and finishes.
 * Pressing back finishes with no result set.
 */
package com.torvivo.worker.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvivo.worker.R;
import com.torvivo.worker.base.BaseActivity;
import com.torvivo.worker.home.adapter.CarChoiceAdapter;
import com.torvivo.worker.home.bean.BrandInfoBean;
import com.torvivo.worker.network.NetWorkManager;
import com.torvivo.worker.network.log.LogUtil;
import com.torvivo.worker.network.response.BaseObserver;
import com.torvivo.worker.network.schedulers.SchedulerProvider;
import com.torvivo.worker.util.CustomToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择车辆型号
 */
public class ChoiceCarActivity extends BaseActivity {

    @BindView(R.id.ll_back)
    LinearLayout llBack;

    @BindView(R.id.reButton)
    ImageView reButton;

    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;

    @BindView(R.id.choice_car_recycle_view)
    RecyclerView choiceCarRecycleView;

    /**
     * Brand id from the launching intent; it is sent as the request id and returned to the caller
     * as "brandId".
     */
    private Integer id;

    private String brandName;

    private CarChoiceAdapter carChoiceAdapter;

    /**
     * Replaced by the server list on success; the row click handler reads the tapped model from
     * here by position, so it must be the same list the adapter shows.
     */
    private List<BrandInfoBean> brandInfoBeanList;

    //空布局
    private View emptyView;

    private static final int REQUEST_CODE = 200;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.choice_car_layout);
        // Inflated without a parent and handed to the adapter, which shows it while the list has
        // no rows.
        emptyView = LayoutInflater.from(this).inflate(R.layout.empty_view,null);
        // Binding comes after setContentView so the views exist, and before initView, which uses
        // them.
        ButterKnife.bind(this);

        initView();

        Intent intent = getIntent();
        // Falls back to 0 when the caller passed no "id" extra.
        id = intent.getIntExtra("id",0);
        brandName = intent.getStringExtra("brandName");
        // Runs after initView, so the adapter exists by the time the response arrives.
        getBrandSonList(id);
    }


    private void initView(){
        tvHeaderTitle.setText("选择车辆型号");

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        choiceCarRecycleView.setLayoutManager(linearLayoutManager);

        brandInfoBeanList = new ArrayList<>();
        carChoiceAdapter = new CarChoiceAdapter(R.layout.choice_car_item,brandInfoBeanList,this);
        carChoiceAdapter.setEmptyView(emptyView);
        choiceCarRecycleView.setAdapter(carChoiceAdapter);

        carChoiceAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()){
                case R.id.ll_car_info:
                    // The result extras are written onto the intent that started this activity,
                    // and that same intent is then passed to setResult.
                    getIntent().putExtra("carId", brandInfoBeanList.get(position).getId());
                    getIntent().putExtra("carPrice", brandInfoBeanList.get(position).getBrand_price());
                    getIntent().putExtra("carSpecs", brandInfoBeanList.get(position).getBrand_name());
                    getIntent().putExtra("carBrand",brandName);
                    getIntent().putExtra("brandId", id);
                    // The result code is 200, not RESULT_OK, so the caller has to check for 200.
                    setResult(REQUEST_CODE,getIntent());
                    finish();
                    break;
            }
        });
    }

    @OnClick({R.id.ll_back})
    public void onViewClicked() {
        finish();
    }


    private void showRecycleView(List<BrandInfoBean> brandInfoBeans){
        // setNewData swaps the adapter's backing list for the one passed in.
        carChoiceAdapter.setNewData(brandInfoBeans);
    }



    private void getBrandSonList(Integer categoryId){
        Map<String,String> map = new HashMap<>();
        // The id is sent as text; for example, 12 becomes "12".
        map.put("id",categoryId+"");

        NetWorkManager.getAppNet()
                .getBrandSonList(map)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new BaseObserver<List<BrandInfoBean>>() {
                    @Override
                    public void onSuccess(List<BrandInfoBean> data) {
                        // A null or empty response leaves the initial empty list in place, so the
                        // empty view stays visible.
                        if(data == null || data.isEmpty()){
                            return;
                        }
                        brandInfoBeanList = data;
                        showRecycleView(brandInfoBeanList);
                    }

                    @Override
                    public void onFailure(Throwable e, String message) {
                        // On failure the error is logged and a toast is shown; the list keeps
                        // whatever it held before.
                        LogUtil.e("获取品牌车型列表",e);
                        CustomToast.INSTANCE.showToast(ChoiceCarActivity.this, "获取品牌车型列表失败");
                    }
                });
    }
}
