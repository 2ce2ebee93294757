/*
 * Shows color filter options, each with a circular image and a name, taking the selected state
 * from CustomizedBean.isSelected. A tap flips isSelected on the bean in the list and then tells
 * the AdapterClickListener the position. The adapter does not rebind after a tap, so the caller
 * has to refresh it for the new selection to appear.
 */
package com.valnoza.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valnoza.R;
import com.valnoza.base.AdapterClickListener;
import com.valnoza.ui.bean.CustomizedBean;
import com.valnoza.utils.GlideImageLoader;

import java.util.List;

/**
 * 筛选 颜色 适配器
 */
public class FilterColorAdapter extends RecyclerView.Adapter<FilterColorAdapter.ColorViewHolder> {

    private Context context;
    private List<CustomizedBean> colors;
    private int columnCount;
    AdapterClickListener listener;

    public FilterColorAdapter(Context ctx, List<CustomizedBean> list, int column) {
        context = ctx;
        colors = list;
        columnCount = column;
    }

    @Override
    public ColorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_colorfilter_item, null);
        return new ColorViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ColorViewHolder holder, final int position) {
        final CustomizedBean bean = colors.get(position);
        GlideImageLoader.loadSeatTypeCircleImage(context, bean.pic, holder.colorImage);
        // Selection is shown on the container that holds both the image and the name.
        holder.colorContainer.setSelected(bean.isSelected);
        holder.colorName.setText(bean.filterName);
        // The text color is set to the same value on every bind, whatever the selection state.
        holder.colorName.setTextColor(context.getResources().getColor(R.color.text_deep));
        holder.colorContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bean is toggled before the listener runs, so the listener already sees the
                // new state, and the caller's list holds the change because the same bean object
                // is mutated.
                bean.isSelected = !bean.isSelected;
                if (listener != null) {
                    listener.onClickFromAdapter(v, position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return colors == null ? 0 : colors.size();
    }

    public void setListener(AdapterClickListener listener) {
        this.listener = listener;
    }

    class ColorViewHolder extends RecyclerView.ViewHolder {

        private ImageView colorImage;
        private TextView colorName;
        private LinearLayout colorContainer;

        public ColorViewHolder(View itemView) {
            super(itemView);
            colorImage = (ImageView) itemView.findViewById(R.id.ivColor);
            colorName = (TextView) itemView.findViewById(R.id.tvColorName);
            colorContainer = (LinearLayout) itemView.findViewById(R.id.llColor);
        }
    }
}
