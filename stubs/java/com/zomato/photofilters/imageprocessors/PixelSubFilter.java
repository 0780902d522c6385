/*
 * Stand-in for com.zomato.photofilters (see SubFilter): shared Java pixel loop of the sub-filters.
 */
package com.zomato.photofilters.imageprocessors;

import android.graphics.Bitmap;

/**
 * Passes each pixel's red, green and blue through processChannel, clamps them to 0..255 and keeps
 * alpha; an immutable bitmap is processed on a mutable copy.
 */
public abstract class PixelSubFilter implements SubFilter {
    public Object tag = "";

    @Override
    public Bitmap process(Bitmap inputImage) {
        if (inputImage == null) {
            return null;
        }
        Bitmap bitmap = inputImage.isMutable() ? inputImage : inputImage.copy(Bitmap.Config.ARGB_8888, true);
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < pixels.length; i++) {
            int color = pixels[i];
            int r = processChannel(0, (color >> 16) & 0xFF, color);
            int g = processChannel(1, (color >> 8) & 0xFF, color);
            int b = processChannel(2, color & 0xFF, color);
            pixels[i] = (color & 0xFF000000) | (clamp(r) << 16) | (clamp(g) << 8) | clamp(b);
        }
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /**
     * New value of one channel (0 red, 1 green, 2 blue) of the pixel color.
     */
    public abstract int processChannel(int channel, int value, int color);

    public static int clamp(int value) {
        return value < 0 ? 0 : (value > 255 ? 255 : value);
    }

    @Override
    public Object getTag() {
        return tag;
    }

    @Override
    public void setTag(Object tag) {
        this.tag = tag;
    }
}
