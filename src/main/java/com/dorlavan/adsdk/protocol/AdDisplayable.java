package com.dorlavan.adsdk.protocol;

/**
 * An ad shown as a picture.
 */
public interface AdDisplayable extends LayoutSpec.LayoutImg {
    LayoutSpec.LayoutImg getLayoutImg();
}
