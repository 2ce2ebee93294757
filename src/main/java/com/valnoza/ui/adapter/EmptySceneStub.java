/*
 * Declares a package-private class that has no fields or methods.
 */
package com.valnoza.ui.adapter;

class EmptySceneStub {
}
