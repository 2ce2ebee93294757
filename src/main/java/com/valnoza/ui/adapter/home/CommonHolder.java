/*
 * Base holder for home rows that share a title header: English and Chinese titles, a list label
 * with its icon, and a bottom divider. Subclasses call bindCommon from their own bind methods. It
 * reads the render flags from the item's renderInfo, parsing each one as an integer. Both the
 * label and the icon open the same item list screen.
 */
package com.valnoza.ui.adapter.home;

import android.app.Activity;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valnoza.R;
import com.valnoza.ui.bean.HomeItemBean;
import com.valnoza.utils.IntentUtils;
import com.valnoza.utils.NumberParser;
import com.valnoza.widget.UbuntuTextView;

/**
 * 通用模板
 */

public class CommonHolder extends RecyclerView.ViewHolder {

    LinearLayout titleLayout;
    UbuntuTextView titleEn;
    TextView listButton;
    TextView titleZh;
    ImageView listButtonIcon;
    View bottomLine;

    public CommonHolder(View root) {
        super(root);
        titleLayout = (LinearLayout) root.findViewById(R.id.ll_home_common_title);
        titleEn = (UbuntuTextView) root.findViewById(R.id.itv_home_common_title_en);
        listButton = (TextView) root.findViewById(R.id.tv_home_common_show_list_button_label);
        titleZh = (TextView) root.findViewById(R.id.tv_home_common_title_zh);
        listButtonIcon = (ImageView) root.findViewById(R.id.iv_home_common_show_list_button_icon);
        bottomLine = (View) root.findViewById(R.id.view_list);
    }

    /**
     * 设置通用ViewHolder的样式
     *
     * @param activity 绑定样式的基类
     * @param itemBean 精选项目数据
     */

    protected void bindCommon(final Activity activity, final HomeItemBean itemBean, boolean isTopicItem) {
        // With no renderInfo the whole method is skipped, so a recycled holder keeps the texts,
        // visibility and click listeners of its previous binding.
        if (itemBean.renderInfo != null) {
            // The divider shows only when the flag parses to exactly 1.
            int last_show = NumberParser.parseInt(itemBean.renderInfo.bottomLine);
            bottomLine.setVisibility(last_show == 1 ? View.VISIBLE : View.GONE);
            //判断标题状态
            int showTitle = NumberParser.parseInt(itemBean.showTitle);
            //添加标题
            titleEn.setText(itemBean.titleEn + " ");
            titleZh.setText(itemBean.titleZh);
            //设置标题样式
            int listStyle = NumberParser.parseInt(itemBean.renderInfo.enableShowListButton);
            // The label text is replaced only for 1; for other non-zero values the views are shown
            // but keep the text they already had.
            if (listStyle == 1) {
                listButton.setText(itemBean.renderInfo.showListButtonTitle);
            }
            // Only 0 hides the label and the icon; any other value, e.g. 2, shows them.
            if (listStyle == 0) {
                listButtonIcon.setVisibility(View.GONE);
                listButton.setVisibility(View.GONE);
            } else {
                listButtonIcon.setVisibility(View.VISIBLE);
                listButton.setVisibility(View.VISIBLE);
            }
            // The header is hidden only for topic rows whose showTitle is 0; non-topic rows show
            // it whatever showTitle says.
            if (isTopicItem && showTitle == 0) {
                titleLayout.setVisibility(View.GONE);
            } else {
                titleLayout.setVisibility(View.VISIBLE);
            }
            //部分item可点击跳转
            listButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IntentUtils.toHomeItemList(activity, itemBean);
                }
            });
            listButtonIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IntentUtils.toHomeItemList(activity, itemBean);
                }
            });
        }
    }

}
