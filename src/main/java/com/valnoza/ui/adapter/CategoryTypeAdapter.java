/*
 * Binds category types to cells in an adapter view, each with a round image, a name and a
 * selectable frame. Images load asynchronously through Picasso, with one placeholder used both
 * while loading and on error. Each cell's selected state is read straight from the bean's
 * isSelected flag. Changing which type is selected therefore means updating the beans and then
 * notifying the adapter.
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

public class CategoryTypeAdapter extends BaseAdapter {
    private Context context = null;
    private List<TypeBean> types = null;

    public CategoryTypeAdapter(Context context, List<TypeBean> types) {
        this.context = context;
        this.types = types;
    }

    @Override
    public int getCount() {
        // A null list yields no cells.
        return types == null ? 0 : types.size();
    }

    @Override
    public Object getItem(int position) {
        return types.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CategoryTypeHolder holder = null;
        if(convertView == null){
            convertView = View.inflate(context , R.layout.ll_category_type , null);
            holder = new CategoryTypeHolder();
            holder.typeName = (TextView) convertView.findViewById(R.id.tvType);
            holder.typeImage = (CircleImageView) convertView.findViewById(R.id.ivType);
            holder.selectImage = (ImageView) convertView.findViewById(R.id.ivSelect);
            holder.selectLayout = (RelativeLayout) convertView.findViewById(R.id.rlSelect);

            convertView.setTag(holder);
        } else {
            holder = (CategoryTypeHolder) convertView.getTag();
        }

        TypeBean type = types.get(position);
        // A null or empty path starts no load; typeImage shows the placeholder instead.
        if (!TextUtils.isEmpty(type.imagePath)) {
            Picasso.with(context).load(type.imagePath).placeholder(R.mipmap.img_small_holder).error(R.mipmap.img_small_holder).into(holder.typeImage);
        } else {
            // A recycled cell may still have a load pending from the type it showed before;
            // cancelling it stops that image from later replacing the placeholder.
            Picasso.with(context).cancelRequest(holder.typeImage);
            holder.typeImage.setImageResource(R.mipmap.img_small_holder);
        }

        holder.typeName.setText(type.typeName);
        // This is set on every bind, whether true or false, so a recycled cell never keeps the
        // selected state of its previous type.
        holder.selectLayout.setSelected(type.isSelected);


        return convertView;
    }

    static class CategoryTypeHolder {
        CircleImageView typeImage;
        ImageView selectImage;
        TextView typeName;
        RelativeLayout selectLayout;
    }
}
