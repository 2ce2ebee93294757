/*
 * Declares an empty package-private class with no members.
 */
package com.fentenor;

class ThreadPoolManagerHelper {
}
