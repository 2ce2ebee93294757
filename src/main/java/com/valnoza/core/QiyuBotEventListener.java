/*
 * Handles Qiyu bot links: a clicked URL opens through NoticeHelper when the context is a
 * FragmentActivity. It returns true for every URL, even one it could not open.
 */
package com.valnoza.core;

import android.content.Context;
import androidx.fragment.app.FragmentActivity;

import com.qiyukf.unicorn.api.OnBotEventListener;
import com.valnoza.utils.NoticeHelper;

/**
 * desc   : 七鱼机器人链接监听
 */

final class QiyuBotEventListener extends OnBotEventListener {
    @Override
    public boolean onUrlClick(Context context, String url) {
        if (context instanceof FragmentActivity) {
            NoticeHelper.openUrl((FragmentActivity) context, url);
        }
        return true;
    }
}
