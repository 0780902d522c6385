/*
 * Shared base for renderers: keeps the current RenderState and a point list that draw overwrites
 * in place, and setting a new state empties that list.
 */
package app.drawing.render;

import java.util.ArrayList;
import java.util.List;

import app.color.drawing.ColorPoint;

public abstract class AbstractRenderer implements Renderer {
    public RenderState state;

    public List<ColorPoint> points = new ArrayList<>();

    @Override
    public void setState(RenderState state) {
        this.state = state;
        points.clear();
    }

    @Override
    public RenderState getState() {
        if (state == null) {
            state = new RenderState();
        }
        return state;
    }

    @Override
    public List<ColorPoint> getPoints() {
        return points;
    }

    // Number of dots of the given size that fit on a ring of the given radius, at least one.
    public int computeSegments(float radius, float width) {
        // When width/radius falls outside asin's domain, as with radius 0, the quotient is NaN,
        // which casts to 0, so the result becomes 1.
        return Math.max(1, (int) (3.063052912151454 / Math.asin(width / radius) + 0.5));
    }

    public int getAlphaValue() {
        // Maps alpha 0..1 to 0..255, so 0.5 gives 128; state must be set first.
        return Math.round(state.alpha * 255);
    }

}
