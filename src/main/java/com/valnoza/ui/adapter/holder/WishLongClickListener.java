/*
 * On a long press, opens the wish tag detail page for one wish and reports each long press to an
 * analytics aspect.
 */
package com.valnoza.ui.adapter.holder;

import android.app.Activity;
import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.ui.bean.WishBean;
import com.valnoza.utils.NavigationUtils;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class WishLongClickListener implements View.OnLongClickListener {

   final  WishHolder  holder ;

    final  WishBean  bean ;



    /**
     * Runs once from the static initializer and builds the static part of the join point, which
     * describes the onLongClick method.
     */
    private static void initJoinPoint()
    {
        Factory factory = new Factory("WishHolder.java", WishLongClickListener.class);

        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onLongClick",
                "com.valnoza.ui.adapter.holder.WishHolder$3","android.view.View","v","","boolean"), 269);
    }

    private static JoinPoint.StaticPart joinPoint;

    static
    {
         initJoinPoint();

    }


    @Override
    public boolean onLongClick(View v) {

        // Built before navigating, so the aspect receives this listener and the pressed view.
        JoinPoint localJoinPoint = Factory.makeJP(joinPoint, this, this, v);

        try
        {
            // holder.context must be an Activity, or the cast throws. Returning true marks the
            // long press as consumed.
            NavigationUtils.openWishTagDetail((Activity) holder.context,bean);
            return true;
        }
        finally
        {
            // Placed in finally so the press is reported even if navigation throws.
            ViewOnClickListenerAspectj.aspectOf().onViewLongClickAOP(localJoinPoint);
        }

    }

    WishLongClickListener(WishHolder holder, WishBean bean)
    {
        this.holder = holder;
        this.bean = bean;
    }
}
