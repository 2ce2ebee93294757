/*
 * Shows the detail screen for one user's posted outfit photos, loaded from the server by the ids
 * passed in the launching intent. onCreate builds the views, then reads the extras and starts the
 * request. A successful response is stored in detailBean and bound into the list header: the
 * poster's profile, the photo pager, the liker avatars and the product rows. Like and follow taps
 * update the screen at once and send the request. Bus events then roll back a failed like or
 * unlike, sync the follow button and refresh wish-list flags in the product rows.
 */
package com.valnoza.ui.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fentenor.adhocsdk.AdhocTracker;
import com.google.android.flexbox.FlexboxLayout;
import com.squareup.picasso.Picasso;
import com.valnoza.R;
import com.valnoza.base.BaseActivity;
import com.valnoza.core.AppSession;
import com.valnoza.network.ShareHelper;
import com.valnoza.network.UserApi;
import com.valnoza.network.api.ApiClient;
import com.valnoza.network.result.ResultCallback;
import com.valnoza.network.result.ResultException;
import com.valnoza.other.CircleTransform;
import com.valnoza.other.constant.ClickTracker;
import com.valnoza.ui.adapter.ProductAdapter;
import com.valnoza.ui.cache.UserInfoCache;
import com.valnoza.ui.bean.ImageTagBean;
import com.valnoza.ui.bean.LikeReviewUserInfoBean;
import com.valnoza.ui.bean.ProductBean;
import com.valnoza.ui.bean.ProductCommentBean;
import com.valnoza.ui.bean.ProductDetailChildListItemBean;
import com.valnoza.ui.bean.SharePhotoDetailBean;
import com.valnoza.ui.bean.SkuBean;
import com.valnoza.ui.event.result.CancelUserLikeReviewEvent;
import com.valnoza.ui.event.result.UserLikeReviewEvent;
import com.valnoza.ui.event.result.FollowUserEvent;
import com.valnoza.ui.event.other.DelWisEvent;
import com.valnoza.ui.event.other.AddWisEvent;
import com.valnoza.utils.CommonUtil;
import com.valnoza.utils.ImageLoader;
import com.valnoza.utils.IntentUtil;
import com.valnoza.utils.NumberParser;
import com.valnoza.utils.PageTracker;
import com.valnoza.utils.ToastUtil;
import com.valnoza.widget.CircleImageView;
import com.valnoza.widget.HeaderAndFooterRecycleView;
import com.valnoza.widget.LineWithTriangleView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 个人晒图名称
 */
public class PersonalLookShowActivity extends BaseActivity implements View.OnClickListener {
    private String feedbackId;//晒图id
    private String shareUid;//分享人用户id
    private HeaderAndFooterRecycleView recyclerView;
    /**
     * Holds the server response; it stays null until the first successful load, and the like,
     * share and bus handlers all read and change it in place.
     */
    private SharePhotoDetailBean detailBean;
    private ProductAdapter productAdapter;
    /**
     * Sections shown by productAdapter; bindDetail rebuilds it and the wish-list handlers change
     * its products in place.
     */
    private List<ProductDetailChildListItemBean> childItems;
    private ViewPager vpTagPicture;
    private TextView tvPageIndicator;
    private FlexboxLayout flLikeUsers;
    /**
     * Image URLs shared by the photo pager adapter and the page indicator text, so the "n/total"
     * label reads this list's size.
     */
    private List<String> pictureUrls;
    /**
     * Tag data handed to the pager adapter; bindComment adds one tag per call.
     */
    private List<ImageTagBean> imageTags;
    private TextView tvLikeCount;
    private TextView tvViewCount;
    private RelativeLayout rlProductAction;
    private RelativeLayout rlLikeAction;
    private ImageView ivLike;
    private TextView tvName;
    private ImageView ivCrown;
    private TextView tvAttend;
    private TextView tvTall;
    private TextView tvSize;
    private TextView tvSizeDone;
    private TextView tvTime;
    private CircleImageView civLevel;
    private TextView tvCommentTip;
    private RelativeLayout rlUserHead;
    private ImageView ivPhoto;
    private ImageView ivUserLikeList;
    private TextView tvLikeCount2;
    private View view1;
    private View view2;
    private ConstraintLayout cslTagPicture;
    private LineWithTriangleView lineWithTriangleView;
    private String shareDetailPath;
    private LinearLayout llUserLikeList;

