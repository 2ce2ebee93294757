/*
 * Lists the TextListBean entries of an order result as name/value rows in the ll_discount layout,
 * caching a ViewHolder in each row's tag for reuse. Values are shown as given, and a row's value
 * is coloured main_primary when highlight is set and text_deep otherwise.
 */
package com.valnoza.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valnoza.R;
import com.valnoza.ui.bean.GenerateMultiOrderResultBean;
import com.valnoza.utils.ResourceUtils;

import java.util.List;

/**
 * 优惠列表
 */
public class DiscountAdapter extends BaseAdapter {
    /**
     * May be null; getCount then reports zero rows.
     */
    private List<GenerateMultiOrderResultBean.TextListBean> textList;

    private LayoutInflater inflater;

    /**
     * The context is used only to obtain the inflater and is not kept.
     */
    public DiscountAdapter(Context context, List<GenerateMultiOrderResultBean.TextListBean> textList) {
        this.textList = textList;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return textList == null ? 0 : textList.size();
    }

    @Override
    public Object getItem(int position) {
        return textList.get(position);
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
            holder.valueView = (TextView) convertView.findViewById(R.id.tvDiscountPrice);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        GenerateMultiOrderResultBean.TextListBean textListBean = textList.get(position);
        holder.nameView.setText(textListBean.name);
        holder.valueView.setText(textListBean.value);
        // The colour is set in both cases because a recycled row may still carry the highlight
        // colour from its previous item.
        holder.valueView.setTextColor(textListBean.highlight ?
                ResourceUtils.getColor(R.color.main_primary) :
                ResourceUtils.getColor(R.color.text_deep));
        return convertView;
    }

    /**
     * Caches the name and value TextViews for one inflated row.
     */
    private class ViewHolder {
        TextView nameView;
        TextView valueView;
    }
}
