/*
 * Draws a single closed-curve vector icon centered in a caller-given box, using the same flow as
 * ShapeIconOne: fit a 512-unit square to the box, translate to center it, build the static path,
 * scale it and paint it as a black fill or a colored outline. Its path uses a smaller coordinate
 * range, so the matrix multiplies the fit scale by 3.46, and the canvas itself is not scaled.
 * drawFrame sets ShapeEffect.enabled around draw to pick the outline branch.
 */
package app.icons;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import app.draw.effect.ShapeEffect;

public class ShapeIconTwo extends ShapeEffect {



    /**
     * Static and shared by all instances. It is written by draw and read by applyPaintFlags flag
     * 2.
     */
    public static float scale;

    //Matrix
    public static final Matrix matrix = new Matrix();

    //Shape paints
    public static final Paint fillPaint = new Paint();
    public static final Paint strokePaint = new Paint();

    //Shape path
    public static final Path path = new Path();

    // Resets both paints, then applies the listed presets in order
    public static void applyPaintFlags(Integer... flags) {
        fillPaint.reset();
        strokePaint.reset();
        fillPaint.setAntiAlias(true);
        strokePaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        strokePaint.setStyle(Paint.Style.STROKE);
        // Null elements throw NullPointerException on unboxing, and values outside 0–4 are
        // skipped.
        for (int flag : flags) {
            switch (flag) {
                case 0:
                    fillPaint.setColor(Color.parseColor("#000000"));
                    break;
                case 1:
                    strokePaint.setStrokeJoin(Paint.Join.MITER);
                    break;
                case 2:
                    strokePaint.setStrokeMiter(scale * 4);
                    break;
                case 3:
                    strokePaint.setStrokeCap(Paint.Cap.BUTT);
                    break;
                case 4:
                    strokePaint.setColor(Color.argb(0, 0, 0, 0));
                    break;
            }
        }
    }

