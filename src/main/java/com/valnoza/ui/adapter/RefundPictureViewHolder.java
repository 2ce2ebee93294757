/*
 * Looks up every view of one refund-picture tile once, when the holder is built: the container the
 * adapter resizes, the photo and add panels it toggles, and the photo image, delete icon and
 * label.
 */
package com.valnoza.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valnoza.R;

class RefundPictureViewHolder extends RecyclerView.ViewHolder {

    View container;

    RelativeLayout photoPanel;

    ImageView photo;

    ImageView deleteIcon;

    RelativeLayout addPanel;

    TextView label;

    final RefundPictureAdapter adapter;

    public RefundPictureViewHolder(RefundPictureAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        // These ids must exist in the item layout, or the fields stay null and binding fails.
        container = itemView.findViewById(R.id.container);

        photo = (ImageView) itemView.findViewById(R.id.photo);
        deleteIcon = (ImageView) itemView.findViewById(R.id.delete_icon);
        label = (TextView) itemView.findViewById(R.id.label);
        photoPanel = (RelativeLayout) itemView.findViewById(R.id.photo_panel);
        addPanel = (RelativeLayout) itemView.findViewById(R.id.add_panel);
    }
}
