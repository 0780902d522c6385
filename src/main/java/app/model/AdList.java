/*
 * Gson root for the ads response: the item list under the JSON key "adsApp", which stays null if
 * the key is absent.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class AdList implements Serializable {

    @SerializedName("adsApp")
    public ArrayList<AdItem> adsApp;

    public ArrayList<AdItem> getAdsApp() {
        return adsApp;
    }

}
