/*
 * Renders product reviews in a RecyclerView. Each row shows the reviewer's avatar, crown and
 * badge, the review text, optional height and usual size, a like counter, and a horizontal strip
 * of review pictures. onBindViewHolder fills a CommentViewHolder from one ProductCommentBean and
 * wires three taps: the avatar goes to the user's home or to login, the like area gives an
 * immediate toggle plus a network request, and each picture opens the comment detail. The picture
 * strip uses the inner CommentPictureAdapter2 over the same bean, with its layout manager, spacing
 * decoration and snap helper set up once per holder. Like taps change the bean in place, so the
 * new state survives rebinding.
 */
package com.valnoza.ui.adapter;

import android.app.Activity;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.valnoza.R;
import com.valnoza.core.AppConfig;
import com.valnoza.network.ApiRequests;
import com.valnoza.other.CropCircleTransformation;
import com.valnoza.other.snap.RecyclerSnapHelper;
import com.valnoza.ui.bean.ProductCommentBean;
import com.valnoza.ui.bean.SkuBean;
import com.valnoza.utils.ActivityNavigator;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.NumberUtils;
import com.valnoza.widget.CircleImageView;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 评论适配器
 *
 */

public class ProductCommentAdapter extends RecyclerView.Adapter {
    /**
     * The hosting Activity, used for inflating, Picasso, navigation, and as the string passed with
     * like requests.
     */
    Activity activity;
    private LayoutInflater inflater;
    private List<ProductCommentBean> comments;

    public ProductCommentAdapter(Activity activity, List<ProductCommentBean> comments) {
        this.activity = activity;
        this.comments = comments;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CommentViewHolder commentViewHolder;
        View commentView = inflater.inflate(R.layout.list_productcomment, parent, false);
        commentViewHolder = new CommentViewHolder(commentView);
        return commentViewHolder;
    }

