/*
 * Empty marker interface with no members or behavior.
 */
package com.valnoza.widget;

interface ViewPagerMarker {

}
