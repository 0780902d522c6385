/*
 * Draws a bitmap with a solid outline in colorFill that follows the shape of its non-transparent
 * pixels. renderBorder builds the outline from the bitmap's alpha. createOuterGlow blurs the
 * silhouette outward by strokeWidth. createStrokeBitmap thresholds that blur into a solid enlarged
 * shape, softens its edge with createBlurMask and applyAlphaFilter, and then draws the original
 * and a colored inner-edge band on top. onDraw repeats this on every draw and scales the result to
 * fit screenWidth by screenHeight, and each appearance setter invalidates, so every change
 * triggers a full re-render.
 */
package app.border.bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.View;

public class BorderBitmapView extends View {
    public float strokeWidth = 10f;
    /**
     * antialias is the blur radius of the softened edge band and factor is the alpha multiplier
     * applied to it; both are used only when strokeWidth is nonzero.
     */
    public float antialias = 2f;
    public float factor = 2f;
    public int colorFill = Color.WHITE;
    public Matrix inverseMatrix = new Matrix();
    public Matrix matrix = new Matrix();
    public Bitmap bitmap;
    public Path path;
    public int screenWidth;
    public int screenHeight;

    public BorderBitmapView(Context context, Bitmap bm) {
        super(context);
        bitmap = bm;
        path = new Path();
        matrix.invert(inverseMatrix);
        // Defaults to the full display; the fragment overwrites both values with the space left
        // for the view before adding it, and those setters do not invalidate.
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;
    }

    public final void configurePaint(Paint paint) {
    }

    /**
     * Returns an ALPHA_8 mask of the same size that holds a soft band along the inner edge of the
     * opaque area. The thresholded silhouette is drawn, then drawn again in CLEAR mode through an
     * INNER blur, which erases the interior fully and the edge only partly. A stroke of 0 returns
     * an all-transparent mask.
     */
    public final Bitmap createBlurMask(Bitmap outer, Paint paint, float stroke) {
        Bitmap bitmap2 = Bitmap.createBitmap(outer.getWidth(), outer.getHeight(), Bitmap.Config.ALPHA_8);
        if (stroke > 0.0f) {
            Paint paint2 = new Paint(paint.getFlags());
            configurePaint(paint2);
            Canvas canvas = new Canvas(bitmap2);
            Bitmap renderOuter = renderBitmap(outer, paint2, false);
            canvas.drawBitmap(renderOuter, 0.0f, 0.0f, paint2);
            paint2.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

            paint2.setMaskFilter(new BlurMaskFilter(stroke, BlurMaskFilter.Blur.INNER));
            canvas.drawBitmap(renderOuter, 0.0f, 0.0f, paint2);
        }
        return bitmap2;
    }

    /**
     * With a strength of 255, every pixel with any alpha becomes fully opaque (alpha 1 times 255
     * is 255), so the result is a hard silhouette.
     */
    public final Bitmap renderBitmap(Bitmap outer, Paint paint, boolean alpha) {
        return applyAlphaFilter(outer, paint, alpha, 255.0f);
    }

    public final RectF offsetRect(RectF outer, float offsetX, float offsetY) {
        RectF t = new RectF(outer);
        t.offset(offsetX, offsetY);
        return t;
    }

