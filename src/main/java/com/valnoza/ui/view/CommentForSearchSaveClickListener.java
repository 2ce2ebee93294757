package com.valnoza.ui.view;

import android.view.View;

class CommentForSearchSaveClickListener
  implements View.OnClickListener
{
  final SearchFilterPanel searchView;

  CommentForSearchSaveClickListener(SearchFilterPanel paramCommentForSearchView)
  {
    this.searchView = paramCommentForSearchView;
  }

  @Override
  public void onClick(View paramView)
  {
    this.searchView.callback.onFilterResult(true);
  }
}
