/*
 * Shows two lists, received and sent files, whose rows are rebuilt from ClientSdkManager file
 * attributes for the file ids this screen has collected. Received ids arrive through
 * onNewfileArrived; sent ids come from the file picker, whose chosen path is sent on a single
 * background pool and whose returned id is posted back to the main-thread Handler. Each refresh
 * rebuilds its list and, while any file in it is neither done nor canceled, posts itself again
 * after 1500 ms, so progress is polled until every transfer ends. Swiping a row cancels that file
 * and drops its id.
 */
package com.brivatia.sunlogin.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.brivatia.sunlogin.adapter.FileSendAdapter;
import com.brivatia.sunlogin.adapter.FileTransferAdapter;
import com.brivatia.sunlogin.adapter.TitleAdapter;
import com.brivatia.sunlogin.bean.FileTransfer;
import com.brivatia.sunlogin.bean.FileTransferBean;
import com.brivatia.sunlogin.manager.ClientSdkManager;
import com.brivatia.sunlogin.screencapturesdk.R;
import com.brivatia.sunlogin.util.ThreadPoolManage;
import com.brivatia.sunlogin.utils.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 注释 : 文件传输界面
 */

public class FileTransferActivity extends BaseActivity implements View.OnClickListener, ClientSdkManager.IFileTransferListener {

    /**
     * Message codes for mHandler: receive refresh (101), send refresh (102), and a newly sent file
     * id in msg.obj (103).
     */
    private static final int MSG_REFRESH_RECEIVE = 101;
    private static final int MSG_REFRESH_SEND = MSG_REFRESH_RECEIVE + 1;
    private static final int MSG_REFRESH_SEND_FILE = MSG_REFRESH_SEND + 1;
    private static final String TAG = "SunloginClientSDK";

