/*
 * A bound service whose binder forwards share data to ShareTracker. One binder call takes a title
 * and content, and the other also takes a type and a description.
 */
package com.valnoza.ui.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;

import androidx.annotation.Nullable;

import com.valnoza.IMyAidlInterface;
import com.valnoza.other.constant.ShareTracker;

public class MyAidlService extends Service {
    /**
     * Created once per service instance. The same object is handed to every client that binds.
     */
    IBinder binder = new IMyAidlInterface.MyAidlInterfaceStub() {
        @Override
        public void sendPair(String title, String content) throws RemoteException {
            ShareTracker.trackShareWithoutType(title, content);
        }

        @Override
        public void sendQuad(String type, String title, String content,final String desc) throws RemoteException {
            ShareTracker.trackShareResult(type, title, content, desc);
        }
    };

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
