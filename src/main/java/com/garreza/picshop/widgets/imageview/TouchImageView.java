/*
 * Keeps the picture fitted in the view through one matrix, which fitImage rebuilds on layout, on a
 * new drawable and whenever a pinch reaches 1x. Pinches scale that matrix around the fingers'
 * focus, keeping the zoom within 1..4. One-finger drags pan it only while zoomed in, and
 * lastX/lastY carry the previous pointer position between events.
 */
package com.garreza.picshop.widgets.imageview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image viewer that fits its picture in the view and lets the user pinch-zoom (1x..4x) and drag it.
 */
public class TouchImageView extends AppCompatImageView {
    public static final float MAX_ZOOM = 4f;
    /**
     * The image-to-view transform; each gesture post-multiplies onto it, so pans and scales act in
     * view pixels.
     */
    public Matrix imageMatrix = new Matrix();
    /**
     * Total zoom relative to the fitted scale, where 1 means fitted.
     */
    public float zoom = 1f;
    public float lastX;
    public float lastY;
    public ScaleGestureDetector scaleDetector;

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                // The request is clamped on the total zoom and then turned back into a step: zoom
                // 3.5 times factor 1.5 gives 5.25, which is clamped to 4, so the matrix scales by
                // 4/3.5, about 1.14.
                float newZoom = Math.max(1f, Math.min(MAX_ZOOM, zoom * factor));
                factor = newZoom / zoom;
                zoom = newZoom;
                imageMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                // At the 1x floor the picture is re-centred, dropping any pan left over from
                // zoomed-in drags.
                if (zoom == 1f) {
                    fitImage();
                }
                setImageMatrix(imageMatrix);
                return true;
            }
        });
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitImage();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        fitImage();
    }

    /** Centres the picture scaled to fit the view and resets the zoom. */
    public void fitImage() {
        Drawable drawable = getDrawable();
        // imageMatrix is still null if the superclass constructor sets a drawable before this
        // class's field initialisers run.
        if (drawable == null || getWidth() == 0 || getHeight() == 0 || imageMatrix == null) {
            return;
        }
        int dw = drawable.getIntrinsicWidth();
        int dh = drawable.getIntrinsicHeight();
        if (dw <= 0 || dh <= 0) {
            return;
        }
        float scale = Math.min((float) getWidth() / dw, (float) getHeight() / dh);
        imageMatrix.setScale(scale, scale);
        imageMatrix.postTranslate((getWidth() - dw * scale) / 2f, (getHeight() - dh * scale) / 2f);
        zoom = 1f;
        setImageMatrix(imageMatrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // A pinch or a second finger suppresses panning, so a drag can't fight the scale
                // gesture.
                if (zoom > 1f && !scaleDetector.isInProgress() && event.getPointerCount() == 1) {
                    imageMatrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    setImageMatrix(imageMatrix);
                }
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The finger that stays becomes the reference, so the next move doesn't jump; when
                // index 0 lifts, index 1 remains.
                lastX = event.getX(event.getActionIndex() == 0 ? 1 : 0);
                lastY = event.getY(event.getActionIndex() == 0 ? 1 : 0);
                break;
        }
        // Every event is consumed so the detector sees each gesture from its down event.
        return true;
    }
}
