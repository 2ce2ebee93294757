/*
 * A web page screen that keeps the base screen's setup and then, in onCreate, shows notice 17
 * through NoticeJumpHelper.
 */
package com.valnoza.ui.activity.webview;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.valnoza.utils.NoticeJumpHelper;

/**
 * 通用h5页面，
 * 不用处理activity的返回结果
 */
public class CommonWVActivity extends BaseWVActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //弹窗通知
        NoticeJumpHelper.showNoticeById(mActivity,17);
    }

}
