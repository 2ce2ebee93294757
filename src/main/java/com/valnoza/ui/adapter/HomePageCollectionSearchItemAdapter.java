/*
 * Feeds a RecyclerView with collection cards, each made of an image at a caller-given width, a
 * title, a subtitle and an optional colored tag. bindViewHolder sizes and loads the image with
 * Picasso and picks the tag background from the level NumberUtils.getTagLevel derives from
 * tagType. Empty text lines are hidden, either keeping their space or not, depending on
 * showPlaceholder. A tap does not open a url here; it reports the view and position to the
 * AdapterClickListener set through setClickListener, when one is set.
 */
package com.valnoza.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.valnoza.R;
import com.valnoza.base.AdapterClickListener;
import com.valnoza.ui.bean.HomePageCollectionBean;
import com.valnoza.utils.NumberUtils;

import java.util.List;

/**
 * 首页的集合的搜索图片适配器
 */

public class HomePageCollectionSearchItemAdapter extends RecyclerView.Adapter {

    //Fields
    private Context context;
    private LayoutInflater inflater;
    private List<HomePageCollectionBean> items;
    /**
     * Pixel width for the image and both text lines, supplied by the caller.
     */
    private int itemWidth;
    /**
     * When true, an empty title or subtitle stays INVISIBLE and keeps its space so cards line up;
     * when false, it is GONE.
     */
    private boolean showPlaceholder;
    /**
     * Read at tap time, so a listener set after binding still takes effect; while it is null, taps
     * do nothing.
     */
    private AdapterClickListener clickListener;

    public void setClickListener(AdapterClickListener l) {
        clickListener = l;
    }

    public HomePageCollectionSearchItemAdapter(Context context, boolean showPlaceholder, List<HomePageCollectionBean> items, int itemWidth) {
        this.context = context;
        this.items = items;
        this.showPlaceholder = showPlaceholder;
        this.inflater = LayoutInflater.from(context);
        this.itemWidth = itemWidth;
    }

    /**
     * The position is captured for the click listener, so a tap reports the position from bind
     * time.
     */
    public void bindViewHolder(final HomePageCollectionSearchItemViewHolder holder, final int position) {
        final HomePageCollectionBean item = items.get(position);
        // Sizing of the image and both text lines happens only when imagePath is non-empty.
        if (!TextUtils.isEmpty(item.imagePath)) {
            // The cast requires the image's parent to be a FrameLayout, while the text lines below
            // need a LinearLayout parent.
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) holder.image.getLayoutParams();
            lp.width = itemWidth;
            //高度自适应
            lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            // The max width also caps the image at itemWidth; with adjusted bounds, the height
            // follows the picture's ratio.
            holder.image.setMaxWidth(itemWidth);
            holder.image.setAdjustViewBounds(true);
            holder.image.setLayoutParams(lp);
            holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Picasso.with(context).load(item.imagePath).placeholder(R.color.bg_four).error(R.color.bg_four).into(holder.image);

            // The text lines get the same width as the image, so text wraps within the card.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.tip.getLayoutParams();
            params.width = itemWidth;
            lp.height = FrameLayout.LayoutParams.WRAP_CONTENT;
            holder.tip.setLayoutParams(params);
            // subTip receives the very same LayoutParams instance as tip, so both share one width
            // setting.
            holder.subTip.setLayoutParams(params);
        }

        /**
         * 设置标签，0代表没有
         */
        int tagLevel = NumberUtils.getTagLevel(item.tagType);
        // Level 0 hides the tag. Levels 1, 2 and 3 pick red, golden and black. Any other positive
        // level shows the text but keeps whatever background the layout or an earlier binding
        // left.
        if (tagLevel > 0) {
            holder.tagLayout.setVisibility(View.VISIBLE);
            holder.tag.setText(item.tagText);
            if (tagLevel == 1) {
                holder.tagLayout.setBackgroundResource(R.drawable.label_red);
            } else if (tagLevel == 2) {
                holder.tagLayout.setBackgroundResource(R.drawable.label_golden);
            } else if (tagLevel == 3) {
                holder.tagLayout.setBackgroundResource(R.drawable.label_black);
            }
        } else {
            holder.tagLayout.setVisibility(View.GONE);
        }
        // Visibility is decided before the text is set; empty means null or a zero-length string.
        if (TextUtils.isEmpty(item.itemText)) {
            holder.tip.setVisibility(showPlaceholder ? View.INVISIBLE : View.GONE);
        } else {
            holder.tip.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(item.itemSubText)) {
            holder.subTip.setVisibility(showPlaceholder ? View.INVISIBLE : View.GONE);
        } else {
            holder.subTip.setVisibility(View.VISIBLE);
        }
        // Text is written on every bind, even when empty, so a recycled holder never shows the
        // previous card's words.
        holder.subTip.setText(item.itemSubText);
        holder.tip.setText(item.itemText);

        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onClickFromAdapter(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items.
        return items == null ? 0 : items.size();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The cast holds because createItemViewHolder builds only this holder class.
        HomePageCollectionSearchItemViewHolder viewHolder = (HomePageCollectionSearchItemViewHolder) holder;
        bindViewHolder(viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public HomePageCollectionSearchItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored. With a null parent, the root's XML layout attributes are not
        // applied.
        View view = inflater.inflate(R.layout.ll_home_page_collection_search_item, null);
        HomePageCollectionSearchItemViewHolder viewHolder = new HomePageCollectionSearchItemViewHolder(view);
        return viewHolder;
    }

    class HomePageCollectionSearchItemViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView tip;
        TextView tag;
        TextView subTip;
        RelativeLayout tagLayout;

        public HomePageCollectionSearchItemViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.ivCollection);
            tip = (TextView) itemView.findViewById(R.id.tvCollectionTip);
            subTip = (TextView) itemView.findViewById(R.id.tvCollectionSubTip);
            tag = (TextView) itemView.findViewById(R.id.tvTag);
            // The tag container whose background marks the tag level and whose visibility hides
            // the tag.
            tagLayout = (RelativeLayout) itemView.findViewById(R.id.rlTag);
        }
    }

}
