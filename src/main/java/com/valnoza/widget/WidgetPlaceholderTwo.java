/*
 * An empty class that declares no fields, methods or behavior.
 */
package com.valnoza.widget;

class WidgetPlaceholderTwo {}
