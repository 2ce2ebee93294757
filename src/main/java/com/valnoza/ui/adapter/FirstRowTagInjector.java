/*
 * Fills one first-row tag view for the SlimAdapter built by CartItemAdapter.createTagAdapter,
 * drawing the text in the tag color over a faint background of the same color.
 */
package com.valnoza.ui.adapter;

import android.graphics.Color;

import com.valnoza.R;
import com.valnoza.ui.bean.CartItemDetailBean;
import com.valnoza.widget.roundbutton.QMUIRoundButton;
import com.valnoza.widget.roundbutton.RoundButtonDrawable;

import net.idik.lib.slimadapter.SlimInjector;
import net.idik.lib.slimadapter.viewinjector.IViewInjector;

class FirstRowTagInjector implements SlimInjector {
    final CartItemAdapter adapter;

    FirstRowTagInjector(CartItemAdapter adapter) {
        this.adapter = adapter;
    }

    public void bindTag(CartItemDetailBean.FirstRowTagBean tagBean, IViewInjector tagDataBinder) {
        QMUIRoundButton textText = (QMUIRoundButton) tagDataBinder.findViewById(R.id.tv_product_first_tag);
        ((RoundButtonDrawable) textText.getBackground()).setColor(Color.parseColor(tagBean.tagColor.replace("#", "#1A")));
        textText.setTextColor(Color.parseColor(tagBean.tagColor));
        textText.setText(tagBean.tagText);
    }

    @Override
    public void onInject(Object data, IViewInjector injector) {
        this.bindTag((CartItemDetailBean.FirstRowTagBean) data, injector);
    }
}
