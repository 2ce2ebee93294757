package com.valnoza.ui.event.other;

import com.valnoza.network.result.ResultEntity;

/**
 * EventBus event, posted and received as ResultEvent.
 */
public class BindCardResultEvent extends ResultEvent {
    public BindCardResultEvent(boolean a0, ResultEntity a1) {
        super(a0, a1);
    }
}
