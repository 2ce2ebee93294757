/*
 * Shows at most twelve colours as circular swatches with names, loading swatch images with Picasso
 * and marking each name selected from its bean. Rows are recycled through a view holder and fully
 * rebound on each call.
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
 * 分类的热门颜色adapter
 */
public class HotColorAdapter extends BaseAdapter {

    private Context context;
    private List<ColorBean> colors;

    public HotColorAdapter(Context context, List<ColorBean> colors) {
        this.context = context;
        this.colors = colors;
    }

    @Override
    public int getCount() {
        // Caps the row count at 12: 20 colours show 12, 5 show 5, and a null list shows none.
        if (colors == null)
            return 0;
        else if (colors.size() >= 12)
            return 12;
        else
            return colors.size();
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
        HotColorHolder holder;
        if (view == null) {
            view = View.inflate(context, R.layout.ll_category_color_hot, null);
            holder = new HotColorHolder();
            holder.nameText = (TextView) view.findViewById(R.id.tvColor);
            holder.image = (CircleImageView) view.findViewById(R.id.ivColor);
            holder.layout = (LinearLayout) view.findViewById(R.id.llColor);
            view.setTag(holder);
        } else {
            holder = (HotColorHolder) view.getTag();
        }
        ColorBean color = colors.get(i);
        // An empty imagePath cancels any pending load and clears the image view.
        if (!TextUtils.isEmpty(color.imagePath)) {
            // Unlike the category colour list, no placeholder or error image is set for the load.
            Picasso.with(context).load(color.imagePath).into(holder.image);
        } else {
            Picasso.with(context).cancelRequest(holder.image);
            holder.image.setImageDrawable(null);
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
    static class HotColorHolder {
        TextView nameText;
        CircleImageView image;
        LinearLayout layout;
    }
}
