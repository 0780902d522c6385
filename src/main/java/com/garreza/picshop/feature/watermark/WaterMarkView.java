/*
 * Draws one line of watermark text near the bottom-right corner of a scaled bitmap and reports
 * taps on it. The full constructor records the bitmap's scaled height and the offsets, then
 * updateLayout builds the paint, reads the screen width and sizes the watermark box. Each onDraw
 * recomputes the hit bounds from those values and passes them to drawWaterMarkText, which draws
 * the text and stores where it went. onTouchEvent tests ACTION_DOWN against the same bounds, and
 * while hidden the bounds are zeroed, so no press matches.
 */
package com.garreza.picshop.feature.watermark;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import beauty.picshop.live.face.sticker.sweet.camera.R;

import app.util.ImageUtils;

import app.resources.fonts.FontManager;

public class WaterMarkView extends View {

    /**
     * The full constructor sets this to true, so nothing is drawn until setHidden(false) is
     * called.
     */
    public boolean hidden;

    public Context context;

    /**
     * Called by onTouchEvent when a press lands inside the watermark's bounds.
     */
    public interface OnWaterMarkClickListener {
        void onWaterMarkClick();
    }

    /**
     * Values for textAlignment; the switch in drawWaterMarkText has no default, so any other value
     * draws no text.
     */
    public static final int TEXT_ALIGN_CENTER = 1;
    public static final int TEXT_ALIGN_RIGHT = 2;

    public Matrix waterMarkMatrix;
    /**
     * updateLayout first reads this as a per-character width in dp, then overwrites it with the
     * total width in pixels.
     */
    public float watermarkWidth = 10f;
    public float watermarkHeight;
    public float offsetX;
    public float offsetY;
    public String waterMarkText = getResources().getString(R.string.store_app_name);
    public Paint waterMarkTextPaint;
    public float scaledBitmapHeight;
    public int screenWidth;

    public int textAlignment = TEXT_ALIGN_RIGHT;

    /**
     * Hit-test bounds in view pixels, rewritten on every onDraw; they stay -1 until the first
     * draw.
     */
    public float rightBound = -1;
    public float leftBound = -1;
    public float topBound = -1;
    public float bottomBound = -1;
    public OnWaterMarkClickListener clickListener;

    /**
     * Baseline origin of the last drawn text, exposed through the getters below.
     */
    public float waterMarkPositionX;
    public float waterMarkPositionY;

