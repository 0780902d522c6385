/*
 * Stand-in for com.zomato.photofilters (see SubFilter): moves each channel away from (or towards)
 * the pixel's luminance; level 1 keeps the colours, 0 gives grey.
 */
package com.zomato.photofilters.imageprocessors.subfilters;

import com.zomato.photofilters.imageprocessors.PixelSubFilter;

public class SaturationSubfilter extends PixelSubFilter {
    public float level;

    public SaturationSubfilter(float level) {
        this.level = level;
    }

    @Override
    public int processChannel(int channel, int value, int color) {
        float luminance = 0.299f * ((color >> 16) & 0xFF) + 0.587f * ((color >> 8) & 0xFF) + 0.114f * (color & 0xFF);
        return Math.round(luminance + (value - luminance) * level);
    }
}
