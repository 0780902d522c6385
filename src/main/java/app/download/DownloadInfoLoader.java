package app.download;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.garreza.picshop.base.AppController;

import app.ads.config.AdClientHolder;
import app.ads.config.AdConfig;
import app.util.AdUtils;
import app.util.ImageUtils;

import f.h.a.a.f_2;

import g.a.a.a.e_2;

import org.json.JSONArray;

public class DownloadInfoLoader {

    public DownloadInfoLoader(Context context) {
    }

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


        AdUtils.downloadInfo = null;

        if(!ImageUtils.isNetworkConnected(AppController.getInstance()))
            return;

        final long startTime = System.currentTimeMillis();

        String url = "https://config.example/data/downloadinfo.json";

        AdClientHolder.sendRequest(getAppContext(), url, null, new f_2() {
            @Override
            public void I(int statusCode, e_2[] headers, String responseString, Throwable throwable) {
                AdConfig.sendNoUpdateBroadcast(contextOf(DownloadInfoLoader.this));
            }

            @Override
            public void M(int statusCode, e_2[] headers, JSONArray responseArray) {

                String packageName = AppController.getInstance().getPackageName();
                AdConfig.parseUpdateConfig(contextOf(DownloadInfoLoader.this), responseArray, packageName, 8);
            }
        });
    }

    public static Context contextOf(DownloadInfoLoader instance) {
        return instance.getAppContext();
    }
}
