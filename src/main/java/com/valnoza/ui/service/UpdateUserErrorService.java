/*
 * On creation, loads the stored HTTP error records and uploads them in batches of at most ten,
 * then stops itself. If reading the store throws, one placeholder record with code -10 and the
 * current time in milliseconds is uploaded instead. Binding is not supported.
 */
package com.valnoza.ui.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.valnoza.network.ApiRequests;
import com.valnoza.ui.database.HttpErrorStore;
import com.valnoza.ui.bean.HttpExceptionBean;
import com.valnoza.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class UpdateUserErrorService extends Service {
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, never bound.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        List<HttpExceptionBean> mExceptionBeans;
        try {
            mExceptionBeans = HttpErrorStore.getInstance().getAll();
        } catch (Exception e) {
            mExceptionBeans = new ArrayList<>();
            mExceptionBeans.add(new HttpExceptionBean(-10, "www.baidu.com", String.valueOf(System.currentTimeMillis()), "0.0.0.0"));
        }
        if (CommonUtils.isNotEmpty(mExceptionBeans)) {
            int size = mExceptionBeans.size();
            // Fewer than ten records go up in a single call.
            if (size < 10) {
                ApiRequests.getInstance().uploadHttpExceptions(mExceptionBeans.subList(0, size));
            } else {
                // 每次最多上传10条
                int i = 0;
                // Steps through the list in windows of ten. For example, a size of 25 yields
                // sublists [0,10), [10,20) and [20,25), so three calls are made.
                while (i < size) {
                    if ((i + 10) < size) {
                        ApiRequests.getInstance().uploadHttpExceptions(mExceptionBeans.subList(i, i + 10));
                    } else {
                        ApiRequests.getInstance().uploadHttpExceptions(mExceptionBeans.subList(i, size));
                    }
                    i += 10;
                }
            }
        }
        // Runs whether or not any records were found, so the service never stays alive after
        // onCreate.
        UpdateUserErrorService.this.stopSelf();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
