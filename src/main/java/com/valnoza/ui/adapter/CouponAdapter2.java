/*
 * Binds a list of coupon beans to rows for choosing a coupon, using a display mode fixed at
 * construction. getView picks the amount text and the background from couponStyle, mode,
 * valueType, status, useLimit and limitType. It then fills the note, the status line, the usage
 * link, the validity dates, the title and the select icon. The coupon passed to setSelectedCoupon
 * is matched by couponId as each row binds, so it should be set before the list refreshes. Taps on
 * the usage link go to the optional listener with the coupon's template id.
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
import java.text.DecimalFormat;
import java.util.List;

/**
 * 选择优惠券列表的适配器
 */
public class CouponAdapter2 extends BaseAdapter {

    private Context context;
    private List<CouponBean> coupons;
    /**
     * Optional; while null, taps on the usage text do nothing.
     */
    private CouponAdapter.OnCouponClickListener listener;
    /**
     * Read only in getView, where its couponId marks the matching row; while null, no row is
     * marked from here.
     */
    private CouponBean selectedCoupon;
    /**
     * Value 1 hides the select icon, shows the amount as a "+" count and uses a fixed background;
     * any other value uses the normal coupon display.
     */
    private int mode;

    /**
     * The list is stored as given, so later changes to it show after notifyDataSetChanged; a null
     * list gives a count of zero.
     */
    public CouponAdapter2(Context context, List<CouponBean> datas, int mode) {
        this.context = context;
        this.coupons = datas;
        this.mode = mode;
    }

    public void setOnCouponClickListener(CouponAdapter.OnCouponClickListener listener) {
        this.listener = listener;
    }

    /**
     * Takes effect only as rows bind again, so call notifyDataSetChanged after it to redraw
     * visible rows.
     */
    public void setSelectedCoupon(CouponBean selectedCoupon) {
        this.selectedCoupon = selectedCoupon;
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
        CouponViewHolder viewHolder = null;
        // A new row is inflated and its child views looked up once, with the holder kept as the
        // tag; recycled rows reuse it from convertView.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.list_coupon_item, null);
            viewHolder = new CouponViewHolder();
            viewHolder.layout = (RelativeLayout) convertView.findViewById(R.id.rlCoupon);
            viewHolder.numText = (TextView) convertView.findViewById(R.id.tvCouponNum);
            viewHolder.nameText = (TextView) convertView.findViewById(R.id.tvCouponName);
            viewHolder.tipText = (TextView) convertView.findViewById(R.id.tvCouponTip);
            viewHolder.dateText = (TextView) convertView.findViewById(R.id.tvCouponDate);
            viewHolder.stateText = (TextView) convertView.findViewById(R.id.tvCouponState);
            viewHolder.selectIcon = (ImageView) convertView.findViewById(R.id.ivSelect);
            viewHolder.usageText = (TextView) convertView.findViewById(R.id.tvUsage);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (CouponViewHolder) convertView.getTag();
        }

        final CouponBean coupon = coupons.get(position);
        // Styles 1 and 2 show no amount and are checked before mode and valueType; their
        // backgrounds are chosen below.
        if (coupon.couponStyle == 1 || coupon.couponStyle == 2){
            viewHolder.numText.setText("");
        } else if (mode == 1) {
            //设置值显示
            DecimalFormat df = new DecimalFormat("0");
            // DecimalFormat "0" prints no decimals and rounds, so a value of "12.6" shows "+13"
            // followed by the piece string.
            viewHolder.numText.setText("+" + df.format(NumberUtils.toDouble(coupon.value)) + context.getString(R.string.yies_coupon_piece));
        } else {
            if (coupon.valueType == 1) {
                try {
                    // Cuts the fraction off, e.g. "9.9" shows "￥9". If value does not parse, the
                    // exception is logged and numText is cleared.
                    int vaule = new Double(coupon.value).intValue();
                    viewHolder.numText.setText("￥" + vaule);
                } catch (Exception e) {
                    e.printStackTrace();
                    viewHolder.numText.setText("");
                }
            } else if (coupon.valueType == 2) {
                // movePointRight(1) multiplies by ten, so "0.85" shows "8.5" and "0.8" shows
                // "8.0", because the double is printed as is, followed by the discount string.
                viewHolder.numText.setText(BigDecimal.valueOf(NumberUtils.toDouble(coupon.value)).movePointRight(1).doubleValue() + context.getString(R.string.yies_coupon_discount));
            }
        }

