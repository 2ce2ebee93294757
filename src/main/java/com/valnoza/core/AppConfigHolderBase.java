/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.valnoza.core;

class AppConfigHolderBase{
}
