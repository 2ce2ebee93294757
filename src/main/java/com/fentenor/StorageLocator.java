package com.fentenor;

import android.content.Context;

import java.io.File;

/**
 * Where the SDK keeps its files: the app's external files folder, else its internal one.
 */
public class StorageLocator {
    private static volatile StorageLocator instance;
    private final Context context;

    private StorageLocator(Context context) {
        this.context = context;
    }

    public static StorageLocator getInstance(Context context) {
        if (instance == null) {
            synchronized (StorageLocator.class) {
                if (instance == null) {
                    instance = new StorageLocator(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public String getSdcardPath() {
        File dir = null;
        try {
            dir = context.getExternalFilesDir(null);
        } catch (RuntimeException e) {
            AdhocLog.w(e);
        }
        if (dir == null) {
            dir = context.getFilesDir();
        }
        return dir.getAbsolutePath();
    }
}
