package com.valnoza.ui.event.other;

import com.valnoza.ui.bean.TapPointBean;
import java.util.List;

/**
 * EventBus event, posted and received as TapPointsHolder.
 */
public class TabPointShowEvent extends TapPointsHolder {
    public TabPointShowEvent(List<TapPointBean> a0) {
        super(a0);
    }
}
