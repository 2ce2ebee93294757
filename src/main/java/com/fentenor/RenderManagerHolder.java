/*
 * Holds the RenderManager singleton; Java initializes this class, and so builds the manager, on
 * the first getInstance call.
 */
package com.fentenor;

class RenderManagerHolder {
    static final RenderManager instance = new RenderManager();
}
