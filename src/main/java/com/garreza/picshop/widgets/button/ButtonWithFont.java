/*
 * Button that applies one typeface loaded from the app's assets to every instance.
 */
package com.garreza.picshop.widgets.button;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.Button;

public class ButtonWithFont extends Button {
    /**
     * Shared across all instances; loaded by the first button built and reused afterwards.
     */
    public static Typeface typeface;

    public ButtonWithFont(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ButtonWithFont(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Later buttons skip reading the asset again.
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getAssets(), "fonts/Alice-Regular.ttf");
        }
        setTypeface(typeface);
    }
}
