/*
 * Declares an empty package-private class that has no members or behavior.
 */
package com.valnoza.ui.adapter;

class EmptyPlaceholder {
}
