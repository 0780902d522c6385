package app.crop.io;

import core.model.effect.EffectConfig;

/**
 * The filter settings a filter screen applied, handed to its host with the filtered picture
 * (FilterFragment2.FilterListener.onApply) and back again through FilterFragment2.applyFilter.
 */
public class ImageSettings {
    public EffectConfig config;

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
}
