package app.stickers;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import beauty.picshop.live.face.sticker.sweet.camera.R;

import app.util.PrefsUtil;

import java.io.File;
import java.util.ArrayList;

public class StickerCleaner {
    public static void clearStickerCache(Context context) {
        try {
            StickerPackStore.stickerPacks = new ArrayList<>();
            StickerPrefs.clearStickerBook(context);
            String str = PrefsUtil.getWhatsAppId(context);
            if (str != null && !str.equals("")) {
                File file = new File(FilePaths.getFilePath(context, str));
                if (file.exists()) {
                    deleteRecursive(file);
                }
            }
        } catch (Exception e) {
        }
    }

    public static void deleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory.isDirectory()) {
            for (File deleteRecursive : fileOrDirectory.listFiles()) {
                deleteRecursive(deleteRecursive);
            }
        }
        fileOrDirectory.delete();
    }

    // Intentionally does nothing.
    public static void prepare(Context context) {
    }

    public static final class WhatsAppUpdateDialog extends d.m.a.c_2 {
        public final void openPlayStore(String uri) {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse(uri));
            intent.setPackage("com.android.vending");
            try {
                H1(intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(n(), R.string.cannot_find_play_store, 1).show();
            }
        }

        public final void openWhatsAppStore() {
            if (n() != null) {
                PackageManager mgr = n().getPackageManager();
                boolean isWhatsAppInstalled = WhatsAppPackages.isPackageEnabled(WhatsAppPackages.whatsAppPackage, mgr);
                boolean isWhatsAppBusinessInstalled = WhatsAppPackages.isPackageEnabled(WhatsAppPackages.businessPackage, mgr);
                if (isWhatsAppInstalled && isWhatsAppBusinessInstalled) {
                    openPlayStore("https://play.google.com/store/apps/developer?id=WhatsApp+Inc.");
                } else if (isWhatsAppInstalled) {
                    openPlayStore("http://play.google.com/store/apps/details?id=" + WhatsAppPackages.whatsAppPackage);
                } else if (isWhatsAppBusinessInstalled) {
                    openPlayStore("http://play.google.com/store/apps/details?id=" + WhatsAppPackages.businessPackage);
                }
            }
        }

        @Override
        public Dialog P1(Bundle savedInstanceState) {
            d.b.k.a.a_2 builder = new d.b.k.a.a_2(n());
            builder.g(R.string.add_pack_fail_prompt_update_whatsapp);
            builder.d(true);
            builder.m(android.R.string.ok, (dialog, which) -> N1());
            builder.k(R.string.add_pack_fail_prompt_update_play_link, (dialog, which) -> openWhatsAppStore());
            return builder.a();
        }
    }
}
