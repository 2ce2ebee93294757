/*
 * Binds brand images into RecyclerView cells, showing at most the first nine brands. Each cell
 * loads the bean's imagePath with Picasso, shows the select icon when the bean is selected, and
 * passes clicks on its container to the BrandSelectFrameLayout's onClickFromAdapter with the
 * cell's position.
 */
package com.valnoza.widget.brandselect;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.valnoza.R;
import com.valnoza.ui.bean.BrandBean;

import java.util.List;

/**
 * HotBrandAdapter
 */
public class HotBrandAdapter extends RecyclerView.Adapter<HotBrandAdapter.HotBrandViewHolder> {

    private BrandSelectFrameLayout selectLayout;
    private Context context;
    private List<BrandBean> brands;

    /**
     * Holds the image, the select mark and the clickable container from the inflated cell layout.
     */
    class HotBrandViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout container;
        private ImageView image, selectIcon;

        public HotBrandViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.ivHot);
            container = (RelativeLayout) itemView.findViewById(R.id.rlHot);
            selectIcon = (ImageView) itemView.findViewById(R.id.ivSelect);
        }
    }

    @Override
    public int getItemCount() {
        if (brands == null) return 0;
        // Caps the count, so a list of 12 brands shows 9 cells and brands past index 8 are never
        // bound.
        if (brands.size()>9)
            return 9;
        return brands.size();
    }

    @Override
    public HotBrandViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View layout = View.inflate(parent.getContext(),R.layout.ll_brand_hot_imageview, null);
        final HotBrandViewHolder holder = new HotBrandViewHolder(layout);
        return holder;
    }

    @Override
    public void onBindViewHolder(final HotBrandViewHolder holder, final int position) {
        BrandBean brand = brands.get(position);
        // Empty or null paths skip the load.
        if (!TextUtils.isEmpty(brand.imagePath))
            Picasso.with(context).load(brand.imagePath).into(holder.image);
        holder.selectIcon.setVisibility(brand.isSelected ? View.VISIBLE : View.GONE);
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the position captured when this holder was bound.
                selectLayout.onClickFromAdapter(holder.itemView, position);
            }
        });
    }

}
