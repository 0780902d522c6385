/*
 * Shared base for home-style screens that turns menu taps into image-editing flows. Most entry
 * points first show an interstitial through AdMediator and, once it closes, hand off to
 * PermissionHelper, which either runs the action at once or stores a callback and requests storage
 * permissions. onRequestPermissionsResult then routes the answer back through PermissionHelper to
 * that callback. The actions launch an editor activity with the path and EXIF orientation as
 * extras, start a system picker or camera for a result, or show the gallery fragment. Back presses
 * go to a gallery fragment first and otherwise need a double press to leave.
 */
package app.home;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.Toast;

import beauty.picshop.live.face.sticker.sweet.camera.R;

import com.garreza.picshop.feature.cut.CutActivity;
import com.garreza.picshop.feature.frame.FrameEditorActivity;
import com.garreza.picshop.feature.gallery.GalleryActivity;
import com.garreza.picshop.feature.slimbody.SlimBodyActivity;
import com.garreza.picshop.mainHome.StartHomeActivity;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import app.ads.mediation.AdMediator;
import app.ads.mediation.CloseCallback;
import app.ads.ui.BaseAdsFragment;
import app.gallery.adapter.GalleryFragment;
import app.startup.StickerListHolder;
import app.util.AlertDialogs;
import app.util.FragmentHelper;
import app.util.ImageUtils;

import java.io.File;
import java.io.IOException;

/**
 * Base activity with shared navigation, permission and ad helpers.
 */

public abstract class BaseActivity extends AppCompatActivity {

    // Set on the first back press; a second press within two seconds exits.
    public boolean backPressedOnce = false;


