package com.valnoza.ui.event.api;

import com.valnoza.ui.bean.SceneBean;
import java.util.List;

/**
 * EventBus event, posted and received as SceneDataEvent.
 */
public class SceneDataEvent extends com.valnoza.ui.event.result.SceneDataEvent {
    public SceneDataEvent(boolean success, List<SceneBean> data, String tag) {
        super(success, data, tag);
    }
}
