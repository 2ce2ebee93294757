/*
 * Handles taps on box markers in SudiyiActivity. The box matching the marker's title moves to the
 * top of the list, its marker gets the selected icon, other on-screen box markers get the plain
 * icon, and the camera moves to the tapped marker.
 */
package com.valnoza.ui.activity;

import android.text.TextUtils;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.Marker;
import com.valnoza.R;
import com.valnoza.ui.bean.SudiyiBoxBean;

import java.util.List;

class SudiyiMarkerClickListener implements AMap.OnMarkerClickListener {
    final SudiyiActivity activity;

    SudiyiMarkerClickListener(SudiyiActivity activity) {
        this.activity = activity;
    }

    public boolean onMarkerClick(Marker marker) {
        SudiyiBoxBean box = SudiyiBoxBean.getSudiyiBox(this.activity.boxes, marker.getTitle());
        // Returning false when no box matches leaves the click to AMap's default handling;
        // returning true below marks the click as consumed.
        if (box == null) {
            return false;
        }
        this.activity.boxes.remove(box);
        this.activity.boxes.add(0, box);
        this.activity.boxAdapter.notifyDataSetChanged();
        List<Marker> mapScreenMarkers = this.activity.aMap.getMapScreenMarkers();
        int i = 0;
        while (i < mapScreenMarkers.size()) {
            Marker boxMarker = mapScreenMarkers.get(i);
            String title = boxMarker.getTitle();
            // Only markers currently on screen are visited. Those with an empty title or the title
            // "center" are left untouched, and every other non-matching marker is reset, so only
            // the tapped one shows as selected.
            if (TextUtils.isEmpty(title) || !title.equals(marker.getTitle())) {
                if (!(TextUtils.isEmpty(title) || title.equals("center"))) {
                    boxMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.icon_map_sudiyi_box));
                }
            } else {
                boxMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.icon_map_sudiyi_box_selected));
                this.activity.moveCameraTo(marker.getPosition());
            }
            i++;
        }
        return true;
    }
}
