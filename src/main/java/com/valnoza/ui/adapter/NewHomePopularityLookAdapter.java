/*
 * Shows look posts as two-column cards, each with a photo, avatar, user name, review text, like
 * count and a badge. Card sizes are worked out once in the constructor from the screen width and
 * reused on every bind. Binding wires several targets: the card and a single tap on the photo open
 * the post detail, the user row opens the author's page for non-anonymous posts, the product icon
 * opens a link, and the like row or a double tap on the photo sends a like or unlike request
 * tagged with pageSource. After each tap the like row is disabled for one second. A first-time
 * hint toast is counted in DefaultInfoPrefs.
 */
package com.valnoza.ui.adapter;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.valnoza.R;
import com.valnoza.core.AppConfig;
import com.valnoza.core.YiApplication;
import com.valnoza.network.ApiRequests;
import com.valnoza.other.MultiClickTouchListener;
import com.valnoza.ui.bean.ProductCommentBean;
import com.valnoza.ui.prefs.DefaultInfoPrefs;
import com.valnoza.utils.ActivityNavigator;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.GlideImageLoader;
import com.valnoza.utils.ImageUrlUtils;
import com.valnoza.utils.NoticeJumpHelper;
import com.valnoza.utils.ScreenUtils;
import com.valnoza.widget.CircleImageView;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 首页popularity look 的 adapter
 */

public class NewHomePopularityLookAdapter extends RecyclerView.Adapter {


    /**
     * Read on every bind and by getItemCount. It is protected, so subclasses can reach the same
     * list.
     */
    protected List<ProductCommentBean> comments;
    private Activity activity;
    private int itemWidth;
    private int itemHeight;
    private int avatarSize;
    /**
     * Passed unchanged with every like and unlike request, to tag where the request came from.
     */
    private String pageSource;
    /**
     * Picks one of two row layouts in createItemHolder. The three-argument constructor leaves it
     * false.
     */
    private boolean tabStyle;

    public NewHomePopularityLookAdapter(Activity activity, List<ProductCommentBean> comments, String pageSource) {
        this.activity = activity;
        this.comments = comments;
        this.pageSource = pageSource;

        // Screen width minus 39dp, split into two columns. For a 1080px screen at 3x density,
        // (1080 - 117) / 2 = 481px wide, and (int)(1.32 * 481) = 634px tall.
        itemWidth = (ScreenUtils.getInstance().getScreenWidth() - CommonUtils.dp2px(YiApplication.getInstance(), 39)) / 2;
        itemHeight = (int) (1.32f * itemWidth);
        // Avatar edge length in pixels, used to ask for a resized avatar URL of that square size.
        avatarSize = CommonUtils.dp2px(YiApplication.getInstance(), 20);
    }

    public NewHomePopularityLookAdapter(Activity activity, List<ProductCommentBean> comments, String pageSource, boolean isTabStyle) {
        this.activity = activity;
        this.comments = comments;
        this.pageSource = pageSource;
        this.tabStyle = isTabStyle;

        itemWidth = (ScreenUtils.getInstance().getScreenWidth() - CommonUtils.dp2px(YiApplication.getInstance(), 39)) / 2;
        itemHeight = (int) (1.32f * itemWidth);
        avatarSize = CommonUtils.dp2px(YiApplication.getInstance(), 20);
    }

