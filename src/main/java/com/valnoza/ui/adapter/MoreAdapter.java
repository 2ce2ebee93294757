/*
 * Lists products in a RecyclerView as small cards showing brand, type name, a size string built by
 * SkuBean.getSkuSize from the SKU info, and a thumbnail loaded with Picasso. The Context and the
 * product list come from the constructor and are read on each bind. A tap on a card's detail area
 * opens that product's detail page through ActivityNavigator, with two empty extra arguments.
 */
package com.valnoza.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.valnoza.R;
import com.valnoza.ui.bean.ProductBean;
import com.valnoza.ui.bean.SkuBean;
import com.valnoza.utils.ActivityNavigator;

import java.util.List;

public class MoreAdapter extends RecyclerView.Adapter<MoreAdapter.ViewHolder> {

    private List<ProductBean> products;
    private Context context;

    public MoreAdapter(Context context, List<ProductBean> products) {
        this.context = context;
        this.products = products;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    public ViewHolder createItemHolder(ViewGroup parent, int viewType) {
        // Inflating with a null root gives the row no layout params from a parent. The layout
        // manager's default params are used when the row is added, not the root's layout_width and
        // layout_height from the XML.
        ViewHolder holder = new ViewHolder(View.inflate(parent.getContext(), R.layout.list_more_small_item, null));
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        bindItemHolder(holder, position);
    }

    public void bindItemHolder(ViewHolder holder, final int position) {
        final ProductBean product = products.get(position);
        holder.brandText.setText(product.brand_en_name);
        holder.typeText.setText(product.type_name);
        // The size text is set on every bind, so a recycled holder never keeps the previous
        // product's size.
        holder.sizeText.setText(SkuBean.getSkuSize(product.sku_info, true));
        // With an empty thumb_pic no load is started; any pending load is cancelled and the
        // picture view shows the placeholder.
        if (!TextUtils.isEmpty(product.thumb_pic)) {
            // Decoding at 300 by 375 pixels keeps a 4:5 picture. The same placeholder covers both
            // loading and a failed load.
            Picasso.with(context).load(product.thumb_pic)
                    .resize(300, 375)
                    .placeholder(R.mipmap.seat_normal)
                    .error(R.mipmap.seat_normal)
                    .into(holder.picture);
        } else {
            // Holders are recycled, so a load started for an earlier product could finish later
            // and replace the placeholder. Cancelling it first prevents that.
            Picasso.with(holder.picture.getContext()).cancelRequest(holder.picture);
            holder.picture.setImageResource(R.mipmap.seat_normal);
        }
        // A new listener is set on every bind, and it captures the final product of that bind. A
        // recycled holder therefore always opens the product it was last bound to.
        holder.detailLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.openProductDetail(context, product.product_id, "", "");
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of failing.
        return products == null ? 0 : products.size();
    }


    /**
     * Static nested class. Its private fields are still reachable from bindItemHolder because it
     * sits inside MoreAdapter.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView picture;
        private TextView brandText;
        private TextView backText;
        private TextView sizeText;
        private TextView typeText;
        private LinearLayout detailLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            picture = (ImageView) itemView.findViewById(R.id.ivSmall);
            brandText = (TextView) itemView.findViewById(R.id.tvBrand);
            backText = (TextView) itemView.findViewById(R.id.tvBack);
            sizeText = (TextView) itemView.findViewById(R.id.tvSize);
            detailLayout = (LinearLayout) itemView.findViewById(R.id.llSmallDetail);
            typeText = (TextView) itemView.findViewById(R.id.tvType);
        }
    }

}
