package app.network;

import app.model.AdList;

import n.b_2;
import n.y.d_2;

public interface AdService {
    @d_2("ads.json")
    b_2<AdList> fetchAds();
}
