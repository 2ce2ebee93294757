package com.fentenor.adhocsdk;

/**
 * Callback passed to asyncGetFlag and fastGetFlag to receive the split result.
 */
public interface OnAdHocReceivedData {
  /**
   * 获取分流结果后的回调函数
   *
   * @param experimentFlags 分流结果
   */
  public void onReceivedData(ExperimentFlags experimentFlags);
}
