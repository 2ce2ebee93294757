/*
 * Lists PromotionBean reductions in list_new_payreduction_item rows showing each reduction's name
 * and amount text, reusing rows through a ViewHolder kept in the view's tag.
 */
package com.valnoza.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valnoza.R;
import com.valnoza.ui.bean.PromotionBean;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 立减项目列表适配器
 */
public class PromotionAdapter extends BaseAdapter {

    private Context context;
    /**
     * May be null; getCount then reports zero rows.
     */
    private List<PromotionBean> promotions;
    private DecimalFormat formatter;

    public PromotionAdapter(Context context, List<PromotionBean> promotions) {
        this.context = context;
        this.promotions = promotions;
        this.formatter = new DecimalFormat("0");
    }

    @Override
    public int getCount() {
        return promotions == null ? 0 : promotions.size();
    }

    @Override
    public Object getItem(int position) {
        return promotions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // View.inflate with a null root inflates a fresh row only when the list passes no
            // recycled view.
            convertView = View.inflate(context, R.layout.list_new_payreduction_item, null);
            holder = new ViewHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.tvReductionName);
            holder.amountView = (TextView) convertView.findViewById(R.id.tvReductionPrice);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        PromotionBean promotion = promotions.get(position);
        holder.nameView.setText(promotion.reductionName);
        // The amount is shown exactly as reductionAmountShow holds it; no number formatting
        // happens here.
        holder.amountView.setText(promotion.reductionAmountShow);
        return convertView;
    }

    /**
     * Caches the name and amount TextViews for one inflated row.
     */
    class ViewHolder {
        private TextView nameView;
        private TextView amountView;
    }
}
