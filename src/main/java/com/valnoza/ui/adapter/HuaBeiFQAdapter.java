/*
 * Lists HuabeiBean instalment options in list_hua_bei_fq_item rows, each showing a small title and
 * a title, with the title and check image put in selected state from the bean's selected flag.
 * Tapping a row passes its position to the OnItemSelectListener registered through setListener.
 * The adapter never changes selected flags itself, so the listener's owner must update the beans
 * and refresh the list for the check mark to move.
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

/**
 * 花呗分期適配器
 */
public class HuaBeiFQAdapter extends BaseAdapter {

    private Context context;
    private List<HuabeiBean> items;
    /**
     * May be null; taps are ignored until setListener is called.
     */
    OnItemSelectListener listener;

    public HuaBeiFQAdapter(Context context, List<HuabeiBean> items) {
        this.context = context;
        this.items = items;
    }

    public void setListener(OnItemSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * position is final so the click listener created below can capture it.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.list_hua_bei_fq_item, null);
            holder = new ViewHolder();
            holder.minTitleView = (TextView) convertView.findViewById(R.id.tvMinTitle);
            holder.titleView = (TextView) convertView.findViewById(R.id.tvTitle);
            holder.checkView = (ImageView) convertView.findViewById(R.id.ivCheck);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A fresh listener per bind captures this call's position and replaces the one left from
        // the view's previous row.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener != null)
                listener.onItemSelected(position);
            }
        });
        HuabeiBean huabeiBean = items.get(position);
        // Selected state is written from the flag every time, true or false, so recycled rows do
        // not keep another item's selection.
        holder.titleView.setSelected(huabeiBean.selected);
        holder.minTitleView.setText(huabeiBean.minTitle);
        holder.titleView.setText(huabeiBean.title);
        holder.checkView.setSelected(huabeiBean.selected);
        return convertView;
    }

    private class ViewHolder {
        private TextView minTitleView;
        private TextView titleView;
        private ImageView checkView;
    }

    /**
     * 分期项选择监听器
     */
    public interface OnItemSelectListener {
        /**
         * Receives the adapter position of the tapped row.
         */
        void onItemSelected(int position);
    }
}
