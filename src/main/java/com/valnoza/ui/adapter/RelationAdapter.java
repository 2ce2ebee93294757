/*
 * Lists related-product thumbnails, loading each through Picasso with a placeholder and opening
 * the product's detail page when a thumbnail is tapped.
 */
package com.valnoza.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.valnoza.R;
import com.valnoza.ui.bean.ProductBean;
import com.valnoza.utils.ActivityNavigator;

import java.util.List;

public class RelationAdapter extends RecyclerView.Adapter<RelationAdapter.RelationViewHolder> {

    private Context context;
    private List<ProductBean> products;

    /**
     * Keeps the caller's list itself, so changes made to it show once the caller notifies the
     * adapter.
     */
    public RelationAdapter(Context context, List<ProductBean> products) {
        this.context = context;
        this.products = products;
    }

    @Override
    public RelationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_relation_item, null);
        RelationViewHolder holder = new RelationViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RelationViewHolder holder, final int position) {
        final ProductBean bean = products.get(position);
        if (!TextUtils.isEmpty(bean.thumb_pic)) {
            Picasso.with(context).load(bean.thumb_pic).placeholder(R.mipmap.seat_productdetail_relation).error(R.mipmap.seat_productdetail_relation).into(holder.photoView);
        } else {
            // With no thumbnail URL, any pending load for this recycled view is cancelled first,
            // so it cannot later overwrite the placeholder set next.
            Picasso.with(context).cancelRequest(holder.photoView);
            holder.photoView.setImageResource(R.mipmap.seat_productdetail_relation);
        }

        // Hides the separator after the last item only.
        holder.dividerLayout.setVisibility(products.size() - 1 == position ? View.GONE : View.VISIBLE);

        holder.photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the product id is passed; the two other arguments are empty strings.
                ActivityNavigator.openProductDetail(context, bean.product_id, "", "");
            }
        });
    }

    @Override
    public int getItemCount() {
        // Treats a missing list as zero rows.
        return products == null ? 0 : products.size();
    }

    /**
     * Holds the thumbnail and divider views, looked up once per created row.
     */
    class RelationViewHolder extends RecyclerView.ViewHolder {
        ImageView photoView;
        RelativeLayout dividerLayout;

        public RelationViewHolder(View itemView) {
            super(itemView);
            photoView = (ImageView) itemView.findViewById(R.id.ivRelationPhoto);
            dividerLayout = (RelativeLayout) itemView.findViewById(R.id.rlRelationXian);
        }
    }
}
