/*
 * Shows the coupons a user can pick from, each drawn as a card. Every row shows an amount or
 * discount, a background chosen from the coupon's style, status and limits, the description, a
 * status line, the validity dates and a check mark taken from isSelect. A "usage" link passes the
 * coupon's template id to the listener set with setListener. Selection itself is not changed here;
 * the caller updates isSelect on the beans and refreshes the list.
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
import com.valnoza.utils.NumberUtils;

import java.math.BigDecimal;
import java.util.List;

/**
 * <p>
 *     选择优惠券列表的适配器
 * </p>
 */
public class CouponListAdapter extends BaseAdapter {
    private Context context;
    private List<CouponBean> coupons;
    /**
     * Can be null. It is read when the usage link is clicked, not when the row is bound, so
     * setting it after the list is shown still works.
     */
    CouponAdapter.OnCouponClickListener listener;

    public CouponListAdapter(Context context, List<CouponBean> coupons){
        this.context = context;
        this.coupons = coupons;
    }

    public void setListener(CouponAdapter.OnCouponClickListener listener){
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
        CouponViewHolder viewHolder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.list_coupon_item, null);
            viewHolder = new CouponViewHolder();
            viewHolder.couponLayout = convertView.findViewById(R.id.rlCoupon);
            viewHolder.numText = convertView.findViewById(R.id.tvCouponNum);
            viewHolder.nameText = convertView.findViewById(R.id.tvCouponName);
            viewHolder.tipText = convertView.findViewById(R.id.tvCouponTip);
            viewHolder.dateText = convertView.findViewById(R.id.tvCouponDate);
            viewHolder.stateText = convertView.findViewById(R.id.tvCouponState);
            viewHolder.selectIcon = convertView.findViewById(R.id.ivSelect);
            viewHolder.usageText = convertView.findViewById(R.id.tvUsage);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (CouponViewHolder) convertView.getTag();
        }

        final CouponBean couponBean = coupons.get(position);
        // Styles 1 and 2 show no amount. For any other style, a valueType other than 1 or 2 leaves
        // the amount text as the reused row had it.
        if (couponBean.couponStyle == 1 || couponBean.couponStyle == 2) {
            viewHolder.numText.setText("");
        } else {
            //设置金额
            if (couponBean.valueType == 1) {
                try {
                    // The amount is parsed as a double and truncated, so "20.9" shows as ￥20. If
                    // parsing fails, the amount text is cleared.
                    int num = new Double(couponBean.value).intValue();
                    viewHolder.numText.setText("￥" + num);
                } catch (Exception e) {
                    e.printStackTrace();
                    viewHolder.numText.setText("");
                }
            } else if (couponBean.valueType == 2) {
                // A discount given as a fraction is shifted one decimal place, so "0.85" becomes
                // 8.5, and the discount label string is added after it.
                viewHolder.numText.setText(BigDecimal.valueOf(NumberUtils.toDouble(couponBean.value)).movePointRight(1).doubleValue() + context.getString(R.string.yies_coupon_discount));
            }
        }


        //设置优惠券颜色
        if(couponBean.status == 3){
            if(couponBean.couponStyle == 1){
                viewHolder.couponLayout.setBackgroundResource(R.mipmap.coupon_unlock_h);
            } else if (couponBean.couponStyle == 2) {
                viewHolder.couponLayout.setBackgroundResource(R.mipmap.coupon_v6);
            }else{
                // The checks run in order. A positive use limit wins over the value type, and a
                // positive limitType then replaces whichever background was chosen.
                if(NumberUtils.toDouble(couponBean.useLimit) > 0){
                    viewHolder.couponLayout.setBackgroundResource(R.mipmap.coupon1_4);
                }else if(couponBean.valueType == 1){
                    viewHolder.couponLayout.setBackgroundResource(R.mipmap.coupon1_1);
                }else {
                    viewHolder.couponLayout.setBackgroundResource(R.mipmap.coupon1_2);
                }
                if(NumberUtils.toInt(couponBean.limitType) > 0){
                    viewHolder.couponLayout.setBackgroundResource(R.mipmap.type_coupon);
                }
            }
        }else{
            if(couponBean.couponStyle == 1){
                viewHolder.couponLayout.setBackgroundResource(R.mipmap.coupon_unlock_n);
            }else{
                viewHolder.couponLayout.setBackgroundResource(R.mipmap.coupon2);
            }
        }

        // The description line is hidden when empty, so a reused row does not keep an old
        // description.
        if (TextUtils.isEmpty(couponBean.desc)) {
            viewHolder.tipText.setVisibility(View.GONE);
        } else {
            viewHolder.tipText.setVisibility(View.VISIBLE);
            viewHolder.tipText.setText(couponBean.desc);
        }

        //设置优惠券状态
        StringBuffer statusStr = new StringBuffer();
        if (!TextUtils.isEmpty(couponBean.specialName)) {
            statusStr.append(couponBean.specialName);
            statusStr.append(" | ");
        }
        statusStr.append(CouponBean.getStatus(couponBean.status));
        viewHolder.stateText.setText(statusStr.toString());

        viewHolder.usageText.setVisibility(couponBean.isUseRule == 1 ? View.VISIBLE : View.GONE);
        // A new listener is set on each bind. The final couponBean captured here makes the click
        // report this row's coupon, not the coupon previously shown in a reused row.
        viewHolder.usageText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCouponSelected(couponBean.couponTemplateId);
                }
            }
        });



        //设置优惠券有效期
        try {
            // Start and end are turned to longs and formatted by DateUtils, with any "-" in the
            // result swapped for ".". If this throws, the date text stays as the reused row had
            // it.
            String date = context.getString(R.string.yies_coupon_youxiao) + " "
                    + DateUtils.formatDate(NumberUtils.toLong(couponBean.startDate)).replace("-", ".")
                    + "—"
                    + DateUtils.formatDate(NumberUtils.toLong(couponBean.expDate)).replace("-", ".");
            viewHolder.dateText.setText(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        viewHolder.nameText.setText(couponBean.couponTitle);

        // The check mark is always shown; only its selected state changes with isSelect.
        viewHolder.selectIcon.setVisibility(View.VISIBLE);
        viewHolder.selectIcon.setSelected(couponBean.isSelect);

        return convertView;
    }

    class CouponViewHolder {
        RelativeLayout couponLayout;
        TextView numText;
        TextView nameText;
        TextView tipText;
        TextView dateText;
        TextView stateText;
        TextView usageText;
        ImageView selectIcon;
    }
}
