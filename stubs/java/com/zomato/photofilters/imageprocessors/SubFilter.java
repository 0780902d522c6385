/*
 * Stand-in for com.zomato.photofilters (androidphotofilters): the served library does its pixel
 * work in a native library built for Android, which cannot load on this JVM. This small Java
 * replacement keeps the called API and does the pixel work in Java.
 */
package com.zomato.photofilters.imageprocessors;

import android.graphics.Bitmap;

/**
 * One step of a Filter: takes a bitmap and returns the processed bitmap.
 */
public interface SubFilter {
    Bitmap process(Bitmap inputImage);

    Object getTag();

    void setTag(Object tag);
}
