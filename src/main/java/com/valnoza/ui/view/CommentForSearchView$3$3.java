package com.valnoza.ui.view;

import android.view.View;

import com.valnoza.ui.bean.FilterListItemBean;

class CommentForSearchView$3$3
  implements View.OnClickListener
{
  final CommentForSearchView$3 owner;
  final FilterListItemBean item;

  CommentForSearchView$3$3(CommentForSearchView$3 paramOwner, FilterListItemBean paramFilterListItemBean)
  {
    this.owner = paramOwner;
    this.item = paramFilterListItemBean;
  }

  @Override
  public void onClick(View paramView)
  {
    this.item.isSelect = (!this.item.isSelect);
    if (this.item.isSelect) {
      if (this.owner.filterType == 2)
        this.owner.searchView.selectedCount = 1;
      else
        this.owner.searchView.selectedCount = (1 + this.owner.searchView.selectedCount);
    } else {
      this.owner.searchView.selectedCount = (-1 + this.owner.searchView.selectedCount);
    }
    CommentForSearchView.refreshSelectedCount(this.owner.searchView, this.owner.searchView.selectedCount);
    if ((this.owner.filterType != 3) && (this.owner.filterType != 2))
    {
      this.owner.searchView.lastChangedIndex = this.owner.searchView.dataItems.indexOf(this.item);
    }
    else
    {
      // 单选类型：取消其它选项的选中
      for (FilterListItemBean localFilterListItemBean : this.owner.searchView.dataItems)
      {
        if (!this.item.filterName.equals(localFilterListItemBean.filterName))
          localFilterListItemBean.isSelect = false;
      }
      if (this.owner.filterType == 3)
        this.owner.searchView.callback.setTabTitle(0, this.item.isSelect ? this.item.filterName : "综合排序");
      this.owner.searchView.lastChangedIndex = this.owner.searchView.dataItems.indexOf(this.item);
      this.owner.searchView.callback.onFilterSelected(this.owner.extra, this.item.isSelect);
      this.owner.searchView.adapter.notifyDataSetChanged();
    }
    this.owner.searchView.adapter.notifyItemChanged(this.owner.searchView.lastChangedIndex);
  }
}
