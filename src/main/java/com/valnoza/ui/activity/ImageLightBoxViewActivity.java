/*
 * Shows a full-screen, swipeable viewer for a list of image URLs, where each image can carry one
 * tappable tag that opens a link. start packs the pictures, the tags and a path into the Intent,
 * and onCreate reads them back and closes at once if there are no pictures. The pager adapter
 * creates one SuperTagImageView per picture up front. instantiateItem loads the picture with
 * Picasso into a Target, and once the bitmap arrives it attaches a TagAdapter built from the tag
 * at the same index. The tag's label and link come from ImageTagBean, and tapping the photo or the
 * area around it closes the viewer.
 */
package com.valnoza.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.valnoza.R;
import com.valnoza.base.BaseActivity;
import com.valnoza.core.YiApplication;
import com.valnoza.other.constant.UserPhotoTracker;
import com.valnoza.ui.bean.ImageTagBean;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.NoticeJumpHelper;
import com.valnoza.utils.statusbar.StatusBarUtils;
import com.valnoza.widget.CanScrollViewPager;
import com.valnoza.widget.imagetag.PercentOffset;
import com.valnoza.widget.imagetag.SuperTagImageView;
import com.valnoza.widget.imagetag.TagAdapter;
import com.valnoza.widget.imagetag.TagData;
import com.valnoza.widget.indicator.CirclePageIndicator;
import com.valnoza.widget.photoview.PhotoView;
import com.valnoza.widget.photoview.PhotoViewAttacher.OnPhotoTapListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ImageLightBoxViewActivity extends BaseActivity {

    private CanScrollViewPager viewPager;
    private ImageLightBoxViewActivity.LightBoxPagerAdapter adapter;
    private CirclePageIndicator indicator;

    /**
     * pictures, tags and path are filled in onCreate, and the inner adapter reads them directly
     * from this instance.
     */
    List<String> pictures;
    List<ImageTagBean> tags;
    String path;

    /**
     * The lists are cast to Serializable, so callers must pass implementations such as ArrayList,
     * otherwise the cast throws ClassCastException.
     */
    public static void start(Activity mActivity, List<String> pictures, List<ImageTagBean> tags, String path) {
        Intent intent = new Intent(mActivity, ImageLightBoxViewActivity.class);
        // These extra keys must match the ones read in onCreate.
        intent.putExtra("picture", (Serializable) pictures);
        intent.putExtra("TAG", (Serializable) tags);
        intent.putExtra("path", path);
        mActivity.startActivity(intent);
        mActivity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    public void finish() {
        super.finish();
        // Plays a fade-out as the exit animation, matching the fade used by start.
        overridePendingTransition(-1, android.R.anim.fade_out);
    }

    @Override
    public boolean isNeedAdjustRelatedView() {
        return StatusBarUtils.isStatusBarAdjustNeeded(YiApplication.getInstance());
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_lightbox_view);

        // Disabling the status bar and hiding the top bar gives the pager the whole screen.
        StatusBarUtils.setStatusBarEnabled(mActivity, false);

        HideTopbar();

        pictures = (List<String>) getIntent().getSerializableExtra("picture");
        tags = (List<ImageTagBean>) getIntent().getSerializableExtra("TAG");
        path = getIntent().getStringExtra("path");
        // Closes on a null or empty list before any view or adapter is built. The adapter
        // constructor would otherwise iterate over pictures.
        if (!CommonUtils.isNotEmpty(pictures)) {
            finish();
            return;
        }
        viewPager = findViewById(R.id.vpIV);
        // Keeps up to three pages on each side of the current one alive, so nearby images are not
        // reloaded while swiping.
        viewPager.setOffscreenPageLimit(3);
        indicator = findViewById(R.id.indicatorTop);
        adapter = new ImageLightBoxViewActivity.LightBoxPagerAdapter(mActivity);
        viewPager.setAdapter(adapter);
        indicator.setViewPager(viewPager, pictures.size());
        // The dots are shown only when there is more than one picture.
        indicator.setVisibility(pictures.size() > 1 ? View.VISIBLE : View.GONE);
    }


    private class LightBoxPagerAdapter extends PagerAdapter {

        /**
         * One view per picture, indexed by pager position and reused each time that position is
         * instantiated.
         */
        private List<SuperTagImageView> tagViews;
        private Context context;

        /**
         * Reads pictures from the outer activity, so it must be created after onCreate has set a
         * non-empty list.
         */
        public LightBoxPagerAdapter(Context context) {
            this.context = context;
            tagViews = new ArrayList<>();
            for (int i = 0; i < pictures.size(); i++) {
                SuperTagImageView superTagImageView = new SuperTagImageView(context);
                superTagImageView.setImageView(new PhotoView(context));
                superTagImageView.setImageScaleType(SuperTagImageView.ScaleType.CENTER_INSIDE);
                superTagImageView.setTagPadding(CommonUtils.dipToPx(context, 10f));
                tagViews.add(superTagImageView);
            }
        }

        @Override
        public int getCount() {
            return pictures == null ? 0 : pictures.size();
        }

        @Override
        public boolean isViewFromObject(View v, Object obj) {
            // instantiateItem returns the view itself, so the page key and the view are the same
            // object.
            return v == obj;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }

        @Override
        public Object instantiateItem(final ViewGroup container, final int position) {
            final SuperTagImageView tagImageView = tagViews.get(position);
            final String picture = pictures.get(position);
            // For an empty URL, the view is still added to the pager, but it gets no image and no
            // tap-to-close listener.
            if (!TextUtils.isEmpty(picture)) {
                tagImageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                final Target target = new Target() {
                    @Override
                    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                        tagImageView.setImageBitmap(bitmap);
                        // Pictures without a matching tag get none. For example, with 3 pictures
                        // and 2 tags, position 2 shows no tag.
                        if (!CommonUtils.isNotEmpty(tags) || tags.size() <= position) {
                            return;
                        }
                        final ImageTagBean tagBean = tags.get(position);
                        // A tag is skipped only when both coordinates are zero or negative. One
                        // positive coordinate is enough to show it.
                        if (tagBean.xIndex <= 0 && tagBean.yIndex <= 0) {
                            return;
                        }
                        tagImageView.setTagAdapter(new TagAdapter() {
                            @Override
                            public View getTagView(int position2, ViewGroup parentView) {
                                // Both the left and the right text are filled in.
                                // onTagDirectionChanged later decides which half is visible.
                                View tagView = LayoutInflater.from(parentView.getContext())
                                        .inflate(R.layout.rl_image_light_box_tag, parentView, false);
                                TextView tvLeft = tagView.findViewById(R.id.tvLeftText);
                                TextView tvRight = tagView.findViewById(R.id.tvRightText);
                                // 为新加入的标签显示指定文本
                                tvLeft.setTextColor(Color.WHITE);
                                tvLeft.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f);
                                tvLeft.setText(getTagData().getTagText(position2));
                                tvRight.setTextColor(Color.WHITE);
                                tvRight.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f);
                                tvRight.setText(getTagData().getTagText(position2));
                                return tagView;
                            }

                            @Override
                            public TagData getTagData() {
                                // 传入图片原始尺寸
                                return new TagData(tagBean.tag, new PercentOffset(tagBean.xIndex, tagBean.yIndex), bitmap.getWidth(), bitmap.getHeight());
                            }

                            @Override
                            public void onTagDirectionChanged(View tagView, SuperTagImageView.TagDirection direction) {
                                RelativeLayout rlLeft = tagView.findViewById(R.id.rlLeft);
                                RelativeLayout rlRight = tagView.findViewById(R.id.rlRight);
                                TextView tvRightText = tagView.findViewById(R.id.tvRightText);
                                ImageView imageViewLeftIcon = tagView.findViewById(R.id.imgLeft);
                                ImageView imageViewRightIcon = tagView.findViewById(R.id.imgRight);
                                // The layout follows the image view's current direction rather
                                // than the direction argument.
                                if (tagImageView.getTagDirection() == SuperTagImageView.TagDirection.LEFT) {
                                    rlLeft.setVisibility(View.VISIBLE);
                                    rlRight.setVisibility(View.INVISIBLE);
                                    imageViewLeftIcon.setTranslationX(0);
                                } else {
                                    rlLeft.setVisibility(View.INVISIBLE);
                                    rlRight.setVisibility(View.VISIBLE);
                                    // 右侧布局时，将图标向右移动
                                    int textContentWidth = (int) tvRightText.getPaint().measureText(
                                            getTagData().getTagText(0)) + CommonUtils.dipToPx(mActivity, 11.5f);
                                    int imageMoveDistance = CommonUtils.dipToPx(mActivity, 5.5f);
                                    imageViewRightIcon.setTranslationX(textContentWidth + imageMoveDistance);
                                }
                            }

                            @Override
                            public void onTagClicked(String tagText, int position2) {
                                // A tracking event is recorded only when mActivity is a
                                // NewPersonalLookShowActivity. The link then opens with the path
                                // passed to start.
                                if (mActivity instanceof NewPersonalLookShowActivity) {
                                    UserPhotoTracker.trackCheckGoods(3);
                                }
                                NoticeJumpHelper.openUrlWithPath(mActivity, tagBean.tagLink, path);
                            }
                        });
                    }

                    @Override
                    public void onBitmapFailed(Drawable errorDrawable) {
                        // Picasso supplies the error drawable configured below, here the light
                        // background color.
                        tagImageView.setImageDrawable(errorDrawable);
                    }

                    @Override
                    public void onPrepareLoad(Drawable placeHolderDrawable) {
                        // Shows the placeholder color while the bitmap loads.
                        tagImageView.setImageDrawable(placeHolderDrawable);
                    }

                };
                // Picasso keeps only a weak reference to a Target. Storing it as the view's tag
                // keeps it reachable until the load completes.
                tagImageView.setTag(target);
                Picasso.with(context).load(pictures.get(position)).placeholder(R.color.common_bg_light).error(R.color.common_bg_light).into(target);
                PhotoView pv = (PhotoView) tagImageView.getImageView();
                // A tap on the photo or outside it closes the viewer.
                pv.setOnPhotoTapListener(new OnPhotoTapListener() {
                    @Override
                    public void onPhotoTap(View view, float x, float y) {
                        finish();
                    }

                    @Override
                    public void onOutsidePhotoTap() {
                        finish();
                    }
                });
            }
            // Views are cached per position and may still be attached to a parent. Detaching first
            // avoids the IllegalStateException that addView throws for a child that already has a
            // parent.
            ViewGroup parent = (ViewGroup) tagImageView.getParent();
            if (parent != null) {
                parent.removeView(tagImageView);
            }
            container.addView(tagImageView);
            return tagImageView;
        }

    }
}
