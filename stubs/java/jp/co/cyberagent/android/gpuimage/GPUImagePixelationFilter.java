/*
 * Stand-in for GPUImage for Android 1.x (jp.co.cyberagent.android.gpuimage): the library renders
 * with OpenGL ES, which the JVM host (Robolectric) lacks. This small replacement keeps the called
 * API and applies the filters on the CPU.
 */
package jp.co.cyberagent.android.gpuimage;

/**
 * Fills blocks of pixel x pixel with the colour at the block's centre.
 */
public class GPUImagePixelationFilter extends GPUImageFilter {
    public float pixel = 1.0f;

    public void setPixel(float pixel) {
        this.pixel = Math.max(1.0f, pixel);
    }

    @Override
    public int[] process(int[] pixels, int width, int height) {
        int block = Math.max(1, Math.round(pixel));
        int[] out = new int[pixels.length];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int cx = (x / block) * block + block / 2;
                int cy = (y / block) * block + block / 2;
                out[y * width + x] = sample(pixels, width, height, cx, cy);
            }
        }
        return out;
    }
}
