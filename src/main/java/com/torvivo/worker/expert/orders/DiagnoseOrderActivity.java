/*
 * Shows the order list as four fixed tabs, each backed by a DiagnoseOrderFragment built with the
 * filter value at the same index of typeArray, so the first tab passes "-1" and the last passes
 * "4". init fills the fragment and title arrays, hands them to a FragmentPagerAdapter and links
 * the TabLayout to the pager. It then selects the tab named by the "position" intent extra. The
 * back view closes the activity.
 */
package com.torvivo.worker.expert.orders;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvivo.worker.R;
import com.torvivo.worker.base.BaseActivity;

public class DiagnoseOrderActivity extends BaseActivity {

    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;
    /**
     * 标签
     */
    private String[] tabTitles = {"全部", "待诊断", "诊断中", "诊断完成"};
    /**
     * typeArray runs parallel to tabTitles: entry i is the filter sent to the fragment of tab i,
     * so the two arrays must keep the same length and order.
     */
    private String[] typeArray = {"-1", "2", "3", "4"};
    /**
     * 坐诊订单fragment数组
     */
    private Fragment[] mFragmentArrays = new Fragment[4];
    /**
     * 标题数组
     */
    private String[] mTabTitles = new String[4];

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.tab_viewpager)
    ViewPager tabViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diagnose_order);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        tvHeaderTitle.setText("坐诊订单");
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // The loop runs over tabTitles but writes into arrays fixed at length 4, so adding a title
        // without growing mFragmentArrays and mTabTitles throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < tabTitles.length; i++) {
            mTabTitles[i] = tabTitles[i];
            mFragmentArrays[i] = DiagnoseOrderFragment.newInstance(typeArray[i]);
        }
        MyViewPagerAdapter adapter = new MyViewPagerAdapter(getSupportFragmentManager());
        tabViewPager.setAdapter(adapter);
        // A limit of 7 is larger than the four pages, so each fragment stays alive once created
        // instead of being torn down when swiped away.
        tabViewPager.setOffscreenPageLimit(7);
        // setupWithViewPager creates the tabs from the adapter's titles, so it must run after
        // setAdapter and before a tab is looked up. The "position" extra must then be 0 to 3, and
        // it defaults to 0.
        tabLayout.setupWithViewPager(tabViewPager);
        //设置默认tab
        tabLayout.getTabAt(getIntent().getIntExtra("position", 0)).select();
    }

    @OnClick(R.id.ll_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * Serves the prebuilt fragments and titles by index, and the count comes from mFragmentArrays,
     * so valid positions are 0 to 3.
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
