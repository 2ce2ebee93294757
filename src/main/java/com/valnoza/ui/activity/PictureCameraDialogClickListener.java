/*
 * Dismisses the dialog that PictureCameraPermissionListener hands to alertAppSetPermission when
 * permissions are denied, and reports the click to an analytics aspect. The static block builds
 * one JoinPoint.StaticPart describing onClick when the class loads. Each onClick wraps the dialog
 * and button index in a JoinPoint and dismisses the dialog. A finally block then passes the join
 * point to DialogOnClickAspectj, so the click is reported even if dismiss throws.
 */
package com.valnoza.ui.activity;

import android.content.DialogInterface;

import com.sensorsdata.analytics.android.runtime.DialogOnClickAspectj;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class PictureCameraDialogClickListener
        implements DialogInterface.OnClickListener
{
    private static JoinPoint.StaticPart onClickStaticPart = null;

    final PictureCameraPermissionListener owner;

    static
    {
        initStaticPart();
    }

    PictureCameraDialogClickListener(PictureCameraPermissionListener listener)
    {
        this.owner = listener;
    }

    // Describes onClick for the analytics click aspect
    private static void initStaticPart()
    {
        Factory factory = new Factory("SearchPictureCameraActivity.java", PictureCameraDialogClickListener.class);
        // The strings given here only describe the join point to the aspect; what onClick does
        // does not depend on them.
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.valnoza.ui.activity.SearchPictureCameraActivity$5$1",
                        "android.content.DialogInterface:int", "dialog:which", "", "void"), 232);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, dialog, Conversions.intObject(which));
            try {
                dialog.dismiss();
            } finally {
                DialogOnClickAspectj.aspectOf().onClickAOP(joinPoint);
            }
        } catch (Throwable thrown) {
            // Any Throwable from dismiss or the aspect is passed on unchanged through rethrow, not
            // wrapped.
            throw rethrow(thrown);
        }
    }

    /**
     * The cast to T is unchecked and erased, so any Throwable, checked or not, leaves the caller
     * unchanged even though onClick declares no exceptions. The RuntimeException return type only
     * lets callers write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
