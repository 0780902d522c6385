/*
 * Stand-in for GPUImage for Android 1.x (jp.co.cyberagent.android.gpuimage): the library renders
 * with OpenGL ES, which the JVM host (Robolectric) lacks. This small replacement keeps the called
 * API and applies the filters on the CPU.
 */
package jp.co.cyberagent.android.gpuimage;

/**
 * Magnifies a circle around the centre: radius is a fraction of the width, scale (-1..1) the strength.
 */
public class GPUImageBulgeDistortionFilter extends GPUImageFilter {
    public float radius = 0.25f;
    public float scale = 0.5f;

    public void setRadius(float radius) {
        this.radius = radius;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    @Override
    public int[] process(int[] pixels, int width, int height) {
        int[] out = new int[pixels.length];
        float cx = width / 2f, cy = height / 2f;
        float r = radius * width;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                float dx = x - cx, dy = y - cy;
                float dist = (float) Math.sqrt(dx * dx + dy * dy);
                int sx = x, sy = y;
                if (dist < r && r > 0) {
                    float percent = 1.0f - ((r - dist) / r) * scale;
                    percent = percent * percent;
                    sx = (int) (cx + dx * percent);
                    sy = (int) (cy + dy * percent);
                }
                out[y * width + x] = sample(pixels, width, height, sx, sy);
            }
        }
        return out;
    }
}
