package com.alipay.zoloz.smile2pay.camera;

import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

/**
 * Filled by the smile2pay service in initCamera2: the preview size, frame format (0 NV21,
 * 3 RGBA, 4 RGB) and the shared-memory file the frames are written to.
 */
public class CameraParams implements Parcelable {
    private int width;
    private int height;
    private int frameFormat;
    private ParcelFileDescriptor parcelFileDescriptor;

    public CameraParams() {
    }

    protected CameraParams(Parcel in) {
        readFromParcel(in);
    }

    public void readFromParcel(Parcel in) {
        width = in.readInt();
        height = in.readInt();
        frameFormat = in.readInt();
        parcelFileDescriptor = in.readInt() != 0 ? ParcelFileDescriptor.CREATOR.createFromParcel(in) : null;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeInt(frameFormat);
        if (parcelFileDescriptor != null) {
            dest.writeInt(1);
            parcelFileDescriptor.writeToParcel(dest, flags);
        } else {
            dest.writeInt(0);
        }
    }

    @Override
    public int describeContents() {
        return parcelFileDescriptor != null ? CONTENTS_FILE_DESCRIPTOR : 0;
    }

    public static final Creator<CameraParams> CREATOR = new Creator<CameraParams>() {
        @Override
        public CameraParams createFromParcel(Parcel in) {
            return new CameraParams(in);
        }

        @Override
        public CameraParams[] newArray(int size) {
            return new CameraParams[size];
        }
    };

    public int getWidth() { return width; }
    public void setWidth(int width) { this.width = width; }
    public int getHeight() { return height; }
    public void setHeight(int height) { this.height = height; }
    public int getFrameFormat() { return frameFormat; }
    public void setFrameFormat(int frameFormat) { this.frameFormat = frameFormat; }
    public ParcelFileDescriptor getParcelFileDescriptor() { return parcelFileDescriptor; }
    public void setParcelFileDescriptor(ParcelFileDescriptor pfd) { this.parcelFileDescriptor = pfd; }

    @Override
    public String toString() {
        return "CameraParams{width=" + width + ", height=" + height + ", frameFormat=" + frameFormat + ", pfd=" + parcelFileDescriptor + '}';
    }
}
