/*
 * Colours each tag item from its bean: onInject casts the data to a tag bean, and bindTag uses the
 * tag's colour string for both the round button's half-dp border and its text, then sets the
 * label.
 */
package com.valnoza.ui.adapter.holder;

import android.content.res.ColorStateList;
import android.graphics.Color;

import com.valnoza.R;
import com.valnoza.core.YiApplication;
import com.valnoza.ui.bean.ProductListBean;
import com.valnoza.utils.CommonUtils;
import com.valnoza.widget.roundbutton.QMUIRoundButton;
import com.valnoza.widget.roundbutton.RoundButtonDrawable;

import net.idik.lib.slimadapter.viewinjector.IViewInjector;
import net.idik.lib.slimadapter.SlimInjector;

class TagViewInjector implements SlimInjector {

    final ProductHolderForHome holder;

    TagViewInjector(ProductHolderForHome holder) {
        this.holder = holder;
    }

    @Override
    public void onInject(Object data, IViewInjector viewHolder) {
        // The cast assumes this injector receives only tag beans, so any other data throws
        // ClassCastException.
        bindTag((ProductListBean.TagBean) data, viewHolder);
    }

    public void bindTag(ProductListBean.TagBean tagBean, IViewInjector viewHolder) {
        QMUIRoundButton tag = (QMUIRoundButton) viewHolder.findViewById(R.id.tv);
        ((RoundButtonDrawable) tag.getBackground()).setBorder(CommonUtils.dpToPx(YiApplication.getInstance(), 0.5f),
                ColorStateList.valueOf(Color.parseColor(tagBean.tagColor)));
        // Color.parseColor throws IllegalArgumentException if tagColor is not a recognised colour
        // string such as #RRGGBB.
        tag.setTextColor(Color.parseColor(tagBean.tagColor));
        tag.setText(tagBean.tagText);
    }
}
