/*
 * Contract for renderers that paint a dot pattern on a canvas: callers set a RenderState, call
 * draw, then read back the points it filled, in drawing order.
 */
package app.drawing.render;

import java.util.List;

import app.color.drawing.ColorPoint;

public interface Renderer {
    /**
     * Sets the rendering state for the next render call.
     */
    void setState(RenderState state);

    /**
     * @return the current {@link RenderState}, created if not set
     */
    RenderState getState();

    /**
     * @return the ordered list of all points filled by {@code draw()}.
     */
    List<ColorPoint> getPoints();

    /**
     * Draws to the state's canvas.
     */
    void draw();
}
