/*
 * Supplies a practically endless list of welcome images, with backgrounds cycling through four
 * images by position. The item count is Integer.MAX_VALUE, so scrolling in practice never reaches
 * an end. inflateHolder saves the parent's context, and bindImage picks the background from the
 * position modulo 4.
 */
package com.valnoza.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valnoza.R;
import com.valnoza.widget.ResizeImageView;

public class NewWelcomeAdapter extends RecyclerView.Adapter {

    private Context context;

    @Override
    public int getItemCount() {
        // Integer.MAX_VALUE rows make the four backgrounds repeat for as long as the user scrolls.
        return Integer.MAX_VALUE;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because every holder comes from inflateHolder.
        bindImage((ImageHolder) holder,position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull android.view.ViewGroup viewGroup, int i) {
        return inflateHolder(viewGroup,i);
    }

    @NonNull
    public ImageHolder inflateHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        // Inflated against the parent with attachToRoot false, so the item's layout params apply
        // and RecyclerView attaches the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.list_newwelcome_item,parent,false);
        return new NewWelcomeAdapter.ImageHolder(view);
    }

    class ImageHolder extends RecyclerView.ViewHolder{
        private ResizeImageView image;

        public ImageHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.rivImage);
        }
    }

    public void bindImage(@NonNull ImageHolder holder, int position) {
        // Positions are never negative, so the remainder is 0 to 3; for example, position 6 gives
        // 6 % 4 = 2 and shows the third background.
        if (position % 4 == 0) {
            holder.image.setBackgroundResource(R.mipmap.newwelocme_three_bgone);
        } else if (position % 4 == 1) {
            holder.image.setBackgroundResource(R.mipmap.newwelcome_three_bgtwo);
        } else if (position % 4 == 2) {
            holder.image.setBackgroundResource(R.mipmap.newwelcome_three_bgthree);
        } else {
            holder.image.setBackgroundResource(R.mipmap.newwelcome_three_bgfour);
        }
    }
}
