/*
 * Holds the shared icon size, 40. When the class first initialises, it creates the text font from
 * assets and reads the white colour, keeping neither.
 */
package app.base;

import android.graphics.Typeface;

import beauty.picshop.live.face.sticker.sweet.camera.R;

import com.garreza.picshop.base.AppController;

public class AppStyle {

    public static float iconSize = 40f;

    // nạp trước font và màu
    static {
        Typeface.createFromAsset(
                AppController.getInstance().getAssets(),
                "font_text/ahundredmiles.ttf"
        );

        AppController.getInstance()
                .getResources()
                .getColor(R.color.white);
    }
}
