/*
 * Stand-in for com.zomato.photofilters (see SubFilter): scales each channel around mid grey.
 */
package com.zomato.photofilters.imageprocessors.subfilters;

import com.zomato.photofilters.imageprocessors.PixelSubFilter;

public class ContrastSubFilter extends PixelSubFilter {
    public float contrast;

    public ContrastSubFilter(float contrast) {
        this.contrast = contrast;
    }

    @Override
    public int processChannel(int channel, int value, int color) {
        return Math.round((value - 128) * contrast + 128);
    }
}
