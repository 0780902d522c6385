/*
 * Home screen that forwards restore, new-intent, menu and activity-result callbacks to a delegate
 * object and turns camera or gallery results into an editor launch. Camera results with codes 500
 * to 599 read a fixed temporary file and its EXIF rotation, then pick an editor by exact code.
 * Gallery results with codes 100 to 199 store the rotation and request code and hand the intent to
 * a UriPathResolver. The resolver's listener shows or dismisses the loading dialog and, once the
 * image is ready, opens an editor chosen from the stored request code.
 */
package com.garreza.picshop.mainHome;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.MenuItem;

import app.home.BaseActivity;
import app.home.HomeOptionsActivity;
import app.image.util.UriPathResolver;
import app.util.ImageUtils;
import app.util.LoadingDialog;
import app.util.ScreenSize;

import java.io.File;
import java.io.IOException;

public class StartHomeActivity extends BaseActivity {

    /**
     * Receives the forwarded callbacks; onCreate assigns a HomeOptionsActivity here, so that type
     * has to be a StartHomeActivity.
     */
    public StartHomeActivity activityDelegate;
    public UriPathResolver imageSelector;

    /**
     * Cached loading dialog.
     *
     */
    public LoadingDialog permissionChecker;
    /**
     * EXIF rotation of the last gallery pick, passed to the editor once its path is resolved.
     */
    public int rotationDegrees = 0;
    /**
     * Request code of the pending gallery pick, read by onImageReady; while it is -1 the listener
     * takes the default frame-editor branch.
     */
    public int requestCode = -1;

    /**
     * Static accessors take the instance as an argument; the resolver listener calls them with
     * StartHomeActivity.this.
     */
    public static int getRequestCode(StartHomeActivity activityContext) {
        return activityContext.requestCode;
    }

    public static UriPathResolver getImageSelector(StartHomeActivity activityContext) {
        return activityContext.imageSelector;
    }

    public static int getRotationDegrees(StartHomeActivity activityContext) {
        return activityContext.rotationDegrees;
    }

