/*
 * Lists a user's rent records in a RecyclerView using a single row type. createRecordHolder
 * inflates item_rent_record against the parent without attaching it, and bindRecordHolder fills
 * texts, the delivery note, the thumbnail and two buttons from a GownListBean. Each optional view
 * is set to visible or gone on every bind, so a recycled row never shows the previous record's
 * state.
 */
package com.valnoza.ui.adapter;

import android.app.Activity;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;

import com.valnoza.R;
import com.valnoza.ui.bean.GownListBean;
import com.valnoza.ui.bean.SkuBean;
import com.valnoza.utils.ImageLoader2;
import com.valnoza.utils.ResourceUtils;

import java.util.List;

public class RentRecordAdapter extends RecyclerView.Adapter {

    private List<GownListBean> records;
    Activity activity;

    public RentRecordAdapter(Activity activity, List<GownListBean> records) {
        this.activity = activity;
        this.records = records;
    }

    @Override
    public int getItemCount() {
        return records == null ? 0 : records.size();
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the id, so ids shift when records are inserted or removed.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Defers to the default, which gives every row the same type.
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The cast holds because createRecordHolder makes every holder for this adapter.
        bindRecordHolder((RecordViewHolder) holder, position);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
            int viewType) {
        return createRecordHolder(parent, viewType);
    }

    public RecordViewHolder createRecordHolder(ViewGroup parent, int viewType) {
        // Passing parent with attach false applies the parent's layout params while leaving
        // attachment to RecyclerView.
        return new RecordViewHolder(this, LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_rent_record, parent, false));
    }

    public void bindRecordHolder(RecordViewHolder holder, int position) {
        final GownListBean bean = records.get(position);
        holder.brandText.setText(bean.brandName);
        holder.nameText.setText(bean.productName);
        holder.sizeText.setText(SkuBean.getSize(activity, bean.size));
        holder.priceText.setText(bean.gownPriceInfo);
        holder.statusText.setText(bean.statusDesc);

        // Null or empty partnerDeliveryText hides the delivery line.
        if (TextUtils.isEmpty(bean.partnerDeliveryText)) {
            holder.deliveryText.setVisibility(View.GONE);
        }else {
            holder.deliveryText.setVisibility(View.VISIBLE);
            holder.deliveryText.setText(bean.partnerDeliveryText);
        }

        // With an empty thumbPic no load is issued, and the image view is cleared.
        if (!TextUtils.isEmpty(bean.thumbPic))
            ImageLoader2.loadImage(activity, bean.thumbPic, holder.image);
        else
            holder.image.setImageDrawable(null);

        // btnStatus 0 to 3 shows a check-logistics button that opens logistics detail for this
        // record's id, -2 shows a button that returns to the main screen, and any other value
        // hides the button.
        if (bean.btnStatus == 1 || bean.btnStatus == 2
                || bean.btnStatus == 0 || bean.btnStatus == 3) {
            holder.actionButton.setVisibility(View.VISIBLE);
            holder.actionButton.setBackgroundDrawable(ResourceUtils
                    .getDrawable(R.drawable.yi_stroke_pink_bg));
            holder.actionButton.setTextColor(ResourceUtils.getColor(2131624021));
            holder.actionButton.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    ActivityJumpHelper.toLogisticsDetail(activity, bean.id,true);
                }
            });
            holder.actionButton.setText(ResourceUtils.getString(R.string.check_logistics));
        }else if(bean.btnStatus == -2){
            holder.actionButton.setVisibility(View.VISIBLE);
            holder.actionButton.setBackgroundDrawable(ResourceUtils
                    .getDrawable(R.drawable.yi_stroke_pink_bg));
            holder.actionButton.setTextColor(ResourceUtils.getColor(2131624021));
            holder.actionButton.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    ActivityJumpHelper.toMain(activity, true);
                }
            });
            holder.actionButton.setText(ResourceUtils.getString(R.string.gown_not_buy));
        } else {
            // The hidden button keeps whatever listener an earlier bind gave it, but it cannot be
            // tapped while gone.
            holder.actionButton.setVisibility(View.GONE);
        }
        // Wired on every bind, and passes pickBtnUrl as the product argument.
        holder.detailButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityJumpHelper.toProductDetail(activity, bean.pickBtnUrl, AType.GOWNRECORD, false, false);
            }
        });
    }

}
