/*
 * A strip of color cells, horizontal or vertical, that the user picks from by touch. Each cell
 * gets an equal share of the view's length, held in cellSize and recomputed when the size or the
 * color array changes; drawing and hit testing both step through the array in that size. Selection
 * is kept as a color value, with hasSelected telling whether any color was chosen; a new selection
 * redraws the view and calls the IndexListener. Only the selection survives state saving, through
 * SavedState.
 */
package com.garreza.picshop.widgets.colorpicker;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import beauty.picshop.live.face.sticker.sweet.camera.R;
import app.listener.IndexListener;
import app.crop.palette.PaletteColors;

public class ColorListPicker extends View {
    /**
     * Length of one cell along the strip in pixels; 0 until updateCellSize first runs.
     */
    public float cellSize;
    public IndexListener colorChangedListener;
    public int viewHeight;
    public int viewWidth;
    public int[] colors;
    public RectF colorRect;
    /**
     * False until setSelectedColor accepts a color; only then is any cell drawn at full size.
     */
    public boolean hasSelected;
    /**
     * Stored by value, so if the array holds a color twice, every matching cell is drawn as
     * selected.
     */
    public int selectedColor;
    /**
     * 0 means horizontal; any other value lays cells out vertically.
     */
    public int orientation;
    /**
     * Set on down and cleared on cancel or outside; decides whether the up event calls
     * performClick.
     */
    public boolean pressed;
    public Paint paint;

