/*
 * Binds one user photo review into a list row: avatar, nickname, optional height and size, badge,
 * review text with a clickable topic keyword, the first photo, and a like control. bind stores the
 * Activity that every later image load and click handler uses, then fills the review part and then
 * the product and like part. A like tap flips the bean's state and the shown count at once and
 * plays the matching Lottie animation. The server request is sent only when that animation ends,
 * and the row ignores taps for 2 seconds after each one.
 */
package com.valnoza.ui.adapter.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.squareup.picasso.Picasso;
import com.valnoza.R;
import com.valnoza.core.AppConfig;
import com.valnoza.network.ApiRequests;
import com.valnoza.other.CropCircleTransformation;
import com.valnoza.ui.bean.ProductCommentBean;
import com.valnoza.ui.bean.SkuBean;
import com.valnoza.utils.ActivityNavigator;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.GlideImageLoader;
import com.valnoza.utils.NoticeJumpHelper;
import com.valnoza.utils.NumberUtils;
import com.valnoza.widget.CircleImageView;
import com.valnoza.widget.ResizeImageView;

import java.text.DecimalFormat;

public class TypeLookHolder extends RecyclerView.ViewHolder {

    /**
     * Replaced on every bind; the image loads and all click handlers created in bind read it, so
     * each handler uses the Activity of the latest bind.
     */
    public Activity activity;

    public RelativeLayout userHeadLayout;//用户信息栏容器
    public ImageView photo;//头像
    public CircleImageView levelBadge;//气泡标志
    public ImageView crown;//皇冠
    public TextView name;//名字
    public TextView height;//身高
    public View divider;//分隔符
    public TextView size;//常穿尺码
    public ResizeImageView picture;//晒图图片
    public RelativeLayout productLayout;//商品栏容器
    public TextView commentTip;//评论内容
    public LottieAnimationView likeAddAnimation;//赞
    public LottieAnimationView likeCancelAnimation;//赞
    public RelativeLayout likeLayout;//喜欢容器
    public TextView likeCount;//喜欢数量

    /**
     * Looks up every child view once per holder; binds only change their content, visibility and
     * listeners.
     */
    public TypeLookHolder(View view) {
        super(view);
        userHeadLayout = view.findViewById(R.id.rlUserHead);
        photo = view.findViewById(R.id.ivPhoto);
        levelBadge = view.findViewById(R.id.civLevel);
        crown = view.findViewById(R.id.ivCrown);
        name = view.findViewById(R.id.tvName);
        height = view.findViewById(R.id.tvTall);
        divider = view.findViewById(R.id.view1);
        size = view.findViewById(R.id.tvSize);
        picture = view.findViewById(R.id.ivPicture);
        productLayout = view.findViewById(R.id.rlProduct);
        commentTip = view.findViewById(R.id.tvCommentTip);
        likeAddAnimation = view.findViewById(R.id.lavLikeAdd);
        likeCancelAnimation = view.findViewById(R.id.lavLikeCancel);
        likeLayout = view.findViewById(R.id.rlLike);
        likeCount = view.findViewById(R.id.tvLikeCount);
    }

    /**
     * The review part is bound before the product and like part; both use the activity field set
     * on the line before.
     */
    public void bind(Activity activity, ProductCommentBean bean) {
        this.activity = activity;
        bindComment(bean);
        bindProductAndLike(bean);
    }

