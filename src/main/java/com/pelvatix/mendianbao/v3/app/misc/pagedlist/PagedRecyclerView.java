/*
 * RecyclerView that pages horizontally: it sums the horizontal scroll made while the user drags,
 * and when scrolling goes idle it moves the current page one step in the drag direction,
 * smooth-scrolls to that page's first position and tells the listener. setPageSize must be called
 * and an adapter set before paging, since the page count divides by the page size.
 */
package com.pelvatix.mendianbao.v3.app.misc.pagedlist;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import timber.log.Timber;

public class PagedRecyclerView extends RecyclerView {

    private int mScrollState = SCROLL_STATE_IDLE;

    private int mRowCountPerPage;
    private int mColumnCountPerPage;
    private int mChildCountPerPage;

    private int mCurrentPage;
    private int mTotalPageCount;
    private OnPageScrollListener mListener;

    /**
     * At 0 the paging distance is 0, so any nonzero drag turns the page.
     */
    private float mPagingThreshold = 0;
    private int mPagingDistance;
    private int mSlideX;
    private int mScrollX;

    public PagedRecyclerView(Context context) {
        super(context);
    }

    public PagedRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PagedRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
        // The paging distance is a fraction of the measured width; a threshold of 0.3 on 1080 px
        // would need a drag of more than 324 px.
        mPagingDistance = (int) (View.MeasureSpec.getSize(widthSpec) * mPagingThreshold);
    }

    @Override
    public void onScrollStateChanged(int state) {

        Timber.v("onScrollStateChanged(): state = " + state + ", mCurrentPage = " + mCurrentPage);

        mScrollState = state;

        if (state == SCROLL_STATE_IDLE) {
            // Only the drag sum counts, since onScrolled adds nothing while settling; the page
            // index is clamped to 0..total-1, but the scroll and the listener call still happen at
            // either end, so a drag past the last page snaps back to it.
            if (Math.abs(mSlideX) > mPagingDistance) {
                // slide to next page
                if (mSlideX > 0) {
                    if (mCurrentPage < getTotalPageCount() - 1) {
                        mCurrentPage++;
                    }
                    Timber.v("onScrollStateChanged(): Scrolling to next page, mCurrentPage = " + mCurrentPage);
                    smoothScrollToPage(mCurrentPage);
                    notifyPageScroll();
                }
                // slide to prev page
                else {
                    if (mCurrentPage > 0) {
                        mCurrentPage--;
                    }
                    Timber.v("onScrollStateChanged(): Scrolling to prev page, mCurrentPage = " + mCurrentPage);
                    smoothScrollToPage(mCurrentPage);
                    notifyPageScroll();
                }
            }
            // Reset on every idle so the next drag starts from zero and the idle that follows the
            // snap scroll does not turn the page again.
            mSlideX = 0;
        }
    }

    @Override
    public void onScrolled(int dx, int dy) {

        // accumulate the horizontal slide delta only when slide state is dragging
        if (mScrollState == SCROLL_STATE_DRAGGING) {
            mSlideX += dx;
        }
    }

    public void setOnPageScrollListener(OnPageScrollListener listener) {
        mListener = listener;
    }

    public void setPageSize(int rows, int columns) {
        mRowCountPerPage = rows;
        mColumnCountPerPage = columns;
        mChildCountPerPage = mRowCountPerPage * mColumnCountPerPage;
    }

    public int getTotalPageCount() {

        // Uses the adapter's count, which a PagedAdapter has already padded to whole pages.
        int totalItemCount = getAdapter().getItemCount();
        int totalPage = totalItemCount / mChildCountPerPage;
        totalPage += totalItemCount % mChildCountPerPage == 0 ? 0 : 1;

        Timber.v("getTotalPageCount(): totalPage = " + totalPage);

        return totalPage;
    }

    public void smoothScrollToPage(int page) {
        // Neither page setter calls the listener; only a finished drag does.
        mCurrentPage = page;
        smoothScrollToPosition(getFirstPositionOfPage(page));
    }

    public void scrollToPage(int page) {
        mCurrentPage = page;
        scrollToPosition(getFirstPositionOfPage(page));
    }

    public int getFirstPositionOfPage(int page) {
        // With a 2 by 3 page, page 2 starts at position 12.
        return page * mChildCountPerPage;
    }

    private void notifyPageScroll() {
        if (mListener != null) {
            mListener.onPageScroll(mCurrentPage);
        }
    }

    public interface OnPageScrollListener {
        void onPageScroll(int currentPage);
    }

}
