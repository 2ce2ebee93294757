/*
 * Dismisses the owning dialog on click and reports the click to the Sensors Analytics click
 * aspect, using a join-point static part built once when the class loads.
 */
package com.valnoza.widget;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class SuitcaseBottomSheetDismissClickListener
  implements View.OnClickListener
{
  private static JoinPoint.StaticPart onClickPointcut = null;
  final SuitcaseBottomSheetDialog dialog;
  
  static
  {
    initPointcuts();
  }
  
  SuitcaseBottomSheetDismissClickListener(SuitcaseBottomSheetDialog dialog)
  {
    this.dialog = dialog;
  }
  
  private static void initPointcuts()
  {
    Factory factory = new Factory("SuitcaseBottomSheetDialog.java", SuitcaseBottomSheetDismissClickListener.class);
    onClickPointcut = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.widget.SuitcaseBottomSheetDismissClickListener", "android.view.View", "v", "", "void"), 378);
  }
  
  @Override
  public void onClick(View view)
  {
    // The join point carries this listener as both this and target, and the clicked view as its
    // argument.
    JoinPoint joinPoint = Factory.makeJP(onClickPointcut, this, this, view);
    try
    {
      this.dialog.dismiss();
    }
    finally
    {
      // This sits in finally, so the click is reported even if dismiss throws.
      ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
    }
  }
}
