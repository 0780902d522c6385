/*
 * Produces the value for an animated property: computeValue loads the shared builder with the
 * current segment's start and end, then asks getValue for the result. The base getValue returns
 * the static value from the constructor and throws when it is null.
 */
package app.animation.keyframe;

import androidx.annotation.Nullable;

import app.animation.core.animators.keyframe.BaseAnimation;

public class ValueCallback<T> {
    public final KeyframeBuilder<T> keyframeBuilder;

    @Nullable
    public T staticValue;

    public T getValue(KeyframeBuilder<T> keyframe) {
        if (staticValue != null) {
            return staticValue;
        }
        throw new IllegalArgumentException("You must provide a static value in the constructor , call setValue, or override getValue.");
    }

    public final void setAnimation(BaseAnimation<?, ?> baseKeyframeAnimation) {
    }

    public final T computeValue(float frameNumber, float startValue, T start, T end, float linearProgress, float interpolatedProgress, float totalProgress) {
        // One builder is reused for every call, so it holds the values of the latest call only.
        KeyframeBuilder<T> builder = this.keyframeBuilder;
        builder.setValues(frameNumber, startValue, start, end, linearProgress, interpolatedProgress, totalProgress);
        return getValue(this.keyframeBuilder);
    }

    public ValueCallback(T value) {
        keyframeBuilder = new KeyframeBuilder<>();
        this.staticValue = null;
        this.staticValue = value;
    }
}
