/*
 * Holds a named frame size. Note that the constructor takes width before height.
 */
package app.model;

public class FrameSpec {

    public String name;
    public int width;
    public int height;

    public FrameSpec(int w, int h, String name){
        this.width = w;
        this.name = name;
        this.height = h;
    }
}
