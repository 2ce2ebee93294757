/*
 * Forwards a view click to the dialog's add-cloth listener, then reports the click to the Sensors
 * Analytics click aspect through a join point whose static part is built once when the class
 * loads.
 */
package com.valnoza.widget;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class SuitcaseBottomSheetAddClothClickListener
  implements View.OnClickListener
{
  private static JoinPoint.StaticPart onClickPointcut = null;
  final SuitcaseBottomSheetDialog dialog;
  
  static
  {
    initPointcuts();
  }
  
  SuitcaseBottomSheetAddClothClickListener(SuitcaseBottomSheetDialog dialog)
  {
    this.dialog = dialog;
  }
  
  private static void initPointcuts()
  {
    Factory factory = new Factory("SuitcaseBottomSheetDialog.java", SuitcaseBottomSheetAddClothClickListener.class);
    onClickPointcut = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.widget.SuitcaseBottomSheetAddClothClickListener", "android.view.View", "v", "", "void"), 253);
  }
  
  @Override
  public void onClick(View view)
  {
    JoinPoint joinPoint = Factory.makeJP(onClickPointcut, this, this, view);
    try
    {
      // The listener is read on each click, so one set after construction still applies; a null
      // listener means the click is only reported.
      if (this.dialog.addClothClickListener != null) {
        this.dialog.addClothClickListener.onClick(view);
      }
    }
    finally
    {
      // This sits in finally, so the click is reported even when the forwarded listener throws.
      ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
    }
  }
}
