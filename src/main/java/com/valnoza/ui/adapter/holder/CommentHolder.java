/*
 * Binds one product comment into a list row: avatar, nickname, body text, a composed height and
 * size line, attached pictures in a nested list, and like, follow, reply and report controls. The
 * constructor looks up every view and sizes the nested picture list once; bind() then fills the
 * views from a ProductCommentBean and installs fresh click listeners that carry that comment. The
 * compact, highlighted and tabType fields are read by bind() but persist between binds, so they
 * must be set before bind() runs and stay in force for later comments bound to the same holder.
 * The click listener classes update the like and follow buttons through the access$ methods.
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

public class CommentHolder extends RecyclerView.ViewHolder {

    private ImageView sizeIcon;
    private ImageView avatar;
    private ImageView userTag;
    private CircleImageView yGirlBadge;
    private TextView nickname;
    private TextView detailText;
    private View highlightBar;
    private TextView reviewText;
    TextView replyButton;
    TextView likeButton;
    private ImageView reportIcon;
    TextView followButton;
    private ImageView statusImage;
    private TextView timeText;
    private RecyclerView pictureList;
    private View moreBar;
    private UserPhotoAdapter pictureAdapter;
    private List<String> pictures;
    /**
     * When true, bind() shows the reply button and the extra bar and leaves innerSize out of the
     * detail line; it starts true.
     */
    private boolean compact;
    /**
     * Drives highlightBar visibility; only bindHighlighted changes it, so a plain bind() keeps
     * whatever value was last stored.
     */
    private boolean highlighted;
    RecyclerView.ItemDecoration spacing;
    /**
     * Chooses which of the follow button and report icon bind() shows: 0 shows follow (subject to
     * the anonymity check), 1 shows report, and any other value hides both. It starts at 0, and
     * within this class only the constructor assigns it.
     */
    int tabType;
    View.OnClickListener clickListener;

    public CommentHolder(View itemView) {
        super(itemView);
        tabType = 0;
        compact = true;
        highlighted = false;
        spacing = new SpacingItemDecoration(this);
        sizeIcon = (ImageView) itemView.findViewById(R.id.iv_size_type);
        avatar = (ImageView) itemView.findViewById(R.id.iv_user_avatar);
        userTag = (ImageView) itemView.findViewById(R.id.iv_user_tag);
        yGirlBadge = (CircleImageView) itemView.findViewById(R.id.civ_y_girl);
        nickname = (TextView) itemView.findViewById(R.id.tv_nickname);
        detailText = (TextView) itemView.findViewById(R.id.tv_user_tall_weight);
        highlightBar = itemView.findViewById(R.id.reply_bar);
        reviewText = (TextView) itemView.findViewById(R.id.tv_review);
        replyButton = (TextView) itemView.findViewById(R.id.tv_reply);
        likeButton = (TextView) itemView.findViewById(R.id.tv_product_like);
        pictureList = (RecyclerView) itemView.findViewById(R.id.rv_photo);
        followButton = (TextView) itemView.findViewById(R.id.tv_follow);
        statusImage = (ImageView) itemView.findViewById(R.id.iv_product_showimg);
        timeText = (TextView) itemView.findViewById(R.id.tv_publish_time);
        reportIcon = (ImageView) itemView.findViewById(R.id.iv_comment_report);
        moreBar = itemView.findViewById(R.id.ll_extra_bar);
        // Each picture cell is a third of the screen width left after taking off 50dp, 8dp and
        // 14dp. For example, on a 1080px screen where those come to 150, 24 and 42px, width is
        // (1080 - 216) / 3 = 288px.
        int width = (int) ((ResourceUtils.getScreenWidth() - CommonUtils.dpToPx(YiApplication.getInstance(), 50.0F) - CommonUtils.dpToPx(YiApplication.getInstance(), 8.0F) - CommonUtils.dpToPx(YiApplication.getInstance(), 14.0F)) * 1.0F / 3.0F);
        // Height keeps a 126:101 ratio to the width, so a 288px cell is 288 * 126 / 101 = 359px
        // tall after truncation, and the nested list is fixed to that height.
        int height = (int) (width * 126 * 1.0F / 101.0F);
        ViewGroup.LayoutParams params = pictureList.getLayoutParams();
        params.height = height;
        pictureList.setLayoutParams(params);
        // Scrolling in the nested picture list is not passed on to outer scrolling parents.
        pictureList.setNestedScrollingEnabled(false);
        // Horizontal, non-reversed layout, so the pictures sit in one row.
        pictureList.setLayoutManager(new LinearLayoutManager(itemView.getContext(), 0, false));
        pictureList.addItemDecoration(spacing);
        // The adapter is built over this list; bind() refills it and notifies the adapter instead
        // of creating a new adapter for each comment.
        pictures = new ArrayList<>();
        pictureAdapter = new UserPhotoAdapter(itemView.getContext(), pictures, width, height);
        pictureList.setAdapter(pictureAdapter);
        // The report listener is set once here, unlike the other listeners, which bind() replaces
        // for each comment.
        reportIcon.setOnClickListener(new ProductCommentReportClickListener(this));
    }

    /**
     * Shows the no-likes string for zero and the formatted count string for any other value,
     * negatives included.
     */
    void setLikeCount(TextView textView, int likeNumber) {
        if (likeNumber == 0) {
            textView.setText(YiApplication.getInstance().getString(R.string.product_like_none));
        } else {
            textView.setText(YiApplication.getInstance().getString(R.string.product_like_count, new Object[]{
                Integer.valueOf(likeNumber)
            }));
        }
    }

    /**
     * Sets the selected state and the text colour together; liked is unboxed here, so a null value
     * would throw.
     */
    void setLiked(TextView textView, Boolean liked) {
        if (liked.booleanValue()) {
            textView.setSelected(true);
            textView.setTextColor(Color.parseColor("#ff544b"));
        } else {
            textView.setSelected(false);
            textView.setTextColor(Color.parseColor("#111111"));
        }
    }

    /**
     * Followed: selected, no icon, done text. Not followed: the small follow icon on the left with
     * the follow text.
     */
    void setFollowState(TextView button, boolean follow) {
        if (follow) {
            button.setSelected(true);
            button.setCompoundDrawables(null, null, null, null);
            button.setText(YiApplication.getInstance().getString(R.string.account_follow_done));
        } else {
            button.setSelected(false);
            Drawable drawable = YiApplication.getInstance().getResources().getDrawable(R.drawable.icon_follow_small);
            // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
            // intrinsic size first; without this the icon would have empty bounds and not appear.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            button.setCompoundDrawables(drawable, null, null, null);
            button.setText(YiApplication.getInstance().getString(R.string.account_follow));
        }
    }

    // Accessors for the separate click listener classes, which cannot reach the private setters.
    static void access$4000(CommentHolder holder, TextView textView, int likeNumber) {
        holder.setLikeCount(textView, likeNumber);
    }

    static void access$4100(CommentHolder holder, TextView textView, Boolean liked) {
        holder.setLiked(textView, liked);
    }

    static void access$4200(CommentHolder holder, TextView button, boolean follow) {
        holder.setFollowState(button, follow);
    }

    public void bind(Activity activity, final ProductCommentBean comment) {
        // Requests the avatar image at twice 34dp in each dimension.
        int avatarSize = CommonUtils.dpToPx(YiApplication.getInstance(), 34.0F) * 2;
        ImageLoader2.loadImageWithPlaceholder(activity, OssImageUrlBuilder.buildOssImageUrl(comment.headImg, avatarSize, avatarSize), R.drawable.main_user_avatar_08, avatar);
        // An empty time uses INVISIBLE rather than GONE, so the row keeps its layout space.
        if (TextUtils.isEmpty(comment.reviewTime)) {
            timeText.setVisibility(View.INVISIBLE);
        } else {
            timeText.setVisibility(View.VISIBLE);
            timeText.setText(CommonUtils.formatTimestamp(NumberParser.parseLong(comment.reviewTime).longValue()));
        }
        if (!TextUtils.isEmpty(comment.reviewStatusImg)) {
            ImageLoader2.loadImage(activity, comment.reviewStatusImg, statusImage);
            statusImage.setVisibility(View.VISIBLE);
        } else {
            statusImage.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(comment.userTagImage)) {
            userTag.setVisibility(View.VISIBLE);
            ImageLoader2.loadImage(activity, comment.userTagImage, userTag);
        } else {
            userTag.setVisibility(View.GONE);
        }
        avatar.setOnClickListener(new ProductCommentAvatarClickListener(this, activity, comment));
        nickname.setText(comment.nickName);
        // The badge shows only when isYgirl is exactly 1.
        yGirlBadge.setVisibility(1 == comment.isYgirl ? View.VISIBLE : View.GONE);
        reviewText.setText(comment.review);
        // A showDetail that parses to 0 hides the whole detail line; any other value builds it
        // from height, user size and, in non-compact mode, innerSize.
        if (NumberParser.parseInt(comment.showDetail) == 0) {
            detailText.setVisibility(View.GONE);
        } else {
            StringBuffer stringBuffer = new StringBuffer();
            // A height of "0" counts as absent, the same as an empty one.
            if (!TextUtils.isEmpty(comment.height) && !"0".equals(comment.height)) {
                stringBuffer.append(YiApplication.getInstance().getString(R.string.product_user_info_height, new Object[]{
                    comment.height
                }));
            }
            // The first separator goes in only when both a real height and a user size are
            // present, so a single part gets no separator.
            if (!TextUtils.isEmpty(comment.height) && !"0".equals(comment.height) && !TextUtils.isEmpty(comment.userSize)) {
                stringBuffer.append("  |  ");
            }
            if (!TextUtils.isEmpty(comment.userSize)) {
                stringBuffer.append(YiApplication.getInstance().getString(R.string.product_user_info_weight, new Object[]{
                    SkuBean.getCommentSize(YiApplication.getInstance(), comment.userSize)
                }));
            }
            // Example in non-compact mode: height "165", userSize "M" and innerSize "X" give the
            // height part, "  |  ", the size part, "  |  ", then "X"; with height "0" and an empty
            // userSize, only "X" is shown.
            if (!compact) {
                // The separator before innerSize is added when innerSize and either height or size are present.
                if (!TextUtils.isEmpty(comment.innerSize) && ((!TextUtils.isEmpty(comment.height) && !"0".equals(comment.height)) || (!TextUtils.isEmpty(comment.userSize) && !"0".equals(comment.userSize)))) {
                    stringBuffer.append("  |  ");
                }
                if (!TextUtils.isEmpty(comment.innerSize)) {
                    stringBuffer.append(comment.innerSize);
                }
            }
            // If no part was added, for example height "0" and everything else empty, the line is
            // hidden rather than shown blank.
            if (stringBuffer.length() > 0) {
                detailText.setVisibility(View.VISIBLE);
                detailText.setText(stringBuffer);
            } else {
                detailText.setVisibility(View.GONE);
            }
        }
        if (tabType == 0) {
            reportIcon.setVisibility(View.GONE);
            // Follow is hidden for anonymous comments (anonymous other than "0") and for comments
            // whose uid matches this device's id; uid is read only when anonymous is "0", and must
            // then be non-null.
            if (!"0".equals(comment.anonymous) || comment.uid.equals(AppConfig.getInstance().getDeviceId())) {
                followButton.setVisibility(View.GONE);
            } else {
                followButton.setVisibility(View.VISIBLE);
            }
            // The follow state is applied even when the button is hidden, so a reused row does not
            // keep the previous comment's state.
            setFollowState(followButton, 1 == comment.isFollowed);
        } else if (tabType == 1) {
            reportIcon.setVisibility(View.VISIBLE);
            followButton.setVisibility(View.GONE);
        } else {
            reportIcon.setVisibility(View.GONE);
            followButton.setVisibility(View.GONE);
        }
        highlightBar.setVisibility(highlighted ? View.VISIBLE : View.GONE);
        if (!CommonUtils.isNotEmpty(comment.picture)) {
            pictureList.setVisibility(View.GONE);
        } else {
            // The comment's pictures are copied into the list handed to the adapter at
            // construction, and the adapter is notified before the list is shown.
            pictures.clear();
            pictures.addAll(comment.picture);
            pictureAdapter.notifyDataSetChanged();
            pictureList.setVisibility(View.VISIBLE);
        }
        // Like count and liked state are reset from the comment on each bind, using the same
        // methods that the access$ methods expose.
        setLikeCount(likeButton, comment.likeCount);
        setLiked(likeButton, 1 == comment.userLiked);
        // In compact mode the reply button and extra bar are visible; otherwise they are
        // INVISIBLE, which keeps their space.
        replyButton.setVisibility(compact ? View.VISIBLE : View.INVISIBLE);
        moreBar.setVisibility(!compact ? View.INVISIBLE : View.VISIBLE);
        // New listeners are created on every bind and capture the comment now shown, so clicks on
        // a reused row act on the current comment.
        replyButton.setOnClickListener(new ProductCommentReplyClickListener(this, activity, comment));
        likeButton.setOnClickListener(new ProductCommentLikeClickListener(this, comment, activity));
        followButton.setOnClickListener(new ProductCommentFollowClickListener(this, comment, activity));
        // Tapping a picture goes through ReportClickListener, which opens the comment's look-show
        // page.
        pictureAdapter.setListener(new ReportClickListener(this, activity, comment));
    }

    /**
     * Stores the highlight flag and then binds; the flag stays set for later plain bind() calls.
     */
    public void bindHighlighted(Activity activity, ProductCommentBean comment, boolean highlighted) {
        this.highlighted = highlighted;
        bind(activity, comment);
    }

    /**
     * Only stores the flag; it takes effect at the next bind.
     */
    public void setCompact(boolean compact) {
        this.compact = compact;
    }
}
