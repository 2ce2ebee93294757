package com.valnoza.ui.event.result;

import com.valnoza.ui.bean.SceneBean;
import java.util.List;

/**
 * Event posted through EventBus. success: whether the request succeeded; data: the result; tag: toString() of
 * the screen that asked, so only that screen reacts.
 */
public class SceneDataEvent {
    private boolean success;
    private List<SceneBean> data;
    private String tag;

    public SceneDataEvent(boolean success, List<SceneBean> data, String tag) {
        this.success = success;
        this.data = data;
        this.tag = tag;
    }

    public List<SceneBean> getData() {
        return data;
    }

    public String getTag() {
        return tag;
    }

    public boolean isSuccess() {
        return success;
    }
}
