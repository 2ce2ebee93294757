/*
 * Binds one product review into a list row: avatar, name, optional height and size line, review
 * text, a horizontal photo strip, like and follow controls, and a tap target that opens
 * bean.productLink. The constructor looks up the views once and sizes the photo list. bindData
 * then fills the views from a ProductCommentBean and reinstalls click listeners that capture that
 * bean. showProduct and showDivider are plain fields read inside bindData, so they must be set
 * before a bind to affect it. Like and follow taps change the bean and the view at once, then send
 * a request through ApiRequests.
 */
package com.valnoza.ui.adapter.holder;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valnoza.R;
import com.valnoza.base.AdapterClickListener;
import com.valnoza.core.AppConfig;
import com.valnoza.core.YiApplication;
import com.valnoza.network.ApiRequests;
import com.valnoza.other.constant.ProductDetailTracker;
import com.valnoza.ui.adapter.UserPhotoPictureAdapter;
import com.valnoza.ui.bean.ProductCommentBean;
import com.valnoza.ui.bean.SkuBean;
import com.valnoza.utils.ActivityNavigator;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.GlideImageLoader;
import com.valnoza.utils.ImageUrlUtils;
import com.valnoza.utils.NoticeJumpHelper;
import com.valnoza.utils.NumberUtils;
import com.valnoza.utils.ResourceUtils;
import com.valnoza.widget.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 商详评论holder
 *
 */
public class ProductCommentHolder extends RecyclerView.ViewHolder {


    /**皇冠*/
    private ImageView crownImage;

    /**头像*/
    private ImageView photoImage;

    /**头像标签*/
    private ImageView photoTagImage;

    /**等级图片*/
    private CircleImageView levelImage;

    /**用户名*/
    private TextView userNameText;

    /**用户身高尺码*/
    private TextView userSizeText;

    /**分割线*/
    private View dividerView;

    /**评论tip*/
    private TextView commentTipText;

    /**评论商品*/
    private TextView productText;

    /**喜欢按钮*/
    private TextView likeText;

    /**评论图片*/
    private RecyclerView pictureList;

    /**发表时间*/
    private TextView userPhotoTimeText;

    /**加关注文字*/
    private TextView followText;

    /**图片列表适配器*/
    private UserPhotoPictureAdapter pictureAdapter;

    /**图片列表数据对象*/
    private List<String> pictures;

    /**更多按钮*/
    private ImageView moreImage;

    /**状态标志*/
    private ImageView userPhotoLabelImage;

    /**商品分割线*/
    private View productDividerView;

    /**评论类型：0 显示关注，1 显示更多按钮*/
    private int commentType = 0;
    /**
     * When false, the product text and its divider become INVISIBLE, which keeps their space, and
     * innerSize is appended to the size line.
     */
    private boolean showProduct = true;
    /**
     * Only bindDataWithDivider assigns this, so a plain bindData call reuses whatever value the
     * last bindDataWithDivider call left.
     */
    private boolean showDivider = false;

    /**更多按钮点击*/
    View.OnClickListener clickListener;


