/*
 * Stand-in for GPUImage for Android 1.x (jp.co.cyberagent.android.gpuimage): the library renders
 * with OpenGL ES, which the JVM host (Robolectric) lacks. This small replacement keeps the called
 * API and applies the filters on the CPU.
 */
package jp.co.cyberagent.android.gpuimage;

/**
 * Turns the picture around the centre; the turn grows towards the centre of a circle of the
 * given radius (a fraction of the width).
 */
public class GPUImageSwirlFilter extends GPUImageFilter {
    public float angle = 1.0f;
    public float radius = 0.5f;

    public void setAngle(float angle) {
        this.angle = angle;
    }

    public void setRadius(float radius) {
        this.radius = radius;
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
                    float percent = (r - dist) / r;
                    double theta = percent * percent * angle * 8.0;
                    double sin = Math.sin(theta), cos = Math.cos(theta);
                    sx = (int) (cx + dx * cos - dy * sin);
                    sy = (int) (cy + dx * sin + dy * cos);
                }
                out[y * width + x] = sample(pixels, width, height, sx, sy);
            }
        }
        return out;
    }
}