    public final Bitmap applyAlphaFilter(Bitmap outer, Paint paint, boolean alpha, float strength) {

        // Output is ALPHA_8 unless alpha is true, so only coverage survives and colors are
        // dropped.
        Bitmap temp = Bitmap.createBitmap(outer.getWidth(), outer.getHeight(), alpha ? Bitmap.Config.ARGB_8888 : Bitmap.Config.ALPHA_8);

        // create a temporary bitmap that always has ARGB channels
        Bitmap maskColor = Bitmap.createBitmap(outer.getWidth(), outer.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvasTemp = new Canvas(maskColor);

        Paint paint2 = new Paint(paint.getFlags());
        configurePaint(paint2);

        // transform the outer mask to ARGB 8888
        canvasTemp.drawBitmap(outer, 0.0f, 0.0f, paint2);

        // Keeps red, green and blue and sets alpha to strength times the source alpha, clamped to
        // 255: with strength 2, alpha 100 becomes 200 and alpha 200 saturates at 255.
        paint2.setColorFilter(new ColorMatrixColorFilter(new float[]{1, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, strength, 0}));

        // apply color matrix that scales the alpha channel by strength
        Canvas canvas = new Canvas(temp);
        canvas.drawBitmap(maskColor, 0.0f, 0.0f, paint2);
        return temp;
    }

    public final RectF insetRect(RectF outer, float offsetX, float offsetY) {
        RectF t = new RectF(outer);
        t.inset(offsetX, offsetY);
        return t;
    }

    public final Bitmap createOuterGlow(Bitmap outer, Paint paint, float radius, RectF rect, float deltaX, float deltaY) {
        Paint paint2 = new Paint(paint.getFlags());
        configurePaint(paint2);

        // The mask is larger than rect by radius on every side so the blur has room; a 512 by 512
        // rect with radius 14 gives 540 by 540. With a radius of 0 the mask stays empty.
        Bitmap outUncut = Bitmap.createBitmap((int) Math.ceil(rect.width() + (radius * 2f)), (int) Math.ceil(rect.height() + (radius * 2f)), Bitmap.Config.ALPHA_8);
        if (radius > 0.0f) {
            paint2.setMaskFilter(new BlurMaskFilter(radius, BlurMaskFilter.Blur.NORMAL));

            Canvas canvas = new Canvas(outUncut);
            Bitmap renderOuter = renderBitmap(outer, paint2, false);
            // Offsetting by minus deltaX and deltaY places rect radius pixels in from the mask's
            // corner, centering the silhouette inside the margin.
            canvas.drawBitmap(renderOuter, null, offsetRect(rect, -deltaX, -deltaY), paint2);
        }
        return outUncut;
    }

    public final void drawStroke(Bitmap outer, Paint paint, float radius, RectF rect, int color, float divisor, float strength, boolean keepOriginal, Canvas canvas) {
        // The enlarged stroke bitmap is drawn radius pixels up and to the left of rect so it lines
        // up with the source; in renderBorder rect starts at 0, so anything beyond the canvas
        // edges is clipped.
        float deltaX = rect.left - radius;
        float deltaY = rect.top - radius;
        canvas.drawBitmap(createStrokeBitmap(outer, paint, radius, rect, color, divisor, strength, keepOriginal, deltaX, deltaY), deltaX, deltaY, paint);
    }

    public int getColorFill() {
        return colorFill;
    }

    public Bitmap getFinalBitmap() {
        Bitmap outer = renderBorder();
        return outer;
    }

    public Path getPath() {
        return path;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    public final Bitmap createStrokeBitmap(Bitmap outer, Paint paint, float radius, RectF rect, int color, float divisor, float strength, boolean keepOriginal, float deltaX, float deltaY) {
        Paint paint2 = new Paint(paint.getFlags());
        configurePaint(paint2);

        Bitmap outBitmapCut = null;
        Canvas canvasCutMask = new Canvas();

        paint2.setColor(color);

        // Thresholding the blurred glow makes every pixel within reach of the blur opaque, turning
        // it into the silhouette grown outward by roughly radius.
        outBitmapCut = createOuterGlow(outer, paint2, radius, rect, deltaX, deltaY);
        Bitmap innerMask = Bitmap.createBitmap(outBitmapCut.getWidth(), outBitmapCut.getHeight(), Bitmap.Config.ALPHA_8);
        canvasCutMask.setBitmap(innerMask);

        // rasterize the glow mask into the ALPHA_8 cut mask
        canvasCutMask.drawBitmap(renderBitmap(outBitmapCut, paint2, false), 0.0f, 0.0f, paint2);

        // Clearing with the edge band scaled by strength fades the outer rim of the grown shape
        // instead of leaving a hard cut; the xfermode is reset afterwards so later draws composite
        // normally.
        paint2.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        canvasCutMask.drawBitmap(applyAlphaFilter(createBlurMask(outBitmapCut, paint2, divisor), paint2, false, strength), 0.0f, 0.0f, paint2);
        paint2.setXfermode(null);

        // Clearing the original silhouette here would leave only the ring, but renderBorder always
        // passes true.
        if (!keepOriginal) {
            paint2.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            canvasCutMask.drawBitmap(renderBitmap(outer, paint2, false), null, offsetRect(rect, -deltaX, -deltaY), paint2);
            paint2.setXfermode(null);
        }

        Bitmap shiftedBitmap = Bitmap.createBitmap(innerMask.getWidth(), innerMask.getHeight(), outer.getConfig());

        Canvas shiftedCanvas = new Canvas(shiftedBitmap);

        // The inset by minus radius expands the offset rect back to the full mask size, so
        // innerMask is drawn unscaled. As an ALPHA_8 bitmap it is painted in the paint's color,
        // giving the filled outline, and the original bitmap is then drawn over it at its own
        // position.
        shiftedCanvas.drawBitmap(innerMask, null, insetRect(offsetRect(rect, -deltaX, -deltaY), -radius, -radius), paint2);
        shiftedCanvas.drawBitmap(outer, null, offsetRect(rect, -deltaX, -deltaY), paint2);

        // Last, a soft band along the original's inner edge is painted in the outline color over
        // the source pixels.
        shiftedCanvas.drawBitmap(applyAlphaFilter(createBlurMask(outer, paint2, divisor), paint2, false, strength), null, offsetRect(rect, -deltaX, -deltaY), paint2);
        return shiftedBitmap;
    }

    public Bitmap renderBorder() {
        Bitmap bitmapBorder = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvasBorder = new Canvas(bitmapBorder);

        Paint paint = new Paint();
        RectF rectF = new RectF();
        rectF.left = 0.0f;
        rectF.top = 0.0f;
        rectF.bottom = bitmap.getHeight();
        rectF.right = bitmap.getWidth();
        // A zero stroke passes zero blur and zero strength, so the glow and edge masks come out
        // empty and only the original is drawn.
        if (strokeWidth == 0.0f) {
            drawStroke(bitmap, paint, strokeWidth, rectF, colorFill, 0.0f, 0.0f, true, canvasBorder);
        } else {
            drawStroke(bitmap, paint, strokeWidth, rectF, colorFill, antialias, factor, true, canvasBorder);
        }

        return bitmapBorder;
    }

    public final Matrix computeFitMatrix(Bitmap bitmap){
        float ratio = 1.0f;
        // Landscape bitmaps are scaled only to the screen width; the others are scaled to the
        // height and then limited by the width. The ratio never exceeds 1, so small bitmaps keep
        // their size; 1000 by 800 on a 720-wide screen gives a ratio of 0.72 and a horizontal
        // offset of 0.
        if (bitmap.getWidth() > bitmap.getHeight()) {
            if (bitmap.getWidth() <= screenWidth) {
                ratio = 1.0f;
            } else {
                ratio = screenWidth / (float) bitmap.getWidth();
            }
        } else {
            if (bitmap.getHeight() <= screenHeight) {
                ratio = 1.0f;
            } else {
                ratio = screenHeight / (float) bitmap.getHeight();
            }
            ratio = Math.min(ratio, screenWidth / (float) bitmap.getWidth());
        }
        // dx and dy center the scaled bitmap in the screen area.
        float dx = (screenWidth - (bitmap.getWidth() * ratio)) / 2f;
        float dy = (screenHeight - (bitmap.getHeight() * ratio)) / 2f;
        Matrix m = new Matrix();
        m.postScale(ratio, ratio);
        m.postTranslate(dx, dy);
        return m;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The border is rebuilt from scratch on each draw, allocating several full-size bitmaps,
        // so every setter call below costs a full re-render.
        Bitmap bit = renderBorder();

        canvas.drawBitmap(bit, computeFitMatrix(bit), null);
    }

    public void setupMatrix(Matrix matrix) {
    }

    public void setAntialias(float f) {
        antialias = f;
        invalidate();
    }

    public void setBitmap(Bitmap bitmap2) {
        bitmap = bitmap2;
        invalidate();
    }

    public void setColorFill(int i) {
        colorFill = i;
        invalidate();
    }

    public void setFactor(float f) {
        factor = f;
        invalidate();
    }

    /**
     * Unlike the appearance setters, the size setters do not invalidate; they take effect on the
     * next draw.
     */
    public void setHeightScreen(int height) {
        this.screenHeight = height;
    }

    public void setPath(Path path2) {
        path = path2;
    }

    public void setStrokeWidth(float f) {
        strokeWidth = f;
        invalidate();
    }

    public void setWidthScreen(int width) {
        this.screenWidth = width;
    }
}
