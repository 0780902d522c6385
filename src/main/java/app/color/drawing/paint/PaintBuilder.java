package app.color.drawing.paint;

import android.graphics.Paint;

/**
 * Small builder for the anti-aliased fill paints the colour-wheel renderers draw with.
 */
public class PaintBuilder {
    private final Paint paint;

    private PaintBuilder() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    public static PaintBuilder create() {
        return new PaintBuilder();
    }

    public PaintBuilder color(int color) {
        paint.setColor(color);
        return this;
    }

    public PaintBuilder style(Paint.Style style) {
        paint.setStyle(style);
        return this;
    }

    public Paint build() {
        return paint;
    }
}
