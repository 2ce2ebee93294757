/*
 * Lets the user pick up to four disliked style tags, or a single "no disliked style" option, and
 * saves that choice to the server. onCreate builds the views and computes tag spacing in initView.
 * getDefaultData then fetches the tag list, which bindTags pre-selects from the stored preferences
 * and renders into a flex container. The selection lives in each TagBean's isSelected flag plus
 * the selected state of noDislikeLayout, and refreshButtonState keeps the save button and that
 * option consistent after every change. Saving joins the selected ids and calls submitDislikeTags,
 * which writes the result locally only when the request succeeds.
 */
package com.valnoza.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.android.flexbox.FlexboxLayout;
import com.valnoza.R;
import com.valnoza.base.BaseActivity;
import com.valnoza.core.AppConfig;
import com.valnoza.core.YiApplication;
import com.valnoza.network.api.ApiRequest;
import com.valnoza.network.result.ResultCallback;
import com.valnoza.network.result.ResultException;
import com.valnoza.ui.bean.DislikeTagBean;
import com.valnoza.ui.bean.TagBean;
import com.valnoza.ui.bean.ToastShowBean;
import com.valnoza.ui.prefs.UserPrefs;
import com.valnoza.utils.ActivityUtil;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.GlideImageLoader;
import com.valnoza.utils.ImageUrlUtils;
import com.valnoza.utils.ResourceUtils;
import com.valnoza.utils.ToastUtils;
import com.valnoza.widget.CircleImageView;

import java.util.Arrays;
import java.util.List;

public class LikeStyleActivity extends BaseActivity {
    /**
     * Its selected state is the "no disliked style" choice; refreshButtonState clears and disables
     * it whenever any tag is selected.
     */
    LinearLayout noDislikeLayout;
    private FlexboxLayout tagContainer;
    /**
     * Null until the tag request succeeds; shared by the tag click handlers, refreshButtonState
     * and the save handler, which all read each TagBean's isSelected flag.
     */
    List<TagBean> tagList;
    Button saveButton;
    /**
     * Pixel gap inserted between tags in a row; stays 0 until initView computes it, and a
     * non-positive value means no spacers are added.
     */
    private int spacerWidth = 0;

