package com.brivatia.sunlogin.bean;

/**
 * Progress of one file transfer as the remote-control client reports it.
 */
public class FileTransferBean {
    private final String filePath;
    private final long transferedSize;
    private final long totalSize;
    private final boolean done;
    private final boolean canceled;

    public FileTransferBean(String filePath, long transferedSize, long totalSize, boolean done, boolean canceled) {
        this.filePath = filePath;
        this.transferedSize = transferedSize;
        this.totalSize = totalSize;
        this.done = done;
        this.canceled = canceled;
    }

    public String getFilePath() { return filePath; }
    public long getTransferedSize() { return transferedSize; }
    public long getTotalSize() { return totalSize; }
    public boolean isDone() { return done; }
    public boolean isCanceled() { return canceled; }

    @Override
    public String toString() {
        return "FileTransferBean{filePath=" + filePath + ", transferedSize=" + transferedSize + ", totalSize=" + totalSize
                + ", done=" + done + ", canceled=" + canceled + '}';
    }
}
