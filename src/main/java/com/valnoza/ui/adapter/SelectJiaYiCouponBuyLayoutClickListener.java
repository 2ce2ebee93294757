/*
 * Handles clicks on a coupon row's buy layout in CouponListAdapter3 by handing them to the
 * adapter's shared clickListener with the row's position. After each click the analytics aspect
 * runs in finally.
 */
package com.valnoza.ui.adapter;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Sends the tapped view and position to clickListener, as SelectJiaYiCouponBuyButtonClickListener
 * does. The listener can tell them apart only by the view it receives.
 */
class SelectJiaYiCouponBuyLayoutClickListener
  implements View.OnClickListener
{
  private static JoinPoint.StaticPart clickJoinPoint = null;
  final CouponListAdapter3 adapter;
  final int position;
  
  static
  {
    initJoinPoints();
  }
  
  SelectJiaYiCouponBuyLayoutClickListener(CouponListAdapter3 adapter, int position)
  {
    this.adapter = adapter;
    this.position = position;
  }
  
  private static void initJoinPoints()
  {
    Factory factory = new Factory("SelectJiaYiCouponAdapter.java", SelectJiaYiCouponBuyLayoutClickListener.class);
    clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.adapter.SelectJiaYiCouponBuyLayoutClickListener", "android.view.View", "v", "", "void"), 233);
  }
  
  @Override
  public void onClick(View view)
  {
    try
    {
      JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, view);
      try
      {
        // clickListener may be null and is checked on every click, so setting it later on the
        // adapter takes effect without rebinding.
        if (this.adapter.clickListener != null) {
          this.adapter.clickListener.onItemClick(view, this.position);
        }
        return;
      }
      finally
      {
        // This is in finally so the aspect sees the click even when the listener throws or is
        // absent.
        ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
      }
    }
    catch (Throwable throwable)
    {
      // rethrow hands back the same throwable, so a listener's exception keeps its own type.
      throw rethrow(throwable);
    }
  }
  
  // Rethrows any throwable, checked or not, without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
  {
    throw (T) thrown;
  }
}
