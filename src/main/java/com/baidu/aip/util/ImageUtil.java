package com.baidu.aip.util;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Saves camera captures as JPEG files in the app's files directory and reads image files back.
 */
public final class ImageUtil {
    private static final String DIR = "camera";

    private ImageUtil() {
    }

    /** Path of the saved capture named name (the file may not exist yet). */
    public static String loadCameraBitmapPath(Context context, String name) {
        File dir = new File(context.getFilesDir(), DIR);
        return new File(dir, name).getAbsolutePath();
    }

    /** Writes bitmap as a JPEG to the capture named name; false when it could not be written. */
    public static boolean saveCameraBitmap(Context context, Bitmap bitmap, String name) {
        File file = new File(loadCameraBitmapPath(context, name));
        File dir = file.getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            return false;
        }
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /** The whole content of file. */
    public static byte[] readImageFile(File file) throws IOException {
        InputStream in = new FileInputStream(file);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }
}
