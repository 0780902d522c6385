/*
 * Provides static bitmap helpers that each return a new bitmap. addBorder shrinks an image with
 * scaleToFit and centres it on a larger transparent canvas. trimBitmap crops away the outer
 * columns and rows whose pixels are all zero.
 */
package app.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;

public class BitmapUtils
{
    /**
     * Builds a canvas of (requiredWidth + borderWidth) by (requiredHeight + borderWidth) and
     * centres bmp on it, scaled to fit requiredWidth by requiredHeight. At least half the border
     * therefore shows on each side. bmp is recycled, so callers must not use it afterwards.
     * Example: a 200x100 image with border 20 and a 100x100 box gives a 120x120 canvas holding a
     * 100x50 image at (10, 35).
     */
    public static Bitmap addBorder(Bitmap bmp, int borderWidth, int requiredWidth, int requiredHeight) {
        int maxWidth = borderWidth + requiredWidth;
        int maxHeight = borderWidth + requiredHeight;
        Bitmap bitmap = Bitmap.createBitmap(maxWidth, maxHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Bitmap scaledBitmap = scaleToFit(bmp, requiredWidth, requiredHeight);
        canvas.drawBitmap(scaledBitmap, ((float) (maxWidth - scaledBitmap.getWidth())) / 2.0f, ((float) (maxHeight - scaledBitmap.getHeight())) / 2.0f, null);
        bmp.recycle();
        scaledBitmap.recycle();
        return bitmap;
    }

    /**
     * Keeps the aspect ratio by shrinking whichever bound is looser. Example: 400x200 into 300x300
     * has ratio 2; 1 is not above 2, so the height becomes 150 and the result is 300x150.
     * Non-positive bounds return the input as is.
     */
    public static Bitmap scaleToFit(Bitmap bitmap, int maxWidth, int maxHeight) {
        if (maxHeight > 0 && maxWidth > 0) {
            float ratioBitmap = ((float) bitmap.getWidth()) / ((float) bitmap.getHeight());
            if ((((float) maxWidth) / ((float) maxHeight)) > ratioBitmap) {
                maxWidth = (int) (((float) maxHeight) * ratioBitmap);
            } else {
                maxHeight = (int) (((float) maxWidth) / ratioBitmap);
            }
            bitmap = Bitmap.createScaledBitmap(bitmap, maxWidth, maxHeight, true);
        }
        return bitmap;
    }

    /**
     * A pixel is empty only when its ARGB int is 0. The bounds are found left, top, right, then
     * bottom, and each later scan skips what the earlier ones cut off. A fully empty bitmap keeps
     * 0..width and 0..height and comes back whole.
     */
    public static Bitmap trimBitmap(Bitmap ret) {
        int minX = 0;
        int minY = 0;
        int maxX = ret.getWidth();
        int maxY = ret.getHeight();

        int[] pixels = new int[ret.getWidth() * ret.getHeight()];
        ret.getPixels(pixels, 0, ret.getWidth(), 0, 0, ret.getWidth(), ret.getHeight());

        // first non-empty column from the left, 0 if there is none
        for (int i = 0; i < ret.getWidth(); i++) {
            boolean isEmptyRow = true;
            for (int j = 0; j < ret.getHeight(); j++) {
                if (pixels[i + j * ret.getWidth()] != 0) {
                    isEmptyRow = false;
                    break;
                }
            }

            if (!isEmptyRow) {
                minX = i;
                break;
            }
        }


        for (int i = 0; i < ret.getHeight(); i++) {
            boolean isEmptyRow = true;
            for (int j = minX; j < ret.getWidth(); j++) {
                if (pixels[j + i * ret.getWidth()] != 0) {
                    isEmptyRow = false;
                    break;
                }
            }

            if (!isEmptyRow) {
                minY = i;
                break;
            }
        }

        for (int i = ret.getWidth() - 1; i >= minX; i--) {
            boolean isEmptyRow = true;
            for (int j = ret.getHeight() - 1; j >= minY; j--) {
                if (pixels[i + j * ret.getWidth()] != 0) {
                    isEmptyRow = false;
                    break;
                }
            }

            if (!isEmptyRow) {
                maxX = i + 1;
                break;
            }
        }

        for (int i = ret.getHeight() - 1; i >= minY; i--) {
            boolean isEmptyRow = true;
            for (int j = ret.getWidth() - 1; j >= minX; j--) {
                if (pixels[j + i * ret.getWidth()] != 0) {
                    isEmptyRow = false;
                    break;
                }
            }

            if (!isEmptyRow) {
                maxY = i + 1;
                break;
            }
        }

        return Bitmap.createBitmap(ret, minX, minY, maxX - minX, maxY  - minY);
    }
}
