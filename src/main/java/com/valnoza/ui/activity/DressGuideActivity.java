/*
 * Shows a two-step full-width guide window: a brand poster first, then a product image. start
 * passes the banner flag and fades the page in, and finish fades it out. Tapping the poster swaps
 * it for the product image, and tapping the product image closes the page.
 */
package com.valnoza.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;

import com.valnoza.R;
import com.valnoza.widget.ResizeImageView;

/**
 * 穿搭指导
 */
public class DressGuideActivity extends FragmentActivity {

    @Override
    public void finish() {
        super.finish();
        // Applies a fade-out exit animation after finishing.
        overridePendingTransition(-1, android.R.anim.fade_out);
    }

    /**
     * 打开穿搭指导活动
     *
     * @param ac         Activity
     * @param showBanner true显示品牌banner图
     */
    public static void start(Activity ac, boolean showBanner) {
        Intent intent = new Intent(ac, DressGuideActivity.class);
        intent.putExtra("paramShowBanner", showBanner);
        ac.startActivity(intent);
        // The fade-in is applied on the calling activity right after startActivity.
        ac.overridePendingTransition(android.R.anim.fade_in, -1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_dressguide);
        // Makes the window full width, with its height wrapping the images.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        final ResizeImageView brandImage = (ResizeImageView) findViewById(R.id.rivGuideBrand);
        final ResizeImageView productImage = (ResizeImageView) findViewById(R.id.rivGuideProduct);

        // Defaults to true when the extra is missing, so the poster shows first. With false, the
        // poster is skipped and the product image shows at once.
        boolean showBanner = getIntent().getBooleanExtra("paramShowBanner", true);
        if (!showBanner) {
            brandImage.setVisibility(View.GONE);
            productImage.setVisibility(View.VISIBLE);
        }
        
        //点击品牌海报则显示商品图
        brandImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                brandImage.setVisibility(View.GONE);
                productImage.setVisibility(View.VISIBLE);
            }
        });
        //点击商品图则关闭页面
        productImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
