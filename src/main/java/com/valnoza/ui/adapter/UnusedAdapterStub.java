/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.valnoza.ui.adapter;

class UnusedAdapterStub {
}
