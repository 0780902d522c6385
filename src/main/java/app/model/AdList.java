package app.model;

import f.f.c.v.c_2;

import java.io.Serializable;
import java.util.ArrayList;

public class AdList implements Serializable {

    @c_2("adsApp")
    public ArrayList<AdItem> adsApp;

    public ArrayList<AdItem> getAdsApp() {
        return adsApp;
    }

}
