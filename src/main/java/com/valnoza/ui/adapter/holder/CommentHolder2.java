/*
 * Binds one product comment into a list row: avatar, nickname, badges, time, review text, size
 * details, a horizontal strip of photos, a like counter and either a follow or a delete button.
 * The constructor looks up every view once and sizes the photo strip from the screen width. bind()
 * then fills those views for each comment and attaches new click listeners that capture this
 * holder, the activity and the bean. setType must be called before bind(), because bind() alone
 * reads the type to choose which button shows.
 */
package com.valnoza.ui.adapter.holder;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnoza.R;
import com.valnoza.core.AppConfig;
import com.valnoza.core.YiApplication;
import com.valnoza.ui.adapter.UserPhotoAdapter;
import com.valnoza.ui.bean.ProductCommentBean;
import com.valnoza.ui.bean.SkuBean;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.ImageLoader2;
import com.valnoza.utils.NumberParser;
import com.valnoza.utils.OssImageUrlBuilder;
import com.valnoza.utils.ResourceUtils;
import com.valnoza.widget.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class CommentHolder2 extends RecyclerView.ViewHolder {

    private ImageView crownView;
    private ImageView avatarView;
    private ImageView userTagView;
    private CircleImageView ygirlView;
    private TextView nickNameView;
    private TextView detailView;
    private TextView reviewView;
    private TextView timeView;
    private ImageView statusImageView;
    private ImageView deleteView;
    TextView replyView;
    TextView followView;
    TextView likeView;
    private RecyclerView pictureList;
    private UserPhotoAdapter photoAdapter;
    private List<String> pictures;
    private View divider;

    /**
     * Read only in bind(); any value other than 0 or 1 hides both the follow and the delete
     * button.
     */
    int type = 0;// 0 显示关注按钮 1 显示删除按钮

    /**
     * When true, innerSize is left out of the detail line and the reply button and footer divider
     * show; when false, innerSize is appended and those two views become INVISIBLE.
     */
    private boolean compact = true;

    private View footerDivider;

    /**
     * Created per holder; it gives the photo strip its edge and gap spacing.
     */
    RecyclerView.ItemDecoration itemDecoration = new SpacingDecoration(this);

    public CommentHolder2(View itemView) {
        super(itemView);
        crownView = (ImageView) itemView.findViewById(R.id.ivCrown);
        avatarView = (ImageView) itemView.findViewById(R.id.ivAvatar);
        userTagView = (ImageView) itemView.findViewById(R.id.ivUserTag);
        ygirlView = (CircleImageView) itemView.findViewById(R.id.ivRank);
        nickNameView = (TextView) itemView.findViewById(R.id.tvNickName);
        detailView = (TextView) itemView.findViewById(R.id.tvInfoDetail);
        reviewView = (TextView) itemView.findViewById(R.id.tvReview);
        replyView = (TextView) itemView.findViewById(R.id.tvReply);
        likeView = (TextView) itemView.findViewById(R.id.tvThumbs);
        pictureList = (RecyclerView) itemView.findViewById(R.id.rvOrderList);
        divider = itemView.findViewById(R.id.bottomDivider);
        followView = (TextView) itemView.findViewById(R.id.tvFollow);
        statusImageView = (ImageView) itemView.findViewById(R.id.ivReviewStatus);
        timeView = (TextView) itemView.findViewById(R.id.tvTime);
        deleteView = (ImageView) itemView.findViewById(R.id.ivDelete);
        footerDivider = itemView.findViewById(R.id.ivDivider);

        // Multiplying before dividing keeps integer precision: a 1080 px wide screen gives
        // 1080*200/375 = 576, and the next line gives a height of 576*5/4 = 720.
        int width = ResourceUtils.getScreenWidth() * 200 / 375;
        int height = width * 5 / 4;// 宽高比例是 4:5

        // The strip's own height is set to one photo's height, so it shows a single row of tiles.
        ViewGroup.LayoutParams params = pictureList.getLayoutParams();
        params.height = height;
        pictureList.setLayoutParams(params);

        // Stops the horizontal strip from passing nested scroll events to the enclosing scrolling
        // parent.
        pictureList.setNestedScrollingEnabled(false);
        pictureList.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        pictureList.addItemDecoration(itemDecoration);

        // bind() refills this same list and calls notifyDataSetChanged, instead of creating a new
        // adapter for each row.
        pictures = new ArrayList<>();
        photoAdapter = new UserPhotoAdapter(itemView.getContext(), pictures, width, height);
        pictureList.setAdapter(photoAdapter);

        // Set once here, unlike the other listeners, because it needs only the holder and no
        // per-row bean.
        deleteView.setOnClickListener(new UserPhotoDeleteClickListener(this));

    }

    /**
     * A count of zero shows a plain label instead of "0"; any other count is formatted into the
     * count string.
     */
    void setCountText(TextView view, int c) {
        if (c == 0) {
            view.setText(YiApplication.getInstance().getString(R.string.product_detail_thumbs_up_text));
        } else {
            view.setText(YiApplication.getInstance().getString(R.string.product_detail_thumbs_count, c));
        }
    }

    /**
     * liked is unboxed, so a null would throw; bind() always passes a primitive comparison. The
     * selected state and the text color change together.
     */
    void setLikedState(TextView view, Boolean liked) {
        if (liked) {
            view.setSelected(true);
            view.setTextColor(Color.parseColor("#ff544b"));
        } else {
            view.setSelected(false);
            view.setTextColor(Color.parseColor("#111111"));
        }
    }

    /**
     * Bounds are set to the icon's intrinsic size because setCompoundDrawables draws a drawable
     * with its existing bounds, and without them the icon would not appear.
     */
    void setFollowState(final TextView followView, boolean followed) {
        if (followed) {
            followView.setSelected(true);
            followView.setCompoundDrawables(null, null, null, null);
            followView.setText(YiApplication.getInstance().getString(R.string.product_detail_followed_text));
        } else {
            followView.setSelected(false);
            Drawable drawable = YiApplication.getInstance().getResources().getDrawable(R.drawable.add_follow_icon);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            followView.setCompoundDrawables(drawable, null, null, null);
            followView.setText(YiApplication.getInstance().getString(R.string.product_detail_follow_text));
        }
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Every view gets a value in both branches, so a recycled holder keeps nothing from the row it
     * showed before; showDivider only toggles the bottom divider.
     */
    public void bind(final Activity activity, final ProductCommentBean bean, boolean showDivider) {
        // The avatar is requested at twice dip2px(34) pixels square; with dip2px giving 102, it
        // asks for 204x204.
        int size = CommonUtils.dip2px(YiApplication.getInstance(), 34) * 2;
        ImageLoader2.loadImageWithPlaceholder(activity, OssImageUrlBuilder.buildOssImageUrl(bean.headImg, size, size), R.drawable
                .default_large, avatarView);

        // INVISIBLE keeps the time's layout space; otherwise the timestamp string is parsed as a
        // long and formatted.
        if (TextUtils.isEmpty(bean.reviewTime)) {
            timeView.setVisibility(View.INVISIBLE);
        } else {
            timeView.setVisibility(View.VISIBLE);
            timeView.setText(CommonUtils.formatTimestamp(NumberParser.parseLong(bean.reviewTime)));
        }

        // The status and tag images show only when their URLs are non-empty, and they are GONE
        // otherwise.
        if (!TextUtils.isEmpty(bean.reviewStatusImg)) {
            ImageLoader2.loadImage(activity, bean.reviewStatusImg, statusImageView);
            statusImageView.setVisibility(View.VISIBLE);
        } else {
            statusImageView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(bean.userTagImage)) {
            userTagView.setVisibility(View.VISIBLE);
            ImageLoader2.loadImage(activity, bean.userTagImage, userTagView);
        } else {
            userTagView.setVisibility(View.GONE);
        }

        // The listener is rebuilt on each bind so it captures the current bean.
        avatarView.setOnClickListener(new UserPhotoAvatarClickListener(this, activity, bean));
        // Writing "1".equals keeps a null crowned value from throwing.
        crownView.setVisibility("1".equals(bean.crowned) ? View.VISIBLE : View.GONE);
        nickNameView.setText(bean.nickName);
        ygirlView.setVisibility(bean.isYgirl == 1 ? View.VISIBLE : View.GONE);

        reviewView.setText(bean.review);
        // 详细信息
        if (NumberParser.parseInt(bean.showDetail) == 0) {
            detailView.setVisibility(View.GONE);
        } else {
            // For height "170" and a non-empty userSize in compact mode, this yields the height
            // text, "  |  ", then the size text; the separator appears only when both parts are
            // present and the height is not "0".
            StringBuffer stringBuffer = new StringBuffer();
            if (!TextUtils.isEmpty(bean.height) && !"0".equals(bean.height)) {
                stringBuffer.append(YiApplication.getInstance().getString(R.string.tips_me_height, bean.height));
            }
            if (!TextUtils.isEmpty(bean.height) && !"0".equals(bean.height) && !TextUtils.isEmpty(bean.userSize)) {
                stringBuffer.append("  |  ");
            }
            if (!TextUtils.isEmpty(bean.userSize)) {
                stringBuffer.append(YiApplication.getInstance().getString(R.string.tips_me_size, SkuBean.getCommentSize
                        (YiApplication.getInstance(), bean.userSize)));
            }
            // In this mode a separator is added whenever the height or userSize is non-empty and
            // not "0", whether or not innerSize follows.
            if (!compact) {
                if ((!TextUtils.isEmpty(bean.height) && !"0".equals(bean.height)) || (!TextUtils.isEmpty(bean.userSize) && !"0"
                        .equals(bean.userSize))) {
                    stringBuffer.append("  |  ");
                }
                if (!TextUtils.isEmpty(bean.innerSize)) {
                    stringBuffer.append(bean.innerSize);
                }
            }
            // If no part was appended, the detail line is hidden rather than shown empty.
            if (stringBuffer.length() > 0) {
                detailView.setVisibility(View.VISIBLE);
                detailView.setText(stringBuffer);
            } else {
                detailView.setVisibility(View.GONE);
            }
        }
        if (type == 0) {
            deleteView.setVisibility(View.GONE);
            // Follow shows only for non-anonymous comments ("0") whose uid differs from the device
            // id; uid must be non-null here.
            if ("0".equals(bean.anonymous) && !bean.uid.equals(AppConfig.getInstance().getDeviceId())) {
                followView.setVisibility(View.VISIBLE);
            } else {
                followView.setVisibility(View.GONE);
            }
            // The follow state is applied even when the button is hidden, so its text and icon
            // always match the bean.
            setFollowState(followView, bean.isFollowed == 1);
        } else if (type == 1) {
            deleteView.setVisibility(View.VISIBLE);
            followView.setVisibility(View.GONE);
        } else {
            deleteView.setVisibility(View.GONE);
            followView.setVisibility(View.GONE);
        }
        // 分隔线
        divider.setVisibility(showDivider ? View.VISIBLE : View.GONE);
        // 图片列表
        if (CommonUtils.isNotEmpty(bean.picture)) {
            // When a comment has no pictures, the list keeps the earlier contents but the strip is
            // GONE.
            pictures.clear();
            pictures.addAll(bean.picture);
            photoAdapter.notifyDataSetChanged();
            pictureList.setVisibility(View.VISIBLE);
        } else {
            pictureList.setVisibility(View.GONE);
        }

        setCountText(likeView, bean.likeCount);
        setLikedState(likeView, bean.userLiked == 1);

        // INVISIBLE rather than GONE keeps the footer row's layout stable between the two modes.
        replyView.setVisibility(compact ? View.VISIBLE : View.INVISIBLE);
        footerDivider.setVisibility(compact ? View.VISIBLE : View.INVISIBLE);

        replyView.setOnClickListener(new UserPhotoReplyClickListener(this, activity, bean));
        likeView.setOnClickListener(new UserPhotoLikeClickListener(this, bean, activity));

        followView.setOnClickListener(new UserPhotoFollowClickListener(this, bean, activity));

        // Each photo tap goes through this listener, which opens the same page whichever photo was
        // tapped.
        photoAdapter.setListener(new ShareClickListener(this, activity, bean));
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    View.OnClickListener clickListener;

}
