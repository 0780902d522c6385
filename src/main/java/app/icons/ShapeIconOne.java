/*
 * Draws one fixed vector icon, built from cubic Bézier contours, into a caller-given box on an
 * Android canvas, either filled in black or as a colored outline. The icon is laid out in a 512 by
 * 512 unit square. draw scales it uniformly to fit the box, centers it, builds the shared static
 * path, scales that path with the shared matrix and paints it. applyPaintFlags resets both shared
 * paints to a base setup and applies numbered presets. drawFrame runs draw with the inherited
 * ShapeEffect.enabled flag set, which switches the paint step from fill to outline.
 */
package app.icons;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import app.draw.effect.ShapeEffect;

public class ShapeIconOne extends ShapeEffect {



    /**
     * Set by each draw to the smaller of the width/512 and height/512 ratios, and read by
     * applyPaintFlags flag 2. Because it is static, all instances share it, and it keeps the value
     * from the most recent draw.
     */
    public static float scale;

    //Matrix
    public static final Matrix matrix = new Matrix();

    //Shape paints
    public static final Paint fillPaint = new Paint();
    /**
     * Both paints are static and reconfigured by every draw and applyPaintFlags call, so their
     * state at any moment is whatever the last of those calls left.
     */
    public static final Paint strokePaint = new Paint();

    //Shape path
    public static final Path path = new Path();

    // Resets both paints, then applies the listed presets in order
    public static void applyPaintFlags(Integer... flags) {
        // Resetting first means no color, stroke width or xfermode from an earlier draw carries
        // over. Antialiasing and the two styles are then set again because reset clears them.
        fillPaint.reset();
        strokePaint.reset();
        fillPaint.setAntiAlias(true);
        strokePaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        strokePaint.setStyle(Paint.Style.STROKE);
        // Each Integer is unboxed, so a null element throws NullPointerException. Values outside
        // 0–4 match no case and are skipped. Each preset touches a different property, so their
        // order does not change the result. A call with no flags leaves only the base setup.
        for (int flag : flags) {
            switch (flag) {
                case 0:
                    fillPaint.setColor(Color.parseColor("#000000"));
                    break;
                case 1:
                    strokePaint.setStrokeJoin(Paint.Join.MITER);
                    break;
                case 2:
                    // Reads the static scale at call time, so the limit follows the most recent
                    // draw: a scale of 0.5 gives a miter limit of 2.
                    strokePaint.setStrokeMiter(scale * 4);
                    break;
                case 3:
                    strokePaint.setStrokeCap(Paint.Cap.BUTT);
                    break;
                case 4:
                    // Alpha 0 makes the stroke color fully transparent.
                    strokePaint.setColor(Color.argb(0, 0, 0, 0));
                    break;
            }
        }
    }

