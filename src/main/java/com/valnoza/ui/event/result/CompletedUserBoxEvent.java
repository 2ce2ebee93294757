package com.valnoza.ui.event.result;

import com.valnoza.ui.bean.BoxRenderInfo;

import com.valnoza.ui.event.product.BoxRenderEvent;
/**
 * EventBus event, posted and received as BoxRenderEvent.
 */
public class CompletedUserBoxEvent extends BoxRenderEvent {
    public CompletedUserBoxEvent(boolean success, BoxRenderInfo renderInfo, String note, int count) {
        super(success, renderInfo, note, count);
    }
}