    private void initView() {
        setTitle("风格偏好");
        tagContainer = (FlexboxLayout) findViewById(R.id.flLikeStyle);//外层标签容器
        // 没有不喜欢的风格选项
        noDislikeLayout = (LinearLayout) findViewById(R.id.llLikeStyle);
        saveButton = (Button) findViewById(R.id.btnSave);
        //点击事件
        setLeftButton(R.mipmap.arrow_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //点击没有不喜欢的风格选项
        noDislikeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deselecting hands control back to refreshButtonState, which disables save if no
                // tag is selected either; selecting always enables save.
                if (noDislikeLayout.isSelected()) {
                    noDislikeLayout.setSelected(false);
                    refreshButtonState();
                } else {
                    noDislikeLayout.setSelected(true);
                    saveButton.setEnabled(true);
                }
            }
        });
        //剩余宽度 = 屏幕宽度 - (左右边距*2 + 60dp*4)
        int tagLayoutWidth = ResourceUtils.getScreenWidth() - (CommonUtils.dipToPx(YiApplication.getInstance(), 30.0F) * 2 + CommonUtils.dipToPx(YiApplication.getInstance(), 60.0F) * 4);
        //每行四个标签之间的三个间距
        spacerWidth = tagLayoutWidth / 3;

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The option takes priority over the tag flags and sends an empty string.
                if (noDislikeLayout.isSelected()) {
                    submitDislikeTags("");
                } else {
                    StringBuffer dislikeTags = new StringBuffer();
                    for (Object obj : tagList) {
                        if (obj instanceof TagBean) {
                            TagBean tagBean = (TagBean) obj;
                            if (tagBean.isSelected) {
                                dislikeTags.append(tagBean.tagId);
                                dislikeTags.append(",");
                            }
                        }
                    }
                    // Example: tags with ids 3 and 7 selected build "3,7,", and the trailing comma
                    // is cut to give "3,7". With nothing selected, null is sent instead.
                    if (!TextUtils.isEmpty(dislikeTags.toString())) {
                        String dislikeStr = dislikeTags.substring(0, dislikeTags.length() - 1);
                        submitDislikeTags(dislikeStr);
                    } else {
                        submitDislikeTags(null);
                    }
                }
            }
        });
    }

    /**
     * 提交上传
     */
    void submitDislikeTags(String dislikeTags) {
        // Captured before the request so the stored flag matches what was submitted, even if the
        // option changes while the request is pending.
        final boolean noDislike = noDislikeLayout.isSelected();
        ApiRequest.getInstance().loadSaleOrderSummary(null, null, null, null, null, null, null, null, null, null, dislikeTags, null,
                this.<ToastShowBean>lifecycleDestroy(), new ResultCallback<ToastShowBean>() {
                    @Override
                    public void onSuccess(ToastShowBean data) {
                        // Stored only after the server accepts the request. A failure leaves the
                        // stored values as they were and keeps the screen open.
                        UserPrefs.getInstance().putString("noDislikeTags", noDislike ? "1" : "");
                        UserPrefs.getInstance().putString("dislikeTags", dislikeTags);
                        AppConfig.getInstance().setDislikeTags(dislikeTags);
                        ActivityUtil.getInstance().showPoint(data, true);
                        ToastUtils.showSlotToastWithContext(mActivity, "数据更新成功");
                        // The screen closes only on success; onError leaves it open and shows the
                        // server message.
                        finish();
                    }

                    @Override
                    protected void onError(ResultException err) {
                        ToastUtils.showSlotToastWithContext(mActivity, err.getMsg());
                    }
                });
    }

    void bindTags() {
        // A stored "1" restores the no-dislike option and skips tag pre-selection. Otherwise
        // stored ids such as "3,7" are split on commas, and every tag whose id is in that list is
        // marked selected before the views are built.
        if ("1".equals(UserPrefs.getInstance().getString("noDislikeTags"))) {
            saveButton.setEnabled(true);
            noDislikeLayout.setSelected(true);
            noDislikeLayout.setEnabled(true);
            if (noDislikeLayout.getChildCount() > 0) {
                noDislikeLayout.getChildAt(0).setEnabled(true);
            }
        } else {
            String dislikeLabelIds = UserPrefs.getInstance().getString("dislikeTags");
            if (!TextUtils.isEmpty(dislikeLabelIds) && CommonUtils.isNotEmpty(tagList)) {
                String[] split = dislikeLabelIds.split(",");
                List list = Arrays.asList(split);
                for (TagBean tagBean : tagList) {
                    if (list.contains(tagBean.tagId)) {
                        tagBean.isSelected = true;
                    }
                }
            }
            // Only reached in the else branch; in the "1" branch save is enabled directly.
            refreshButtonState();
        }
        if (CommonUtils.isNotEmpty(tagList)) {
            //移除所有view
            tagContainer.removeAllViews();
            // Requested thumbnail size: twice 54dp in pixels, used for both width and height of
            // the image URL.
            int imgWidth = CommonUtils.dipToPx(YiApplication.getInstance(), 54.0F) * 2;
            for (int i = 0; i < tagList.size(); i++) {
                final TagBean tagBean = tagList.get(i);
                View itemView = LayoutInflater.from(mActivity).inflate(R.layout.list_onboarding_two_item, null);
                final CircleImageView civPicture = (CircleImageView) itemView.findViewById(R.id.civPicture);
                final ImageView ivSelect = (ImageView) itemView.findViewById(R.id.ivSelect);
                TextView tvName = (TextView) itemView.findViewById(R.id.tvName);
                tvName.setText(tagBean.tagName);
                //加载图片
                GlideImageLoader.loadSeatTypeCircleImage(mActivity, ImageUrlUtils.buildThumbnailUrl(tagBean.imgUrl, imgWidth, imgWidth), civPicture);
                if (tagBean.isSelected) {
                    civPicture.setFillColor(Color.parseColor("#4a888888"));
                    ivSelect.setVisibility(View.VISIBLE);
                } else {
                    civPicture.setFillColor(Color.TRANSPARENT);
                    ivSelect.setVisibility(View.GONE);
                }
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (tagBean.isSelected) {
                            tagBean.isSelected = false;
                        } else {
                            // Enforces the four-tag limit: a fifth selection shows the toast and
                            // returns before any flag or view changes.
                            if (TagBean.getSelectTagSize(tagList) >= 4) {
                                ToastUtils.showSlotToastWithContext(mActivity, "最多只能选择四个元素!");
                                return;
                            }
                            tagBean.isSelected = true;
                        }
                        if (tagBean.isSelected) {
                            civPicture.setFillColor(Color.parseColor("#4a888888"));
                            ivSelect.setVisibility(View.VISIBLE);
                        } else {
                            civPicture.setFillColor(Color.TRANSPARENT);
                            ivSelect.setVisibility(View.GONE);
                        }
                        // Run after every toggle so the save button and the no-dislike option
                        // follow the new count.
                        refreshButtonState();
                    }
                });

                tagContainer.addView(itemView);
                // 除每行最后一个外，标签后添加间距
                if (i % 4 != 3 && spacerWidth > 0) {
                    View spacer = new View(mActivity);
                    ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(spacerWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
                    spacer.setLayoutParams(lp);
                    tagContainer.addView(spacer);
                }
            }
        }
    }

    /**
     * Three cases, all skipped when tagList is null or empty. Any selected tag enables save and
     * forces the no-dislike option off and disabled. No tags but the option selected enables save,
     * and neither disables save. The option's first child view is enabled or disabled along with
     * it.
     */
    void refreshButtonState() {
        if (CommonUtils.isNotEmpty(tagList)) {
            if (TagBean.getSelectTagSize(tagList) > 0) {
                saveButton.setEnabled(true);
                noDislikeLayout.setSelected(false);
                noDislikeLayout.setEnabled(false);
                if (noDislikeLayout.getChildCount() > 0) {
                    noDislikeLayout.getChildAt(0).setEnabled(false);
                }
            } else if (noDislikeLayout.isSelected()) {
                saveButton.setEnabled(true);
                noDislikeLayout.setEnabled(true);
                if (noDislikeLayout.getChildCount() > 0) {
                    noDislikeLayout.getChildAt(0).setEnabled(true);
                }
            } else {
                saveButton.setEnabled(false);
                noDislikeLayout.setEnabled(true);
                if (noDislikeLayout.getChildCount() > 0) {
                    noDislikeLayout.getChildAt(0).setEnabled(true);
                }
            }
        }
    }

    //开始加载数据
    @Override
    public void getDefaultData() {
        super.getDefaultData();
        ApiRequest.getInstance().loadPendingReviews(this.<DislikeTagBean>lifecycleDestroy(), new ResultCallback<DislikeTagBean>() {
            @Override
            public void onSuccess(DislikeTagBean data) {
                // Replaces the list wholesale; bindTags clears the container before rebuilding, so
                // views are not duplicated.
                tagList = data.dislikeTagList;
                bindTags();
                endNetAssessData();
            }

            @Override
            protected void onError(ResultException err) {
                // On failure refreshData is called instead, and no tags are bound.
                refreshData();
            }
        });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView looks up views. initView must also run before
        // getDefaultData, because bindTags uses the container, save button and spacerWidth that it
        // sets.
        setContentView(R.layout.ac_likestyle);
        initView();
        getDefaultData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
