/*
 * Receives the results of the UnzipTask that DownloadHandler started and reports them to that
 * handler's DownloadCallback. It reads the handler's cancel flag, extract folder, context and
 * dialog. Both outcomes close the progress dialog.
 */
package app.util;

import android.content.Context;
import android.widget.Toast;

import app.ads.config.UnzipTask;

import beauty.picshop.live.face.sticker.sweet.camera.R;

import java.util.List;

public class UnzipCallback implements UnzipTask.Callback {

    public final DownloadHandler handler;
    public final String folderPath;

    public UnzipCallback(DownloadHandler handler, String folderPath) {
        this.handler = handler;
        this.folderPath = folderPath;
    }

    @Override
    public void onComplete() {
        if (handler.cancelled.get()) {
            // Deletes both handler.extractDir and the archive's folder path given at construction.
            ImageUtils.deleteFileAndDir(handler.extractDir, folderPath);
            if (handler.callback != null) handler.callback.onSuccess();
        } else {
            if (handler.callback != null) {
                handler.callback.onFailure();
            }
            Context context = handler.context;
            if (context != null) {
                Toast.makeText(context, R.string.download_failure,
                        Toast.LENGTH_SHORT).show();
            }
        }

        // Exceptions from dismissing a dialog whose window is already gone are ignored, as in
        // DownloadHandler.
        try {
            handler.dialog.dismiss();
        } catch (IllegalArgumentException ignored) {}
    }

    @Override
    public void onPartialFailure(List<String> successPaths) {
        if (handler.callback != null) {
            // A null list of extracted paths is reported as a full failure; a list, even an empty
            // one, goes to onPartialFailure.
            if (successPaths != null) {
                handler.callback.onPartialFailure(successPaths);
            } else {
                handler.callback.onFailure();
            }
        }
        // The dialog is closed even when no callback is set.
        try {
            handler.dialog.dismiss();
        } catch (IllegalArgumentException ignored) {}
    }

}
