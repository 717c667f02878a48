/*
 * Maps grid positions, counted down each column of a page, to row-by-row data indices, and pads an
 * item count up to whole pages.
 */
package com.pelvatix.mendianbao.v3.app.misc.pagedlist;

public class PageHelper {

    private final static String LOG_TAG = PageHelper.class.getSimpleName();

    private int mRowCount;
    private int mColumnCount;
    private int mItemCountPerPage;

    public PageHelper(int rowCount, int columnCount) {
        mRowCount = rowCount;
        mColumnCount = columnCount;
        mItemCountPerPage = mRowCount * mColumnCount;
    }

    /**
     * 换算逻辑位置和实际位置
     */
    public int getIndexOfPosition(int position) {
        int pageIndex = position / mItemCountPerPage;
        int localPosition = position % mItemCountPerPage;
        // With 2 rows and 3 columns, positions 0 to 5 map to indices 0, 3, 1, 4, 2, 5: cells are
        // counted down each column, data across each row.
        int row = localPosition % mRowCount;
        int col = localPosition / mRowCount;
        return (pageIndex * mItemCountPerPage) + (row * mColumnCount) + col;
    }

    /**
     * 填满以后的总数量
     */
    public int getItemCount(int itemCount) {
        // Rounds up to a whole page: 7 items at 6 per page give 12, and 0 stays 0.
        return itemCount % mItemCountPerPage == 0 ?
                itemCount : itemCount + (mItemCountPerPage - itemCount % mItemCountPerPage);
    }

}
