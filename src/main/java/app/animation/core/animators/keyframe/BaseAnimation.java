package app.animation.core.animators.keyframe;

import java.util.List;

import app.animation.keyframe.Keyframe;
import app.animation.keyframe.ValueCallback;

/**
 * Animates a value of type A over a list of keyframes holding values of type K.
 */
public abstract class BaseAnimation<K, A> {
    public final List<? extends Keyframe<K>> keyframes;
    public float progress = 0f;
    public ValueCallback<A> valueCallback;

    public BaseAnimation(List<? extends Keyframe<K>> keyframes) {
        this.keyframes = keyframes;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public void setValueCallback(ValueCallback<A> valueCallback) {
        if (this.valueCallback != null) {
            this.valueCallback.setAnimation(null);
        }
        this.valueCallback = valueCallback;
        if (valueCallback != null) {
            valueCallback.setAnimation(this);
        }
    }

    public Keyframe<K> getCurrentKeyframe() {
        for (Keyframe<K> keyframe : keyframes) {
            if (keyframe.containsProgress(progress)) {
                return keyframe;
            }
        }
        return keyframes.get(keyframes.size() - 1);
    }

    public A getValue() {
        Keyframe<K> keyframe = getCurrentKeyframe();
        float start = keyframe.getStartProgress();
        float end = keyframe.getEndProgress();
        float linear = end > start ? Math.max(0f, Math.min(1f, (progress - start) / (end - start))) : 0f;
        float interpolated = keyframe.interpolator == null ? linear : keyframe.interpolator.getInterpolation(linear);
        return getValue(keyframe, interpolated);
    }

    public abstract A getValue(Keyframe<K> keyframe, float keyframeProgress);
}
