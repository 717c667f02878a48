/*
 * Leaves a gap below and to the right of every RecyclerView child and paints one drawable into
 * those gaps, so grid items are separated by lines. getItemOffsets sizes each gap from the
 * drawable's intrinsic height and width. onDraw then fills the bottom strip of every visible
 * child, then its right strip, underneath the items themselves. The drawable loaded in the
 * constructor is the only state, and its bounds are reset before each strip is painted.
 */
package com.pelvatix.md_log.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GridDividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * One drawable is reused for every strip, so setBounds must come right before each draw call.
     */
    private Drawable mDivider;

    public GridDividerItemDecoration(Context context, int id) {
        mDivider = ContextCompat.getDrawable(context, id);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Every item gets the same gap, including those in the last row and column, so the grid
        // also ends with a trailing line. For example, a divider 2px high adds 2px under each
        // item.
        outRect.bottom = mDivider.getIntrinsicHeight();
        outRect.right = mDivider.getIntrinsicWidth();
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // The horizontal pass covers the corner square under the right gap, and the vertical pass
        // never reaches it. The order therefore doesn't decide which strip shows there.
        drawHorizontal(c, parent);
        drawVertical(c, parent);
    }

    private void drawVertical(Canvas c, RecyclerView parent) {
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);

            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The strip spans the child's full height including margins and starts just past its
            // right margin, which matches the right offset.
            final int top = child.getTop() - params.topMargin;
            final int bottom = child.getBottom() + params.bottomMargin;
            final int left = child.getRight() + params.rightMargin;
            final int right = left + mDivider.getIntrinsicWidth();

            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }

    private void drawHorizontal(Canvas c, RecyclerView parent) {
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);

            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int left = child.getLeft() - params.leftMargin;
            // Widening by the divider width fills the corner square where the bottom gap meets the
            // right gap.
            final int right = child.getRight() + mDivider.getIntrinsicWidth() + params.rightMargin;
            // For example, with a child bottom of 200, a bottomMargin of 4 and a divider height of
            // 2, the strip runs from y=204 to y=206.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + mDivider.getIntrinsicHeight();

            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }


}
