/*
 * Handles a tap on one entry inside a home search block. It opens the entry's URL through
 * NoticeHelper, using the adapter context of the owning SearchItemInjector as the Activity. It
 * then sends a Sensors Analytics "$AppClick" event that identifies the block by the parent bean's
 * id and the entry by a "row-column" index path. Each onClick builds an AspectJ join point, and a
 * finally block always passes it to ViewOnClickListenerAspectj.
 */
package com.valnoza.ui.adapter;

import android.app.Activity;
import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.valnoza.ui.bean.HomeSerarchItemBean;
import com.valnoza.utils.NoticeHelper;

import org.json.JSONException;
import org.json.JSONObject;

class NewHomeSearchItemClickListener implements android.view.View.OnClickListener {
    final HomeSerarchItemBean item;
    final SearchItemInjector parent;

    /**
     * The parent supplies the adapter, the block bean and the block position; the item is the
     * tapped entry.
     */
    NewHomeSearchItemClickListener(SearchItemInjector searchItemInjector, HomeSerarchItemBean homeSerarchItemBean) {
        this.parent = searchItemInjector;
        this.item = homeSerarchItemBean;
    }
    
  static {
    // Sets the shared join point once per class load.
    initJoinPoints();
  }
  
  private static void initJoinPoints() {
    org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("NewHomeAdapter.java", NewHomeSearchItemClickListener.class);
    onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.adapter.NewHomeSearchItemClickListener", "android.view.View", "v", "", "void"), 341);
  }
  
  private static org.aspectj.lang.JoinPoint.StaticPart onClickJoinPoint;
  
  @Override
  public void onClick(View view) {
      try {
          org.aspectj.lang.JoinPoint joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(onClickJoinPoint, this, this, view);
          try {
              //业务逻辑代码start
              NoticeHelper.openUrl((Activity) this.parent.adapter.context, this.item.url);
              // indexOf uses equals, so the first equal entry wins. If the item is no longer in
              // searchItems, the result is -1 and the column sent becomes 0.
              int index = this.parent.bean.searchItems.indexOf(this.item);
              JSONObject properties = new JSONObject();
              try {
                  properties.put("$element_type", "HomeClickReport");
                  properties.put("homeItemType", "5");
                  // The id sent is the parent block's id, not the tapped entry's.
                  properties.put("homeCollectionId", this.parent.bean.id);
                  // Both parts are one-based: parent position 0 with entry index 2 gives "1-3".
                  properties.put("homeIndexPath", (this.parent.position + 1) + "-" + (index + 1));
                  SensorsDataAPI.sharedInstance().track("$AppClick", properties);
              } catch (JSONException e) {
              }
              //业务逻辑代码end
          } finally {
              ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
          }
      } catch(Throwable throwable) {
          // Rethrows unchanged, for example a ClassCastException when the adapter context is not
          // an Activity; the JSONException case never gets here because it is swallowed above.
          throw sneakyThrow(throwable);
      }
  }
  
  /**
   * Rethrows the throwable without declaring it.
   */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
      // Throws the given throwable unchanged; erasure means the cast does no check.
      throw (T) throwable;
  }
  
}
