/*
 * Displays filter choices held as category beans, one row per bean. Each row shows the name with
 * spaced slashes, and its root layout's selected state mirrors the bean. Nothing here handles
 * clicks or changes the list; the view only reflects the beans as the caller leaves them.
 */
package com.valnoza.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valnoza.R;
import com.valnoza.ui.bean.CategoryCommonBean;

import java.util.List;

/**
 * 分类筛选 -- 筛选后的adapter
 */
public class CategoryFilterSelectAdapter extends RecyclerView.Adapter {

    private List<CategoryCommonBean> items;
    private LayoutInflater inflater;
    private Context context;

    public CategoryFilterSelectAdapter(Context context, List<CategoryCommonBean> items) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    public CategoryFilterViewHolder createHolder(ViewGroup parent, int position) {
        View view = inflater.inflate(R.layout.list_filterselect_item, null);
        return new CategoryFilterViewHolder(view);
    }

    public void bindHolder(CategoryFilterViewHolder holder, final int position) {
        CategoryCommonBean item = items.get(position);
        // name must be non-null because replace is called on it directly; "A/B" is shown as "A /
        // B".
        holder.nameView.setText(item.name.replace("/", " / "));
        // setSelected lets state-list drawables or colours in the item layout show the chosen
        // state.
        holder.rootLayout.setSelected(item.isSelect);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items.
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates this holder type.
        bindHolder((CategoryFilterViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is passed as createHolder's unused position argument.
        return createHolder(parent, viewType);
    }

    /**
     * ViewHolder
     */
    class CategoryFilterViewHolder extends RecyclerView.ViewHolder{

        private RelativeLayout rootLayout;
        private TextView nameView;
        private TextView closeView;

        public CategoryFilterViewHolder(View itemView) {
            super(itemView);
            rootLayout = itemView.findViewById(R.id.rlCommon);
            nameView = itemView.findViewById(R.id.tvCommonName);
            closeView = itemView.findViewById(R.id.tvCommonClose);
        }
    }
}
