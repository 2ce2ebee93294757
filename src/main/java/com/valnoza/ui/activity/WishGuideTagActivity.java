/*
 * Shows a full-width guide window with its tag layout positioned from the "tagGuideX" and
 * "tagGuideY" extras. It marks this guide as shown in preferences and closes with a fade-out when
 * the know text is tapped.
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

public class WishGuideTagActivity extends FragmentActivity {

    private RelativeLayout guideContent;
    private LinearLayout guideTagLayout;
    private TextView guideTagText;
    private ImageView guideTagImage;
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
        setContentView(R.layout.ac_wishguidetag);
        activity = this;
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        guideContent = (RelativeLayout) findViewById(R.id.rlGuideContent);
        guideTagLayout = (LinearLayout) findViewById(R.id.llGuideTag);
        guideTagText = (TextView) findViewById(R.id.tvGuideTag);
        guideTagImage = (ImageView) findViewById(R.id.ivGuideTag);
        knowButton = (TextView) findViewById(R.id.tvWishGuideKnow);

        tagX = getIntent().getIntExtra("tagGuideX", 0);
        tagY = getIntent().getIntExtra("tagGuideY", 0);
        RelativeLayout.LayoutParams relativeParam = (RelativeLayout.LayoutParams) guideTagLayout.getLayoutParams();
        relativeParam.leftMargin = tagX;
        // At density 3, with tagY 600 and a 72 px status bar, this gives 600 - 72 - 15 = 513. A
        // missing extra gives 0 and so a negative margin.
        relativeParam.topMargin = tagY - CommonUtils.getStatusBarHeight(activity) - CommonUtils.dipToPx(activity, 5);
        guideTagLayout.setLayoutParams(relativeParam);


        // Written as soon as the guide opens, whether or not the user taps the know text.
        DefaultInfoPrefs.getInstance().putBoolean("guidewishone", true);

        knowButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {finish();}
        });
    }
}
