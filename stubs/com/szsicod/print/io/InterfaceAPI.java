// Stand-in for the SZSICOD printer SDK's link interface (com.szsicod.print, not served).
package com.szsicod.print.io;

public interface InterfaceAPI {
    /** 0 when the link opened. */
    int openDevice();

    int closeDevice();

    boolean isOpen();

    /** Bytes written, or a negative number on failure. */
    int writeBuffer(byte[] buffer, int offset, int length);
}
