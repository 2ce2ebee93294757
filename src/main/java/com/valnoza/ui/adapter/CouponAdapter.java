/*
 * Binds each CouponBean to a list_coupon_item row: a headline amount chosen by coupon style, type
 * and value type, a background image chosen by status and style, an optional description, a status
 * line, a validity date range and the title. Rows are recycled through a ViewHolder kept in the
 * view's tag. The usage-rule link on each row reports the coupon's template id to the
 * OnCouponClickListener set through setListener, and taps do nothing while no listener is set.
 */
package com.valnoza.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valnoza.R;
import com.valnoza.ui.bean.CouponBean;
import com.valnoza.utils.DateUtils;
import com.valnoza.utils.NumberUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

/**
 * 优惠券列表适配器
 */
public class CouponAdapter extends BaseAdapter {
    private Context context;
    private List<CouponBean> coupons;
    /**
     * May stay null. It is read at click time, so a listener set after rows are bound still
     * receives later taps.
     */
    OnCouponClickListener listener;

    public CouponAdapter(Context context, List<CouponBean> coupons) {
        this.context = context;
        this.coupons = coupons;
    }

    public void setListener(OnCouponClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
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
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.list_coupon_item, null);
            holder = new ViewHolder();
            holder.layout = (RelativeLayout) convertView.findViewById(R.id.rlCoupon);
            holder.numView = (TextView) convertView.findViewById(R.id.tvCouponNum);
            holder.nameView = (TextView) convertView.findViewById(R.id.tvCouponName);
            holder.tipView = (TextView) convertView.findViewById(R.id.tvCouponTip);
            holder.dateView = (TextView) convertView.findViewById(R.id.tvCouponDate);
            holder.stateView = (TextView) convertView.findViewById(R.id.tvCouponState);
            holder.usageView = (TextView) convertView.findViewById(R.id.tvUsage);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final CouponBean coupon = coupons.get(position);

        // Styles 1 and 2 take precedence over type and value type and show no amount; the branches
        // are checked in this order, so only the first match applies.
        if (coupon.couponStyle == 1 || coupon.couponStyle == 2) {
            holder.numView.setText("");
        } else if (coupon.type == 1) {
            // Type 1 shows a whole number: value "3.0" becomes "+3" followed by the piece string.
            DecimalFormat decimalFormat = new DecimalFormat("0");
            double x = NumberUtils.parseDouble(coupon.value);
            holder.numView.setText("+" + decimalFormat.format(x) +
                    context.getString(R.string.yies_coupon_piece));
        } else if (coupon.valueType == 1) {
            // 金额
            try {
                // intValue() drops the fraction, so "9.9" shows as ￥9. A null or non-numeric value
                // throws and is caught, and numView's text is cleared.
                int i = new Double(coupon.value).intValue();
                holder.numView.setText("￥" + i);
            } catch (Exception e) {
                e.printStackTrace();
                holder.numView.setText("");
            }
        } else if (coupon.valueType == 2) {
            // BigDecimal.valueOf goes through the double's shortest decimal string, so 0.7 becomes
            // exactly 7.0 and shows as "7.0" plus the discount string, where 0.7 * 10 in doubles
            // gives 7.000000000000001.
            double x = BigDecimal.valueOf(NumberUtils.parseDouble(coupon.value)).movePointRight(1).doubleValue();
            holder.numView.setText(x + context.getString(R.string.yies_coupon_discount));
        }

        // Status 3 gets the style- and type-specific backgrounds; every other status uses
        // coupon_unlock_n for style 1 and coupon2 otherwise.
        if (coupon.status == 3) {
            if(coupon.couponStyle == 1) {
                holder.layout.setBackgroundResource(R.mipmap.coupon_unlock_h);
            } else if (coupon.couponStyle == 2){
                holder.layout.setBackgroundResource(R.mipmap.coupon_v6);
            } else {
                if (coupon.type == 1) {
                    holder.layout.setBackgroundResource(R.mipmap.coupon1_3);
                } else if (NumberUtils.parseDouble(coupon.useLimit) > 0) {
                    holder.layout.setBackgroundResource(R.mipmap.coupon1_4);
                } else if (coupon.valueType == 1) {
                    // 金额优惠券
                    holder.layout.setBackgroundResource(R.mipmap.coupon1_1);
                } else {
                    // 折扣优惠券
                    holder.layout.setBackgroundResource(R.mipmap.coupon1_2);
                }

                // Runs after the choice above, so a positive limitType replaces whichever of the
                // four backgrounds was just set.
                if (NumberUtils.parseInt(coupon.limitType) > 0) {
                    holder.layout.setBackgroundResource(R.mipmap.type_coupon);
                }
            }
        } else {
            if(coupon.couponStyle == 1) {
                holder.layout.setBackgroundResource(R.mipmap.coupon_unlock_n);
            } else {
                holder.layout.setBackgroundResource(R.mipmap.coupon2);
            }
        }

        // Visibility is set in both branches because the row may be recycled from a coupon that
        // had the opposite state.
        if (TextUtils.isEmpty(coupon.desc)) {
            holder.tipView.setVisibility(View.GONE);
        } else {
            holder.tipView.setVisibility(View.VISIBLE);
            holder.tipView.setText(coupon.desc);
        }

        StringBuffer sb = new StringBuffer();
        // With a specialName the state line reads "specialName | status text"; without one it is
        // just the text from CouponBean.getStatus.
        if (!TextUtils.isEmpty(coupon.specialName)) {
            sb.append(coupon.specialName);
            sb.append(" | ");
        }
        sb.append(CouponBean.getStatus(coupon.status));

        holder.stateView.setText(sb.toString());

        // 使用规则
        if(coupon.isUseRule == 1) {
            holder.usageView.setVisibility(View.VISIBLE);
        } else {
            holder.usageView.setVisibility(View.GONE);
        }
        // A new listener is attached on every bind so the click captures this row's coupon rather
        // than the one the recycled view showed before; it is attached even while the link is
        // hidden.
        holder.usageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null){
                    listener.onCouponSelected(coupon.couponTemplateId);
                }
            }
        });

        // Start and expiry are parsed as longs and formatted by DateUtils, and dashes in each
        // formatted date become dots. If any step throws, the exception is printed and dateView is
        // not updated.
        try {
            sb = new StringBuffer();
            sb.append(context.getString(R.string.yies_coupon_youxiao));
            sb.append(" ");
            sb.append(DateUtils.formatDate(NumberUtils.parseLong(coupon.startDate)).replace("-", "."));
            sb.append("—");
            sb.append(DateUtils.formatDate(NumberUtils.parseLong(coupon.expDate)).replace("-", "."));
            holder.dateView.setText(sb.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        holder.nameView.setText(coupon.couponTitle);
        return convertView;
    }

    /**
     * Caches the row layout and its six TextViews for one inflated row.
     */
    class ViewHolder {
        RelativeLayout layout;
        TextView numView;
        TextView nameView;
        TextView tipView;
        TextView dateView;
        TextView stateView;
        TextView usageView;
    }

    /**
     * Receives the couponTemplateId of the coupon whose usage-rule link was tapped.
     */
    public interface OnCouponClickListener {
        void onCouponSelected(String couponTemplateId);
    }
}
