/*
 * Lists a user's point records. Each row shows the item name, the add time as year-month-day
 * hour:minute, and a signed point amount with the 分 suffix whose sign rule depends on reasonId.
 */
package com.valnoza.ui.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.valnoza.R;
import com.valnoza.ui.bean.UserPointBean;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.NumberParser;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class UserPointAdapter extends RecyclerView.Adapter<UserPointViewHolder> {
    private Context context;
    private List<UserPointBean> points;

    public UserPointAdapter(Context context, List<UserPointBean> points){
        this.points = points;
        this.context = context;
    }

    public UserPointViewHolder createHolder(ViewGroup parent, int i) {
        return new UserPointViewHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_point, parent, false));
    }

    /**
     * The value is read as milliseconds since the epoch and formatted in the device's default time
     * zone.
     */
    public String formatTime(long times) {
        Date date = new Date(times);
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date);
    }

    public void bindHolder(final UserPointViewHolder holder, int position) {
        UserPointBean userPointBean = points.get(position);
        holder.itemName.setText(userPointBean.itemName);
        holder.time.setText(formatTime(NumberParser.parseLong(userPointBean.addTime)));
        int point = NumberParser.parseInt(userPointBean.point);
        // reasonId must be non-null, since equals is called on it. Reason "7" always prefixes a
        // minus, so point 5 shows "-5分". Reason "13" takes the sign from the value: 5 shows "+5分",
        // -3 shows "-3分" and 0 shows "-0分". Any other reason prefixes a plus, so 5 shows "+5分".
        if(userPointBean.reasonId.equals("7")){
            holder.pointsText.setText("-"+point+"分");
        }else if(userPointBean.reasonId.equals("13")){
            holder.pointsText.setText(point>0?"+"+point+"分":"-"+Math.abs(point)+"分");
        }else{
            holder.pointsText.setText("+"+point+"分");
        }
    }

    @Override
    public int getItemCount() {
        return CommonUtils.isNotEmpty(points) ? points.size() : 0;
    }

    @Override
    public void onBindViewHolder(UserPointViewHolder viewHolder, int i) {
        bindHolder(viewHolder, i);
    }

    @Override
    public UserPointViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createHolder(viewGroup, i);
    }

}
