package com.valnoza.ui.event.data;

import com.valnoza.ui.event.product.ColorListEvent;
import com.valnoza.ui.bean.ColorBean;
import java.util.List;

/**
 * EventBus event, posted and received as ColorListEvent.
 */
public class ColorDataEvent extends ColorListEvent {
    public ColorDataEvent(boolean a0, List<ColorBean> a1, String a2) {
        super(a0, a1, a2);
    }
}
