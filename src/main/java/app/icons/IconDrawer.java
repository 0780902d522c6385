/*
 * Draws one fixed vector icon, centered and uniformly scaled to fit a given box, either as a solid
 * black shape or, through drawFrame, as a stroked outline only. draw derives a scale from a
 * 512-unit square, builds the path in icon units and maps it into that square with a matrix. The
 * scale, matrix, paints and path are static, so all instances share them and each draw overwrites
 * them. configurePaints resets both paints to a preset state between steps, and its flag 2 reads
 * the current scale, so it depends on draw having set scale first.
 */
package app.icons;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import app.draw.effect.ShapeEffect;

public class IconDrawer extends ShapeEffect {

    public static float scale;
    public static final Matrix matrix = new Matrix();
    public static final Paint fillPaint = new Paint();
    public static final Paint strokePaint = new Paint();
    public static final Path iconPath = new Path();

    // Resets both paints, then applies one preset attribute per flag
    public static void configurePaints(Integer... flags) {
        // Flags outside 0 to 4 match no case and are ignored. An empty call leaves only
        // anti-aliasing and the two styles set.
        fillPaint.reset();
        strokePaint.reset();
        fillPaint.setAntiAlias(true);
        strokePaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        strokePaint.setStyle(Paint.Style.STROKE);

        for (int flag : flags) {
            switch (flag) {
                case 0: fillPaint.setColor(Color.parseColor("#000000")); break;
                case 1: strokePaint.setStrokeJoin(Paint.Join.MITER); break;
                // Reads the static scale, so the miter limit is whatever the last draw computed.
                case 2: strokePaint.setStrokeMiter(scale * 4); break;
                case 3: strokePaint.setStrokeCap(Paint.Cap.BUTT); break;
                case 4: strokePaint.setColor(Color.argb(0, 0, 0, 0)); break;
            }
        }
    }

