/*
 * Builds the value sent to the activity's submitDislikeTags when save is tapped. If the no-dislike
 * option is selected, an empty string is sent. Otherwise the ids of the selected tags are joined
 * into a comma-separated string, and null is sent when none are selected. The result comes only
 * from state already held by the activity, the no-dislike layout's selected flag and each tag's
 * isSelected flag, which the other style listeners maintain.
 */
package com.valnoza.ui.activity;

import android.text.TextUtils;
import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.ui.bean.TagBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class LikeStyleSaveClickListener implements View.OnClickListener {

    private static JoinPoint.StaticPart onClickStaticPart = null;
    final LikeStyleActivity activity;

    static {
        initStaticPart();
    }

    LikeStyleSaveClickListener(LikeStyleActivity activity) {
        this.activity = activity;
    }

    private static void initStaticPart() {
        Factory factory = new Factory("LikeStyleActivity.java", LikeStyleSaveClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.valnoza.ui.activity.LikeStyleSaveClickListener",
                        "android.view.View", "v", "", "void"), 93);
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            try {
                // 选中了不喜欢为空的布局，传空字符串
                if (activity.noDislikeLayout.isSelected()) {
                    // This branch takes precedence; tag selections are ignored entirely while the
                    // no-dislike option is on.
                    activity.submitDislikeTags("");
                } else {
                    StringBuffer tempNoDislikeTags = new StringBuffer();
                    // tagList holds plain Objects, so entries that are not TagBean are skipped,
                    // and only selected tags contribute their tagId followed by a comma.
                    for (Object o : activity.tagList) {
                        if (o instanceof TagBean) {
                            TagBean tag = (TagBean) o;
                            if (tag.isSelected) {
                                tempNoDislikeTags.append(tag.tagId).append(",");
                            }
                        }
                    }

                    if (!TextUtils.isEmpty(tempNoDislikeTags.toString())) {
                        // Removes the single trailing comma. Example: tags 3 and 7 selected give
                        // "3,7,", which becomes "3,7".
                        String noDislikeTags = tempNoDislikeTags.substring(0, tempNoDislikeTags.length() - 1);
                        activity.submitDislikeTags(noDislikeTags);
                    }
                    //不选 ，标识传的标签为null
                    else {
                        // With nothing selected, null is sent, which differs from the empty string
                        // used for the no-dislike option.
                        activity.submitDislikeTags(null);
                    }
                }
            } finally {
                // Runs even when submitDislikeTags throws, so the save tap is always reported
                // before the exception propagates.
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
