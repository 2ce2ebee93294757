/*
 * Hosts four filter tabs (type, brand, scene and color) and returns the chosen filter to the
 * caller as a CategoryParamBean result. Each tab is a fragment made on its first tap and swapped
 * into one content frame. The incoming "categoryparam" extra sets the tab marker icons and is
 * posted on EventBus. SelectChangeEvent messages from the bus then show or hide those markers
 * while the user picks. On submit the activity hands its four selection lists to the created
 * fragments, turns each list into an ID on the parameter bean, sets RESULT_OK and finishes.
 */
package com.valnoza.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.valnoza.R;
import com.valnoza.base.BaseActivity;
import com.valnoza.ui.bean.BrandBean;
import com.valnoza.ui.bean.CategoryParamBean;
import com.valnoza.ui.bean.ColorBean;
import com.valnoza.ui.bean.SceneBean;
import com.valnoza.ui.bean.TypeBean;
import com.valnoza.ui.event.other.CategoryParamEvent;
import com.valnoza.ui.event.other.SelectChangeEvent;
import com.valnoza.ui.fragment.BrandFragment;
import com.valnoza.ui.fragment.ColorFragment;
import com.valnoza.ui.fragment.SceneFragment;
import com.valnoza.ui.fragment.TypeFragment;
import com.valnoza.utils.FilterAnimator;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 分类里面的分类界面
 */
