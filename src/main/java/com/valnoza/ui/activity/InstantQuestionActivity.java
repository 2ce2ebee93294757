/*
 * Offers three agreement notices as tappable rows, each opening a web page. Clicks from all three
 * rows reach one onClick, which maps the row id to a relative path, turns it into a full URL
 * through AppConfig.buildApiUrl, and hands it to ActivityNavigator with an empty title.
 */
package com.valnoza.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.valnoza.R;
import com.valnoza.base.BaseActivity;
import com.valnoza.core.AppConfig;
import com.valnoza.utils.ActivityNavigator;

public class InstantQuestionActivity extends BaseActivity implements View.OnClickListener {
    /**
     * 控件
     */
    private LinearLayout noticeOneLayout;
    private LinearLayout noticeTwoLayout;
    private LinearLayout noticeThreeLayout;

    /**
     * 初始化控件
     */
    private void initView() {
        setTitle(getString(R.string.yies_instantquestion));
        noticeOneLayout = (LinearLayout) findViewById(R.id.llNoticeOne);
        noticeTwoLayout = (LinearLayout) findViewById(R.id.llNoticeTwo);
        noticeThreeLayout = (LinearLayout) findViewById(R.id.llNoticeThree);

        // All three rows share this activity as their listener, so onClick has to tell them apart
        // by view id.
        noticeOneLayout.setOnClickListener(this);
        noticeTwoLayout.setOnClickListener(this);
        noticeThreeLayout.setOnClickListener(this);
        setLeftButton(R.mipmap.arrow_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_instantquestion);
        initView();
    }

    @Override
    public void onClick(View v) {
        String url;
        Activity activity = mActivity;
        // Any view id other than the three rows returns early, so url is always assigned before it
        // is used below.
        switch (v.getId()) {
            case R.id.llNoticeOne:
                url = AppConfig.getInstance().buildApiUrl("yi23/Home/Others/autopaymentAgreement");
                break;
            case R.id.llNoticeTwo:
                url = AppConfig.getInstance().buildApiUrl("yi23/Home/Others/creditCheckAgreement");
                break;
            case R.id.llNoticeThree:
                url = AppConfig.getInstance().buildApiUrl("yi23/wx/Home/View/Others/LoanAgreement");
                break;
            default:
                return;
        }
        ActivityNavigator.openWebPageWithTitle((Context) activity, "", url);
    }
}
