/*
 * Full-screen pager of a product's pictures: onCreate reads the ProductInfoBean passed under
 * "productinfo", gives it to an ImagePagerAdapter on a CanScrollViewPager, and links a
 * CirclePageIndicator sized by the picture count.
 */
package com.valnoza.ui.main.common.productdetail;

import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import android.view.View;

import com.valnoza.R;
import com.valnoza.ui.main.common.productdetail.adapter.ImagePagerAdapter;
import com.valnoza.ui.main.common.productdetail.bean.ProductInfoBean;
import com.valnoza.widget.CanScrollViewPager;
import com.valnoza.widget.indicator.CirclePageIndicator;

public class ImageViewActivity extends FragmentActivity {

    private CanScrollViewPager viewPager;
    private CirclePageIndicator pageIndicator;
    private ImagePagerAdapter imageAdapter;

    private ProductInfoBean productInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture_swipe);

        productInfo = (ProductInfoBean) getIntent().getSerializableExtra("productinfo");

        viewPager = (CanScrollViewPager) findViewById(R.id.vp_maker_photo_content);
        pageIndicator = (CirclePageIndicator) findViewById(R.id.vp_maker_photo_pager_indicator);
        imageAdapter = new ImagePagerAdapter(this, productInfo);

        viewPager.setAdapter(imageAdapter);
        // The indicator receives picture.size() as its page count, so the bean has to carry a
        // non-null picture list.
        pageIndicator.setViewPager(viewPager, productInfo.picture.size());
        pageIndicator.setVisibility(View.VISIBLE);
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after the base finish so the platform fade_out animation is used for the exiting
        // activity.
        overridePendingTransition(-1, android.R.anim.fade_out);
    }
}
