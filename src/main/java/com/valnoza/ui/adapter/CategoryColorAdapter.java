/*
 * Shows a list of colours, each row a circular swatch image loaded with Picasso plus the colour
 * name, with the name's selected state taken from the bean. Rows are recycled through a view
 * holder, and every bind resets both the image and the text so no stale content stays on a reused
 * row.
 */
package com.valnoza.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.valnoza.R;
import com.valnoza.ui.bean.ColorBean;
import com.valnoza.widget.CircleImageView;

import java.util.List;

/**
 * 分类中颜色列表adapter
 */
public class CategoryColorAdapter extends BaseAdapter {

    private Context context;
    private List<ColorBean> colors;

    public CategoryColorAdapter(Context context, List<ColorBean> colors) {
        this.context = context;
        this.colors = colors;
    }

    @Override
    public int getCount() {
        // A null list shows no rows instead of failing.
        return colors == null ? 0 : colors.size();
    }

    @Override
    public Object getItem(int i) {
        return colors.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        CategoryColorHolder holder;
        if (view == null) {
            view = View.inflate(context, R.layout.ll_category_color, null);
            holder = new CategoryColorHolder();
            holder.nameText = (TextView) view.findViewById(R.id.tvColor);
            holder.image = (CircleImageView) view.findViewById(R.id.ivColor);
            holder.layout = (LinearLayout) view.findViewById(R.id.llColor);
            view.setTag(holder);
        } else {
            holder = (CategoryColorHolder) view.getTag();
        }
        ColorBean color = colors.get(i);
        // An empty imagePath skips the load and shows the placeholder instead of a recycled image.
        if (!TextUtils.isEmpty(color.imagePath)) {
            // The same striped resource is shown while loading and if the load fails.
            Picasso.with(context).load(color.imagePath).placeholder(R.mipmap.tiaowen).error(R.mipmap.tiaowen).into(holder.image);
        } else {
            Picasso.with(context).cancelRequest(holder.image);
            holder.image.setImageResource(R.mipmap.tiaowen);
        }
        holder.nameText.setText(color.colorName);
        // The selected flag is pushed onto the name view; any highlight comes from how that view
        // draws its selected state.
        holder.nameText.setSelected(color.isSelected);
        return view;
    }

    /**
     * Views found once at inflation and kept in the row's tag.
     */
    static class CategoryColorHolder {
        TextView nameText;
        CircleImageView image;
        LinearLayout layout;
    }

}
