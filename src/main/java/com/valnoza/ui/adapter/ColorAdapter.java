/*
 * Fills an AdapterView with color choices, each row showing a round swatch and the color name.
 * Swatches with an image path are loaded by Picasso, with the default color shape used as
 * placeholder and on error. Rows without a path show that shape directly. Recycled rows keep their
 * views in a ColorViewHolder stored in the view tag. The name view's selected state mirrors the
 * bean's isSelected flag.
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

public class ColorAdapter extends BaseAdapter {

    private Context context;
    private List<ColorBean> colors;

    public ColorAdapter(Context context, List<ColorBean> colors) {
        this.context = context;
        this.colors = colors;
    }

    @Override
    public int getCount() {
        // A null list shows nothing; getItem and getView assume a non-null list.
        return colors == null ? 0 : colors.size();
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
        ColorViewHolder viewHolder;
        if (convertView == null) {
            // Inflated with no root, so the XML layout params of the item's root are dropped.
            convertView = View.inflate(context, R.layout.item_color, null);
            viewHolder = new ColorViewHolder();
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.tv_color);
            viewHolder.swatch = (CircleImageView) convertView.findViewById(R.id.iv_swatch);
            viewHolder.container = (LinearLayout) convertView.findViewById(R.id.container);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ColorViewHolder) convertView.getTag();
        }
        ColorBean bean = colors.get(position);
        if (!TextUtils.isEmpty(bean.imagePath))
            Picasso.with(context).load(bean.imagePath).placeholder(R.drawable.color_default_shape).error(R.drawable.color_default_shape).into(viewHolder.swatch);
        else {
            // A recycled swatch may still be the target of a load for an earlier color; cancelling
            // keeps that load from replacing the default shape later.
            Picasso.with(context).cancelRequest(viewHolder.swatch);
            viewHolder.swatch.setImageResource(R.drawable.color_default_shape);
        }
        viewHolder.nameView.setText(bean.colorName);
        // Selection is shown only through the name view's selected state, not the container's.
        viewHolder.nameView.setSelected(bean.isSelected);
        return convertView;
    }
}
