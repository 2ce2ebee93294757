/*
 * Shows a list of photo URLs as fixed-size, center-cropped images with 6dp rounded corners, where
 * the size comes from the caller. The RecyclerView callbacks forward to createHolder and
 * bindHolder. bindHolder sets the view size first, then uses that same size in resizeImageUrl when
 * it asks for the image. A click reports the view and its position to the AdapterClickListener, if
 * one is set.
 */
package com.valnoza.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.MultiTransformation;
import com.valnoza.R;
import com.valnoza.base.AdapterClickListener;
import com.valnoza.core.YiApplication;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.GlideImageLoader;
import com.valnoza.utils.ImageUrlUtils;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 提供列表图片的业务定制
 */
public class UserPhotoPictureAdapter extends RecyclerView.Adapter {
    /**
     * Pixel size that every photo view is forced to; it is used as the layout size and as the size
     * asked for in the resized URL.
     */
    private int itemWidth;
    private int itemHeight;
    private List<String> photos;
    private Context context;
    private MultiTransformation glideTransform;
    private AdapterClickListener photoListener;

    public UserPhotoPictureAdapter(Context context, List<String> photos, int itemWidth, int itemHeight) {
        this.context = context;
        this.photos = photos;
        this.itemWidth = itemWidth;
        this.itemHeight = itemHeight;
        glideTransform = new MultiTransformation<>(
                new com.bumptech.glide.load.resource.bitmap.CenterCrop(),
                new RoundedCornersTransformation(CommonUtils.dpToPx(YiApplication.getInstance(), 6), 0));
    }

    @NonNull
    public UserPhotoPictureHolder createHolder(@NonNull ViewGroup parent, int viewType) {
        // No parent is passed here, so the width and height set in bindHolder decide the image's
        // size.
        View view = LayoutInflater.from(context).inflate(R.layout.list_userphotopicture_item, null);
        return new UserPhotoPictureHolder(view);
    }

    public void setOnPhotoClickListener(final AdapterClickListener listener) {
        this.photoListener = listener;
    }

    public void bindHolder(@NonNull UserPhotoPictureHolder holder, final int position) {
        //由外部传递进来具体的宽高
        ViewGroup.LayoutParams lp = holder.image.getLayoutParams();
        lp.width = itemWidth;
        lp.height = itemHeight;
        holder.image.setLayoutParams(lp);
        String largeUrl = ImageUrlUtils.resizeImageUrl(photos.get(position), lp.width, lp.height);
        // The shared transform is the same center-crop plus rounded-corner chain for every photo.
        GlideImageLoader.loadDefaultImageWithTransform(context, largeUrl, glideTransform, holder.image);

        // The position is captured when the row is bound and reported unchanged on click; the null
        // check lets clicks be ignored until a listener is set.
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (photoListener != null) {
                    photoListener.onClickFromAdapter(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return photos == null ? 0 : photos.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindHolder((UserPhotoPictureHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public static class UserPhotoPictureHolder extends RecyclerView.ViewHolder {

        private ImageView image;

        public UserPhotoPictureHolder(View itemView) {
            super(itemView);

            image = (ImageView) itemView.findViewById(R.id.ivUserPhotoPicture);
        }
    }


}
