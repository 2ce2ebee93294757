/*
 * Binds one courier route entry in LogisticsDetailActivity's timeline list. The row's position is
 * found by looking the bean up in activity.routes. The first, last and middle rows get different
 * text styles, dot images and top/bottom connector lines, so the timeline has no line above the
 * first dot and none below the last.
 */
package com.valnoza.ui.activity;

import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.valnoza.R;
import com.valnoza.ui.bean.CourierRoutesBean;
import com.valnoza.utils.ResourceUtils;

import net.idik.lib.slimadapter.viewinjector.IViewInjector;
import net.idik.lib.slimadapter.SlimInjector;

class LogisticsRouteInjector implements SlimInjector<CourierRoutesBean> {
    final LogisticsDetailActivity activity;

    LogisticsRouteInjector(LogisticsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInject(CourierRoutesBean data, IViewInjector viewInjector) {
        bindRoute(data, viewInjector);
    }

    public void bindRoute(CourierRoutesBean data, IViewInjector viewInjector) {
        TextView tv = viewInjector.findViewById(R.id.tv_route_acceptAddress);
        // indexOf uses the bean's equals, so if two entries are equal both get the position of the
        // first one. A bean not in the list gives -1 and is styled as a middle row.
        final int index = activity.routes.indexOf(data);
        if (index == 0 || index == activity.routes.size() - 1) {
            if (index == 0) {
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                tv.getPaint().setFakeBoldText(true);
                tv.setTextColor(ResourceUtils.getColor(R.color.c4681E8));
                viewInjector.visibility(R.id.v_route_top, View.INVISIBLE);
                viewInjector.image(R.id.iv_route_circle, R.drawable.dot_big_blue);
                // With a single route, index 0 is also the last index. This branch alone then
                // hides the bottom line, and the else-if below is not reached.
                if (activity.routes.size() == 1) {
                    viewInjector.visibility(R.id.v_route_bottom, View.INVISIBLE);
                } else {
                    viewInjector.visibility(R.id.v_route_bottom, View.VISIBLE);
                }
            } else if (index == activity.routes.size() - 1) {
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                tv.getPaint().setFakeBoldText(false);
                tv.setTextColor(ResourceUtils.getColor(R.color.c0B1724));
                viewInjector.visibility(R.id.v_route_top, View.VISIBLE);
                viewInjector.visibility(R.id.v_route_bottom, View.INVISIBLE);
                viewInjector.image(R.id.iv_route_circle, R.drawable.small_bg_shape_item_normal);
            }
        } else {
            // Every branch sets size, bold, colour, both lines and the dot, so a recycled view
            // does not keep the first row's 14sp bold style.
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            tv.getPaint().setFakeBoldText(false);
            tv.setTextColor(ResourceUtils.getColor(R.color.c0B1724));
            viewInjector.visibility(R.id.v_route_top, View.VISIBLE);
            viewInjector.visibility(R.id.v_route_bottom, View.VISIBLE);
            viewInjector.image(R.id.iv_route_circle, R.drawable.small_bg_shape_item_normal);
        }
        tv.setText(data.acceptAddress);
        viewInjector.text(R.id.tv_route_acceptTime, data.acceptTime);
    }

}
