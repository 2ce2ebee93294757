/*
 * Lists box locations, showing each one's name, address and distance, an optional tag, and its
 * medium and large box counts. A location whose total box count is zero or less is shown as full
 * and ignores taps. Every other row forwards taps to the AdapterClickListener set through
 * setClickListener, passing the position it was bound at.
 */
package com.valnoza.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valnoza.R;
import com.valnoza.base.AdapterClickListener;
import com.valnoza.ui.bean.SudiyiBoxBean;
import com.valnoza.utils.NumberUtils;

import java.util.List;

public class SudiyiAdapter extends RecyclerView.Adapter {
    private List<SudiyiBoxBean> boxes;
    private Context context;
    /**
     * The listener is read when a row is tapped, not when it is bound, so it can be set or
     * replaced after the list is shown. A null listener makes taps do nothing.
     */
    private AdapterClickListener clickListener;

    public SudiyiAdapter(Context context, List<SudiyiBoxBean> boxes) {
        this.context = context;
        this.boxes = boxes;
    }

    /**
     * 设置item点击事件
     */
    public void setClickListener(AdapterClickListener clickListener) {
        this.clickListener = clickListener;
    }

    static class SudiyiAddressHolder extends RecyclerView.ViewHolder {

        private TextView titleView;
        private TextView typeView;
        private TextView addressView;
        private TextView distanceView;
        private LinearLayout boxTypeLayout;
        private View dividerView;
        private TextView mediumBoxView;
        private TextView bigBoxView;
        private LinearLayout contentLayout;

        public SudiyiAddressHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tvAddressTitle);
            typeView = itemView.findViewById(R.id.tvAddressType);
            addressView = itemView.findViewById(R.id.tvAddress);
            distanceView = itemView.findViewById(R.id.tvAddressDistance);
            boxTypeLayout = itemView.findViewById(R.id.llBoxType);
            dividerView = itemView.findViewById(R.id.viewDivider);
            mediumBoxView = itemView.findViewById(R.id.tvBoxMedium);
            bigBoxView = itemView.findViewById(R.id.tvBoxBig);
            contentLayout = itemView.findViewById(R.id.llSudiyi);
        }
    }

    @NonNull
    public SudiyiAddressHolder createHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_sudiyi_item, null);
        return new SudiyiAddressHolder(view);
    }

    public void bindHolder(@NonNull SudiyiAddressHolder holder, final int position) {
        final SudiyiBoxBean item = boxes.get(position);

        holder.titleView.setText(item.boxName);
        holder.addressView.setText(item.address);

        // A distance of 1000 or more is shown in km as a float, and anything smaller is shown as
        // the raw string with m appended. For "1500", 1500 / 1000.0f gives 1.5 and the text
        // "1.5km", while "800" shows "800m".
        if (NumberUtils.parseNumber(item.distance) >= 1000) {
            float distance = (float) (NumberUtils.parseNumber(item.distance) / 1000.0f);
            holder.distanceView.setText(distance + "km");
        } else {
            holder.distanceView.setText(item.distance + "m");
        }

        // A total of zero or less counts as full: the box counts are hidden and the red full tag
        // is shown. Any earlier click listener is cleared in this branch.
        if (item.getAllBox() <= 0) {
            holder.contentLayout.setOnClickListener(null);
            holder.boxTypeLayout.setVisibility(View.GONE);
            holder.typeView.setVisibility(View.VISIBLE);
            holder.typeView.setText("箱格已满");
            holder.typeView.setTextColor(Color.parseColor("#ea726c"));
            // mutate gives this view its own copy of the background state, so recoloring it does
            // not change other views sharing the same drawable. The null check skips the tint when
            // the tag has no background.
            GradientDrawable drawable = (GradientDrawable) holder.typeView.getBackground();
            if (drawable != null) {
                drawable.mutate();
                drawable.setColor(Color.parseColor("#f8efef"));
            }
        } else {
            // A row that is not full shows the nearest tag only when isDistanceSmall is set, and
            // it always shows the box count layout.
            if (item.isDistanceSmall) {
                holder.typeView.setVisibility(View.VISIBLE);
                holder.typeView.setText("距离最近");
                holder.typeView.setTextColor(Color.parseColor("#699e9e"));
                GradientDrawable drawable = (GradientDrawable) holder.typeView.getBackground();
                if (drawable != null) {
                    drawable.mutate();
                    drawable.setColor(Color.parseColor("#edf7f7"));
                }
            } else {
                holder.typeView.setVisibility(View.GONE);
            }
            holder.boxTypeLayout.setVisibility(View.VISIBLE);
            if (item.boxType != null) {
                SudiyiBoxBean.SudiyiBoxTypeBean boxType = item.boxType;
                // Each count is shown only when it parses above zero, and the divider follows the
                // medium count. So a medium count of 0 with a big count of 3 shows only the big
                // box text, with no divider.
                if (NumberUtils.parseNumber(boxType.mediumCount) > 0) {
                    holder.mediumBoxView.setText("中箱" + boxType.mediumCount);
                    holder.mediumBoxView.setVisibility(View.VISIBLE);
                    holder.dividerView.setVisibility(View.VISIBLE);
                } else {
                    holder.mediumBoxView.setVisibility(View.GONE);
                    holder.dividerView.setVisibility(View.GONE);
                }
                if (NumberUtils.parseNumber(boxType.bigCount) > 0) {
                    holder.bigBoxView.setText("大箱" + boxType.bigCount);
                    holder.bigBoxView.setVisibility(View.VISIBLE);
                } else {
                    holder.bigBoxView.setVisibility(View.GONE);
                }
            }
            // The listener captures the position passed to this bind and reports it together with
            // the tapped view. Full rows had their listener cleared above, so only rows with boxes
            // respond.
            holder.contentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.onClickFromAdapter(v, position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return boxes == null ? 0 : boxes.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds because onCreateViewHolder only returns SudiyiAddressHolder.
        bindHolder((SudiyiAddressHolder) viewHolder, i);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return createHolder(viewGroup, i);
    }
}
