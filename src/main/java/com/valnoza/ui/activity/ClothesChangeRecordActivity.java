/*
 * Shows the wardrobe's clothes change records by placing a single ClothesChangeRecordWearFragment
 * into flContent, after setting the title and back button. onCreate then asks NoticeJumpHelper to
 * show the notice with id 49.
 */
package com.valnoza.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.valnoza.R;
import com.valnoza.base.BaseActivity;
import com.valnoza.ui.fragment.ClothesChangeRecordWearFragment;
import com.valnoza.utils.NoticeJumpHelper;

/**
 * 衣橱-衣物换洗记录
 **/
public class ClothesChangeRecordActivity extends BaseActivity {

    private Fragment wearFragment;


    /**
     * 初始化view
     */
    private void initView() {
        //标题
        setTitle(R.string.yies_clotheschangerecord_alreadywear);

        //返回
        setLeftButton(R.mipmap.arrow_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        wearFragment = new ClothesChangeRecordWearFragment();
        // commitAllowingStateLoss lets the add go through even after the activity state has been
        // saved.
        getSupportFragmentManager().beginTransaction().add(R.id.flContent, wearFragment).commitAllowingStateLoss();

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_clothes_change_record);
        initView();

        // notice弹出
        NoticeJumpHelper.showNoticeById(mActivity, 49);

    }


}
