package com.valnoza.ui.event.data;

import com.valnoza.ui.event.product.BoxRenderEvent;
import com.valnoza.ui.bean.BoxRenderInfo;

/**
 * EventBus event, posted and received as BoxRenderEvent.
 */
public class CompletedUserBoxEvent extends BoxRenderEvent {
    public CompletedUserBoxEvent(boolean a0, BoxRenderInfo a1, String a2, int a3) {
        super(a0, a1, a2, a3);
    }
}
