/*
 * Draws concentric rings of colored dots that grow larger outward, taking hue from angle and
 * saturation from distance, and records each dot in the point list.
 */
package app.drawing.render;

import android.graphics.Color;
import android.graphics.Paint;

import app.color.drawing.ColorPoint;
import app.color.drawing.paint.PaintBuilder;

public class RadialRenderer extends AbstractRenderer {

    public Paint paint;
    public float[] hsv;

    public float spread;

    public RadialRenderer() {
        paint = PaintBuilder.create().build();
        hsv = new float[3];
        spread = 1.2F;
    }

    @Override
    public void draw() {
        int pointIndex = 0;
        int pointsSize = points.size();

        int segments;
        float x, y;
        double angleOffset, theta;
        float distance, spacing;
        float centerX = state.canvas.getWidth() / 2F;

        int count = state.count;
        float radius = state.radius;
        float span = state.span;
        float offset = state.offset;
        float midpoint = count / 2F;

        for (int i = 0; i < count; i++) {
            // Ring i sits at i/(count-1) of span, so the first ring is the center point and the
            // last lies at span.
            distance = (i / (float) (count - 1)) * span;
            // Spacing grows with i around offset: with count 10, offset 20 and spread 1.2, ring 9
            // gets 20 + 0.4 * 24 = 29.6, and it never drops below radius + 1.5.
            spacing = Math.max(radius + 1.5F, offset + (i == 0 ? 0 : ((i - midpoint) / count) * (spread * state.offset)));
            // Dots per ring are capped at twice the ring count.
            segments = Math.min(computeSegments(distance, spacing), count * 2);

            // Even-indexed rings are rotated by half a segment, so their dots fall between those
            // of neighbouring rings.
            angleOffset = Math.PI / segments * ((i + 1) % 2);

            for (int j = 0; j < segments; j++) {
                theta = 2 * Math.PI * j / (float) segments + angleOffset;

                x = centerX + (float) (Math.cos(theta) * distance);
                y = centerX + (float) (Math.sin(theta) * distance);

                hsv[0] = (float) (180 * theta / Math.PI);
                hsv[1] = distance / span;
                hsv[2] = state.brightness;
                paint.setColor(Color.HSVToColor(hsv));
                paint.setAlpha(getAlphaValue());
                state.canvas.drawCircle(x, y, spacing - radius, paint);

                if (pointIndex >= pointsSize) {
                    points.add(new ColorPoint(x, y, hsv));
                } else {
                    points.get(pointIndex).set(x, y, hsv);
                }
                pointIndex++;
            }
        }
    }

}
