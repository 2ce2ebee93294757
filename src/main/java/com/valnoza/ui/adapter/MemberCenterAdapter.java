/*
 * Shows member-center activity items in a RecyclerView, one row layout per item, with a cover
 * image, a title and a price tag built from the bean at that position. The Activity and the list
 * come from the constructor and are read again on every bind and every click. Tapping a row opens
 * the detail screen for that item through the Activity, so a result can come back to it.
 */
package com.valnoza.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valnoza.R;
import com.valnoza.ui.activity.PointShopActDetailActivity;
import com.valnoza.ui.bean.MemberCenterActivityBean;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.GlideImageLoader;
import com.valnoza.utils.NumberUtils;

import java.util.List;

/**
 * 会员中心 活动列表
 */
public class MemberCenterAdapter extends RecyclerView.Adapter {


    /**
     * Used both to start the detail screen and to receive its result, since startActivityForResult
     * is called on it.
     */
    Activity activity;
    private List<MemberCenterActivityBean> items;

    public MemberCenterAdapter(Activity activity, List<MemberCenterActivityBean> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    public MemberCenterViewHolder createItemHolder(ViewGroup parent, int viewType) {
        return new MemberCenterViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_member_center_activity_item, parent, false));
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemHolder((MemberCenterViewHolder) holder, position);
    }

    public void bindItemHolder(MemberCenterViewHolder holder, final int position) {

        final MemberCenterActivityBean item = items.get(position);
        GlideImageLoader.loadBgImage(holder.cover.getContext(), item.imgUrl, holder.cover);
        holder.nameText.setText(item.itemTitle);

        String tag = "";
        // Both prices arrive as strings and are converted here. The tag gets a points part when
        // price is above zero and a yuan part when moneyPrice is above zero.
        int itemPrice = NumberUtils.toInt(item.price);
        int yiCoin = NumberUtils.toInt(item.moneyPrice);
        if (itemPrice > 0 && yiCoin > 0) {
            // moneyPrice is divided by 100 with integer division, so price "80" with moneyPrice
            // "250" gives "80积分 | ¥2元".
            tag = itemPrice + "积分 | ¥" + (yiCoin / 100) + "元";
        } else {
            if (itemPrice > 0) {
                tag = itemPrice + "积分";
            } else if (yiCoin > 0) {
                tag = (yiCoin / 100) + "元";
            }
        }
        holder.consumptionText.setText(tag);

        holder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(activity, PointShopActDetailActivity.class);
                i.putExtra("item_id", item.itemId);
                // Request code 1 is what the hosting Activity's onActivityResult receives when the
                // detail screen finishes.
                activity.startActivityForResult(i, 1);
            }
        });

    }


    @Override
    public int getItemCount() {
        // A null or empty list reports zero rows.
        return CommonUtils.isNotEmpty(items) ? items.size() : 0;
    }


    class MemberCenterViewHolder extends RecyclerView.ViewHolder {

        View root;
        ImageView cover;
        TextView nameText;
        TextView consumptionText;


        public MemberCenterViewHolder(View itemView) {
            super(itemView);
            root = itemView;
            cover = (ImageView) itemView.findViewById(R.id.ivCover);
            nameText = (TextView) itemView.findViewById(R.id.itemName);
            consumptionText = (TextView) itemView.findViewById(R.id.itemConsumption);
        }
    }
}