    /**
     * Loads the policy page into a WebView inside a dialog only when a network connection is
     * reported; offline it shows a connection error toast instead. Being static, it needs no
     * BaseActivity instance.
     */
    public static void showPolicyDialog(Activity activity) {
        if(ImageUtils.isNetworkConnected(activity)) {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);

            LayoutInflater inflater = activity.getLayoutInflater();
            View view = inflater.inflate(R.layout.policy_view, null, false);
            WebView webView = (WebView) view.findViewById(R.id.webview);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.loadUrl("https://docs.example/privacy/Privacy.html");
            alertDialog.setView(view);
            // The button has no listener, so tapping it only dismisses the dialog.
            alertDialog.setNegativeButton("Agree", null);
            alertDialog.show();
        }else{
            Toast.makeText(activity, activity.getString(R.string.connection_error), Toast.LENGTH_SHORT).show();
        }

    }


    /**
     * Launches FrameEditorActivity with the path, the orientation and a size limit from
     * calcOptimalSampleSize with a 1500 target. openFilter sends openOverlay=true and no
     * selectedSticker. Otherwise selectedSticker is "_default_overlay" when
     * StickerListHolder.stickers is loaded and "sticker" when it is null. openStickerDetail sets
     * shop=true with typeItem "sticker"; otherwise shop is false.
     */
    public void openFrameEditor(Activity activity, String path, int orientationImage, boolean openStickerDetail, boolean openFilter) {
        int MAX_SIZE = ImageUtils.calcOptimalSampleSize(this, 1, 1500.0F);
        Intent intent = new Intent(activity, FrameEditorActivity.class);
        intent.putExtra("selectedImagePath", path);
        intent.putExtra("MAX_SIZE", MAX_SIZE);
        intent.putExtra("orientationImage", orientationImage);
        if (openFilter)
            intent.putExtra("openOverlay", true);
        else
            if(StickerListHolder.stickers!=null)
                intent.putExtra("selectedSticker", "_default_overlay");
            else intent.putExtra("selectedSticker", "sticker");

        if (openStickerDetail) {
            intent.putExtra("shop", true);
            intent.putExtra("typeItem", "sticker");
        }else{
            intent.putExtra("shop", false);
        }
        intent.putExtra("selectedFrameType", -2);

        activity.startActivity(intent);
    }


    /**
     * Starts CutActivity with the path and orientation; type goes into the "from" extra and shop
     * is always false.
     */
    public void openCutEditor(Activity activity, String selectedImagePath, int orientationImage, int type) {
        Intent intent = new Intent(activity, CutActivity.class);
        intent.putExtra("from",type);
        intent.putExtra("path", selectedImagePath);
        intent.putExtra("orientationImage",orientationImage);
        intent.putExtra("shop",false);
        activity.startActivity(intent);
    }

    /**
     * Same launch as openSlimBody, with HairColor=true added to the path and orientation extras.
     */
    public void openSlimBodyHairColor(Activity activity, String selectedImagePath, int orientationImage) {
        Intent intent = new Intent(activity, SlimBodyActivity.class);
        intent.putExtra("path",selectedImagePath);
        intent.putExtra("orientationImage",orientationImage);
        intent.putExtra("HairColor",true);
        activity.startActivity(intent);
    }

    public void openSlimBody(Activity activity, String selectedImagePath, int orientationImage) {
        Intent intent = new Intent(activity, SlimBodyActivity.class);
        intent.putExtra("path",selectedImagePath);
        intent.putExtra("orientationImage",orientationImage);
        activity.startActivity(intent);
    }

    /**
     * The permission check and camera launch run only when the interstitial closes. requestCode is
     * passed through to captureImage, so the capture result returns under that code.
     */
    public void requestCameraCapture(int requestCode, final BaseActivity activity) {
        AdMediator.showInterstitialAd(activity, new CloseCallback() {
            @Override
            public void onClose() {
                PermissionHelper.capturePhotoWithPermission(activity, requestCode, activity);
            }
        });
    }

    /**
     * Shows the gallery fragment in fml_main_gallery_fragment_container with a reset selection,
     * multi-select, no camera entry and the default maximum count.
     */
    public void showGalleryFragment(BaseActivity activity) {
        GalleryFragment galleryFragment = FragmentHelper.showGalleryFragment(activity, R.id.fml_main_gallery_fragment_container, true);
        galleryFragment.resetSelection(true);
        galleryFragment.setSingleChoice(false);
        galleryFragment.setShowCamera(false);
        galleryFragment.setFlagQ(true);
        galleryFragment.setMaxCount(GalleryFragment.DEFAULT_MAX_SELECTION);
    }

    /**
     * Online, the ad fragment replaces the content of container id. The container is shown, the
     * optional thanks view is hidden (idThanks -1 means none), fullScreenAds enables custom ads,
     * and a corner radius is applied only for a positive dp value. Offline, no fragment is added:
     * the container is hidden and the thanks view shown. Null view lookups are skipped.
     */
    public void showAdFragment(BaseAdsFragment adsFragment, boolean fullScreenAds, int roundedCornerDP, int id, int idThanks, StartHomeActivity activity){
        View viewId = activity.findViewById(id);
        View viewThanksId = null;
        if(idThanks != -1)
            viewThanksId = activity.findViewById(idThanks);
        if(ImageUtils.isNetworkConnected(activity)) {
            if (viewId != null)
                viewId.setVisibility(View.VISIBLE);
            if (viewThanksId != null)
                viewThanksId.setVisibility(View.GONE);

            if (fullScreenAds)
                adsFragment.enableCustomAds();
            if (roundedCornerDP > 0)
                adsFragment.setCornerRadius(roundedCornerDP);

            // commit() schedules the replace, so the fragment is not yet attached when this method
            // returns.
            FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
            transaction.replace(id, adsFragment, null);
            transaction.commit();
        }else{
            if (viewId != null)
                viewId.setVisibility(View.GONE);
            if (viewThanksId != null)
                viewThanksId.setVisibility(View.VISIBLE);

        }

    }

    /**
     * The picked image returns to the activity's onActivityResult under request code 107;
     * openFeatureEditor follows the same path with 100.
     */
    public void openBeautyFeature(StartHomeActivity activity) {
        pickImageForResult(107, activity);
    }

    /**
     * Camera capture under request code 509, after the interstitial and the storage permission
     * check.
     */
    public void openCamera(final BaseActivity activity) {
        requestCameraCapture(509, activity);
    }

    /**
     * After the interstitial, opens the gallery fragment through the collage permission path (code
     * 11). The three false flags become resetSelection(false), multi-choice and no camera in
     * showGalleryFragmentWithOptions, so the default maximum count is also set.
     */
    public void openCollage(final BaseActivity activity) {
        AdMediator.showInterstitialAd(activity, new CloseCallback() {
            @Override
            public void onClose() {
                PermissionHelper.showGalleryFragmentWithPermission(activity, activity, false, false,false);
            }
        });
    }

    /**
     * When the intent carries editMore=true, reopens the frame editor on the file named in
     * imagePath, reading its EXIF orientation first. A null intent or a missing flag does nothing.
     * If the orientation read throws IOException, the trace is printed and no editor opens.
     */
    public void handleEditMoreIntent(Intent intent, Activity activity) {
        if (intent != null) {
            boolean editMore = intent.getBooleanExtra("editMore", false);
            if (editMore) {
                String fileNameAfterEdited = intent.getStringExtra("imagePath");
                try {
                    int orientation = ImageUtils.getExifOrientation(fileNameAfterEdited);
                    openFrameEditor(activity, fileNameAfterEdited, orientation, false, false);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Hook for request code 0: handlePermissionResult calls it when every permission was granted.
     * It is empty here, and subclasses can override it.
     */
    public void onPermissionGranted()
    {

    }

    public void openFeatureEditor(StartHomeActivity activity) {
        pickImageForResult(100, activity);
    }

    /**
     * Confirm dialog whose positive action opens the store page for this activity's package name
     * through ImageUtils.openAppStore.
     */
    public void showRateDialog(final Activity activity) {
        AlertDialogs.showConfirmDialog(activity, "Would you like to try more apps?", "This action will take you to the google play store", "Ok", true, true, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                ImageUtils.openAppStore(activity.getPackageName(), activity);
            }
        });
    }

    /**
     * After the interstitial, takes the gallery permission path (code 8), which ends in
     * showGalleryFragment.
     */
    public void openSquare(final BaseActivity activity) {
        AdMediator.showInterstitialAd(activity, new CloseCallback() {
            @Override
            public void onClose() {
                PermissionHelper.openGalleryWithPermission(activity, activity);
            }
        });
    }

    /**
     * Shared by openFeatureEditor and openBeautyFeature. PermissionHelper.pickImageWithPermission
     * calls pickImage with this requestCode at once if storage permissions are held, or after code
     * 9 is granted.
     */
    public void pickImageForResult(final int requestCode, final BaseActivity activity) {
        AdMediator.showInterstitialAd(activity, new CloseCallback() {
            @Override
            public void onClose() {
                PermissionHelper.pickImageWithPermission(activity, requestCode, activity);
            }
        });
    }

    /**
     * Opens a chooser for any image via ACTION_GET_CONTENT, and the result reaches the activity's
     * onActivityResult with from as its request code. If no app can handle the intent, a toast is
     * shown instead.
     */
    public void pickImage(int from, Activity activity) {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        try {
            activity.startActivityForResult(Intent.createChooser(intent, "Select Picture"), from);
        } catch (ActivityNotFoundException anfe) {
            Toast.makeText(activity, getString(R.string.save_image_lib_no_gallery), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Starts GalleryActivity after the interstitial closes; this path makes no permission check.
     */
    public void openGallery( Activity activity) {
        final Activity mActivity = activity;
        AdMediator.showInterstitialAd(mActivity, new CloseCallback() {
            @Override
            public void onClose() {
                    mActivity.startActivity(new Intent(mActivity, GalleryActivity.class));
                }
        });
    }

    /**
     * Flags apply by position: flags resets the selection, isSingleChoice picks the mode and
     * isShowCamera toggles the camera entry. The maximum count is set only in multi-choice mode.
     */
    public void showGalleryFragmentWithOptions(BaseActivity activity, boolean flags, boolean isSingleChoice,boolean isShowCamera) {
        GalleryFragment galleryFragment = FragmentHelper.showGalleryFragment(activity, R.id.fml_main_gallery_fragment_container, true);
        galleryFragment.resetSelection(flags);
        galleryFragment.setSingleChoice(isSingleChoice);
        galleryFragment.setShowCamera(isShowCamera);
        if(!isSingleChoice) {
            galleryFragment.setMaxCount(GalleryFragment.DEFAULT_MAX_SELECTION);
        }
    }

    /**
     * Launches the camera with EXTRA_OUTPUT pointing at a fixed temp JPEG, so the camera app
     * writes the image there and requestCode tags the result. From Android N the file comes from
     * ImageUtils.getFileInDir and the intent grants read access to the Uri. Older versions use the
     * external storage root. With no camera app, a "No camera" toast appears.
     */
    public void captureImage(int requestCode, Activity activity){
        try {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

            File file;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                String tempCameraPhotoFileName = "tmppic141218.jpg";
                file = ImageUtils.getFileInDir(tempCameraPhotoFileName, activity, "", "");
            } else {
                file = new File(Environment.getExternalStorageDirectory(), "tmppic141218.jpg");
            }
            // Both branches use the same file name, so on a given device each capture reuses one
            // file.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, ImageUtils.getUriForFile(activity, file, false));
            activity.startActivityForResult(intent, requestCode);
        } catch (android.content.ActivityNotFoundException anfe) {
            Toast.makeText(activity, "No camera", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * A gallery fragment that can handle back consumes it first. Otherwise the first press sets
     * backPressedOnce, shows a toast and posts a reset 2000 ms later, and a press inside that
     * window calls super. Example: presses at 0 and 1500 ms exit, while presses at 0 and 2500 ms
     * only toast twice.
     */
    @Override
    public void onBackPressed() {
        GalleryFragment fragment = FragmentHelper.findGalleryFragment(this);
        if (fragment != null && fragment.canHandleBack()) {
            fragment.handleBack();
        } else {
            if (backPressedOnce) {
                super.onBackPressed();
                return;
            } else {
                this.backPressedOnce = true;
                Toast.makeText(this, getResources().getString(R.string.please_click_back_to_exit), Toast.LENGTH_SHORT)
                        .show();
                // new Handler() binds to this thread's Looper, so the reset runs on the UI thread.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        backPressedOnce = false;
                    }
                }, 2000);
                return;
            }
        }
    }

    /**
     * super runs first, then the request code is routed to the pending PermissionHelper callback.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionHelper.handlePermissionResult(this, requestCode, grantResults);
    }

    /**
     * The View parameter matches the signature an android:onClick handler needs. Shares a
     * plain-text store link built from the package name through a chooser, with an empty subject.
     */
    public void shareApp(View view) {
        String appUrl = "Link app: https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName();

        Intent mIntent = new Intent(Intent.ACTION_SEND);
        mIntent.setType("text/plain");
        mIntent.putExtra(Intent.EXTRA_SUBJECT, "");
        mIntent.putExtra(Intent.EXTRA_TEXT, appUrl);
        startActivity(Intent.createChooser(mIntent, getResources().getString(R.string.share_using)));
    }

}
