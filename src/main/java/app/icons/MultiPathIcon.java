/*
 * Draws a fixed vector icon made of eight cubic paths, each ending where it starts, in a 512 by
 * 512 coordinate space, scaled to fit and centered in a given box on an Android Canvas. draw
 * computes one uniform scale and translates the canvas to the centered origin. Then, for each
 * shape, it rebuilds the shared static Path, scales it with the shared Matrix, and paints it
 * either filled with a transparent stroke on top or, when ShapeEffect.enabled is set, as an
 * outline only. applyPaintFlags resets both shared paints between shapes, so the xfermode and
 * colors must be set again after each call. drawFrame turns on outline mode for a single draw
 * call.
 */
package app.icons;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import app.draw.effect.ShapeEffect;

public class MultiPathIcon extends ShapeEffect {

    /**
     * Shared by every instance and every call; draw resets it to the uniform fit scale before any
     * path is transformed.
     */
    public static final Matrix matrix = new Matrix();

    /**
     * Both paints are static and are rewritten by applyPaintFlags and draw, so a setting made
     * inside a shape block lasts only until the next applyPaintFlags call.
     */
    public static final Paint fillPaint = new Paint();
    public static final Paint strokePaint = new Paint();

    /**
     * Reused for every shape, and transform rewrites its points in place, so each block must call
     * reset first or its new segments would be appended to the previous, already scaled, shape.
     */
    public static final Path path = new Path();

    /**
     * Fit factor from icon units to pixels, set at the start of draw; flag 2 of applyPaintFlags
     * reads it, so calls with that flag must come after draw has set it.
     */
    public static float scale;

    /**
     * Resets both paints, then applies each numbered fill/stroke setting in the given order.
     */
    public static void applyPaintFlags(Integer... flags) {
        // reset also clears any xfermode set earlier, which is why each shape block in draw sets
        // it again.
        fillPaint.reset();
        strokePaint.reset();

        fillPaint.setAntiAlias(true);
        strokePaint.setAntiAlias(true);

        fillPaint.setStyle(Paint.Style.FILL);
        strokePaint.setStyle(Paint.Style.STROKE);

        // Each case touches a different setting, so order and duplicates don't change the result;
        // numbers outside 0 to 4 are ignored, and a null element throws NullPointerException when
        // it is unboxed to int.
        for(int flag : flags) {
            switch (flag) {
                case 0: fillPaint.setColor(Color.parseColor("#000000")); break;
                case 1: strokePaint.setStrokeJoin(Paint.Join.MITER); break;
                // The miter limit grows with the fit scale: in a 256-pixel box scale is 0.5, so
                // the limit is 4 * 0.5 = 2.
                case 2: strokePaint.setStrokeMiter(4*scale); break;
                case 3: strokePaint.setStrokeCap(Paint.Cap.BUTT); break;
                // Alpha 0 makes the stroke color fully transparent, so in fill mode the stroke
                // pass adds no color of its own.
                case 4: strokePaint.setColor(Color.argb(0, 0, 0, 0)); break;
            }
        }
    }


