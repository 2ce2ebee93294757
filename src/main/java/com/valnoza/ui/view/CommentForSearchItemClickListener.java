/*
 * Toggles one filter item on click and keeps the panel's selectedCount, save button and list rows
 * in step; types 2 and 3 act as single choice, and any other type as multiple choice.
 */
package com.valnoza.ui.view;

import android.view.View;

import com.valnoza.ui.bean.FilterListItemBean;

class CommentForSearchItemClickListener
  implements View.OnClickListener
{
  final FilterItemInjector owner;
  final FilterListItemBean item;

  CommentForSearchItemClickListener(FilterItemInjector paramOwner, FilterListItemBean paramFilterListItemBean)
  {
    this.owner = paramOwner;
    this.item = paramFilterListItemBean;
  }

  @Override
  public void onClick(View view)
  {
    this.item.isSelect = (!this.item.isSelect);
    if (this.item.isSelect) {
      // Single choice keeps one selection, so selecting sets the count to 1; multiple choice with
      // two already selected goes to 3.
      if ((this.owner.filterType == 2) || (this.owner.filterType == 3))
        this.owner.owner.selectedCount = 1;
      else
        this.owner.owner.selectedCount = (1 + this.owner.owner.selectedCount);
    } else {
      // Deselecting always subtracts one, so a single-choice count goes from 1 back to 0.
      this.owner.owner.selectedCount = (-1 + this.owner.owner.selectedCount);
    }
    SearchFilterPanel.refreshSaveButton(this.owner.owner, this.owner.owner.selectedCount);
    if ((this.owner.filterType != 3) && (this.owner.filterType != 2))
    {
      this.owner.owner.lastChangedIndex = this.owner.owner.dataItems.indexOf(this.item);
    }
    else
    {
      // 单选类型：取消其它选项的选中
      for (FilterListItemBean localFilterListItemBean : this.owner.owner.dataItems)
      {
        // Items are matched by filterName, so another item that shares the clicked item's name
        // keeps its state.
        if (!this.item.filterName.equals(localFilterListItemBean.filterName))
          localFilterListItemBean.isSelect = false;
      }
      // When the item is unselected, slot 0 falls back to the fixed default label.
      if (this.owner.filterType == 3)
        this.owner.owner.callback.updateItemText(0, this.item.isSelect ? this.item.filterName : "综合排序");
      this.owner.owner.lastChangedIndex = this.owner.owner.dataItems.indexOf(this.item);
      this.owner.owner.callback.updateItemChecked(this.owner.extra, this.item.isSelect);
      this.owner.owner.adapter.notifyDataSetChanged();
    }
    this.owner.owner.adapter.notifyItemChanged(this.owner.owner.lastChangedIndex);
  }
}
