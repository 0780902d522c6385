package com.garreza.picshop.widgets.textview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Text in the app font whose letter spacing is given in pixels (not in ems as TextView's own).
 */
public class LetterSpacingTextView extends TextViewWithFont {
    public float spacing;

    public LetterSpacingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setLetterSpacing(float spacing) {
        this.spacing = spacing;
        float textSize = getTextSize();
        if (textSize > 0) {
            super.setLetterSpacing(spacing / textSize);
        }
    }
}
