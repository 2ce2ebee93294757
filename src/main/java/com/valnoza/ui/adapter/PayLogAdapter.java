/*
 * Fills a list view with payment log rows showing date and time, payment name and the amount paid.
 * getView reuses rows through a PayLogViewHolder kept in the view's tag, then formats realPay with
 * or without two decimals.
 */
package com.valnoza.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valnoza.R;
import com.valnoza.ui.bean.PayLogBean;
import com.valnoza.utils.NumberParser;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 支付明细
 */
public class PayLogAdapter extends BaseAdapter {

    private Context context;
    private List<PayLogBean> payLogs;

    public PayLogAdapter(Context context, List<PayLogBean> payLogs) {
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
        PayLogViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_pay_log, null);
            holder = new PayLogViewHolder();
            holder.dateText = (TextView) convertView.findViewById(R.id.date_text);
            holder.nameText = (TextView) convertView.findViewById(R.id.pay_name_text);
            holder.amountText = (TextView) convertView.findViewById(R.id.amount_text);
            holder.dividerView = convertView.findViewById(R.id.divider_view);
            convertView.setTag(holder);
        } else {
            holder = (PayLogViewHolder) convertView.getTag();
        }

        PayLogBean info = payLogs.get(position);
        // Date and time are joined by one space.
        holder.dateText.setText(info.payDay + " " + info.payTime);
        holder.nameText.setText(info.payName);

        DecimalFormat decimalFormat = new DecimalFormat("0");
        DecimalFormat priceFormat = new DecimalFormat("0.00");//构造方法的字符格式这里如果小数不足2位,会以0补足.

        // A whole amount shows no decimals, any other shows two: realPay "25" parses to 25.0 and
        // 25, which match, giving ￥25; "25.5" parses to 25.5, which no int equals, giving ￥25.50.
        if (NumberParser.parseDouble(info.realPay) == NumberParser.parseInt(info.realPay)) {
            holder.amountText.setText("￥" + decimalFormat.format(NumberParser.parseDouble(info.realPay)));
        } else {
            holder.amountText.setText("￥" + priceFormat.format(NumberParser.parseDouble(info.realPay)));
        }
        // The last row, position getCount() - 1, hides its divider; every other row shows it
        // again, since a recycled view may have hidden it.
        holder.dividerView.setVisibility(position == (getCount() - 1) ? View.GONE : View.VISIBLE);

        return convertView;
    }
}
