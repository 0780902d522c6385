/*
 * Text view that hands TextViewWithFont the path of a semibold font asset under fonts/.
 */
package com.garreza.picshop.widgets.textview;

import android.content.Context;
import android.util.AttributeSet;

public class TextViewProxima extends TextViewWithFont {

    public TextViewProxima(Context context, AttributeSet attrs) {
        super(context, attrs, "fonts/ProximaNova-Semibold.otf");
    }
}
