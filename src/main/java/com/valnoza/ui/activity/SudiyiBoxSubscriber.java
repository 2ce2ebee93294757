/*
 * Consumes the nearby-box request for SudiyiActivity. onNext casts the emitted list and passes it
 * to handleSudiyiBoxes, which replaces the activity's boxes, refreshes the list and markers, and
 * re-enables the map's gestures and location button. onError empties the list and restores the
 * same map controls.
 */
package com.valnoza.ui.activity;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.SudiyiBoxBean;
import com.valnoza.utils.CommonUtils;

import java.util.List;

class SudiyiBoxSubscriber extends ResultSubscriber {
    final SudiyiActivity activity;

    SudiyiBoxSubscriber(SudiyiActivity activity) {
        this.activity = activity;
    }

    public void handleSudiyiBoxes(List<SudiyiBoxBean> boxes) {
        // An empty result keeps the previous boxes and markers, but list visibility and the map
        // controls are still updated below.
        if (CommonUtils.isNotEmpty(boxes)) {
            this.activity.boxes.clear();
            SudiyiBoxBean.resetDistanceSmall(boxes);
            this.activity.boxes.addAll(boxes);
            this.activity.boxAdapter.notifyDataSetChanged();
            this.activity.refreshMarkers();
        }
        this.activity.updateListVisibility();
        this.activity.aMap.getUiSettings().setAllGesturesEnabled(true);
        this.activity.aMap.getUiSettings().setMyLocationButtonEnabled(true);
    }

    @Override
    protected void onError(ResultException e) {
        // On failure the boxes are cleared before the list, visibility and markers are refreshed,
        // so all three reflect an empty result.
        this.activity.boxes.clear();
        this.activity.boxAdapter.notifyDataSetChanged();
        this.activity.updateListVisibility();
        this.activity.refreshMarkers();
        this.activity.aMap.getUiSettings().setAllGesturesEnabled(true);
        this.activity.aMap.getUiSettings().setMyLocationButtonEnabled(true);
    }

    @Override
    public void onNext(Object o) {
        handleSudiyiBoxes((List) o);
    }
}
