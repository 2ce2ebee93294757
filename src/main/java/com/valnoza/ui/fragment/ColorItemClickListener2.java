/*
 * Toggles the tapped color in colorList, redraws both the full and the hot color adapters, and
 * posts a ColorSelectEvent with code 4 that carries ColorBean.isColorSelect evaluated over
 * colorList.
 */
package com.valnoza.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.valnoza.ui.bean.ColorBean;
import com.valnoza.ui.event.other.ColorSelectEvent;

import org.greenrobot.eventbus.EventBus;

class ColorItemClickListener2 implements AdapterView.OnItemClickListener {
    final ColorFragment colorFragment;

    ColorItemClickListener2(ColorFragment colorFragment) {
        this.colorFragment = colorFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes colorList directly, so the adapter must list colorList in the same
        // order.
        ColorBean colorBean = colorFragment.colorList.get(position);
        colorBean.isSelected = !colorBean.isSelected;
        colorFragment.colorAdapter.notifyDataSetChanged();
        colorFragment.hotColorAdapter.notifyDataSetChanged();
        EventBus.getDefault().post(new ColorSelectEvent(4, ColorBean.isColorSelect(colorFragment.colorList)));

    }
}
