package com.brivatia.sunlogin.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;

/**
 * A section title row (count rows of the same title) in the file transfer list.
 */
public class TitleAdapter extends DelegateAdapter.Adapter<TitleAdapter.TitleHolder> {
    private final Context mContext;
    private final int mCount;
    private final String mTitle;
    private final LayoutHelper mLayoutHelper;

    public TitleAdapter(Context context, int count, String title, LayoutHelper layoutHelper) {
        mContext = context;
        mCount = count;
        mTitle = title;
        mLayoutHelper = layoutHelper;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public TitleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView textView = new TextView(mContext);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        int padding = (int) (12 * mContext.getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new TitleHolder(textView);
    }

    @Override
    public void onBindViewHolder(TitleHolder holder, int position) {
        ((TextView) holder.itemView).setText(mTitle);
    }

    @Override
    public int getItemCount() {
        return mCount;
    }

    static class TitleHolder extends RecyclerView.ViewHolder {
        TitleHolder(TextView itemView) {
            super(itemView);
        }
    }
}
