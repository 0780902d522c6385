/*
 * Draws concentric rings of equally sized colored dots, with hue from angle, saturation from
 * distance and brightness and alpha from the state, and records each dot in the point list.
 */
package app.drawing.render;

import android.graphics.Color;
import android.graphics.Paint;

import app.color.drawing.ColorPoint;
import app.color.drawing.paint.PaintBuilder;

public class LinearRenderer extends AbstractRenderer {

    public Paint paint;
    public float[] hsv;

    public LinearRenderer() {
        paint = PaintBuilder.create().build();
        hsv = new float[3];
    }

    @Override
    public void draw() {
        int pointIndex = 0;
        int pointsSize = points.size();

        float x, y;
        float distance;
        double theta;
        float centerX = state.canvas.getWidth() / 2F;

        int count = state.count;
        float span = state.span;
        int segments;

        double angleOffset;

        for (int i = 0; i < count; i++) {
            distance = (i / (float) (count - 1)) * span;
            // Unlike the radial variant, spacing is the fixed state.offset and the dot count is
            // uncapped, so outer rings hold more dots.
            segments = computeSegments(distance, state.offset);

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
                state.canvas.drawCircle(x, y, state.offset - state.radius, paint);

                // Point objects from earlier draws are updated in place, new ones are appended
                // only when the list runs out, and entries beyond this draw's count are left as
                // they were.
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
