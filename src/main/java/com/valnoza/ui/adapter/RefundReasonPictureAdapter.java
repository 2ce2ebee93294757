/*
 * Shows a grid of up to four refund-reason pictures, plus one trailing add cell while fewer than
 * four are chosen. Each cell is sized to a quarter of the screen width left after fixed spacing.
 * Picture cells load with Glide and open the image viewer on tap, and the add cell reports taps to
 * the AdapterClickListener. The delete button removes a picture from the caller's list in place
 * and redraws the grid, so that list is the state both sides share.
 */
package com.valnoza.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.valnoza.R;
import com.valnoza.base.AdapterClickListener;
import com.valnoza.utils.ActivityNavigator;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.ScreenUtils;

import java.util.List;

/**
 * describe:理由退货图片墙
 *
 */

public class RefundReasonPictureAdapter extends RecyclerView.Adapter<RefundReasonPictureAdapter.PictureViewHolder> {

    Context context;
    List<String> pictures;
    private LayoutInflater inflater;
    AdapterClickListener listener;

    public RefundReasonPictureAdapter(Context context, List<String> list) {
        this.context = context;
        this.pictures = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public PictureViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.list_refund_reason_pic_item, null);
        PictureViewHolder holder = new PictureViewHolder(view);
        return holder;
    }

    public void setListener(AdapterClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(final PictureViewHolder holder, final int position) {
        // This is a quarter of the screen width left after 24dp and 32dp of spacing. On a 1080px
        // screen at density 3 that is (1080 - 72 - 96) / 4 = 228px, used for both width and height
        // and as the Glide target size.
        int photowidth = (ScreenUtils.getInstance().getScreenWidth() - CommonUtils.dip2px(context, 24) - CommonUtils.dip2px(context, 32)) / 4;
        ViewGroup.LayoutParams params = holder.containerView.getLayoutParams();
        params.height = photowidth;
        params.width = photowidth;
        holder.containerView.setLayoutParams(params);
        // The add cell exists only in the slot right after the last picture, and only when fewer
        // than four pictures are chosen, matching getItemCount.
        if (pictures.size() < 4 && position == pictures.size()) {
            holder.item1Layout.setVisibility(View.GONE);
            holder.item2Layout.setVisibility(View.VISIBLE);
            String count = "";
            // With no pictures the cell shows the add prompt; otherwise it shows how many of the
            // four slots are used, so 2 pictures give "2/4".
            if (position == 0) {
                count = "添加图片";
            } else if (position == 1) {
                count = "1/4";
            } else if (position == 2) {
                count = "2/4";
            } else if (position == 3) {
                count = "3/4";
            }
            holder.remainText.setText(count);
            holder.item2Layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClickFromAdapter(holder.pictureView, position);
                    }
                }
            });
        } else {
            holder.item1Layout.setVisibility(View.VISIBLE);
            holder.item2Layout.setVisibility(View.GONE);
            Glide.with(context).load(pictures.get(position))
                    .apply(RequestOptions.overrideOf(photowidth, photowidth)
                            .placeholder(R.mipmap.commit_tag)
                            .error(R.mipmap.commit_tag))
                    .into(holder.pictureView);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (CommonUtils.isNotEmpty(pictures)) {
                        // Casts context to Activity, so the adapter must be built with an
                        // Activity; the viewer gets the whole list, not just this picture.
                        ActivityNavigator.openImageView((Activity) context, pictures);
                    }
                }
            });
        }
        holder.deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the value captured at bind time, so the full notifyDataSetChanged
                // rebinds every row, which refreshes the captured positions and the add cell after
                // the list shrinks.
                pictures.remove(position);
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        if (pictures == null) {
            return 0;
        }
        // At four pictures the add cell is dropped; below that, one extra row is counted for it,
        // so 0 pictures give 1 row and 3 give 4.
        if (pictures.size() == 4) {
            return pictures.size();
        }
        return pictures.size() + 1;
    }

    class PictureViewHolder extends RecyclerView.ViewHolder {
        View containerView;
        ImageView pictureView;
        ImageView deleteView;
        TextView remainText;
        RelativeLayout item1Layout;
        RelativeLayout item2Layout;

        public PictureViewHolder(View itemView) {
            super(itemView);
            containerView = itemView.findViewById(R.id.rlContainer);
            pictureView = (ImageView) itemView.findViewById(R.id.ivCommentPicture);
            deleteView = (ImageView) itemView.findViewById(R.id.ivDelete);
            remainText = (TextView) itemView.findViewById(R.id.tvCountRemain);
            item1Layout = (RelativeLayout) itemView.findViewById(R.id.rlItem1);
            item2Layout = (RelativeLayout) itemView.findViewById(R.id.rlItem2);
        }
    }
}