    /**
     * Runs initViews before readIntentExtras because readIntentExtras starts loadData, and the
     * response handler writes into the views and lists that initViews creates.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_personal_look_show);
        initViews();
        readIntentExtras();
        // Registration lets the like, follow and wish-list handlers below receive results;
        // onDestroy undoes it.
        EventBus.getDefault().register(this);
        PageTracker.trackPage(context, 55);
        AdhocTracker.track("feedDetail", 1);
    }


    @Override
    protected void onDestroy() {
        // Unregisters before the base teardown so the bus holds no reference to this destroyed
        // activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 读取传入的参数
     */
    private void readIntentExtras() {
        // Each extra is null when the caller did not supply it, and is passed as-is to the detail
        // request.
        feedbackId = getIntent().getStringExtra("feedback_id");
        shareUid = getIntent().getStringExtra("share_uid");
        shareDetailPath = getIntent().getStringExtra("shareDetailPath");
        // Reading the extras triggers the first network load, so this method must run only after
        // initViews.
        loadData();
    }

    /**
     * 初始化view
     */
    private void initViews() {
        setTitle(getString(R.string.yies_personal_look_show));
        // The back button only finishes the activity; no result is set.
        setLeftButton(R.mipmap.arrow_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setRightButton(R.mipmap.icon_share, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ClickTracker.trackShare();
                        shareFeedback();
                    }
        });
        // The list's header inflates the photo, profile and liker section, and the products are
        // the adapter rows below it.
        recyclerView = (HeaderAndFooterRecycleView) findViewById(R.id.rvLookShow);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        View headView = LayoutInflater.from(context).inflate(R.layout.personal_look_show_head_layout, recyclerView, false);
        recyclerView.setHeaderView(headView);
        // An empty view is set as the footer, so the list has no visible footer content.
        recyclerView.setFootView(new View(context));
        vpTagPicture = (ViewPager) headView.findViewById(R.id.vpTagPicture);
        tvPageIndicator = (TextView) headView.findViewById(R.id.tvPageIndicator);
        flLikeUsers = (FlexboxLayout) headView.findViewById(R.id.flLikeUsers);
        tvLikeCount = (TextView) headView.findViewById(R.id.tvLikeCount);
        tvViewCount = (TextView) headView.findViewById(R.id.tvViewCount);
        // These four views are found in the activity layout rather than in headView, so they stay
        // outside the scrolling header.
        tvLikeCount2 = (TextView) findViewById(R.id.tvLikeCount2);
        rlProductAction = (RelativeLayout) findViewById(R.id.rlProductAction);
        rlLikeAction = (RelativeLayout) findViewById(R.id.rlLikeAction);
        ivLike = (ImageView) findViewById(R.id.ivLike);
        tvName = (TextView) headView.findViewById(R.id.tvName);
        ivCrown = (ImageView) headView.findViewById(R.id.ivCrown);
        tvAttend = (TextView) headView.findViewById(R.id.tvAttend);
        tvTall = (TextView) headView.findViewById(R.id.tvTall);
        view1 = headView.findViewById(R.id.view1);
        view2 = headView.findViewById(R.id.view2);
        tvSize = (TextView) headView.findViewById(R.id.tvSize);
        tvSizeDone = (TextView) headView.findViewById(R.id.tvSizeDone);
        tvTime = (TextView) headView.findViewById(R.id.tvTime);
        civLevel = (CircleImageView) headView.findViewById(R.id.civLevel);
        tvCommentTip = (TextView) headView.findViewById(R.id.tvCommentTip);
        rlUserHead = (RelativeLayout) headView.findViewById(R.id.rlUserHead);
        ivPhoto = (ImageView) headView.findViewById(R.id.ivPhoto);
        ivUserLikeList = (ImageView) headView.findViewById(R.id.ivUserLikeList);
        cslTagPicture = (ConstraintLayout) headView.findViewById(R.id.cslTagPicture);
        llUserLikeList = (LinearLayout) headView.findViewById(R.id.llUserLikeList);
        lineWithTriangleView = (LineWithTriangleView) headView.findViewById(R.id.lineWithTriangleView);
        // Keeps up to four pages on each side of the current photo alive, so nearby images are not
        // re-created while swiping.
        vpTagPicture.setOffscreenPageLimit(4);
        pictureUrls = new ArrayList<>();
        imageTags = new ArrayList<>();

