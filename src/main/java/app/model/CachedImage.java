/*
 * Pairs a bitmap with the filter that ImageCacheStore runs on it when it builds thumbnails.
 */
package app.model;

import android.graphics.Bitmap;

import com.zomato.photofilters.imageprocessors.Filter;

public class CachedImage {

    public Bitmap bitmap = null;
    public Filter processor = new Filter();

}
