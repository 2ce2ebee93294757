/*
 * Toggles a filter group's tag list between collapsed and expanded on click, animating the owning
 * FilterGroupView's recycler view and storing the new state in the group bean. Every click is also
 * passed to a click-tracking aspect through a join point built once per class.
 */
package com.valnoza.widget;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.ui.bean.CustomizedFilterBean.CustomizedGroupBean;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.ResourceUtils;
import com.valnoza.utils.ViewAnimUtils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class GroupExpandClickListener implements View.OnClickListener {
    final FilterGroupView outerView;
    final CustomizedGroupBean bean;

    GroupExpandClickListener(FilterGroupView outerView, CustomizedGroupBean bean) {
        this.outerView = outerView;
        this.bean = bean;
    }

    private static JoinPoint.StaticPart joinPoint = null;
    static {
        initJoinPoints();
    }
    /**
     * Runs from the static initializer, so the static part exists before any onClick can use it.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("FilterGroupView.java",
                GroupExpandClickListener.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.widget.FilterGroupView$1", "android.view.View", "v", "", "void"), 67);
    }

    @Override
    public void onClick(View v) {
        // A new join point is made per click, carrying this listener and the clicked view.
        JoinPoint joinPointCall = Factory.makeJP(joinPoint, this, this, v);

        try {
            // Only groups with more than six tags toggle; a group with six or fewer tags, or none,
            // just reports the click.
            if (CommonUtils.isNotEmpty(bean.tagFilters) && bean.tagFilters.size() > 6) {
                if (bean.isExpand) {
                    // Collapse and expand get identical size arguments, so each undoes the other's
                    // layout.
                    ViewAnimUtils.collapseRecyclerView(outerView.recyclerView, ResourceUtils.getScreenWidth(), 3, bean.tagFilters.size(), CommonUtils.dipToPixel(outerView.context, 8));
                    // Flipping the flag here makes the next click take the other branch.
                    bean.isExpand = false;
                } else {
                    ViewAnimUtils.expandRecyclerView(outerView.recyclerView, ResourceUtils.getScreenWidth(), 3, bean.tagFilters.size(), CommonUtils.dipToPixel(outerView.context, 8));
                    bean.isExpand = true;
                }
            }
        } finally {
            // Sits in finally, so the click is reported even if an animation call throws.
            ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPointCall);
        }
    }

}
