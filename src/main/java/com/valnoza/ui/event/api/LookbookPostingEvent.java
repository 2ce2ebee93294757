package com.valnoza.ui.event.api;

import com.valnoza.ui.bean.LookbookPostingPageBean;

/**
 * EventBus event, posted and received as LookbookPostingEvent.
 */
public class LookbookPostingEvent extends com.valnoza.ui.event.product.LookbookPostingEvent {
    public LookbookPostingEvent(boolean a0, LookbookPostingPageBean a1, int a2, String a3) {
        super(a0, a1, a2, a3);
    }
}
