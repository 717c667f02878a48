package com.brivatia.sunlogin.factory;

import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;

import com.brivatia.sunlogin.interfaces.IDisplayInfo;

/**
 * The default display's real size and rotation.
 */
public class DisplayInfoFactory implements IDisplayInfo {
    private final Context mContext;

    public DisplayInfoFactory(Context context) {
        mContext = context.getApplicationContext();
    }

    private Display display() {
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        return wm == null ? null : wm.getDefaultDisplay();
    }

    @Override
    public Point getDisplaySize() {
        Point point = new Point();
        Display display = display();
        if (display != null) {
            display.getRealSize(point);
        }
        return point;
    }

    @Override
    public int getOrientation() {
        Display display = display();
        int rotation = display == null ? Surface.ROTATION_0 : display.getRotation();
        switch (rotation) {
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
            default:
                return 0;
        }
    }
}
