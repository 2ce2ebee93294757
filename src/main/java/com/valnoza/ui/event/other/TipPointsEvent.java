package com.valnoza.ui.event.other;

import com.valnoza.ui.bean.TapPointBean;
import java.util.List;

/**
 * EventBus event.
 */
public class TipPointsEvent {
    private List<TapPointBean> data;

    public TipPointsEvent(List<TapPointBean> data) {
        this.data = data;
    }
}
