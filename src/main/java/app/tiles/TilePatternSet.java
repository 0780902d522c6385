/*
 * Builds a fixed catalogue of collage pages for a w by h canvas and stores them, in order, in the
 * inherited pages list. Every page holds eleven quads of four PointF corners each, made by
 * multiplying hard-coded fractions by w for x or by h for y, so each layout stretches to any
 * canvas size and, for non-negative w and h, stays within 0..w and 0..h. One set of float locals
 * is overwritten page by page, so a letter names a grid line only inside the block that last
 * assigned it. Each block builds a fresh points list, fills it, and wraps it in a CollagePage
 * before the next block begins.
 */
package app.tiles;

import android.graphics.PointF;

import collage.layout.CollageLayout;
import collage.layout.CollagePage;

import java.util.ArrayList;

/**
 * The class adds no members beyond its constructor, so the page set is complete as soon as an
 * instance exists.
 */
public class TilePatternSet extends CollageLayout {
  /**
   * w scales every x coordinate and h every y coordinate; a zero w or h collapses every corner on
   * that axis to 0 and gives degenerate quads, and nothing here checks either value.
   */
  public TilePatternSet(int w, int h) {
    // Replaces any list the superclass left in pages, so the order of the add calls below fixes
    // each page's index, from 0 for the first block to 12 for the last.
    pages = new ArrayList<>();
    new ArrayList<>();
    // Each page is a list of quads (four corner points) scaled to w x h.
    ArrayList<PointF[]> points = new ArrayList<>();
    // Letters keep their value from the previous page until reassigned, so a block must set every
    // letter it reads; a missed assignment would silently pick up an earlier page's grid line
    // instead of failing to compile.
    float a, b, c, d, e, f, g, i, j, k, l, m, n, p, q;
    // First page: three columns with edges a, b, e and f; for w = 700 they sit at 0, 200, 500 and
    // 700.
    a = 0.0f * w;
    b = 0.2857143f * w;
    e = 0.71428573f * w;
    f = 1.0f * w;

    // Row lines for the first page, each column using its own subset; for h = 1400, i = 500, j =
    // 900, k = 300, l = 600 and m = 1100.
    g = 0.0f * h;
    i = 0.35714287f * h;
    j = 0.64285713f * h;
    k = 0.21428572f * h;
    l = 0.42857143f * h;
    m = 0.78571427f * h;
    n = 1.0f * h;

    // Left column, split at i and j into three stacked tiles; corners go top-left, top-right,
    // bottom-right, bottom-left with y growing downward, the order most quads in this class
    // follow.
    points.add(new PointF[]{new PointF(a, g), new PointF(b, g), new PointF(b, i),
        new PointF(a, i)});
    points.add(new PointF[]{new PointF(a, i), new PointF(b, i), new PointF(b, j),
        new PointF(a, j)});
    points.add(new PointF[]{new PointF(a, j), new PointF(b, j), new PointF(b, n),
        new PointF(a, n)});
    // Middle column in five rows split at k, l, j and m; j is shared with the left column, so one
    // of its dividers lines up with the left column's lower split.
    points.add(new PointF[]{new PointF(b, g), new PointF(e, g), new PointF(e, k),
        new PointF(b, k)});
    points.add(new PointF[]{new PointF(b, k), new PointF(e, k), new PointF(e, l),
        new PointF(b, l)});
    points.add(new PointF[]{new PointF(b, l), new PointF(e, l), new PointF(e, j),
        new PointF(b, j)});
    points.add(new PointF[]{new PointF(b, j), new PointF(e, j), new PointF(e, m),
        new PointF(b, m)});
    points.add(new PointF[]{new PointF(b, m), new PointF(e, m), new PointF(e, n),
        new PointF(b, n)});
    // Right column in three rows split at l and j, so its upper split matches the middle column's
    // l line rather than the left column's i.
    points.add(new PointF[]{new PointF(e, g), new PointF(f, g), new PointF(f, l),
        new PointF(e, l)});
    points.add(new PointF[]{new PointF(e, l), new PointF(f, l), new PointF(f, j),
        new PointF(e, j)});
    points.add(new PointF[]{new PointF(e, j), new PointF(f, j), new PointF(f, n),
        new PointF(e, n)});

    // Later blocks assign a new list to points instead of clearing this one, so the list already
    // handed to this page is left untouched.
    pages.add(new CollagePage(points));

    // Second page: columns at 0, b, c, d, e, which for w = 1600 is 0, 300, 800, 1300, 1600; here e
    // is the right edge, whereas on the first page it was an inner line.
    a = 0.0f * w;
    b = 0.1875f * w;
    c = 0.5f * w;
    d = 0.8125f * w;
    e = 1.0f * w;

    // For h = 1600 the rows fall at i = 300, j = 500, k = 700 and l = 1200; m and f are neither
    // reassigned nor read on this page.
    g = 0.0f * h;
    i = 0.1875f * h;
    j = 0.3125f * h;
    k = 0.4375f * h;
    l = 0.75f * h;
    n = 1.0f * h;

    points = new ArrayList<>();
    // Narrow left strip above l, in two tiles split at j.
    points.add(new PointF[]{new PointF(a, g), new PointF(b, g), new PointF(b, j),
        new PointF(a, j)});
    points.add(new PointF[]{new PointF(a, j), new PointF(b, j), new PointF(b, l),
        new PointF(a, l)});
    // The band below l spans the full width and is divided at the centre line c into two tiles.
    points.add(new PointF[]{new PointF(a, l), new PointF(c, l), new PointF(c, n),
        new PointF(a, n)});
    points.add(new PointF[]{new PointF(c, l), new PointF(e, l), new PointF(e, n),
        new PointF(c, n)});
    // Right strip from d to e mirrors the left strip, split at j.
    points.add(new PointF[]{new PointF(d, g), new PointF(e, g), new PointF(e, j),
        new PointF(d, j)});
    points.add(new PointF[]{new PointF(d, j), new PointF(e, j), new PointF(e, l),
        new PointF(d, l)});
    // Top-centre tile from b to d down to i; the four tiles after it fill the block b..d by i..l
    // as a two by two grid split at c and k.
    points.add(new PointF[]{new PointF(b, g), new PointF(d, g), new PointF(d, i),
        new PointF(b, i)});
    points.add(new PointF[]{new PointF(b, i), new PointF(c, i), new PointF(c, k),
        new PointF(b, k)});
    points.add(new PointF[]{new PointF(c, i), new PointF(d, i), new PointF(d, k),
        new PointF(c, k)});
    points.add(new PointF[]{new PointF(c, k), new PointF(d, k), new PointF(d, l),
        new PointF(c, l)});
    points.add(new PointF[]{new PointF(b, k), new PointF(c, k), new PointF(c, l),
        new PointF(b, l)});
    pages.add(new CollagePage(points));

    // Third page columns, which for w = 2800 are 0, 800, 1500, 2200 and 2800.
    a = 0.0f * w;
    b = 0.2857143f * w;
    c = 0.53571427f * w;
    d = 0.78571427f * w;
    e = 1.0f * w;

    // For h = 2800 the rows are i = 500, j = 600, k = 1200, l = 1900 and m = 2100; the left column
    // uses j, k and m, the right uses i and l, and the middle uses k and m.
    g = 0.0f * h;
    i = 0.17857143f * h;
    j = 0.21428572f * h;
    k = 0.42857143f * h;
    l = 0.6785714f * h;
    m = 0.75f * h;
    n = 1.0f * h;
    points = new ArrayList<>();
    // Left column stacked in four tiles split at j, k and m.
    points.add(new PointF[]{new PointF(a, g), new PointF(b, g), new PointF(b, j),
        new PointF(a, j)});
    points.add(new PointF[]{new PointF(a, j), new PointF(b, j), new PointF(b, k),
        new PointF(a, k)});
    points.add(new PointF[]{new PointF(a, k), new PointF(b, k), new PointF(b, m),
        new PointF(a, m)});
    points.add(new PointF[]{new PointF(a, m), new PointF(b, m), new PointF(b, n),
        new PointF(a, n)});
    // Two tiles side by side above k, split at c, followed by the right column in three tiles
    // split at i and l.
    points.add(new PointF[]{new PointF(b, g), new PointF(c, g), new PointF(c, k),
        new PointF(b, k)});
    points.add(new PointF[]{new PointF(c, g), new PointF(d, g), new PointF(d, k),
        new PointF(c, k)});
    points.add(new PointF[]{new PointF(d, g), new PointF(e, g), new PointF(e, i),
        new PointF(d, i)});
    points.add(new PointF[]{new PointF(d, i), new PointF(e, i), new PointF(e, l),
        new PointF(d, l)});
    points.add(new PointF[]{new PointF(d, l), new PointF(e, l), new PointF(e, n),
        new PointF(d, n)});
    // The block b..d below k is split only at m, so c plays no part below k.
    points.add(new PointF[]{new PointF(b, k), new PointF(d, k), new PointF(d, m),
        new PointF(b, m)});
    points.add(new PointF[]{new PointF(b, m), new PointF(d, m), new PointF(d, n),
        new PointF(b, n)});
    pages.add(new CollagePage(points));

    // Fourth page: for w = 1600, b = 600, c = 800 and d = 1000, with c used only by the middle
    // band, which it halves.
    a = 0.0f * w;
    b = 0.375f * w;
    c = 0.5f * w;
    d = 0.625f * w;
    e = 1.0f * w;

    // For h = 1600, i = 300, j = 400, k = 500, l = 800 and m = 1200; the top half above l has
    // three columns whose inner splits sit at different heights, i on the left, k in the middle
    // and j on the right.
    g = 0.0f * h;
    i = 0.1875f * h;
    j = 0.25f * h;
    k = 0.3125f * h;
    l = 0.5f * h;
    m = 0.75f * h;
    n = 1.0f * h;

    points = new ArrayList<>();

    points.add(new PointF[]{new PointF(a, g), new PointF(b, g), new PointF(b, i),
        new PointF(a, i)});
    points.add(new PointF[]{new PointF(a, i), new PointF(b, i), new PointF(b, l),
        new PointF(a, l)});
    points.add(new PointF[]{new PointF(b, g), new PointF(d, g), new PointF(d, k),
        new PointF(b, k)});
    points.add(new PointF[]{new PointF(b, k), new PointF(d, k), new PointF(d, l),
        new PointF(b, l)});
    points.add(new PointF[]{new PointF(d, g), new PointF(e, g), new PointF(e, j),
        new PointF(d, j)});
    points.add(new PointF[]{new PointF(d, j), new PointF(e, j), new PointF(e, l),
        new PointF(d, l)});
    // Middle band l..m halved at c, then the bottom band m..n in three tiles split at b and d.
    points.add(new PointF[]{new PointF(a, l), new PointF(c, l), new PointF(c, m),
        new PointF(a, m)});
    points.add(new PointF[]{new PointF(c, l), new PointF(e, l), new PointF(e, m),
        new PointF(c, m)});
    points.add(new PointF[]{new PointF(a, m), new PointF(b, m), new PointF(b, n),
        new PointF(a, n)});
    points.add(new PointF[]{new PointF(b, m), new PointF(d, m), new PointF(d, n),
        new PointF(b, n)});
    points.add(new PointF[]{new PointF(d, m), new PointF(e, m), new PointF(e, n),
        new PointF(d, n)});
    pages.add(new CollagePage(points));

    // Fifth page: f holds an inner line at 0.75 w here, so the right edge goes into p; reading f
    // as the edge would cut the page short.
    a = 0.0f * w;
    b = 0.25f * w;
    c = 0.3125f * w;
    d = 0.5f * w;
    e = 0.625f * w;
    f = 0.75f * w;
    p = 1.0f * w;

    // Four equal bands, which for h = 1600 meet at 400, 800 and 1200; this page uses l rather than
    // n as its bottom edge.
    g = 0.0f * h;
    i = 0.25f * h;
    j = 0.5f * h;
    k = 0.75f * h;
    l = 1.0f * h;

    points = new ArrayList<>();
    // Top band in three tiles split at c and e, which for w = 1600 is 500 and 1000.
    points.add(new PointF[]{new PointF(a, g), new PointF(c, g), new PointF(c, i),
        new PointF(a, i)});
    points.add(new PointF[]{new PointF(c, g), new PointF(e, g), new PointF(e, i),
        new PointF(c, i)});
    points.add(new PointF[]{new PointF(e, g), new PointF(p, g), new PointF(p, i),
        new PointF(e, i)});
    // Second band in two tiles split at d.
    points.add(new PointF[]{new PointF(a, i), new PointF(d, i), new PointF(d, j),
        new PointF(a, j)});
    points.add(new PointF[]{new PointF(d, i), new PointF(p, i), new PointF(p, j),
        new PointF(d, j)});
    // Third band in four tiles split at b, d and f.
    points.add(new PointF[]{new PointF(a, j), new PointF(b, j), new PointF(b, k),
        new PointF(a, k)});
    points.add(new PointF[]{new PointF(b, j), new PointF(d, j), new PointF(d, k),
        new PointF(b, k)});
    points.add(new PointF[]{new PointF(d, j), new PointF(f, j), new PointF(f, k),
        new PointF(d, k)});
    points.add(new PointF[]{new PointF(f, j), new PointF(p, j), new PointF(p, k),
        new PointF(f, k)});
    // Bottom band in two tiles split at d.
    points.add(new PointF[]{new PointF(a, k), new PointF(d, k), new PointF(d, l),
        new PointF(a, l)});
    points.add(new PointF[]{new PointF(d, k), new PointF(p, k), new PointF(p, l),
        new PointF(d, l)});
    pages.add(new CollagePage(points));

    // Sixth page: for w = h = 1100 the columns are 0, 300, 500, 600, 800 and 1100, and the rows
    // are i = 200, j = 400, k = 600 and l = 700.
    a = 0.0f * w;
    b = 0.27272728f * w;
    c = 0.45454547f * w;
    d = 0.54545456f * w;
    e = 0.72727275f * w;
    f = 1.0f * w;
    g = 0.0f * h;
    i = 0.18181819f * h;
    j = 0.36363637f * h;
    k = 0.54545456f * h;
    l = 0.6363636f * h;
    m = 1.0f * h;

    points = new ArrayList<>();

    // The top-left tile runs from g all the way down to j, beside the two stacked centre tiles
    // b..e added later.
    points.add(new PointF[]{new PointF(a, g), new PointF(b, g), new PointF(b, j),
        new PointF(a, j)});
    // Band j..l on the left is split at c into the tiles a..c and c..e.
    points.add(new PointF[]{new PointF(a, j), new PointF(c, j), new PointF(c, l),
        new PointF(a, l)});
    // Below l the left side splits at b and d into three tiles, so the vertical joints above l (at
    // c) and below it (at b and d) are offset.
    points.add(new PointF[]{new PointF(a, l), new PointF(b, l), new PointF(b, m),
        new PointF(a, m)});
    points.add(new PointF[]{new PointF(c, j), new PointF(e, j), new PointF(e, l),
        new PointF(c, l)});
    points.add(new PointF[]{new PointF(b, l), new PointF(d, l), new PointF(d, m),
        new PointF(b, m)});
    points.add(new PointF[]{new PointF(d, l), new PointF(e, l), new PointF(e, m),
        new PointF(d, m)});
    // The right column below j splits at k, which lies between j and l, so its divider does not
    // line up with the l line on the left.
    points.add(new PointF[]{new PointF(e, k), new PointF(f, k), new PointF(f, m),
        new PointF(e, m)});
    points.add(new PointF[]{new PointF(e, j), new PointF(f, j), new PointF(f, k),
        new PointF(e, k)});
    // Top centre b..e, split at i into two tiles stacked above the j line.
    points.add(new PointF[]{new PointF(b, g), new PointF(e, g), new PointF(e, i),
        new PointF(b, i)});
    points.add(new PointF[]{new PointF(b, i), new PointF(e, i), new PointF(e, j),
        new PointF(b, j)});
    points.add(new PointF[]{new PointF(e, g), new PointF(f, g), new PointF(f, j),
        new PointF(e, j)});
    pages.add(new CollagePage(points));

    // Seventh page, with slanted dividers: for w = 1600, b = 400, c = 500, d = 600, e = 1000, f =
    // 1100, p = 1200 and q = 1600, with q holding the right edge because p and f are inner lines.
    a = 0.0f * w;
    b = 0.25f * w;
    c = 0.3125f * w;
    d = 0.375f * w;
    e = 0.625f * w;
    f = 0.6875f * w;
    p = 0.75f * w;
    q = 1.0f * w;
    // Quarter bands, which for h = 1600 meet at 400, 800 and 1200, with l as the bottom edge.
    g = 0.0f * h;
    i = 0.25f * h;
    j = 0.5f * h;
    k = 0.75f * h;
    l = 1.0f * h;

    points = new ArrayList<>();

    // Top edges use d and e but bottom edges use c and f, so both dividers lean outward; the left
    // divider passes d, c, b, c, d down the page (600, 500, 400, 500, 600 for w = 1600), moving
    // 0.0625 w per quarter of h, so its segments are collinear within each half and neighbouring
    // quads meet edge to edge.
    points.add(new PointF[]{new PointF(a, g), new PointF(d, g), new PointF(c, i),
        new PointF(a, i)});
    points.add(new PointF[]{new PointF(d, g), new PointF(e, g), new PointF(f, i),
        new PointF(c, i)});
    points.add(new PointF[]{new PointF(e, g), new PointF(q, g), new PointF(q, i),
        new PointF(f, i)});
    points.add(new PointF[]{new PointF(a, i), new PointF(c, i), new PointF(b, j),
        new PointF(a, j)});
    // The centre of the second band widens from c..f to b..p, the widest point of both chevrons.
    points.add(new PointF[]{new PointF(c, i), new PointF(f, i), new PointF(p, j),
        new PointF(b, j)});
    points.add(new PointF[]{new PointF(f, i), new PointF(q, i), new PointF(q, j),
        new PointF(p, j)});
    // Lower-left tiles follow the left divider back out from b through c to d.
    points.add(new PointF[]{new PointF(a, j), new PointF(b, j), new PointF(c, k),
        new PointF(a, k)});
    points.add(new PointF[]{new PointF(a, k), new PointF(c, k), new PointF(d, l),
        new PointF(a, l)});
    // Lower-right tiles follow the right divider back in from p through f to e.
    points.add(new PointF[]{new PointF(p, j), new PointF(q, j), new PointF(q, k),
        new PointF(f, k)});
    points.add(new PointF[]{new PointF(f, k), new PointF(q, k), new PointF(q, l),
        new PointF(e, l)});
    // One quad fills the whole centre of the lower half, from the j line (b..p) down to the bottom
    // edge (d..e); its corners start at the bottom-right and run right to left along the bottom, a
    // different start corner from the other quads on this page.
    points.add(new PointF[]{new PointF(e, l), new PointF(d, l), new PointF(b, j),
        new PointF(p, j)});
    pages.add(new CollagePage(points));

    // Eighth page: for w = h = 1000, b = 280, c = 320, d = 600 and e = 800, with rows i = 280, j =
    // 480, k = 600, l = 720 and m = 800; the left block 0..d and the right column d..f use
    // different row lines.
    a = 0.0f * w;
    b = 0.28f * w;
    c = 0.32f * w;
    d = 0.6f * w;
    e = 0.8f * w;
    f = 1.0f * w;
    g = 0.0f * h;
    i = 0.28f * h;
    j = 0.48f * h;
    k = 0.6f * h;
    l = 0.72f * h;
    m = 0.8f * h;
    n = 1.0f * h;

    points = new ArrayList<>();

    // Left block: two full-width tiles above k, then rows k..m and m..n, each split in two, at b
    // and c respectively, so the two splits do not align.
    points.add(new PointF[]{new PointF(a, g), new PointF(d, g), new PointF(d, i),
        new PointF(a, i)});
    points.add(new PointF[]{new PointF(a, i), new PointF(d, i), new PointF(d, k),
        new PointF(a, k)});
    points.add(new PointF[]{new PointF(a, k), new PointF(b, k), new PointF(b, m),
        new PointF(a, m)});
    points.add(new PointF[]{new PointF(b, k), new PointF(d, k), new PointF(d, m),
        new PointF(b, m)});
    points.add(new PointF[]{new PointF(a, m), new PointF(c, m), new PointF(c, n),
        new PointF(a, n)});
    points.add(new PointF[]{new PointF(c, m), new PointF(d, m), new PointF(d, n),
        new PointF(c, n)});
    // Right column: the top row split at e, then three tiles stacked at j and l.
    points.add(new PointF[]{new PointF(d, g), new PointF(e, g), new PointF(e, i),
        new PointF(d, i)});
    points.add(new PointF[]{new PointF(e, g), new PointF(f, g), new PointF(f, i),
        new PointF(e, i)});
    points.add(new PointF[]{new PointF(d, i), new PointF(f, i), new PointF(f, j),
        new PointF(d, j)});
    // Corners start at the top-right (f, j) and go down, left, then up, yet they describe the same
    // rectangle as a listing from the top-left.
    points.add(new PointF[]{new PointF(f, j), new PointF(f, l), new PointF(d, l),
        new PointF(d, j)});
    points.add(new PointF[]{new PointF(d, l), new PointF(f, l), new PointF(f, n),
        new PointF(d, n)});
    pages.add(new CollagePage(points));

    // Ninth page: for w = h = 1800 the columns are 0, 500, 700, 900, 1300 and 1800, and the rows
    // are i = 300, j = 600, k = 1000 and l = 1400.
    a = 0.0f * w;
    b = 0.2777778f * w;
    c = 0.3888889f * w;
    d = 0.5f * w;
    e = 0.7222222f * w;
    f = 1.0f * w;
    g = 0.0f * h;
    i = 0.16666667f * h;
    j = 0.33333334f * h;
    k = 0.5555556f * h;
    l = 0.7777778f * h;
    m = 1.0f * h;

    points = new ArrayList<>();

    // Top band g..j: a tall tile at each side, and in the centre a wide tile above i with two
    // tiles below it split at d.
    points.add(new PointF[]{new PointF(a, g), new PointF(b, g), new PointF(b, j),
        new PointF(a, j)});
    points.add(new PointF[]{new PointF(b, g), new PointF(e, g), new PointF(e, i),
        new PointF(b, i)});
    points.add(new PointF[]{new PointF(b, i), new PointF(d, i), new PointF(d, j),
        new PointF(b, j)});
    points.add(new PointF[]{new PointF(d, i), new PointF(e, i), new PointF(e, j),
        new PointF(d, j)});
    points.add(new PointF[]{new PointF(e, g), new PointF(f, g), new PointF(f, j),
        new PointF(e, j)});
    // Band j..k split at d into two tiles.
    points.add(new PointF[]{new PointF(a, j), new PointF(d, j), new PointF(d, k),
        new PointF(a, k)});
    points.add(new PointF[]{new PointF(d, j), new PointF(f, j), new PointF(f, k),
        new PointF(d, k)});
    // Below k: the left column a..c split at l, then two full-height tiles split at e.
    points.add(new PointF[]{new PointF(a, k), new PointF(c, k), new PointF(c, l),
        new PointF(a, l)});
    points.add(new PointF[]{new PointF(a, l), new PointF(c, l), new PointF(c, m),
        new PointF(a, m)});
    points.add(new PointF[]{new PointF(c, k), new PointF(e, k), new PointF(e, m),
        new PointF(c, m)});
    points.add(new PointF[]{new PointF(e, k), new PointF(f, k), new PointF(f, m),
        new PointF(e, m)});

    pages.add(new CollagePage(points));

    // Tenth page: for w = 1000, b = 300, c = 500, d = 600 and e = 700, in four quarter bands with
    // l as the bottom edge.
    a = 0.0f * w;
    b = 0.3f * w;
    c = 0.5f * w;
    d = 0.6f * w;
    e = 0.7f * w;
    f = 1.0f * w;
    g = 0.0f * h;
    i = 0.25f * h;
    j = 0.5f * h;
    k = 0.75f * h;
    l = 1.0f * h;

    points = new ArrayList<>();

    // The top band is halved at c; each lower band starts with an a..b tile, forming a shared left
    // column.
    points.add(new PointF[]{new PointF(a, g), new PointF(c, g), new PointF(c, i),
        new PointF(a, i)});
    points.add(new PointF[]{new PointF(c, g), new PointF(f, g), new PointF(f, i),
        new PointF(c, i)});
    points.add(new PointF[]{new PointF(a, i), new PointF(b, i), new PointF(b, j),
        new PointF(a, j)});
    // The second band splits at e and the third and fourth at d, so the right-hand divider steps
    // from 700 to 600.
    points.add(new PointF[]{new PointF(b, i), new PointF(e, i), new PointF(e, j),
        new PointF(b, j)});
    points.add(new PointF[]{new PointF(e, i), new PointF(f, i), new PointF(f, j),
        new PointF(e, j)});
    points.add(new PointF[]{new PointF(a, j), new PointF(b, j), new PointF(b, k),
        new PointF(a, k)});
    points.add(new PointF[]{new PointF(b, j), new PointF(d, j), new PointF(d, k),
        new PointF(b, k)});
    points.add(new PointF[]{new PointF(d, j), new PointF(f, j), new PointF(f, k),
        new PointF(d, k)});
    points.add(new PointF[]{new PointF(a, k), new PointF(b, k), new PointF(b, l),
        new PointF(a, l)});
    points.add(new PointF[]{new PointF(b, k), new PointF(d, k), new PointF(d, l),
        new PointF(b, l)});
    points.add(new PointF[]{new PointF(d, k), new PointF(f, k), new PointF(f, l),
        new PointF(d, l)});
    pages.add(new CollagePage(points));

    // Eleventh page: for w = 1000 the inner lines are 300, 400, 500, 600 and 700, and p holds the
    // right edge since f is an inner line.
    a = 0.0f * w;
    b = 0.3f * w;
    c = 0.4f * w;
    d = 0.5f * w;
    e = 0.6f * w;
    f = 0.7f * w;
    p = 1.0f * w;

    g = 0.0f * h;
    i = 0.25f * h;
    j = 0.5f * h;
    k = 0.75f * h;
    l = 1.0f * h;

    points = new ArrayList<>();

    // Bands split at d, then at b and e, then at c and f, then at b and e again, so the dividers
    // alternate from row to row like brickwork.
    points.add(new PointF[]{new PointF(a, g), new PointF(d, g), new PointF(d, i),
        new PointF(a, i)});
    points.add(new PointF[]{new PointF(d, g), new PointF(p, g), new PointF(p, i),
        new PointF(d, i)});
    points.add(new PointF[]{new PointF(a, i), new PointF(b, i), new PointF(b, j),
        new PointF(a, j)});
    points.add(new PointF[]{new PointF(b, i), new PointF(e, i), new PointF(e, j),
        new PointF(b, j)});
    points.add(new PointF[]{new PointF(e, i), new PointF(p, i), new PointF(p, j),
        new PointF(e, j)});
    points.add(new PointF[]{new PointF(a, j), new PointF(c, j), new PointF(c, k),
        new PointF(a, k)});
    points.add(new PointF[]{new PointF(c, j), new PointF(f, j), new PointF(f, k),
        new PointF(c, k)});
    points.add(new PointF[]{new PointF(f, j), new PointF(p, j), new PointF(p, k),
        new PointF(f, k)});
    points.add(new PointF[]{new PointF(a, k), new PointF(b, k), new PointF(b, l),
        new PointF(a, l)});
    points.add(new PointF[]{new PointF(b, k), new PointF(e, k), new PointF(e, l),
        new PointF(b, l)});
    points.add(new PointF[]{new PointF(e, k), new PointF(p, k), new PointF(p, l),
        new PointF(e, l)});
    pages.add(new CollagePage(points));

    // Twelfth page: three equal columns with d as the right edge; for h = 1200 the rows are i =
    // 200, j = 400, k = 800 and l = 1000.
    a = 0.0f * w;
    b = 0.33333334f * w;
    c = 0.6666667f * w;
    d = 1.0f * w;
    g = 0.0f * h;
    i = 0.16666667f * h;
    j = 0.33333334f * h;
    k = 0.6666667f * h;
    l = 0.8333333f * h;
    m = 1.0f * h;

    points = new ArrayList<>();

    // The outer columns have three tiles split at j and k, and the middle column has five split at
    // i, j, k and l, so its extra splits fall within the outer top and bottom tiles.
    points.add(new PointF[]{new PointF(a, g), new PointF(b, g), new PointF(b, j),
        new PointF(a, j)});
    points.add(new PointF[]{new PointF(a, j), new PointF(b, j), new PointF(b, k),
        new PointF(a, k)});
    points.add(new PointF[]{new PointF(a, k), new PointF(b, k), new PointF(b, m),
        new PointF(a, m)});
    points.add(new PointF[]{new PointF(b, g), new PointF(c, g), new PointF(c, i),
        new PointF(b, i)});
    points.add(new PointF[]{new PointF(b, i), new PointF(c, i), new PointF(c, j),
        new PointF(b, j)});
    points.add(new PointF[]{new PointF(b, j), new PointF(c, j), new PointF(c, k),
        new PointF(b, k)});
    points.add(new PointF[]{new PointF(b, k), new PointF(c, k), new PointF(c, l),
        new PointF(b, l)});
    points.add(new PointF[]{new PointF(b, l), new PointF(c, l), new PointF(c, m),
        new PointF(b, m)});
    points.add(new PointF[]{new PointF(c, g), new PointF(d, g), new PointF(d, j),
        new PointF(c, j)});
    points.add(new PointF[]{new PointF(c, j), new PointF(d, j), new PointF(d, k),
        new PointF(c, k)});
    points.add(new PointF[]{new PointF(c, k), new PointF(d, k), new PointF(d, m),
        new PointF(c, m)});
    pages.add(new CollagePage(points));

    // Thirteenth page reuses the seventh page's exact values, so its tiles share the same
    // chevron-shaped dividers but group the space differently.
    a = 0.0f * w;
    b = 0.25f * w;
    c = 0.3125f * w;
    d = 0.375f * w;
    e = 0.625f * w;
    f = 0.6875f * w;
    p = 0.75f * w;
    q = 1.0f * w;
    g = 0.0f * h;
    i = 0.25f * h;
    j = 0.5f * h;
    k = 0.75f * h;
    l = 1.0f * h;

    points = new ArrayList<>();
    // The left and right side tiles match the seventh page and follow the same chevrons.
    points.add(new PointF[]{new PointF(a, g), new PointF(d, g), new PointF(c, i),
        new PointF(a, i)});
    points.add(new PointF[]{new PointF(a, i), new PointF(c, i), new PointF(b, j),
        new PointF(a, j)});
    // A tall centre trapezoid spans the top two bands, from d..e at the top edge down to b..p on
    // the j line, where the seventh page had three separate tiles.
    points.add(new PointF[]{new PointF(d, g), new PointF(e, g), new PointF(p, j),
        new PointF(b, j)});
    points.add(new PointF[]{new PointF(e, g), new PointF(q, g), new PointF(q, i),
        new PointF(f, i)});
    points.add(new PointF[]{new PointF(f, i), new PointF(q, i), new PointF(q, j),
        new PointF(p, j)});
    points.add(new PointF[]{new PointF(a, j), new PointF(b, j), new PointF(c, k),
        new PointF(a, k)});
    points.add(new PointF[]{new PointF(a, k), new PointF(c, k), new PointF(d, l),
        new PointF(a, l)});
    points.add(new PointF[]{new PointF(p, j), new PointF(q, j), new PointF(q, k),
        new PointF(f, k)});
    points.add(new PointF[]{new PointF(f, k), new PointF(q, k), new PointF(q, l),
        new PointF(e, l)});
    // The lower centre is split at k into a bottom tile narrowing from c..f to d..e, and, listed
    // next, a tile above it narrowing from the j line's b..p to c..f.
    points.add(new PointF[]{new PointF(c, k), new PointF(f, k), new PointF(e, l),
        new PointF(d, l)});
    points.add(new PointF[]{new PointF(b, j), new PointF(p, j), new PointF(f, k),
        new PointF(c, k)});
    // Last page appended, leaving thirteen entries in pages.
    pages.add(new CollagePage(points));
  }
}
