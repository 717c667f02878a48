package com.brivatia.sunlogin.interfaces;

import android.graphics.Point;

/**
 * The size and rotation (degrees) of the screen being shared.
 */
public interface IDisplayInfo {
    Point getDisplaySize();

    int getOrientation();
}
