/*
 * Shows a full-screen pager of image URLs taken from the "picture" Intent extra, drawn by
 * ImageViewAdapter, with a dot indicator. The activity closes at once if the list is missing or
 * empty, and it fades out when it finishes.
 */
package com.valnoza.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.valnoza.R;
import com.valnoza.base.BaseActivity;
import com.valnoza.core.YiApplication;
import com.valnoza.ui.adapter.ImageViewAdapter;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.statusbar.StatusBarUtils;
import com.valnoza.widget.CanScrollViewPager;
import com.valnoza.widget.indicator.CirclePageIndicator;

import java.util.List;

public class ImageViewActivity extends BaseActivity {
    private CanScrollViewPager viewPager;
    private ImageViewAdapter adapter;
    private CirclePageIndicator indicator;

    private List<String> pictures;

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(-1, android.R.anim.fade_out);
    }

    @Override
    public boolean isNeedAdjustRelatedView() {
        return StatusBarUtils.isStatusBarAdjustNeeded(YiApplication.getInstance());
    }

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_imageview);

        StatusBarUtils.setStatusBarEnabled(mActivity, false);

        HideTopbar();

        pictures = (List<String>) getIntent().getSerializableExtra("picture");
        // Returns before any view setup, so no adapter is built for an empty list.
        if (!CommonUtils.isNotEmpty(pictures)) {
            finish();
            return;
        }
        viewPager = findViewById(R.id.vpIV);
        // Keeps up to three neighbouring pages on each side alive.
        viewPager.setOffscreenPageLimit(3);
        indicator = findViewById(R.id.indicatorTop);
        adapter = new ImageViewAdapter(this, pictures);
        viewPager.setAdapter(adapter);
        indicator.setViewPager(viewPager, pictures.size());
        // Unlike the count-based choices elsewhere, the indicator is shown even for a single
        // picture.
        indicator.setVisibility(View.VISIBLE);
	}

}
