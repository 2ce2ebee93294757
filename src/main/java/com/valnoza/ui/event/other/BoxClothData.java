/*
 * Plain data item built in one of three shapes: a type with content, plus either subtitle and
 * extra text or a BoxClothInfoBean.
 */
package com.valnoza.ui.event.other;

import com.valnoza.ui.bean.BoxClothInfoBean;

public class BoxClothData {

    /**
     * Fixed at construction. The other fields are public and mutable, and those the chosen
     * constructor does not set stay null.
     */
    public final int type;
    public String content;
    public String extra;
    public String subtitle;
    public BoxClothInfoBean clothInfo;

    public BoxClothData(int type, String content) {
        this.type = type;
        this.content = content;
    }

    public BoxClothData(int type, String content, String subtitle, String extra) {
        this.type = type;
        this.content = content;
        this.subtitle = subtitle;
        this.extra = extra;
    }

    public BoxClothData(int type, String content, BoxClothInfoBean clothInfo) {
        this.type = type;
        this.content = content;
        this.clothInfo = clothInfo;
    }
}