    public static LoadingDialog getPermissionChecker(StartHomeActivity activityContext) {
        return activityContext.permissionChecker;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The delegate sees every result first, whatever the resultCode.
        activityDelegate.onActivityResultReceived(requestCode, resultCode, intent);

        if (resultCode == RESULT_OK) {
            // Re-creates the resolver if it is null so the gallery branch can call it.
            if (imageSelector == null) {
                initImageSelector();
            }
            // Camera results all read the same temporary file; only 509, 510 and 511 open an
            // editor, other codes in the range do nothing further.
            if (requestCode >= 500 && requestCode < 600) {
                File camFile;
                // On API N and later the file comes from ImageUtils.getFileInDir, on older
                // versions from the external storage root.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    camFile = ImageUtils.getFileInDir("tmppic141218.jpg", this, "", "");
                } else {
                    camFile = new File(Environment.getExternalStorageDirectory(), "tmppic141218.jpg");
                }
                Uri selectedImage = ImageUtils.getUriForFile(this, camFile, true);
                int rotationDegress = 0;
                // If reading EXIF throws, the rotation stays 0 and the editor still opens.
                try {
                    rotationDegress = ImageUtils.getExifOrientation(camFile.getAbsolutePath());
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
                if (requestCode == 509) {
                    // The editor gets the path part of the Uri built by getUriForFile, not the
                    // File's absolute path.
                    openFrameEditor(this, selectedImage.getPath(), rotationDegress, false, false);
                } else if (requestCode == 510) {
                    openCutEditor(this, selectedImage.getPath(), rotationDegress, -3);
                } else if (requestCode == 511) {
                    openCutEditor(this, selectedImage.getPath(), rotationDegress, -6);
                }

            } else if (requestCode >= 100 && requestCode < 200) {
                // Rotation is updated only when the intent carries data; without data, or on
                // IOException, the previous rotationDegrees is kept, 0 at start.
                if (intent != null && intent.getData() != null) {
                    final String path = UriPathResolver.getRealPathFromUri(this, intent.getData());
                    try {
                        rotationDegrees = ImageUtils.getExifOrientation(path);
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
                }
                // Stored before resolution because onImageReady chooses the editor from this
                // field.
                this.requestCode = requestCode;

                // Resolution continues through the listener installed by initImageSelector.
                imageSelector.getPathFromIntent(intent, 0);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        ScreenSize.initScreenSize(this);


        // Created before the resolver, whose listener shows and dismisses it.
        permissionChecker = new LoadingDialog(this);
        initImageSelector();

        // The delegate must exist before the calls below and before onNewIntent,
        // onOptionsItemSelected or onActivityResult run, since each dereferences it.
        activityDelegate = new HomeOptionsActivity(this);

        // savedInstanceState is passed as received, null on a first launch.
        activityDelegate.onRestoreState(savedInstanceState);

        Intent intent = getIntent();
        activityDelegate.handleEditMoreIntent(intent, this);

    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        activityDelegate.onNewIntentReceived(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Menu handling is left entirely to the delegate.
        return activityDelegate.onMenuItemSelected(item);
    }

    /**
     * Replaces any existing resolver with a new one wired to this activity's dialog and editor
     * routing.
     */
    public void initImageSelector() {
        imageSelector = new UriPathResolver(this);
        imageSelector.setListener(new UriPathResolver.PathListener() {

            @Override
            public void onLoaded() {
                // The loading dialog is dismissed when the resolver reports loaded and shown again
                // on reset.
                StartHomeActivity.this.getPermissionChecker(StartHomeActivity.this).dismiss();

            }

            @Override
            public void onReset() {
                StartHomeActivity.this.getPermissionChecker(StartHomeActivity.this).show();
            }

            @Override
            public void onImageReady() {
                // Routes by stored code: 103 and 106 open the cut editor with -3 and -6, 101 and
                // 105 the frame editor with flags true,false and false,true, 104 and 107 the
                // slim-body screens, and any other code, including -1, the frame editor with both
                // flags false.
                if (StartHomeActivity.this.getRequestCode(StartHomeActivity.this) == 103) {
                    openCutEditor(StartHomeActivity.this, StartHomeActivity.this.getImageSelector(StartHomeActivity.this).resolvedPath,
                            StartHomeActivity.this.getRotationDegrees(StartHomeActivity.this), -3);
                } else if (StartHomeActivity.this.getRequestCode(StartHomeActivity.this) == 106) {
                    openCutEditor(StartHomeActivity.this, StartHomeActivity.this.getImageSelector(StartHomeActivity.this).resolvedPath,
                            StartHomeActivity.this.getRotationDegrees(StartHomeActivity.this), -6);
                } else if (StartHomeActivity.this.getRequestCode(StartHomeActivity.this) == 101) {
                    openFrameEditor(StartHomeActivity.this, StartHomeActivity.this.getImageSelector(StartHomeActivity.this).resolvedPath,
                            StartHomeActivity.this.getRotationDegrees(StartHomeActivity.this), true, false);
                } else if (StartHomeActivity.this.getRequestCode(StartHomeActivity.this) == 104) {
                    openSlimBodyHairColor(StartHomeActivity.this, StartHomeActivity.this.getImageSelector(StartHomeActivity.this).resolvedPath,
                            StartHomeActivity.this.getRotationDegrees(StartHomeActivity.this));
                } else if (StartHomeActivity.this.getRequestCode(StartHomeActivity.this) == 105) {
                    openFrameEditor(StartHomeActivity.this, StartHomeActivity.this.getImageSelector(StartHomeActivity.this).resolvedPath,
                            StartHomeActivity.this.getRotationDegrees(StartHomeActivity.this), false, true);
                } else if (StartHomeActivity.this.getRequestCode(StartHomeActivity.this) == 107) {
                    openSlimBody(StartHomeActivity.this, StartHomeActivity.this.getImageSelector(StartHomeActivity.this).resolvedPath,
                            StartHomeActivity.this.getRotationDegrees(StartHomeActivity.this));
                } else {
                    openFrameEditor(StartHomeActivity.this, StartHomeActivity.this.getImageSelector(StartHomeActivity.this).resolvedPath,
                            StartHomeActivity.this.getRotationDegrees(StartHomeActivity.this), false, false);
                }
            }
        });
    }

    // hooks overridden by the delegate
    public void onRestoreState(Bundle savedInstanceState) {
    }

    public void onNewIntentReceived(Intent intent) {
    }

    /**
     * Returns false, so the item counts as unhandled unless a subclass overrides this.
     */
    public boolean onMenuItemSelected(MenuItem item) {
        return false;
    }

    /**
     * Runs for every result before the base class routes camera and gallery codes.
     */
    public void onActivityResultReceived(int requestCode, int resultCode, Intent intent) {
    }
}
