package com.valnoza.other.tinker;

import android.content.Context;

import com.tencent.tinker.lib.reporter.DefaultLoadReporter;

/**
 * Patch-load reports of this app: Tinker's default handling (logging, and cleaning a patch that fails to load).
 */
public class LoadReporter extends DefaultLoadReporter {

    public LoadReporter(Context context) {
        super(context);
    }
}
