package app.util;

import android.app.Activity;

import beauty.picshop.live.face.sticker.sweet.camera.R;

/**
 * Texture and overlay pictures of the filter tool, with the blend mode of each texture, and the
 * state that decides whether locked (premium) items may be used.
 */
public class FilterConfigManager {
    public static final int BLEND_MULTIPLY = 1;
    public static final int BLEND_OVERLAY = 2;

    /** Textures; index 0 is "none". */
    public static int[] filter1Frame = {R.drawable.no_pattern_frame, R.drawable.filter_texture_1, R.drawable.filter_texture_2};
    /** Blend mode of each texture of {@link #filter1Frame}. */
    public static int[] patternBlendModes = {0, BLEND_MULTIPLY, BLEND_OVERLAY};
    /** Light overlays; index 0 is "none". */
    public static int[] filter2Frame = {R.drawable.no_pattern_frame, R.drawable.filter_overlay_1, R.drawable.filter_overlay_2};

    /** True while every item may be used without the premium prompt. */
    public static boolean mListenerDelivered;

    public static double getAvailableMemory() {
        return ImageUtils.getAvailableMemory();
    }

    public static boolean isUnlocked(Activity activity) {
        return PrefsUtil.isDeviceRegistered(activity);
    }

    /** Back to the user's own state: items are free only for a premium user. */
    public static void clear(Activity activity) {
        mListenerDelivered = isUnlocked(activity);
    }

    public interface CropCallBack {
        void onSucess();
    }

    public interface FailureCallback {
        void onFailure();
    }

    public interface CancelCallback {
        void onCancel();
    }
}