        vpTagPicture.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // ViewPager positions start at zero, so position 0 of 3 photos shows "1/3".
                tvPageIndicator.setText((position + 1) + "/" + pictureUrls.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        childItems = new ArrayList<>();
        // The adapter keeps a reference to childItems, so bindDetail must change that same list
        // and then notify the adapter.
        productAdapter = new ProductAdapter(context, childItems);
        recyclerView.setAdapter(productAdapter);


        // Both action bars go to this activity's onClick, which tells them apart by view id.
        rlProductAction.setOnClickListener(this);
        rlLikeAction.setOnClickListener(this);

    }

    /**
     * 用户晒图分享
     */
    private void shareFeedback() {
        // Logged-out users are sent to login instead of sharing.
        if (!AppSession.getInstance().isLogin()) {
            IntentUtil.toLogin(context, "");
        } else {
            // Share inputs are the poster avatar drawable, nickname, first picture URL, the
            // pager's current image and the share link. Any exception while gathering them, such
            // as before data has loaded, is caught and the share is skipped without a message.
            try {
                PicturePagerAdapter adapter = (PicturePagerAdapter) vpTagPicture.getAdapter();
                ImageView imageView = adapter.getCurrentImageView();
                ShareHelper.share(context, ivPhoto.getDrawable(), detailBean.feedbackDetail.nickName, detailBean.feedbackDetail.picture.get(0), imageView, detailBean.feedbackDetail.shareLink);
            } catch (Exception e) {
            }
        }
    }

    /**
     * 绑定数据到布局上
     */
    private void bindDetail() {
        // The profile and pictures are bound first, so tvLikeCount already holds its text when the
        // posted runnable measures it.
        bindComment(context, detailBean.feedbackDetail);
        //调整三角形线的位置
        lineWithTriangleView.post(new Runnable() {
            @Override
            public void run() {
                // The triangle sits under the middle of the like-count text: a left edge of 40 px
                // and a text width of 60 px put it at 40 + 30 = 70.
                lineWithTriangleView.setTriangleViewPos((int) (tvLikeCount.getLeft() + tvLikeCount.getPaint().measureText(tvLikeCount.getText().toString()) / 2));
            }
        });

        // The product sections are rebuilt only when at least one list is non-empty; otherwise the
        // current rows stay unchanged.
        if (CommonUtil.isNotEmpty(detailBean.recommendedProductList) || CommonUtil.isNotEmpty(detailBean.relatedProducts)) {
            //数据清空,添加
            childItems.clear();
            // Each product's wish flag is set from the session's wish-list ids before the rows are
            // built, so the hearts show right on first draw.
            ProductBean.updateWishInfo(detailBean.recommendedProductList, AppSession.wishProductIds);
            ProductBean.updateWishInfo(detailBean.relatedProducts, AppSession.wishProductIds);
            // Similar items are added before recommended outfits, so they appear first in the
            // list.
            if (CommonUtil.isNotEmpty(detailBean.relatedProducts))
                childItems.add(new ProductDetailChildListItemBean(detailBean.relatedProducts, "相似单品"));

            if (CommonUtil.isNotEmpty(detailBean.recommendedProductList))
                childItems.add(new ProductDetailChildListItemBean(detailBean.recommendedProductList, "推荐搭配"));
            productAdapter.notifyDataSetChanged();

        }

        // Any value other than 1 is treated as not liked.
        if (detailBean.feedbackDetail.userLiked == 1) {
            ivLike.setSelected(true);
        } else {
            ivLike.setSelected(false);
        }

        // A zero count shows the bare label "赞", and 5 shows "赞·5".
        tvLikeCount2.setText(detailBean.likeReviewUserCount == 0 ? "赞" : "赞·" + String.valueOf(detailBean.likeReviewUserCount));
    }

