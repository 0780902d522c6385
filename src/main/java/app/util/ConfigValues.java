package app.util;

import org.json.JSONObject;

/**
 * The shop settings of the catalogue's "config": title (search hint), subtitle (preview grid
 * colour "#AARRGGBB"), label (card colour "#AARRGGBB"), kind (first ad row), limit (page size),
 * count (rows between ads). Missing ones keep the defaults below.
 */
public class ConfigValues {

    public String title = "";
    public String subtitle = "";
    public String label = "";
    public int kind = 1;
    public int limit = 20;
    public int count = 4;

    public ConfigValues(JSONObject json) {
        if (json == null) return;
        title = json.optString("title", title);
        subtitle = json.optString("subtitle", subtitle);
        label = json.optString("label", label);
        kind = json.optInt("kind", kind);
        limit = json.optInt("limit", limit);
        count = json.optInt("count", count);
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getLabel() {
        return label;
    }

    public int getKind() {
        return kind;
    }

    public static int getDefaultStep() {
        ConfigValues config = AdUtils.configValues;
        if (config != null) {
            return config.getKind();
        }
        return 1;
    }

    public static int getMaxCount() {
        ConfigValues config = AdUtils.configValues;
        if (config != null) {
            return config.getLimit();
        }
        return 20;
    }

    public int getLimit() {
        return limit;
    }

    public static int getDefaultCount() {
        ConfigValues config = AdUtils.configValues;
        if (config != null) {
            return config.getCount();
        }
        return 4;
    }

    public int getCount() {
        return count;
    }

}
