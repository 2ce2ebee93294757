/*
 * Binds each suggestion string to a row of a SlimAdapter list. onInject casts the data to String,
 * puts it in the row's TextView and attaches a SearchSuggestItemClickListener that carries that
 * text.
 */
package com.valnoza.ui.activity;

import android.view.Gravity;
import net.idik.lib.slimadapter.viewinjector.IViewInjector;
import android.widget.TextView;

class SearchSuggestInjector
  implements net.idik.lib.slimadapter.SlimInjector
{
  final SearchProductActivity activity;

  SearchSuggestInjector(SearchProductActivity activity)
  {
    this.activity = activity;
  }

  public void bindSuggestItem(String text, IViewInjector injector)
  {
    TextView textView = (TextView)injector.findViewById(2131755051);
    textView.setGravity(Gravity.LEFT);
    textView.setGravity(Gravity.CENTER_VERTICAL);
    textView.setText(text);
    // A new listener is set on each bind, so a clicked row always carries the text it is showing,
    // even after the row is reused.
    textView.setOnClickListener(new SearchSuggestItemClickListener(this, text));
  }

  @Override
  public void onInject(Object data, IViewInjector injector)
  {
    bindSuggestItem((String)data, injector);
  }
}
