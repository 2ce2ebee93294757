/*
 * Declares an empty package-private class with no members or behaviour.
 */
package com.valnoza.widget.calendar;

class Placeholder {
}
