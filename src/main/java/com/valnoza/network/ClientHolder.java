/*
 * Keeps a single shared NetworkClient, built when this class is first initialized.
 */
package com.valnoza.network;

class ClientHolder {
    static final NetworkClient CLIENT = new NetworkClient();
}
