package com.valnoza.utils;

/**
 * Routes: ActivityNavigator under another name.
 */
public class PageJumpUtils extends ActivityNavigator {
}
