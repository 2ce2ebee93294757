/*
 * Lays out HomeSerarchItemBean results two per row as square images, so each RecyclerView row
 * covers two list entries. The constructor computes the square's side from the display width once;
 * bindItem loads the left entry and, when it exists, the right entry through ImageLoader2 and
 * wires their clicks to CommonUtils.redictType. RecyclerView's create and bind calls forward to
 * createItemViewHolder and bindItem, using SearchGridViewHolder over item_search_result_list.
 */
package com.valnoza.ui.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.valnoza.R;
import com.valnoza.ui.bean.HomeSerarchItemBean;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.ImageLoader2;

import java.util.List;

/**
 * 搜索结果slide模式列表adapter.
 */

public class SearchGridAdapter extends RecyclerView.Adapter {

    Context context;

    private List<HomeSerarchItemBean> items;
    //对应图片的边长
    private int itemSize;

    public SearchGridAdapter(Context context, List<HomeSerarchItemBean> items) {
        this.context = context;
        this.items = items;
        // The width is read once at construction, so a later rotation or resize does not change
        // itemSize.
        int measureWidth = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
        // Four 12 dp gaps are taken from the width and two ninths of the rest become the side;
        // with a 1080 px screen where 12 dp is 36 px, (1080 - 144) * 2 / 9 = 208 px. Multiplying
        // before dividing keeps integer rounding small.
        itemSize = (measureWidth - CommonUtils.dp2px(context,12) * 4) * 2 / 9;
    }

    public SearchGridViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View convertView = View.inflate(context, R.layout.item_search_result_list, null);
        return new SearchGridViewHolder(this, convertView);
    }

    public void bindItem(SearchGridViewHolder holder, int position) {
        // Row n shows entries 2n and 2n+1, e.g. row 2 shows entries 4 and 5.
        int index = position * 2;

        HomeSerarchItemBean item = items.get(index);

        // The left image gets fresh LayoutParams on each bind, while the right image below edits
        // its existing ones in place.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(itemSize, itemSize);
        holder.leftImage.setLayoutParams(params);

        holder.leftImage.setScaleType(ImageView.ScaleType.CENTER_CROP);

        ImageLoader2.loadImageWithLoadingPlaceholder(context, item.imgUrl, holder.leftImage);

        holder.leftImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                CommonUtils.redictType(context,item.type,item.title,item.imgUrl,item.imgAlt);
            }
        });

        // With an odd count the last row has no right entry: for 5 entries, row 2 has index 4 and
        // 5 is not less than 5.
        if ((index + 1) < items.size()) {
            HomeSerarchItemBean finalItem = items.get(index + 1);
            LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) holder.rightImage.getLayoutParams();
            params1.width = itemSize;
            params1.height = itemSize;
            holder.rightImage.setLayoutParams(params1);
            holder.rightImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            holder.rightImage.setVisibility(View.VISIBLE);

            ImageLoader2.loadImageWithLoadingPlaceholder(context, finalItem.imgUrl, holder.rightImage);
            holder.rightImage.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    CommonUtils.redictType(context, finalItem.type, finalItem.title, finalItem.imgUrl, finalItem.imgAlt);
                }
            });

        } else {
            // INVISIBLE keeps the right slot's space so the lone left image keeps its size and
            // place; clearing the image and listener stops a recycled holder from showing or
            // opening an earlier entry.
            holder.rightImage.setImageDrawable(null);
            holder.rightImage.setOnClickListener(null);
            holder.rightImage.setVisibility(View.INVISIBLE);
        }
    }

    String keyword;

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public int getItemCount() {
        // Rounds up so an odd leftover gets its own row: 5 entries give (5 + 1) / 2 = 3 rows, 4
        // give 2.
        return items == null ? 0 : (items.size() + 1) / 2;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((SearchGridViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }
}
