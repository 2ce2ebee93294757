/*
 * Pairs a success flag with a SceneBean list and a note. The list is held by reference, and the
 * base result and message stay null.
 */
package com.valnoza.ui.event.product;

import com.valnoza.ui.bean.SceneBean;

import java.util.List;

public class SceneListEvent extends BaseResultEvent {

    private List<SceneBean> scenes;
    private String note;

    public SceneListEvent(boolean success, List<SceneBean> scenes, String note) {
        super(success);
        this.scenes = scenes;
        this.note = note;
    }

    public List<SceneBean> getScenes() {
        return scenes;
    }

    public String getNote() {
        return note;
    }
}
