/*
 * Shows wish thumbnails, each with a selection mark, and passes taps on a thumbnail to an optional
 * AdapterClickListener with the bound position. The mark is read from each WishBean's isSelect
 * only during binding, so it changes on screen only when a row is rebound after that flag changes.
 */
package com.valnoza.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.valnoza.R;
import com.valnoza.base.AdapterClickListener;
import com.valnoza.ui.bean.WishBean;

import java.util.List;

public class WishMoveAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<WishBean> items;
    AdapterClickListener listener;

    public WishMoveAdapter(Context context, List<WishBean> items) {
        this.context = context;
        this.items = items;
    }

    public MoveHolder createHolder(ViewGroup viewGroup, int position) {
        View view = View.inflate(context, R.layout.list_wishmove_item, null);
        return new MoveHolder(view);
    }

    /**
     * Can be set or replaced at any time; each click reads the field when it happens, so rows
     * already bound pick up the new listener.
     */
    public void setListener(AdapterClickListener listener) {
        this.listener = listener;
    }

    public void bindHolder(MoveHolder holder, final int position) {
        final WishBean wish = items.get(position);
        holder.selectView.setSelected(wish.isSelect);
        if (!TextUtils.isEmpty(wish.thumbPic)) {
            // Picasso shows the seat_normal image while loading and also when the load fails.
            Picasso.with(context).load(wish.thumbPic).placeholder(
                    R.mipmap.seat_normal
            ).error(R.mipmap.seat_normal).into(holder.pictureView);
        } else {
            // Cancels any load still pending for this recycled view, so it cannot replace the
            // placeholder set next.
            Picasso.with(context).cancelRequest(holder.pictureView);
            holder.pictureView.setImageResource(R.mipmap.seat_normal);
        }

        holder.pictureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, taps do nothing.
                if (listener != null) {
                    listener.onClickFromAdapter(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        bindHolder((MoveHolder) viewHolder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int position) {
        return createHolder(viewGroup, position);
    }

    class MoveHolder extends RecyclerView.ViewHolder {

        private ImageView pictureView, selectView;

        public MoveHolder(View view) {
            super(view);

            pictureView = (ImageView) view.findViewById(R.id.ivPicture);
            selectView = (ImageView) view.findViewById(R.id.ivSelect);

        }
    }
}
