package com.valnoza.widget.imagetag;

/** A tag's place on an image in percent of its size (the same as {@link PercentOffset}, as tag groups name it). */
public class TagLocation extends PercentOffset {

    public TagLocation(int percentX, int percentY) {
        super(percentX, percentY);
    }
}
