package app.ads.config;

import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.exception.ZipException;
import net.lingala.zip4j.model.FileHeader;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import app.async.AsyncTaskBase;

/**
 * Extracts a downloaded pack (a zip, password protected or not) into the folder it lies in, off the
 * UI thread. Stops between entries once the cancel flag is set. The callback hears onPartialFailure
 * with the extracted paths when the pack came in whole, onPartialFailure(null) when the archive file
 * could not be read at all, and onComplete when it ended without a pack: cancelled, not a zip, or an
 * entry failed.
 */
public class UnzipTask extends AsyncTaskBase<String, Void, List<String>> {

    public interface Callback {
        void onComplete();

        void onPartialFailure(List<String> successPaths);
    }

    public AtomicBoolean cancelFlag;
    public Callback callback;
    public boolean failed;

    public void setCancelFlag(AtomicBoolean cancelFlag) {
        this.cancelFlag = cancelFlag;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void execute(String password, String folderPath, String zipFileName) {
        execute2(password, folderPath, zipFileName);
    }

    @Override
    public List<String> doInBackground2(String... params) {
        String password = params[0];
        String folderPath = params[1];
        List<String> extracted = new ArrayList<>();
        try (ZipFile zipFile = new ZipFile(new File(folderPath, params[2]), password.toCharArray())) {
            for (FileHeader header : zipFile.getFileHeaders()) {
                if (cancelFlag != null && cancelFlag.get()) break;
                try {
                    zipFile.extractFile(header, folderPath);
                    extracted.add(new File(folderPath, header.getFileName()).getAbsolutePath());
                } catch (IOException e) {
                    failed = true;
                }
            }
        } catch (ZipException e) {
            failed = true; // not a zip: no pack
        } catch (IOException e) {
            return null;
        }
        return extracted;
    }

    @Override
    public void onPostExecute2(List<String> extracted) {
        if (callback == null) return;
        if ((cancelFlag != null && cancelFlag.get()) || (extracted != null && failed)) callback.onComplete();
        else callback.onPartialFailure(extracted);
    }
}
