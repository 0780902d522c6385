package app.util;

/**
 * Rescans the downloaded packs on the device, so that the shop catalogue marks a pack that has
 * just been downloaded as on the device.
 */
public class CacheScanner {

    public static void listCachedFiles() {
        SelectionModel model = AdUtils.selectionModel;
        if (model != null) {
            model.load();
        }
    }
}
