/*
 * Builds a filter panel from the comment_search layout: a RecyclerView of FilterListItemBean rows
 * bound by a SlimAdapter, plus reset and save buttons, and reports changes to the host fragment
 * through CommentFilterListener. Callers construct it, add getRootView() to their own hierarchy,
 * then call setData, which must run before any click or bind because those read filterItems. A row
 * click flips isSelect on the shared bean, adjusts selectedCount and sets lastClickedPosition, so
 * the next bind of that row animates its check mark. Row clicks and the reset button pass the
 * count to updateSelectedCount, which relabels the save button and recolors the reset button.
 */
package com.valnoza.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valnoza.R;
import com.valnoza.base.BaseFragment;
import com.valnoza.core.YiApplication;
import com.valnoza.ui.bean.FilterListBean;
import com.valnoza.ui.bean.FilterListItemBean;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.GlideImageLoader;
import com.valnoza.widget.roundbutton.QMUIRoundButton;
import com.valnoza.widget.roundbutton.RoundButtonDrawable;

import java.util.List;

import net.idik.lib.slimadapter.SlimAdapter;
import net.idik.lib.slimadapter.SlimInjector;
import net.idik.lib.slimadapter.viewinjector.IViewInjector;

public class CommentSearchFilterView {
    private View rootView;
    private RecyclerView recyclerView;
    private QMUIRoundButton resetButton;
    private QMUIRoundButton saveButton;
    private RelativeLayout resetLayout;
    private TextView resetText;
    /**
     * Same list object as the dataList of the bean given to setData, so isSelect changes made here
     * are seen by anyone holding that bean; null until setData runs.
     */
    private List<FilterListItemBean> filterItems;
    private SlimAdapter adapter;
    /**
     * For multi-choice it counts the selected rows; for types 2 and 3 a select sets it to 1 and a
     * deselect lowers it to 0; setData rebuilds it and reset zeroes it.
     */
    private int selectedCount;
    // 需要播放选中动画的条目位置，-1 表示没有
    private int lastClickedPosition = -1;
    private CommentFilterListener listener;
    // 3：排序列表（单选），2：单选，1：带颜色图片
    private int filterType;
    private int callbackId;
    private Context context;

