/*
 * Caches a scene row's name text, check icon and container layout, along with the owning adapter.
 */
package com.valnoza.ui.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class SceneViewHolder {
    final SceneAdapter adapter;
    TextView name;
    ImageView checkIcon;
    RelativeLayout container;

    SceneViewHolder(SceneAdapter adapter) {
        this.adapter = adapter;
    }
}
