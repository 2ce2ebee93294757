/*
 * Declares an empty package-private class that has no members.
 */
package com.valnoza.utils.network;

class NetworkPlaceholder {
}
