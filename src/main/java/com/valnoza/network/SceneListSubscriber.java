/*
 * Broadcasts a scene list result as a SceneDataEvent on the default EventBus. Both the success
 * event and the failure event carry the request tag given at construction.
 */
package com.valnoza.network;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.SceneBean;
import com.valnoza.ui.event.data.SceneDataEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * description : 场景猫ListSubscriber
 */
class SceneListSubscriber extends ResultSubscriber<List<SceneBean>> {

    final ApiRequester api;
    /**
     * The tag is copied into every event, so listeners can tell which request an event answers.
     */
    final String requestTag;

    SceneListSubscriber(ApiRequester api, String requestTag) {
        this.api = api;
        this.requestTag = requestTag;
    }

    @Override
    public void onNext(List<SceneBean> sceneBeans) {
        postSceneList(sceneBeans);
    }

    public void postSceneList(List<SceneBean> data) {
        EventBus.getDefault().post(new SceneDataEvent(true, data, requestTag));
    }

    @Override
    protected void onError(ResultException ex) {
        EventBus.getDefault().post(new SceneDataEvent(false, null, requestTag));
    }

}
