package com.brivatia.sunlogin.entity;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * The 20-byte header put before every H.264 packet sent to the remote side, little-endian ints:
 * header length, width, height, bit depth, frame type (0 P, 1 I, 3 SPS/PPS).
 */
public class H264Header {
    public static final int LENGTH = 20;

    private final byte[] mData = new byte[LENGTH];

    public H264Header(int width, int height) {
        setData(width, height, 32, 0);
    }

    public void setData(int width, int height, int bitDepth, int frameType) {
        ByteBuffer buffer = ByteBuffer.wrap(mData).order(ByteOrder.LITTLE_ENDIAN);
        buffer.putInt(LENGTH).putInt(width).putInt(height).putInt(bitDepth).putInt(frameType);
    }

    public byte[] getData() {
        return mData;
    }

    public int getDataLength() {
        return LENGTH;
    }
}
