/*
 * Order list screen with five scrollable tabs, each a WantListStateFragment built from one type
 * code. The fragments are created once in init, served by an inner FragmentPagerAdapter, and
 * linked to the TabLayout, which takes its tabs and titles from the adapter. The "position" intent
 * extra picks the tab shown first.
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
import com.torvivo.worker.home.fragment.sub.WantListStateFragment;

public class ProjectOrderActivity extends BaseActivity {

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

    /**
     * Parallel to typeArray: the title at index i labels the page whose fragment is built from
     * typeArray[i].
     */
    private String[] tabTitles = {"全部", "已接单", "施工中", "待确认", "已完成"};

    private String[] typeArray = {"8", "4", "2", "5", "3"};

    /**
     * Sized to match the five titles. If tabTitles grows beyond five entries, the init loop will
     * throw ArrayIndexOutOfBoundsException.
     */
    private Fragment[] mFragmentArrays = new Fragment[5];
    private String[] mTabTitles = new String[5];

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.project_order_list_fragment);
        ButterKnife.bind(this);

        // Defaults to 0, the first tab. Only 0 to 4 are valid: getTabAt returns null outside that
        // range, and the select call would then throw.
        Integer position = getIntent().getIntExtra("position",0);
        init();
        // The tabs exist only after setupWithViewPager runs in init, so the selection must come
        // after init.
        tabLayout.getTabAt(position).select();
    }

    private void init() {
        tvHeaderTitle.setText("工时订单");

        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);

        for (int i = 0; i < tabTitles.length; i++) {
            mTabTitles[i] = tabTitles[i];
            mFragmentArrays[i] = WantListStateFragment.getInstance(typeArray[i]);
        }

        final MyViewPagerAdapter adapter = new MyViewPagerAdapter(getSupportFragmentManager());
        tabViewPager.setAdapter(adapter);
        // A limit of 7 is more than the four other pages, so all five fragments stay alive once
        // created, and switching tabs does not rebuild them.
        tabViewPager.setOffscreenPageLimit(7);
        tabLayout.setupWithViewPager(tabViewPager);
    }

    /**
     * Returns the prebuilt fragments and titles by index; getCount is the fragment array's length,
     * 5.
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
     * The back row only closes the screen.
     */
    @OnClick(R.id.ll_back)
    public void onViewClicked() {
        finish();
    }


}
