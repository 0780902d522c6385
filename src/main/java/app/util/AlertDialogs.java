package app.util;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.TextView;

import app.font.FontManager;

import beauty.picshop.live.face.sticker.sweet.camera.R;

import d.b.k.a;

public class AlertDialogs {

    public static void showConfirmDialog(Activity activity,
                                         String title,
                                         String message,
                                         String okTitle,
                                         boolean cancelable,
                                         boolean hasNegativeButton,
                                         DialogInterface.OnClickListener onClickListener) {
        a.a_2 builder = new a.a_2(activity);
        if (!TextUtils.isEmpty(title)) {
            builder.p(title);
        }
        builder.h(message);
        builder.d(cancelable);
        builder.n(okTitle, onClickListener);
        if (hasNegativeButton) {
            builder.i(R.string.negative_dialog_button,
                    (dialog, id) -> { });
        }
        d.b.k.f_2 dialog = builder.r();
        ((TextView) dialog.findViewById(android.R.id.message)).setTypeface(FontManager.getInstance(activity).typeface);
        Button btnPositive = (Button) dialog.findViewById(android.R.id.button1);
        Button btnNegative = (Button) dialog.findViewById(android.R.id.button2);
        btnPositive.setTypeface(FontManager.getInstance(activity).typeface);
        btnNegative.setTypeface(FontManager.getInstance(activity).typeface);
    }

}
