/*
 * Renders a list of price rows, choosing one of three layouts for each row from the bean's style
 * field. getItemViewType maps style 1 to view type 1, style 2 to view type 2 and any other style
 * to 0. onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder checks
 * the holder's class to decide how to fill it from the bean at that position. Default rows with a
 * detail URL get a trailing icon whose tap shows a fixed dialog. On type-2 rows, a tap on the
 * price goes to the listener given to setListener, and a tap on the tip opens the bean's URL.
 */
package com.valnoza.ui.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.valnoza.R;
import com.valnoza.base.AdapterClickListener;
import com.valnoza.ui.bean.ConsignPriceInfoDetailListBean;
import com.valnoza.utils.NoticeJumpHelper;
import com.valnoza.utils.ResourceUtils;
import com.valnoza.widget.UbuntuTextView;

import java.util.List;

/**
 * describe  寄卖订单详情 - 价格明细
 */

public class ConsignDetailPriceAdapter extends RecyclerView.Adapter {

    /**
     * Used to inflate rows, read drawables and strings, build the dialog and open URLs.
     */
    private Activity activity;
    /**
     * Kept as passed in. getItemCount treats null as empty, but getItemViewType and
     * onBindViewHolder index into it directly.
     */
    private List<ConsignPriceInfoDetailListBean> priceInfos;
    /**
     * May stay null; the click handler checks it at tap time, so a listener set after binding
     * still receives taps.
     */
    private AdapterClickListener listener;

    public ConsignDetailPriceAdapter(Activity activity, List<ConsignPriceInfoDetailListBean> priceInfos) {
        this.activity = activity;
        this.priceInfos = priceInfos;
    }

    @Override
    public int getItemCount() {
        return priceInfos == null ? 0 : priceInfos.size();
    }