    public ColorListPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (isInEditMode()) {
            colors = PaletteColors.colors;
        } else {
            colors = new int[1];
        }
        colorRect = new RectF();
        hasSelected = false;
        // The first color becomes selectedColor, but hasSelected stays false, so nothing is
        // highlighted yet.
        selectedColor = colors[0];
        orientation = 0;// default horizontal
        pressed = false;
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);

        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ColorListPicker,
                0, 0);
        try {
            // Styleable index 1 is read as orientation, index 0 as a color array resource and
            // index 2 as the default position.
            orientation = a.getInteger(1, 0);

            if (!isInEditMode()) {
                int array_a = a.getResourceId(0, -1);
                // A resource id of 0 or the -1 default leaves the initial colors in place.
                if (array_a > 0) {
                    setColors(context.getResources().getIntArray(array_a));
                }
            }

            int defaultIndex = a.getInteger(2, -1);

            if (defaultIndex != -1) {
                int[] colors = getColors();
                int count = colors != null ? colors.length : 0;
                // An out of range default is ignored; a valid one goes through setSelectedColor,
                // which marks hasSelected and notifies, though no listener can be set yet during
                // construction.
                if (defaultIndex < count) {
                    setSelectedColorPosition(defaultIndex);
                }
            }
            a.recycle();
        } catch (Throwable e) {
            a.recycle();
        }
    }

    /**
     * Returns the color of the first cell whose span holds the coordinate on the active axis, with
     * both ends inclusive, so a border point picks the earlier cell. Example: width 300 and 3
     * colors give cellSize 100, so x = 150 lies in 100..200 and returns colors[1]. A point outside
     * every cell returns selectedColor, which leaves the selection unchanged once one exists.
     */
    public final int getColorAt(float x, float y) {

        float sizeUpto = 0;

        if (orientation == 0) { // horizontal
            for (int i : colors) {
                if (sizeUpto <= x && sizeUpto + cellSize >= x) {
                    return i;
                }
                sizeUpto += cellSize;
            }

        } else {
            for (int i : colors) {
                if (sizeUpto <= y && sizeUpto + cellSize >= y) {
                    return i;
                }
                sizeUpto += cellSize;
            }
        }

        return selectedColor;
    }

    /**
     * Passes the color value, not its position, to onIndexChanged.
     */
    public final void notifyColorChanged(int color) {
        if (colorChangedListener != null) {
            colorChangedListener.onIndexChanged(color);
        }
    }

    public final float updateCellSize() {
        if (orientation == 0) {
            // Multiplying by 1.f forces float division, so cells can be fractional: width 100 over
            // 3 colors gives 33.33 each.
            cellSize = (viewWidth) / (colors.length * 1.f);
        } else {
            cellSize = (viewHeight) / (colors.length * 1.f);
        }
        return cellSize;
    }

    public final void drawHorizontal(Canvas canvas) {

        // Reinitialize the color rectangle
        colorRect.left = 0;
        colorRect.top = 0;
        colorRect.right = 0;
        colorRect.bottom = canvas.getHeight();

        // Unselected cells are inset by 8% of the height at top and bottom, e.g. height 50 gives 4
        // px, while the selected color fills the full height.
        int hSpace = Math.round(canvas.getHeight() * 0.08f);

        for (int i = 0; i < colors.length; i++) {
            paint.setColor(colors[i]);

            // Each cell starts where the previous one ended, which is why right was reset to 0
            // before the loop.
            colorRect.left = colorRect.right;
            colorRect.right = colorRect.left + cellSize;

            if (hasSelected && colors[i] == selectedColor) {
                colorRect.top = 0;
                colorRect.bottom = canvas.getHeight();
            } else {
                colorRect.top = hSpace;
                colorRect.bottom = canvas.getHeight() - hSpace;
            }

            canvas.drawRect(colorRect, paint);

        }

    }

    public final void drawVertical(Canvas canvas) {
        // Reinitialize the color rectangle
        colorRect.left = 0;
        colorRect.top = 0;
        colorRect.right = canvas.getWidth();
        colorRect.bottom = 0;

        // Same scheme turned sideways: cells stack downward and unselected ones are inset by 8% of
        // the width on each side.
        int wSpace = Math.round(canvas.getWidth() * 0.08f);

        for (int i = 0; i < colors.length; i++) {
            paint.setColor(colors[i]);

            colorRect.top = colorRect.bottom;
            colorRect.bottom = colorRect.top + cellSize;

            if (hasSelected && colors[i] == selectedColor) {
                colorRect.left = 0;
                colorRect.right = canvas.getWidth();
            } else {
                colorRect.left = wSpace;
                colorRect.right = canvas.getWidth() - wSpace;
            }

            canvas.drawRect(colorRect, paint);
        }

    }

    public final boolean contains(int[] a, int b) {
        for (int elem : a) {
            if (elem == b) {
                return true;
            }
        }
        return false;
    }

    public int getColor() {
        return selectedColor;
    }

    public int[] getColors() {
        return colors;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (orientation == 0) { // horizontal
            drawHorizontal(canvas);
        } else {
            drawVertical(canvas);
        }
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        if (state instanceof SavedState) {
            SavedState ss = (SavedState) state;
            super.onRestoreInstanceState(ss.getSuperState());

            // Restored values are not checked against the current colors, and the listener is not
            // called.
            selectedColor = ss.selectedColor;
            hasSelected = ss.hasSelected;
        } else {
            super.onRestoreInstanceState(state);
        }
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState ss = new SavedState(superState);
        // Only the selection is saved; the color array and orientation are not part of this state.
        ss.selectedColor = selectedColor;
        ss.hasSelected = hasSelected;
        return ss;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        viewWidth = w;
        viewHeight = h;

        // Cell size depends on the new width or height, so it is recomputed before the next draw
        // or hit test.
        updateCellSize();


        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Move and up both select the cell under the finger, so dragging along the strip keeps
        // changing the selection; down alone selects nothing.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                pressed = true;
                break;
            }

            case MotionEvent.ACTION_MOVE:
                setSelectedColor(getColorAt(event.getX(),
                        event.getY()));
                break;


            case MotionEvent.ACTION_UP:
                setSelectedColor(getColorAt(event.getX(),
                        event.getY()));
                if (pressed) {
                    // A click is reported only if no cancel or outside event came after the down
                    // event.
                    performClick();
                }
                break;

            case MotionEvent.ACTION_OUTSIDE:
            case MotionEvent.ACTION_CANCEL: {
                pressed = false;
                break;
            }
        }


        // Consuming every event keeps the whole gesture directed at this view.
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    public void setColors(int[] colors) {
        this.colors = colors;
        // If the current color is missing from the new array it falls back to the first one,
        // without changing hasSelected or calling the listener.
        if (!contains(colors, selectedColor)) {
            selectedColor = colors[0];
        }
        // The cell count changed, so cell size is recomputed from the last known view size.
        updateCellSize();
        invalidate();
    }


    public void setOnColorChangedListener(IndexListener listener) {
        colorChangedListener = listener;
    }

    public void setSelectedColor(int color) {
        // Colors that are not in the array are ignored.
        if (!contains(colors, color)) {
            return;
        }

        // Picking the current color again does nothing, but the first selection always notifies,
        // even when it equals the default selectedColor.
        if (!hasSelected || selectedColor != color) {
            selectedColor = color;
            hasSelected = true;
            invalidate();
            notifyColorChanged(color);
        }
    }

    public void setSelectedColorPosition(int colorPosition) {
        // Selects by the value at that position, so duplicate colors elsewhere in the array are
        // highlighted as well.
        setSelectedColor(colors[colorPosition]);
    }


    public static class SavedState extends BaseSavedState {
        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {

            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
        public int selectedColor;
        public boolean hasSelected;

        public SavedState(Parcelable superState) {
            super(superState);
        }

        public SavedState(Parcel in) {
            super(in);
            // Fields must be read in the order writeToParcel writes them: the color first, then
            // the flag stored as 1 or 0.
            selectedColor = in.readInt();
            hasSelected = in.readInt() == 1;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(selectedColor);
            out.writeInt(hasSelected ? 1 : 0);
        }
    }
}
