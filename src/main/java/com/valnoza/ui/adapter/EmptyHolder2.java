/*
 * Empty package-private class; Java allows its file name to differ because it isn't public.
 */
package com.valnoza.ui.adapter;

class EmptyViewHolder2 {
}
