/*
 * Click handler for one review tag row, built with its injector, tag bean and row view injector;
 * each click flips the bean's hasSelected flag, then pushes that new value onto the row's cb_tag
 * view.
 */
package com.valnoza.ui.activity;

import net.idik.lib.slimadapter.viewinjector.IViewInjector;
import android.view.View;

import com.valnoza.R;
import com.valnoza.ui.bean.ReviewTagBean;

class RevertSuccessTagClickListener implements View.OnClickListener {


    final ReviewTagInjector owner;

    final ReviewTagBean tagBean;

    final IViewInjector holder;



    RevertSuccessTagClickListener(ReviewTagInjector owner, ReviewTagBean tagBean, IViewInjector holder) {
        this.owner = owner;
        this.tagBean = tagBean;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        tagBean.hasSelected = !tagBean.hasSelected;
        holder.selected(R.id.cb_tag, tagBean.hasSelected);
    }
}
