package com.garreza.picshop.widgets.textview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import app.graphics.model.TypefaceCache;

/**
 * Text in a font from the assets: the app font unless a subclass names another.
 */
public class TextViewWithFont extends AppCompatTextView {

    public TextViewWithFont(Context context, AttributeSet attrs) {
        this(context, attrs, "fonts/Alice-Regular.ttf");
    }

    public TextViewWithFont(Context context, AttributeSet attrs, String fontPath) {
        super(context, attrs);
        setTypeface(TypefaceCache.getTypeface(context, fontPath));
    }
}
