/*
 * Declares an empty package-private class with no members or behavior.
 */
package com.valnoza.other.share;

class EmptyHolder {
}
