package com.brivatia.sunlogin.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.brivatia.sunlogin.bean.FileTransfer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Rows of received files: name and progress, or a "no file" row for the placeholder (type 0).
 * A long press on a file row removes it (cancels the transfer) through the swipe listener.
 */
public class FileTransferAdapter extends DelegateAdapter.Adapter<FileTransferAdapter.FileHolder> {

    public interface OnSwipeListener {
        void onSwipe(FileTransfer fileTransfer);
    }

    protected final Context mContext;
    private final LayoutHelper mLayoutHelper;
    private final List<FileTransfer> mData = new ArrayList<>();
    private OnSwipeListener mOnSwipeListener;

    public FileTransferAdapter(Context context, List<FileTransfer> data, LayoutHelper layoutHelper) {
        mContext = context;
        mLayoutHelper = layoutHelper;
        if (data != null) {
            mData.addAll(data);
        }
    }

    public void setOnSwipeListener(OnSwipeListener listener) {
        mOnSwipeListener = listener;
    }

    public void setDataAndRefresh(List<FileTransfer> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    /** Text shown when there is no file. */
    protected String emptyText() {
        return "暂无接收文件";
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public FileHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView textView = new TextView(mContext);
        int padding = (int) (10 * mContext.getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new FileHolder(textView);
    }

    @Override
    public void onBindViewHolder(FileHolder holder, int position) {
        final FileTransfer item = mData.get(position);
        TextView textView = (TextView) holder.itemView;
        if (item.getType() == 0 || TextUtils.isEmpty(item.getFilePath())) {
            textView.setText(emptyText());
            textView.setOnLongClickListener(null);
            return;
        }
        String name = new File(item.getFilePath()).getName();
        long total = item.getTotalSize();
        int percent = total > 0 ? (int) (item.getTransferedSize() * 100 / total) : 0;
        textView.setText(name + "  " + (item.getState() == 1 ? "完成" : percent + "%"));
        textView.setOnLongClickListener(v -> {
            if (mOnSwipeListener != null) {
                mOnSwipeListener.onSwipe(item);
            }
            return true;
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    static class FileHolder extends RecyclerView.ViewHolder {
        FileHolder(TextView itemView) {
            super(itemView);
        }
    }
}
