// Stand-in for me.pqpo:plocklib's PLock (not served; the original is a native cross-process file
// lock): an exclusive java.nio lock on the given file, also held against other threads.
package me.pqpo.plocklib;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.util.concurrent.locks.ReentrantLock;

public class PLock {
    private static volatile PLock sDefault;

    private final File file;
    private final ReentrantLock threadLock = new ReentrantLock();
    private RandomAccessFile raf;
    private FileLock fileLock;

    public PLock(String path) {
        this.file = new File(path);
    }

    public static void setDefault(PLock lock) {
        sDefault = lock;
    }


    public void lock() {
        threadLock.lock();
        try {
            if (raf == null) {
                raf = new RandomAccessFile(file, "rw");
            }
            FileChannel channel = raf.getChannel();
            fileLock = channel.lock();
        } catch (IOException e) {
            // no lock file (e.g. storage not writable): the thread lock alone still holds
            fileLock = null;
        }
    }

    public void unlock() {
        try {
            if (fileLock != null) {
                fileLock.release();
            }
        } catch (IOException ignored) {
        } finally {
            fileLock = null;
            if (threadLock.isHeldByCurrentThread()) {
                threadLock.unlock();
            }
        }
    }
}
