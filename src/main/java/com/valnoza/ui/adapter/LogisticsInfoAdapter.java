/*
 * Renders a vertical timeline of logistics entries, each showing an address line and a time.
 * Connecting lines and the divider are toggled by position, so the first row has no top line and
 * the last row has neither bottom line nor divider. Only the first row gets the selected icon and
 * the deep text colour.
 */
package com.valnoza.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valnoza.R;
import com.valnoza.ui.bean.ExpressInfoBean;

import java.util.List;

public class LogisticsInfoAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<ExpressInfoBean> items;

    public LogisticsInfoAdapter(Context context, List<ExpressInfoBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((LogisticsViewHolder) holder, position);
    }

    public LogisticsViewHolder createHolder(ViewGroup viewGroup, int type) {
        // The item is inflated with no parent, so RecyclerView gives it default layout params
        // instead of the root's own.
        View view = View.inflate(viewGroup.getContext(), R.layout.list_logistics_info_item, null);
        LogisticsViewHolder holder = new LogisticsViewHolder(view);
        return holder;
    }

    public void bindHolder(LogisticsViewHolder holder, int position) {
        //第一项顶部隐藏线
        holder.topLine.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        //最后一项底部隐藏线
        holder.bottomLine.setVisibility(position == items.size() - 1 ? View.GONE : View.VISIBLE);
        //底部分割线，最后一项隐藏
        holder.divider.setVisibility(position == items.size() - 1 ? View.GONE : View.VISIBLE);
        // Icons are reset on every bind, because holders are recycled and a row once used for
        // position 0 would otherwise keep the selected icon. With a single item, both lines and
        // the divider are hidden.
        holder.selectIcon.setVisibility(View.GONE);
        holder.defaultIcon.setVisibility(View.VISIBLE);
        //绑定数据
        ExpressInfoBean entity = items.get(position);
        holder.infoText.setText(entity.acceptAddress);
        holder.timeText.setText(entity.acceptTime);
        //第一项被选中
        if (position == 0) {
            // The first row is drawn as the highlighted entry.
            holder.selectIcon.setVisibility(View.VISIBLE);
            holder.defaultIcon.setVisibility(View.GONE);
            holder.infoText.setTextColor(context.getResources().getColor(R.color.text_color_deep));
            holder.timeText.setTextColor(context.getResources().getColor(R.color.text_color_deep));
        } else {
            // Colours are set in both branches for the same recycling reason.
            holder.infoText.setTextColor(context.getResources().getColor(R.color.text_color_light));
            holder.timeText.setTextColor(context.getResources().getColor(R.color.text_color_light));
        }
    }

    class LogisticsViewHolder extends RecyclerView.ViewHolder {
        private View topLine;
        private View bottomLine;
        private ImageView selectIcon;
        private ImageView defaultIcon;
        private TextView infoText;
        private View divider;
        private TextView timeText;

        public LogisticsViewHolder(View itemView) {
            super(itemView);
            topLine = itemView.findViewById(R.id.viewTop);
            bottomLine = itemView.findViewById(R.id.viewBottom);
            selectIcon = (ImageView) itemView.findViewById(R.id.ivSelect);
            defaultIcon = (ImageView) itemView.findViewById(R.id.ivDefault);
            infoText = (TextView) itemView.findViewById(R.id.tvInfo);
            divider = itemView.findViewById(R.id.viewXian);
            timeText = (TextView) itemView.findViewById(R.id.tvTime);
        }
    }

}
