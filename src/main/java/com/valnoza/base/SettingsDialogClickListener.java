/*
 * Handles the dialog's "go to settings" click: it sends the user to this app's system settings
 * page and reports the click to the Sensors Data dialog aspect. A static initializer builds the
 * onClick static part once, at class load. Each onClick wraps its arguments into a join point,
 * launches settings for a result with the stored request code, and hands the join point to the
 * aspect in finally.
 */
package com.valnoza.base;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.sensorsdata.analytics.android.runtime.DialogOnClickAspectj;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * desc   : 权限申请监听-用户点击"去设置"权限
 */
class SettingsDialogClickListener implements DialogInterface.OnClickListener {
    private static JoinPoint.StaticPart onClickStaticPart = null;
    final PermissionActivity activity;
    final int requestCode;

    static {
        initStaticParts();
    }

    SettingsDialogClickListener(PermissionActivity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    // 准备 onClick 的切点信息，供点击埋点使用
    private static void initStaticParts() {
        Factory factory = new Factory("PermissionActivity.java", SettingsDialogClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "", "android.content.DialogInterface:int",
                        "dialog:which", "", "void"), 134);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Built before any work, so the finally block has a join point even if launching settings
        // throws.
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, dialog, Conversions.intObject(which));
        Intent intent;
        try {
            // If no activity handles the per-app details page, the catch falls back to the general
            // applications settings screen.
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    .setData(Uri.parse("package:" + activity.getPackageName()));
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            intent = new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS);
            activity.startActivity(intent);
            activity.startActivityForResult(intent, requestCode);
        } finally {
            // Runs after both the normal and the fallback paths, and also when the fallback itself
            // throws.
            DialogOnClickAspectj.aspectOf().onClickAOP(joinPoint);
        }
    }
}
