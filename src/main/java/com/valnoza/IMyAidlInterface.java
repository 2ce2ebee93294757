/*
 * Declares a binder interface with two one-way-in calls, sendPair and sendQuad, each carrying only
 * strings. The service side subclasses MyAidlInterfaceStub and implements both methods. Binder
 * calls arrive in onTransact, which checks the interface token, reads the strings and dispatches
 * to those methods. The client side gets an object from asInterface: the stub itself when it lives
 * in the same process, otherwise a MyAidlInterfaceProxy that writes the token and strings into a
 * Parcel and sends them with transact. Both sides must use the same transaction codes and the same
 * argument order.
 */
package com.valnoza;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IMyAidlInterface extends IInterface {
    /**
     * Local-side IPC implementation stub class.
     */
    public static abstract class MyAidlInterfaceStub extends Binder implements IMyAidlInterface {
        /**
         * Token the proxy writes first in every request and the stub checks with enforceInterface;
         * attachInterface also registers the stub under it, so both sides must agree on this exact
         * string.
         */
        private static final String DESCRIPTOR = "com.valnoza.IMyAidlInterface";

        /** Construct the stub at attach it to the interface. */
        public MyAidlInterfaceStub() {
            // Registering under DESCRIPTOR lets queryLocalInterface in asInterface return this
            // object directly for same-process callers, so their calls skip parceling.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an com.valnoza.IMyAidlInterface interface,
         * generating a proxy if needed.
         */
        public static IMyAidlInterface asInterface(IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            // queryLocalInterface is non-null only when obj is a local Binder attached with this
            // descriptor; a binder from another process yields null and is wrapped in a proxy
            // below.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof IMyAidlInterface))) {
                return ((IMyAidlInterface) iin);
            }
            return new MyAidlInterfaceStub.MyAidlInterfaceProxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            String descriptor = DESCRIPTOR;
            switch (code) {
                // Answers the standard interface query with the descriptor so a caller can check
                // which interface the binder implements.
                case INTERFACE_TRANSACTION:
                    reply.writeString(descriptor);
                    return true;
                case TRANSACTION_sendPair: {
                    // Throws SecurityException if the token the proxy wrote does not equal
                    // DESCRIPTOR, before any argument is read.
                    data.enforceInterface(descriptor);
                    String _arg0;
                    // Reads must follow the proxy's write order, import_id then live_id, because
                    // Parcel fields carry no names.
                    _arg0 = data.readString();
                    String _arg1;
                    _arg1 = data.readString();
                    this.sendPair(_arg0, _arg1);
                    // Marks the reply as successful so the proxy's readException returns without
                    // throwing.
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_sendQuad: {
                    data.enforceInterface(descriptor);
                    String _arg0;
                    // Same positional contract as sendPair: four strings in the order sendQuad in
                    // the proxy writes them.
                    _arg0 = data.readString();
                    String _arg1;
                    _arg1 = data.readString();
                    String _arg2;
                    _arg2 = data.readString();
                    String _arg3;
                    _arg3 = data.readString();
                    this.sendQuad(_arg0, _arg1, _arg2, _arg3);
                    reply.writeNoException();
                    return true;
                }
            }
            // Codes not handled here go to Binder, which handles its own system transactions and
            // returns false for anything else.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Shared by stub and proxy; a call made with one code is dispatched by the stub to the
         * matching method, so the offsets must not change on only one side.
         */
        static final int TRANSACTION_sendPair = (IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_sendQuad = (IBinder.FIRST_CALL_TRANSACTION + 1);

        private static class MyAidlInterfaceProxy implements IMyAidlInterface {
            /**
             * Binder handle for the remote stub; every call is marshalled and sent through it.
             */
            private IBinder remote;

            MyAidlInterfaceProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void sendPair(String import_id, String live_id)
                    throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(import_id);
                    _data.writeString(live_id);
                    // Flags 0 makes this a synchronous call that blocks until the stub's
                    // onTransact has written the reply.
                    remote.transact(MyAidlInterfaceStub.TRANSACTION_sendPair, _data, _reply, 0);
                    // Rethrows an exception the remote side recorded in the reply; after
                    // writeNoException it returns normally.
                    _reply.readException();
                } finally {
                    // Runs in finally so both pooled parcels go back to the pool even when
                    // transact or readException throws.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void sendQuad(String import_id, String live_id, String live_group_id, String live_task_group_id)
                    throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(import_id);
                    _data.writeString(live_id);
                    _data.writeString(live_group_id);
                    _data.writeString(live_task_group_id);
                    // Same synchronous transaction as sendPair, with four strings in the order the
                    // stub reads them.
                    remote.transact(MyAidlInterfaceStub.TRANSACTION_sendQuad, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }


    /**
     * Implemented by the stub subclass in the service; the proxy version forwards the call across
     * the binder.
     */
    public void sendPair(String import_id, String live_id) throws RemoteException;


    public void sendQuad(String import_id, String live_id, String live_group_id, String live_task_group_id)
            throws RemoteException;
}
