/*
 * Opens Android MemoryFile objects over existing shared-memory descriptors and gets descriptors
 * back out of them. Both open paths create a one-byte MemoryFile, close it, and then set its
 * private fields by reflection through ReflectUtil so that it points at the given descriptor. The
 * ParcelFileDescriptor overload picks the native_mmap path up to API 26 and the SharedMemory path
 * above it, and turns a null result into an exception. The lower-level methods log failures and
 * return null instead.
 */
package com.alipay.zoloz.smile2pay.camera;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.MemoryFile;
import android.os.ParcelFileDescriptor;
import android.os.SharedMemory;
import android.system.OsConstants;

import com.alipay.zoloz.smile2pay.logger.Log;

import java.io.FileDescriptor;
import java.io.IOException;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;

public class MemoryFileHelper {

    private static final String TAG = "Ashmen";

    /**
     * Holds the value read from OsConstants; it stays 0 if that read throws.
     */
    private static int OsConstants_PROT_READ;
    /**
     * Protection flags accepted as mode. On API 21 and above they come from OsConstants, and below
     * it they fall back to the fixed values 1 and 2.
     */
    public static final int PROT_READ;
    private static int OsConstants_PROT_WRITE;
    public static final int PROT_WRITE;

    static {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                OsConstants_PROT_READ = OsConstants.PROT_READ;
            } catch (Throwable t) {
                Log.w(TAG, t);
            }
        }
        PROT_READ = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? OsConstants_PROT_READ : 1);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                OsConstants_PROT_WRITE = OsConstants.PROT_WRITE;
            } catch (Throwable t) {
                Log.w(TAG, t);
            }
        }
        PROT_WRITE = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? OsConstants_PROT_WRITE : 2);
    }

    /**
     * 创建共享内存文件
     *
     * @param name 内存文件名称
     * @param length 长度
     */
    public static MemoryFile createMemoryFile(String name, int length) {
        // Returns null instead of throwing when the MemoryFile constructor fails, so callers must
        // check the result.
        MemoryFile memoryFile = null;
        try {
            memoryFile = new MemoryFile(name, length);
        } catch (IOException ioe) {
            Log.w(TAG, ioe);
        }
        return memoryFile;
    }

    /**
     * @param mode {@link #PROT_READ}、{@link #PROT_WRITE} 及其组合
     */
    public static MemoryFile openMemoryFile(ParcelFileDescriptor pfd, int length, int mode) {
        if (pfd == null) {
            throw new IllegalArgumentException("ParcelFileDescriptor 不能为空");
        }
        final FileDescriptor fd = pfd.getFileDescriptor();
        // API 26 and below use the native_mmap path, which needs the length. Newer releases go
        // through SharedMemory, where length is not passed and only appears in the error message.
        MemoryFile memoryFile = (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O ? openMemoryFile(fd, length, mode) : openMemoryFileV27(fd, mode));
        if (memoryFile == null) {
            throw new IllegalStateException("Failed to open MemoryFile : pfd=" + pfd + ", length=" + length + ", mode=" + mode);
        }
        return memoryFile;
    }

    /**
     * @param mode {@link #PROT_READ}、{@link #PROT_WRITE} 及其组合
     */
    public static MemoryFile openMemoryFile(FileDescriptor fd, int length, int mode) {
        MemoryFile memoryFile = null;
        try {
            // A real MemoryFile is created and closed only to obtain an instance whose fields can
            // be overwritten. Closing it first drops its own one-byte region before the fields are
            // replaced.
            MemoryFile tempFile = new MemoryFile("tem", 1);
            tempFile.close();

            Method[] methods = MemoryFile.class.getDeclaredMethods();
            Method nativeMmapMethod = null;
            // Picks the method by name alone, so if several declared methods share the name, the
            // last one found wins.
            for (int i = 0; methods != null && i < methods.length; i++) {
                if (methods[i].getName().equals("native_mmap")) {
                    nativeMmapMethod = methods[i];
                }
            }
            //关联
            ReflectUtil.setField("android.os.MemoryFile", tempFile, "mFD", fd);
            ReflectUtil.setField("android.os.MemoryFile", tempFile, "mLength", length);
            // mFD and mLength are set before mAddress, which receives the address from mapping fd
            // with the given length and protection mode.
            ReflectUtil.setField("android.os.MemoryFile", tempFile, "mAddress", ReflectUtil.invokeMethod(null, nativeMmapMethod, fd, length, mode));
            memoryFile = tempFile;
        } catch (Exception e) {
            Log.w(TAG, e);
        }
        return memoryFile;
    }

    @TargetApi(27)
    public static MemoryFile openMemoryFileV27(FileDescriptor fd, int mode) {
        MemoryFile memoryFile = null;
        try {
            MemoryFile tempFile = new MemoryFile("tem", 1);
            tempFile.close();
            Object mSharedMemory = ReflectUtil.getInstance("android.os.SharedMemory", fd);
            Method mapReadOnlyMethod = null;
            // Only a mode exactly equal to PROT_READ maps read-only. PROT_READ | PROT_WRITE, or
            // any other value, maps read-write.
            if (mode == PROT_READ) {
                mapReadOnlyMethod = SharedMemory.class.getDeclaredMethod("mapReadOnly");
            } else {
                mapReadOnlyMethod = SharedMemory.class.getDeclaredMethod("mapReadWrite");
            }
            ByteBuffer mMapping = null;
            if (mapReadOnlyMethod != null) {
                mapReadOnlyMethod.setAccessible(true);
                mMapping = (ByteBuffer) ReflectUtil.invokeMethod(mSharedMemory, mapReadOnlyMethod);
            }
            //关联
            ReflectUtil.setField("android.os.MemoryFile", tempFile, "mSharedMemory", mSharedMemory);
            ReflectUtil.setField("android.os.MemoryFile", tempFile, "mMapping", mMapping);
            memoryFile = tempFile;
        } catch (Exception e) {
            Log.e(TAG, e);
        }
        return memoryFile;
    }

    public static ParcelFileDescriptor getParcelFileDescriptor(MemoryFile memoryFile) {
        if (memoryFile == null) {
            throw new IllegalArgumentException("memoryFile 不能为空");
        }
        // Unlike the FileDescriptor overload, this wraps the MemoryFile's own descriptor in a new
        // ParcelFileDescriptor through ReflectUtil instead of calling dup.
        return ( ParcelFileDescriptor ) ReflectUtil.getInstance("android.os.ParcelFileDescriptor", getFileDescriptor(memoryFile));
    }

    public static ParcelFileDescriptor getParcelFileDescriptor(FileDescriptor fd) {
        if (fd == null) {
            return null;
        }
        ParcelFileDescriptor pfd = null;
        try {
            // dup gives the caller a separate descriptor. On failure the error is logged and null
            // is returned, as it is for a null fd.
            pfd = ParcelFileDescriptor.dup(fd);
        } catch (Exception e) {
            Log.e(TAG, e);
        }
        return pfd;
    }

    public static FileDescriptor getFileDescriptor(MemoryFile memoryFile) {
        if (memoryFile == null) {
            throw new IllegalArgumentException("memoryFile 不能为空");
        }
        // Reads the descriptor by reflectively calling MemoryFile's getFileDescriptor.
        return (FileDescriptor) ReflectUtil.invoke("android.os.MemoryFile", memoryFile, "getFileDescriptor");
    }

}
