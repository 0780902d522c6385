/*
 * Draws a fixed vector icon of five filled shapes, laid out in a 512 by 512 unit space, onto an
 * Android canvas at any target size. draw computes one uniform scale from the target box, stores
 * it in the static field scale and centres the box with a canvas translation. For each shape it
 * then rebuilds the shared static path, scales it through the shared matrix and paints it with the
 * shared fill and stroke paints. configurePaints resets those paints between shapes, so each shape
 * starts from the same settings. drawFrame reuses draw with the inherited enabled flag raised,
 * which switches every shape to a stroke-only outline.
 */
package app.icons;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import app.draw.effect.ShapeEffect;

public class PathIconDrawer2 extends ShapeEffect {

    /**
     * Uniform scale of the most recent draw call. It is static, so every instance shares it, and
     * configurePaints reads it for mod 2, so draw must set it before the paints are configured.
     */
    public static float scale;

    /**
     * Shared by all instances and overwritten by each draw call: matrix holds the per-shape
     * scaling, and path is rebuilt from scratch before each shape.
     */
    public final static Matrix matrix = new Matrix();
    public final static Paint fillPaint = new Paint();
    public final static  Paint strokePaint = new Paint();
    public final static Path path = new Path();

    /**
     * Both paints are reset first, which also drops any xfermode, colour or stroke width set
     * earlier. Each code in mods then adjusts them in order: 0 fills black, 1 sets mitered joins,
     * 2 sets the miter limit to four times scale, 3 sets butt caps and 4 makes the stroke fully
     * transparent. Codes outside 0 to 4 are ignored, an empty call only resets, and a null element
     * throws NullPointerException when unboxed into int.
     */
    public static void configurePaints(Integer... mods) {
        fillPaint.reset();
        strokePaint.reset();
        fillPaint.setAntiAlias(true);
        strokePaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        strokePaint.setStyle(Paint.Style.STROKE);

        for(int mod : mods) {
            switch (mod) {
                case 0: // Default
                    fillPaint.setColor(Color.parseColor("#000000"));
                    break;
                case 1:
                    strokePaint.setStrokeJoin(Paint.Join.MITER);
                    break;
                case 2:
                    // Depends on scale from the last draw; with scale 0.5 the limit is 2.
                    strokePaint.setStrokeMiter(4 * scale);
                    break;
                case 3:
                    strokePaint.setStrokeCap(Paint.Cap.BUTT);
                     break;
                case 4:
                    // With alpha 0 the stroke drawn after each fill in normal mode leaves no
                    // visible mark; only the enabled branch replaces this colour.
                    strokePaint.setColor(Color.argb(0,0,0,0));
                    break;
            }
        }
    }

