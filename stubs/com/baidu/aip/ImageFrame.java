// Stand-in for the Baidu face SDK's camera frame (not served): its width.
package com.baidu.aip;

public class ImageFrame {
    private int width;

    public int getWidth() { return width; }
}
