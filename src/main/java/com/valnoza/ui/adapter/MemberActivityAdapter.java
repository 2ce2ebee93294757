/*
 * RecyclerView adapter for member-centre items, each shown with an image, a title and a price
 * label. onBindViewHolder loads the image through ImageLoader2 and builds the label from two
 * string fields parsed as integers. It then attaches a MemberCenterActivityClickListener that
 * holds this adapter and the bound bean.
 */
package com.valnoza.ui.adapter;

import android.app.Activity;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.valnoza.R;
import com.valnoza.ui.bean.MemberCenterActivityBean;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.ImageLoader2;
import com.valnoza.utils.NumberParser;

import java.util.List;

public class MemberActivityAdapter extends RecyclerView.Adapter<MemberActivityViewHolder> {

    Activity activity;
    private List<MemberCenterActivityBean> items;

    public MemberActivityAdapter(Activity activity, List<MemberCenterActivityBean> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // Counts zero unless CommonUtils.isNotEmpty accepts the list.
        return CommonUtils.isNotEmpty(items) ? items.size() : 0;
    }

    @Override
    public void onBindViewHolder(MemberActivityViewHolder holder, int position) {
        MemberCenterActivityBean bean = items.get(position);
        ImageLoader2.loadImageWithDefaultPlaceholder(holder.imageView.getContext(), bean.imgUrl, holder.imageView);
        holder.titleView.setText(bean.itemTitle);
        String price = "";
        // Both amounts arrive as strings, and a value that is not positive after parsing is left
        // out of the label.
        int points = NumberParser.parseInt(bean.price);
        // The money amount is divided by 100 with integer division, so 1999 shows as 19元 and any
        // value from 1 to 99 shows as 0元.
        int yuan = NumberParser.parseInt(bean.moneyPrice);
        // For example, points 500 and money 1999 give "500积分 | ¥19元". If neither value is
        // positive, the label stays empty.
        if (points > 0 && yuan > 0) {
            price = points + "积分 | ¥" + yuan / 100 + "元";
        } else if (points > 0) {
            price = points + "积分";
        } else if (yuan > 0) {
            price = yuan/100 + "元";
        }
        holder.priceView.setText(price);
        holder.itemView.setOnClickListener(new MemberCenterActivityClickListener(this, bean));
    }

    @Override
    public MemberActivityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent and attachToRoot set to false applies the item's layout params
        // against the RecyclerView, while RecyclerView attaches the view itself.
        return new MemberActivityViewHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.item_member_activity, parent, false));
    }
}
