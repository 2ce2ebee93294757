package com.fentenor;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

/**
 * Binds entries to a list row as the adapter hands it out (getView).
 */
public class ItemRenderer {

    public static void bindItem(View rowView, ChangeRecord change, ListRowInfo rowInfo) {
        ItemBinder.bindChange(rowView, change, rowInfo);
    }

    /** A stat on a whole row goes through the list's item click listener; else on the view. */
    public static void bindGroupItem(View rowView, ListStatItem stat, ListRowInfo rowInfo, ViewGroup parent) {
        if ((rowInfo == null || android.text.TextUtils.isEmpty(rowInfo.getItemPath())) && parent instanceof AdapterView) {
            ClickViewResolver.attachItemClickListener((AdapterView) parent, stat);
            return;
        }
        ItemBinder.bindStat(rowView, stat, rowInfo);
    }
}
