/*
 * RecyclerView adapter that shows the available return couriers as cards with title, tip text and
 * round logo. Card width depends on how many couriers there are, and the bean's isSelected flag
 * sets the card's selected state. A selected card whose type parses to 2 also shows a question
 * link that opens serviceUrl. Card taps go to the registered AdapterClickListener with the bound
 * position, and the caller changes the beans and refreshes.
 */
package com.valnoza.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valnoza.R;
import com.valnoza.base.AdapterClickListener;
import com.valnoza.core.YiApplication;
import com.valnoza.ui.bean.RevertDoneBean;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.GlideImageLoader;
import com.valnoza.utils.NoticeJumpHelper;
import com.valnoza.utils.NumberUtils;
import com.valnoza.utils.ResourceUtils;

import java.util.List;

/**
 * 归还快递列表
 */
public class RevertCourierAdapter extends RecyclerView.Adapter {

    private int itemWidth;// 不多于两项时平分的宽度
    private int maxItemWidth;// 多于两项时的固定宽度
    Context context;
    private List<RevertDoneBean.RevertCouriersBean> couriers;
    String serviceUrl;

    AdapterClickListener itemClickListener;

    public RevertCourierAdapter(Context context, List<RevertDoneBean.RevertCouriersBean> couriers) {
        this.context = context;
        this.couriers = couriers;
        // Half the screen minus a 9dp gap and 24dp on each side, with integer division; e.g.
        // 1080px at density 3 gives (1080 - 27 - 144) / 2 = 454px.
        this.itemWidth = (ResourceUtils.getScreenWidth() - CommonUtils.dipToPx(YiApplication.getInstance(), 9.0F) - CommonUtils.dipToPx(YiApplication.getInstance(), 24.0F) * 2) / 2;
        // Fixed 140dp card width, e.g. 420px at density 3.
        this.maxItemWidth = CommonUtils.dipToPx(YiApplication.getInstance(), 140.0F);
    }

    @Override
    public int getItemCount() {
        return couriers == null ? 0 : couriers.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        // The cast holds because onCreateViewHolder only ever creates CourierViewHolder instances.
        bindHolder((CourierViewHolder) holder, i);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return createHolder(viewGroup, i);
    }

    public CourierViewHolder createHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.list_revertcourier_item, null);
        return new CourierViewHolder(itemView);
    }

    public void setItemClickListener(AdapterClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void bindHolder(@NonNull CourierViewHolder holder, final int position) {
        final RevertDoneBean.RevertCouriersBean courierApplyBean = couriers.get(position);
        holder.titleView.setText(courierApplyBean.title);
        if (!TextUtils.isEmpty(courierApplyBean.content)) {
            // Only the exact uppercase "<BR>" becomes a line break. Empty content clears the
            // TextView.
            holder.contentView.setText(courierApplyBean.content.replace("<BR>", "\n"));
        } else {
            holder.contentView.setText("");
        }
        GlideImageLoader.loadSeatTypeCircleImage(context, courierApplyBean.companyLogo, holder.logoView);

        // The cast requires the express layout to be a direct child of a LinearLayout in the item
        // layout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.expressLayout.getLayoutParams();
        //多于两项时使用固定宽度，否则平分
        if (couriers.size() > 2) {
            params.width = maxItemWidth;
        } else {
            params.width = itemWidth;
        }
        holder.expressLayout.setLayoutParams(params);

        // The question link appears only on a selected card of type 2, and every other card hides
        // it.
        if (NumberUtils.parseIntOrDefault(courierApplyBean.type) == 2 && courierApplyBean.isSelected) {
            holder.questionView.setVisibility(View.VISIBLE);
        } else {
            holder.questionView.setVisibility(View.GONE);
        }

        // Drives the card's selected drawable state, so the highlight follows the bean rather than
        // earlier touches.
        holder.expressLayout.setSelected(courierApplyBean.isSelected);

        holder.questionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The context is cast to Activity, so the adapter must be built with an Activity
                // context.
                NoticeJumpHelper.openUrl((Activity) context, serviceUrl);
            }
        });

        holder.expressLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    // Reports the position captured at bind time; a click is silently dropped when
                    // no listener is set.
                    itemClickListener.onClickFromAdapter(view, position);
                }
            }
        });
    }

    /**
     * serviceUrl is read at click time, so setting it after the cards are bound still takes
     * effect.
     */
    public void setServiceUrl(String serviceUrl) {
        this.serviceUrl = serviceUrl;
    }

    static class CourierViewHolder extends RecyclerView.ViewHolder {

        private ImageView logoView;
        private TextView titleView;
        private TextView contentView;
        private TextView questionView;
        private RelativeLayout expressLayout;

        public CourierViewHolder(View itemView) {
            super(itemView);
            logoView = (ImageView) itemView.findViewById(R.id.ivExpressLogo);
            titleView = (TextView) itemView.findViewById(R.id.tvExpressTitle);
            contentView = (TextView) itemView.findViewById(R.id.tvExpressTip);
            questionView = (TextView) itemView.findViewById(R.id.tvCaiNiaoQuestion);
            expressLayout = (RelativeLayout) itemView.findViewById(R.id.rlExpress);
        }
    }
}
