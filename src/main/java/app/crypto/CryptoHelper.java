package app.crypto;

import android.content.Context;

/**
 * Reads the values the app keeps encrypted (ad unit ids, the premium flag). The key that opens them
 * is not part of this tree and none is made here, so no value can be read: decrypt answers null,
 * callers treat that as "not set", ad ids stay unset and premium stays locked.
 */
public class CryptoHelper {

    public static CryptoHelper instance;

    public static CryptoHelper getInstance() {
        if (instance == null)
            instance = new CryptoHelper();
        return instance;
    }

    public String decrypt(Context context, String encrypted) {
        return null;
    }
}
