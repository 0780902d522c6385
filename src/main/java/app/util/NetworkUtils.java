/*
 * Answers whether the network is connected by asking ImageUtils, with the application-wide
 * AppController as context.
 */
package app.util;

import com.garreza.picshop.base.AppController;

public class NetworkUtils {

    public static boolean isNetworkAvailable() {
        return ImageUtils.isNetworkConnected(AppController.getInstance());
    }
}