    public ProductCommentHolder(View view) {
        super(view);
        crownImage = view.findViewById(R.id.ivCrown);
        photoImage = view.findViewById(R.id.ivPhoto);
        photoTagImage = view.findViewById(R.id.ivPhotoTag);
        levelImage = view.findViewById(R.id.civLevel);
        userNameText = view.findViewById(R.id.tvUserName);
        userSizeText = view.findViewById(R.id.tvUserSize);
        dividerView = view.findViewById(R.id.viewXian);
        commentTipText = view.findViewById(R.id.tvCommentTip);
        productText = view.findViewById(R.id.tvProduct);
        likeText = view.findViewById(R.id.tvUserLike);
        pictureList = view.findViewById(R.id.rvPicture);
        followText = view.findViewById(R.id.tvFollow);
        userPhotoLabelImage = view.findViewById(R.id.ivUserPhotoLabel);
        userPhotoTimeText = view.findViewById(R.id.tvUserPhotoTime);
        moreImage = view.findViewById(R.id.ivUserPhotoMore);
        productDividerView = view.findViewById(R.id.viewProductXian);
        //设置图片列表宽高
        int itemWidth = (int) ((ResourceUtils.getScreenWidth() - CommonUtils.dip2px(YiApplication.getInstance(), 50) - CommonUtils.dip2px(YiApplication.getInstance(), 8) - CommonUtils.dip2px(YiApplication.getInstance(), 14)) * 1.0f / 3.f);
        // Height keeps a 126:101 ratio to the width, so 288 px wide gives 288 * 126 / 101 = 359 px
        // after truncation.
        int itemHeight = (int) (itemWidth * 126 * 1.0f / 101);
        ViewGroup.LayoutParams layoutParams = pictureList.getLayoutParams();
        layoutParams.height = itemHeight;
        pictureList.setLayoutParams(layoutParams);
        // Nested scrolling is turned off so the inner horizontal list does not take part in the
        // outer list's nested scrolling.
        pictureList.setNestedScrollingEnabled(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(view.getContext(), LinearLayoutManager.HORIZONTAL, false);
        pictureList.setLayoutManager(linearLayoutManager);
        // itemDecoration is a field initializer, so it is already assigned when the constructor
        // body reaches this line.
        pictureList.addItemDecoration(itemDecoration);
        pictures = new ArrayList<>();
        // The adapter keeps this same list instance, which is why bindData refills it in place and
        // then calls notifyDataSetChanged.
        pictureAdapter = new UserPhotoPictureAdapter(view.getContext(), pictures, itemWidth, itemHeight);
        pictureList.setAdapter(pictureAdapter);

        // The more icon forwards its clicks to clickListener only when that field is non-null at
        // click time.
        moreImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null){
                    clickListener.onClick(view);
                }
            }
        });
    }

    /**
     * A count of zero shows the plain like label; any other count is formatted into the count
     * string.
     */
    private void setLikeCount(TextView textView, int count) {
        textView.setText(count == 0 ? YiApplication.getInstance().getString(R.string.yies_home_userphoto_like) : YiApplication.getInstance().getString(R.string.yies_home_userphoto_likecount, count));
    }

    /**
     * The selected state and the text color always change together, so the two cannot disagree
     * after a call.
     */
    private void setSelectedColor(TextView textView, Boolean select) {
        if (select) {
            textView.setSelected(true);
            textView.setTextColor(Color.parseColor("#ff544b"));
        } else {
            textView.setSelected(false);
            textView.setTextColor(Color.parseColor("#111111"));
        }
    }

    private void setFollowState(TextView textView, boolean isFollow) {
        if (isFollow) {
            textView.setSelected(true);
            textView.setCompoundDrawables(null, null, null, null);
            textView.setText(YiApplication.getInstance().getString(R.string.yies_home_userphoto_followdown));
        } else {
            textView.setSelected(false);
            Drawable leftDrawable = YiApplication.getInstance().getResources().getDrawable(R.mipmap.like_jia_red);
            // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are
            // set to its intrinsic size first.
            leftDrawable.setBounds(0, 0, leftDrawable.getIntrinsicWidth(), leftDrawable.getIntrinsicHeight());
            textView.setCompoundDrawables(leftDrawable, null, null, null);

            textView.setText(YiApplication.getInstance().getString(R.string.yies_home_userphoto_follow));
        }
    }

    /**
     * Each branch sets visibility both ways because a recycled holder keeps the previous review's
     * view state. Listeners are replaced on every bind so they capture the current bean.
     */
    public void bindData(final Activity activity, final ProductCommentBean bean) {
        // The avatar URL is resized to twice 34 dp per side, for example 204 px at density 3, with
        // the default avatar as placeholder.
        GlideImageLoader.loadImageWithPlaceholder(activity, ImageUrlUtils.resizeUrl(bean.headImg, CommonUtils.dip2px(YiApplication.getInstance(), 34) * 2, CommonUtils.dip2px(YiApplication.getInstance(), 34) * 2), R.mipmap.avatar, photoImage);
        // INVISIBLE rather than GONE keeps the time slot's space when no review time is given.
        if (TextUtils.isEmpty(bean.reviewTime)) {
            userPhotoTimeText.setVisibility(View.INVISIBLE);
        } else {
            userPhotoTimeText.setVisibility(View.VISIBLE);
            userPhotoTimeText.setText(CommonUtils.formatTime(NumberUtils.parseLong(bean.reviewTime)));
        }

        if (!TextUtils.isEmpty(bean.reviewStatusImg)) {
            GlideImageLoader.loadImage(activity, bean.reviewStatusImg, userPhotoLabelImage);
            userPhotoLabelImage.setVisibility(View.VISIBLE);
        } else {
            userPhotoLabelImage.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(bean.userTagImage)){
            photoTagImage.setVisibility(View.VISIBLE);
            GlideImageLoader.loadImage(activity, bean.userTagImage, photoTagImage);
        }else {
            photoTagImage.setVisibility(View.GONE);
        }

        photoImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only comment type 0 reacts. A logged-in user opens the profile only when
                // anonymous is "0"; a guest is sent to login.
                if (commentType == 0){
                    if(AppConfig.getInstance().isLoggedIn()){
                        if ("0".equals(bean.anonymous)) {
                            ProductDetailTracker.trackUserHeadPortrait();
                            ActivityNavigator.openPersonLookDefault(activity, bean.uid);
                        }
                    } else {
                        ActivityNavigator.openLoginWithUrl(activity, "");
                    }
                }
            }
        });


        userNameText.setText(bean.nickName);
        levelImage.setVisibility(bean.isYgirl == 1 ? View.VISIBLE : View.GONE);
        commentTipText.setText(bean.review);

        // With height "170" and a user size set, the line reads the tall text, then "  |  ", then
        // the size text. A height of "0" counts as absent.
        if (NumberUtils.parseInt(bean.showDetail) != 0) {
            StringBuffer stringBuffer = new StringBuffer();
            if (!TextUtils.isEmpty(bean.height)&& !"0".equals(bean.height)){
                stringBuffer.append(YiApplication.getInstance().getString(R.string.yies_home_userphoto_tall, bean.height));
            }
            if (!TextUtils.isEmpty(bean.height) && !"0".equals(bean.height) && !TextUtils.isEmpty(bean.userSize)) {
                stringBuffer.append("  |  ");
            }
            if (!TextUtils.isEmpty(bean.userSize)) {
                stringBuffer.append(YiApplication.getInstance().getString(R.string.yies_home_userphoto_usersize, SkuBean.getCommentSize(YiApplication.getInstance(), bean.userSize)));
            }
            // The separator here depends only on height and userSize, not on whether innerSize is
            // empty.
            if (!showProduct) {
                if ((!TextUtils.isEmpty(bean.height) && !"0".equals(bean.height)) || (!TextUtils.isEmpty(bean.userSize) && !"0".equals(bean.userSize))) {
                    stringBuffer.append("  |  ");
                }
                if (!TextUtils.isEmpty(bean.innerSize)) {
                    stringBuffer.append(bean.innerSize);
                }
            }
            if (stringBuffer.length() > 0) {
                userSizeText.setVisibility(View.VISIBLE);
                userSizeText.setText(stringBuffer);
            } else {
                userSizeText.setVisibility(View.GONE);
            }
        } else {
            userSizeText.setVisibility(View.GONE);
        }

        if(commentType == 0){
            moreImage.setVisibility(View.GONE);
            // Follow is shown only for non-anonymous reviews whose uid differs from the logged-in
            // user's uid. The follow state is still set even when the text is hidden.
            if ("0".equals(bean.anonymous) && !bean.uid.equals(AppConfig.getInstance().getUid())){
                followText.setVisibility(View.VISIBLE);
            } else {
                followText.setVisibility(View.GONE);
            }
            setFollowState(followText, bean.isFollowed == 1);
        } else if (commentType == 1){
            moreImage.setVisibility(View.VISIBLE);
            followText.setVisibility(View.GONE);
        } else {
            moreImage.setVisibility(View.GONE);
            followText.setVisibility(View.GONE);
        }

        // Reuses the last stored flag, as bindData itself never changes showDivider.
        dividerView.setVisibility(showDivider ? View.VISIBLE : View.GONE);

        // When the review has no pictures the list is hidden, but the earlier bind's pictures stay
        // in the adapter.
        if (CommonUtils.isNotEmpty(bean.picture)) {
            pictures.clear();
            pictures.addAll(bean.picture);
            pictureAdapter.notifyDataSetChanged();
            pictureList.setVisibility(View.VISIBLE);
        } else {
            pictureList.setVisibility(View.GONE);
        }

        setLikeCount(likeText, bean.likeCount);
        setSelectedColor(likeText, bean.userLiked == 1);

        // INVISIBLE keeps the product row's height, so rows keep the same layout whether or not
        // the product is shown.
        productText.setVisibility(showProduct ? View.VISIBLE : View.INVISIBLE);
        productDividerView.setVisibility(showProduct ? View.VISIBLE : View.INVISIBLE);
        productText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabling the view for 500 ms ignores repeated taps while the jump opens;
                // postDelayed then re-enables it.
                productText.setEnabled(false);
                NoticeJumpHelper.jump(activity, bean.productLink);
                productText.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        productText.setEnabled(true);
                    }
                }, 500);

            }
        });

        likeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Like and follow both read and write bean.clickSystemTime, so a follow tap 400 ms
                // after a like tap on the same review is ignored.
                if ((System.currentTimeMillis() - bean.clickSystemTime) < 600) {
                    return;
                }
                // The timestamp is stored before the login check, so even a guest's tap starts the
                // 600 ms window.
                bean.clickSystemTime = System.currentTimeMillis();
                if (!AppConfig.getInstance().isLoggedIn()) {
                    ActivityNavigator.openLoginWithUrl(activity, "");
                    return;
                }
                // Only userLiked is written back to the bean; likeCount keeps the bound value, and
                // the shown count is computed from it, clamped at zero on unlike.
                int count = bean.likeCount;
                if (bean.userLiked == 1) {
                    ProductDetailTracker.trackLike(0);
                    bean.userLiked = 0;
                    count -= 1;
                    count = Math.max(0, count);
                    setLikeCount(likeText, count);
                    setSelectedColor(likeText, false);
                    ApiRequests.getInstance().requestFavorite(bean.id, activity.toString());
                } else {
                    ProductDetailTracker.trackLike(1);
                    bean.userLiked = 1;
                    count += 1;
                    setLikeCount(likeText, count);
                    setSelectedColor(likeText, true);
                    ApiRequests.getInstance().requestLikeReview(bean.id, activity.toString());
                }

            }
        });

        followText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ((System.currentTimeMillis() - bean.clickSystemTime) < 600) {
                    return;
                }
                bean.clickSystemTime = System.currentTimeMillis();
                if (!AppConfig.getInstance().isLoggedIn()) {
                    ActivityNavigator.openLoginWithUrl(activity, "");
                    return;
                }
                // The follow state flips locally first, then the uid is sent with "0" to unfollow
                // or "1" to follow.
                if (bean.isFollowed == 1) {
                    bean.isFollowed = 0;
                    setFollowState(followText, false);
                    ApiRequests.getInstance().requestCouponDetail(bean.uid, "0", "");
                } else {
                    bean.isFollowed = 1;
                    setFollowState(followText, true);
                    ApiRequests.getInstance().requestCouponDetail(bean.uid, "1", "");
                }

            }
        });
        // A tap on any photo opens the review's look page for the review id, uid and path,
        // whatever the position tapped.
        pictureAdapter.setOnPhotoClickListener(new AdapterClickListener() {
            @Override
            public void onClickFromAdapter(View view, int position) {
                ActivityNavigator.openPersonalLookShow(activity, bean.id, bean.uid, bean.path);
            }
        });


    }

    /**
     * Stores the divider flag before binding, because bindData reads it during the bind.
     */
    public void bindDataWithDivider(Activity activity, ProductCommentBean bean,boolean showDivider){
        this.showDivider = showDivider;
        bindData(activity,bean);
    }

    /**
     * Takes effect only at the next bindData call, since the flag is read there.
     */
    public void setShowProduct(boolean showProduct) {
        this.showProduct = showProduct;
    }

    RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int positon = parent.getChildAdapterPosition(view);
            // Every photo except the first gets a 4 dp left gap, so the strip starts flush. A view
            // with no adapter position returns -1 and also gets the gap.
            if (positon != 0) {
                outRect.left = CommonUtils.dip2px(YiApplication.getInstance(), 4);
            }
        }
    };

}
