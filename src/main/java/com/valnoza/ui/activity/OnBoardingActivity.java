/*
 * Runs a four-step onboarding screen in a ViewPager: five size fields, a picker of tags loaded
 * from the network, twelve toggleable defect images, and an animated waiting page. Each of the
 * first three pages has a "none" option that competes with its inputs, and one update method per
 * page keeps that page's next button, option and inputs in step. Pressing next saves the page's
 * answers into DefaultInfoPrefs, UserPrefs and AppConfig before moving on. restoreState reads the
 * same keys back once the tag list arrives. After the waiting animation, a logged-in user's stored
 * answers are sent through ApiRequest, and every path ends in completeAndExit, which opens the
 * main tab, posts a sticky LabelHolder event and finishes.
 */
package com.valnoza.ui.activity;

import org.greenrobot.eventbus.EventBus;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorListener;
import androidx.viewpager.widget.PagerAdapter;

import com.google.android.flexbox.FlexboxLayout;
import com.valnoza.R;
import com.valnoza.base.BaseActivity;
import com.valnoza.core.AppConfig;
import com.valnoza.core.YiApplication;
import com.valnoza.network.api.ApiRequest;
import com.valnoza.network.result.ResultCallback;
import com.valnoza.network.result.ResultException;
import com.valnoza.ui.bean.DislikeTagBean;
import com.valnoza.ui.bean.TagBean;
import com.valnoza.ui.bean.ToastShowBean;
import com.valnoza.ui.event.other.LabelHolder;
import com.valnoza.ui.prefs.DefaultInfoPrefs;
import com.valnoza.ui.prefs.UserPrefs;
import com.valnoza.utils.ActivityNavigator;
import com.valnoza.utils.ActivityUtil;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.GlideImageLoader;
import com.valnoza.utils.ImageUrlUtils;
import com.valnoza.utils.NoticeJumpHelper;
import com.valnoza.utils.ResourceUtils;
import com.valnoza.utils.ToastUtils;
import com.valnoza.widget.CanScrollViewPager;
import com.valnoza.widget.CircleImageView;
import com.valnoza.widget.SizeInfoItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class OnBoardingActivity extends BaseActivity implements View.OnClickListener, SizeInfoItem.OnItemChangeListener {

    /**
     * Serves a fixed list of already-inflated page views; the same View objects are added and
     * removed as the pager moves, so state set on them, such as selections and typed values,
     * survives being paged out.
     */
    static class OnBoardingPagerAdapter extends PagerAdapter {

        private List<View> pages;

        public OnBoardingPagerAdapter(List<View> pages) {
            this.pages = pages;
        }

        @Override
        public int getCount() {
            return pages == null ? 0 : pages.size();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View view = pages.get(position);
            // The pages were inflated with a null parent, so they carry no layout params from
            // their XML root; the pager gets full-size params here instead.
            container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes the view from the container only; it stays in the list and is added back
            // unchanged by the next instantiateItem for that position.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the page view itself as the key, so an identity comparison
            // is enough.
            return view == object;
        }
    }

    /** 第一页布局 **/
    private View pageOne;

    /** 第二页布局 **/
    private View pageTwo;

    /** 第三页布局 **/
    private View pageThree;

    /** 第四页布局 **/
    private View pageFour;

    /** 中间部分ViewPager **/
    private CanScrollViewPager viewPager;

    /** 关闭 **/
    private RelativeLayout closeLayout;

    /** 身高 **/
    private SizeInfoItem heightItem;

    /** 体重 **/
    private SizeInfoItem weightItem;

    /** 胸部 **/
    private SizeInfoItem bustItem;

    /** 腰部 **/
    private SizeInfoItem waistItem;

    /** 臀部 **/
    private SizeInfoItem hipItem;

    /** 尺码 第一页 **/
    private LinearLayout sizeNullLayout;
    /**
     * The "none" option on page two; while it is selected the tag list counts as skipped.
     */
    private LinearLayout likeStyleLayout;

    private Button nextButtonOne;
    private Button nextButtonTwo;
    private Button nextButtonThree;
    private FlexboxLayout likeStyleFlexbox;

    /**
     * The launching activity's toString(), passed in by launch and sent back in the LabelHolder
     * event on exit.
     */
    private String fromParam;

    /**
     * The "none" option on page three, competing with the twelve defect images below it.
     */
    private LinearLayout confidentLayout;
    private ImageView leftOneImage;
    private ImageView leftTwoImage;
    private ImageView leftThreeImage;
    private ImageView leftFourImage;
    private ImageView leftFiveImage;
    private ImageView leftSixImage;
    private ImageView rightOneImage;
    private ImageView rightTwoImage;
    private ImageView rightThreeImage;
    private ImageView rightFourImage;
    private ImageView rightFiveImage;
    private ImageView rightSixImage;
    /**
     * Lives on page four; startStyleWait advances it once and then flips it on a timer.
     */
    ViewFlipper styleFlipper;
    TextView waitText;
    private RelativeLayout submitLayout;
    /**
     * Created at most once by startWaitAnimation and cancelled in onDestroy.
     */
    private ValueAnimator waitAnimator;

    /**
     * Number of selected defect images. toggleDefectSelected keeps it at 3 or below, restoreState
     * sets it from the saved id count, and choosing the page-three "none" option resets it to 0.
     */
    private int defectCount = 0;
    /**
     * Filled by the getDefaultData callback; each TagBean's isSelected field holds the picker's
     * selection, which saveLikeStyle and updateLikeStyleNext read back.
     */
    List<TagBean> tagList;
    /**
     * Width of the spacer views placed between tags, computed in initPages; at 0 or below
     * restoreState adds no spacers.
     */
    private int tagItemWidth = 0;

    /**
     * Must run after setContentView, because closeLayout and viewPager are looked up in the
     * activity, while every other view is looked up inside one of the four inflated pages.
     */
    private void initViews() {
        pageOne = LayoutInflater.from(mActivity).inflate(R.layout.vp_onboarding_one, null);
        pageTwo = LayoutInflater.from(mActivity).inflate(R.layout.vp_onboarding_two, null);
        pageThree = LayoutInflater.from(mActivity).inflate(R.layout.vp_onboarding_three, null);
        pageFour = LayoutInflater.from(mActivity).inflate(R.layout.vp_onboarding_four, null);
        closeLayout = findViewById(R.id.rlOnBoardingClose);

        viewPager = findViewById(R.id.vpOnBoarding);
        // Clears the pager's scroll flag; in this class pages change only through the
        // setCurrentItem calls in clickView.
        viewPager.setCanScroll(false);

        heightItem = pageOne.findViewById(R.id.sizeHeight);
        weightItem = pageOne.findViewById(R.id.sizeWeight);
        bustItem = pageOne.findViewById(R.id.sizeBust);
        waistItem = pageOne.findViewById(R.id.sizeWaist);
        hipItem = pageOne.findViewById(R.id.sizeHip);
        sizeNullLayout = pageOne.findViewById(R.id.llSizeNull);
        nextButtonOne = pageOne.findViewById(R.id.btnOnBoardingOneNext);

        likeStyleFlexbox = pageTwo.findViewById(R.id.flLikeStyle);
        likeStyleLayout = pageTwo.findViewById(R.id.llLikeStyle);
        nextButtonTwo = pageTwo.findViewById(R.id.btnOnBoardingTwoNext);

        //第三页
        nextButtonThree = pageThree.findViewById(R.id.btnOnBoardingThreeNext);
        confidentLayout = pageThree.findViewById(R.id.llViewConfident);
        leftOneImage = pageThree.findViewById(R.id.ivLeftOne);
        leftTwoImage = pageThree.findViewById(R.id.ivLeftTwo);
        leftThreeImage = pageThree.findViewById(R.id.ivLeftThree);
        leftFourImage = pageThree.findViewById(R.id.ivLeftFour);
        leftFiveImage = pageThree.findViewById(R.id.ivLeftFive);
        leftSixImage = pageThree.findViewById(R.id.ivLeftSix);
        rightOneImage = pageThree.findViewById(R.id.ivRightOne);
        rightTwoImage = pageThree.findViewById(R.id.ivRightTwo);
        rightThreeImage = pageThree.findViewById(R.id.ivRightThree);
        rightFourImage = pageThree.findViewById(R.id.ivRightFour);
        rightFiveImage = pageThree.findViewById(R.id.ivRightFive);
        rightSixImage = pageThree.findViewById(R.id.ivRightSix);

        //第四页 等待
        styleFlipper = pageFour.findViewById(R.id.vfStyleFlipper);
        waitText = pageFour.findViewById(R.id.tvStyleWait);
        submitLayout = pageFour.findViewById(R.id.rlStyleSubmit);

        // All five size items report edits to onChanged, which re-evaluates page one's next
        // button.
        heightItem.setOnItemChangeListener(this);
        weightItem.setOnItemChangeListener(this);
        bustItem.setOnItemChangeListener(this);
        waistItem.setOnItemChangeListener(this);
        hipItem.setOnItemChangeListener(this);
        nextButtonOne.setOnClickListener(this);
        sizeNullLayout.setOnClickListener(this);
        likeStyleLayout.setOnClickListener(this);
        nextButtonTwo.setOnClickListener(this);
        nextButtonThree.setOnClickListener(this);
        confidentLayout.setOnClickListener(this);
        leftOneImage.setOnClickListener(this);
        leftTwoImage.setOnClickListener(this);
        leftThreeImage.setOnClickListener(this);
        leftFourImage.setOnClickListener(this);
        leftFiveImage.setOnClickListener(this);
        leftSixImage.setOnClickListener(this);
        rightOneImage.setOnClickListener(this);
        rightTwoImage.setOnClickListener(this);
        rightThreeImage.setOnClickListener(this);
        rightFourImage.setOnClickListener(this);
        rightFiveImage.setOnClickListener(this);
        rightSixImage.setOnClickListener(this);

        // Closing finishes directly, without saving the current page or submitting anything.
        closeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Needs initViews to have run, since the page fields it hands to the adapter are set there.
     */
    private void initPages() {
        List<View> viewList = new ArrayList<>();
        viewList.add(pageOne);
        viewList.add(pageTwo);
        viewList.add(pageThree);
        viewList.add(pageFour);
        OnBoardingPagerAdapter adapter = new OnBoardingPagerAdapter(viewList);
        viewPager.setAdapter(adapter);
        // Screen width minus two 30dp margins and four 60dp widths, split into three gaps. For a
        // 1080 px screen where the conversions give 90 and 180 px: (1080 - 180 - 720) / 3 = 60 px
        // per gap.
        tagItemWidth = (ResourceUtils.getScreenWidth() - 2 * CommonUtils.dipToPx(YiApplication.getInstance(), 30.0F) - 4 * CommonUtils.dipToPx(YiApplication.getInstance(), 60.0F))/3;
    }

    /**
     * activity开启点
     *
     * @param activity activity
     */
    public static void launch(Activity activity) {
        // The caller's toString() becomes fromParam, which completeAndExit later sends back in its
        // sticky event.
        Intent intent = new Intent(activity, OnBoardingActivity.class);
        intent.putExtra("fromParam", activity.toString());
        activity.startActivity(intent);
    }

    @Override
    public void onChanged(String value) {
        // Any edit in one of the five size items re-runs the page-one rules.
        updateSizeNext();
    }

    //获取默认数据(取tag和选中的tag)
    @Override
    public void getDefaultData() {
        super.getDefaultData();
        // restoreState runs only on the success path, after tagList is set, because it builds the
        // tag picker from that list; the error path hands off to refreshData instead.
        ApiRequest.getInstance().loadPendingReviews(lifecycleDestroy(), new ResultCallback() {
            public void onSuccess(DislikeTagBean data) {
                tagList = data.dislikeTagList;
                restoreState();
                endNetAssessData();
            }

            @Override
            protected void onError(ResultException resultException) {
                refreshData();
            }

            @Override
            public void onNext(Object o) {
                // Responses arrive here untyped and are cast to DislikeTagBean before onSuccess
                // handles them.
                onSuccess((DislikeTagBean) o);
            }
        });
    }

    /**
     * 是否可以滑动返回
     *
     * @return 是否可以滑返回
     */
    @Override
    public boolean isSwipeBackEnable() {
        return false;
    }

    @Override
    public void onClick(View v) {
        clickView(v);
    }

    /**
     * 点击view
     * @param v view
     */
    private void clickView(View v) {
        // Each next button saves its own page before moving to the next index; only the third also
        // starts the waiting sequence on page four.
        switch (v.getId()) {
            case R.id.btnOnBoardingOneNext:
                saveSizes();
                viewPager.setCurrentItem(1);
                break;
            case R.id.btnOnBoardingTwoNext:
                saveLikeStyle();
                viewPager.setCurrentItem(2);
                break;
            case R.id.btnOnBoardingThreeNext:
                saveDefects();
                viewPager.setCurrentItem(3);
                startStyleWait();
                break;
            case R.id.llSizeNull:
                // Unselecting the size "none" option re-runs updateSizeNext while the fields are
                // still empty, so next stays disabled until a value is typed. Selecting it enables
                // next, then clears and locks the five inputs.
                if (sizeNullLayout.isSelected()) {
                    sizeNullLayout.setSelected(false);
                    updateSizeNext();
                    setSizeInputsEnabled(true);
                } else {
                    sizeNullLayout.setSelected(true);
                    nextButtonOne.setEnabled(true);
                    setSizeInputsEnabled(false);
                }
                break;
            case R.id.llLikeStyle:
                // Unselecting leaves the next button's state to updateLikeStyleNext; selecting
                // enables next straight away.
                if (likeStyleLayout.isSelected()) {
                    likeStyleLayout.setSelected(false);
                    updateLikeStyleNext();
                } else {
                    likeStyleLayout.setSelected(true);
                    nextButtonTwo.setEnabled(true);
                }
                break;
            case R.id.llViewConfident:
                if (confidentLayout.isSelected()) {
                    confidentLayout.setSelected(false);
                    updateDefectNext();
                } else {
                    // Selecting "confident" zeroes the counter, so updateDefectNext no longer sees
                    // any defect as chosen.
                    defectCount = 0;
                    confidentLayout.setSelected(true);
                    nextButtonThree.setEnabled(true);
                }
                break;
            // Save and restore use this id mapping: left images are the odd ids 1, 3, 5, 7, 9, 11
            // and right images the even ids 2, 4, 6, 8, 10, 12, row by row.
            case R.id.ivLeftOne:
                toggleDefectSelected(leftOneImage);
                break;
            case R.id.ivRightOne:
                toggleDefectSelected(rightOneImage);
                break;
            case R.id.ivLeftTwo:
                toggleDefectSelected(leftTwoImage);
                break;
            case R.id.ivRightTwo:
                toggleDefectSelected(rightTwoImage);
                break;
            case R.id.ivLeftThree:
                toggleDefectSelected(leftThreeImage);
                break;
            case R.id.ivRightThree:
                toggleDefectSelected(rightThreeImage);
                break;
            case R.id.ivLeftFour:
                toggleDefectSelected(leftFourImage);
                break;
            case R.id.ivRightFour:
                toggleDefectSelected(rightFourImage);
                break;
            case R.id.ivLeftFive:
                toggleDefectSelected(leftFiveImage);
                break;
            case R.id.ivRightFive:
                toggleDefectSelected(rightFiveImage);
                break;
            case R.id.ivLeftSix:
                toggleDefectSelected(leftSixImage);
                break;
            case R.id.ivRightSix:
                toggleDefectSelected(rightSixImage);
                break;
            default:
                break;
        }
    }

    /**
     * Toggles one defect image and the shared counter. A fourth pick is refused with a toast and
     * changes nothing: with 3 chosen, a tap on an unselected image returns early before
     * updateDefectNext.
     */
    private void toggleDefectSelected(ImageView image) {
        if (image.isSelected()) {
            image.setSelected(false);
            defectCount--;
        } else {
            if (defectCount >=3) {
                ToastUtils.showSlotToastWithContext(mActivity, "最多选择三处不满意的地方!");
                return;
            }
            image.setSelected(true);
            defectCount++;
        }
        updateDefectNext();
    }

    /**
     * Clears all five values whether enabling or disabling, so switching the "none" option on or
     * off always leaves the fields empty.
     */
    private void setSizeInputsEnabled(boolean enable) {
        heightItem.setValue("");
        weightItem.setValue("");
        hipItem.setValue("");
        waistItem.setValue("");
        bustItem.setValue("");
        
        heightItem.setEnabled(enable);
        weightItem.setEnabled(enable);
        hipItem.setEnabled(enable);
        waistItem.setEnabled(enable);
        bustItem.setEnabled(enable);
    }

    /**
     * 恢复状态
     */
    void restoreState() {
        //尺码
        boolean noSize = DefaultInfoPrefs.getInstance().getBooleanDefaultTrue("noSize");
        // With the skip flag set, the saved sizes are not loaded. Otherwise each stored size fills
        // its field unless it is empty or "0", and the page-one rules run afterwards.
        if (noSize) {
            sizeNullLayout.setSelected(true);
            nextButtonOne.setEnabled(true);
        } else {
            String tall = UserPrefs.getInstance().getString("tall");
            if (!TextUtils.isEmpty(tall) && !"0".equals(tall)) {
                heightItem.setValue(tall);
            }

            String bust = UserPrefs.getInstance().getString("acrossChest");
            if (!TextUtils.isEmpty(bust) && !"0".equals(bust)) {
                bustItem.setValue(bust);
            }

            String waist = UserPrefs.getInstance().getString("waist");
            if (!TextUtils.isEmpty(waist) && !"0".equals(waist)) {
                waistItem.setValue(waist);
            }

            String hip = UserPrefs.getInstance().getString("hipline");
            if (!TextUtils.isEmpty(hip) && !"0".equals(hip)) {
                hipItem.setValue(hip);
            }

            String weight = UserPrefs.getInstance().getString("heavy");
            if (!TextUtils.isEmpty(weight) && !"0".equals(weight)) {
                weightItem.setValue(weight);
            }
            updateSizeNext();
        }

        //喜欢的款式
        boolean noLikeStyle = DefaultInfoPrefs.getInstance().getBooleanDefaultTrue("noLikeStyle");
        // With the flag set, the "none" option is selected and next is enabled. Otherwise the
        // stored comma-separated ids mark matching TagBeans, e.g. "3,7" selects the beans whose
        // tagId is "3" or "7".
        if (noLikeStyle) {
            //刷新按钮状态
            nextButtonTwo.setEnabled(true);
            likeStyleLayout.setSelected(true);
            likeStyleLayout.setEnabled(true);
            if (likeStyleLayout.getChildCount() > 0) {
                likeStyleLayout.getChildAt(0).setEnabled(true);
            }
        } else {
            //UserPrefs中取数据
            String dislikeTags = UserPrefs.getInstance().getString("dislikeTags");
            if (!TextUtils.isEmpty(dislikeTags)) {
                if (CommonUtils.isNotEmpty(tagList)) {
                    // Splitting on "," and then using contains compares whole ids, so a stored
                    // "12" does not match a tag with id "1".
                    List<String> tagIds = Arrays.asList(dislikeTags.split(","));
                    for (TagBean bean : tagList) {
                        if (tagIds.contains(bean.tagId)) {
                            bean.isSelected = true;
                        }
                    }
                }
            }
            updateLikeStyleNext();
        }

        // Rebuilds the picker from scratch on each call, so restoring twice does not duplicate
        // tags.
        if (CommonUtils.isNotEmpty(tagList)) {
            //刷新flexbox
            likeStyleFlexbox.removeAllViews();
            // Thumbnails are requested at twice 54dp on each side.
            int itemWidth = CommonUtils.dipToPx(YiApplication.getInstance(), 54.0F) * 2;
            for (int i = 0; i < tagList.size(); i++) {
                TagBean bean = tagList.get(i);
                final View v = LayoutInflater.from(mActivity).inflate(R.layout.list_onboarding_two_item, null);
                final CircleImageView img = v.findViewById(R.id.civPicture);
                final ImageView tick = v.findViewById(R.id.ivSelect);
                TextView name = v.findViewById(R.id.tvName);
                name.setText(bean.tagName);
                String imgUrl = ImageUrlUtils.buildThumbnailUrl(bean.imgUrl, itemWidth, itemWidth);
                GlideImageLoader.loadSeatTypeCircleImage(mActivity,imgUrl, img);
                // Selected tags get the tinted fill and a visible tick; the click listener below
                // repeats the same drawing after each toggle.
                if (bean.isSelected) {
                    img.setFillColor(Color.parseColor("#4a888888"));
                    tick.setVisibility(View.VISIBLE);
                } else {
                    img.setFillColor(0);
                    tick.setVisibility(View.GONE);
                }
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (bean.isSelected) {
                            bean.isSelected = false;
                        } else {
                            // A fifth selection is refused with a toast; deselecting is always
                            // allowed.
                            if (TagBean.getSelectTagSize(tagList) >= 4) {
                                ToastUtils.showSlotToastWithContext(mActivity, "最多只能选择四个元素!");
                                return;
                            }
                            bean.isSelected = true;
                        }
                        if (bean.isSelected) {
                            img.setFillColor(Color.parseColor("#4a888888"));
                            tick.setVisibility(View.VISIBLE);
                        } else {
                            img.setFillColor(0);
                            tick.setVisibility(View.GONE);
                        }
                        updateLikeStyleNext();
                    }
                });

                likeStyleFlexbox.addView(v);

                // A spacer follows every tag except the last of each group of four. For indexes 0
                // to 7, spacers follow 0, 1, 2, 4, 5 and 6 but not 3 or 7, so each flexbox row
                // holds four tags with three gaps of the width set in initPages.
                if (i%4 != 3) {
                    if (tagItemWidth > 0) {
                        View spaceView = new View(mActivity);
                        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(tagItemWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
                        spaceView.setLayoutParams(params);
                        likeStyleFlexbox.addView(spaceView);
                    }
                }
            }
        }

        //毛病
        boolean noDefect = DefaultInfoPrefs.getInstance().getBooleanDefaultTrue("noDefect");
        // Same pattern as the size page: the flag selects "confident"; otherwise the stored defect
        // ids reselect their images and set defectCount to the number of ids.
        if (noDefect) {
            //刷新按钮状态
            confidentLayout.setSelected(true);
            nextButtonThree.setEnabled(true);
        } else {
            String defectIds = UserPrefs.getInstance().getString("defectIds");
            if (!TextUtils.isEmpty(defectIds)) {
                List<String> ids = Arrays.asList(defectIds.split(","));
                // Counts every stored entry, e.g. "2,5,12" gives 3.
                defectCount = ids.size();
                if (ids.contains("1")) {
                    leftOneImage.setSelected(true);
                }
                if (ids.contains("2")) {
                    rightOneImage.setSelected(true);
                }
                if (ids.contains("3")) {
                    leftTwoImage.setSelected(true);
                }
                if (ids.contains("4")) {
                    rightTwoImage.setSelected(true);
                }
                if (ids.contains("5")) {
                    leftThreeImage.setSelected(true);
                }
                if (ids.contains("6")) {
                    rightThreeImage.setSelected(true);
                }
                if (ids.contains("7")) {
                    leftFourImage.setSelected(true);
                }
                if (ids.contains("8")) {
                    rightFourImage.setSelected(true);
                }
                if (ids.contains("9")) {
                    leftFiveImage.setSelected(true);
                }
                if (ids.contains("10")) {
                    rightFiveImage.setSelected(true);
                }
                if (ids.contains("11")) {
                    leftSixImage.setSelected(true);
                }
                if (ids.contains("12")) {
                    rightSixImage.setSelected(true);
                }
            }
            updateDefectNext();
        }
    }

    //将尺码信息保存至本地
    private void saveSizes() {
        // Empty values are saved as "", and restoreState treats "" and "0" alike as unset.
        DefaultInfoPrefs.getInstance().putBoolean("noSize", sizeNullLayout.isSelected());
        UserPrefs.getInstance().putString("tall", TextUtils.isEmpty(heightItem.getValue()) ? "" : heightItem.getValue());
        UserPrefs.getInstance().putString("acrossChest", TextUtils.isEmpty(bustItem.getValue()) ? "" : bustItem.getValue());
        UserPrefs.getInstance().putString("waist", TextUtils.isEmpty(waistItem.getValue()) ? "" : waistItem.getValue());
        UserPrefs.getInstance().putString("hipline", TextUtils.isEmpty(hipItem.getValue()) ? "" : hipItem.getValue());
        UserPrefs.getInstance().putString("heavy", TextUtils.isEmpty(weightItem.getValue()) ? "" : weightItem.getValue());
    }

    //保存喜欢的款式至本地
    private void saveLikeStyle() {
        // Choosing "none" stores an empty tag string in both UserPrefs and AppConfig; otherwise
        // the selected ids are joined with commas.
        if (likeStyleLayout.isSelected()) {
            //选择方框
            DefaultInfoPrefs.getInstance().putBoolean("noLikeStyle", true);
            UserPrefs.getInstance().putString("dislikeTags", "");
            AppConfig.getInstance().setDislikeTags("");
        } else {
            //选择列表
            DefaultInfoPrefs.getInstance().putBoolean("noLikeStyle", false);
            StringBuffer buffer = new StringBuffer();
            for (TagBean bean : tagList) {
                if (bean.isSelected) {
                    buffer.append(bean.tagId);
                    buffer.append(",");
                }
            }
            if (!TextUtils.isEmpty(buffer.toString())) {
                // Drops the trailing comma, so "3,7," becomes "3,7". AppConfig is written only
                // when at least one tag is selected.
                String result = buffer.substring(0, buffer.length() - 1);
                UserPrefs.getInstance().putString("dislikeTags", result);
                AppConfig.getInstance().setDislikeTags(result);
            } else {
                UserPrefs.getInstance().putString("dislikeTags", "");
            }
        }
    }

    //保存毛病至本地
    private void saveDefects() {
        // The ids follow the image-to-id mapping that restoreState reads and are appended in
        // ascending order, e.g. left one plus right three gives "1,6".
        if (confidentLayout.isSelected()) {
            //选择方框
            DefaultInfoPrefs.getInstance().putBoolean("noDefect", true);
            UserPrefs.getInstance().putString("defectIds", "");
            AppConfig.getInstance().setDefectIds("");
        } else {
            DefaultInfoPrefs.getInstance().putBoolean("noDefect", false);

            StringBuffer buffer = new StringBuffer();
            if (leftOneImage.isSelected()) {
                buffer.append("1");
                buffer.append(",");
            }
            if (rightOneImage.isSelected()) {
                buffer.append("2");
                buffer.append(",");
            }
            if (leftTwoImage.isSelected()) {
                buffer.append("3");
                buffer.append(",");
            }
            if (rightTwoImage.isSelected()) {
                buffer.append("4");
                buffer.append(",");
            }
            if (leftThreeImage.isSelected()) {
                buffer.append("5");
                buffer.append(",");
            }
            if (rightThreeImage.isSelected()) {
                buffer.append("6");
                buffer.append(",");
            }
            if (leftFourImage.isSelected()) {
                buffer.append("7");
                buffer.append(",");
            }
            if (rightFourImage.isSelected()) {
                buffer.append("8");
                buffer.append(",");
            }
            if (leftFiveImage.isSelected()) {
                buffer.append("9");
                buffer.append(",");
            }
            if (rightFiveImage.isSelected()) {
                buffer.append("10");
                buffer.append(",");
            }
            if (leftSixImage.isSelected()) {
                buffer.append("11");
                buffer.append(",");
            }
            if (rightSixImage.isSelected()) {
                buffer.append("12");
                buffer.append(",");
            }
            if (!TextUtils.isEmpty(buffer.toString())) {
                // Strips the trailing comma; when no image is selected, only UserPrefs is set to
                // "".
                String result = buffer.substring(0, buffer.length() - 1);
                UserPrefs.getInstance().putString("defectIds", result);
                AppConfig.getInstance().setDefectIds(result);
            } else {
                UserPrefs.getInstance().putString("defectIds", "");
            }
        }
    }

    /**
     * 更新尺码界面下一步按钮的状态
     */
    private void updateSizeNext() {
        // Three states. All five fields empty with "none" selected enables next. All empty without
        // it disables next. Any filled value enables next and greys out and unselects the "none"
        // option and its first child.
        if ((heightItem.isValueEmpty()) && (weightItem.isValueEmpty()) && (bustItem.isValueEmpty()) && (waistItem.isValueEmpty()) && (hipItem.isValueEmpty())) {
            if (sizeNullLayout.isSelected()) {
                //都未填写且已选择不填：下一步可点
                nextButtonOne.setEnabled(true);
                sizeNullLayout.setEnabled(true);
                if (sizeNullLayout.getChildCount() > 0) {
                    sizeNullLayout.getChildAt(0).setEnabled(true);
                }
            } else {
                //都未填写且未选择不填：下一步不可点
                nextButtonOne.setEnabled(false);
                sizeNullLayout.setEnabled(true);
                if (sizeNullLayout.getChildCount() > 0) {
                    sizeNullLayout.getChildAt(0).setEnabled(true);
                }
            }
        } else {
            //已填写部分尺码：不填选项置灰且取消选中
            nextButtonOne.setEnabled(true);
            sizeNullLayout.setEnabled(false);
            sizeNullLayout.setSelected(false);
            if (sizeNullLayout.getChildCount() > 0) {
                sizeNullLayout.getChildAt(0).setEnabled(false);
            }
        }
    }

    /**
     * 更新喜欢的款式下一步按钮的状态
     */
    private void updateLikeStyleNext() {
        // Does nothing while tagList is empty, so the next button keeps whatever restoreState or a
        // click last set. Otherwise any selected tag enables next and locks the "none" option;
        // with no tag selected, next follows the option's selected state.
        if (CommonUtils.isNotEmpty(tagList)) {
            if (TagBean.getSelectTagSize(tagList) > 0) {
                //有列表选中
                nextButtonTwo.setEnabled(true);
                likeStyleLayout.setSelected(false);
                likeStyleLayout.setEnabled(false);
                if (likeStyleLayout.getChildCount() > 0) {
                    likeStyleLayout.getChildAt(0).setEnabled(false);
                }
            } else {
                //无列表选中
                if (likeStyleLayout.isSelected()) {
                    nextButtonTwo.setEnabled(true);
                    likeStyleLayout.setEnabled(true);
                    if (likeStyleLayout.getChildCount() > 0) {
                        likeStyleLayout.getChildAt(0).setEnabled(true);
                    }
                } else {
                    nextButtonTwo.setEnabled(false);
                    likeStyleLayout.setEnabled(true);
                    if (likeStyleLayout.getChildCount() > 0) {
                        likeStyleLayout.getChildAt(0).setEnabled(true);
                    }
                }
            }
        }
    }

    /**
     * 更新毛病下一步状态
     */
    private void updateDefectNext() {
        // Mirrors updateSizeNext using defectCount. Any chosen defect enables next and greys out
        // "confident"; with none chosen, next is enabled only while "confident" is selected.
        if (defectCount > 0) {
            nextButtonThree.setEnabled(true);
            confidentLayout.setEnabled(false);
            confidentLayout.setSelected(false);
            if (confidentLayout.getChildCount() > 0) {
                confidentLayout.getChildAt(0).setEnabled(false);
            }
        } else {
            if (confidentLayout.isSelected()) {
                nextButtonThree.setEnabled(true);
                confidentLayout.setEnabled(true);
                if (confidentLayout.getChildCount() > 0) {
                    confidentLayout.getChildAt(0).setEnabled(true);
                }
            } else {
                nextButtonThree.setEnabled(false);
                confidentLayout.setEnabled(true);
                if (confidentLayout.getChildCount() > 0) {
                    confidentLayout.getChildAt(0).setEnabled(true);
                }
            }
        }
    }

    /**
     * Fades submitLayout to full opacity over one second. Only when that fade ends does the
     * flipper advance and the dot animation start, so submission is reached through this chain.
     */
    private void startStyleWait() {
        submitLayout.setVisibility(View.VISIBLE);
        ViewCompat.animate(submitLayout).alpha(1).setDuration(1000).setListener(new ViewPropertyAnimatorListener() {
            @Override
            public void onAnimationStart(View view) {

            }

            @Override
            public void onAnimationEnd(View view) {
                // The out animation is set before showNext and the in animation after it, so the
                // first switch only fades out; later flips, every 2400 ms, use both.
                styleFlipper.setOutAnimation(AnimationUtils.loadAnimation(mActivity, android.R.anim.fade_out));
                styleFlipper.showNext();
                styleFlipper.setInAnimation(AnimationUtils.loadAnimation(mActivity, android.R.anim.fade_in));
                styleFlipper.setFlipInterval(2400);
                styleFlipper.setAutoStart(true);
                styleFlipper.startFlipping();

                startWaitAnimation();
            }

            @Override
            public void onAnimationCancel(View view) {

            }
        }).start();
    }

    void startWaitAnimation() {
        // The null check turns a second call into a no-op, so this method cannot start the
        // submission twice.
        if (waitAnimator == null) {
            // Counts from 1 to 14 over 7200 ms. Values whose remainder mod 7 is 1 to 6 show one to
            // six dots; 7 and 14 leave 0 and keep the text as it is, so the dots run through two
            // cycles.
            waitAnimator = ValueAnimator.ofInt(1, 14);
            waitAnimator.setDuration(7200);
            waitAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int value = (int) animation.getAnimatedValue();
                    switch (value%7) {
                        case 1:
                            waitText.setText(getString(R.string.yies_stylecollection_wait, "."));
                            break;
                        case 2:
                            waitText.setText(getString(R.string.yies_stylecollection_wait, ".."));
                            break;
                        case 3:
                            waitText.setText(getString(R.string.yies_stylecollection_wait, "..."));
                            break;
                        case 4:
                            waitText.setText(getString(R.string.yies_stylecollection_wait, "...."));
                            break;
                        case 5:
                            waitText.setText(getString(R.string.yies_stylecollection_wait, "....."));
                            break;
                        case 6:
                            waitText.setText(getString(R.string.yies_stylecollection_wait, "......"));
                            break;
                        default:
                            break;
                    }
                    // At the final value 14, logged-in users have their answers submitted;
                    // everyone else goes straight to completeAndExit.
                    if (value >= 14) {
                        if (AppConfig.getInstance().isLoggedIn()) {
                            submitOnboarding();
                        } else {
                            completeAndExit();
                        }
                    }
                }
            });
            waitAnimator.start();
        }
    }

    /**
     * Opens the main tab, then posts the LabelHolder as sticky, so a subscriber that registers
     * after this activity has finished still receives it.
     */
    void completeAndExit() {
        ActivityNavigator.openMainTab(mActivity, 16);
        EventBus.getDefault().postSticky(new LabelHolder(fromParam));
        finish();
    }

    /**
     * Reads back the values that saveSizes, saveLikeStyle and saveDefects stored.
     */
    void submitOnboarding() {
        String tall = UserPrefs.getInstance().getString("tall");
        String bust = UserPrefs.getInstance().getString("acrossChest");
        String waist = UserPrefs.getInstance().getString("waist");
        String hip = UserPrefs.getInstance().getString("hipline");
        String weight = UserPrefs.getInstance().getString("heavy");
        String dislikeTags = null;
        // If the "none" option is selected, an explicit "" is sent for dislike tags; otherwise the
        // AppConfig value is sent, or null when it is empty. Defect ids are likewise null when
        // AppConfig holds none.
        if (likeStyleLayout == null || !likeStyleLayout.isSelected()) {
            if (!TextUtils.isEmpty(AppConfig.getInstance().getDislikeTags())) {
                dislikeTags = AppConfig.getInstance().getDislikeTags();
            }
        } else {
            dislikeTags = "";
        }

        String defectIds = null;
        if (!TextUtils.isEmpty(AppConfig.getInstance().getDefectIds())) {
            defectIds = AppConfig.getInstance().getDefectIds();
        }

        // Success and error both end in completeAndExit, so the screen closes whatever the
        // response.
        ApiRequest.getInstance().loadSaleOrderSummary(null, null, null, tall, weight, bust, waist, hip, null, null, dislikeTags, defectIds, lifecycleDestroy(),
                new ResultCallback() {
                    public void onSuccess(ToastShowBean data) {
                        ActivityUtil.getInstance().showPoint(data, true);
                        completeAndExit();
                    }

                    @Override
                    protected void onError(ResultException resultException) {
                        completeAndExit();
                    }

                    @Override
                    public void onNext(Object o) {
                        onSuccess((ToastShowBean) o);
                    }
                });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_onboarding);

        HideTopbar();

        fromParam = getIntent().getStringExtra("fromParam");

        // Order matters: initViews needs the content view, initPages needs the pages from
        // initViews, and getDefaultData's callback fills views that both set up.
        initViews();
        initPages();
        getDefaultData();

        NoticeJumpHelper.showNoticeById(mActivity, 59);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the wait animator stops its update listener from submitting or opening the
        // main tab after destruction, and stopFlipping ends the flipper's timer.
        if (waitAnimator != null) {
            waitAnimator.cancel();
            waitAnimator = null;
        }

        if (styleFlipper != null) {
            styleFlipper.stopFlipping();
        }

        if (submitLayout != null) {
            // The fade listener is cleared before cancelling, so the cancel cannot reach
            // onAnimationEnd and restart the flipper and the wait animation.
            ViewCompat.animate(submitLayout).setListener(null).cancel();
        }
    }
}
