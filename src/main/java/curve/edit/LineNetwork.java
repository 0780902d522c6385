/*
 * Builds straight segments from the edges of closed polylines, drags one chosen segment while
 * keeping it clear of neighbouring points, and keeps polylines and segments in step.
 * rebuildSegments groups collinear edges, gives each segment vertex a slope weight from another
 * segment sharing it, merges touching parallel segments and refreshes extremes and midpoints.
 * applyMove then moves the vertices of the segment at primaryIndex, limited by clampFirstDelta and
 * clampLastDelta, and recomputes every segment's offsets. After rebuildSegments, the segment
 * points are the polylines' own PointF objects, so moving one moves the other.
 */
package curve.edit;

import android.content.Context;
import android.graphics.Point;
import android.graphics.PointF;

import app.crop.log.UnityLog;

import java.util.ArrayList;

public class LineNetwork {

    /**
     * Points closer than this on both axes count as the same point when merging, and applyMove
     * ignores clamped moves no larger than it.
     */
    public float pointTolerance;
    public ArrayList<Segment> segments;
    /**
     * Minimum perpendicular distance a dragged segment keeps from its nearest neighbour points.
     */
    public float clearance;
    /**
     * Index into segments of the segment to drag; it starts at -1 and must be set to a valid index
     * before clamping or moving.
     */
    public int primaryIndex;
    public int baseValue;
    /**
     * Each inner list is one closed outline whose indices wrap from the last point to the first.
     */
    public ArrayList<ArrayList<PointF>> polylines;
    /**
     * Width and height serve only to flag segments that contain a corner of the area.
     */
    public float width;
    public float height;
    public boolean closed;

    public LineNetwork(Context context, ArrayList<ArrayList<PointF>> input,
                       float w, float h, boolean isClosed) {
        this.pointTolerance = 0.001f;
        this.segments = new ArrayList<Segment>();
        this.clearance = 175.0f;
        this.primaryIndex = -1;
        this.baseValue = 0;
        this.polylines = new ArrayList<ArrayList<PointF>>();
        // The caller's list is kept, not copied, so edits here change the caller's points.
        this.polylines = input;
        this.width = w;
        this.height = h;
        this.closed = isClosed;
    }

    // Clamp the x delta so the primary segment keeps its clearance to the nearest neighbour points
    public float clampFirstDelta(float delta) {
        // updateExtremes' offset indices also index gridIndices, because both lists get one entry
        // per edge end in the same order. The two picks are the neighbours nearest on the positive
        // and negative x side.
        final Segment seg = this.segments.get(this.primaryIndex);
        final Point idx1 = seg.gridIndices.get(seg.minPosXIndex);
        final Point idx2 = seg.gridIndices.get(seg.maxNegXIndex);
        final float dist1 = seg.distanceTo(this.polylines.get(idx1.x).get(idx1.y));
        final float dist2 = seg.distanceTo(this.polylines.get(idx2.x).get(idx2.y));
        float result = 0.0f;
        // With clearance 175 and dist1 300, a delta of 100 passes unchanged, while 200 is cut to
        // 125. A negative delta is checked against dist2 and clamped to -(dist2 - 175).
        if (delta >= 0.0f && delta < dist1 - this.clearance) {
            result = delta;
        } else if (delta < 0.0f && -delta < dist2 - this.clearance) {
            result = delta;
        } else if (delta >= 0.0f) {
            result = dist1 - this.clearance;
        } else if (delta < 0.0f) {
            result = -dist2 + this.clearance;
        }

        return result;
    }

