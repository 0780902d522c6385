package app.ads.config;

import android.content.Context;

import app.crypto.CryptoHelper;

/** Turns an encrypted ad unit id into the id; null when it can't be read (see CryptoHelper). */
public class Bootstrap {

    public static Bootstrap instance;

    public static Bootstrap getInstance() {
        if (instance == null)
            instance = new Bootstrap();
        return instance;
    }

    public String resolve(Context context, String encrypted) {
        if (encrypted == null || encrypted.isEmpty())
            return null;
        return CryptoHelper.getInstance().decrypt(context, encrypted);
    }
}
