/*
 * Binds one topic card under the shared header: cover image, titles, a tap that opens the topic
 * url in a web view, a status line, and a footer. The status line compares serverTime with
 * endTime, both parsed as longs and split as milliseconds. Once the topic has ended it shows the
 * look count in grey; otherwise it shows the remaining days, rounded up, with the look count in
 * the dominant hue. The constructor records the footer's layout height so that later binds can
 * restore it after a last-row bind changed it.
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
import com.valnoza.utils.ImageLoader2;
import com.valnoza.utils.IntentUtils;
import com.valnoza.utils.NumberParser;

public class TopicHolder extends CommonHolder {
    private ImageView coverImage;
    private TextView title;
    private TextView subtitle;
    private TextView countdown;
    private View footer;
    private RelativeLayout topicContainer;
    private int footerDefaultHeight;

    public TopicHolder(View root) {
        super(root);
        coverImage = (ImageView) root.findViewById(R.id.iv_topic_image);
        title = (TextView) root.findViewById(R.id.tv_topic_title);
        subtitle = (TextView) root.findViewById(R.id.tv_topic_subtitle);
        countdown = (TextView) root.findViewById(R.id.tv_topic_countdown);
        footer = root.findViewById(R.id.view_topic_footer);
        // This is read once from the inflated layout, before any bind changes it, and is what
        // non-last rows go back to when a recycled holder last showed the final row.
        footerDefaultHeight = footer.getLayoutParams().height;
        topicContainer = (RelativeLayout) root.findViewById(R.id.topic_container);
    }

    /**
     * 绑定精选中的专题数据
     *
     * @param activity  基类
     * @param topicBean 专题
     * @param isLast    是否是最后一条
     */
    protected void bindTopic(final Activity activity, HomeTopicBean topicBean, boolean isLast) {
        // A null bean leaves every view as the previous bind left it.
        if (topicBean != null) {
            ImageLoader2.displayImage(activity, topicBean.imagePath, coverImage);
            title.setText(topicBean.title);
            subtitle.setText(topicBean.subtitle);
            // The url is copied to a final local, so each listener opens the url from its own
            // bind.
            final String url = topicBean.url;
            topicContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IntentUtils.toWebViewActivity(activity, url, "");
                }
            });
            long serverTime = NumberParser.parseLong(topicBean.serverTime);
            long endTime = NumberParser.parseLong(topicBean.endTime);
            // Equal times count as ended, and the ended format takes only lookNum.
            if (serverTime >= endTime) {
                String strFormat = String.format(YiApplication.getInstance().getString(R.string.item_home_topic_header_look), topicBean.lookNum);
                countdown.setText(strFormat);
                countdown.setTextColor(YiApplication.getInstance().getResources().getColor(R.color.color_adadad));
            } else {
                // The remaining milliseconds are split into days, hours, minutes and seconds; e.g.
                // 90,061,000 ms gives 1 day, 1 hour, 1 minute and 1 second.
                long times = endTime - serverTime;
                long day = times / (1000 * 60 * 60 * 24);
                long hour = (times - (1000 * 60 * 60 * 24) * day) / (60 * 60 * 1000);
                long minute = (times - (1000 * 60 * 60 * 24) * day - (hour) * (60 * 60 * 1000)) / (60 * 1000);
                long second = (times - (1000 * 60 * 60 * 24) * day - (hour) * (60 * 60 * 1000) - minute * (60 * 1000)) / 1000;
                // 不足整天的剩余时间按一天计
                long useDay;
                // Any whole-second remainder rounds up: the example above shows 2 days, and
                // exactly 86,400,000 ms shows 1. Under one second left gives all zeros and shows
                // 0.
                if (hour > 0 || minute > 0 || second > 0) {
                    useDay = day + 1;
                } else {
                    useDay = day;
                }
                String strFormat = String.format(YiApplication.getInstance().getString(R.string.item_home_topic_header), useDay, topicBean.lookNum);
                countdown.setText(strFormat);
                countdown.setTextColor(YiApplication.getInstance().getResources().getColor(R.color.dominant_hue));
            }

            // The footer is 32dp for the last topic row and keeps its layout height otherwise.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) footer.getLayoutParams();
            if (isLast) {
                params.height = CommonUtils.dip2px(YiApplication.getInstance(), 32);
            } else {
                params.height = footerDefaultHeight;
            }
            // The params are assigned back so that the view lays out again with the changed
            // height.
            footer.setLayoutParams(params);
        }
    }
}
