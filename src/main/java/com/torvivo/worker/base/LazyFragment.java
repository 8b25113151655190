package com.torvivo.worker.base;

import android.support.v4.app.Fragment;

/**
 * A pager page that reloads through lazyLoad() each time it becomes visible.
 */
public abstract class LazyFragment extends Fragment {

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isResumed()) {
            lazyLoad();
        }
    }

    public abstract void lazyLoad();
}
