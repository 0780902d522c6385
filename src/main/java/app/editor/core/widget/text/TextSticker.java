package app.editor.core.widget.text;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.garreza.picshop.widgets.textsticker.DecorateView;

import app.graphics.model.ParcelableState;
import app.text.sticker.TextStickerController;

// A text laid over the collage: drawn from its TextData and dragged with one finger.
public class TextSticker extends DecorateView {
    public TextData textData;
    public boolean selected;
    public float lastX, lastY;
    public RectF bounds = new RectF();
    public Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public TextSticker(Context context, TextData textData) {
        super(context);
        this.textData = textData;
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(3.0f);
    }

    public TextData getTextData() {
        return textData;
    }

    @Override
    public void onDraw(Canvas canvas) {
        canvas.save();
        canvas.concat(textData.getMatrix());
        TextStickerController.drawText(canvas, textData, getWidth());
        if (selected) {
            canvas.drawRect(TextStickerController.textBounds(textData, bounds), framePaint);
        }
        canvas.restore();
    }

    @Override
    public float getTouchScore(float x, float y) {
        Matrix inverse = new Matrix();
        if (!textData.getMatrix().invert(inverse)) {
            return -1.0f;
        }
        float[] point = {x, y};
        inverse.mapPoints(point);
        return TextStickerController.textBounds(textData, bounds).contains(point[0], point[1]) ? 1.0f : -1.0f;
    }

    @Override
    public void setDecorateViewSelected(boolean selected) {
        this.selected = selected;
        invalidate();
    }

    @Override
    public void startTouch(float x, float y) {
        lastX = x;
        lastY = y;
        setDecorateViewSelected(true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction() & MotionEvent.ACTION_MASK;
        if (action == MotionEvent.ACTION_MOVE) {
            textData.getMatrix().postTranslate(event.getX() - lastX, event.getY() - lastY);
            lastX = event.getX();
            lastY = event.getY();
            invalidate();
        } else if (action == MotionEvent.ACTION_UP && touchUpListener != null) {
            touchUpListener.onTouchUp(textData);
        }
        return true;
    }

    @Override
    public ParcelableState getData() {
        return textData;
    }

    @Override
    public void setMatrix(Matrix matrix) {
        textData.setMatrix(matrix);
        invalidate();
    }
}