        //设置背景图片
        if (coupon.status == 3) {
            //显示可使用的背景图片
            if (coupon.couponStyle == 1){
                viewHolder.layout.setBackgroundResource(R.mipmap.coupon_unlock_h);
            } else if (coupon.couponStyle == 2) {
                viewHolder.layout.setBackgroundResource(R.mipmap.coupon_v6);
            } else {
                // For other styles, mode 1 takes a fixed background; otherwise a positive useLimit
                // wins over valueType.
                if (mode == 1) {
                    viewHolder.layout.setBackgroundResource(R.mipmap.coupon1_3);
                } else if (NumberUtils.toDouble(coupon.useLimit) > 0) {
                    //设置满减可用，背景为满减
                    viewHolder.layout.setBackgroundResource(R.mipmap.coupon1_4);
                } else if (coupon.valueType == 1) {
                    //设置代金可用，背景为代金
                    viewHolder.layout.setBackgroundResource(R.mipmap.coupon1_1);
                } else {
                    //设置折扣可用，背景为折扣
                    viewHolder.layout.setBackgroundResource(R.mipmap.coupon1_2);
                }

                // Runs after the choice above, so a positive limitType replaces whichever
                // background was set, mode 1 included.
                if (NumberUtils.toInt(coupon.limitType) > 0) {
                    //显示品类背景
                    viewHolder.layout.setBackgroundResource(R.mipmap.type_coupon);
                }
            }
        } else {
            //非可用优惠券
            if (coupon.couponStyle == 1) {
                viewHolder.layout.setBackgroundResource(R.mipmap.coupon_unlock_n);
            } else {
                // When status is not 3, every style except 1 shares this background.
                viewHolder.layout.setBackgroundResource(R.mipmap.coupon2);
            }
        }

        //设置备注
        if (TextUtils.isEmpty(coupon.desc)) {
            // Both branches set the visibility, so a recycled row never keeps showing the previous
            // coupon's note.
            viewHolder.tipText.setVisibility(View.GONE);
        } else {
            viewHolder.tipText.setVisibility(View.VISIBLE);
            viewHolder.tipText.setText(coupon.desc);
        }

        //设置使用状态
        StringBuffer stateBuff = new StringBuffer();
        if (!TextUtils.isEmpty(coupon.specialName)) {
            // For example, specialName "A" with status text "B" gives "A | B"; without a special
            // name, only the status text is shown.
            stateBuff.append(coupon.specialName).append(" | ");
        }
        stateBuff.append(CouponBean.getStatus(coupon.status));

        viewHolder.stateText.setText(stateBuff.toString());
        //使用规则按钮
        viewHolder.usageText.setVisibility(coupon.isUseRule == 1 ? View.VISIBLE : View.GONE);
        // A new listener is set on each bind so that the click uses this row's coupon, which is
        // captured as final.
        viewHolder.usageText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCouponSelected(coupon.couponTemplateId);
                }
            }
        });

        //设置日期
        try {
            StringBuffer dateBuff = new StringBuffer();
            dateBuff.append(context.getString(R.string.yies_coupon_youxiao)).append(" ");
            // startDate and expDate go through NumberUtils.toLong and DateUtils.formatDate; each
            // "-" in the result becomes ".", and the two dates are joined by "—" after the
            // validity label.
            dateBuff.append(DateUtils.formatDate(NumberUtils.toLong(coupon.startDate)).replace("-", "."));
            dateBuff.append("—");
            dateBuff.append(DateUtils.formatDate(NumberUtils.toLong(coupon.expDate)).replace("-", "."));
            viewHolder.dateText.setText(dateBuff.toString());
        } catch (Exception e) {
            // On failure the date text is left unchanged while the rest of the row still binds.
            e.printStackTrace();
        }

        //设置name
        viewHolder.nameText.setText(coupon.couponTitle);
        //设置选中状态
        if (mode == 1){
            //该模式不显示选择按钮
            viewHolder.selectIcon.setVisibility(View.GONE);
        } else {
            //正常的优惠券列表逻辑
            if (selectedCoupon != null && selectedCoupon.couponId == coupon.couponId) {
                // The flag lives on the bean rather than the view, so it survives recycling; this
                // method sets it to true on a match and never sets it back to false.
                coupon.isSelect = true;
            }
            viewHolder.selectIcon.setVisibility(View.VISIBLE);
            // The icon mirrors isSelect whether it came from the match above or was already true
            // on the bean.
            viewHolder.selectIcon.setSelected(coupon.isSelect);
        }

        return convertView;
    }

    /**
     * Caches the row's child views so findViewById runs only when a row is inflated.
     */
    class CouponViewHolder {
        RelativeLayout layout;
        TextView numText;
        TextView nameText;
        TextView tipText;
        TextView dateText;
        TextView stateText;
        ImageView selectIcon;
        TextView usageText;
    }
}
