// Stand-in for the Baidu face SDK's camera frame (not served): its size.
package com.baidu.aip;

public class ImageFrame {
    private int width;
    private int height;

    public int getWidth() { return width; }
    public int getHeight() { return height; }
}
