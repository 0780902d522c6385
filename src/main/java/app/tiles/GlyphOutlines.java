/*
 * Builds 37 collage pages for a canvas of the given pixel size and appends them, in order, to the
 * inherited pages list. Each page is a list of four PointF polygons wrapped in a CollagePage. Some
 * pages then switch off tilesEnabled, one sets customShape, and many attach one CellSpan per cell
 * before being added. Fractions that several pages need are computed once into locals, so later
 * pages depend on declarations made for earlier ones. The order in which pages are added, and the
 * order of polygons within each page, are the only orderings the code sets.
 */
package app.tiles;

import android.graphics.PointF;

import java.util.ArrayList;

import collage.layout.CellSpan;
import collage.layout.CollageLayout;
import collage.layout.CollagePage;

// Four-cell collage layouts; every vertex is a fraction of the given width and height.

public class GlyphOutlines extends CollageLayout {
    /**
     * All the work happens in this constructor. After the implicit super() call it builds every
     * page from widthPx and heightPx, which are read only here, so a different canvas size needs a
     * new instance. With a width or height of 0, every x or y coordinate collapses to 0 and the
     * polygons become degenerate, and nothing here checks for that.
     */
    public GlyphOutlines(int widthPx, int heightPx)
    {
        // Holds the most recent CollagePage so its flags and spans can be set before pages.add.
        // Once the page is added, the variable is reassigned and that page is not touched again.
        CollagePage page;
        // Receives a fresh ArrayList before each page is filled, so no two CollagePage
        // constructors are handed the same list instance.
        ArrayList<PointF[]> polygons;

        // Replaces whatever the superclass constructor may have left in the inherited field, so
        // the list ends up holding exactly the pages added below, in insertion order.
        pages = new ArrayList<>();
        new ArrayList<>();

        // The int arguments are widened to float once, so every product below is float arithmetic.
        // For example, a width of 1080 gives centerX 540.0, and the 0.579 fraction gives 625.32
        // rather than a truncated pixel.
        float width = widthPx;
        float height = heightPx;
        // For a finite size, left and top are always 0, while right and bottom equal the full
        // width and height. These edge values and the two centre lines are shared by almost every
        // page below.
        float left = width * 0.0F;
        float centerY = height * 0.5F;
        float centerX = width * 0.5F;
        float top = height * 0.0F;
        float bottom = height * 1.0F;
        float right = width * 1.0F;

        // First page: four equal quadrants, listed top-left, bottom-left, top-right, bottom-right.
        // It sets no flags or spans, so it keeps whatever CollagePage's constructor gives it.
        polygons = new ArrayList<>();
        polygons.add(new PointF[]{new PointF(left, centerY), new PointF(centerX, centerY), new PointF(centerX, top), new PointF(left, top)});
        polygons.add(new PointF[]{new PointF(left, bottom), new PointF(centerX, bottom), new PointF(centerX, centerY), new PointF(left, centerY)});
        polygons.add(new PointF[]{new PointF(centerX, centerY), new PointF(right, centerY), new PointF(right, top), new PointF(centerX, top)});
        polygons.add(new PointF[]{new PointF(centerX, bottom), new PointF(centerX, centerY), new PointF(right, centerY), new PointF(right, bottom)});
        page = new CollagePage(polygons);
        pages.add(page);
        polygons = new ArrayList<>();

        // Second page: each cell reaches past the middle, so the four rectangles overlap rather
        // than tile. On a 1000 by 1000 canvas, cell 0 covers y 0 to 567 and cell 1 starts at y
        // 493, so the two share a 74-pixel strip on their common side.
        float y567 = height * 0.567F;
        float x579 = width * 0.579F;
        polygons.add(new PointF[]{new PointF(left, y567), new PointF(x579, y567), new PointF(x579, top), new PointF(left, top)});
        float x647 = width * 0.647F;
        float y493 = height * 0.493F;
        polygons.add(new PointF[]{new PointF(left, bottom), new PointF(x647, bottom), new PointF(x647, y493), new PointF(left, y493)});
        float x478 = width * 0.478F;
        float y528 = height * 0.528F;
        polygons.add(new PointF[]{new PointF(x478, y528), new PointF(right, y528), new PointF(right, top), new PointF(x478, top)});
        float x443 = width * 0.443F;
        float y426 = height * 0.426F;
        polygons.add(new PointF[]{new PointF(x443, bottom), new PointF(x443, y426), new PointF(right, y426), new PointF(right, bottom)});

        page = new CollagePage(polygons);
        // tilesEnabled is switched off here, as on most later pages. Pages that never assign it
        // keep the value CollagePage's constructor sets.
        page.tilesEnabled = false;
        // One CellSpan per cell. The first arguments run 0 to 3, the same positions the polygons
        // hold in the list, so the two lists line up entry for entry and must be kept in step when
        // either is edited.
        page.cellSpans.add(new CellSpan(0, 90));
        page.cellSpans.add(new CellSpan(1, 91));
        page.cellSpans.add(new CellSpan(2, 92));
        page.cellSpans.add(new CellSpan(3, 93));
        pages.add(page);
        polygons = new ArrayList<>();

        // Third page: the same quadrant geometry as the first page, differing only in the tiles
        // flag and its span values.
        polygons.add(new PointF[]{new PointF(left, centerY), new PointF(centerX, centerY), new PointF(centerX, top), new PointF(left, top)});
        polygons.add(new PointF[]{new PointF(left, bottom), new PointF(centerX, bottom), new PointF(centerX, centerY), new PointF(left, centerY)});
        polygons.add(new PointF[]{new PointF(centerX, centerY), new PointF(right, centerY), new PointF(right, top), new PointF(centerX, top)});
        polygons.add(new PointF[]{new PointF(centerX, bottom), new PointF(centerX, centerY), new PointF(right, centerY), new PointF(right, bottom)});

        page = new CollagePage(polygons);
        page.tilesEnabled = false;
        page.cellSpans.add(new CellSpan(0, 86));
        page.cellSpans.add(new CellSpan(1, 87));
        page.cellSpans.add(new CellSpan(2, 88));
        page.cellSpans.add(new CellSpan(3, 89));
        pages.add(page);

        polygons = new ArrayList<>();
        // Fourth page: each cell spans 0.575 of both sides, measured from its own corner, so
        // neighbours overlap in a band 0.15 wide through the middle. On a 1000-pixel width, cell 0
        // ends at x 575 and cell 2 starts at x 425.
        float y575 = height * 0.575F;
        float x575 = width * 0.575F;
        polygons.add(new PointF[]{new PointF(left, y575), new PointF(x575, y575), new PointF(x575, top), new PointF(left, top)});
        float y425 = height * 0.425F;
        polygons.add(new PointF[]{new PointF(left, bottom), new PointF(x575, bottom), new PointF(x575, y425), new PointF(left, y425)});
        float x425 = width * 0.425F;
        polygons.add(new PointF[]{new PointF(x425, y575), new PointF(right, y575), new PointF(right, top), new PointF(x425, top)});
        polygons.add(new PointF[]{new PointF(x425, bottom), new PointF(x425, y425), new PointF(right, y425), new PointF(right, bottom)});

        page = new CollagePage(polygons);
        page.tilesEnabled = false;
        // The second values here run 74, 72, 73, 71 instead of rising with the cell index, so each
        // pair has to be kept exactly as written.
        page.cellSpans.add(new CellSpan(0, 74));
        page.cellSpans.add(new CellSpan(1, 72));
        page.cellSpans.add(new CellSpan(2, 73));
        page.cellSpans.add(new CellSpan(3, 71));
        pages.add(page);
        polygons = new ArrayList<>();

        // Fifth page: four hexagons that all touch the centre and interlock. Each of the points
        // (0.4, 0.26), (0.74, 0.4), (0.6, 0.74) and (0.26, 0.6), as fractions of width and height,
        // is a vertex of two neighbouring cells, so changing one of these locals moves an edge on
        // two cells at once. x40, y40, x60 and y60 are also reused two pages later.
        float x40 = width * 0.4F;
        float y26 = height * 0.26F;
        float x26 = width * 0.26F;
        float y60 = height * 0.6F;
        polygons.add(new PointF[]{new PointF(left, top), new PointF(centerX, top), new PointF(x40, y26), new PointF(centerX, centerY), new PointF(x26, y60), new PointF(left, centerY)});
        float x74 = width * 0.74F;
        float y40 = height * 0.4F;
        polygons.add(new PointF[]{new PointF(centerX, top), new PointF(right, top), new PointF(right, centerY), new PointF(x74, y40), new PointF(centerX, centerY), new PointF(x40, y26)});
        float x60 = width * 0.6F;
        float y74 = height * 0.74F;
        polygons.add(new PointF[]{new PointF(centerX, centerY), new PointF(x74, y40), new PointF(right, centerY), new PointF(right, bottom), new PointF(centerX, bottom), new PointF(x60, y74)});
        polygons.add(new PointF[]{new PointF(left, centerY), new PointF(x26, y60), new PointF(centerX, centerY), new PointF(x60, y74), new PointF(centerX, bottom), new PointF(left, bottom)});

        page = new CollagePage(polygons);
        page.tilesEnabled = false;
        // customShape is set only on this page, the one whose cells have six sides. Every other
        // page leaves that flag at CollagePage's default.
        page.customShape = true;
        pages.add(page);

        polygons = new ArrayList<>();

        // Sixth page: two small corner rectangles, bottom-left and top-right, plus two pentagons
        // that share a diagonal from (0.575, 0.425) to (0.425, 0.575). The pentagons reuse x425,
        // x575, y425 and y575 from the fourth page, so those declarations must stay above this
        // point.
        float y625 = height * 0.625F;
        float x415 = width * 0.415F;
        polygons.add(new PointF[]{new PointF(left, bottom), new PointF(left, y625), new PointF(x415, y625), new PointF(x415, bottom)});
        float x585 = width * 0.585F;
        float y375 = height * 0.375F;
        polygons.add(new PointF[]{new PointF(right, top), new PointF(x585, top), new PointF(x585, y375), new PointF(right, y375)});
        polygons.add(new PointF[]{new PointF(left, top), new PointF(left, y575), new PointF(x425, y575), new PointF(x575, y425), new PointF(x575, top)});
        polygons.add(new PointF[]{new PointF(right, y425), new PointF(x575, y425), new PointF(x425, y575), new PointF(x425, bottom), new PointF(right, bottom)});

        page = new CollagePage(polygons);
        page.tilesEnabled = false;
        page.cellSpans.add(new CellSpan(0, 0));
        page.cellSpans.add(new CellSpan(1, 0));
        page.cellSpans.add(new CellSpan(2, 1));
        page.cellSpans.add(new CellSpan(3, 1));
        pages.add(page);

        polygons = new ArrayList<>();
        // Seventh page: corner rectangles at top-left and bottom-right, plus two pentagons. Their
        // inner edges run from (0.4, 0.45) to (0.6, 0.6) and from (0.6, 0.55) to (0.4, 0.4), built
        // from the x40, x60, y40 and y60 locals of the hexagon page.
        float y35 = height * 0.35F;
        float x375 = width * 0.375F;
        polygons.add(new PointF[]{new PointF(left, y35), new PointF(left, top), new PointF(x375, top), new PointF(x375, y35)});
        float x625 = width * 0.625F;
        float y65 = height * 0.65F;
        polygons.add(new PointF[]{new PointF(right, bottom), new PointF(x625, bottom), new PointF(x625, y65), new PointF(right, y65)});
        float y45 = height * 0.45F;
        polygons.add(new PointF[]{new PointF(left, bottom), new PointF(left, y45), new PointF(x40, y45), new PointF(x60, y60), new PointF(x60, bottom)});
        float y55 = height * 0.55F;
        polygons.add(new PointF[]{new PointF(right, top), new PointF(right, y55), new PointF(x60, y55), new PointF(x40, y40), new PointF(x40, top)});

        page = new CollagePage(polygons);
        page.tilesEnabled = false;
        page.cellSpans.add(new CellSpan(0, 0));
        page.cellSpans.add(new CellSpan(1, 0));
        page.cellSpans.add(new CellSpan(2, 0));
        page.cellSpans.add(new CellSpan(3, 0));
        pages.add(page);

        polygons = new ArrayList<>();

        // Eighth page: corner rectangles at bottom-left and top-right with pentagons between them.
        // The pentagons' slanted edges run from (0.375, 0.541) to (0.625, 0.375) and from (0.625,
        // 0.459) to (0.375, 0.625), reusing x375 and x625 from the previous page.
        float y675 = height * 0.675F;
        polygons.add(new PointF[]{new PointF(left, bottom), new PointF(left, y675), new PointF(x375, y675), new PointF(x375, bottom)});
        float y325 = height * 0.325F;
        polygons.add(new PointF[]{new PointF(right, top), new PointF(x625, top), new PointF(x625, y325), new PointF(right, y325)});
        float y541 = height * 0.541F;
        polygons.add(new PointF[]{new PointF(left, top), new PointF(left, y541), new PointF(x375, y541), new PointF(x625, y375), new PointF(x625, top)});
        float y459 = height * 0.459F;
        polygons.add(new PointF[]{new PointF(right, y459), new PointF(x625, y459), new PointF(x375, y625), new PointF(x375, bottom), new PointF(right, bottom)});

        page = new CollagePage(polygons);
        page.tilesEnabled = false;
        page.cellSpans.add(new CellSpan(0, 9));
        page.cellSpans.add(new CellSpan(1, 9));
        page.cellSpans.add(new CellSpan(2, 9));
        page.cellSpans.add(new CellSpan(3, 9));
        pages.add(page);

        polygons = new ArrayList<>();

        // Ninth page: repeats the seventh page's polygons vertex for vertex, and only the span
        // values differ.
        polygons.add(new PointF[]{new PointF(left, y35), new PointF(left, top), new PointF(x375, top), new PointF(x375, y35)});
        polygons.add(new PointF[]{new PointF(right, bottom), new PointF(x625, bottom), new PointF(x625, y65), new PointF(right, y65)});
        polygons.add(new PointF[]{new PointF(left, bottom), new PointF(left, y45), new PointF(x40, y45), new PointF(x60, y60), new PointF(x60, bottom)});
        polygons.add(new PointF[]{new PointF(right, top), new PointF(right, y55), new PointF(x60, y55), new PointF(x40, y40), new PointF(x40, top)});
        page = new CollagePage(polygons);
        page.tilesEnabled = false;
        page.cellSpans.add(new CellSpan(0, 1));
        page.cellSpans.add(new CellSpan(1, 1));
        page.cellSpans.add(new CellSpan(2, 1));
        page.cellSpans.add(new CellSpan(3, 1));
        pages.add(page);
        polygons = new ArrayList<>();

        // This page and the next two reuse the first page's quadrants with tiles off. They
        // differ only in the second value given to every CellSpan: 0, 1 and 9 in turn.
        polygons.add(new PointF[]{new PointF(left, centerY), new PointF(centerX, centerY), new PointF(centerX, top), new PointF(left, top)});
        polygons.add(new PointF[]{new PointF(left, bottom), new PointF(centerX, bottom), new PointF(centerX, centerY), new PointF(left, centerY)});
        polygons.add(new PointF[]{new PointF(centerX, centerY), new PointF(right, centerY), new PointF(right, top), new PointF(centerX, top)});
        polygons.add(new PointF[]{new PointF(centerX, bottom), new PointF(centerX, centerY), new PointF(right, centerY), new PointF(right, bottom)});
        page = new CollagePage(polygons);
        page.tilesEnabled = false;
        page.cellSpans.add(new CellSpan(0, 0));
        page.cellSpans.add(new CellSpan(1, 0));
        page.cellSpans.add(new CellSpan(2, 0));
        page.cellSpans.add(new CellSpan(3, 0));
        pages.add(page);
        polygons = new ArrayList<>();
        polygons.add(new PointF[]{new PointF(left, centerY), new PointF(centerX, centerY), new PointF(centerX, top), new PointF(left, top)});
        polygons.add(new PointF[]{new PointF(left, bottom), new PointF(centerX, bottom), new PointF(centerX, centerY), new PointF(left, centerY)});
        polygons.add(new PointF[]{new PointF(centerX, centerY), new PointF(right, centerY), new PointF(right, top), new PointF(centerX, top)});
        polygons.add(new PointF[]{new PointF(centerX, bottom), new PointF(centerX, centerY), new PointF(right, centerY), new PointF(right, bottom)});
        page = new CollagePage(polygons);
        page.tilesEnabled = false;
        page.cellSpans.add(new CellSpan(0, 1));
        page.cellSpans.add(new CellSpan(1, 1));
        page.cellSpans.add(new CellSpan(2, 1));
        page.cellSpans.add(new CellSpan(3, 1));
        pages.add(page);
        polygons = new ArrayList<>();
        polygons.add(new PointF[]{new PointF(left, centerY), new PointF(centerX, centerY), new PointF(centerX, top), new PointF(left, top)});
        polygons.add(new PointF[]{new PointF(left, bottom), new PointF(centerX, bottom), new PointF(centerX, centerY), new PointF(left, centerY)});
        polygons.add(new PointF[]{new PointF(centerX, centerY), new PointF(right, centerY), new PointF(right, top), new PointF(centerX, top)});
        polygons.add(new PointF[]{new PointF(centerX, bottom), new PointF(centerX, centerY), new PointF(right, centerY), new PointF(right, bottom)});
        page = new CollagePage(polygons);
        page.tilesEnabled = false;
        page.cellSpans.add(new CellSpan(0, 9));
        page.cellSpans.add(new CellSpan(1, 9));
        page.cellSpans.add(new CellSpan(2, 9));
        page.cellSpans.add(new CellSpan(3, 9));
        pages.add(page);
        polygons = new ArrayList<>();
        // Four equal vertical strips, each a quarter of the width, listed left to right. Like the
        // first page, it keeps CollagePage's defaults.
        float x25 = width * 0.25F;
        polygons.add(new PointF[]{new PointF(left, bottom), new PointF(x25, bottom), new PointF(x25, top), new PointF(left, top)});
        polygons.add(new PointF[]{new PointF(x25, bottom), new PointF(centerX, bottom), new PointF(centerX, top), new PointF(x25, top)});
        float x75 = width * 0.75F;
        polygons.add(new PointF[]{new PointF(centerX, bottom), new PointF(x75, bottom), new PointF(x75, top), new PointF(centerX, top)});
        polygons.add(new PointF[]{new PointF(x75, bottom), new PointF(right, bottom), new PointF(right, top), new PointF(x75, top)});
        page = new CollagePage(polygons);
        pages.add(page);
        polygons = new ArrayList<>();
        // Pinwheel: four quadrilaterals meet at the centre, each spoke ending a third of the way
        // along a different side. The spoke ends are (0, 1/3), (1/3, 1), (1, 2/3) and (2/3, 0) as
        // fractions of width and height.
        float y3333333 = height * 0.3333333F;
        float x3333333 = width * 0.3333333F;
        polygons.add(new PointF[]{new PointF(0.0F, bottom), new PointF(left, y3333333), new PointF(centerX, centerY), new PointF(x3333333, bottom)});
        float y6666667 = height * 0.6666667F;
        polygons.add(new PointF[]{new PointF(x3333333, bottom), new PointF(right, bottom), new PointF(right, y6666667), new PointF(centerX, centerY)});
        float x6666667 = width * 0.6666667F;
        polygons.add(new PointF[]{new PointF(centerX, centerY), new PointF(x6666667, top), new PointF(left, top), new PointF(left, y3333333)});
        polygons.add(new PointF[]{new PointF(x6666667, top), new PointF(right, top), new PointF(right, height * 0.66667F), new PointF(centerX, centerY)});
        // Added without going through page, so it keeps CollagePage's defaults for both flags and
        // gets no spans. The same holds for every page added this way below.
        pages.add(new CollagePage(polygons));
        polygons = new ArrayList<>();
        // Both inner points lie on the line from (1/3, 0) to (2/3, 1). At y 0.5333 that line sits
        // at x 1/3 + 0.5333/3 = 0.5111, and at y 0.4667 it sits at 0.4889, so the side cuts meet
        // the diagonal and the four cells fit together without gaps.
        float x51110834 = width * 0.51110834F;
        float y53333336 = height * 0.53333336F;
        polygons.add(new PointF[]{new PointF(left, bottom), new PointF(left, y6666667), new PointF(x51110834, y53333336), new PointF(x6666667, bottom)});
        float x33333334 = width * 0.33333334F;
        polygons.add(new PointF[]{new PointF(x51110834, y53333336), new PointF(x33333334, top), new PointF(left, top), new PointF(left, y6666667)});
        float y33333334 = height * 0.33333334F;
        float x4888892 = width * 0.4888892F;
        float y46666667 = height * 0.46666667F;
        polygons.add(new PointF[]{new PointF(x6666667, bottom), new PointF(right, bottom), new PointF(right, y33333334), new PointF(x4888892, y46666667)});
        polygons.add(new PointF[]{new PointF(right, top), new PointF(x33333334, top), new PointF(x4888892, y46666667), new PointF(right, y33333334)});
        page = new CollagePage(polygons);
        page.tilesEnabled = false;
        pages.add(page);
        polygons = new ArrayList<>();
        polygons.add(new PointF[]{new PointF(left, bottom), new PointF(left, top), new PointF(x33333334, top), new PointF(x6666667, bottom)});
        // Uses the same diagonal as the previous page. At y 2/3 it sits at x 1/3 + 2/9 = 0.5556,
        // and at y 1/3 at 0.4444, which is exactly where the three right-hand bands end, so they
        // fit against the left trapezoid.
        float x5555558 = width * 0.5555558F;
        polygons.add(new PointF[]{new PointF(x6666667, bottom), new PointF(right, bottom), new PointF(right, y6666667), new PointF(x5555558, y6666667)});
        float x44444168 = width * 0.44444168F;
        polygons.add(new PointF[]{new PointF(right, y6666667), new PointF(right, y33333334), new PointF(x44444168, y33333334), new PointF(x5555558, y6666667)});
        polygons.add(new PointF[]{new PointF(right, top), new PointF(x33333334, top), new PointF(x44444168, y33333334), new PointF(right, y33333334)});
        pages.add(new CollagePage(polygons));
        polygons = new ArrayList<>();
        // Both pentagons share the diagonal from (0.375, 0.625) to (0.625, 0.375), and each corner
        // rectangle shares a full edge with a pentagon, so the four cells together cover the
        // canvas.
        polygons.add(new PointF[]{new PointF(left, bottom), new PointF(left, y625), new PointF(x375, y625), new PointF(x375, bottom)});
        polygons.add(new PointF[]{new PointF(right, top), new PointF(x625, top), new PointF(x625, y375), new PointF(right, y375)});
        polygons.add(new PointF[]{new PointF(left, top), new PointF(left, y625), new PointF(x375, y625), new PointF(x625, y375), new PointF(x625, top)});
        polygons.add(new PointF[]{new PointF(right, y375), new PointF(x625, y375), new PointF(x375, y625), new PointF(x375, bottom), new PointF(right, bottom)});
        page = new CollagePage(polygons);
        page.tilesEnabled = false;
        pages.add(page);
        polygons = new ArrayList<>();
        // Mirror image of the previous page about the vertical centre line: corner rectangles at
        // top-left and bottom-right, with pentagons sharing the diagonal from (0.375, 0.375) to
        // (0.625, 0.625).
        polygons.add(new PointF[]{new PointF(left, y375), new PointF(left, top), new PointF(x375, top), new PointF(x375, y375)});
        polygons.add(new PointF[]{new PointF(right, bottom), new PointF(x625, bottom), new PointF(x625, y625), new PointF(right, y625)});
        polygons.add(new PointF[]{new PointF(left, bottom), new PointF(left, y375), new PointF(x375, y375), new PointF(x625, y625), new PointF(x625, bottom)});
        polygons.add(new PointF[]{new PointF(right, top), new PointF(right, y625), new PointF(x625, y625), new PointF(x375, y375), new PointF(x375, top)});
        page = new CollagePage(polygons);
        page.tilesEnabled = false;
        pages.add(page);
        polygons = new ArrayList<>();
        // Two columns split at the centre, the left one cut at a third of the height and the right
        // one at two thirds, so the horizontal seams do not line up.
        polygons.add(new PointF[]{new PointF(left, y33333334), new PointF(centerX, y33333334), new PointF(centerX, top), new PointF(left, top)});
        polygons.add(new PointF[]{new PointF(left, bottom), new PointF(centerX, bottom), new PointF(centerX, y33333334), new PointF(left, y33333334)});
        polygons.add(new PointF[]{new PointF(centerX, bottom), new PointF(right, bottom), new PointF(right, y6666667), new PointF(centerX, y6666667)});
        polygons.add(new PointF[]{new PointF(right, y6666667), new PointF(right, top), new PointF(centerX, top), new PointF(centerX, y6666667)});
        pages.add(new CollagePage(polygons));
        polygons = new ArrayList<>();
        float x5416667 = width * 0.5416667F;
        float y45833334 = height * 0.45833334F;
        // Top and bottom rows split at y 0.4583, with the vertical seam moved off centre in
        // opposite directions: 0.5417 of the width in the bottom row and 0.4167 in the top row.
        polygons.add(new PointF[]{new PointF(left, bottom), new PointF(x5416667, bottom), new PointF(x5416667, y45833334), new PointF(left, y45833334)});
        polygons.add(new PointF[]{new PointF(x5416667, bottom), new PointF(right, bottom), new PointF(right, y45833334), new PointF(x5416667, y45833334)});
        float x41666666 = width * 0.41666666F;
        polygons.add(new PointF[]{new PointF(left, y45833334), new PointF(left, top), new PointF(x41666666, top), new PointF(x41666666, y45833334)});
        polygons.add(new PointF[]{new PointF(right, y45833334), new PointF(right, top), new PointF(x41666666, top), new PointF(x41666666, y45833334)});
        pages.add(new CollagePage(polygons));
        polygons = new ArrayList<>();
        float y5833333 = height * 0.5833333F;
        // A full-width band down to 0.5833 of the height, with three equal columns below it. The
        // next page flips this, putting three columns above a band that starts at 0.4167.
        polygons.add(new PointF[]{new PointF(left, y5833333), new PointF(left, top), new PointF(right, top), new PointF(right, y5833333)});
        polygons.add(new PointF[]{new PointF(left, bottom), new PointF(left, y5833333), new PointF(x33333334, y5833333), new PointF(x33333334, bottom)});
        polygons.add(new PointF[]{new PointF(x33333334, bottom), new PointF(x6666667, bottom), new PointF(x6666667, y5833333), new PointF(x33333334, y5833333)});
        polygons.add(new PointF[]{new PointF(x6666667, bottom), new PointF(right, bottom), new PointF(right, y5833333), new PointF(x6666667, y5833333)});
        pages.add(new CollagePage(polygons));
        polygons = new ArrayList<>();
        float y41666666 = height * 0.41666666F;
        polygons.add(new PointF[]{new PointF(left, y41666666), new PointF(x33333334, y41666666), new PointF(x33333334, top), new PointF(left, top)});
        polygons.add(new PointF[]{new PointF(x33333334, y41666666), new PointF(x6666667, y41666666), new PointF(x6666667, top), new PointF(x33333334, top)});
        polygons.add(new PointF[]{new PointF(x6666667, y41666666), new PointF(right, y41666666), new PointF(right, top), new PointF(x6666667, top)});
        polygons.add(new PointF[]{new PointF(left, bottom), new PointF(left, y41666666), new PointF(right, y41666666), new PointF(right, bottom)});
        pages.add(new CollagePage(polygons));
        polygons = new ArrayList<>();
        float x5833333 = width * 0.5833333F;
        // A left block 0.5833 of the width, with the right column split into thirds. Two pages on,
        // the same layout is mirrored, with the block on the right starting at 0.4167.
        polygons.add(new PointF[]{new PointF(left, bottom), new PointF(x5833333, bottom), new PointF(x5833333, top), new PointF(left, top)});
        polygons.add(new PointF[]{new PointF(right, y33333334), new PointF(right, top), new PointF(x5833333, top), new PointF(x5833333, y33333334)});
        polygons.add(new PointF[]{new PointF(right, y33333334), new PointF(x5833333, y33333334), new PointF(x5833333, y6666667), new PointF(right, y6666667)});
        polygons.add(new PointF[]{new PointF(x5833333, bottom), new PointF(right, bottom), new PointF(right, y6666667), new PointF(x5833333, y6666667)});
        pages.add(new CollagePage(polygons));
        polygons = new ArrayList<>();
        polygons.add(new PointF[]{new PointF(x41666666, top), new PointF(x41666666, bottom), new PointF(right, bottom), new PointF(right, top)});
        polygons.add(new PointF[]{new PointF(left, bottom), new PointF(x41666666, bottom), new PointF(x41666666, y6666667), new PointF(left, y6666667)});
        polygons.add(new PointF[]{new PointF(x41666666, y6666667), new PointF(x41666666, y33333334), new PointF(left, y33333334), new PointF(left, y6666667)});
        polygons.add(new PointF[]{new PointF(x41666666, y33333334), new PointF(x41666666, top), new PointF(left, top), new PointF(left, y33333334)});
        pages.add(new CollagePage(polygons));
        polygons = new ArrayList<>();
        // This page and the next are uneven two-by-two grids, with seams at x 2/3 and y 1/3 here
        // and at x 1/3 and y 2/3 on the next. Both list their cells top-left, bottom-left,
        // bottom-right, top-right.
        polygons.add(new PointF[]{new PointF(x6666667, y33333334), new PointF(x6666667, top), new PointF(left, top), new PointF(left, y33333334)});
        polygons.add(new PointF[]{new PointF(left, bottom), new PointF(x6666667, bottom), new PointF(x6666667, y33333334), new PointF(left, y33333334)});
        polygons.add(new PointF[]{new PointF(x6666667, bottom), new PointF(right, bottom), new PointF(right, y33333334), new PointF(x6666667, y33333334)});
        polygons.add(new PointF[]{new PointF(x6666667, top), new PointF(right, top), new PointF(right, y33333334), new PointF(x6666667, y33333334)});
        pages.add(new CollagePage(polygons));
        polygons = new ArrayList<>();
        polygons.add(new PointF[]{new PointF(x33333334, y6666667), new PointF(x33333334, top), new PointF(left, top), new PointF(left, y6666667)});
        polygons.add(new PointF[]{new PointF(left, bottom), new PointF(x33333334, bottom), new PointF(x33333334, y6666667), new PointF(left, y6666667)});
        polygons.add(new PointF[]{new PointF(x33333334, bottom), new PointF(right, bottom), new PointF(right, y6666667), new PointF(x33333334, y6666667)});
        polygons.add(new PointF[]{new PointF(x33333334, top), new PointF(right, top), new PointF(right, y6666667), new PointF(x33333334, y6666667)});
        pages.add(new CollagePage(polygons));
        polygons = new ArrayList<>();
        // A full-width strip, one large cell and a small column split in two. The next page is the
        // same arrangement turned half a turn.
        polygons.add(new PointF[]{new PointF(left, y33333334), new PointF(left, top), new PointF(right, top), new PointF(right, y33333334)});
        polygons.add(new PointF[]{new PointF(left, bottom), new PointF(x6666667, bottom), new PointF(x6666667, y33333334), new PointF(left, y33333334)});
        polygons.add(new PointF[]{new PointF(x6666667, bottom), new PointF(right, bottom), new PointF(right, y6666667), new PointF(x6666667, y6666667)});
        polygons.add(new PointF[]{new PointF(x6666667, y6666667), new PointF(x6666667, y33333334), new PointF(right, y33333334), new PointF(right, y6666667)});
        pages.add(new CollagePage(polygons));
        polygons = new ArrayList<>();
        polygons.add(new PointF[]{new PointF(left, bottom), new PointF(left, y6666667), new PointF(right, y6666667), new PointF(right, bottom)});
        polygons.add(new PointF[]{new PointF(right, y6666667), new PointF(right, top), new PointF(x33333334, top), new PointF(x33333334, y6666667)});
        polygons.add(new PointF[]{new PointF(left, y6666667), new PointF(x33333334, y6666667), new PointF(x33333334, y33333334), new PointF(left, y33333334)});
        polygons.add(new PointF[]{new PointF(left, top), new PointF(x33333334, top), new PointF(x33333334, y33333334), new PointF(left, y33333334)});
        pages.add(new CollagePage(polygons));
        polygons = new ArrayList<>();
        float y75 = height * 0.75F;
        // Quarter-height bands at top and bottom, with the middle half split at centerX. The list
        // order is bottom band, top band, then the two middle cells.
        polygons.add(new PointF[]{new PointF(left, bottom), new PointF(left, y75), new PointF(right, y75), new PointF(right, bottom)});
        float y25 = height * 0.25F;
        polygons.add(new PointF[]{new PointF(left, y25), new PointF(left, top), new PointF(right, top), new PointF(right, y25)});
        polygons.add(new PointF[]{new PointF(left, y75), new PointF(left, y25), new PointF(centerX, y25), new PointF(centerX, y75)});
        polygons.add(new PointF[]{new PointF(centerX, y75), new PointF(centerX, y25), new PointF(right, y25), new PointF(right, y75)});
        pages.add(new CollagePage(polygons));
        polygons = new ArrayList<>();
        // Four triangles meeting at the centre, one per side, listed top, right, bottom, left.
        polygons.add(new PointF[]{new PointF(right, top), new PointF(centerX, centerY), new PointF(left, top)});
        polygons.add(new PointF[]{new PointF(right, top), new PointF(right, bottom), new PointF(centerX, centerY)});
        polygons.add(new PointF[]{new PointF(right, bottom), new PointF(left, bottom), new PointF(centerX, centerY)});
        polygons.add(new PointF[]{new PointF(left, bottom), new PointF(left, top), new PointF(centerX, centerY)});
        page = new CollagePage(polygons);
        page.tilesEnabled = false;
        pages.add(page);
        polygons = new ArrayList<>();
        // Bands parallel to the top-left to bottom-right diagonal: a corner triangle, two bands
        // that meet along that diagonal, and a triangle in the opposite corner. The outer seams
        // run from (0, 0.5) to (0.5, 1) and from (0.5, 0) to (1, 0.5).
        polygons.add(new PointF[]{new PointF(left, bottom), new PointF(left, centerY), new PointF(centerX, bottom)});
        polygons.add(new PointF[]{new PointF(left, centerY), new PointF(left, top), new PointF(right, bottom), new PointF(centerX, bottom)});
        polygons.add(new PointF[]{new PointF(left, top), new PointF(centerX, top), new PointF(right, centerY), new PointF(right, bottom)});
        polygons.add(new PointF[]{new PointF(centerX, top), new PointF(right, top), new PointF(right, centerY)});
        page = new CollagePage(polygons);
        page.tilesEnabled = false;
        pages.add(page);
        polygons = new ArrayList<>();
        // Four cells around a slanted central seam from (2/3, 1/3) to (1/3, 2/3). The other seams
        // leave its ends and reach the top at 0.4167 of the width, the right side at a third of
        // the height, the bottom at 0.5833 of the width and the left side at two thirds of the
        // height.
        polygons.add(new PointF[]{new PointF(left, top), new PointF(x41666666, top), new PointF(x6666667, y33333334), new PointF(x33333334, y6666667), new PointF(left, y6666667)});
        polygons.add(new PointF[]{new PointF(x41666666, top), new PointF(right, top), new PointF(right, y33333334), new PointF(x6666667, y33333334)});
        polygons.add(new PointF[]{new PointF(x6666667, y33333334), new PointF(right, y33333334), new PointF(right, bottom), new PointF(x5833333, bottom), new PointF(x33333334, y6666667)});
        polygons.add(new PointF[]{new PointF(left, y6666667), new PointF(x33333334, y6666667), new PointF(x5833333, bottom), new PointF(left, bottom)});
        page = new CollagePage(polygons);
        page.tilesEnabled = false;
        pages.add(page);
        polygons = new ArrayList<>();
        // The main diagonal from the top-left to the bottom-right corner splits the canvas in two.
        // Each half is then cut into a triangle and a quadrilateral by a seam from an edge to a
        // point on that diagonal: from (2/3, 0) to (1/3, 1/3) above it, and from (1/3, 1) to (2/3,
        // 2/3) below it.
        polygons.add(new PointF[]{new PointF(left, top), new PointF(x6666667, top), new PointF(x33333334, y33333334)});
        polygons.add(new PointF[]{new PointF(x6666667, top), new PointF(right, top), new PointF(right, bottom), new PointF(x33333334, y33333334)});
        polygons.add(new PointF[]{new PointF(right, bottom), new PointF(x33333334, bottom), new PointF(x6666667, y6666667)});
        polygons.add(new PointF[]{new PointF(left, top), new PointF(x6666667, y6666667), new PointF(x33333334, bottom), new PointF(left, bottom)});
        page = new CollagePage(polygons);
        page.tilesEnabled = false;
        pages.add(page);
        polygons = new ArrayList<>();
        // Four quadrilaterals meeting at the centre, with spokes ending on the top edge at 0.4167
        // of the width, on the bottom edge at 0.5833, and at mid-height on both sides.
        polygons.add(new PointF[]{new PointF(left, top), new PointF(x41666666, top), new PointF(centerX, centerY), new PointF(left, centerY)});
        polygons.add(new PointF[]{new PointF(centerX, centerY), new PointF(x5833333, bottom), new PointF(left, bottom), new PointF(left, centerY)});
        polygons.add(new PointF[]{new PointF(x41666666, top), new PointF(right, top), new PointF(right, centerY), new PointF(centerX, centerY)});
        polygons.add(new PointF[]{new PointF(centerX, centerY), new PointF(right, centerY), new PointF(right, bottom), new PointF(x5833333, bottom)});
        pages.add(new CollagePage(polygons));
        polygons = new ArrayList<>();
        // The same as the previous page, except the side spokes end at 0.5833 of the height on the
        // left and at a third on the right, so neither side spoke is horizontal.
        polygons.add(new PointF[]{new PointF(left, top), new PointF(x41666666, top), new PointF(centerX, centerY), new PointF(left, y5833333)});
        polygons.add(new PointF[]{new PointF(x41666666, top), new PointF(right, top), new PointF(right, y33333334), new PointF(centerX, centerY)});
        polygons.add(new PointF[]{new PointF(right, y33333334), new PointF(right, bottom), new PointF(x5833333, bottom), new PointF(centerX, centerY)});
        polygons.add(new PointF[]{new PointF(left, y5833333), new PointF(centerX, centerY), new PointF(x5833333, bottom), new PointF(left, bottom)});
        pages.add(new CollagePage(polygons));
        polygons = new ArrayList<>();
        float y16666667 = height * 0.16666667F;
        // Four slanted bands stacked top to bottom. The seams meet the left edge at 1/6, 1/2 and
        // 2/3 of the height and the right edge at 1/4, 0.4167 and 0.8333, so band thickness
        // differs from side to side. For example, the second band is 1/3 of the height on the left
        // but only 1/6 on the right.
        polygons.add(new PointF[]{new PointF(left, top), new PointF(right, top), new PointF(right, y25), new PointF(left, y16666667)});
        polygons.add(new PointF[]{new PointF(left, y16666667), new PointF(right, y25), new PointF(right, y41666666), new PointF(left, centerY)});
        float y8333333 = height * 0.8333333F;
        polygons.add(new PointF[]{new PointF(left, centerY), new PointF(right, y41666666), new PointF(right, y8333333), new PointF(left, y6666667)});
        polygons.add(new PointF[]{new PointF(left, y6666667), new PointF(right, y8333333), new PointF(right, bottom), new PointF(left, bottom)});
        pages.add(new CollagePage(polygons));
        polygons = new ArrayList<>();
        // Two rows split at mid-height, each cut by a slanted seam from 2/3 of the width at the
        // row's top to 1/3 at its bottom, the two seams being parallel. Cells are listed top-left,
        // top-right, bottom-right, bottom-left.
        polygons.add(new PointF[]{new PointF(left, top), new PointF(x6666667, top), new PointF(x33333334, centerY), new PointF(left, centerY)});
        polygons.add(new PointF[]{new PointF(x6666667, top), new PointF(right, top), new PointF(right, centerY), new PointF(x33333334, centerY)});
        polygons.add(new PointF[]{new PointF(x6666667, centerY), new PointF(right, centerY), new PointF(right, bottom), new PointF(x33333334, bottom)});
        polygons.add(new PointF[]{new PointF(left, centerY), new PointF(x6666667, centerY), new PointF(x33333334, bottom), new PointF(left, bottom)});
        pages.add(new CollagePage(polygons));
    }
}
