/*
 * Handles a tap on a home-feed collection item: it opens the item's URL through NoticeHelper,
 * using the adapter's context as the Activity, and then sends a Sensors Analytics "$AppClick"
 * event that carries the item type, the collection id and a one-based position. Each onClick
 * builds an AspectJ join point for the call. A finally block always hands that join point to
 * ViewOnClickListenerAspectj, so the click report is made even when the body throws.
 */
package com.valnoza.ui.adapter;

import android.app.Activity;
import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.valnoza.ui.bean.HomeItemBean;
import com.valnoza.utils.NoticeHelper;

import org.json.JSONException;
import org.json.JSONObject;

class NewHomeCollectionClickListener implements android.view.View.OnClickListener {
    final HomeAdapter2 adapter;
    final HomeItemBean item;
    final int position;

    /**
     * Captures the adapter, the bound item and its adapter position when the listener is created;
     * the position is read only for the analytics index.
     */
    NewHomeCollectionClickListener(HomeAdapter2 sVar, HomeItemBean homeItemBean, int i) {
        this.adapter = sVar;
        this.item = homeItemBean;
        this.position = i;
    }
    
  static {
    // Runs once at class load, so onClickJoinPoint is set before any onClick builds a join point
    // from it.
    initJoinPoints();
  }
  
  private static void initJoinPoints() {
    org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("NewHomeAdapter.java", NewHomeCollectionClickListener.class);
    onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.adapter.NewHomeCollectionClickListener", "android.view.View", "v", "", "void"), 255);
  }
  
  private static org.aspectj.lang.JoinPoint.StaticPart onClickJoinPoint;
  
  @Override
  public void onClick(View view) {
      try {
          // A new join point is built on each click, with this listener as both this and target
          // and the clicked view as the single argument.
          org.aspectj.lang.JoinPoint joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(onClickJoinPoint, this, this, view);
          try {
              //业务逻辑代码start
              NoticeHelper.openUrl((Activity) this.adapter.context, this.item.url);
              // adapter.context must be an Activity, or the cast above throws before anything is
              // tracked. A JSONException from put is swallowed, so a failed property only drops
              // the event; the URL is already open by then.
              JSONObject properties = new JSONObject();
              try {
                  properties.put("$element_type", "HomeClickReport");
                  properties.put("homeItemType", "3");
                  properties.put("homeCollectionId", this.item.id);
                  // One-based: adapter position 0 is sent as 1.
                  properties.put("homeIndexPath", this.position + 1);
                  SensorsDataAPI.sharedInstance().track("$AppClick", properties);
              } catch (JSONException e) {
              }
              //业务逻辑代码end
          } finally {
              ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
          }
      } catch(Throwable throwable) {
          // Any throwable, including one from openUrl or the cast, is rethrown unchanged after the
          // finally block has run.
          throw sneakyThrow(throwable);
      }
  }
  
  /**
   * Rethrows the throwable without declaring it.
   */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
      // The cast to T is erased, so checked and unchecked throwables alike pass through as they
      // are. The RuntimeException return type only lets callers write throw sneakyThrow(...); the
      // method never returns.
      throw (T) throwable;
  }
  
}
