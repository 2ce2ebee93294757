/*
 * Serves the XState AIDL interface by forwarding each remote call to the matching static
 * XStateHelper method. Only init uses the bound XStateService, and it takes the service's base
 * Context from it.
 */
package mtopsdk.xstate;

import android.os.RemoteException;

import mtopsdk.xstate.aidl.XStateAidlStub;

class XStateBinder extends XStateAidlStub {

    final XStateService service;

    public XStateBinder(XStateService service) {
        this.service = service;
    }

    @Override
    public String getValue(String key) throws RemoteException {
        return XStateHelper.getValue(key);
    }

    @Override
    public void init() throws RemoteException {
        // Hands XStateHelper the service's base Context rather than the service object itself.
        XStateHelper.init(service.getBaseContext());
    }

    @Override
    public void setValue(String key, String value) throws RemoteException {
        XStateHelper.setValue(key, value);
    }

    @Override
    public String removeKey(String key) throws RemoteException {
        return XStateHelper.remove(key);
    }

    @Override
    public void clear() throws RemoteException {
        XStateHelper.clear();
    }
}
