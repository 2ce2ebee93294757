package com.valnoza.utils;

/**
 * Resources: ResourceUtils under another name.
 */
public class ResourceUtil extends ResourceUtils {
}