    /**
     * Draws all five shapes inside the box of width by height whose top-left corner is offsetX,
     * offsetY. When applyFilter is true, the inherited xfermode is attached to both paints before
     * each shape is drawn.
     */
    @Override
    public void draw(Canvas canvas, float width, float height, float offsetX, float offsetY, boolean applyFilter) {
        // The smaller of the two ratios keeps the artwork square and inside the box. For example,
        // width 256 and height 512 give scaleX 0.5 and scaleY 1, so scale is 0.5.
        float scaleX = width / 512f;
        float scaleY = height / 512f;
        scale = scaleX < scaleY ? scaleX : scaleY;

        // Resets the paints to their plain state before any save; the later mod 2 calls use the
        // scale just computed.
        configurePaints();

        // The five saves here and just below are matched by five restores: one after shape 0, two
        // after shape 4, one after the empty groups and the last line, so the canvas ends in the
        // state it had on entry.
        canvas.save();
        // center the 512x512 artwork in the target area
        canvas.translate(offsetX + ( width - 512f * scale ) / 2f,
                         offsetY + (height - 512f * scale) / 2f);

        // Continuing the example with width 256 and height 512, the translation above is offsetX +
        // 0 horizontally and offsetY + (512 - 256) / 2 = offsetY + 128 vertically.
        matrix.reset();
        // Paths are scaled about their own origin, after the canvas translation, by scale times
        // 1.13, while the centring uses 512 * scale; with scale 0.5, one path unit becomes 0.565
        // pixels.
        matrix.setScale(scale * 1.13f,scale * 1.13f);

            canvas.save();
        // Makes the stroke transparent with butt caps, mitered joins and a miter limit of 4 *
        // scale; the fill colour stays at the reset default until the shape sets it black.
        configurePaints(4,3, 1, 2);
        canvas.save();
        canvas.save();
        canvas.save();

        // shape 0
        fillPaint.setColor(Color.parseColor("#000000"));
        // The path is built in 512-unit artwork coordinates and then transformed in place, so
        // reset must come first or the previous shape's contours would be kept and scaled again.
        path.reset();
        path.moveTo(44.15F,227.68F);
        path.cubicTo(46.46F,232.32F,49.44F,233.64F,52.75F,234.97F);
        path.cubicTo(56.06F,236.29F,61.02F,236.96F,67.31F,236.96F);
        path.cubicTo(90.14F,236.96F,108.67F,225.04F,108.67F,217.77F);
        path.cubicTo(108.67F,217.11F,108.67F,216.77F,108.34F,216.11F);
        path.cubicTo(99.41F,200.89F,98.08F,148.6F,98.08F,111.54F);
        path.cubicTo(98.08F,78.12F,102.06F,18.22F,103.38F,11.92F);
        path.cubicTo(103.38F,11.92F,103.71F,10.6F,103.71F,9.94F);
        path.cubicTo(103.71F,0.0F,82.19F,0.0F,82.19F,0.0F);
        path.cubicTo(61.35F,0.0F,48.77F,7.29F,45.79F,10.26F);
        path.cubicTo(44.14F,11.91F,43.8F,13.23F,43.8F,14.56F);
        path.cubicTo(43.8F,16.22F,44.14F,17.55F,44.14F,17.55F);
        path.cubicTo(46.13F,29.46F,47.12F,47.0F,47.12F,67.19F);
        path.cubicTo(47.12F,106.23F,42.48F,182.02F,42.48F,215.44F);
        path.cubicTo(42.49F,220.07F,42.82F,224.38F,44.15F,227.68F);
        path.transform(matrix);
        // The xfermode must be reapplied for each shape because configurePaints resets both paints
        // before every shape.
        if (applyFilter) {
            fillPaint.setXfermode(xfermode);
            strokePaint.setXfermode(xfermode);
        }
        // In outline mode only the stroke is drawn, in colour filterIndex and width strokeWidth,
        // replacing the transparent setting from mod 4. Otherwise the fill is drawn and then the
        // transparent stroke.
        if (enabled) {
            strokePaint.setColor(filterIndex);
            strokePaint.setStrokeWidth(strokeWidth);
            canvas.drawPath(path, strokePaint);
        } else {
            canvas.drawPath(path, fillPaint);
            canvas.drawPath(path, strokePaint);
        }
        // Pops the last of the opening saves; shape 0 has no save of its own.
        canvas.restore();

        // shape 1
        configurePaints(4,3, 1, 2,0);
        // Mod 0 has already made the fill black, so this line repeats it without changing the
        // result.
        fillPaint.setColor(Color.parseColor("#000000"));
        // Each later shape wraps its drawing in its own save and restore pair, which leaves the
        // depth from the opening saves unchanged.
        canvas.save();
        path.reset();
        path.moveTo(82.19F,383.93F);
        path.cubicTo(83.36F,391.18F,83.82F,398.9F,83.82F,406.16F);
        path.cubicTo(83.82F,419.72F,81.72F,433.29F,81.72F,447.33F);
        path.cubicTo(81.72F,448.73F,82.65F,452.7F,94.11F,452.7F);
        path.cubicTo(106.04F,452.7F,125.92F,444.98F,125.92F,435.63F);
        path.cubicTo(125.92F,427.68F,125.45F,419.72F,125.45F,408.96F);
        path.cubicTo(125.45F,399.14F,125.68F,389.31F,126.62F,385.1F);
        path.cubicTo(134.34F,352.59F,165.22F,300.2F,176.67F,284.76F);
        path.cubicTo(177.61F,283.6F,178.08F,282.42F,178.08F,281.49F);
        path.cubicTo(178.08F,277.05F,168.26F,276.58F,164.52F,276.58F);
        path.cubicTo(149.31F,276.58F,135.98F,281.02F,134.34F,287.57F);
        path.cubicTo(130.6F,301.6F,115.4F,341.83F,109.31F,341.83F);
        path.cubicTo(103.47F,341.83F,85.69F,285.46F,85.69F,285.46F);
        path.cubicTo(84.06F,280.32F,81.25F,278.91F,73.06F,278.91F);
        path.cubicTo(59.26F,278.91F,38.45F,289.2F,38.45F,299.03F);
        path.cubicTo(38.45F,300.67F,38.91F,302.3F,40.08F,303.71F);
        path.cubicTo(53.88F,321.95F,77.98F,366.16F,82.19F,383.93F);
        path.transform(matrix);
        if (applyFilter) {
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

        // shape 2
        configurePaints(4,3, 1, 2,0);
        canvas.save();
        path.reset();
        path.moveTo(194.19F,310.73F);
        path.cubicTo(181.56F,322.18F,167.76F,341.36F,167.76F,377.38F);
        path.cubicTo(167.76F,419.72F,187.17F,454.1F,225.07F,454.1F);
        path.cubicTo(268.81F,454.1F,293.13F,418.32F,293.13F,360.78F);
        path.cubicTo(293.13F,300.9F,261.32F,277.98F,229.75F,277.98F);
        path.cubicTo(199.81F,277.98F,182.04F,294.35F,182.04F,299.04F);
        path.cubicTo(182.04F,303.49F,193.49F,308.63F,193.49F,308.63F);
        path.cubicTo(195.83F,309.56F,194.19F,310.73F,194.19F,310.73F);
        // A second moveTo starts a separate contour that lies inside the bounds of the first, so
        // this shape is one path with two closed outlines.
        path.moveTo(230.68F,314.23F);
        path.cubicTo(237.7F,314.23F,260.38F,324.76F,260.38F,369.9F);
        path.cubicTo(260.38F,390.95F,253.6F,421.59F,230.91F,421.59F);
        path.cubicTo(220.85F,421.59F,204.72F,410.13F,204.72F,365.93F);
        path.cubicTo(204.72F,337.85F,217.58F,314.23F,230.68F,314.23F);
        path.transform(matrix);
        if (applyFilter) {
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

        // shape 3
        configurePaints(4,3, 1, 2,0);
        canvas.save();
        path.reset();
        path.moveTo(377.06F,290.38F);
        path.cubicTo(376.13F,291.31F,375.89F,293.18F,375.89F,295.99F);
        path.cubicTo(375.89F,306.05F,379.87F,328.73F,379.87F,370.13F);
        path.cubicTo(379.87F,377.38F,379.64F,384.86F,379.4F,393.52F);
        path.cubicTo(379.4F,393.52F,379.63F,420.18F,361.62F,420.18F);
        path.cubicTo(348.75F,420.18F,344.08F,411.29F,344.08F,372.46F);
        path.cubicTo(344.08F,339.48F,348.06F,288.02F,348.06F,288.02F);
        path.cubicTo(348.06F,283.81F,340.11F,281.94F,335.43F,281.94F);
        path.cubicTo(318.59F,281.94F,306.89F,288.02F,304.55F,290.36F);
        path.cubicTo(303.61F,291.29F,302.92F,292.23F,302.92F,293.87F);
        path.cubicTo(302.92F,299.95F,303.85F,305.8F,303.85F,334.32F);
        path.cubicTo(303.85F,360.76F,302.69F,389.52F,302.69F,404.02F);
        path.cubicTo(302.69F,416.89F,306.2F,452.91F,356.49F,452.91F);
        path.cubicTo(393.44F,452.91F,412.62F,426.71F,412.62F,407.52F);
        path.cubicTo(412.62F,402.38F,411.21F,397.7F,411.21F,372.67F);
        path.cubicTo(411.21F,331.5F,415.66F,285.42F,415.66F,284.26F);
        path.cubicTo(415.66F,280.05F,408.17F,279.58F,408.17F,279.58F);
        path.cubicTo(397.65F,279.62F,384.08F,283.36F,377.06F,290.38F);
        path.transform(matrix);
        if (applyFilter) {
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

        // shape 4
        configurePaints(4,3, 1, 2,0);
        canvas.save();
        path.reset();
        // Some control points below have negative y, above the top edge of the 512 box.
        path.moveTo(272.89F,34.65F);
        path.lineTo(272.43F,34.65F);
        path.cubicTo(272.43F,34.65F,209.47F,-30.35F,154.53F,20.01F);
        path.cubicTo(99.58F,70.38F,147.66F,188.41F,272.43F,238.78F);
        path.lineTo(274.43F,239.31F);
        path.cubicTo(399.21F,188.94F,445.74F,70.38F,390.8F,20.01F);
        path.cubicTo(335.85F,-30.35F,272.89F,34.65F,272.89F,34.65F);
        path.transform(matrix);
        if (applyFilter) {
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
        configurePaints(4,3, 1, 2,0);

        // These two restores unwind two of the opening saves. Each is followed by a fresh
        // configurePaints, which leaves the paints with the same settings as after the shapes.
        canvas.restore();
        configurePaints(4,3, 1, 2);
        fillPaint.setColor(Color.parseColor("#000000"));
        canvas.restore();
        configurePaints(4,3, 1, 2);
        fillPaint.setColor(Color.parseColor("#000000"));

        // empty groups
        canvas.save();
        // Each empty save and restore pair draws nothing and leaves the canvas depth unchanged;
        // only the repeated configurePaints calls change state, and each one resets the paints to
        // the same settings.
        canvas.restore();
        configurePaints(4,3, 1, 2,0);
        canvas.save();
        canvas.restore();
        configurePaints(4,3, 1, 2,0);
        canvas.save();
        canvas.restore();
        configurePaints(4,3, 1, 2,0);
        canvas.save();
        canvas.restore();
        configurePaints(4,3, 1, 2,0);
        canvas.save();
        canvas.restore();
        configurePaints(4,3, 1, 2,0);
        canvas.save();
        canvas.restore();
        configurePaints(4,3, 1, 2,0);
        canvas.save();
        canvas.restore();
        configurePaints(4,3, 1, 2,0);
        canvas.save();
        canvas.restore();
        configurePaints(4,3, 1, 2,0);
        canvas.save();
        canvas.restore();
        configurePaints(4,3, 1, 2,0);
        canvas.save();
        canvas.restore();
        configurePaints(4,3, 1, 2,0);
        canvas.save();
        canvas.restore();
        configurePaints(4,3, 1, 2,0);
        canvas.save();
        canvas.restore();
        configurePaints(4,3, 1, 2,0);
        canvas.save();
        canvas.restore();
        configurePaints(4,3, 1, 2,0);
        canvas.save();
        canvas.restore();
        configurePaints(4,3, 1, 2,0);
        canvas.save();
        canvas.restore();
        configurePaints(4,3, 1, 2,0);

        // Unwinds the remaining inner save. configurePaints with no codes then leaves the paints
        // in their plain reset state for the next caller.
        canvas.restore();
        configurePaints();

        // Matches the first save, undoing the centring translation.
        canvas.restore();
    }

    /**
     * isSelected is passed through as applyFilter, so selection decides whether the xfermode is
     * applied. enabled is lowered afterwards, so later plain draw calls fill normally.
     */
    @Override
    public void drawFrame(Canvas canvas, float width, float height, float offsetX, float offsetY, boolean isSelected) {
        enabled = true;
        draw(canvas, width, height, offsetX, offsetY, isSelected);
        enabled = false;
    }
}
