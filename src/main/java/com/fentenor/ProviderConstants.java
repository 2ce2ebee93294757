/*
 * Base content URI, built once from the authority when the class loads.
 */
package com.fentenor;

public class ProviderConstants {

    public static String PROVIDER_AUTHORITY = "com.abtestdemo.adhoc_provider";
    public static String BASE_URI="content://" + PROVIDER_AUTHORITY;
}
