/*
 * Package-private class with no fields or methods.
 */
package com.valnoza.widget.progresswheel;

class ProgressWheelMarker {
}