    /**
     * origin_x and origin_y give the top-left corner of the target box. The icon fills the largest
     * centered square that fits inside it.
     */
    @Override
    public void draw(Canvas canvas, float path_width, float path_height, float origin_x, float origin_y, boolean blendMode) {
        // Fitting uses the smaller ratio so the whole 512-unit square stays inside the box. For a
        // 1024 by 512 box the ratios are 2 and 1, so scale is 1. A zero width or height gives a
        // scale of 0, and the path collapses to nothing.
        final float path_scale_x = path_width / 512;
        final float path_scale_y = path_height / 512;
        scale = path_scale_x < path_scale_y ?  path_scale_x : path_scale_y;
        //------/Matrix------\\
        applyPaintFlags();
        // Outer save, undone by the final restore, so the translation and the later canvas scale
        // do not leak into the caller's canvas.
        canvas.save();
        // Centers horizontally. For the 1024 by 512 example, margin = (1024 − 512·1)/2 = 256, and
        // the matching vertical term on the next line is (512 − 512)/2 = 0.
        float margin = (path_width - (512 * scale)) / 2;
        canvas.translate(origin_x + margin, origin_y + (path_height - (512 * scale)) / 2);
        // The matrix scales the path geometry itself, not the canvas. This keeps stroke widths set
        // on the paints in pixels, apart from the canvas scale applied below.
        matrix.reset();
        matrix.setScale(scale, scale);
        //------/Matrix------\\

        {
            canvas.save();


            //------/Strokes------\\
            strokePaint.setColor(Color.argb(0, 0, 0, 0));
            strokePaint.setStrokeCap(Paint.Cap.BUTT );
            strokePaint.setStrokeJoin(Paint.Join.MITER);
            strokePaint.setStrokeMiter(4 * scale);

            // Canvas scale about the translated corner, on top of the matrix scale. With scale 1,
            // path point (100, 100) lands at (116, 116) past the centering offset. It also
            // enlarges the outline stroke width by the same factor.
            canvas.scale(1.16F, 1.16F);

            //------/Fills------\\
            {
                //------/Layer Fills------\\
                {
                        // Inner save and restore around the single layer, matching the surrounding
                        // layer structure.
                        canvas.save();
                        fillPaint.setColor(Color.parseColor("#000000"));

                        // The path is static and reused on every draw. Without this reset, new
                        // contours would be appended to the previous frame's already scaled ones,
                        // and the transform would scale those old coordinates again.
                        path.reset();
                        {

                        // The outer contour ends at its own start point. It has no close() call,
                        // but filling treats it as closed.
                        path.moveTo(434.57F, 164.07F);

                        path.cubicTo(431.74F, 163.4F, 428.11F, 162.8F, 423.94F, 162.11F);

                        path.cubicTo(415.5F, 160.72F, 405.0F, 158.99F, 396.89F, 155.98F);

                        path.cubicTo(390.4F, 153.57F, 387.49F, 151.05F, 387.49F, 149.62F);

                        path.cubicTo(387.49F, 146.26F, 385.78F, 143.13F, 382.96F, 141.3F);

                        path.cubicTo(380.14F, 139.48F, 376.58F, 139.2F, 373.51F, 140.57F);

                        path.cubicTo(369.08F, 142.56F, 364.63F, 143.6F, 360.64F, 143.61F);

                        path.cubicTo(351.95F, 143.61F, 348.91F, 138.7F, 347.38F, 135.01F);

                        path.cubicTo(345.43F, 130.32F, 340.26F, 127.85F, 335.39F, 129.3F);

                        path.cubicTo(327.97F, 131.49F, 320.0F, 136.02F, 312.29F, 140.4F);

                        path.cubicTo(304.32F, 144.93F, 294.4F, 150.57F, 289.29F, 150.57F);

                        path.cubicTo(288.77F, 150.57F, 288.5F, 150.5F, 288.46F, 150.48F);

                        path.cubicTo(288.46F, 150.47F, 288.33F, 150.39F, 288.12F, 150.09F);

                        path.cubicTo(285.04F, 145.68F, 286.54F, 137.83F, 289.25F, 125.39F);

                        path.cubicTo(290.19F, 121.08F, 291.26F, 116.18F, 292.13F, 111.01F);

                        path.cubicTo(292.57F, 108.37F, 291.93F, 105.67F, 290.36F, 103.51F);

                        path.cubicTo(288.78F, 101.35F, 286.4F, 99.92F, 283.76F, 99.54F);

                        path.cubicTo(275.14F, 98.29F, 269.23F, 95.24F, 266.21F, 90.47F);

                        path.cubicTo(261.14F, 82.46F, 264.53F, 71.11F, 264.55F, 71.06F);

                        path.cubicTo(265.65F, 67.62F, 264.8F, 63.84F, 262.32F, 61.21F);

                        path.cubicTo(259.84F, 58.58F, 256.12F, 57.51F, 252.62F, 58.41F);

                        path.cubicTo(252.05F, 58.56F, 251.51F, 58.63F, 251.03F, 58.63F);

                        path.cubicTo(242.73F, 58.63F, 233.67F, 33.9F, 231.12F, 11.78F);

                        path.cubicTo(230.55F, 6.77F, 226.31F, 2.99F, 221.26F, 2.98F);

                        path.cubicTo(221.26F, 2.98F, 221.26F, 2.98F, 221.26F, 2.98F);

                        path.cubicTo(216.21F, 2.98F, 211.97F, 6.77F, 211.39F, 11.78F);

                        path.cubicTo(208.84F, 33.89F, 199.78F, 58.63F, 191.48F, 58.63F);

                        path.cubicTo(191.0F, 58.63F, 190.46F, 58.56F, 189.89F, 58.41F);

                        path.cubicTo(186.39F, 57.51F, 182.68F, 58.58F, 180.2F, 61.21F);

                        path.cubicTo(177.72F, 63.84F, 176.86F, 67.62F, 177.97F, 71.06F);

                        path.cubicTo(178.0F, 71.17F, 181.3F, 82.48F, 176.35F, 90.39F);

                        path.cubicTo(173.35F, 95.21F, 167.42F, 98.29F, 158.76F, 99.54F);

                        path.cubicTo(156.11F, 99.92F, 153.73F, 101.35F, 152.16F, 103.51F);

                        path.cubicTo(150.58F, 105.67F, 149.95F, 108.37F, 150.39F, 111.01F);

                        path.cubicTo(151.26F, 116.18F, 152.32F, 121.08F, 153.26F, 125.39F);

                        path.cubicTo(155.97F, 137.83F, 157.47F, 145.68F, 154.39F, 150.09F);

                        path.cubicTo(154.21F, 150.34F, 154.09F, 150.46F, 154.06F, 150.47F);

                        path.cubicTo(154.01F, 150.5F, 153.74F, 150.57F, 153.22F, 150.57F);

                        path.cubicTo(148.11F, 150.57F, 138.19F, 144.93F, 130.22F, 140.4F);

                        path.cubicTo(122.51F, 136.02F, 114.55F, 131.49F, 107.12F, 129.29F);

                        path.cubicTo(102.25F, 127.85F, 97.08F, 130.32F, 95.14F, 135.01F);

                        path.cubicTo(93.6F, 138.7F, 90.56F, 143.6F, 81.88F, 143.6F);

                        path.cubicTo(77.89F, 143.6F, 73.44F, 142.55F, 69.0F, 140.57F);

                        path.cubicTo(65.93F, 139.2F, 62.38F, 139.47F, 59.55F, 141.3F);

                        path.cubicTo(56.73F, 143.13F, 55.03F, 146.26F, 55.02F, 149.62F);

                        path.cubicTo(55.02F, 151.05F, 52.11F, 153.57F, 45.63F, 155.98F);

                        path.cubicTo(37.51F, 158.99F, 27.01F, 160.72F, 18.57F, 162.11F);

                        path.cubicTo(14.21F, 162.83F, 10.45F, 163.45F, 7.56F, 164.15F);

                        path.cubicTo(2.59F, 165.37F, -0.64F, 170.17F, 0.11F, 175.24F);

                        path.cubicTo(0.85F, 180.3F, 5.32F, 183.97F, 10.43F, 183.71F);

                        path.cubicTo(10.75F, 183.7F, 11.11F, 183.69F, 11.5F, 183.69F);

                        path.cubicTo(25.03F, 183.69F, 42.22F, 189.26F, 43.89F, 193.08F);

                        path.cubicTo(43.86F, 193.27F, 43.72F, 193.78F, 43.29F, 194.55F);

                        path.cubicTo(41.57F, 197.61F, 41.6F, 201.35F, 43.36F, 204.39F);

                        path.cubicTo(45.12F, 207.42F, 48.35F, 209.3F, 51.86F, 209.33F);

                        path.cubicTo(62.17F, 209.43F, 65.36F, 211.75F, 65.65F, 212.36F);

                        path.cubicTo(66.63F, 214.44F, 63.32F, 221.98F, 59.23F, 227.01F);

                        path.cubicTo(56.98F, 229.74F, 56.36F, 233.47F, 57.59F, 236.78F);

                        path.cubicTo(58.83F, 240.1F, 61.74F, 242.51F, 65.23F, 243.11F);

                        path.cubicTo(77.76F, 245.25F, 91.55F, 250.65F, 93.84F, 254.24F);

                        path.cubicTo(93.24F, 255.49F, 89.91F, 260.59F, 73.16F, 268.71F);

                        path.cubicTo(70.55F, 269.97F, 68.63F, 272.31F, 67.89F, 275.1F);

                        path.cubicTo(67.15F, 277.9F, 67.67F, 280.88F, 69.31F, 283.27F);

                        path.cubicTo(74.73F, 291.15F, 56.11F, 307.55F, 47.17F, 315.43F);

                        path.cubicTo(43.8F, 318.39F, 40.9F, 320.95F, 38.8F, 323.19F);

                        path.cubicTo(35.35F, 326.87F, 35.21F, 332.54F, 38.45F, 336.38F);

                        path.cubicTo(41.7F, 340.23F, 47.31F, 341.04F, 51.51F, 338.27F);

                        path.cubicTo(55.91F, 335.36F, 69.74F, 329.94F, 80.49F, 329.94F);

                        path.cubicTo(90.06F, 329.94F, 90.68F, 333.78F, 91.08F, 336.31F);

                        path.cubicTo(91.59F, 339.52F, 93.64F, 342.27F, 96.56F, 343.69F);

                        path.cubicTo(99.48F, 345.1F, 102.91F, 345.0F, 105.74F, 343.41F);

                        path.cubicTo(113.28F, 339.18F, 118.06F, 338.3F, 120.75F, 338.3F);

                        path.cubicTo(129.59F, 338.3F, 130.72F, 350.89F, 130.82F, 352.27F);

                        path.cubicTo(130.97F, 355.04F, 132.29F, 357.62F, 134.43F, 359.38F);

                        path.cubicTo(136.58F, 361.14F, 139.37F, 361.93F, 142.12F, 361.54F);

                        path.cubicTo(167.43F, 357.96F, 182.16F, 343.76F, 194.0F, 332.36F);

                        path.cubicTo(203.44F, 323.27F, 209.66F, 317.63F, 217.63F, 316.33F);

                        path.cubicTo(217.38F, 317.99F, 217.13F, 319.65F, 216.85F, 321.3F);

                        path.cubicTo(214.06F, 338.24F, 209.52F, 354.77F, 203.31F, 370.77F);

                        path.cubicTo(197.75F, 384.08F, 191.12F, 396.93F, 182.01F, 408.18F);

                        path.cubicTo(175.63F, 416.08F, 167.96F, 425.92F, 177.99F, 435.08F);

                        path.cubicTo(199.97F, 455.16F, 216.43F, 401.71F, 220.14F, 388.87F);

                        path.cubicTo(226.75F, 366.02F, 229.73F, 341.49F, 229.11F, 317.49F);

                        path.cubicTo(235.23F, 319.82F, 240.8F, 324.93F, 248.51F, 332.36F);

                        path.cubicTo(260.35F, 343.76F, 275.09F, 357.96F, 300.4F, 361.54F);

                        path.cubicTo(300.86F, 361.6F, 301.32F, 361.64F, 301.79F, 361.64F);

                        path.cubicTo(304.07F, 361.64F, 306.29F, 360.85F, 308.08F, 359.39F);

                        path.cubicTo(310.23F, 357.62F, 311.54F, 355.04F, 311.7F, 352.27F);

                        path.cubicTo(311.7F, 352.13F, 312.6F, 338.3F, 321.77F, 338.3F);

                        path.cubicTo(324.45F, 338.3F, 329.24F, 339.19F, 336.78F, 343.41F);

                        path.cubicTo(339.61F, 345.0F, 343.03F, 345.1F, 345.96F, 343.69F);

                        path.cubicTo(348.88F, 342.27F, 350.92F, 339.52F, 351.44F, 336.32F);

                        path.cubicTo(351.84F, 333.78F, 352.45F, 329.94F, 362.02F, 329.94F);

                        path.cubicTo(372.77F, 329.94F, 386.6F, 335.36F, 391.01F, 338.27F);

                        path.cubicTo(395.21F, 341.05F, 400.82F, 340.24F, 404.06F, 336.39F);

                        path.cubicTo(407.31F, 332.54F, 407.16F, 326.87F, 403.72F, 323.2F);

                        path.cubicTo(401.62F, 320.96F, 398.71F, 318.4F, 395.35F, 315.44F);

                        path.cubicTo(386.41F, 307.56F, 367.79F, 291.15F, 373.21F, 283.27F);

                        path.cubicTo(374.85F, 280.88F, 375.36F, 277.9F, 374.62F, 275.11F);

                        path.cubicTo(373.88F, 272.31F, 371.96F, 269.97F, 369.36F, 268.71F);

                        path.cubicTo(352.61F, 260.59F, 349.28F, 255.49F, 348.68F, 254.24F);

                        path.cubicTo(350.96F, 250.66F, 364.75F, 245.26F, 377.28F, 243.12F);

                        path.cubicTo(380.77F, 242.52F, 383.69F, 240.12F, 384.92F, 236.8F);

                        path.cubicTo(386.16F, 233.48F, 385.54F, 229.75F, 383.29F, 227.01F);

                        path.cubicTo(379.25F, 222.12F, 375.89F, 214.45F, 376.86F, 212.37F);

                        path.cubicTo(377.15F, 211.75F, 380.34F, 209.43F, 390.66F, 209.34F);

                        path.cubicTo(394.17F, 209.31F, 397.4F, 207.42F, 399.16F, 204.39F);

                        path.cubicTo(400.92F, 201.36F, 400.95F, 197.62F, 399.23F, 194.56F);

                        path.cubicTo(398.8F, 193.78F, 398.65F, 193.28F, 398.63F, 193.08F);

                        path.cubicTo(400.29F, 189.26F, 417.49F, 183.69F, 431.01F, 183.69F);

                        path.cubicTo(431.4F, 183.69F, 431.76F, 183.7F, 432.08F, 183.72F);

                        path.cubicTo(432.3F, 183.73F, 432.51F, 183.73F, 432.72F, 183.73F);

                        path.cubicTo(438.15F, 183.67F, 442.53F, 179.25F, 442.53F, 173.8F);

                        path.cubicTo(442.53F, 168.99F, 439.11F, 164.98F, 434.57F, 164.07F);

                        // Each further contour starts with moveTo, so it becomes a separate
                        // subpath painted with the same paints as the outline.
                        path.moveTo(149.64F, 282.85F);

                        path.cubicTo(129.59F, 289.42F, 110.06F, 298.09F, 89.83F, 304.04F);

                        path.cubicTo(117.85F, 271.31F, 173.49F, 251.84F, 215.91F, 260.86F);

                        path.cubicTo(194.18F, 269.11F, 171.73F, 275.6F, 149.64F, 282.85F);

                        path.moveTo(149.74F, 212.99F);

                        path.cubicTo(124.51F, 197.4F, 98.14F, 186.32F, 69.98F, 177.34F);

                        path.cubicTo(126.58F, 169.61F, 191.5F, 211.93F, 217.75F, 260.86F);

                        path.cubicTo(195.47F, 244.35F, 173.35F, 227.57F, 149.74F, 212.99F);

                        path.moveTo(212.94F, 166.62F);

                        path.cubicTo(212.22F, 130.79F, 212.82F, 94.08F, 218.86F, 58.67F);

                        path.cubicTo(225.73F, 92.91F, 227.14F, 128.31F, 227.87F, 163.13F);

                        path.cubicTo(228.15F, 197.97F, 227.8F, 233.39F, 221.88F, 267.81F);

                        path.cubicTo(215.19F, 234.66F, 213.62F, 200.34F, 212.94F, 166.62F);

                        path.moveTo(353.29F, 304.04F);

                        path.cubicTo(333.07F, 298.09F, 313.53F, 289.42F, 293.48F, 282.85F);

                        path.cubicTo(271.4F, 275.6F, 248.95F, 269.11F, 227.21F, 260.86F);

                        path.cubicTo(269.64F, 251.84F, 325.27F, 271.31F, 353.29F, 304.04F);

                        path.moveTo(295.03F, 211.62F);

                        path.cubicTo(270.39F, 226.09F, 247.69F, 243.87F, 224.77F, 260.86F);

                        path.cubicTo(251.02F, 211.92F, 315.93F, 169.61F, 372.54F, 177.34F);

                        path.cubicTo(345.14F, 186.07F, 319.79F, 196.87F, 295.03F, 211.62F);

                        }
                        // Scales the coordinates in place into pixels. It must follow every moveTo
                        // and cubicTo, or later segments would stay unscaled.
                        path.transform(matrix);
                        // The xfermode is applied only on request. Because draw reset both paints
                        // at its start, a call without blendMode carries no xfermode from an
                        // earlier call.
                        if (blendMode) {
                            fillPaint.setXfermode(xfermode);
                            strokePaint.setXfermode(xfermode);
                        }
                        // Outline mode strokes the path with filterIndex as its color and
                        // strokeWidth as its width, and skips the fill. Otherwise the path is
                        // filled black and then stroked with the transparent stroke color.
                        if (ShapeEffect.enabled) {
                            strokePaint.setColor(ShapeEffect.filterIndex);
                            strokePaint.setStrokeWidth(ShapeEffect.strokeWidth);
                            canvas.drawPath(path, strokePaint);
                        }
                        else{
                            // The fill is drawn first so the stroke lies on top of it.
                            canvas.drawPath(path, fillPaint);
                            canvas.drawPath(path, strokePaint);
                        }

                        canvas.restore();
                }
                //------/Layer Fills------\\

            }
            //------/Fills------\\
            applyPaintFlags(4, 3, 1, 2);
            // Gives the same fill color as adding preset 0 to the call above.
            fillPaint.setColor(Color.parseColor("#000000"));

            // Empty layer groups, each followed by a paint reset
            canvas.save();
            canvas.restore();
            // Each of these groups resets both paints and applies all five presets, leaving a
            // black fill and a transparent miter stroke.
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

            // Matches the save at the start of the block, undoing the 1.16 canvas scale.
            canvas.restore();
        }
        // The final reset with no presets returns the shared paints to the base setup, clearing
        // the xfermode and outline color used during this draw.
        applyPaintFlags();
        // Undoes the centering translation, leaving the canvas as the caller passed it.
        canvas.restore();
    }

    @Override
    public void drawFrame(Canvas canvas, float w, float h, float x, float y, boolean blend) {
        // ShapeEffect.enabled is a static flag on the parent class. Setting it around draw selects
        // the outline branch, and clearing it afterwards makes later plain draw calls fill again.
        ShapeEffect.enabled = true;
        draw(canvas, w, h, x, y, blend);
        ShapeEffect.enabled = false;
    }


}
