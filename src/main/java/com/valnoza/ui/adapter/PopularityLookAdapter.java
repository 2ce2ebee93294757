package com.valnoza.ui.adapter;

import android.app.Activity;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.valnoza.R;
import com.valnoza.core.YiApplication;
import com.valnoza.ui.bean.ProductCommentBean;
import com.valnoza.ui.prefs.DefaultInfoPrefs;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.DensityUtil;
import com.valnoza.utils.ImageLoader2;
import com.valnoza.utils.OssImageUrlBuilder;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * Shows feed posts as half-screen-width cards. Each card has the first picture, avatar, nickname,
 * review, like count and state, and a badge. Card size is computed once in the constructor and
 * reused for every bind and image request. Taps go to separate listener objects that receive this
 * adapter and the bean; the picture touch and like listeners also receive the holder. showLikeHint
 * shows an image toast only while a counter stored in DefaultInfoPrefs is below 3.
 */
public class PopularityLookAdapter extends RecyclerView.Adapter {
    protected List<ProductCommentBean> comments;
    Activity activity;
    private int avatarSize;
    private int itemWidth;
    private int itemHeight;
    String sourcePage;

    public PopularityLookAdapter(Activity activity, List<ProductCommentBean> comments, String sourcePage) {
        this.activity = activity;
        this.comments = comments;
        this.sourcePage = sourcePage;
        // Half the screen width after 39dp of margins. For example, a 1080px screen at 3x density
        // has 39dp = 117px, giving (1080 - 117) / 2 = 481px.
        itemWidth = (DensityUtil.getInstance().getScreenWidth() - CommonUtils.dp2px(YiApplication.getInstance(), 39.0f)) / 2;
        // The height is 1.32 times the width, truncated, so 481px gives 634px.
        itemHeight = (int) ((float) itemWidth * 1.32f);
        // A 20dp square is used both for the avatar request size and, through the URL builder, for
        // the downloaded image.
        avatarSize = CommonUtils.dp2px(YiApplication.getInstance(), 20.0f);
    }

    public PopularityViewHolder createHolder(ViewGroup parent, int viewType) {
        PopularityViewHolder popularityViewHolder = new PopularityViewHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.item_popularity_look4, parent, false));
        return popularityViewHolder;
    }

    public void bindHolder(final PopularityViewHolder holder, int position) {

        // The picture height is forced on every bind so recycled holders keep the same ratio
        // whatever image arrives.
        ViewGroup.LayoutParams params = holder.picture.getLayoutParams();
        params.height = itemHeight;
        holder.picture.setLayoutParams(params);

        final ProductCommentBean bean = comments.get(position);

        // Only the first picture URL is loaded. It is sized to the card through the OSS URL
        // builder, center-cropped, and given 6dp rounded corners on the top edge only.
        if (CommonUtils.isNotEmpty(bean.picture)) {
            ImageLoader2.loadImage(
                    activity,
                    OssImageUrlBuilder.buildOssImageUrl(
                            bean.picture.get(0), itemWidth, itemHeight),
                    new MultiTransformation(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new RoundedCornersTransformation(
                            CommonUtils.dp2px(YiApplication.getInstance(), 6.0f), 0, RoundedCornersTransformation.CornerType.TOP)),
                    holder.picture);

        } else {
            // With no pictures, the pending Glide request is cleared and the drawable removed, so
            // a recycled card does not keep the previous bean's image.
            Glide.with(activity).clear(holder.picture);
            holder.picture.setImageDrawable(null);
        }
        holder.nickname.setText(bean.nickName);
        ImageLoader2.loadImageWithDefault(
                activity,
                OssImageUrlBuilder.buildOssImageUrl(bean.headImg, avatarSize, avatarSize),
                holder.avatar);

        holder.reviewText.setText(bean.review);
        holder.deleteButton.setOnClickListener(new NewHomePopularityLookProductClickListener(this, bean));
        holder.shareButton.setOnClickListener(new NewHomePopularityLookUserClickListener(this, bean));
        holder.itemView.setOnClickListener(new NewHomePopularityLookDetailClickListener(this, bean));
        // Counts of zero or below show the literal text 赞 instead of a number.
        holder.likeCount.setText(bean.likeCount <= 0 ? "赞" : String.valueOf(bean.likeCount));
        // Only userLiked == 1 selects the like button; any other value deselects it, which also
        // resets recycled rows.
        if (bean.userLiked == 1) {
            holder.likeButton.setSelected(true);
        } else {
            holder.likeButton.setSelected(false);
        }
        // The badge is visible only when isYgirl == 1, and otherwise takes no space.
        holder.badge.setVisibility(bean.isYgirl == 1 ? View.VISIBLE : View.GONE);
        // The touch listener receives the holder so a double tap can fire the like button's own
        // click listener.
        holder.picture.setOnTouchListener(new PopularityTouchListener(this, bean, holder));
        holder.likeButton.setOnClickListener(new NewHomePopularityLookLikeClickListener(this, bean, holder));
    }

    /**
     * Reads the stored counter; while it is below 3, it increments the counter and shows a long
     * toast with the hint image 40dp above the bottom. Once the counter reaches 3, nothing is
     * shown.
     */
    final void showLikeHint() {
        int currentCount = DefaultInfoPrefs.getInstance().getInt("POPULARITY_LIKE_CLICK_COUNT", 0);
        if (currentCount < 3) {
            DefaultInfoPrefs.getInstance().putInt("POPULARITY_LIKE_CLICK_COUNT", currentCount + 1);
            Toast toast = new Toast(activity);
            toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, CommonUtils.dp2px(activity, 40.0f));
            ImageView imageView = new ImageView(activity);
            imageView.setImageResource(R.drawable.popularity_like_hint);
            toast.setView(imageView);
            toast.setDuration(Toast.LENGTH_LONG);
            toast.show();
        }
    }

    @Override
    public int getItemCount() {
        // Requires comments to be non-null.
        return comments.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((PopularityViewHolder)holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }
}
