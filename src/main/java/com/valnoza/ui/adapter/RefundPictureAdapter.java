/*
 * Shows up to four chosen refund pictures as square tiles in a RecyclerView, plus one add tile
 * after the last picture while fewer than four are chosen. getItemCount reserves that extra slot,
 * and bindHolder uses position == pictures.size() to turn it into the add tile; every other
 * position loads its picture through Glide. Clicks go to listener objects built with this adapter,
 * the holder or the position, and the ViewPositionCallback set from outside is kept in a field.
 */
package com.valnoza.ui.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.valnoza.R;
import com.valnoza.base.ViewPositionCallback;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.DensityUtil;

import java.util.List;

public class RefundPictureAdapter extends RecyclerView.Adapter {

    ViewPositionCallback listener;

    Context context;

    List<String> pictures;

    private LayoutInflater inflater;

    public RefundPictureAdapter(Context context, List<String> pictures) {
        this.context = context;
        this.pictures = pictures;
        inflater = LayoutInflater.from(context);
    }

    public RefundPictureViewHolder createHolder(ViewGroup parent, int viewType) {
        // Only one view type exists, so viewType is ignored.
        View view = inflater.inflate(R.layout.layout_item_refund_picture, null);
        return new RefundPictureViewHolder(this, view);
    }

    public void setListener(ViewPositionCallback listener) {
        this.listener = listener;
    }

    public void bindHolder(RefundPictureViewHolder holder, int position) {

        // square item size: four items per row after the horizontal margins
        int width = (DensityUtil.getInstance().getScreenWidth() - CommonUtils.dpToPx(context, 24.0F) - CommonUtils.dpToPx(context, 32.0F)) / 4;

        // Example: on a 1080 px screen where dpToPx scales by 3, the size is (1080 - 72 - 96) / 4
        // = 228 px per side.
        ViewGroup.LayoutParams params = holder.container.getLayoutParams();
        params.height = width;
        params.width = width;
        holder.container.setLayoutParams(params);

        // With 2 pictures, positions 0 and 1 show photos and position 2 is the add tile; with 4
        // pictures there is no add tile.
        if (pictures.size() < 4 && position == pictures.size()) {
            holder.photoPanel.setVisibility(View.GONE);
            holder.addPanel.setVisibility(View.VISIBLE);
            // The label shows how many pictures are already chosen, or a prompt when none are.
            String label = "";
            if (position == 0) {
                label = "添加图片";
            } else if (position == 1) {
                label = "1/4";
            } else if (position == 2) {
                label = "2/4";
            } else if (position == 3) {
                label = "3/4";
            }
            holder.label.setText(label);
            holder.addPanel.setOnClickListener(new RefundReasonPictureItemClickListener(this, holder, position));
        } else {
            holder.photoPanel.setVisibility(View.VISIBLE);
            holder.addPanel.setVisibility(View.GONE);
            // Glide decodes at the tile size and shows the placeholder while loading and on
            // failure.
            Glide.with(context).load(pictures.get(position))
                    .apply(RequestOptions.overrideOf(width, width).placeholder(R.drawable.place_holder).error(R.drawable.place_holder))
                    .into(holder.photo);
            holder.itemView.setOnClickListener(new RefundReasonPicturePreviewClickListener(this));
        }

        // The delete listener is attached on both branches and is keyed by position.
        holder.deleteIcon.setOnClickListener(new RefundReasonPictureDeleteClickListener(this, position));

    }

    @Override
    public int getItemCount() {
        // A null list gives 0 items, 0 to 3 pictures give one extra add slot, and exactly 4 gives
        // 4.
        return pictures == null ? 0 : (pictures.size() == 4 ?pictures.size():pictures.size() + 1);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((RefundPictureViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

}
