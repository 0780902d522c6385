/*
 * Draws a vector icon made of four filled path shapes onto an Android Canvas, scaled to fit a w by
 * h box, centred, and shifted by an offset. draw computes a shared scale and translates the
 * canvas. For each shape it rebuilds one shared Path from design coordinates, maps it through a
 * shared Matrix and paints it, calling configurePaints between shapes to reset the two shared
 * Paints. drawFrame runs the same draw with the inherited enabled flag set, which makes every
 * shape a stroke only, drawn in the inherited filterIndex colour and strokeWidth. All state is
 * static, so every instance shares it and each draw overwrites it.
 */
package app.icons;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import app.draw.effect.ShapeEffect;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class CursorIcon extends ShapeEffect {
    /**
     * Fit factor from the 512-unit icon box to the target size; draw writes it and configurePaints
     * reads it for the miter limit, so the limit follows the most recent draw.
     */
    public static float scale;
    /**
     * Maps design coordinates to canvas pixels; draw resets and rescales it on every call.
     */
    public static final Matrix matrix = new Matrix();
    public static final Paint fillPaint = new Paint();
    public static final Paint strokePaint = new Paint();
    /**
     * One Path reused for every shape: each shape resets it, so a shape must be fully drawn before
     * the next reset.
     */
    public static final Path path = new Path();

    /**
     * Resets both Paints to defaults, turns anti-aliasing back on, and sets the fill and stroke
     * styles. It then applies settings by code: 0 black fill, 1 miter join, 2 miter limit of 4 *
     * scale, 3 butt cap, 4 zero-alpha stroke colour. The codes go into a set, so order and
     * duplicates do not matter and unknown codes do nothing; with no arguments only the reset and
     * styles apply. The reset also clears any Xfermode.
     */
    public static void configurePaints(Integer... modeActions) {
        final Set<Integer> actionsSet = new HashSet<>(Arrays.asList(modeActions));

        fillPaint.reset();
        strokePaint.reset();
        fillPaint.setAntiAlias(true);
        strokePaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        strokePaint.setStyle(Paint.Style.STROKE);


        if (actionsSet.contains(0)) {
            fillPaint.setColor(Color.parseColor("#000000"));
        }
        if (actionsSet.contains(1)) {
            strokePaint.setStrokeJoin(Paint.Join.MITER);
        }
        if (actionsSet.contains(2)) {
            strokePaint.setStrokeMiter(4 * scale);
        }
        if (actionsSet.contains(3)) {
            strokePaint.setStrokeCap(Paint.Cap.BUTT);
        }
        if (actionsSet.contains(4)) {
            strokePaint.setColor(Color.argb(0, 0, 0, 0));
        }
    }

    /**
     * Draws in outline mode: enabled is set for one draw and cleared afterwards, so later plain
     * draw calls fill again; if draw throws, the flag stays set.
     */
    @Override
    public void drawFrame(Canvas c, float w, float h, float deltaX, float deltaY, boolean reverse) {
        enabled = true;
        draw(c, w, h, deltaX, deltaY, reverse);
        enabled = false;
    }

    /**
     * Shapes are scaled through the matrix rather than the canvas, so stroke widths stay in canvas
     * pixels; reverse gives every shape's paints the inherited xfermode.
     */
    @Override
    public void draw(Canvas c, float w, float h, float deltaX, float deltaY, boolean reverse) {
        // prepare ratio
        float wRatio = w / 512;
        float hRatio = h / 512;
        // Takes the smaller ratio so the square icon fits both sides: w=1024, h=512 gives ratios 2
        // and 1, so scale is 1.
        scale = wRatio < hRatio ? wRatio : hRatio;

        // center icon
        configurePaints();
        c.save();
        // Centres the 512 * scale square in the leftover space; with w=1024, h=512 and scale 1, x
        // is (1024-512)/2 = 256 and y is 0, before adding deltaX and deltaY.
        c.translate(((w - (scale * 512)) / 2) + deltaX, ((h - (scale * 512)) / 2) + deltaY);

        matrix.reset();
        // Design coordinates span about 0 to 32, so a factor of 16 fills the box: 32 * 16 = 512,
        // times scale.
        matrix.setScale(16 * scale, 16 * scale);

        // Opens nested saves that the per-shape and final restores pop in reverse order; the
        // counts balance, so the canvas returns to the caller's state.
        c.save();
        // Zero-alpha stroke colour; only outline mode replaces it, with filterIndex, before
        // stroking.
        strokePaint.setColor(Color.argb(0, 0, 0, 0));
        strokePaint.setStrokeCap(Paint.Cap.BUTT);
        strokePaint.setStrokeJoin(Paint.Join.MITER);
        strokePaint.setStrokeMiter(4 * scale);
        c.save();
        c.save();
        c.save();
        // Paths
        fillPaint.setColor(Color.parseColor("#000000"));
        // First shape: an outer contour of cubics that closes with two straight lines back to its
        // start, then a separate round contour centred near (20.6, 9.85) with a radius of about
        // 0.93.
        path.reset();
        path.moveTo(15.15f, 14.71f);
        path.cubicTo(15.15f, 14.71f, 15.31f, 15.03f, 15.45f, 15.06f);
        path.cubicTo(16.5f, 15.31f, 21.19f, 16.38f, 22.54f, 15.53f);
        path.cubicTo(23.26f, 15.06f, 20.62f, 12.8f, 20.62f, 12.8f);
        path.cubicTo(20.62f, 12.8f, 23.74f, 14.24f, 24.27f, 13.71f);
        path.cubicTo(26.19f, 10.61f, 21.23f, 5.5f, 19.96f, 4.3f);
        path.cubicTo(19.65f, 3.94f, 19.41f, 4.21f, 19.41f, 4.21f);
        path.lineTo(13.52f, 8.29f);
        path.lineTo(15.15f, 14.71f);
        path.moveTo(20.6f, 8.92f);
        path.cubicTo(21.11f, 8.92f, 21.53f, 9.34f, 21.53f, 9.85f);
        path.cubicTo(21.53f, 10.37f, 21.11f, 10.79f, 20.6f, 10.79f);
        path.cubicTo(20.08f, 10.79f, 19.66f, 10.37f, 19.66f, 9.85f);
        path.cubicTo(19.66f, 9.34f, 20.08f, 8.92f, 20.6f, 8.92f);
        // Maps into canvas pixels; at scale 1 the start point (15.15, 14.71) lands at (242.4,
        // 235.36).
        path.transform(matrix);
        // Needed for every shape because the configurePaints calls between shapes reset the paints
        // and drop the xfermode.
        if (reverse) {
            fillPaint.setXfermode(xfermode);
            strokePaint.setXfermode(xfermode);
        }
        // Outline mode strokes only, replacing the transparent colour; fill mode paints the fill,
        // then the zero-alpha stroke.
        if (enabled) {
            strokePaint.setColor(filterIndex);
            strokePaint.setStrokeWidth(strokeWidth);
            c.drawPath(path, strokePaint);
        } else {
            c.drawPath(path, fillPaint);
            c.drawPath(path, strokePaint);
        }
        // Pops the innermost save, the one taken just before this shape.
        c.restore();
        // Rebuilds the paints for the next shape: transparent stroke, butt cap, miter join, and a
        // miter limit from the current scale.
        configurePaints(4, 3, 1, 2);
        // Paths
        fillPaint.setColor(Color.parseColor("#000000"));
        c.save();
        path.reset();
        // Second shape: a single contour whose last cubic ends on its own start point (13.64,
        // 14.44).
        path.moveTo(13.64f, 14.44f);
        path.cubicTo(14.29f, 14.48f, 14.1f, 13.76f, 14.1f, 13.76f);
        path.lineTo(12.61f, 7.86f);
        path.lineTo(18.92f, 3.74f);
        path.cubicTo(18.92f, 3.74f, 19.34f, 3.46f, 18.94f, 3.21f);
        path.cubicTo(17.94f, 2.35f, 15.0f, -0.08f, 14.01f, 0.0f);
        path.cubicTo(12.81f, 0.1f, 13.1f, 3.26f, 12.23f, 3.07f);
        path.cubicTo(3.22f, 3.5f, 0.02f, 19.05f, 0.44f, 19.56f);
        path.cubicTo(0.86f, 20.07f, 1.2f, 20.43f, 1.97f, 19.85f);
        path.cubicTo(2.76f, 21.56f, 0.94f, 25.43f, 0.33f, 27.02f);
        path.cubicTo(0.17f, 27.49f, 0.57f, 27.37f, 0.85f, 27.13f);
        path.cubicTo(2.24f, 25.74f, 3.23f, 25.25f, 3.79f, 25.3f);
        path.cubicTo(4.34f, 25.36f, 5.63f, 25.84f, 6.38f, 26.26f);
        path.cubicTo(6.74f, 26.52f, 7.15f, 26.45f, 6.77f, 25.91f);
        path.cubicTo(0.95f, 13.65f, 10.9f, 14.16f, 13.64f, 14.44f);
        path.transform(matrix);
        if (reverse) {
            fillPaint.setXfermode(xfermode);
            strokePaint.setXfermode(xfermode);
        }
        if (enabled) {
            strokePaint.setColor(filterIndex);
            strokePaint.setStrokeWidth(strokeWidth);
            c.drawPath(path, strokePaint);
        } else {
            c.drawPath(path, fillPaint);
            c.drawPath(path, strokePaint);
        }
        c.restore();
        // Code 0 also sets a black fill, so the following shapes need no separate setColor.
        configurePaints(4, 3, 1, 2, 0);
        // Paths
        c.save();
        path.reset();
        // Third shape mirrors the first through the centre (16, 16): its start (16.85, 17.28) is
        // roughly 32 minus (15.15, 14.71), and its round contour sits near (11.4, 22.14).
        path.moveTo(16.85f, 17.28f);
        path.cubicTo(16.85f, 17.28f, 16.69f, 16.97f, 16.55f, 16.93f);
        path.cubicTo(15.5f, 16.68f, 10.81f, 15.62f, 9.46f, 16.46f);
        path.cubicTo(8.74f, 16.94f, 11.38f, 19.19f, 11.38f, 19.19f);
        path.cubicTo(11.38f, 19.19f, 8.26f, 17.76f, 7.74f, 18.28f);
        path.cubicTo(5.81f, 21.39f, 10.78f, 26.49f, 12.04f, 27.7f);
        path.cubicTo(12.36f, 28.05f, 12.59f, 27.79f, 12.59f, 27.79f);
        path.lineTo(18.48f, 23.7f);
        path.lineTo(16.85f, 17.28f);
        path.moveTo(11.4f, 23.08f);
        path.cubicTo(10.89f, 23.08f, 10.47f, 22.66f, 10.47f, 22.14f);
        path.cubicTo(10.47f, 21.63f, 10.89f, 21.21f, 11.4f, 21.21f);
        path.cubicTo(11.92f, 21.21f, 12.34f, 21.63f, 12.34f, 22.14f);
        path.cubicTo(12.34f, 22.66f, 11.92f, 23.08f, 11.4f, 23.08f);
        path.transform(matrix);
        if (reverse) {
            fillPaint.setXfermode(xfermode);
            strokePaint.setXfermode(xfermode);
        }
        if (enabled) {
            strokePaint.setColor(filterIndex);
            strokePaint.setStrokeWidth(strokeWidth);
            c.drawPath(path, strokePaint);
        } else {
            c.drawPath(path, fillPaint);
            c.drawPath(path, strokePaint);
        }
        c.restore();
        configurePaints(4, 3, 1, 2, 0);
        // Paths
        c.save();
        path.reset();
        // Fourth shape likewise mirrors the second about (16, 16): (31.15, 4.87) pairs with (0.85,
        // 27.13).
        path.moveTo(31.15f, 4.87f);
        path.cubicTo(29.76f, 6.26f, 28.77f, 6.75f, 28.21f, 6.7f);
        path.cubicTo(27.65f, 6.64f, 26.37f, 6.15f, 25.62f, 5.74f);
        path.cubicTo(25.26f, 5.47f, 24.85f, 5.55f, 25.23f, 6.09f);
        path.cubicTo(31.05f, 18.35f, 21.1f, 17.84f, 18.36f, 17.56f);
        path.cubicTo(17.71f, 17.52f, 17.9f, 18.24f, 17.9f, 18.24f);
        path.lineTo(19.38f, 24.14f);
        path.lineTo(13.08f, 28.26f);
        path.cubicTo(13.08f, 28.26f, 12.66f, 28.54f, 13.06f, 28.79f);
        path.cubicTo(14.06f, 29.64f, 17.0f, 32.08f, 17.99f, 32.0f);
        path.cubicTo(19.19f, 31.9f, 18.9f, 28.73f, 19.77f, 28.93f);
        path.cubicTo(28.78f, 28.5f, 31.98f, 12.95f, 31.56f, 12.44f);
        path.cubicTo(31.14f, 11.93f, 30.8f, 11.57f, 30.02f, 12.15f);
        path.cubicTo(29.24f, 10.44f, 31.06f, 6.57f, 31.67f, 4.98f);
        path.cubicTo(31.83f, 4.5f, 31.43f, 4.63f, 31.15f, 4.87f);
        path.transform(matrix);
        if (reverse) {
            fillPaint.setXfermode(xfermode);
            strokePaint.setXfermode(xfermode);
        }
        if (enabled) {
            strokePaint.setColor(filterIndex);
            strokePaint.setStrokeWidth(strokeWidth);
            c.drawPath(path, strokePaint);
        } else {
            c.drawPath(path, fillPaint);
            c.drawPath(path, strokePaint);
        }
        // Pops this shape's save; the next two restores close the group saves opened before the
        // first shape.
        c.restore();
        configurePaints(4, 3, 1, 2, 0);
        c.restore();
        configurePaints(4, 3, 1, 2);
        fillPaint.setColor(Color.parseColor("#000000"));
        c.restore();
        configurePaints(4, 3, 1, 2);
        fillPaint.setColor(Color.parseColor("#000000"));
        // empty groups
        c.save();
        c.restore();
        configurePaints(4, 3, 1, 2, 0);
        c.save();
        c.restore();
        configurePaints(4, 3, 1, 2, 0);
        c.save();
        c.restore();
        configurePaints(4, 3, 1, 2, 0);
        c.save();
        c.restore();
        configurePaints(4, 3, 1, 2, 0);
        c.save();
        c.restore();
        configurePaints(4, 3, 1, 2, 0);
        c.save();
        c.restore();
        configurePaints(4, 3, 1, 2, 0);
        c.save();
        c.restore();
        configurePaints(4, 3, 1, 2, 0);
        c.save();
        c.restore();
        configurePaints(4, 3, 1, 2, 0);
        c.save();
        c.restore();
        configurePaints(4, 3, 1, 2, 0);
        c.save();
        c.restore();
        configurePaints(4, 3, 1, 2, 0);
        c.save();
        c.restore();
        configurePaints(4, 3, 1, 2, 0);
        c.save();
        c.restore();
        configurePaints(4, 3, 1, 2, 0);
        c.save();
        c.restore();
        configurePaints(4, 3, 1, 2, 0);
        c.save();
        c.restore();
        configurePaints(4, 3, 1, 2, 0);
        c.save();
        c.restore();
        configurePaints(4, 3, 1, 2, 0);
        // Pops the save taken just before the stroke defaults were set.
        c.restore();
        // Leaves both shared paints reset with no options once the icon is drawn.
        configurePaints();
        // Pops the first save, undoing the centring translate.
        c.restore();
    }
}
