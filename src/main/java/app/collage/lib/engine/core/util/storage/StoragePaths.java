package app.collage.lib.engine.core.util.storage;

import android.content.Context;
import android.os.Environment;

import beauty.picshop.live.face.sticker.sweet.camera.R;

// Where the collage editor writes its pictures: the same folder the frame editor saves to.
public class StoragePaths {

    // The save folder, ending with a separator.
    public static String getSaveDirectory(Context context) {
        return Environment.getExternalStorageDirectory().toString() + context.getString(R.string.directory);
    }
}
