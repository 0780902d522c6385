/*
 * A frame of DecorateView children that sends each touch gesture to one child. On a down event it
 * scores every child at the touch point, keeps the highest scorer in selectedView and deselects
 * the others. Move, pointer-up and up events then go only to that child, and the up event clears
 * the selection. Every child must be a DecorateView, since children are cast without a check.
 */
package com.garreza.picshop.widgets.collage;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.garreza.picshop.widgets.textsticker.DecorateView;

public class TextStickerFrameLayout extends FrameLayout {

    /**
     * Child receiving the current gesture; null between gestures or when the down event hit no
     * child.
     */
    public DecorateView selectedView = null;

    /**
     * Position of selectedView among the children, or -1 when no child was hit.
     */
    public int selectedIndex = -1;

    public TextStickerFrameLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public TextStickerFrameLayout(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    // Returns the index of the child with the highest touch score at the point, or -1.
    public final int findChildIndexAt(float f, float f2) {
        int childCount = getChildCount();
        int i = -1;
        // Starting at -1 means a child wins only with a score above -1; with no children the
        // result stays -1. Ties keep the lower index because the comparison is strict.
        float f3 = -1.0F;
        if (childCount > 0) {
            for (int i2 = 0; i2 < getChildCount(); i2++) {
                float a = ((DecorateView) getChildAt(i2)).getTouchScore(f, f2);
                if (a > f3) {
                    i = i2;
                    f3 = a;
                }
            }
        }
        return i;
    }

    public boolean onTouchEvent(MotionEvent motionEvent) {
        // Masking with 255 drops the pointer index bits, so a pointer-up (6) from any finger is
        // matched.
        int action = motionEvent.getAction() & 255;
        if (action != 0) {
            if (action != 1) {
                if (action == 2) {
                    View view = this.selectedView;
                    if (view != null) {
                        view.dispatchTouchEvent(motionEvent);
                    }
                } else if (action == 6 && this.selectedView != null) {
                    this.selectedView.dispatchTouchEvent(motionEvent);
                }
            } else {
                if (this.selectedView != null) {
                    this.selectedView.dispatchTouchEvent(motionEvent);
                }
                // The gesture ends here, so the next down event runs a fresh hit test.
                this.selectedView = null;
                this.selectedIndex = -1;
            }
        } else {
            float x = motionEvent.getX();
            float y = motionEvent.getY();
            this.selectedIndex = findChildIndexAt(x, y);
            if (this.selectedIndex >= 0) {
                if (getChildCount() > 0) {
                    for (int i = 0; i < getChildCount(); i++) {
                        if (i != this.selectedIndex) {
                            DecorateView decorateView = (DecorateView) getChildAt(i);
                            decorateView.setDecorateViewSelected(false);
                        }
                    }
                }
                this.selectedView = (DecorateView) getChildAt(this.selectedIndex);
                // The child gets the down point through startTouch before it receives the down
                // event itself.
                this.selectedView.startTouch(x, y);
                this.selectedView.dispatchTouchEvent(motionEvent);
            }
            Log.e("StickerFrameLayout", "p = " + motionEvent.getPointerCount());
        }
        // Returning true only when a child was hit keeps the rest of the gesture coming to this
        // layout; otherwise the gesture is left unconsumed.
        return this.selectedIndex >= 0;
    }
}
