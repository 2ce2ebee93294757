/*
 * Fills one RecyclerView list with three kinds of rows: the user's own coupons first, then a
 * single header row, then coupons that can be bought. Positions are split by the size of the
 * owned-coupon list, so getItemViewType, onCreateViewHolder and onBindViewHolder all rely on the
 * same layout, and buy-row positions are shifted back before indexing buyCoupons. The three
 * listeners and the points text are set after construction and are read only when a row is bound
 * or clicked. Both lists are kept as given and their sizes are read on every call, so neither may
 * be null.
 */
package com.valnoza.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valnoza.R;
import com.valnoza.base.AdapterClickListener;
import com.valnoza.core.AppConfig;
import com.valnoza.ui.adapter.CouponAdapter.OnCouponClickListener;
import com.valnoza.ui.bean.AppConfigListBean;
import com.valnoza.ui.bean.BuyCouponBean;
import com.valnoza.ui.bean.CouponBean;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.DateUtils;
import com.valnoza.utils.NoticeJumpHelper;
import com.valnoza.utils.NumberUtils;

import java.text.DecimalFormat;
import java.util.List;

public class SelectJiaYiCouponAdapter extends RecyclerView.Adapter {
    private List<CouponBean> coupons;
    private List<BuyCouponBean> buyCoupons;
    private Context context;
    private LayoutInflater inflater;

    private AdapterClickListener userCouponListener;
    private AdapterClickListener buyCouponListener;

    private OnCouponClickListener couponUseListener;

    /**
     * Passed unchanged into the header's points string, so whatever was last set is what the next
     * header bind shows.
     */
    private String points;

    /**
     * Read from the global config list when the adapter is created; the constructor replaces an
     * empty value with a built-in relative path, which buildApiUrl turns into a full address only
     * when the header link is tapped.
     */
    private String integralMallUrl = AppConfigListBean.getAppConfigValue(AppConfig.appConfigList, "K_INTEGREMALL_URL");

    public SelectJiaYiCouponAdapter(Context mContext, List<CouponBean> coupons, List<BuyCouponBean> buyCoupons) {
        if (TextUtils.isEmpty(integralMallUrl)) {
            integralMallUrl = "shop/Home/membershipSystem/integralMall";
        }
        this.context = mContext;
        this.coupons = coupons;
        this.buyCoupons = buyCoupons;
        this.inflater = LayoutInflater.from(context);
    }

    public void setBuyCouponListener(AdapterClickListener buyCouponListener) {
        this.buyCouponListener = buyCouponListener;
    }

