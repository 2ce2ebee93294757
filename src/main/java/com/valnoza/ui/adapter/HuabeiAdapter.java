/*
 * BaseAdapter that shows selectable items, each with a small title, a title and an image, from
 * HuabeiBean records, and reports taps by position. getView reuses a recycled row when one is
 * passed in, caches the row's views in a HuabeiViewHolder stored as the row's tag, and then
 * rebinds the texts and the selection state. This adapter only displays selection: the caller must
 * update the beans' selected flags and refresh the adapter to move the highlight.
 */
package com.valnoza.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnoza.R;
import com.valnoza.ui.bean.HuabeiBean;

import java.util.List;

public class HuabeiAdapter extends BaseAdapter {

    private Context context;
    private List<HuabeiBean> beans;
    /**
     * Optional; while it is null, taps do nothing.
     */
    HuabeiSelectListener selectListener;

    public HuabeiAdapter(Context context, List<HuabeiBean> beans) {
        this.context = context;
        this.beans = beans;
    }

    /**
     * The listener can be set or replaced at any time. Each click reads this field when it fires,
     * so rows bound earlier also report to the new listener.
     */
    public void setSelectListener(HuabeiSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    @Override
    public int getCount() {
        return beans != null ? beans.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return beans.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay stable when the data changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        HuabeiViewHolder holder;
        // Only a fresh row needs inflation and view lookups; a recycled row already carries its
        // holder in its tag.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.widget_match_item, null);
            holder = new HuabeiViewHolder(this);
            holder.minTitleView = (TextView) convertView.findViewById(R.id.tv_match_min_title);
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_match_title);
            holder.imageView = (ImageView) convertView.findViewById(R.id.iv_match);
            convertView.setTag(holder);
        } else {
            holder = (HuabeiViewHolder) convertView.getTag();
        }
        // A new click listener is attached on every bind, so a recycled row reports its current
        // position rather than the one it was first built for.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the position is reported (as HuaBeiFQAdapter's row listener does).
                if (selectListener != null) {
                    selectListener.onSelected(position);
                }
            }
        });
        HuabeiBean bean = beans.get(position);
        // The same selected flag is set on the title and the image so that they show the highlight
        // together.
        holder.titleView.setSelected(bean.selected);
        holder.minTitleView.setText(bean.minTitle);
        holder.titleView.setText(bean.title);
        holder.imageView.setSelected(bean.selected);
        return convertView;
    }
}