    @Override
    public void draw(Canvas canvas, float path_width, float path_height, float origin_x, float origin_y, boolean blendMode) {
        final float path_scale_x = path_width / 512;
        final float path_scale_y = path_height / 512;
        // The smaller ratio wins. A 300 by 600 box gives ratios of about 0.586 and 1.17, so scale
        // is about 0.586.
        scale = path_scale_x < path_scale_y ?  path_scale_x : path_scale_y;
        //------/Matrix------\\
        applyPaintFlags();
        canvas.save();
        canvas.translate(origin_x + (path_width - (512 * scale)) / 2, origin_y + (path_height - (512 * scale)) / 2);
        matrix.reset();
        // The extra 3.46 factor enlarges the small-range path into the 512-unit box. With scale 1,
        // point (143.37, 47.07) maps to (496.06, 162.86).
        matrix.setScale(scale * 3.46f, scale * 3.46f);
        //------/Matrix------\\

        {
            canvas.save();


            //------/Strokes------\\
            strokePaint.setColor(Color.argb(0, 0, 0, 0));
            strokePaint.setStrokeCap(Paint.Cap.BUTT );
            strokePaint.setStrokeJoin(Paint.Join.MITER);
            strokePaint.setStrokeMiter(4 * scale);

            //------/Fills------\\
            {
                // An extra save level around the fills. It is restored after the paint reset that
                // follows the layer.
                canvas.save();
                //------/Layer Fills------\\
                {
                        canvas.save();
                        fillPaint.setColor(Color.parseColor("#000000"));

                        // Clears the previous frame's scaled contour before rebuilding, so
                        // geometry is neither appended nor scaled twice.
                        path.reset();
                        {

                        // One contour that ends at its start point. It is filled as closed without
                        // a close() call.
                        path.moveTo(143.37F, 47.07F);

                        path.cubicTo(116.37F, -11.15F, 30.44F, 2.2F, 30.44F, 2.2F);

                        path.cubicTo(30.44F, 2.2F, -24.09F, 69.94F, 12.82F, 122.43F);

                        path.cubicTo(39.16F, 159.88F, 82.18F, 130.97F, 84.72F, 103.24F);

                        path.cubicTo(101.76F, 125.07F, 98.99F, 140.88F, 98.85F, 141.55F);

                        path.cubicTo(98.34F, 144.0F, 99.91F, 146.41F, 102.36F, 146.93F);

                        path.cubicTo(103.5F, 147.17F, 104.63F, 146.96F, 105.57F, 146.42F);

                        path.cubicTo(106.64F, 145.8F, 107.46F, 144.74F, 107.74F, 143.42F);

                        path.cubicTo(107.91F, 142.6F, 111.29F, 124.92F, 94.51F, 101.27F);

                        path.cubicTo(120.36F, 109.25F, 161.7F, 86.6F, 143.37F, 47.07F);

                        }
                        // Must come after the last cubicTo so every segment is scaled.
                        path.transform(matrix);
                        if (blendMode) {
                            fillPaint.setXfermode(xfermode);
                            strokePaint.setXfermode(xfermode);
                        }
                        // Outline mode draws only a stroke in filterIndex's color at strokeWidth.
                        // Otherwise it fills black, then draws the transparent stroke.
                        if (ShapeEffect.enabled) {
                            strokePaint.setColor(ShapeEffect.filterIndex);
                            strokePaint.setStrokeWidth(ShapeEffect.strokeWidth);
                            canvas.drawPath(path, strokePaint);
                        }
                        else{
                            canvas.drawPath(path, fillPaint);
                            canvas.drawPath(path, strokePaint);
                        }

                        canvas.restore();
                }
                //------/Layer Fills------\\
                applyPaintFlags(4, 3, 1, 2);
                // Equivalent to adding preset 0 to the call above.
                fillPaint.setColor(Color.parseColor("#000000"));
                canvas.restore();
            }
            //------/Fills------\\
            applyPaintFlags(4, 3, 1, 2);
            fillPaint.setColor(Color.parseColor("#000000"));

            // Empty layer groups, each followed by a paint reset
            canvas.save();
            canvas.restore();
            applyPaintFlags(4, 3, 1, 2, 0);

            canvas.save();
            canvas.restore();
            applyPaintFlags(4, 3, 1, 2, 0);

            canvas.save();
            canvas.restore();
            applyPaintFlags(4, 3, 1, 2, 0);

            canvas.save();
            canvas.restore();
            applyPaintFlags(4, 3, 1, 2, 0);

            canvas.save();
            canvas.restore();
            applyPaintFlags(4, 3, 1, 2, 0);

            canvas.save();
            canvas.restore();
            applyPaintFlags(4, 3, 1, 2, 0);

            canvas.save();
            canvas.restore();
            applyPaintFlags(4, 3, 1, 2, 0);

            canvas.save();
            canvas.restore();
            applyPaintFlags(4, 3, 1, 2, 0);

            canvas.save();
            canvas.restore();
            applyPaintFlags(4, 3, 1, 2, 0);

            canvas.save();
            canvas.restore();
            applyPaintFlags(4, 3, 1, 2, 0);

            canvas.save();
            canvas.restore();
            applyPaintFlags(4, 3, 1, 2, 0);

            canvas.save();
            canvas.restore();
            applyPaintFlags(4, 3, 1, 2, 0);

            canvas.save();
            canvas.restore();
            applyPaintFlags(4, 3, 1, 2, 0);

            canvas.save();
            canvas.restore();
            applyPaintFlags(4, 3, 1, 2, 0);

            canvas.save();
            canvas.restore();
            applyPaintFlags(4, 3, 1, 2, 0);

            // Matches the save at the start of the block.
            canvas.restore();
        }
        // Leaves the shared paints in the base setup, with no xfermode, for whatever draws next.
        applyPaintFlags();
        canvas.restore();
    }

    @Override
    public void drawFrame(Canvas canvas, float w, float h, float x, float y, boolean blend) {
        // Outline mode holds only for this call. The shared flag is cleared once draw returns.
        ShapeEffect.enabled = true;
        draw(canvas, w, h, x, y, blend);
        ShapeEffect.enabled = false;
    }


}
