package app.crop.io;

import android.content.Context;
import android.graphics.Bitmap;

// Blurs the collage background. The picture is shrunk first, so the blur stays cheap, and the
// last result is kept until the same picture is asked for at the same radius again.
public class BlurCache {
    public static final int MAX_SIZE = 300;

    public Bitmap lastSource;
    public Bitmap lastResult;
    public int lastRadius = -1;

    public BlurCache() {
    }

    // Blurred copy of source; level is the blur radius (0 to 25) in pixels of the shrunk picture.
    public Bitmap blur(Context context, Bitmap source, int level) {
        if (source == null || source.isRecycled()) {
            return null;
        }
        int radius = Math.max(0, Math.min(level, 25));
        if (source == lastSource && radius == lastRadius && lastResult != null && !lastResult.isRecycled()) {
            return lastResult;
        }
        float scale = Math.min(1.0f, (float) MAX_SIZE / Math.max(source.getWidth(), source.getHeight()));
        int width = Math.max(1, Math.round(source.getWidth() * scale));
        int height = Math.max(1, Math.round(source.getHeight() * scale));
        Bitmap small = Bitmap.createScaledBitmap(source, width, height, true);
        Bitmap result = small.isMutable() && small != source ? small : small.copy(Bitmap.Config.ARGB_8888, true);
        if (radius > 0) {
            int[] pixels = new int[width * height];
            result.getPixels(pixels, 0, width, 0, 0, width, height);
            boxBlur(pixels, width, height, radius);
            boxBlur(pixels, width, height, radius);
            result.setPixels(pixels, 0, width, 0, 0, width, height);
        }
        if (lastResult != null && lastResult != result && !lastResult.isRecycled()) {
            lastResult.recycle();
        }
        lastSource = source;
        lastResult = result;
        lastRadius = radius;
        return result;
    }

    public int getLastRadius() {
        return lastRadius < 0 ? 0 : lastRadius;
    }

    public void clear() {
        if (lastResult != null && !lastResult.isRecycled()) {
            lastResult.recycle();
        }
        lastResult = null;
        lastSource = null;
        lastRadius = -1;
    }

    // The given part of a bitmap as a new bitmap.
    public static Bitmap crop(Bitmap source, int x, int y, int width, int height, boolean filter) {
        return Bitmap.createBitmap(source, x, y, width, height, null, filter);
    }

    // One horizontal and one vertical running-average pass over ARGB pixels.
    public static void boxBlur(int[] pixels, int width, int height, int radius) {
        int[] line = new int[Math.max(width, height)];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                line[x] = pixels[y * width + x];
            }
            blurLine(line, width, radius, pixels, y * width, 1);
        }
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                line[y] = pixels[y * width + x];
            }
            blurLine(line, height, radius, pixels, x, width);
        }
    }

    public static void blurLine(int[] line, int length, int radius, int[] out, int start, int step) {
        for (int i = 0; i < length; i++) {
            int a = 0, r = 0, g = 0, b = 0, count = 0;
            for (int k = Math.max(0, i - radius); k <= Math.min(length - 1, i + radius); k++) {
                int c = line[k];
                a += c >>> 24;
                r += (c >> 16) & 0xff;
                g += (c >> 8) & 0xff;
                b += c & 0xff;
                count++;
            }
            out[start + i * step] = ((a / count) << 24) | ((r / count) << 16) | ((g / count) << 8) | (b / count);
        }
    }
}
