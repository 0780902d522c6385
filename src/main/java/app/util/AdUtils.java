package app.util;

import org.json.JSONArray;

import com.garreza.picshop.base.AppController;

import app.ads.AdEventLogger;

/**
 * Global holder of the remote shop/download configuration and of the app-wide constants the shop,
 * gallery and sticker panels read.
 */
public class AdUtils {
    /** Last downloadinfo.json answer; cleared before each request. */
    public static JSONArray downloadInfo;
    public static ConfigValues configValues;
    public static ConfigValues stickerConfig;
    public static SelectionModel selectionModel;
    public static SelectionModel shopConfig;
    /** Width of the sticker preview list, measured once it is laid out. */
    public static int previewWidth;
    public static int[] tagColors = {0xFFE91E63, 0xFF2196F3, 0xFF4CAF50, 0xFFFF9800,
            0xFF9C27B0, 0xFF009688, 0xFFF44336, 0xFF3F51B5};
    public static int[] adTagColors = {0xFFFFC107};
    public static int[] baseColors = {0xFFFFFFFF};
    public static final String[] IMAGE_EXTENSIONS = {".png", ".jpg", ".jpeg", ".gif", ".bmp", ".webp"};
    /** The folder every saver writes the finished pictures to, and the in-app gallery lists (set by AppController.onCreate). */
    public static String imageDir;

    public static class AdReporter {
        public static void report() {
            AdEventLogger.logEvent(AppController.getInstance(), "RewardedDownload");
        }
    }
}