    @Override
    public void draw(Canvas canvas, float width, float height, float x, float y, boolean fillByFilterXfermode) {
        // The smaller ratio wins so the 512-unit square fits both sides: for a 200 by 100 box
        // scaleX is about 0.39, scaleY about 0.195, and scale becomes 0.195.
        float scaleX = width / 512f;
        float scaleY = height / 512f;
        scale = scaleX < scaleY ? scaleX : scaleY;

        // Called with no flags, so both paints start from reset defaults; the stroke settings are
        // applied by hand just below, once scale is known.
        MultiPathIcon.applyPaintFlags();

        canvas.save();
        // Centers the fitted square: in the 200 by 100 example 512 * 0.195 is 100, so aMargin is
        // 50 and bMargin is 0.
        float aMargin = (width - 512 * scale) / 2f;
        float bMargin = (height - 512 * scale) / 2f;
        canvas.translate(x + aMargin, y + bMargin);

        // Scaling lives in the matrix applied to each path rather than on the canvas, so outline
        // widths taken from ShapeEffect.strokeWidth are not multiplied by scale.
        matrix.reset();
        matrix.setScale(scale, scale);

        canvas.save();
        strokePaint.setColor(Color.argb(0, 0, 0, 0));
        strokePaint.setStrokeCap(Paint.Cap.BUTT);
        strokePaint.setStrokeJoin(Paint.Join.MITER);
        strokePaint.setStrokeMiter(4 * scale);
        // Enlarges everything drawn after it by 5 percent about the translated top-left origin, on
        // top of the matrix scale, so a 100-pixel fitted square is drawn 105 pixels wide.
        canvas.scale(1.05f, 1.05f);
        // These nested saves are matched by the restores after the last shape; each shape block
        // then sits between its own save and restore at the innermost level.
        canvas.save();
                canvas.save();
                        canvas.save();
                                canvas.save();
        fillPaint.setColor(Color.parseColor("#000000"));
        path.reset();
        // Coordinates are in the 512-unit icon space; the transform(matrix) call after the last
        // segment maps them to pixels.
        path.moveTo(264.32f, 39.49f);
        path.cubicTo(269.85f, 32.16f, 268.96f, 16.62f, 268.17f, 2.91f);
        path.cubicTo(268.14f, 2.31f, 268.11f, 1.74f, 268.08f, 1.15f);
        path.cubicTo(260.33f, 0.41f, 252.48f, 0f, 244.54f, 0f);
        path.cubicTo(214.12f, 0f, 185.0f, 5.61f, 158.14f, 15.77f);
        path.cubicTo(177.3f, 24.98f, 206.97f, 40.83f, 239.95f, 64.26f);
        path.cubicTo(251.2f, 54.57f, 259.69f, 45.63f, 264.32f, 39.49f);
        path.transform(matrix);
        // Applied per shape because the preceding applyPaintFlags call reset both paints; xfermode
        // is the field inherited from ShapeEffect.
        if (fillByFilterXfermode) {
            fillPaint.setXfermode(xfermode);
            strokePaint.setXfermode(xfermode);
        }
        // Outline mode, switched on by drawFrame: only the stroke is drawn, and the int in
        // ShapeEffect.filterIndex becomes its color and ShapeEffect.strokeWidth its width,
        // replacing the transparent color.
        if (ShapeEffect.enabled) {
            strokePaint.setColor(ShapeEffect.filterIndex);
            strokePaint.setStrokeWidth(ShapeEffect.strokeWidth);
            canvas.drawPath(path, strokePaint);
        } else {
            // Fill mode: the fill is drawn first, then the transparent stroke over the same path.
            canvas.drawPath(path, fillPaint);
            canvas.drawPath(path, strokePaint);
        }

                                canvas.restore();
        // Restores the stroke settings after the reset; the black fill is set on the next line,
        // which matches what flag 0 does in the later calls.
        MultiPathIcon.applyPaintFlags(4, 3, 1, 2);
        fillPaint.setColor(Color.parseColor("#000000"));
                                canvas.save();
        path.reset();
        path.moveTo(388.16f, 178.96f);
        path.cubicTo(376.12f, 180.32f, 365.96f, 182.29f, 357.27f, 185.07f);
        path.cubicTo(398.8f, 257.59f, 415.0f, 349.21f, 418.96f, 415.59f);
        path.cubicTo(460.11f, 373.66f, 486.25f, 316.98f, 488.72f, 254.19f);
        path.cubicTo(460.36f, 219.34f, 422.8f, 175.03f, 388.16f, 178.96f);
        path.transform(matrix);
        if (fillByFilterXfermode) {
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
        // Same paint state as the previous block, with flag 0 now supplying the black fill
        // directly.
        MultiPathIcon.applyPaintFlags(4, 3, 1, 2, 0);
                                canvas.save();
        path.reset();
        path.moveTo(141.23f, 116.36f);
        path.cubicTo(170.42f, 110.28f, 197.84f, 95.59f, 219.7f, 80.09f);
        path.cubicTo(174.09f, 48.68f, 136.05f, 32.38f, 128.48f, 29.27f);
        path.cubicTo(81.17f, 54.85f, 43.3f, 95.61f, 21.27f, 144.99f);
        path.cubicTo(49.91f, 133.58f, 80.91f, 127.77f, 111.37f, 122.12f);
        path.cubicTo(121.22f, 120.29f, 131.41f, 118.4f, 141.23f, 116.36f);
        path.transform(matrix);
        if (fillByFilterXfermode) {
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
        MultiPathIcon.applyPaintFlags(4, 3, 1, 2, 0);
                                canvas.save();
        path.reset();
        // This block and the ones after it repeat the same reset, rebuild, transform and paint
        // steps; only the path coordinates differ.
        path.moveTo(310.17f, 123.46f);
        path.cubicTo(312.78f, 126.08f, 315.37f, 128.74f, 317.95f, 131.46f);
        path.cubicTo(327.48f, 141.45f, 336.11f, 152.38f, 344.04f, 163.95f);
        path.cubicTo(355.57f, 159.59f, 369.15f, 156.5f, 385.41f, 154.67f);
        path.cubicTo(423.72f, 150.33f, 457.78f, 180.68f, 487.02f, 214.09f);
        path.cubicTo(480.75f, 163.44f, 459.03f, 117.6f, 426.66f, 81.46f);
        path.cubicTo(409.0f, 83.58f, 389.3f, 87.19f, 369.23f, 93.18f);
        path.cubicTo(356.06f, 97.11f, 335.09f, 107.8f, 310.17f, 123.46f);
        path.transform(matrix);
        if (fillByFilterXfermode) {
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
        MultiPathIcon.applyPaintFlags(4, 3, 1, 2, 0);
                                canvas.save();
        path.reset();
        path.moveTo(278.01f, 249.69f);
        path.cubicTo(288.04f, 215.73f, 299.65f, 191.26f, 322.15f, 175.37f);
        path.cubicTo(315.39f, 165.67f, 308.13f, 156.58f, 300.26f, 148.31f);
        path.cubicTo(296.62f, 144.49f, 292.93f, 140.8f, 289.24f, 137.17f);
        path.cubicTo(198.97f, 198.61f, 75.33f, 311.47f, 64.09f, 409.25f);
        path.cubicTo(101.62f, 450.32f, 152.98f, 478.48f, 210.8f, 486.47f);
        path.cubicTo(231.85f, 444.55f, 251.67f, 359.34f, 263.44f, 308.67f);
        path.cubicTo(269.1f, 284.32f, 273.99f, 263.31f, 278.01f, 249.69f);
        path.transform(matrix);
        if (fillByFilterXfermode) {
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
        MultiPathIcon.applyPaintFlags(4, 3, 1, 2, 0);
                                canvas.save();
        path.reset();
        path.moveTo(175.67f, 195.84f);
        path.cubicTo(207.14f, 166.84f, 240.38f, 140.84f, 270.77f, 119.93f);
        path.cubicTo(260.64f, 110.97f, 250.48f, 102.71f, 240.5f, 95.13f);
        path.cubicTo(215.25f, 114.11f, 182.19f, 132.8f, 146.21f, 140.28f);
        path.cubicTo(136.13f, 142.38f, 125.81f, 144.3f, 115.84f, 146.15f);
        path.cubicTo(77.4f, 153.29f, 40.5f, 160.2f, 9.47f, 177.51f);
        path.cubicTo(3.43f, 198.79f, 0.12f, 221.21f, 0.12f, 244.42f);
        path.cubicTo(0.12f, 296.34f, 16.36f, 344.44f, 43.96f, 384.02f);
        path.cubicTo(61.84f, 313.23f, 123.17f, 244.21f, 175.67f, 195.84f);
        path.transform(matrix);
        if (fillByFilterXfermode) {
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
        MultiPathIcon.applyPaintFlags(4, 3, 1, 2, 0);
                                canvas.save();
        path.reset();
        path.moveTo(291.83f, 105.97f);
        path.cubicTo(320.91f, 87.44f, 345.98f, 74.62f, 362.24f, 69.76f);
        path.cubicTo(376.85f, 65.4f, 391.18f, 62.22f, 404.74f, 59.91f);
        path.cubicTo(373.39f, 32.66f, 335.06f, 13.24f, 292.76f, 4.78f);
        path.cubicTo(293.69f, 21.85f, 294.1f, 40.59f, 283.83f, 54.21f);
        path.cubicTo(278.96f, 60.67f, 270.7f, 69.54f, 259.96f, 79.16f);
        path.cubicTo(270.48f, 87.35f, 281.17f, 96.28f, 291.83f, 105.97f);
        path.transform(matrix);
        if (fillByFilterXfermode) {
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
        MultiPathIcon.applyPaintFlags(4, 3, 1, 2, 0);
                                canvas.save();
        path.reset();
        path.moveTo(301.45f, 256.61f);
        path.cubicTo(297.63f, 269.54f, 292.82f, 290.23f, 287.25f, 314.2f);
        path.cubicTo(270.81f, 384.95f, 255.07f, 448.26f, 236.7f, 488.64f);
        path.cubicTo(239.3f, 488.72f, 241.91f, 488.84f, 244.54f, 488.84f);
        path.cubicTo(301.5f, 488.84f, 353.87f, 469.3f, 395.43f, 436.63f);
        path.cubicTo(393.79f, 367.17f, 377.13f, 268.92f, 335.19f, 195.99f);
        path.cubicTo(318.92f, 208.08f, 310.17f, 227.1f, 301.45f, 256.61f);
        path.transform(matrix);
        if (fillByFilterXfermode) {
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
        MultiPathIcon.applyPaintFlags(4, 3, 1, 2, 0);
                        // Unwinds the nested saves opened before the first shape; each following
                        // applyPaintFlags call puts the paints back into the standard stroke
                        // state.
                        canvas.restore();
        MultiPathIcon.applyPaintFlags(4, 3, 1, 2);
        fillPaint.setColor(Color.parseColor("#000000"));
                canvas.restore();
        MultiPathIcon.applyPaintFlags(4, 3, 1, 2);
        fillPaint.setColor(Color.parseColor("#000000"));
        canvas.restore();
        MultiPathIcon.applyPaintFlags(4, 3, 1, 2);
        fillPaint.setColor(Color.parseColor("#000000"));
        canvas.save();
        canvas.restore();
        MultiPathIcon.applyPaintFlags(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        MultiPathIcon.applyPaintFlags(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        MultiPathIcon.applyPaintFlags(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        MultiPathIcon.applyPaintFlags(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        MultiPathIcon.applyPaintFlags(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        MultiPathIcon.applyPaintFlags(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        MultiPathIcon.applyPaintFlags(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        MultiPathIcon.applyPaintFlags(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        MultiPathIcon.applyPaintFlags(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        MultiPathIcon.applyPaintFlags(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        MultiPathIcon.applyPaintFlags(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        MultiPathIcon.applyPaintFlags(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        MultiPathIcon.applyPaintFlags(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        MultiPathIcon.applyPaintFlags(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        MultiPathIcon.applyPaintFlags(4, 3, 1, 2, 0);
        // Closes the save taken just before canvas.scale, which removes the 1.05 enlargement.
        canvas.restore();
        // Leaves the shared paints reset, with no xfermode, for whatever uses them next.
        MultiPathIcon.applyPaintFlags();
        // Matches the first save, undoing the translate so the caller's canvas is back to its
        // state from before draw.
        canvas.restore();
    }

    /**
     * Draws the icon as an outline only, using the shared outline color and width.
     */
    @Override
    public void drawFrame(Canvas canvas, float width, float height, float x, float y, boolean fillByFilterXfermode) {
        // Outline mode is a static flag on ShapeEffect, so it affects any ShapeEffect drawn while
        // it is set; afterwards it is set to false, not back to its earlier value.
        ShapeEffect.enabled = true;
        draw(canvas, width, height, x, y, fillByFilterXfermode);
        ShapeEffect.enabled = false;
    }
}
