/*
 * An EditText for sticker text that closes the soft keyboard on the back key, using the context
 * saved at construction to reach the input method service.
 */
package com.garreza.picshop.widgets.collage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.AppCompatEditText;

public class TextStickerEditText extends AppCompatEditText {
    public Context context;

    public TextStickerEditText(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
    }

    // Hides the soft keyboard when the back key is pressed.
    public boolean onKeyPreIme(int i, KeyEvent keyEvent) {
        if (i == 4) {
            ((InputMethodManager) this.context.getSystemService("input_method")).hideSoftInputFromWindow(getWindowToken(), 0);
        }
        // Returning false lets the back key go on to its normal handling after the keyboard is
        // hidden.
        return false;
    }
}
