/*
 * Renders a fixed vector figure drawn on a 512 by 512 grid, fitted and centered in the view and
 * then enlarged by a further 8 percent. draw derives a uniform scale and fills two black shapes
 * built in the shared static path, each mapped to pixels through the shared matrix. drawFrame
 * reruns draw with the inherited static enabled flag set, so the shapes are only stroked. The
 * paints, path, matrix and scale are static and shared by every instance, so two draws running at
 * once would overwrite each other's state.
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

public class Icon512 extends ShapeEffect {
/**
 * Set by each draw before any configurePaint call that reads it; until the first draw it is 0,
 * giving a miter limit of 0.
 */
public static float scale;
/**
 * Holds only the uniform fit scale; the separate 1.08 canvas scale enlarges both shapes and
 * outline stroke widths on top of it.
 */
public static final Matrix matrix = new Matrix();
public static final Paint fillPaint = new Paint();
public static final Paint strokePaint = new Paint();
public static final Path path = new Path();

// Resets both paints, then applies the given fill and stroke options in order.
public static void configurePaint(Integer... modes) {
    // reset clears color, xfermode and stroke settings, so draw restores the xfermode and outline
    // settings for each shape after this call.
    fillPaint.reset();
    strokePaint.reset();        
    fillPaint.setAntiAlias(true);
    strokePaint.setAntiAlias(true);
    fillPaint.setStyle(Paint.Style.FILL);
    strokePaint.setStyle(Paint.Style.STROKE);
    // Mode numbers differ from Icon390: here 0 sets the fill color and 1 to 4 are stroke options;
    // unknown values are skipped.
    for (int mode : modes) {
        switch (mode) {
            case 0:
                fillPaint.setColor(Color.parseColor("#000000"));
                break;
            case 1:
                strokePaint.setStrokeJoin(Join.MITER);
                break;
            case 2:
                strokePaint.setStrokeMiter(scale * 4f);
                break;
            case 3:
                strokePaint.setStrokeCap(Cap.BUTT);
                break;
            case 4:
                // Transparent stroke, so the stroke pass in a normal draw shows nothing.
                strokePaint.setColor(Color.argb(0, 0, 0, 0));
                break;
        }
    }

}

// Draws the shape as an outline only, with the shared outline color and width.
@Override
public void drawFrame(Canvas canvas, float viewWidth, float viewHeight, float offsetX, float offsetY, boolean transferControl) {
    // enabled is static on ShapeEffect, so every ShapeEffect draw is in outline mode only while
    // this call runs.
    ShapeEffect.enabled = true;
    draw(canvas, viewWidth, viewHeight, offsetX, offsetY, transferControl);
    ShapeEffect.enabled = false;
}

