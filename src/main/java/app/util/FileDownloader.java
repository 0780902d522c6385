/*
 * Starts a pack download while a DownloadDialog shows progress. A companion file comes from url1
 * and the pack archive from url2. The archive goes to <activityFolder><fileName>/<fileName>.io and
 * is handed to DownloadHandler, which unzips it and reports through DownloadCallback. The
 * companion file lands in activityFolder under the name from AdFileNames.withDatExtension. One
 * AtomicBoolean, shared by the dialog's cancel button and the handler, marks the download as
 * cancelled.
 */
package app.util;

import android.content.Context;
import android.content.DialogInterface;

import app.ads.config.AdClientHolder;
import app.ads.config.AdFileNames;
import app.crop.io.DownloadDialog;

import com.loopj.android.http.FileAsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class FileDownloader {

    public Context context;

    public FileDownloader(Context context) {
        this.context = context;
    }

    public void download(final Context ctx,
                         String url1, String url2, String title, final String fileName,
                         final DownloadCallback callback, String activityFolder) {
        // Without a folder nothing is fetched, and the callback gets onFailure at once.
        if (ImageUtils.isEmptyString(activityFolder)) {
            if (callback != null) callback.onFailure();
            return;
        }

        // The archive location is resolved with the context given at construction, while the
        // companion file below uses ctx.
        final File downloadFile = ImageUtils.getFileInDir(fileName + ".io", context,
                activityFolder + fileName, "");
        final AtomicBoolean cancelled = new AtomicBoolean(false);

        // If the archive file cannot be resolved or its folder is not a directory, the method
        // returns without starting anything and without calling the callback.
        if (downloadFile != null && downloadFile.getParentFile().isDirectory()) {
            File unzippedDir = ImageUtils.getFileInDir(AdFileNames.withDatExtension(fileName), ctx,
                    activityFolder, "");
            final DownloadDialog dialog = new DownloadDialog(ctx);
            dialog.setMessage(title);
            dialog.setProgress(0);
            dialog.setCancelListener(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Only the first cancel tap calls AdClientHolder.initClient; every tap sets
                    // the flag and reports onFailure.
                    if (!cancelled.get()) {
                        AdClientHolder.initClient(ctx);
                    }
                    cancelled.set(true);
                    if (callback != null) {
                        callback.onFailure();
                    }
                }
            });
            dialog.show();

            // The handler for url1 ignores both outcomes, and the file just lands at unzippedDir.
            // DownloadHandler later receives that same location as extractDir.
            AdClientHolder.sendRequest(ctx, url1, null,
                    new FileAsyncHttpResponseHandler(unzippedDir) {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, File response) {
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, Throwable throwable, File errorResponse) {
                        }
                    });
            AdClientHolder.sendRequest(ctx, url2, null,
                    new DownloadHandler(this, downloadFile, dialog, cancelled,
                            callback, unzippedDir, ctx, fileName));
        }
    }

    /**
     * onPartialFailure receives the successPaths passed on from the unzip step.
     */
    public interface DownloadCallback {
        void onSuccess();
        void onFailure();
        void onPartialFailure(List<String> successPaths);
    }

}
