/*
 * Builds a fixed list of 71 collage pages for a surface of the given width and height, and every
 * page uses the same full-frame rectangle as its geometry. The constructor replaces the inherited
 * pages list and then fills it one block at a time. Each block makes a one-polygon list holding
 * the rectangle's four corners, wraps it in a CollagePage, clears the page's enabled flag and
 * appends it. The first page has no span. Each later page has exactly one CellSpan whose first
 * argument is 0 and whose second covers 0 to 69, each value once. Pages differ only in that span,
 * so their position in pages is what tells them apart.
 */
package app.tiles;

import android.graphics.PointF;

import java.util.ArrayList;

import collage.layout.CellSpan;
import collage.layout.CollageLayout;
import collage.layout.CollagePage;

/**
 * Declares no fields or methods of its own. All its state is the inherited pages list, which the
 * constructor fills once and nothing here changes afterwards.
 */
public class TileGridLayer extends CollageLayout {
    /**
     * Sizes arrive as ints and are multiplied by float factors, so every corner coordinate is a
     * float; sizes above 16,777,216 cannot all be held exactly in a float and round to a nearby
     * one. Nothing here checks the sizes: a zero width or height gives a rectangle collapsed onto
     * an edge or a point, and negative values put corners on the other side of the origin. The
     * implicit no-argument super constructor runs before this body, so whatever it stored in pages
     * is replaced on the next line.
     */
    public TileGridLayer(int width, int height) {
        // A new list on every construction, so two separately built layers never share pages. The
        // order of the add calls below fixes each page's index, and any code that reads pages by
        // position depends on that order.
        pages = new ArrayList<>();
        {
            // Each block sits in its own braces so the local names polygons and page can be
            // declared again in the next block. Without the braces the second declaration would
            // not compile.
            ArrayList<PointF[]> polygons = new ArrayList<>();
            // Corners go top-left, bottom-left, bottom-right, top-right when y grows downward, as
            // on an Android canvas: down the left edge, along the bottom, then up the right. For
            // width 1080 and height 1920 the points are (0,0), (0,1920), (1080,1920), (1080,0).
            // The factors 0f and 1f give exactly 0 and the full size; changing one to 0.5f would
            // place that corner halfway across, at 540 for the same width.
            polygons.add(new PointF[]{new PointF(width * 0f, height * 0f), new PointF(width * 0f, height * 1f),
                    new PointF(width * 1f, height * 1f), new PointF(width * 1f, height * 0f)});
            // The page receives the one-element list holding that rectangle. The list and its four
            // PointF objects are created in this block, so no other page refers to them.
            CollagePage page = new CollagePage(polygons);
            // Every page in this constructor has enabled set to false, not just this one. What the
            // flag controls is decided by code that reads CollagePage.
            page.enabled = false;
            // Appended first, so it sits at index 0. It is the only page that never has a span
            // added.
            pages.add(page);
        }

        {
            // Same rectangle as index 0, built again from scratch rather than reusing the earlier
            // list or points.
            ArrayList<PointF[]> polygons = new ArrayList<>();
            polygons.add(new PointF[]{new PointF(width * 0f, height * 0f), new PointF(width * 0f, height * 1f),
                    new PointF(width * 1f, height * 1f), new PointF(width * 1f, height * 0f)});
            CollagePage page = new CollagePage(polygons);
            page.enabled = false;
            // Index 1 carries CellSpan(0, 3). In this first run the second argument does not
            // follow the page index: indices 1 to 11 hold 3, 7, 2, 4, 6, 10, 9, 0, 8, 1 and 5. The
            // add call needs the CollagePage constructor to have left spans ready to add to; if it
            // were null, this line would throw a NullPointerException before the page is appended.
            page.spans.add(new CellSpan(0, 3));
            pages.add(page);
        }

        {
            ArrayList<PointF[]> polygons = new ArrayList<>();
            polygons.add(new PointF[]{new PointF(width * 0f, height * 0f), new PointF(width * 0f, height * 1f),
                    new PointF(width * 1f, height * 1f), new PointF(width * 1f, height * 0f)});
            CollagePage page = new CollagePage(polygons);
            page.enabled = false;
            // Index 2 carries 7. Each page before index 12 sits at a position unrelated to its
            // value, so swapping two of these blocks changes which span a given index yields.
            page.spans.add(new CellSpan(0, 7));
            pages.add(page);
        }

        {
            ArrayList<PointF[]> polygons = new ArrayList<>();
            polygons.add(new PointF[]{new PointF(width * 0f, height * 0f), new PointF(width * 0f, height * 1f),
                    new PointF(width * 1f, height * 1f), new PointF(width * 1f, height * 0f)});
            CollagePage page = new CollagePage(polygons);
            page.enabled = false;
            // Index 3 carries 2. The smallest values 0, 1 and 2 end up at indices 8, 10 and 3, not
            // at the front of the list.
            page.spans.add(new CellSpan(0, 2));
            pages.add(page);
        }

        {
            ArrayList<PointF[]> polygons = new ArrayList<>();
            polygons.add(new PointF[]{new PointF(width * 0f, height * 0f), new PointF(width * 0f, height * 1f),
                    new PointF(width * 1f, height * 1f), new PointF(width * 1f, height * 0f)});
            CollagePage page = new CollagePage(polygons);
            page.enabled = false;
            // Index 4 carries 4, the one page in the scrambled run whose index equals its second
            // argument.
            page.spans.add(new CellSpan(0, 4));
            pages.add(page);
        }

        {
            ArrayList<PointF[]> polygons = new ArrayList<>();
            polygons.add(new PointF[]{new PointF(width * 0f, height * 0f), new PointF(width * 0f, height * 1f),
                    new PointF(width * 1f, height * 1f), new PointF(width * 1f, height * 0f)});
            CollagePage page = new CollagePage(polygons);
            page.enabled = false;
            // Index 5 carries 6. Each page gets exactly one span, so spans holds a single element
            // on every page after index 0.
            page.spans.add(new CellSpan(0, 6));
            pages.add(page);
        }

        {
            ArrayList<PointF[]> polygons = new ArrayList<>();
            polygons.add(new PointF[]{new PointF(width * 0f, height * 0f), new PointF(width * 0f, height * 1f),
                    new PointF(width * 1f, height * 1f), new PointF(width * 1f, height * 0f)});
            CollagePage page = new CollagePage(polygons);
            page.enabled = false;
            // Index 6 carries 10, the largest value in the scrambled run. Every value above it
            // begins at index 12.
            page.spans.add(new CellSpan(0, 10));
            pages.add(page);
        }

        {
            ArrayList<PointF[]> polygons = new ArrayList<>();
            polygons.add(new PointF[]{new PointF(width * 0f, height * 0f), new PointF(width * 0f, height * 1f),
                    new PointF(width * 1f, height * 1f), new PointF(width * 1f, height * 0f)});
            CollagePage page = new CollagePage(polygons);
            page.enabled = false;
            // Index 7 carries 9. It is built the same way as its neighbours, with a fresh polygon
            // list and a cleared flag.
            page.spans.add(new CellSpan(0, 9));
            pages.add(page);
        }

        {
            ArrayList<PointF[]> polygons = new ArrayList<>();
            polygons.add(new PointF[]{new PointF(width * 0f, height * 0f), new PointF(width * 0f, height * 1f),
                    new PointF(width * 1f, height * 1f), new PointF(width * 1f, height * 0f)});
            CollagePage page = new CollagePage(polygons);
            page.enabled = false;
            // Index 8 carries CellSpan(0, 0). This code does not check a zero second argument and
            // passes it through unchanged.
            page.spans.add(new CellSpan(0, 0));
            pages.add(page);
        }

        {
            ArrayList<PointF[]> polygons = new ArrayList<>();
            polygons.add(new PointF[]{new PointF(width * 0f, height * 0f), new PointF(width * 0f, height * 1f),
                    new PointF(width * 1f, height * 1f), new PointF(width * 1f, height * 0f)});
            CollagePage page = new CollagePage(polygons);
            page.enabled = false;
            // Index 9 carries 8, one place after the page holding 0.
            page.spans.add(new CellSpan(0, 8));
            pages.add(page);
        }

        {
            ArrayList<PointF[]> polygons = new ArrayList<>();
            polygons.add(new PointF[]{new PointF(width * 0f, height * 0f), new PointF(width * 0f, height * 1f),
                    new PointF(width * 1f, height * 1f), new PointF(width * 1f, height * 0f)});
            CollagePage page = new CollagePage(polygons);
            page.enabled = false;
            // Index 10 carries 1. Removing the block above would move it to index 9.
            page.spans.add(new CellSpan(0, 1));
            pages.add(page);
        }

        {
            ArrayList<PointF[]> polygons = new ArrayList<>();
            polygons.add(new PointF[]{new PointF(width * 0f, height * 0f), new PointF(width * 0f, height * 1f),
                    new PointF(width * 1f, height * 1f), new PointF(width * 1f, height * 0f)});
            CollagePage page = new CollagePage(polygons);
            page.enabled = false;
            // Index 11 carries 5 and closes the scrambled run. The eleven values at indices 1 to
            // 11 are exactly 0 to 10, each once.
            page.spans.add(new CellSpan(0, 5));
            pages.add(page);
        }

        {
            ArrayList<PointF[]> polygons = new ArrayList<>();
            polygons.add(new PointF[]{new PointF(width * 0f, height * 0f), new PointF(width * 0f, height * 1f),
                    new PointF(width * 1f, height * 1f), new PointF(width * 1f, height * 0f)});
            CollagePage page = new CollagePage(polygons);
            page.enabled = false;
            // From here to the end, values rise by one per page, so the page at index i holds i −
            // 1; index 12 holds 11. Check: 11 is the first value not used in the run above.
            page.spans.add(new CellSpan(0, 11));
            pages.add(page);
        }

        {
            ArrayList<PointF[]> polygons = new ArrayList<>();
            polygons.add(new PointF[]{new PointF(width * 0f, height * 0f), new PointF(width * 0f, height * 1f),
                    new PointF(width * 1f, height * 1f), new PointF(width * 1f, height * 0f)});
            CollagePage page = new CollagePage(polygons);
            page.enabled = false;
            // Index 13 holds 12. As in every block, the four PointF objects are new, so moving a
            // corner here leaves index 12 unchanged.
            page.spans.add(new CellSpan(0, 12));
            pages.add(page);
        }

        {
            ArrayList<PointF[]> polygons = new ArrayList<>();
            polygons.add(new PointF[]{new PointF(width * 0f, height * 0f), new PointF(width * 0f, height * 1f),
                    new PointF(width * 1f, height * 1f), new PointF(width * 1f, height * 0f)});
            CollagePage page = new CollagePage(polygons);
            page.enabled = false;
            // Index 14 holds 13, keeping the rule index = value + 1 that holds from index 12 to
            // the last page.
            page.spans.add(new CellSpan(0, 13));
            pages.add(page);
        }

        {
            ArrayList<PointF[]> polygons = new ArrayList<>();
            polygons.add(new PointF[]{new PointF(width * 0f, height * 0f), new PointF(width * 0f, height * 1f),
                    new PointF(width * 1f, height * 1f), new PointF(width * 1f, height * 0f)});
            CollagePage page = new CollagePage(polygons);
            page.enabled = false;
            // Index 15 holds 14, so looking up value 14 means reading pages at 14 + 1.
            page.spans.add(new CellSpan(0, 14));
            pages.add(page);
        }

        {
            ArrayList<PointF[]> polygons = new ArrayList<>();
            polygons.add(new PointF[]{new PointF(width * 0f, height * 0f), new PointF(width * 0f, height * 1f),
                    new PointF(width * 1f, height * 1f), new PointF(width * 1f, height * 0f)});
            CollagePage page = new CollagePage(polygons);
            page.enabled = false;
            // Index 16 holds 15. Its geometry is the same full rectangle as on every other page.
            page.spans.add(new CellSpan(0, 15));
            pages.add(page);
        }

        {
            ArrayList<PointF[]> polygons = new ArrayList<>();
            polygons.add(new PointF[]{new PointF(width * 0f, height * 0f), new PointF(width * 0f, height * 1f),
                    new PointF(width * 1f, height * 1f), new PointF(width * 1f, height * 0f)});
            CollagePage page = new CollagePage(polygons);
            page.enabled = false;
            // Index 17 holds 16.
            page.spans.add(new CellSpan(0, 16));
            pages.add(page);
        }

        {
            ArrayList<PointF[]> polygons = new ArrayList<>();
            polygons.add(new PointF[]{new PointF(width * 0f, height * 0f), new PointF(width * 0f, height * 1f),
                    new PointF(width * 1f, height * 1f), new PointF(width * 1f, height * 0f)});
            CollagePage page = new CollagePage(polygons);
            page.enabled = false;
            // Index 18 holds 17. Inserting a new block above this one would shift it to index 19
            // and break the value + 1 rule for every page after it.
            page.spans.add(new CellSpan(0, 17));
            pages.add(page);
        }

        {
            ArrayList<PointF[]> polygons = new ArrayList<>();
            polygons.add(new PointF[]{new PointF(width * 0f, height * 0f), new PointF(width * 0f, height * 1f),
                    new PointF(width * 1f, height * 1f), new PointF(width * 1f, height * 0f)});
            CollagePage page = new CollagePage(polygons);
            page.enabled = false;
            // Index 19 holds 18.
            page.spans.add(new CellSpan(0, 18));
            pages.add(page);
        }

        {
            ArrayList<PointF[]> polygons = new ArrayList<>();
            polygons.add(new PointF[]{new PointF(width * 0f, height * 0f), new PointF(width * 0f, height * 1f),
                    new PointF(width * 1f, height * 1f), new PointF(width * 1f, height * 0f)});
            CollagePage page = new CollagePage(polygons);
            page.enabled = false;
            // Index 20 holds 19. After this add the list holds 21 pages.
            page.spans.add(new CellSpan(0, 19));
            pages.add(page);
        }

        {
            ArrayList<PointF[]> polygons = new ArrayList<>();
            polygons.add(new PointF[]{new PointF(width * 0f, height * 0f), new PointF(width * 0f, height * 1f),
                    new PointF(width * 1f, height * 1f), new PointF(width * 1f, height * 0f)});
            CollagePage page = new CollagePage(polygons);
            page.enabled = false;
            // Index 21 holds 20.
            page.spans.add(new CellSpan(0, 20));
            pages.add(page);
        }

        {
            ArrayList<PointF[]> polygons = new ArrayList<>();
            polygons.add(new PointF[]{new PointF(width * 0f, height * 0f), new PointF(width * 0f, height * 1f),
                    new PointF(width * 1f, height * 1f), new PointF(width * 1f, height * 0f)});
            CollagePage page = new CollagePage(polygons);
            page.enabled = false;
            // Index 22 holds 21. Like every page, it is fully set up, with flag and span, before
            // it is appended.
            page.spans.add(new CellSpan(0, 21));
            pages.add(page);
        }

        {
            ArrayList<PointF[]> polygons = new ArrayList<>();
            polygons.add(new PointF[]{new PointF(width * 0f, height * 0f), new PointF(width * 0f, height * 1f),
                    new PointF(width * 1f, height * 1f), new PointF(width * 1f, height * 0f)});
            CollagePage page = new CollagePage(polygons);
            page.enabled = false;
            // Index 23 holds 22.
            page.spans.add(new CellSpan(0, 22));
            pages.add(page);
        }

        {
            ArrayList<PointF[]> polygons = new ArrayList<>();
            polygons.add(new PointF[]{new PointF(width * 0f, height * 0f), new PointF(width * 0f, height * 1f),
                    new PointF(width * 1f, height * 1f), new PointF(width * 1f, height * 0f)});
            CollagePage page = new CollagePage(polygons);
            page.enabled = false;
            // Index 24 holds 23.
            page.spans.add(new CellSpan(0, 23));
            pages.add(page);
        }

        {
            ArrayList<PointF[]> polygons = new ArrayList<>();
            polygons.add(new PointF[]{new PointF(width * 0f, height * 0f), new PointF(width * 0f, height * 1f),
                    new PointF(width * 1f, height * 1f), new PointF(width * 1f, height * 0f)});
            CollagePage page = new CollagePage(polygons);
            page.enabled = false;
            // Index 25 holds 24. The first argument stays 0 here, as on every page.
            page.spans.add(new CellSpan(0, 24));
            pages.add(page);
        }

        {
            ArrayList<PointF[]> polygons = new ArrayList<>();
            polygons.add(new PointF[]{new PointF(width * 0f, height * 0f), new PointF(width * 0f, height * 1f),
                    new PointF(width * 1f, height * 1f), new PointF(width * 1f, height * 0f)});
            CollagePage page = new CollagePage(polygons);
            page.enabled = false;
            // Index 26 holds 25.
            page.spans.add(new CellSpan(0, 25));
            pages.add(page);
        }

        {
            ArrayList<PointF[]> polygons = new ArrayList<>();
            polygons.add(new PointF[]{new PointF(width * 0f, height * 0f), new PointF(width * 0f, height * 1f),
                    new PointF(width * 1f, height * 1f), new PointF(width * 1f, height * 0f)});
            CollagePage page = new CollagePage(polygons);
            page.enabled = false;
            // Index 27 holds 26.
            page.spans.add(new CellSpan(0, 26));
            pages.add(page);
        }

        {
            ArrayList<PointF[]> polygons = new ArrayList<>();
            polygons.add(new PointF[]{new PointF(width * 0f, height * 0f), new PointF(width * 0f, height * 1f),
                    new PointF(width * 1f, height * 1f), new PointF(width * 1f, height * 0f)});
            CollagePage page = new CollagePage(polygons);
            page.enabled = false;
            // Index 28 holds 27. After this add, pages contains 29 entries, 28 of them with a
            // span.
            page.spans.add(new CellSpan(0, 27));
            pages.add(page);
        }

        {
            ArrayList<PointF[]> polygons = new ArrayList<>();
            polygons.add(new PointF[]{new PointF(width * 0f, height * 0f), new PointF(width * 0f, height * 1f),
                    new PointF(width * 1f, height * 1f), new PointF(width * 1f, height * 0f)});
            CollagePage page = new CollagePage(polygons);
            page.enabled = false;
            // Index 29 holds 28.
            page.spans.add(new CellSpan(0, 28));
            pages.add(page);
        }

        {
            ArrayList<PointF[]> polygons = new ArrayList<>();
            polygons.add(new PointF[]{new PointF(width * 0f, height * 0f), new PointF(width * 0f, height * 1f),
                    new PointF(width * 1f, height * 1f), new PointF(width * 1f, height * 0f)});
            CollagePage page = new CollagePage(polygons);
            page.enabled = false;
            // Index 30 holds 29.
            page.spans.add(new CellSpan(0, 29));
            pages.add(page);
        }

        {
            ArrayList<PointF[]> polygons = new ArrayList<>();
            polygons.add(new PointF[]{new PointF(width * 0f, height * 0f), new PointF(width * 0f, height * 1f),
                    new PointF(width * 1f, height * 1f), new PointF(width * 1f, height * 0f)});
            CollagePage page = new CollagePage(polygons);
            page.enabled = false;
            // Index 31 holds 30. Its enabled flag is cleared just as on the rest.
            page.spans.add(new CellSpan(0, 30));
            pages.add(page);
        }

        {
            ArrayList<PointF[]> polygons = new ArrayList<>();
            polygons.add(new PointF[]{new PointF(width * 0f, height * 0f), new PointF(width * 0f, height * 1f),
                    new PointF(width * 1f, height * 1f), new PointF(width * 1f, height * 0f)});
            CollagePage page = new CollagePage(polygons);
            page.enabled = false;
            // Index 32 holds 31.
            page.spans.add(new CellSpan(0, 31));
            pages.add(page);
        }

        {
            ArrayList<PointF[]> polygons = new ArrayList<>();
            polygons.add(new PointF[]{new PointF(width * 0f, height * 0f), new PointF(width * 0f, height * 1f),
                    new PointF(width * 1f, height * 1f), new PointF(width * 1f, height * 0f)});
            CollagePage page = new CollagePage(polygons);
            page.enabled = false;
            // Index 33 holds 32.
            page.spans.add(new CellSpan(0, 32));
            pages.add(page);
        }

        {
            ArrayList<PointF[]> polygons = new ArrayList<>();
            polygons.add(new PointF[]{new PointF(width * 0f, height * 0f), new PointF(width * 0f, height * 1f),
                    new PointF(width * 1f, height * 1f), new PointF(width * 1f, height * 0f)});
            CollagePage page = new CollagePage(polygons);
            page.enabled = false;
            // Index 34 holds 33.
            page.spans.add(new CellSpan(0, 33));
            pages.add(page);
        }

        {
            ArrayList<PointF[]> polygons = new ArrayList<>();
            polygons.add(new PointF[]{new PointF(width * 0f, height * 0f), new PointF(width * 0f, height * 1f),
                    new PointF(width * 1f, height * 1f), new PointF(width * 1f, height * 0f)});
            CollagePage page = new CollagePage(polygons);
            page.enabled = false;
            // Index 35 holds 34. This is the halfway point of the spanned pages, with 35 of the 70
            // values placed, 0 through 34.
            page.spans.add(new CellSpan(0, 34));
            pages.add(page);
        }

        {
            ArrayList<PointF[]> polygons = new ArrayList<>();
            polygons.add(new PointF[]{new PointF(width * 0f, height * 0f), new PointF(width * 0f, height * 1f),
                    new PointF(width * 1f, height * 1f), new PointF(width * 1f, height * 0f)});
            CollagePage page = new CollagePage(polygons);
            page.enabled = false;
            // Index 36 holds 35.
            page.spans.add(new CellSpan(0, 35));
            pages.add(page);
        }

        {
            ArrayList<PointF[]> polygons = new ArrayList<>();
            polygons.add(new PointF[]{new PointF(width * 0f, height * 0f), new PointF(width * 0f, height * 1f),
                    new PointF(width * 1f, height * 1f), new PointF(width * 1f, height * 0f)});
            CollagePage page = new CollagePage(polygons);
            page.enabled = false;
            // Index 37 holds 36.
            page.spans.add(new CellSpan(0, 36));
            pages.add(page);
        }

        {
            ArrayList<PointF[]> polygons = new ArrayList<>();
            polygons.add(new PointF[]{new PointF(width * 0f, height * 0f), new PointF(width * 0f, height * 1f),
                    new PointF(width * 1f, height * 1f), new PointF(width * 1f, height * 0f)});
            CollagePage page = new CollagePage(polygons);
            page.enabled = false;
            // Index 38 holds 37.
            page.spans.add(new CellSpan(0, 37));
            pages.add(page);
        }

        {
            ArrayList<PointF[]> polygons = new ArrayList<>();
            polygons.add(new PointF[]{new PointF(width * 0f, height * 0f), new PointF(width * 0f, height * 1f),
                    new PointF(width * 1f, height * 1f), new PointF(width * 1f, height * 0f)});
            CollagePage page = new CollagePage(polygons);
            page.enabled = false;
            // Index 39 holds 38.
            page.spans.add(new CellSpan(0, 38));
            pages.add(page);
        }

        {
            ArrayList<PointF[]> polygons = new ArrayList<>();
            polygons.add(new PointF[]{new PointF(width * 0f, height * 0f), new PointF(width * 0f, height * 1f),
                    new PointF(width * 1f, height * 1f), new PointF(width * 1f, height * 0f)});
            CollagePage page = new CollagePage(polygons);
            page.enabled = false;
            // Index 40 holds 39. Its polygon list again has one entry, so each page holds a single
            // four-corner polygon.
            page.spans.add(new CellSpan(0, 39));
            pages.add(page);
        }

        {
            ArrayList<PointF[]> polygons = new ArrayList<>();
            polygons.add(new PointF[]{new PointF(width * 0f, height * 0f), new PointF(width * 0f, height * 1f),
                    new PointF(width * 1f, height * 1f), new PointF(width * 1f, height * 0f)});
            CollagePage page = new CollagePage(polygons);
            page.enabled = false;
            // Index 41 holds 40.
            page.spans.add(new CellSpan(0, 40));
            pages.add(page);
        }

        {
            ArrayList<PointF[]> polygons = new ArrayList<>();
            polygons.add(new PointF[]{new PointF(width * 0f, height * 0f), new PointF(width * 0f, height * 1f),
                    new PointF(width * 1f, height * 1f), new PointF(width * 1f, height * 0f)});
            CollagePage page = new CollagePage(polygons);
            page.enabled = false;
            // Index 42 holds 41. Removing any earlier spanned block would move it down to index
            // 41.
            page.spans.add(new CellSpan(0, 41));
            pages.add(page);
        }

        {
            ArrayList<PointF[]> polygons = new ArrayList<>();
            polygons.add(new PointF[]{new PointF(width * 0f, height * 0f), new PointF(width * 0f, height * 1f),
                    new PointF(width * 1f, height * 1f), new PointF(width * 1f, height * 0f)});
            CollagePage page = new CollagePage(polygons);
            page.enabled = false;
            // Index 43 holds 42.
            page.spans.add(new CellSpan(0, 42));
            pages.add(page);
        }

        {
            ArrayList<PointF[]> polygons = new ArrayList<>();
            polygons.add(new PointF[]{new PointF(width * 0f, height * 0f), new PointF(width * 0f, height * 1f),
                    new PointF(width * 1f, height * 1f), new PointF(width * 1f, height * 0f)});
            CollagePage page = new CollagePage(polygons);
            page.enabled = false;
            // Index 44 holds 43.
            page.spans.add(new CellSpan(0, 43));
            pages.add(page);
        }

        {
            ArrayList<PointF[]> polygons = new ArrayList<>();
            polygons.add(new PointF[]{new PointF(width * 0f, height * 0f), new PointF(width * 0f, height * 1f),
                    new PointF(width * 1f, height * 1f), new PointF(width * 1f, height * 0f)});
            CollagePage page = new CollagePage(polygons);
            page.enabled = false;
            // Index 45 holds 44.
            page.spans.add(new CellSpan(0, 44));
            pages.add(page);
        }

        {
            ArrayList<PointF[]> polygons = new ArrayList<>();
            polygons.add(new PointF[]{new PointF(width * 0f, height * 0f), new PointF(width * 0f, height * 1f),
                    new PointF(width * 1f, height * 1f), new PointF(width * 1f, height * 0f)});
            CollagePage page = new CollagePage(polygons);
            page.enabled = false;
            // Index 46 holds 45. For width 720 and height 1280 its corners are (0,0), (0,1280),
            // (720,1280), (720,0), the same as on every page.
            page.spans.add(new CellSpan(0, 45));
            pages.add(page);
        }

        {
            ArrayList<PointF[]> polygons = new ArrayList<>();
            polygons.add(new PointF[]{new PointF(width * 0f, height * 0f), new PointF(width * 0f, height * 1f),
                    new PointF(width * 1f, height * 1f), new PointF(width * 1f, height * 0f)});
            CollagePage page = new CollagePage(polygons);
            page.enabled = false;
            // Index 47 holds 46.
            page.spans.add(new CellSpan(0, 46));
            pages.add(page);
        }

        {
            ArrayList<PointF[]> polygons = new ArrayList<>();
            polygons.add(new PointF[]{new PointF(width * 0f, height * 0f), new PointF(width * 0f, height * 1f),
                    new PointF(width * 1f, height * 1f), new PointF(width * 1f, height * 0f)});
            CollagePage page = new CollagePage(polygons);
            page.enabled = false;
            // Index 48 holds 47.
            page.spans.add(new CellSpan(0, 47));
            pages.add(page);
        }

        {
            ArrayList<PointF[]> polygons = new ArrayList<>();
            polygons.add(new PointF[]{new PointF(width * 0f, height * 0f), new PointF(width * 0f, height * 1f),
                    new PointF(width * 1f, height * 1f), new PointF(width * 1f, height * 0f)});
            CollagePage page = new CollagePage(polygons);
            page.enabled = false;
            // Index 49 holds 48.
            page.spans.add(new CellSpan(0, 48));
            pages.add(page);
        }

        {
            ArrayList<PointF[]> polygons = new ArrayList<>();
            polygons.add(new PointF[]{new PointF(width * 0f, height * 0f), new PointF(width * 0f, height * 1f),
                    new PointF(width * 1f, height * 1f), new PointF(width * 1f, height * 0f)});
            CollagePage page = new CollagePage(polygons);
            page.enabled = false;
            // Index 50 holds 49. After this add, 51 pages are in the list.
            page.spans.add(new CellSpan(0, 49));
            pages.add(page);
        }

        {
            ArrayList<PointF[]> polygons = new ArrayList<>();
            polygons.add(new PointF[]{new PointF(width * 0f, height * 0f), new PointF(width * 0f, height * 1f),
                    new PointF(width * 1f, height * 1f), new PointF(width * 1f, height * 0f)});
            CollagePage page = new CollagePage(polygons);
            page.enabled = false;
            // Index 51 holds 50.
            page.spans.add(new CellSpan(0, 50));
            pages.add(page);
        }

        {
            ArrayList<PointF[]> polygons = new ArrayList<>();
            polygons.add(new PointF[]{new PointF(width * 0f, height * 0f), new PointF(width * 0f, height * 1f),
                    new PointF(width * 1f, height * 1f), new PointF(width * 1f, height * 0f)});
            CollagePage page = new CollagePage(polygons);
            page.enabled = false;
            // Index 52 holds 51.
            page.spans.add(new CellSpan(0, 51));
            pages.add(page);
        }

        {
            ArrayList<PointF[]> polygons = new ArrayList<>();
            polygons.add(new PointF[]{new PointF(width * 0f, height * 0f), new PointF(width * 0f, height * 1f),
                    new PointF(width * 1f, height * 1f), new PointF(width * 1f, height * 0f)});
            CollagePage page = new CollagePage(polygons);
            page.enabled = false;
            // Index 53 holds 52.
            page.spans.add(new CellSpan(0, 52));
            pages.add(page);
        }

        {
            ArrayList<PointF[]> polygons = new ArrayList<>();
            polygons.add(new PointF[]{new PointF(width * 0f, height * 0f), new PointF(width * 0f, height * 1f),
                    new PointF(width * 1f, height * 1f), new PointF(width * 1f, height * 0f)});
            CollagePage page = new CollagePage(polygons);
            page.enabled = false;
            // Index 54 holds 53.
            page.spans.add(new CellSpan(0, 53));
            pages.add(page);
        }

        {
            ArrayList<PointF[]> polygons = new ArrayList<>();
            polygons.add(new PointF[]{new PointF(width * 0f, height * 0f), new PointF(width * 0f, height * 1f),
                    new PointF(width * 1f, height * 1f), new PointF(width * 1f, height * 0f)});
            CollagePage page = new CollagePage(polygons);
            page.enabled = false;
            // Index 55 holds 54.
            page.spans.add(new CellSpan(0, 54));
            pages.add(page);
        }

        {
            ArrayList<PointF[]> polygons = new ArrayList<>();
            polygons.add(new PointF[]{new PointF(width * 0f, height * 0f), new PointF(width * 0f, height * 1f),
                    new PointF(width * 1f, height * 1f), new PointF(width * 1f, height * 0f)});
            CollagePage page = new CollagePage(polygons);
            page.enabled = false;
            // Index 56 holds 55.
            page.spans.add(new CellSpan(0, 55));
            pages.add(page);
        }

        {
            ArrayList<PointF[]> polygons = new ArrayList<>();
            polygons.add(new PointF[]{new PointF(width * 0f, height * 0f), new PointF(width * 0f, height * 1f),
                    new PointF(width * 1f, height * 1f), new PointF(width * 1f, height * 0f)});
            CollagePage page = new CollagePage(polygons);
            page.enabled = false;
            // Index 57 holds 56.
            page.spans.add(new CellSpan(0, 56));
            pages.add(page);
        }

        {
            ArrayList<PointF[]> polygons = new ArrayList<>();
            polygons.add(new PointF[]{new PointF(width * 0f, height * 0f), new PointF(width * 0f, height * 1f),
                    new PointF(width * 1f, height * 1f), new PointF(width * 1f, height * 0f)});
            CollagePage page = new CollagePage(polygons);
            page.enabled = false;
            // Index 58 holds 57.
            page.spans.add(new CellSpan(0, 57));
            pages.add(page);
        }

        {
            ArrayList<PointF[]> polygons = new ArrayList<>();
            polygons.add(new PointF[]{new PointF(width * 0f, height * 0f), new PointF(width * 0f, height * 1f),
                    new PointF(width * 1f, height * 1f), new PointF(width * 1f, height * 0f)});
            CollagePage page = new CollagePage(polygons);
            page.enabled = false;
            // Index 59 holds 58.
            page.spans.add(new CellSpan(0, 58));
            pages.add(page);
        }

        {
            ArrayList<PointF[]> polygons = new ArrayList<>();
            polygons.add(new PointF[]{new PointF(width * 0f, height * 0f), new PointF(width * 0f, height * 1f),
                    new PointF(width * 1f, height * 1f), new PointF(width * 1f, height * 0f)});
            CollagePage page = new CollagePage(polygons);
            page.enabled = false;
            // Index 60 holds 59. Only the second argument and the position differ from the
            // neighbouring blocks.
            page.spans.add(new CellSpan(0, 59));
            pages.add(page);
        }

        {
            ArrayList<PointF[]> polygons = new ArrayList<>();
            polygons.add(new PointF[]{new PointF(width * 0f, height * 0f), new PointF(width * 0f, height * 1f),
                    new PointF(width * 1f, height * 1f), new PointF(width * 1f, height * 0f)});
            CollagePage page = new CollagePage(polygons);
            page.enabled = false;
            // Index 61 holds 60.
            page.spans.add(new CellSpan(0, 60));
            pages.add(page);
        }

        {
            ArrayList<PointF[]> polygons = new ArrayList<>();
            polygons.add(new PointF[]{new PointF(width * 0f, height * 0f), new PointF(width * 0f, height * 1f),
                    new PointF(width * 1f, height * 1f), new PointF(width * 1f, height * 0f)});
            CollagePage page = new CollagePage(polygons);
            page.enabled = false;
            // Index 62 holds 61.
            page.spans.add(new CellSpan(0, 61));
            pages.add(page);
        }

        {
            ArrayList<PointF[]> polygons = new ArrayList<>();
            polygons.add(new PointF[]{new PointF(width * 0f, height * 0f), new PointF(width * 0f, height * 1f),
                    new PointF(width * 1f, height * 1f), new PointF(width * 1f, height * 0f)});
            CollagePage page = new CollagePage(polygons);
            page.enabled = false;
            // Index 63 holds 62.
            page.spans.add(new CellSpan(0, 62));
            pages.add(page);
        }

        {
            ArrayList<PointF[]> polygons = new ArrayList<>();
            polygons.add(new PointF[]{new PointF(width * 0f, height * 0f), new PointF(width * 0f, height * 1f),
                    new PointF(width * 1f, height * 1f), new PointF(width * 1f, height * 0f)});
            CollagePage page = new CollagePage(polygons);
            page.enabled = false;
            // Index 64 holds 63.
            page.spans.add(new CellSpan(0, 63));
            pages.add(page);
        }

        {
            ArrayList<PointF[]> polygons = new ArrayList<>();
            polygons.add(new PointF[]{new PointF(width * 0f, height * 0f), new PointF(width * 0f, height * 1f),
                    new PointF(width * 1f, height * 1f), new PointF(width * 1f, height * 0f)});
            CollagePage page = new CollagePage(polygons);
            page.enabled = false;
            // Index 65 holds 64.
            page.spans.add(new CellSpan(0, 64));
            pages.add(page);
        }

        {
            ArrayList<PointF[]> polygons = new ArrayList<>();
            polygons.add(new PointF[]{new PointF(width * 0f, height * 0f), new PointF(width * 0f, height * 1f),
                    new PointF(width * 1f, height * 1f), new PointF(width * 1f, height * 0f)});
            CollagePage page = new CollagePage(polygons);
            page.enabled = false;
            // Index 66 holds 65.
            page.spans.add(new CellSpan(0, 65));
            pages.add(page);
        }

        {
            ArrayList<PointF[]> polygons = new ArrayList<>();
            polygons.add(new PointF[]{new PointF(width * 0f, height * 0f), new PointF(width * 0f, height * 1f),
                    new PointF(width * 1f, height * 1f), new PointF(width * 1f, height * 0f)});
            CollagePage page = new CollagePage(polygons);
            page.enabled = false;
            // Index 67 holds 66.
            page.spans.add(new CellSpan(0, 66));
            pages.add(page);
        }

        {
            ArrayList<PointF[]> polygons = new ArrayList<>();
            polygons.add(new PointF[]{new PointF(width * 0f, height * 0f), new PointF(width * 0f, height * 1f),
                    new PointF(width * 1f, height * 1f), new PointF(width * 1f, height * 0f)});
            CollagePage page = new CollagePage(polygons);
            page.enabled = false;
            // Index 68 holds 67.
            page.spans.add(new CellSpan(0, 67));
            pages.add(page);
        }

        {
            ArrayList<PointF[]> polygons = new ArrayList<>();
            polygons.add(new PointF[]{new PointF(width * 0f, height * 0f), new PointF(width * 0f, height * 1f),
                    new PointF(width * 1f, height * 1f), new PointF(width * 1f, height * 0f)});
            CollagePage page = new CollagePage(polygons);
            page.enabled = false;
            // Index 69 holds 68.
            page.spans.add(new CellSpan(0, 68));
            pages.add(page);
        }

        {
            ArrayList<PointF[]> polygons = new ArrayList<>();
            polygons.add(new PointF[]{new PointF(width * 0f, height * 0f), new PointF(width * 0f, height * 1f),
                    new PointF(width * 1f, height * 1f), new PointF(width * 1f, height * 0f)});
            CollagePage page = new CollagePage(polygons);
            page.enabled = false;
            // Index 70 holds 69, the last and largest value. The constructor ends with 71 pages:
            // one without a span and one for each value from 0 to 69.
            page.spans.add(new CellSpan(0, 69));
            pages.add(page);
        }
    }
}
