/*
 * Sets the ad mediation network order on the shared AdConfig, listing "fb" before "am".
 */
package app.startup;

import app.ads.mediation.AdConfig;

import java.util.ArrayList;
import java.util.List;

public class SdkInitializer {

    public static void init() {

        // ===== CẤU HÌNH AD MEDIATION =====
        List<String> order = new ArrayList<>();
        order.add("fb");
        order.add("am");

        AdConfig.getInstance().setNetworkOrder(order);
    }
}
