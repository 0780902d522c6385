/*
 * Builds and shows a confirmation dialog with an optional title, a message, a positive button
 * wired to the caller's listener and an optional negative button that only closes the dialog.
 * After it is shown, the message and both buttons get the typeface held by FontManager.
 */
package app.util;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.TextView;

import app.resources.fonts.FontManager;

import beauty.picshop.live.face.sticker.sweet.camera.R;

import androidx.appcompat.app.AlertDialog;

public class AlertDialogs {

    public static void showConfirmDialog(Activity activity,
                                         String title,
                                         String message,
                                         String okTitle,
                                         boolean cancelable,
                                         boolean hasNegativeButton,
                                         DialogInterface.OnClickListener onClickListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // A null or empty title leaves the dialog without a title area.
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        builder.setMessage(message);
        builder.setCancelable(cancelable);
        builder.setPositiveButton(okTitle, onClickListener);
        if (hasNegativeButton) {
            // The negative button's listener does nothing, so tapping it only dismisses the
            // dialog.
            builder.setNegativeButton(R.string.negative_dialog_button,
                    (dialog, id) -> { });
        }
        // The message and button views are looked up after show(), because AlertDialog creates its
        // content views when it is shown; android.R.id.button1 is the positive button and button2
        // the negative one.
        AlertDialog dialog = builder.show();
        ((TextView) dialog.findViewById(android.R.id.message)).setTypeface(FontManager.getInstance(activity).typeface);
        Button btnPositive = (Button) dialog.findViewById(android.R.id.button1);
        Button btnNegative = (Button) dialog.findViewById(android.R.id.button2);
        btnPositive.setTypeface(FontManager.getInstance(activity).typeface);
        btnNegative.setTypeface(FontManager.getInstance(activity).typeface);
    }

}
