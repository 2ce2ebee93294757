/*
 * Shows up to three picked pictures for a comment in equal square cells, plus an add cell after
 * the last picture while the list holds fewer than three. Picture cells load their path with
 * Glide, centre-cropped and rounded, and carry a delete button. Delete removes the path from the
 * shared list, reports the new count and redraws every cell. Taps on any cell, the add cell
 * included, go to the optional click listener with the cell position. The listener can tell the
 * add cell because its position equals the path count. countListener must be set before any
 * delete, since it is called without a null check.
 */
package com.valnoza.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.valnoza.R;
import com.valnoza.base.AdapterClickListener;
import com.valnoza.core.YiApplication;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.ResourceUtils;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class CommentPictureAdapter extends RecyclerView.Adapter {

    private List<String> paths;
    private Context context;
    private LayoutInflater inflater;
    private AdapterClickListener clickListener;

    public OnCountChangedListener countListener;
    /**
     * One shared transformation for picture cells: centre crop, then round the corners with a 4dp
     * radius and no margin, sized from the application instance.
     */
    com.bumptech.glide.load.MultiTransformation requestOptions = new com.bumptech.glide.load.MultiTransformation(
            new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new RoundedCornersTransformation(CommonUtils.dp2px(YiApplication.getInstance(),4), 0));

    public CommentPictureAdapter(Context context, List<String> paths) {
        this.context = context;
        this.paths = paths;
        inflater = LayoutInflater.from(context);
    }

    public PictureViewHolder createHolder(ViewGroup parent, int position) {
        View view = inflater.inflate(R.layout.list_commentpicture_item, null);
        return new PictureViewHolder(view);
    }

    public void setClickListener(AdapterClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setCountListener(OnCountChangedListener countListener) {
        this.countListener = countListener;
    }

    public void bindHolder(final PictureViewHolder holder, final int position) {

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, 0);
        // Side = (screen width − 2×14dp − 2×8dp) / 3; e.g. a 1080px screen where 14dp is 42px and
        // 8dp is 24px gives (1080 − 84 − 48) / 3 = 316px.
        int px = (int) ((ResourceUtils.getScreenWidth() - CommonUtils.dp2px(context, 14) * 2 - CommonUtils.dp2px(context, 8) * 2) * 1.0f / 3);
        layoutParams.width = px;
        layoutParams.height = px;
        holder.container.setLayoutParams(layoutParams);

        // Position equal to the path count is the add cell, which getItemCount only adds while
        // fewer than three paths are held.
        if(position == paths.size()){
            holder.deleteView.setVisibility(View.GONE);
            holder.pictureView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

            com.bumptech.glide.RequestBuilder<Drawable> requestBuilder = Glide
                    .with(context).load(R.mipmap.comment_picture_add);

            com.bumptech.glide.request.BaseRequestOptions<?> requestOptions = com.bumptech.glide.request.RequestOptions
                    .placeholderOf(R.mipmap.commit_tag)
                    .error(R.mipmap.commit_tag);

            requestBuilder.apply(requestOptions).into(holder.pictureView);
        }else {
            holder.pictureView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            holder.deleteView.setVisibility(View.VISIBLE);

            com.bumptech.glide.RequestBuilder<Drawable> requestBuilder = Glide
                    .with(context).load(paths.get(position));

            // Decoding is capped at a 100dp square before the rounded-corner transform is applied.
            com.bumptech.glide.request.RequestOptions requestOptions = com.bumptech.glide.request.RequestOptions
                    .overrideOf(CommonUtils.dp2px(context, 100), CommonUtils.dp2px(context,100))
                    .placeholder(R.mipmap.commit_tag)
                    .error(R.mipmap.commit_tag);

            requestBuilder.apply(requestOptions).apply(com.bumptech.glide.request.RequestOptions.bitmapTransform(this.requestOptions)).into(holder.pictureView);
        }
        holder.pictureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(clickListener != null){
                    clickListener.onClickFromAdapter(holder.pictureView,position);
                }
            }
        });
        holder.deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the one captured at bind time; notifyDataSetChanged rebinds every
                // cell so later cells pick up their shifted positions.
                paths.remove(position);
                countListener.onCountChanged(paths.size());
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        // null gives 0, exactly three paths give 3 with no add cell, any other count gives size +
        // 1, e.g. 0 paths give 1 (add cell only) and 2 give 3.
        return paths == null ? 0 : (paths.size() == 3 ? 3: paths.size() + 1);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position1) {
        bindHolder((PictureViewHolder) holder, position1);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * ViewHolder
     */
    class PictureViewHolder extends RecyclerView.ViewHolder {

        private ImageView pictureView;
        private ImageView deleteView;
        private RelativeLayout container;

        public PictureViewHolder(View itemView) {
            super(itemView);
            pictureView = itemView.findViewById(R.id.ivCommentPicture);
            deleteView = itemView.findViewById(R.id.ivDelete);
            container = itemView.findViewById(R.id.rlImaContainer);
        }
    }

    /**
     * Told the remaining picture count after each delete.
     */
    public interface OnCountChangedListener{
        void onCountChanged(int count);
    }
}