    /**
     * The bitmap is only used for its height: scaledBitmapHeight is height times scaleFactor, e.g.
     * 1000 px at 0.8 gives 800. context is stored before updateLayout because that method reads
     * resources and display metrics through it.
     */
    public WaterMarkView(Context context, Bitmap bitmap, float offsetX, float offsetY, float scaleFactor, boolean hideWatermark, OnWaterMarkClickListener clickListener) {
        super(context);

        setWillNotDraw(false);

        setFocusable(false);
        setFocusableInTouchMode(false);
        setDrawingCacheEnabled(true);
        if (Build.VERSION.SDK_INT >= 11) {
            // Puts the view on a software layer on API 11 and later, so its drawing goes through a
            // software canvas.
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        this.context = context;
        this.scaledBitmapHeight = bitmap.getHeight() * scaleFactor;
        this.clickListener = clickListener;
        this.offsetY = offsetY;
        this.offsetX = offsetX;

        hidden = true;

        updateLayout();
    }

    /**
     * Strict comparisons: a touch exactly on an edge misses, and with zeroed bounds no x passes.
     */
    public final boolean isTouchInX(float x) {
        return this.leftBound < x && x < this.rightBound;
    }

    public final boolean isTouchInY(float y) {
        // Only the lower half of the box counts, since the top edge is moved down by half of
        // watermarkHeight; with topBound 700 and height 200, y must lie between 800 and 900.
        return this.topBound + (this.watermarkHeight / 2) < y && y < this.bottomBound;
    }

    /**
     * Layout-inflation constructor; it only enables drawing and does not set context or call
     * updateLayout.
     */
    public WaterMarkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public final void initPaint() {
        waterMarkTextPaint = new Paint();
        waterMarkTextPaint.setColor(Color.WHITE);
        waterMarkTextPaint.setStyle(Paint.Style.FILL);
        // getDimension returns pixels; the value is cut to an int before being used as the text
        // size.
        int textSize = (int) getResources().getDimension(R.dimen.text_size_normal);
        waterMarkTextPaint.setTextSize(textSize);
        waterMarkTextPaint.setTypeface(Typeface.create(FontManager.getInstance(context).typeface, Typeface.BOLD));
    }

    /**
     * onDraw passes topBound as bottom. extraSpaceForVerticalAlign is a fourteenth of the screen
     * width, about 77.1 for 1080 px. The canvas takes waterMarkMatrix first, which updateLayout
     * and resetMatrix leave as identity.
     */
    public final void drawWaterMarkText(Canvas canvas, float left, float bottom) {
        final float padding = 5;
        final float extraSpaceForVerticalAlign = screenWidth / 14.0F;
        float y, x;

        canvas.setMatrix(waterMarkMatrix);
        String res = this.waterMarkText;

        switch (this.textAlignment) {
            case TEXT_ALIGN_CENTER: {
                x = left - padding;
                // With left 820, top 700, height 200 and width 1080: x = 815 and y = 700 + 100 +
                // 38.6 + 15 = 853.6.
                y = bottom + (this.watermarkHeight / 2) + extraSpaceForVerticalAlign / 2 + padding * 3;

                // save drawn position
                waterMarkPositionX = x;
                waterMarkPositionY = y;

                canvas.drawText(res, x, y, waterMarkTextPaint);
                break;
            }
            case TEXT_ALIGN_RIGHT: {
                x = left;
                // Same inputs: x = 820 and y = 700 + 200 - 38.6 = 861.4, so the baseline sits just
                // above the box's bottom.
                y = bottom + this.watermarkHeight - (extraSpaceForVerticalAlign / 2);

                // save drawn position
                waterMarkPositionX = x;
                waterMarkPositionY = y;

                canvas.drawText(res, x, y, waterMarkTextPaint);
                break;
            }
        }
    }

    /**
     * Height is 100 dp converted to pixels; width is the text length times the pixel value of the
     * current watermarkWidth in dp, so if dpToPxFloat(10) gives 30 and the text has 8 characters,
     * the width is 240.
     */
    public final void updateLayout() {
        if (waterMarkMatrix == null) {
            this.waterMarkMatrix = new Matrix();
        }
        // Resetting makes a repeated call start again from the identity matrix.
        this.waterMarkMatrix.reset();

        this.initPaint();

        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        int screenHeight = context.getResources().getDisplayMetrics().heightPixels;

        final float scale = 100;
        this.watermarkHeight = ImageUtils.dpToPxFloat(scale, context);
        float lengthPerAlphabet = ImageUtils.dpToPxFloat(watermarkWidth, context);
        this.watermarkWidth = waterMarkText.length() * lengthPerAlphabet;
    }

    public boolean isHidden() {
        return hidden;
    }

    /**
     * Returns the drawing matrix to identity and asks for a redraw.
     */
    public void resetMatrix() {
        this.waterMarkMatrix.reset();
        invalidate();
    }

    public Matrix getWaterMarkMatrix() {
        return this.waterMarkMatrix;
    }

    public float getWaterMarkPositionX() {
        return this.waterMarkPositionX;
    }

    public float getWaterMarkPositionY() {
        return this.waterMarkPositionY;
    }

    public String getWaterMarkText() {
        return this.waterMarkText;
    }

    public Paint getWaterMarkTextPaint() {
        return this.waterMarkTextPaint;
    }

    public void hideWaterMark() {
        this.hidden = true;
        invalidate();
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Bounds anchor the box to the bitmap's bottom-right: screen 1080, offsetX 20, width 240
        // give left 820 and right 1060; offsetY 100, scaled height 800, height 200 give top 700
        // and bottom 900.
        if (!this.hidden) {
            this.leftBound = screenWidth - this.offsetX - this.watermarkWidth;
            this.rightBound = screenWidth - this.offsetX;
            this.topBound = this.offsetY + this.scaledBitmapHeight - this.watermarkHeight;
            this.bottomBound = this.offsetY + this.scaledBitmapHeight;

            drawWaterMarkText(canvas, this.leftBound, this.topBound);
        } else {
            // Zeroed bounds make isTouchInX false for every x, so hidden watermarks ignore taps.
            this.leftBound = 0;
            this.rightBound = 0;
            this.topBound = 0;
            this.bottomBound = 0;

            // draw nothing
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean res = false;
        // Only ACTION_DOWN is checked; returning false for a press outside means this view
        // receives no further events of that gesture.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (this.isTouchInX(event.getX()) && this.isTouchInY(event.getY())) {
                    this.clickListener.onWaterMarkClick();
                    res = true;
                }
                break;
            default:
                break;
        }
        return res;
    }
}
