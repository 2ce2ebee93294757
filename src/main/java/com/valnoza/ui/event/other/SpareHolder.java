/*
 * Empty class whose instances carry no data beyond their type.
 */
package com.valnoza.ui.event.other;

public class SpareHolder {
}
