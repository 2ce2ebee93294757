/*
 * Feeds a RecyclerView with one image per HomePageCollectionBean, every row using the same layout.
 * The constructor derives a fixed image width from the screen width. onCreateViewHolder inflates a
 * row through createItemViewHolder, and onBindViewHolder passes the cast holder to bindViewHolder.
 * Binding sizes the image, loads it with Picasso and sends taps to NoticeJumpHelper.openUrl with
 * the item's url.
 */
package com.valnoza.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.valnoza.R;
import com.valnoza.ui.bean.HomePageCollectionBean;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.NoticeJumpHelper;

import java.util.List;

/**
 * 首页的集合的图片适配器
 */

public class HomePageCollectionItemAdapter extends RecyclerView.Adapter {

    //Fields
    private Context context;
    private LayoutInflater inflater;
    private List<HomePageCollectionBean> items;
    /**
     * Fixed at construction and shared by every row.
     */
    private int itemWidth;

    public HomePageCollectionItemAdapter(Context context, List<HomePageCollectionBean> items) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
        //获取屏幕所有
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth() - CommonUtils.dp2px(context, 22 * 2);
        // Removes 22dp per side, then keeps two fifths with integer division. For example, a
        // 1080-pixel screen where the 44dp come to 132 pixels gives 948 * 2 / 5 = 379.
        itemWidth = width * 2 / 5;
    }

    public void bindViewHolder(final HomePageCollectionItemViewHolder holder, int position) {
        final HomePageCollectionBean item = items.get(position);
        // A null or empty imagePath skips sizing and loading, leaving whatever image and size the
        // holder had before.
        if (!TextUtils.isEmpty(item.imagePath)){
            //设置Item增加图片的宽度等于Item宽度的2/5
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)holder.image.getLayoutParams();
            // The cast on the previous line requires the ImageView's parent to be a LinearLayout.
            lp.width = itemWidth;
            //高度自适应
            lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            holder.image.setLayoutParams(lp);
            // With WRAP_CONTENT height, this lets the view's height follow the picture's aspect
            // ratio at the fixed width.
            holder.image.setAdjustViewBounds(true);
            holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // bg_four shows while loading and also when the load fails.
            Picasso.with(context).load(item.imagePath).placeholder(R.color.bg_four).error(R.color.bg_four).into(holder.image);
        }
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast requires the constructor's context to be an Activity, or a tap throws
                // ClassCastException.
                NoticeJumpHelper.openUrl((Activity) context, item.url);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The cast holds because createItemViewHolder builds only this holder class.
        HomePageCollectionItemViewHolder viewHolder = (HomePageCollectionItemViewHolder)holder;
        bindViewHolder(viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public HomePageCollectionItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {

        // viewType is ignored. With a null parent, the root's XML layout attributes are not
        // applied.
        View view = inflater.inflate(R.layout.ll_home_page_collection_item, null);
        HomePageCollectionItemViewHolder viewHolder = new HomePageCollectionItemViewHolder(view);
        return viewHolder;
    }

    class HomePageCollectionItemViewHolder extends RecyclerView.ViewHolder{
        ImageView image;

        public HomePageCollectionItemViewHolder(View itemView) {
            super(itemView);
            image= (ImageView) itemView.findViewById(R.id.ivCollection);
        }
    }

}
