/*
 * Handles a click on a row of SearchProductActivity's search-type popup and reports it to an
 * analytics aspect. The clicked position indexes requestCodes and tabTitles side by side, so both
 * lists must match the popup rows in length and order. A static block builds the StaticPart once.
 * Each click builds a JoinPoint and runs the handler, then a finally block passes the join point
 * to AdapterViewOnItemClickListenerAspectj, even if the handler throws.
 */
package com.valnoza.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import com.sensorsdata.analytics.android.runtime.AdapterViewOnItemClickListenerAspectj;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class SearchProductItemClickListener
        implements android.widget.AdapterView.OnItemClickListener
{
    private static JoinPoint.StaticPart onItemClickStaticPart = null;

    final SearchProductActivity activity;

    static
    {
        initStaticPart();
    }

    SearchProductItemClickListener(SearchProductActivity activity)
    {
        this.activity = activity;
    }

    // Describes onItemClick for the analytics item click aspect
    private static void initStaticPart()
    {
        Factory factory = new Factory("SearchProductActivity.java", SearchProductItemClickListener.class);
        onItemClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onItemClick", "com.valnoza.ui.activity.SearchProductActivity$14",
                        "android.widget.AdapterView:android.view.View:int:long", "adapterView:view:i:l", "", "void"), 634);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
    {
        try
        {
            JoinPoint joinPoint = Factory.makeJP(onItemClickStaticPart, this, this,
                    new Object[]{adapterview, view, Conversions.intObject(i), Conversions.longObject(l)});
            try
            {
                // Unboxing throws NullPointerException if requestCodes holds null at position i.
                this.activity.currentTab = (Integer)this.activity.requestCodes.get(i);
                this.activity.typeText.setText((CharSequence) this.activity.tabTitles.get(i));
                // access$5400 is called with the new currentTab before the popup is dismissed.
                SearchProductActivity.access$5400(this.activity, this.activity.currentTab);
                this.activity.typePopup.dismiss();
            }
            finally
            {
                AdapterViewOnItemClickListenerAspectj.aspectOf().onItemClickAOP(joinPoint);
            }
        }
        catch (Throwable thrown)
        {
            // Exceptions from the handler or the aspect are passed on unchanged through rethrow.
            throw rethrow(thrown);
        }
    }

    /**
     * The unchecked, erased cast lets any Throwable leave unchanged even though onItemClick
     * declares none.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }
}
