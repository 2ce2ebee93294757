// Stand-in for the Xiaoneng customer-service SDK (cn.xiaoneng, not on Maven Central): interface cn.xiaoneng.uiapi.OnUnreadmsgListener.
package cn.xiaoneng.uiapi;

public interface OnUnreadmsgListener {
    void onUnReadMsg(String settingId, String userName, String msgContent, int messageCount);
}