    @Override
    public void draw(Canvas canvas, float width, float height, float xOffset, float yOffset, boolean saveLayer) {
        float wScale = width / 512f;
        float hScale = height / 512f;
        // Taking the smaller factor keeps the aspect ratio. For example, width 1024 and height 512
        // give factors 2 and 1, so scale is 1. A zero width or height gives scale 0 and collapses
        // the icon.
        scale = wScale < hScale ? wScale : hScale;

        configurePaints();
        canvas.save();
        // Centers the scaled 512 square in the leftover space. With the 1024 by 512 example, x
        // shifts by (1024 - 512) / 2 = 256 and y by 0.
        canvas.translate(xOffset + (width - (512f * scale)) / 2.0f, yOffset + (height - (512f * scale)) / 2.0f);

        matrix.reset();
        // Path coordinates reach about 25.26 units, and 25.26 × 20.27 ≈ 512, so the icon fills the
        // design square before the outer scale applies.
        matrix.setScale(scale * 20.27f, scale * 20.27f);
        canvas.save();
        // A fully transparent stroke means the plain fill path shows only the black fill.
        strokePaint.setColor(Color.argb(0, 0, 0, 0));
        strokePaint.setStrokeCap(Paint.Cap.BUTT);
        strokePaint.setStrokeJoin(Paint.Join.MITER);
        strokePaint.setStrokeMiter(scale * 4f);
        canvas.save();
        canvas.save();
        fillPaint.setColor(Color.parseColor("#000000"));
        iconPath.reset();
        iconPath.moveTo(15.36f, 9.69f);
        iconPath.cubicTo(15.36f, 9.69f, 14.61f, 10.8f, 14.29f, 9.69f);
        iconPath.cubicTo(13.98f, 8.58f, 12.95f, 4.74f, 12.53f, 4.46f);
        iconPath.cubicTo(12.12f, 4.19f, 12.12f, 4.19f, 12.12f, 4.19f);
        iconPath.cubicTo(12.12f, 4.19f, 12.04f, 5.69f, 11.52f, 5.49f);
        iconPath.cubicTo(11.01f, 5.29f, 7.21f, 3.28f, 6.89f, 2.84f);
        iconPath.lineTo(6.57f, 2.44f);
        iconPath.cubicTo(6.57f, 2.44f, 6.93f, 5.77f, 6.06f, 5.06f);
        iconPath.cubicTo(6.06f, 5.06f, 7.17f, 7.83f, 3.49f, 8.11f);
        iconPath.cubicTo(3.49f, 8.11f, 4.67f, 11.19f, 8.04f, 12.86f);
        iconPath.cubicTo(8.04f, 12.86f, 9.19f, 14.64f, 7.09f, 14.36f);
        iconPath.cubicTo(7.09f, 14.36f, 4.16f, 13.96f, 3.76f, 13.61f);
        iconPath.cubicTo(3.76f, 13.61f, 2.22f, 16.62f, 0.0f, 16.74f);
        iconPath.cubicTo(0.0f, 16.74f, 2.66f, 18.24f, 2.34f, 20.89f);
        iconPath.cubicTo(2.34f, 20.89f, 7.44f, 20.93f, 7.25f, 21.72f);
        iconPath.cubicTo(7.05f, 22.52f, 6.69f, 23.32f, 6.69f, 23.32f);
        iconPath.cubicTo(6.69f, 23.32f, 11.4f, 22.4f, 12.12f, 21.13f);
        iconPath.cubicTo(12.12f, 21.13f, 13.1f, 22.12f, 13.19f, 23.07f);
        iconPath.cubicTo(13.19f, 23.07f, 15.88f, 22.48f, 15.64f, 20.77f);
        iconPath.cubicTo(15.64f, 20.77f, 16.91f, 21.72f, 17.07f, 23.32f);
        iconPath.lineTo(17.62f, 22.95f);
        iconPath.cubicTo(17.62f, 22.95f, 17.3f, 21.29f, 16.16f, 19.98f);
        iconPath.cubicTo(16.16f, 19.98f, 15.64f, 18.67f, 16.94f, 19.35f);
        iconPath.cubicTo(16.94f, 19.35f, 20.03f, 20.38f, 22.64f, 18.52f);
        iconPath.cubicTo(22.64f, 18.52f, 19.76f, 17.57f, 19.64f, 16.54f);
        iconPath.cubicTo(19.64f, 16.54f, 25.03f, 13.21f, 25.26f, 11.0f);
        iconPath.cubicTo(25.26f, 11.0f, 23.32f, 11.19f, 22.29f, 10.36f);
        iconPath.cubicTo(22.29f, 10.36f, 20.98f, 9.97f, 22.68f, 5.57f);
        iconPath.cubicTo(22.68f, 5.57f, 21.46f, 6.3f, 21.06f, 1.94f);
        iconPath.cubicTo(21.06f, 1.94f, 18.01f, 6.6f, 16.55f, 5.02f);
        iconPath.cubicTo(16.55f, 5.02f, 15.16f, 8.07f, 15.36f, 9.69f);
        // Transforms the points in place. The canvas translate then positions the result.
        iconPath.transform(matrix);

        // Xfermode comes from ShapeEffect and is applied only when the caller asks for layer
        // compositing. The later configurePaints resets clear it again.
        if (saveLayer) {
            fillPaint.setXfermode(xfermode);
            strokePaint.setXfermode(xfermode);
        }

        // When enabled, only the outline is drawn, in the color held by filterIndex and with the
        // inherited strokeWidth. Otherwise the fill and the transparent stroke are both drawn.
        if (enabled) {
            strokePaint.setColor(filterIndex);
            strokePaint.setStrokeWidth(strokeWidth);
            canvas.drawPath(iconPath, strokePaint);
        } else {
            canvas.drawPath(iconPath, fillPaint);
            canvas.drawPath(iconPath, strokePaint);
        }

        // The four saves above are matched by restores here, at 110, 158 and 160. Each
        // save/restore pair in between is balanced, so the canvas ends with the translate undone.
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
        canvas.restore();
        // Leaves both paints in their base reset state for the next caller.
        configurePaints();
        canvas.restore();
    }

    @Override
    public void drawFrame(Canvas canvas, float width, float height, float xOffset, float yOffset, boolean saveLayer) {
        // Sets the flag only for the length of this call, so a later plain draw renders the filled
        // form again.
        enabled = true;
        draw(canvas, width, height, xOffset, yOffset, saveLayer);
        enabled = false;
    }
}
