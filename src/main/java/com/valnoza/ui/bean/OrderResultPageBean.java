/*
 * Describes an order result page: a banner, plain and special text, one description link and a
 * list of buttons, each in a static nested bean.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;
import java.util.List;

public class OrderResultPageBean implements Serializable {

    public OrderResultBannerBean orderResultBanner;
    public String originalText;
    public List<String> specialText;
    public DescriptionBean description;
    public List<ButtonBean> button;

    /**
     * Static nested, so it can be built without an enclosing page bean; width and high are plain
     * ints with no unit stored.
     */
    public static class OrderResultBannerBean implements Serializable {
        public String bannerImage;
        public int width;
        public int high;

    }

    public static class DescriptionBean implements Serializable {
        public String jumpText;
        public String jumpUrl;
    }

    /**
     * Unlike DescriptionBean, each button also carries its own colour string.
     */
    public static class ButtonBean implements Serializable {
        public String jumpText;
        public String jumpUrl;
        public String jumpColor;

    }
}
