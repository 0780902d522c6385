/*
 * Static helpers that read and write one private SharedPreferences file whose name is held in
 * prefsName, which every method uses. The stored values include an id, an encrypted registration
 * flag and a count of editor openings.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import app.crypto.CryptoHelper;

public class PrefsUtil {
    public static String prefsName;

    public static String getWhatsAppId(Context context) {
        return getStringPref(context, "s_wa_id");
    }

    /**
     * Returns 0 when the key is absent.
     */
    public static int getIntPref(Context context, String key) {
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getInt(key, 0);
    }

    public static int getIntPref(Context context, String key, int defValue) {
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getInt(key, defValue);
    }

    /**
     * Returns null when the key is absent.
     */
    public static String getStringPref(Context context, String key) {
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getString(key, null);
    }

    /**
     * Reports registered only if a non-empty DeviceId decrypts to text that parseBoolean reads as
     * true, which is "true" in any letter case. Anything else gives false.
     */
    public static boolean isDeviceRegistered(Context context) {
        String deviceId = getStringPref(context, "DeviceId");
        if (!TextUtils.isEmpty(deviceId)) {
            String encData = CryptoHelper.getInstance().decrypt(context, deviceId);
            try {
                return Boolean.parseBoolean(encData);
            } catch (Exception e) {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Allows five openings. Stored counts 0 through 4 are incremented and return true, so a count
     * of 4 becomes 5; from 5 on the method returns false without writing.
     */
    public static boolean tryCountEditorOpen(Context context) {
        int count = getIntPref(context, "OpenEditor");
        if (count < 5) {
            putIntPref(context, "OpenEditor", count + 1);
            return true;
        }
        return false;
    }

    public static void putIntPref(Context context, String key, int value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();
        editor.putInt(key, value);
        editor.apply();
    }
}
