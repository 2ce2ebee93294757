/*
 * Builds a dropdown filter bar: a row of text tabs over a thin underline, above a panel that shows
 * the popup for the tapped tab on top of a dimming mask. setDropDownMenu must run before any tab
 * is tapped. It fills tabBar with tabs at even child indices and divider views between them. It
 * also fills popupContainer with the caller's base view, the mask and a content frame holding one
 * popup per tab. Tab clicks go through onTabClicked or closeMenu, which share selectedIndex (a
 * tabBar child index, -1 when closed) and tabStates to set each tab's color, selected flag and
 * right-hand icon. The last tab never opens a popup; it closes the menu and reports its position
 * to the PositionCallback.
 */
package com.valnoza.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valnoza.R;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.ScreenUtils;

import java.util.HashMap;
import java.util.List;

public class DropDownMenu extends LinearLayout {

    private int dividerColor = 0xFFCCCCCC;          // 分隔线颜色
    private int selectedColor = 0xFF890C85;         // 选中项颜色
    private int unselectedColor = 0xFF111111;       // 未选中项颜色
    private int maskColor = 0x88888888;             // 弹出区域遮罩颜色
    /**
     * Used as pixels: the fallback 14 goes through getDimensionPixelSize and addTab applies it
     * with COMPLEX_UNIT_PX, so without the attribute the text is 14 px, not 14 sp.
     */
    private int textSize = 14;                      // 字体大小
    private int tabIconRes = 0;                     // 标签图标资源
    private int arrowDrawableRes = 0;               // 标签箭头图标资源
    /**
     * Fraction of the full screen height given to contentFrame; with 0.5 on a 1920-px-tall screen
     * the popup area is 960 px.
     */
    private float popupHeightRatio = 0.5F;          // 弹出区域高度占屏幕比例（0-1）
    private FrameLayout contentFrame;               // 弹出内容容器
    /**
     * Holds the tabBar child index of the open tab, so logical tab n is stored as 2n, because
     * divider views occupy the odd indices.
     */
    private int selectedIndex = -1;                 // 当前展开的Tab索引
    private LinearLayout tabBar;                    // 标签栏布局
    private FrameLayout popupContainer;             // 弹出区域总容器
    private View maskView;                          // 阴影区域
    private List<Drawable> drawableList;            // 标签下拉图标
    /**
     * Keyed by logical tab index, not child index. Every tab needs an entry, because the lookups
     * unbox the value directly; addTab puts false for a tab that has none.
     */
    HashMap<Integer, Boolean> tabStates = new HashMap<>(); // Tab选中状态
    View.OnClickListener closeListener;             // 菜单关闭监听
    PositionCallback drawerOpenListener;            // 最后一个标签点击回调

    public DropDownMenu(Context context) {
        this(context, null);
    }

    public DropDownMenu(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DropDownMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);

