package com.brivatia.sunlogin.adapter;

import android.content.Context;

import com.alibaba.android.vlayout.LayoutHelper;
import com.brivatia.sunlogin.bean.FileTransfer;

import java.util.List;

/**
 * Rows of sent files, shown like the received ones.
 */
public class FileSendAdapter extends FileTransferAdapter {

    public FileSendAdapter(Context context, List<FileTransfer> data, LayoutHelper layoutHelper) {
        super(context, data, layoutHelper);
    }

    @Override
    protected String emptyText() {
        return "暂无发送文件";
    }
}
