package com.valnoza.ui.event.common;

import com.valnoza.ui.event.product.BoxAllInfoEvent;
import com.valnoza.ui.bean.BoxAllInfoBean;

/**
 * EventBus event, posted and received as BoxAllInfoEvent.
 */
public class BoxInfoEvent extends BoxAllInfoEvent {
    public BoxInfoEvent(boolean a0, BoxAllInfoBean a1, String a2) {
        super(a0, a1, a2);
    }
}
