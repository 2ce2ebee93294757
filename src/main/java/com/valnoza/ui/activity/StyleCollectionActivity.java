/*
 * An Android screen that shows style cards the user swipes right to keep or left to skip, then
 * submits the kept ones and shows a timed waiting panel before closing. On create it requests the
 * style list, and the result comes back through EventBus as a FavorStyleEvent. Both handlers drop
 * events whose note or url does not equal mActivity.toString(), so that string acts as a
 * per-instance tag. Swiping the last card submits the selection, fades in the submit panel, then
 * starts the flipper and the dot animation, whose final value calls finish(). That finish() opens
 * the "jumpUrl" extra, and a successful UrlEvent stores the selection in UserPrefs.
 */
package com.valnoza.ui.activity;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorListener;

import com.valnoza.R;
import com.valnoza.base.BaseActivity;
import com.valnoza.network.ApiRequests;
import com.valnoza.network.api.ApiRequest;
import com.valnoza.ui.bean.FavorStyleBean;
import com.valnoza.ui.event.other.UrlEvent;
import com.valnoza.ui.event.product.FavorStyleEvent;
import com.valnoza.ui.prefs.UserPrefs;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.NoticeJumpHelper;
import com.valnoza.utils.ResourceUtils;
import com.valnoza.utils.GlideImageLoader;
import com.valnoza.widget.huxq17.swipecardsview.SwipeCardsAdapter;
import com.valnoza.widget.huxq17.swipecardsview.SwipeCardsView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StyleCollectionActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout closeLayout;
    private RelativeLayout noLayout;
    private RelativeLayout yesLayout;


    private SwipeCardsView cardsView;

    private RelativeLayout showLayout;
    private RelativeLayout submitLayout;
    TextView waitText;
    ViewFlipper flipper;
    private ValueAnimator dotAnimator;

    /**
     * The same list instance is handed to StyleCardAdapter, so clearing or refilling it here
     * changes what the cards show.
     */
    List<FavorStyleBean.FavorStyleInfoBean> styles;
    /**
     * Collects right-swiped entries in swipe order; nothing in this class ever clears it.
     */
    List<FavorStyleBean.FavorStyleInfoBean> selectedStyles;

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_stylecollection);
        HideTopbar();
        initViews();
        getDefaultData();
        // Unregistered in onDestroy; both @Subscribe handlers below depend on this registration.
        EventBus.getDefault().register(this);
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        closeLayout = (RelativeLayout) findViewById(R.id.rlStyleClose);
        noLayout = (RelativeLayout) findViewById(R.id.rlStyleNO);
        yesLayout = (RelativeLayout) findViewById(R.id.rlStyleYes);
        cardsView = (SwipeCardsView) findViewById(R.id.scvStyleCollection);
        showLayout = (RelativeLayout) findViewById(R.id.rlStyleShow);
        submitLayout = (RelativeLayout) findViewById(R.id.rlStyleSubmit);
        waitText = (TextView) findViewById(R.id.tvStyleWait);
        flipper = (ViewFlipper) findViewById(R.id.vfStyleFlipper);

        yesLayout.setOnClickListener(this);
        closeLayout.setOnClickListener(this);
        noLayout.setOnClickListener(this);

        // Starts with one dot, the same text the dot animation uses for step 1.
        waitText.setText(getString(R.string.yies_stylecollection_wait, "."));

        styles = new ArrayList<>();
        selectedStyles = new ArrayList<>();
        cardsView.setCardsSlideListener(new SwipeCardsView.CardsSlideListener() {


            @Override public void onCardDragStart(int itemIndex) {

            }

            @Override public void onCardSwiped(int itemIndex, SwipeCardsView.SlideType slideType) {
                // An index of -1 is ignored, so styles.get() below is only reached with a real
                // position.
                if (itemIndex == -1) return;
                if (slideType == SwipeCardsView.SlideType.RIGHT) {
                    selectedStyles.add(styles.get(itemIndex));
                }
                // Submission is triggered by the last index, whichever way that card goes. With 5
                // styles, swiping index 4 left still submits. With an empty list no card can reach
                // this, so nothing is ever submitted.
                if (itemIndex == styles.size() - 1) {
                    showSubmitResult();
                }
            }

            @Override public void onCardClick(View view, int itemIndex) {

            }
        });

    }


    /**
     * 偏好标签提交后的Animation
     */
    void showSubmitResult() {
        // Only two arguments are set: the serialized selection and the activity tag. That tag is
        // the value UpdateUserInfoResultEvent compares against event.getUrl().
        ApiRequests.getInstance()
                   .submitProductDetail(null, null, null, null, null, null, null, null,
                           null, FavorStyleBean.getSelectStyleInfo(selectedStyles), null, null,
                           mActivity.toString());

        showLayout.setVisibility(View.GONE);
        submitLayout.setVisibility(View.VISIBLE);
        // The panel fades to full opacity over 1000 ms, and the flipper and dot work start only
        // once that fade ends.
        ViewCompat.animate(submitLayout).alpha(1f).setDuration(1000).setListener(new ViewPropertyAnimatorListener() {
            @Override public void onAnimationStart(View view) {

            }

            @Override public void onAnimationEnd(View view) {
                // The out animation is set before showNext() and the in animation after it, so the
                // first switch only fades the old child out. Each later automatic flip, every 2400
                // ms, uses both fades.
                flipper.setOutAnimation(AnimationUtils.loadAnimation(mActivity, android.R.anim.fade_out));
                flipper.showNext();
                flipper.setInAnimation(AnimationUtils.loadAnimation(mActivity, android.R.anim.fade_in));
                flipper.setFlipInterval(1200 * 2);
                flipper.setAutoStart(true);
                flipper.startFlipping();
                startDotAnimation();
            }

            @Override public void onAnimationCancel(View view) {

            }
        }).start();
    }

    /**
     * 开始动态省略号的动画
     */
    void startDotAnimation() {
        // The null check keeps a second call from creating or restarting the animator.
        if (dotAnimator == null) {
            // Runs 1 to 14 over 7200 ms. Taking the value mod 7 walks the dots 1 to 6 twice. For
            // example, 9 becomes 2 and shows "..". Values 7 and 14 give 0, which matches no branch
            // and leaves the text as it was.
            dotAnimator = ValueAnimator.ofInt(1, 14);
            dotAnimator.setDuration(1200 * 6);
            dotAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override public void onAnimationUpdate(ValueAnimator animation) {
                    int mod = (int) animation.getAnimatedValue();
                    mod %= 7;
                    if (mod == 1) {
                        waitText.setText(getString(R.string.yies_stylecollection_wait, "."));
                    } else if (mod == 2) {
                        waitText.setText(getString(R.string.yies_stylecollection_wait, ".."));
                    } else if (mod == 3) {
                        waitText.setText(getString(R.string.yies_stylecollection_wait, "..."));
                    } else if (mod == 4) {
                        waitText.setText(getString(R.string.yies_stylecollection_wait, "...."));
                    } else if (mod == 5) {
                        waitText.setText(getString(R.string.yies_stylecollection_wait, "....."));
                    } else if (mod == 6) {
                        waitText.setText(getString(R.string.yies_stylecollection_wait, "......"));
                    }
                    int count = (int) animation.getAnimatedValue();
                    // Reaching the final value 14 is what ends the waiting screen, about 7200 ms
                    // after it starts. finish() is then called, which opens jumpUrl.
                    if (count >= 14) {
                        finish();
                    }
                }
            });
            dotAnimator.start();
        }
    }

    @Override public void getDefaultData() {
        super.getDefaultData();
        // Passing the activity tag lets FavorStyleListResult ignore lists that were loaded for
        // other instances.
        com.valnoza.network.api.ProductApi.getInstance().loadFavorStyleList(mActivity.toString());
    }

    @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlStyleClose:
                finish();
                break;
            case R.id.rlStyleYes:
                // The buttons let the user skip dragging; the right slide is the one that adds the
                // card in onCardSwiped.
                cardsView.slideCard(SwipeCardsView.SlideType.RIGHT);
                break;
            case R.id.rlStyleNO:
                cardsView.slideCard(SwipeCardsView.SlideType.LEFT);
                break;

        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN) public void FavorStyleListResult(FavorStyleEvent event) {
        // The tag check keeps results from another screen's request from replacing this screen's
        // cards.
        if (!mActivity.toString().equals(event.getNote())) return;
        if (event.isSuccess()) {
            styles.clear();
            // If showInfo is null or empty, styles stays empty and the new adapter has no cards.
            if (CommonUtils.isListNotEmpty(event.getFavorStyle().showInfo)) {
                styles.addAll(event.getFavorStyle().showInfo);
            }
            // A fresh adapter is set on every successful result, but it wraps the same shared
            // list.
            cardsView.setAdapter(new StyleCardAdapter(styles));
            endNetAssessData();
        } else {
            // A failed load defers to refreshData() from the base class; the cards stay as they
            // were.
            refreshData();
        }
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Cancelling the animator stops its updates from reaching the value 14 after destruction,
        // so finish() is not triggered on a destroyed screen.
        if (dotAnimator != null) {
            dotAnimator.cancel();
        }
        if (flipper != null) {
            flipper.stopFlipping();
        }
    }

    /**
     * Binds each card to one entry of the shared styles list, with at most 5 cards on screen at
     * once.
     */
    private class StyleCardAdapter extends SwipeCardsAdapter {

        private List<FavorStyleBean.FavorStyleInfoBean> styles;

        public StyleCardAdapter(List<FavorStyleBean.FavorStyleInfoBean> styles) {
            this.styles = styles;
        }

        @Override public int getCount() {
            return styles.size();
        }

        @Override public int getLayoutId() {
            return R.layout.list_stylecollection_item;
        }

        @Override public int getVisibleCount() {
            return 5;
        }

        @Override public void bindView(int position, View cardView) {
            CardView cv = (CardView) cardView.findViewById(R.id.cardStyle);
            ViewGroup.LayoutParams layoutParams = cv.getLayoutParams();
            // Card height is the screen height minus 84 dp, the status bar and 152 dp. For
            // example, a 1920 px screen at density 3 with a 72 px status bar gives 1920 - 252 - 72
            // - 456 = 1140 px.
            layoutParams.height = ResourceUtils.getScreenHeight() - CommonUtils.dpToPx(mActivity, 84f)
                    - CommonUtils.getStatusBarHeight(mActivity) - CommonUtils.dpToPx(mActivity,
                    152f);
            cv.setLayoutParams(layoutParams);
            ImageView imageView = (ImageView) cardView.findViewById(R.id.ivStyle);
            GlideImageLoader.loadDefaultImage(mActivity, styles.get(position).imageUrl, imageView);
        }
    }

    private void saveFavorStyle() {
        // Saved under the key "favorStyle" in the same serialized form that was sent to the
        // server.
        UserPrefs.getInstance()
                 .putString("favorStyle",
                         FavorStyleBean.getSelectStyleInfo(selectedStyles));
    }

    /**
     * 更新用户信息Result
     */
    @Subscribe(threadMode = ThreadMode.MAIN) public void UpdateUserInfoResultEvent(
            UrlEvent event) {
        // Only events carrying this activity's tag are handled, and the selection is stored
        // locally only when the submit succeeded.
        if (!mActivity.toString().equals(event.getUrl())) return;
        if (event.isSuccess()) {
            saveFavorStyle();
        }
    }

    @Override public void finish() {
        // Every exit path runs through here, including the close button and the end of the dot
        // animation, so each one opens jumpUrl before the screen closes.
        String jumpUrl = getIntent().getStringExtra("jumpUrl");
        NoticeJumpHelper.openUrl(mActivity, jumpUrl);
        super.finish();
        // This is called after super.finish() so the exit transition is a fade-out; -1 is passed
        // as the enter animation id.
        overridePendingTransition(-1, android.R.anim.fade_out);
    }
}
