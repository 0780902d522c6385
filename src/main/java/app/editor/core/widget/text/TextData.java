package app.editor.core.widget.text;

import app.text.TextSticker;

// A text as a text view in the collage holds it: the text editor's data with its transform.
public class TextData extends TextSticker {

    public TextData(TextSticker source) {
        copyFrom(source);
    }

    // True while the text has not been moved since it was written.
    public boolean hasDefaultMatrix() {
        return matrix == null || matrix.isIdentity();
    }

    public android.graphics.Matrix getMatrix() {
        return matrix;
    }
}
