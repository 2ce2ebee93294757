/*
 * Holds the views of a header row that includes a horizontal list of items that snaps into place,
 * spaced by SpaceItemDecoration. The constructor finds each view, then gives the inner
 * RecyclerView a horizontal layout manager, the decoration and a snap helper.
 */
package com.valnoza.ui.adapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valnoza.R;
import com.valnoza.other.snap.RecyclerSnapHelper;
import com.valnoza.widget.CircleImageView;

class ProductEdgeHeaderHolder extends RecyclerView.ViewHolder {
    final ProductCommentAdapter adapter;

    CircleImageView avatarView;
    ImageView iconView;
    ImageView badgeView;
    TextView titleView;
    TextView priceView;
    TextView subtitleView;

    TextView brandView;
    TextView tagView;
    RelativeLayout rootLayout;
    RecyclerView recyclerView;
    View divider;
    View container;
    /**
     * Created during field initialisation, before the constructor sets adapter. This works because
     * the decoration reads holder.adapter only when offsets are measured.
     */
    RecyclerView.ItemDecoration itemDecoration = new SpaceItemDecoration(this);

    public ProductEdgeHeaderHolder(ProductCommentAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        avatarView = (CircleImageView) itemView.findViewById(R.id.avatarView);
        iconView = (ImageView) itemView.findViewById(R.id.iconView);
        badgeView = (ImageView) itemView.findViewById(R.id.badgeView);
        titleView = (TextView) itemView.findViewById(R.id.titleView);
        priceView = (TextView) itemView.findViewById(R.id.priceView);
        subtitleView = (TextView) itemView.findViewById(R.id.subtitleView);
        brandView = (TextView) itemView.findViewById(R.id.tv_sku_size);
        tagView = (TextView) itemView.findViewById(R.id.tagView);
        rootLayout = (RelativeLayout) itemView.findViewById(R.id.rootLayout);
        recyclerView = (RecyclerView) itemView.findViewById(R.id.recyclerView);
        divider = itemView.findViewById(R.id.divider);
        container = itemView.findViewById(R.id.container);

        // Reads the owning adapter's activity, so adapter must be non-null here.
        LinearLayoutManager layoutManager = new LinearLayoutManager(adapter.activity);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        // Added once per holder, in the constructor, so recycling the holder does not stack
        // decorations.
        recyclerView.addItemDecoration(itemDecoration);
        // Each inner list gets its own RecyclerSnapHelper instance.
        new RecyclerSnapHelper().attachToRecyclerView(recyclerView);
    }

}
