package app.network;

import android.os.Handler;
import android.os.Looper;

import okhttp3.OkHttpClient;

import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    public static String baseUrl;

    public static Retrofit client;

    public static Retrofit getClient() {

        if (client == null && baseUrl != null && !baseUrl.equals("")) {

            OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient().newBuilder();
            okHttpClientBuilder.connectTimeout(10000L, TimeUnit.MILLISECONDS);
            okHttpClientBuilder.followRedirects(false);
            OkHttpClient okHttpClient = okHttpClientBuilder.build();

            Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
            retrofitBuilder.baseUrl(serverUrl(baseUrl));
            retrofitBuilder.addConverterFactory(GsonConverterFactory.create());
            retrofitBuilder.client(okHttpClient);
            // answers reach the callers on the main thread (Retrofit's default on a device, said here
            // so that it holds wherever the app runs)
            retrofitBuilder.callbackExecutor(new Handler(Looper.getMainLooper())::post);
            client = retrofitBuilder.build();
        }
        return client;
    }

    /**
     * The app's server is https://config.example/; the setting "app.server" (a system property, e.g.
     * http://127.0.0.1:8080/) points its addresses at another host.
     */
    public static String serverUrl(String url) {
        String server = System.getProperty("app.server");
        return server == null || url == null ? url : url.replace("https://config.example/", server);
    }

    public static void setBaseUrl(String url) {
        baseUrl = url;
    }
}
