/*
 * Shows a list of collection images loaded with Picasso. Each image, when tapped, opens the URL of
 * its bean. A fixed placeholder image stands in while an image is loading, when it fails, and when
 * a bean has no image path.
 */
package com.valnoza.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.valnoza.R;
import com.valnoza.ui.bean.HomePageCollectionBean;
import com.valnoza.utils.NoticeJumpHelper;

import java.util.List;

public class DressHeaderCollectionAdapter extends RecyclerView.Adapter {

    /**
     * Must be an Activity at tap time, because the click handler casts it to one before opening
     * the URL.
     */
    Context context;
    private List<HomePageCollectionBean> items;

    public DressHeaderCollectionAdapter(Context context, List<HomePageCollectionBean> items) {
        this.context = context;
        this.items = items;
    }

    public CollectionViewHolder createHolder(ViewGroup parent, int viewType) {
        // Inflated with no root, so the RecyclerView gives the row default layout params.
        View v = View.inflate(context, R.layout.list_dressheader_collection_list_item, null);
        return new CollectionViewHolder(v);
    }


    public void bindItem(CollectionViewHolder holder, int position) {
        final HomePageCollectionBean bean=items.get(position);
        // With an empty path no load starts, so a recycled holder is reset to the placeholder
        // image.
        if (!TextUtils.isEmpty(bean.imagePath)){
            // The same image serves as placeholder and error image, so a failed load looks the
            // same as an empty path.
            Picasso.with(context).load(bean.imagePath).placeholder(R.mipmap.seat_home_collection_search)
                    .error(R.mipmap.seat_home_collection_search).into(holder.imageView);
        } else {
            // Cancelling first stops a pending load begun for an earlier row of this recycled
            // holder from overwriting the placeholder later.
            Picasso.with(context).cancelRequest(holder.imageView);
            holder.imageView.setImageResource(R.mipmap.seat_home_collection_search);
        }
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bean is captured at bind time, so the tap opens that row's URL even if the
                // holder is reused for another row later, until it is rebound. A context that is
                // not an Activity throws ClassCastException here.
                NoticeJumpHelper.openUrl((Activity) context, bean.url);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates CollectionViewHolder.
        bindItem((CollectionViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    class CollectionViewHolder extends RecyclerView.ViewHolder {

        private ImageView imageView;
        public CollectionViewHolder(View itemView) {
            super(itemView);
            imageView=(ImageView)itemView.findViewById(R.id.ivCollection);
        }
    }

}
