package com.valnoza.ui.event.other;

import com.valnoza.ui.bean.TapPointBean;
import java.util.List;

/**
 * EventBus event, posted and received as TapPointsHolder (com.valnoza.ui.event.other.TapPointsHolder).
 */
public class TipPointsEvent extends TapPointsHolder {
    public TipPointsEvent(List<TapPointBean> data) {
        super(data);
    }
}
