/*
 * Shows a full-width guide window whose tag layout is placed at the position given by the
 * "tagGuideX" and "tagGuideY" extras. It records that this guide was shown and closes with a
 * fade-out when the know text is tapped.
 */
package com.valnoza.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.valnoza.R;
import com.valnoza.ui.prefs.DefaultInfoPrefs;
import com.valnoza.utils.CommonUtils;

public class WishGuideProductActivity extends FragmentActivity {

    private RelativeLayout guideContent;
    private LinearLayout guideTagLayout;
    private ImageView guideTagImage;
    private RelativeLayout wishGuideBackground;
    private TextView knowButton;

    private Activity activity;
    private int tagX;
    private int tagY;


    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(-1, android.R.anim.fade_out);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_wishguideproduct);
        // Full width but only as tall as its content, so the window does not cover the whole
        // screen.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        activity = this;
        guideContent = (RelativeLayout) findViewById(R.id.rlGuideContent);
        guideTagLayout = (LinearLayout) findViewById(R.id.llGuideTag);
        guideTagImage = (ImageView) findViewById(R.id.ivGuideTag);
        wishGuideBackground = (RelativeLayout) findViewById(R.id.rlWishGuideBG);
        knowButton = (TextView) findViewById(R.id.tvWishGuideKnow);

        LinearLayout.LayoutParams backLayoutParams = (LinearLayout.LayoutParams) wishGuideBackground.getLayoutParams();
        // The background block is half of the display width less 22 passed through dipToPx, and
        // 225 high. At density 3, a 1080 px display gives (1080 - 66) / 2 = 507 px.
        backLayoutParams.width = (getWindowManager().getDefaultDisplay()
            .getWidth() - CommonUtils.dipToPx(activity, 22)) / 2;
        backLayoutParams.height = CommonUtils.dipToPx(activity, 225);
        wishGuideBackground.setLayoutParams(backLayoutParams);
        // Both coordinates default to 0 when the extra is missing.
        tagX = getIntent().getIntExtra("tagGuideX", 0);
        tagY = getIntent().getIntExtra("tagGuideY", 0);
        RelativeLayout.LayoutParams relativeParam = (RelativeLayout.LayoutParams) guideTagLayout.getLayoutParams();
        relativeParam.leftMargin = tagX;
        // The status bar height is subtracted to measure from below the status bar, and the two
        // offsets of 40 and 10 raise the tag above the passed point.
        relativeParam.topMargin = tagY - CommonUtils.dipToPx(activity, 40) - CommonUtils.dipToPx(activity, 10) -
            CommonUtils.getStatusBarHeight(activity);
        guideTagLayout.setLayoutParams(relativeParam);
        // Set on creation, not on dismissal.
        DefaultInfoPrefs.getInstance().putBoolean("guidewishtwo", true);

        knowButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {finish();}
        });
    }
}
