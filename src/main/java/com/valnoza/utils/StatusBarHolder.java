/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.valnoza.utils;

class StatusBarHolder {
}
