/*
 * Maps HTTP status codes to Chinese display names, with UN (999) as the fallback for any code not
 * listed.
 */
package com.valnoza.ui.bean;

public enum HTTPStatus {

    //未知错误
    UN("未知错误", 999),
    // 未经授权
    UNAUTHORIZED("未经授权", 401),
    // 禁止访问
    FORBIDDEN("禁止访问", 403),
    //页面未找到
    NOT_FOUND("页面未找到", 404),
    //请求超时
    REQUEST_TIMEOUT("请求超时", 408),
    //内部服务器错误
    INTERNAL_SERVER_ERROR("服务器错误", 500),
    //网关错误
    BAD_GATEWAY("网关错误", 502),
    //暂停服务
    SERVICE_UNAVAILABLE("暂停服务", 503),
    //网关超时
    GATEWAY_TIMEOUT("网关超时", 504);

    private String name;
    /**
     * Numeric code matched by getType; no getter exposes it.
     */
    private int status;

    HTTPStatus(String name, int index) {
        this.name = name;
        this.status = index;
    }

    public String getName() {
        return name;
    }

    /**
     * Scans every constant in order; for example, 404 gives NOT_FOUND, while 400 or 200 gives UN.
     */
    public static HTTPStatus getType(int status) {
        for (HTTPStatus type : HTTPStatus.values()) {
            if (type.status == status) {
                return type;
            }
        }
        return UN;
    }

}
