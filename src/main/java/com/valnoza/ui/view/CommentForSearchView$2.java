package com.valnoza.ui.view;

import android.view.View;

class CommentForSearchView$2
  implements View.OnClickListener
{
  final SearchFilterPanel searchView;

  CommentForSearchView$2(SearchFilterPanel paramCommentForSearchView)
  {
    this.searchView = paramCommentForSearchView;
  }

  @Override
  public void onClick(View paramView)
  {
    this.searchView.callback.onFilterResult(true);
  }
}
