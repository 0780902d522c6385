package app.color.drawing;

import android.graphics.Color;

/**
 * One dot drawn by a colour-wheel renderer: its position and the HSV colour it shows.
 */
public class ColorPoint {
    public float x, y;
    public float[] hsv = new float[3];

    public ColorPoint(float x, float y, float[] hsv) {
        set(x, y, hsv);
    }

    public void set(float x, float y, float[] hsv) {
        this.x = x;
        this.y = y;
        this.hsv[0] = hsv[0];
        this.hsv[1] = hsv[1];
        this.hsv[2] = hsv[2];
    }

    public double sqDist(float x, float y) {
        double dx = this.x - x;
        double dy = this.y - y;
        return dx * dx + dy * dy;
    }

    public int getColor() {
        return Color.HSVToColor(hsv);
    }
}
