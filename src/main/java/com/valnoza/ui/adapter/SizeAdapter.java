/*
 * Lists sizes in a ListView, each row showing the size name and a selection marker. getView
 * inflates a row once and keeps its views in a SizeViewHolder as the tag. On each call it shows
 * the bean's isSelect flag in both the icon's selected state and the text color.
 */
package com.valnoza.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnoza.R;
import com.valnoza.ui.bean.SizeBean;

import java.util.List;

public class SizeAdapter extends BaseAdapter {

    private Context context;
    private List<SizeBean> sizes;

    public SizeAdapter(Context context, List<SizeBean> sizes) {
        this.context = context;
        this.sizes = sizes;
    }

    @Override
    public int getCount() {
        // A null list is treated as empty.
        return sizes == null ? 0 : sizes.size();
    }

    @Override
    public Object getItem(int position) {
        return sizes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        SizeViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_item_size, null);
            holder = new SizeViewHolder(this);
            holder.sizeName = (TextView) convertView.findViewById(R.id.name_text);
            holder.selectIcon = (ImageView) convertView.findViewById(R.id.select_icon);
            convertView.setTag(holder);
        } else {
            holder = (SizeViewHolder) convertView.getTag();
        }

        SizeBean size = sizes.get(position);
        holder.sizeName.setText(sizes.get(position).sizeName);
        // Selected rows get white text and the icon's selected state, and other rows get the main
        // text color. Both are set on every call because the row may be reused.
        holder.selectIcon.setSelected(size.isSelect);
        holder.sizeName.setTextColor(size.isSelect ? context.getResources().getColor(R.color.app_white) : context.getResources().getColor(R.color.app_text_main));

        return convertView;
    }

}
