/*
 * Shows a fee breakdown as a list with one row per DespoitFeeBean. Each bind fills a title and,
 * when present, a subtitle, a struck-through original price and a real price, and it shows a
 * question icon when the item has a jump URL. Tapping the row opens that URL through
 * NoticeJumpHelper, so the Context the adapter was built with must be an Activity whenever a row
 * with a URL is tapped.
 */
package com.valnoza.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valnoza.R;
import com.valnoza.ui.bean.SingleRentOrderBean;
import com.valnoza.utils.NoticeJumpHelper;

import java.util.List;

public class SingleRentFeeDetailAdapter extends RecyclerView.Adapter {
    /**
     * The caller's list is kept as passed in. getItemCount treats null as empty, so a null list
     * shows no rows.
     */
    private List<SingleRentOrderBean.DespoitFeeBean> details;
    Context context;

    public SingleRentFeeDetailAdapter(Context context, List<SingleRentOrderBean.DespoitFeeBean> details) {
        this.context = context;
        this.details = details;
    }

    public class SingleRentFeeDetailHolder extends RecyclerView.ViewHolder {

        private TextView titleView;
        private TextView subTitleView;
        private TextView originalPriceView;
        private TextView realPriceView;
        private ImageView questionView;
        private LinearLayout contentLayout;

        public SingleRentFeeDetailHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tvSingleRentTitle);
            subTitleView = itemView.findViewById(R.id.tvSingleRentSubTitle);
            originalPriceView = itemView.findViewById(R.id.tvSingleRentOriginalPrice);
            realPriceView = itemView.findViewById(R.id.tvSingleRentRealPrice);
            questionView = itemView.findViewById(R.id.ivSingleRentQuestion);
            contentLayout = itemView.findViewById(R.id.llSingleRent);
        }
    }

    @NonNull
    public SingleRentFeeDetailHolder createHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflating with the parent and attachToRoot false gives the row layout params that match
        // the parent, and RecyclerView attaches the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.list_singlerentfeedetail_item, viewGroup, false);
        return new SingleRentFeeDetailHolder(view);
    }

    public void bindHolder(@NonNull SingleRentFeeDetailHolder holder, int i) {
        final SingleRentOrderBean.DespoitFeeBean item = details.get(i);
        holder.titleView.setText(item.title);
        // Each optional field sets its visibility in both branches because holders are recycled,
        // and a view hidden for an earlier item would otherwise stay hidden.
        if (TextUtils.isEmpty(item.subTitle)) {
            holder.subTitleView.setVisibility(View.GONE);
        } else {
            holder.subTitleView.setVisibility(View.VISIBLE);
            holder.subTitleView.setText(item.subTitle);
        }
        if (TextUtils.isEmpty(item.originalValue)) {
            holder.originalPriceView.setVisibility(View.GONE);
        } else {
            holder.originalPriceView.setVisibility(View.VISIBLE);
            // setFlags replaces all paint flags, keeping anti-aliasing and adding strike-through.
            // For an originalValue of "99" the view reads ¥99 with a line through it.
            holder.originalPriceView.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
            holder.originalPriceView.setText("¥" + item.originalValue);
        }
        if (TextUtils.isEmpty(item.realValue)) {
            holder.realPriceView.setVisibility(View.GONE);
        } else {
            holder.realPriceView.setVisibility(View.VISIBLE);
            holder.realPriceView.setText("¥" + item.realValue);
        }
        // The icon only marks the row as linked. The tap itself is handled on the whole row below.
        if (TextUtils.isEmpty(item.jumpUrl)) {
            holder.questionView.setVisibility(View.GONE);
        } else {
            holder.questionView.setVisibility(View.VISIBLE);
        }

        // A new listener is set on every bind so a recycled row acts on its current item. The
        // empty check is repeated inside because rows without a URL still get a listener.
        holder.contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(item.jumpUrl)) {
                    NoticeJumpHelper.openUrl((Activity) context, item.jumpUrl);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return details == null ? 0 : details.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds because onCreateViewHolder only returns SingleRentFeeDetailHolder.
        bindHolder((SingleRentFeeDetailHolder) viewHolder, i);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return createHolder(viewGroup, i);
    }
}
