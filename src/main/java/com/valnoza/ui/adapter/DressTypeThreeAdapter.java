/*
 * Lays out a flat list of category images two per row, one above the other. Row p shows items 2p
 * and 2p+1, so the row count is the item count rounded up to half. Both images are squares whose
 * side is computed once from the display width. A tap opens the item's url with the current source
 * through NoticeJumpHelper. This casts the stored Context to Activity, so the adapter needs an
 * Activity.
 */
package com.valnoza.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.valnoza.R;
import com.valnoza.ui.bean.HomeSerarchItemBean;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.GlideImageLoader;
import com.valnoza.utils.NoticeJumpHelper;

import java.util.List;

/**
 * 分类图片 适配器，每项显示上下两张图片
 */
public class DressTypeThreeAdapter extends RecyclerView.Adapter<DressTypeThreeAdapter.TypeThreeViewHolder> {

    Context context;
    private List<HomeSerarchItemBean> items;
    /**
     * Stays null until setSource is called; it is read at tap time, so a later setSource affects
     * all rows.
     */
    String source;
    private int itemSize;


    public DressTypeThreeAdapter(Context ctx, List<HomeSerarchItemBean> list) {
        context = ctx;
        items = list;
        // Side length is (display width − 4 × 12dp) × 2 / 9, in integer pixels. For example, a
        // width of 1080px at 3× density gives 12dp = 36px: (1080 − 144) × 2 / 9 = 1872 / 9 =
        // 208px.
        itemSize = (((WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth()
                - CommonUtils.dipToPx(ctx, 12.0F) * 4) * 2 / 9;
    }

    @Override
    public TypeThreeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.list_dresstypethree_item, null);
        return new TypeThreeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TypeThreeViewHolder holder, int position) {
        // Each row consumes two list entries, so row 2 starts at item 4.
        int pos = position * 2;
        final HomeSerarchItemBean topItem = items.get(pos);
        // The top image gets fresh square params, while the bottom image's existing params are
        // resized below; both end up itemSize by itemSize.
        LinearLayout.LayoutParams topLayoutParams = new LinearLayout.LayoutParams(itemSize, itemSize);
        holder.topImage.setLayoutParams(topLayoutParams);
        holder.topImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        GlideImageLoader.loadSeatTypeImage(context, topItem.imgUrl, holder.topImage);
        holder.topImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NoticeJumpHelper.openUrlWithPath((Activity) context, topItem.url,source);
            }
        });
        pos += 1;
        // With an odd item count the last row has no bottom item. INVISIBLE keeps its space so all
        // rows stay the same height, and clearing the listener stops a recycled holder from
        // opening an earlier item.
        if (pos < items.size()) {
            final HomeSerarchItemBean bottomItem = items.get(pos);
            LinearLayout.LayoutParams bottomParams = (LinearLayout.LayoutParams) holder.bottomImage.getLayoutParams();
            bottomParams.width = itemSize;
            bottomParams.height = itemSize;
            holder.bottomImage.setLayoutParams(bottomParams);
            holder.bottomImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            holder.bottomImage.setVisibility(View.VISIBLE);
            GlideImageLoader.loadSeatTypeImage(context, bottomItem.imgUrl, holder.bottomImage);
            holder.bottomImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NoticeJumpHelper.openUrlWithPath((Activity) context, bottomItem.url,source);
                }
            });
        } else {
            holder.bottomImage.setVisibility(View.INVISIBLE);
            holder.bottomImage.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        // Rounds up: for example, 5 items give (5 + 1) / 2 = 3 rows, and the last row shows only a
        // top image.
        return items == null ? 0 : (items.size() + 1) / 2;
    }

    public void setSource(String source) {
        this.source = source;
    }

    class TypeThreeViewHolder extends RecyclerView.ViewHolder {
        private ImageView topImage;
        private ImageView bottomImage;

        public TypeThreeViewHolder(View itemView) {
            super(itemView);
            topImage = itemView.findViewById(R.id.ivTop);
            bottomImage = itemView.findViewById(R.id.ivBottom);
        }
    }
}
