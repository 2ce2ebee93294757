/*
 * Package-private class that declares no fields or methods.
 */
package com.lanraria.library;

class CropHelper {
}
