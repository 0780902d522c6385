/*
 * Models one straight line built from one or more polyline edges. Endpoint pairs in points have
 * aligned entries in gridCoords, offsets, gridIndices and weights. fitLine stores the line as Ax +
 * By + C = 0 plus a slope, which distanceTo, isOnLine and the collinearity tests use.
 * updateExtremes finds the nearest offset on each side, and isNearMidpoint tests positions against
 * the midpoint.
 */
package curve.edit;

import android.graphics.Point;
import android.graphics.PointF;

import java.util.ArrayList;

public class Segment {

    public float lineA;
    public float lineB;
    public float lineC;
    public boolean onBorder;
    public int minPosXIndex;
    public int maxNegXIndex;
    public int minPosYIndex;
    public int maxNegYIndex;
    /**
     * Rise over run of the fitted edge, infinite for vertical edges.
     */
    public float slope;
    public ArrayList<Point> gridIndices;
    public ArrayList<PointF> offsets;
    public float shift;
    public float accumulated;
    public float epsilon;
    public float slopeTolerance;
    /**
     * Largest perpendicular distance at which isOnLine still counts a point as on the line.
     */
    public float distanceTolerance;
    public ArrayList<Point> gridCoords;
    public PointF minCorner;
    public ArrayList<PointF> points;
    public PointF midpoint;
    public PointF maxCorner;
    public ArrayList<Float> weights;
    public PointF direction;


    public Segment(PointF p1, PointF p2, Point idx1, Point idx2) {
        this.gridIndices = new ArrayList<Point>();
        this.offsets = new ArrayList<PointF>();
        this.shift = 0.0f;
        this.accumulated = 0.0f;
        this.epsilon = 1.0E-6f;
        this.slopeTolerance = 0.001f;
        this.distanceTolerance = 1.5f;
        this.gridCoords = new ArrayList<Point>();
        this.minCorner = new PointF();
        this.points = new ArrayList<PointF>();
        this.midpoint = new PointF();
        this.maxCorner = new PointF();
        this.weights = new ArrayList<Float>();
        this.direction = new PointF();

        //  Endpoint coordinates
        float x1 = p1.x;
        float y1 = p1.y;
        float x2 = p2.x;
        float y2 = p2.y;

        //  Compute line parameters and store points
        this.fitLine(p1,p2);
        // The given PointF objects are stored, not copied, so later changes to them show here.
        this.points.add(p1);
        this.points.add(p2);
        this.gridCoords.add(idx1);
        this.gridCoords.add(idx2);
        // direction is set only here, so it keeps the first edge's vector after points move.
        this.direction.set(x2 - x1, y2 - y1);
    }

    //  Compute perpendicular distance to a point
    public float distanceTo(final PointF pt) {
        // Point-to-line distance |Ax + By + C| / sqrt(A² + B²). For the line through (0,0) and
        // (10,5), point (10,0) is 50 / sqrt(125), about 4.47, away.
        return (float) (Math.abs(this.lineA * pt.x + this.lineB * pt.y + this.lineC)
                / Math.sqrt((double)(this.lineA * this.lineA + this.lineB * this.lineB)));
    }

    //  Update extreme offsets based on x and y values
    public void updateExtremes() {
        // The ±1000000 sentinels stay in the corners when no offset lies on that side, and the
        // index fields then keep their earlier values. Zero offsets count for neither side.
        float maxNegX = -1000000.0f;
        float maxNegY = -1000000.0f;
        float minPosX = 1000000.0f;
        float minPosY = 1000000.0f;
        for (int i = 0; i < this.offsets.size(); ++i) {
            final PointF off = this.offsets.get(i);
            if (off.x > 0.0f && off.x < minPosX) {
                minPosX = off.x;
                this.minPosXIndex = i;
            }
            if (off.x < 0.0f && off.x > maxNegX) {
                maxNegX = off.x;
                this.maxNegXIndex = i;
            }
            if (off.y > 0.0f && off.y < minPosY) {
                minPosY = off.y;
                this.minPosYIndex = i;
            }
            if (off.y < 0.0f && off.y > maxNegY) {
                maxNegY = off.y;
                this.maxNegYIndex = i;
            }
        }
        this.maxCorner.set(minPosX, minPosY);
        this.minCorner.set(maxNegX, maxNegY);
    }

    //  Add to the x shift
    public void addShift(float delta) {
        this.shift += delta;
    }

    //  Fit a line to two points
    public void fitLine(final PointF p1, final PointF p2) {

        float x1 = p1.x;
        float y1 = p1.y;
        float x2 = p2.x;
        float y2 = p2.y;
        // For (0,0) and (10,5) this gives A = -5, B = 10, C = 0 and slope 0.5. C equals x1*y2 -
        // x2*y1, so both points satisfy the equation.
        this.lineA = y1 - y2;
        this.lineB = x2 - x1;
        this.lineC = (x1 - x2) * y1 + x1 * (y2 - y1);
        this.slope = (y2 - y1) / (x2 - x1);
        // Degenerate-line check; it has no effect
        if (!(Math.abs(this.lineA) > this.epsilon)) {
            Math.abs(this.lineB);
        }
    }

    public void updateMidpoint(boolean last) {
        int idx1 = 0;
        int idx2 = 1;
        if (last) {
            idx1 = this.points.size() - 2;
            idx2 = this.points.size() - 1;
        }
        final PointF p1 = this.points.get(idx1);
        final PointF p2 = this.points.get(idx2);
        this.midpoint.set((p1.x + p2.x) / 2.0f, (p1.y + p2.y) / 2.0f);
    }

    // Confirm coincidence of point and line.
    public boolean isPointOnSegment(PointF p1, PointF p2, PointF pt, float tolerance) {
        // The numerator is twice the area of the triangle p1, p2, pt, so dividing by the p1 to p2
        // length gives pt's distance from the infinite line.
        double distToLine = Math.abs(
                p1.x * (pt.y - p2.y) - p1.y * (pt.x - p2.x) + pt.x * p2.y - pt.y * p2.x
        ) / Math.sqrt(Math.pow(p2.y - p1.y, 2) + Math.pow(p2.x - p1.x, 2));
        if ((float) distToLine > tolerance) {
            return false;
        }
        final float dx = pt.x - p1.x;
        final float dy = pt.y - p1.y;
        final float segDx = p2.x - p1.x;
        final float segDy = p2.y - p1.y;
        final float dot = dx * segDx + dy * segDy;
        // The projection must fall between the ends: with p1 (0,0) and p2 (10,0), pt (12,0) gives
        // dot 120, above 100, and is rejected.
        return !(dot < 0.0f) && !(dot > segDx * segDx + segDy * segDy);
    }


    public void addAccumulated(float delta) {
        this.accumulated += delta;
    }

    public boolean isOnLine(PointF pt) {
        return this.distanceTo(pt) <= this.distanceTolerance;
    }

    public boolean isNearMidpoint(float x, float y, float tolerance) {
        final float dx = x - this.midpoint.x;
        final float dy = y - this.midpoint.y;
        // Squared distances avoid a square root. A point exactly at tolerance counts as not near.
        return dx * dx + dy * dy < tolerance * tolerance;
    }
}
