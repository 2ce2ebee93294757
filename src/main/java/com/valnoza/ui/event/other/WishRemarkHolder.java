/*
 * Pairs a WishBean with a remark string, both fixed at construction and read back through getWish
 * and getRemark.
 */
package com.valnoza.ui.event.other;

import com.valnoza.ui.bean.WishBean;

public class WishRemarkHolder {
    private WishBean wish;
    private String remark;

    public WishRemarkHolder(WishBean wish, String remark) {
        this.wish = wish;
        this.remark = remark;
    }

    public WishBean getWish() {
        return wish;
    }

    public String getRemark() {
        return remark;
    }
}
