package com.valnoza.ui.event.api;

import com.valnoza.ui.bean.GownListBean;
import java.util.List;

import com.valnoza.ui.event.product.GownListEvent;
/**
 * EventBus event, posted and received as GownListEvent.
 */
public class CompletedGownEvent extends GownListEvent {
    public CompletedGownEvent(boolean success, List<GownListBean> gowns, String note) {
        super(success, gowns, note);
    }
}
