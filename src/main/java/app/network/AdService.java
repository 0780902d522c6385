/*
 * Retrofit endpoint: a GET of ads.json, resolved against the client's base URL, with the body
 * parsed into an AdList.
 */
package app.network;

import app.model.AdList;

import retrofit2.Call;
import retrofit2.http.GET;

public interface AdService {
    @GET("ads.json")
    Call<AdList> fetchAds();
}
