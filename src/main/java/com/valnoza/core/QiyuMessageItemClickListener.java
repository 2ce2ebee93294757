/*
 * Handles Qiyu message links: a clicked URL opens through NoticeHelper only when the context is a
 * FragmentActivity. Other contexts drop the click silently.
 */
package com.valnoza.core;

import android.content.Context;
import androidx.fragment.app.FragmentActivity;

import com.qiyukf.unicorn.api.OnMessageItemClickListener;
import com.valnoza.utils.NoticeHelper;

/**
 * desc   : 七鱼链接监听
 */

final class QiyuMessageItemClickListener implements OnMessageItemClickListener {
    @Override
    public void onURLClicked(Context context, String url) {
        if (context instanceof FragmentActivity) {
            NoticeHelper.openUrl((FragmentActivity) context, url);
        }
    }
}
