/*
 * Text view built through TextViewWithFont's two-argument constructor, naming no font asset of its
 * own.
 */
package com.garreza.picshop.widgets.textview;

import android.content.Context;
import android.util.AttributeSet;

public class TextViewMainFont extends TextViewWithFont {

    public TextViewMainFont(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
