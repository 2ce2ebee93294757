/*
 * A two-step guide screen. Opening it records in preferences that the guide has been shown. The
 * first tap on the "know" area swaps the tip image and button to the second page, and the second
 * tap closes the screen with a fade-out.
 */
package com.valnoza.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.valnoza.R;
import com.valnoza.ui.prefs.DefaultInfoPrefs;

/**
 * 搭配专题引导页
 */

public class DressTopicGuideActivity extends FragmentActivity {
    /**
     * 是否是第一步
     */
    private int step = 0;
    private LinearLayout knowLayout;
    private ImageView tipImage;
    private ImageView nextImage;
    private TextView nextText;


    @Override
    public void finish() {
        super.finish();
        // Plays the platform fade-out animation as the screen closes, wherever finish is called
        // from.
        overridePendingTransition(-1,android.R.anim.fade_out);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_dresstopicguide);
        // Sizes the window to full width but only as tall as its content, so the guide does not
        // fill the screen vertically.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        knowLayout = (LinearLayout) findViewById(R.id.llKnow);
        tipImage = (ImageView) findViewById(R.id.ivTip);
        nextImage = (ImageView) findViewById(R.id.ivNext);
        nextText = (TextView) findViewById(R.id.tvNext);
        // Set as soon as the screen is created, not when the user finishes, so leaving after the
        // first page still marks the guide as seen.
        DefaultInfoPrefs.getInstance().putBoolean("dressTopicGuide", true);
        knowLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (step == 0) {
                    step = 1;
                    tipImage.setBackgroundResource(R.mipmap.wear_fit_slide_next_page);
                    nextImage.setBackgroundResource(R.mipmap.guide_know);
                    nextText.setText(getString(R.string.yies_homeguide_know));
                } else {
                    finish();
                }
            }
        });
    }

}
