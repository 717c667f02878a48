/*
 * Grid layout manager that lets only a page snap move the list horizontally: the settle that
 * follows a released drag is blocked, while smooth scrolls it starts itself go through. A flag set
 * when its own scroller starts and cleared when a drag begins tells the two kinds of settling
 * apart.
 */
package com.pelvatix.mendianbao.v3.app.misc.pagedlist;

import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

public class PagedScrollLayoutManager extends GridLayoutManager {

    private final static String LOG_TAG = PagedScrollLayoutManager.class.getSimpleName();

    private int mScrollState;
    private boolean mSmoothScrolling;

    public PagedScrollLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public PagedScrollLayoutManager(Context context, int spanCount, int orientation,
                                    boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    public PagedScrollLayoutManager(Context context, AttributeSet attrs, int defStyleAttr,
                                    int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected void onStart() {
                super.onStart();
                // Marks the coming settle as a page snap rather than a fling, so
                // scrollHorizontallyBy lets it move the list.
                mSmoothScrolling = true;
            }

            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                return PagedScrollLayoutManager.this.computeScrollVectorForPosition(targetPosition);
            }

            @Override
            protected void onTargetFound(View targetView, RecyclerView.State state, Action action) {
                // -1 snaps to start, aligning the target, a page's first item, with the left edge;
                // the vertical direction keeps the scroller's own preference.
                int dx = calculateDxToMakeVisible(targetView, -1);
                int dy = calculateDyToMakeVisible(targetView, getVerticalSnapPreference());
                int distance = (int) Math.sqrt(dx * dx + dy * dy);
                int time = calculateTimeForScrolling(distance);
                // A zero time means the target already sits in place, so the action is left
                // unchanged.
                if (time > 0) {
                    action.update(-dx, -dy, time, mLinearInterpolator);
                }
            }

            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // At 320 dpi this is about 0.156 ms per pixel, so scrolling a 1080 px page takes
                // roughly 169 ms.
                return 50f / displayMetrics.densityDpi;
            }
        };

        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    @Override
    public void onScrollStateChanged(int state) {
        mScrollState = state;
        if (state == RecyclerView.SCROLL_STATE_DRAGGING) {
            // A new drag ends any snap, so the settle after the finger lifts is treated as a
            // fling.
            mSmoothScrolling = false;
        }
        super.onScrollStateChanged(state);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Returning 0 consumes none of the fling's motion, leaving the page snap started from
        // PagedRecyclerView to move the list.
        if (mScrollState == RecyclerView.SCROLL_STATE_SETTLING && !mSmoothScrolling) {
            return 0;
        } else {
            return super.scrollHorizontallyBy(dx, recycler, state);
        }
    }

    @Override
    public void scrollToPosition(int position) {
        // Offset 0 puts the target at the start edge instead of only making it visible.
        scrollToPositionWithOffset(position, 0);
    }

}
