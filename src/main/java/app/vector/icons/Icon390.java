/*
 * Renders a fixed vector figure drawn on a 390 by 390 grid, made of four ovals and one larger
 * closed outline, fitted and centered inside the given view. draw computes a uniform scale, builds
 * each shape in grid units in the shared static path, maps it to pixels through the shared matrix,
 * and paints it. drawFrame reruns draw with the inherited static enabled flag set, so each shape
 * is stroked with the inherited color and width instead of filled. The paints, path, matrix and
 * scale are static and shared by every instance, so two draws running at once would overwrite each
 * other's state.
 */
package app.vector.icons;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Paint.Cap;
import android.graphics.Paint.Join;
import android.graphics.Path;
import app.draw.effect.ShapeEffect;

public class Icon390 extends ShapeEffect {
/**
 * Uniform grid-to-pixel factor from the latest draw; configurePaint mode 1 reads it, so before any
 * draw it is 0 and a miter limit set from it is 0.
 */
public static float scale;
/**
 * Holds only a uniform scale by scale; paths are transformed by it instead of scaling the canvas,
 * so outline stroke widths are not multiplied by scale.
 */
public static final Matrix matrix = new Matrix();
public static final Paint fillPaint = new Paint();
public static final Paint strokePaint = new Paint();
/**
 * Reused for every shape; each shape resets it before its first moveTo so earlier contours are not
 * drawn again.
 */
public static final Path path = new Path();

// Resets both paints, then applies the given stroke options in order.
public static void configurePaint(Integer... modes) {
    // reset also clears color, xfermode and stroke settings, which is why draw re-applies the
    // xfermode and outline settings after each call here.
    fillPaint.reset();
    strokePaint.reset();        
    fillPaint.setAntiAlias(true);
    strokePaint.setAntiAlias(true);
    fillPaint.setStyle(Paint.Style.FILL);
    strokePaint.setStyle(Paint.Style.STROKE);
    // Modes apply left to right and unknown values are skipped; an empty call leaves only
    // antialiasing and the two styles.
    for (int mode : modes) {
        switch (mode) {
            case 0:
                strokePaint.setStrokeJoin(Join.MITER);
                break;
            case 1:
                // The miter limit follows the fitted size: at scale 2 it is 8.
                strokePaint.setStrokeMiter(scale * 4f);
                break;
            case 2:
                strokePaint.setStrokeCap(Cap.BUTT);
                break;
            case 3:
                // Fully transparent, so in a normal draw the stroke pass leaves no visible mark.
                strokePaint.setColor(Color.argb(0, 0, 0, 0));
                break;
        }
    }

}

// Draws the shape as an outline only, with the shared outline color and width.
@Override
public void drawFrame(Canvas canvas, float viewWidth, float viewHeight, float offsetX, float offsetY, boolean transferControl) {
    // enabled is static on ShapeEffect, so while this call runs every ShapeEffect draw sees
    // outline mode; clearing it afterwards lets later draw calls fill again.
    ShapeEffect.enabled = true;
    draw(canvas, viewWidth, viewHeight, offsetX, offsetY, transferControl);
    ShapeEffect.enabled = false;
}

@Override
public void draw(Canvas canvas, float viewWidth, float viewHeight, float offsetX, float offsetY, boolean transferControl) {
    // Example: a 780 by 500 view gives 2 and about 1.282; the smaller wins, so the 390 grid fits
    // the shorter side and becomes 500 pixels.
    float scaleWidth = (viewWidth / 390f);
    float scaleHeight = (viewHeight / 390f);
    scale = (scaleWidth < scaleHeight) ? scaleWidth : scaleHeight;
    configurePaint();
    canvas.save();
    // With the example above, x shifts by (780 - 500) / 2 = 140 and y by 0, then the caller's
    // offsets are added; the save above pairs with the final restore.
    canvas.translate(((viewWidth - (390f * scale)) / 2f) + offsetX, ((viewHeight - (390f * scale)) / 2f) + offsetY);
    matrix.reset();
    matrix.setScale(scale, scale);
    // Five nested saves open here and just below; each needs a matching restore further down, and
    // the last two restores close this one and the translate save.
    canvas.save();
    // Same stroke setup that configurePaint(3, 2, 0, 1) produces; later shapes get it from that
    // call instead.
    strokePaint.setColor(Color.argb(0, 0, 0, 0));
    strokePaint.setStrokeCap(Cap.BUTT);
    strokePaint.setStrokeJoin(Join.MITER);
    strokePaint.setStrokeMiter(scale * 4f);
    // Identity scale; it changes nothing and is undone with the save above.
    canvas.scale(1f, 1f);
    canvas.save();
    canvas.save();
    canvas.save();
    path.reset();
    // First oval, centered near (132.64, 102.03) in grid units, built from four cubic quarter
    // arcs.
    path.moveTo(132.64f, 177.86f);
    path.cubicTo(163.8f, 177.86f, 189.15f, 143.84f, 189.15f, 102.03f);
    path.cubicTo(189.15f, 60.21f, 163.8f, 26.18f, 132.64f, 26.18f);
    path.cubicTo(101.49f, 26.18f, 76.14f, 60.21f, 76.14f, 102.03f);
    path.cubicTo(76.14f, 143.84f, 101.49f, 177.86f, 132.64f, 177.86f);
    // Must come after the last segment so the whole shape is mapped from grid units to pixels.
    path.transform(matrix);
    // The xfermode is re-applied for each shape because configurePaint, called between shapes,
    // clears it.
    if (transferControl) {
        fillPaint.setXfermode(xfermode);
        strokePaint.setXfermode(xfermode);
    }
    // Outline mode strokes only, using the inherited filterIndex as color and strokeWidth in
    // unscaled pixels; otherwise the fill is drawn and then the transparent stroke.
    if (ShapeEffect.enabled) {
        strokePaint.setColor(ShapeEffect.filterIndex);
        strokePaint.setStrokeWidth(ShapeEffect.strokeWidth);
        canvas.drawPath(path, strokePaint);
    } else {
        canvas.drawPath(path, fillPaint);
        canvas.drawPath(path, strokePaint);
    }
    // Closes this shape's save; the paints are then reset for the next shape.
    canvas.restore();
    configurePaint(3, 2, 0, 1);
    canvas.save();
    path.reset();
    // Larger closed shape in the lower part of the grid, running from about x 65 to 326 and y 187
    // to 364.
    path.moveTo(300.25f, 251.63f);
    path.cubicTo(299.09f, 250.05f, 297.98f, 248.56f, 297.38f, 247.28f);
    path.cubicTo(284.75f, 220.23f, 250.11f, 188.35f, 194, 187.56f);
    path.lineTo(191.84f, 187.54f);
    path.cubicTo(136.59f, 187.54f, 102.21f, 217.74f, 88.46f, 246.01f);
    path.cubicTo(87.99f, 246.98f, 86.94f, 248.23f, 85.83f, 249.56f);
    path.cubicTo(84.52f, 251.12f, 83.23f, 252.71f, 82.12f, 254.44f);
    path.cubicTo(70.5f, 272.51f, 64.58f, 292.86f, 65.45f, 311.74f);
    path.cubicTo(66.37f, 331.77f, 74.76f, 347.87f, 89.03f, 357.05f);
    path.cubicTo(94.8f, 360.75f, 101.02f, 362.62f, 107.55f, 362.62f);
    path.cubicTo(121.02f, 362.62f, 133.35f, 355.04f, 147.63f, 346.25f);
    path.cubicTo(156.72f, 340.65f, 166.1f, 334.88f, 176.52f, 330.56f);
    path.cubicTo(177.69f, 330.17f, 182.47f, 329.58f, 190.3f, 329.58f);
    path.cubicTo(199.61f, 329.58f, 206.29f, 330.41f, 207.72f, 330.9f);
    path.cubicTo(217.89f, 335.39f, 226.83f, 341.29f, 235.47f, 346.97f);
    path.cubicTo(248.71f, 355.7f, 261.22f, 363.94f, 274.79f, 363.94f);
    path.cubicTo(280.62f, 363.94f, 286.26f, 362.4f, 291.59f, 359.38f);
    path.cubicTo(320.97f, 342.69f, 326.57f, 296.89f, 304.07f, 257.29f);
    path.cubicTo(302.94f, 255.3f, 301.6f, 253.45f, 300.25f, 251.63f);
    path.transform(matrix);
    if (transferControl) {
        fillPaint.setXfermode(xfermode);
        strokePaint.setXfermode(xfermode);
    }
    if (ShapeEffect.enabled) {
        strokePaint.setColor(ShapeEffect.filterIndex);
        strokePaint.setStrokeWidth(ShapeEffect.strokeWidth);
        canvas.drawPath(path, strokePaint);
    } else {
        canvas.drawPath(path, fillPaint);
        canvas.drawPath(path, strokePaint);
    }
    canvas.restore();
    configurePaint(3, 2, 0, 1);
    canvas.save();
    path.reset();
    // Second oval, the first one shifted right by about 120 grid units.
    path.moveTo(252.8f, 177.86f);
    path.cubicTo(283.94f, 177.86f, 309.3f, 143.84f, 309.3f, 102.03f);
    path.cubicTo(309.3f, 60.21f, 283.94f, 26.18f, 252.8f, 26.18f);
    path.cubicTo(221.63f, 26.18f, 196.29f, 60.21f, 196.29f, 102.03f);
    path.cubicTo(196.28f, 143.84f, 221.63f, 177.86f, 252.8f, 177.86f);
    path.transform(matrix);
    if (transferControl) {
        fillPaint.setXfermode(xfermode);
        strokePaint.setXfermode(xfermode);
    }
    if (ShapeEffect.enabled) {
        strokePaint.setColor(ShapeEffect.filterIndex);
        strokePaint.setStrokeWidth(ShapeEffect.strokeWidth);
        canvas.drawPath(path, strokePaint);
    } else {
        canvas.drawPath(path, fillPaint);
        canvas.drawPath(path, strokePaint);
    }
    canvas.restore();
    configurePaint(3, 2, 0, 1);
    canvas.save();
    path.reset();
    // Right-side oval centered at (345.6, 197.88); its right edge reaches x 390.13, just past the
    // 390 grid width.
    path.moveTo(345.6f, 138.92f);
    path.cubicTo(320.62f, 138.92f, 301.07f, 164.82f, 301.07f, 197.88f);
    path.cubicTo(301.07f, 230.94f, 320.63f, 256.84f, 345.6f, 256.84f);
    path.cubicTo(370.56f, 256.84f, 390.13f, 230.94f, 390.13f, 197.88f);
    path.cubicTo(390.13f, 164.82f, 370.57f, 138.92f, 345.6f, 138.92f);
    path.transform(matrix);
    if (transferControl) {
        fillPaint.setXfermode(xfermode);
        strokePaint.setXfermode(xfermode);
    }
    if (ShapeEffect.enabled) {
        strokePaint.setColor(ShapeEffect.filterIndex);
        strokePaint.setStrokeWidth(ShapeEffect.strokeWidth);
        canvas.drawPath(path, strokePaint);
    } else {
        canvas.drawPath(path, fillPaint);
        canvas.drawPath(path, strokePaint);
    }
    canvas.restore();
    configurePaint(3, 2, 0, 1);
    canvas.save();
    path.reset();
    // Left-side oval centered at (44.53, 197.88), touching x 0.
    path.moveTo(89.05f, 197.88f);
    path.cubicTo(89.05f, 164.82f, 69.49f, 138.92f, 44.53f, 138.92f);
    path.cubicTo(19.56f, 138.92f, 0, 164.82f, 0, 197.88f);
    path.cubicTo(0, 230.94f, 19.56f, 256.84f, 44.53f, 256.84f);
    path.cubicTo(69.49f, 256.84f, 89.05f, 230.94f, 89.05f, 197.88f);
    path.transform(matrix);
    if (transferControl) {
        fillPaint.setXfermode(xfermode);
        strokePaint.setXfermode(xfermode);
    }
    if (ShapeEffect.enabled) {
        strokePaint.setColor(ShapeEffect.filterIndex);
        strokePaint.setStrokeWidth(ShapeEffect.strokeWidth);
        canvas.drawPath(path, strokePaint);
    } else {
        canvas.drawPath(path, fillPaint);
        canvas.drawPath(path, strokePaint);
    }
    canvas.restore();
    configurePaint(3, 2, 0, 1);
    // These two restores close the saves opened just after the identity scale.
    canvas.restore();
    configurePaint(3, 2, 0, 1);
    canvas.restore();
    configurePaint(3, 2, 0, 1);
    // Each save/restore pair below draws nothing and keeps the stack depth unchanged; only the
    // paint state from the last configurePaint persists.
    canvas.save();
    canvas.restore();
    configurePaint(3, 2, 0, 1);
    canvas.save();
    canvas.restore();
    configurePaint(3, 2, 0, 1);
    canvas.save();
    canvas.restore();
    configurePaint(3, 2, 0, 1);
    canvas.save();
    canvas.restore();
    configurePaint(3, 2, 0, 1);
    canvas.save();
    canvas.restore();
    configurePaint(3, 2, 0, 1);
    canvas.save();
    canvas.restore();
    configurePaint(3, 2, 0, 1);
    canvas.save();
    canvas.restore();
    configurePaint(3, 2, 0, 1);
    canvas.save();
    canvas.restore();
    configurePaint(3, 2, 0, 1);
    canvas.save();
    canvas.restore();
    configurePaint(3, 2, 0, 1);
    canvas.save();
    canvas.restore();
    configurePaint(3, 2, 0, 1);
    canvas.save();
    canvas.restore();
    configurePaint(3, 2, 0, 1);
    canvas.save();
    canvas.restore();
    configurePaint(3, 2, 0, 1);
    canvas.save();
    canvas.restore();
    configurePaint(3, 2, 0, 1);
    canvas.save();
    canvas.restore();
    configurePaint(3, 2, 0, 1);
    canvas.save();
    canvas.restore();
    configurePaint(3, 2, 0, 1);
    // Closes the save taken before the stroke setup, undoing the identity scale.
    canvas.restore();
    // Leaves the shared paints with only antialiasing and styles for whatever draws next.
    configurePaint();
    // Closes the first save, undoing the centering translate.
    canvas.restore();
}
}
