/*
 * RxJava map step that unwraps the scene list from a ResultEntityImpl when its code is 100. Any
 * other code throws with the entity's msg, ending the stream with an error.
 */
package com.valnoza.network;

import com.valnoza.network.result.ResultEntityImpl;
import com.valnoza.ui.bean.SceneBean;

import java.util.List;

import rx.functions.Func1;

/**
 * SceneBean
 */

class SceneListMapper implements Func1<ResultEntityImpl<List<SceneBean>>, List<SceneBean>> {


    SceneListMapper(ApiRequester apiRequester) {

    }

    @Override
    public List<SceneBean> call(ResultEntityImpl<List<SceneBean>> resultEntity) {
        return extractSceneList(resultEntity);
    }

    public List<SceneBean> extractSceneList(ResultEntityImpl<List<SceneBean>> resultEntity) {
        if (100 == resultEntity.code) {
            // The data field is passed on as is, null included.
            return resultEntity.data;
        } else {
            throw new RuntimeException(resultEntity.msg);
        }
    }
}
