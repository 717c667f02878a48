package com.brivatia.sunlogin.bean;

/**
 * One row of the file transfer lists. type 0 is the "no file" placeholder row, 1 a file; state 1
 * means finished (done or cancelled).
 */
public class FileTransfer {
    private String filePath;
    private int fileId;
    private int state;
    private int type;
    private long transferedSize;
    private long totalSize;

    public FileTransfer(int type) {
        this.type = type;
    }

    public FileTransfer(String filePath, int fileId, int state, int type, long transferedSize, long totalSize) {
        this.filePath = filePath;
        this.fileId = fileId;
        this.state = state;
        this.type = type;
        this.transferedSize = transferedSize;
        this.totalSize = totalSize;
    }

    public String getFilePath() { return filePath; }
    public int getFileId() { return fileId; }
    public int getState() { return state; }
    public void setState(int state) { this.state = state; }
    public int getType() { return type; }
    public long getTransferedSize() { return transferedSize; }
    public long getTotalSize() { return totalSize; }
}
