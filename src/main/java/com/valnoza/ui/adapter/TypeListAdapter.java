/*
 * Feeds an AdapterView with TypeBean rows. getView inflates item_type only when no recycled view
 * is offered, and caches the children in a TypeViewHolder stored as the view's tag. It then fills
 * the avatar through Picasso, along with the type name and the selected state. getCount treats a
 * null list as empty.
 */
package com.valnoza.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.valnoza.R;
import com.valnoza.ui.bean.TypeBean;
import com.valnoza.widget.CircleImageView;

import java.util.List;

public class TypeListAdapter extends BaseAdapter{

    private Context context;
    private List<TypeBean> types;

    public TypeListAdapter(Context context, List<TypeBean> types) {
        this.context = context;
        this.types = types;
    }

    @Override
    public int getCount() {
        return types == null ? 0 : types.size();
    }

    @Override
    public Object getItem(int position) {
        return types.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id changes when items before it are added
        // or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TypeViewHolder viewHolder;
        if(convertView == null){
            // With a null parent, the layout params declared on the XML root are not applied by
            // this inflate call.
            convertView = View.inflate(context, R.layout.item_type,null);
            viewHolder = new TypeViewHolder();
            viewHolder.typeName = (TextView) convertView.findViewById(R.id.txt_typeName);
            viewHolder.avatar = (CircleImageView) convertView.findViewById(R.id.img_avatar);
            viewHolder.checkIcon = (ImageView) convertView.findViewById(R.id.img_check_icon);
            viewHolder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.type_item_layout);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (TypeViewHolder) convertView.getTag();
        }
        TypeBean typeBean = types.get(position);
        // When the path is null or empty, any pending Picasso load into this recycled ImageView is
        // cancelled first. That stops an older row's image from landing late, and the image is
        // then cleared.
        if(!TextUtils.isEmpty(typeBean.imagePath)){
            Picasso.with(context).load(typeBean.imagePath).placeholder(R.drawable.tonmin_preload).error(R.drawable.tonmin_preload).into(viewHolder.avatar);
        } else {
            Picasso.with(context).cancelRequest(viewHolder.avatar);
            viewHolder.avatar.setImageDrawable(null);
        }
        viewHolder.typeName.setText(typeBean.typeName);
        viewHolder.itemLayout.setSelected(typeBean.isSelected);
        return convertView;
    }

}
