/*
 * Stand-in for com.zomato.photofilters (see SubFilter): adds depth times a colour weight
 * (0..1 per channel) to each channel.
 */
package com.zomato.photofilters.imageprocessors.subfilters;

import com.zomato.photofilters.imageprocessors.PixelSubFilter;

public class ColorOverlaySubFilter extends PixelSubFilter {
    public int depth;
    public float[] weights;

    public ColorOverlaySubFilter(int depth, float red, float green, float blue) {
        this.depth = depth;
        this.weights = new float[]{red, green, blue};
    }

    @Override
    public int processChannel(int channel, int value, int color) {
        return Math.round(value + depth * weights[channel]);
    }
}
