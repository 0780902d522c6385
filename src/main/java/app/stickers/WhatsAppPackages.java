/*
 * Holds the two package names used by the sticker code and tests whether a package is both
 * installed and enabled.
 */
package app.stickers;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class WhatsAppPackages {
    public static String whatsAppPackage = "com.whatsapp";
    public static String businessPackage = "com.whatsapp.w4b";

    /**
     * A missing package throws NameNotFoundException, which is turned into false.
     */
    public static boolean isPackageEnabled(String pkg, PackageManager mgr) {
        try {
            ApplicationInfo info = mgr.getApplicationInfo(pkg, 0);
            return info != null && info.enabled;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
