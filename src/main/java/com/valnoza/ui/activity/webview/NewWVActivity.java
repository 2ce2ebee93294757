/*
 * A web page screen that handles one result from a screen it started. When that screen returns OK
 * with request code 1280 and a returnPage of at least 1, this screen sends returnPage minus one
 * back to its own caller as an OK result and closes itself. If its caller is another such screen
 * that started it with 1280, that caller repeats the same step.
 */
package com.valnoza.ui.activity.webview;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

/**
 * 返回上一页时，
 * 特殊处理
 */
public class NewWVActivity extends BaseWVActivity {
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case 1280://returnPage大于0时减一回传，并关闭当前页
                if (data != null) {
                    int currentPageNo = data.getIntExtra("returnPage",-1);
                    // A missing extra reads as -1 and, like 0, stops here without closing; for
                    // example, returnPage 2 sends 1 back.
                    if (currentPageNo < 1) return;
                    Intent resIntent = new Intent();
                    resIntent.putExtra("returnPage",currentPageNo - 1);
                    setResult(RESULT_OK,resIntent);
                    mActivity.finish();
                }
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
