/*
 * Stateless Android helpers for screens: screen size in pixels, status-bar colouring, starting an
 * activity with extras, checking for an installed package, short toasts and hiding the keyboard.
 * Each method works only on the Activity, Context or PackageManager it is given, so the caller
 * must pass a live one.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import beauty.picshop.live.face.sticker.sweet.camera.R;

public class ResourceUtils {

    /**
     * Fills a fresh DisplayMetrics from the default display on every call. getScreenHeight does
     * the same and reads the height instead.
     */
    public static int getScreenWidth(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    public static int getScreenHeight(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.heightPixels;
    }

    /**
     * Gives the screen the app's status bar: drawn by the window in the status bar colour.
     */
    public static void applyWindowStyle(Activity activity) {
        Window window = activity.getWindow();
        // Below Lollipop the window is left as it is. The translucent-status flag is cleared and
        // the system-bar-background flag is set first, because the status bar colour only takes
        // effect with both in place.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(activity, R.color.status_bar_color));
        }
    }

    public static void startActivityWithBundle(Context context, Class<?> activityClass, Bundle bundle) {
        Intent intent = new Intent(context, activityClass);
        // A null bundle starts the activity with no extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // Starting an activity from a non-Activity context, such as the application, needs a new
        // task, or startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Flags 0 ask only for basic package info. An unknown name raises NameNotFoundException and
     * becomes false; any other exception reaches the caller.
     */
    public static boolean isPackageInstalled(String packageName, PackageManager packageManager) {
        try {
            packageManager.getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void showToast(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public static void showMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Called when the shop screen is left: closes the soft keyboard its search field may have opened.
     */
    public static void releaseResources(Activity activity) {
        ImageUtils.hideKeyboard(activity);
    }
}
