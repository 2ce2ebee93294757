/*
 * Caches the views of a banner row for DressAdapter: an image, an overlay, a divider and a nested
 * list of topics. The constructor sets everything up once, so binding code only has to fill the
 * views.
 */
package com.valnoza.ui.adapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.valnoza.R;

class BannerHolder extends RecyclerView.ViewHolder {
    final DressAdapter adapter;
    ImageView image;
    RelativeLayout overlay;
    RecyclerView list;
    View divider;

    public BannerHolder(DressAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.image = (ImageView) itemView.findViewById(R.id.banner_image);
        this.overlay = (RelativeLayout) itemView.findViewById(R.id.banner_overlay);
        this.list = (RecyclerView) itemView.findViewById(R.id.banner_list);
        this.divider = itemView.findViewById(R.id.banner_divider_line);
        // The nested list scrolls sideways and uses the adapter's context.
        this.list.setLayoutManager(new LinearLayoutManager(adapter.context, LinearLayoutManager.HORIZONTAL, false));
        // The decoration object comes from the adapter and is added only here, so recycled holders
        // don't add it again on each bind.
        this.list.addItemDecoration(adapter.topicItemDecoration);
    }
}
