/*
 * Binds one home topic entry: image, title, subtitle, a notice line and the spacer below it. The
 * notice gives either the days remaining, counted up to whole days, or an ended message, each with
 * lookNum. The spacer's height depends on whether the entry is last. The holder extends
 * HomeCommonHolder and exposes that class's llTitle and divider as divider1 and divider2.
 */
package com.valnoza.ui.adapter.home;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valnoza.R;
import com.valnoza.core.YiApplication;
import com.valnoza.ui.bean.HomeTopicBean;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.GlideImageLoader;
import com.valnoza.utils.NoticeJumpHelper;
import com.valnoza.utils.NumberUtils;

public class TypeTopicHolder extends HomeCommonHolder {
    private ImageView picture;
    private TextView title;
    private TextView tip;
    private TextView notice;
    private View divider3;
    /**
     * Captured in the constructor before any bind changes it, so a holder reused for a non-last
     * topic can get the inflated height back.
     */
    private int divider3Height;

    private RelativeLayout topicLayout;
    // What HomeAdapter hides or shows per topic entry: the section header above the first entry and
    // the bottom line under each entry (the shared header and line of HomeCommonHolder).
    View divider1;
    View divider2;

    public TypeTopicHolder(View view) {
        super(view);
        picture = view.findViewById(R.id.ivTopicPicture);
        title = view.findViewById(R.id.tvTopicTitle);
        tip = view.findViewById(R.id.tvTopicTip);
        notice = view.findViewById(R.id.tvTopicNotice);
        divider3 = view.findViewById(R.id.viewDivider);
        divider3Height = divider3.getLayoutParams().height;
        topicLayout = view.findViewById(R.id.rlTopic);
        divider1 = llTitle;
        divider2 = divider;
    }

    protected void bind(final Activity activity, final HomeTopicBean bean, boolean isLastTopic) {
        // A null bean returns before any view is updated.
        if (bean == null) {
            return;
        }
        GlideImageLoader.loadBgImage(activity, bean.imagePath, picture);
        title.setText(bean.title);
        tip.setText(bean.subtitle);

        // Copied into a final local so the click listener keeps this bind's url.
        final String url = bean.url;
        topicLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NoticeJumpHelper.openUrl(activity, url);
            }
        });
        //计算剩余时间
        long curTime = NumberUtils.parseLong(bean.serverTime);
        long endTime = NumberUtils.parseLong(bean.endTime);

        if (curTime >= endTime) {
            //已结束
            String noticeStr = String.format(YiApplication.getInstance().getString(R.string.yies_home_topic_notice_end), bean.lookNum);
            notice.setText(noticeStr);
            notice.setTextColor(YiApplication.getInstance().getResources().getColor(R.color.border_three));
        } else {
            //未结束，显示剩余天数（不足一天按一天计）
            long surplusParse = endTime - curTime;
            // 1000×60×60×24 = 86,400,000 fits in an int, so the divisor does not overflow before
            // it widens to long.
            long surplusDay = surplusParse / (1000 * 60 * 60 * 24);
            surplusParse -= surplusDay * (1000 * 60 * 60 * 24);
            long surplusHour = surplusParse / (1000 * 60 * 60);
            surplusParse -= surplusHour * (1000 * 60 * 60);
            long surplusMinute = surplusParse / (1000 * 60);
            surplusParse -= surplusMinute * (1000 * 60);
            long surplusSecond = surplusParse / (1000);
            // 2 days 3 hours remaining gives 3 days, and exactly 2 days gives 2. Any leftover
            // below one second is ignored, so 500 ms remaining gives 0.
            if (surplusHour > 0 || surplusMinute > 0 || surplusSecond > 0) {
                surplusDay = surplusDay + 1;
            }
            // The format gets the day count first and lookNum second; the text uses the
            // main_primary colour.
            String noticeStr = String.format(YiApplication.getInstance().getString(R.string.yies_home_topic_notice), surplusDay, bean.lookNum);
            notice.setText(noticeStr);
            notice.setTextColor(YiApplication.getInstance().getResources().getColor(R.color.main_primary));
        }

        // The last topic sets the divider's height to 32dp; other topics restore its inflated
        // height. The cast requires the divider's parent to be a LinearLayout.
        if (isLastTopic) {
            //如果是最后一个Topic，则对底部分割栏进行修改
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) divider3.getLayoutParams();
            params.height = CommonUtils.dp2px(YiApplication.getInstance(), 32);
            divider3.setLayoutParams(params);
        } else if (divider3.getLayoutParams().height != divider3Height) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) divider3.getLayoutParams();
            params.height = divider3Height;
            divider3.setLayoutParams(params);
        }
    }
}
