/*
 * Click handler for the panel's save control; it only reports a positive result through the panel
 * callback and leaves selections untouched.
 */
package com.valnoza.ui.view;

import android.view.View;

class CommentForSearchSaveClickListener
  implements View.OnClickListener
{
  final SearchFilterPanel searchView;

  CommentForSearchSaveClickListener(SearchFilterPanel searchView)
  {
    this.searchView = searchView;
  }

  @Override
  public void onClick(View view)
  {
    this.searchView.callback.onFilterResult(true);
  }
}
