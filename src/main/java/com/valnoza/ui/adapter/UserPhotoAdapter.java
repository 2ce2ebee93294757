/*
 * Shows a list of photo URLs as fixed-size tiles in a RecyclerView. Each bind sizes the tile to
 * itemWidth by itemHeight and asks OssImageUrlBuilder for a URL built from those same numbers. It
 * loads that URL through ImageLoader2 with one shared center-crop plus rounded-corner
 * transformation made in the constructor. Taps go to the ViewPositionCallback given to
 * setListener, which can be set or replaced after rows are bound because it is read at click time.
 */
package com.valnoza.ui.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.load.MultiTransformation;
import com.valnoza.R;
import com.valnoza.base.ViewPositionCallback;
import com.valnoza.core.YiApplication;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.ImageLoader2;
import com.valnoza.utils.OssImageUrlBuilder;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class UserPhotoAdapter extends RecyclerView.Adapter<UserPhotoViewHolder> {
    private Context context;
    private List<String> imageUrls;
    /**
     * Null until setListener is called; while null, taps are ignored.
     */
    ViewPositionCallback listener;

    private MultiTransformation imageTransformation;
    private int itemWidth;
    private int itemHeight;

    public UserPhotoAdapter(Context context, List<String> imageUrls, int itemWidth, int itemHeight) {
        this.context = context;
        this.imageUrls = imageUrls;
        this.itemWidth = itemWidth;
        this.itemHeight = itemHeight;
        // Built once and shared by all rows. The corner radius is CommonUtils.dip2px of 6, and the
        // second argument, the margin, is 0.
        imageTransformation = new MultiTransformation<>(new com.bumptech.glide.load.resource.bitmap.CenterCrop(),
                new RoundedCornersTransformation(CommonUtils.dip2px(YiApplication.getInstance(), 6), 0));
    }

    public UserPhotoViewHolder createHolder(ViewGroup parent, int i) {
        // With a null parent, the root's XML layout params are dropped, and RecyclerView supplies
        // default params when the view is attached.
        View view = LayoutInflater.from(context).inflate(R.layout.item_user_photo_image, null);
        return new UserPhotoViewHolder(view);
    }

    public void setListener(ViewPositionCallback listener) {
        this.listener = listener;
    }

    public void bindHolder(final UserPhotoViewHolder holder, final int position) {
        // The photo's size is set on every bind, so a recycled holder always takes this adapter's
        // dimensions.
        ViewGroup.LayoutParams lp = holder.photo.getLayoutParams();
        lp.width = itemWidth;
        lp.height = itemHeight;
        holder.photo.setLayoutParams(lp);
        ImageLoader2.loadImage(context, OssImageUrlBuilder.buildOssImageUrl(imageUrls.get(position), itemWidth, itemHeight),
                imageTransformation, holder.photo);
        holder.photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    int[] xy = new int[2];
                    v.getLocationOnScreen(xy);
                    // The position is the one captured at bind time. The callback takes the
                    // tapped view and the position.
                    listener.onItemClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return imageUrls == null ? 0 : imageUrls.size();
    }

    @Override
    public void onBindViewHolder(UserPhotoViewHolder viewHolder, int i) {
        bindHolder(viewHolder, i);
    }

    @Override
    public UserPhotoViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createHolder(viewGroup, i);
    }


}
