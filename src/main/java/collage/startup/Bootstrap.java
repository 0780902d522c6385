package collage.startup;

import android.content.Context;

import collage.layout.CollageLayout;

// Start of every CollageLayout.create: sets the layout defaults back before a catalogue is built,
// so a scale left by the scrapbook frames (CollageLayout.createPages) does not carry over.
public class Bootstrap {

    public static void init(Context context) {
        CollageLayout.scale = 1f;
    }
}
