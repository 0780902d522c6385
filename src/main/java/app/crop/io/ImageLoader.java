package app.crop.io;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;

import app.util.ImageUtils;

/**
 * Decodes a picture file for the crop view, no larger than a memory-based side limit.
 */
public class ImageLoader {

    /** The longest side the crop view may decode, from the memory left (at most 1500 px). */
    public static int getMaxSize(Context context) {
        return ImageUtils.calcMemorySampleLimit(context, 1500.0f);
    }

    /**
     * Decodes path with the power-of-two sample size that brings it within maxSize and turns it
     * upright by its EXIF orientation. sampleSizeOut[0] gets the sample size, orientationOut[0] the EXIF code.
     */
    public static Bitmap decodeBitmap(String path, int maxSize, int[] sampleSizeOut, int[] orientationOut) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = ImageUtils.calculateInSampleSize(bounds, maxSize, maxSize);
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        int orientation = 1;
        try {
            orientation = ImageUtils.getExifOrientation(path);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (sampleSizeOut != null && sampleSizeOut.length > 0) {
            sampleSizeOut[0] = options.inSampleSize;
        }
        if (orientationOut != null && orientationOut.length > 0) {
            orientationOut[0] = orientation;
        }
        return bitmap == null ? null : ImageUtils.fixBitmapOrientation(bitmap, path, orientation);
    }
}
