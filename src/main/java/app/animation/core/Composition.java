package app.animation.core;

/**
 * Timeline of an animation: the frame range its keyframes are placed on.
 */
public class Composition {
    public final float startFrame;
    public final float endFrame;
    public final float frameRate;

    public Composition(float startFrame, float endFrame, float frameRate) {
        this.startFrame = startFrame;
        this.endFrame = endFrame;
        this.frameRate = frameRate;
    }

    public float getStartFrame() {
        return startFrame;
    }

    public float getDurationFrames() {
        return endFrame - startFrame;
    }
}
