/*
 * A RecyclerView row that shows one user's product review: avatar and badges, name, a body-size
 * line, the review text, a sideways strip of pictures, like and follow buttons, and a product
 * link. The constructor looks up the views once, sizes the picture strip from the screen width and
 * attaches its adapter. Each bind call fills the views from a ProductCommentBean and sets new
 * click handlers that capture that bean and activity. The mode set through setMode before bind
 * decides which of the follow and more buttons appear and whether avatar taps do anything. Like
 * and follow taps update the bean and the view at once, then send a request through ApiRequests.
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

public class UserPhotoHolder extends RecyclerView.ViewHolder {

    private ImageView crownImage;//王冠
    private ImageView photoImage;
    private CircleImageView levelImage;//会员
    private TextView userNameText;
    private TextView userSizeText;
    private TextView commentTipText;
    private TextView productText;
    private TextView likeText;
    private RecyclerView pictureList;
    private View dividerView;
    private TextView followText;

    private ImageView moreImage;//更多

    private ImageView reviewStatusImage;
    private TextView reviewTimeText;

    private ImageView photoTagImage;

    /**
     * pictureAdapter keeps the same pictureUrls list for the holder's whole life. bind clears and
     * refills that list in place, so assigning a new list to the field would leave the adapter
     * showing the old one.
     */
    private UserPhotoPictureAdapter pictureAdapter;
    private List<String> pictureUrls;
    private View productDividerView;

    /**
     * Mode 0 shows the follow button and lets avatar taps open the profile. Mode 1 shows only the
     * more button. Any other value shows neither button.
     */
    private int mode = 0;
    /**
     * While true, the product link and its divider are visible. When false, bind hides them and
     * appends innerSize to the size line instead.
     */
    private boolean showProduct = true;

    /**
     * Puts 14dp before the first picture and 11dp between pictures, and adds 14dp after the last
     * one. For three pictures the left offsets are 14, 11 and 11, and the third also gets 14 on
     * the right. A single picture gets 14 on both sides.
     */
    RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int postion = parent.getChildAdapterPosition(view);
            outRect.left = postion == 0 ? CommonUtils.dp2px(YiApplication.getInstance(), 14) : CommonUtils.dp2px(YiApplication.getInstance(), 11);
            if (postion == parent.getAdapter().getItemCount() - 1) {
                outRect.right = CommonUtils.dp2px(YiApplication.getInstance(), 14);
            }
        }
    };

    public UserPhotoHolder(View itemView) {
        super(itemView);
        crownImage = (ImageView) itemView.findViewById(R.id.ivCrown);
        photoImage = (ImageView) itemView.findViewById(R.id.ivPhoto);
        photoTagImage = (ImageView) itemView.findViewById(R.id.ivPhotoTag);
        levelImage = (CircleImageView) itemView.findViewById(R.id.civLevel);
        userNameText = (TextView) itemView.findViewById(R.id.tvUserName);
        userSizeText = (TextView) itemView.findViewById(R.id.tvUserSize);
        commentTipText = (TextView) itemView.findViewById(R.id.tvCommentTip);
        productText = (TextView) itemView.findViewById(R.id.tvProduct);
        likeText = (TextView) itemView.findViewById(R.id.tvUserLike);
        pictureList = (RecyclerView) itemView.findViewById(R.id.rvPicture);
        dividerView = itemView.findViewById(R.id.viewXian);
        followText = (TextView) itemView.findViewById(R.id.tvFollow);
        reviewStatusImage = (ImageView) itemView.findViewById(R.id.ivUserPhotoLabel);
        reviewTimeText = (TextView) itemView.findViewById(R.id.tvUserPhotoTime);
        moreImage = (ImageView) itemView.findViewById(R.id.ivUserPhotoMore);
        productDividerView = itemView.findViewById(R.id.viewProductXian);

        //计算item的图片宽高
        int itemImageWidth = 200 * ResourceUtils.getScreenWidth() / 375;
        // The width scales 200 units of a 375-unit-wide layout to the real screen, with the
        // multiply done before the divide so little is lost to integer truncation. The height is
        // then 5/4 of the width. On a 1080 px screen: 200*1080/375 = 576 wide and 576*5/4 = 720
        // high.
        int itemImageHeight = itemImageWidth * 5 / 4;
        // The strip's height is fixed to the picture height, so every row keeps the same height
        // whatever the pictures' sizes.
        ViewGroup.LayoutParams layoutParams = pictureList.getLayoutParams();
        layoutParams.height = itemImageHeight;
        pictureList.setLayoutParams(layoutParams);
        // Turning off nested scrolling keeps this inner horizontal list out of its parent's nested
        // scrolling.
        pictureList.setNestedScrollingEnabled(false);
        pictureList.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        pictureList.addItemDecoration(itemDecoration);
        pictureUrls = new ArrayList<>();
        // The adapter gets the computed width and height, so every picture cell matches the strip.
        pictureAdapter = new UserPhotoPictureAdapter(itemView.getContext(), pictureUrls, itemImageWidth, itemImageHeight);
        pictureList.setAdapter(pictureAdapter);

        // The listener field is read at tap time, so setPhotoClickListener may be called after
        // construction or between binds. Until it is set, taps on the more button do nothing.
        moreImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (photoClickListener != null) {
                    photoClickListener.onClick(v);
                }
            }
        });
    }


    public void setMode(int mode) {
        this.mode = mode;
    }


    public void setPhotoClickListener(View.OnClickListener photoClickListener) {
        this.photoClickListener = photoClickListener;
    }

    private View.OnClickListener photoClickListener;

    /**
     * A count of zero shows the plain like label. Any other count is formatted into the count
     * string, for example 5 becomes the likecount text with 5 filled in.
     */
    private void setLikeCount(TextView textView, int likeCount) {
        String text = likeCount == 0 ? YiApplication.getInstance().getString(R.string.yies_home_userphoto_like) : YiApplication.getInstance().getString(R.string.yies_home_userphoto_likecount, likeCount);
        textView.setText(text);
    }

    /**
     * The liked state is shown both by the selected flag and by red rather than near-black text.
     */
    private void setLikeState(TextView textView, Boolean isLike) {
        if (isLike) {
            textView.setSelected(true);
            textView.setTextColor(Color.parseColor("#ff544b"));
        } else {
            textView.setSelected(false);
            textView.setTextColor(Color.parseColor("#111111"));
        }
    }

    /**
     * A followed user gets no icon and the followed text. Otherwise a plus icon sits left of the
     * follow text. setCompoundDrawables draws a drawable with the bounds it already has, so the
     * bounds are set to its intrinsic size first.
     */
    private void setFollowState(TextView textView, boolean isFollow) {
        if (isFollow) {
            textView.setSelected(true);
            textView.setCompoundDrawables(null, null, null, null);
            textView.setText(YiApplication.getInstance().getString(R.string.yies_home_userphoto_followdown));
        } else {
            textView.setSelected(false);
            Drawable drawable = YiApplication.getInstance().getResources().getDrawable(R.mipmap.like_jia_red);
            // 这一步必须要做,否则不会显示.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            textView.setCompoundDrawables(drawable, null, null, null);
            textView.setText(YiApplication.getInstance().getString(R.string.yies_home_userphoto_follow));
        }
    }

    /**
     * Called for each row shown. Every listener is set again here so it captures the current
     * comment and activity and not those of an earlier row. showDivider controls the bottom
     * divider.
     */
    public void bind(final Activity activity, final ProductCommentBean comment, final boolean showDivider) {
        // The avatar is requested at twice its 34dp size, then loaded as a circle with the default
        // avatar as placeholder.
        int headImageWidth = CommonUtils.dp2px(YiApplication.getInstance(), 34) * 2;
        GlideImageLoader.loadCircleImage(activity, ImageUrlUtils.buildSizedUrl(comment
                .headImg, headImageWidth, headImageWidth), R.mipmap.avatar, photoImage);
        // INVISIBLE keeps the time's space in the layout when no review time is given. Otherwise
        // the value is parsed as a long and formatted.
        if (TextUtils.isEmpty(comment.reviewTime)) {
            reviewTimeText.setVisibility(View.INVISIBLE);
        } else {
            reviewTimeText.setVisibility(View.VISIBLE);
            reviewTimeText.setText(CommonUtils.formatTime(NumberUtils.parseLong(comment.reviewTime)));
        }

        // The status and tag images each load only when they have a URL, and are removed from the
        // layout when they don't.
        if (!TextUtils.isEmpty(comment.reviewStatusImg)) {
            GlideImageLoader.loadDefaultImage(activity, comment.reviewStatusImg, reviewStatusImage);
            reviewStatusImage.setVisibility(View.VISIBLE);
        } else {
            reviewStatusImage.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(comment.userTagImage)) {
            photoTagImage.setVisibility(View.VISIBLE);
            GlideImageLoader.loadDefaultImage(activity, comment
                    .userTagImage, photoTagImage);
        } else {
            photoTagImage.setVisibility(View.GONE);
        }

        photoImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Avatar taps do anything only in mode 0. A logged-out user is sent to login, and
                // a logged-in user is taken to the profile only when the comment is not anonymous
                // ("0").
                if (mode == 0) {
                    if (!AppConfig.getInstance().isLoggedIn()) {
                        ActivityNavigator.openLoginWithUrl(activity, "");
                    } else {
                        if ("0".equals(comment.anonymous)) {
                            ProductDetailTracker.trackUserHeadPortrait();
                            ActivityNavigator.openPersonLookDefault(activity, comment.uid);
                        }
                    }
                }
            }
        });

        // Only the exact string "1" shows the crown. Null or any other value hides it.
        if ("1".equals(comment.crowned)) {
            crownImage.setVisibility(View.VISIBLE);
        } else {
            crownImage.setVisibility(View.GONE);
        }
        userNameText.setText(comment.nickName);
        levelImage.setVisibility(comment.isYgirl == 1 ? View.VISIBLE : View.GONE);
        commentTipText.setText(comment.review);

        // The size line appears only when showDetail parses to a nonzero number. For example,
        // height "165" and userSize "M" give the tall text, then "  |  ", then the size text. A
        // height of "0" counts as missing.
        if (NumberUtils.parseInt(comment.showDetail) != 0) {
            StringBuffer stringBuffer = new StringBuffer();
            if (!TextUtils.isEmpty(comment.height) && !"0".equals(comment.height)) {
                stringBuffer.append(YiApplication.getInstance().getString(R.string.yies_home_userphoto_tall, comment.height));
            }
            // The separator is added only when both the height and the size parts are present.
            if (!TextUtils.isEmpty(comment.height) && !"0".equals(comment.height) && !TextUtils.isEmpty(comment.userSize)) {
                stringBuffer.append("  |  ");
            }
            if (!TextUtils.isEmpty(comment.userSize)) {
                //这里要处理下尺码的显示
                stringBuffer.append(YiApplication.getInstance().getString(R.string.yies_home_userphoto_usersize, SkuBean.getCommentSize(YiApplication
                        .getInstance(), comment.userSize)));
            }
            // With the product hidden, a second separator follows when there is a height or a
            // nonzero userSize, and then the raw innerSize.
            if (!showProduct) {
                //页面中产品尺码的处理
                if (!TextUtils.isEmpty(comment.height) && !"0".equals(comment.height) || !TextUtils.isEmpty(comment.userSize) && !"0".equals(comment.userSize)) {
                    stringBuffer.append("  |  ");
                }
                if (!TextUtils.isEmpty(comment.innerSize)) {
                    stringBuffer.append(comment.innerSize);
                }
            }
            // If nothing was appended, the line is removed rather than shown empty.
            if (stringBuffer.length() > 0) {
                userSizeText.setVisibility(View.VISIBLE);
                userSizeText.setText(stringBuffer);
            } else {
                userSizeText.setVisibility(View.GONE);
            }
        } else {
            userSizeText.setVisibility(View.GONE);
        }

        if (mode == 0) {
            moreImage.setVisibility(View.GONE);
            // Follow shows only for comments that are not anonymous and were written by someone
            // other than the logged-in uid. comment.uid must be non-null here because equals is
            // called on it.
            if ("0".equals(comment.anonymous) && !comment.uid.equals(AppConfig.getInstance().getUid())) {
                followText.setVisibility(View.VISIBLE);
            } else {
                followText.setVisibility(View.GONE);
            }
            // The follow state is set even when the button is hidden, so a reused holder never
            // keeps an earlier row's state.
            setFollowState(followText, comment.isFollowed == 1);
        } else if (mode == 1) {
            moreImage.setVisibility(View.VISIBLE);
            followText.setVisibility(View.GONE);
        } else {
            moreImage.setVisibility(View.GONE);
            followText.setVisibility(View.GONE);
        }
        dividerView.setVisibility(showDivider ? View.VISIBLE : View.GONE);

        // pictureUrls is refilled only when the comment has pictures. With no pictures the strip
        // is just hidden and the list keeps the earlier contents.
        if (CommonUtils.isNotEmpty(comment.picture)) {
            pictureUrls.clear();
            pictureUrls.addAll(comment.picture);
            pictureAdapter.notifyDataSetChanged();
            pictureList.setVisibility(View.VISIBLE);
        } else {
            pictureList.setVisibility(View.GONE);
        }
        setLikeCount(likeText, comment.likeCount);
        setLikeState(likeText, comment.userLiked == 1 ? true : false);
        // INVISIBLE rather than GONE keeps the product area's space, so row layout does not shift
        // between pages.
        productText.setVisibility(showProduct ? View.VISIBLE : View.INVISIBLE);
        productDividerView.setVisibility(showProduct ? View.VISIBLE : View.INVISIBLE);

        productText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The link stays disabled for 500 ms, so a quick double tap opens productLink only
                // once.
                productText.setEnabled(false);
                NoticeJumpHelper.openUrl(activity, comment.productLink);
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
                // Taps within 600 ms of the last one are ignored. The time is stored on the bean
                // and shared with the follow button, so a like followed by a quick follow tap also
                // drops the second tap.
                if (System.currentTimeMillis() - comment.clickSystemTime < 600) {
                    return;
                }
                comment.clickSystemTime = System.currentTimeMillis();
                if (!AppConfig.getInstance().isLoggedIn()) {
                    ActivityNavigator.openLoginWithUrl(activity, "");
                } else {
                    // The liked flag and the text change before the request is sent; the count on
                    // the bean is changed by the page when the server's reply comes.
                    int likeCount = comment.likeCount;
                    // Unliking subtracts one from the stored count and floors it at zero, so a
                    // count of 0 still shows 0. Liking shows the stored count plus one.
                    if (comment.userLiked == 1) {
                        ProductDetailTracker.trackLike(0);
                        comment.userLiked = 0;
                        likeCount -= 1;
                        likeCount = Math.max(0, likeCount);
                        setLikeCount(likeText, likeCount);
                        setLikeState(likeText, false);
                        //取消点赞
                        ApiRequests.getInstance().requestFavorite(comment.id, activity.toString());
                    } else {
                        ProductDetailTracker.trackLike(1);
                        comment.userLiked = 1;
                        setLikeCount(likeText, likeCount + 1);
                        setLikeState(likeText, true);
                        //点赞
                        ApiRequests.getInstance().requestLikeReview(comment.id, activity.toString());
                    }
                }
            }
        });


        followText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (System.currentTimeMillis() - comment.clickSystemTime < 600) {
                    return;
                }
                comment.clickSystemTime = System.currentTimeMillis();
                if (!AppConfig.getInstance().isLoggedIn()) {
                    ActivityNavigator.openLoginWithUrl(activity, "");
                } else {
                    // The follow flag on the bean is flipped first so a rebind shows the new
                    // state. The request then sends the uid with "0" for the unfollow case and "1"
                    // for the follow case.
                    if (comment.isFollowed == 1) {
                        comment.isFollowed = 0;
                        setFollowState(followText, false);
                        ApiRequests.getInstance().requestCouponDetail(comment.uid, "0", "");
                    } else {
                        comment.isFollowed = 1;
                        setFollowState(followText, true);
                        ApiRequests.getInstance().requestCouponDetail(comment.uid, "1", "");
                    }
                }
            }
        });
        // A tap on any picture opens the same page with this comment's id, uid and path. The
        // tapped position is not used.
        pictureAdapter.setOnPhotoClickListener(new AdapterClickListener() {
            @Override
            public void onClickFromAdapter(View view, int postion) {
                ActivityNavigator.openPersonalLookShow(activity, comment.id, comment.uid, comment.path);
            }
        });
    }

}
