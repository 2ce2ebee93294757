/*
 * Reports a coupon selection in CouponListAdapter3 by passing the bound coupon's couponTemplateId
 * to the adapter's couponListener. Only the template id leaves this class, and neither the coupon
 * bean nor the view is passed on.
 */
package com.valnoza.ui.adapter;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.ui.bean.CouponBean;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class SelectJiaYiCouponSelectClickListener
  implements View.OnClickListener
{
  private static JoinPoint.StaticPart clickJoinPoint = null;
  final CouponListAdapter3 adapter;
  /**
   * Held by reference, so couponTemplateId comes from the bean as it is at click time.
   */
  final CouponBean coupon;
  
  static
  {
    initJoinPoints();
  }
  
  SelectJiaYiCouponSelectClickListener(CouponListAdapter3 adapter, CouponBean coupon)
  {
    this.adapter = adapter;
    this.coupon = coupon;
  }
  
  private static void initJoinPoints()
  {
    Factory factory = new Factory("SelectJiaYiCouponAdapter.java", SelectJiaYiCouponSelectClickListener.class);
    clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.adapter.SelectJiaYiCouponSelectClickListener", "android.view.View", "v", "", "void"), 133);
  }
  
  @Override
  public void onClick(View view)
  {
    try
    {
      JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, view);
      try
      {
        // couponListener is optional. With none set, the click only reaches the analytics aspect,
        // which runs in finally whether or not the listener throws.
        if (this.adapter.couponListener != null) {
          this.adapter.couponListener.onCouponSelected(this.coupon.couponTemplateId);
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
