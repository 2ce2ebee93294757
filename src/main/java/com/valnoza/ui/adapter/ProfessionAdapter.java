/*
 * Shows a plain list of profession names, one text row per string. Rows are recycled through a
 * holder kept in the view's tag.
 */
package com.valnoza.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valnoza.R;

import java.util.List;

public class ProfessionAdapter extends BaseAdapter {
    private Context context;
    /**
     * The strings are shown exactly as given; a null list counts as empty.
     */
    private List<String> professions;

    public ProfessionAdapter(Context context, List<String> professions) {
        this.context = context;
        this.professions = professions;
    }

    @Override
    public int getCount() {
        return professions == null ? 0 : professions.size();
    }

    @Override
    public Object getItem(int position) {
        return professions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ProfessionViewHolder viewHolder;
        if (convertView == null) {
            // A row is inflated only when no reusable view is passed in.
            convertView = View.inflate(context, R.layout.list_profession_item, null);
            viewHolder = new ProfessionViewHolder();
            viewHolder.professionText = convertView.findViewById(R.id.tvProfession);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ProfessionViewHolder) convertView.getTag();
        }

        // The position indexes the list directly, so the list must not shrink between getCount and
        // this call.
        viewHolder.professionText.setText(professions.get(position));
        return convertView;
    }

    static class ProfessionViewHolder {
        TextView professionText;
    }
}
