package com.valnoza.ui.event.api;

import com.valnoza.ui.bean.PersonLookBean;

/**
 * EventBus event, posted and received as PersonLookEvent.
 */
public class PersonLookEvent extends com.valnoza.ui.event.product.PersonLookEvent {
    public PersonLookEvent(boolean a0, PersonLookBean a1, int a2, String a3) {
        super(a0, a1, a2, a3);
    }
}
