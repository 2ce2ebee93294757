/*
 * Declares no fields or methods, so an instance carries nothing beyond its own type.
 */
package com.valnoza.ui.bean;

public class ShoppingCartEvent {
}
