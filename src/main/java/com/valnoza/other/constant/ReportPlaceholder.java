/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.valnoza.other.constant;

class ReportPlaceholder {
}
