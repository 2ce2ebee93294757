/*
 * Holds no fields or methods; only its type can carry meaning.
 */
package com.valnoza.liveroom.ui.bean;

public class CloseEvent {
}
