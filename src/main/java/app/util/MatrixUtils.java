package app.util;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;

public class MatrixUtils {

    /** The scale a matrix applies (length of its transformed unit x vector). */
    public static float getScale(Matrix matrix) {
        float[] values = new float[9];
        matrix.getValues(values);
        return (float) Math.sqrt(values[Matrix.MSCALE_X] * values[Matrix.MSCALE_X]
                + values[Matrix.MSKEW_Y] * values[Matrix.MSKEW_Y]);
    }

    /** Scales the bitmap to fit inside a box of the given size and centres it there. */
    public static Matrix getFitMatrix(Bitmap bitmap, int boxWidth, int boxHeight) {
        Matrix matrix = new Matrix();
        float scale = Math.min((float) boxWidth / bitmap.getWidth(), (float) boxHeight / bitmap.getHeight());
        matrix.postScale(scale, scale);
        matrix.postTranslate((boxWidth - bitmap.getWidth() * scale) / 2f, (boxHeight - bitmap.getHeight() * scale) / 2f);
        return matrix;
    }

    /** Scales the bitmap so that it covers the rect and centres it on the rect. */
    public static Matrix getRectMatrix(Rect rect, Bitmap bitmap) {
        Matrix matrix = new Matrix();
        float scale = Math.max((float) rect.width() / bitmap.getWidth(), (float) rect.height() / bitmap.getHeight());
        matrix.postScale(scale, scale);
        matrix.postTranslate(rect.left + (rect.width() - bitmap.getWidth() * scale) / 2f,
                rect.top + (rect.height() - bitmap.getHeight() * scale) / 2f);
        return matrix;
    }
}
