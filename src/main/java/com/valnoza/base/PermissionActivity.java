package com.valnoza.base;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.SparseArray;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.trello.rxlifecycle.LifecycleProvider;
import com.trello.rxlifecycle.LifecycleTransformer;
import com.trello.rxlifecycle.RxLifecycle;
import com.trello.rxlifecycle.android.ActivityEvent;
import com.trello.rxlifecycle.android.RxLifecycleAndroid;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.subjects.BehaviorSubject;

/**
 * desc   : 动态权限申请的 Activity 基类（AppCompat + RxLifecycle 生命周期）。
 * performCodeWithPermission 检查权限，全部已授予时直接回调 hasPermission，否则向系统申请，
 * 结果在 onRequestPermissionsResult 中回调；alertAppSetPermission 提示用户去设置页开启权限。
 */
public class PermissionActivity extends AppCompatActivity implements LifecycleProvider<ActivityEvent> {

    /** 动态权限申请回调 */
    public interface PermissionCallback extends com.valnoza.base.PermissionCallback {
    }

    private final BehaviorSubject<ActivityEvent> lifecycleSubject = BehaviorSubject.create();
    private final SparseArray<com.valnoza.base.PermissionCallback> permissionCallbacks = new SparseArray<>();

    @Override
    @NonNull
    public final Observable<ActivityEvent> lifecycle() {
        return lifecycleSubject.asObservable();
    }

    @Override
    @NonNull
    public final <T> LifecycleTransformer<T> bindUntilEvent(@NonNull ActivityEvent event) {
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }

    @Override
    @NonNull
    public final <T> LifecycleTransformer<T> bindToLifecycle() {
        return RxLifecycleAndroid.bindActivity(lifecycleSubject);
    }

    /** 随页面销毁结束的流（不继承 BaseActivity 的页面用） */
    public <T> LifecycleTransformer<T> lifecycle_Destroy() {
        return bindUntilEvent(ActivityEvent.DESTROY);
    }

    /**
     * 申请权限后执行代码
     *
     * @param permissionDes 权限说明，用户此前拒绝过时先展示
     * @param requestCode   请求码
     * @param permissions   需要的权限
     * @param callback      结果回调
     */
    public void performCodeWithPermission(@NonNull String permissionDes, final int requestCode,
                                          @NonNull final String[] permissions,
                                          @NonNull com.valnoza.base.PermissionCallback callback) {
        List<String> denied = findDeniedPermissions(permissions);
        if (denied.isEmpty()) {
            callback.hasPermission(toList(permissions));
            return;
        }
        permissionCallbacks.put(requestCode, callback);
        final String[] deniedArray = denied.toArray(new String[0]);
        if (shouldShowRationale(deniedArray)) {
            new AlertDialog.Builder(this)
                    .setMessage(permissionDes)
                    .setCancelable(false)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ActivityCompat.requestPermissions(PermissionActivity.this, deniedArray, requestCode);
                        }
                    })
                    .show();
        } else {
            ActivityCompat.requestPermissions(this, deniedArray, requestCode);
        }
    }

    /** 同 performCodeWithPermission */
    public void requestPermission(@NonNull String permissionDes, int requestCode, @NonNull String[] permissions,
                                  @NonNull com.valnoza.base.PermissionCallback callback) {
        performCodeWithPermission(permissionDes, requestCode, permissions, callback);
    }

    /**
     * 权限被拒后提示用户去设置页开启；"去设置"打开应用详情页（结果回到 onActivityResult 的 requestCode），
     * "取消"交给 cancelListener。
     */
    public void alertAppSetPermission(String message, int requestCode, DialogInterface.OnClickListener cancelListener) {
        new AlertDialog.Builder(this)
                .setTitle("权限申请")
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("去设置", new SettingsDialogClickListener(this, requestCode))
                .setNegativeButton("取消", cancelListener)
                .show();
    }

    /** 权限是否已全部授予 */
    public boolean hasPermissions(String... permissions) {
        return findDeniedPermissions(permissions).isEmpty();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        com.valnoza.base.PermissionCallback callback = permissionCallbacks.get(requestCode);
        if (callback == null) {
            return;
        }
        permissionCallbacks.remove(requestCode);
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        List<String> deniedForever = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
                // 拒绝且不再展示说明：用户勾选了"不再询问"
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {
                    deniedForever.add(permissions[i]);
                }
            }
        }
        if (denied.isEmpty()) {
            callback.hasPermission(granted);
        } else {
            callback.noPermission(denied, deniedForever, !deniedForever.isEmpty());
        }
    }

    private List<String> findDeniedPermissions(String[] permissions) {
        List<String> denied = new ArrayList<>();
        if (permissions == null) return denied;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied;
    }

    private boolean shouldShowRationale(String[] permissions) {
        for (String permission : permissions) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                return true;
            }
        }
        return false;
    }

    private static List<String> toList(String[] permissions) {
        List<String> list = new ArrayList<>();
        if (permissions != null) {
            for (String permission : permissions) list.add(permission);
        }
        return list;
    }

    @Override
    @CallSuper
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleSubject.onNext(ActivityEvent.CREATE);
    }

    @Override
    @CallSuper
    protected void onStart() {
        super.onStart();
        lifecycleSubject.onNext(ActivityEvent.START);
    }

    @Override
    @CallSuper
    protected void onResume() {
        super.onResume();
        lifecycleSubject.onNext(ActivityEvent.RESUME);
    }

    @Override
    @CallSuper
    protected void onPause() {
        lifecycleSubject.onNext(ActivityEvent.PAUSE);
        super.onPause();
    }

    @Override
    @CallSuper
    protected void onStop() {
        lifecycleSubject.onNext(ActivityEvent.STOP);
        super.onStop();
    }

    @Override
    @CallSuper
    protected void onDestroy() {
        lifecycleSubject.onNext(ActivityEvent.DESTROY);
        super.onDestroy();
    }
}
