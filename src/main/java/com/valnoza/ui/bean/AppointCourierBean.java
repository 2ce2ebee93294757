/*
 * Holds a courier booking id plus the title, content and highlighting ranges shown for it.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Function：预约取件
 */

public class AppointCourierBean implements Serializable {

    public String courierTradeId;
    public DisplayContentBean displayContent;

    public static class DisplayContentBean implements Serializable {
        public String content;
        public String title;
        public List<HighlightingstBean> highlightings;

        /**
         * This is static nested, like DisplayContentBean, so it can be created without an outer
         * instance.
         */
        public static class HighlightingstBean implements Serializable {
            public int start;
            public int len;
        }
    }

}