    @Override
    public int getItemCount() {
        return comments == null ? 0 : comments.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder1, final int position) {
        final int i = position;
        CommentViewHolder holder = (CommentViewHolder) holder1;
        final ProductCommentBean comment = comments.get(i);
        // 头像
        if (!TextUtils.isEmpty(comment.headImg)) {
            // The avatar is cropped to a circle, and the default avatar serves as both placeholder
            // and error image.
            Picasso.with(activity)
                    .load(comment.headImg)
                    .placeholder(R.mipmap.avatar)
                    .error(R.mipmap.avatar)
                    .transform(new CropCircleTransformation())
                    .into(holder.photo);
        } else {
            // A recycled holder may still have a load running for another reviewer. It is
            // cancelled before the default avatar is set so the old image cannot land later.
            Picasso.with(activity).cancelRequest(holder.photo);
            holder.photo.setImageResource(R.mipmap.avatar);
        }
        holder.photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a comment whose anonymous field is exactly "0" reacts; any other value,
                // including null, ignores the tap. Guests are sent to login instead of the
                // profile.
                if ("0".equals(comment.anonymous)) {
                    if (!AppConfig.getInstance().isLoggedIn()) {
                        ActivityNavigator.startLogin(activity, "");
                    } else {
                        ActivityNavigator.startUserHome(activity, comment.uid);
                    }
                }
            }
        });
        // 王冠
        holder.crownImage.setVisibility("1".equals(comment.crowned) ? View.VISIBLE : View.GONE);
        // 名称
        holder.nameText.setText(comment.nickName);
        // isYgirl 1 shows the badge image. Every other value hides the view, so a recycled row
        // does not keep it.
        if (comment.isYgirl == 1) {
            holder.levelImage.setVisibility(View.VISIBLE);
            holder.levelImage.setImageResource(R.mipmap.ygirl);
        } else {
            holder.levelImage.setVisibility(View.GONE);
        }

        // 评论
        holder.tipText.setText(comment.review);
        // 身高
        boolean show = NumberUtils.toInt(comment.showDetail) != 0;
        // Height is hidden when details are not to be shown, when the value is empty, or when it
        // is the string "0". The divider next to it follows the same rule.
        if (!show || TextUtils.isEmpty(comment.height) || "0".equals(comment.height)) {
            holder.heightText.setVisibility(View.GONE);
            holder.heightDivider.setVisibility(View.GONE);
        } else {
            holder.heightText.setVisibility(View.VISIBLE);
            holder.heightDivider.setVisibility(View.VISIBLE);
            // Pattern "0" prints no decimals and rounds, so a height of 165.6 shows as 166.
            DecimalFormat decimalFormat = new DecimalFormat("0");
            holder.heightText.setText("身高" + decimalFormat.format(NumberUtils.toFloat(comment.height)) + "cm");
        }

        // 尺码
        if (!show || TextUtils.isEmpty(comment.userSize)) {
            // Size follows the same show flag but is hidden only when userSize is empty; there is
            // no "0" check here.
            holder.sizeText.setVisibility(View.GONE);
        } else {
            holder.sizeText.setVisibility(View.VISIBLE);
            holder.sizeText.setText("常穿" + SkuBean.getCommentSize(activity, comment.userSize));
        }

        // A zero count shows the word 赞 instead of a number.
        holder.likeCountText.setText(comment.likeCount == 0 ? "赞" : String.valueOf(comment.likeCount));
        holder.likeContainer.setSelected(1 == comment.userLiked);
        // 评论图片
        if (CommonUtils.isNotEmpty(comment.picture)) {
            holder.pictureList.setVisibility(View.VISIBLE);
            // A new picture adapter is created on every bind, so the strip always reflects this
            // row's comment.
            holder.pictureList.setAdapter(new CommentPictureAdapter2(comment));
        } else {
            holder.pictureList.setVisibility(View.GONE);
        }
        // Only the last row's divider is made invisible. INVISIBLE keeps its space, unlike GONE.
        holder.commentDivider.setVisibility(comments.size() - 1 == i ? View.INVISIBLE : View.VISIBLE);
        holder.likeContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AppConfig.getInstance().isLoggedIn()) {
                    ActivityNavigator.startLogin(activity, "");
                } else {
                    // The current count is read back from the label rather than from the bean,
                    // because the toggle never changes comment.likeCount. What the label 赞 parses
                    // to is up to CommonUtils.parseInt.
                    int likeCount = CommonUtils.parseInt(holder.likeCountText.getText().toString());
                    if (comment.userLiked == 1) {
                        comment.userLiked = 0;
                        likeCount--;
                        // The count is clamped so un-liking never shows a negative number; for
                        // example, from 0 it stays at 0 and shows 赞.
                        likeCount = Math.max(0, likeCount);
                        holder.likeCountText.setText(likeCount == 0 ? "赞" : String.valueOf(likeCount));
                        holder.likeContainer.setSelected(1 == comment.userLiked);
                        // The label, the selected state and the bean are updated before the
                        // request is sent, so the row changes immediately.
                        ApiRequests.getInstance().requestFavorite(comment.id, activity.toString());
                    } else {
                        comment.userLiked = 1;
                        likeCount++;
                        holder.likeCountText.setText(String.valueOf(likeCount));
                        holder.likeContainer.setSelected(1 == comment.userLiked);
                        ApiRequests.getInstance().requestLikeReview(comment.id, activity.toString());
                    }
                    // The like area is disabled for 2000 ms after each toggle, so repeated taps in
                    // that window send no further requests.
                    holder.likeContainer.setEnabled(false);
                    holder.likeContainer.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            holder.likeContainer.setEnabled(true);
                        }
                    }, 2000);
                }
            }
        });
    }

    class CommentViewHolder extends RecyclerView.ViewHolder {

        private CircleImageView levelImage;
        private ImageView photo, crownImage;
        private TextView nameText, tipText, heightText, sizeText, likeCountText;
        private RelativeLayout likeContainer;
        private RecyclerView pictureList;
        private View heightDivider, commentDivider;

        public CommentViewHolder(View itemView) {
            super(itemView);
            levelImage = (CircleImageView) itemView.findViewById(R.id.civLevel);
            photo = (ImageView) itemView.findViewById(R.id.ivPhoto);
            crownImage = (ImageView) itemView.findViewById(R.id.ivCrown);
            nameText = (TextView) itemView.findViewById(R.id.tvName);
            tipText = (TextView) itemView.findViewById(R.id.tvCommentTip);
            heightText = (TextView) itemView.findViewById(R.id.tvTall);
            sizeText = (TextView) itemView.findViewById(R.id.tvSize);
            likeCountText = (TextView) itemView.findViewById(R.id.tvLikeCount);
            likeContainer = (RelativeLayout) itemView.findViewById(R.id.rlLikeContainer);
            pictureList = (RecyclerView) itemView.findViewById(R.id.rcvPicture);
            heightDivider = itemView.findViewById(R.id.view1);
            commentDivider = itemView.findViewById(R.id.viewCommentXian);
            // Layout manager, decoration and snap helper are set once per holder here rather than
            // in onBindViewHolder, so rebinding only swaps the adapter.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            pictureList.setLayoutManager(linearLayoutManager);
            pictureList.addItemDecoration(itemDecoration);
            RecyclerSnapHelper searchCollectionSnapHelper = new RecyclerSnapHelper();
            searchCollectionSnapHelper.attachToRecyclerView(pictureList);
        }

        /**
         * As a field initializer, this runs after super() and before the rest of the constructor
         * body, so it is already set when addItemDecoration uses it.
         */
        RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Every picture gets 8 dp on the right, the first also gets 71 dp on the left, and
                // the last loses the right gap. With a single picture only the first branch
                // matches, so it keeps 71 dp left and 8 dp right.
                outRect.right = CommonUtils.dip2px(activity, 8);
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.left = CommonUtils.dip2px(activity, 71);
                } else if (parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1) {
                    outRect.right = CommonUtils.dip2px(activity, 0);
                }
            }
        };
    }

    /**
     * Adapter for one comment's picture strip. Each cell loads one URL through Picasso and opens
     * the same comment detail on tap.
     */
    private class CommentPictureAdapter2 extends RecyclerView.Adapter {

        private ProductCommentBean comment;

        public CommentPictureAdapter2(ProductCommentBean comment) {
            this.comment = comment;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            CommentPictureViewHolder pictureViewHolder = new CommentPictureViewHolder(
                    LayoutInflater.from(activity).inflate(R.layout.ll_comment_picture, parent, false));
            return pictureViewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            CommentPictureViewHolder pictureViewHolder = (CommentPictureViewHolder) holder;
            int i = position;
            // The placeholder and the error fallback are a plain background colour rather than an
            // image.
            Picasso.with(activity).load(comment.picture.get(i)).placeholder(R.color.common_bg_light).error(R.color.common_bg_light).into(pictureViewHolder.pictureImage);

            pictureViewHolder.pictureImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityNavigator.startCommentDetail(activity, comment.id, comment.uid, comment.path);
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null picture list yields an empty strip, although the outer adapter attaches this
            // adapter only when CommonUtils.isNotEmpty passes.
            return comment.picture == null ? 0 : comment.picture.size();
        }
    }

    private class CommentPictureViewHolder extends RecyclerView.ViewHolder {
        private ImageView pictureImage;

        public CommentPictureViewHolder(View itemView) {
            super(itemView);
            pictureImage = (ImageView) itemView.findViewById(R.id.ivPicture);
        }
    }
}
