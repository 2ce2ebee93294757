/*
 * Shows the sizes a user can choose from. Each row has a name, a check icon and a text colour that
 * follow the bean's isSelect flag. Selection is only displayed here; the caller changes isSelect
 * and refreshes the list.
 */
package com.valnoza.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnoza.R;
import com.valnoza.ui.bean.SizeBean;

import java.util.List;

/**
 *<p>
 * 尺码选择列表适配器
 *</p>
 */
public class ReceiveSizeAdapter extends BaseAdapter{

    private Context context;
    private List<SizeBean> sizes;


    public ReceiveSizeAdapter(Context context, List<SizeBean> sizes){
        this.context = context;
        this.sizes = sizes;
    }

    @Override
    public int getCount() {
        return sizes == null ? 0 : sizes.size();
    }

    @Override
    public Object getItem(int position) {
        return sizes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ReceiveSizeViewHolder viewHolder;
        if (convertView == null) {
            // Inflating with no parent means the root's layout parameters from the XML are not
            // applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.list_receivesize_item, null);
            viewHolder = new ReceiveSizeViewHolder();
            viewHolder.nameText = convertView.findViewById(R.id.tvName);
            viewHolder.checkIcon = convertView.findViewById(R.id.ivSelect);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ReceiveSizeViewHolder) convertView.getTag();
        }

        SizeBean sizeBean = sizes.get(position);
        viewHolder.nameText.setText(sizes.get(position).sizeName);
        // The check icon and the text colour are both set on every bind, so a reused row never
        // keeps another size's selected look.
        viewHolder.checkIcon.setSelected(sizeBean.isSelect);
        // Selected sizes use the deep text colour and the rest use the light one.
        viewHolder.nameText.setTextColor(sizeBean.isSelect ? context.getResources().getColor(R.color.text_color_deep) : context.getResources().getColor(R.color.text_color_light));

        return convertView;
    }

    /**
     * Holds the name and check views of one row, kept in the row's tag.
     */
    private class ReceiveSizeViewHolder {
        TextView nameText;
        ImageView checkIcon;
    }
}
