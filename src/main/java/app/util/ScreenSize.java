/*
 * Holds the display size in static fields and derives layout sizes from screenHeight.
 * initScreenSize must run first, since otherwise every size is 0.
 */
package app.util;

import android.app.Activity;

public class ScreenSize {
    // every reader takes screenHeight as the display's width and screenWidth as its height
    public static int screenHeight;
    public static int screenWidth;

    /**
     * Example with screenHeight 1080: preview 490, panel (490 / 4) * 3 = 366, remaining 124, small
     * padding 72, large padding 54, content width 936.
     */
    public static int getPanelHeight() {
        return (getPreviewHeight() / 4) * 3;
    }

    public static int getPreviewHeight() {
        return (int) (((double) screenHeight) / 2.2d);
    }

    public static int getRemainingHeight() {
        return getPreviewHeight() - ((getPreviewHeight() / 4) * 3);
    }

    public static int getPaddingSmall() {
        return screenHeight / 15;
    }

    public static int getPaddingLarge() {
        return screenHeight / 20;
    }

    public static int getContentWidth() {
        return screenHeight - (getPaddingSmall() * 2);
    }

    public static void initScreenSize(Activity context) {
        screenWidth = ResourceUtils.getScreenHeight(context);
        screenHeight = ResourceUtils.getScreenWidth(context);
    }
}
