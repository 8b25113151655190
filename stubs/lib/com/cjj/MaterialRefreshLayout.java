// Stand-in for MaterialRefreshLayout (com.cjj), written from the app's calls.
package com.cjj;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/** Pull down at the top to refresh, pull up at the bottom to load more. */
public class MaterialRefreshLayout extends FrameLayout {
    private final int touchSlop;
    private final float trigger;
    private ProgressBar header, footer;
    private MaterialRefreshListener listener;
    private boolean isOverLay, waveShow = true, refreshing, loadingMore;
    private float downY, pull;
    private boolean dragging;

    public MaterialRefreshLayout(Context context) {
        this(context, null);
    }

    public MaterialRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        trigger = 64 * getResources().getDisplayMetrics().density;
    }

    public void setMaterialRefreshListener(MaterialRefreshListener listener) {
        this.listener = listener;
    }

    public void setIsOverLay(boolean isOverLay) {
        this.isOverLay = isOverLay;
    }

    /**
     * Only stored in this stub and never drawn, while the library uses it to show or hide the wave
     * behind the refresh header.
     */
    public void setWaveShow(boolean waveShow) {
        this.waveShow = waveShow;
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != footer) return child;
        }
        return null;
    }

    private ProgressBar indicator(int gravity) {
        ProgressBar bar = new ProgressBar(getContext());
        bar.setVisibility(GONE);
        int size = (int) (trigger * 0.6f);
        addView(bar, new LayoutParams(size, size, gravity | Gravity.CENTER_HORIZONTAL));
        return bar;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View content = content();
        if (content == null || refreshing || loadingMore) return false;
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dy = ev.getY() - downY;
            dragging = (dy > touchSlop && !content.canScrollVertically(-1))
                    || (dy < -touchSlop && !content.canScrollVertically(1));
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View content = content();
        if (content == null || refreshing || loadingMore) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                pull = ev.getY() - downY;
                if (!isOverLay) content.setTranslationY(pull / 2);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                content.setTranslationY(0);
                dragging = false;
                float done = pull;
                pull = 0;
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && listener != null) {
                    if (done >= trigger && !content.canScrollVertically(-1)) {
                        refreshing = true;
                        if (header == null) header = indicator(Gravity.TOP);
                        header.setVisibility(VISIBLE);
                        listener.onRefresh(this);
                    } else if (done <= -trigger && !content.canScrollVertically(1)) {
                        loadingMore = true;
                        if (footer == null) footer = indicator(Gravity.BOTTOM);
                        footer.setVisibility(VISIBLE);
                        listener.onRefreshLoadMore(this);
                    }
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }

    public void finishRefresh() {
        refreshing = false;
        if (header != null) header.setVisibility(GONE);
    }

    public void finishRefreshLoadMore() {
        loadingMore = false;
        if (footer != null) footer.setVisibility(GONE);
    }
}
