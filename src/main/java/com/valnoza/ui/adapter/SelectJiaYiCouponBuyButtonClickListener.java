package com.valnoza.ui.adapter;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Sends the tapped view and position to clickListener. SelectJiaYiCouponBuyLayoutClickListener
 * uses the same listener with the same arguments, so only the view tells the two apart.
 */
class SelectJiaYiCouponBuyButtonClickListener
  implements View.OnClickListener
{
  private static JoinPoint.StaticPart clickJoinPoint = null;
  final CouponListAdapter3 adapter;
  final int position;
  
  static
  {
    initJoinPoints();
  }
  
  SelectJiaYiCouponBuyButtonClickListener(CouponListAdapter3 adapter, int position)
  {
    this.adapter = adapter;
    this.position = position;
  }
  
  private static void initJoinPoints()
  {
    Factory factory = new Factory("SelectJiaYiCouponAdapter.java", SelectJiaYiCouponBuyButtonClickListener.class);
    clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.adapter.SelectJiaYiCouponBuyButtonClickListener", "android.view.View", "v", "", "void"), 226);
  }
  
  @Override
  public void onClick(View view)
  {
    try
    {
      JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, view);
      try
      {
        // The tap is ignored apart from the click report when clickListener is unset.
        if (this.adapter.clickListener != null) {
          this.adapter.clickListener.onItemClick(view, this.position);
        }
        return;
      }
      finally
      {
        // Runs after the listener returns or throws.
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
