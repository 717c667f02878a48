package com.brivatia.sunlogin.util;

import android.graphics.Bitmap;
import android.media.Image;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;

/**
 * Converts captured screen images.
 */
public final class Imageutil {
    private Imageutil() {
    }

    /**
     * An RGBA_8888 Image as a Bitmap of the image's size (row padding cropped); the image is
     * closed. Null for a null image.
     */
    public static Bitmap imageToBitmap(Image image) {
        if (image == null) {
            return null;
        }
        try {
            int width = image.getWidth();
            int height = image.getHeight();
            Image.Plane plane = image.getPlanes()[0];
            ByteBuffer buffer = plane.getBuffer();
            int pixelStride = plane.getPixelStride();
            int rowPadding = plane.getRowStride() - pixelStride * width;
            Bitmap bitmap = Bitmap.createBitmap(width + rowPadding / pixelStride, height, Bitmap.Config.ARGB_8888);
            bitmap.copyPixelsFromBuffer(buffer);
            return rowPadding == 0 ? bitmap : Bitmap.createBitmap(bitmap, 0, 0, width, height);
        } finally {
            image.close();
        }
    }

    /** The bitmap as JPEG bytes. */
    public static byte[] bitmap2Bytes(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        return out.toByteArray();
    }
}
