/*
 * Refund list screen with two tabs, for refunds in progress and completed refunds. Each tab is a
 * RefundOrderStateFragment built from one status code. The fragments are created once in init,
 * served by an inner FragmentPagerAdapter, and linked to the TabLayout. The "position" intent
 * extra picks the starting tab.
 */
package com.torvivo.worker.order.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvivo.worker.R;
import com.torvivo.worker.base.BaseActivity;
import com.torvivo.worker.home.fragment.sub.RefundOrderStateFragment;

public class RefundOrderListActivity extends BaseActivity {

    //退款中和退款成功
    private static final String REFUND_ING = "6";
    /**
     * These codes are passed unchanged to the refund fragments, one code per tab.
     */
    private static final String REFUND_SUCCESS = "7";

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.reButton)
    ImageView reButton;
    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.tab_viewpager)
    ViewPager tabViewPager;

    private String[] tabTitles = {"退款中","退款成功"};

    /**
     * Parallel to tabTitles: index 0 pairs the first title with REFUND_ING, and index 1 pairs the
     * second title with REFUND_SUCCESS.
     */
    private String[] tabStatus = {REFUND_ING,REFUND_SUCCESS};

    /**
     * Both arrays hold exactly two entries, matching the two titles that the init loop copies.
     */
    private Fragment[] mFragmentArrays = new Fragment[2];
    private String[] mTabTitles = new String[2];

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.refund_order_layout);
        ButterKnife.bind(this);

        // Defaults to 0. Only 0 or 1 selects a tab; any other value makes getTabAt return null and
        // the select call below throw.
        Integer position = getIntent().getIntExtra("position",0);
        init();
        // This must follow init, because setupWithViewPager creates the tabs from the adapter.
        tabLayout.getTabAt(position).select();
    }

    private void init() {
        tvHeaderTitle.setText("退款售后");

        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);

        for (int i = 0; i < tabTitles.length; i++) {
            mTabTitles[i] = tabTitles[i];
            // Each fragment is built once here and reused by the adapter for as long as the
            // activity lives.
            mFragmentArrays[i] = RefundOrderStateFragment.getInstance(tabStatus[i]);
        }

        final RefundOrderListActivity.MyViewPagerAdapter adapter = new RefundOrderListActivity.MyViewPagerAdapter(getSupportFragmentManager());
        tabViewPager.setAdapter(adapter);
        // A limit of 3 is more than the single other page, so both fragments stay alive.
        tabViewPager.setOffscreenPageLimit(3);
        tabLayout.setupWithViewPager(tabViewPager);
    }

    /**
     * Serves the prebuilt fragments by index; getCount is the array length, 2, so position stays
     * within bounds.
     */
    final class MyViewPagerAdapter extends FragmentPagerAdapter {

        public MyViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentArrays[position];
        }

        @Override
        public int getCount() {
            return mFragmentArrays.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTabTitles[position];
        }
    }

    /**
     * The back row closes the screen without returning a result.
     */
    @OnClick(R.id.ll_back)
    public void onViewClicked() {
        finish();
    }
}
