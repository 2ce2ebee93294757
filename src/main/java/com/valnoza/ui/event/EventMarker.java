/*
 * Declares an empty public class with no fields, methods or explicit constructor.
 */
package com.valnoza.ui.event;

public class EventMarker {}
