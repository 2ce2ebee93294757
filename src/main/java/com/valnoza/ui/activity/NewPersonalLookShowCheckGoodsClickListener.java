/*
 * Responds to the check-goods control on the personal look screen by reporting an invite-friends
 * share event and then delegating to the activity's onCheckGoodsClick. As in the other listeners,
 * a finally block gives the analytics click aspect a join point for this onClick whether or not
 * the body throws.
 */
package com.valnoza.ui.activity;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.other.constant.ShareReport;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class NewPersonalLookShowCheckGoodsClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final NewPersonalLookShowActivity activity;

    static {
        ajc$preClinit();
    }

    NewPersonalLookShowCheckGoodsClickListener(NewPersonalLookShowActivity newPersonalLookShowActivity) {
        this.activity = newPersonalLookShowActivity;
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("NewPersonalLookShowActivity.java", NewPersonalLookShowCheckGoodsClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.activity.NewPersonalLookShowCheckGoodsClickListener", "android.view.View", "v", "", "void"), 195);
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
            try {
                // The report is sent first, so it is recorded even if onCheckGoodsClick throws.
                ShareReport.reportUgcsInviteFriends();
                activity.onCheckGoodsClick();
            } finally {
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Casting to the type parameter T is unchecked, so the original throwable leaves onClick
     * unchanged and unwrapped.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
