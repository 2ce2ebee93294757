package com.valnoza.ui.event.network;

import com.valnoza.ui.bean.ReparationDetailListBean;

/**
 * EventBus event, posted and received as ReparationDetailEvent.
 */
public class ReparationDetailEvent extends com.valnoza.ui.event.product.ReparationDetailEvent {
    public ReparationDetailEvent(boolean a0, ReparationDetailListBean a1, String a2) {
        super(a0, a1, a2);
    }
}
