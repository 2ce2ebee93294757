package com.valnoza.widget.imagetag;

/** Where a tag sits on an image, as percentages (0..100) of the image's width and height. */
public class PercentOffset {

    private final int percentX;
    private final int percentY;

    public PercentOffset(int percentX, int percentY) {
        this.percentX = percentX;
        this.percentY = percentY;
    }

    public int getPercentX() {
        return percentX;
    }

    public int getPercentY() {
        return percentY;
    }
}
