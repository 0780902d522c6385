/*
 * Gates storage-dependent actions behind runtime permissions using static state. Each
 * *WithPermission method checks its set with PermissionUtils.hasSelfPermissions, then either runs
 * the BaseActivity action at once or stores a GrantableRequest in the slot for its request code
 * and asks the system. BaseActivity.onRequestPermissionsResult passes the answer to
 * handlePermissionResult. That method calls grant() only if every permission was granted, then
 * clears the slot either way. Each code has one slot, so a second request before the first answer
 * replaces the pending callback.
 */
package app.home;

import android.Manifest;
import android.app.Activity;

import java.lang.ref.WeakReference;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

/**
 * Helper for checking and requesting runtime permissions.
 */
public final class PermissionHelper {

    /**
     * Each set holds the same two storage permissions in varying order; the getters return these
     * shared arrays.
     */
    public static final String[] GALLERY_PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};
    public static final String[] PICK_IMAGE_PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public static final String[] COLLAGE_PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};
    public static final String[] CAMERA_CAPTURE_PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Slots for codes 1 to 7 and 10; handlePermissionResult reads and clears them.
     */
    public static GrantableRequest storageCallbackOne;
    public static GrantableRequest storageCallbackTwo;
    public static GrantableRequest storageCallbackThree;
    public static GrantableRequest storageCallbackFour;
    public static GrantableRequest storageCallbackFive;
    public static GrantableRequest storageCallbackSix;
    public static GrantableRequest storageCallbackSeven;
    public static GrantableRequest storageCallbackTen;
    public static GrantableRequest galleryPermissionCallback;

    public static String[] getCameraCapturePermissions() {
        return CAMERA_CAPTURE_PERMISSIONS;
    }

    public static String[] getGalleryPermissions() {
        return GALLERY_PERMISSIONS;
    }


    public static String[] getCollagePermissions() {
        return COLLAGE_PERMISSIONS;
    }


    public static String[] getPickImagePermissions() {
        return PICK_IMAGE_PERMISSIONS;
    }

    /**
     * Shows the gallery fragment at once when storage permissions are held; otherwise stores a
     * GalleryCallback and requests them under code 8. activity requests and acts, while
     * baseActivity is the argument handed to showGalleryFragment; openSquare passes the same
     * object for both.
     */
    public static void openGalleryWithPermission(BaseActivity activity, BaseActivity baseActivity) {

        if (PermissionUtils.hasSelfPermissions(activity, GALLERY_PERMISSIONS)) {
            activity.showGalleryFragment(baseActivity);
        } else {
            galleryPermissionCallback =
                    new GalleryCallback(activity, baseActivity);
            ActivityCompat.requestPermissions(activity, GALLERY_PERMISSIONS, 8);
        }
    }

    /**
     * Dispatches by request code: 0 calls activity.onPermissionGranted, and every other listed
     * code calls grant() on its stored request. A grant needs verifyPermissions to report every
     * entry granted. Codes with no case do nothing.
     */
    public static void handlePermissionResult(BaseActivity activity, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case 0: {
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    activity.onPermissionGranted();
                }
                break;
            }

            case 1: {
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    if (storageCallbackOne != null) {
                        storageCallbackOne.grant();
                    }
                }
                // Cleared even on denial, so a later result for this code cannot rerun this
                // request.
                storageCallbackOne = null;
                break;
            }
            case 2: {
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    if (storageCallbackTwo != null) {
                        storageCallbackTwo.grant();
                    }
                }
                storageCallbackTwo = null;
                break;
            }
            case 3: {
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    if (storageCallbackThree != null) {
                        storageCallbackThree.grant();
                    }
                }
                storageCallbackThree = null;
                break;
            }
            case 4: {
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    if (storageCallbackFour != null) {
                        storageCallbackFour.grant();
                    }
                }
                storageCallbackFour = null;
                break;
            }
            case 5: {
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    if (storageCallbackFive != null) {
                        storageCallbackFive.grant();
                    }
                }
                storageCallbackFive = null;
                break;
            }
            case 6: {
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    if (storageCallbackSix != null) {
                        storageCallbackSix.grant();
                    }
                }
                storageCallbackSix = null;
                break;
            }
            case 7: {
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    if (storageCallbackSeven != null) {
                        storageCallbackSeven.grant();
                    }
                }
                storageCallbackSeven = null;
                break;
            }
            // Code 8 comes from openGalleryWithPermission and GalleryCallback.proceed.
            case 8: {
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    if (galleryPermissionCallback != null) {
                        galleryPermissionCallback.grant();
                    }
                }
                galleryPermissionCallback = null;
                break;
            }
            // Code 9 comes from pickImageWithPermission and PickImageCallback.proceed.
            case 9: {
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    if (pickImagePermissionCallback != null) {
                        pickImagePermissionCallback.grant();
                    }
                }
                pickImagePermissionCallback = null;
                break;
            }
            case 10: {
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    if (storageCallbackTen != null) {
                        storageCallbackTen.grant();
                    }
                }
                storageCallbackTen = null;
                break;
            }

            // Code 11 comes from showGalleryFragmentWithPermission and
            // GalleryFragmentCallback.proceed.
            case 11: {
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    if (collagePermissionCallback != null) {
                        collagePermissionCallback.grant();
                    }
                }
                collagePermissionCallback = null;
                break;
            }
            // Code 12 comes from capturePhotoWithPermission and CameraCallback.proceed.
            case 12: {
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    if (cameraPermissionCallback != null) {
                        cameraPermissionCallback.grant();
                    }
                }
                cameraPermissionCallback = null;
                break;
            }

        }
    }

    /**
     * Pending request for code 9.
     */
    public static GrantableRequest pickImagePermissionCallback;

    /**
     * Deferred image pick for code 9. activityRef is the activity that asked and runs pickImage,
     * and activity is passed on as the target of startActivityForResult. proceed() and grant()
     * return quietly if the weak reference has been cleared.
     */
    public static final class PickImageCallback implements GrantableRequest {

        public final WeakReference<BaseActivity> activityRef;
        public final int requestCode;
        public final Activity activity;

        public PickImageCallback(BaseActivity activity, int requestCode, Activity activity2) {
            this.activityRef = new WeakReference<>(activity);
            this.requestCode = requestCode;
            this.activity = activity2;
        }

        @Override
        public void proceed() {
            BaseActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            // Asks again under code 9, so the answer lands in the same switch case.
            ActivityCompat.requestPermissions(activity, getPickImagePermissions(), 9);
        }

        @Override
        public void grant() {
            BaseActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            activity.pickImage(requestCode, this.activity);
        }

        @Override
        public void cancel() {

        }
    }

    /**
     * Example: with storage granted, openFeatureEditor reaches pickImage(100, activity) at once.
     * Without it, a PickImageCallback holding 100 is stored and the system is asked under code 9.
     * On grant, the callback runs pickImage(100, activity).
     */
    public static void pickImageWithPermission(BaseActivity activity, int requestCode, Activity activity2) {
        if (PermissionUtils.hasSelfPermissions(activity, PICK_IMAGE_PERMISSIONS)) {
            activity.pickImage(requestCode, activity2);
        } else {
            pickImagePermissionCallback =
                    new PickImageCallback(activity, requestCode, activity2);
            ActivityCompat.requestPermissions(activity, PICK_IMAGE_PERMISSIONS, 9);
        }
    }

    /**
     * Deferred showGalleryFragment for code 8. The weakly held activity acts and receives the
     * strongly held one as its argument, while proceed() repeats the request under code 8.
     */
    public static final class GalleryCallback implements GrantableRequest {

        public final WeakReference<BaseActivity> activityRef;
        public final BaseActivity activity;

        public GalleryCallback(BaseActivity activity, BaseActivity activity2) {
            this.activityRef = new WeakReference<>(activity);
            this.activity = activity2;
        }

        @Override
        public void proceed() {
            BaseActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            ActivityCompat.requestPermissions(activity, getGalleryPermissions(), 8);
        }

        @Override
        public void grant() {
            BaseActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            activity.showGalleryFragment(this.activity);
        }

        @Override
        public void cancel() {

        }
    }

    /**
     * Pending request for code 11.
     */
    public static GrantableRequest collagePermissionCallback;

    /**
     * Deferred showGalleryFragmentWithOptions for code 11. The flags pass in order, so hasOverlay,
     * showToolbar and showTitle land in that method's flags, isSingleChoice and isShowCamera
     * parameters.
     */
    public static final class GalleryFragmentCallback implements GrantableRequest {

        public final WeakReference<BaseActivity> activityRef;
        public final BaseActivity activity;
        public final boolean hasOverlay;
        public final boolean showToolbar;
        public final boolean showTitle;

        public GalleryFragmentCallback(BaseActivity activity, BaseActivity activity2,
                                        boolean hasOverlay, boolean showToolbar, boolean showTitle) {
            this.activityRef = new WeakReference<>(activity);
            this.activity = activity2;
            this.hasOverlay = hasOverlay;
            this.showToolbar = showToolbar;
            this.showTitle = showTitle;
        }

        @Override
        public void proceed() {
            BaseActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            ActivityCompat.requestPermissions(activity, getCollagePermissions(), 11);
        }

        @Override
        public void grant() {
            BaseActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            activity.showGalleryFragmentWithOptions(this.activity, this.hasOverlay,
                    this.showToolbar, this.showTitle);
        }

        @Override
        public void cancel() {

        }
    }


    /**
     * Pending request for code 12.
     */
    public static GrantableRequest cameraPermissionCallback;

    /**
     * Opens the configurable gallery fragment now if COLLAGE_PERMISSIONS are held, or after code
     * 11 is granted.
     */
    public static void showGalleryFragmentWithPermission(BaseActivity activity, BaseActivity baseActivity,
                                                         boolean hasOverlay, boolean showToolbar, boolean showTitle) {
        if (PermissionUtils.hasSelfPermissions(activity, COLLAGE_PERMISSIONS)) {
            activity.showGalleryFragmentWithOptions(baseActivity, hasOverlay, showToolbar, showTitle);
        } else {
            collagePermissionCallback =
                    new GalleryFragmentCallback(activity, baseActivity, hasOverlay, showToolbar, showTitle);
            ActivityCompat.requestPermissions(activity, COLLAGE_PERMISSIONS, 11);
        }
    }

    /**
     * captureImage runs now when storage permissions are held, otherwise after code 12 is granted.
     * requestCode is kept in the CameraCallback, so the capture still returns under the caller's
     * code, for example 509 from openCamera.
     */
    public static void capturePhotoWithPermission(BaseActivity activity, int requestCode, Activity activity2) {
        if (PermissionUtils.hasSelfPermissions(activity, CAMERA_CAPTURE_PERMISSIONS)) {
            activity.captureImage(requestCode, activity2);
        } else {
            cameraPermissionCallback =
                    new CameraCallback(activity, requestCode, activity2);
            ActivityCompat.requestPermissions(activity, CAMERA_CAPTURE_PERMISSIONS, 12);
        }
    }

    /**
     * Deferred captureImage carrying the caller's request code. proceed() repeats the request
     * under 12, and grant() launches the camera unless the weak reference was cleared.
     */
    public static final class CameraCallback implements GrantableRequest {

        public final WeakReference<BaseActivity> activityRef;
        public final int requestCode;
        public final Activity activity;

        public CameraCallback(BaseActivity activity, int requestCode, Activity activity2) {
            this.activityRef = new WeakReference<>(activity);
            this.requestCode = requestCode;
            this.activity = activity2;
        }

        @Override
        public void proceed() {
            BaseActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            ActivityCompat.requestPermissions(activity, getCameraCapturePermissions(), 12);
        }

        @Override
        public void grant() {
            BaseActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            activity.captureImage(requestCode, this.activity);
        }

        @Override
        public void cancel() {

        }
    }
}
