/*
 * Lists returned box products in a ListView, one row per bean with brand, name, size, an accessory
 * marker and a thumbnail. getView builds each row's views once into a RevertProductViewHolder kept
 * as the view tag and rebinds the fields on every call. Size text comes from SkuBean.getSize, and
 * thumbnails load through Picasso. joinStrings is a standalone helper that comma-joins a string
 * list.
 */
package com.valnoza.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.valnoza.R;
import com.valnoza.ui.bean.BoxClothInfoBean;
import com.valnoza.ui.bean.SkuBean;
import com.valnoza.utils.CommonUtils;

import java.util.List;

public class RevertProductAdapter extends BaseAdapter {

    Context context;
    private List<BoxClothInfoBean> products;

    public RevertProductAdapter(Context context, List<BoxClothInfoBean> products) {
        this.context = context;
        this.products = products;
    }

    /**
     * Example: ["a", "b"] becomes "a,b"; a list the helper reports as having no items becomes the
     * empty string.
     */
    final String joinStrings(List<String> list) {
        String str = "";
        if (CommonUtils.hasItems(list)) {

            StringBuffer sb = new StringBuffer();
            for (String s : list) {
                sb.append(s);
                sb.append(",");
            }
            if (sb.length() == 0) {
                str = sb.toString();
            } else {
                // Drops the trailing comma appended after the last element.
                str = sb.substring(0, sb.length() - 1);
            }
        } else {
            str = "";
        }
        return str;
    }

    @Override
    public int getCount() {
        // A null list is treated as empty.
        return products == null ? 0 : products.size();
    }

    @Override
    public Object getItem(int position) {
        return products.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RevertProductViewHolder holder = null;
        if (convertView == null) {
            // The row is inflated without a parent; the holder fields are filled here once and
            // reused through the tag.
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_item_revert_product, null);
            holder = new RevertProductViewHolder(this);
            holder.thumb = (ImageView) convertView.findViewById(R.id.product_thumb);
            holder.productName = (TextView) convertView.findViewById(R.id.product_name);
            holder.brandName = (TextView) convertView.findViewById(R.id.brand_name);
            holder.sizeText = (TextView) convertView.findViewById(R.id.size_text);
            holder.accessoryIcon = (ImageView) convertView.findViewById(R.id.accessory_icon);
            convertView.setTag(holder);
        } else {
            holder = (RevertProductViewHolder) convertView.getTag();
        }

        final BoxClothInfoBean product = products.get(position);

        if (product != null) {
            holder.brandName.setText(product.brandName);
            holder.productName.setText(product.productName);
            holder.sizeText.setText(SkuBean.getSize(context, product.size));

            // The icon is shown only when the product has accessories, but its click listener is
            // attached either way.
            if (CommonUtils.hasItems(product.accessories)) {
                holder.accessoryIcon.setVisibility(View.VISIBLE);
            } else {
                holder.accessoryIcon.setVisibility(View.GONE);
            }

            holder.accessoryIcon.setOnClickListener(new RevertDoneProductAccessoryClickListener(this, product));

            // A null or empty thumbnail URL skips loading.
            if (!TextUtils.isEmpty(product.thumbPic)) {
                Picasso.with(context).load(product.thumbPic).placeholder(R.drawable.product_place_holder).error(R.drawable.product_place_holder).into(holder.thumb);
            } else {
                // Cancelling first keeps an earlier load started for this recycled ImageView from
                // replacing the placeholder.
                Picasso.with(context).cancelRequest(holder.thumb);
                holder.thumb.setImageResource(R.drawable.product_place_holder);
            }

        }

        return convertView;
    }

}
