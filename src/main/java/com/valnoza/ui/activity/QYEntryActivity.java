/*
 * Acts as a pass-through page: it reads a QIYUEntryBean from the Intent and opens the next screen
 * according to jumpType. jumpType 1 opens the service screen with the product fields, and 2 opens
 * pay or consult by jumpIndex. The page then closes at once, so it does not stay in the back
 * stack. A missing bean or any other jumpType just closes it.
 */
package com.valnoza.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.valnoza.R;
import com.valnoza.base.BaseActivity;
import com.valnoza.ui.bean.QIYUEntryBean;
import com.valnoza.utils.ActivityNavigator;

/**
 * 入口中转页：按 jumpType 跳转后立即关闭
 */
public class QYEntryActivity extends BaseActivity {

    public static void start(Activity mContext, QIYUEntryBean paramQYEntry) {

        Intent intent = new Intent(mContext, QYEntryActivity.class);
        intent.putExtra("paramQYEntry", paramQYEntry);
        mContext.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_qyentry);

        QIYUEntryBean paramQYEntry = (QIYUEntryBean) getIntent().getSerializableExtra("paramQYEntry");
        if (paramQYEntry != null) {
            switch (paramQYEntry.jumpType) {
                case 1:
                    ActivityNavigator.openServiceWithProduct(mActivity, paramQYEntry.title, paramQYEntry.productTitle, paramQYEntry.questionId, paramQYEntry.url, paramQYEntry.productUrl,
                            paramQYEntry.price, null, paramQYEntry.isProduct, paramQYEntry.source);
                    break;
                case 2:
                    ActivityNavigator.openPayOrConsultByIndex(mActivity, paramQYEntry.jumpIndex);
                    break;
            }
        }
        // Reached on every path, including a missing bean and unmatched jump types.
        QYEntryActivity.this.finish();
    }
}