    private FileTransferAdapter mFileReceiveAdapter;
    private FileSendAdapter mFileSendAdapter;
    private List<FileTransfer> mReceiveData;
    private List<FileTransfer> mSendData;
    private EditText mEtSavePath;
    /**
     * The default directory is only shown in the edit field; it reaches ClientSdkManager only when
     * the save-path button is pressed.
     */
    private String mSavePath = Environment.getExternalStorageDirectory().getAbsolutePath()
            + File.separator
            + "download"
            + File.separator;
    private Handler mHandler;
    /**
     * Ids of files this screen tracks, in arrival order; ids are checked for duplicates before
     * being added, and each refresh rebuilds its rows from these lists.
     */
    private ArrayList<Integer> mArrayReceiveFileId;
    private ArrayList<Integer> mArraySendFileId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_transfer);

        initData();
        initView();
    }

    @SuppressLint("HandlerLeak")
    private void initData() {
        mArrayReceiveFileId = new ArrayList<>();
        mArraySendFileId = new ArrayList<>();

        // 空列表占位项
        mReceiveData = new ArrayList<>();
        // FileTransfer(0) is the placeholder row shown while a list has no ids; the refresh
        // methods put it back whenever their id list is empty.
        mReceiveData.add(new FileTransfer(0));
        mSendData = new ArrayList<>();
        mSendData.add(new FileTransfer(0));
        // Created on the main thread in onCreate, so messages run on the main looper; the
        // background sender posts through it so adapter updates happen on the UI thread.
        mHandler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case MSG_REFRESH_RECEIVE:
                        notifyReceiveDataChange();
                        break;

                    case MSG_REFRESH_SEND:
                        refreshSendAdapter();
                        break;
                    case MSG_REFRESH_SEND_FILE:
                        // obj carries the id returned by sendFile, boxed to Integer when the
                        // message was built.
                        int fileId = (int) msg.obj;
                        if (!mArraySendFileId.contains(fileId)) {
                            mArraySendFileId.add(fileId);
                        }
                        refreshSendAdapter();
                        break;
                }
            }
        };
    }

    @Override
    protected void initView() {
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText(R.string.file_tansfer);
        TextView btnSavePath = (TextView) findViewById(R.id.btn_save_path);
        mEtSavePath = (EditText) findViewById(R.id.tv_save_path);
        mEtSavePath.setText(mSavePath);
        RecyclerView recycleFile = (RecyclerView) findViewById(R.id.recycle_file);
        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(this);
        DelegateAdapter delegateAdapter = new DelegateAdapter(virtualLayoutManager, false);
        recycleFile.setLayoutManager(virtualLayoutManager);
        // Section order in the RecyclerView: receive title, receive list, send title with a top
        // margin of 50, send list.
        delegateAdapter.addAdapter(new TitleAdapter(this
                , 1
                , getString(R.string.receive_list)
                , new SingleLayoutHelper()));
        mFileReceiveAdapter = new FileTransferAdapter(this, mReceiveData, new LinearLayoutHelper());
        delegateAdapter.addAdapter(mFileReceiveAdapter);
        SingleLayoutHelper singleLayoutHelper = new SingleLayoutHelper();
        singleLayoutHelper.setMarginTop(50);
        delegateAdapter.addAdapter(new TitleAdapter(this
                , 1
                , getString(R.string.send_list)
                , singleLayoutHelper));
        mFileSendAdapter = new FileSendAdapter(this, mSendData, new LinearLayoutHelper());
        delegateAdapter.addAdapter(mFileSendAdapter);
        recycleFile.setAdapter(delegateAdapter);
        mFileReceiveAdapter.setOnSwipeListener(fileTransfer -> deleteReceiveItem(fileTransfer));
        mFileSendAdapter.setOnSwipeListener(fileTransfer -> deleteSendItem(fileTransfer));

        findViewById(R.id.fl_back).setOnClickListener(this);
        TextView tvRight = (TextView) findViewById(R.id.tv_right);
        tvRight.setText(R.string.send_file);
        tvRight.setOnClickListener(this);
        btnSavePath.setOnClickListener(this);
        // Registers this screen for incoming-file callbacks; onDestroy sets the listener back to
        // null.
        ClientSdkManager.getInstance().setFileTransferListener(this);
    }

    /**
     * 删除已接收文件
     */
    private void deleteReceiveItem(FileTransfer fileTransfer) {
        if (mHandler != null) {
            // Drops any pending receive poll before the refresh below, which posts a new one if
            // files are still active, so deleting does not start a second polling chain.
            mHandler.removeMessages(MSG_REFRESH_RECEIVE);
        }

        Integer fileId = fileTransfer.getFileId();
        ClientSdkManager.getInstance().cancelFile(fileId);

        // 从已接收文件的列表中删除当前文件
        if (mArrayReceiveFileId != null && mArrayReceiveFileId.contains(fileId)) {
            // fileId is a boxed Integer, so List.remove(Object) is chosen and removes that value;
            // an int argument would remove by index instead.
            mArrayReceiveFileId.remove(fileId);
        }

        notifyReceiveDataChange();
    }

    /**
     * 删除已发送文件
     */
    private void deleteSendItem(FileTransfer fileTransfer) {
        if (mHandler != null) {
            mHandler.removeMessages(MSG_REFRESH_SEND);
        }

        Integer fileId = fileTransfer.getFileId();
        ClientSdkManager.getInstance().cancelFile(fileId);

        // 从已经发送文件的列表中删除指定的文件
        if (mArraySendFileId != null && mArraySendFileId.contains(fileId)) {
            // Same boxed-Integer rule as for received ids: the value is removed, not an index.
            mArraySendFileId.remove(fileId);
        }

        refreshSendAdapter();
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.btn_save_path) {
            setFileSavePath();

        } else if (i == R.id.tv_right) {
            uploadFile();

        } else if (i == R.id.fl_back) {
            onBackPressed();

        }
    }

    /**
     * 设置文件本地保存路径
     */
    private void setFileSavePath() {
        String path = mEtSavePath.getText().toString().trim();

        // 创建保存路径对应的文件夹
        File file = new File(path + File.separator + "text.txt");
        if (!file.exists()) {
            File dir = file.getParentFile();
            if (!dir.mkdirs() && !dir.isDirectory()) {
                Log.e(TAG, "create folder failed : " + path);
                Toast.makeText(FileTransferActivity.this, "Failed to create folder: " + path, Toast.LENGTH_SHORT).show();
                return;
            }
        }

        // 设置文件的保存路径
        ClientSdkManager.getInstance().setSavePath(path);

        Toast.makeText(FileTransferActivity.this, getString(R.string.save_path) + ":" + path, Toast.LENGTH_SHORT).show();
    }

    /**
     * 发送文件，从本地选择文件发送到follow端
     */
    private void uploadFile() {
        Intent getContentIntent = new Intent(Intent.ACTION_GET_CONTENT);
        getContentIntent.setType("*/*");
        getContentIntent.addCategory(Intent.CATEGORY_OPENABLE);
        // Request code 1 is the one checked in onActivityResult.
        startActivityForResult(getContentIntent, 1);
    }

    /**
     * 刷新发送文件的状态
     */
    private void refreshSendAdapter() {
        if (mSendData == null) {
            mSendData = new ArrayList<>();
        }
        // isSend stays true only if every file found is done or canceled; one active file sets it
        // false and schedules the next poll. Example: id 7 done and id 9 at 40 of 100 gives isSend
        // false, so the list is rebuilt again after 1500 ms.
        boolean isSend = true;
        if (mArraySendFileId != null && !mArraySendFileId.isEmpty()) {
            mSendData.clear();

            for (Integer fileId : mArraySendFileId) {
                FileTransferBean fileTransferBean = ClientSdkManager.getInstance().getFileAttribute(fileId);
                // Ids with no attribute are skipped without touching isSend, so they add no row
                // and do not keep polling alive.
                if (fileTransferBean != null) {
                    Log.i(TAG, "fileTransfer : " + fileTransferBean.toString());
                    // Rows start in state 0 with transfered and total sizes taken from the bean;
                    // finished or canceled files are switched to state 1 below.
                    FileTransfer fileTransfer = new FileTransfer(fileTransferBean.getFilePath(), fileId, 0, 1, fileTransferBean.getTransferedSize(), fileTransferBean.getTotalSize());
                    if (fileTransferBean.isDone() || fileTransferBean.isCanceled()) {
                        fileTransfer.setState(1);
                        isSend = isSend && true;
                    } else {
                        isSend = isSend && false;
                    }
                    mSendData.add(fileTransfer);
                }
            }
            if (mHandler != null && !isSend) {
                mHandler.sendEmptyMessageDelayed(MSG_REFRESH_SEND, 1500);
            }
        } else {
            mSendData.clear();
            mSendData.add(new FileTransfer(0));
        }

        mFileSendAdapter.setDataAndRefresh(mSendData);
    }

    /**
     * 获取接收文件id 获取文件传输过程中的属性,用于更新数据
     */
    private void notifyReceiveDataChange() {
        if (mReceiveData == null) {
            mReceiveData = new ArrayList<>();
        }
        // Same rules as refreshSendAdapter, applied to received ids and MSG_REFRESH_RECEIVE.
        boolean isReceive = true;
        if (mArrayReceiveFileId != null && mArrayReceiveFileId.size() > 0) {
            mReceiveData.clear();
            for (Integer fileId : mArrayReceiveFileId) {
                FileTransferBean fileTransferBean = ClientSdkManager.getInstance().getFileAttribute(fileId);
                if (fileTransferBean != null) {
                    Log.i(TAG, "fileTransfer : " + fileTransferBean.toString());
                    FileTransfer fileTransfer = new FileTransfer(fileTransferBean.getFilePath(), fileId, 0, 1, fileTransferBean.getTransferedSize(), fileTransferBean.getTotalSize());
                    if (fileTransferBean.isDone() || fileTransferBean.isCanceled()) {
                        fileTransfer.setState(1);
                        isReceive = isReceive && true;
                    } else {
                        isReceive = isReceive && false;
                    }
                    mReceiveData.add(fileTransfer);
                }
            }
            if (mHandler != null && !isReceive) {
                mHandler.sendEmptyMessageDelayed(MSG_REFRESH_RECEIVE, 1500);
            }
        } else {
            mReceiveData.clear();
            mReceiveData.add(new FileTransfer(0));
        }
        mFileReceiveAdapter.setDataAndRefresh(mReceiveData);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == 1) {
                Uri uri = data.getData();
                if (uri != null) {
                    Log.i(TAG, "文件路径：" + uri.getPath());
                    // Turns the picked content Uri into a file path; a null result ends the send
                    // without any message to the user.
                    String path = FileUtils.getPath(this, uri);
                    if (path != null) {
                        File file = new File(path);
                        String filePathTmp = file.getAbsolutePath();
                        Log.i(TAG, "path :" + filePathTmp);
                        uploadFile(filePathTmp);
                    }
                }
            }

        }
    }

    /**
     * 上传文件到follow端
     */
    private void uploadFile(String path) {
        if (!TextUtils.isEmpty(path)) {
            // sendFile runs off the main thread on the single-thread pool, so picked files are
            // sent one after another; the returned id goes to MSG_REFRESH_SEND_FILE, which adds it
            // and starts the send list's polling.
            ThreadPoolManage.getSinglePool().execute(()->{
                int fileId = ClientSdkManager.getInstance().sendFile(path, true);
                if (mHandler != null) {
                    Message.obtain(mHandler, MSG_REFRESH_SEND_FILE, fileId).sendToTarget();
                }
            });
        }
    }

    @Override
    public void onNewfileArrived(int fileId) {
        Log.i(TAG, "fileId : " + fileId);
        // A repeated callback for the same id only refreshes; it adds no second row.
        if (!mArrayReceiveFileId.contains(fileId)) {
            mArrayReceiveFileId.add(fileId);
        }
        notifyReceiveDataChange();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            // Removes pending refresh polls and any posted file ids, so no adapter update runs
            // after the screen is gone.
            mHandler.removeCallbacksAndMessages(null);
        }
        ClientSdkManager.getInstance().setFileTransferListener(null);
    }
}
