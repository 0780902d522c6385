package app.network;

import app.model.AdList;

import n.b_2;
import n.d_2;
import n.s;

public class AdLoader {

    public static void loadAds(d_2<AdList> callback) {

        s retrofit = ApiClient.getClient();
        if (retrofit != null) {
            AdService apiService = retrofit.b(AdService.class);

            b_2<AdList> call = apiService.fetchAds();
            call.Z(callback);
        }
    }
}
