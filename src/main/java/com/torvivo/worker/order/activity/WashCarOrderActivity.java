/*
 * Shows wash-car orders split into four tabs, each a WashCarOrderStateFragment built for one
 * status code. tabTitles and tabStatus are parallel arrays: index i pairs a title with its status.
 * init copies them into the arrays the pager adapter reads. onCreate must call init before
 * selecting a tab, because the tabs exist only after setupWithViewPager runs.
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
import com.torvivo.worker.home.fragment.sub.WashCarOrderStateFragment;

public class WashCarOrderActivity extends BaseActivity {
    @BindView(R.id.reButton)
    ImageView reButton;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.tab_viewpager)
    ViewPager tabViewPager;

    private String[] tabTitles = new String[]{"待洗车", "洗车中", "已完成", "已评价"};
    /**
     * The codes are passed to each fragment as strings, and their order must match tabTitles; for
     * example, index 1 pairs the second title with "11".
     */
    private String[] tabStatus = new String[]{"3", "11", "4", "5"};
    private Fragment[] mFragmentArrays = new Fragment[4];
    private String[] mTabTitles = new String[4];

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wash_car_order_fragment);
        ButterKnife.bind(this);
        // The "position" extra picks the starting tab and defaults to 0. It must be between 0 and
        // 3, because getTabAt returns null outside that range.
        Integer selectPosition = getIntent().getIntExtra("position", 0);
        init();
        tabLayout.getTabAt(selectPosition).select();
    }

    private void init() {
        tvHeaderTitle.setText("洗车订单");
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        for (int i = 0; i < tabTitles.length; i++) {
            mTabTitles[i] = tabTitles[i];
            mFragmentArrays[i] = WashCarOrderStateFragment.getInstance(tabStatus[i]);
        }
        MyViewPagerAdapter myViewPagerAdapter = new MyViewPagerAdapter(getSupportFragmentManager());
        tabViewPager.setAdapter(myViewPagerAdapter);
        // A page limit of 5 is above the three neighbours any of four pages can have, so every
        // fragment stays alive once it has been created.
        tabViewPager.setOffscreenPageLimit(5);
        tabLayout.setupWithViewPager(tabViewPager);
    }

    @OnClick(R.id.ll_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * Reads the activity's arrays directly, so the page count, pages and titles are whatever init
     * stored.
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
}
