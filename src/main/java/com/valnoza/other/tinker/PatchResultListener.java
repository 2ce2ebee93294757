package com.valnoza.other.tinker;

import android.content.Context;

import com.tencent.tinker.lib.listener.DefaultPatchListener;

/**
 * Checks a received patch before it is applied: Tinker's default checks.
 */
public class PatchResultListener extends DefaultPatchListener {

    public PatchResultListener(Context context) {
        super(context);
    }
}
