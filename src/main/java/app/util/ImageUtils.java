/*
 * Static helpers for loading, sizing, rotating and sharing pictures, plus small UI and file
 * utilities. The decoders read image bounds first, pick a power-of-two sample size with
 * calculateInSampleSize, then rotate with rotateBitmap, using EXIF data or a caller hint. The
 * memory helpers combine getAvailableMemory with computeSizeLimit to bound image sizes. Sharing
 * goes through getUriForFile, which on newer platforms copies the picture into a fixed temporary
 * file in the app directory built by getOrCreateAppDir. The only shared state read is the static
 * data on AdUtils used by isSupportedPath and hasImageExtension.
 */
package app.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.media.ExifInterface;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Debug;
import android.provider.MediaStore;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import beauty.picshop.live.face.sticker.sweet.camera.R;

import app.filter.crop.StickerItem;

import com.google.android.material.tabs.TabLayout;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Random;


public class ImageUtils
{
    /**
     * Matches by lower-cased suffix and needs no dot, so "photo.JPG" and a bare "png" both pass.
     * copyToTempFile relies on this to test a lone extension.
     */
    public static boolean isImageName(String name) {
        String[] extensions = { "png", "jpg", "jpeg", "gif", "bmp" };
        for (int i = 0; i < 5; i++) {
            if (name.toLowerCase().endsWith(extensions[i])) {
                return true;
            }
        }
        return false;
    }
    public static boolean isNetworkConnected(Context context) {
        try {
            // Any exception, including a missing active network, yields false.
            return ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo().isConnectedOrConnecting();
        } catch (Exception e) {
            return false;
        }
    }
    /**
     * Takes the square root of available heap bytes divided by the overhead times i: 160 per unit
     * on API 11 and below, 30 otherwise. The result is capped by computeSizeLimit(i, sampleLimit),
     * which also serves when the root rounds down to 0. Example: 3,000,000 bytes, overhead 30 and
     * i = 4 give sqrt(25000) = 158; with sampleLimit 2000 the cap is 1000, so 158 is returned.
     */
    public static int calcOptimalSampleSize(Context context, int i, float sampleLimit) {
        float bitmapOverhead = (float) (Build.VERSION.SDK_INT <= 11 ? 160 : 30);
        double availableMemoryForBitmap = getAvailableMemory();
        int optimalSampleSize = (int) Math.sqrt(availableMemoryForBitmap / (bitmapOverhead * i));
        return Math.min(optimalSampleSize <= 0 ? computeSizeLimit(i, sampleLimit) : optimalSampleSize, computeSizeLimit(i, sampleLimit));
    }
    /**
     * Same estimate as calcOptimalSampleSize with no per-unit factor, capped at sampleLimit. Falls
     * back to sampleLimit when the estimate is 0.
     */
    public static int calcMemorySampleLimit(Context context, float sampleLimit) {
        float bitmapOverhead = (float) (Build.VERSION.SDK_INT <= 11 ? 160 : 30);
        double availableMemoryForBitmap = getAvailableMemory();
        int optimalSampleSize = (int) Math.sqrt(availableMemoryForBitmap / ((double) bitmapOverhead));
        return (optimalSampleSize > 0 ? (int) Math.min(optimalSampleSize, sampleLimit) : (int) sampleLimit);
    }
    /**
     * Each branch covers one direction from point 1 to point 2 and adds a 0, 90, 180 or 270 degree
     * offset. The result is then folded into -180..180. Example: x1 - x2 = 1 and y2 - y1 = 1 takes
     * the first branch, 270 + 45 = 315, and returns -45. Equal points reach the zero branch.
     */
    public static float calcAngleBetweenPoints(float x1, float y1, float x2, float y2) {
        double tan;
        float angle;

        if (x1 >= x2 && y1 < y2) {
            tan = 270.0d + Math.toDegrees(Math.atan((double) (x1 - x2) / (double) (y2 - y1)));
        } else if (x1 > x2 && y1 >= y2) {
            tan = Math.toDegrees(Math.atan((double) (y1 - y2) / (double) (x1 - x2)));
        } else if (x1 <= x2 && y1 > y2) {
            tan = 90.0d + Math.toDegrees(Math.atan((double) (x2 - x1) / (double) (y1 - y2)));
        } else if (x1 >= x2 || y1 > y2) {
            angle = 0.0f;
            if (angle < -180.0f) {
                angle += 360.0f;
            }
            if (angle > 180.0f) {
                angle -= 360.0f;
            }
            return angle;
        } else {
            // The atan degrees are truncated to an int before the offset. For example, dx = dy = 1
            // gives 180 + 45 = 225, which folds to -135.
            tan = 180 + ((int) Math.toDegrees(Math.atan((double) (y2 - y1) / (double) (x2 - x1))));
        }
        angle = (float) tan;
        if (angle < -180.0f) {
            angle += 360.0f;
        }
        if (angle > 180.0f) {
            angle -= 360.0f;
        }
        return angle;
    }
    /**
     * Both bounds are inclusive. max must not be below min, or nextInt throws.
     */
    public static int randomInt(int min, int max) {
        return new Random().nextInt((max - min) + 1) + min;
    }
    /**
     * Tries the market: scheme first and falls back to the web store page. A toast is shown only
     * if both fail.
     */
    public static void openAppStore(String pkg, Activity activity) {
        try {
            activity.startActivity(new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkg)));
        } catch (ActivityNotFoundException anfe) {
            try {
                activity.startActivity(new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + pkg)));
            } catch (Exception exception) {
                Toast.makeText(activity, "Can't open browser to go to store", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Tolerates null and already-recycled bitmaps, so it may be called more than once.
     */
    public static void recycleBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    /**
     * Scales to exactly 1500 px wide with the height in proportion, growing small images too.
     * Example: 3000x2000 becomes 1500x1000.
     */
    public static Bitmap resizeBitmapLarge(Bitmap bitmap) {
        float f = (float) 1500;
        float width = f / ((float) bitmap.getWidth());
        return Bitmap.createScaledBitmap(bitmap, (int) (((float) bitmap.getWidth()) * width), (int) (width * ((float) bitmap.getHeight())), false);
    }

    /**
     * Same as resizeBitmapLarge but targets 500 px wide.
     */
    public static Bitmap resizeBitmapSmall(Bitmap bitmap) {
        float f = 500.0f / ((float) bitmap.getWidth());
        return Bitmap.createScaledBitmap(bitmap, (int) (((float) bitmap.getWidth()) * f), (int) (f * ((float) bitmap.getHeight())), false);
    }

    /**
     * Only 90, 180 and 270 add a rotation. 0 returns the same instance, and any other value goes
     * through createBitmap with an unrotated matrix.
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, int i) {
        Matrix matrix = new Matrix();
        if (i == 90) {
            matrix.postRotate(90.0f);
        } else if (i == 180) {
            matrix.postRotate(180.0f);
        } else if (i == 270) {
            matrix.postRotate(270.0f);
        }
        return i == 0 ? bitmap : Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Uses the EXIF orientation codes: 3 turns 180 degrees, 6 turns 90 and 8 turns 270. Mirrored
     * and other codes leave the bitmap as it is.
     */
    public static Bitmap fixBitmapOrientation(Bitmap bitmap, String path, int orientation) {
        if (orientation == 3) {
            bitmap = rotateBitmap(bitmap, 180);
        } else if (orientation == 6) {
            bitmap = rotateBitmap(bitmap, 90);
        } else if (orientation == 8) {
            bitmap = rotateBitmap(bitmap, 270);
        }
        return bitmap;
    }

    public static void shareToTwitter(Context context, String message, String filePath) {
        boolean twittterInstalled;
        if (context != null && filePath != null) {
            try {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                File picFile = new File(filePath);
                intent.setType("image/jpeg");
                intent.putExtra(Intent.EXTRA_TEXT, message);
                if (Build.VERSION.SDK_INT >= 24) {
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }
                intent.putExtra(Intent.EXTRA_STREAM, getUriForFile(context, picFile, false));
                twittterInstalled = false;
                // Targets the first default-category activity whose class name contains "twitter".
                // If none matches, the same send intent is offered through a chooser.
                // getUriForFile may first copy the picture into the temporary file.
                for (ResolveInfo app : context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)) {
                    if (app.activityInfo.name.contains("twitter")) {
                        intent.setClassName(app.activityInfo.packageName, app.activityInfo.name);
                        twittterInstalled = true;
                        break;
                    }
                }
                if (!twittterInstalled) {
                    // try to show application chooser anyway
                    Intent intent2 = Intent.createChooser(intent, "Choose one");
                    context.startActivity(intent2);
                } else {
                    context.startActivity(intent);
                }
            } catch (Exception e) {
                // A duration of 1 equals Toast.LENGTH_LONG.
                Toast toast = Toast.makeText(context, context.getString(R.string.save_image_no_twitter_app), 1);
                toast.setGravity(Gravity.CENTER, toast.getXOffset() / 2, toast.getYOffset() / 2);
                toast.show();
            }
        }
    }

    /**
     * Expects the TabLayout's first child to be the ViewGroup holding the tab views. Each TextView
     * directly inside a tab view gets the font from the assets.
     */
    public static void applyTabTypeface(TabLayout tabs, Context context) {
        if (context == null)
            return;
        ViewGroup root = (ViewGroup) tabs.getChildAt(0);
        int tabsCount = root.getChildCount();

        for (int j = 0; j < tabsCount; j++) {
            ViewGroup tabViewChild = (ViewGroup) root.getChildAt(j);
            int tabChildsCount = tabViewChild.getChildCount();

            for (int i = 0; i < tabChildsCount; i++) {
                View tabViewChildChild = tabViewChild.getChildAt(i);
                if (tabViewChildChild instanceof TextView) {
                    ((TextView) tabViewChildChild).setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/Alice-Regular.ttf"));
                }
            }
        }
    }
    /**
     * Only lower-case "png" and "jpg" extensions count. dir must be a listable directory, because
     * the result of list() is iterated directly.
     */
    public static boolean hasNoImageFiles(File dir) {
        for (String item : dir.list()) {
            {
                if (getFileExtension(item).equals("png") || getFileExtension(item).equals("jpg")) {
                    return false;
                }
            }
        }
        return true;
    }
    /**
     * Example: a 4000x3000 source with 1000x1000 requested halves to 2000x1500. 2000 is above
     * 1000, so the factor becomes 2; 2000/2 and 1500/2 then fit, and 2 is returned, decoding at
     * 2000x1500.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int requestedWidth, int requestedHeight) {
        int scaleFactor = 1;  // inSampleSize is initialized to 1 in case the image is smaller than the requested size

        int rawHeight = options.outHeight;
        int rawWidth = options.outWidth;

        // check that original image is larger than the requested size
        if (rawHeight > requestedHeight || rawWidth > requestedWidth) {

            int halfHeight = rawHeight / 2;
            int halfWidth = rawWidth / 2;

            // keep doubling the scaling factor until both halved dimensions fit the requested size
            while ((halfHeight / scaleFactor) > requestedHeight || (halfWidth / scaleFactor) > requestedWidth) {
                scaleFactor *= 2;
            }
        }

        return scaleFactor;
    }
    /**
     * The float cast applies to densityDpi before the division, so 480 dpi gives 3.0 and 10 dp
     * gives 30 px.
     */
    public static float dpToPxFloat(float dimension, Context context) {
        return ((float) context.getResources().getDisplayMetrics().densityDpi/160) * dimension;
    }
    /*
    ** Copy src file to dst file.
    ** If the dst file does not exist, it is created
    */
    public static void copyFile(File src, File dst) throws IOException {
        InputStream in = new FileInputStream(src);
        try {
            // FileOutputStream truncates an existing dst. The nested finally blocks close out
            // before in, even when copying fails.
            OutputStream out = new FileOutputStream(dst);
            try {
                // Transfer bytes from in to out
                byte[] buf = new byte[1024];
                int len;
                while ((len = in.read(buf)) > 0) {
                    out.write(buf, 0, len);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
    }
    /**
     * Swallows close errors, so they cannot hide an earlier result or exception.
     */
    private static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }
    /**
     * Every call writes the same "tmppic1412" name, keeping the source extension only when
     * isImageName accepts it, so each copy overwrites the last. Passing empty package and
     * directory names places the file directly in the files directory. A failed copy deletes the
     * partial file and returns null.
     */
    public static File copyToTempFile(File file, Context context) {
        String fileName;
        String fileExt = getFileExtension(file.getName());
        if (isImageName(fileExt)) {
            fileName = "tmppic1412" + "." + fileExt;
        } else {
            fileName = "tmppic1412" + ".jpg";
        }
        File tempFile =  getFileInDir(fileName, context, "", "");
        try {
            copyFile(file, tempFile);
        } catch(IOException e) {
            e.printStackTrace();
            tempFile.delete();
            return null;
        }
        return tempFile;
    }

    /**
     * Returns null when there is no context or the app directory cannot be resolved. The directory
     * is created if missing.
     */
    public static File getFileInDir(String fileName, Context context, String packageName, String dirName) {
        if (context == null) {
            return null;
        }
        File appDir = getAppDir(context, packageName, dirName);
        if (appDir != null) {
            return new File(appDir, fileName);
        }
        return null;
    }
    /**
     * Reads the image twice: once for its bounds and once to decode with the sample size for
     * reqSize on both sides. It then applies the EXIF rotation. Returns null only when the file
     * cannot be opened.
     */
    @SuppressLint({"NewApi"})
    public static Bitmap decodeBitmapFile(String filePath, int reqSize, boolean mutable) {
        int orientation = 1;
        try {
            File imageFile = new File(filePath);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            FileInputStream boundsIn = new FileInputStream(imageFile);
            try {
                BitmapFactory.decodeStream(boundsIn, null, options);
            } finally {
                closeQuietly(boundsIn);
            }
            BitmapFactory.Options options2 = new BitmapFactory.Options();
            if (Build.VERSION.SDK_INT >= 11 && mutable) {
                options2.inMutable = true;
            }
            options2.inSampleSize = calculateInSampleSize(options, reqSize, reqSize);
            Bitmap bitmap;
            FileInputStream decodeIn = new FileInputStream(imageFile);
            try {
                bitmap = BitmapFactory.decodeStream(decodeIn, null, options2);
            } finally {
                closeQuietly(decodeIn);
            }
            // If reading the orientation tag throws, the bitmap is returned at once with
            // orientation still 1, so it is unrotated and not made mutable. An IOException while
            // opening the EXIF data falls through with orientation 1.
            try {
                ExifInterface exif = new ExifInterface(filePath);
                try {
                    orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
                } catch (Exception e) {
                    e.printStackTrace();
                    Bitmap rotated = fixBitmapOrientation(bitmap, filePath, orientation);
                    return rotated != null ? rotated : bitmap;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            Bitmap rotatedBitmap = fixBitmapOrientation(bitmap, filePath, orientation);
            if (rotatedBitmap != null) {
                bitmap = rotatedBitmap;
            }
            // Any immutable result is replaced by a mutable ARGB_8888 copy, whatever mutable says.
            // The original is recycled when a distinct copy was made.
            if (bitmap != null && !bitmap.isMutable()) {
                Bitmap bmp = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                if (bmp != bitmap) {
                    bitmap.recycle();
                }
                return bmp;
            }
            return bitmap;
        } catch (FileNotFoundException e) {
            return null;
        }
    }
    /** Decodes a picture file, sampled down to at most maxSize px a side (-1: full size). */
    public static Bitmap decodeFileLimited(String path, int maxSize) {
        // With maxSize > 0, a bounds-only decode fills outWidth and outHeight so
        // calculateInSampleSize can choose the factor. With -1 or 0, inSampleSize stays at its
        // default and the full size is decoded.
        BitmapFactory.Options options = new BitmapFactory.Options();
        if (maxSize > 0) {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, bounds);
            options.inSampleSize = calculateInSampleSize(bounds, maxSize, maxSize);
        }
        return BitmapFactory.decodeFile(path, options);
    }
    /** Decodes a picture from the assets, sampled down to at most maxSize px a side (-1: full size). */
    public static Bitmap decodeAssetSampled(Context context, String assetPath, int maxSize) {
        InputStream in = null;
        try {
            // The asset stream is consumed by the bounds pass, so the asset is opened again for
            // the real decode. The finally block closes that second stream, and any IOException
            // returns null.
            BitmapFactory.Options options = new BitmapFactory.Options();
            if (maxSize > 0) {
                BitmapFactory.Options bounds = new BitmapFactory.Options();
                bounds.inJustDecodeBounds = true;
                in = context.getAssets().open(assetPath);
                BitmapFactory.decodeStream(in, null, bounds);
                in.close();
                options.inSampleSize = calculateInSampleSize(bounds, maxSize, maxSize);
            }
            in = context.getAssets().open(assetPath);
            return BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            return null;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (IOException ignored) {
            }
        }
    }
    /**
     * Deletes the file, then the whole tree at dirName, which need not contain the file.
     */
    public static void deleteFileAndDir(File file, String dirName) {
        if (file.exists()) {
            file.delete();
        }
        deleteRecursive(dirName);
    }
    /**
     * Deletes depth-first, children before their directory, because File.delete removes only empty
     * directories. A path that does not exist is ignored.
     */
    public static void deleteRecursive(String fromDir) {
        File dir = new File(fromDir);
        if (dir.exists()) {
            if (dir.isDirectory()) {
                for (File child : dir.listFiles()) {
                    deleteRecursive(child.getAbsolutePath());
                }
            }
            dir.delete();
        }
    }
    /**
     * Rounds to the nearest pixel rather than truncating.
     */
    public static int dpToPxInt(Context context, int dp) {
        return (int) Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) dp, context.getResources().getDisplayMetrics()));
    }
    /**
     * Builds the path from the package's data directory. Returns null on any lookup failure.
     */
    public static String getFilesDirPath(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).applicationInfo.dataDir + "/files";
        } catch (Exception e) {
            return null;
        }
    }
    /**
     * Example: f = 2000 and i = 4 give 2000 / 2 = 1000.
     */
    public static int computeSizeLimit(int i, float f) {
        return (int) (((double) f) / Math.sqrt((double) i));
    }
    public static File getAppDir(Context context, String packageName, String dirName) {
        return getOrCreateAppDir(context, packageName, dirName, true);
    }
    /**
     * packageName and dirName are appended to the files directory path with no separator, so any
     * "/" must be part of them; two empty strings give the files directory itself. The fallback
     * path via getFilesDirPath creates only the last directory level, while the normal path
     * creates all missing parents. Returns null without a context or any files path.
     */
    public static File getOrCreateAppDir(Context context, String packageName, String dirName, boolean createNew) {
        if (context == null) {
            return null;
        }
        File abs = context.getFilesDir();
        if (abs == null) {
            String filesDirPath = getFilesDirPath(context);
            if (filesDirPath == null) {
                return null;
            }
            abs = new File(filesDirPath + packageName + dirName);
            if (createNew && !abs.exists()) {
                abs.mkdir();
            }
        } else {
            abs = new File(abs.getAbsolutePath() + packageName + dirName);
            if (createNew && !abs.exists()) {
                abs.mkdirs();
            }
        }
        return abs;
    }
    /**
     * Converts bytes to megabytes with two decimals. Example: 5242880 and 10485760 give "5.00MB
     * /10.00MB". A zero total yields an empty string.
     */
    public static String formatMemorySizes(float usedMemory, float availableMemory) {
        if (availableMemory == 0.0f) {
            return "";
        }
        return String.format("%.2f", new Object[]{Float.valueOf(usedMemory / 1048576.0f)}) + "MB /" + String.format("%.2f", new Object[]{Float.valueOf(availableMemory / 1048576.0f)}) + "MB";
    }
    /**
     * Uses the last dot and keeps the original case. "a.b.JPG" gives "JPG". Names with no dot, or
     * whose only dot is the first character such as ".png", give "".
     */
    public static String getFileExtension(String fullName) {
        String str;
        int dotPos = fullName.lastIndexOf('.');
        if (dotPos > 0) {
            str = fullName.substring(dotPos + 1);
        } else {
            str = "";
        }
        return str;
    }
    /**
     * On API 24 and above, unless keep is set, the picture is copied to the app temporary file and
     * exposed through the FileProvider authority "<package>.provider". A file already named
     * "tmppic141218.jpg" is used without copying. Otherwise a plain file URI is returned.
     */
    public static Uri getUriForFile(Context context, File file, boolean keep) {
        File tempFile;
        if (Build.VERSION.SDK_INT >= 24 && !keep) {
            if (!file.getName().equals("tmppic141218.jpg")) {
                tempFile = copyToTempFile(file, context);
            } else {
                tempFile = file;
            }
            Uri uri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", tempFile);
            return uri;
        }
        return Uri.fromFile(file);
    }
    /**
     * Estimates bytes left as the heap limit minus the used Java heap minus the allocated native
     * heap. The result can be negative.
     */
    public static double getAvailableMemory() {
        return (double) Runtime.getRuntime().maxMemory() - ((double) Runtime.getRuntime().totalMemory() - (double) Runtime.getRuntime().freeMemory()) - (double) Debug.getNativeHeapAllocatedSize();
    }
    /**
     * The stream constructor of ExifInterface exists from API 24, so older versions read by path.
     * A missing tag reads as ORIENTATION_NORMAL.
     */
    public static int getExifOrientation(String filePath) throws IOException {
        ExifInterface exifInterface;
        if (Build.VERSION.SDK_INT > 23) {
            FileInputStream fis = new FileInputStream(filePath);
            try {
                exifInterface = new ExifInterface(fis);
            } finally {
                fis.close();
            }
        } else {
            exifInterface = new ExifInterface(filePath);
        }
        return exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
    }

    /**
     * Looks up the image by id in external MediaStore images and decodes it in two passes through
     * the same descriptor, first bounds, then sampled pixels. It rotates by orientationHint and
     * makes the result mutable only when asked. Returns null when the descriptor cannot be opened
     * or decoding fails.
     */
    @SuppressLint({"NewApi"})
    public static Bitmap loadBitmapFromMediaStore(Context context, long id, int orientationHint, int reqSize, boolean mutable) {
        AssetFileDescriptor imageFileDescriptor;
        BitmapFactory.Options options;
        Uri imageUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, Long.toString(id));
        BitmapFactory.Options options2 = new BitmapFactory.Options();
        options2.inJustDecodeBounds = true;
        try {
            imageFileDescriptor = context.getContentResolver().openAssetFileDescriptor(imageUri, "r");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            imageFileDescriptor = null;
        }
        if (imageFileDescriptor == null) {
            return null;
        }
        BitmapFactory.decodeFileDescriptor(imageFileDescriptor.getFileDescriptor(), null, options2);
        int scaleSize = calculateInSampleSize(options2, reqSize, reqSize);
        if (Build.VERSION.SDK_INT >= 11 && mutable) {
            options = new BitmapFactory.Options();
            options.inSampleSize = scaleSize;
            options.inMutable = true;
        } else {
            options = new BitmapFactory.Options();
            options.inSampleSize = scaleSize;
        }
        Bitmap bitmap = BitmapFactory.decodeFileDescriptor(imageFileDescriptor.getFileDescriptor(), null, options);
        try {
            imageFileDescriptor.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (bitmap == null) {
            return null;
        }
        // The original is recycled only when rotation produced a different instance.
        Bitmap rotated = rotateBitmap(bitmap, orientationHint);
        if (!(rotated == null || bitmap == rotated)) {
            bitmap.recycle();
            bitmap = rotated;
        }
        // An immutable copy is replaced only when the caller asked for a mutable bitmap.
        if (!bitmap.isMutable() && mutable) {
            Bitmap bmp = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            if (bmp != bitmap) {
                bitmap.recycle();
            }
            return bmp;
        }
        return bitmap;
    }
    /**
     * Does nothing when no view has focus. "input_method" is the value of
     * Context.INPUT_METHOD_SERVICE.
     */
    public static void hideKeyboard(Activity activity) {
        View w = activity.getCurrentFocus();
        if (w != null) {
            ((InputMethodManager) activity.getSystemService("input_method")).hideSoftInputFromWindow(w.getWindowToken(), 0);
        }
    }
    /**
     * With no catalogue loaded, every path counts as supported. With one loaded, only exact URL
     * matches count.
     */
    public static boolean isSupportedPath(String filePath) {
        SelectionModel selectionModel = AdUtils.selectionModel;
        if (selectionModel != null) {
            // with the shop catalogue loaded, a folder is supported when it is one of its packs
            for (StickerItem item : selectionModel.getItems()) {
                if (filePath.equals(item.getUrl())) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }
    public static boolean isEmptyString(String toCheck) {
        return toCheck == null || toCheck.equals("");
    }
    /**
     * Lower-cases only the file name, so the entries in AdUtils.IMAGE_EXTENSIONS must be lower
     * case to match.
     */
    public static boolean hasImageExtension(String fileName) {
        for (int i = 0; i < AdUtils.IMAGE_EXTENSIONS.length; i++) {
            if (fileName.toLowerCase().endsWith(AdUtils.IMAGE_EXTENSIONS[i])) {
                return true;
            }
        }
        return false;
    }

    public static void init(Context context) {
    }
    /** Gives a seek bar the app's accent colour (track progress and thumb). */
    public static void initSeekBar(Context context, SeekBar controller) {
        int color = ContextCompat.getColor(context, R.color.red_main);
        controller.getProgressDrawable().setColorFilter(color, PorterDuff.Mode.SRC_IN);
        // Some seek bars have no thumb drawable, so only the progress track may be tinted.
        if (controller.getThumb() != null) {
            controller.getThumb().setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
    }
    /**
     * Maps slider progress to a radius of progress/4, clamped to 0..25. Example: 60 gives 15, and
     * 100 or more gives 25.
     */
    public static float progressToBlurRadius(int progress) {
        float gausFactor = ((float) progress) / 4.0f;
        if (gausFactor > 25.0f) {
            gausFactor = 25.0f;
        }
        return gausFactor < 0.0f ? 0.0f : gausFactor;
    }
    /**
     * Inverse of progressToBlurRadius. Example: 10 gives 40, 25 or more gives 100, and 0 or less
     * gives 0.
     */
    public static int blurRadiusToProgress(int gausFactor) {
        if (gausFactor >= 25.0f) {
            return 100;
        }
        if (gausFactor <= 0) {
            return 0;
        }
        return gausFactor * 4;
    }
}