    /**
     * Each merge removes one segment and restarts the whole scan by recursion, so the method ends
     * only once no parallel pair shares a point.
     */
    public void mergeCoincident() {

        // Merge pairs of segments with matching slopes that share a point
        for (int i = 0; i < this.segments.size(); ++i) {
            for (int j = 0; j < this.segments.size(); ++j) {
                if (i != j) {
                    // Slopes match when both are infinite, of either sign, or differ by less than
                    // segment i's slopeTolerance.
                    boolean condition = (Float.isInfinite(this.segments.get(j).slope)
                            && Float.isInfinite(this.segments.get(i).slope))
                            || !(Math.abs(this.segments.get(i).slope - this.segments.get(j).slope)
                            >= this.segments.get(i).slopeTolerance);

                    if (condition) {
                        for (int m = 0; m < this.segments.get(i).points.size(); ++m) {
                            for (int n = 0; n < this.segments.get(j).points.size(); ++n) {
                                final PointF p1 = this.segments.get(i).points.get(m);
                                final PointF p2 = this.segments.get(j).points.get(n);
                                if (Math.abs(p1.x - p2.x) < this.pointTolerance
                                        && Math.abs(p1.y - p2.y) < this.pointTolerance) {
                                    UnityLog.logDebug("merge line");
                                    final Segment segI = this.segments.get(i);
                                    // All five parallel lists of segment j are appended together
                                    // so their entries stay aligned index for index, which the
                                    // clamps and applyMove rely on.
                                    for (int k = 0; k < this.segments.get(j).points.size(); ++k) {
                                        segI.points.add(this.segments.get(j).points.get(k));
                                        segI.gridCoords.add(this.segments.get(j).gridCoords.get(k));
                                        segI.offsets.add(this.segments.get(j).offsets.get(k));
                                        segI.gridIndices.add(this.segments.get(j).gridIndices.get(k));
                                        segI.weights.add(this.segments.get(j).weights.get(k));
                                    }

                                    // Removing j shifts later indices, so scanning restarts
                                    // instead of continuing these loops.
                                    this.segments.remove(j);
                                    this.mergeCoincident();
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    // Clamp the y delta so the primary segment keeps its clearance to the nearest neighbour points
    public float clampLastDelta(float delta) {

        // Mirrors clampFirstDelta on the y axis, using the neighbours with the smallest positive
        // and the negative-closest-to-zero y offsets.
        final Segment seg = this.segments.get(this.primaryIndex);
        final Point idx1 = seg.gridIndices.get(seg.minPosYIndex);
        final Point idx2 = seg.gridIndices.get(seg.maxNegYIndex);
        final float dist1 = seg.distanceTo(this.polylines.get(idx1.x).get(idx1.y));
        final float dist2 = seg.distanceTo(this.polylines.get(idx2.x).get(idx2.y));
        float result = 0.0f;
        if (delta >= 0.0f && delta < dist1 - this.clearance) {
            result = delta;
        } else if (delta < 0.0f && -delta < dist2 - this.clearance) {
            result = delta;
        } else if (delta >= 0.0f) {
            result = dist1 - this.clearance;
        } else if (delta < 0.0f) {
            result = -dist2 + this.clearance;
        }
        return result;
    }

    //  Rebuild all segments from polylines
    public void rebuildSegments() {

        // Segments are rebuilt from scratch, so primaryIndex may point at a different segment
        // afterwards.
        if (this.segments == null) {
            this.segments = new ArrayList<Segment>();
        } else {
            this.segments.clear();
        }
        for (int i = 0; i < this.polylines.size(); ++i) {
            for (int j = 0; j < this.polylines.get(i).size(); ++j) {
                // For the edge from j to j+1, prev is the point before j and nextBase the point
                // after j+1, both wrapping. In a 4-point outline, j 0 gives prev 3, j 2 gives
                // nextBase 0 and j 3 gives nextBase 1.
                int prev = j - 1;
                int nextBase = j + 2;
                if (prev < 0) {
                    prev = this.polylines.get(i).size() - 1;
                }
                if (nextBase == this.polylines.get(i).size()) {
                    nextBase = 0;
                }
                if (nextBase == this.polylines.get(i).size() + 1) {
                    nextBase = 1;
                }
                final PointF prevPt = this.polylines.get(i).get(prev);
                final PointF nextPtBase = this.polylines.get(i).get(nextBase);
                int nextIndex = j + 1;
                if (nextIndex > this.polylines.get(i).size() - 1) {
                    nextIndex = 0;
                }
                final PointF startPt = this.polylines.get(i).get(j);
                final PointF endPt = this.polylines.get(i).get(nextIndex);
                final Point idxStart = new Point(i, j);
                final Point idxEnd = new Point(i, nextIndex);
                final Point idxPrev = new Point(i, prev);
                final Point idxNextBase = new Point(i, nextBase);
                // Every edge of the first outline starts its own segment, with no collinearity
                // check.
                if (i == 0) {
                    Segment newSeg = new Segment(startPt, endPt, idxStart, idxEnd);
                    // Offsets are the vectors from each edge end to its outer neighbour.
                    // gridIndices record where those neighbours are so that applyMove can
                    // recompute the offsets.
                    newSeg.offsets.add(new PointF(-startPt.x + prevPt.x, -startPt.y + prevPt.y));
                    newSeg.offsets.add(new PointF(-endPt.x + nextPtBase.x, -endPt.y + nextPtBase.y));

                    // Store grid indices for offsets
                    newSeg.gridIndices.add(idxPrev);
                    newSeg.gridIndices.add(idxNextBase);
                    segments.add(newSeg);
                } else {
                    boolean processed = false;
                    for (int k = 0; k < this.segments.size(); ++k) {
                        final Segment seg = segments.get(k);
                        boolean onLine = false;
                        // A later edge joins segment k only if both its ends lie within
                        // distanceTolerance of k's line and one end touches, within 0.1, an edge
                        // already in k. The first such segment wins.
                        if (seg.isOnLine(startPt) && seg.isOnLine(endPt)) {
                            for (int m = 0; m < seg.points.size(); m += 2) {

                                final PointF p1 = seg.points.get(m);
                                final PointF p2 = seg.points.get(m + 1);
                                if (seg.isPointOnSegment(p1, p2, startPt, 0.1f)
                                        || seg.isPointOnSegment(p1, p2, endPt, 0.1f)) {
                                    onLine = true;
                                    break;
                                }
                            }
                        }
                        if (onLine) {
                            segments.get(k).points.add(startPt);
                            segments.get(k).points.add(endPt);
                            segments.get(k).gridCoords.add(idxStart);
                            segments.get(k).gridCoords.add(idxEnd);
                            segments.get(k).offsets.add(new PointF(-startPt.x + prevPt.x,
                                    -startPt.y + prevPt.y));
                            segments.get(k).offsets.add(new PointF(-endPt.x + nextPtBase.x,
                                    -endPt.y + nextPtBase.y));
                            segments.get(k).gridIndices.add(idxPrev);
                            segments.get(k).gridIndices.add(idxNextBase);
                            processed = true;
                            break;
                        }
                    }
                    if (!processed) {
                        // No existing segment lies on this edge: start a new one
                        Segment newSeg = new Segment(startPt, endPt, idxStart, idxEnd);
                        newSeg.offsets.add(new PointF(-startPt.x + prevPt.x, -startPt.y + prevPt.y));
                        newSeg.offsets.add(new PointF(-endPt.x + nextPtBase.x, -endPt.y + nextPtBase.y));
                        newSeg.gridIndices.add(idxPrev);
                        newSeg.gridIndices.add(idxNextBase);
                        segments.add(newSeg);
                    }
                }
            }
        }

        // Each segment vertex takes the slope of the first other segment listing the same polyline
        // vertex, or baseValue if none does. applyMove slides the vertex along that slope.
        for (int i = 0; i < this.segments.size(); ++i) {
            final Segment seg = this.segments.get(i);
            for (int l = 0; l < seg.gridCoords.size(); ++l) {
                ArrayList<Float> weight = seg.weights;
                final Point grid = seg.gridCoords.get(l);
                boolean found = false;
                float weightValue = this.baseValue;
                for (int n = 0; n < this.segments.size(); ++n) {
                    if (n != i) {
                        final Segment seg2 = this.segments.get(n);
                        for (int m = 0; m < seg2.gridCoords.size(); ++m) {
                            if (seg2.gridCoords.get(m).x == grid.x
                                    && seg2.gridCoords.get(m).y == grid.y) {
                                found = true;
                                weightValue = seg2.slope;
                                break;
                            }
                        }
                        if (found) { break; }
                    }
                }
                weight.add(weightValue);
            }
        }
        // Merging must come after weighting, because it appends the removed segment's weights to
        // the surviving segment.
        this.mergeCoincident();
        for (int k = 0; k < this.segments.size(); ++k) {
            Segment seg = this.segments.get(k);
            float w = this.width;
            float h = this.height;
            for (int p = 0; p < seg.points.size(); ++p) {
                final PointF corner = seg.points.get(p);
                // Corners are matched by exact float equality with the four corners of the width
                // by height area.
                if ((corner.x == 0.0f && corner.y == 0.0f)
                        || (corner.x == 0.0f && corner.y == h)
                        || (corner.x == w && corner.y == 0.0f)
                        || (corner.x == w && corner.y == h)) {
                    seg.onBorder = true;
                }
            }
            this.segments.get(k).updateExtremes();
            // Even-indexed segments take the midpoint of their first edge, and odd-indexed ones
            // that of their last edge.
            this.segments.get(k).updateMidpoint(k % 2 == 1);
        }
    }

    //  Apply movement delta to the network
    public void applyMove(float deltaX, float deltaY) {
        // These checks do not cover a primaryIndex of -1, so a segment must be chosen first.
        if (this.segments != null && this.segments.get(this.primaryIndex) != null
                && this.segments.get(this.primaryIndex).gridCoords != null) {
            for (int i = 0; i < this.segments.get(this.primaryIndex).gridCoords.size(); ++i) {

                final Point idx = this.segments.get(this.primaryIndex).gridCoords.get(i);
                // Lines steeper than 45 degrees follow the x delta and flatter ones the y delta. A
                // slope of exactly ±1 uses y.
                final boolean horizontal = this.segments.get(this.primaryIndex).slope > 1.0f
                        || this.segments.get(this.primaryIndex).slope < -1.0f;
                // Both clamps are recomputed for each vertex against the segment's stored line,
                // which applyMove does not refit.
                final float clampedX = this.clampFirstDelta(deltaX);
                final float clampedY = this.clampLastDelta(deltaY);
                if (horizontal && Math.abs(clampedX) > this.pointTolerance) {
                    // With clampedX 10 and weight 0.5, the vertex moves by (10, 5). An infinite
                    // weight moves x only.
                    final float slope = this.segments.get(this.primaryIndex).weights.get(i);
                    this.polylines.get(idx.x).get(idx.y).x += clampedX;
                    if (!Float.isInfinite(slope)) {
                        this.polylines.get(idx.x).get(idx.y).y += clampedX * slope;
                    }
                    // Only the first vertex feeds shift and accumulated, so they sum its x and y
                    // motion across moves.
                    if (i == 0) {
                        this.segments.get(this.primaryIndex).addShift(clampedX);
                        if (!Float.isInfinite(slope)) {
                            this.segments.get(this.primaryIndex).addAccumulated(clampedX * slope);
                        }
                    }
                } else if (!horizontal && Math.abs(clampedY) > this.pointTolerance) {

                    final float slope2 = this.segments.get(this.primaryIndex).weights.get(i);
                    // The x step is clampedY divided by the weight, so 10 over 2 gives 5. A zero
                    // weight, such as an unshared vertex's when baseValue is 0, moves y only.
                    this.polylines.get(idx.x).get(idx.y).y += clampedY;
                    if (Math.abs(slope2) > 0.0f) {
                        this.polylines.get(idx.x).get(idx.y).x += clampedY / slope2;
                    }
                    if (i == 0) {
                        this.segments.get(this.primaryIndex).addAccumulated(clampedY);
                        if (Math.abs(slope2) > 0.0f) {
                            this.segments.get(this.primaryIndex)
                                    .addShift(clampedY / slope2);
                        }
                    }
                }
            }
            for (int j = 0; j < this.segments.size(); ++j) {
                final Segment seg = this.segments.get(j);
                // Every segment's offsets are rebuilt, because a moved vertex can be another
                // segment's neighbour point.
                seg.offsets.clear();

                for (int k = 0; k < seg.gridIndices.size(); k += 2) {

                    final PointF offPt1 = this.polylines
                            .get(seg.gridIndices.get(k).x).get(seg.gridIndices.get(k).y);
                    final PointF offPt2 = this.polylines
                            .get(seg.gridIndices.get(k + 1).x)
                            .get(seg.gridIndices.get(k + 1).y);

                    final PointF pt1 = seg.points.get(k);
                    final PointF pt2 = seg.points.get(k + 1);

                    // pt1 and pt2 are the polyline's own objects, so they already hold the moved
                    // positions.
                    seg.offsets.add(new PointF(-pt1.x + offPt1.x, -pt1.y + offPt1.y));
                    seg.offsets.add(new PointF(-pt2.x + offPt2.x, -pt2.y + offPt2.y));
                }

                this.segments.get(j).updateExtremes();
                this.segments.get(j).updateMidpoint(j % 2 == 1);
            }
        }
    }

    /**
     * Writes each polyline coordinate into the matching segment point with set, keeping the same
     * objects. It then refits the line through the first two points only.
     */
    public void syncPoints() {

        for (int i = 0; i < this.segments.size(); ++i) {
            final Segment seg = this.segments.get(i);
            for (int j = 0; j < seg.gridCoords.size(); ++j) {
                final Point idx = seg.gridCoords.get(j);
                final PointF pt = this.polylines.get(idx.x).get(idx.y);
                seg.points.get(j).set(pt.x, pt.y);
            }
            seg.fitLine(seg.points.get(0), seg.points.get(1));
        }
    }
}
