/*
 * Draws a brush preview: a filled circle whose radius, colour, edge softness and opacity come from
 * public fields. Each setter stores its value and calls invalidate, and onDraw rebuilds the paint
 * through updatePaint, so changes appear on the next frame. The circle is drawn at full alpha into
 * an offscreen bitmap. The view is filled with a background colour, and the bitmap is copied over
 * it using alphaPaint as its opacity. Touch events are not consumed.
 */
package com.garreza.picshop.widgets.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import beauty.picshop.live.face.sticker.sweet.camera.R;


public class CircleSizePaint extends View {

    public int color = 0xFFFFFFFF;
    public int size = 50;
    public int hardness = 100;
    public Paint circlePaint;
    public boolean show = true;

    public CircleSizePaint(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleSizePaint(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        final TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CircleSize, defStyle, 0);
        applyAttributes(a);
        a.recycle();
        int width = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels;
    }

    public final void updatePaint() {
        circlePaint = new Paint();
        circlePaint.setColor(color);
        // Forces the circle opaque whatever the colour's alpha; see-through output comes only from
        // alphaPaint in onDraw.
        circlePaint.setAlpha(0xff);
        circlePaint.setAntiAlias(true);
        circlePaint.setStyle(Paint.Style.FILL);
        circlePaint.setStrokeJoin(Paint.Join.ROUND);
        circlePaint.setStrokeCap(Paint.Cap.ROUND);
        circlePaint.setStrokeWidth(size);
        // Lower hardness gives a softer edge through a larger blur radius
        if (hardness < 100 && size > 0) {
            if (hardness <= 0) {
                circlePaint.setMaskFilter(new BlurMaskFilter((float) (size * 1.8f) / 2.0f, BlurMaskFilter.Blur.NORMAL));
            } else {
                // Blur radius shrinks linearly as hardness rises, e.g. size 50, hardness 50 gives
                // 50*50*1.8/200 = 22.5; hardness 0 here would give 45, matching the branch above.
                circlePaint.setMaskFilter(new BlurMaskFilter((float) (size * (100 - hardness) * 1.8f) / 200.0f, BlurMaskFilter.Blur.NORMAL));
            }
        } else {
            circlePaint.setMaskFilter(null);
        }
    }

    public final void applyAttributes(final TypedArray a) {
        // Reads index 0 of the CircleSize styleable, defaulting to opaque white.
        color = a.getColor(0, 0xFFFFFFFF);
        updatePaint();
    }

    public int alphaPaint = 255;

    public int getAlphaPaint() {
        return alphaPaint;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false lets touches pass to views underneath.
        return false;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!show)
            return;
        updatePaint();
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas cv = new Canvas(bitmap);
        Path path = new Path();
        // size is the radius, so the circle spans 2*size pixels, centred in the view.
        path.addCircle(getWidth() / 2, getHeight() / 2, size, Path.Direction.CW);
        // Clears the new bitmap fully so only the circle carries colour.
        cv.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        cv.drawPath(path, circlePaint);
        canvas.drawColor(getResources().getColor(R.color.gay_50));
        Paint alpha = new Paint();
        alpha.setAlpha(alphaPaint);
        // Composites the circle bitmap using alphaPaint (0 to 255) as its overall alpha.
        canvas.drawBitmap(bitmap, 0, 0, alpha);
    }

    public void setAlphaPaint(int a) {
        alphaPaint = a;
        invalidate();
    }

    public void setHardness(int hardness) {
        this.hardness = hardness;
        invalidate();
    }

    public void setShow(boolean show) {
        this.show = show;
        invalidate();
    }

    public void setSize(int size) {
        this.size = size;
        invalidate();
    }
}
