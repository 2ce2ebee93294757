// Stand-in for the Xiaoneng customer-service SDK (cn.xiaoneng, not on Maven Central): class cn.xiaoneng.uiapi.Ntalker.
// No customer-service server can be reached here: login and logout are accepted locally (0, the SDK's success code)
// and no unread message ever arrives, so the unread listener is kept and never called.
package cn.xiaoneng.uiapi;

public class Ntalker {
    private static final BaseApi BASE = new BaseApi();
    private static final ExtendApi EXTEND = new ExtendApi();

    public static BaseApi getInstance() {
        return BASE;
    }

    public static BaseApi getBaseInstance() {
        return BASE;
    }

    public static ExtendApi getExtendInstance() {
        return EXTEND;
    }

    public static class BaseApi {
        public int login(String userId, String userName, int userLevel) {
            return 0;
        }

        public int logout() {
            return 0;
        }
    }

    public static class ExtendApi {
        private final MessageApi message = new MessageApi();

        public MessageApi message() {
            return message;
        }
    }

    public static class MessageApi {
        private OnUnreadmsgListener listener;

        public void setOnUnreadmsgListener(OnUnreadmsgListener listener) {
            this.listener = listener;
        }
    }
}
