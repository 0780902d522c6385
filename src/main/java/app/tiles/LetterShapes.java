/*
 * Builds a fixed, ordered list of seventeen collage page templates, each made of six polygons
 * whose corners are fractions of a w by h area. The constructor scales a shared set of fractions
 * (thirds, quarters, sixths, twelfths, plus seven extra factors used by one page) by w and h. For
 * each page it then fills a fresh list of PointF arrays, wraps that list in a CollagePage and
 * appends it to the inherited pages list, so list order is creation order. The first two pages get
 * enabled set to false, the next two get selected set to true, and the rest keep CollagePage's own
 * defaults.
 */
package app.tiles;

import android.graphics.PointF;

import collage.layout.CollageLayout;
import collage.layout.CollagePage;

import java.util.ArrayList;

/**
 * Has no members of its own besides the constructor; all output goes into the pages field declared
 * in CollageLayout.
 */
public class LetterShapes extends CollageLayout {
    /**
     * w scales every x coordinate and h every y coordinate, and every factor used below lies
     * between 0 and 1, so for non-negative sizes all points stay inside the w by h box. A zero w
     * or h is accepted and flattens every polygon to zero size along that axis.
     */
    public LetterShapes(int w, int h) {
        // Assigns a new list to the inherited field, replacing whatever it held, so page indexes
        // are 0 to 16 in the order built below.
        pages = new ArrayList<>();

        // All coordinates are fractions of the given width and height.
        float leftStart = w * 0.0f;
        // The float literals are the nearest float values to 1/3, 1/4, 5/12, 1/2, 7/12, 2/3 and
        // 3/4. For example w = 1200 gives about 400, 300, 500, 600, 700, 800 and 900. Because of
        // float rounding, edges shared by two polygons match exactly only because both polygons
        // reuse the same variable, so new shapes should reuse these variables rather than
        // recompute a fraction.
        float oneThirdWidth = w * 0.33333334f;
        float quarterWidth = w * 0.25f;
        float fiveTwelfthsWidth = w * 0.41666666f;
        float halfWidth = w * 0.5f;
        float sevenTwelfthsWidth = w * 0.5833333f;
        float twoThirdsWidth = w * 0.6666667f;
        float threeQuarterWidth = w * 0.75f;
        // leftStart evaluates to zero and rightEnd equals w as a float, so these two span the full
        // width.
        float rightEnd = w * 1.0f;

        // Heights follow the same scheme and add sixths: 0.16666667f is 1/6 and 0.8333333f is 5/6,
        // giving 200 and 1000 for h = 1200; topHeight is zero and bottomHeight equals h.
        float topHeight = h * 0.0f;
        float oneSixthHeight = h * 0.16666667f;
        float quarterHeight = h * 0.25f;
        float oneThirdHeight = h * 0.33333334f;
        float fiveTwelfthsHeight = h * 0.41666666f;
        float halfHeight = h * 0.5f;
        float sevenTwelfthsHeight = h * 0.5833333f;
        float twoThirdsHeight = h * 0.6666667f;
        float threeQuarterHeight = h * 0.75f;
        float fiveSixthsHeight = h * 0.8333333f;
        float bottomHeight = h * 1.0f;

        // Each array holds one piece's corners in order around its boundary; a piece may have 3,
        // 4, 5 or 8 corners.
        ArrayList<PointF[]> pointFSets = new ArrayList<>();
        // First page: the lines where x/w + y/h equals 1/2, 1 and 3/2 cut the area into two corner
        // triangles and two diagonal bands, and a short cross cut splits each band in two. This is
        // the corner triangle inside the 1/2 line; with w = h = 1200 its corners are (0,600),
        // (0,0) and (600,0).
        pointFSets.add(new PointF[]{
                new PointF(leftStart, halfHeight),
                new PointF(leftStart, topHeight),
                new PointF(halfWidth, topHeight)});
        // Lies between the 1/2 and 1 lines on the x = 0 side. Its corners (1/3, 1/6) and (7/12,
        // 5/12) are the ends of the cross cut: the fractions sum to 1/2 and 1, so each end sits on
        // one of the lines. For a 1200 square, (400,200) sums to 600 and (700,500) to 1200. Its
        // last edge runs along the 1 line to (0,h).
        pointFSets.add(new PointF[]{
                new PointF(leftStart, halfHeight),
                new PointF(oneThirdWidth, oneSixthHeight),
                new PointF(sevenTwelfthsWidth, fiveTwelfthsHeight),
                new PointF(leftStart, bottomHeight)});
        // The other half of the same band: it shares the cross-cut edge from (1/3, 1/6) to (7/12,
        // 5/12) with the previous piece and reaches the corner (w, 0).
        pointFSets.add(new PointF[]{
                new PointF(oneThirdWidth, oneSixthHeight),
                new PointF(halfWidth, topHeight),
                new PointF(rightEnd, topHeight),
                new PointF(sevenTwelfthsWidth, fiveTwelfthsHeight)});
        // Lies between the 1 and 3/2 lines on the x = w side. Its cross cut runs from (5/12, 7/12)
        // to (2/3, 5/6), with fraction sums 1 and 3/2. Its edge from (5/12, 7/12) back to (w, 0)
        // passes through (7/12, 5/12), the end of the first cross cut.
        pointFSets.add(new PointF[]{
                new PointF(rightEnd, topHeight),
                new PointF(rightEnd, halfHeight),
                new PointF(twoThirdsWidth, fiveSixthsHeight),
                new PointF(fiveTwelfthsWidth, sevenTwelfthsHeight)});
        // Completes the second band: it shares the (2/3, 5/6) to (5/12, 7/12) cut with the
        // previous piece and ends at the corner (0, h).
        pointFSets.add(new PointF[]{
                new PointF(twoThirdsWidth, fiveSixthsHeight),
                new PointF(halfWidth, bottomHeight),
                new PointF(leftStart, bottomHeight),
                new PointF(fiveTwelfthsWidth, sevenTwelfthsHeight)});
        // The corner triangle beyond the 3/2 line, opposite the first one: (w, h/2), (w, h) and
        // (w/2, h).
        pointFSets.add(new PointF[]{
                new PointF(rightEnd, halfHeight),
                new PointF(rightEnd, bottomHeight),
                new PointF(halfWidth, bottomHeight)});

        // Becomes page index 0.
        CollagePage page = new CollagePage(pointFSets);
        // Only this page and the next set enabled in this constructor.
        page.enabled = false;
        pages.add(page);

        // These seven factors are used only by the next page. The width pairs sum to 1 (0.7797619
        // + 0.22023809 and 0.67261904 + 0.32738096), so the inner points sit at mirror positions
        // about half width. For w = h = 1000 the widths are about 780, 220, 673 and 327, and the
        // heights about 262, 591 and 794.
        float B_rightCurveWidth = 0.7797619f * w;
        float B_middleHeight = 0.5909864f * h;
        float B_rightInnerWidth = w * 0.67261904f;
        float B_upperHeight = h * 0.26190478f;
        float B_lowerHeight = h * 0.7942177f;
        float B_leftCurveWidth = w * 0.22023809f;
        float B_leftInnerWidth = w * 0.32738096f;
        // Creating a new list instead of clearing the old one leaves the list passed to the
        // previous CollagePage unchanged. The same step comes before every later page.
        pointFSets = new ArrayList<>();
        // Second page: a five-corner centre piece ringed by five border pieces that reach the
        // outer edges. This piece runs from corner (w, 0) down the x = w edge to 7/12 of h and
        // then in to two centre corners. With w = h = 1000 its corners are (1000,0), (1000,583),
        // (780,591) and (673,262).
        pointFSets.add(new PointF[]{
                new PointF(rightEnd, topHeight),
                new PointF(rightEnd, sevenTwelfthsHeight),
                new PointF(B_rightCurveWidth, B_middleHeight),
                new PointF(B_rightInnerWidth, B_upperHeight)});
        // Covers the rest of the x = w edge and the right half of the y = h edge, and meets the
        // centre at (0.780w, 0.591h) and (w/2, 0.794h). The outer point uses sevenTwelfthsHeight
        // while the inner one uses B_middleHeight, so the edge between them slopes slightly.
        pointFSets.add(new PointF[]{
                new PointF(rightEnd, sevenTwelfthsHeight),
                new PointF(rightEnd, bottomHeight),
                new PointF(halfWidth, bottomHeight),
                new PointF(halfWidth, B_lowerHeight),
                new PointF(B_rightCurveWidth, B_middleHeight)});
        // Mirror of the previous piece across half width: (w/2, h), (0, h) and (0, 7/12 h), then
        // in to (0.220w, 0.591h) and the shared point (w/2, 0.794h).
        pointFSets.add(new PointF[]{
                new PointF(halfWidth, bottomHeight),
                new PointF(leftStart, bottomHeight),
                new PointF(leftStart, sevenTwelfthsHeight),
                new PointF(B_leftCurveWidth, B_middleHeight),
                new PointF(halfWidth, B_lowerHeight)});
        // Covers the x = 0 edge above 7/12 of h and the first third of the y = 0 edge. Because its
        // top edge stops at oneThirdWidth while the piece at (w, 0) has no top edge at all, the
        // upper border pieces are not mirror images the way the lower ones are.
        pointFSets.add(new PointF[]{
                new PointF(leftStart, sevenTwelfthsHeight),
                new PointF(leftStart, topHeight),
                new PointF(oneThirdWidth, topHeight),
                new PointF(B_leftInnerWidth, B_upperHeight),
                new PointF(B_leftCurveWidth, B_middleHeight)});
        // A trapezoid along the y = 0 edge from w/3 to w, dropping to the two upper centre corners
        // at 0.262h. With w = h = 1000 its corners are (333,0), (1000,0), (673,262) and (327,262).
        pointFSets.add(new PointF[]{
                new PointF(oneThirdWidth, topHeight),
                new PointF(rightEnd, topHeight),
                new PointF(B_rightInnerWidth, B_upperHeight),
                new PointF(B_leftInnerWidth, B_upperHeight)});
        // The centre pentagon uses only points shared with the border pieces. Each of its five
        // edges is a full edge of exactly one border piece: the top edge with the trapezoid, the
        // sides with the x = w and x = 0 pieces, and the two lower edges with the two bottom
        // pieces.
        pointFSets.add(new PointF[]{
                new PointF(B_leftInnerWidth, B_upperHeight),
                new PointF(B_rightInnerWidth, B_upperHeight),
                new PointF(B_rightCurveWidth, B_middleHeight),
                new PointF(halfWidth, B_lowerHeight),
                new PointF(B_leftCurveWidth, B_middleHeight)});
        // Becomes page index 1.
        page = new CollagePage(pointFSets);
        page.enabled = false;
        pages.add(page);

        // Third page: four squares, each w/4 by h/4, lie on the diagonal from (0,0) to (w,h), and
        // two staircase pieces fill the rest.
        pointFSets = new ArrayList<>();
        // The upper staircase steps from (w/4, 0) to (w, 3h/4) along the edges of the squares.
        // With w = h = 800 the steps fall at 200, 400 and 600.
        pointFSets.add(new PointF[]{
                new PointF(quarterWidth, topHeight),
                new PointF(rightEnd, topHeight),
                new PointF(rightEnd, threeQuarterHeight),
                new PointF(threeQuarterWidth, threeQuarterHeight),
                new PointF(threeQuarterWidth, halfHeight),
                new PointF(halfWidth, halfHeight),
                new PointF(halfWidth, quarterHeight),
                new PointF(quarterWidth, quarterHeight)});
        // The lower staircase is the complement of the upper one. It uses the same quarter points
        // as its inner corners, so the two staircases and the four squares fit together with no
        // gaps or overlaps.
        pointFSets.add(new PointF[]{
                new PointF(leftStart, quarterHeight),
                new PointF(quarterWidth, quarterHeight),
                new PointF(quarterWidth, halfHeight),
                new PointF(halfWidth, halfHeight),
                new PointF(halfWidth, threeQuarterHeight),
                new PointF(threeQuarterWidth, threeQuarterHeight),
                new PointF(threeQuarterWidth, bottomHeight),
                new PointF(leftStart, bottomHeight)});
        // The squares follow in order from the (0,0) corner to the (w,h) corner.
        pointFSets.add(new PointF[]{
                new PointF(leftStart, quarterHeight),
                new PointF(leftStart, topHeight),
                new PointF(quarterWidth, topHeight),
                new PointF(quarterWidth, quarterHeight)});
        pointFSets.add(new PointF[]{
                new PointF(quarterWidth, quarterHeight),
                new PointF(halfWidth, quarterHeight),
                new PointF(halfWidth, halfHeight),
                new PointF(quarterWidth, halfHeight)});
        pointFSets.add(new PointF[]{
                new PointF(halfWidth, halfHeight),
                new PointF(threeQuarterWidth, halfHeight),
                new PointF(threeQuarterWidth, threeQuarterHeight),
                new PointF(halfWidth, threeQuarterHeight)});
        pointFSets.add(new PointF[]{
                new PointF(threeQuarterWidth, threeQuarterHeight),
                new PointF(rightEnd, threeQuarterHeight),
                new PointF(rightEnd, bottomHeight),
                new PointF(threeQuarterWidth, bottomHeight)});
        // Becomes page index 2.
        page = new CollagePage(pointFSets);
        // Only this page and the next set selected in this constructor.
        page.selected = true;
        pages.add(page);

        // Fourth page: the third page mirrored across the vertical centre line, with the squares
        // on the diagonal from (w, 0) to (0, h).
        pointFSets = new ArrayList<>();
        // Staircase above and to the left of the squares, stepping from (3w/4, 0) down to (0,
        // 3h/4).
        pointFSets.add(new PointF[]{
                new PointF(leftStart, topHeight),
                new PointF(threeQuarterWidth, topHeight),
                new PointF(threeQuarterWidth, quarterHeight),
                new PointF(halfWidth, quarterHeight),
                new PointF(halfWidth, halfHeight),
                new PointF(quarterWidth, halfHeight),
                new PointF(quarterWidth, threeQuarterHeight),
                new PointF(leftStart, threeQuarterHeight)});
        // Staircase below and to the right of the squares, from (w, h/4) to (w/4, h).
        pointFSets.add(new PointF[]{
                new PointF(threeQuarterWidth, quarterHeight),
                new PointF(rightEnd, quarterHeight),
                new PointF(rightEnd, bottomHeight),
                new PointF(quarterWidth, bottomHeight),
                new PointF(quarterWidth, threeQuarterHeight),
                new PointF(halfWidth, threeQuarterHeight),
                new PointF(halfWidth, halfHeight),
                new PointF(threeQuarterWidth, halfHeight)});
        // The four squares follow in order from the (w, 0) corner towards (0, h).
        pointFSets.add(new PointF[]{
                new PointF(threeQuarterWidth, topHeight),
                new PointF(rightEnd, topHeight),
                new PointF(rightEnd, quarterHeight),
                new PointF(threeQuarterWidth, quarterHeight)});
        pointFSets.add(new PointF[]{
                new PointF(halfWidth, quarterHeight),
                new PointF(threeQuarterWidth, quarterHeight),
                new PointF(threeQuarterWidth, halfHeight),
                new PointF(halfWidth, halfHeight)});
        pointFSets.add(new PointF[]{
                new PointF(quarterWidth, halfHeight),
                new PointF(halfWidth, halfHeight),
                new PointF(halfWidth, threeQuarterHeight),
                new PointF(quarterWidth, threeQuarterHeight)});
        pointFSets.add(new PointF[]{
                new PointF(leftStart, threeQuarterHeight),
                new PointF(quarterWidth, threeQuarterHeight),
                new PointF(quarterWidth, bottomHeight),
                new PointF(leftStart, bottomHeight)});
        // Becomes page index 3.
        page = new CollagePage(pointFSets);
        page.selected = true;
        pages.add(page);

        // From here on, every page is cut only by horizontal and vertical lines into six
        // rectangles.
        pointFSets = new ArrayList<>();
        // Fifth page: a w/3 wide column runs down to 2h/3, three w/3 cells fill the bottom third,
        // and the right two thirds above 2h/3 are split at h/3 into two bands.
        pointFSets.add(new PointF[]{
                new PointF(leftStart, twoThirdsHeight),
                new PointF(oneThirdWidth, twoThirdsHeight),
                new PointF(oneThirdWidth, topHeight),
                new PointF(leftStart, topHeight)});
        // Starts at (0, h) and winds the opposite way to the piece above. Corner order and winding
        // are not uniform across the pieces in this file.
        pointFSets.add(new PointF[]{
                new PointF(leftStart, bottomHeight),
                new PointF(leftStart, twoThirdsHeight),
                new PointF(oneThirdWidth, twoThirdsHeight),
                new PointF(oneThirdWidth, bottomHeight)});
        pointFSets.add(new PointF[]{
                new PointF(oneThirdWidth, bottomHeight),
                new PointF(twoThirdsWidth, bottomHeight),
                new PointF(twoThirdsWidth, twoThirdsHeight),
                new PointF(oneThirdWidth, twoThirdsHeight)});
        pointFSets.add(new PointF[]{
                new PointF(twoThirdsWidth, bottomHeight),
                new PointF(rightEnd, bottomHeight),
                new PointF(rightEnd, twoThirdsHeight),
                new PointF(twoThirdsWidth, twoThirdsHeight)});
        pointFSets.add(new PointF[]{
                new PointF(oneThirdWidth, oneThirdHeight),
                new PointF(rightEnd, oneThirdHeight),
                new PointF(rightEnd, twoThirdsHeight),
                new PointF(oneThirdWidth, twoThirdsHeight)});
        pointFSets.add(new PointF[]{
                new PointF(rightEnd, oneThirdHeight),
                new PointF(rightEnd, topHeight),
                new PointF(oneThirdWidth, topHeight),
                new PointF(oneThirdWidth, oneThirdHeight)});
        // Becomes page index 4.
        pages.add(new CollagePage(pointFSets));

        // Sixth page: three bands, each h/3 tall. The bottom band is cut at 2w/3, the middle at
        // w/2 and the top at w/3; for w = 1200 the cuts fall at 800, 600 and 400.
        pointFSets = new ArrayList<>();
        pointFSets.add(new PointF[]{
                new PointF(leftStart, bottomHeight),
                new PointF(leftStart, twoThirdsHeight),
                new PointF(twoThirdsWidth, twoThirdsHeight),
                new PointF(twoThirdsWidth, bottomHeight)});
        pointFSets.add(new PointF[]{
                new PointF(twoThirdsWidth, bottomHeight),
                new PointF(rightEnd, bottomHeight),
                new PointF(rightEnd, twoThirdsHeight),
                new PointF(twoThirdsWidth, twoThirdsHeight)});
        pointFSets.add(new PointF[]{
                new PointF(leftStart, twoThirdsHeight),
                new PointF(leftStart, oneThirdHeight),
                new PointF(halfWidth, oneThirdHeight),
                new PointF(halfWidth, twoThirdsHeight)});
        pointFSets.add(new PointF[]{
                new PointF(halfWidth, oneThirdHeight),
                new PointF(rightEnd, oneThirdHeight),
                new PointF(rightEnd, twoThirdsHeight),
                new PointF(halfWidth, twoThirdsHeight)});
        pointFSets.add(new PointF[]{
                new PointF(leftStart, oneThirdHeight),
                new PointF(leftStart, topHeight),
                new PointF(oneThirdWidth, topHeight),
                new PointF(oneThirdWidth, oneThirdHeight)});
        pointFSets.add(new PointF[]{
                new PointF(rightEnd, topHeight),
                new PointF(oneThirdWidth, topHeight),
                new PointF(oneThirdWidth, oneThirdHeight),
                new PointF(rightEnd, oneThirdHeight)});
        // Becomes page index 5.
        pages.add(new CollagePage(pointFSets));

        // Seventh page: the same bands with cuts at w/3, w/2 and w/3 from bottom to top. Only the
        // bottom cut differs from the previous page.
        pointFSets = new ArrayList<>();
        pointFSets.add(new PointF[]{
                new PointF(leftStart, bottomHeight),
                new PointF(leftStart, twoThirdsHeight),
                new PointF(oneThirdWidth, twoThirdsHeight),
                new PointF(oneThirdWidth, bottomHeight)});
        pointFSets.add(new PointF[]{
                new PointF(oneThirdWidth, bottomHeight),
                new PointF(rightEnd, bottomHeight),
                new PointF(rightEnd, twoThirdsHeight),
                new PointF(oneThirdWidth, twoThirdsHeight)});
        pointFSets.add(new PointF[]{
                new PointF(leftStart, twoThirdsHeight),
                new PointF(leftStart, oneThirdHeight),
                new PointF(halfWidth, oneThirdHeight),
                new PointF(halfWidth, twoThirdsHeight)});
        pointFSets.add(new PointF[]{
                new PointF(halfWidth, oneThirdHeight),
                new PointF(rightEnd, oneThirdHeight),
                new PointF(rightEnd, twoThirdsHeight),
                new PointF(halfWidth, twoThirdsHeight)});
        pointFSets.add(new PointF[]{
                new PointF(leftStart, oneThirdHeight),
                new PointF(leftStart, topHeight),
                new PointF(oneThirdWidth, topHeight),
                new PointF(oneThirdWidth, oneThirdHeight)});
        pointFSets.add(new PointF[]{
                new PointF(rightEnd, oneThirdHeight),
                new PointF(rightEnd, topHeight),
                new PointF(oneThirdWidth, topHeight),
                new PointF(oneThirdWidth, oneThirdHeight)});
        // Becomes page index 6.
        pages.add(new CollagePage(pointFSets));

        // Eighth page: all three bands are cut at w/3, giving a narrow column of three cells
        // beside three wide cells. It differs from the previous page only in the middle band.
        pointFSets = new ArrayList<>();
        pointFSets.add(new PointF[]{
                new PointF(leftStart, bottomHeight),
                new PointF(leftStart, twoThirdsHeight),
                new PointF(oneThirdWidth, twoThirdsHeight),
                new PointF(oneThirdWidth, bottomHeight)});
        pointFSets.add(new PointF[]{
                new PointF(oneThirdWidth, bottomHeight),
                new PointF(rightEnd, bottomHeight),
                new PointF(rightEnd, twoThirdsHeight),
                new PointF(oneThirdWidth, twoThirdsHeight)});
        pointFSets.add(new PointF[]{
                new PointF(leftStart, twoThirdsHeight),
                new PointF(leftStart, oneThirdHeight),
                new PointF(oneThirdWidth, oneThirdHeight),
                new PointF(oneThirdWidth, twoThirdsHeight)});
        pointFSets.add(new PointF[]{
                new PointF(oneThirdWidth, oneThirdHeight),
                new PointF(rightEnd, oneThirdHeight),
                new PointF(rightEnd, twoThirdsHeight),
                new PointF(oneThirdWidth, twoThirdsHeight)});
        pointFSets.add(new PointF[]{
                new PointF(leftStart, oneThirdHeight),
                new PointF(leftStart, topHeight),
                new PointF(oneThirdWidth, topHeight),
                new PointF(oneThirdWidth, oneThirdHeight)});
        pointFSets.add(new PointF[]{
                new PointF(rightEnd, oneThirdHeight),
                new PointF(rightEnd, topHeight),
                new PointF(oneThirdWidth, topHeight),
                new PointF(oneThirdWidth, oneThirdHeight)});
        // Becomes page index 7.
        pages.add(new CollagePage(pointFSets));

        // Ninth page: all three bands are cut at w/2, giving a plain grid of two columns and three
        // rows.
        pointFSets = new ArrayList<>();
        pointFSets.add(new PointF[]{
                new PointF(leftStart, bottomHeight),
                new PointF(leftStart, twoThirdsHeight),
                new PointF(halfWidth, twoThirdsHeight),
                new PointF(halfWidth, bottomHeight)});
        pointFSets.add(new PointF[]{
                new PointF(halfWidth, bottomHeight),
                new PointF(rightEnd, bottomHeight),
                new PointF(rightEnd, twoThirdsHeight),
                new PointF(halfWidth, twoThirdsHeight)});
        pointFSets.add(new PointF[]{
                new PointF(leftStart, twoThirdsHeight),
                new PointF(leftStart, oneThirdHeight),
                new PointF(halfWidth, oneThirdHeight),
                new PointF(halfWidth, twoThirdsHeight)});
        pointFSets.add(new PointF[]{
                new PointF(halfWidth, oneThirdHeight),
                new PointF(rightEnd, oneThirdHeight),
                new PointF(rightEnd, twoThirdsHeight),
                new PointF(halfWidth, twoThirdsHeight)});
        pointFSets.add(new PointF[]{
                new PointF(leftStart, oneThirdHeight),
                new PointF(leftStart, topHeight),
                new PointF(halfWidth, topHeight),
                new PointF(halfWidth, oneThirdHeight)});
        pointFSets.add(new PointF[]{
                new PointF(rightEnd, oneThirdHeight),
                new PointF(rightEnd, topHeight),
                new PointF(halfWidth, topHeight),
                new PointF(halfWidth, oneThirdHeight)});
        // Becomes page index 8.
        pages.add(new CollagePage(pointFSets));

        // Tenth page: cuts at 2w/3, w/3 and 2w/3 from bottom to top.
        pointFSets = new ArrayList<>();
        pointFSets.add(new PointF[]{
                new PointF(leftStart, bottomHeight),
                new PointF(leftStart, twoThirdsHeight),
                new PointF(twoThirdsWidth, twoThirdsHeight),
                new PointF(twoThirdsWidth, bottomHeight)});
        pointFSets.add(new PointF[]{
                new PointF(twoThirdsWidth, bottomHeight),
                new PointF(rightEnd, bottomHeight),
                new PointF(rightEnd, twoThirdsHeight),
                new PointF(twoThirdsWidth, twoThirdsHeight)});
        pointFSets.add(new PointF[]{
                new PointF(leftStart, twoThirdsHeight),
                new PointF(leftStart, oneThirdHeight),
                new PointF(oneThirdWidth, oneThirdHeight),
                new PointF(oneThirdWidth, twoThirdsHeight)});
        pointFSets.add(new PointF[]{
                new PointF(oneThirdWidth, oneThirdHeight),
                new PointF(rightEnd, oneThirdHeight),
                new PointF(rightEnd, twoThirdsHeight),
                new PointF(oneThirdWidth, twoThirdsHeight)});
        pointFSets.add(new PointF[]{
                new PointF(leftStart, oneThirdHeight),
                new PointF(leftStart, topHeight),
                new PointF(twoThirdsWidth, topHeight),
                new PointF(twoThirdsWidth, oneThirdHeight)});
        pointFSets.add(new PointF[]{
                new PointF(rightEnd, oneThirdHeight),
                new PointF(rightEnd, topHeight),
                new PointF(twoThirdsWidth, topHeight),
                new PointF(twoThirdsWidth, oneThirdHeight)});
        // Becomes page index 9.
        pages.add(new CollagePage(pointFSets));

        // Eleventh page: the left half has two w/4 cells above h/3 and one large cell below. The
        // right half has one large cell down to 2h/3 and two w/4 cells below it. For w = h = 1200
        // the small cells are 300 by 400 and the large ones 600 by 800.
        pointFSets = new ArrayList<>();
        pointFSets.add(new PointF[]{
                new PointF(leftStart, oneThirdHeight),
                new PointF(quarterWidth, oneThirdHeight),
                new PointF(quarterWidth, topHeight),
                new PointF(leftStart, topHeight)});
        pointFSets.add(new PointF[]{
                new PointF(quarterWidth, oneThirdHeight),
                new PointF(halfWidth, oneThirdHeight),
                new PointF(halfWidth, topHeight),
                new PointF(quarterWidth, topHeight)});
        pointFSets.add(new PointF[]{
                new PointF(rightEnd, topHeight),
                new PointF(halfWidth, topHeight),
                new PointF(halfWidth, twoThirdsHeight),
                new PointF(rightEnd, twoThirdsHeight)});
        pointFSets.add(new PointF[]{
                new PointF(leftStart, bottomHeight),
                new PointF(leftStart, oneThirdHeight),
                new PointF(halfWidth, oneThirdHeight),
                new PointF(halfWidth, bottomHeight)});
        pointFSets.add(new PointF[]{
                new PointF(halfWidth, bottomHeight),
                new PointF(threeQuarterWidth, bottomHeight),
                new PointF(threeQuarterWidth, twoThirdsHeight),
                new PointF(halfWidth, twoThirdsHeight)});
        pointFSets.add(new PointF[]{
                new PointF(threeQuarterWidth, bottomHeight),
                new PointF(rightEnd, bottomHeight),
                new PointF(rightEnd, twoThirdsHeight),
                new PointF(threeQuarterWidth, twoThirdsHeight)});
        // Becomes page index 10.
        pages.add(new CollagePage(pointFSets));

        // Twelfth page: a w/3 wide column of three equal cells on the left. The rest is split at
        // 5h/12 into two cells on top, divided at 2w/3, and one large cell below; for h = 1200 the
        // split is at 500.
        pointFSets = new ArrayList<>();
        pointFSets.add(new PointF[]{
                new PointF(leftStart, oneThirdHeight),
                new PointF(oneThirdWidth, oneThirdHeight),
                new PointF(oneThirdWidth, topHeight),
                new PointF(leftStart, topHeight)});
        pointFSets.add(new PointF[]{
                new PointF(leftStart, twoThirdsHeight),
                new PointF(oneThirdWidth, twoThirdsHeight),
                new PointF(oneThirdWidth, oneThirdHeight),
                new PointF(leftStart, oneThirdHeight)});
        pointFSets.add(new PointF[]{
                new PointF(leftStart, bottomHeight),
                new PointF(oneThirdWidth, bottomHeight),
                new PointF(oneThirdWidth, twoThirdsHeight),
                new PointF(leftStart, twoThirdsHeight)});
        pointFSets.add(new PointF[]{
                new PointF(oneThirdWidth, topHeight),
                new PointF(twoThirdsWidth, topHeight),
                new PointF(twoThirdsWidth, fiveTwelfthsHeight),
                new PointF(oneThirdWidth, fiveTwelfthsHeight)});
        pointFSets.add(new PointF[]{
                new PointF(twoThirdsWidth, topHeight),
                new PointF(rightEnd, topHeight),
                new PointF(rightEnd, fiveTwelfthsHeight),
                new PointF(twoThirdsWidth, fiveTwelfthsHeight)});
        pointFSets.add(new PointF[]{
                new PointF(oneThirdWidth, bottomHeight),
                new PointF(rightEnd, bottomHeight),
                new PointF(rightEnd, fiveTwelfthsHeight),
                new PointF(oneThirdWidth, fiveTwelfthsHeight)});
        // Becomes page index 11.
        pages.add(new CollagePage(pointFSets));

        // Thirteenth page: three columns by two rows, each cell w/3 by h/2.
        pointFSets = new ArrayList<>();
        pointFSets.add(new PointF[]{
                new PointF(leftStart, bottomHeight),
                new PointF(leftStart, halfHeight),
                new PointF(oneThirdWidth, halfHeight),
                new PointF(oneThirdWidth, bottomHeight)});
        pointFSets.add(new PointF[]{
                new PointF(leftStart, halfHeight),
                new PointF(leftStart, topHeight),
                new PointF(oneThirdWidth, topHeight),
                new PointF(oneThirdWidth, halfHeight)});
        pointFSets.add(new PointF[]{
                new PointF(oneThirdWidth, topHeight),
                new PointF(twoThirdsWidth, topHeight),
                new PointF(twoThirdsWidth, halfHeight),
                new PointF(oneThirdWidth, halfHeight)});
        pointFSets.add(new PointF[]{
                new PointF(oneThirdWidth, bottomHeight),
                new PointF(twoThirdsWidth, bottomHeight),
                new PointF(twoThirdsWidth, halfHeight),
                new PointF(oneThirdWidth, halfHeight)});
        pointFSets.add(new PointF[]{
                new PointF(twoThirdsWidth, topHeight),
                new PointF(rightEnd, topHeight),
                new PointF(rightEnd, halfHeight),
                new PointF(twoThirdsWidth, halfHeight)});
        pointFSets.add(new PointF[]{
                new PointF(rightEnd, halfHeight),
                new PointF(rightEnd, bottomHeight),
                new PointF(twoThirdsWidth, bottomHeight),
                new PointF(twoThirdsWidth, halfHeight)});
        // Becomes page index 12.
        pages.add(new CollagePage(pointFSets));

        // Fourteenth page: a top row of three w/3 cells, two more h/3 cells down the x = w side,
        // and one 2w/3 by 2h/3 cell filling the remaining corner.
        pointFSets = new ArrayList<>();
        pointFSets.add(new PointF[]{
                new PointF(leftStart, oneThirdHeight),
                new PointF(leftStart, topHeight),
                new PointF(oneThirdWidth, topHeight),
                new PointF(oneThirdWidth, oneThirdHeight)});
        pointFSets.add(new PointF[]{
                new PointF(oneThirdWidth, topHeight),
                new PointF(twoThirdsWidth, topHeight),
                new PointF(twoThirdsWidth, oneThirdHeight),
                new PointF(oneThirdWidth, oneThirdHeight)});
        pointFSets.add(new PointF[]{
                new PointF(twoThirdsWidth, topHeight),
                new PointF(rightEnd, topHeight),
                new PointF(rightEnd, oneThirdHeight),
                new PointF(twoThirdsWidth, oneThirdHeight)});
        pointFSets.add(new PointF[]{
                new PointF(rightEnd, oneThirdHeight),
                new PointF(rightEnd, twoThirdsHeight),
                new PointF(twoThirdsWidth, twoThirdsHeight),
                new PointF(twoThirdsWidth, oneThirdHeight)});
        pointFSets.add(new PointF[]{
                new PointF(twoThirdsWidth, twoThirdsHeight),
                new PointF(twoThirdsWidth, bottomHeight),
                new PointF(rightEnd, bottomHeight),
                new PointF(rightEnd, twoThirdsHeight)});
        pointFSets.add(new PointF[]{
                new PointF(leftStart, bottomHeight),
                new PointF(leftStart, oneThirdHeight),
                new PointF(twoThirdsWidth, oneThirdHeight),
                new PointF(twoThirdsWidth, bottomHeight)});
        // Becomes page index 13.
        pages.add(new CollagePage(pointFSets));

        // Fifteenth page: a 2w/3 wide column in four h/4 rows, and a w/3 column with one h/4 cell
        // above a 3h/4 cell. For h = 800 the rows are 200 tall and the lower right cell is 600.
        pointFSets = new ArrayList<>();
        pointFSets.add(new PointF[]{
                new PointF(leftStart, topHeight),
                new PointF(twoThirdsWidth, topHeight),
                new PointF(twoThirdsWidth, quarterHeight),
                new PointF(leftStart, quarterHeight)});
        pointFSets.add(new PointF[]{
                new PointF(twoThirdsWidth, topHeight),
                new PointF(rightEnd, topHeight),
                new PointF(rightEnd, quarterHeight),
                new PointF(twoThirdsWidth, quarterHeight)});
        pointFSets.add(new PointF[]{
                new PointF(twoThirdsWidth, quarterHeight),
                new PointF(twoThirdsWidth, bottomHeight),
                new PointF(rightEnd, bottomHeight),
                new PointF(rightEnd, quarterHeight)});
        pointFSets.add(new PointF[]{
                new PointF(leftStart, halfHeight),
                new PointF(leftStart, quarterHeight),
                new PointF(twoThirdsWidth, quarterHeight),
                new PointF(twoThirdsWidth, halfHeight)});
        pointFSets.add(new PointF[]{
                new PointF(leftStart, threeQuarterHeight),
                new PointF(leftStart, halfHeight),
                new PointF(twoThirdsWidth, halfHeight),
                new PointF(twoThirdsWidth, threeQuarterHeight)});
        pointFSets.add(new PointF[]{
                new PointF(leftStart, bottomHeight),
                new PointF(leftStart, threeQuarterHeight),
                new PointF(twoThirdsWidth, threeQuarterHeight),
                new PointF(twoThirdsWidth, bottomHeight)});
        // Becomes page index 14.
        pages.add(new CollagePage(pointFSets));

        // Sixteenth page: full-width bands h/4 tall at top and bottom, with the middle half split
        // into four equal cells at w/2 and h/2.
        pointFSets = new ArrayList<>();
        pointFSets.add(new PointF[]{
                new PointF(leftStart, topHeight),
                new PointF(rightEnd, topHeight),
                new PointF(rightEnd, quarterHeight),
                new PointF(leftStart, quarterHeight)});
        pointFSets.add(new PointF[]{
                new PointF(leftStart, halfHeight),
                new PointF(leftStart, quarterHeight),
                new PointF(halfWidth, quarterHeight),
                new PointF(halfWidth, halfHeight)});
        pointFSets.add(new PointF[]{
                new PointF(leftStart, bottomHeight),
                new PointF(leftStart, threeQuarterHeight),
                new PointF(rightEnd, threeQuarterHeight),
                new PointF(rightEnd, bottomHeight)});
        pointFSets.add(new PointF[]{
                new PointF(leftStart, threeQuarterHeight),
                new PointF(leftStart, halfHeight),
                new PointF(halfWidth, halfHeight),
                new PointF(halfWidth, threeQuarterHeight)});
        pointFSets.add(new PointF[]{
                new PointF(halfWidth, halfHeight),
                new PointF(halfWidth, quarterHeight),
                new PointF(rightEnd, quarterHeight),
                new PointF(rightEnd, halfHeight)});
        pointFSets.add(new PointF[]{
                new PointF(halfWidth, threeQuarterHeight),
                new PointF(halfWidth, halfHeight),
                new PointF(rightEnd, halfHeight),
                new PointF(rightEnd, threeQuarterHeight)});
        // Becomes page index 15.
        pages.add(new CollagePage(pointFSets));

        // Seventeenth page: a full-width h/4 band on top, three w/3 cells from h/4 to 2h/3, and
        // two w/2 cells below 2h/3. With h = 1200 the rows are 300, 500 and 400 tall.
        pointFSets = new ArrayList<>();
        pointFSets.add(new PointF[]{
                new PointF(leftStart, topHeight),
                new PointF(rightEnd, topHeight),
                new PointF(rightEnd, quarterHeight),
                new PointF(leftStart, quarterHeight)});
        pointFSets.add(new PointF[]{
                new PointF(leftStart, twoThirdsHeight),
                new PointF(leftStart, quarterHeight),
                new PointF(oneThirdWidth, quarterHeight),
                new PointF(oneThirdWidth, twoThirdsHeight)});
        pointFSets.add(new PointF[]{
                new PointF(oneThirdWidth, twoThirdsHeight),
                new PointF(twoThirdsWidth, twoThirdsHeight),
                new PointF(twoThirdsWidth, quarterHeight),
                new PointF(oneThirdWidth, quarterHeight)});
        pointFSets.add(new PointF[]{
                new PointF(leftStart, bottomHeight),
                new PointF(leftStart, twoThirdsHeight),
                new PointF(halfWidth, twoThirdsHeight),
                new PointF(halfWidth, bottomHeight)});
        pointFSets.add(new PointF[]{
                new PointF(twoThirdsWidth, twoThirdsHeight),
                new PointF(twoThirdsWidth, quarterHeight),
                new PointF(rightEnd, quarterHeight),
                new PointF(rightEnd, twoThirdsHeight)});
        pointFSets.add(new PointF[]{
                new PointF(halfWidth, bottomHeight),
                new PointF(halfWidth, twoThirdsHeight),
                new PointF(rightEnd, twoThirdsHeight),
                new PointF(rightEnd, bottomHeight)});
        // Becomes page index 16, the last page.
        pages.add(new CollagePage(pointFSets));
    }
}
