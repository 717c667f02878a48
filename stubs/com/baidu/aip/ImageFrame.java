// Stand-in for the Baidu face SDK's camera frame (not served): the picture the camera took, and its
// width.
package com.baidu.aip;

import android.graphics.Bitmap;

public class ImageFrame {
    private final Bitmap picture;

    public ImageFrame(Bitmap picture) {
        this.picture = picture;
    }

    public Bitmap getPicture() { return picture; }

    public int getWidth() { return picture.getWidth(); }
}
