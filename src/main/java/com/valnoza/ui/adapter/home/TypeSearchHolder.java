/*
 * Shows a home row of search shortcuts as a grid of at most four columns; tapping an item opens
 * its url.
 */
package com.valnoza.ui.adapter.home;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;

import com.valnoza.R;
import com.valnoza.ui.adapter.HomeSearchAdapter;
import com.valnoza.ui.bean.HomeItemBean;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.NoticeJumpHelper;

public class TypeSearchHolder extends RecyclerView.ViewHolder {

    private GridView gridView;

    public TypeSearchHolder(View view) {
        super(view);
        gridView = view.findViewById(R.id.gvHomeSearch);
    }

    protected void bind(final Activity activity, final HomeItemBean bean) {
        if (CommonUtils.isNotEmpty(bean.searchItems)) {
            gridView.setVisibility(View.VISIBLE);
            // The column count is capped at four: 3 items give 3 columns in one row, and 6 items
            // give 4 columns over two rows (4 + 2).
            int searchLen = bean.searchItems.size();
            if (searchLen <= 4) {
                gridView.setNumColumns(searchLen);
                gridView.setAdapter(new HomeSearchAdapter(activity, bean.searchItems));
            } else {
                gridView.setNumColumns(4);
                gridView.setAdapter(new HomeSearchAdapter(activity, bean.searchItems));
            }
        } else {
            gridView.setVisibility(View.GONE);
        }
        // The listener is set even when the grid is hidden. position indexes the same searchItems
        // list the adapter was built from.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NoticeJumpHelper.openUrl(activity, bean.searchItems.get(position).url);
            }
        });
    }
}
