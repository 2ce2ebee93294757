/*
 * Shows InstantRecordBean repayment records as list_instantrecord_item rows with a title, the
 * repaid amount and the pay date. The title is one of two strings chosen by payType: 0 picks the
 * first string and any other parsed value picks the other. The amount is shown as a minus-yen
 * prefix followed by the repayment text, and the date as the ready-made payDateString.
 */
package com.valnoza.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valnoza.R;
import com.valnoza.ui.bean.InstantRecordBean;
import com.valnoza.utils.NumberUtils;

import java.util.List;

/**
 * 随时还记录列表适配器
 */
public class InstantRecordAdapter extends BaseAdapter {
    private Context context;
    /**
     * May be null; getCount then reports zero rows.
     */
    private List<InstantRecordBean> records;

    private LayoutInflater inflater;

    public InstantRecordAdapter(Context context, List<InstantRecordBean> records) {
        this.context = context;
        this.records = records;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return records == null ? 0 : records.size();
    }

    @Override
    public Object getItem(int position) {
        return records.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_instantrecord_item, null);
            holder = new ViewHolder();
            holder.titleView = (TextView) convertView.findViewById(R.id.tvTitle);
            holder.priceView = (TextView) convertView.findViewById(R.id.tvPrice);
            holder.dateView = (TextView) convertView.findViewById(R.id.tvDate);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        InstantRecordBean record = records.get(position);
        // payType is text parsed through NumberUtils.parseInt, so "0" picks
        // yies_instantrecord_first and "2" picks yies_instantrecord_nofirst.
        if (NumberUtils.parseInt(record.payType) == 0) {
            holder.titleView.setText(context.getString(R.string.yies_instantrecord_first));
        } else {
            holder.titleView.setText(context.getString(R.string.yies_instantrecord_nofirst));
        }
        holder.dateView.setText(record.payDateString);
        // The repayment text is not reformatted, so "150.00" shows as -￥150.00.
        holder.priceView.setText("-￥" + record.repayment);
        return convertView;
    }

    /**
     * Caches the title, price and date TextViews for one inflated row.
     */
    private class ViewHolder {
        private TextView titleView;
        private TextView priceView;
        private TextView dateView;
    }
}
