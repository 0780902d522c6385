/*
 * Stand-in for com.zomato.photofilters (see SubFilter): adds a brightness offset to each channel.
 */
package com.zomato.photofilters.imageprocessors.subfilters;

import com.zomato.photofilters.imageprocessors.PixelSubFilter;

public class BrightnessSubFilter extends PixelSubFilter {
    public int brightness;

    public BrightnessSubFilter(int brightness) {
        this.brightness = brightness;
    }

    @Override
    public int processChannel(int channel, int value, int color) {
        return value + brightness;
    }
}
