/*
 * Passes a click on one calendar day to the rent calendar adapter's listener, as the clicked view
 * and the day's position. The position is fixed when the listener is made, so it names the day
 * that was at that position when the row was bound.
 */
package com.valnoza.ui.adapter;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class SelectDateDayClickListener
  implements View.OnClickListener
{
  private static JoinPoint.StaticPart clickJoinPoint = null;
  final RentCalendarAdapter adapter;
  final int position;
  
  static
  {
    initJoinPoints();
  }
  
  SelectDateDayClickListener(RentCalendarAdapter adapter, int position)
  {
    this.adapter = adapter;
    this.position = position;
  }
  
  private static void initJoinPoints()
  {
    Factory factory = new Factory("SelectDateAdapter.java", SelectDateDayClickListener.class);
    clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.adapter.SelectDateDayClickListener", "android.view.View", "v", "", "void"), 120);
  }
  
  @Override
  public void onClick(View view)
  {
    try
    {
      // this is passed as both the executing object and the target, with the clicked view as the
      // only argument.
      JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, view);
      try
      {
        // The listener is optional and read at click time. When it is null, the click reaches only
        // the analytics aspect.
        if (this.adapter.listener != null) {
          this.adapter.listener.onItemClick(view, this.position);
        }
        return;
      }
      finally
      {
        ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
      }
    }
    catch (Throwable throwable)
    {
      throw rethrow(throwable);
    }
  }
  
  // Rethrows any throwable, checked or not, without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
  {
    throw (T) thrown;
  }
}
