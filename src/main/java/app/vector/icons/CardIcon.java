/*
 * Draws a filled rectangle spanning x 100 to 416 over the full height of a 512 by 512 unit box,
 * scaled uniformly to fit and centred in the given area. The scale, paints, path and matrix are
 * per instance, and setupPaints applies this instance's colorFilter3 rather than an inherited
 * filter. draw has two modes chosen by the shared ShapeEffect.enabled flag. Normally it fills the
 * shape; when drawFrame has set the flag, it draws only an outline in the inherited filterIndex
 * colour and strokeWidth. Every canvas save is matched by a restore, so the canvas ends as it
 * began.
 */
package app.vector.icons;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Paint.Cap;
import android.graphics.Paint.Join;
import android.graphics.Paint.Style;
import android.graphics.Path;
import app.draw.effect.ShapeEffect;

public class CardIcon extends ShapeEffect {

    public float scale;
    public final Paint fillPaint = new Paint();
    public final Paint strokePaint = new Paint();
    public final Path path = new Path();
    public final Matrix matrix = new Matrix();
    /**
     * Null means no colour filter is added; when set, it is applied to both paints on every
     * setupPaints call.
     */
    public ColorFilter colorFilter3 = null;

    @Override
    public void draw(Canvas canvas, float width, float height, float x, float y, boolean updateBlendingMode) {
        float horizontalScale = width / 512f;
        float verticalScale = height / 512f;

        // For a 1024 by 512 area the ratios are 2 and 1, so scale is 1 and the box is 512 square.
        // The translation below then moves it to x + 256, y, and the rectangle covers canvas x +
        // 356 to x + 672.
        scale = (horizontalScale < verticalScale) ? horizontalScale : verticalScale;
        setupPaints();

        canvas.save();

        float path_width = 512f * scale;
        float path_height = 512f * scale;

        canvas.translate(x + (width - path_width) / 2f, y + (height - path_height) / 2f);
        matrix.reset();
        matrix.setScale(scale, scale);
        canvas.save();

        strokePaint.setColor(Color.argb(0, 0, 0, 0));
        strokePaint.setStrokeCap(Cap.BUTT);
        strokePaint.setStrokeJoin(Join.MITER);
        strokePaint.setStrokeMiter(4f * scale);
        canvas.scale(1f, 1f);
        canvas.save();
        canvas.save();
        canvas.save();
        canvas.save();

        fillPaint.setColor(Color.parseColor("#000000"));
        path.reset();
        path.moveTo(416f, 0f);
        path.lineTo(100f, 0f);
        path.lineTo(100f, 512f);
        path.lineTo(416f, 512f);
        path.lineTo(416f, 0f);
        // Scaling the path rather than the canvas keeps the frame-mode stroke width in canvas
        // units instead of multiplying it by scale.
        path.transform(matrix);

        // Set after setupPaints because Paint.reset clears the xfermode.
        if (updateBlendingMode) {
            fillPaint.setXfermode(xfermode);
            strokePaint.setXfermode(xfermode);
        }

        // In frame mode only the outline is drawn, with filterIndex used as the stroke colour in
        // place of the transparent one set above and strokeWidth as its width.
        if (ShapeEffect.enabled) {
            strokePaint.setColor(filterIndex);
            strokePaint.setStrokeWidth(strokeWidth);
            canvas.drawPath(path, strokePaint);
        } else {
            canvas.drawPath(path, fillPaint);
            canvas.drawPath(path, strokePaint);
        }
        // Each restore from here pops one of the six saves made above. The setupPaints calls
        // between them reset the paints and reapply the transparent stroke, butt cap, miter
        // settings and black fill.
        canvas.restore();

        setupPaints(1, 0, 4, 2);
        fillPaint.setColor(Color.parseColor("#000000"));

        canvas.restore();

        setupPaints(1, 0, 4, 2);
        fillPaint.setColor(Color.parseColor("#000000"));

        canvas.restore();

        setupPaints(1, 0, 4, 2);
        fillPaint.setColor(Color.parseColor("#000000"));

        // Fifteen save and restore pairs follow, each leaving the canvas depth unchanged; only the
        // setupPaints calls between them change the paints.
        canvas.save();
        canvas.restore();

        setupPaints(1, 0, 4, 2, 3);
        canvas.save();
        canvas.restore();

        setupPaints(1, 0, 4, 2, 3);
        canvas.save();
        canvas.restore();

        setupPaints(1, 0, 4, 2, 3);
        canvas.save();
        canvas.restore();

        setupPaints(1, 0, 4, 2, 3);
        canvas.save();
        canvas.restore();

        setupPaints(1, 0, 4, 2, 3);
        canvas.save();
        canvas.restore();

        setupPaints(1, 0, 4, 2, 3);
        canvas.save();
        canvas.restore();

        setupPaints(1, 0, 4, 2, 3);
        canvas.save();
        canvas.restore();

        setupPaints(1, 0, 4, 2, 3);
        canvas.save();
        canvas.restore();

        setupPaints(1, 0, 4, 2, 3);
        canvas.save();
        canvas.restore();

        setupPaints(1, 0, 4, 2, 3);
        canvas.save();
        canvas.restore();

        setupPaints(1, 0, 4, 2, 3);
        canvas.save();
        canvas.restore();

        setupPaints(1, 0, 4, 2, 3);
        canvas.save();
        canvas.restore();

        setupPaints(1, 0, 4, 2, 3);
        canvas.save();
        canvas.restore();

        setupPaints(1, 0, 4, 2, 3);
        canvas.save();
        canvas.restore();
        
        setupPaints(1, 0, 4, 2, 3);
        
        canvas.restore();
        
        setupPaints(1, 0, 4, 2);
        fillPaint.setColor(Color.parseColor("#000000"));
        
        canvas.restore();
        
        // The last restore returns the canvas to its state before the first save, and the paints
        // are left reset with no xfermode.
        setupPaints();
        canvas.restore();
    }

    @Override
    public void drawFrame(Canvas canvas, float width, float height, float x, float y, boolean updateBlendingMode) {
        // draw reads the flag during the call and it is cleared afterwards, so later plain draw
        // calls fill the shape again.
        enabled = true;
        draw(canvas, width, height, x, y, updateBlendingMode);
        enabled = false;
    }

    // Resets both paints, then applies each numbered setting in turn
    public final void setupPaints(Integer... values) {
        // reset drops the xfermode and any earlier filter, so colorFilter3 is reapplied here.
        fillPaint.reset();
        strokePaint.reset();
        
        if (colorFilter3 != null) {
            fillPaint.setColorFilter(colorFilter3);
            strokePaint.setColorFilter(colorFilter3);
        }
        fillPaint.setAntiAlias(true);
        strokePaint.setAntiAlias(true);
        fillPaint.setStyle(Style.FILL);
        strokePaint.setStyle(Style.STROKE);

        // Codes: 0 butt cap, 4 miter join, 2 miter limit of 4 times the current scale, 3 black
        // fill, 1 transparent stroke. Unlisted codes are skipped, and order does not matter since
        // each code touches a different setting.
        for (int v : values) {
            switch (v) {
                case 0:
                    strokePaint.setStrokeCap(Cap.BUTT);
                    break;
                case 4:
                    strokePaint.setStrokeJoin(Join.MITER);
                    break;
                case 2:
                    strokePaint.setStrokeMiter(4f * scale);
                    break;
                case 3:
                    fillPaint.setColor(Color.parseColor("#000000"));
                    break;
                case 1:
                    strokePaint.setColor(Color.argb(0, 0, 0, 0));
                    break;
            }
        }
    }
}
