/*
 * Receives a pack download into a file and shows byte progress on the DownloadDialog. When the
 * file arrives, it starts an UnzipTask on it in the same folder. A failed download reports to the
 * callback, shows a toast and closes the dialog. Unzip results go to an UnzipCallback that reads
 * this handler's fields. The cancel flag is shared with the dialog's cancel button and with the
 * unzip task.
 */
package app.util;

import android.content.Context;
import android.widget.Toast;

import app.ads.config.AdFileNames;
import app.ads.config.UnzipTask;
import app.crop.io.DownloadDialog;

import com.loopj.android.http.FileAsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import beauty.picshop.live.face.sticker.sweet.camera.R;

import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;

public class DownloadHandler extends FileAsyncHttpResponseHandler {

    public final DownloadDialog dialog;
    public final AtomicBoolean cancelled;
    public final FileDownloader.DownloadCallback callback;
    public final File extractDir;
    public final Context context;
    public final String fileName;

    public DownloadHandler(FileDownloader downloader,
                           File downloadFile, DownloadDialog dialog,
                           AtomicBoolean cancelled, FileDownloader.DownloadCallback callback,
                           File extractDir, Context context, String fileName) {
        super(downloadFile);
        this.dialog = dialog;
        this.cancelled = cancelled;
        this.callback = callback;
        this.extractDir = extractDir;
        this.context = context;
        this.fileName = fileName;
    }

    @Override
    public void onProgress(long bytesWritten, long totalSize) {
        // An unknown length arrives as zero or less, and skipping it avoids dividing by zero. For
        // example, 512 of 2048 bytes gives 25.
        if (totalSize > 0) {
            dialog.setProgress((int) (100.0F * (float) bytesWritten / (float) totalSize));
        }

        // The size text is updated even when the total length is unknown.
        String sourceMemorySize = ImageUtils.formatMemorySizes(
                (float) bytesWritten, (float) totalSize);
        dialog.setProgressFormat(sourceMemorySize);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable,
                            File errorResponse) {
        if (callback != null) callback.onFailure();
        if (context != null) {
            Toast.makeText(context, R.string.download_failure,
                    Toast.LENGTH_SHORT).show();
        }

        // dismiss() can throw IllegalArgumentException when the dialog's window is already gone,
        // for example after its activity closed; that exception is ignored.
        try {
            dialog.dismiss();
        } catch (IllegalArgumentException ignored) {}
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, File response) {
        String path = response.getAbsolutePath();
        // Keeps the trailing separator, so /a/b/pack.io gives /a/b/.
        final String folderPath = path.substring(0,
                path.lastIndexOf(File.separator) + 1);

        // Ready to unzip
        UnzipTask task = new UnzipTask();
        task.setCancelFlag(cancelled);
        task.setCallback(new UnzipCallback(this, folderPath));
        // The task unpacks fileName + ".io" inside folderPath; the first argument is a string
        // built from AdFileNames.encodedBytes.
        task.execute(new String(AdFileNames.encodedBytes),
                folderPath, fileName + ".io");
    }

}
