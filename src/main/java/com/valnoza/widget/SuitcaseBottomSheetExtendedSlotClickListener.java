/*
 * Forwards a view click to the dialog's extended-slot listener, then reports it to the Sensors
 * Analytics click aspect; the join-point static part is created once in the static initializer.
 */
package com.valnoza.widget;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class SuitcaseBottomSheetExtendedSlotClickListener
  implements View.OnClickListener
{
  private static JoinPoint.StaticPart onClickPointcut = null;
  final SuitcaseBottomSheetDialog dialog;
  
  static
  {
    initPointcuts();
  }
  
  SuitcaseBottomSheetExtendedSlotClickListener(SuitcaseBottomSheetDialog dialog)
  {
    this.dialog = dialog;
  }
  
  private static void initPointcuts()
  {
    Factory factory = new Factory("SuitcaseBottomSheetDialog.java", SuitcaseBottomSheetExtendedSlotClickListener.class);
    onClickPointcut = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.widget.SuitcaseBottomSheetExtendedSlotClickListener", "android.view.View", "v", "", "void"), 391);
  }
  
  @Override
  public void onClick(View view)
  {
    JoinPoint joinPoint = Factory.makeJP(onClickPointcut, this, this, view);
    try
    {
      // The dialog field is read at click time rather than captured, so a later assignment takes
      // effect and a null listener only skips forwarding.
      if (this.dialog.extendedSlotClickListener != null) {
        this.dialog.extendedSlotClickListener.onClick(view);
      }
    }
    finally
    {
      // Reporting sits in finally, so a click is still tracked when the listener throws.
      ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
    }
  }
}