@Override
public void draw(Canvas canvas, float viewWidth, float viewHeight, float offsetX, float offsetY, boolean transferControl) {
    // Example: a 1024 by 768 view gives 2 and 1.5; the smaller, 1.5, fits the 512 grid into 768
    // pixels.
    float scaleWidth = (viewWidth / 512f);
    float scaleHeight = (viewHeight / 512f);
    scale = (scaleWidth < scaleHeight) ? scaleWidth : scaleHeight;
    configurePaint();
    canvas.save();
    // With that example x shifts by (1024 - 768) / 2 = 128 and y by 0, plus the caller's offsets;
    // the save above pairs with the final restore.
    canvas.translate(((viewWidth - (512f * scale)) / 2f) + offsetX, ((viewHeight - (512f * scale)) / 2f) + offsetY);
    matrix.reset();
    matrix.setScale(scale, scale);
    // Six saves open here and just below; the restores after the second shape and the last two
    // restores must match them.
    canvas.save();
    // Same stroke setup that configurePaint(4, 3, 1, 2) produces, used by the first shape.
    strokePaint.setColor(Color.argb(0, 0, 0, 0));
    strokePaint.setStrokeCap(Cap.BUTT);
    strokePaint.setStrokeJoin(Join.MITER);
    strokePaint.setStrokeMiter(scale * 4f);
    // Scales about the translated origin, so the drawing grows right and down: at scale 1.5 the
    // 768 pixel square becomes about 829 pixels, overrunning the centered box by about 61.
    canvas.scale(1.08f, 1.08f);
    canvas.save();
    canvas.save();
    canvas.save();
    canvas.save();
    fillPaint.setColor(Color.parseColor("#000000"));
    path.reset();
    path.moveTo(441.53f, 147.98f);
    path.cubicTo(433.48f, 108.49f, 438.61f, 25.75f, 301.82f, 3.94f);
    path.cubicTo(165.06f, -17.91f, 41.84f, 51.5f, 72.8f, 203.16f);
    path.cubicTo(72.8f, 230.82f, 18.09f, 273.71f, 31.26f, 288.22f);
    path.cubicTo(44.44f, 302.75f, 66.83f, 303.31f, 66.83f, 303.31f);
    path.cubicTo(66.83f, 303.31f, 52.28f, 330.92f, 58.8f, 338.56f);
    path.cubicTo(65.39f, 346.21f, 83.54f, 342.94f, 83.54f, 342.94f);
    path.cubicTo(83.54f, 342.94f, 66.67f, 355.13f, 66.67f, 364.57f);
    path.cubicTo(66.67f, 374, 95.2f, 386.59f, 95.2f, 386.59f);
    path.cubicTo(95.2f, 386.59f, 89.97f, 438.92f, 132.82f, 435.3f);
    path.cubicTo(175.71f, 431.65f, 182.88f, 419.57f, 182.88f, 419.57f);
    path.lineTo(195.6f, 472.45f);
    path.lineTo(361.47f, 472.45f);
    path.lineTo(355.66f, 357.48f);
    path.cubicTo(355.66f, 357.48f, 457.52f, 246.9f, 441.53f, 147.98f);
    // A second moveTo starts an inner contour in the same path; both contours go through the same
    // draw calls.
    path.moveTo(322.93f, 241.73f);
    path.cubicTo(319.65f, 247.29f, 318.1f, 293.04f, 317.1f, 299.16f);
    path.cubicTo(316.1f, 305.27f, 300.7f, 306.6f, 296.29f, 295.83f);
    path.cubicTo(292.97f, 287.72f, 282.86f, 242.31f, 278.06f, 220.34f);
    path.cubicTo(260.19f, 217.11f, 246.57f, 200.54f, 246.57f, 180.56f);
    path.cubicTo(246.57f, 177.49f, 246.9f, 174.5f, 247.51f, 171.62f);
    path.cubicTo(246.24f, 171.75f, 244.96f, 171.82f, 243.65f, 171.82f);
    path.cubicTo(232.63f, 171.82f, 222.71f, 166.8f, 215.79f, 158.79f);
    path.cubicTo(209.9f, 162.82f, 202.9f, 165.17f, 195.38f, 165.17f);
    path.cubicTo(178.98f, 165.17f, 165.01f, 154.05f, 159.75f, 138.49f);
    path.cubicTo(159.55f, 138.49f, 159.36f, 138.49f, 159.15f, 138.48f);
    path.cubicTo(138.27f, 137.39f, 122.28f, 118.45f, 123.44f, 96.19f);
    path.cubicTo(123.59f, 93.5f, 123.98f, 90.88f, 124.58f, 88.36f);
    path.cubicTo(126.28f, 68.58f, 152.86f, 46.71f, 189.26f, 36.76f);
    path.cubicTo(219.82f, 28.41f, 248.68f, 30.81f, 263.99f, 41.36f);
    path.cubicTo(269.13f, 38.57f, 274.94f, 37f, 281.1f, 37f);
    path.cubicTo(298.53f, 37f, 313.2f, 49.54f, 317.61f, 66.62f);
    path.cubicTo(319.54f, 66.3f, 321.53f, 66.13f, 323.55f, 66.13f);
    path.cubicTo(341.06f, 66.13f, 355.78f, 78.79f, 360.11f, 95.99f);
    path.cubicTo(380.17f, 101.28f, 395.45f, 119.49f, 397.73f, 141.85f);
    path.cubicTo(406.67f, 151.48f, 412.19f, 164.71f, 412.19f, 179.31f);
    path.cubicTo(412.19f, 205.18f, 394.89f, 226.73f, 371.96f, 231.56f);
    path.lineTo(371.85f, 232.18f);
    path.cubicTo(371.86f, 232.18f, 326.2f, 236.17f, 322.93f, 241.73f);
    // Applied after both contours so each is mapped to pixels.
    path.transform(matrix);
    // Re-applied per shape since configurePaint clears the xfermode between shapes.
    if (transferControl) {
        fillPaint.setXfermode(xfermode);
        strokePaint.setXfermode(xfermode);
    }
    // Outline mode strokes with the inherited filterIndex as color and strokeWidth, both enlarged
    // by the 1.08 canvas scale; otherwise black fill then transparent stroke.
    if (ShapeEffect.enabled) {
        strokePaint.setColor(ShapeEffect.filterIndex);
        strokePaint.setStrokeWidth(ShapeEffect.strokeWidth);
        canvas.drawPath(path, strokePaint);
    } else {
        canvas.drawPath(path, fillPaint);
        canvas.drawPath(path, strokePaint);
    }
    canvas.restore();
    // Together with the next line this equals configurePaint(4, 3, 1, 2, 0).
    configurePaint(4, 3, 1, 2);
    fillPaint.setColor(Color.parseColor("#000000"));
    canvas.save();
    path.reset();
    // Second shape, mirror-symmetric about x 293 in grid units: 315.54 and 270.47 lie about 22.5
    // on either side.
    path.moveTo(315.54f, 95.69f);
    path.cubicTo(314.83f, 95.61f, 314.08f, 95.57f, 313.31f, 95.57f);
    path.cubicTo(305.55f, 95.57f, 297.82f, 99.21f, 293, 105);
    path.cubicTo(288.19f, 99.21f, 280.46f, 95.57f, 272.7f, 95.57f);
    path.cubicTo(271.93f, 95.57f, 271.19f, 95.61f, 270.47f, 95.69f);
    path.cubicTo(261.73f, 96.63f, 255.58f, 99.58f, 251.67f, 104.71f);
    path.cubicTo(247.79f, 109.8f, 246.53f, 116.7f, 247.91f, 125.22f);
    path.cubicTo(249.94f, 137.57f, 265.94f, 152.62f, 278.79f, 164.71f);
    path.lineTo(279.09f, 164.98f);
    path.cubicTo(282.67f, 168.36f, 285.76f, 171.27f, 287.78f, 173.44f);
    path.cubicTo(288.05f, 173.74f, 290.5f, 176.43f, 293.19f, 176.43f);
    path.cubicTo(295.89f, 176.43f, 298.29f, 173.7f, 298.51f, 173.44f);
    path.cubicTo(300.65f, 171.12f, 304.13f, 167.83f, 307.56f, 164.58f);
    path.cubicTo(320.27f, 152.53f, 336.09f, 137.52f, 338.09f, 125.21f);
    path.cubicTo(339.49f, 116.7f, 338.23f, 109.81f, 334.35f, 104.71f);
    path.cubicTo(330.44f, 99.58f, 324.29f, 96.62f, 315.54f, 95.69f);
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
    // Closes this shape's save before the paints are reset.
    canvas.restore();
    configurePaint(4, 3, 1, 2, 0);
    // These three restores close the nested saves opened after the canvas scale.
    canvas.restore();
    configurePaint(4, 3, 1, 2);
    fillPaint.setColor(Color.parseColor("#000000"));
    canvas.restore();
    configurePaint(4, 3, 1, 2);
    fillPaint.setColor(Color.parseColor("#000000"));
    canvas.restore();
    configurePaint(4, 3, 1, 2);
    fillPaint.setColor(Color.parseColor("#000000"));
    // Each save/restore pair below draws nothing and keeps the stack depth unchanged; only the
    // last paint reset persists.
    canvas.save();
    canvas.restore();
    configurePaint(4, 3, 1, 2, 0);
    canvas.save();
    canvas.restore();
    configurePaint(4, 3, 1, 2, 0);
    canvas.save();
    canvas.restore();
    configurePaint(4, 3, 1, 2, 0);
    canvas.save();
    canvas.restore();
    configurePaint(4, 3, 1, 2, 0);
    canvas.save();
    canvas.restore();
    configurePaint(4, 3, 1, 2, 0);
    canvas.save();
    canvas.restore();
    configurePaint(4, 3, 1, 2, 0);
    canvas.save();
    canvas.restore();
    configurePaint(4, 3, 1, 2, 0);
    canvas.save();
    canvas.restore();
    configurePaint(4, 3, 1, 2, 0);
    canvas.save();
    canvas.restore();
    configurePaint(4, 3, 1, 2, 0);
    canvas.save();
    canvas.restore();
    configurePaint(4, 3, 1, 2, 0);
    canvas.save();
    canvas.restore();
    configurePaint(4, 3, 1, 2, 0);
    canvas.save();
    canvas.restore();
    configurePaint(4, 3, 1, 2, 0);
    canvas.save();
    canvas.restore();
    configurePaint(4, 3, 1, 2, 0);
    canvas.save();
    canvas.restore();
    configurePaint(4, 3, 1, 2, 0);
    canvas.save();
    canvas.restore();
    configurePaint(4, 3, 1, 2, 0);
    // Closes the save taken before the canvas scale, undoing the 1.08 enlargement.
    canvas.restore();
    configurePaint();
    // Closes the first save, undoing the centering translate.
    canvas.restore();
}
}
