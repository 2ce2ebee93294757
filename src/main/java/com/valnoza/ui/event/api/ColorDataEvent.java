package com.valnoza.ui.event.api;

import com.valnoza.ui.bean.ColorBean;
import java.util.List;

import com.valnoza.ui.event.product.ColorListEvent;
/**
 * EventBus event, posted and received as ColorListEvent.
 */
public class ColorDataEvent extends ColorListEvent {
    public ColorDataEvent(boolean success, List<ColorBean> colors, String note) {
        super(success, colors, note);
    }
}
