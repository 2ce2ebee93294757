/*
 * Click handler that clears every filter choice in the panel, then reports a negative result
 * through the callback.
 */
package com.valnoza.ui.view;

import android.view.View;

import com.valnoza.ui.bean.FilterListItemBean;

import java.util.Iterator;

class CommentForSearchClearClickListener
  implements View.OnClickListener
{
  final SearchFilterPanel searchView;

  CommentForSearchClearClickListener(SearchFilterPanel searchView)
  {
    this.searchView = searchView;
  }

  @Override
  public void onClick(View view)
  {
    Iterator localIterator = this.searchView.dataItems.iterator();
    while (localIterator.hasNext()) {
      ((FilterListItemBean)localIterator.next()).isSelect = false;
    }
    this.searchView.selectedCount = 0;
    this.searchView.adapter.notifyDataSetChanged();
    // This runs after selectedCount is reset, so the save button is refreshed for zero selections.
    SearchFilterPanel.refreshSaveButton(this.searchView, this.searchView.selectedCount);
    this.searchView.callback.onFilterResult(false);
  }
}
