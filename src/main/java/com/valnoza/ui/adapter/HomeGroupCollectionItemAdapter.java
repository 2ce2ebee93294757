/*
 * Feeds a RecyclerView with collection images from a list of HomePageCollectionBean items. The
 * last position uses an empty-item layout and every other position uses the image layout.
 * getItemViewType picks the type, onCreateViewHolder inflates the matching layout through
 * createItemViewHolder, and onBindViewHolder casts the holder and passes it to bindViewHolder.
 * Binding sizes the image to itemWidth, loads it with Picasso, and sends a tap to
 * NoticeJumpHelper.openUrl with the item's url.
 */
package com.valnoza.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.valnoza.R;
import com.valnoza.ui.bean.HomePageCollectionBean;
import com.valnoza.utils.NoticeJumpHelper;

import java.util.List;

/**
 * 首页的组集合集合的图片适配器
 */

public class HomeGroupCollectionItemAdapter extends RecyclerView.Adapter {

    //Fields
    private Context context;
    private LayoutInflater inflater;
    /**
     * Backing list; a null list counts as zero items in getItemCount.
     */
    private List<HomePageCollectionBean> items;
    /**
     * Pixel width given to each loaded image; the height then follows the image's aspect ratio.
     */
    private int itemWidth;



    public HomeGroupCollectionItemAdapter() {

    }

    /**
     * 绑定viewholder
     * @param holder
     * @param position
     */
    public void bindViewHolder(final HomeGroupCollectionItemViewHolder holder, int position) {
        // The last index is bound too, into whichever holder createItemViewHolder built for type
        // 0.
        final HomePageCollectionBean item = items.get(position);
        // A null or empty imagePath skips sizing and loading, so the holder's earlier size and
        // image are left as they were and only the click listener is replaced.
        if (!TextUtils.isEmpty(item.imagePath)){
            // The cast requires the ImageView's parent to be a LinearLayout in both inflated
            // layouts.
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)holder.image.getLayoutParams();
            lp.width = itemWidth;
            //高度自适应
            lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            holder.image.setLayoutParams(lp);
            // With WRAP_CONTENT height and adjusted bounds, the view's height follows the
            // picture's ratio, e.g. a 600x300 picture at itemWidth 200 gives a 100-pixel-tall
            // view.
            holder.image.setAdjustViewBounds(true);
            holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The bg_four color shows while loading and stays if the load fails.
            Picasso.with(context).load(item.imagePath).placeholder(R.color.bg_four).error(R.color.bg_four).into(holder.image);
        }
        // Each listener holds the bean bound at this time; rebinding a recycled holder replaces
        // the listener.
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast requires context to be an Activity; any other Context throws
                // ClassCastException on tap.
                NoticeJumpHelper.openUrl((Activity) context, item.url);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 marks only the last position: with 4 items, position 3 is type 0 and positions 0
        // to 2 are type 1.
        return position == getItemCount() - 1 ? 0 : 1;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The cast holds because createItemViewHolder builds this holder class for both view
        // types.
        HomeGroupCollectionItemViewHolder viewHolder = (HomeGroupCollectionItemViewHolder)holder;
        bindViewHolder(viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public HomeGroupCollectionItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        if(viewType == 1){
            // With a null parent, the inflater ignores the root's layout attributes from XML, and
            // RecyclerView gives the row its layout manager's default params.
            View view = inflater.inflate(R.layout.ll_home_page_collection_item, null);
            HomeGroupCollectionItemViewHolder viewHolder = new HomeGroupCollectionItemViewHolder(view);
            return viewHolder;
        }else{
            View view = inflater.inflate(R.layout.ll_home_page_collection_empty_item, null);
            HomeGroupCollectionItemViewHolder viewHolder = new HomeGroupCollectionItemViewHolder(view);
            return viewHolder;
        }

    }

    class HomeGroupCollectionItemViewHolder extends RecyclerView.ViewHolder{
        ImageView image;

        public HomeGroupCollectionItemViewHolder(View itemView) {
            super(itemView);
            image= (ImageView) itemView.findViewById(R.id.ivCollection);
        }
    }

}