public class CategoryTypeActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set in initData before the first showFragment call; every tab switch runs its transaction
     * through it.
     */
    private FragmentManager fragmentManager;
    /**
     * Each tab fragment stays null until its tab is first shown; null means the tab was never
     * opened, and the apply, reset and submit methods then skip it.
     */
    private Fragment typeFragment;
    private Fragment brandFragment;
    private Fragment sceneFragment;
    private Fragment colorFragment;
    // 页面控件
    private RelativeLayout filterTypeLayout;
    private RelativeLayout filterBrandLayout;
    private RelativeLayout filterSceneLayout;
    private RelativeLayout filterColorLayout;
    private ImageView filterTypeIcon;
    private ImageView filterBrandIcon;
    private ImageView filterSceneIcon;
    private ImageView filterColorIcon;
    /**
     * Row holding the four tabs, passed with the chosen tab to FilterAnimator.animateSelect on
     * every switch.
     */
    private LinearLayout filterLayout;
    private Button submitButton;

    /**
     * 私有属性
     */
    private List<TypeBean> selectedTypes;
    /**
     * Like selectedTypes above, these lists are created empty in initData, handed to the fragments
     * by applySelections and read by submitResult to build each ID.
     */
    private List<BrandBean> selectedBrands;
    private List<SceneBean> selectedScenes;
    private List<ColorBean> selectedColors;
    /**
     * Parameter sent by the caller, or null; when present, submitResult edits and returns this
     * same object, so IDs of tabs never opened keep their incoming values.
     */
    private CategoryParamBean categoryParam;
    /**
     * When true, the back key submits instead of just closing; it starts false and nothing in this
     * class sets it.
     */
    boolean submitOnBack = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_categorytype);
        // May be null when the caller sent no parameter; onCreate and initData check for that
        // before using it.
        categoryParam = (CategoryParamBean) getIntent().getSerializableExtra("categoryparam");
        initViews();
        initData();
        if (categoryParam != null) {
            // Posted before this activity registers, so it reaches only other subscribers, never
            // onSelectChange here.
            EventBus.getDefault().post(new CategoryParamEvent(categoryParam));
        }
        EventBus.getDefault().register(this);
    }

    /**
     * 初始化视图控件
     */
    private void initViews() {
        filterTypeLayout = (RelativeLayout) findViewById(R.id.rlFilterType);
        filterBrandLayout = (RelativeLayout) findViewById(R.id.rlFilterBrand);
        filterSceneLayout = (RelativeLayout) findViewById(R.id.rlFilterScene);
        filterColorLayout = (RelativeLayout) findViewById(R.id.rlFilterColor);
        filterTypeIcon = (ImageView) findViewById(R.id.ivFilterType);
        filterBrandIcon = (ImageView) findViewById(R.id.ivFilterBrand);
        filterSceneIcon = (ImageView) findViewById(R.id.ivFilterScene);
        filterColorIcon = (ImageView) findViewById(R.id.ivFilterColor);
        filterLayout = (LinearLayout) findViewById(R.id.llFilter);
        submitButton = (Button) findViewById(R.id.btnFilterSubmit);

        // 设置按钮单击事件
        filterTypeLayout.setOnClickListener(this);
        filterBrandLayout.setOnClickListener(this);
        filterSceneLayout.setOnClickListener(this);
        filterColorLayout.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        setTitle(getString(R.string.yies_category_type));
        fragmentManager = getSupportFragmentManager();
        // 默认显示Type Fragment
        if (typeFragment == null) {
            typeFragment = new TypeFragment();
        }
        // Showing the type tab first means typeFragment is never null after this, so submitResult
        // always rewrites typeID.
        showFragment(typeFragment);
        FilterAnimator.animateSelect(filterLayout, filterTypeLayout);
        setTitleIconButton(R.mipmap.arrow_down, new CategoryTypeArrowClickListener(this));
        setTitleTextButton(getString(R.string.yies_category_type_clear), new CategoryTypeClearClickListener(this));
        selectedTypes = new ArrayList<>();
        selectedBrands = new ArrayList<>();
        selectedScenes = new ArrayList<>();
        selectedColors = new ArrayList<>();
        if (categoryParam != null) {
            // A marker shows for each dimension whose incoming ID is non-empty; e.g. only brandID
            // set shows only the brand marker.
            filterTypeIcon.setVisibility(TextUtils.isEmpty(categoryParam.typeID) ? View.GONE : View.VISIBLE);
            filterBrandIcon.setVisibility(TextUtils.isEmpty(categoryParam.brandID) ? View.GONE : View.VISIBLE);
            filterSceneIcon.setVisibility(TextUtils.isEmpty(categoryParam.sceneID) ? View.GONE : View.VISIBLE);
            filterColorIcon.setVisibility(TextUtils.isEmpty(categoryParam.colorID) ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            // 展示商品分类
            case R.id.rlFilterType:
                // Created once and reused on later taps, so a tab keeps its fragment instance for
                // the life of the activity.
                if (typeFragment == null) {
                    typeFragment = new TypeFragment();
                }
                showFragment(typeFragment);
                FilterAnimator.animateSelect(filterLayout, filterTypeLayout);
                break;
            // 展示品牌分类
            case R.id.rlFilterBrand:
                if (brandFragment == null) {
                    brandFragment = new BrandFragment();
                }
                showFragment(brandFragment);
                FilterAnimator.animateSelect(filterLayout, filterBrandLayout);
                break;
            // 展示场景分类
            case R.id.rlFilterScene:
                if (sceneFragment == null) {
                    sceneFragment = new SceneFragment();
                }
                showFragment(sceneFragment);
                FilterAnimator.animateSelect(filterLayout, filterSceneLayout);
                break;
            // 展示颜色分类
            case R.id.rlFilterColor:
                if (colorFragment == null) {
                    colorFragment = new ColorFragment();
                }
                showFragment(colorFragment);
                FilterAnimator.animateSelect(filterLayout, filterColorLayout);
                break;
            // Submit filter
            case R.id.btnFilterSubmit:
                // Order matters: the fragments get the lists before submitResult converts them
                // into IDs.
                applySelections();
                submitResult();
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish so every exit of this screen uses a fade-in with a slide-out to
        // the bottom instead of the default transition.
        overridePendingTransition(android.R.anim.fade_in, R.anim.slide_bottom_out);
    }

    @Override
    protected void onDestroy() {
        // Guarded so unregister runs only for an instance that is registered.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back is handled on key-up and always consumed; when submitOnBack is false the screen
        // closes with no setResult call, so the caller gets RESULT_CANCELED. A back submit skips
        // applySelections and reads the lists as the last apply or reset left them.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (submitOnBack) submitResult();
            else finish();
            return true;
        } else {
            return super.onKeyUp(keyCode, event);
        }
    }

    /**
     * 展示指定Fragment
     */
    private void showFragment(Fragment targetFragment) {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.replace(R.id.flFilterContent, targetFragment);
        // commitAllowingStateLoss lets a tab switch commit even after the activity state has been
        // saved, instead of throwing; such a change may be lost if the activity is restored.
        ft.commitAllowingStateLoss();
    }

    /**
     * 提交产品分类
     */
    final void submitResult() {
        // Example: an incoming bean with colorID set where only the type tab was opened gets
        // typeID rebuilt from selectedTypes and colorID returned unchanged.
        CategoryParamBean filterParam = categoryParam != null ? categoryParam : new CategoryParamBean();
        if (typeFragment != null)
            filterParam.typeID = TypeBean.getTypeSelectID(selectedTypes);
        if (brandFragment != null)
            filterParam.brandID = BrandBean.getBrandSelectID(selectedBrands);
        if (sceneFragment != null)
            filterParam.sceneID = SceneBean.getSceneSelectID(selectedScenes);
        if (colorFragment != null)
            filterParam.colorID = ColorBean.getColorSelectID(selectedColors);

        // Returned under the same "categoryparam" key that onCreate reads.
        Intent intent = new Intent();
        intent.putExtra("categoryparam", filterParam);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 应用分类筛选
     */
    private void applySelections() {
        if (typeFragment != null)
            ((TypeFragment) typeFragment).applySelectedTypes(selectedTypes);
        if (sceneFragment != null)
            ((SceneFragment) sceneFragment).applySelectedScenes(selectedScenes);
        if (colorFragment != null)
            ((ColorFragment) colorFragment).applySelectedColors(selectedColors);
        if (brandFragment != null)
            ((BrandFragment) brandFragment).applySelectedBrands(selectedBrands);
    }

    /**
     * 重置分类筛选选项
     */
    final void resetSelections() {
        // Resets each created fragment, hides all four markers, empties the lists and blanks the
        // four IDs; it expects categoryParam to be non-null.
        if (typeFragment != null)
            ((TypeFragment) typeFragment).resetTypes();
        if (sceneFragment != null)
            ((SceneFragment) sceneFragment).resetScenes();
        if (colorFragment != null)
            ((ColorFragment) colorFragment).resetColors();
        if (brandFragment != null)
            ((BrandFragment) brandFragment).resetBrands();
        filterTypeIcon.setVisibility(View.GONE);
        filterBrandIcon.setVisibility(View.GONE);
        filterSceneIcon.setVisibility(View.GONE);
        filterColorIcon.setVisibility(View.GONE);
        selectedTypes.clear();
        selectedBrands.clear();
        selectedScenes.clear();
        selectedColors.clear();
        categoryParam.brandID = "";
        categoryParam.typeID = "";
        categoryParam.colorID = "";
        categoryParam.sceneID = "";
    }

    /**
     * 分类修改事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectChange(SelectChangeEvent event) {
        if (event == null) return;
        // Filter type codes: 1 scene, 2 type, 3 brand, 4 color; any other code is ignored.
        // isSelected true shows that marker and false hides it.
        switch (event.getFilterType()) {
            // scene
            case 1:
                filterSceneIcon.setVisibility(!event.isSelected() ? View.GONE : View.VISIBLE);
                break;
            // type
            case 2:
                filterTypeIcon.setVisibility(!event.isSelected() ? View.GONE : View.VISIBLE);
                break;
            // brand
            case 3:
                filterBrandIcon.setVisibility(!event.isSelected() ? View.GONE : View.VISIBLE);
                break;
            // color
            case 4:
                filterColorIcon.setVisibility(!event.isSelected() ? View.GONE : View.VISIBLE);
                break;
        }
    }
}
