/*
 * Draws a black icon made of Bézier paths, fitted and centred inside a given rectangle on an
 * Android Canvas: a rounded body with dots and inner shapes, plus a small ellipse. draw works out
 * one uniform factor from a 512×512 design box and translates the canvas to centre that box. It
 * then scales each path through the shared Matrix and paints it. The paints, path, matrix and
 * scale are static, so every instance shares them and overlapping draws would overwrite each
 * other's settings. configurePaints reads scale for the miter limit, so it gives the intended
 * value only after draw has set scale. drawFrame runs the same drawing in outline mode by toggling
 * the inherited enabled flag around one draw call.
 */
package app.icons;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import app.draw.effect.ShapeEffect;

public class CircleDotsIcon extends ShapeEffect {
    /**
     * setScale replaces the whole matrix on each draw, so no transform carries over from one call
     * to the next.
     */
    public final static Matrix matrix = new Matrix();
    public final static Paint fillPaint = new Paint();
    public final static Paint strokePaint = new Paint();
    /**
     * Reused for every shape: reset before new points are added, then transformed in place into
     * pixel units by matrix.
     */
    public final static Path path = new Path();
    /**
     * Uniform factor from the most recent draw; before any draw it is 0, so property 2 would set a
     * miter limit of 0.
     */
    public static float scale;

