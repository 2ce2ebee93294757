/*
 * Passes the boxes found near a fixed point to the activity so it can place them as map markers.
 * The point is captured at construction, so success and failure both refer to the same location.
 */
package com.valnoza.ui.activity;

import com.amap.api.maps2d.model.LatLng;
import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.SudiyiBoxBean;

import java.util.List;

class RevertDoneBoxSubscriber extends ResultSubscriber {
    final RevertDoneActivity activity;
    final LatLng latLng;

    RevertDoneBoxSubscriber(final RevertDoneActivity activity1, LatLng latLng) {
        activity = activity1;
        this.latLng = latLng;
    }

    public void handleBoxes(List <SudiyiBoxBean> boxBeans) {
        activity.showBoxMarker(latLng, boxBeans);
    }

    @Override
    protected void onError(ResultException e) {
        // Markers are still requested on error, with a null box list, so showBoxMarker has to
        // accept null.
        activity.showBoxMarker(latLng, null);
    }

    @Override
    public void onNext(Object o) {
        // A raw List cast, so the element types are not checked here.
        handleBoxes((List) o);
    }
}
