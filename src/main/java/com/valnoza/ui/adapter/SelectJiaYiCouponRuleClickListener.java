/*
 * Sends a click on a coupon's rule control to the adapter's ruleListener, with the clicked view
 * and the row position. ruleListener is separate from the adapter's clickListener and
 * couponListener, so rule clicks reach only ruleListener.
 */
package com.valnoza.ui.adapter;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class SelectJiaYiCouponRuleClickListener
  implements View.OnClickListener
{
  private static JoinPoint.StaticPart clickJoinPoint = null;
  final CouponListAdapter3 adapter;
  /**
   * Fixed when the listener is made and passed on as is.
   */
  final int position;
  
  static
  {
    initJoinPoints();
  }
  
  SelectJiaYiCouponRuleClickListener(CouponListAdapter3 adapter, int position)
  {
    this.adapter = adapter;
    this.position = position;
  }
  
  private static void initJoinPoints()
  {
    Factory factory = new Factory("SelectJiaYiCouponAdapter.java", SelectJiaYiCouponRuleClickListener.class);
    clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.adapter.SelectJiaYiCouponRuleClickListener", "android.view.View", "v", "", "void"), 141);
  }
  
  @Override
  public void onClick(View view)
  {
    try
    {
      // Made per click from the shared static part, with the clicked view as the join point's
      // argument.
      JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, view);
      try
      {
        // When ruleListener is null, the click has no effect beyond the analytics aspect in
        // finally.
        if (this.adapter.ruleListener != null) {
          this.adapter.ruleListener.onItemClick(view, this.position);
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
