package com.fentenor;

import android.content.Context;
import android.text.TextUtils;

/**
 * The client id that experiments are split and events counted by: the one the app sets, or one
 * generated once and kept in the SDK's preferences.
 */
public class ClientIdStore {
    private static volatile ClientIdStore instance;
    private final Context context;

    private ClientIdStore(Context context) {
        this.context = context;
    }

    public static ClientIdStore getInstance(Context context) {
        if (instance == null) {
            synchronized (ClientIdStore.class) {
                if (instance == null) {
                    instance = new ClientIdStore(context == null ? null : context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public synchronized String getClientId() {
        String clientId = PreferenceStore.getClientId();
        if (TextUtils.isEmpty(clientId)) {
            clientId = PreferenceHelper.saveClientId(RandomString.generate(), false);
        }
        return clientId;
    }

    public void setClientId(String clientId) {
        saveClientId(clientId, true);
    }

    /**
     * An empty id keeps the stored one (or generates one); a new id replaces the stored one and
     * clears the experiments cached for the old id.
     */
    public synchronized void saveClientId(String clientId, boolean cover) {
        if (TextUtils.isEmpty(clientId)) {
            getClientId();
            return;
        }
        PreferenceStore.resolveClientFlag(clientId, cover);
    }
}
