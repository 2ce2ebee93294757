/*
 * Screen that shows a single TypeFragment in its content container and returns a result to its
 * caller when closed. Both the back layout and the left title button return RESULT_OK with
 * selecttype 0. Every finish goes through the base class's animated finish. The radio group
 * re-shows the type fragment when its type button is checked.
 */
package com.valnoza.ui.main.category;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.valnoza.R;
import com.valnoza.base.BaseActivity;
import com.valnoza.ui.main.category.fragment.type.TypeFragment;

public class CategoryTypeActivity extends BaseActivity implements View.OnClickListener {

    private RadioGroup typeRadioGroup;

    private RelativeLayout backLayout;
    //碎片管理
    FragmentManager fragmentManager;
    /**
     * Only typeFragment is ever assigned here; it is created lazily and reused.
     */
    Fragment fragmentOne, typeFragment, fragmentTwo, fragmentThree;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_type);
        initViews();
        setupFragments();
    }

    private void initViews() {
        typeRadioGroup = (RadioGroup) findViewById(R.id.radiogroup_selecttype);
        backLayout = (RelativeLayout) findViewById(R.id.rl_back);
        backLayout.setOnClickListener(this);
        // The left button returns the same result as tapping rl_back.
        setLeftButton(R.mipmap.icon_back, new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent();
                intent.putExtra("selecttype", 0);
                returnResult(intent);
            }
        });
    }

    /**
     * 设置intent回传且关闭当前页面
     *
     * @param intent 要回传的intent
     */
    public void returnResult(Intent intent) {
        // The result is set before finish so the caller receives RESULT_OK and the intent extras.
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void finish() {
        // Every close, including the one from returnResult, goes through finishWithAnim(true)
        // instead of the platform finish.
        super.finishWithAnim(true);
    }

    private void setupFragments() {
        fragmentManager = getSupportFragmentManager();
        typeRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.radio_selecttype:
                        showTypeFragment();
                        break;
                }
            }
        });
        // Called once directly, because the checked-change listener only fires on later changes.
        showTypeFragment();
    }

    /**
     * 加载类型的Fragment
     */
    private void showTypeFragment() {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The same fragment instance is reused, so later checks re-attach it instead of building a
        // new one.
        if (typeFragment == null) {
            typeFragment = new TypeFragment();
        }
        // replace removes whatever fragment is currently in fl_select_content before adding this
        // one.
        transaction.replace(R.id.fl_select_content, typeFragment);
        transaction.commit();
        setTitle(getString(R.string.category_title_type));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                // Returns the same result as the left button.
                Intent intent = new Intent();
                intent.putExtra("selecttype", 0);
                returnResult(intent);
                break;
        }
    }
}
