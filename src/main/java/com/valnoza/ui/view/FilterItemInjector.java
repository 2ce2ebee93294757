/*
 * Binds each filter row of a SearchFilterPanel. Only filter type 1 shows the image. Each row's
 * check mark size and text colour follow the item's selection. For the row at the panel's
 * lastChangedIndex, the check mark width is animated and the index is reset. Other selected rows
 * push a selection count to the panel's save button through refreshSaveButton. The injector reads
 * and writes the owner's context, dataItems, lastChangedIndex and selectedCount directly, so it
 * must only be used with a panel whose data has been set.
 */
package com.valnoza.ui.view;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valnoza.core.YiApplication;
import com.valnoza.ui.bean.FilterListItemBean;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.ImageLoader2;

class FilterItemInjector implements net.idik.lib.slimadapter.SlimInjector {
    /**
     * Panel whose fields this binder reads and writes while rows are bound.
     */
    final SearchFilterPanel owner;
    final int filterType;
    final int extra;

    FilterItemInjector(final SearchFilterPanel owner, final int filterType, final int extra) {
        this.owner = owner;
        this.filterType = filterType;
        this.extra = extra;
    }

    public void bindItem(final FilterListItemBean item, final net.idik.lib.slimadapter.viewinjector.IViewInjector injector) {
        LinearLayout itemLayout = (LinearLayout) injector.findViewById(2131758096);
        ImageView checkView = (ImageView) injector.findViewById(2131757042);
        ImageView img = (ImageView) injector.findViewById(2131757009);
        TextView nameView = (TextView) injector.findViewById(2131756958);
        if (this.filterType == 1) {
            img.setVisibility(View.VISIBLE);
            ImageLoader2.loadImageWithDefault(owner.context, item.imageUrl, img);
        } else {
            img.setVisibility(View.GONE);
        }
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) checkView.getLayoutParams();
        // Only the row whose position equals lastChangedIndex animates. Clearing the index to -1
        // first makes a later rebind of that row take the static path below.
        if (owner.lastChangedIndex == owner.dataItems.indexOf(item)) {
            owner.lastChangedIndex = -1;
            ValueAnimator animator;
            if (item.isSelect) {
                // When selected, the width grows from 0 to 18dp while the 14dp left margin is
                // applied at once. When deselected, the width shrinks from 18dp to 0 and the
                // margin drops to 0 immediately.
                animator = new ValueAnimator().ofInt(0, CommonUtils.dp2px(owner.context, 18f));
                params.leftMargin = CommonUtils.dp2px(YiApplication.getInstance(), 14f);
            } else {
                animator = new ValueAnimator().ofInt(CommonUtils.dp2px(owner.context, 18f), 0);
                params.leftMargin = 0;
            }
            animator.setDuration(300L).start();
            animator.addUpdateListener(new ImageAlphaWidthUpdater(this, params, checkView));
            animator.addListener(new FilterAnimEndListener(this, item));
        } else {
            // Static path: a selected row gets an 18dp wide check mark with a 14dp margin. An
            // unselected row gets zero width and margin, which hides the mark without changing
            // visibility.
            params.width = item.isSelect ? CommonUtils.dp2px(YiApplication.getInstance(), 18f) : 0;
            params.leftMargin = item.isSelect ? CommonUtils.dp2px(YiApplication.getInstance(), 14f) : 0;
            checkView.setLayoutParams(params);
            // Unselected rows leave the save button untouched.
            if (item.isSelect) {
                // Type 2 always reports 1. Other types report the number of selected items in the
                // data, so rebinding a row does not change the total.
                SearchFilterPanel.refreshSaveButton(owner, this.filterType == 2 ? 1 : (owner.selectedCount = countSelected()));
            }
        }
        itemLayout.setOnClickListener(new CommentForSearchItemClickListener(this, item));
        nameView.setTextColor(item.isSelect ? owner.context.getResources().getColor(2131624030)
                : owner.context.getResources().getColor(2131624097));
        nameView.setText(item.filterName);
    }

    /**
     * Linear scan over the whole data list. It runs once per selected row bind, so binding k
     * selected rows of n costs k times n checks.
     */
    private int countSelected() {
        int count = 0;
        for (Object o : owner.dataItems) {
            if (((FilterListItemBean) o).isSelect) {
                count++;
            }
        }
        return count;
    }

    @Override
    public void onInject(Object a, net.idik.lib.slimadapter.viewinjector.IViewInjector injector) {
        // The adapter registers this injector only for the filter item layout, so every bound
        // object is a FilterListItemBean.
        this.bindItem((FilterListItemBean) a, injector);
    }
}
