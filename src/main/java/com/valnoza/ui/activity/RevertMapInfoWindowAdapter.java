/*
 * Supplies the AMap marker popup for RevertActivity: getInfoWindow inflates view_map_popupwindow
 * and fills it with the marker's title and snippet.
 */
package com.valnoza.ui.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.model.Marker;
import com.valnoza.R;

class RevertMapInfoWindowAdapter implements AMap.InfoWindowAdapter {

    final RevertActivity activity;

    RevertMapInfoWindowAdapter(RevertActivity activity) {
        this.activity = activity;
    }

    @Override
    public View getInfoContents(Marker marker) {
        // getInfoWindow always returns a view, so the whole window comes from there and this
        // method adds no content.
        return null;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        View infoView = LayoutInflater.from(activity.mActivity).inflate(R.layout.view_map_popupwindow, null);
        TextView titleTv = (TextView)infoView.findViewById(R.id.titleTv);
        TextView snippetTv = (TextView)infoView.findViewById(R.id.snippetTv);
        titleTv.setText(marker.getTitle());
        snippetTv.setText(marker.getSnippet());
        return infoView;
    }
}
