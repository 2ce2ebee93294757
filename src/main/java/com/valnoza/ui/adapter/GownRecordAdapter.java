/*
 * Lists gown order records, filling each row with brand, product, size, price text and status,
 * plus an optional partner-delivery line and a thumbnail. The bottom action button is chosen from
 * btnStatus: a return action for statuses 0 to 3, a refund web page for -2, and hidden for
 * anything else. Each optional view is set both ways on every bind, because RecyclerView reuses
 * rows and a skipped branch would leave a previous record's text, image or button state in place.
 * Tapping the status hint opens the order detail for the same record.
 */
package com.valnoza.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valnoza.R;
import com.valnoza.core.AppConfig;
import com.valnoza.ui.bean.GownListBean;
import com.valnoza.ui.bean.SkuBean;
import com.valnoza.utils.ActivityNavigator;
import com.valnoza.utils.GlideImageLoader;
import com.valnoza.utils.ResourceUtils;

import java.util.List;

public class GownRecordAdapter extends RecyclerView.Adapter {

    private Activity activity;

    private List<GownListBean> records;

    public GownRecordAdapter(Activity activity, List<GownListBean> records) {
        this.activity = activity;
        this.records = records;
    }

    public RecordViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.gown_record_item, null);
        return new RecordViewHolder(view);
    }

    public void bindHolder(RecordViewHolder holder, int position) {
        final GownListBean record = records.get(position);
        holder.brandName.setText(record.brandName);
        holder.productName.setText(record.productName);
        // Size text comes from SkuBean.getSize applied to the raw size value, with the activity
        // passed for resource lookup.
        holder.size.setText(SkuBean.getSize(activity, record.size));
        holder.buyPrice.setText(record.gownPriceInfo);
        holder.statusBox.setText(record.statusDesc);
        // Hidden when the text is null or empty, so rows without partner delivery take no space.
        if (TextUtils.isEmpty(record.partnerDeliveryText)){
            holder.partnerDelivery.setVisibility(View.GONE);
        }else {
            holder.partnerDelivery.setVisibility(View.VISIBLE);
            holder.partnerDelivery.setText(record.partnerDeliveryText);
        }
        // Clearing the drawable when there is no URL stops a recycled row from still showing
        // another order's picture.
        if (!TextUtils.isEmpty(record.thumbPic))
            GlideImageLoader.loadImage(activity, record.thumbPic, holder.picture);
        else
            holder.picture.setImageDrawable(null);
        // Statuses 0, 1, 2 and 3 share one styling and all lead to the return screen for this
        // orderInfoId.
        if (record.btnStatus == 1 ||
                record.btnStatus == 2 ||
                record.btnStatus == 0 ||
                record.btnStatus == 3) {
            holder.actionButton.setVisibility(View.VISIBLE);
            holder.actionButton.setBackgroundDrawable(ResourceUtils.getDrawable(R.drawable.btn_box_main));
            holder.actionButton.setTextColor(ResourceUtils.getColor(R.color.full_white));
            holder.actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityNavigator.openGownReturn(activity, record.orderInfoId);
                }
            });
            holder.actionButton.setText(ResourceUtils.getString(R.string.yies_return_this_address));
        } else if (record.btnStatus == -2) {
            holder.actionButton.setVisibility(View.VISIBLE);
            holder.actionButton.setBackgroundDrawable(ResourceUtils.getDrawable(R.drawable.btn_box_main));
            holder.actionButton.setTextColor(ResourceUtils.getColor(R.color.full_white));
            holder.actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityNavigator.openWebPage(activity, "", AppConfig.getInstance().getRefundPageUrl(String.valueOf(record.orderInfoId)));
                }
            });
            holder.actionButton.setText(ResourceUtils.getString(R.string.yier_apply_refund));
        } else {
            holder.actionButton.setVisibility(View.GONE);
        }
        // Attached on every bind so the listener refers to the record currently shown in this row.
        holder.statusHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.openOrderDetail(activity, String.valueOf(record.orderInfoId));
            }
        });
    }


    @Override
    public int getItemCount() {
        return records == null ? 0 : records.size();
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getItemViewType(int i) {
        return super.getItemViewType(i);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds because onCreateViewHolder only ever creates RecordViewHolder instances.
        bindHolder((RecordViewHolder) viewHolder, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createHolder(viewGroup, i);
    }

    class RecordViewHolder extends RecyclerView.ViewHolder {

        private ImageView picture;
        private TextView productName;
        private TextView brandName;
        private TextView size;
        private TextView buyPrice;
        private TextView statusBox;
        private TextView actionButton;
        private TextView statusHint;
        private TextView partnerDelivery;

        public RecordViewHolder(View view) {
            super(view);
            this.picture = (ImageView) view.findViewById(R.id.ivPicture);
            this.productName = (TextView) view.findViewById(R.id.tvProductName);
            this.brandName = (TextView) view.findViewById(R.id.tvBrandName);
            this.size = (TextView) view.findViewById(R.id.tvSize);
            this.buyPrice = (TextView) view.findViewById(R.id.tvBuyPrice);
            this.statusBox = (TextView) view.findViewById(R.id.box_status);
            this.actionButton = (TextView) view.findViewById(R.id.btm_btn);
            this.statusHint = (TextView) view.findViewById(R.id.status_hint);
            this.partnerDelivery = (TextView) view.findViewById(R.id.tvPartnerDelivery);
        }

    }

}
