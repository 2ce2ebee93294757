/*
 * Runs a one-pass style survey: topic cards are fetched, shown as a swipeable stack, and each
 * right swipe is recorded as a like. When the last card is swiped, the liked topic ids and the
 * like/dislike counts are sent to the server. A wait screen then fades in, a ViewFlipper cycles
 * its children, and a dotted "wait" text animates before RecommendActivity opens and this screen
 * closes. The `topics` list is shared by the adapter, the slide listener and the submit step, so
 * it must be filled before the adapter is set and must not be replaced afterwards.
 */
package com.valnoza.ui.activity;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorListener;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.valnoza.R;
import com.valnoza.base.BaseActivity;
import com.valnoza.core.YiApplication;
import com.valnoza.network.api.ApiRequest;
import com.valnoza.network.result.ResultCallback;
import com.valnoza.network.result.ResultException;
import com.valnoza.ui.bean.RecoTopicStyleBean;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.GlideImageLoader;
import com.valnoza.utils.ResourceUtils;
import com.valnoza.widget.huxq17.swipecardsview.SwipeCardsAdapter;
import com.valnoza.widget.huxq17.swipecardsview.SwipeCardsView;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class NewStyleCollectionActivity extends BaseActivity implements View.OnClickListener {

    SwipeCardsView cardsView;
    TextView countText;
    private RelativeLayout noLayout;
    private RelativeLayout yesLayout;
    private RelativeLayout collectionLayout;
    RelativeLayout submitLayout;
    ViewFlipper flipper;
    /**
     * The same list object is handed to every CardAdapter, so clearing or refilling it changes
     * what the adapter shows; slide indexes from the card view index into it.
     */
    List<RecoTopicStyleBean.RecoTopicBean> topics;
    /**
     * Grows by one per right swipe and is never cleared, so it holds every card liked since the
     * screen opened.
     */
    List<RecoTopicStyleBean.RecoTopicBean> likedTopics;
    /**
     * Built once in initViews and reused for every card image, so the crop and rounded corners
     * stay the same across cards.
     */
    MultiTransformation imageOptions;
    private RelativeLayout closeLayout;
    TextView waitText;
    /**
     * Created lazily by startWaitAnimation and cancelled in onDestroy so its listener cannot open
     * RecommendActivity after the screen is gone.
     */
    private ValueAnimator dotsAnimator;

    @Override
    public void getDefaultData() {
        super.getDefaultData();
        // The list is cleared before refilling, so calling this again replaces the cards. A null
        // or empty recoTopic gives zero cards and a "0/0" counter.
        ApiRequest.getInstance().loadHomeBanner(lifecycleDestroy(), new ResultCallback() {
            public void onDataLoaded(RecoTopicStyleBean recoTopicStyleBean) {
                topics.clear();
                if (CommonUtils.isNotEmpty(recoTopicStyleBean.recoTopic)) {
                    topics.addAll(recoTopicStyleBean.recoTopic);
                }
                countText.setText("0/" + topics.size());
                cardsView.setAdapter(new CardAdapter(topics));
                endNetAssessData();
            }

            @Override
            protected void onError(ResultException ex) {
                // On failure the request is handed to refreshData instead of leaving the stack
                // empty.
                refreshData();
            }

            @Override
            public void onNext(Object o) {
                // The result arrives as a plain Object and is cast here; any other payload type
                // would throw ClassCastException.
                onDataLoaded((RecoTopicStyleBean) o);
            }
        });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_newstylecollection);
        HideTopbar();
        initViews();
        // initViews must run first because the callback writes to topics, countText and cardsView,
        // which are only assigned there.
        getDefaultData();
    }

    private void initViews() {
        setTopBarDividerVisibility(View.GONE);
        cardsView = (SwipeCardsView) findViewById(R.id.scvStyleCollection);
        countText = (TextView) findViewById(R.id.tvStyleCollectionTip);
        noLayout = (RelativeLayout) findViewById(R.id.rlStyleNO);
        yesLayout = (RelativeLayout) findViewById(R.id.rlStyleYes);
        collectionLayout = (RelativeLayout) findViewById(R.id.rlNewStyleCollection);
        submitLayout = (RelativeLayout) findViewById(R.id.rlStyleSubmit);
        flipper = (ViewFlipper) findViewById(R.id.vfStyleFlipper);
        waitText = (TextView) findViewById(R.id.tvStyleWait);
        closeLayout = (RelativeLayout) findViewById(R.id.rlNewStyleClose);
        noLayout.setOnClickListener(this);
        yesLayout.setOnClickListener(this);
        closeLayout.setOnClickListener(this);
        // Starts the wait text with one dot, the same frame the dots animation shows for value 1.
        waitText.setText(getString(R.string.yies_stylecollection_wait, "."));

        topics = new ArrayList<>();
        likedTopics = new ArrayList<>();
        imageOptions = new MultiTransformation<>(new CenterCrop(),
                new RoundedCornersTransformation(CommonUtils.dipToPx(YiApplication.getInstance(), 6.0F), 0));
        cardsView.setCardsSlideListener(new SwipeCardsView.CardsSlideListener() {
            @Override
            public void onCardShow(int index) {

            }

            @Override
            public void onCardSlide(int index, SwipeCardsView.SlideType type) {
                // An index of -1 carries no card, so it is skipped before it can reach topics.get.
                if (index == -1) {
                    return;
                }
                if (type == SwipeCardsView.SlideType.RIGHT) {
                    likedTopics.add(topics.get(index));
                }
                // The counter shows cards done out of the total: with 5 topics, sliding index 2
                // shows "3/5".
                countText.setText((index + 1) + "/" + topics.size());
                // Only the last card triggers submission, whether it went left or right; with 5
                // topics that is index 4.
                if (index == topics.size() - 1) {
                    submitStyles();
                }
            }

            @Override
            public void onCardClick(View cardImageView, int index) {

            }
        });
    }

    /**
     * 提交喜欢搭配
     */
    void submitStyles() {
        // An empty id string means nothing was liked, so the user is asked to pick at least one
        // style instead of submitting.
        String topicIds = RecoTopicStyleBean.getRecoTopicIds(likedTopics);
        if(TextUtils.isEmpty(topicIds)){
            showEmptyDialog();
            return;
        }
        int likeNum = likedTopics.size();
        // Every card not liked counts as disliked: 10 topics with 3 likes sends 3 and 7.
        int notLikeNum = topics.size() - likeNum;
        // The card area is swapped for the submit layout before the request starts, so the stack
        // cannot be swiped again while saving.
        collectionLayout.setVisibility(View.GONE);
        submitLayout.setVisibility(View.VISIBLE);
        ApiRequest.getInstance().loadTrackingPage(topicIds, likeNum, notLikeNum, lifecycleDestroy(), new ResultCallback() {
            public void onTopicSaved(String s) {
                // Only after a successful save does the submit layout fade to full opacity over
                // one second; the flipper and dots start once that fade ends.
                ViewCompat.animate(submitLayout).alpha(1).setDuration(1000).setListener(new ViewPropertyAnimatorListener() {
                    @Override
                    public void onAnimationStart(View view) {

                    }

                    @Override
                    public void onAnimationEnd(View view) {
                        //子视图出现和消失效果
                        flipper.setOutAnimation(AnimationUtils.loadAnimation(mActivity, android.R.anim.fade_out));//给VIewFlipper设置所需要的动画资源
                        // The fade-out is set before showNext so this first switch fades out, and
                        // the fade-in is set afterwards for the automatic flips that follow.
                        flipper.showNext();
                        flipper.setInAnimation(AnimationUtils.loadAnimation(mActivity, android.R.anim.fade_in));//给VIewFlipper设置所需要的动画资源
                        flipper.setFlipInterval(2400);//设置自动切换的毫秒数
                        flipper.setAutoStart(true);//设置自动切换
                        flipper.startFlipping();
                        startWaitAnimation();
                    }

                    @Override
                    public void onAnimationCancel(View view) {

                    }
                }).start();
            }

            @Override
            protected void onError(ResultException ex) {
                // A failed save closes the screen without opening the recommendation page.
                finish();
            }

            @Override
            public void onNext(Object o) {
                onTopicSaved((String) o);
            }
        });
    }

    void startWaitAnimation() {
        // The null check makes repeat calls harmless: only one animator is ever built and started.
        if (dotsAnimator == null) {
            // Counts 1 to 14 over 7.2 seconds, so each step lasts about 514 ms and the dots run
            // through two cycles.
            dotsAnimator = ValueAnimator.ofInt(1, 14);
            dotsAnimator.setDuration(7200);
            dotsAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    int currentValue = (int) valueAnimator.getAnimatedValue();
                    // Taking the value mod 7 repeats the pattern: 1..6 show one to six dots, while
                    // 7 and 14 give 0, which matches no branch and leaves the text unchanged for
                    // that step.
                    int value = currentValue % 7;
                    if(value == 1){
                        waitText.setText(getString(R.string.yies_stylecollection_wait, "."));
                    } else if(value == 2){
                        waitText.setText(getString(R.string.yies_stylecollection_wait, ".."));
                    } else if(value == 3){
                        waitText.setText(getString(R.string.yies_stylecollection_wait, "..."));
                    } else if(value == 4){
                        waitText.setText(getString(R.string.yies_stylecollection_wait, "...."));
                    } else if(value == 5){
                        waitText.setText(getString(R.string.yies_stylecollection_wait, "....."));
                    } else if(value == 6){
                        waitText.setText(getString(R.string.yies_stylecollection_wait, "......"));
                    }
                    // Reaching 14 marks the end of the animation; that frame opens the
                    // recommendation screen and closes this one.
                    if (currentValue >= 14) {
                            mActivity.startActivity(new Intent(mActivity, RecommendActivity.class));
                        finish();
                    }
                }
            });
            dotsAnimator.start();
        }
    }

    /**
     * 请至少选择一个喜欢的风格
     */
    private void showEmptyDialog() {
        new MaterialDialog.Builder(mActivity).title("提示")
                .titleGravity(GravityEnum.CENTER)
                .content("请至少选择一个喜欢的风格")
                .contentGravity(GravityEnum.CENTER)
                .positiveText("确定")
                .positiveColor(getResources().getColor(R.color.main_primary))
                .cancelable(false)
                .canceledOnTouchOutside(false).callback(new MaterialDialog.ButtonCallback() {
            @Override
            public void onPositive(MaterialDialog dialog) {
                super.onPositive(dialog);
                // Confirming resets the counter and sets a fresh adapter on the same topics list,
                // so the survey restarts from the first card.
                countText.setText("0/" + topics.size());
                cardsView.setAdapter(new CardAdapter(topics));
            }
        }).show();
    }

    @Override
    public boolean isSwipeBackEnable() {
        return false;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlStyleNO:
                // The No and Yes buttons trigger a left or right swipe on the stack.
                cardsView.swipe(SwipeCardsView.SlideType.LEFT);
                break;
            case R.id.rlStyleYes:
                cardsView.swipe(SwipeCardsView.SlideType.RIGHT);
                break;
            case R.id.rlNewStyleClose:
                finish();
                break;
        }
    }

    private class CardAdapter extends SwipeCardsAdapter {

        private List<RecoTopicStyleBean.RecoTopicBean> cardTopics;

        /**
         * Keeps a reference to the passed list, not a copy.
         */
        public CardAdapter(List<RecoTopicStyleBean.RecoTopicBean> topics) {
            cardTopics = topics;
        }

        @Override
        public int getCount() {
            return cardTopics.size();
        }

        @Override
        public void bindView(int pos, View view) {
            RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.rlStyle);
            ViewGroup.LayoutParams params = layout.getLayoutParams();
            // The card height fills what is left of the screen after 84 dp, the status bar and 152
            // dp. On a 1920 px screen at density 3 with a 72 px status bar: 1920 − 252 − 72 − 456
            // = 1140 px.
            params.height = ResourceUtils.getScreenHeight() - CommonUtils.dipToPx(mActivity, 84.0F) - CommonUtils.getStatusBarHeight(mActivity) - CommonUtils.dipToPx(mActivity, 152.0F);
            layout.setLayoutParams(params);
            ImageView image = (ImageView) view.findViewById(R.id.ivStyle);
            GlideImageLoader.loadDefaultImageWithTransform(mActivity, cardTopics.get(pos).recoTopicImage, imageOptions, image);
        }

        @Override
        public int getLayoutId() {
            return R.layout.list_newstylecollection_item;
        }

        @Override
        public int getVisibleCount() {
            // Up to four cards are stacked on screen at once.
            return 4;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both the animator and the flipper may still be null if the screen closes before the save
        // succeeds, hence the null checks.
        if (dotsAnimator != null) {
            dotsAnimator.cancel();
        }
        if (flipper != null) {
            flipper.stopFlipping();
        }
    }
}
