/*
 * Builds seventeen fixed page layouts and stores them, in order, in the pages field that this
 * class gets from CollageLayout. Each page cuts a width-by-height area into eight cells with no
 * gaps or overlaps. Each cell is a PointF array whose coordinates are fractions of the size
 * multiplied by the float width and height, so the layouts come out already in the caller's units.
 * Each page is built from a newly created list of cells and appended as soon as its eight cells
 * are in it. The last page is made of triangles and is the only one whose enabled flag is set
 * here. All the work happens once, inside the constructor; there are no other methods and no state
 * beyond pages.
 */
package app.tiles;

import android.graphics.PointF;

import collage.layout.CollageLayout;
import collage.layout.CollagePage;

import java.util.ArrayList;

/**
 * Subclass of CollageLayout that only fills the inherited pages list and adds no fields or methods
 * of its own. Pages are appended in the order they are written below, so a page's index in pages
 * is its position in this constructor, from 0 for the pinwheel of quarters to 16 for the triangle
 * page.
 */
public class FillPatternSet extends CollageLayout {

    /**
     * Takes the target size in the caller's integer units and assigns pages a new list, so
     * whatever pages held before is replaced. The values are not checked: with width 0 every x
     * coordinate is 0 and each cell collapses to a vertical line, and negative sizes mirror every
     * cell around the origin.
     */
    public FillPatternSet(int width, int height) {
        // An int multiplied by a float literal would already be promoted to float, so these copies
        // only shorten the point expressions; for example, width 1200 gives w = 1200.0f.
        float w = width;
        float h = height;

        // Each page lists its cells as polygons scaled to the given size.
        pages = new ArrayList<>();
        // Page 0, collected in this list, splits the area into four quarters and halves each one.
        // The top-left and bottom-right quarters become two upright strips and the top-right and
        // bottom-left become two flat bands, giving a pinwheel of eight cells that each cover one
        // eighth of the area.
        ArrayList<PointF[]> layouts = new ArrayList<>();
        // With width 1200 and height 800, this cell spans x 0 to 300 and y 0 to 400, the left
        // strip of the top-left quarter. Its right edge uses the same w * 0.25f expression as
        // p01's left edge, so the shared border has exactly the same float value on both sides.
        final PointF[] p00 = new PointF[]{
                new PointF(w * 0.0f, h * 0.5f),
                new PointF(w * 0.25f, h * 0.5f),
                new PointF(w * 0.25f, h * 0.0f),
                new PointF(w * 0.0f, h * 0.0f),
        };
        layouts.add(p00);
        final PointF[] p01 = new PointF[]{
                new PointF(w * 0.5f, h * 0.0f),
                new PointF(w * 0.25f, h * 0.0f),
                new PointF(w * 0.25f, h * 0.5f),
                new PointF(w * 0.5f, h * 0.5f),
        };
        layouts.add(p01);
        // The top-right quarter is cut into two flat bands; this is the upper one, from y 0 to a
        // quarter of the height, and p03 is the band below it.
        final PointF[] p02 = new PointF[]{
                new PointF(w * 1.0f, h * 0.0f),
                new PointF(w * 0.5f, h * 0.0f),
                new PointF(w * 0.5f, h * 0.25f),
                new PointF(w * 1.0f, h * 0.25f),
        };
        layouts.add(p02);
        final PointF[] p03 = new PointF[]{
                new PointF(w * 0.5f, h * 0.5f),
                new PointF(w * 1.0f, h * 0.5f),
                new PointF(w * 1.0f, h * 0.25f),
                new PointF(w * 0.5f, h * 0.25f),
        };
        layouts.add(p03);
        // Bottom-left quarter, upper band, x 0 to 0.5 and y 0.5 to 0.75. Its corners go up the
        // left edge first, which is the opposite direction round the cell from p00. Starting
        // corner and winding vary from cell to cell, so nothing in this class fixes which vertex
        // comes first.
        final PointF[] p04 = new PointF[]{
                new PointF(w * 0.0f, h * 0.75f),
                new PointF(w * 0.0f, h * 0.5f),
                new PointF(w * 0.5f, h * 0.5f),
                new PointF(w * 0.5f, h * 0.75f),
        };
        layouts.add(p04);
        final PointF[] p05 = new PointF[]{
                new PointF(w * 0.0f, h * 1.0f),
                new PointF(w * 0.0f, h * 0.75f),
                new PointF(w * 0.5f, h * 0.75f),
                new PointF(w * 0.5f, h * 1.0f),
        };
        layouts.add(p05);
        // The bottom-right quarter is split into upright strips like the top-left one; this strip
        // and p07 meet at x = 0.75 of the width.
        final PointF[] p06 = new PointF[]{
                new PointF(w * 0.5f, h * 1.0f),
                new PointF(w * 0.75f, h * 1.0f),
                new PointF(w * 0.75f, h * 0.5f),
                new PointF(w * 0.5f, h * 0.5f),
        };
        layouts.add(p06);
        final PointF[] p07 = new PointF[]{
                new PointF(w * 0.75f, h * 1.0f),
                new PointF(w * 1.0f, h * 1.0f),
                new PointF(w * 1.0f, h * 0.5f),
                new PointF(w * 0.75f, h * 0.5f),
        };
        layouts.add(p07);
        // The page is appended only after all eight of its cells are in the list, and page indices
        // follow the order of these blocks.
        pages.add(new CollagePage(layouts));

        // A new list is created for every page instead of clearing and refilling the old one, so
        // no two pages are handed the same list object. Clearing a shared list would also empty
        // earlier pages' cells if a page keeps a reference to the list it was given.
        layouts = new ArrayList<>();
        // Page 1 has three rows, each one third of the height: three equal cells on top, two
        // halves in the middle and three equal cells at the bottom. The fraction is written as
        // 1.0f/3, a float constant of about 0.33333334, so with width 900 this cell's right edge
        // lands at about 300. The 2.0f/3 edges are computed the same way, and neighbouring cells
        // use the identical expression, so their borders agree.
        final PointF[] p10 = new PointF[]{
                new PointF(w * 0.0f, h * (   1.0f/3)),
                new PointF(w * 0.0f, h * 0.0f),
                new PointF(w * (   1.0f/3), h * 0.0f),
                new PointF(w * (   1.0f/3), h * (   1.0f/3)),
        };
        layouts.add(p10);
        // Middle cell of the top row, from x 1/3 to 2/3 of the width; it shares its left edge with
        // p10 and its right edge with p12.
        final PointF[] p11 = new PointF[]{
                new PointF(w * (   1.0f/3), h * (   1.0f/3)),
                new PointF(w * (2.0f/3), h * (   1.0f/3)),
                new PointF(w * (2.0f/3), h * 0.0f),
                new PointF(w * (   1.0f/3), h * 0.0f),
        };
        layouts.add(p11);
        final PointF[] p12 = new PointF[]{
                new PointF(w * (2.0f/3), h * (   1.0f/3)),
                new PointF(w * 1.0f, h * (   1.0f/3)),
                new PointF(w * 1.0f, h * 0.0f),
                new PointF(w * (2.0f/3), h * 0.0f),
        };
        layouts.add(p12);
        // Left half of the middle row. Its bottom at 2/3 of the height meets the tops of p15 and
        // part of p16, because the middle row's cut at 0.5 does not line up with the thirds above
        // and below it.
        final PointF[] p13 = new PointF[]{
                new PointF(w * 0.0f, h * (2.0f/3)),
                new PointF(w * 0.0f, h * (   1.0f/3)),
                new PointF(w * 0.5f, h * (   1.0f/3)),
                new PointF(w * 0.5f, h * (2.0f/3)),
        };
        layouts.add(p13);
        final PointF[] p14 = new PointF[]{
                new PointF(w * 0.5f, h * (2.0f/3)),
                new PointF(w * 1.0f, h * (2.0f/3)),
                new PointF(w * 1.0f, h * (   1.0f/3)),
                new PointF(w * 0.5f, h * (   1.0f/3)),
        };
        layouts.add(p14);
        final PointF[] p15 = new PointF[]{
                new PointF(w * 0.0f, h * 1.0f),
                new PointF(w * 0.0f, h * (2.0f/3)),
                new PointF(w * (   1.0f/3), h * (2.0f/3)),
                new PointF(w * (   1.0f/3), h * 1.0f),
        };
        layouts.add(p15);
        // Bottom-middle cell, x 1/3 to 2/3 and y 2/3 to 1; both middle-row halves sit partly on
        // top of it.
        final PointF[] p16 = new PointF[]{
                new PointF(w * (2.0f/3), h * (2.0f/3)),
                new PointF(w * (   1.0f/3), h * (2.0f/3)),
                new PointF(w * (   1.0f/3), h * 1.0f),
                new PointF(w * (2.0f/3), h * 1.0f),
        };
        layouts.add(p16);
        final PointF[] p17 = new PointF[]{
                new PointF(w * (2.0f/3), h * (2.0f/3)),
                new PointF(w * 1.0f, h * (2.0f/3)),
                new PointF(w * 1.0f, h * 1.0f),
                new PointF(w * (2.0f/3), h * 1.0f),
        };
        layouts.add(p17);
        pages.add(new CollagePage(layouts));

        // Page 2 is page 1 turned on its side: three columns, each one third of the width, with
        // three cells stacked on the left, two halves in the middle column and three cells on the
        // right.
        layouts = new ArrayList<>();
        final PointF[] p20 = new PointF[]{
                new PointF(w * 0.0f, h * (   1.0f/3)),
                new PointF(w * 0.0f, h * 0.0f),
                new PointF(w * (   1.0f/3), h * 0.0f),
                new PointF(w * (   1.0f/3), h * (   1.0f/3)),
        };
        layouts.add(p20);
        final PointF[] p21 = new PointF[]{
                new PointF(w * 0.0f, h * (2.0f/3)),
                new PointF(w * 0.0f, h * (   1.0f/3)),
                new PointF(w * (   1.0f/3), h * (   1.0f/3)),
                new PointF(w * (   1.0f/3), h * (2.0f/3)),
        };
        layouts.add(p21);
        final PointF[] p22 = new PointF[]{
                new PointF(w * 0.0f, h * 1.0f),
                new PointF(w * 0.0f, h * (2.0f/3)),
                new PointF(w * (   1.0f/3), h * (2.0f/3)),
                new PointF(w * (   1.0f/3), h * 1.0f),
        };
        layouts.add(p22);
        // The middle column is split at half the height; p23 is the lower half and p24, listed
        // after it, is the upper half.
        final PointF[] p23 = new PointF[]{
                new PointF(w * (   1.0f/3), h * 1.0f),
                new PointF(w * (   1.0f/3), h * 0.5f),
                new PointF(w * (2.0f/3), h * 0.5f),
                new PointF(w * (2.0f/3), h * 1.0f),
        };
        layouts.add(p23);
        final PointF[] p24 = new PointF[]{
                new PointF(w * (2.0f/3), h * 0.5f),
                new PointF(w * (2.0f/3), h * 0.0f),
                new PointF(w * (   1.0f/3), h * 0.0f),
                new PointF(w * (   1.0f/3), h * 0.5f),
        };
        layouts.add(p24);
        final PointF[] p25 = new PointF[]{
                new PointF(w * (2.0f/3), h * 1.0f),
                new PointF(w * 1.0f, h * 1.0f),
                new PointF(w * 1.0f, h * (2.0f/3)),
                new PointF(w * (2.0f/3), h * (2.0f/3)),
        };
        layouts.add(p25);
        // Middle cell of the right column, y 1/3 to 2/3; it is listed between the bottom cell p25
        // and the top cell p27, so this column is listed from the bottom up.
        final PointF[] p26 = new PointF[]{
                new PointF(w * (2.0f/3), h * (2.0f/3)),
                new PointF(w * (2.0f/3), h * (   1.0f/3)),
                new PointF(w * 1.0f, h * (   1.0f/3)),
                new PointF(w * 1.0f, h * (2.0f/3)),
        };
        layouts.add(p26);
        final PointF[] p27 = new PointF[]{
                new PointF(w * 1.0f, h * (   1.0f/3)),
                new PointF(w * 1.0f, h * 0.0f),
                new PointF(w * (2.0f/3), h * 0.0f),
                new PointF(w * (2.0f/3), h * (   1.0f/3)),
        };
        layouts.add(p27);
        pages.add(new CollagePage(layouts));

        // Page 3 repeats page 1's pattern of 3, 2 and 3 cells per row, but with uneven row
        // heights. The top band ends at 0.29166666 of the height and the bottom band starts at
        // 0.7083333. Because these two literals add up to about 1, the top and bottom bands are
        // both about 0.2917 high and the middle band is about 0.4167. With height 800 that gives
        // bands of roughly 233, 333 and 233.
        layouts = new ArrayList<>();
        // Top row: the first two cells are each a quarter of the width, and p32 takes the right
        // half.
        final PointF[] p30 = new PointF[]{
                new PointF(w * 0.0f, h * 0.29166666f),
                new PointF(w * 0.25f, h * 0.29166666f),
                new PointF(w * 0.25f, h * 0.0f),
                new PointF(w * 0.0f, h * 0.0f),
        };
        layouts.add(p30);
        final PointF[] p31 = new PointF[]{
                new PointF(w * 0.25f, h * 0.29166666f),
                new PointF(w * 0.5f, h * 0.29166666f),
                new PointF(w * 0.5f, h * 0.0f),
                new PointF(w * 0.25f, h * 0.0f),
        };
        layouts.add(p31);
        final PointF[] p32 = new PointF[]{
                new PointF(w * 1.0f, h * 0.0f),
                new PointF(w * 0.5f, h * 0.0f),
                new PointF(w * 0.5f, h * 0.29166666f),
                new PointF(w * 1.0f, h * 0.29166666f),
        };
        layouts.add(p32);
        // Middle band, split into two halves at x = 0.5, the tallest cells on this page.
        final PointF[] p33 = new PointF[]{
                new PointF(w * 0.0f, h * 0.7083333f),
                new PointF(w * 0.5f, h * 0.7083333f),
                new PointF(w * 0.5f, h * 0.29166666f),
                new PointF(w * 0.0f, h * 0.29166666f),
        };
        layouts.add(p33);
        final PointF[] p34 = new PointF[]{
                new PointF(w * 0.5f, h * 0.7083333f),
                new PointF(w * 0.5f, h * 0.29166666f),
                new PointF(w * 1.0f, h * 0.29166666f),
                new PointF(w * 1.0f, h * 0.7083333f),
        };
        layouts.add(p34);
        // The bottom row mirrors the top row: a half-width cell on the left here, and two
        // quarter-width cells, p36 and p37, on the right.
        final PointF[] p35 = new PointF[]{
                new PointF(w * 0.0f, h * 1.0f),
                new PointF(w * 0.0f, h * 0.7083333f),
                new PointF(w * 0.5f, h * 0.7083333f),
                new PointF(w * 0.5f, h * 1.0f),
        };
        layouts.add(p35);
        final PointF[] p36 = new PointF[]{
                new PointF(w * 0.5f, h * 1.0f),
                new PointF(w * 0.75f, h * 1.0f),
                new PointF(w * 0.75f, h * 0.7083333f),
                new PointF(w * 0.5f, h * 0.7083333f),
        };
        layouts.add(p36);
        final PointF[] p37 = new PointF[]{
                new PointF(w * 0.75f, h * 1.0f),
                new PointF(w * 0.75f, h * 0.7083333f),
                new PointF(w * 1.0f, h * 0.7083333f),
                new PointF(w * 1.0f, h * 1.0f),
        };
        layouts.add(p37);
        pages.add(new CollagePage(layouts));

        // Page 4 has four columns, each a quarter of the width, and each column is cut into a
        // short cell a quarter of the height tall and a long cell three quarters tall. The short
        // cell alternates between top and bottom: at the top in the first and third columns and at
        // the bottom in the second and fourth, so the horizontal cuts sit at 0.25 and 0.75 in
        // turn.
        layouts = new ArrayList<>();
        final PointF[] p40 = new PointF[]{
                new PointF(w * 0.0f, h * 0.25f),
                new PointF(w * 0.0f, h * 0.0f),
                new PointF(w * 0.25f, h * 0.0f),
                new PointF(w * 0.25f, h * 0.25f),
        };
        layouts.add(p40);
        // Long cell of the first column, y 0.25 to 1; with height 800 it is 600 tall, against the
        // 200 of p40 above it.
        final PointF[] p41 = new PointF[]{
                new PointF(w * 0.0f, h * 1.0f),
                new PointF(w * 0.25f, h * 1.0f),
                new PointF(w * 0.25f, h * 0.25f),
                new PointF(w * 0.0f, h * 0.25f),
        };
        layouts.add(p41);
        final PointF[] p42 = new PointF[]{
                new PointF(w * 0.25f, h * 0.75f),
                new PointF(w * 0.5f, h * 0.75f),
                new PointF(w * 0.5f, h * 0.0f),
                new PointF(w * 0.25f, h * 0.0f),
        };
        layouts.add(p42);
        final PointF[] p43 = new PointF[]{
                new PointF(w * 0.25f, h * 1.0f),
                new PointF(w * 0.25f, h * 0.75f),
                new PointF(w * 0.5f, h * 0.75f),
                new PointF(w * 0.5f, h * 1.0f),
        };
        layouts.add(p43);
        final PointF[] p44 = new PointF[]{
                new PointF(w * 0.5f, h * 1.0f),
                new PointF(w * 0.75f, h * 1.0f),
                new PointF(w * 0.75f, h * 0.25f),
                new PointF(w * 0.5f, h * 0.25f),
        };
        layouts.add(p44);
        // Short cell of the third column, at the top like p40. It is listed after its long partner
        // p44, so the cells within a page are not always listed top to bottom.
        final PointF[] p45 = new PointF[]{
                new PointF(w * 0.5f, h * 0.25f),
                new PointF(w * 0.5f, h * 0.0f),
                new PointF(w * 0.75f, h * 0.0f),
                new PointF(w * 0.75f, h * 0.25f),
        };
        layouts.add(p45);
        final PointF[] p46 = new PointF[]{
                new PointF(w * 0.75f, h * 1.0f),
                new PointF(w * 1.0f, h * 1.0f),
                new PointF(w * 1.0f, h * 0.75f),
                new PointF(w * 0.75f, h * 0.75f),
        };
        layouts.add(p46);
        // Long cell of the last column, from the top down to 0.75, directly above the short cell
        // p46.
        final PointF[] p47 = new PointF[]{
                new PointF(w * 1.0f, h * 0.75f),
                new PointF(w * 1.0f, h * 0.0f),
                new PointF(w * 0.75f, h * 0.0f),
                new PointF(w * 0.75f, h * 0.75f),
        };
        layouts.add(p47);
        pages.add(new CollagePage(layouts));

        // Page 5 is a plain grid of four columns and two rows, with every cell a quarter of the
        // width by half of the height. The first two columns list the top cell first, and the last
        // two list the bottom cell first.
        layouts = new ArrayList<>();
        final PointF[] p50 = new PointF[]{
                new PointF(w * 0.0f, h * 0.5f),
                new PointF(w * 0.0f, h * 0.0f),
                new PointF(w * 0.25f, h * 0.0f),
                new PointF(w * 0.25f, h * 0.5f),
        };
        layouts.add(p50);
        final PointF[] p51 = new PointF[]{
                new PointF(w * 0.0f, h * 1.0f),
                new PointF(w * 0.25f, h * 1.0f),
                new PointF(w * 0.25f, h * 0.5f),
                new PointF(w * 0.0f, h * 0.5f),
        };
        layouts.add(p51);
        final PointF[] p52 = new PointF[]{
                new PointF(w * 0.25f, h * 0.5f),
                new PointF(w * 0.5f, h * 0.5f),
                new PointF(w * 0.5f, h * 0.0f),
                new PointF(w * 0.25f, h * 0.0f),
        };
        layouts.add(p52);
        final PointF[] p53 = new PointF[]{
                new PointF(w * 0.25f, h * 1.0f),
                new PointF(w * 0.25f, h * 0.5f),
                new PointF(w * 0.5f, h * 0.5f),
                new PointF(w * 0.5f, h * 1.0f),
        };
        layouts.add(p53);
        final PointF[] p54 = new PointF[]{
                new PointF(w * 0.5f, h * 1.0f),
                new PointF(w * 0.75f, h * 1.0f),
                new PointF(w * 0.75f, h * 0.5f),
                new PointF(w * 0.5f, h * 0.5f),
        };
        layouts.add(p54);
        final PointF[] p55 = new PointF[]{
                new PointF(w * 0.5f, h * 0.5f),
                new PointF(w * 0.5f, h * 0.0f),
                new PointF(w * 0.75f, h * 0.0f),
                new PointF(w * 0.75f, h * 0.5f),
        };
        layouts.add(p55);
        final PointF[] p56 = new PointF[]{
                new PointF(w * 0.75f, h * 1.0f),
                new PointF(w * 1.0f, h * 1.0f),
                new PointF(w * 1.0f, h * 0.5f),
                new PointF(w * 0.75f, h * 0.5f),
        };
        layouts.add(p56);
        final PointF[] p57 = new PointF[]{
                new PointF(w * 1.0f, h * 0.5f),
                new PointF(w * 1.0f, h * 0.0f),
                new PointF(w * 0.75f, h * 0.0f),
                new PointF(w * 0.75f, h * 0.5f),
        };
        layouts.add(p57);
        pages.add(new CollagePage(layouts));

        // Page 6 splits the width at 0.5833333. The left part has one wide cell over its top half
        // and, below that, a two-by-two grid of cells 0.29166666 wide and a quarter high. The
        // right part, about 0.4167 wide, is cut into three rows, each one third of the height.
        // Twice 0.29166666 is about 0.5833333, so the small cells are half the left part's width,
        // and each border is written with the same literal on both sides so that neighbouring
        // cells meet.
        layouts = new ArrayList<>();
        final PointF[] p60 = new PointF[]{
                new PointF(w * 0.0f, h * 0.5f),
                new PointF(w * 0.0f, h * 0.0f),
                new PointF(w * 0.5833333f, h * 0.0f),
                new PointF(w * 0.5833333f, h * 0.5f),
        };
        layouts.add(p60);
        final PointF[] p61 = new PointF[]{
                new PointF(w * 0.0f, h * 0.75f),
                new PointF(w * 0.0f, h * 0.5f),
                new PointF(w * 0.29166666f, h * 0.5f),
                new PointF(w * 0.29166666f, h * 0.75f),
        };
        layouts.add(p61);
        // Upper-right cell of the small two-by-two grid, x 0.29166666 to 0.5833333 and y 0.5 to
        // 0.75.
        final PointF[] p62 = new PointF[]{
                new PointF(w * 0.29166666f, h * 0.75f),
                new PointF(w * 0.29166666f, h * 0.5f),
                new PointF(w * 0.5833333f, h * 0.5f),
                new PointF(w * 0.5833333f, h * 0.75f),
        };
        layouts.add(p62);
        final PointF[] p63 = new PointF[]{
                new PointF(w * 0.0f, h * 1.0f),
                new PointF(w * 0.0f, h * 0.75f),
                new PointF(w * 0.29166666f, h * 0.75f),
                new PointF(w * 0.29166666f, h * 1.0f),
        };
        layouts.add(p63);
        final PointF[] p64 = new PointF[]{
                new PointF(w * 0.29166666f, h * 1.0f),
                new PointF(w * 0.29166666f, h * 0.75f),
                new PointF(w * 0.5833333f, h * 0.75f),
                new PointF(w * 0.5833333f, h * 1.0f),
        };
        layouts.add(p64);
        // The right column starts here. Its cuts at 1/3 and 2/3 of the height do not line up with
        // the 0.5 and 0.75 cuts in the left part.
        final PointF[] p65 = new PointF[]{
                new PointF(w * 0.5833333f, h * 0.0f),
                new PointF(w * 1.0f, h * 0.0f),
                new PointF(w * 1.0f, h * (   1.0f/3)),
                new PointF(w * 0.5833333f, h * (   1.0f/3)),
        };
        layouts.add(p65);
        final PointF[] p66 = new PointF[]{
                new PointF(w * 1.0f, h * (   1.0f/3)),
                new PointF(w * 0.5833333f, h * (   1.0f/3)),
                new PointF(w * 0.5833333f, h * (2.0f/3)),
                new PointF(w * 1.0f, h * (2.0f/3)),
        };
        layouts.add(p66);
        final PointF[] p67 = new PointF[]{
                new PointF(w * 0.5833333f, h * 1.0f),
                new PointF(w * 0.5833333f, h * (2.0f/3)),
                new PointF(w * 1.0f, h * (2.0f/3)),
                new PointF(w * 1.0f, h * 1.0f),
        };
        layouts.add(p67);
        pages.add(new CollagePage(layouts));

        // Page 7 keeps page 6's right column of thirds and its split at 0.5833333, but rearranges
        // the left part. There are two small cells in a top band a quarter high, two more in a
        // band from 0.25 to 0.5833333, and one wide cell filling the rest down to the bottom.
        layouts = new ArrayList<>();
        final PointF[] p70 = new PointF[]{
                new PointF(w * 0.0f, h * 0.25f),
                new PointF(w * 0.0f, h * 0.0f),
                new PointF(w * 0.29166666f, h * 0.0f),
                new PointF(w * 0.29166666f, h * 0.25f),
        };
        layouts.add(p70);
        final PointF[] p71 = new PointF[]{
                new PointF(w * 0.29166666f, h * 0.25f),
                new PointF(w * 0.29166666f, h * 0.0f),
                new PointF(w * 0.5833333f, h * 0.0f),
                new PointF(w * 0.5833333f, h * 0.25f),
        };
        layouts.add(p71);
        final PointF[] p72 = new PointF[]{
                new PointF(w * 0.5833333f, h * 0.0f),
                new PointF(w * 1.0f, h * 0.0f),
                new PointF(w * 1.0f, h * (   1.0f/3)),
                new PointF(w * 0.5833333f, h * (   1.0f/3)),
        };
        layouts.add(p72);
        final PointF[] p73 = new PointF[]{
                new PointF(w * 1.0f, h * (   1.0f/3)),
                new PointF(w * 0.5833333f, h * (   1.0f/3)),
                new PointF(w * 0.5833333f, h * (2.0f/3)),
                new PointF(w * 1.0f, h * (2.0f/3)),
        };
        layouts.add(p73);
        final PointF[] p74 = new PointF[]{
                new PointF(w * 0.5833333f, h * 1.0f),
                new PointF(w * 0.5833333f, h * (2.0f/3)),
                new PointF(w * 1.0f, h * (2.0f/3)),
                new PointF(w * 1.0f, h * 1.0f),
        };
        layouts.add(p74);
        // With width 1200 and height 800, this cell spans x 0 to about 700 and y about 467 to 800,
        // so it is about 0.5833 of the width wide and about 0.4167 of the height tall.
        final PointF[] p75 = new PointF[]{
                new PointF(w * 0.0f, h * 1.0f),
                new PointF(w * 0.0f, h * 0.5833333f),
                new PointF(w * 0.5833333f, h * 0.5833333f),
                new PointF(w * 0.5833333f, h * 1.0f),
        };
        layouts.add(p75);
        // Left cell of the second band, y 0.25 to 0.5833333. It is listed after the bottom cell
        // p75 even though it sits above it.
        final PointF[] p76 = new PointF[]{
                new PointF(w * 0.29166666f, h * 0.25f),
                new PointF(w * 0.29166666f, h * 0.5833333f),
                new PointF(w * 0.0f, h * 0.5833333f),
                new PointF(w * 0.0f, h * 0.25f),
        };
        layouts.add(p76);
        final PointF[] p77 = new PointF[]{
                new PointF(w * 0.29166666f, h * 0.5833333f),
                new PointF(w * 0.29166666f, h * 0.25f),
                new PointF(w * 0.5833333f, h * 0.25f),
                new PointF(w * 0.5833333f, h * 0.5833333f),
        };
        layouts.add(p77);
        pages.add(new CollagePage(layouts));

        // Page 8 has a right column, starting at x = 2/3, cut into four cells a quarter of the
        // height each. To its left, a top band a quarter high holds two cells, each a third of the
        // width, and below that band two wide cells, 2/3 of the width across, meet at y = 2/3.
        layouts = new ArrayList<>();
        final PointF[] p80 = new PointF[]{
                new PointF(w * (2.0f/3), h * 0.0f),
                new PointF(w * 1.0f, h * 0.0f),
                new PointF(w * 1.0f, h * 0.25f),
                new PointF(w * (2.0f/3), h * 0.25f),
        };
        layouts.add(p80);
        final PointF[] p81 = new PointF[]{
                new PointF(w * 1.0f, h * 0.25f),
                new PointF(w * (2.0f/3), h * 0.25f),
                new PointF(w * (2.0f/3), h * 0.5f),
                new PointF(w * 1.0f, h * 0.5f),
        };
        layouts.add(p81);
        final PointF[] p82 = new PointF[]{
                new PointF(w * (2.0f/3), h * 0.75f),
                new PointF(w * (2.0f/3), h * 0.5f),
                new PointF(w * 1.0f, h * 0.5f),
                new PointF(w * 1.0f, h * 0.75f),
        };
        layouts.add(p82);
        final PointF[] p83 = new PointF[]{
                new PointF(w * (2.0f/3), h * 0.75f),
                new PointF(w * (2.0f/3), h * 1.0f),
                new PointF(w * 1.0f, h * 1.0f),
                new PointF(w * 1.0f, h * 0.75f),
        };
        layouts.add(p83);
        // Middle cell of the top band, listed right to left after the right column, so p84 comes
        // before the corner cell p85.
        final PointF[] p84 = new PointF[]{
                new PointF(w * (2.0f/3), h * 0.25f),
                new PointF(w * (   1.0f/3), h * 0.25f),
                new PointF(w * (   1.0f/3), h * 0.0f),
                new PointF(w * (2.0f/3), h * 0.0f),
        };
        layouts.add(p84);
        final PointF[] p85 = new PointF[]{
                new PointF(w * 0.0f, h * 0.25f),
                new PointF(w * 0.0f, h * 0.0f),
                new PointF(w * (   1.0f/3), h * 0.0f),
                new PointF(w * (   1.0f/3), h * 0.25f),
        };
        layouts.add(p85);
        // Bottom wide cell, one third of the height tall; p87 above it runs from 0.25 to 2/3,
        // about 0.4167 of the height.
        final PointF[] p86 = new PointF[]{
                new PointF(w * 0.0f, h * 1.0f),
                new PointF(w * 0.0f, h * (2.0f/3)),
                new PointF(w * (2.0f/3), h * (2.0f/3)),
                new PointF(w * (2.0f/3), h * 1.0f),
        };
        layouts.add(p86);
        final PointF[] p87 = new PointF[]{
                new PointF(w * 0.0f, h * (2.0f/3)),
                new PointF(w * 0.0f, h * 0.25f),
                new PointF(w * (2.0f/3), h * 0.25f),
                new PointF(w * (2.0f/3), h * (2.0f/3)),
        };
        layouts.add(p87);
        pages.add(new CollagePage(layouts));

        // Page 9 stacks two bands, each a quarter of the height, with three equal cells across
        // each band. It then splits the bottom half into a cell two thirds wide on the left and a
        // cell one third wide on the right.
        layouts = new ArrayList<>();
        // The first band is listed right to left: p90, p91 and p92 move from x = 2/3 toward 0.
        final PointF[] p90 = new PointF[]{
                new PointF(w * (2.0f/3), h * 0.0f),
                new PointF(w * 1.0f, h * 0.0f),
                new PointF(w * 1.0f, h * 0.25f),
                new PointF(w * (2.0f/3), h * 0.25f),
        };
        layouts.add(p90);
        final PointF[] p91 = new PointF[]{
                new PointF(w * (2.0f/3), h * 0.25f),
                new PointF(w * (   1.0f/3), h * 0.25f),
                new PointF(w * (   1.0f/3), h * 0.0f),
                new PointF(w * (2.0f/3), h * 0.0f),
        };
        layouts.add(p91);
        final PointF[] p92 = new PointF[]{
                new PointF(w * 0.0f, h * 0.25f),
                new PointF(w * 0.0f, h * 0.0f),
                new PointF(w * (   1.0f/3), h * 0.0f),
                new PointF(w * (   1.0f/3), h * 0.25f),
        };
        layouts.add(p92);
        final PointF[] p93 = new PointF[]{
                new PointF(w * 0.0f, h * 0.5f),
                new PointF(w * 0.0f, h * 0.25f),
                new PointF(w * (   1.0f/3), h * 0.25f),
                new PointF(w * (   1.0f/3), h * 0.5f),
        };
        layouts.add(p93);
        final PointF[] p94 = new PointF[]{
                new PointF(w * (2.0f/3), h * 0.5f),
                new PointF(w * (2.0f/3), h * 0.25f),
                new PointF(w * (   1.0f/3), h * 0.25f),
                new PointF(w * (   1.0f/3), h * 0.5f),
        };
        layouts.add(p94);
        final PointF[] p95 = new PointF[]{
                new PointF(w * 1.0f, h * 0.5f),
                new PointF(w * 1.0f, h * 0.25f),
                new PointF(w * (2.0f/3), h * 0.25f),
                new PointF(w * (2.0f/3), h * 0.5f),
        };
        layouts.add(p95);
        // The wide lower-left cell: with width 1200 and height 800 it spans x 0 to about 800 and y
        // 400 to 800, beside the narrower p97.
        final PointF[] p96 = new PointF[]{
                new PointF(w * 0.0f, h * 1.0f),
                new PointF(w * 0.0f, h * 0.5f),
                new PointF(w * (2.0f/3), h * 0.5f),
                new PointF(w * (2.0f/3), h * 1.0f),
        };
        layouts.add(p96);
        final PointF[] p97 = new PointF[]{
                new PointF(w * (2.0f/3), h * 1.0f),
                new PointF(w * 1.0f, h * 1.0f),
                new PointF(w * 1.0f, h * 0.5f),
                new PointF(w * (2.0f/3), h * 0.5f),
        };
        layouts.add(p97);
        pages.add(new CollagePage(layouts));

        // Page 10 is a grid of two columns and four rows, each cell half the width by a quarter of
        // the height. p100 to p103 fill the left column from top to bottom and p104 to p107 fill
        // the right column.
        layouts = new ArrayList<>();
        final PointF[] p100 = new PointF[]{
                new PointF(w * 0.0f, h * 0.25f),
                new PointF(w * 0.0f, h * 0.0f),
                new PointF(w * 0.5f, h * 0.0f),
                new PointF(w * 0.5f, h * 0.25f),
        };
        layouts.add(p100);
        final PointF[] p101 = new PointF[]{
                new PointF(w * 0.0f, h * 0.5f),
                new PointF(w * 0.0f, h * 0.25f),
                new PointF(w * 0.5f, h * 0.25f),
                new PointF(w * 0.5f, h * 0.5f),
        };
        layouts.add(p101);
        final PointF[] p102 = new PointF[]{
                new PointF(w * 0.0f, h * 0.75f),
                new PointF(w * 0.0f, h * 0.5f),
                new PointF(w * 0.5f, h * 0.5f),
                new PointF(w * 0.5f, h * 0.75f),
        };
        layouts.add(p102);
        final PointF[] p103 = new PointF[]{
                new PointF(w * 0.0f, h * 1.0f),
                new PointF(w * 0.0f, h * 0.75f),
                new PointF(w * 0.5f, h * 0.75f),
                new PointF(w * 0.5f, h * 1.0f),
        };
        layouts.add(p103);
        final PointF[] p104 = new PointF[]{
                new PointF(w * 0.5f, h * 0.0f),
                new PointF(w * 1.0f, h * 0.0f),
                new PointF(w * 1.0f, h * 0.25f),
                new PointF(w * 0.5f, h * 0.25f),
        };
        layouts.add(p104);
        final PointF[] p105 = new PointF[]{
                new PointF(w * 0.5f, h * 0.5f),
                new PointF(w * 0.5f, h * 0.25f),
                new PointF(w * 1.0f, h * 0.25f),
                new PointF(w * 1.0f, h * 0.5f),
        };
        layouts.add(p105);
        final PointF[] p106 = new PointF[]{
                new PointF(w * 0.5f, h * 0.75f),
                new PointF(w * 0.5f, h * 0.5f),
                new PointF(w * 1.0f, h * 0.5f),
                new PointF(w * 1.0f, h * 0.75f),
        };
        layouts.add(p106);
        final PointF[] p107 = new PointF[]{
                new PointF(w * 0.5f, h * 1.0f),
                new PointF(w * 0.5f, h * 0.75f),
                new PointF(w * 1.0f, h * 0.75f),
                new PointF(w * 1.0f, h * 1.0f),
        };
        layouts.add(p107);
        pages.add(new CollagePage(layouts));

        // Page 11 has four rows, each a quarter of the height. The upper two rows are split in
        // halves, the third row at 2/3 of the width and the fourth row at 1/3. The two lower cuts
        // are therefore offset from each other and from the halves above.
        layouts = new ArrayList<>();
        final PointF[] p110 = new PointF[]{
                new PointF(w * 0.0f, h * 0.25f),
                new PointF(w * 0.0f, h * 0.0f),
                new PointF(w * 0.5f, h * 0.0f),
                new PointF(w * 0.5f, h * 0.25f),
        };
        layouts.add(p110);
        final PointF[] p111 = new PointF[]{
                new PointF(w * 0.0f, h * 0.5f),
                new PointF(w * 0.0f, h * 0.25f),
                new PointF(w * 0.5f, h * 0.25f),
                new PointF(w * 0.5f, h * 0.5f),
        };
        layouts.add(p111);
        // The bottom-left cell jumps to the fourth row before the right halves of the top rows are
        // listed, so cells here are not listed row by row.
        final PointF[] p112 = new PointF[]{
                new PointF(w * 0.0f, h * 1.0f),
                new PointF(w * 0.0f, h * 0.75f),
                new PointF(w * (   1.0f/3), h * 0.75f),
                new PointF(w * (   1.0f/3), h * 1.0f),
        };
        layouts.add(p112);
        final PointF[] p113 = new PointF[]{
                new PointF(w * 0.5f, h * 0.0f),
                new PointF(w * 1.0f, h * 0.0f),
                new PointF(w * 1.0f, h * 0.25f),
                new PointF(w * 0.5f, h * 0.25f),
        };
        layouts.add(p113);
        final PointF[] p114 = new PointF[]{
                new PointF(w * 0.5f, h * 0.5f),
                new PointF(w * 0.5f, h * 0.25f),
                new PointF(w * 1.0f, h * 0.25f),
                new PointF(w * 1.0f, h * 0.5f),
        };
        layouts.add(p114);
        final PointF[] p115 = new PointF[]{
                new PointF(w * (   1.0f/3), h * 1.0f),
                new PointF(w * (   1.0f/3), h * 0.75f),
                new PointF(w * 1.0f, h * 0.75f),
                new PointF(w * 1.0f, h * 1.0f),
        };
        layouts.add(p115);
        // Third row, cut at 2/3 of the width; this wide cell sits above the narrow p112 and part
        // of the wide p115.
        final PointF[] p116 = new PointF[]{
                new PointF(w * 0.0f, h * 0.75f),
                new PointF(w * 0.0f, h * 0.5f),
                new PointF(w * (2.0f/3), h * 0.5f),
                new PointF(w * (2.0f/3), h * 0.75f),
        };
        layouts.add(p116);
        final PointF[] p117 = new PointF[]{
                new PointF(w * (2.0f/3), h * 0.75f),
                new PointF(w * (2.0f/3), h * 0.5f),
                new PointF(w * 1.0f, h * 0.5f),
                new PointF(w * 1.0f, h * 0.75f),
        };
        layouts.add(p117);
        pages.add(new CollagePage(layouts));

        // Page 12 also has four rows, each a quarter of the height and each cut once. The first
        // and third rows are cut at 2/3 of the width and the second and fourth at 1/3, so the
        // offsets alternate from row to row.
        layouts = new ArrayList<>();
        final PointF[] p120 = new PointF[]{
                new PointF(w * 0.0f, h * 0.5f),
                new PointF(w * 0.0f, h * 0.25f),
                new PointF(w * (   1.0f/3), h * 0.25f),
                new PointF(w * (   1.0f/3), h * 0.5f),
        };
        layouts.add(p120);
        final PointF[] p121 = new PointF[]{
                new PointF(w * 0.0f, h * 1.0f),
                new PointF(w * 0.0f, h * 0.75f),
                new PointF(w * (   1.0f/3), h * 0.75f),
                new PointF(w * (   1.0f/3), h * 1.0f),
        };
        layouts.add(p121);
        final PointF[] p122 = new PointF[]{
                new PointF(w * (   1.0f/3), h * 0.5f),
                new PointF(w * (   1.0f/3), h * 0.25f),
                new PointF(w * 1.0f, h * 0.25f),
                new PointF(w * 1.0f, h * 0.5f),
        };
        layouts.add(p122);
        final PointF[] p123 = new PointF[]{
                new PointF(w * (   1.0f/3), h * 1.0f),
                new PointF(w * (   1.0f/3), h * 0.75f),
                new PointF(w * 1.0f, h * 0.75f),
                new PointF(w * 1.0f, h * 1.0f),
        };
        layouts.add(p123);
        final PointF[] p124 = new PointF[]{
                new PointF(w * 0.0f, h * 0.75f),
                new PointF(w * 0.0f, h * 0.5f),
                new PointF(w * (2.0f/3), h * 0.5f),
                new PointF(w * (2.0f/3), h * 0.75f),
        };
        layouts.add(p124);
        final PointF[] p125 = new PointF[]{
                new PointF(w * (2.0f/3), h * 0.75f),
                new PointF(w * (2.0f/3), h * 0.5f),
                new PointF(w * 1.0f, h * 0.5f),
                new PointF(w * 1.0f, h * 0.75f),
        };
        layouts.add(p125);
        // The top row comes last in this page's list, after rows two to four.
        final PointF[] p126 = new PointF[]{
                new PointF(w * 0.0f, h * 0.25f),
                new PointF(w * 0.0f, h * 0.0f),
                new PointF(w * (2.0f/3), h * 0.0f),
                new PointF(w * (2.0f/3), h * 0.25f),
        };
        layouts.add(p126);
        final PointF[] p127 = new PointF[]{
                new PointF(w * 1.0f, h * 0.25f),
                new PointF(w * 1.0f, h * 0.0f),
                new PointF(w * (2.0f/3), h * 0.0f),
                new PointF(w * (2.0f/3), h * 0.25f),
        };
        layouts.add(p127);
        pages.add(new CollagePage(layouts));

        // Page 13 has four rows, each a quarter of the height. The top and bottom rows hold three
        // equal cells, and each of the two middle rows is a single full-width cell.
        layouts = new ArrayList<>();
        final PointF[] p130 = new PointF[]{
                new PointF(w * 0.0f, h * 0.25f),
                new PointF(w * 0.0f, h * 0.0f),
                new PointF(w * (   1.0f/3), h * 0.0f),
                new PointF(w * (   1.0f/3), h * 0.25f),
        };
        layouts.add(p130);
        final PointF[] p131 = new PointF[]{
                new PointF(w * (   1.0f/3), h * 0.25f),
                new PointF(w * (   1.0f/3), h * 0.0f),
                new PointF(w * (2.0f/3), h * 0.0f),
                new PointF(w * (2.0f/3), h * 0.25f),
        };
        layouts.add(p131);
        final PointF[] p132 = new PointF[]{
                new PointF(w * (2.0f/3), h * 0.0f),
                new PointF(w * 1.0f, h * 0.0f),
                new PointF(w * 1.0f, h * 0.25f),
                new PointF(w * (2.0f/3), h * 0.25f),
        };
        layouts.add(p132);
        // Spans the whole width from y 0.25 to 0.5; with width 1200 and height 800 it is 1200 by
        // 200.
        final PointF[] p133 = new PointF[]{
                new PointF(w * 0.0f, h * 0.5f),
                new PointF(w * 0.0f, h * 0.25f),
                new PointF(w * 1.0f, h * 0.25f),
                new PointF(w * 1.0f, h * 0.5f),
        };
        layouts.add(p133);
        final PointF[] p134 = new PointF[]{
                new PointF(w * 0.0f, h * 0.75f),
                new PointF(w * 0.0f, h * 0.5f),
                new PointF(w * 1.0f, h * 0.5f),
                new PointF(w * 1.0f, h * 0.75f),
        };
        layouts.add(p134);
        final PointF[] p135 = new PointF[]{
                new PointF(w * 0.0f, h * 1.0f),
                new PointF(w * 0.0f, h * 0.75f),
                new PointF(w * (   1.0f/3), h * 0.75f),
                new PointF(w * (   1.0f/3), h * 1.0f),
        };
        layouts.add(p135);
        final PointF[] p136 = new PointF[]{
                new PointF(w * (   1.0f/3), h * 1.0f),
                new PointF(w * (2.0f/3), h * 1.0f),
                new PointF(w * (2.0f/3), h * 0.75f),
                new PointF(w * (   1.0f/3), h * 0.75f),
        };
        layouts.add(p136);
        final PointF[] p137 = new PointF[]{
                new PointF(w * (2.0f/3), h * 1.0f),
                new PointF(w * (2.0f/3), h * 0.75f),
                new PointF(w * 1.0f, h * 0.75f),
                new PointF(w * 1.0f, h * 1.0f),
        };
        layouts.add(p137);
        pages.add(new CollagePage(layouts));

        // Page 14 has three rows, each one third of the height. The top and bottom rows hold three
        // equal cells, and the middle row is cut at 1/3 of the width into a narrow cell on the
        // left and a wide one on the right.
        layouts = new ArrayList<>();
        final PointF[] p140 = new PointF[]{
                new PointF(w * 0.0f, h * (   1.0f/3)),
                new PointF(w * 0.0f, h * 0.0f),
                new PointF(w * (   1.0f/3), h * 0.0f),
                new PointF(w * (   1.0f/3), h * (   1.0f/3)),
        };
        layouts.add(p140);
        final PointF[] p141 = new PointF[]{
                new PointF(w * (   1.0f/3), h * (   1.0f/3)),
                new PointF(w * (   1.0f/3), h * 0.0f),
                new PointF(w * (2.0f/3), h * 0.0f),
                new PointF(w * (2.0f/3), h * (   1.0f/3)),
        };
        layouts.add(p141);
        final PointF[] p142 = new PointF[]{
                new PointF(w * (2.0f/3), h * 0.0f),
                new PointF(w * 1.0f, h * 0.0f),
                new PointF(w * 1.0f, h * (   1.0f/3)),
                new PointF(w * (2.0f/3), h * (   1.0f/3)),
        };
        layouts.add(p142);
        final PointF[] p143 = new PointF[]{
                new PointF(w * 0.0f, h * 1.0f),
                new PointF(w * 0.0f, h * (2.0f/3)),
                new PointF(w * (   1.0f/3), h * (2.0f/3)),
                new PointF(w * (   1.0f/3), h * 1.0f),
        };
        layouts.add(p143);
        final PointF[] p144 = new PointF[]{
                new PointF(w * (   1.0f/3), h * 1.0f),
                new PointF(w * (2.0f/3), h * 1.0f),
                new PointF(w * (2.0f/3), h * (2.0f/3)),
                new PointF(w * (   1.0f/3), h * (2.0f/3)),
        };
        layouts.add(p144);
        final PointF[] p145 = new PointF[]{
                new PointF(w * (2.0f/3), h * 1.0f),
                new PointF(w * (2.0f/3), h * (2.0f/3)),
                new PointF(w * 1.0f, h * (2.0f/3)),
                new PointF(w * 1.0f, h * 1.0f),
        };
        layouts.add(p145);
        // Wide middle cell, x 1/3 to 1, listed before its narrow neighbour p147 on the left.
        final PointF[] p146 = new PointF[]{
                new PointF(w * (   1.0f/3), h * (2.0f/3)),
                new PointF(w * (   1.0f/3), h * (   1.0f/3)),
                new PointF(w * 1.0f, h * (   1.0f/3)),
                new PointF(w * 1.0f, h * (2.0f/3)),
        };
        layouts.add(p146);
        final PointF[] p147 = new PointF[]{
                new PointF(w * 0.0f, h * (2.0f/3)),
                new PointF(w * 0.0f, h * (   1.0f/3)),
                new PointF(w * (   1.0f/3), h * (   1.0f/3)),
                new PointF(w * (   1.0f/3), h * (2.0f/3)),
        };
        layouts.add(p147);
        pages.add(new CollagePage(layouts));

        // Page 15 is page 14 with the middle row cut at 2/3 instead of 1/3, so the wide middle
        // cell is on the left and the narrow one is on the right.
        layouts = new ArrayList<>();
        final PointF[] p150 = new PointF[]{
                new PointF(w * 0.0f, h * (   1.0f/3)),
                new PointF(w * 0.0f, h * 0.0f),
                new PointF(w * (   1.0f/3), h * 0.0f),
                new PointF(w * (   1.0f/3), h * (   1.0f/3)),
        };
        layouts.add(p150);
        final PointF[] p151 = new PointF[]{
                new PointF(w * (   1.0f/3), h * (   1.0f/3)),
                new PointF(w * (   1.0f/3), h * 0.0f),
                new PointF(w * (2.0f/3), h * 0.0f),
                new PointF(w * (2.0f/3), h * (   1.0f/3)),
        };
        layouts.add(p151);
        final PointF[] p152 = new PointF[]{
                new PointF(w * (2.0f/3), h * 0.0f),
                new PointF(w * 1.0f, h * 0.0f),
                new PointF(w * 1.0f, h * (   1.0f/3)),
                new PointF(w * (2.0f/3), h * (   1.0f/3)),
        };
        layouts.add(p152);
        final PointF[] p153 = new PointF[]{
                new PointF(w * 0.0f, h * 1.0f),
                new PointF(w * 0.0f, h * (2.0f/3)),
                new PointF(w * (   1.0f/3), h * (2.0f/3)),
                new PointF(w * (   1.0f/3), h * 1.0f),
        };
        layouts.add(p153);
        final PointF[] p154 = new PointF[]{
                new PointF(w * (   1.0f/3), h * 1.0f),
                new PointF(w * (2.0f/3), h * 1.0f),
                new PointF(w * (2.0f/3), h * (2.0f/3)),
                new PointF(w * (   1.0f/3), h * (2.0f/3)),
        };
        layouts.add(p154);
        final PointF[] p155 = new PointF[]{
                new PointF(w * (2.0f/3), h * 1.0f),
                new PointF(w * (2.0f/3), h * (2.0f/3)),
                new PointF(w * 1.0f, h * (2.0f/3)),
                new PointF(w * 1.0f, h * 1.0f),
        };
        layouts.add(p155);
        // Wide middle cell, x 0 to 2/3; with width 900 its right edge is at about 600, where p157
        // begins.
        final PointF[] p156 = new PointF[]{
                new PointF(w * 0.0f, h * (2.0f/3)),
                new PointF(w * 0.0f, h * (   1.0f/3)),
                new PointF(w * (2.0f/3), h * (   1.0f/3)),
                new PointF(w * (2.0f/3), h * (2.0f/3)),
        };
        layouts.add(p156);
        final PointF[] p157 = new PointF[]{
                new PointF(w * (2.0f/3), h * (2.0f/3)),
                new PointF(w * 1.0f, h * (2.0f/3)),
                new PointF(w * 1.0f, h * (   1.0f/3)),
                new PointF(w * (2.0f/3), h * (   1.0f/3)),
        };
        layouts.add(p157);
        pages.add(new CollagePage(layouts));

        // Page 16 uses triangles: each quarter of the area is cut along a diagonal that ends at
        // the centre point (0.5, 0.5). The four cuts form an X through the middle, and the eight
        // cells are right triangles, each covering one eighth of the area. Each array here holds
        // three points, while every cell on the earlier pages has four.
        layouts = new ArrayList<>();
        final PointF[] p160 = new PointF[]{
                new PointF(w * 0.0f, h * 0.0f),
                new PointF(w * 0.5f, h * 0.0f),
                new PointF(w * 0.5f, h * 0.5f),
        };
        layouts.add(p160);
        // The top-right quarter is cut along the diagonal from (1, 0) to the centre; this is the
        // half along the top edge, and p162 is the half along the right edge.
        final PointF[] p161 = new PointF[]{
                new PointF(w * 0.5f, h * 0.0f),
                new PointF(w * 1.0f, h * 0.0f),
                new PointF(w * 0.5f, h * 0.5f),
        };
        layouts.add(p161);
        final PointF[] p162 = new PointF[]{
                new PointF(w * 1.0f, h * 0.0f),
                new PointF(w * 1.0f, h * 0.5f),
                new PointF(w * 0.5f, h * 0.5f),
        };
        layouts.add(p162);

        // Completes the top-left quarter with the half along the left edge. Both halves use the
        // same w * 0.5f, h * 0.5f centre, so the shared diagonal ends at an identical point.
        final PointF[] p163 = new PointF[]{
                new PointF(w * 0.0f, h * 0.0f),
                new PointF(w * 0.5f, h * 0.5f),
                new PointF(w * 0.0f, h * 0.5f),
        };
        layouts.add(p163);

        // The bottom-right quarter is cut along the diagonal from the centre to (1, 1); this is
        // the half along the right edge, and p165 is the half along the bottom edge.
        final PointF[] p164 = new PointF[]{
                new PointF(w * 0.5f, h * 0.5f),
                new PointF(w * 1.0f, h * 0.5f),
                new PointF(w * 1.0f, h * 1.0f),
        };
        layouts.add(p164);
        final PointF[] p165 = new PointF[]{
                new PointF(w * 0.5f, h * 0.5f),
                new PointF(w * 1.0f, h * 1.0f),
                new PointF(w * 0.5f, h * 1.0f),
        };
        layouts.add(p165);
        // The bottom-left quarter is cut along the diagonal from (0, 1) to the centre; this half
        // touches the left edge, and p167 touches the bottom edge.
        final PointF[] p166 = new PointF[]{
                new PointF(w * 0.0f, h * 0.5f),
                new PointF(w * 0.5f, h * 0.5f),
                new PointF(w * 0.0f, h * 1.0f),
        };
        layouts.add(p166);
        final PointF[] p167 = new PointF[]{
                new PointF(w * 0.5f, h * 0.5f),
                new PointF(w * 0.5f, h * 1.0f),
                new PointF(w * 0.0f, h * 1.0f),
        };
        layouts.add(p167);
        // Unlike the other pages, this one is held in a local variable so that its enabled field
        // can be set before it is appended.
        CollagePage page = new CollagePage(layouts);
        // Set on this page only; every other page keeps whatever enabled value it has after the
        // CollagePage constructor.
        page.enabled = false;
        // Appended last, so it sits at index 16 of pages.
        pages.add(page);
    }
}
