/*
 * Feeds a list of ClothesDiscountBean items to a list widget, one row per bean showing its name
 * and its value as a minus-yen price. getView inflates the shared ll_discount row layout only when
 * no recycled view is passed in, caches the two TextViews in a ViewHolder stored as the view's
 * tag, and on later calls only rebinds the text.
 */
package com.valnoza.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valnoza.R;
import com.valnoza.ui.bean.ClothesDiscountBean;

import java.util.List;

/**
 * 衣服优惠列表适配器
 */
public class ClothesDiscountAdapter extends BaseAdapter {

    /**
     * Kept alongside the inflater built from it in the constructor.
     */
    private Context context;
    private List<ClothesDiscountBean> discounts;

    private LayoutInflater inflater;

    public ClothesDiscountAdapter(Context context, List<ClothesDiscountBean> discounts) {
        this.context = context;
        this.discounts = discounts;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows.
        return discounts == null ? 0 : discounts.size();
    }

    @Override
    public Object getItem(int position) {
        return discounts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.ll_discount, null);
            holder = new ViewHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.tvDiscountName);
            holder.priceView = (TextView) convertView.findViewById(R.id.tvDiscountPrice);
            // Storing the holder in the tag is what lets the else branch recover the cached views
            // without another findViewById.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ClothesDiscountBean discountBean = discounts.get(position);
        holder.nameView.setText(discountBean.name);
        // The value is appended as given after the prefix, so a value of 20 shows as -¥20.
        holder.priceView.setText("-¥" + discountBean.value);
        return convertView;
    }

    /**
     * Caches the two row TextViews for one inflated row.
     */
    private class ViewHolder {
        TextView nameView;
        TextView priceView;
    }
}
