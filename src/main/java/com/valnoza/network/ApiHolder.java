/*
 * Keeps one static ApiRequester, created on first use of this class.
 */
package com.valnoza.network;

class ApiHolder {
    static ApiRequester api = new ApiRequester();
}
