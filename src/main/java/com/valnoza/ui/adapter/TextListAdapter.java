/*
 * BaseAdapter that lists name and value text pairs from TextListBean records, drawing highlighted
 * values in a red fill color and other values in dark text. getView inflates a row only when no
 * recycled view is passed in and keeps the two TextViews in a TextListViewHolder stored as the
 * tag. Both texts and the value color are then rebound on every call.
 */
package com.valnoza.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valnoza.R;
import com.valnoza.ui.bean.GenerateMultiOrderResultBean.TextListBean;
import com.valnoza.utils.ResourceUtils;

import java.util.List;

public class TextListAdapter extends BaseAdapter {

    private List<TextListBean> texts;
    private LayoutInflater inflater;

    public TextListAdapter(Context context, List<TextListBean> texts) {
        this.texts = texts;
        // The inflater is taken once from the context, and the adapter keeps no reference to the
        // context itself.
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return texts != null ? texts.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return texts.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextListViewHolder viewHolder;
        if (convertView == null) {
            // A null root means the row root's layout attributes are not applied against the list.
            convertView = inflater.inflate(R.layout.item_text, null);
            viewHolder = new TextListViewHolder(this);
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.text_name);
            viewHolder.valueView = (TextView) convertView.findViewById(R.id.text_value);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (TextListViewHolder) convertView.getTag();
        }
        TextListBean bean = texts.get(position);
        viewHolder.nameView.setText(bean.name);
        viewHolder.valueView.setText(bean.value);
        // The color is set on every bind, not only for highlighted rows, so a recycled row that
        // was red returns to dark text.
        viewHolder.valueView.setTextColor(ResourceUtils.getColor(bean.highlight ? R.color.fill_red : R.color.text_black_33));
        return convertView;
    }
}
