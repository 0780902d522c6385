/*
 * Mutable parameters that renderers read during draw: target canvas, opacity, brightness and ring
 * layout sizes.
 */
package app.drawing.render;

import android.graphics.Canvas;

public class RenderState {

    public Canvas canvas;

    public float alpha; // 0.0 to 1.0
    public float brightness; // 0.0 to 1.0
    public float offset;
    public float span;

    public int count;
    public float radius;
}
