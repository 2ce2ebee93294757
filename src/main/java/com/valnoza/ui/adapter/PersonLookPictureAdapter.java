/*
 * Shows the pictures of one comment as a RecyclerView list, with one cell per entry in the
 * comment's picture list. Each bound cell is resized from the screen width, loaded through
 * GlideImageLoader, and opens the comment detail on tap. Every cell leads to the same comment,
 * whichever picture was tapped.
 */
package com.valnoza.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.valnoza.R;
import com.valnoza.ui.bean.ProductCommentBean;
import com.valnoza.utils.ActivityNavigator;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.GlideImageLoader;
import com.valnoza.utils.ScreenUtils;

/**
 * 个人主页晒图适配器
 *
 */

public class PersonLookPictureAdapter extends RecyclerView.Adapter<PersonLookPictureAdapter.PictureViewHolder> {
    private LayoutInflater inflater;
    private Context context;
    /**
     * The single comment whose picture URLs feed the list. getItemCount reads its picture field,
     * so a null list gives zero cells.
     */
    private ProductCommentBean comment;

    public PersonLookPictureAdapter(Context context, ProductCommentBean comment) {
        this.context = context;
        this.comment = comment;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public PictureViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.list_personlookpicture_item,parent,false);
        return new PictureViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return comment.picture == null ? 0 : comment.picture.size();
    }

    @Override
    public void onBindViewHolder(PictureViewHolder holder, final int position) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.image.getLayoutParams();
        // Width is two thirds of the screen width less 31 dp. For example, a 1080 px screen where
        // dip2px returns 93 gives (1080 - 93) / 3 * 2 = 658 px.
        int screenWidth = (int) ((ScreenUtils.getInstance().getScreenWidth()- CommonUtils.dip2px(context,31))/3f *2);
        layoutParams.width = screenWidth;
        // Height is the width divided by 0.8, so 658 px wide becomes 822 px tall after truncation
        // to int.
        layoutParams.height= (int) ((float)(screenWidth)/0.8f);
        holder.image.setLayoutParams(layoutParams);
        GlideImageLoader.loadDefaultImage(context, comment.picture.get(position), holder.image);
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The context is cast to Activity, so the adapter must be built with an Activity
                // context or this tap throws ClassCastException.
                ActivityNavigator.startCommentDetail((Activity) context, comment.id, comment.uid,comment.path);
            }
        });
    }

    class PictureViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        public PictureViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.ivTagImage);
        }
    }
}
