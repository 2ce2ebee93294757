package com.dorlavan.adsdk.protocol;

/**
 * The parts an ad is laid out from: its picture, its text, and where a click leads.
 */
public interface LayoutSpec {
    interface ClickTrackable {
        String getAdLinkedUrl();

        int getClickType();
    }

    interface LayoutImg {
        String getAdImgUrl();

        String getAdImgPath();

        int getImageWidth();

        int getImageHeight();
    }

    interface LayoutText {
        String getAdTitle();
    }
}
