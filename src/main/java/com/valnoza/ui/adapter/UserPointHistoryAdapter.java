/*
 * Shows a user's point history, one row per UserPointBean with its item name, its time as
 * "yyyy-MM-dd HH:mm" and a signed point change followed by "分". The RecyclerView callbacks forward
 * to createHolder and bindHolder, and bindHolder picks the sign from reasonId. The count comes
 * from CommonUtils.isNotEmpty, so a null or empty list shows nothing.
 */
package com.valnoza.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valnoza.R;
import com.valnoza.ui.bean.UserPointBean;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.NumberUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class UserPointHistoryAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<UserPointBean> points;

    public UserPointHistoryAdapter(Context context, List<UserPointBean> points) {
        this.points = points;
        this.context = context;
    }

    public PointHistoryHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_user_point_history_item, parent, false);
        return new PointHistoryHolder(view);
    }


    /**
     * Takes epoch milliseconds and formats them in the device's default time zone and locale,
     * using a new SimpleDateFormat on each call.
     */
    public String formatTime(long time) {
        Date date = new Date(time);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return format.format(date);
    }

    public void bindHolder(PointHistoryHolder holder, int position) {
        UserPointBean bean = points.get(position);
        holder.titleView.setText(bean.itemName);
        // addTime is parsed from a string to a long before formatting.
        holder.timeView.setText(formatTime(NumberUtils.parseLong(bean.addTime)));

        int point = NumberUtils.parseIntSafe(bean.point);
        // Reason "7" always shows a minus sign regardless of the stored value, e.g. point 10 shows
        // "-10分".
        if (bean.reasonId.equals("7")) {
            holder.pointView.setText("-" + point + "分");
        } else if(bean.reasonId.equals("13")){
            // Reason "13" takes its sign from the value itself: 5 shows "+5分", and -5 or 0 shows
            // "-5分" or "-0分" through Math.abs.
            if (point > 0) {
                holder.pointView.setText("+" + point + "分");
            } else {
                holder.pointView.setText("-" + Math.abs(point) + "分");
            }
        } else {
            // Every other reason is shown as a gain with a "+" prefix.
            holder.pointView.setText("+" + point + "分");
        }
    }

    @Override
    public int getItemCount() {
        return CommonUtils.isNotEmpty(points) ? points.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((PointHistoryHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }


    class PointHistoryHolder extends RecyclerView.ViewHolder {

        TextView titleView, timeView, pointView;

        public PointHistoryHolder(View itemView) {
            super(itemView);

            titleView = (TextView) itemView.findViewById(R.id.tvTitle);
            timeView = (TextView) itemView.findViewById(R.id.tvTime);
            pointView = (TextView) itemView.findViewById(R.id.tvPoint);
        }
    }
}
