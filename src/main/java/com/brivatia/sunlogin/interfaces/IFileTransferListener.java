package com.brivatia.sunlogin.interfaces;

/**
 * A file sent by the remote side has started arriving, under the given file id.
 */
public interface IFileTransferListener {
    void onNewfileArrived(int fileId);
}
