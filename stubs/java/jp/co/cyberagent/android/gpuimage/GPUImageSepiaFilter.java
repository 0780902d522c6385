/*
 * Stand-in for GPUImage for Android 1.x (jp.co.cyberagent.android.gpuimage): the library renders
 * with OpenGL ES, which the JVM host (Robolectric) lacks. This small replacement keeps the called
 * API and applies the filters on the CPU.
 */
package jp.co.cyberagent.android.gpuimage;

public class GPUImageSepiaFilter extends GPUImageColorMatrixFilter {

    public GPUImageSepiaFilter() {
        this(1.0f);
    }

    public GPUImageSepiaFilter(float intensity) {
        super(intensity, new float[]{
                0.393f, 0.769f, 0.189f, 0f,
                0.349f, 0.686f, 0.168f, 0f,
                0.272f, 0.534f, 0.131f, 0f,
                0f, 0f, 0f, 1f});
    }
}
