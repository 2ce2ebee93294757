/*
 * When a coupon row is clicked, reports the choice to the coupon adapter's listener, sending only
 * the coupon's couponTemplateId. Nothing in the adapter or the coupon changes here, so any
 * selection state is up to the listener.
 */
package com.valnoza.ui.adapter;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.ui.bean.CouponBean;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class SelectCouponItemClickListener
  implements View.OnClickListener
{
  /**
   * One static part serves all instances, and each click builds its own join point from it.
   */
  private static JoinPoint.StaticPart clickJoinPoint = null;
  final CouponAdapter adapter;
  /**
   * Bound when the listener is made. Its couponTemplateId is read at click time.
   */
  final CouponBean coupon;
  
  static
  {
    initJoinPoints();
  }
  
  SelectCouponItemClickListener(CouponAdapter adapter, CouponBean coupon)
  {
    this.adapter = adapter;
    this.coupon = coupon;
  }
  
  private static void initJoinPoints()
  {
    Factory factory = new Factory("SelectCouponAdapter.java", SelectCouponItemClickListener.class);
    clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.adapter.SelectCouponItemClickListener", "android.view.View", "v", "", "void"), 153);
  }
  
  @Override
  public void onClick(View view)
  {
    try
    {
      JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, view);
      try
      {
        // With no listener set the click is dropped, though the analytics aspect in finally still
        // sees it.
        if (this.adapter.listener != null) {
          this.adapter.listener.onCouponSelected(this.coupon.couponTemplateId);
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
