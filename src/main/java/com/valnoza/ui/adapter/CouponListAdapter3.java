/*
 * Builds one RecyclerView list with three sections: the user's owned coupons, then a single footer
 * row, then coupons that can be bought. Positions 0 to coupons.size()-1 map to owned coupons,
 * position coupons.size() is the footer, and each later position indexes buyCoupons after
 * subtracting coupons.size()+1. getItemViewType picks the section, onCreateViewHolder inflates the
 * matching layout and holder, and onBindViewHolder fills it. Clicks go to three optional callbacks
 * that the host sets after construction; any callback left null makes its clicks do nothing.
 */
package com.valnoza.ui.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valnoza.R;
import com.valnoza.base.ViewPositionCallback;
import com.valnoza.core.AppConfig;
import com.valnoza.ui.bean.AppConfigListBean;
import com.valnoza.ui.bean.BuyCouponBean;
import com.valnoza.ui.bean.CouponBean;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.DateUtils;
import com.valnoza.utils.NumberParser;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 我的优惠券，选择优惠券列表
 */
public class CouponListAdapter3 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    private List<CouponBean> coupons;
    // 付费优惠券列表
    private List<BuyCouponBean> buyCoupons;
    private LayoutInflater inflater;

    /**
     * Formatted into the footer subtitle, and only when purchasable coupons exist.
     */
    private String subtitle;//副标题文案，动态

    /**
     * Taken from the app config in the constructor, with a built-in path used when the config
     * value is empty.
     */
    String integralMallUrl;//积分商城页面地址

    /**
     * For an owned coupon's action bar it receives the row position. For the integral-mall entry
     * it receives coupons.size(). Comparing the value with the owned count tells the two apart.
     */
    ViewPositionCallback clickListener;//点击去使用的监听

    /**
     * Receives the bean and its index within buyCoupons, not the adapter position.
     */
    CouponSelectListener couponListener;//付费优惠券购买监听

    /**
     * Receives the coupon's index, looked up in coupons at click time.
     */
    ViewPositionCallback ruleListener;//使用规则的点击监听

    public void setClickListener(ViewPositionCallback clickListener) {
        this.clickListener = clickListener;
    }

    public void setCouponListener(CouponSelectListener couponListener) {
        this.couponListener = couponListener;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setRuleListener(ViewPositionCallback ruleListener) {
        this.ruleListener = ruleListener;
    }

    /**
     * The config lookup runs before any field is set. The lists are stored as passed in, not
     * copied, so later changes to them show through this adapter.
     */
    public CouponListAdapter3(Context context, List<CouponBean> coupons, List<BuyCouponBean> buyCoupons) {
        integralMallUrl = AppConfigListBean.getAppConfigValue(AppConfig.appConfigBeans, "K_INTEGREMALL_URL");
        if (TextUtils.isEmpty(integralMallUrl)) {
            integralMallUrl = "yi23/Home/membershipSystem/integralMall";
        }
        this.context = context;
        this.coupons = coupons;
        this.buyCoupons = buyCoupons;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // The extra 1 is the footer, which is present even when both lists are empty. For example,
        // 3 owned and 2 purchasable coupons give 6 rows.
        return coupons.size() + buyCoupons.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        //0:券列表 1:底部 2:付费券列表
        return position < coupons.size() ? 0 : position == coupons.size() ? 1 : 2;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The holder's class, fixed by onCreateViewHolder from the view type, decides which
        // section gets bound.
        if (holder instanceof CouponViewHolder4) {
            final CouponBean couponBean = coupons.get(position);

            CouponViewHolder4 holder1 = (CouponViewHolder4) holder;

            // The pattern "0" prints no fraction and rounds half-even, so "20.0" shows as 20 and
            // "20.5" also shows as 20.
            DecimalFormat df = new DecimalFormat("0");
            holder1.valueText.setText(context.getString(R.string.coupon_value_str2, df.format(NumberParser.parseDouble(couponBean.value))));

            // Status 3 gets its own background, which switches to the large variant when limitType
            // parses above zero. Every other status uses the coupon_status_two background.
            if (couponBean.status == 3) {
                holder1.container.setBackgroundResource(R.mipmap.coupon_status_zero);
                if(NumberParser.parseInt(couponBean.limitType) > 0){
                    holder1.container.setBackgroundResource(R.mipmap.coupon_status_zero_large);
                }
            } else {
                holder1.container.setBackgroundResource(R.mipmap.coupon_status_two);
            }

            if (TextUtils.isEmpty(couponBean.desc)) {
                holder1.descText.setVisibility(View.GONE);
            } else {
                holder1.descText.setVisibility(View.VISIBLE);
                holder1.descText.setText(couponBean.desc);
            }

            // Produces "<specialName> | <status label>", or the status label alone when
            // specialName is empty.
            StringBuffer sb = new StringBuffer();
            if (!TextUtils.isEmpty(couponBean.specialName)) {
                sb.append(couponBean.specialName);
                sb.append(" | ");
            }
            sb.append(CouponBean.getStatus(couponBean.status));

            holder1.statusText.setText(sb.toString());

            holder1.ruleText.setVisibility(couponBean.isUseRule == 1 ? View.VISIBLE : View.GONE);
            //使用规则
            holder1.ruleText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ruleListener != null) {
                        ruleListener.onViewClick(v, coupons.indexOf(couponBean));
                    }
                }
            });

            // Reports the position captured when this row was bound.
            holder1.actionBar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.onViewClick(v, position);
                    }
                }
            });
            // Dashes in each formatted date become dots, and the two dates are joined by an em
            // dash. If any step throws, the exception is printed and the text from an earlier bind
            // stays on the reused view.
            try {
                String dateString = context.getString(R.string.coupon_validity) + " " + DateUtils.formatDate(NumberParser.parseLong(couponBean.startDate)).replace("-", ".")
                        + "—" + DateUtils.formatDate(NumberParser.parseLong(couponBean.expDate)).replace("-", ".");
                holder1.dateText.setText(dateString);
            } catch (Exception e) {
                e.printStackTrace();
            }
            holder1.titleText.setText(couponBean.couponTitle);

            // The last owned coupon hides its divider, and every other owned coupon shows one.
            holder1.divider.setVisibility(position == coupons.size() - 1 ? View.GONE : View.VISIBLE);

        } else if (holder instanceof CouponFooterViewHolder) {
            CouponFooterViewHolder holder1 = (CouponFooterViewHolder) holder;
            // 处理普通券列表
            if (CommonUtils.isNotEmpty(coupons)) {
                holder1.listContainer.setVisibility(View.GONE);
            } else {
                holder1.listContainer.setVisibility(View.VISIBLE);
            }

            // 处理付费券列表
            if (CommonUtils.isNotEmpty(buyCoupons)) {
                holder1.divider.setVisibility(View.VISIBLE);
                holder1.buyCouponContainer.setVisibility(View.VISIBLE);

                // The subtitle only takes effect in this branch, so its value matters only when
                // purchasable coupons exist.
                holder1.subtitleText.setText(context.getString(R.string.coupon_buy_subtitle, subtitle));
            } else {
                holder1.divider.setVisibility(View.GONE);
                holder1.buyCouponContainer.setVisibility(View.GONE);
            }

            //积分商城入口
            if (!TextUtils.isEmpty(integralMallUrl)) {
                holder1.integralMallText.setVisibility(View.VISIBLE);
                holder1.integralMallText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (clickListener != null) {
                            // Passes coupons.size(), which is the footer's own position, so the
                            // callback can tell this click apart from an owned-coupon row.
                            clickListener.onViewClick(v, coupons.size());
                        }
                    }
                });
            } else {
                holder1.integralMallText.setVisibility(View.GONE);
            }

        } else if (holder instanceof BuyCouponViewHolder) {
            //付费优惠券
            BuyCouponViewHolder holder1 = (BuyCouponViewHolder) holder;

            // Subtracts the owned count and the footer. For example, with 3 owned coupons,
            // position 4 maps to buyCoupons index 0.
            final int couponIndex = position - coupons.size() - 1;
            BuyCouponBean bean = buyCoupons.get(couponIndex);
            //判断优惠券类型
            if (bean.couponStyle == 1) {
                holder1.container.setBackgroundResource(R.mipmap.coupon4_container_bg2);

                holder1.validityText.setText(context.getString(2131297466, bean.itemValidDays));
                holder1.valueText.setText("");
            } else if (bean.couponStyle == 2) {
                holder1.container.setBackgroundResource(R.mipmap.coupon4_container_bg3);

                holder1.validityText.setText(bean.itemDesc);
                holder1.valueText.setText("");
            } else {
                if (NumberParser.parseInt(bean.itemType) == 0) {
                    holder1.container.setBackgroundResource(R.mipmap.coupon_status_one);
                    holder1.valueText.setText("");
                } else {
                    holder1.container.setBackgroundResource(R.mipmap.coupon_status_zero);
                    DecimalFormat df = new DecimalFormat("0");
                    holder1.valueText.setText(context.getString(R.string.coupon_value_str2, df.format(NumberParser.parseDouble(bean.itemValue))));
                }
                //有效期
                holder1.validityText.setText(context.getString(2131297466, bean.itemValidDays));
            }

            holder1.nameText.setText(bean.itemName);

            DecimalFormat df = new DecimalFormat("0");
            // Shows cash only when itemPoint is empty, points only when itemPrice is empty, and
            // both when both are set. If both are empty, the cash branch runs with the empty
            // price.
            if (TextUtils.isEmpty(bean.itemPoint) || TextUtils.isEmpty(bean.itemPrice)) {
                if (TextUtils.isEmpty(bean.itemPoint)) {
                    //现金购买
                    holder1.pointsText.setText(context.getString(R.string.coupon_cash, df.format(NumberParser.parseDouble(bean.itemPrice))));
                } else {
                    //积分购买
                    holder1.pointsText.setText(context.getString(R.string.coupon_point, bean.itemPoint));
                }
            } else {
                holder1.pointsText.setText(context.getString(R.string.coupon_points, bean.itemPoint, df.format(NumberParser.parseDouble(bean.itemPrice))));
            }

            // The button and the action bar report the same thing. The bean is read again from
            // buyCoupons at click time, using the index fixed at bind.
            holder1.useButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (couponListener != null) {
                        couponListener.selectCoupon(buyCoupons.get(couponIndex), couponIndex);
                    }
                }
            });
            holder1.actionBar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (couponListener != null) {
                        couponListener.selectCoupon(buyCoupons.get(couponIndex), couponIndex);
                    }
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View types 0 and 1 come from getItemViewType, and any other type is treated as a
        // purchasable-coupon row.
        RecyclerView.ViewHolder holder = null;
        View view;
        if (viewType == 0) {
            view = inflater.inflate(R.layout.layout_card_list_item4, null);
            holder = new CouponViewHolder4(this, view);
        } else if (viewType == 1) {
            view = inflater.inflate(R.layout.layout_card_list_footer, null);
            holder = new CouponFooterViewHolder(this, view);
        } else {
            view = inflater.inflate(R.layout.layout_card_list_item2, null);
            holder = new BuyCouponViewHolder(this, view);
        }
        return holder;
    }
}
