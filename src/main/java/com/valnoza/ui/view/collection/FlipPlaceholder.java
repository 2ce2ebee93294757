/*
 * Declares a package-private class with no fields or methods.
 */
package com.valnoza.ui.view.collection;

class FlipPlaceholder {
}
