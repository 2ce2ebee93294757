/*
 * Handles the chat button of the tip dialog: it dismisses the dialog and opens the Qiyu chat in
 * the fragment's activity. One of two fixed label strings is passed, chosen by the position given
 * at construction. Each click is reported to the SensorsData click aspect in a finally block,
 * using a join point built from a static description made at class load.
 */
package com.valnoza.ui.fragment;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.utils.NavigationUtils;
import com.valnoza.widget.AppDialog;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class SuitcaseingTipChatClickListener
  implements View.OnClickListener
{
  private static JoinPoint.StaticPart onClickStaticPart = null;
  final SuitcaseingFragment fragment;
  final AppDialog dialog;
  /**
   * Only 0 picks the first label; any other value picks the second.
   */
  final int position;

  static
  {
    initJoinPoints();
  }

  SuitcaseingTipChatClickListener(SuitcaseingFragment fragment, AppDialog dialog, int position)
  {
    this.fragment = fragment;
    this.dialog = dialog;
    this.position = position;
  }

  private static void initJoinPoints()
  {
    Factory factory = new Factory("SuitcaseingFragment.java", SuitcaseingTipChatClickListener.class);
    onClickStaticPart = factory.makeSJP("method-execution",
        factory.makeMethodSig("1", "onClick", "com.valnoza.ui.fragment.SuitcaseingTipChatClickListener", "android.view.View", "v", "",
        "void"), 372);
  }

  @Override
  public void onClick(View view)
  {
    try {
      JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
      try {
        this.dialog.dismiss();
        // For example, position 0 passes the first label, while position 1 or -1 passes the
        // second; dismissal happens before either chat opens.
        if (this.position == 0) {
          NavigationUtils.openQiyuChat(this.fragment.mActivity, "衣箱页");
        } else {
          NavigationUtils.openQiyuChat(this.fragment.mActivity, "次租衣箱进行中");
        }
      } finally {
        ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
      }
    } catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    }
  }

  /**
   * Lets checked exceptions from the chat call leave onClick unwrapped, since the cast to T is
   * erased.
   */
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T
  {
    throw (T) throwable;
  }
}
