/*
 * Wraps a single text string, read back through getText.
 */
package app.model;

public class Label{

    public String text;

    public Label(String text, boolean isImage){
        this.text = text;
    }

    public String getText(){
        return text;
    }
}
