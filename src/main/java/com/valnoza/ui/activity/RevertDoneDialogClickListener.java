/*
 * Click listener for the settings prompt shown when location permission is denied on the
 * revert-done screen. It dismisses the prompt and then shows the box map through the permission
 * callback's activity. Each click is wrapped in an AspectJ join point that is passed to the
 * analytics dialog-click aspect.
 */
package com.valnoza.ui.activity;

import android.content.DialogInterface;

import com.sensorsdata.analytics.android.runtime.DialogOnClickAspectj;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class RevertDoneDialogClickListener implements DialogInterface.OnClickListener {
    final RevertDonePermissionCallback permissionCallback;

    RevertDoneDialogClickListener(final RevertDonePermissionCallback permissionCallback1) {
        permissionCallback = permissionCallback1;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        //点击事件埋点
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, dialog, Conversions.intObject(which));
        // The aspect call sits in finally, so the click is reported even if dismissing or showing
        // the map throws.
        try {
            dialog.dismiss();
            permissionCallback.activity.showSudiyiMap();
        } finally {
            DialogOnClickAspectj.aspectOf().onClickAOP(joinPoint);
        }
    }

    /**
     * Builds the static join-point part once per class load, and onClick reuses it for every
     * click.
     */
    private static void initPointcuts() {
        Factory factory = new Factory("RevertDoneActivity.java", RevertDoneDialogClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.activity.RevertDoneActivity$9$1", "android.content.DialogInterface:int", "dialog:which", "", "void"), 511);
    }

    /**
     * Static initializers run in textual order: this null assignment runs before the static block
     * fills the field. If the field were placed after that block, the null would overwrite the
     * built value.
     */
    private static JoinPoint.StaticPart onClickStaticPart = null;

    static {
        initPointcuts();
    }
}
