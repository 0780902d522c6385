/*
 * Fetches the ads list through the shared Retrofit client and delivers it asynchronously to the
 * given callback.
 */
package app.network;

import app.model.AdList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;

public class AdLoader {

    public static void loadAds(Callback<AdList> callback) {

        Retrofit retrofit = ApiClient.getClient();
        // ApiClient.getClient returns null until a non-empty base URL has been set. In that case
        // nothing is requested and the callback is never called.
        if (retrofit != null) {
            AdService apiService = retrofit.create(AdService.class);

            Call<AdList> call = apiService.fetchAds();
            call.enqueue(callback);
        }
    }
}
