package app.home;

import android.Manifest;
import android.app.Activity;

import java.lang.ref.WeakReference;

import l.a.a;
import l.a.c_2;

/**
 * Helper for checking and requesting runtime permissions.
 */
public final class PermissionHelper {

    public static final String[] GALLERY_PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};
    public static final String[] PICK_IMAGE_PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public static final String[] COLLAGE_PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};
    public static final String[] CAMERA_CAPTURE_PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public static a storageCallbackOne;
    public static a storageCallbackTwo;
    public static a storageCallbackThree;
    public static a storageCallbackFour;
    public static a storageCallbackFive;
    public static a storageCallbackSix;
    public static a storageCallbackSeven;
    public static a storageCallbackTen;
    public static a galleryPermissionCallback;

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

    public static void openGalleryWithPermission(BaseActivity activity, BaseActivity baseActivity) {

        if (c_2.c(activity, GALLERY_PERMISSIONS)) {
            activity.showGalleryFragment(baseActivity);
        } else {
            galleryPermissionCallback =
                    new GalleryCallback(activity, baseActivity);
            d.i.d.a.k(activity, GALLERY_PERMISSIONS, 8);
        }
    }

    public static void handlePermissionResult(BaseActivity activity, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case 0: {
                if (c_2.f(grantResults)) {
                    activity.onPermissionGranted();
                }
                break;
            }

            case 1: {
                if (c_2.f(grantResults)) {
                    if (storageCallbackOne != null) {
                        storageCallbackOne.b();
                    }
                }
                storageCallbackOne = null;
                break;
            }
            case 2: {
                if (c_2.f(grantResults)) {
                    if (storageCallbackTwo != null) {
                        storageCallbackTwo.b();
                    }
                }
                storageCallbackTwo = null;
                break;
            }
            case 3: {
                if (c_2.f(grantResults)) {
                    if (storageCallbackThree != null) {
                        storageCallbackThree.b();
                    }
                }
                storageCallbackThree = null;
                break;
            }
            case 4: {
                if (c_2.f(grantResults)) {
                    if (storageCallbackFour != null) {
                        storageCallbackFour.b();
                    }
                }
                storageCallbackFour = null;
                break;
            }
            case 5: {
                if (c_2.f(grantResults)) {
                    if (storageCallbackFive != null) {
                        storageCallbackFive.b();
                    }
                }
                storageCallbackFive = null;
                break;
            }
            case 6: {
                if (c_2.f(grantResults)) {
                    if (storageCallbackSix != null) {
                        storageCallbackSix.b();
                    }
                }
                storageCallbackSix = null;
                break;
            }
            case 7: {
                if (c_2.f(grantResults)) {
                    if (storageCallbackSeven != null) {
                        storageCallbackSeven.b();
                    }
                }
                storageCallbackSeven = null;
                break;
            }
            case 8: {
                if (c_2.f(grantResults)) {
                    if (galleryPermissionCallback != null) {
                        galleryPermissionCallback.b();
                    }
                }
                galleryPermissionCallback = null;
                break;
            }
            case 9: {
                if (c_2.f(grantResults)) {
                    if (pickImagePermissionCallback != null) {
                        pickImagePermissionCallback.b();
                    }
                }
                pickImagePermissionCallback = null;
                break;
            }
            case 10: {
                if (c_2.f(grantResults)) {
                    if (storageCallbackTen != null) {
                        storageCallbackTen.b();
                    }
                }
                storageCallbackTen = null;
                break;
            }

            case 11: {
                if (c_2.f(grantResults)) {
                    if (collagePermissionCallback != null) {
                        collagePermissionCallback.b();
                    }
                }
                collagePermissionCallback = null;
                break;
            }
            case 12: {
                if (c_2.f(grantResults)) {
                    if (cameraPermissionCallback != null) {
                        cameraPermissionCallback.b();
                    }
                }
                cameraPermissionCallback = null;
                break;
            }

        }
    }

    public static a pickImagePermissionCallback;

    public static final class PickImageCallback implements a {

        public final WeakReference<BaseActivity> activityRef;
        public final int requestCode;
        public final Activity activity;

        public PickImageCallback(BaseActivity activity, int requestCode, Activity activity2) {
            this.activityRef = new WeakReference<>(activity);
            this.requestCode = requestCode;
            this.activity = activity2;
        }

        @Override
        public void a() {
            BaseActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            d.i.d.a.k(activity, getPickImagePermissions(), 9);
        }

        @Override
        public void b() {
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

    public static void pickImageWithPermission(BaseActivity activity, int requestCode, Activity activity2) {
        if (c_2.c(activity, PICK_IMAGE_PERMISSIONS)) {
            activity.pickImage(requestCode, activity2);
        } else {
            pickImagePermissionCallback =
                    new PickImageCallback(activity, requestCode, activity2);
            d.i.d.a.k(activity, PICK_IMAGE_PERMISSIONS, 9);
        }
    }

    public static final class GalleryCallback implements a {

        public final WeakReference<BaseActivity> activityRef;
        public final BaseActivity activity;

        public GalleryCallback(BaseActivity activity, BaseActivity activity2) {
            this.activityRef = new WeakReference<>(activity);
            this.activity = activity2;
        }

        @Override
        public void a() {
            BaseActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            d.i.d.a.k(activity, getGalleryPermissions(), 8);
        }

        @Override
        public void b() {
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

    public static a collagePermissionCallback;

    public static final class GalleryFragmentCallback implements a {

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
        public void a() {
            BaseActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            d.i.d.a.k(activity, getCollagePermissions(), 11);
        }

        @Override
        public void b() {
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


    public static a cameraPermissionCallback;

    public static void showGalleryFragmentWithPermission(BaseActivity activity, BaseActivity baseActivity,
                                                         boolean hasOverlay, boolean showToolbar, boolean showTitle) {
        if (c_2.c(activity, COLLAGE_PERMISSIONS)) {
            activity.showGalleryFragmentWithOptions(baseActivity, hasOverlay, showToolbar, showTitle);
        } else {
            collagePermissionCallback =
                    new GalleryFragmentCallback(activity, baseActivity, hasOverlay, showToolbar, showTitle);
            d.i.d.a.k(activity, COLLAGE_PERMISSIONS, 11);
        }
    }

    public static void capturePhotoWithPermission(BaseActivity activity, int requestCode, Activity activity2) {
        if (c_2.c(activity, CAMERA_CAPTURE_PERMISSIONS)) {
            activity.captureImage(requestCode, activity2);
        } else {
            cameraPermissionCallback =
                    new CameraCallback(activity, requestCode, activity2);
            d.i.d.a.k(activity, CAMERA_CAPTURE_PERMISSIONS, 12);
        }
    }

    public static final class CameraCallback implements a {

        public final WeakReference<BaseActivity> activityRef;
        public final int requestCode;
        public final Activity activity;

        public CameraCallback(BaseActivity activity, int requestCode, Activity activity2) {
            this.activityRef = new WeakReference<>(activity);
            this.requestCode = requestCode;
            this.activity = activity2;
        }

        @Override
        public void a() {
            BaseActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            d.i.d.a.k(activity, getCameraCapturePermissions(), 12);
        }

        @Override
        public void b() {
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