        // 获取自定义属性
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.DropDownMenu);
        // Attributes are read by their position in the R.styleable.DropDownMenu array, 0 to 9, so
        // each index here must match that array's order.
        int underlineColor = ta.getColor(0, 0xFFCCCCCC);
        dividerColor = ta.getColor(1, dividerColor);
        selectedColor = ta.getColor(2, selectedColor);
        unselectedColor = ta.getColor(3, unselectedColor);
        int tabBgColor = ta.getColor(4, 0xFFFFFFFF);
        maskColor = ta.getColor(5, maskColor);
        textSize = ta.getDimensionPixelSize(6, textSize);
        tabIconRes = ta.getResourceId(7, tabIconRes);
        arrowDrawableRes = ta.getResourceId(8, arrowDrawableRes);
        popupHeightRatio = ta.getFloat(9, popupHeightRatio);
        ta.recycle();

        // 初始化标签栏
        tabBar = new LinearLayout(context);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.rightMargin = CommonUtils.dp2px(context, 14.0F);
        params.leftMargin = CommonUtils.dp2px(context, 14.0F);
        tabBar.setOrientation(HORIZONTAL);
        tabBar.setBackgroundColor(tabBgColor);
        tabBar.setGravity(Gravity.CENTER_VERTICAL);
        tabBar.setLayoutParams(params);
        // The three children go in at fixed indices 0, 1 and 2, keeping the tab bar on top, the
        // underline under it and the popup area below both.
        addView(tabBar, 0);


        // 添加分隔线
        View underlineView = new View(getContext());
        underlineView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, dpToPx(1)));
        underlineView.setBackgroundColor(underlineColor);
        addView(underlineView, 1);

        // 初始化弹出区域容器
        popupContainer = new FrameLayout(context);
        popupContainer.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        addView(popupContainer, 2);
    }

    /**
     * 关闭当前展开的菜单
     */
    public void closeMenu() {
        // Acts only while a tab is open; when closed the call does nothing, so the mask click and
        // the last-tab click can call it at any time.
        if (selectedIndex != -1) {
            // 收起特定的tab
            Boolean change = tabStates.get(selectedIndex / 2);
            View tabView = tabBar.getChildAt(selectedIndex);
            ((TextView) tabView).setTextColor(change ? selectedColor : unselectedColor);
            ((TextView) tabView).setSelected(change);
            // A tab marked true in tabStates keeps the selected color and gets the chevron, unless
            // it is the last key in tabStates, which keeps whatever icon it had.
            if (change) {
                Drawable drawable = getResources().getDrawable(R.drawable.small_chevron_down_4);
                if (selectedIndex / 2 != tabStates.size() - 1) {
                    ((TextView) tabView).setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                }
            } else {
                ((TextView) tabView).setCompoundDrawablesWithIntrinsicBounds(null, null, tabArrow(selectedIndex / 2), null);
            }
            // 重置弹出区域状态
            contentFrame.setVisibility(GONE);
            contentFrame.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.anim_dropdown_menu_out));
            maskView.setVisibility(GONE);
            maskView.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.anim_mask_out));
            // 触发回调
            if (closeListener != null) {
                // Only closing the first tab passes its view to the listener; any other tab passes
                // null. This runs before selectedIndex is reset so the check still sees the
                // closing tab.
                closeListener.onClick(selectedIndex == 0 ? tabView : null);
            }
            selectedIndex = -1; // 重置选中索引
        }
    }

    /**
     * 检查菜单是否展开
     */
    public boolean isMenuOpen() {
        return selectedIndex != -1;
    }

    /**
     * 设置菜单关闭监听器
     */
    public void setCloseListenter(OnClickListener closeListener) {
        this.closeListener = closeListener;
    }

    /**
     * 设置最后一个标签点击回调
     */
    public void setmOnDrawerOpen(PositionCallback onDrawerOpen) {
        this.drawerOpenListener = onDrawerOpen;
    }

    /**
     * 初始化下拉菜单（带分隔线）
     *
     * @param tabTexts   标签文本列表
     * @param popupViews 弹出视图列表
     * @param maskView   置于底层的视图
     */
    public void setDropDownMenu(List<String> tabTexts, List<View> popupViews, View maskView) {
        // 参数校验
        if (tabTexts.size() != popupViews.size()) {
            throw new IllegalArgumentException("params not match, tabTexts.size() should be equal popupViews.size()");
        }

        // 清空旧视图
        popupContainer.removeAllViews();
        tabBar.removeAllViews();
        selectedIndex = -1;

        // 添加标签
        for (int i = 0; i < tabTexts.size(); i++) {
            // addTab also fills missing tabStates keys with false, so after this loop every tab
            // index has an entry.
            addTab(tabTexts, i);
        }
        // 添加底层视图
        popupContainer.addView(maskView, 0);

        // 创建新遮罩视图
        this.maskView = new View(getContext());
        this.maskView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        this.maskView.setBackgroundColor(maskColor);
        // Tapping the dim area outside the popup closes the open tab.
        this.maskView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeMenu();
            }
        });
        popupContainer.addView(this.maskView, 1);
        this.maskView.setVisibility(GONE);

        // 清理旧内容区域
        if (popupContainer.getChildAt(2) != null) {
            popupContainer.removeViewAt(2);
        }

        // 创建内容容器
        contentFrame = new FrameLayout(getContext());
        FrameLayout.LayoutParams contentParams = new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                (int) (ScreenUtils.getScreenSize(getContext()).y * popupHeightRatio));
        contentFrame.setLayoutParams(contentParams);
        contentFrame.setVisibility(GONE);
        popupContainer.addView(contentFrame, 2);

        // 添加弹出内容
        for (int i = 0; i < popupViews.size(); i++) {
            popupViews.get(i).setLayoutParams(new ViewGroup.LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            // Popups are added in tabTexts order so that contentFrame child i/2 matches the tab at
            // tabBar child i.
            contentFrame.addView(popupViews.get(i), i);
        }
    }

    /**
     * 带状态和图标的下拉菜单初始化
     */
    public void setDropDownMenu(List<String> tabTexts, List<Drawable> drawableList,
                                List<View> popupViews, HashMap<Integer, Boolean> states, View maskView) {
        // The states map is kept by reference, so addTab's false defaults and later setTabSelected
        // calls write into the caller's map.
        this.drawableList = drawableList;
        this.tabStates = states;
        setDropDownMenu(tabTexts, popupViews, maskView);
    }

    /**
     * 标签点击事件处理
     */
    private void onTabClicked(View tabView) {
        System.out.println(selectedIndex);
        // Steps by two to visit only the tab TextViews and skip the dividers; every tab other than
        // the clicked one is restyled from tabStates and has its popup hidden.
        for (int i = 0; i < tabBar.getChildCount(); i += 2) {
            if (tabView == tabBar.getChildAt(i)) {
                // 处理已展开的Tab点击
                if (selectedIndex == i) {
                    closeMenu();
                } else {
                    // 展开相关视图
                    if (selectedIndex == -1) { // 从收起状态展开
                        contentFrame.setVisibility(VISIBLE);
                        contentFrame.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.anim_dropdown_menu_in));

                        maskView.setVisibility(VISIBLE);
                        maskView.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.anim_mask_in));
                        contentFrame.getChildAt(i / 2).setVisibility(VISIBLE);
                    } else {
                        contentFrame.getChildAt(i / 2).setVisibility(VISIBLE);
                    }
                    // 更新状态
                    selectedIndex = i;
                    ((TextView) tabBar.getChildAt(i)).setTextColor(selectedColor);
                    ((TextView) tabBar.getChildAt(i)).setSelected(true);
                }
            } else {
                // 更新未选中Tab样式
                Boolean change = tabStates.get(i / 2);
                ((TextView) tabBar.getChildAt(i)).setTextColor(change ? selectedColor : unselectedColor);
                ((TextView) tabBar.getChildAt(i)).setSelected(change);
                if (change) {
                    Drawable drawable = getResources().getDrawable(R.drawable.small_chevron_down_4);
                    // Compares against the last key in tabStates, which is the last tab only while
                    // the map has one entry per tab.
                    if (i / 2 != tabStates.size() - 1) {
                        ((TextView) tabBar.getChildAt(i)).setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                    }
                } else {
                    ((TextView) tabBar.getChildAt(i)).setCompoundDrawablesWithIntrinsicBounds(null, null, tabArrow(i / 2), null);
                }
                contentFrame.getChildAt(i / 2).setVisibility(GONE);
            }
        }
    }

    /**
     * 添加标签视图
     */
    private void addTab(final List<String> tabTexts, final int i) {
        final TextView tab = new TextView(getContext());
        tab.setSingleLine();
        tab.setEllipsize(TextUtils.TruncateAt.END);
        tab.setGravity(Gravity.CENTER);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        tab.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        // A tab without an entry in tabStates gets false, so every lookup below can unbox it.
        if (!tabStates.containsKey(i)) {
            tabStates.put(i, false);
        }
        tab.setTextColor(tabStates.get(i) ? selectedColor : unselectedColor);
        tab.setSelected(tabStates.get(i));
        // A non-empty drawableList supplies one icon per tab, indexed like tabTexts, so it needs
        // at least as many entries as there are tabs; otherwise the arrowDrawableRes attribute or
        // no icon is used.
        if (CommonUtils.isNotEmpty(drawableList)) {
            tab.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableList.get(i), null);
        } else {
            tab.setCompoundDrawablesWithIntrinsicBounds(null, null, arrowDrawableRes != 0 ? getResources().getDrawable(arrowDrawableRes) : null, null);
        }
        tab.setText(tabTexts.get(i));
        tab.setPadding(0, dpToPx(12), 0, dpToPx(12));
        tab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 最后一个标签不展开菜单，只关闭并回调位置
                if (i != tabTexts.size() - 1) {
                    onTabClicked(tab);
                } else {
                    closeMenu();
                    drawerOpenListener.notifyPosition(i);
                }
            }
        });
        tabBar.addView(tab);

        // 添加分隔竖线
        if (i < tabTexts.size() - 1) {
            View splitLine = new View(getContext());
            splitLine.setLayoutParams(new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            splitLine.setBackgroundColor(dividerColor);
            tabBar.addView(splitLine);
        }
    }

    /**
     * Returns the default icon for a logical tab index, making the same choice as addTab, so a tab
     * whose state is false goes back to its original arrow.
     */
    private Drawable tabArrow(int index) {
        if (CommonUtils.isNotEmpty(drawableList)) {
            return drawableList.get(index);
        }
        return arrowDrawableRes != 0 ? getResources().getDrawable(arrowDrawableRes) : null;
    }

    /**
     * 设置所有Tab的可点击状态
     */
    public void setTabClickable(boolean clickable) {
        // Only even children are tabs; the dividers at odd indices are skipped.
        for (int i = 0; i < tabBar.getChildCount(); i += 2) {
            tabBar.getChildAt(i).setClickable(clickable);
        }
    }

    /**
     * 设置标签栏高度
     */
    public void setTabMenuView(int height) {
        // The cast holds because the constructor gave tabBar LinearLayout.LayoutParams; the height
        // is in pixels.
        LayoutParams params = (LayoutParams) tabBar.getLayoutParams();
        params.height = height;
        tabBar.setLayoutParams(params);
    }

    /**
     * 设置指定Tab的选中状态
     */
    public void setTabSelected(int index, boolean state) {
        // Only records the state; the tab's color and icon change the next time onTabClicked or
        // closeMenu restyles it.
        tabStates.put(index, state);
    }

    /**
     * 动态修改Tab文本
     */
    public void setTabText(String content) {
        // Renames the tab that is currently open; when no tab is open the call does nothing.
        if (selectedIndex != -1) {
            View tabView = tabBar.getChildAt(selectedIndex);
            ((TextView) tabView).setText(content);
        }
    }

    /**
     * dp转px工具方法
     */
    public int dpToPx(float dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: 1 dp at density 1.5 gives
        // 1.5 + 0.5 = 2 px instead of truncating to 1.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources()
                .getDisplayMetrics()) + 0.5);
    }

    /**
     * Replaces the whole menu with one view: the tabs are removed and the view becomes
     * popupContainer's only child, while selectedIndex, maskView and contentFrame keep their old
     * values.
     */
    public void setDropDownMenu(View popupViews) {
        // 清空旧视图
        tabBar.removeAllViews();
        popupContainer.removeAllViews();
        // 添加视图
        popupContainer.addView(popupViews, 0);
    }
}
