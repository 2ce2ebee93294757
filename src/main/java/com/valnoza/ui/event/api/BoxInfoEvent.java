package com.valnoza.ui.event.api;

import com.valnoza.ui.bean.BoxAllInfoBean;

import com.valnoza.ui.event.product.BoxAllInfoEvent;
/**
 * EventBus event, posted and received as BoxAllInfoEvent.
 */
public class BoxInfoEvent extends BoxAllInfoEvent {
    public BoxInfoEvent(boolean success, BoxAllInfoBean boxInfo, String note) {
        super(success, boxInfo, note);
    }
}
