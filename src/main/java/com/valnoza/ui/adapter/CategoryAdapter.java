/*
 * Binds a list of category beans to RecyclerView rows: each row is inflated from the category item
 * layout, and its name and selected state come from the bean at that position. A null list gives
 * zero items.
 */
package com.valnoza.ui.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valnoza.R;
import com.valnoza.ui.bean.CategoryCommonBean;

import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryViewHolder> {

    private Context context;
    private List<CategoryCommonBean> categories;
    private LayoutInflater inflater;

    public CategoryAdapter(Context context, List<CategoryCommonBean> categories) {
        this.context = context;
        this.categories = categories;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // With a null parent, the layout root's XML layout params are not applied, and
        // RecyclerView gives the row default params.
        View view = inflater.inflate(R.layout.item_category, null);
        return new CategoryViewHolder(this, view);
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder viewHolder, int i) {
        CategoryCommonBean categoryCommonBean = categories.get(i);
        // Spaces go around every slash, so "Bags/Shoes" shows as "Bags / Shoes".
        viewHolder.nameView.setText(categoryCommonBean.name.replace("/", " / "));
        // The bean's flag drives the container's selected state.
        viewHolder.container.setSelected(categoryCommonBean.isSelect);
    }

    @Override
    public int getItemCount() {
        return categories == null ? 0 : categories.size();
    }

}
