/*
 * Static store that queues images together with their filters, then scales and filters them into
 * thumbnails. Callers add entries with addPending, run processThumbnails, and reset both lists
 * with clearLists.
 */
package app.util;

import android.content.Context;
import android.graphics.Bitmap;

import beauty.picshop.live.face.sticker.sweet.camera.R;

import app.model.CachedImage;

import java.util.ArrayList;
import java.util.List;

public final class ImageCacheStore{

    public static List<CachedImage> pendingImages = new ArrayList<>(10);
    public static List<CachedImage> processedImages = new ArrayList<>(10);

    public static void addPending(CachedImage ci){
        pendingImages.add(ci);
    }

    public static void clearLists(){
        pendingImages = new ArrayList<>();
        processedImages = new ArrayList<>();
    }

    public static List<CachedImage> processThumbnails(Context context){
        for(CachedImage image : pendingImages){
            float minThumbSize = context.getResources().
                    getDimension(R.dimen.thumbnail_size);

            // Keeps the aspect ratio at the fixed thumbnail width. For example, a 2000x1500 bitmap
            // with a 150 px dimension gives a height of 1500*150/2000 = 112.5, which the cast
            // below makes 112.
            float height = image.bitmap.getHeight() * minThumbSize / image.bitmap.getWidth();

            image.bitmap = Bitmap.createScaledBitmap(image.bitmap, (int) minThumbSize, (int) height, false);

            image.bitmap = image.processor.processFilter(image.bitmap);

            // processedImages grows across calls, and only clearLists empties it again.
            processedImages.add(image);
        }

        return processedImages;
    }
}
