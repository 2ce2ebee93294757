/*
 * An empty class; its instances carry no fields or behaviour.
 */
package com.valnoza.liveroom.ui;

public class BackgroundEvent {
}
