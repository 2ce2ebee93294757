/*
 * Fills each product row of a past order with the product's name, brand, size, whole-yuan price
 * and a rounded thumbnail. Tapping a row opens that product's detail page. The list is used as
 * given, with no null check.
 */
package com.valnoza.ui.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.MultiTransformation;
import com.valnoza.R;
import com.valnoza.core.YiApplication;
import com.valnoza.ui.bean.OrderDetailBean;
import com.valnoza.utils.ActivityNavigator;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.GlideImageLoader;
import com.valnoza.utils.NumberUtils;

import java.text.DecimalFormat;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class SuitHistoryProductItemAdapter extends RecyclerView.Adapter<SuitHistoryProductItemAdapter.ProductItemViewHolder> {

    private List<OrderDetailBean> items;
    /**
     * The pattern "0" prints no decimal places; together with the floor in onBindViewHolder, the
     * price is always cut down, never rounded up.
     */
    private DecimalFormat priceFormat = new DecimalFormat("0");

    public SuitHistoryProductItemAdapter(List<OrderDetailBean> items) {
        this.items = items;
    }

    @NonNull
    @Override
    public ProductItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ProductItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_suit_history_product_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ProductItemViewHolder holder, int position) {
        final OrderDetailBean detail = items.get(position);
        holder.nameView.setText(detail.productName);
        // The brand view collapses when the brand is null or empty, so the row leaves no blank
        // gap.
        holder.brandView.setVisibility(TextUtils.isEmpty(detail.brandName) ? View.GONE : View.VISIBLE);
        holder.brandView.setText(detail.brandName);
        // A size of "F" in either case is shown as the Chinese label for one-size; any other size
        // is shown as given.
        holder.sizeView.setText(detail.skuName.toUpperCase().equals("F") ? "均码" : detail.skuName);
        // salePrice is parsed, floored, then formatted with no decimals: "129.99" becomes 129.0
        // and is shown as "¥129".
        holder.priceView.setText("¥" + priceFormat.format(Math.floor(NumberUtils.parseDouble(detail.salePrice))));
        // The image is center-cropped first and then given 4dp rounded corners with no margin, so
        // the corners are cut from the already-cropped square.
        GlideImageLoader.loadDefaultImageWithTransform(holder.productImage.getContext(), detail.thumbPic, new MultiTransformation(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new RoundedCornersTransformation(CommonUtils.dpToPx(YiApplication.getInstance(), 4f), 0)), holder.productImage);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the product id is passed; the two other arguments are empty strings.
                ActivityNavigator.openProductDetail(holder.itemView.getContext(), detail.productId, "","");
            }
        });
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    class ProductItemViewHolder extends RecyclerView.ViewHolder {
        ImageView productImage;
        TextView nameView;
        TextView brandView;
        TextView sizeView;
        TextView priceView;
        View bottomLine;

        public ProductItemViewHolder(View itemView) {
            super(itemView);
            bottomLine = itemView.findViewById(R.id.viewBottomLine);
            productImage = itemView.findViewById(R.id.ivProduct);
            nameView = itemView.findViewById(R.id.tvProductName);
            brandView = itemView.findViewById(R.id.tvBrandName);
            sizeView = itemView.findViewById(R.id.tvSize);
            priceView = itemView.findViewById(R.id.tvSalePrice);
        }
    }
}