    // Resets both paints, then applies each listed property:
    // 0 black fill, 1 miter join, 2 miter limit, 3 butt cap, 4 transparent stroke.
    public static void configurePaints(Integer... props) {
        // Reset also clears color, stroke width and xfermode, which is why draw re-applies the
        // xfermode and colors after each call.
        fillPaint.reset();
        strokePaint.reset();
        fillPaint.setAntiAlias(true);
        strokePaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        strokePaint.setStyle(Paint.Style.STROKE);
        // Each boxed Integer is unboxed here, so a null element throws NullPointerException;
        // values outside 0–4 match no case and are ignored, and a repeated value just sets the
        // same property again.
        for (int prop : props) {
            switch (prop) {
                case 0:
                    fillPaint.setColor(Color.parseColor("#000000"));
                    break;
                case 1:
                    strokePaint.setStrokeJoin(Paint.Join.MITER);
                    break;
                case 2:
                    // Tracks the fitted size: a scale of 0.5 gives a miter limit of 2.
                    strokePaint.setStrokeMiter(4 * scale);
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

    /**
     * Draws the whole icon in one pass, and the inherited enabled flag picks the mode. In outline
     * mode each shape is stroked in the filterIndex color at strokeWidth. Otherwise it is filled
     * black and then given a transparent stroke. When mask is true, the inherited xfermode is set
     * on both paints before every drawPath.
     */
    @Override
    public void draw(Canvas canvas, float width, float height, float left, float top, boolean mask) {
        float scaleX = width / 512;
        float scaleY = height / 512;
        // The smaller axis wins, so the design box keeps its proportions: width 1024 and height
        // 512 give scaleX 2, scaleY 1, and scale 1.
        scale = scaleX < scaleY ? scaleX : scaleY;
        configurePaints();
        canvas.save();
        // Centres the fitted box; with those numbers the offset is left + (1024 − 512) / 2 = left
        // + 256 horizontally and top + 0 vertically.
        canvas.translate(
                left + (width - 512 * scale) / 2,
                top + (height - 512 * scale) / 2);
        matrix.reset();
        // Path coordinates reach about 52 units, and 51.98 × 9.85 ≈ 512, so the shape spans the
        // design box. Because the matrix transforms the path rather than the canvas, stroke widths
        // are not multiplied by it.
        matrix.setScale(9.85f * scale, 9.85f * scale);
        canvas.save();
        // A transparent stroke makes the stroke pass in fill mode invisible, so only the black
        // fill shows.
        strokePaint.setColor(Color.argb(0, 0, 0, 0));
        strokePaint.setStrokeCap(Paint.Cap.BUTT);
        strokePaint.setStrokeJoin(Paint.Join.MITER);
        strokePaint.setStrokeMiter(4 * scale);
        // Each save here has a matching restore later in draw; the counts must stay balanced or
        // the centring translate would remain on the caller's canvas.
        canvas.save();
        canvas.save();
        canvas.save();
        fillPaint.setColor(Color.parseColor("#000000"));
        path.reset();
        // The body and all inner pieces are subpaths of one Path, so a single drawPath fills or
        // outlines them together.
        path.moveTo(41.39F, 11.9F);
        path.cubicTo(40.17F, 10.97F, 39.75F, 9.28F, 40.55F, 7.97F);
        path.lineTo(43.99F, 2.37F);
        path.cubicTo(44.79F, 1.06F, 44.2F, 0.0F, 42.66F, 0.0F);
        path.lineTo(9.32F, 0.0F);
        path.cubicTo(7.79F, 0.0F, 7.24F, 1.03F, 8.1F, 2.3F);
        path.lineTo(11.8F, 7.77F);
        path.cubicTo(12.66F, 9.04F, 12.26F, 10.67F, 11.02F, 11.58F);
        path.cubicTo(4.66F, 16.21F, 0.53F, 23.71F, 0.53F, 32.18F);
        path.cubicTo(0.53F, 38.25F, 3.69F, 45.17F, 7.52F, 49.91F);
        path.cubicTo(8.49F, 51.11F, 10.62F, 51.98F, 12.16F, 51.98F);
        path.lineTo(38.98F, 51.98F);
        path.cubicTo(40.52F, 51.98F, 42.69F, 51.15F, 43.72F, 50.01F);
        path.cubicTo(47.98F, 45.32F, 51.46F, 38.66F, 51.46F, 32.18F);
        path.cubicTo(51.46F, 23.91F, 47.51F, 16.55F, 41.39F, 11.9F);
        // Circle of radius about 1.375 around (9.38, 24.77), built from four quarter arcs:
        // leftmost, top, right, bottom and back to the start.
        path.moveTo(8.01F, 24.77F);
        path.cubicTo(8.01F, 24.01F, 8.62F, 23.4F, 9.38F, 23.4F);
        path.cubicTo(10.14F, 23.4F, 10.76F, 24.01F, 10.76F, 24.77F);
        path.cubicTo(10.76F, 25.53F, 10.14F, 26.15F, 9.38F, 26.15F);
        path.cubicTo(8.62F, 26.15F, 8.01F, 25.53F, 8.01F, 24.77F);
        path.moveTo(12.76F, 32.4F);
        path.cubicTo(11.37F, 32.4F, 10.26F, 31.28F, 10.26F, 29.9F);
        path.cubicTo(10.26F, 28.52F, 11.37F, 27.4F, 12.76F, 27.4F);
        path.cubicTo(14.14F, 27.4F, 15.26F, 28.52F, 15.26F, 29.9F);
        path.cubicTo(15.26F, 31.28F, 14.14F, 32.4F, 12.76F, 32.4F);
        path.moveTo(15.0F, 9.56F);
        path.cubicTo(15.0F, 9.56F, 17.55F, 7.69F, 23.84F, 8.81F);
        path.cubicTo(30.13F, 9.94F, 35.18F, 7.69F, 35.18F, 7.69F);
        path.cubicTo(34.06F, 9.98F, 29.79F, 13.64F, 24.54F, 10.98F);
        path.cubicTo(19.29F, 8.31F, 15.0F, 9.56F, 15.0F, 9.56F);
        path.moveTo(26.04F, 15.53F);
        path.cubicTo(25.89F, 15.24F, 25.97F, 15.16F, 26.24F, 15.34F);
        path.cubicTo(27.79F, 16.39F, 29.9F, 18.12F, 30.63F, 21.95F);
        path.cubicTo(30.69F, 22.27F, 30.57F, 22.32F, 30.38F, 22.05F);
        path.cubicTo(30.03F, 21.57F, 29.65F, 21.08F, 29.25F, 20.6F);
        path.lineTo(28.92F, 20.2F);
        path.cubicTo(28.74F, 19.98F, 28.44F, 19.97F, 28.25F, 20.19F);
        path.cubicTo(28.06F, 20.41F, 27.91F, 20.59F, 27.91F, 20.59F);
        path.cubicTo(27.87F, 20.64F, 27.51F, 21.05F, 27.01F, 21.77F);
        path.cubicTo(26.82F, 22.03F, 26.74F, 22.0F, 26.79F, 21.68F);
        path.cubicTo(27.04F, 20.2F, 27.18F, 17.76F, 26.04F, 15.53F);
        path.moveTo(22.73F, 35.36F);
        path.cubicTo(22.74F, 35.68F, 22.57F, 36.13F, 22.3F, 36.32F);
        path.cubicTo(22.01F, 36.53F, 21.69F, 36.68F, 21.41F, 36.67F);
        path.cubicTo(21.08F, 36.64F, 20.76F, 36.14F, 20.73F, 35.82F);
        path.cubicTo(20.72F, 35.75F, 20.73F, 35.69F, 20.73F, 35.63F);
        path.cubicTo(20.78F, 35.31F, 21.17F, 34.88F, 21.13F, 34.56F);
        path.cubicTo(21.09F, 34.08F, 20.79F, 33.52F, 20.65F, 33.24F);
        path.cubicTo(20.17F, 32.23F, 20.34F, 30.05F, 20.34F, 29.74F);
        path.cubicTo(20.34F, 29.37F, 20.7F, 28.15F, 21.06F, 29.64F);
        path.cubicTo(21.22F, 30.2F, 21.31F, 31.18F, 22.39F, 32.45F);
        path.cubicTo(22.6F, 32.7F, 22.76F, 33.15F, 22.74F, 33.47F);
        path.cubicTo(22.71F, 34.1F, 22.7F, 34.73F, 22.73F, 35.36F);
        path.moveTo(29.03F, 46.69F);
        path.cubicTo(28.79F, 46.91F, 28.4F, 46.86F, 28.19F, 46.61F);
        path.cubicTo(18.8F, 35.3F, 26.39F, 24.01F, 28.21F, 21.63F);
        path.cubicTo(28.41F, 21.37F, 28.74F, 21.37F, 28.95F, 21.62F);
        path.cubicTo(38.84F, 34.08F, 31.47F, 44.4F, 29.03F, 46.69F);
        path.moveTo(36.97F, 33.23F);
        path.cubicTo(36.83F, 33.52F, 36.53F, 34.08F, 36.49F, 34.56F);
        path.cubicTo(36.45F, 34.88F, 36.84F, 35.31F, 36.88F, 35.63F);
        path.cubicTo(36.89F, 35.69F, 36.9F, 35.75F, 36.89F, 35.82F);
        path.cubicTo(36.87F, 36.14F, 36.54F, 36.64F, 36.21F, 36.66F);
        path.cubicTo(35.9F, 36.69F, 35.55F, 36.5F, 35.24F, 36.27F);
        path.cubicTo(34.98F, 36.07F, 34.81F, 35.62F, 34.83F, 35.29F);
        path.cubicTo(34.85F, 34.71F, 34.85F, 34.12F, 34.82F, 33.53F);
        path.cubicTo(34.8F, 33.2F, 34.96F, 32.75F, 35.17F, 32.51F);
        path.cubicTo(36.3F, 31.21F, 36.4F, 30.2F, 36.56F, 29.64F);
        path.cubicTo(36.91F, 28.15F, 37.28F, 29.36F, 37.28F, 29.74F);
        path.cubicTo(37.28F, 30.05F, 37.45F, 32.23F, 36.97F, 33.23F);
        path.moveTo(36.52F, 17.67F);
        path.cubicTo(35.85F, 17.67F, 35.31F, 17.12F, 35.31F, 16.46F);
        path.cubicTo(35.31F, 15.79F, 35.85F, 15.24F, 36.52F, 15.24F);
        path.cubicTo(37.19F, 15.24F, 37.73F, 15.79F, 37.73F, 16.46F);
        path.cubicTo(37.73F, 17.12F, 37.19F, 17.67F, 36.52F, 17.67F);
        // Maps design units to pixels: at scale 1 the point (51.46, 32.18) lands at about (506.9,
        // 317.0).
        path.transform(matrix);
        // The xfermode is set again here because configurePaints resets it.
        if (mask) {
            fillPaint.setXfermode(xfermode);
            strokePaint.setXfermode(xfermode);
        }
        // Outline mode skips the fill, so only the stroke outline in the filterIndex color
        // appears.
        if (enabled) {
            strokePaint.setColor(filterIndex);
            strokePaint.setStrokeWidth(strokeWidth);
            canvas.drawPath(path, strokePaint);
        } else {
            canvas.drawPath(path, fillPaint);
            canvas.drawPath(path, strokePaint);
        }
        canvas.restore();
        // Rebuilds the paints between shapes so each one starts from black fill and a transparent
        // miter-joined, butt-capped stroke.
        configurePaints(4, 3, 1, 2);
        fillPaint.setColor(Color.parseColor("#000000"));
        canvas.save();
        path.reset();
        path.transform(matrix);
        if (mask) {
            fillPaint.setXfermode(xfermode);
            strokePaint.setXfermode(xfermode);
        }
        canvas.drawPath(path, fillPaint);
        canvas.drawPath(path, strokePaint);
        canvas.restore();
        configurePaints(4, 3, 1, 2, 0);
        canvas.save();
        path.reset();
        path.transform(matrix);
        if (mask) {
            fillPaint.setXfermode(xfermode);
            strokePaint.setXfermode(xfermode);
        }
        if (enabled) {
            strokePaint.setColor(filterIndex);
            strokePaint.setStrokeWidth(strokeWidth);
            canvas.drawPath(path, strokePaint);
        } else {
            canvas.drawPath(path, fillPaint);
            canvas.drawPath(path, strokePaint);
        }
        canvas.restore();
        configurePaints(4, 3, 1, 2, 0);
        canvas.save();
        path.reset();
        // Ellipse centred on (28.76, 40.04), 2.88 wide and 1.86 tall in design units, which is
        // about 28 × 18 px at scale 1.
        path.moveTo(28.76F, 39.11F);
        path.cubicTo(29.56F, 39.11F, 30.2F, 39.52F, 30.2F, 40.04F);
        path.cubicTo(30.2F, 40.55F, 29.56F, 40.97F, 28.76F, 40.97F);
        path.cubicTo(27.96F, 40.97F, 27.32F, 40.55F, 27.32F, 40.04F);
        path.cubicTo(27.32F, 39.52F, 27.96F, 39.11F, 28.76F, 39.11F);
        path.transform(matrix);
        if (mask) {
            fillPaint.setXfermode(xfermode);
            strokePaint.setXfermode(xfermode);
        }
        if (enabled) {
            strokePaint.setColor(filterIndex);
            strokePaint.setStrokeWidth(strokeWidth);
            canvas.drawPath(path, strokePaint);
        } else {
            canvas.drawPath(path, fillPaint);
            canvas.drawPath(path, strokePaint);
        }
        canvas.restore();
        configurePaints(4, 3, 1, 2, 0);
        canvas.restore();
        configurePaints(4, 3, 1, 2);
        fillPaint.setColor(Color.parseColor("#000000"));
        canvas.restore();

        configurePaints(4, 3, 1, 2);
        fillPaint.setColor(Color.parseColor("#000000"));
        canvas.save();
        canvas.restore();
        configurePaints(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        configurePaints(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        configurePaints(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        configurePaints(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        configurePaints(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        configurePaints(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        configurePaints(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        configurePaints(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        configurePaints(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        configurePaints(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        configurePaints(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        configurePaints(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        configurePaints(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        configurePaints(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        configurePaints(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        configurePaints(4, 3, 1, 2, 0);
        canvas.restore();

        // Leaves both paints in their reset state; the last restore removes the centring
        // translate, so the caller's canvas matrix is back to what it was before draw.
        configurePaints();
        canvas.restore();
    }

    /**
     * Sets enabled only for this one draw call and clears it afterwards, so enabled is false on
     * return even if it was true before.
     */
    @Override
    public void drawFrame(Canvas canvas, float width, float height, float left, float top, boolean mask) {
        enabled = true;
        draw(canvas, width, height, left, top, mask);
        enabled = false;
    }
}
