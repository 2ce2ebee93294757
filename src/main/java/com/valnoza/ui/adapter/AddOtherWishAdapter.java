/*
 * RecyclerView adapter that shows wishlist entries, each row with the list's name and its item
 * count plus a fixed suffix, and passes row taps to an optional AdapterClickListener along with
 * the row position. The constructor keeps a reference to the given list, and every bind reads from
 * it. onCreateViewHolder and onBindViewHolder hand off to public helpers that inflate the row
 * layout and fill a WishlistViewHolder.
 */
package com.valnoza.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valnoza.R;
import com.valnoza.base.AdapterClickListener;
import com.valnoza.ui.bean.WishlistNameBean;
import com.valnoza.utils.NumberUtils;

import java.util.List;

/**
 * 添加别人的心愿单
 */
public class AddOtherWishAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<WishlistNameBean> wishlists;
    /**
     * Package-visible; stays null until setListener is called, and while it is null, taps do
     * nothing.
     */
    AdapterClickListener listener;

    public AddOtherWishAdapter(Context context, List<WishlistNameBean> wishlists) {
        this.context = context;
        this.wishlists = wishlists;
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of failing.
        return wishlists == null ? 0 : wishlists.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        bindItem((WishlistViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public WishlistViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the row root's layout params are not resolved against
        // the RecyclerView.
        View view = View.inflate(context, R.layout.list_addotherwish_item, null);
        return new WishlistViewHolder(view);
    }

    public void setListener(AdapterClickListener listener) {
        this.listener = listener;
    }

    public void bindItem(WishlistViewHolder holder, final int position) {
        WishlistNameBean wishlistName = wishlists.get(position);
        holder.nameView.setText(wishlistName.wishlistName);
        // The count string goes through NumberUtils.parseIntOrDefault, so the text shows a parsed
        // int before the suffix rather than the raw value.
        holder.sizeView.setText(NumberUtils.parseIntOrDefault(wishlistName.itemCount) + "件时装");
        holder.containerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position is the one captured at bind time, but the listener field is
                    // read at click time, so setListener can come after rows are bound and still
                    // take effect.
                    listener.onClickFromAdapter(v, position);
                }
            }
        });
    }

    class WishlistViewHolder extends RecyclerView.ViewHolder {

        private TextView nameView;
        private TextView sizeView;
        private RelativeLayout containerView;

        public WishlistViewHolder(View view) {
            super(view);
            nameView = (TextView) view.findViewById(R.id.tvWishlistName);
            sizeView = (TextView) view.findViewById(R.id.tvWishlistSize);
            containerView = (RelativeLayout) view.findViewById(R.id.rlWishlist); // 父容器
        }
    }
}
