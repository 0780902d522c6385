package app.util;

public class ConfigValues {

    public String getTitle() {
        throw null;
    }

    public String getSubtitle() {
        throw null;
    }

    public String getLabel() {
        throw null;
    }

    public int getKind() {
        throw null;
    }

    public static int getDefaultStep() {
        ConfigValues config = AdUtils.config;
        if (config != null) {
            config.getKind();
            throw null;
        }
        return 1;
    }

    public static int getMaxCount() {
        ConfigValues config = AdUtils.config;
        if (config != null) {
            config.getLimit();
            throw null;
        }
        return 20;
    }

    public int getLimit() {
        throw null;
    }

    public static int getDefaultCount() {
        ConfigValues config = AdUtils.config;
        if (config != null) {
            config.getCount();
            throw null;
        }
        return 4;
    }

    public int getCount() {
        throw null;
    }

}
