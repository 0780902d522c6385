/*
 * Gson-mapped description of one promoted app: its name, package, text, button label, link and two
 * image URLs. Each field is bound to its JSON key by @SerializedName. It is Serializable, so a
 * whole item can be written into a Bundle or Intent extra.
 */
package app.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AdItem implements Serializable {

    @SerializedName("appName")
    public String appName;

    /**
     * The JSON key is "package", which is a reserved word in Java, so the field needs another
     * name.
     */
    @SerializedName("package")
    public String packageName;

    @SerializedName("description")
    public String description;

    @SerializedName("actionText")
    public String actionText;

    @SerializedName("link")
    public String link;

    @SerializedName("icon")
    public String icon;

    @SerializedName("cover")
    public String cover;

    public String getAppName() {
        return appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getDescription() {
        return description;
    }

    public String getActionText() {
        return actionText;
    }

    public String getLink() {
        return link;
    }


    // Falls back to the cover image when no icon is set.
    public String getImageUrl() {
        if (TextUtils.isEmpty(icon))
            return cover;

        return icon;
    }

    public String getCover() {
        return cover;
    }
}
