package app.crop.io;

import core.model.effect.EffectConfig;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * The filter settings a filter screen applied, handed to its host with the filtered picture
 * (FilterFragment2.FilterListener.onApply) and back again through FilterFragment2.applyFilter.
 */
public class ImageSettings {
    /** Serials for settings whose picture changed; they start far below EffectConfig's (counted up from 1), so none matches a config. */
    public static AtomicInteger serialCounter = new AtomicInteger(Integer.MIN_VALUE);

    public EffectConfig config;

    public ImageSettings() {
        this(null);
    }

    public ImageSettings(EffectConfig source) {
        config = new EffectConfig();
        if (source != null) {
            config.copyFrom(source);
            config.serial = source.serial;
        }
    }

    public EffectConfig getConfig() {
        return config;
    }

    public int getSerial() {
        return config.serial;
    }

    public void setSerial(int serial) {
        config.serial = serial;
    }
}
