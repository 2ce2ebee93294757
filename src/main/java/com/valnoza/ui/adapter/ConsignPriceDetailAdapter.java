/*
 * Shows a list of consignment price lines in a RecyclerView, choosing one of three row layouts per
 * entry. getItemViewType turns each bean's style into a view type, onCreateViewHolder inflates the
 * matching layout and holder, and onBindViewHolder picks the fill logic by holder class. Link rows
 * can open a fixed service-fee dialog, and style-2 detail clicks are handed to the optional
 * position callback.
 */
package com.valnoza.ui.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valnoza.R;
import com.valnoza.base.ViewPositionCallback;
import com.valnoza.ui.bean.ConsignPriceInfoDetailListBean;
import com.valnoza.utils.ResourceUtils;

import java.util.List;

public class ConsignPriceDetailAdapter extends androidx.recyclerview.widget.RecyclerView.Adapter {

    Activity activity;
    /**
     * May be null, in which case getItemCount reports zero rows.
     */
    private List<ConsignPriceInfoDetailListBean> priceInfos;

    public ConsignPriceDetailAdapter(Activity activity, List<ConsignPriceInfoDetailListBean> priceInfos){
        this.activity = activity;
        this.priceInfos = priceInfos;
    }

    /**
     * 点击服务费
     */
    final void showServiceFeeDialog() {
        // Because cancelable is false, the dialog cannot be closed by tapping outside or pressing
        // back, only through the positive button.
        new com.afollestad.materialdialogs.MaterialDialog.Builder(activity)
                .title("什么是服务费用")
                .titleColor(ResourceUtils.getColor(R.color.grey_dark))
                .content("平台提供一站式寄卖服务中鉴定、拍摄、仓储管理、物流运输、客服咨询等服务内容所收取的费用。费用在售出后结算时进行扣取。")
                .contentColor(ResourceUtils.getColor(R.color.grey))
                .positiveText("我知道了")
                .positiveColor(ResourceUtils.getColor(R.color.black))
                .cancelable(false)
                .onPositive(new NoticeWorkFunc(this))
                .show();
    }


    /**
     * Optional; when it is null, taps on a style-2 detail do nothing.
     */
    ViewPositionCallback listener;

    public void setListener(ViewPositionCallback listener) {
        this.listener = listener;
    }


    @Override
    public int getItemCount() {
        return priceInfos == null ? 0 : priceInfos.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Style 1 maps to type 1 and style 2 to type 2; any other value, for example 5, falls
        // through to type 0 and so gets the link layout.
        ConsignPriceInfoDetailListBean bean = priceInfos.get(position);
        if (bean.style == 1) {
            return 1;
        } else if (bean.style == 2) {
            return 2;
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder holder, int position) {
        ConsignPriceInfoDetailListBean bean = priceInfos.get(position);
        if (holder instanceof ConsignPriceLinkHolder) {
            ConsignPriceLinkHolder linkHolder = (ConsignPriceLinkHolder) holder;
            // The hint row is hidden when the text is null or empty, so rows without a hint leave
            // no blank space.
            linkHolder.hintView.setVisibility(TextUtils.isEmpty(bean.priceInfoHint) ? View.GONE : View.VISIBLE);
            linkHolder.hintView.setText(bean.priceInfoHint);
            linkHolder.titleView.setText(bean.priceInfoDetailTitle);
            linkHolder.detailView.setText(bean.priceInfoDetail);
            // Rows are recycled, so both branches must set the drawable and the click listener;
            // otherwise a reused row could keep an earlier row's icon and dialog click.
            if (!TextUtils.isEmpty(bean.priceInfoDetailUrl)) {
                Drawable drawable = activity.getResources().getDrawable(R.drawable.ic_quickservice);
                // setCompoundDrawables draws using the drawable's own bounds, so they must be set
                // to its intrinsic size first or the icon would not show.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                linkHolder.titleView.setCompoundDrawables(null, null, drawable, null);
                linkHolder.titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showServiceFeeDialog();
                    }
                });
            } else {
                linkHolder.titleView.setCompoundDrawables(null, null, null, null);
                linkHolder.titleView.setOnClickListener(null);
            }
        } else if (holder instanceof ConsignPriceDetailHolder) {
            ConsignPriceDetailHolder detailHolder = (ConsignPriceDetailHolder) holder;
            detailHolder.titleView.setText(bean.priceInfoDetailTitle);
            detailHolder.hintView.setText(bean.priceInfoHint);
            detailHolder.detailView.setText(bean.priceInfoDetail);
        } else if (holder instanceof ConsignPriceActionHolder) {
            ConsignPriceActionHolder actionHolder = (ConsignPriceActionHolder) holder;
            // Title and detail are both passed through the same format string, with the bean's
            // text as its argument.
            actionHolder.titleView.setText(activity.getString(R.string.consign_result_format, bean.priceInfoDetailTitle));
            actionHolder.detailView.setText(activity.getString(R.string.consign_result_format, bean.priceInfoDetail));
            actionHolder.titleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            actionHolder.detailView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The bean in this listener is the one bound at the time, so a tap reports
                    // that row's link even after later binds.
                    if (listener != null) {
                        listener.onLink(bean.priceInfoDetailNumUrl);
                    }
                }
            });
        }
    }

    @Override
    public androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each view type from getItemViewType has a branch here; type 0 and any unexpected value
        // fall to the link holder.
        androidx.recyclerview.widget.RecyclerView.ViewHolder holder = null;
        if (viewType == 1) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_consign_list_style1, parent, false);
            holder = new ConsignPriceDetailHolder(this, view);
        } else if (viewType == 2) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_consign_list_style2, parent, false);
            holder = new ConsignPriceActionHolder(this, view);
        } else {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_consign_price_style0, parent, false);
            holder = new ConsignPriceLinkHolder(this, view);
        }
        return holder;
    }

}
