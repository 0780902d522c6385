/*
 * Clears stored sticker data and hosts a dialog that sends the user to a store page for the
 * packages checked in WhatsAppPackages. clearStickerCache empties the in-memory pack list in
 * StickerPackStore and removes the saved sticker book from preferences. It then uses
 * deleteRecursive to delete the entry under the app's files directory named by the stored id.
 * WhatsAppUpdateDialog offers an OK button and a store link, and the link is chosen by which of
 * the two packages are installed and enabled.
 */
package app.stickers;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import beauty.picshop.live.face.sticker.sweet.camera.R;

import app.util.PrefsUtil;

import java.io.File;
import java.util.ArrayList;

public class StickerCleaner {
    /**
     * The steps run in this order, so if deletion throws, the pack list and the preference entry
     * are already cleared. Any exception is swallowed and the method returns silently.
     */
    public static void clearStickerCache(Context context) {
        try {
            StickerPackStore.stickerPacks = new ArrayList<>();
            StickerPrefs.clearStickerBook(context);
            String str = PrefsUtil.getWhatsAppId(context);
            // A null or empty id is skipped. An empty id would make FilePaths point at the files
            // directory itself.
            if (str != null && !str.equals("")) {
                File file = new File(FilePaths.getFilePath(context, str));
                if (file.exists()) {
                    deleteRecursive(file);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Deletes the children before the parent, because File.delete fails on a non-empty directory.
     * The boolean results of delete are ignored, so entries that cannot be deleted are left in
     * place without notice.
     */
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

    public static final class WhatsAppUpdateDialog extends DialogFragment {
        /**
         * Restricts the intent to the store app package. If no activity can handle it,
         * ActivityNotFoundException is caught and a long toast is shown instead.
         */
        public final void openPlayStore(String uri) {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse(uri));
            intent.setPackage("com.android.vending");
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(getActivity(), R.string.cannot_find_play_store, 1).show();
            }
        }

        public final void openWhatsAppStore() {
            if (getActivity() != null) {
                PackageManager mgr = getActivity().getPackageManager();
                boolean isWhatsAppInstalled = WhatsAppPackages.isPackageEnabled(WhatsAppPackages.whatsAppPackage, mgr);
                boolean isWhatsAppBusinessInstalled = WhatsAppPackages.isPackageEnabled(WhatsAppPackages.businessPackage, mgr);
                // If both packages are installed, the developer page opens. If exactly one is
                // installed, that app's page opens. If neither is, nothing happens.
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
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setMessage(R.string.add_pack_fail_prompt_update_whatsapp);
            builder.setCancelable(true);
            // OK only dismisses the dialog. The neutral button opens a store page through
            // openWhatsAppStore, and the dialog can also be cancelled with back.
            builder.setPositiveButton(android.R.string.ok, (dialog, which) -> dismiss());
            builder.setNeutralButton(R.string.add_pack_fail_prompt_update_play_link, (dialog, which) -> openWhatsAppStore());
            return builder.create();
        }
    }
}
