/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout, by scwang90), which no registry here serves.
 * Only what the app calls. The layout pulls to refresh through androidx SwipeRefreshLayout.
 */
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    Translate, Scale, FixedBehind, FixedFront, MatchLayout
}
