/*
 * Computes the height needed to lay out every adapter item of a ListView or GridView at once, by
 * creating each item through the adapter and measuring it unconstrained. measureListViewHeight
 * only returns the figure, while setGridViewHeight and setListViewHeight also write it into the
 * view's layout params; getTotalHeight and fitListViewHeight are aliases.
 */
package com.valnoza.utils;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

public class ListViewUtils {
    public static int measureListViewHeight(ListView mListView) {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = mListView.getAdapter();

        if (listAdapter == null) {
            return 0;
        }

        int totalHeight = 0;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) {// listAdapter.getCount()返回数据项的数目
            // getView is called with no convertView, so every row is created fresh and the cost
            // grows with the item count.
            View listItem = listAdapter.getView(i, null, mListView);
            listItem.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

            totalHeight += listItem.getMeasuredHeight();// 统计所有子项的总高度
        }

        // Example: three items of 50px with a 2px divider give 150 + 2 * 2 = 154; padding is not
        // added here.
        int dividerHeight = mListView.getDividerHeight();
        // With an empty adapter no divider height is added.
        totalHeight += (dividerHeight * Math.max(0, listAdapter.getCount() - 1));// 获取子项间分隔符占用的高度

        return totalHeight;
    }

    public static void setGridViewHeight(GridView gridView, int numColumns) {
        ListAdapter listAdapter = gridView.getAdapter();
        int totalHeight = 0;
        // i每次加numColumns，每行只计算一次item的高度
        if (listAdapter == null) {
            return;
        }
        // Stepping by numColumns measures only the first item of each row, so each row counts as
        // tall as that item; 7 items in 3 columns measure positions 0, 3 and 6.
        for (int i = 0; i < listAdapter.getCount(); i += numColumns) {
            View listItem = listAdapter.getView(i, null, gridView);
            // 计算子项View 的宽高
            listItem.measure(0, 0);
            // 计算所有子项的高度和
            totalHeight += listItem.getMeasuredHeight();

            // Vertical spacing is added once per row, including after the last row, and only on
            // API 16 or later, where getVerticalSpacing exists.
            if (android.os.Build.VERSION.SDK_INT >= 16) {
                totalHeight += gridView.getVerticalSpacing();
            }
        }

        ViewGroup.LayoutParams params = gridView.getLayoutParams();
        params.height = totalHeight;
        gridView.setLayoutParams(params);
    }

    public static int setListViewHeight(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return 0;
        }
        int totalHeight = 0;
        for (int i = 0; i < listAdapter.getCount(); i++) {
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            totalHeight += listItem.getMeasuredHeight();
        }
        int dividerHeight = listView.getDividerHeight();
        totalHeight += (dividerHeight * Math.max(0, listAdapter.getCount() - 1)) + listView.getPaddingTop() + listView.getPaddingBottom();

        // params.height设置为ListView完全显示需要的高度
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) listView.getLayoutParams();
        // The cast above needs the ListView's parent to supply LinearLayout params; params of any
        // other type throw ClassCastException.
        params.height = totalHeight;
        listView.setLayoutParams(params);
        listView.requestLayout();
        return totalHeight;
    }

    public static int getTotalHeight(ListView listView) {
        return measureListViewHeight(listView);
    }

    public static int fitListViewHeight(ListView listView) {
        return setListViewHeight(listView);
    }

}
