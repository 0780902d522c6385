/*
 * Stand-in for GPUImage for Android 1.x (jp.co.cyberagent.android.gpuimage): the library renders
 * with OpenGL ES, which the JVM host (Robolectric) lacks. This small replacement keeps the called
 * API and applies the filters on the CPU.
 */
package jp.co.cyberagent.android.gpuimage;

/**
 * Draws dark hatch lines on white: the darker a pixel, the more line directions cover it.
 * Spacing and line width are fractions of the width.
 */
public class GPUImageCrosshatchFilter extends GPUImageFilter {
    public float crossHatchSpacing = 0.03f;
    public float lineWidth = 0.003f;

    public void setCrossHatchSpacing(float crossHatchSpacing) {
        this.crossHatchSpacing = crossHatchSpacing;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    @Override
    public int[] process(int[] pixels, int width, int height) {
        int[] out = new int[pixels.length];
        float spacing = Math.max(1f, crossHatchSpacing * width);
        float line = Math.max(0.5f, lineWidth * width);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int c = pixels[y * width + x];
                float lum = (0.2125f * ((c >> 16) & 0xFF) + 0.7154f * ((c >> 8) & 0xFF) + 0.0721f * (c & 0xFF)) / 255f;
                boolean dark = (lum < 1.0f && mod(x + y, spacing) <= line)
                        || (lum < 0.75f && mod(x - y, spacing) <= line)
                        || (lum < 0.5f && mod(x + y - spacing / 2f, spacing) <= line)
                        || (lum < 0.3f && mod(x - y - spacing / 2f, spacing) <= line);
                out[y * width + x] = (c & 0xFF000000) | (dark ? 0 : 0xFFFFFF);
            }
        }
        return out;
    }

    public static float mod(float value, float m) {
        float r = value % m;
        return r < 0 ? r + m : r;
    }
}