    public void setCouponUseListener(OnCouponClickListener couponUseListener) {
        this.couponUseListener = couponUseListener;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public void setUserCouponListener(AdapterClickListener adapterClickListener) {
        this.userCouponListener = adapterClickListener;
    }

    @Override
    public int getItemCount() {
        // The extra row is the header, which is present even when both lists are empty; for
        // example 2 owned and 3 buyable coupons give 6 rows.
        return coupons.size() + buyCoupons.size() + 1;
    }


    @Override
    public int getItemViewType(int position) {
        // Type 0 is an owned coupon, 1 the header at exactly index coupons.size(), 2 a buyable
        // coupon; with 2 owned coupons, positions 0 and 1 are type 0, 2 is type 1 and 3 onward are
        // type 2.
        int type = 2;
        if (position < coupons.size()) {
            type = 0;
        } else if (position == coupons.size()) {
            type = 1;
        } else {
            type = 2;
        }
        return type;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // The holder class picks the branch; it matches the view type because onCreateViewHolder
        // builds exactly one holder class per type.
        if (holder instanceof CouponViewHolder) {
            final CouponBean coupon = coupons.get(position);
            CouponViewHolder couponViewHolder = (CouponViewHolder) holder;
            // Pattern "0" prints no decimals, so a value of 9.6 shows as 10.
            DecimalFormat df = new DecimalFormat("0");
            couponViewHolder.couponNum.setText(context.getString(R.string.yies_coupon_buy_piece, df.format(NumberUtils.toDouble(coupon.value))));
            // Status 3 gets its own background, and within it a limitType above zero swaps to
            // another one; every other status shares a single background.
            if (coupon.status == 3) {
                couponViewHolder.layoutCoupon.setBackgroundResource(R.mipmap.coupon1_3);
                if (NumberUtils.toInt(coupon.limitType) > 0) {
                    couponViewHolder.layoutCoupon.setBackgroundResource(R.mipmap.type_coupon);
                }
            } else {
                couponViewHolder.layoutCoupon.setBackgroundResource(R.mipmap.coupon2);
            }
            if (TextUtils.isEmpty(coupon.desc)) {
                couponViewHolder.couponTip.setVisibility(View.GONE);
            } else {
                couponViewHolder.couponTip.setVisibility(View.VISIBLE);
                couponViewHolder.couponTip.setText(coupon.desc);
            }
            // The state line is the special name, " | " and the status text, or just the status
            // text when there is no special name.
            StringBuffer sb = new StringBuffer();
            if (!TextUtils.isEmpty(coupon.specialName)) {
                sb.append(coupon.specialName);
                sb.append(" | ");
            }
            sb.append(CouponBean.getStatus(coupon.status));
            couponViewHolder.couponState.setText(sb.toString());
            couponViewHolder.usageText.setVisibility(coupon.isUseRule == 1 ? View.VISIBLE : View.GONE);
            // Listeners are set again on each bind because holders are reused; each closure
            // captures this row's coupon and position.
            couponViewHolder.usageText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (couponUseListener != null) {
                        // Reports the coupon's template id, not its position.
                        couponUseListener.onCouponSelected(coupon.couponTemplateId);
                    }
                }
            });
            couponViewHolder.userLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (userCouponListener != null) {
                        // For owned rows the adapter position is also the index into coupons.
                        userCouponListener.onClickFromAdapter(v, position);
                    }
                }
            });

            String text;
            // The range is start and end dates joined by an em dash, with '-' turned into '.'; if
            // parsing or formatting throws, the exception is logged and the date view is not
            // updated.
            try {
                text = context.getString(R.string.yies_coupon_youxiao) + " " + DateUtils.formatDate(NumberUtils.toLong(coupon.startDate)).replace("-", ".") + "\u2014" + DateUtils.formatDate(NumberUtils.toLong(coupon.expDate)).replace("-", ".");
                couponViewHolder.couponDate.setText(text);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            couponViewHolder.couponName.setText(coupon.couponTitle);
            // The divider is hidden only under the last owned coupon.
            couponViewHolder.divider.setVisibility(position == coupons.size() - 1 ? View.GONE : View.VISIBLE);
        } else if (holder instanceof BuyTitleViewHolder) {
            BuyTitleViewHolder buyTitleViewHolder = (BuyTitleViewHolder) holder;
            // The empty-state block lives in the header because the header is the one row shown
            // even when there are no owned coupons.
            if (CommonUtils.isNotEmpty(coupons)) {
                buyTitleViewHolder.emptyLayout.setVisibility(View.GONE);
            } else {
                buyTitleViewHolder.emptyLayout.setVisibility(View.VISIBLE);
            }
            // The buy section heading and the points line are shown only when there is something
            // to buy.
            if (CommonUtils.isNotEmpty(buyCoupons)) {
                buyTitleViewHolder.divider.setVisibility(View.VISIBLE);
                buyTitleViewHolder.buyCouponLayout.setVisibility(View.VISIBLE);
                buyTitleViewHolder.pointsText.setText(context.getString(R.string.yies_selectjiayicoupon_point, points));
            } else {
                buyTitleViewHolder.divider.setVisibility(View.GONE);
                buyTitleViewHolder.buyCouponLayout.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(integralMallUrl)) {
                buyTitleViewHolder.pointsMallText.setVisibility(View.VISIBLE);
                // The context is cast to Activity on tap, so this link needs the adapter to be
                // built with an Activity context.
                buyTitleViewHolder.pointsMallText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NoticeJumpHelper.openUrl((Activity) context, AppConfig.getInstance().buildApiUrl(integralMallUrl));
                    }
                });
            } else {
                buyTitleViewHolder.pointsMallText.setVisibility(View.GONE);
            }
        } else if (holder instanceof BuyItemViewHolder) {
            BuyItemViewHolder buyViewHolder = (BuyItemViewHolder) holder;
            // Buy rows start one past the header, so the owned count and one are subtracted: with
            // 2 owned coupons, position 4 reads buyCoupons at index 1.
            final int index = position - coupons.size() - 1;
            BuyCouponBean item = buyCoupons.get(index);
            // Styles 1 and 2 each use a fixed background with no amount; other styles show an
            // amount only when itemType is non-zero. couponNum is cleared in every no-amount case
            // so a reused holder does not keep an old amount.
            if (item.couponStyle == 1) {
                buyViewHolder.couponLayout.setBackgroundResource(R.mipmap.coupon_unlock_h);
                buyViewHolder.couponDate.setText(context.getString(R.string.yies_selectjiayicoupon_valid, item.itemValidDays));
                buyViewHolder.couponNum.setText("");
            } else if (item.couponStyle == 2) {
                buyViewHolder.couponLayout.setBackgroundResource(R.mipmap.coupon_v6);
                buyViewHolder.couponDate.setText(item.itemDesc);
                buyViewHolder.couponNum.setText("");
            } else {
                if (NumberUtils.toInt(item.itemType) == 0) {
                    buyViewHolder.couponLayout.setBackgroundResource(R.mipmap.coupon_activity_bg);
                    buyViewHolder.couponNum.setText("");
                } else {
                    buyViewHolder.couponLayout.setBackgroundResource(R.mipmap.coupon1_3);
                    DecimalFormat df = new DecimalFormat("0");
                    buyViewHolder.couponNum.setText(context.getString(R.string.yies_coupon_buy_piece, df.format(NumberUtils.toDouble(item.itemValue))));
                }
                buyViewHolder.couponDate.setText(context.getString(R.string.yies_selectjiayicoupon_valid, item.itemValidDays));
            }
            buyViewHolder.couponName.setText(item.itemName);
            DecimalFormat df = new DecimalFormat("0");
            // The tip depends on which fields are present: both point and price, point only, or
            // otherwise the price alone, even when that price is empty.
            if (!TextUtils.isEmpty(item.itemPoint) && !TextUtils.isEmpty(item.itemPrice)) {
                buyViewHolder.couponTip.setText(context.getString(R.string.yies_selectjiayicoupon_rp, item.itemPoint, df.format(NumberUtils.toDouble(item.itemPrice))));
            } else if (!TextUtils.isEmpty(item.itemPoint)) {
                buyViewHolder.couponTip.setText(context.getString(R.string.yies_selectjiayicoupon_rp_point, item.itemPoint));
            } else {
                buyViewHolder.couponTip.setText(context.getString(R.string.yies_selectjiayicoupon_rp_price, df.format(NumberUtils.toDouble(item.itemPrice))));
            }
            // The button and the whole row report the same value: the index into buyCoupons, not
            // the adapter position.
            buyViewHolder.buyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (buyCouponListener != null) {
                        buyCouponListener.onClickFromAdapter(v, index);
                    }
                }
            });
            buyViewHolder.buyLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (buyCouponListener != null) {
                        buyCouponListener.onClickFromAdapter(v, index);
                    }
                }
            });
        }


    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Matches getItemViewType: 0 builds an owned-coupon row, 1 the header, and any other type
        // a buy row.
        if (viewType == 0) {
            View couponItem = inflater.inflate(R.layout.list_jiayicouponnormal_item, null);
            return new CouponViewHolder(couponItem);
        } else if (viewType == 1) {
            View couponTitleItem = inflater.inflate(R.layout.list_jiayicouponbuytitle_item, null);
            return new BuyTitleViewHolder(couponTitleItem);
        } else {
            View couponBuyItem = inflater.inflate(R.layout.list_jiayicouponbuy_item, null);
            return new BuyItemViewHolder(couponBuyItem);
        }
    }

    /**
     * Holds an owned-coupon row's views; ids are looked up once here so each bind only sets
     * content.
     */
    private class CouponViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout layoutCoupon;
        private TextView couponNum;
        private TextView couponName;
        private TextView couponTip;
        private TextView couponDate;
        private TextView couponState;
        private TextView usageText;
        private View divider;

        private LinearLayout userLayout;

        public CouponViewHolder(View itemView) {
            super(itemView);
            layoutCoupon = (RelativeLayout) itemView.findViewById(R.id.rlCoupon);
            couponNum = (TextView) itemView.findViewById(R.id.tvCouponNum);
            couponName = (TextView) itemView.findViewById(R.id.tvCouponName);
            couponTip = (TextView) itemView.findViewById(R.id.tvCouponTip);
            couponDate = (TextView) itemView.findViewById(R.id.tvCouponDate);
            couponState = (TextView) itemView.findViewById(R.id.tvCouponState);
            usageText = (TextView) itemView.findViewById(R.id.tvUsage);
            divider = itemView.findViewById(R.id.viewXian);
            userLayout = (LinearLayout) itemView.findViewById(R.id.llCouponUser);
        }
    }

    /**
     * Holds a buyable-coupon row's views, including both the buy button and the wider row area
     * that trigger the purchase click.
     */
    private class BuyItemViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout couponLayout;
        private TextView couponNum;
        private TextView couponName;
        private TextView couponTip;
        private TextView couponDate;
        private View divider;

        private Button buyButton;
        private LinearLayout buyLayout;


        public BuyItemViewHolder(View itemView) {
            super(itemView);
            couponLayout = (RelativeLayout) itemView.findViewById(R.id.rlCoupon);
            couponNum = (TextView) itemView.findViewById(R.id.tvCouponNum);
            couponName = (TextView) itemView.findViewById(R.id.tvCouponName);
            couponTip = (TextView) itemView.findViewById(R.id.tvCouponTip);
            couponDate = (TextView) itemView.findViewById(R.id.tvCouponDate);
            divider = itemView.findViewById(R.id.viewXian);
            buyButton = (Button) itemView.findViewById(R.id.btnCouponBuy);
            buyLayout = (LinearLayout) itemView.findViewById(R.id.llCouponBuy);
        }
    }

    /**
     * Holds the header row: the empty-state block for owned coupons, the buy section with the
     * points line, and the points mall link.
     */
    private class BuyTitleViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout emptyLayout;

        private TextView pointsText;

        private TextView pointsMallText;

        private RelativeLayout buyCouponLayout;

        private View divider;

        public BuyTitleViewHolder(View itemView) {
            super(itemView);
            emptyLayout = (RelativeLayout) itemView.findViewById(R.id.rlUserCouponEmpty);
            pointsText = (TextView) itemView.findViewById(R.id.tvBuyCouponPoint);
            pointsMallText = (TextView) itemView.findViewById(R.id.tvPointsMall);
            buyCouponLayout = (RelativeLayout) itemView.findViewById(R.id.rlBuyCoupon);
            divider = itemView.findViewById(R.id.viewDivider);
        }
    }

}
