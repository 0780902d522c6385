package app.testing;

import androidx.core.content.FileProvider;

import java.lang.reflect.Field;
import java.util.Map;

/** Test host fix: FileProvider caches its roots statically, but every Robolectric test has a new data folder. */
public final class HostReset {
    private HostReset() {
    }

    public static void fileProviders() throws Exception {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }
}
