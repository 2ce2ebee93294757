package com.valnoza.ui.event.data;

import com.valnoza.ui.bean.GownListBean;
import java.util.List;

/**
 * EventBus event, posted and received as GownListEvent (com.valnoza.ui.event.product.GownListEvent).
 */
public class GownListEvent extends com.valnoza.ui.event.product.GownListEvent {
    public GownListEvent(boolean success, List<GownListBean> data, String tag) {
        super(success, data, tag);
    }
}
