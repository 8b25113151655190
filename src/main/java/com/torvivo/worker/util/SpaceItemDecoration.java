/*
 * Adds fixed padding around each item of a RecyclerView that uses a LinearLayoutManager. In a
 * vertical list every item gets both gaps on all four sides. In a horizontal list each item gets a
 * left gap, and only the last item also gets a right one, so with leftRight 10 and three items
 * there is 10 between items and 10 at each end.
 */
package com.torvivo.worker.util;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int leftRight;
    private int topBottom;

    /**
     * params 项目间的间距
     */
    public SpaceItemDecoration(int leftRight, int topBottom) {
        this.leftRight = leftRight;
        this.topBottom = topBottom;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Only delegates, so this decoration draws nothing and acts only through the offsets.
        super.onDraw(c, parent, state);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        // The cast throws ClassCastException when the RecyclerView uses a layout manager that is
        // not a LinearLayoutManager.
        LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
        //设置左右间距
        if (layoutManager.getOrientation() == LinearLayoutManager.VERTICAL) {

            outRect.top = outRect.bottom = this.topBottom;
            outRect.right = outRect.left = this.leftRight;
        } else {

            //最后一条item右侧补上间距
            if (parent.getChildAdapterPosition(view) == (layoutManager.getItemCount() - 1)) {
                outRect.right = this.leftRight;
            }

            outRect.top = outRect.bottom = this.topBottom;
            outRect.left = this.leftRight;
        }
    }
}
