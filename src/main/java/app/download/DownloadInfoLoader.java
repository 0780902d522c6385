/*
 * Fetches two remote JSON documents and hands them to the app's config and shop code.
 * requestDownloadInfo first clears the cached download info and stops if there is no network. It
 * then sends the download-info request, whose array is stored in AdUtils.downloadInfo and parsed
 * as update config, and the shop request, whose object becomes the catalogue. requestOnMainThread
 * posts that same work to the main looper. Every context the callbacks use is the AppController
 * application context, not one passed in by a caller.
 */
package app.download;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.garreza.picshop.base.AppController;

import app.ads.config.AdClientHolder;
import app.ads.config.AdConfig;
import app.network.ApiClient;
import app.util.AdUtils;
import app.util.ImageUtils;
import app.util.SelectionModel;

import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONArray;
import org.json.JSONObject;

public class DownloadInfoLoader {

    public DownloadInfoLoader(Context context) {
    }

    /**
     * Resolved from the AppController singleton on each call, so it is the application context
     * rather than an activity.
     */
    public final Context getAppContext() {
        AppController mAppController = AppController.getInstance();
        return mAppController.getApplicationContext();

    }

    public void requestOnMainThread() {
        Handler uiHandler = new Handler(Looper.getMainLooper());
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                requestDownloadInfo();
            }
        });
    }

    public void requestDownloadInfo() {


        // Cleared before anything else, so readers see null rather than stale data while offline
        // or until a new response arrives.
        AdUtils.downloadInfo = null;

        if(!ImageUtils.isNetworkConnected(AppController.getInstance()))
            return;

        final long startTime = System.currentTimeMillis();

        String url = ApiClient.serverUrl("https://config.example/data/downloadinfo.json");

        AdClientHolder.sendRequest(getAppContext(), url, null, new JsonHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // A failed download-info request is reported only as a no-update broadcast. The
                // shop request below defines no failure handler.
                AdConfig.sendNoUpdateBroadcast(contextOf(DownloadInfoLoader.this));
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONArray responseArray) {

                // The raw array is kept before parsing, so other code can read it even though
                // parseUpdateConfig consumes it here.
                AdUtils.downloadInfo = responseArray;
                String packageName = AppController.getInstance().getPackageName();
                AdConfig.parseUpdateConfig(contextOf(DownloadInfoLoader.this), responseArray, packageName, 8);
            }
        });

        // the shop catalogue: packs, topics and shop settings
        AdClientHolder.sendRequest(getAppContext(), ApiClient.serverUrl("https://config.example/data/shop.json"), null, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                SelectionModel.setCatalogue(contextOf(DownloadInfoLoader.this), response);
            }
        });
    }

    public static Context contextOf(DownloadInfoLoader instance) {
        return instance.getAppContext();
    }
}
