/*
 * Static helpers for runtime permission checks and requests, converting dp to pixels, and
 * launching another installed app. Two launchers look up a package's ACTION_MAIN activities and
 * start the first match in a new task, and a third starts an explicitly named component.
 */
package com.fentenor.editor.testernew;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.List;

public class AdhocUtil {


    /**
     * True only when the permission is currently granted to this app.
     */
    public static boolean check(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Requests one permission; the outcome arrives in the activity's onRequestPermissionsResult
     * with the same request code.
     */
    public static   void requestPermission(Activity activity, String permission, int requestCode) {
        ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
    }

    public static   boolean shouldShowRequestPermissionRationale(Activity activity, String permission) {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }

    /**
     * A null context gives 0, and a negative value is returned truncated without scaling.
     * Otherwise the value is multiplied by the display density and rounded by adding 0.5: 10dp at
     * density 2.75 gives 27.5 + 0.5, which becomes 28.
     */
    public static int dip2px(Context context, float dpValue) {
        if (context == null) {
            return 0;
        }
        if(dpValue<0){
            return (int)dpValue;
        }
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
    /**
     * getPackageInfo throws NameNotFoundException for a package that is not installed, which is
     * caught below with a log entry and a toast.
     */
    public static void runApp(Context context, String packageName) {
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(packageName, 0);
            Intent resolveIntent = new Intent(Intent.ACTION_MAIN, null);
            resolveIntent.setPackage(pi.packageName);
            List<ResolveInfo> packageInfoList = context.getPackageManager().queryIntentActivities(resolveIntent, 0);

            // Takes the first ACTION_MAIN activity in the returned list; when the package has
            // none, nothing is started and no error is shown.
            ResolveInfo resolveInfo = packageInfoList.isEmpty() ? null : packageInfoList.get(0);
            if (resolveInfo != null) {
                packageName = resolveInfo.activityInfo.packageName;
                String className = resolveInfo.activityInfo.name;
                Intent intent = new Intent(Intent.ACTION_MAIN);

                ComponentName cn = new ComponentName(packageName, className);

                intent.setComponent(cn);
                // NEW_TASK is needed so the launch also works from a non-Activity context.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                context.startActivity(intent);

            }
        } catch (PackageManager.NameNotFoundException e) {
            AdhocT.e(e);
            AdhocToaster.toast(context, "未能启动app :" + packageName);
        }
    }
    /**
     * Same lookup and launch as runApp, but a missing package is only logged, with no toast.
     */
    public static void runAppoutside(Context context, String packageName) {
        PackageInfo pi;
        try {
            pi = context.getPackageManager().getPackageInfo(packageName, 0);

            Intent resolveIntent = new Intent(Intent.ACTION_MAIN, null);
            resolveIntent.setPackage(pi.packageName);
            List<ResolveInfo> packageInfoList = context.getPackageManager().queryIntentActivities(resolveIntent, 0);

            ResolveInfo resolveInfo = packageInfoList.isEmpty() ? null : packageInfoList.get(0);
            if (resolveInfo != null) {
                packageName = resolveInfo.activityInfo.packageName;
                String className = resolveInfo.activityInfo.name;
                Intent intent = new Intent(Intent.ACTION_MAIN);
                ComponentName cn = new ComponentName(packageName, className);

                intent.setComponent(cn);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        } catch (PackageManager.NameNotFoundException e) {
            AdhocT.e(e);
        }
    }
    /**
     * Starts the named component with no lookup, no NEW_TASK flag and no exception handling, so
     * the caller must pass a valid class and a context that can start activities.
     */
    public static void runApp(Context context, String packageName, String activityPath) {
        ComponentName cn = new ComponentName(packageName, activityPath);
        Intent intent = new Intent();
        intent.setComponent(cn);
        context.startActivity(intent);
    }
}
