/*
 * Holds one tag's text, its link and an integer x/y pair, all set through the constructor and
 * printable with toString.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;

public class ImageTagBean implements Serializable{
    public String tag;
    public String tagLink;
    public int xIndex, yIndex;

    public ImageTagBean(String tag, String tagLink, int xIndex, int yIndex) {
        this.tag = tag;
        this.tagLink = tagLink;
        this.xIndex = xIndex;
        this.yIndex = yIndex;
    }

    /**
     * Prints every field and quotes the two strings, e.g. tag "a", link "b", x 1, y 2 gives
     * ImageTagBean{tag='a', tagLink='b', xIndex=1, yIndex=2}.
     */
    @Override
    public String toString() {
        return "ImageTagBean{" +
                "tag='" + tag + '\'' +
                ", tagLink='" + tagLink + '\'' +
                ", xIndex=" + xIndex +
                ", yIndex=" + yIndex +
                '}';
    }
}
