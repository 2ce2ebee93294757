/*
 * Class with no fields or methods, so its instances carry only their type.
 */
package com.valnoza.ui.event.other;

public class EmptyHolder {
}
