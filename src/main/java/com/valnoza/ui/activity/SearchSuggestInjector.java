package com.valnoza.ui.activity;

import android.widget.TextView;

/**
 * Binds each suggestion string to a clickable row whose listener receives that text.
 */
class SearchSuggestInjector
  implements net.idik.lib.slimadapter.j
{
  final SearchProductActivity activity;

  SearchSuggestInjector(SearchProductActivity activity)
  {
    this.activity = activity;
  }

  public void bindSuggestItem(String text, net.idik.lib.slimadapter.b.b injector)
  {
    TextView textView = (TextView)injector.a(2131755051);
    textView.setGravity(3);
    textView.setGravity(16);
    textView.setText(text);
    // The listener keeps this row's text for the click.
    textView.setOnClickListener(new SearchProductActivity$3$1(this, text));
  }

  @Override
  public void onInject(Object data, net.idik.lib.slimadapter.b.b injector)
  {
    bindSuggestItem((String)data, injector);
  }
}
