package com.brivatia.sunlogin.entity;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Screen parameters sent to the remote side: width, height and type, as little-endian ints.
 */
public class ScreenShotInfo {
    private final int width;
    private final int height;
    private final int type;

    public ScreenShotInfo(int width, int height, int type) {
        this.width = width;
        this.height = height;
        this.type = type;
    }

    public byte[] getData() {
        return ByteBuffer.allocate(12).order(ByteOrder.LITTLE_ENDIAN).putInt(width).putInt(height).putInt(type).array();
    }
}
