/*
 * Describes one animation segment: a start and end value held across a frame range, with an
 * optional interpolator. Frame numbers are turned into progress fractions of the whole composition
 * on first request and cached in the progress fields. A keyframe built from a single value has no
 * composition and reports the full range 0 to 1, so it matches any progress in that range.
 */
package app.animation.keyframe;

import android.graphics.PointF;
import android.view.animation.Interpolator;

import androidx.annotation.Nullable;

import app.animation.core.Composition;

public class Keyframe<T> {
    public final Composition composition;

    @Nullable
    public final T startValue;

    @Nullable
    public final T endValue;

    @Nullable
    public final Interpolator interpolator;
    public final float startFrame;

    @Nullable
    public Float endFrame;

    @Nullable
    public PointF firstPoint = null;

    @Nullable
    public PointF secondPoint = null;
    /**
     * Float.MIN_VALUE marks a progress not yet computed; the getters fill these in on their first
     * call.
     */
    public float endProgress = Float.MIN_VALUE;
    public float startProgress = Float.MIN_VALUE;

    /**
     * Half-open range: a progress equal to the end progress is outside this keyframe.
     */
    public boolean containsProgress(float progress) {
        return progress >= getStartProgress() && progress < getEndProgress();
    }

    public float getEndProgress() {
        if (this.composition == null) {
            return 1.0F;
        } else {
            if (this.endProgress == Float.MIN_VALUE) {
                if (this.endFrame == null) {
                    // With no end frame the segment runs to progress 1.
                    this.endProgress = 1.0F;
                } else {
                    // Example: composition start 0, 100 frames, startFrame 20 and endFrame 50 give
                    // 0.2 + 30/100 = 0.5.
                    this.endProgress = this.getStartProgress() + (this.endFrame - this.startFrame) / this.composition.getDurationFrames();
                }
            }

            return this.endProgress;
        }
    }

    public float getStartProgress() {
        if (this.composition == null) {
            return 0.0F;
        } else {
            if (this.startProgress == Float.MIN_VALUE) {
                this.startProgress = (this.startFrame - this.composition.getStartFrame()) / this.composition.getDurationFrames();
            }

            return this.startProgress;
        }
    }

    public boolean isStatic() {
        return this.interpolator == null;
    }

    public Keyframe(Composition roomKeyframes, @Nullable T start, @Nullable T end, @Nullable Interpolator interpolator, float startFrame, @Nullable Float endFrame) {
        this.composition = roomKeyframes;
        this.startValue = start;
        this.endValue = end;
        this.interpolator = interpolator;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    /**
     * Both values are the same object and the frame range spans all floats, marking a constant
     * value.
     */
    public Keyframe(T value) {
        this.composition = null;
        this.startValue = value;
        this.endValue = value;
        this.interpolator = null;
        this.startFrame = Float.MIN_VALUE;
        this.endFrame = Float.MAX_VALUE;
    }

    @Override
    public String toString() {
        return "Keyframe{startValue=" + this.startValue + ", endValue=" + this.endValue + ", startFrame=" + this.startFrame + ", endFrame=" + this.endFrame + ", interpolator=" + this.interpolator + '}';
    }
}
