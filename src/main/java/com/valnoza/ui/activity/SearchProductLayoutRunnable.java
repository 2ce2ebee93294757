/*
 * Sets up tabIndicator once its width is known. It stores half that width as indicatorOffset,
 * makes the background fully transparent and shifts the view right by that offset. Example: a
 * width of 121 gives an offset of 60 by integer division.
 */
package com.valnoza.ui.activity;

class SearchProductLayoutRunnable
        implements Runnable
{

    final SearchProductActivity activity;

    SearchProductLayoutRunnable(SearchProductActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        int i = this.activity.tabIndicator.getWidth();
        this.activity.indicatorOffset = i / 2;
        this.activity.tabIndicator.getBackground().setAlpha(0);
        this.activity.tabIndicator.setTranslationX((float)this.activity.indicatorOffset);
    }
}
