package com.brivatia.sunlogin.bean;

/**
 * H.264 encoder settings of the screen capture.
 */
public class CodecParameter {
    private int bitrate;
    private int bitrateMode;
    private int frameRate;
    private int recordWidth;
    private int recordHeight;
    private int iframeInterval = 1;

    public CodecParameter() {
    }

    public CodecParameter(int bitrate, int bitrateMode, int frameRate, int recordWidth, int recordHeight, int iframeInterval) {
        this.bitrate = bitrate;
        this.bitrateMode = bitrateMode;
        this.frameRate = frameRate;
        this.recordWidth = recordWidth;
        this.recordHeight = recordHeight;
        this.iframeInterval = iframeInterval;
    }

    public int getBitrate() { return bitrate; }
    public void setBitrate(int bitrate) { this.bitrate = bitrate; }
    public int getBitrateMode() { return bitrateMode; }
    public void setBitrateMode(int bitrateMode) { this.bitrateMode = bitrateMode; }
    public int getFrameRate() { return frameRate; }
    public void setFrameRate(int frameRate) { this.frameRate = frameRate; }
    public int getRecordWidth() { return recordWidth; }
    public void setRecordWidth(int recordWidth) { this.recordWidth = recordWidth; }
    public int getRecordHeight() { return recordHeight; }
    public void setRecordHeight(int recordHeight) { this.recordHeight = recordHeight; }
    public int getIframeInterval() { return iframeInterval; }
}
