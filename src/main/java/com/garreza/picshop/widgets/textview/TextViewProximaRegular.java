/*
 * Text view that hands TextViewWithFont the path of a regular-weight font asset under fonts/.
 */
package com.garreza.picshop.widgets.textview;

import android.content.Context;
import android.util.AttributeSet;

public class TextViewProximaRegular extends TextViewWithFont {

    public TextViewProximaRegular(Context context, AttributeSet attrs) {
        super(context, attrs, "fonts/ProximaNova-Regular.otf");
    }
}
