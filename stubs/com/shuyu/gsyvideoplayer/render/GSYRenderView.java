// Stand-in for GSYVideoPlayer (com.shuyu:GSYVideoPlayer, not on Maven Central): class render.GSYRenderView, the player's render surface
// (keeps its rotation; nothing is drawn).
package com.shuyu.gsyvideoplayer.render;

public class GSYRenderView {
    private float rotation;

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    public void requestLayout() {
    }
}
