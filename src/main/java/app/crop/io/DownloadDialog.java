package app.crop.io;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

/** Download progress: the pack name, a 0-100 bar, the bytes done as text, and a Cancel button. */
public class DownloadDialog {

    public final ProgressDialog dialog;

    public DownloadDialog(Context context) {
        dialog = new ProgressDialog(context);
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialog.setMax(100);
        dialog.setCancelable(false);
    }

    public void setMessage(String message) {
        dialog.setMessage(message);
    }

    public void setProgress(int percent) {
        dialog.setProgress(percent);
    }

    public void setProgressFormat(String text) {
        // shown as it is: a '%' would be read as a format
        dialog.setProgressNumberFormat(text.replace("%", "%%"));
    }

    public void setCancelListener(DialogInterface.OnClickListener listener) {
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, dialog.getContext().getString(android.R.string.cancel), listener);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
