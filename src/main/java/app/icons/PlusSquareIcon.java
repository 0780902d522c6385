/*
 * Draws a plus sign inside a rounded square onto an Android Canvas, scaled to fit a w by h box,
 * centred, and shifted by an offset. draw computes a shared scale and translates the canvas. It
 * then builds two shapes in one shared Path from design coordinates, maps each through a shared
 * Matrix and paints it, calling configurePaints between steps to reset the two shared Paints.
 * drawFrame reruns draw with the inherited enabled flag set, which turns both shapes into strokes
 * in the inherited filterIndex colour and strokeWidth. All fields are static, so every instance
 * shares them and each draw overwrites them.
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

public class PlusSquareIcon extends ShapeEffect {
    /**
     * Fit factor from the 512-unit box; draw sets it and configurePaints reads it for the miter
     * limit.
     */
    public static float scale;
    public static final Matrix matrix = new Matrix();
    public static final Paint fillPaint = new Paint();
    public static final Paint strokePaint = new Paint();
    public static final Path path = new Path();

    /**
     * Resets both Paints, restores anti-aliasing and the fill and stroke styles, then applies
     * settings by code from a set, so order and duplicates are ignored: 0 black fill, 1 miter
     * join, 2 miter limit of 4 * scale, 3 butt cap, 4 zero-alpha stroke colour. The reset also
     * clears the Xfermode, which draw reapplies for each shape.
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
     * Outline mode for one draw: enabled is set before and cleared after, so plain draw calls keep
     * filling.
     */
    @Override
    public void drawFrame(Canvas c, float w, float h, float deltaX, float deltaY, boolean reverse) {
        enabled = true;
        draw(c, w, h, deltaX, deltaY, reverse);
        enabled = false;
    }

    /**
     * Fits the design into the smaller of w and h, centres it, offsets it by deltaX and deltaY,
     * then paints a plus shape followed by a rounded square holding a second, plus-shaped contour.
     */
    @Override
    public void draw(Canvas c, float w, float h, float deltaX, float deltaY, boolean reverse) {
        // prepare ratio
        float wRatio = w / 512;
        float hRatio = h / 512;
        // w=300, h=600 gives ratios of about 0.586 and 1.172, so scale is about 0.586 and the icon
        // is 300 pixels wide.
        scale = wRatio < hRatio ? wRatio : hRatio;

        // center icon
        configurePaints();
        c.save();
        // Continuing that example: the x offset is (300-300)/2 = 0 and the y offset is (600-300)/2
        // = 150, plus deltaX and deltaY.
        c.translate(((w - (scale * 512)) / 2) + deltaX, ((h - (scale * 512)) / 2) + deltaY);

        matrix.reset();
        // Design coordinates run from 0 to 297, and 297 * 1.72 = 510.84, just under the 512-unit
        // box, times scale.
        matrix.setScale(1.72f * scale, 1.72f * scale);

        // These nested saves are popped in reverse by the restores after each shape and at the
        // end, leaving the canvas as the caller gave it.
        c.save();
        strokePaint.setColor(Color.argb(0, 0, 0, 0));
        strokePaint.setStrokeCap(Paint.Cap.BUTT);
        strokePaint.setStrokeJoin(Paint.Join.MITER);
        strokePaint.setStrokeMiter(4 * scale);
        c.save();
        c.save();
        c.save();
        // Paths
        fillPaint.setColor(Color.parseColor("#000000"));
        path.reset();
        // Plus shape: its arms run from about 44.4 to 252.6 on each axis, are about 75 units wide
        // (110.95 to 186.05), and have rounded ends.
        path.moveTo(242.16f, 110.92f);
        path.lineTo(186.06f, 110.93f);
        path.lineTo(186.07f, 54.81f);
        path.cubicTo(186.07f, 52.03f, 184.97f, 49.37f, 183.01f, 47.41f);
        path.cubicTo(181.05f, 45.45f, 178.38f, 44.35f, 175.61f, 44.35f);
        path.lineTo(121.42f, 44.36f);
        path.cubicTo(115.64f, 44.36f, 110.96f, 49.04f, 110.96f, 54.81f);
        path.lineTo(110.95f, 110.94f);
        path.lineTo(54.85f, 110.95f);
        path.cubicTo(49.07f, 110.95f, 44.39f, 115.63f, 44.39f, 121.4f);
        path.lineTo(44.38f, 175.62f);
        path.cubicTo(44.38f, 178.39f, 45.48f, 181.05f, 47.45f, 183.01f);
        path.cubicTo(49.41f, 184.98f, 52.07f, 186.08f, 54.84f, 186.08f);
        path.lineTo(110.94f, 186.07f);
        path.lineTo(110.93f, 242.19f);
        path.cubicTo(110.93f, 244.96f, 112.04f, 247.63f, 114.0f, 249.59f);
        path.cubicTo(115.96f, 251.55f, 118.62f, 252.65f, 121.39f, 252.65f);
        path.cubicTo(121.39f, 252.65f, 121.39f, 252.65f, 121.39f, 252.65f);
        path.lineTo(175.59f, 252.64f);
        path.cubicTo(181.36f, 252.64f, 186.04f, 247.96f, 186.04f, 242.18f);
        path.lineTo(186.05f, 186.06f);
        path.lineTo(242.16f, 186.05f);
        path.cubicTo(247.93f, 186.05f, 252.61f, 181.37f, 252.61f, 175.59f);
        path.lineTo(252.62f, 121.38f);
        path.cubicTo(252.62f, 118.61f, 251.52f, 115.95f, 249.55f, 113.98f);
        path.cubicTo(247.59f, 112.02f, 244.93f, 110.92f, 242.16f, 110.92f);
        // Mapping the path instead of the canvas keeps strokeWidth in canvas pixels; at scale 1,
        // (242.16, 110.92) goes to about (416.52, 190.78).
        path.transform(matrix);
        // Reapplied per shape because each configurePaints reset drops the xfermode.
        if (reverse) {
            fillPaint.setXfermode(xfermode);
            strokePaint.setXfermode(xfermode);
        }
        // Outline mode replaces the zero-alpha stroke colour with filterIndex and strokes only;
        // otherwise the fill is painted, then the transparent stroke.
        if (enabled) {
            strokePaint.setColor(filterIndex);
            strokePaint.setStrokeWidth(strokeWidth);
            c.drawPath(path, strokePaint);
        } else {
            c.drawPath(path, fillPaint);
            c.drawPath(path, strokePaint);
        }
        // Pops the save taken just before this shape; the next restore closes one group level.
        c.restore();
        configurePaints(4, 3, 1, 2);
        fillPaint.setColor(Color.parseColor("#000000"));
        c.restore();
        // Code 0 is absent here, so the fill colour is set explicitly right after.
        configurePaints(4, 3, 1, 2);
        // Paths
        fillPaint.setColor(Color.parseColor("#000000"));
        c.save();
        c.save();
        path.reset();
        // Second shape: a rounded square from 0 to 297 with corners of radius about 33.5, then a
        // second contour tracing a wider plus whose arms span about 29.7 to 267.3.
        path.moveTo(263.54f, 0.0f);
        path.lineTo(33.47f, 0.0f);
        path.cubicTo(15.01f, 0.0f, 0.0f, 15.01f, 0.0f, 33.47f);
        path.lineTo(0.0f, 263.53f);
        path.cubicTo(0.0f, 281.99f, 15.01f, 297.0f, 33.47f, 297.0f);
        path.lineTo(263.53f, 297.0f);
        path.cubicTo(281.99f, 297.0f, 297.0f, 281.99f, 297.0f, 263.54f);
        path.lineTo(297.0f, 33.47f);
        path.cubicTo(297.0f, 15.01f, 281.99f, 0.0f, 263.54f, 0.0f);
        path.moveTo(267.25f, 175.6f);
        path.cubicTo(267.25f, 189.43f, 255.99f, 200.69f, 242.16f, 200.69f);
        path.lineTo(200.69f, 200.7f);
        path.lineTo(200.68f, 242.19f);
        path.cubicTo(200.68f, 256.02f, 189.42f, 267.28f, 175.59f, 267.28f);
        path.lineTo(121.39f, 267.29f);
        path.cubicTo(114.68f, 267.29f, 108.38f, 264.68f, 103.64f, 259.94f);
        path.cubicTo(98.9f, 255.2f, 96.29f, 248.9f, 96.29f, 242.19f);
        path.lineTo(96.3f, 200.72f);
        path.lineTo(54.84f, 200.72f);
        path.cubicTo(48.14f, 200.72f, 41.84f, 198.11f, 37.09f, 193.37f);
        path.cubicTo(32.35f, 188.63f, 29.74f, 182.33f, 29.74f, 175.62f);
        path.lineTo(29.75f, 121.4f);
        path.cubicTo(29.75f, 107.57f, 41.01f, 96.31f, 54.85f, 96.31f);
        path.lineTo(96.31f, 96.3f);
        path.lineTo(96.32f, 54.81f);
        path.cubicTo(96.32f, 40.98f, 107.58f, 29.72f, 121.42f, 29.72f);
        path.lineTo(175.61f, 29.71f);
        path.cubicTo(175.61f, 29.71f, 175.61f, 29.71f, 175.61f, 29.71f);
        path.cubicTo(182.31f, 29.71f, 188.62f, 32.32f, 193.36f, 37.06f);
        path.cubicTo(198.1f, 41.8f, 200.71f, 48.1f, 200.71f, 54.81f);
        path.lineTo(200.7f, 96.29f);
        path.lineTo(242.16f, 96.28f);
        path.cubicTo(248.86f, 96.28f, 255.17f, 98.89f, 259.91f, 103.64f);
        path.cubicTo(264.65f, 108.38f, 267.26f, 114.68f, 267.26f, 121.38f);
        path.lineTo(267.25f, 175.6f);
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
        // These three restores unwind the shape's two saves and one group save.
        c.restore();
        configurePaints(4, 3, 1, 2, 0);
        c.restore();
        configurePaints(4, 3, 1, 2, 0);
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
        // Pops the save taken before the stroke defaults were set.
        c.restore();
        // Leaves the shared paints at their defaults after drawing.
        configurePaints();
        // Pops the first save, undoing the centring translate.
        c.restore();
    }
}
