package com.garreza.picshop.widgets.textsticker;

import android.content.Context;
import android.graphics.Matrix;
import android.view.View;

import app.graphics.model.ParcelableState;

/**
 * Base of the views laid over an image (stickers, text): a touch frame asks each one how well a
 * point hits it, starts the gesture on the best one, and each view reports its state when a
 * gesture ends.
 */
public abstract class DecorateView extends View {

    public interface OnTouchUpListener {
        void onTouchUp(ParcelableState state);
    }

    public OnTouchUpListener touchUpListener;

    public DecorateView(Context context) {
        super(context);
    }

    public void setOnDecorateViewTouchUp(OnTouchUpListener listener) {
        this.touchUpListener = listener;
    }

    /** How well the point hits this view; -1 when it misses. */
    public abstract float getTouchScore(float x, float y);

    public abstract void setDecorateViewSelected(boolean selected);

    /** The point where the next gesture starts, given before its down event. */
    public abstract void startTouch(float x, float y);

    public abstract ParcelableState getData();

    /** Sets the view's transform (content to view coordinates). */
    public abstract void setMatrix(Matrix matrix);
}
