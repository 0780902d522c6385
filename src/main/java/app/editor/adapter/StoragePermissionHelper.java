/*
 * Gates storage work in FrameEditorActivity behind the WRITE_EXTERNAL_STORAGE runtime permission.
 * requestStoragePermission calls straight back into the activity when the permission is already
 * held. Otherwise it stores a pending request and then either has the activity show a rationale or
 * asks the system with request code 16. When results for code 15 or 16 reach
 * onRequestPermissionsResult, the matching pending request is granted only if verifyPermissions
 * passes, and it is cleared either way.
 */
package app.editor.adapter;

import android.Manifest;

import com.garreza.picshop.feature.frame.FrameEditorActivity;

import java.lang.ref.WeakReference;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

public final class StoragePermissionHelper {

    /**
     * Pending request tied to request code 15 in onRequestPermissionsResult.
     */
    public static GrantableRequest pendingRequest;
    /**
     * Static, so it holds at most one pending request at a time; each new requestStoragePermission
     * call that must ask replaces it.
     */
    public static GrantableRequest pendingPermissionRequest;

    public static final String[] PERMISSIONS = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    public static String[] getPermissions() {
        return PERMISSIONS;
    }

    public static void onRequestPermissionsResult(FrameEditorActivity frameEditorActivity, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case 15:
                // verifyPermissions must pass on the result array. Any denial skips grant, and the
                // request then ends without any callback to the activity.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    if (pendingRequest != null) {
                        pendingRequest.grant();
                    }
                }
                // Cleared whatever the outcome, so a later result cannot grant a request that was
                // already answered.
                pendingRequest = null;
                break;
            case 16:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    if (pendingPermissionRequest != null) {
                        pendingPermissionRequest.grant();
                    }
                }
                pendingPermissionRequest = null;
                break;
        }
    }

    public static void requestStoragePermission(FrameEditorActivity frameEditorActivity, int requestCode) {
        if (PermissionUtils.hasSelfPermissions(frameEditorActivity, getPermissions())) {
            frameEditorActivity.onStoragePermissionGranted(requestCode);
        } else {
            // Created before branching so the rationale path and the later result both refer to
            // the same request and its requestCode.
            pendingPermissionRequest = new WeakPermissionRequest(frameEditorActivity, requestCode);
            // When a rationale should be shown, the activity gets the pending request and can call
            // proceed or cancel on it.
            if (PermissionUtils.shouldShowRequestPermissionRationale(
                    frameEditorActivity, getPermissions())) {
                frameEditorActivity.showStorageRationale(pendingPermissionRequest);
            } else {
                ActivityCompat.requestPermissions(frameEditorActivity, getPermissions(),
                        16);
            }
        }
    }

    /**
     * Holds the activity through a weak reference, so the static pending field does not keep a
     * destroyed activity alive. It also carries requestCode through to onStoragePermissionGranted.
     */
    public static final class WeakPermissionRequest implements GrantableRequest {

        public final WeakReference<FrameEditorActivity> activityReference;
        public final int requestCode;

        public WeakPermissionRequest(FrameEditorActivity frameEditorActivity, int requestCode) {
            this.activityReference = new WeakReference<>(frameEditorActivity);
            this.requestCode = requestCode;
        }


        /**
         * Issues the system request with code 16, so the result is routed to the pending
         * permission branch. It does nothing if the activity has already been collected.
         */
        @Override
        public void proceed() {
            FrameEditorActivity frameEditorActivity = activityReference.get();
            if (frameEditorActivity == null) {
                return;
            }
            ActivityCompat.requestPermissions(frameEditorActivity, getPermissions(), 16);
        }

        @Override
        public void grant() {
            FrameEditorActivity frameEditorActivity = activityReference.get();
            if (frameEditorActivity == null) {
                return;
            }
            frameEditorActivity.onStoragePermissionGranted(requestCode);
        }

        /**
         * Does nothing here. pendingPermissionRequest stays set until a result for code 16
         * arrives.
         */
        @Override
        public void cancel() {
        }
    }
}
