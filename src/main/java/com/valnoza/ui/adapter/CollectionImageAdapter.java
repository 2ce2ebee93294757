/*
 * Shows HomePageCollectionBean entries as a list of images loaded with Picasso, using
 * img_default_222 as placeholder, error and empty image. RecyclerView's create and bind calls
 * forward to createItemViewHolder and bindItem, which use CollectionImageViewHolder over
 * item_header_fm_collection_image. A tap hands the item's type, title, relationId and imageAlt to
 * CommonUtils.redictType.
 */
package com.valnoza.ui.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;
import com.valnoza.R;
import com.valnoza.ui.bean.HomePageCollectionBean;
import com.valnoza.utils.CommonUtils;

import java.util.List;

/**
 * 头部搭配推荐.
 */

public class CollectionImageAdapter extends RecyclerView.Adapter {

    Context context;

    private List<HomePageCollectionBean> items;

    public CollectionImageAdapter(Context context,List<HomePageCollectionBean> items) {
        this.context = context;
        this.items = items;
    }

    public CollectionImageViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View convertView = View.inflate(context, R.layout.item_header_fm_collection_image,null);
        return new CollectionImageViewHolder(this,convertView);
    }

    public void bindItem(CollectionImageViewHolder holder, int position) {
        final HomePageCollectionBean item = items.get(position);

        if(!TextUtils.isEmpty(item.imagePath)){
            Picasso.with(context).load(item.imagePath).placeholder(R.drawable.img_default_222).error(R.drawable.img_default_222).into(holder.image);
        }else{
            // Cancelling first stops an earlier Picasso request on this recycled view from
            // finishing later and overwriting the default image.
            Picasso.with(context).cancelRequest(holder.image);
            holder.image.setImageResource(R.drawable.img_default_222);
        }

        // Set on each bind so the click uses the item now in this holder, not one bound before
        // recycling.
        holder.image.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                CommonUtils.redictType(context,item.type,item.title,item.relationId,item.imageAlt);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return items ==null ?0:items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((CollectionImageViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }
}
