package com.valnoza.ui.event.other;

import com.valnoza.ui.event.product.BaseResultEvent;

/**
 * EventBus event, posted and received as UrlEvent.
 */
public class UpdateUserInfoEvent extends UrlEvent {
    public UpdateUserInfoEvent(boolean success, String error, String url) {
        super(success, error, url);
    }
}
