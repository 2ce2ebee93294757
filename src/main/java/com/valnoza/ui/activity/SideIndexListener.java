/*
 * Moves SelectCityActivity's city list to the section picked on the side index and shows the
 * picked label in tipView; onReset hides tipView and onClose shows it.
 */
package com.valnoza.ui.activity;

import android.view.View;

import com.valnoza.widget.SelectionCallback;

/**
 * 城市选择页面-侧边索引变化监听（跳转到对应城市区域）
 */
class SideIndexListener implements SelectionCallback {

    final SelectCityActivity activity;

    SideIndexListener(SelectCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClose() {
        activity.tipView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onItemSelected(String selectedItem, int position) {
        if (activity.cityIndexMap != null) {
            // Position 0 always jumps to the top of the list.
            if (position == 0) {
                activity.cityListView.setSelection(0);
            } else {
                if (selectedItem.equals("#")) {
                    // The "#" entry maps to the row stored under the key Others.
                    int location = activity.cityIndexMap.get("Others");
                    activity.cityListView.setSelection(location);
                } else {
                    // Position n maps to the nth capital letter: position 1 gives 65, "A", and
                    // position 3 gives 67, "C". A letter with no key in the map leaves the list
                    // where it is.
                    char c = (char) (65 + position - 1);
                    String key = String.valueOf(c);
                    Integer pos = activity.cityIndexMap.get(key);
                    if (pos != null) {
                        activity.cityListView.setSelection(pos);
                    }
                }
            }
            activity.tipView.setText(selectedItem);
        }
    }

    @Override
    public void onReset() {
        activity.tipView.setVisibility(View.GONE);
    }
}
