package com.valnoza.ui.event.data;

import com.valnoza.ui.bean.SceneBean;
import java.util.List;

/**
 * EventBus event, posted and received as SceneDataEvent.
 */
public class SceneDataEvent extends com.valnoza.ui.event.result.SceneDataEvent {
    public SceneDataEvent(boolean a0, List<SceneBean> a1, String a2) {
        super(a0, a1, a2);
    }
}
