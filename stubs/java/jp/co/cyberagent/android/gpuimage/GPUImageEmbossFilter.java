/*
 * Stand-in for GPUImage for Android 1.x (jp.co.cyberagent.android.gpuimage): the library renders
 * with OpenGL ES, which the JVM host (Robolectric) lacks. This small replacement keeps the called
 * API and applies the filters on the CPU.
 */
package jp.co.cyberagent.android.gpuimage;

/**
 * 3x3 emboss kernel whose side weights grow with intensity.
 */
public class GPUImageEmbossFilter extends GPUImageFilter {
    public float intensity;

    public GPUImageEmbossFilter() {
        this(1.0f);
    }

    public GPUImageEmbossFilter(float intensity) {
        this.intensity = intensity;
    }

    public void setIntensity(float intensity) {
        this.intensity = intensity;
    }

    @Override
    public int[] process(int[] pixels, int width, int height) {
        float k = intensity;
        float[] kernel = {-2 * k, -k, 0, -k, 1, k, 0, k, 2 * k};
        int[] out = new int[pixels.length];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                float r = 0, g = 0, b = 0;
                for (int j = -1; j <= 1; j++) {
                    for (int i = -1; i <= 1; i++) {
                        int c = sample(pixels, width, height, x + i, y + j);
                        float w = kernel[(j + 1) * 3 + (i + 1)];
                        r += w * ((c >> 16) & 0xFF);
                        g += w * ((c >> 8) & 0xFF);
                        b += w * (c & 0xFF);
                    }
                }
                out[y * width + x] = argb(pixels[y * width + x] >>> 24, r, g, b);
            }
        }
        return out;
    }
}
