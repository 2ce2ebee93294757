package com.fentenor;

import android.view.View;
import android.widget.AdapterView;

import com.fentenor.adhocsdk.AdhocTracker;

/**
 * Wraps a list's item click listener: a click on the stat's row is tracked as the stat's event,
 * then the original listener runs.
 */
public class ItemClickProxy implements AdapterView.OnItemClickListener {
    private ListStatItem statItem;
    private AdapterView.OnItemClickListener originListener;

    public void setStatItem(ListStatItem statItem) {
        this.statItem = statItem;
    }

    public void setOriginListener(AdapterView.OnItemClickListener originListener) {
        this.originListener = originListener;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ListStatItem stat = statItem;
        if (stat != null && (stat.getRow() < 0 || stat.getRow() == position)) {
            AdhocTracker.track(stat.getEventName(), 1);
        }
        if (originListener != null) {
            originListener.onItemClick(parent, view, position, id);
        }
    }
}
