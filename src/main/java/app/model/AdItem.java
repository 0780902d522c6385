package app.model;

import android.text.TextUtils;

import f.f.c.v.c_2;

import java.io.Serializable;

public class AdItem implements Serializable {

    @c_2("appName")
    public String appName;

    @c_2("package")
    public String packageName;

    @c_2("description")
    public String description;

    @c_2("actionText")
    public String actionText;

    @c_2("link")
    public String link;

    @c_2("icon")
    public String icon;

    @c_2("cover")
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
