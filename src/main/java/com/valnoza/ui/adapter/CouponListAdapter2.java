/*
 * Supplies CouponBean rows to an AdapterView list by inflating coupon_avaliable_item2 and filling
 * in each coupon's value, background artwork, description, status line, validity dates, title and
 * check mark. Each inflated row's child views are looked up once and cached in a CouponViewHolder2
 * stored as the row's tag, so recycled rows skip the lookups. Taps on a row's rule text go to the
 * CouponSelectListener, which is read at tap time, so it can be set before or after the list is
 * shown. The adapter only reads isSelect and never changes it.
 */
package com.valnoza.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valnoza.R;
import com.valnoza.ui.bean.CouponBean;
import com.valnoza.utils.DateUtils;
import com.valnoza.utils.NumberParser;

import java.math.BigDecimal;
import java.util.List;

public class CouponListAdapter2 extends BaseAdapter {

    private Context context;
    private List<CouponBean> coupons;
    /**
     * Package-private and may stay null; every use checks for null first.
     */
    CouponSelectListener listener;

    public CouponListAdapter2(Context context, List<CouponBean> coupons) {
        this.context = context;
        this.coupons = coupons;
    }


    public void setOnCouponSelectListener(CouponSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows instead of failing.
        return coupons == null ? 0 : coupons.size();
    }

    @Override
    public Object getItem(int position) {
        return coupons.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CouponViewHolder2 holder;

        // Inflate and look up views only when there is no view to recycle; a recycled view brings
        // its holder back through the tag.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.coupon_avaliable_item2, null);
            holder = new CouponViewHolder2();
            holder.background = (RelativeLayout) convertView.findViewById(R.id.background);
            holder.valueText = (TextView) convertView.findViewById(R.id.tv_number);
            holder.titleText = (TextView) convertView.findViewById(2131757037);
            holder.descText = (TextView) convertView.findViewById(R.id.tv_rule);
            holder.dateText = (TextView) convertView.findViewById(R.id.tv_date);
            holder.statusText = (TextView) convertView.findViewById(R.id.tv_status);
            holder.checkImage = (ImageView) convertView.findViewById(R.id.iv_check);
            holder.ruleText = (TextView) convertView.findViewById(R.id.tv_check);
            convertView.setTag(holder);
        } else {
            holder = (CouponViewHolder2) convertView.getTag();
        }

        final CouponBean item = coupons.get(position);

        // Coupon styles 1 and 2 show no value text. The text is cleared explicitly because a
        // recycled row may still hold another coupon's amount.
        if (item.couponStyle == 1 || item.couponStyle == 2) {
            holder.valueText.setText("");
        } else {
            // valueType 1 shows an amount truncated to an integer, so "20.9" shows ￥20. A parse
            // failure clears the text.
            if (item.valueType == 1) {
                try {
                    int i = new Double(item.value).intValue();
                    holder.valueText.setText("￥" + i);
                } catch (Exception e) {
                    e.printStackTrace();
                    holder.valueText.setText("");
                }
            } else if (item.valueType == 2) {
                // valueType 2 moves the decimal point one place right and appends the R.string.zhe
                // text, so "0.85" shows 8.5 and "0.8" shows 8.0, because doubleValue keeps one
                // decimal.
                holder.valueText.setText(BigDecimal.valueOf(NumberParser.parseDouble(item.value)).movePointRight(1).doubleValue() + context.getString(R.string.zhe));
            }
        }

        // Status 3 picks from the coupon_avaliable_* artwork without "disable" in its name. Any
        // other status uses the product disable artwork for style 1 and the ordinary disable
        // artwork for every other style.
        if (item.status == 3) {
            if (item.couponStyle == 1) {
                holder.background.setBackgroundResource(R.mipmap.coupon_avaliable_product_type);
            } else if (item.couponStyle == 2) {
                holder.background.setBackgroundResource(R.mipmap.coupon_avaliable_pay_type);
            } else {
                if (NumberParser.parseDouble(item.useLimit) > 0) {
                    holder.background.setBackgroundResource(R.mipmap.coupon_avaliable_ordinary_type);
                } else {
                    if (item.valueType == 1) {
                        holder.background.setBackgroundResource(R.mipmap.coupon_avaliable_money_type);
                    } else {
                        holder.background.setBackgroundResource(R.mipmap.coupon_avaliable_percent_type);
                    }
                }

                // This runs after the earlier choice and overrides it. With useLimit "100" and
                // limitType "1", the ordinary background is set first and then replaced by the
                // limit one.
                if (NumberParser.parseInt(item.limitType) > 0) {
                    holder.background.setBackgroundResource(R.mipmap.coupon_avaliable_limit_type);
                }
            }

        } else {
            if (item.couponStyle == 1) {
                holder.background.setBackgroundResource(R.mipmap.coupon_avaliable_product_disable_type);
            } else {
                holder.background.setBackgroundResource(R.mipmap.coupon_avaliable_ordinary_disable_type);
            }
        }

        if (TextUtils.isEmpty(item.desc)) {
            holder.descText.setVisibility(View.GONE);
        } else {
            holder.descText.setVisibility(View.VISIBLE);
            holder.descText.setText(item.desc);
        }

        // Builds "specialName | status" or just the status text when specialName is empty.
        StringBuffer sb = new StringBuffer();
        if (!TextUtils.isEmpty(item.specialName)) {
            sb.append(item.specialName);
            sb.append(" | ");
        }
        sb.append(CouponBean.getStatus(item.status));
        holder.statusText.setText(sb.toString());

        holder.ruleText.setVisibility(item.isUseRule == 1 ? View.VISIBLE : View.GONE);
        // A new listener is attached on every bind so that it captures this row's item. A recycled
        // view therefore reports the coupon it currently shows.
        holder.ruleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onCouponRuleClick(item);
            }
        });

        // If parsing or formatting throws, the exception is only printed and dateText keeps the
        // text it already had. Dashes in the formatted dates become dots.
        try {
            String dStr = context.getString(R.string.valid_date) + " " + DateUtils.formatDate(NumberParser.parseLong(item.startDate)).replace("-", ".")
                    + "—" + DateUtils.formatDate(NumberParser.parseLong(item.expDate)).replace("-", ".");

            holder.dateText.setText(dStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        holder.titleText.setText(item.couponTitle);
        holder.checkImage.setVisibility(View.VISIBLE);
        holder.checkImage.setSelected(item.isSelect);

        return convertView;
    }

}
