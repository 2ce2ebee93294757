package com.valnoza.network.api;

/**
 * Easy holder for our singleton.
 */
class ApiHolder {
    /**
     * Built once, on first use of ApiHolder; class initialization runs only once even under
     * concurrent access.
     */
    static ProductApi api = new ProductApi();
}
