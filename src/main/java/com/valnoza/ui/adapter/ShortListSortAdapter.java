/*
 * Shows a single-choice list of sort options, each row showing the option's name, plus a check
 * icon when it is selected. Tapping a row clears isSelected on every FilterListSortBean in the
 * list, sets it on the tapped one, then notifies the AdapterClickListener with the row position.
 * Selection lives in the beans, not in the adapter. The adapter does not redraw rows itself, so
 * the new highlight shows when the rows are bound again.
 */
package com.valnoza.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valnoza.R;
import com.valnoza.base.AdapterClickListener;
import com.valnoza.ui.bean.FilterListSortBean;
import com.valnoza.utils.ResourceUtils;

import java.util.List;

public class ShortListSortAdapter extends RecyclerView.Adapter {

    List<FilterListSortBean> sortItems;
    AdapterClickListener clickListener;
    private Context context;
    private LayoutInflater inflater;

    public ShortListSortAdapter(Context context, List<FilterListSortBean> items) {
        this.context = context;
        this.sortItems = items;
        inflater = LayoutInflater.from(context);
    }

    public SortHolder createHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.list_short_list_sort_item, parent, false);
        return new SortHolder(view);
    }

    public void setClickListener(AdapterClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void bindHolder(SortHolder holder, final int position) {
        final FilterListSortBean sort = sortItems.get(position);
        holder.nameText.setText(sort.sortName);
        // Selected rows get the check icon and the main primary colour. Unselected rows clear the
        // icon and use the deep text colour, so a recycled row never keeps a previous check mark.
        if (sort.isSelected) {
            holder.selectIcon.setImageResource(R.mipmap.icon_short_sort_selected);
            holder.nameText.setTextColor(ResourceUtils.getColor(R.color.main_primary));
        } else {
            holder.selectIcon.setImageDrawable(null);
            holder.nameText.setTextColor(ResourceUtils.getColor(R.color.text_color_deep));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // single choice: clear all, then select the clicked one
                for (FilterListSortBean bean : sortItems) {
                    bean.isSelected = false;
                }
                // For example, with options 0 to 2 and option 0 selected, tapping row 2 sets all
                // three to false in the loop and then sets row 2 to true. Exactly one option is
                // selected when the listener runs.
                sort.isSelected = true;
                if (clickListener != null) {
                    clickListener.onClickFromAdapter(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null sort list gives zero rows.
        return sortItems == null ? 0 : sortItems.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((SortHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    class SortHolder extends RecyclerView.ViewHolder {

        private ImageView selectIcon;
        private TextView nameText;

        public SortHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.tvSortName);
            selectIcon = itemView.findViewById(R.id.ivSelect);
        }
    }
}
