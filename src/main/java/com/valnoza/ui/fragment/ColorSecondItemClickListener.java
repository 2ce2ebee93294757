/*
 * Handles taps in the hot color grid: it flips the tapped bean's isSelected, redraws both color
 * adapters, and posts a ColorSelectEvent with code 4.
 */
package com.valnoza.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.valnoza.ui.bean.ColorBean;
import com.valnoza.ui.event.other.ColorSelectEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Toggles an entry in hotColorList, not colorList.
 */
class ColorSecondItemClickListener implements AdapterView.OnItemClickListener {
    final ColorFragment colorFragment;

    ColorSecondItemClickListener(ColorFragment colorFragment) {
        this.colorFragment = colorFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes hotColorList, so that adapter must list hotColorList in the same order.
        ColorBean colorBean = colorFragment.hotColorList.get(position);
        colorBean.isSelected = !colorBean.isSelected;
        colorFragment.hotColorAdapter.notifyDataSetChanged();
        colorFragment.colorAdapter.notifyDataSetChanged();
        // The flag sent in the event is computed over colorList.
        EventBus.getDefault().post(new ColorSelectEvent(4, ColorBean.isColorSelect(colorFragment.colorList)));

    }
}