    @Override
    public int getItemViewType(int position) {
        // These values must match onCreateViewHolder. For example, style 1 gives PriceTitleHolder,
        // style 2 gives PriceDetailHolder, and style 0 or 3 gives PriceInfoHolder.
        ConsignPriceInfoDetailListBean bean = priceInfos.get(position);
        if (bean.style == 1) {
            return 1;
        } else if (bean.style == 2) {
            return 2;
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
        final ConsignPriceInfoDetailListBean bean = priceInfos.get(position);
        // This local shadows the listener field, which is why the price click below reaches the
        // field through ConsignDetailPriceAdapter.this.
        View.OnClickListener listener;
        if (viewHolder instanceof PriceInfoHolder) {
            ((PriceInfoHolder) viewHolder).hintView.setVisibility(TextUtils.isEmpty(bean.priceInfoHint) ? View.GONE : View.VISIBLE);
            ((PriceInfoHolder) viewHolder).hintView.setText(bean.priceInfoHint);
            ((PriceInfoHolder) viewHolder).titleView.setText(bean.priceInfoDetailTitle);
            ((PriceInfoHolder) viewHolder).detailView.setText(bean.priceInfoDetail);
            // Both branches set the drawable and the click listener, so a recycled holder never
            // keeps the icon or tap action of an earlier row. Here the URL only decides whether
            // the icon appears; a tap shows the dialog and does not open the URL.
            if (TextUtils.isEmpty(bean.priceInfoDetailUrl)) {
                ((PriceInfoHolder) viewHolder).titleView.setCompoundDrawables(null, null, null, null);
                ((PriceInfoHolder) viewHolder).titleView.setOnClickListener(null);
            } else {
                Drawable drawable = activity.getResources().getDrawable(R.mipmap.icon_question);
                // setCompoundDrawables draws a drawable only within the bounds already set on it,
                // so the intrinsic size is applied first.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                ((PriceInfoHolder) viewHolder).titleView.setCompoundDrawables(null, null, drawable, null);
                listener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showServiceFeeDialog();
                    }
                };

                ((PriceInfoHolder) viewHolder).titleView.setOnClickListener(listener);
            }
        } else if (viewHolder instanceof PriceTitleHolder) {
            ((PriceTitleHolder) viewHolder).titleView.setText(bean.priceInfoDetailTitle);
            ((PriceTitleHolder) viewHolder).handView.setText(bean.priceInfoHint);
            ((PriceTitleHolder) viewHolder).infoSingleView.setText(bean.priceInfoDetail);
        } else if (viewHolder instanceof PriceDetailHolder) {
            ((PriceDetailHolder) viewHolder).priceView.setText(activity.getString(R.string.yies_consign_detail_priceseat, bean.priceInfoDetailTitle));
            ((PriceDetailHolder) viewHolder).tipView.setText(activity.getString(R.string.yies_consign_detail_priceseat, bean.priceInfoDetail));
            ((PriceDetailHolder) viewHolder).priceView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the position captured when this row was bound, not one read at tap
                    // time.
                    if (ConsignDetailPriceAdapter.this.listener != null)
                        ConsignDetailPriceAdapter.this.listener.onClickFromAdapter(v, position);
                }
            });
            listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the URL of the bean captured at bind time; that URL may be empty.
                    NoticeJumpHelper.openUrl(activity, bean.priceInfoDetailUrl);
                }
            };
            ((PriceDetailHolder) viewHolder).tipView.setOnClickListener(listener);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // View types 1 and 2 come only from getItemViewType; any other value falls through to the
        // default price-info layout.
        if (viewType == 1) {
            // Passing the parent with attachToRoot false lets the layout's root params be resolved
            // against the RecyclerView without attaching the view, which the RecyclerView does
            // itself.
            view = LayoutInflater.from(activity).inflate(R.layout.list_detailprice_typetwo_item, parent, false);
            return new PriceTitleHolder(view);
        } else if (viewType == 2) {
            view = LayoutInflater.from(activity).inflate(R.layout.list_detailprice_typethree_item, parent, false);
            return new PriceDetailHolder(view);
        } else {
            view = LayoutInflater.from(activity).inflate(R.layout.ll_consign_priceinfo_list_item, parent, false);
            return new PriceInfoHolder(view);
        }
    }

    /**
     * Replaces any earlier listener; it is only read when a price is tapped.
     */
    public void setListener(AdapterClickListener listener) {
        this.listener = listener;
    }

    /**
     * Holder for the default view type: title with an optional help icon, detail amount and a hint
     * that can be hidden.
     */
    class PriceInfoHolder extends RecyclerView.ViewHolder {

        private TextView titleView;
        private UbuntuTextView detailView;
        private TextView hintView;

        public PriceInfoHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.tvPriceInfoDetailTitle);
            detailView = view.findViewById(R.id.tvPriceInfoDetail);
            hintView = view.findViewById(R.id.tvPriceInfoHint);
        }
    }

    /**
     * Holder for view type 1: title, hint text and a single detail value, all set from the bean.
     */
    class PriceTitleHolder extends RecyclerView.ViewHolder {

        private TextView titleView;
        private UbuntuTextView infoSingleView;
        private UbuntuTextView handView;

        public PriceTitleHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.tvDetailPriceTitle);
            handView = view.findViewById(R.id.tvDetailPriceHand);
            infoSingleView = view.findViewById(R.id.tvDetailPriceInfoSingle);
        }
    }

    /**
     * Holder for view type 2: a tappable price and a tappable tip, both formatted through the same
     * string resource.
     */
    class PriceDetailHolder extends RecyclerView.ViewHolder {

        private TextView priceView;
        private TextView tipView;

        public PriceDetailHolder(View view) {
            super(view);
            priceView = view.findViewById(R.id.tvDetailPrice);
            tipView = view.findViewById(R.id.tvDetailPriceTip);
        }
    }

    /**
     * Built and shown anew on each tap. Because cancelable is false, back presses and outside taps
     * do not close it; only the button does, through onPositive.
     */
    private void showServiceFeeDialog() {
        new MaterialDialog.Builder(activity)
                .title("什么是服务费用")
                .titleColor(ResourceUtils.getColor(R.color.text_black))
                .content("平台提供一站式寄卖服务中鉴定、拍摄、仓储管理、物流运输、客服咨询等服务内容所收取的费用。费用在售出后结算时进行扣取。")
                .contentColor(ResourceUtils.getColor(R.color.text_gray))
                .positiveText("我知道了")
                .positiveColor(ResourceUtils.getColor(R.color.main_primary))
                .cancelable(false)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onNegative(MaterialDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .show();
    }
}
