/*
 * Shows a row of wish tags preceded by a fixed "add tag" cell, reading each tag from the list one
 * index behind its adapter position. Selected tags show the selected state and a close icon. Every
 * tap, including on the add cell, goes to an optional AdapterClickListener with the adapter
 * position, so a listener treats position 0 as the add cell and subtracts 1 to get a tag index.
 */
package com.valnoza.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valnoza.R;
import com.valnoza.base.AdapterClickListener;
import com.valnoza.ui.bean.WishlistNameBean;

import java.util.List;

public class WishTagAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<WishlistNameBean> tags;
    AdapterClickListener listener;

    public WishTagAdapter(Context context, List<WishlistNameBean> tags) {
        this.context = context;
        this.tags = tags;
    }

    public TagHolder createHolder(ViewGroup viewGroup, int position) {
        View view = View.inflate(context,
                R.layout.list_wishtag_item, null);
        return new TagHolder(view);
    }

    public void setListener(AdapterClickListener listener) {
        this.listener = listener;
    }

    public void bindHolder(TagHolder holder, final int position) {

        // Position 0 is the "add tag" entry; tags follow from position 1.
        if (position == 0) {
            holder.nameView.setText(context.getString(R.string.yies_wish_tag_add));
            // Resets the selected state and close icon that a recycled tag cell may still carry.
            holder.tagLayout.setSelected(false);
            holder.closeView.setVisibility(View.GONE);
        } else {
            // Position p reads tags.get(p - 1), so position 1 is the first tag.
            holder.nameView.setText(tags.get(position - 1).wishlistName);
            holder.tagLayout.setSelected(tags.get(position - 1).isSelect);
            holder.closeView.setVisibility(tags.get(position - 1).isSelect
                    ? View.VISIBLE : View.GONE);
        }

        holder.tagLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClickFromAdapter(v, position);
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        // Even a null tag list yields one cell, the add entry; 3 tags give 4 cells.
        return tags != null ? tags.size() + 1 : 1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        bindHolder((TagHolder) viewHolder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int position) {
        // The int passed here is the view type, which this adapter ignores because every cell uses
        // the same layout.
        return createHolder(viewGroup, position);
    }

    class TagHolder extends RecyclerView.ViewHolder {

        private TextView nameView;
        private ImageView closeView;
        private LinearLayout tagLayout;

        public TagHolder(View view) {
            super(view);

            nameView = (TextView) view.findViewById(R.id.tvWishTagName);
            tagLayout = (LinearLayout) view.findViewById(R.id.llWishTagName);
            closeView = (ImageView) view.findViewById(R.id.ivCommonClose);
        }
    }
}
