/*
 * When clicked, opens an image viewer over all of the refund adapter's pictures, but only if the
 * list is not empty. The list is read at click time, so pictures added or deleted after this
 * listener was made are included.
 */
package com.valnoza.ui.adapter;

import android.app.Activity;
import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.NavigationUtils;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class RefundReasonPicturePreviewClickListener
  implements View.OnClickListener
{
  private static JoinPoint.StaticPart clickJoinPoint = null;
  final RefundPictureAdapter adapter;
  
  static
  {
    initJoinPoints();
  }
  
  RefundReasonPicturePreviewClickListener(RefundPictureAdapter adapter)
  {
    this.adapter = adapter;
  }
  
  private static void initJoinPoints()
  {
    Factory factory = new Factory("RefundReasonPictureAdapter.java", RefundReasonPicturePreviewClickListener.class);
    clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.adapter.RefundReasonPicturePreviewClickListener", "android.view.View", "v", "", "void"), 87);
  }
  
  @Override
  public void onClick(View view)
  {
    try
    {
      JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, view);
      try
      {
        // An empty list gives the click no effect beyond the analytics aspect in finally.
        if (CommonUtils.isNotEmpty(this.adapter.pictures)) {
          // adapter.context must be an Activity. Any other context makes this cast throw
          // ClassCastException, which passes out of onClick.
          NavigationUtils.openImageView((Activity)this.adapter.context, this.adapter.pictures);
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
