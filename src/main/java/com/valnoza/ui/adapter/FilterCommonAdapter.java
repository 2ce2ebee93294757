/*
 * Shows text filter options as selectable labels whose size is derived from a total width and a
 * column count given by the caller. A tap flips the bean's isSelected flag in the shared list and
 * then reports the position to the AdapterClickListener. The caller must refresh the adapter for
 * the new state to appear.
 */
package com.valnoza.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valnoza.R;
import com.valnoza.base.AdapterClickListener;
import com.valnoza.ui.bean.CustomizedBean;

import java.util.List;

/**
 * 筛选 公共的适配器
 */
public class FilterCommonAdapter extends RecyclerView.Adapter<FilterCommonAdapter.CommonViewHolder> {

    private Context context;
    private List<CustomizedBean> items;
    AdapterClickListener listener;
    /**
     * Only 5 and 3 change the label size; any other value leaves the layout's own params in place.
     */
    private int columns;
    /**
     * Width in pixels shared by one row of labels and split evenly across the columns.
     */
    private int totalWidth;

    public FilterCommonAdapter(Context ctx, List<CustomizedBean> list, int column, int width) {
        context = ctx;
        items = list;
        columns = column;
        totalWidth = width;
    }

    @Override
    public CommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_filtercommon_item, null);
        return new CommonViewHolder(view);
    }

    public void setListener(AdapterClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(CommonViewHolder holder, final int position) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.label.getLayoutParams();
        // With 5 columns and a total width of 1000px, the width is 200 and the height is (int)(200
        // × 35/48) = 145. With 3 columns, the width is 333 and the height is (int)(333 × 35/85) =
        // 137.
        if (columns == 5) {
            params.width = (int) (totalWidth * 1.0f / columns);
            params.height = (int) (params.width * (35.0f / 48));
        } else if (columns == 3) {
            params.width = (int) (totalWidth * 1.0f / columns);
            params.height = (int) (params.width * 1.0f * 35 / 85);
        }
        // The params are reapplied on every bind so a recycled label gets the size for this
        // adapter.
        holder.label.setLayoutParams(params);

        final CustomizedBean bean = items.get(position);
        holder.label.setText(bean.filterName);
        holder.label.setSelected(bean.isSelected);
        holder.label.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The flag is flipped on the shared bean before notifying, so the listener reads
                // the updated selection.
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
        return items == null ? 0 : items.size();
    }

    class CommonViewHolder extends RecyclerView.ViewHolder {

        TextView label;

        public CommonViewHolder(View itemView) {
            super(itemView);
            label = itemView.findViewById(R.id.tvFilterName);
        }
    }
}
