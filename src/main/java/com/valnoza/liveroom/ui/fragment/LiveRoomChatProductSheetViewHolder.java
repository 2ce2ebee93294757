/*
 * Holds the views of the product sheet layout, looked up once from the given root so callers can
 * reach them as fields.
 */
package com.valnoza.liveroom.ui.fragment;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valnoza.R;

class LiveRoomChatProductSheetViewHolder {
    final LiveRoomChatFragment fragment;
    public LinearLayout ll_content;
    public RecyclerView rl_livingProducts;
    public View rootView;
    public TextView tvLivingProduct;
    public ImageView ivClose;

    /**
     * rootView must come from a layout that has these four ids; a missing id leaves its field
     * null, and a view of another type makes the cast throw ClassCastException.
     */
    public LiveRoomChatProductSheetViewHolder(LiveRoomChatFragment liveRoomChatFragment, View rootView) {
        this.fragment = liveRoomChatFragment;
        this.rootView = rootView;
        this.ivClose = (ImageView) rootView.findViewById(R.id.live_iv_close);
        this.tvLivingProduct = (TextView) rootView.findViewById(R.id.tv_living_product);
        this.ll_content = (LinearLayout) rootView.findViewById(R.id.ll_content);
        this.rl_livingProducts = (RecyclerView) rootView.findViewById(R.id.rl_livingProducts);
    }
}
