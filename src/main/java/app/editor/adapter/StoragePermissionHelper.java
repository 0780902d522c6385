package app.editor.adapter;

import android.Manifest;

import com.garreza.picshop.feature.frame.FrameEditorActivity;

import java.lang.ref.WeakReference;

import l.a.a;
import l.a.c_2;

public final class StoragePermissionHelper {

    public static a pendingRequest;
    public static a pendingPermissionRequest;

    public static final String[] PERMISSIONS = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    public static String[] getPermissions() {
        return PERMISSIONS;
    }

    public static void onRequestPermissionsResult(FrameEditorActivity frameEditorActivity, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case 15:
                if (c_2.f(grantResults)) {
                    if (pendingRequest != null) {
                        pendingRequest.b();
                    }
                }
                pendingRequest = null;
                break;
            case 16:
                if (c_2.f(grantResults)) {
                    if (pendingPermissionRequest != null) {
                        pendingPermissionRequest.b();
                    }
                }
                pendingPermissionRequest = null;
                break;
        }
    }

    public static void requestStoragePermission(FrameEditorActivity frameEditorActivity, int requestCode) {
        if (c_2.c(frameEditorActivity, getPermissions())) {
            frameEditorActivity.onStoragePermissionGranted(requestCode);
        } else {
            pendingPermissionRequest = new WeakPermissionRequest(frameEditorActivity, requestCode);
            if (c_2.e(
                    frameEditorActivity, getPermissions())) {
                frameEditorActivity.showStorageRationale(pendingPermissionRequest);
            } else {
                d.i.d.a.k(frameEditorActivity, getPermissions(),
                        16);
            }
        }
    }

    public static final class WeakPermissionRequest implements a {

        public final WeakReference<FrameEditorActivity> activityReference;
        public final int requestCode;

        public WeakPermissionRequest(FrameEditorActivity frameEditorActivity, int requestCode) {
            this.activityReference = new WeakReference<>(frameEditorActivity);
            this.requestCode = requestCode;
        }


        @Override
        public void a() {
            FrameEditorActivity frameEditorActivity = activityReference.get();
            if (frameEditorActivity == null) {
                return;
            }
            d.i.d.a.k(frameEditorActivity, getPermissions(), 16);
        }

        @Override
        public void b() {
            FrameEditorActivity frameEditorActivity = activityReference.get();
            if (frameEditorActivity == null) {
                return;
            }
            frameEditorActivity.onStoragePermissionGranted(requestCode);
        }

        @Override
        public void cancel() {
        }
    }
}
