/*
 * Holds the TCP server host and port as instance fields, replaceable through setters.
 */
package com.valnoza.tcpclient;

class Const {

    public String HOST = "172.16.81.133";
    public int TCP_PORT = 55555;


    public void setHOST(String host) {
        HOST = host;
    }

    public void setTCP_PORT(int port) {
        TCP_PORT = port;
    }
}
