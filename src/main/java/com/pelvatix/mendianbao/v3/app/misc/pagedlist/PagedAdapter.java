/*
 * Adapter base for a paged grid: the item count is padded to whole pages, each bound position is
 * remapped from column-by-column cell order to row-by-row data order, and cells past the real data
 * are bound as dummies. Subclasses supply holders, binding and the real count, and every item is
 * sized to one grid cell.
 */
package com.pelvatix.mendianbao.v3.app.misc.pagedlist;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public abstract class PagedAdapter<VH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<VH> {

    private final static String LOG_TAG = PagedAdapter.class.getSimpleName();

    private int mParentHeight = -1;
    private int mParentWidth = -1;
    /**
     * -1 marks the cell size as not yet measured.
     */
    private int mChildHeight = -1;
    private int mChildWidth = -1;

    private int mRowCount;
    private int mColumnCount;
    private int mItemCountPerPage;

    public PagedAdapter(int rows, int columns) {
        mRowCount = rows;
        mColumnCount = columns;
        mItemCountPerPage = mRowCount * mColumnCount;
    }

    /**
     * 此方法将创建Holder中的item布局
     */
    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        VH vh = createHolder(parent, viewType);
        View item = vh.itemView;

        // The cell size is taken from the parent when the first holder is created and then reused,
        // so a 600 px tall parent with 2 rows gives 300 px cells for every later holder.
        if (mChildHeight < 0 || mChildWidth < 0) {
            mChildHeight = parent.getHeight() / mRowCount;
            mChildWidth = parent.getWidth() / mColumnCount;
        }
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(mChildWidth, mChildHeight);
        item.setLayoutParams(params);

        return vh;
    }

    @Override
    public int getItemCount() {
        return getFilledItemCount(getRealItemCount());
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        // With 2 rows, 3 columns and 4 real items, position 1 maps to index 3 and is bound as
        // real, while position 3 maps to index 4 and goes to bindDummyViewHolder.
        int index = getIndexOfPosition(position);
        if (index < getRealItemCount()) {
            bindRealViewHolder(holder, index);
        } else {
            bindDummyViewHolder(holder, index);
        }
    }

    /**
     * 换算逻辑位置和实际位置
     */
    public int getIndexOfPosition(int position) {
        int pageIndex = position / mItemCountPerPage;
        int localPosition = position % mItemCountPerPage;
        int row = localPosition % mRowCount;
        int col = localPosition / mRowCount;
        return (pageIndex * mItemCountPerPage) + (row * mColumnCount) + col;
    }

    /**
     * 填满以后的总数量
     */
    protected int getFilledItemCount(int itemCount) {
        return itemCount % mItemCountPerPage == 0 ?
                itemCount : itemCount + (mItemCountPerPage - itemCount % mItemCountPerPage);
    }

    public int getTotalPage() {
        // Counts pages from the real items only, so 7 items at 6 per page give 2.
        int page = getRealItemCount() / mItemCountPerPage;
        page += getRealItemCount() % mItemCountPerPage == 0 ? 0 : 1;
        return page;
    }

    public abstract VH createHolder(ViewGroup parent, int viewType);

    /**
     * Receives the remapped data index, not the adapter position, as bindRealViewHolder does.
     */
    public abstract void bindDummyViewHolder(VH holder, int position);

    public abstract void bindRealViewHolder(VH holder, int position);

    public abstract int getRealItemCount();

}
