package app.network;

import j.x;

import java.util.concurrent.TimeUnit;

import n.s;

public class ApiClient {

    public static String baseUrl;

    public static s client;

    public static s getClient() {

        if (client == null && baseUrl != null && !baseUrl.equals("")) {

            x.b_2 okHttpClientBuilder = new x().u();
            okHttpClientBuilder.b(10000L, TimeUnit.MILLISECONDS);
            okHttpClientBuilder.c(false);
            x okHttpClient = okHttpClientBuilder.a();

            s.b_2 retrofitBuilder = new s.b_2();
            retrofitBuilder.b(baseUrl);
            retrofitBuilder.a(n.x.a.a.f());
            retrofitBuilder.f(okHttpClient);
            client = retrofitBuilder.d();
        }
        return client;
    }

    public static void setBaseUrl(String url) {
        baseUrl = url;
    }
}
