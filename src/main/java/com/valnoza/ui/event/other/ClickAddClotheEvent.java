package com.valnoza.ui.event.other;

import com.valnoza.ui.bean.WishBean;

/**
 * EventBus event, posted and received as WishRemarkHolder.
 */
public class ClickAddClotheEvent extends WishRemarkHolder {
    public ClickAddClotheEvent(WishBean wish, String remark) {
        super(wish, remark);
    }
}
