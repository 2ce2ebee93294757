/*
 * Binds the shared section header for home-page list rows: an English and a Chinese title, an
 * optional "more" text and icon, and a bottom divider. Subclasses find their own views and call
 * bindCommon first when they bind. Every flag is converted with NumberUtils.toInt and compared
 * against 0 or 1. The "more" text and the icon both open the same renderInfo URL.
 */
package com.valnoza.ui.adapter.home;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valnoza.R;
import com.valnoza.ui.bean.HomeItemBean;
import com.valnoza.utils.NoticeJumpHelper;
import com.valnoza.utils.NumberUtils;
import com.valnoza.widget.UbuntuTextView;

/**
 * 首页渲染布局基类
 */

public class HomeCommonHolder extends RecyclerView.ViewHolder {

    LinearLayout llTitle;
    UbuntuTextView titleEn;
    TextView moreText;
    TextView titleZh;
    ImageView moreIcon;
    View divider;

    public HomeCommonHolder(View itemView) {
        super(itemView);

        llTitle = (LinearLayout) itemView.findViewById(R.id.llHomeTitle);
        titleEn = (UbuntuTextView) itemView.findViewById(R.id.tvHomeTitleEN);
        moreText = (TextView) itemView.findViewById(R.id.tvHomeMore);
        titleZh = (TextView) itemView.findViewById(R.id.tvHomeTitleZH);
        moreIcon = (ImageView) itemView.findViewById(R.id.ivHomeMore);
        divider = itemView.findViewById(R.id.viewXian);
    }

    /**
     * A null renderInfo returns before any view is touched, so a recycled holder keeps the
     * previous row's titles, visibility and click listeners. The ishideTitle flag decides whether
     * the bean's showTitle value may hide the header at all.
     */
    protected void bindCommon(final Activity activity, final HomeItemBean bean, boolean ishideTitle) {

        if (bean.renderInfo == null) {
            return;
        }

        int showBottom = NumberUtils.toInt(bean.renderInfo.bottomLine);
        divider.setVisibility(showBottom == 1 ? View.VISIBLE : View.GONE);

        int isShowTitle = NumberUtils.toInt(bean.showTitle);

        titleEn.setText(bean.titleEn + " ");
        titleZh.setText(bean.titleZh);

        int buttonFlag = NumberUtils.toInt(bean.renderInfo.enableShowListButton);
        // The button text is set only for flag 1. A value such as 2 still shows the text and icon
        // through the else branch below, but they keep whatever text they had before.
        if (buttonFlag == 1) {
            moreText.setText(bean.renderInfo.showListButtonTitle);
        }

        if (buttonFlag == 0) {
            moreIcon.setVisibility(View.GONE);
            moreText.setVisibility(View.GONE);
        } else {
            moreIcon.setVisibility(View.VISIBLE);
            moreText.setVisibility(View.VISIBLE);
        }

        // The header is hidden only when the caller allows it and showTitle converts to 0. A
        // caller passing false always gets a visible header.
        if (ishideTitle && isShowTitle == 0) {
            llTitle.setVisibility(View.GONE);
        } else {
            llTitle.setVisibility(View.VISIBLE);
        }

        // Both listeners read bean.renderInfo when clicked, not when bound, and pass its URL
        // unchecked to NoticeJumpHelper.
        moreText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NoticeJumpHelper.openUrl(activity, bean.renderInfo.showListButtonUrl);
            }
        });

        moreIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NoticeJumpHelper.openUrl(activity, bean.renderInfo.showListButtonUrl);
            }
        });
    }
}
