/*
 * Shows a list of WishBean items in a RecyclerView, one WishHolder per row inflated from
 * list_wish_item. The adapter only hands each wish to its holder. Each holder gets the context,
 * the checkable flag and the source page name when it is created.
 */
package com.valnoza.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valnoza.R;
import com.valnoza.ui.adapter.holder.WishHolder;
import com.valnoza.ui.bean.WishBean;

import java.util.List;

public class WishAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<WishBean> wishes;
    private boolean checkable = false;
    private String fromPage;

    public WishAdapter(Context context, List<WishBean> wishes, String fromPage) {
        this.context = context;
        this.wishes = wishes;
        this.fromPage = fromPage;
    }

    public WishHolder createHolder(ViewGroup viewGroup, int viewType) {
        View view = View.inflate(viewGroup.getContext(), R.layout.list_wish_item, null);
        return new WishHolder(view, context, checkable, fromPage);
    }

    public void bindHolder(WishHolder wishHolder, int position) {
        WishBean wish = wishes.get(position);
        wishHolder.bind(wish);
    }

    /**
     * Takes effect only for holders created after this call, because createHolder copies the flag
     * into each new WishHolder; rows already built keep their old value.
     */
    public void setCheckable(boolean checkable) {
        this.checkable = checkable;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return wishes == null ? 0 : wishes.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        bindHolder((WishHolder) viewHolder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int position) {
        return createHolder(viewGroup, position);
    }
}
