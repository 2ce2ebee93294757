/*
 * Feeds a RecyclerView with circular brand logos from a list of HomePageCollectionBean items, and
 * each logo opens its item's url on tap. onCreateViewHolder inflates one layout per row through
 * createItemViewHolder, and onBindViewHolder passes the cast holder to bindViewHolder. Binding
 * loads the image with Picasso through CropCircleTransformation, or falls back to the
 * brand_default image.
 */
package com.valnoza.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.valnoza.R;
import com.valnoza.other.CropCircleTransformation;
import com.valnoza.ui.bean.HomePageCollectionBean;
import com.valnoza.utils.NoticeJumpHelper;

import java.util.List;

/**
 * 首页的集合的搜索品牌图片适配器
 */

public class HomePageCollectionSearchBrandAdapter extends RecyclerView.Adapter {

    //Fields
    private Context context;
    private LayoutInflater inflater;
    /**
     * Must not be null, because getItemCount calls size() without a null check.
     */
    private List<HomePageCollectionBean> items;

    public HomePageCollectionSearchBrandAdapter(Context context, List<HomePageCollectionBean> items) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    public HomePageCollectionSearchBrandViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // With a null parent, the root's XML layout attributes are not applied; viewType is
        // ignored.
        View view = inflater.inflate(R.layout.list_homepagecollectionsearchbrand_item, null);
        HomePageCollectionSearchBrandViewHolder viewHolder = new HomePageCollectionSearchBrandViewHolder(view);
        return viewHolder;
    }

    public void bindViewHolder(HomePageCollectionSearchBrandViewHolder holder, int position) {

        final HomePageCollectionBean item = items.get(position);
        // An empty imagePath shows the default brand image. A non-empty one is shown cropped to a circle.
        if (!TextUtils.isEmpty(item.imagePath)) {
            // brand_default serves as both placeholder and error image, so a failed load also
            // shows the default logo.
            Picasso.with(context).load(items.get(position).imagePath).placeholder(R.mipmap.brand_default).error(R.mipmap.brand_default).transform(new CropCircleTransformation()).into(holder.image);
        } else {
            // Cancelling first stops a load still pending from an earlier binding of this recycled
            // holder from replacing the default image later.
            Picasso.with(context).cancelRequest(holder.image);
            holder.image.setImageResource(R.mipmap.brand_default);
        }
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast requires context to be an Activity, or the tap throws
                // ClassCastException.
                NoticeJumpHelper.openUrl((Activity) context, item.url);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list throws NullPointerException here.
        return items.size();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The cast holds because createItemViewHolder builds only this holder class.
        HomePageCollectionSearchBrandViewHolder viewHolder = (HomePageCollectionSearchBrandViewHolder) holder;
        bindViewHolder(viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    class HomePageCollectionSearchBrandViewHolder extends RecyclerView.ViewHolder {
        ImageView image;

        public HomePageCollectionSearchBrandViewHolder(View itemView) {
            super(itemView);
            // Holds the ivBrand image that bindViewHolder loads and makes clickable.
            image = (ImageView) itemView.findViewById(R.id.ivBrand);
        }
    }

}
