/*
 * Supplies the popup for map markers on the revert-done screen by filling a custom layout with the
 * marker's title and snippet.
 */
package com.valnoza.ui.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.model.Marker;
import com.valnoza.R;

class RevertDoneInfoWindowAdapter implements AMap.InfoWindowAdapter {
    final RevertDoneActivity activity;

    RevertDoneInfoWindowAdapter(final RevertDoneActivity activity1) {
        activity = activity1;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // The layout is inflated fresh on each call with no parent, so no popup view is reused
        // between markers.
        View contentView = LayoutInflater.from(activity.mActivity).inflate(R.layout.infowindow_sudiyi, null);
        TextView titleView = (TextView) contentView.findViewById(R.id.tv_revert_InfoWindow_title);
        TextView contentSnippetView = (TextView) contentView.findViewById(R.id.tv_revert_InfoWindow_snippet);
        titleView.setText(marker.getTitle());
        contentSnippetView.setText(marker.getSnippet());
        return contentView;
    }

    @Override
    public View getInfoContents(Marker marker) {
        // Returns null, because the whole popup comes from getInfoWindow.
        return null;
    }
}