    /**
     * 绑定单品评论显示
     */
    private void bindComment(final Activity activity, final ProductCommentBean comment) {
        // The avatar is loaded only for a non-empty URL; otherwise ivPhoto keeps whatever image
        // the layout gave it.
        if (!TextUtils.isEmpty(comment.headImg))
            Picasso.with(activity).load(comment.headImg).b(R.mipmap.avatar).a(R.mipmap.avatar).transform(new CircleTransform()).into(ivPhoto);
        tvName.setText(comment.nickName);
        ivCrown.setVisibility("1".equals(comment.crowned) ? View.VISIBLE : View.GONE);
        // The follow button appears only for a non-anonymous post ("0") whose author is not the
        // logged-in user.
        if (comment.anonymous.equals("0") && !comment.uid.equals(AppSession.getInstance().getUid())) {
            tvAttend.setVisibility(View.VISIBLE);
            if (comment.isFollowed == 1) {
                tvAttend.setSelected(true);
                tvAttend.setText("已关注");
            } else {
                tvAttend.setSelected(false);
                tvAttend.setText("+关注");
            }
            tvAttend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Logged-out users go to login. A uid of "0" only shows a tip, and no request
                    // is sent.
                    if (!AppSession.getInstance().isLogin()) {
                        IntentUtil.toLogin(activity, "");
                    } else if ("0".equals(comment.uid)) {
                        ToastUtil.showTip(activity, "请选择有效关注目标");
                    } else {
                        // The button flips at once and comment.isFollowed is changed in place, so
                        // the next tap sends the opposite request; FollowUserResult later sets the
                        // final state.
                        if (comment.isFollowed == 1) {
                            comment.isFollowed = 0;
                            tvAttend.setSelected(false);
                            tvAttend.setText("+关注");
                            ClickTracker.trackFollow(0);
                            UserApi.getInstance().followUser(comment.uid, "0", "");
                        } else {
                            comment.isFollowed = 1;
                            tvAttend.setSelected(true);
                            tvAttend.setText("已关注");
                            ClickTracker.trackFollow(1);
                            UserApi.getInstance().followUser(comment.uid, "1", "");
                        }

                        // Disabling the button for 2000 ms stops rapid taps from sending clashing
                        // follow and unfollow requests.
                        tvAttend.setEnabled(false);
                        tvAttend.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                tvAttend.setEnabled(true);
                            }
                        }, 2000);
                    }
                }

            });
        } else {
            tvAttend.setVisibility(View.GONE);
        }

        // A showDetail of 0 hides the height, usual-size and this-item-size columns together with
        // their dividers; any other value shows all three.
        int showFlag = NumberParser.parseInt(comment.showDetail);
        if (showFlag == 0) {
            tvTall.setVisibility(View.GONE);
            view1.setVisibility(View.GONE);
        } else {
            tvTall.setVisibility(View.VISIBLE);
            view1.setVisibility(View.VISIBLE);
            // An empty height or "0" shows a dash placeholder instead of a number.
            if (TextUtils.isEmpty(comment.height) || "0".equals(comment.height)) {
                tvTall.setText("身高 -");
            } else {
                // The "0" pattern prints no decimals, so a height of "165.6" shows as "身高166cm".
                DecimalFormat df = new DecimalFormat("0");
                tvTall.setText("身高" + df.format(NumberParser.parseDouble(comment.height)) + "cm");
            }
        }
        if (showFlag == 0) {
            tvSize.setVisibility(View.GONE);
            view2.setVisibility(View.GONE);
        } else {
            tvSize.setVisibility(View.VISIBLE);
            view2.setVisibility(View.VISIBLE);
            // The usual size and this item's size are turned into display names by SkuBean, with a
            // dash when empty.
            if (TextUtils.isEmpty(comment.userSize)) {
                tvSize.setText("常穿 -");
            } else {
                tvSize.setText("常穿" + SkuBean.getCommentSize(activity, comment.userSize));
            }
        }
        if (showFlag == 0) {
            tvSizeDone.setVisibility(View.GONE);
        } else {
            tvSizeDone.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(comment.size)) {
                tvSizeDone.setText("这件 -");
            } else {
                String sizeName = SkuBean.getSize(activity, comment.size);
                tvSizeDone.setText("这件" + sizeName);
            }
        }
        // reviewTime is parsed as a long and shown through CommonUtil.formatTime.
        long time = NumberParser.parseLong(comment.reviewTime);
        tvTime.setText(CommonUtil.formatTime(time));
        if (comment.isYgirl == 1) {
            civLevel.setVisibility(View.VISIBLE);
            civLevel.setImageResource(R.mipmap.ygirl);
        } else {
            civLevel.setVisibility(View.GONE);
        }
        // With jumpInfo, each topic phrase in the review becomes a tappable link, and
        // LinkMovementMethod is needed for those spans to get taps.
        if (comment.jumpInfo != null) {
            tvCommentTip.setText(buildLinkText(comment.review.trim(), comment.jumpInfo.topicText, comment.jumpInfo.topicJumpUrl));
            tvCommentTip.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            tvCommentTip.setText(comment.review.trim());
        }


        // Tapping the header opens the author's home only for non-anonymous posts, asking
        // logged-out users to log in first; anonymous posts do nothing apart from tracking the
        // click.
        rlUserHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.trackUserClick(1);
                if ("0".equals(comment.anonymous)){
                if (AppSession.getInstance().isLogin())
                    IntentUtil.toUserHome(activity, comment.uid);
                else
                    IntentUtil.toLogin(activity, "");

                    }
            }
        });

        // The URLs are appended to the shared list rather than replacing it; an empty list hides
        // the whole picture area.
        if (CommonUtil.isNotEmpty(comment.picture)) {
            pictureUrls.addAll(comment.picture);
            cslTagPicture.setVisibility(View.VISIBLE);
        } else {
            cslTagPicture.setVisibility(View.GONE);
        }
        // One product tag is built from the review's product name, link and x/y position.
        imageTags.add(new ImageTagBean(comment.productName, comment.productLink, comment.xIndex, comment.yIndex));
        // A new adapter is set each time, so the pager starts again at its first page, which
        // matches the "1/" text below.
        PicturePagerAdapter pageAdapter = new PicturePagerAdapter(context, pictureUrls, imageTags, comment.path);
        vpTagPicture.setAdapter(pageAdapter);

        // The label always starts at "1/"; with no pictures it reads "1/0", but its area is
        // hidden.
        tvPageIndicator.setText("1/" + pictureUrls.size());
        tvViewCount.setText(detailBean.readCountStr + "次浏览");
        tvLikeCount.setText(detailBean.likeReviewUserCount + "个赞");
        // The liker avatars are built from detailBean, which must already hold the response.
        refreshLikeAvatars();
    }

    /**
     * 刷新点赞用户列表
     *
     * @param add 添加还是删除
     */
    private void updateLikeUsers(boolean add) {
        // Removes only the first entry whose uid matches the current user.
        if (!add) {
            for (LikeReviewUserInfoBean tmp : detailBean.likeReviewUserInfos) {
                if (tmp.uid.equals(AppSession.getInstance().getUid())) {
                    detailBean.likeReviewUserInfos.remove(tmp);
                    // The loop stops right after the remove, because a for-each that kept going
                    // over the changed list would throw ConcurrentModificationException.
                    break;
                }
            }
        } else {
            // The list may be absent in the response, so it is created before the first add.
            if (detailBean.likeReviewUserInfos == null) {
                detailBean.likeReviewUserInfos = new ArrayList<>();
            }
            LikeReviewUserInfoBean bean = new LikeReviewUserInfoBean();
            bean.uid = AppSession.getInstance().getUid();
            bean.headImg = UserInfoCache.getInstance().getString("headImg");
            bean.nickname = UserInfoCache.getInstance().getString("nickname");
            // The current user's avatar and nickname come from the local user cache and are put at
            // the front, matching a fresh like.
            detailBean.likeReviewUserInfos.add(0, bean);
        }
        refreshLikeAvatars();
    }


    @Override
    public void loadData() {
        super.loadData();
        // The three intent extras go straight into the request; on success the result is bound and
        // the content shown, and on failure an error toast and the error view are shown.
        ApiClient.getInstance().getSharePhotoDetail(feedbackId, shareUid, shareDetailPath, bindToLifecycle(), new ResultCallback<SharePhotoDetailBean>() {
            @Override
            protected void onFail(ResultException e) {
                ToastUtil.showError(context, e.getMsg());
                showErrorView();
            }

            @Override
            public void onNext(SharePhotoDetailBean data) {
                // The stored bean must be set before bindDetail, which reads it throughout.
                detailBean = data;
                bindDetail();
                showContentView();
            }
        });
    }

    /**
     * 刷新点赞用户头像
     */
    private void refreshLikeAvatars() {
        // Avatars come from the liker list, while the "more" arrow below uses the server total
        // likeReviewUserCount, which can be larger than the list.
        int likeCount = detailBean.likeReviewUserInfos.size();
        if (likeCount > 0) {
            llUserLikeList.setVisibility(View.VISIBLE);
            // Clears all avatars first, so each call rebuilds the row from the current list and
            // never duplicates faces.
            flLikeUsers.removeAllViews();
            for (int i = 0; i < detailBean.likeReviewUserInfos.size(); i++) {
                final LikeReviewUserInfoBean userInfo = detailBean.likeReviewUserInfos.get(i);
                CircleImageView imageView = new CircleImageView(context);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ClickTracker.trackUserClick(0);
                        if (AppSession.getInstance().isLogin())
                            IntentUtil.toUserHome(context, String.valueOf(userInfo.uid));
                        else
                            IntentUtil.toLogin(context, "");
                    }
                });
                ImageLoader.load(context, userInfo.headImg,
                        R.mipmap.avatar,
                        imageView);
                // Each avatar is a 26 dp square; every one but the last gets a 13 dp right margin,
                // so 3 likers get margins on the first two only.
                FlexboxLayout.LayoutParams imageParams = new FlexboxLayout.LayoutParams(CommonUtil.dip2px(context, 26), CommonUtil.dip2px(context, 26));
                if (i != likeCount - 1) {
                    imageParams.rightMargin = CommonUtil.dip2px(context, 13);
                }
                imageView.setLayoutParams(imageParams);
                flLikeUsers.addView(imageView);
            }
            // The arrow to the full liker list shows only when the total is above 8; for example,
            // 9 shows it and 8 hides it.
            if (detailBean.likeReviewUserCount > 8) {
                ivUserLikeList.setVisibility(View.VISIBLE);
                ivUserLikeList.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ClickTracker.trackLikeList();
                        IntentUtil.toLikeUserList(context, detailBean.feedbackDetail.id);
                    }
                });
            } else {
                ivUserLikeList.setVisibility(View.GONE);
            }
        } else {
            // With no likers, the whole liker row is hidden.
            llUserLikeList.setVisibility(View.GONE);
        }
    }

    /**
     * 点击事件
     *
     * @param v 触发view
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rlProductAction) {
            ClickTracker.trackProductClick(2);
            // Opens the linked product page through PageTracker.
            PageTracker.openLink(context, detailBean.feedbackDetail.productLink);
        } else if (v.getId() == R.id.rlLikeAction) {
            if (!AppSession.getInstance().isLogin()) {
                IntentUtil.toLogin(context, "");
            } else {
                // Liking is optimistic: the flag, count, labels, icon and avatar row change at
                // once, and the matching bus handler undoes them if the request fails.
                if (detailBean.feedbackDetail.userLiked == 1) {
                    detailBean.feedbackDetail.userLiked = 0;
                    detailBean.likeReviewUserCount--;
                    // Clamping keeps the count from going below zero when it was already 0.
                    detailBean.likeReviewUserCount = Math.max(0, detailBean.likeReviewUserCount);
                    tvLikeCount2.setText(detailBean.likeReviewUserCount == 0 ? "赞" : "赞·" + String.valueOf(detailBean.likeReviewUserCount));
                    tvLikeCount.setText(detailBean.likeReviewUserCount + "个赞");
                    ivLike.setSelected(false);
                    updateLikeUsers(false);

                    ClickTracker.trackLike(0);
                    UserApi.getInstance().cancelUserLikeReview(detailBean.feedbackDetail.id, "");
                } else {
                    detailBean.feedbackDetail.userLiked = 1;
                    detailBean.likeReviewUserCount++;
                    tvLikeCount2.setText(detailBean.likeReviewUserCount == 0 ? "赞" : "赞·" + String.valueOf(detailBean.likeReviewUserCount));
                    tvLikeCount.setText(detailBean.likeReviewUserCount + "个赞");
                    ivLike.setSelected(true);
                    updateLikeUsers(true);

                    ClickTracker.trackLike(1);
                    UserApi.getInstance().userLikeReview(detailBean.feedbackDetail.id, "");
                }
                // Disabling the like bar for 2000 ms keeps taps from sending clashing like and
                // unlike requests while one is in flight.
                rlLikeAction.setEnabled(false);
                rlLikeAction.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        rlLikeAction.setEnabled(true);
                    }
                }, 2000);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void CancelUserLikeReviewResultEvent(CancelUserLikeReviewEvent event) {
        // Only a failed unlike changes anything: the liked state, count and avatar are restored,
        // reversing the steps in onClick.
        if (!event.isSuccess()) {
            detailBean.feedbackDetail.userLiked = 1;
            detailBean.likeReviewUserCount++;
            tvLikeCount2.setText(detailBean.likeReviewUserCount == 0 ? "赞" : "赞·" + String.valueOf(detailBean.likeReviewUserCount));
            tvLikeCount.setText(detailBean.likeReviewUserCount + "个赞");
            ivLike.setSelected(true);
            updateLikeUsers(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UserLikeReviewResultEvent(UserLikeReviewEvent event) {
        // A failed like is rolled back the same way: the count is lowered and clamped at zero, and
        // the user's avatar is removed.
        if (!event.isSuccess()) {
            detailBean.feedbackDetail.userLiked = 0;
            detailBean.likeReviewUserCount--;
            detailBean.likeReviewUserCount = Math.max(0, detailBean.likeReviewUserCount);
            tvLikeCount2.setText(detailBean.likeReviewUserCount == 0 ? "赞" : "赞·" + String.valueOf(detailBean.likeReviewUserCount));
            tvLikeCount.setText(detailBean.likeReviewUserCount + "个赞");
            ivLike.setSelected(false);
            updateLikeUsers(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void AddWisResult(AddWisEvent event) {
        if (event.isSuccess()) {
            // The tag shows the request came from this screen; only then is the shared session set
            // of wish-list ids updated, which keeps other screens' requests from adding twice.
            if ((context.toString() + "$1").equals(event.getTag())) {
                AppSession.wishProductIds.add(event.getProductId());
            }
            // Every successful event still updates the matching product's flag in all sections
            // here, wherever it was sent from.
            for (ProductDetailChildListItemBean childItem : childItems) {
                ProductBean.updateWishInfo(childItem.items, event.getProductId(), true);
            }
            // Only the list's current child views are checked; each one holding a nested rcChild
            // list has that adapter refreshed so the heart icons redraw.
            for (int i = 0; i < recyclerView.getChildCount(); i++) {
                View view = recyclerView.getChildAt(i);
                // A null child ends the whole handler, not just this loop step.
                if (view == null) return;
                RecyclerView chRecycleView = (RecyclerView) view.findViewById(R.id.rcChild);
                if (chRecycleView != null) {
                    chRecycleView.getAdapter().notifyDataSetChanged();
                }
            }
        } else {
            // Failure messages are shown only for requests from this screen, so one failure is not
            // toasted by every open page.
            if ((context.toString() + "$1").equals(event.getTag())) {
                ToastUtil.showTip(context, event.getMessage());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void DelWisResult(DelWisEvent event) {
        if (event.isSuccess()) {
            // Same tag check as AddWisResult, but it removes the id from the shared wish-list set.
            if ((context.toString() + "$1").equals(event.getTag())) {
                AppSession.wishProductIds.remove(event.getProductId());
            }
            // Clears the flag for that product in every section.
            for (ProductDetailChildListItemBean childItem : childItems) {
                ProductBean.updateWishInfo(childItem.items, event.getProductId(), false);
            }
            for (int i = 0; i < recyclerView.getChildCount(); i++) {
                View view = recyclerView.getChildAt(i);
                if (view == null) return;
                RecyclerView chRecycleView = (RecyclerView) view.findViewById(R.id.rcChild);
                if (chRecycleView != null) {
                    chRecycleView.getAdapter().notifyDataSetChanged();
                }
            }
        } else {
            if ((context.toString() + "$1").equals(event.getTag())) {
                ToastUtil.showTip(context, event.getMessage());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void FollowUserResult(FollowUserEvent event) {
        // Updates the follow button only for a successful event that has a non-empty follow state
        // and a uid matching this reviewer. A state of "1" means followed.
        if (event.isSuccess() && !TextUtils.isEmpty(event.getUid()) && !TextUtils.isEmpty(event.getFollowState())
                && detailBean != null && detailBean.feedbackDetail != null && event.getUid().equals(detailBean.feedbackDetail.uid)) {
            if ("1".equals(event.getFollowState())) { //关注成功
                tvAttend.setSelected(true);
                tvAttend.setText("已关注");
            } else {
                tvAttend.setSelected(false);
                tvAttend.setText("+关注");
            }
        }
    }

    /**
     * Marks every non-overlapping match of LinkText inside TotalText as a link that opens linkStr;
     * empty text or an empty phrase returns the plain text with no spans.
     */
    private SpannableString buildLinkText(String TotalText, String LinkText, final String linkStr) {
        SpannableString spannableString = new SpannableString(TotalText);
        if (TextUtils.isEmpty(TotalText) || TextUtils.isEmpty(LinkText)) {
            return spannableString;
        }
        int start = 0;
        while (start < TotalText.length()) {
            int index = TotalText.indexOf(LinkText, start);
            if (index == -1) {
                break;
            }
            // The search continues after the end of each match, so "ab #t# cd #t#" with "#t#" gets
            // spans at [3,6) and [10,13).
            start = index + LinkText.length();
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    PageTracker.openLink(context,linkStr);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    // Overrides the link's look without calling super, so the phrase is only
                    // recolored and not underlined.
                    ds.setColor(Color.parseColor("#ff6a00"));
                }
            };
            // Exclusive bounds keep text typed at either edge from growing the clickable range.
            spannableString.setSpan(clickableSpan, index, start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

}
