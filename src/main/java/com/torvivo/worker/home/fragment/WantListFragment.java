/*
 * A screen with seven tabs, each a WantListStateFragment created for one status code and shown in
 * a pager linked to a TabLayout. init pairs each title with the code at the same index, so
 * tabTitles and typeArray must keep the same length and order. For example, the first tab gets "8"
 * and the second gets "0".
 */
package com.torvivo.worker.home.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.torvivo.worker.R;
import com.torvivo.worker.base.LazyFragment;
import com.torvivo.worker.home.fragment.sub.WantListStateFragment;
import com.torvivo.worker.util.view.NoScrollViewPager;

public class WantListFragment extends LazyFragment {
  Unbinder unbinder;
  @BindView(R.id.tv_header_title)
  TextView tvHeaderTitle;
  @BindView(R.id.tab_layout)
  TabLayout tabLayout;
  @BindView(R.id.tab_viewpager)
  NoScrollViewPager tabViewPager;
  private String[] tabTitles = new String[]{"全部", "待审核", "待接单", "已接单", "施工中","技师完成","完成订单"};
  private String[] typeArray = new String[]{"8", "0", "1", "4", "2", "5","3"};
  private Context mContext;
  private View view;
  /**
   * Sized 7 to match tabTitles; adding a title without growing these arrays makes init fail with
   * an index error.
   */
  private Fragment[] mFragmentArrays = new Fragment[7];
  private String[] mTabTitles = new String[7];

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    mContext = context;
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    view = inflater.inflate(R.layout.home_want_list_fragment, container, false);
    unbinder = ButterKnife.bind(this, view);
    init();
    return view;
  }

  @Override
  public void lazyLoad() {

  }


  private void init() {
    tvHeaderTitle.setText("需求列表");

    // Scrollable, so seven tabs scroll instead of being squeezed.
    tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
    for (int i = 0; i < tabTitles.length; i++) {
      mTabTitles[i] = tabTitles[i];
      mFragmentArrays[i] = WantListStateFragment.getInstance(typeArray[i]);
    }

    // The child fragment manager ties the tab fragments to this fragment's lifecycle instead of
    // the activity's.
    MyViewPagerAdapter tabPagerAdapter = new MyViewPagerAdapter(getChildFragmentManager());
    tabViewPager.setAdapter(tabPagerAdapter);
    // A limit of 7 keeps all seven pages alive once created, so switching tabs does not rebuild
    // them.
    tabViewPager.setOffscreenPageLimit(7);
    tabLayout.setupWithViewPager(tabViewPager);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    unbinder.unbind();
  }

  /**
   * Serves the prebuilt fragments by index; the page count comes from mFragmentArrays, not from
   * the titles.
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
