/*
 * Stand-in for GPUImage for Android 1.x (jp.co.cyberagent.android.gpuimage): the library renders
 * with OpenGL ES, which the JVM host (Robolectric) lacks. This small replacement keeps the called
 * API and applies the filters on the CPU.
 */
package jp.co.cyberagent.android.gpuimage;

/**
 * Multiplies each colour (r, g, b, a) by a 4x4 matrix (row-major) and mixes the result with the
 * original by intensity.
 */
public class GPUImageColorMatrixFilter extends GPUImageFilter {
    public float intensity;
    public float[] colorMatrix;

    public GPUImageColorMatrixFilter() {
        this(1.0f, new float[]{1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1});
    }

    public GPUImageColorMatrixFilter(float intensity, float[] colorMatrix) {
        this.intensity = intensity;
        this.colorMatrix = colorMatrix;
    }

    public void setIntensity(float intensity) {
        this.intensity = intensity;
    }

    public void setColorMatrix(float[] colorMatrix) {
        this.colorMatrix = colorMatrix;
    }

    @Override
    public int[] process(int[] pixels, int width, int height) {
        int[] out = new int[pixels.length];
        float[] m = colorMatrix;
        for (int i = 0; i < pixels.length; i++) {
            int c = pixels[i];
            float r = (c >> 16) & 0xFF, g = (c >> 8) & 0xFF, b = c & 0xFF, a = (c >>> 24);
            float nr = m[0] * r + m[1] * g + m[2] * b + m[3] * a;
            float ng = m[4] * r + m[5] * g + m[6] * b + m[7] * a;
            float nb = m[8] * r + m[9] * g + m[10] * b + m[11] * a;
            out[i] = argb(c >>> 24, r + (nr - r) * intensity, g + (ng - g) * intensity, b + (nb - b) * intensity);
        }
        return out;
    }
}
