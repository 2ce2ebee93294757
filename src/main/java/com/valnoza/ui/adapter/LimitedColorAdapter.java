/*
 * Shows at most twelve color choices, each a Picasso-loaded swatch plus the color name, whose
 * selected state follows the bean. Rows are recycled through a LimitedColorViewHolder stored in
 * the view tag. Unlike ColorAdapter, swatches load without placeholder or error images, and rows
 * without an image path show an empty swatch.
 */
package com.valnoza.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.valnoza.R;
import com.valnoza.ui.bean.ColorBean;
import com.valnoza.widget.CircleImageView;

import java.util.List;

public class LimitedColorAdapter extends BaseAdapter {

    private Context context;
    private List<ColorBean> colors;

    public LimitedColorAdapter(Context context, List<ColorBean> colors) {
        this.context = context;
        this.colors = colors;
    }

    @Override
    public int getCount() {
        // Caps the count at twelve: 20 colors give 12, 5 give 5, null gives 0. So getView never
        // sees positions past 11, even when the list is longer.
        return colors == null ? 0 : colors.size() < 12 ? colors.size() : 12;
    }

    @Override
    public Object getItem(int position) {
        return colors.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LimitedColorViewHolder viewHolder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_limitedcolor, null);
            viewHolder = new LimitedColorViewHolder();
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.tv_color);
            viewHolder.swatch = (CircleImageView) convertView.findViewById(R.id.iv_swatch);
            viewHolder.container = (LinearLayout) convertView.findViewById(R.id.container);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (LimitedColorViewHolder) convertView.getTag();
        }
        ColorBean bean = colors.get(position);
        // No placeholder or error drawable is set, so what the swatch shows during or after a
        // failed load is left to Picasso.
        if (!TextUtils.isEmpty(bean.imagePath))
            Picasso.with(context).load(bean.imagePath).into(viewHolder.swatch);
        else {
            // Cancelling any pending load for a recycled swatch, then clearing it, keeps an
            // earlier color's image from showing on this row.
            Picasso.with(context).cancelRequest(viewHolder.swatch);
            viewHolder.swatch.setImageDrawable(null);
        }
        viewHolder.nameView.setText(bean.colorName);
        viewHolder.nameView.setSelected(bean.isSelected);
        return convertView;
    }
}
