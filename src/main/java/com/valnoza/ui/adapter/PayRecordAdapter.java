/*
 * Lists payment records, each showing date and time, a payment name and the amount paid. Amounts
 * that are whole numbers show with no decimals, and others show with two. The divider under the
 * last row is hidden.
 */
package com.valnoza.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valnoza.R;
import com.valnoza.ui.bean.PayLogBean;
import com.valnoza.utils.NumberUtils;

import java.text.DecimalFormat;
import java.util.List;

public class PayRecordAdapter extends BaseAdapter {
    private Context context;
    private List<PayLogBean> payLogs;

    public PayRecordAdapter(Context context, List<PayLogBean> payLogs) {
        this.context = context;
        this.payLogs = payLogs;
    }

    @Override
    public int getCount() {
        return payLogs == null ? 0 : payLogs.size();
    }

    @Override
    public Object getItem(int position) {
        return payLogs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PayRecordViewHolder viewHolder;

        if (convertView == null) {
            convertView = View.inflate(context, R.layout.list_pay_record_item, null);
            viewHolder = new PayRecordViewHolder();
            viewHolder.dateText = convertView.findViewById(R.id.tvDate);
            viewHolder.nameText = convertView.findViewById(R.id.tvName);
            viewHolder.priceText = convertView.findViewById(R.id.tvPrice);
            viewHolder.divider = convertView.findViewById(R.id.viewXian);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (PayRecordViewHolder) convertView.getTag();
        }

        PayLogBean payLogBean = payLogs.get(position);
        // Day and time are joined with a space, in that order.
        viewHolder.dateText.setText(payLogBean.payDay + " " + payLogBean.payTime);
        viewHolder.nameText.setText(payLogBean.payName);

        // A new pair of formats is made on every bind: "0" for whole amounts, "0.00" for the rest.
        DecimalFormat decimalFormat = new DecimalFormat("0");
        DecimalFormat decimalFormat1 = new DecimalFormat("0.00");
        // The whole-number form is chosen when the double and int readings of realPay are equal;
        // "30" gives ￥30. Otherwise the two-decimal form is used, so 12.5 gives ￥12.50.
        if (NumberUtils.toDouble(payLogBean.realPay) == NumberUtils.toInt(payLogBean.realPay)) {
            viewHolder.priceText.setText("￥" + decimalFormat.format(NumberUtils.toDouble(payLogBean.realPay)));
        } else {
            viewHolder.priceText.setText("￥" + decimalFormat1.format(NumberUtils.toDouble(payLogBean.realPay)));
        }

        // Compared with getCount, so the last row is found from the current list size.
        viewHolder.divider.setVisibility(position == getCount() - 1 ? View.GONE : View.VISIBLE);

        return convertView;

    }

    static class PayRecordViewHolder {
        TextView dateText;
        TextView nameText;
        TextView priceText;
        View divider;
    }

}
