package com.valnoza.network;

/**
 * The user requests (follow a user, like a review) under the name some screens use: they are
 * ApiRequests' requests, and post the same events.
 */
public class UserApi {

    private UserApi() {
    }

    public static ApiRequests getInstance() {
        return ApiRequests.getInstance();
    }
}
