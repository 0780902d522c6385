/*
 * Builds a fixed catalogue of 37 collage page layouts, each a list of polygons whose corners are
 * fractions of the given width and height turned into pixel PointF values once, at construction.
 * Each fraction is computed into a local float the first time a page needs it and then reused by
 * every later page, so pieces that meet share exactly the same coordinate values. Each page's list
 * is wrapped in a CollagePage and appended to the inherited pages list. Some pages then get
 * enabled or selected flags, CellSpan pairs, or an overlay index before they are appended. Append
 * order is page order, so inserting or removing a block shifts the index of every page after it.
 */
package app.tiles;

import android.graphics.PointF;

import collage.layout.CellSpan;
import collage.layout.CollageLayout;
import collage.layout.CollagePage;

import java.util.ArrayList;

/**
 * Declares no fields of its own; the constructor fills the inherited pages list and no other
 * method in this class touches it. Coordinates follow Android's y-down convention: top is y = 0
 * and bottom is y = height, so a larger vertical fraction means a point lower on the canvas.
 */
public class GlyphPathSet extends CollageLayout {
    // Builds every page as a list of polygons scaled to the given size.
    public GlyphPathSet(int width, int height) {
        // Replaces the inherited pages reference with a new list rather than adding to one. Pages
        // are appended in source order, so the first block below becomes index 0.
        this.pages = new ArrayList<>();
        // Working list for the page being built; each entry is one polygon given as three to eight
        // vertices in order around its outline. Winding is not consistent: some polygons run
        // clockwise and some anticlockwise.
        ArrayList<PointF[]> polys = new ArrayList<>();
        // Converting once keeps every product below in float arithmetic; any int up to 2^24
        // converts exactly. A width or height of 0 collapses every vertex on that axis to 0, and
        // nothing here rejects it.
        float w  = (float) width;
        float h  = (float) height;

        // Even the edges are written as a fraction times the size (0 or 1), so every coordinate is
        // derived the same way.
        float left  =  w * 0f;
        float bottom  =  h * 1f;
        // Worked example: with width 1200 and height 900, x708 = 1200 × 0.7083333 ≈ 850.0 and y708
        // = 900 × 0.7083333 ≈ 637.5.
        float y708  =  h * .7083333f;
        float x708  =  w * .7083333f;
        // Index 0 is a pinwheel of four strips around a central square. This bottom strip spans x
        // from left to x708 and y from y708 to bottom. The strips that follow take the left, top
        // and right sides in turn, so the five pieces tile the canvas with no overlap.
        polys.add( new PointF[]{
                new PointF( left  ,   bottom  ),
                new PointF( left  ,   y708  ),
                new PointF( x708  ,   y708  ),
                new PointF( x708  ,   bottom  ),
        });

        float top  =  h * 0f;
        float x292  =  w * .29166666f;
        polys.add( new PointF[]{
                new PointF( left  ,   top  ),
                new PointF( x292  ,   top  ),
                new PointF( x292  ,   y708  ),
                new PointF( left  ,   y708  ),
        });

        float right  =  w * 1f;
        float y292  =  h * .29166666f;
        // The top strip runs from x292 to right and stops at y292, which leaves the centre open.
        // 0.29166666 + 0.7083333 ≈ 1, so x292 lies as far from the left edge as x708 lies from the
        // right edge, and this is what centres the middle square.
        polys.add( new PointF[]{
                new PointF( right ,  top ),
                new PointF( right ,  y292 ),
                new PointF( x292 ,  y292 ),
                new PointF( x292 ,  top ),
        });
        // The right strip runs from y292 down to the bottom edge, so it also covers the
        // bottom-right corner that the bottom strip stops short of at x708.
        polys.add( new PointF[]{
                new PointF( x708 ,  bottom ),
                new PointF( right ,  bottom ),
                new PointF( right ,  y292 ),
                new PointF( x708 ,  y292 ),
        });
        // Central square from x292 to x708 and from y292 to y708. Its four edges reuse the strips'
        // own inner-edge variables, so they match those edges exactly.
        polys.add( new PointF[]{
                new PointF( x292 ,  y708  ),
                new PointF( x292 ,  y292  ),
                new PointF( x708 ,  y292  ),
                new PointF( x708 ,  y708  ),
        });
        // Index 0 sets no flags, spans or overlay index, so it keeps whatever defaults CollagePage
        // gives.
        pages.add( new CollagePage( polys ));

        // A new list is started for each page, so the list just handed to the previous CollagePage
        // is never modified again. Adding to the old list would change its contents.
        polys = new ArrayList<>();
        // Index 1 has four corner hexagons that meet at the edge midpoints and a central octagon
        // whose corners are the hexagons' inner vertices.
        float x500  =  w * .5f;
        float y200  =  h * .2f;
        // x389 and y389 use the same fraction, so (x389, y389) lies on the canvas diagonal. On a
        // 1000 × 1000 canvas it is about (388.9, 388.9).
        float x389  =  w * .38889167f;
        float y389  =  h * .38889167f;
        float x200  =  w * .2f;
        float y500  =  h * .5f;
        // Top-left hexagon. It starts at the top-edge midpoint, goes down through (x500, y200),
        // (x389, y389) and (x200, y500) to the left-edge midpoint, then returns along the edges.
        // Its three inner edges are the octagon's upper-left sides.
        polys.add( new PointF[]{
                new PointF( x500  ,   top  ),
                new PointF( x500  ,   y200  ),
                new PointF( x389  ,   y389  ),
                new PointF( x200  ,   y500  ),
                new PointF( left  ,   y500  ),
                new PointF( left  ,   top  ),
        });
        float x800  =  w * .8f;
        float x611  =  w * .61111087f;
        // Top-right hexagon, the mirror of the previous one, using x800 and x611. It shares the
        // vertical edge from (x500, top) to (x500, y200) with the top-left hexagon.
        polys.add( new PointF[]{
                new PointF( x500  ,   top  ),
                new PointF( right  ,   top  ),
                new PointF( right  ,   y500 ),
                new PointF( x800  ,   y500 ),
                new PointF( x611  ,   y389 ),
                new PointF( x500  ,   y200 ),
        });
        // y800 is 1 − 0.2, and y611 is about 1 − y389's fraction, so the lower corner points
        // mirror the upper ones about the horizontal midline.
        float y611  =  h * .6110833f;
        float y800  =  h * .8f;
        // Bottom-left hexagon, the vertical mirror of the top-left one, using y611 and y800 where
        // that one used y389 and y200.
        polys.add( new PointF[]{
                new PointF( left  ,   bottom  ),
                new PointF( left  ,   y500  ),
                new PointF( x200  ,   y500  ),
                new PointF( x389  ,   y611 ),
                new PointF( x500  ,   y800 ),
                new PointF( x500 ,   bottom ),
        });
        // The bottom-right hexagon uses its own diagonal point (x611b, y611b). The octagon repeats
        // that point as its last vertex, so the two pieces share that corner exactly.
        float x611b  =  w * .61110836f;
        float y611b  =  h * .61110836f;
        polys.add( new PointF[]{
                new PointF( x500  ,   bottom  ),
                new PointF( x500  ,   y800 ),
                new PointF( x611b  ,   y611b ),
                new PointF( x800  ,   y500 ),
                new PointF( right  ,   y500 ),
                new PointF( right  ,   bottom ),
        });
        // Central octagon, listed from (x500, y800) around to (x611b, y611b). Every vertex reuses
        // a variable already used by one of the four hexagons, so the five polygons tile the
        // canvas with no gaps.
        polys.add( new PointF[]{
                new PointF( x500  ,   y800 ),
                new PointF( x389  ,   y611 ),
                new PointF( x200  ,   y500 ),
                new PointF( x389  ,   y389 ),
                new PointF( x500  ,   y200 ),
                new PointF( x611 ,   y389 ),
                new PointF( x800 ,   y500 ),
                new PointF( x611b ,   y611b ),
        });
        CollagePage page1 = new CollagePage(polys);
        // Index 1 is the only page here that is both marked not enabled and marked selected. The
        // meaning of these flags lies in CollagePage, not in this class.
        page1.enabled = false;
        page1.selected = true;
        pages.add(page1);

        // Index 2 starts a pattern that returns, with changes, at indices 3 and 5 to 8: four
        // quadrants meeting at (x500, y500), then one more shape at list position 4. That fifth
        // shape lies on top of all four quadrants rather than filling a gap.
        polys = new ArrayList<>();
        polys.add( new PointF[]{
                new PointF( left  ,  y500 ),
                new PointF( x500  ,  y500 ),
                new PointF( x500  ,  top ),
                new PointF( left  ,  top ),
        });
        polys.add( new PointF[]{
                new PointF( left  ,  bottom ),
                new PointF( x500  ,  bottom ),
                new PointF( x500  ,  y500 ),
                new PointF( left   ,  y500 ),
        });
        polys.add( new PointF[]{
                new PointF( x500  ,  y500 ),
                new PointF( right  ,  y500 ),
                new PointF( right  ,  top ),
                new PointF( x500  ,  top ),
        });
        polys.add( new PointF[]{
                new PointF( x500  ,  bottom ),
                new PointF( x500  ,  y500 ),
                new PointF( right  ,  y500 ),
                new PointF( right  ,  bottom ),
        });
        // Inset square from 0.2 to 0.8 on both axes, so 600 × 600 px on a 1000 × 1000 canvas. It
        // covers the inner corner of every quadrant, so this page's polygons overlap.
        polys.add( new PointF[]{
                new PointF( x200  ,  y200 ),
                new PointF( x200  ,  y800 ),
                new PointF( x800  ,  y800 ),
                new PointF( x800  ,  y200 ),
        });
        CollagePage page2 = new CollagePage(polys);
        page2.enabled = false;
        // The pair (4, 0) is recorded exactly as given; nothing in this class reads it back.
        page2.cellSpans.add(new CellSpan(4, 0));
        // Position 4 is the inset square, the fifth polygon added. If polygons on this page are
        // reordered or removed, this argument must change with them; a page with fewer than five
        // polygons has no position 4.
        page2.setOverlayIndex(4);
        pages.add(page2);

        // Index 3 has quadrants that each reach past the midline to 0.5352 or start before it at
        // 0.4648. Neighbouring quadrants therefore overlap in a band 0.0704 of the size wide
        // around the centre.
        polys = new ArrayList<>();
        // 0.5352 + 0.4648 = 1, so the overlap band is centred on the midline. On a 1000 px side
        // the band runs from 464.8 to 535.2.
        float y535  =  h * .5352f;
        float x535  =  w * .5352f;
        // Top-left quadrant. It reaches right to x535 and down to y535, so it enters the overlap
        // bands of its right and lower neighbours.
        polys.add( new PointF[]{
                new PointF( left  ,   y535  ),
                new PointF( x535  ,   y535  ),
                new PointF( x535  ,   top  ),
                new PointF( left  ,   top  ),
        });
        float y465  =  h * .4648f;
        polys.add( new PointF[]{
                new PointF( left  ,   bottom  ),
                new PointF( x535  ,   bottom  ),
                new PointF( x535  ,   y465  ),
                new PointF( left  ,   y465  ),
        });
        float x465  =  w * .4648f;
        polys.add( new PointF[]{
                new PointF( x465  ,   y535  ),
                new PointF( right  ,   y535  ),
                new PointF( right  ,   top  ),
                new PointF( x465  ,   top  ),
        });
        polys.add( new PointF[]{
                new PointF( x465  ,   bottom  ),
                new PointF( x465  ,   y465  ),
                new PointF( right  ,   y465  ),
                new PointF( right  ,   bottom  ),
        });
        // This inset square runs from 0.181 to 0.819, a little larger than the 0.2 to 0.8 square
        // of index 2: 638 px across instead of 600 px on a 1000 px canvas.
        float x181  =  w * .181f;
        float y181  =  h * .181f;
        float y819  =  h * .819f;
        float x819  =  w * .819f;
        polys.add( new PointF[]{
                new PointF( x181  ,   y181  ),
                new PointF( x181  ,   y819  ),
                new PointF( x819  ,   y819  ),
                new PointF( x819  ,   y181  ),
        });
        CollagePage page3 = new CollagePage(polys);
        page3.enabled = false;
        // Five pairs with first values 0 to 4 are recorded as given, each with its own second
        // value. This class never reads them.
        page3.cellSpans.add(new CellSpan(0, 97));
        page3.cellSpans.add(new CellSpan(1, 94));
        page3.cellSpans.add(new CellSpan(2, 96));
        page3.cellSpans.add(new CellSpan(3, 95));
        page3.cellSpans.add(new CellSpan(4, 98));
        // Position 4 again names the inset square, the last polygon added above.
        page3.setOverlayIndex(4);
        pages.add(page3);

        // Index 4 has a central diamond through the quarter points and four tilted squares, each
        // sharing one side with the diamond. These five do not cover the whole canvas: the four
        // corner triangles and the four triangles between each edge and the diamond belong to no
        // polygon.
        polys = new ArrayList<>();
        // The quarter fractions first defined here are reused by many later pages, including the
        // diamond pages and the slanted pages near the end.
        float y250  =  h * .25f;
        float x250  =  w * .25f;
        float y750  =  h * .75f;
        float x750  =  w * .75f;
        // Diamond corners on a 1000 × 1000 canvas are (500, 250), (250, 500), (500, 750) and (750,
        // 500). That is a square rotated 45 degrees with sides of about 353.6 px (250 × √2).
        polys.add( new PointF[]{
                new PointF( x500  ,   y250  ),
                new PointF( x250  ,   y500  ),
                new PointF( x500  ,   y750  ),
                new PointF( x750  ,   y500  ),
        });
        // Upper-left tilted square. Its edge from (x250, y500) to (x500, y250) is the diamond's
        // upper-left side, and it touches the canvas edges only at (x250, top) and (left, y250).
        polys.add( new PointF[]{
                new PointF( x250  ,   top  ),
                new PointF( left  ,   y250  ),
                new PointF( x250  ,   y500  ),
                new PointF( x500  ,   y250  ),
        });
        polys.add( new PointF[]{
                new PointF( x750  ,   top  ),
                new PointF( x500  ,   y250  ),
                new PointF( x750  ,   y500  ),
                new PointF( right  ,   y250  ),
        });
        polys.add( new PointF[]{
                new PointF( x250  ,   y500  ),
                new PointF( left  ,   y750  ),
                new PointF( x250  ,   bottom  ),
                new PointF( x500  ,   y750  ),
        });
        polys.add( new PointF[]{
                new PointF( x750  ,   y500  ),
                new PointF( x500  ,   y750  ),
                new PointF( x750  ,   bottom  ),
                new PointF( right  ,   y750  ),
        });
        // Only the enabled flag is cleared; this page gets no spans or overlay index.
        CollagePage page4 = new CollagePage(polys);
        page4.enabled = false;
        pages.add(page4);

        // Index 5 uses the same four quadrants as index 2, with a diamond as the fifth shape
        // instead of a square.
        polys = new ArrayList<>();
        polys.add( new PointF[]{
                new PointF( left  ,  y500 ),
                new PointF( x500  ,  y500 ),
                new PointF( x500  ,  top ),
                new PointF( left  ,  top ),
        });
        polys.add( new PointF[]{
                new PointF( left  ,  bottom ),
                new PointF( x500  ,  bottom ),
                new PointF( x500  ,  y500 ),
                new PointF( left  ,  y500 ),
        });
        polys.add( new PointF[]{
                new PointF( x500  ,  y500 ),
                new PointF( right  ,  y500 ),
                new PointF( right  ,  top ),
                new PointF( x500  ,  top ),
        });
        polys.add( new PointF[]{
                new PointF( x500  ,  bottom ),
                new PointF( x500  ,  y500 ),
                new PointF( right  ,  y500 ),
                new PointF( right  ,  bottom ),
        });
        // The diamond's tips are computed inline at 0.252 and 0.748 rather than taken from y250
        // and x750. On a 1000 px canvas they sit 2 px further in than the index 4 diamond, and no
        // other polygon shares these points.
        polys.add( new PointF[]{
                new PointF( x500  ,  h * .252f ),
                new PointF( w * .252f  ,  y500 ),
                new PointF( x500  ,  h * .748f ),
                new PointF( w * .748f  ,  y500 ),
        });
        CollagePage page5 = new CollagePage(polys);
        page5.enabled = false;
        // Pairs are recorded only for first values 0 to 3; there is none with first value 4, which
        // is the diamond's position.
        page5.cellSpans.add(new CellSpan(0, 78));
        page5.cellSpans.add(new CellSpan(1, 79));
        page5.cellSpans.add(new CellSpan(2, 80));
        page5.cellSpans.add(new CellSpan(3, 81));
        // Overlay position 4 is the diamond on this page.
        page5.setOverlayIndex(4);
        pages.add(page5);

        // Index 6 has the same quadrants with an inset square from 0.25 to 0.75, half the width
        // and height. Index 8 repeats this geometry exactly and differs only in having no recorded
        // pair.
        polys = new ArrayList<>();
        polys.add( new PointF[]{
                new PointF( left  ,  y500 ),
                new PointF( x500  ,  y500 ),
                new PointF( x500  ,  top ),
                new PointF( left  ,  top ),
        });
        polys.add( new PointF[]{
                new PointF( left  ,  bottom ),
                new PointF( x500  ,  bottom ),
                new PointF( x500  ,  y500 ),
                new PointF( left  ,  y500 ),
        });
        polys.add( new PointF[]{
                new PointF( x500  ,  y500 ),
                new PointF( right  ,  y500 ),
                new PointF( right  ,  top ),
                new PointF( x500  ,  top ),
        });
        polys.add( new PointF[]{
                new PointF( x500  ,  bottom ),
                new PointF( x500  ,  y500 ),
                new PointF( right  ,  y500 ),
                new PointF( right  ,  bottom ),
        });
        polys.add( new PointF[]{
                new PointF( x250  ,  y250 ),
                new PointF( x250  ,  y750 ),
                new PointF( x750  ,  y750 ),
                new PointF( x750  ,  y250 ),
        });
        CollagePage page6 = new CollagePage(polys);
        page6.enabled = false;
        // A single pair, (4, 1), is recorded as given.
        page6.cellSpans.add(new CellSpan(4, 1));
        page6.setOverlayIndex(4);
        pages.add(page6);

        // Index 7 has the same polygons as index 2, the quadrants plus the 0.2 to 0.8 square. It
        // differs only in its recorded pairs.
        polys = new ArrayList<>();
        polys.add( new PointF[]{
                new PointF( left  ,  y500 ),
                new PointF( x500  ,  y500 ),
                new PointF( x500  ,  top ),
                new PointF( left  ,  top ),
        });
        polys.add( new PointF[]{
                new PointF( left  ,  bottom ),
                new PointF( x500  ,  bottom ),
                new PointF( x500  ,  y500 ),
                new PointF( left  ,  y500 ),
        });
        polys.add( new PointF[]{
                new PointF( x500  ,  y500 ),
                new PointF( right  ,  y500 ),
                new PointF( right  ,  top ),
                new PointF( x500  ,  top ),
        });
        polys.add( new PointF[]{
                new PointF( x500  ,  bottom ),
                new PointF( x500  ,  y500 ),
                new PointF( right  ,  y500 ),
                new PointF( right  ,  bottom ),
        });
        polys.add( new PointF[]{
                new PointF( x200  ,  y200 ),
                new PointF( x200  ,  y800 ),
                new PointF( x800  ,  y800 ),
                new PointF( x800  ,  y200 ),
        });
        CollagePage page7 = new CollagePage(polys);
        page7.enabled = false;
        // Five pairs with first values 0 to 4, all with second value 0; index 2 records only the
        // (4, 0) pair.
        page7.cellSpans.add(new CellSpan(0, 0));
        page7.cellSpans.add(new CellSpan(1, 0));
        page7.cellSpans.add(new CellSpan(2, 0));
        page7.cellSpans.add(new CellSpan(3, 0));
        page7.cellSpans.add(new CellSpan(4, 0));
        page7.setOverlayIndex(4);
        pages.add(page7);

        polys = new ArrayList<>();
        polys.add( new PointF[]{
                new PointF( left  ,  y500 ),
                new PointF( x500  ,  y500 ),
                new PointF( x500  ,  top ),
                new PointF( left  ,  top ),
        });
        polys.add( new PointF[]{
                new PointF( left  ,  bottom ),
                new PointF( x500  ,  bottom ),
                new PointF( x500  ,  y500 ),
                new PointF( left  ,  y500 ),
        });
        polys.add( new PointF[]{
                new PointF( x500  ,  y500 ),
                new PointF( right  ,  y500 ),
                new PointF( right  ,  top ),
                new PointF( x500  ,  top ),
        });
        polys.add( new PointF[]{
                new PointF( x500  ,  bottom ),
                new PointF( x500  ,  y500 ),
                new PointF( right  ,  y500 ),
                new PointF( right  ,  bottom ),
        });
        polys.add( new PointF[]{
                new PointF( x250  ,  y250 ),
                new PointF( x250  ,  y750 ),
                new PointF( x750  ,  y750 ),
                new PointF( x750  ,  y250 ),
        });
        CollagePage page8 = new CollagePage(polys);
        page8.enabled = false;
        // Sets the overlay position but records no pairs, which is this page's only difference
        // from index 6.
        page8.setOverlayIndex(4);
        pages.add(page8);

        // Index 9 is a frame split into four trapezoids around a central square one third of the
        // size on each side. The third fractions introduced here (x333, y333, x667, y667) are
        // reused by most later pages.
        polys = new ArrayList<>();
        float x667  =  w * .6666667f;
        float y333  =  h * .33333334f;
        float x333  =  w * .33333334f;
        // Top trapezoid: the full top edge narrowing to the square's top side from (x333, y333) to
        // (x667, y333). The other three are built the same way, and neighbours meet along
        // diagonals that run from each canvas corner to the nearest square corner.
        polys.add( new PointF[]{
                new PointF( left  ,   top  ),
                new PointF( right ,   top ),
                new PointF( x667  ,   y333  ),
                new PointF( x333  ,   y333  ),
        });
        float y667  =  h * .6666667f;
        polys.add( new PointF[]{
                new PointF( right  ,   top  ),
                new PointF( right  ,   bottom  ),
                new PointF( x667  ,   y667 ),
                new PointF( x667  ,   y333  ),
        });
        polys.add( new PointF[]{
                new PointF( x667  ,   y667  ),
                new PointF( right  ,   bottom  ),
                new PointF( left  ,   bottom  ),
                new PointF( x333  ,   y667  ),
        });
        polys.add( new PointF[]{
                new PointF( left  ,   top  ),
                new PointF( x333  ,   y333  ),
                new PointF( x333  ,   y667  ),
                new PointF( left  ,   bottom  ),
        });
        // The central square is added last, at position 4, but this page sets no overlay index;
        // here the square only fills the hole the trapezoids leave.
        polys.add( new PointF[]{
                new PointF( x333  ,   y333  ),
                new PointF( x667  ,   y333  ),
                new PointF( x667  ,   y667  ),
                new PointF( x333  ,   y667  ),
        });
        // Only enabled is cleared; no selection, spans or overlay are set.
        CollagePage page9 = new CollagePage(polys);
        page9.enabled = false;
        pages.add(page9);

        // Index 10 is a 3 × 3 grid in which two L-shaped hexagons each merge three cells. This one
        // covers the top-left, top-middle and middle-left cells, and the next covers the
        // middle-right, bottom-right and bottom-middle cells. That leaves the top-right, centre
        // and bottom-left cells as single squares.
        polys = new ArrayList<>();
        polys.add( new PointF[]{
                new PointF( left  ,   top ),
                new PointF( x667  ,   top  ),
                new PointF( x667  ,   y333  ),
                new PointF( x333  ,   y333  ),
                new PointF( x333  ,   y667 ),
                new PointF( left  ,   y667  ),
        });
        polys.add( new PointF[]{
                new PointF( x667  ,   y333 ),
                new PointF( right  ,   y333  ),
                new PointF( right  ,   bottom  ),
                new PointF( x333  ,   bottom ),
                new PointF( x333  ,   y667  ),
                new PointF( x667  ,   y667  ),
        });
        polys.add( new PointF[]{
                new PointF( x667  ,   top  ),
                new PointF( right  ,   top  ),
                new PointF( right  ,  y333  ),
                new PointF( x667  ,  y333 ),
        });
        polys.add( new PointF[]{
                new PointF( x333  ,  y333 ),
                new PointF( x667 ,   y333 ),
                new PointF( x667 ,   y667  ),
                new PointF( x333 ,   y667  ),
        });
        polys.add( new PointF[]{
                new PointF( left  ,   y667  ),
                new PointF( x333  ,   y667 ),
                new PointF( x333  ,   bottom  ),
                new PointF( left  ,   bottom ),
        });
        // Sets selected and leaves enabled at CollagePage's default; index 11 does the same.
        CollagePage page10 = new CollagePage(polys);
        page10.selected = true;
        pages.add(page10);

        // Index 11 mirrors index 10 left to right. The L-shapes now cover middle-left, bottom-left
        // and bottom-middle, and top-middle, top-right and middle-right, leaving top-left, centre
        // and bottom-right as single cells.
        polys = new ArrayList<>();
        polys.add( new PointF[]{
                new PointF( left  ,   y333 ),
                new PointF( x333  ,   y333  ),
                new PointF( x333  ,   y667  ),
                new PointF( x667  ,   y667  ),
                new PointF( x667  ,   bottom ),
                new PointF( left  ,   bottom  ),
        });
        polys.add( new PointF[]{
                new PointF( x333  ,   y333 ),
                new PointF( x333  ,   top  ),
                new PointF( right  ,   top  ),
                new PointF( right  ,   y667 ),
                new PointF( x667  ,   y667  ),
                new PointF( x667  ,   y333  ),
        });
        polys.add( new PointF[]{
                new PointF( left  ,   y333  ),
                new PointF( left  ,   top  ),
                new PointF( x333  ,  top  ),
                new PointF( x333  ,  y333 ),
        });
        polys.add( new PointF[]{
                new PointF( x333  ,  y333 ),
                new PointF( x667 ,   y333 ),
                new PointF( x667 ,   y667  ),
                new PointF( x333 ,   y667  ),
        });
        polys.add( new PointF[]{
                new PointF( x667  ,   y667  ),
                new PointF( right  ,   y667 ),
                new PointF( right  ,   bottom  ),
                new PointF( x667  ,   bottom ),
        });
        CollagePage page11 = new CollagePage(polys);
        page11.selected = true;
        pages.add(page11);

        // Index 12 has four right triangles in the corners, cut off by lines joining adjacent edge
        // midpoints, and a diamond whose tips touch those midpoints. These are the only
        // three-vertex polygons in the class.
        polys = new ArrayList<>();
        polys.add( new PointF[]{
                new PointF( x500  ,   top  ),
                new PointF( right  ,   top  ),
                new PointF( right  ,   y500 ),
        });
        polys.add( new PointF[]{
                new PointF( right  ,   y500  ),
                new PointF( right  ,  bottom ),
                new PointF( x500  ,  bottom ),
        });
        polys.add( new PointF[]{
                new PointF( x500  ,   bottom  ),
                new PointF( left  ,  bottom ),
                new PointF( left  ,  y500 ),
        });
        polys.add( new PointF[]{
                new PointF( left  ,  y500 ),
                new PointF( left ,   top ),
                new PointF( x500 ,   top  ),
        });
        // The diamond has sides of about 707 px on a 1000 × 1000 canvas, the distance from (0,
        // 500) to (500, 0), which is 500 × √2.
        polys.add( new PointF[]{
                new PointF( left  ,  y500 ),
                new PointF( x500  ,  top ),
                new PointF( right ,   y500  ),
                new PointF( x500  ,   bottom  ),
        });
        CollagePage page12 = new CollagePage(polys);
        page12.enabled = false;
        pages.add(page12);

        // Index 13 has four pentagons, one per quadrant, each with its inner corner cut off by the
        // same quarter-point diamond as index 4. Unlike index 4, these five pieces tile the whole
        // canvas.
        polys = new ArrayList<>();
        polys.add( new PointF[]{
                new PointF( left  ,   top  ),
                new PointF( x500  ,   top  ),
                new PointF( x500  ,   y250  ),
                new PointF( x250  ,   y500  ),
                new PointF( left  ,   y500 ),
        });
        polys.add( new PointF[]{
                new PointF( x500  ,   top  ),
                new PointF( right  ,   top ),
                new PointF( right  ,   y500  ),
                new PointF( x750  ,   y500  ),
                new PointF( x500  ,   y250 ),
        });
        polys.add( new PointF[]{
                new PointF( right  ,   y500  ),
                new PointF( right  ,   bottom  ),
                new PointF( x500  ,   bottom  ),
                new PointF( x500  ,   y750  ),
                new PointF( x750  ,   y500 ),
        });
        polys.add( new PointF[]{
                new PointF( left  ,   y500  ),
                new PointF( x250  ,   y500  ),
                new PointF( x500  ,   y750  ),
                new PointF( x500  ,   bottom  ),
                new PointF( left  ,   bottom ),
        });
        // Same four diamond points as index 4, listed starting from the top tip and going the
        // other way round.
        polys.add( new PointF[]{
                new PointF( x500  ,   y250  ),
                new PointF( x750  ,   y500  ),
                new PointF( x500  ,   y750  ),
                new PointF( x250  ,   y500  ),
        });
        CollagePage page13 = new CollagePage(polys);
        page13.enabled = false;
        pages.add(page13);

        // Index 14 has four strips around the central third square. The top and right strips meet
        // along a diagonal from (x667, y333) to the top-right corner, and the left and bottom
        // strips along one from (x333, y667) to the bottom-left corner. The other two meeting
        // lines are straight continuations of the square's sides.
        polys = new ArrayList<>();
        polys.add( new PointF[]{
                new PointF( left  ,   y333  ),
                new PointF( left  ,   top  ),
                new PointF( right  ,   top  ),
                new PointF( x667  ,   y333 ),
        });
        polys.add( new PointF[]{
                new PointF( x667  ,   y333  ),
                new PointF( right  ,   top  ),
                new PointF( right  ,   bottom ),
                new PointF( x667  ,   bottom ),
        });
        polys.add( new PointF[]{
                new PointF( left  ,   y333  ),
                new PointF( x333  ,   y333  ),
                new PointF( x333  ,   y667 ),
                new PointF( left  ,   bottom ),
        });
        polys.add( new PointF[]{
                new PointF( x333  ,   y667  ),
                new PointF( x667  ,   y667  ),
                new PointF( x667  ,   bottom  ),
                new PointF( left  ,   bottom  ),
        });
        polys.add( new PointF[]{
                new PointF( x333  ,   y667  ),
                new PointF( x333  ,   y333  ),
                new PointF( x667  ,   y333  ),
                new PointF( x667  ,   y667 ),
        });
        CollagePage page14 = new CollagePage(polys);
        page14.enabled = false;
        pages.add(page14);

        // Index 15 is built around the quarter-point diamond. Each outer piece has an edge lying
        // on a line through a diamond corner: for example, the top-left piece's edge from (x750,
        // top) to (x250, y500) passes through (x500, y250). The pieces tile the canvas.
        polys = new ArrayList<>();
        polys.add( new PointF[]{
                new PointF( left  ,   top  ),
                new PointF( x750  ,   top  ),
                new PointF( x250  ,   y500  ),
                new PointF( left  ,   y250 ),
        });
        polys.add( new PointF[]{
                new PointF( x750  ,   top  ),
                new PointF( right  ,   top  ),
                new PointF( right  ,   y750 ),
                new PointF( x500  ,   y250 ),
        });
        polys.add( new PointF[]{
                new PointF( right  ,   y750  ),
                new PointF( right  ,   bottom  ),
                new PointF( x250  ,   bottom  ),
                new PointF( x750  ,   y500 ),
        });
        // The lower-left piece's long edge runs from (left, y250) to (x500, y750) and passes
        // through (x250, y500). Part of it is shared with the top-left piece and part with the
        // diamond's lower-left side.
        polys.add( new PointF[]{
                new PointF( left  ,   y250  ),
                new PointF( x500  ,   y750  ),
                new PointF( x250  ,   bottom  ),
                new PointF( left  ,   bottom ),
        });
        polys.add( new PointF[]{
                new PointF( x500  ,   y250  ),
                new PointF( x750  ,   y500  ),
                new PointF( x500  ,   y750  ),
                new PointF( x250  ,   y500 ),
        });
        CollagePage page15 = new CollagePage(polys);
        page15.enabled = false;
        pages.add(page15);

        // Index 16 has a diamond whose top and bottom tips touch the edge midpoints and whose side
        // tips sit at x250 and x750, with the leftover area cut into four quadrilaterals. The two
        // left pieces meet at (x250, y500), and the two right pieces at (x750, y500).
        polys = new ArrayList<>();
        polys.add( new PointF[]{
                new PointF( left  ,   top  ),
                new PointF( x500  ,   top  ),
                new PointF( x250  ,   y500  ),
                new PointF( left  ,   y500 ),
        });
        polys.add( new PointF[]{
                new PointF( left  ,   y500  ),
                new PointF( x250  ,   y500  ),
                new PointF( x500  ,   bottom  ),
                new PointF( left  ,   bottom ),
        });
        polys.add( new PointF[]{
                new PointF( x500  ,   top  ),
                new PointF( right  ,   top  ),
                new PointF( right  ,   y500  ),
                new PointF( x750  ,   y500 ),
        });
        polys.add( new PointF[]{
                new PointF( x750  ,   y500  ),
                new PointF( right  ,   y500  ),
                new PointF( right  ,   bottom  ),
                new PointF( x500  ,   bottom ),
        });
        // On a 1000 × 1000 canvas this diamond is 500 px wide and 1000 px tall.
        polys.add( new PointF[]{
                new PointF( x500  ,   top  ),
                new PointF( x750  ,   y500  ),
                new PointF( x500  ,   bottom  ),
                new PointF( x250  ,   y500 ),
        });
        CollagePage page16 = new CollagePage(polys);
        page16.enabled = false;
        pages.add(page16);

        // From index 17 to the end, every page splits the canvas into five straight-edged pieces
        // with no flags, spans or overlay index. Here the left half is split at y500, and the
        // right half into three rows at y333 and y667.
        polys = new ArrayList<>();
        polys.add( new PointF[]{
                new PointF( left  ,   bottom  ),
                new PointF( x500  ,   bottom  ),
                new PointF( x500  ,   y500 ),
                new PointF( left  ,   y500 ),
        });
        polys.add( new PointF[]{
                new PointF( left  ,   top  ),
                new PointF( left  ,   y500  ),
                new PointF( x500  ,   y500  ),
                new PointF( x500  ,   top ),
        });
        polys.add( new PointF[]{
                new PointF( x500  ,   bottom  ),
                new PointF( right  ,   bottom  ),
                new PointF( right  ,   y667  ),
                new PointF( x500  ,   y667 ),
        });
        polys.add( new PointF[]{
                new PointF( right  ,   top  ),
                new PointF( x500  ,   top  ),
                new PointF( x500  ,   y333  ),
                new PointF( right  ,   y333 ),
        });
        polys.add( new PointF[]{
                new PointF( right  ,   y667  ),
                new PointF( right  ,   y333  ),
                new PointF( x500  ,   y333  ),
                new PointF( x500  ,   y667 ),
        });
        // Built and appended in one call, so the page keeps every CollagePage default; the
        // remaining pages do the same.
        pages.add(new CollagePage(polys));

        // Index 18: the bottom half is split in two at x500, and the top half into three columns
        // at x333 and x667.
        polys = new ArrayList<>();
        polys.add( new PointF[]{
                new PointF( left  ,   bottom  ),
                new PointF( left  ,   y500  ),
                new PointF( x500  ,   y500 ),
                new PointF( x500  ,   bottom ),
        });
        polys.add( new PointF[]{
                new PointF( right  ,   bottom  ),
                new PointF( right  ,   y500  ),
                new PointF( x500  ,   y500  ),
                new PointF( x500  ,   bottom ),
        });
        polys.add( new PointF[]{
                new PointF( left  ,   top  ),
                new PointF( left  ,   y500  ),
                new PointF( x333  ,   y500  ),
                new PointF( x333  ,   top ),
        });
        polys.add( new PointF[]{
                new PointF( x667  ,   top  ),
                new PointF( x333  ,   top  ),
                new PointF( x333  ,   y500  ),
                new PointF( x667  ,   y500 ),
        });
        polys.add( new PointF[]{
                new PointF( right  ,   top  ),
                new PointF( x667  ,   top  ),
                new PointF( x667  ,   y500  ),
                new PointF( right  ,   y500 ),
        });
        pages.add(new CollagePage(polys));

        // Index 19: a full-width middle band from y333 to y667, with the bottom row split at x333
        // and the top row split at x667.
        polys = new ArrayList<>();
        polys.add( new PointF[]{
                new PointF( left  ,   bottom  ),
                new PointF( left  ,   y667  ),
                new PointF( x333  ,   y667 ),
                new PointF( x333  ,   bottom ),
        });
        polys.add( new PointF[]{
                new PointF( right  ,   bottom  ),
                new PointF( right  ,   y667  ),
                new PointF( x333  ,   y667  ),
                new PointF( x333  ,   bottom ),
        });
        polys.add( new PointF[]{
                new PointF( left  ,   y333  ),
                new PointF( right  ,   y333  ),
                new PointF( right  ,   y667  ),
                new PointF( left  ,   y667 ),
        });
        polys.add( new PointF[]{
                new PointF( left  ,   y333  ),
                new PointF( left  ,   top  ),
                new PointF( x667  ,   top  ),
                new PointF( x667  ,   y333 ),
        });
        polys.add( new PointF[]{
                new PointF( x667  ,   top  ),
                new PointF( right  ,   top  ),
                new PointF( right  ,   y333  ),
                new PointF( x667  ,   y333 ),
        });
        pages.add(new CollagePage(polys));

        // Index 20 swaps index 19's splits: the bottom row is split at x667 and the top row at
        // x333.
        polys = new ArrayList<>();
        polys.add( new PointF[]{
                new PointF( left  ,   bottom  ),
                new PointF( left  ,   y667  ),
                new PointF( x667  ,   y667 ),
                new PointF( x667  ,   bottom ),
        });
        polys.add( new PointF[]{
                new PointF( right  ,   bottom  ),
                new PointF( right  ,   y667  ),
                new PointF( x667  ,   y667  ),
                new PointF( x667  ,   bottom ),
        });
        polys.add( new PointF[]{
                new PointF( left  ,   y333  ),
                new PointF( right  ,   y333  ),
                new PointF( right  ,   y667  ),
                new PointF( left  ,   y667 ),
        });
        polys.add( new PointF[]{
                new PointF( left  ,   y333  ),
                new PointF( left  ,   top  ),
                new PointF( x333  ,   top  ),
                new PointF( x333  ,   y333 ),
        });
        polys.add( new PointF[]{
                new PointF( x333  ,   top  ),
                new PointF( right  ,   top  ),
                new PointF( right  ,   y333  ),
                new PointF( x333  ,   y333 ),
        });
        pages.add(new CollagePage(polys));

        // Index 21: a left column up to x333 split at y500, a large block from x333 to the right
        // edge and from the top to y667, and two bottom cells split at x667. On a 1000 × 1000
        // canvas the block is about 666.7 px square.
        polys = new ArrayList<>();
        polys.add( new PointF[]{
                new PointF( left  ,   bottom  ),
                new PointF( x333  ,   bottom  ),
                new PointF( x333  ,   y500 ),
                new PointF( left  ,   y500 ),
        });
        polys.add( new PointF[]{
                new PointF( left  ,   top  ),
                new PointF( left  ,   y500  ),
                new PointF( x333  ,   y500  ),
                new PointF( x333  ,   top ),
        });
        polys.add( new PointF[]{
                new PointF( right  ,   y667  ),
                new PointF( right  ,   top  ),
                new PointF( x333  ,   top  ),
                new PointF( x333  ,   y667 ),
        });
        polys.add( new PointF[]{
                new PointF( x333  ,   bottom  ),
                new PointF( x333  ,   y667  ),
                new PointF( x667  ,   y667  ),
                new PointF( x667  ,   bottom ),
        });
        polys.add( new PointF[]{
                new PointF( right  ,   bottom  ),
                new PointF( right  ,   y667  ),
                new PointF( x667  ,   y667  ),
                new PointF( x667  ,   bottom ),
        });
        pages.add(new CollagePage(polys));

        // Index 22 is index 21 with the left column split at y333 instead of y500.
        polys = new ArrayList<>();
        polys.add( new PointF[]{
                new PointF( left  ,   bottom  ),
                new PointF( x333  ,   bottom  ),
                new PointF( x333  ,   y333 ),
                new PointF( left  ,   y333 ),
        });
        polys.add( new PointF[]{
                new PointF( left  ,   top  ),
                new PointF( left  ,   y333  ),
                new PointF( x333  ,   y333  ),
                new PointF( x333  ,   top ),
        });
        polys.add( new PointF[]{
                new PointF( right  ,   y667  ),
                new PointF( right  ,   top  ),
                new PointF( x333  ,   top  ),
                new PointF( x333  ,   y667 ),
        });
        polys.add( new PointF[]{
                new PointF( x333  ,   bottom  ),
                new PointF( x333  ,   y667  ),
                new PointF( x667  ,   y667  ),
                new PointF( x667  ,   bottom ),
        });
        polys.add( new PointF[]{
                new PointF( right  ,   bottom  ),
                new PointF( right  ,   y667  ),
                new PointF( x667  ,   y667  ),
                new PointF( x667  ,   bottom ),
        });
        pages.add(new CollagePage(polys));

        // Index 23: a large block left of x583 from y333 down, a right column split into two cells
        // at y667, and a top band split at x417. The vertical lines of the top band and the lower
        // part do not line up: with width 1200, x417 ≈ 500 px and x583 ≈ 700 px.
        polys = new ArrayList<>();
        float x583  =  w * .5833333f;
        polys.add( new PointF[]{
                new PointF( left  ,   bottom  ),
                new PointF( x583  ,  bottom ),
                new PointF( x583  ,   y333  ),
                new PointF( left  ,   y333 ),
        });
        polys.add( new PointF[]{
                new PointF( x583  ,   bottom  ),
                new PointF( right  ,   bottom  ),
                new PointF( right  ,   y667  ),
                new PointF( x583  ,   y667  ),
        });
        polys.add( new PointF[]{
                new PointF( right  ,   y333  ),
                new PointF( x583  ,   y333  ),
                new PointF( x583  ,   y667  ),
                new PointF( right  ,   y667 ),
        });
        // 0.41666666 + 0.5833333 ≈ 1, so x417 and x583 lie the same distance either side of the
        // middle.
        float x417  =  w * .41666666f;
        polys.add( new PointF[]{
                new PointF( right  ,   top  ),
                new PointF( x417 ,   top  ),
                new PointF( x417 ,   y333 ),
                new PointF( right  ,   y333 ),
        });
        polys.add( new PointF[]{
                new PointF( left  ,   top  ),
                new PointF( x417 ,   top  ),
                new PointF( x417 ,   y333 ),
                new PointF( left  ,   y333 ),
        });
        pages.add(new CollagePage(polys));

        // Index 24: a full-height left column up to x333, with the remaining two thirds split into
        // a 2 × 2 grid at x667 and y500.
        polys = new ArrayList<>();
        polys.add( new PointF[]{
                new PointF( left  ,   bottom  ),
                new PointF( x333  ,   bottom  ),
                new PointF( x333  ,   top  ),
                new PointF( left  ,   top ),
        });
        polys.add( new PointF[]{
                new PointF( x667  ,   top  ),
                new PointF( x333  ,   top  ),
                new PointF( x333  ,   y500  ),
                new PointF( x667 ,   y500 ),
        });
        polys.add( new PointF[]{
                new PointF( right  ,   top  ),
                new PointF( x667  ,   top  ),
                new PointF( x667  ,   y500  ),
                new PointF( right  ,  y500 ),
        });
        polys.add( new PointF[]{
                new PointF( x667  ,   bottom  ),
                new PointF( x667  ,   y500  ),
                new PointF( x333  ,   y500 ),
                new PointF( x333  ,   bottom ),
        });
        polys.add( new PointF[]{
                new PointF( right  ,   bottom  ),
                new PointF( right ,   y500  ),
                new PointF( x667  ,   y500 ),
                new PointF( x667  ,   bottom ),
        });
        pages.add(new CollagePage(polys));

        // Index 25: a top band down to y417 split into three columns at x333 and x667; below it, a
        // split at x667 into a wide left block and a narrow right block.
        polys = new ArrayList<>();
        // y417 first appears here and is reused by the later pages that split at the same height
        // and by the slanted pages near the end.
        float y417  =  h * .41666666f;
        polys.add( new PointF[]{
                new PointF( left  ,   top  ),
                new PointF( left  ,   y417  ),
                new PointF( x333  ,   y417  ),
                new PointF( x333  ,   top  ),
        });
        polys.add( new PointF[]{
                new PointF( x667  ,   top  ),
                new PointF( x667  ,   y417  ),
                new PointF( x333  ,   y417  ),
                new PointF( x333 ,   top  ),
        });
        polys.add( new PointF[]{
                new PointF( right  ,   top  ),
                new PointF( x667  ,   top  ),
                new PointF( x667  ,   y417  ),
                new PointF( right ,   y417  ),
        });
        polys.add( new PointF[]{
                new PointF( left  ,   bottom  ),
                new PointF( x667  ,   bottom  ),
                new PointF( x667  ,   y417  ),
                new PointF( left ,   y417  ),
        });
        polys.add( new PointF[]{
                new PointF( right  ,   bottom  ),
                new PointF( right  ,   y417  ),
                new PointF( x667  ,   y417  ),
                new PointF( x667 ,   bottom  ),
        });
        pages.add(new CollagePage(polys));

        // Index 26: a left block up to x583 spanning the full height, and a right column split
        // into four equal rows at y250, y500 and y750. With height 800, each row is 200 px tall.
        polys = new ArrayList<>();
        polys.add( new PointF[]{
                new PointF( left  ,   bottom  ),
                new PointF( left  ,   top  ),
                new PointF( x583  ,   top  ),
                new PointF( x583  ,   bottom ),
        });
        polys.add( new PointF[]{
                new PointF( right  ,   top  ),
                new PointF( x583  ,   top  ),
                new PointF( x583  ,  y250  ),
                new PointF( right  ,  y250 ),
        });
        polys.add( new PointF[]{
                new PointF( x583  , y250  ),
                new PointF( x583  ,   y500  ),
                new PointF( right  ,   y500 ),
                new PointF( right  ,   y250 ),
        });
        polys.add( new PointF[]{
                new PointF( x583  ,   y500  ),
                new PointF( x583 ,   y750  ),
                new PointF( right ,   y750  ),
                new PointF( right  ,  y500 ),
        });
        polys.add( new PointF[]{
                new PointF( right  ,   bottom  ),
                new PointF( right  , y750  ),
                new PointF( x583 ,  y750 ),
                new PointF( x583 ,  bottom ),
        });
        pages.add(new CollagePage(polys));

        // Index 27: a full-width top band down to y333, then two rows of two cells split at x500,
        // the rows meeting at y667.
        polys = new ArrayList<>();
        polys.add( new PointF[]{
                new PointF( left  , y333  ),
                new PointF( left ,  top  ),
                new PointF( right ,  top  ),
                new PointF( right  ,   y333  ),
        });
        polys.add( new PointF[]{
                new PointF( left ,  y333  ),
                new PointF( left ,  y667  ),
                new PointF( x500 ,  y667 ),
                new PointF( x500 ,  y333 ),
        });
        polys.add( new PointF[]{
                new PointF( x500  ,   y667  ),
                new PointF( right,  y667  ),
                new PointF( right ,  y333  ),
                new PointF( x500  ,   y333  ),
        });
        polys.add( new PointF[]{
                new PointF( left  ,   bottom  ),
                new PointF( x500, bottom  ),
                new PointF( x500 ,  y667  ),
                new PointF( left  ,    y667  ),
        });
        polys.add( new PointF[]{
                new PointF( x500 ,  bottom  ),
                new PointF( right  , bottom  ),
                new PointF( right ,  y667  ),
                new PointF( x500 ,  y667  ),
        });
        pages.add(new CollagePage(polys));

        // Index 28 reverses index 27: two rows of halves on top and a full-width band from y667 to
        // the bottom.
        polys = new ArrayList<>();
        polys.add( new PointF[]{
                new PointF( left  ,   top  ),
                new PointF( left ,  y333  ),
                new PointF( x500 ,  y333  ),
                new PointF( x500  ,   top  ),
        });
        polys.add( new PointF[]{
                new PointF( x500 ,  y333  ),
                new PointF( right ,  y333  ),
                new PointF( right  ,  top  ),
                new PointF( x500 ,  top  ),
        });
        polys.add( new PointF[]{
                new PointF( left ,   y667  ),
                new PointF( x500  ,  y667  ),
                new PointF( x500  ,   y333  ),
                new PointF( left  ,  y333  ),
        });
        polys.add( new PointF[]{
                new PointF( x500 ,  y667  ),
                new PointF( right  ,  y667  ),
                new PointF( right ,  y333  ),
                new PointF( x500 ,  y333  ),
        });
        polys.add( new PointF[]{
                new PointF( left  ,  bottom  ),
                new PointF( left  , y667 ),
                new PointF( right ,  y667 ),
                new PointF( right  ,   bottom ),
        });
        pages.add(new CollagePage(polys));

        // Index 29: a middle band split at x417, a full-width bottom band, and a top band split at
        // x583. The pieces are listed middle first, then bottom, then top, so list positions do
        // not follow their order on screen.
        polys = new ArrayList<>();
        polys.add( new PointF[]{
                new PointF( left  ,   y667  ),
                new PointF( x417 ,  y667  ),
                new PointF( x417  ,   y333  ),
                new PointF( left  ,   y333  ),
        });
        polys.add( new PointF[]{
                new PointF( x417  ,   y667  ),
                new PointF( right  ,   y667  ),
                new PointF( right ,  y333 ),
                new PointF( x417  ,   y333  ),
        });
        polys.add( new PointF[]{
                new PointF( left  ,   bottom  ),
                new PointF( left  ,   y667  ),
                new PointF( right  ,   y667  ),
                new PointF( right ,  bottom ),
        });
        polys.add( new PointF[]{
                new PointF( left  ,   y333  ),
                new PointF( left,  top  ),
                new PointF( x583  ,   top  ),
                new PointF( x583 ,  y333 ),
        });
        polys.add( new PointF[]{
                new PointF( right  ,   y333  ),
                new PointF( right ,  top  ),
                new PointF( x583 ,  top ),
                new PointF( x583  ,   y333  ),
        });
        pages.add(new CollagePage(polys));

        // Index 30: the top band is split at x583 and the bottom band at x417, and the whole
        // middle band is added last, at position 4.
        polys = new ArrayList<>();
        polys.add( new PointF[]{
                new PointF( left  ,   y333  ),
                new PointF( left  ,   top  ),
                new PointF( x583  ,   top  ),
                new PointF( x583  ,   y333  ),
        });
        polys.add( new PointF[]{
                new PointF( right  ,   y333  ),
                new PointF( right  ,   top  ),
                new PointF( x583  ,   top  ),
                new PointF( x583  ,   y333  ),
        });
        polys.add( new PointF[]{
                new PointF( left  ,   bottom  ),
                new PointF( left  ,   y667  ),
                new PointF( x417  ,   y667  ),
                new PointF( x417  ,   bottom  ),
        });
        polys.add( new PointF[]{
                new PointF( x417  ,   y667  ),
                new PointF( right  ,   y667  ),
                new PointF( right  ,   bottom  ),
                new PointF( x417  ,   bottom  ),
        });
        polys.add( new PointF[]{
                new PointF( left  ,   y667  ),
                new PointF( left  ,   y333  ),
                new PointF( right  ,   y333  ),
                new PointF( right  ,   y667  ),
        });
        pages.add(new CollagePage(polys));

        // Index 31 has the same rows as index 30, but both the top and bottom bands are split at
        // x500.
        polys = new ArrayList<>();
        polys.add( new PointF[]{
                new PointF( left  ,   bottom  ),
                new PointF( left  ,   y667  ),
                new PointF( x500  ,   y667  ),
                new PointF( x500  ,   bottom  ),
        });
        polys.add( new PointF[]{
                new PointF( right  ,   bottom  ),
                new PointF( right  ,   y667  ),
                new PointF( x500  ,   y667  ),
                new PointF( x500  ,   bottom  ),
        });
        polys.add( new PointF[]{
                new PointF( left  ,   y333  ),
                new PointF( right  ,   y333  ),
                new PointF( right  ,   y667  ),
                new PointF( left  ,   y667  ),
        });
        polys.add( new PointF[]{
                new PointF( left  ,   y333  ),
                new PointF( left  ,   top  ),
                new PointF( x500  ,   top  ),
                new PointF( x500  ,   y333  ),
        });
        polys.add( new PointF[]{
                new PointF( x500  ,   top  ),
                new PointF( right  ,   top  ),
                new PointF( right  ,   y333  ),
                new PointF( x500  ,   y333  ),
        });
        pages.add(new CollagePage(polys));

        // Index 32: two rows meeting at y500. The top row is split by a line leaning from (x583,
        // top) to (x500, y500). The bottom row is cut into three by lines from (x250, y500) to
        // (x333, bottom) and from (x750, y500) to (x667, bottom). So on a 1000 px canvas the
        // middle bottom piece is 500 px wide at its top and about 333 px wide at its base.
        polys = new ArrayList<>();
        polys.add( new PointF[]{
                new PointF( left  ,   top  ),
                new PointF( x583  ,   top  ),
                new PointF( x500  ,   y500  ),
                new PointF( left  ,   y500  ),
        });
        polys.add( new PointF[]{
                new PointF( x583  ,   top  ),
                new PointF( right  ,   top  ),
                new PointF( right  ,   y500  ),
                new PointF( x500  ,   y500  ),
        });
        polys.add( new PointF[]{
                new PointF( x750  ,   y500  ),
                new PointF( right  ,   y500  ),
                new PointF( right  ,   bottom  ),
                new PointF( x667  ,   bottom  ),
        });
        polys.add( new PointF[]{
                new PointF( left  ,   y500  ),
                new PointF( x250  ,   y500  ),
                new PointF( x333  ,   bottom  ),
                new PointF( left  ,   bottom  ),
        });
        polys.add( new PointF[]{
                new PointF( x250  ,   y500  ),
                new PointF( x750  ,   y500  ),
                new PointF( x667  ,   bottom  ),
                new PointF( x333  ,   bottom  ),
        });
        pages.add(new CollagePage(polys));

        // Index 33: a bottom band whose top edge slopes from y833 at the left to y583 at the
        // right, a top band whose lower edge slopes from y167 to y417, and three middle pieces
        // between them with vertical sides at x333 and x667.
        polys = new ArrayList<>();
        float y833  =  h * .8333333f;
        float y583  =  h * .5833333f;
        polys.add( new PointF[]{
                new PointF( left  ,   bottom  ),
                new PointF( left  ,   y833  ),
                new PointF( right  ,   y583  ),
                new PointF( right  ,   bottom  ),
        });
        // y167 + y833 and y417 + y583 each sum to the full height, so index 34 can mirror this
        // page using the same variables.
        float y167  =  h * .16666667f;
        polys.add( new PointF[]{
                new PointF( left  ,   y167  ),
                new PointF( left  ,   top  ),
                new PointF( right  ,   top  ),
                new PointF( right  ,   y417  ),
        });
        // The middle pieces' corners are the sloped lines evaluated at x333 and x667. The top line
        // moves down by 0.25 of the height across the full width, so at x333 it is at 0.16666667 +
        // 0.25 / 3 ≈ 0.25 (y250), and at x667 at about 0.3333 (y333). The bottom line gives y750
        // and y667 the same way, so the pieces meet the bands exactly.
        polys.add( new PointF[]{
                new PointF( left  ,   y833  ),
                new PointF( left  ,   y167  ),
                new PointF( x333  ,   y250  ),
                new PointF( x333  ,   y750  ),
        });
        polys.add( new PointF[]{
                new PointF( x333  ,   y250  ),
                new PointF( x667  ,   y333  ),
                new PointF( x667  ,   y667  ),
                new PointF( x333  ,   y750  ),
        });
        polys.add( new PointF[]{
                new PointF( x667  ,   y333  ),
                new PointF( right  ,   y417  ),
                new PointF( right  ,   y583  ),
                new PointF( x667  ,   y667  ),
        });
        pages.add(new CollagePage(polys));

        // Index 34 mirrors index 33 left to right. The top band's edge runs from y417 at the left
        // to y167 at the right, and the bottom band's from y583 to y833. The lines pass y333 and
        // y667 at x333, and y250 and y750 at x667, so the middle pieces grow taller toward the
        // right.
        polys = new ArrayList<>();
        polys.add( new PointF[]{
                new PointF( left  ,   y417  ),
                new PointF( left  ,   top  ),
                new PointF( right  ,   top  ),
                new PointF( right  ,   y167  ),
        });
        polys.add( new PointF[]{
                new PointF( left  ,   y583  ),
                new PointF( right  ,   y833  ),
                new PointF( right  ,   bottom  ),
                new PointF( left  ,   bottom  ),
        });
        polys.add( new PointF[]{
                new PointF( left  ,   y583  ),
                new PointF( left  ,   y417  ),
                new PointF( x333  ,   y333  ),
                new PointF( x333  ,   y667  ),
        });
        polys.add( new PointF[]{
                new PointF( x333  ,   y333  ),
                new PointF( x667  ,   y250  ),
                new PointF( x667  ,   y750  ),
                new PointF( x333  ,   y667  ),
        });
        polys.add( new PointF[]{
                new PointF( x667  ,   y250  ),
                new PointF( right  ,   y167  ),
                new PointF( right  ,   y833  ),
                new PointF( x667  ,   y750  ),
        });
        pages.add(new CollagePage(polys));

        // Index 35: three rows at y333 and y667, with the middle band whole. The top row is split
        // by a line leaning from (x333, top) to (x417, y333), and the bottom row by one from
        // (x583, y667) to (x667, bottom); both lines lean the same way.
        polys = new ArrayList<>();
        polys.add( new PointF[]{
                new PointF( left  ,   top  ),
                new PointF( x333  ,   top  ),
                new PointF( x417  ,   y333  ),
                new PointF( left  ,   y333  ),
        });
        polys.add( new PointF[]{
                new PointF( x333  ,   top  ),
                new PointF( right  ,   top  ),
                new PointF( right  ,   y333  ),
                new PointF( x417  ,   y333  ),
        });
        polys.add( new PointF[]{
                new PointF( left  ,   y333  ),
                new PointF( right  ,   y333  ),
                new PointF( right  ,   y667  ),
                new PointF( left  ,   y667  ),
        });
        polys.add( new PointF[]{
                new PointF( left  ,   y667  ),
                new PointF( x583  ,   y667  ),
                new PointF( x667  ,   bottom  ),
                new PointF( left  ,   bottom  ),
        });
        polys.add( new PointF[]{
                new PointF( x583  ,   y667  ),
                new PointF( right  ,   y667  ),
                new PointF( right  ,   bottom  ),
                new PointF( x667  ,   bottom  ),
        });
        pages.add(new CollagePage(polys));

        // Index 36: full-width top and bottom bands, with the middle band split into thirds at
        // x333 and x667. The bands are added first, so the three middle cells sit at list
        // positions 2 to 4.
        polys = new ArrayList<>();
        polys.add( new PointF[]{
                new PointF( left  ,   top  ),
                new PointF( right  ,   top  ),
                new PointF( right  ,   y333  ),
                new PointF( left  ,   y333  ),
        });
        polys.add( new PointF[]{
                new PointF( left  ,   y667  ),
                new PointF( right  ,   y667  ),
                new PointF( right  ,   bottom  ),
                new PointF( left  ,   bottom  ),
        });
        polys.add( new PointF[]{
                new PointF( left  ,   y333  ),
                new PointF( x333  ,   y333  ),
                new PointF( x333  ,   y667  ),
                new PointF( left  ,   y667  ),
        });
        polys.add( new PointF[]{
                new PointF( x333  ,   y333  ),
                new PointF( x667  ,   y333  ),
                new PointF( x667  ,   y667  ),
                new PointF( x333  ,   y667  ),
        });
        polys.add( new PointF[]{
                new PointF( x667  ,   y333  ),
                new PointF( right  ,   y333  ),
                new PointF( right  ,   y667  ),
                new PointF( x667  ,   y667  ),
        });
        // The last page appended; once the constructor returns, pages holds 37 entries, indexed 0
        // to 36.
        pages.add(new CollagePage(polys));
    }
}