    @Override
    public int getItemCount() {
        // size() is called directly, so the list given to the constructor must not be null.
        return comments.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindItemHolder((PopularityViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @NonNull
    public PopularityViewHolder createItemHolder(@NonNull ViewGroup parent, int viewType) {

        // tabStyle is fixed at construction, so every holder in one adapter uses the same layout
        // and a single view type is enough.
        if (tabStyle) {
            return new PopularityViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_new_popularity_look_normal_tab, parent, false));
        } else {
            return new PopularityViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_new_popularity_look_normal, parent, false));
        }

    }

    public void bindItemHolder(@NonNull final PopularityViewHolder holder, int position) {

        // The photo height is forced to itemHeight on every bind, so all cards keep the 1.32 ratio
        // whatever the layout XML says. The width is left to the layout.
        ViewGroup.LayoutParams layoutParams = holder.picture.getLayoutParams();
        layoutParams.height = itemHeight;
        holder.picture.setLayoutParams(layoutParams);

        final ProductCommentBean comment = comments.get(position);

        // Only the first picture is shown. With no pictures any earlier load is cleared and the
        // view is left empty.
        if (CommonUtils.isNotEmpty(comment.picture)) {
            // The URL is resized to the card size. The image is then center-cropped and only its
            // top corners are rounded by 6dp, so it sits flush with the text below.
            GlideImageLoader.loadDefaultImageWithTransform(activity,
                    ImageUrlUtils.resizeUrl(comment.picture.get(0), itemWidth, itemHeight),
                    new MultiTransformation(new com.bumptech.glide.load.resource.bitmap.CenterCrop(),
                            new RoundedCornersTransformation(CommonUtils.dp2px(YiApplication.getInstance(), 6), 0, RoundedCornersTransformation.CornerType.TOP)),
                    holder.picture);
        } else {
            Glide.with(activity).clear(holder.picture);
            holder.picture.setImageDrawable(null);
        }
        holder.userName.setText(comment.nickName);
        // The avatar URL is resized to avatarSize on both sides before loading.
        GlideImageLoader.loadSeatTypeCircleImage(activity, ImageUrlUtils.resizeUrl(comment.headImg, avatarSize, avatarSize), holder.avatar);
        holder.reviewText.setText(comment.review);
        holder.detailIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // productLink is handed to NoticeJumpHelper as it is, without any check here.
                NoticeJumpHelper.openUrl(activity, comment.productLink);
            }
        });
        holder.userLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //判断是不是匿名，只有不匿名才能跳转个人主页
                if ("0".equals(comment.anonymous)) {
                    if (!AppConfig.getInstance().isLoggedIn()) {
                        ActivityNavigator.openLoginWithUrl(activity, "");
                        return;
                    }
                    ActivityNavigator.openPersonLookDefault(activity, comment.uid);
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The whole card opens the same detail screen as a single tap on the photo.
                ActivityNavigator.openPersonalLookShow(activity, comment.id, comment.uid, comment.sharePhotoDetailPath);
            }
        });

        // A count of zero or less shows the text "赞" instead of a number.
        holder.likeCountText.setText(comment.likeCount <= 0 ? "赞" : String.valueOf(comment.likeCount));
        // The selected state lets the like row's drawables show the liked look.
        if (comment.userLiked == 1) {
            holder.likeLayout.setSelected(true);
        } else {
            holder.likeLayout.setSelected(false);
        }
        holder.yGirlBadge.setVisibility(comment.isYgirl == 1 ? View.VISIBLE : View.GONE);

        // A single tap opens the detail screen. A double tap sets the toast counter to 3, which
        // stops showLikeToast from ever showing again, and then clicks the like row. While the row
        // is in its one-second lockout, the double tap sends nothing; if the post is already
        // liked, it goes through the same handler and unlikes.
        holder.picture.setOnTouchListener(new MultiClickTouchListener() {
            @Override
            public void onMultiClick(View v, MotionEvent event, int clickCount) {
                if (clickCount == 1) {
                    ActivityNavigator.openPersonalLookShow(activity, comment.id, comment.uid, comment.sharePhotoDetailPath);
                } else if (clickCount == 2) {
                    DefaultInfoPrefs.getInstance().putInt("POPULARITY_LIKE_CLICK_COUNT", 3);
                    if (holder.likeLayout.isEnabled()) {
                        holder.likeLayout.performClick();
                    }
                }
            }
        });
        holder.likeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A logged-out user is sent to login. In that case no request is made and the
                // one-second lockout is not applied.
                if (!AppConfig.getInstance().isLoggedIn()) {
                    ActivityNavigator.openLoginWithUrl(activity, "");
                    return;
                }
                // userLiked 1 sends requestFavorite; any other value shows the hint and sends
                // requestLikeReview. This method does not change userLiked or likeCount, so the
                // row keeps showing the state it was bound with.
                if (comment.userLiked == 1) {
                    ApiRequests.getInstance().requestFavorite(comment.id, pageSource);
                } else {
                    showLikeToast();
                    ApiRequests.getInstance().requestLikeReview(comment.id, pageSource);
                }
                // The one-second lockout is enforced through the enabled flag, which the
                // double-tap path checks before clicking.
                holder.likeLayout.setEnabled(false);
                // The re-enable is posted on the view itself. It runs after one second even if the
                // holder has been rebound to another post by then.
                holder.likeLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        holder.likeLayout.setEnabled(true);
                    }
                }, 1000);
            }
        });
    }

    private void showLikeToast() {

        // The stored counter limits the hint to three showings in total: at 0, 1 and 2 it shows
        // and adds one, and at 3 or more it does nothing.
        int showCount = DefaultInfoPrefs.getInstance().getInt("POPULARITY_LIKE_CLICK_COUNT", 0);
        if (showCount < 3) {
            DefaultInfoPrefs.getInstance().putInt("POPULARITY_LIKE_CLICK_COUNT", showCount + 1);

            Toast toast = new Toast(activity);
            // The hint sits at the bottom center of the screen, raised 40dp, as an image-only
            // toast with no text.
            toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0, CommonUtils.dp2px(activity, 40));
            ImageView view = new ImageView(activity);
            view.setImageResource(R.mipmap.icon_popularity_like_toast);
            toast.setView(view);
            toast.setDuration(Toast.LENGTH_LONG);
            toast.show();
        }
    }


    class PopularityViewHolder extends RecyclerView.ViewHolder {

        ImageView picture;
        ImageView avatar;
        LinearLayout userLayout;
        LinearLayout likeLayout;
        TextView userName;
        TextView reviewText;
        TextView likeCountText;
        ImageView likeIcon;
        ImageView detailIcon;
        private CircleImageView yGirlBadge;

        public PopularityViewHolder(View itemView) {
            super(itemView);
            picture = itemView.findViewById(R.id.ivPicture);
            avatar = itemView.findViewById(R.id.ivAvatar);
            userLayout = itemView.findViewById(R.id.llUser);
            likeLayout = itemView.findViewById(R.id.llLike);
            userName = itemView.findViewById(R.id.tvUserName);
            reviewText = itemView.findViewById(R.id.tvReview);
            likeCountText = itemView.findViewById(R.id.tvLikeCount);
            likeIcon = itemView.findViewById(R.id.ivLike);
            detailIcon = itemView.findViewById(R.id.ivProductDetail);
            yGirlBadge = itemView.findViewById(R.id.civYGirl);
        }
    }
}
