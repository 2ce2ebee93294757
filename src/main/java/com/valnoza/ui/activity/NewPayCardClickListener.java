/*
 * Switches the payment page to the card at a fixed position when that card is tapped, then updates
 * the activity's selected index and refreshes the page. Each click is reported to the Sensors Data
 * click aspect.
 */
package com.valnoza.ui.activity;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;

class NewPayCardClickListener implements View.OnClickListener {
    private static org.aspectj.lang.JoinPoint.StaticPart joinPoint = null;

    private static void createJoinPoints() {
        org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("NewPayActivity.java", NewPayCardClickListener.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.activity.NewPayCardClickListener", "android.view.View", "view", "", "void"), 1024);
    }

    static {
        createJoinPoints();
    }

    final NewPayActivity activity;
    /**
     * Index of the card this listener was created for; it stays fixed for the listener's lifetime.
     */
    final int position;

    NewPayCardClickListener(final NewPayActivity activity, final int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        try {
            org.aspectj.lang.JoinPoint joinPoint1 = org.aspectj.runtime.reflect.Factory.makeJP(joinPoint, this, this, view);
            try {
                // Ignores taps on the card that is already selected and taps made while
                // isSwitchingCard is set. For example, with selectedCardIndex 1, tapping card 1
                // does nothing.
                if (position != activity.selectedCardIndex && activity.isSwitchingCard == false) {
                    activity.switchCard(position);
                    // Assigned after switchCard, so switchCard runs while selectedCardIndex still
                    // holds the previous index. refreshAll runs after the new index is stored.
                    activity.selectedCardIndex = position;
                    activity.refreshAll(false);
                }
            } finally {
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint1);
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