    public CommentSearchFilterView(BaseFragment fragment, int filterType, int callbackId) {
        this.filterType = filterType;
        this.callbackId = callbackId;
        // Throws ClassCastException if the fragment does not implement CommentFilterListener.
        this.listener = (CommentFilterListener) fragment;
        this.context = fragment.getActivity();
        // Inflated with no parent, so the caller's container supplies the layout params when it
        // adds the root view.
        this.rootView = LayoutInflater.from(context).inflate(R.layout.comment_search, null);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.rv);
        View space = rootView.findViewById(R.id.space);
        View llBottom = rootView.findViewById(R.id.llBottom);
        resetButton = (QMUIRoundButton) rootView.findViewById(R.id.btnFilterReset);
        resetLayout = (RelativeLayout) rootView.findViewById(R.id.rlFilterReset);
        resetText = (TextView) rootView.findViewById(R.id.tvFilterReset);
        saveButton = (QMUIRoundButton) rootView.findViewById(R.id.btnSaveFilter);
        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Needs setData to have run first, since filterItems is null before that.
                for (FilterListItemBean item : filterItems) {
                    item.isSelect = false;
                }
                selectedCount = 0;
                adapter.notifyDataSetChanged();
                updateSelectedCount(selectedCount);
                // Reset reports false through onFilterToggled and save reports true, so the
                // listener tells the two buttons apart by this flag.
                listener.onFilterToggled(false);
            }
        });
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onFilterToggled(true);
            }
        });
        // The sort list hides the bottom bar holding reset and save, so for type 3 only row clicks
        // reach the listener.
        if (filterType == 3) {
            recyclerView.setLayoutManager(new LinearLayoutManager(fragment.getActivity(), LinearLayoutManager.VERTICAL, false));
            space.setVisibility(View.VISIBLE);
            llBottom.setVisibility(View.GONE);
        } else {
            recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        }
        adapter =
                SlimAdapter.create().register(R.layout.search_item, new SlimInjector<FilterListItemBean>() {
                    @Override
                    public void onInject(final FilterListItemBean bean, IViewInjector injector) {
                        final LinearLayout llitem = injector.findViewById(R.id.llitem);
                        final ImageView ivSelect = injector.findViewById(R.id.ivSelect);
                        ImageView ivColor = injector.findViewById(R.id.ivColor);
                        final TextView tvItem = injector.findViewById(R.id.tvItem);
                        if (filterType == 1) {
                            ivColor.setVisibility(View.VISIBLE);
                            GlideImageLoader.loadSeatTypeCircleImage(context, bean.imageUrl, ivColor);
                        } else {
                            ivColor.setVisibility(View.GONE);
                        }
                        // These are the check mark's own LayoutParams, changed in place and set
                        // again so the new width and margin take effect in layout.
                        final LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ivSelect.getLayoutParams();
                        // The animated path runs once per click: the position is cleared to -1
                        // here, so later binds of the same row take the static branch; indexOf
                        // returns the first row equal to the bean.
                        if (lastClickedPosition == filterItems.indexOf(bean)) {
                            lastClickedPosition = -1;
                            ValueAnimator valueAnimator = new ValueAnimator();
                            if (bean.isSelect) {
                                // Selecting grows the check mark from 0 to 18dp wide and sets its
                                // 14dp left margin at once; deselecting shrinks it from 18dp to 0
                                // and drops the margin.
                                valueAnimator = ValueAnimator.ofInt(0, CommonUtils.dip2px(context, 18));
                                params.leftMargin = CommonUtils.dip2px(YiApplication.getInstance(), 14);
                            } else {
                                valueAnimator = ValueAnimator.ofInt(CommonUtils.dip2px(context, 18), 0);
                                params.leftMargin = 0;
                            }
                            valueAnimator.setDuration(300).start();
                            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                @Override
                                public void onAnimationUpdate(ValueAnimator animation) {
                                    int currentValue = (Integer)animation.getAnimatedValue();
                                    params.width = currentValue;
                                    // Alpha follows width with integer division: if 18dp is 36px,
                                    // a width of 18px gives 18 * 255 / 36 = 127, and a full width
                                    // gives 255.
                                    ivSelect.setImageAlpha(currentValue * 255 / CommonUtils.dip2px(YiApplication.getInstance(), 18));
                                    ivSelect.setLayoutParams(params);
                                }
                            });
                            valueAnimator.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    super.onAnimationEnd(animation);
                                    // For the sort list, 100ms after the animation ends the
                                    // listener gets onSelectionAnimated(true), but only if the row
                                    // is still selected by then.
                                    if (filterType == 3) {
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (bean.isSelect) {
                                                    listener.onSelectionAnimated(true);
                                                }
                                            }
                                        }, 100);
                                    }
                                }
                            });
                        } else {
                            // These are the same end states the animation reaches: 18dp wide with
                            // a 14dp margin when selected, zero for both otherwise.
                            params.width = bean.isSelect ? CommonUtils.dip2px(YiApplication.getInstance(), 18) : 0;
                            params.leftMargin = bean.isSelect ? CommonUtils.dip2px(YiApplication.getInstance(), 14) : 0;
                            ivSelect.setLayoutParams(params);
                            if (bean.isSelect) {
                                // A static bind of a selected row shows the count; in single
                                // choice the shown count is always 1.
                                updateSelectedCount(filterType == 2 ? 1 : selectedCount);
                            }
                        }
                        llitem.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                bean.isSelect = !bean.isSelect;
                                if (bean.isSelect) {
                                    // Single-choice types set the count to 1 rather than
                                    // incrementing, because every other row is cleared below.
                                    if (filterType == 2 || filterType == 3) {
                                        selectedCount = 1;
                                    } else {
                                        selectedCount++;
                                    }
                                } else {
                                    selectedCount--;
                                }
                                updateSelectedCount(selectedCount);
                                if (filterType == 3 || filterType == 2) {
                                    for (FilterListItemBean item :
                                            filterItems) {
                                        // Rows are matched by filterName, so another row with the
                                        // same name as the clicked one keeps its current state.
                                        if (!bean.filterName.equals(item.filterName)) {
                                            item.isSelect = false;
                                        }
                                    }
                                    if (filterType == 3) {
                                        // Title slot 0 shows the chosen name, or the fixed default
                                        // label when the row was deselected.
                                        listener.onTitleChanged(0, bean.isSelect ? bean.filterName : "综合排序");
                                        // Deselecting in the sort list reselects the row with
                                        // filterId "0" and animates it; updateSelectedCount has
                                        // already reported false, and this call then reports true
                                        // because a row stays selected.
                                        if (!bean.isSelect) {
                                            // 取消选中后回到默认排序
                                            for (FilterListItemBean item : filterItems) {
                                                if ("0".equals(item.filterId)) {
                                                    item.isSelect = true;
                                                    lastClickedPosition = filterItems.indexOf(item);
                                                    break;
                                                }
                                            }
                                            listener.onItemSelectionChanged(callbackId, true);
                                        } else {
                                            lastClickedPosition = filterItems.indexOf(bean);
                                            listener.onItemSelectionChanged(callbackId, bean.isSelect);
                                        }
                                    } else {
                                        lastClickedPosition = filterItems.indexOf(bean);
                                        listener.onItemSelectionChanged(callbackId, bean.isSelect);
                                    }
                                    // A full refresh redraws the rows just cleared, and the
                                    // notifyItemChanged below then targets the row to animate.
                                    adapter.notifyDataSetChanged();
                                } else {
                                    // Multi-choice rows do not affect one another, so only the
                                    // clicked row is refreshed.
                                    lastClickedPosition = filterItems.indexOf(bean);
                                }
                                adapter.notifyItemChanged(lastClickedPosition);
                            }
                        });
                        // Set on every bind because row views are recycled and may still show
                        // another bean's color.
                        tvItem.setTextColor(bean.isSelect ? context.getResources().getColor(R.color.main_primary) : context.getResources().getColor(R.color.text_deep));
                        tvItem.setText(bean.filterName);
                    }
                });
        // Disables nested scrolling for the list.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
    }

    /**
     * A count of 3 gives the save label with "(3)" appended, and 0 gives the bare label; the
     * listener gets count > 0 as the selection flag, and the reset background becomes text_black
     * or border_four.
     */
    private void updateSelectedCount(int selectedCount) {
        saveButton.setText("保存筛选" + (selectedCount > 0 ? ("(" + selectedCount + ")") : ""));
        listener.onItemSelectionChanged(callbackId, selectedCount > 0);
        if (selectedCount > 0) {
            resetText.setTextColor(context.getResources().getColor(R.color.full_white));
            ((RoundButtonDrawable)resetButton.getBackground()).setColor(context.getResources().getColor(R.color.text_black));
        } else {
            ((RoundButtonDrawable)resetButton.getBackground()).setColor(context.getResources().getColor(R.color.border_four));
            resetText.setTextColor(context.getResources().getColor(R.color.full_white));
        }
    }

    public View getRootView() {
        return rootView;
    }

    /**
     * Takes the rows, makes sure the sort list has a selection, counts the selected rows and hands
     * the list to the adapter. The save label is not refreshed here; it changes when a selected
     * row is bound. Example: rows with isSelect true, false, true give a count of 2.
     */
    public void setData(FilterListBean data) {
        // The count is rebuilt from zero from the selected rows before updateData.
        selectedCount = 0;
        this.filterItems = data.dataList;
        // A sort list with nothing selected falls back to the row whose filterId is "0"; if there
        // is no such row, nothing gets selected.
        if (filterType == 3) {
            boolean caseSelect = false;
            for (FilterListItemBean item :
                    filterItems) {
                if (item.isSelect) {
                    caseSelect = true;
                    break;
                }
            }
            // 没有选中项时默认选中 filterId 为 "0" 的条目
            if (!caseSelect) {
                for (FilterListItemBean item :
                        filterItems) {
                    if ("0".equals(item.filterId)) {
                        item.isSelect = true;
                        listener.onItemSelectionChanged(callbackId, true);
                        break;
                    }
                }
            }
        }
        // This counts the default row picked above too, so a sort list that got its default ends
        // with a count of 1.
        for (FilterListItemBean item : filterItems) {
            if (item.isSelect) {
                selectedCount++;
            }
        }
        adapter.updateData(filterItems);
    }
}
