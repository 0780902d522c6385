/*
 * Holds the start and end values for one value-callback call; setValues stores only those two and
 * drops the frame and progress arguments.
 */
package app.animation.keyframe;

public class KeyframeBuilder<T> {
    public T startValue;
    public T endValue;

    public KeyframeBuilder<T> setValues(float frameNumber, float startValue, T start, T end, float linearProgress, float interpolatedProgress, float totalProgress) {
        this.startValue = start;
        this.endValue = end;
        return this;
    }
}
