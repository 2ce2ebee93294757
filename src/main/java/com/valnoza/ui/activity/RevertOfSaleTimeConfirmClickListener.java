/*
 * Applies the date and period chosen on two wheels of the reserve-time bottom dialog to the
 * RevertOfSaleActivity screen. onClick first dismisses the dialog and reads both wheel positions.
 * It then looks the date up in the activity's reserveTimes and that date's period list. Only after
 * that does it store the bean and both indices, show the text, and pick its colour from the bean's
 * doubleBox. updateButtonStyle runs whether or not the lookup succeeded, and the click is reported
 * to the ViewOnClickListenerAspectj aspect in a finally block.
 */
package com.valnoza.ui.activity;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.ui.bean.DeliveryReserveTimeBean;
import com.valnoza.widget.BottomDialog;
import com.valnoza.widget.wheelview.LoopView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class RevertOfSaleTimeConfirmClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart onClickSignature;
    final RevertOfSaleActivity activity;
    final BottomDialog dialog;
    final LoopView periodWheel;
    final LoopView timeWheel;

    static {
        RevertOfSaleTimeConfirmClickListener.initJoinPoints();
    }

    /**
     * The third argument becomes timeWheel, whose position is read as the date index. The fourth
     * becomes periodWheel, whose position indexes the chosen date's period list.
     */
    RevertOfSaleTimeConfirmClickListener(RevertOfSaleActivity revertOfSaleActivity, BottomDialog bottomDialog, LoopView loopView, LoopView loopView1) {
        this.activity = revertOfSaleActivity;
        this.dialog = bottomDialog;
        this.timeWheel = loopView;
        this.periodWheel = loopView1;
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("RevertOfSaleActivity.java", RevertOfSaleTimeConfirmClickListener.class);
        RevertOfSaleTimeConfirmClickListener.onClickSignature = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.activity.RevertOfSaleTimeConfirmClickListener", "android.view.View", "v", "", "void"), 682);
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(RevertOfSaleTimeConfirmClickListener.onClickSignature, this, this, view);
            try {
                if(this.dialog.isShowing()) {
                    this.dialog.dismiss();
                }

                // A wheel position is used directly as the reserveTimes index. The indices are
                // stored only once the lookup below has found the date and its period.
                int dateIndex = this.timeWheel.getSelectedItem();
                int timeIndex = this.periodWheel.getSelectedItem();
                // Catches an index or period lookup that fails, for instance on a date without
                // periods. The earlier choice, its text and colour are then left unchanged.
                try {
                    DeliveryReserveTimeBean reserveTime = this.activity.reserveTimes.get(dateIndex);
                    // Builds the shown text as the date, a space, then the period. For example,
                    // date D with period list [P0, P1] and the period wheel at 1 gives "D P1".
                    String s = reserveTime.date + " " + reserveTime.period.get(timeIndex);
                    this.activity.selectedReserveTime = reserveTime;
                    this.activity.selectedDateIndex = dateIndex;
                    this.activity.selectedTimeIndex = timeIndex;
                    // Only the string "1" in doubleBox selects the first colour resource; any
                    // other value, including null, selects the second.
                    if("1".equals(this.activity.selectedReserveTime.doubleBox)) {
                        this.activity.selectReturnTimeText.setTextColor(this.activity.getResources().getColor(2131624030));
                    }
                    else {
                        this.activity.selectReturnTimeText.setTextColor(this.activity.getResources().getColor(2131624097));
                    }

                    this.activity.selectReturnTimeText.setText(s);
                }
                catch(Exception e) {
                    e.printStackTrace();
                }

                // Restyles the buttons after every confirm, from the indices of the choice that
                // stands.
                this.activity.updateButtonStyle();
            } finally {
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Rethrows the Throwable unchanged; T is inferred as RuntimeException, so checked exceptions
     * need no wrapping.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