    /**
     * 绑定用户晒图评价数据
     */
    private void bindComment(final ProductCommentBean bean) {
        if (!TextUtils.isEmpty(bean.headImg)) {
            //头像圆角处理
            Picasso.with(activity).load(bean.headImg)
                    .error(R.mipmap.avatar)
                    .placeholder(R.mipmap.avatar)
                    .transform(new CropCircleTransformation())
                    .into(photo);
        } else {
            // Cancels any Picasso load still pending for this recycled view, so an earlier avatar
            // cannot replace the default image after it is set.
            Picasso.with(activity).cancelRequest(photo);
            photo.setImageResource(R.mipmap.avatar);
        }
        name.setText(bean.nickName);
        // Only the exact string "1" shows the crown; null or any other value hides it.
        crown.setVisibility("1".equals(bean.crowned) ? View.VISIBLE : View.GONE);
        // A showDetail of 0 hides both height and size, whatever those fields hold.
        int showDetail = NumberUtils.parseInt(bean.showDetail);
        // 身高不为0且不为空且显示才显示
        if (showDetail != 0 && !TextUtils.isEmpty(bean.height) && !"0".equals(bean.height)) {
            height.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
            // Pattern "0" prints a whole number with no fraction digits, so a height of 165.6 is
            // shown as 166.
            DecimalFormat df = new DecimalFormat("0");
            height.setText("身高" + df.format(NumberUtils.parseDecimal(bean.height)) + "cm");
        } else {
            height.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        }
        // Every branch here sets visibility explicitly, because the holder is reused and would
        // otherwise keep the previous row's state.
        if (showDetail != 0 && !TextUtils.isEmpty(bean.userSize)) {
            //常穿尺码不为空才显示
            size.setVisibility(View.VISIBLE);
            size.setText("常穿" + SkuBean.getCommentSize(activity, bean.userSize));
        } else {
            size.setVisibility(View.GONE);
        }
        // Only an isYgirl value of exactly 1 shows the badge, with a fixed image.
        if (bean.isYgirl == 1) {
            levelBadge.setVisibility(View.VISIBLE);
            levelBadge.setImageResource(R.mipmap.ygirl);
        } else {
            levelBadge.setVisibility(View.GONE);
        }
        //评论信息
        if (bean.jumpInfo != null) {
            // Every occurrence of topicText in the trimmed review becomes a link to topicJumpUrl.
            // The LinkMovementMethod is what lets a ClickableSpan receive taps.
            commentTip.setText(linkify(bean.review.trim(), bean.jumpInfo.topicText, bean.jumpInfo.topicJumpUrl));
            commentTip.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            commentTip.setText(bean.review.trim());
        }
        // Only the first picture is shown; tapping it opens the look-show page with the review id,
        // the user id and the detail path.
        if (CommonUtils.isNotEmpty(bean.picture)) {
            picture.setVisibility(View.VISIBLE);
            GlideImageLoader.loadBgImage(activity, bean.picture.get(0), picture);
            picture.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityNavigator.openPersonalLookShow(activity, bean.id, bean.uid, bean.sharePhotoDetailPath);
                }
            });
        } else {
            picture.setVisibility(View.GONE);
        }

        //点击头像
        userHeadLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps on the header do nothing unless anonymous is exactly "0"; logged-out users
                // are sent to login instead of the profile.
                if ("0".equals(bean.anonymous)) {
                    if (!AppConfig.getInstance().isLoggedIn()) {
                        ActivityNavigator.openLoginWithUrl(activity, "");
                    } else {
                        ActivityNavigator.openPersonLookDefault(activity, bean.uid);
                    }
                }
            }
        });
    }

    /**
     * 绑定赞数据
     */
    private void bindProductAndLike(final ProductCommentBean bean) {
        //商品信息
        productLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the product link through the app's shared URL handler.
                NoticeJumpHelper.openUrl(activity, bean.productLink);
            }
        });
        //赞
        likeCount.setText(bean.likeCount == 0 ? "赞" : String.valueOf(bean.likeCount));
        // Exactly one of the two animations is visible, reset to frame 0. The liked state shows
        // the cancel animation and the unliked state shows the add animation, ready for the next
        // tap.
        if (bean.userLiked == 1) {
            //已赞
            likeCancelAnimation.setProgress(0);
            likeCancelAnimation.setVisibility(View.VISIBLE);
            likeAddAnimation.setVisibility(View.GONE);
        } else {
            //未赞
            likeCancelAnimation.setVisibility(View.GONE);
            likeAddAnimation.setProgress(0);
            likeAddAnimation.setVisibility(View.VISIBLE);
        }
        likeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A logged-out tap opens login and changes neither the bean nor the count.
                if (!AppConfig.getInstance().isLoggedIn()) {
                    ActivityNavigator.openLoginWithUrl(activity, "");
                } else {
                    //已登录才能操作
                    int animatorLikeCount = 0;
                    // The count is read back from the TextView, not the bean; the zero label
                    // counts as 0. For example, text "12" on a liked row becomes 11, and text "1"
                    // becomes 0, which shows the label again.
                    if (!"赞".equals(likeCount.getText().toString())) {
                        animatorLikeCount = CommonUtils.toInt(likeCount.getText().toString());
                    }
                    // bean.userLiked is flipped at once, so a rebind after scrolling shows the new
                    // state before the request is sent. bean.likeCount is not changed.
                    if (bean.userLiked == 1) {
                        //取消赞操作
                        bean.userLiked = 0;//由赞状态改为未赞状态
                        animatorLikeCount--;
                        // Keeps the count at 0 or more, for example when the text showed the zero
                        // label on a liked row.
                        animatorLikeCount = Math.max(0, animatorLikeCount);//防止为负数
                        likeCount.setText(animatorLikeCount == 0 ? "赞" : String.valueOf(animatorLikeCount));

                        likeAddAnimation.setVisibility(View.GONE);//将点赞动画隐藏掉
                        likeCancelAnimation.setVisibility(View.VISIBLE);
                        likeCancelAnimation.setProgress(0);
                        likeCancelAnimation.playAnimation();
                        // The listener removes itself when it first ends, so the request goes out
                        // once per tap, and listeners added by later taps do not pile up.
                        likeCancelAnimation.addAnimatorListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                //监听动画结束后取消赞
                                likeCancelAnimation.removeAnimatorListener(this);
                                // The unlike is submitted through requestFavorite with the review
                                // id, only after the cancel animation has finished.
                                ApiRequests.getInstance().requestFavorite(bean.id, "");//提交取消赞操作
                            }
                        });
                    } else {
                        //点赞操作
                        bean.userLiked = 1;
                        // Incrementing from 0 gives at least 1, so the zero label cannot appear on
                        // this path.
                        animatorLikeCount++;
                        likeCount.setText(animatorLikeCount == 0 ? "赞" : String.valueOf(animatorLikeCount));

                        likeCancelAnimation.setVisibility(View.GONE);//将取消赞动画隐藏掉
                        likeAddAnimation.setVisibility(View.VISIBLE);
                        likeAddAnimation.setProgress(0);
                        likeAddAnimation.playAnimation();
                        likeAddAnimation.addAnimatorListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                //监听动画结束后进行赞
                                likeAddAnimation.removeAnimatorListener(this);
                                // The like is submitted through requestLikeReview with the review
                                // id, only after the add animation has finished.
                                ApiRequests.getInstance().requestLikeReview(bean.id, "");//提交赞操作
                            }
                        });
                    }
                    //防止连击
                    likeLayout.setEnabled(false);
                    // Re-enables the like area 2000 ms later on the view's own message queue; taps
                    // in between are ignored.
                    likeLayout.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            likeLayout.setEnabled(true);
                        }
                    }, 2000);
                }
            }
        });
    }

    /**
     * 解析局部文字设置高亮
     */
    private SpannableString linkify(String str, String keyword, final String url) {
        // Returns plain spannable text when either string is empty. The empty-keyword check also
        // stops the loop from running forever, because indexOf of "" returns the start index
        // itself and end would never advance.
        SpannableString ss = new SpannableString(str);
        if (TextUtils.isEmpty(str)) {
            return ss;
        }
        if (TextUtils.isEmpty(keyword)) {
            return ss;
        }
        int index = 0;
        while (index < str.length()) {
            // Scans from the end of the previous match, so matches never overlap. Keyword "#a#" in
            // "#a# x #a#" spans 0–3 and 6–9, and keyword "aa" in "aaa" spans only 0–2.
            index = str.indexOf(keyword, index);
            if (index == -1) {
                break;
            }
            int end = index + keyword.length();
            // Each span opens the captured url. updateDrawState sets only a fixed colour and skips
            // the default ClickableSpan styling, so the keyword is coloured but not underlined.
            ss.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    NoticeJumpHelper.openUrl(activity, url);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(Color.parseColor("#ff6a00"));
                }
            }, index, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            index = end;
        }
        return ss;
    }
}
