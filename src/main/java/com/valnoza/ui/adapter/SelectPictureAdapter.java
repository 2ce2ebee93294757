/*
 * Shows device images from the shared media store as square cells, optionally with a selection
 * mark on each. The constructor computes the cell size from a third of the screen width, and each
 * bind sizes the picture view to it, loads the image by its media id and reports taps with the
 * item position. The marks only reflect each bean's isSelect flag; changing that flag and
 * rebinding is up to whoever handles the click.
 */
package com.valnoza.ui.adapter;

import android.content.ContentUris;
import android.content.Context;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.valnoza.R;
import com.valnoza.base.AdapterClickListener;
import com.valnoza.ui.bean.SelectPictureBean;

import java.util.List;

/**
 * 选择图片的适配器
 *
 */

public class SelectPictureAdapter extends RecyclerView.Adapter {

    AdapterClickListener itemClickListener;

    /**
     * When false, the selection mark is hidden on every row.
     */
    private boolean selectable = false;

    private Context context;

    private LayoutInflater inflater;

    private List<SelectPictureBean> pictures;

    private int itemWidth;

    public SelectPictureAdapter(Context mContext, List<SelectPictureBean> pictures, AdapterClickListener listener, boolean isSelectable) {
        this.context = mContext;
        this.pictures = pictures;
        this.itemClickListener = listener;
        this.selectable = isSelectable;
        this.inflater = LayoutInflater.from(context);
        // The column count 3 is fixed here, and the cell size is derived from it rather than from
        // the list's layout manager.
        initItemWidth(context, 3);
    }

    //图片宽高
    private void initItemWidth(Context context, int spanCount) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(outMetrics);
        // Integer division of the full screen width: 1080 px over 3 gives 360 px per cell, and any
        // remainder is dropped.
        itemWidth = outMetrics.widthPixels / spanCount;
    }

    public PictureViewHolder createHolder(ViewGroup arg0, int arg1) {
        View couponItem = inflater.inflate(R.layout.ll_select_picture, null);
        PictureViewHolder holder = new PictureViewHolder(couponItem);
        return holder;
    }

    public void bindHolder(final PictureViewHolder holder, final int pos) {
        final SelectPictureBean mSelectPictureBean = pictures.get(pos);

        holder.selectView.setVisibility(selectable ? View.VISIBLE : View.GONE);
        // The selected state is set on every bind, even when the mark is hidden, so a reused
        // holder never keeps another row's state.
        holder.selectView.setSelected(mSelectPictureBean.isSelect);

        try {
            // Width and height get the same value so each cell is square; the cast expects the
            // picture view to sit in a RelativeLayout, and a failure here or in starting the load
            // is only logged.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.pictureView.getLayoutParams();
            layoutParams.width = itemWidth;
            layoutParams.height = itemWidth;
            holder.pictureView.setLayoutParams(layoutParams);
            // The content URI is built from the image id; fit() waits for the view's size and
            // centerCrop fills the square, with one fallback image shown while loading and on
            // error.
            Picasso.with(context).load(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, mSelectPictureBean.imageId))
                    .centerCrop().fit()
                    .error(R.mipmap.seat_normal)
                    .placeholder(R.mipmap.seat_normal)
                    .into(holder.pictureView);
        } catch (Exception e) {
            e.printStackTrace();
        }

        holder.pictureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // Passes the picture view and the position this holder was bound to.
                    itemClickListener.onClickFromAdapter(holder.pictureView, pos);
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return pictures == null ? 0 : pictures.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because createHolder builds only PictureViewHolder instances.
        PictureViewHolder pictureViewHolder = (PictureViewHolder) viewHolder;
        bindHolder(pictureViewHolder, position);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createHolder(viewGroup, i);
    }

    class PictureViewHolder extends RecyclerView.ViewHolder {

        private ImageView pictureView;
        private ImageView selectView;

        public PictureViewHolder(View itemView) {
            super(itemView);
            pictureView = (ImageView) itemView.findViewById(R.id.ivPicture);
            selectView = (ImageView) itemView.findViewById(R.id.ivSelect);
        }
    }

}
