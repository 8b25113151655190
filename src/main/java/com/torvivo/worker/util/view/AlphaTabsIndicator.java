/*
 * Joins the bar's children to a ViewPager in both directions. A click on child i jumps the pager
 * to page i without animation. Each page change marks the matching child checked and every other
 * child unchecked. Only children present when setViewPager runs get click listeners, and every
 * child must be an AlphaTabView for the cast in check.
 */
package com.torvivo.worker.util.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The bottom bar: its AlphaTabView children, in order, switch the pager's pages and show which one
 * is current.
 */
public class AlphaTabsIndicator extends LinearLayout {

    public AlphaTabsIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(final ViewPager viewPager) {
        for (int i = 0; i < getChildCount(); i++) {
            final int position = i;
            getChildAt(i).setOnClickListener(v -> viewPager.setCurrentItem(position, false));
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                check(position);
            }
        });
        // The page that is current now raises no page-change event, so it is marked here.
        check(viewPager.getCurrentItem());
    }

    private void check(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            ((AlphaTabView) getChildAt(i)).setChecked(i == position);
        }
    }
}
