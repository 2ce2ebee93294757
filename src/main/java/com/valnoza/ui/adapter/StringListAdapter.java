/*
 * Lists plain strings in an AdapterView with one item_general_text row each, reusing rows through
 * an ItemTextHolder stored in the view's tag.
 */
package com.valnoza.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valnoza.R;

import java.util.List;

public class StringListAdapter extends BaseAdapter {

    private Context context;
    private List<String> items;

    public StringListAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id changes when items before it are added
        // or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemTextHolder holder;
        // A new row is inflated and its holder tagged only when no view is offered for reuse; a
        // reused view's tag must be an ItemTextHolder.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_general_text, null);
            holder = new ItemTextHolder();
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_info_item_title);
            convertView.setTag(holder);
        } else {
            holder = ((ItemTextHolder) convertView.getTag());
        }
        holder.titleView.setText(items.get(position));
        return convertView;
    }

}
