package app.text;

/** Text change listener. */
public interface OnTextChangeListener
{
    public void onTextChanged(TextSticker tv);
}
