/*
 * Builds a fixed set of collage layouts when the object is constructed. Each block in the
 * constructor fills a list of polygons, wraps it in a CollagePage and appends it to the inherited
 * pages list, so page order is block order. Every corner is a literal fraction multiplied by the
 * width or height passed in, which makes each page scale to that size. Neighbouring tiles share an
 * edge exactly only when both reuse the same literal. All fourteen pages hold nine polygons; four
 * are marked not enabled, and the first is also marked selected.
 */
package app.tiles;

import android.graphics.PointF;

import collage.layout.CellSpan;
import collage.layout.CollageLayout;
import collage.layout.CollagePage;

import java.util.ArrayList;

/**
 * Adds no fields or methods of its own; its whole result is the pages list that the constructor
 * leaves in the parent class.
 */
public class GlyphShapes extends CollageLayout {

	// Every page is a list of polygons whose corners are fractions of the given width and height.
	public GlyphShapes(int width, int height) {
		// Width and height are held as floats for the products below. A zero width or height
		// collapses every polygon onto one axis, because nothing here clamps or checks the sizes.
		float w = width;
		float h = height;
		{
			// Only this first block creates the list, so it has to run before every pages.add
			// below. Each later block only appends, which makes this page index 0.
			pages = new ArrayList<>();
			// Three-by-three grid whose inner edges are bent. Each shared edge gets an extra
			// vertex near its middle, pushed into one neighbour and out of the other, so the tiles
			// interlock like puzzle pieces. The cuts sit at 0.333 and 0.666 rather than exact
			// thirds, while the outer border still reaches w and h.
			ArrayList<PointF[]> tiles = new ArrayList<>();
			// Top-left pentagon: its lower edge has a vertex at y 0.25, x 0.1665 instead of
			// running straight at 0.333, and the tile below reuses that exact point.
			tiles.add(new PointF[] {
				new PointF(w * 0, h * 0),
				new PointF(w * 0.333f, h * 0),
				new PointF(w * 0.33300f, h * 0.333f),
				new PointF(w * 0.16650f, h * 0.250f),
				new PointF(w * 0, h * 0.333f),
			});
			// Top-middle tile does the opposite: its lower edge reaches y 0.416, the bump the
			// centre tile fits around. For a 600 by 600 page that vertex lands at about (299.7,
			// 249.6).
			tiles.add(new PointF[] {
				new PointF(w * (0.333f), h * 0),
				new PointF(w * (0.666f), h * 0),
				new PointF(w * (0.666f), h * 0.333f),
				new PointF(w * 0.49950f, h * 0.416f),
				new PointF(w * (0.333f), h * 0.333f),
			});
			tiles.add(new PointF[] {
				new PointF(w * 0.666f, h * 0),
				new PointF(w * 1, h * 0),
				new PointF(w * 1, h * 0.333f),
				new PointF(w * 0.8325f, h * 0.250f),
				new PointF(w * 0.666f, h * 0.333f),
			});
			// Left-middle heptagon takes the notch of the top-left tile, sends a point to x 0.416
			// into the centre, and takes the matching notch of the bottom-left tile at y 0.75.
			tiles.add(new PointF[] {
				new PointF(w * 0, h * 0.333f),
				new PointF(w * 0.16650f, h * 0.250f),
				new PointF(w * (0.333f), h * 0.333f),
				new PointF(w * .416f, h * .4995f),
				new PointF(w * (0.333f), h * 0.666f),
				new PointF(w * 0.16650f, h * 0.750f),
				new PointF(w * 0, h * 0.666f),
			});
			// Centre octagon with all four sides pushed inward. The inner points at 0.416 and
			// 0.584 are the same literals its four side neighbours use, so those edges meet
			// without gaps or overlaps.
			tiles.add(new PointF[] {
				new PointF(w * (0.333f), h * 0.333f),
				new PointF(w * 0.49950f, h * .416f),
				new PointF(w * 0.666f, h * 0.333f),
				new PointF(w * 0.584f, h * .4995f),
				new PointF(w * 0.666f, h * (0.666f)),
				new PointF(w * 0.49950f, h * 0.584f),
				new PointF(w * (0.333f), h * 0.666f),
				new PointF(w * .416f, h * .4995f),
			});
			// Right-middle mirrors left-middle: its vertices follow the page's right border, and
			// its point at x 0.584 reaches into the centre.
			tiles.add(new PointF[] {
				new PointF(w * 0.666f, h * 0.333f),
				new PointF(w * 0.8325f, h * 0.250f),
				new PointF(w * 1, h * 0.333f),
				new PointF(w * 1, h * 0.666f),
				new PointF(w * 0.8325f, h * 0.750f),
				new PointF(w * 0.666f, h * 0.666f),
				new PointF(w * 0.584f, h * .4995f),
			});
			// Bottom row repeats the top row reflected. The outer tiles have their edge vertex at
			// y 0.75, and the middle tile's is at 0.584, matching the centre's lower point.
			tiles.add(new PointF[] {
				new PointF(w * 0, h * 0.666f),
				new PointF(w * 0.16650f, h * 0.750f),
				new PointF(w * (0.333f), h * 0.666f),
				new PointF(w * (0.333f), h * 1.0f),
				new PointF(w * 0, h * 1.0f),
			});
			tiles.add(new PointF[] {
				new PointF(w * (0.333f), h * 0.666f),
				new PointF(w * 0.49950f, h * 0.584f),
				new PointF(w * 0.666f, h * 0.666f),
				new PointF(w * (0.666f), h * 1.0f),
				new PointF(w * (0.333f), h * 1.0f),
			});
			tiles.add(new PointF[] {
				new PointF(w * 0.666f, h * 0.666f),
				new PointF(w * 0.8325f, h * 0.750f),
				new PointF(w * 1, h * 0.666f),
				new PointF(w * 1, h * 1.0f),
				new PointF(w * 0.666f, h * 1.0f),
			});
			CollagePage page1 = new CollagePage(tiles);
			// This is the only page marked selected, yet it is also marked not enabled, so the two
			// flags are set independently here.
			page1.enabled = false;
			page1.selected = true;
			pages.add(page1);
		}
		{
			// Grid with a 0.25-wide border: four corner squares, four edge rectangles and a 0.5 by
			// 0.5 centre. The centre is listed last.
			ArrayList<PointF[]> tiles2 = new ArrayList<>();
			// Tiles start at different corners and wind in different directions from one to the
			// next, so nothing reading these arrays can assume a fixed vertex order.
			tiles2.add(new PointF[] {
				new PointF(w * 0, h * 0.25f),
				new PointF(w * 0, h * 0),
				new PointF(w * 0.25f, h * 0),
				new PointF(w * 0.25f, h * 0.25f),
			});
			tiles2.add(new PointF[] {
				new PointF(w * 0.25f, h * 0.25f),
				new PointF(w * 0.75f, h * 0.25f),
				new PointF(w * 0.75f, h * 0),
				new PointF(w * 0.25f, h * 0),
			});
			tiles2.add(new PointF[] {
				new PointF(w * 0.75f, h * 0),
				new PointF(w * 1, h * 0),
				new PointF(w * 1, h * 0.25f),
				new PointF(w * 0.75f, h * 0.25f),
			});
			tiles2.add(new PointF[] {
				new PointF(w * 0, h * 0.75f),
				new PointF(w * 0, h * 0.25f),
				new PointF(w * 0.25f, h * 0.25f),
				new PointF(w * 0.25f, h * 0.75f),
			});
			tiles2.add(new PointF[] {
				new PointF(w * 0, h * 1.0f),
				new PointF(w * 0, h * 0.75f),
				new PointF(w * 0.25f, h * 0.75f),
				new PointF(w * 0.25f, h * 1.0f),
			});
			tiles2.add(new PointF[] {
				new PointF(w * 0.25f, h * 0.75f),
				new PointF(w * 0.75f, h * 0.75f),
				new PointF(w * 0.75f, h * 1.0f),
				new PointF(w * 0.25f, h * 1.0f),
			});
			tiles2.add(new PointF[] {
				new PointF(w * 0.75f, h * 0.75f),
				new PointF(w * 1, h * 0.75f),
				new PointF(w * 1, h * 1.0f),
				new PointF(w * 0.75f, h * 1.0f),
			});
			// The right edge rectangle is added after the bottom row, so list indices follow this
			// insertion order, not reading order.
			tiles2.add(new PointF[] {
				new PointF(w * 0.75f, h * 0.75f),
				new PointF(w * 0.75f, h * 0.25f),
				new PointF(w * 1, h * 0.25f),
				new PointF(w * 1, h * 0.75f),
			});
			// The centre shares its corner points with all four edge rectangles. For w = 800 it
			// spans x 200 to 600.
			tiles2.add(new PointF[] {
				new PointF(w * 0.75f, h * 0.75f),
				new PointF(w * 0.75f, h * 0.25f),
				new PointF(w * 0.25f, h * 0.25f),
				new PointF(w * 0.25f, h * 0.75f),
			});
			pages.add(new CollagePage(tiles2));
		}
		{
			// Plain three-by-three grid using 0.33333334f and 0.6666667f, the float literals
			// nearest one and two thirds. The tiles follow the previous page's order, with the
			// centre last.
			ArrayList<PointF[]> gridTiles = new ArrayList<>();
			// Neighbouring tiles repeat the same literal for a shared edge, so multiplying it by w
			// gives the same float on both sides. For w = 900, 900 * 0.33333334f rounds to 300.0.
			gridTiles.add(new PointF[] {
				new PointF(w * 0, h * 0.33333334f),
				new PointF(w * 0, h * 0),
				new PointF(w * 0.33333334f, h * 0),
				new PointF(w * 0.33333334f, h * 0.33333334f),
			});
			gridTiles.add(new PointF[] {
				new PointF(w * 0.33333334f, h * 0.33333334f),
				new PointF(w * 0.6666667f, h * 0.33333334f),
				new PointF(w * 0.6666667f, h * 0),
				new PointF(w * 0.33333334f, h * 0),
			});
			gridTiles.add(new PointF[] {
				new PointF(w * 0.6666667f, h * 0),
				new PointF(w * 1, h * 0),
				new PointF(w * 1, h * 0.33333334f),
				new PointF(w * 0.6666667f, h * 0.33333334f),
			});
			gridTiles.add(new PointF[] {
				new PointF(w * 0, h * 0.6666667f),
				new PointF(w * 0, h * 0.33333334f),
				new PointF(w * 0.33333334f, h * 0.33333334f),
				new PointF(w * 0.33333334f, h * 0.6666667f),
			});
			gridTiles.add(new PointF[] {
				new PointF(w * 0, h * 1.0f),
				new PointF(w * 0, h * 0.6666667f),
				new PointF(w * 0.33333334f, h * 0.6666667f),
				new PointF(w * 0.33333334f, h * 1.0f),
			});
			gridTiles.add(new PointF[] {
				new PointF(w * 0.33333334f, h * 0.6666667f),
				new PointF(w * 0.6666667f, h * 0.6666667f),
				new PointF(w * 0.6666667f, h * 1.0f),
				new PointF(w * 0.33333334f, h * 1.0f),
			});
			gridTiles.add(new PointF[] {
				new PointF(w * 0.6666667f, h * 0.6666667f),
				new PointF(w * 1, h * 0.6666667f),
				new PointF(w * 1, h * 1.0f),
				new PointF(w * 0.6666667f, h * 1.0f),
			});
			gridTiles.add(new PointF[] {
				new PointF(w * 0.6666667f, h * 0.6666667f),
				new PointF(w * 0.6666667f, h * 0.33333334f),
				new PointF(w * 1, h * 0.33333334f),
				new PointF(w * 1, h * 0.6666667f),
			});
			// Centre cell comes last, as on the previous page.
			gridTiles.add(new PointF[] {
				new PointF(w * 0.6666667f, h * 0.6666667f),
				new PointF(w * 0.6666667f, h * 0.33333334f),
				new PointF(w * 0.33333334f, h * 0.33333334f),
				new PointF(w * 0.33333334f, h * 0.6666667f),
			});
			pages.add(new CollagePage(gridTiles));
		}
		{
			// The same nine rectangles, in the same order, as the grid just above. This page
			// differs only by the span entries and the enabled flag set below.
			ArrayList<PointF[]> tiles3 = new ArrayList<>();
			tiles3.add(new PointF[] {
				new PointF(w * 0, h * 0.33333334f),
				new PointF(w * 0, h * 0),
				new PointF(w * 0.33333334f, h * 0),
				new PointF(w * 0.33333334f, h * 0.33333334f),
			});
			tiles3.add(new PointF[] {
				new PointF(w * 0.33333334f, h * 0.33333334f),
				new PointF(w * 0.6666667f, h * 0.33333334f),
				new PointF(w * 0.6666667f, h * 0),
				new PointF(w * 0.33333334f, h * 0),
			});
			tiles3.add(new PointF[] {
				new PointF(w * 0.6666667f, h * 0),
				new PointF(w * 1, h * 0),
				new PointF(w * 1, h * 0.33333334f),
				new PointF(w * 0.6666667f, h * 0.33333334f),
			});
			tiles3.add(new PointF[] {
				new PointF(w * 0, h * 0.6666667f),
				new PointF(w * 0, h * 0.33333334f),
				new PointF(w * 0.33333334f, h * 0.33333334f),
				new PointF(w * 0.33333334f, h * 0.6666667f),
			});
			tiles3.add(new PointF[] {
				new PointF(w * 0, h * 1.0f),
				new PointF(w * 0, h * 0.6666667f),
				new PointF(w * 0.33333334f, h * 0.6666667f),
				new PointF(w * 0.33333334f, h * 1.0f),
			});
			tiles3.add(new PointF[] {
				new PointF(w * 0.33333334f, h * 0.6666667f),
				new PointF(w * 0.6666667f, h * 0.6666667f),
				new PointF(w * 0.6666667f, h * 1.0f),
				new PointF(w * 0.33333334f, h * 1.0f),
			});
			tiles3.add(new PointF[] {
				new PointF(w * 0.6666667f, h * 0.6666667f),
				new PointF(w * 1, h * 0.6666667f),
				new PointF(w * 1, h * 1.0f),
				new PointF(w * 0.6666667f, h * 1.0f),
			});
			tiles3.add(new PointF[] {
				new PointF(w * 0.6666667f, h * 0.6666667f),
				new PointF(w * 0.6666667f, h * 0.33333334f),
				new PointF(w * 1, h * 0.33333334f),
				new PointF(w * 1, h * 0.6666667f),
			});
			tiles3.add(new PointF[] {
				new PointF(w * 0.6666667f, h * 0.6666667f),
				new PointF(w * 0.6666667f, h * 0.33333334f),
				new PointF(w * 0.33333334f, h * 0.33333334f),
				new PointF(w * 0.33333334f, h * 0.6666667f),
			});
			CollagePage page = new CollagePage(tiles3);
			// Nine CellSpan entries follow. Their first arguments run 0 through 8 and their second
			// arguments are all 0, matching this page's nine tiles in count.
			page.spans.add(new CellSpan(0, 0));
			page.spans.add(new CellSpan(1, 0));
			page.spans.add(new CellSpan(2, 0));
			page.spans.add(new CellSpan(3, 0));
			page.spans.add(new CellSpan(4, 0));
			page.spans.add(new CellSpan(5, 0));
			page.spans.add(new CellSpan(6, 0));
			page.spans.add(new CellSpan(7, 0));
			page.spans.add(new CellSpan(8, 0));
			// Marked not enabled, unlike the identical grid page before it.
			page.enabled = false;
			pages.add(page);
		}
		{
			// Three rows of half-width cells, each 0.25 tall, above a last row split into thirds.
			ArrayList<PointF[]> tiles4 = new ArrayList<>();
			tiles4.add(new PointF[] {
				new PointF(w * 0, h * (.250f)),
				new PointF(w * 0, h * (0)),
				new PointF(w * 0.5f, h * (0)),
				new PointF(w * 0.5f, h * (.250f)),
			});
			tiles4.add(new PointF[] {
				new PointF(w * 0.5f, h * (0)),
				new PointF(w * 1, h * (0)),
				new PointF(w * 1, h * (.250f)),
				new PointF(w * 0.5f, h * (.250f)),
			});
			tiles4.add(new PointF[] {
				new PointF(w * 0, h * 0.50f),
				new PointF(w * 0.0f, h * (.250f)),
				new PointF(w * 0.5f, h * (.250f)),
				new PointF(w * 0.5f, h * 0.50f),
			});
			tiles4.add(new PointF[] {
				new PointF(w * 0.5f, h * 0.50f),
				new PointF(w * 0.5f, h * (.250f)),
				new PointF(w * 1f, h * (.250f)),
				new PointF(w * 1f, h * 0.50f),
			});
			tiles4.add(new PointF[] {
				new PointF(w * 0, h * (.75f)),
				new PointF(w * 0.0f, h * 0.50f),
				new PointF(w * 0.5f, h * 0.50f),
				new PointF(w * 0.5f, h * (.75f)),
			});
			tiles4.add(new PointF[] {
				new PointF(w * 0.5f, h * (.75f)),
				new PointF(w * 0.5f, h * 0.50f),
				new PointF(w * 1f, h * 0.50f),
				new PointF(w * 1f, h * (.75f)),
			});
			// The last row switches to thirds. For w = 600 its cuts fall at x 200 and 400, so none
			// lines up with the x 300 cut of the rows above.
			tiles4.add(new PointF[] {
				new PointF(w * 0, h * 1.0f),
				new PointF(w * 0, h * (.75f)),
				new PointF(w * 0.33333334f, h * (.75f)),
				new PointF(w * 0.33333334f, h * 1.0f),
			});
			tiles4.add(new PointF[] {
				new PointF(w * 0.33333334f, h * 1.0f),
				new PointF(w * 0.6666667f, h * 1.0f),
				new PointF(w * 0.6666667f, h * (.75f)),
				new PointF(w * 0.33333334f, h * (.75f)),
			});
			tiles4.add(new PointF[] {
				new PointF(w * 0.6666667f, h * 1.0f),
				new PointF(w * 0.6666667f, h * (.75f)),
				new PointF(w * 1, h * (.75f)),
				new PointF(w * 1, h * 1.0f),
			});
			pages.add(new CollagePage(tiles4));
		}
		{
			// Pinwheel around a central 0.5 square. The 0.25-wide frame is cut into eight
			// rectangles, two per side, and on each side one piece runs into a different page
			// corner, so each corner is covered once.
			ArrayList<PointF[]> tiles5 = new ArrayList<>();
			// Left side, first piece: x 0 to 0.25 and y 0 to 0.375. It takes the corner at the
			// origin.
			tiles5.add(new PointF[] {
				new PointF(w * 0, h * (.3750f)),
				new PointF(w * 0, h * (0)),
				new PointF(w * .250f, h * (0)),
				new PointF(w * .250f, h * (.3750f)),
			});
			tiles5.add(new PointF[] {
				new PointF(w * 0, h * (.75f)),
				new PointF(w * 0.0f, h * (.3750f)),
				new PointF(w * .250f, h * (.3750f)),
				new PointF(w * .250f, h * (.75f)),
			});
			// The pieces along the y 0.75 to 1 side meet at x 0.375 and end at 0.75, the same
			// values the left side uses along y.
			tiles5.add(new PointF[] {
				new PointF(w * 0, h * (1f)),
				new PointF(w * 0.0f, h * (.75f)),
				new PointF(w * .3750f, h * (.75f)),
				new PointF(w * .3750f, h * (1f)),
			});
			tiles5.add(new PointF[] {
				new PointF(w * .250f, h * (.250f)),
				new PointF(w * .6250f, h * (.250f)),
				new PointF(w * .6250f, h * (0)),
				new PointF(w * .250f, h * (0)),
			});
			tiles5.add(new PointF[] {
				new PointF(w * .6250f, h * (.250f)),
				new PointF(w * 1, h * (.250f)),
				new PointF(w * 1, h * (0)),
				new PointF(w * .6250f, h * (0)),
			});
			tiles5.add(new PointF[] {
				new PointF(w * .3750f, h * (.75f)),
				new PointF(w * .750f, h * (.75f)),
				new PointF(w * .750f, h * 1.0f),
				new PointF(w * .3750f, h * 1.0f),
			});
			// Centre square from 0.25 to 0.75 on both axes; for a 400 by 400 page that is 100 to
			// 300.
			tiles5.add(new PointF[] {
				new PointF(w * .250f, h * 0.75f),
				new PointF(w * .250f, h * .250f),
				new PointF(w * .750f, h * .250f),
				new PointF(w * .750f, h * 0.75f),
			});
			// Right side: the first piece starts at y 0.25, where the top strip ends, and the
			// second one runs on to the corner at (w, h).
			tiles5.add(new PointF[] {
				new PointF(w * 1, h * .250f),
				new PointF(w * .750f, h * .250f),
				new PointF(w * .750f, h * .6250f),
				new PointF(w * 1, h * .6250f),
			});
			tiles5.add(new PointF[] {
				new PointF(w * .750f, h * 1.0f),
				new PointF(w * 1, h * 1.0f),
				new PointF(w * 1, h * .6250f),
				new PointF(w * .750f, h * .6250f),
			});
			pages.add(new CollagePage(tiles5));
		}
		{
			// Left strip beside a band at y 0 to one third, with a three-by-two block of
			// quarter-width cells to the strip's right.
			ArrayList<PointF[]> tiles6 = new ArrayList<>();
			// The strip is 0.25 wide while the cell at the origin is a third wide, so the vertical
			// cuts do not line up across the y one-third line.
			tiles6.add(new PointF[] {
				new PointF(w * 0, h * 1.0f),
				new PointF(w * 0, h * 0.33333334f),
				new PointF(w * .250f, h * 0.33333334f),
				new PointF(w * .250f, h * 1.0f),
			});
			tiles6.add(new PointF[] {
				new PointF(w * 0, h * 0.33333334f),
				new PointF(w * 0, h * (0)),
				new PointF(w * 0.33333334f, h * (0)),
				new PointF(w * 0.33333334f, h * 0.33333334f),
			});
			tiles6.add(new PointF[] {
				new PointF(w * 0.33333334f, h * 0.33333334f),
				new PointF(w * 1, h * 0.33333334f),
				new PointF(w * 1, h * (0)),
				new PointF(w * 0.33333334f, h * (0)),
			});
			// Block cells step by 0.25 in x from 0.25 to 1 and split y at two thirds. For w = 800
			// the columns start at 200, 400 and 600.
			tiles6.add(new PointF[] {
				new PointF(w * .250f, h * 0.33333334f),
				new PointF(w * .50f, h * 0.33333334f),
				new PointF(w * .50f, h * 0.6666667f),
				new PointF(w * .250f, h * 0.6666667f),
			});
			tiles6.add(new PointF[] {
				new PointF(w * .5f, h * 0.6666667f),
				new PointF(w * .5f, h * 0.33333334f),
				new PointF(w * .750f, h * 0.33333334f),
				new PointF(w * .750f, h * 0.6666667f),
			});
			tiles6.add(new PointF[] {
				new PointF(w * .750f, h * 0.6666667f),
				new PointF(w * .750f, h * 0.33333334f),
				new PointF(w * 1, h * 0.33333334f),
				new PointF(w * 1, h * 0.6666667f),
			});
			tiles6.add(new PointF[] {
				new PointF(w * .250f, h * 1.0f),
				new PointF(w * .5f, h * 1.0f),
				new PointF(w * .5f, h * 0.6666667f),
				new PointF(w * .250f, h * 0.6666667f),
			});
			tiles6.add(new PointF[] {
				new PointF(w * .5f, h * 1.0f),
				new PointF(w * .750f, h * 1.0f),
				new PointF(w * .750f, h * 0.6666667f),
				new PointF(w * .5f, h * 0.6666667f),
			});
			tiles6.add(new PointF[] {
				new PointF(w * .750f, h * 1.0f),
				new PointF(w * 1, h * 1.0f),
				new PointF(w * 1, h * 0.6666667f),
				new PointF(w * .750f, h * 0.6666667f),
			});
			pages.add(new CollagePage(tiles6));
		}
		{
			// Two rows of thirds, each 0.25 tall, then a wide cell spanning two thirds across and
			// two stacked cells beside it.
			ArrayList<PointF[]> tiles7 = new ArrayList<>();
			tiles7.add(new PointF[] {
				new PointF(w * 0, h * .250f),
				new PointF(w * 0, h * 0),
				new PointF(w * 0.33333334f, h * 0),
				new PointF(w * 0.33333334f, h * .250f),
			});
			tiles7.add(new PointF[] {
				new PointF(w * 0.33333334f, h * 0),
				new PointF(w * 0.6666667f, h * 0),
				new PointF(w * 0.6666667f, h * .250f),
				new PointF(w * 0.33333334f, h * .250f),
			});
			tiles7.add(new PointF[] {
				new PointF(w * 0.6666667f, h * .250f),
				new PointF(w * 0.6666667f, h * 0),
				new PointF(w * 1, h * 0),
				new PointF(w * 1, h * .250f),
			});
			tiles7.add(new PointF[] {
				new PointF(w * 0, h * .5f),
				new PointF(w * 0, h * .250f),
				new PointF(w * 0.33333334f, h * .250f),
				new PointF(w * 0.33333334f, h * .5f),
			});
			tiles7.add(new PointF[] {
				new PointF(w * 0.33333334f, h * .5f),
				new PointF(w * 0.6666667f, h * .5f),
				new PointF(w * 0.6666667f, h * .250f),
				new PointF(w * 0.33333334f, h * .250f),
			});
			tiles7.add(new PointF[] {
				new PointF(w * 0.6666667f, h * .5f),
				new PointF(w * 1, h * .5f),
				new PointF(w * 1, h * .250f),
				new PointF(w * 0.6666667f, h * .250f),
			});
			// This cell covers a third of the page area: two thirds of the width times half the
			// height.
			tiles7.add(new PointF[] {
				new PointF(w * 0, h * 1.0f),
				new PointF(w * 0, h * .5f),
				new PointF(w * 0.6666667f, h * .5f),
				new PointF(w * 0.6666667f, h * 1.0f),
			});
			// The column beside the wide cell is cut at y 0.75 into two cells of equal height.
			tiles7.add(new PointF[] {
				new PointF(w * 1, h * .5f),
				new PointF(w * 0.6666667f, h * .5f),
				new PointF(w * 0.6666667f, h * .75f),
				new PointF(w * 1, h * .75f),
			});
			tiles7.add(new PointF[] {
				new PointF(w * 0.6666667f, h * 1.0f),
				new PointF(w * 0.6666667f, h * .75f),
				new PointF(w * 1, h * .75f),
				new PointF(w * 1, h * 1.0f),
			});
			pages.add(new CollagePage(tiles7));
		}
		{
			// Full-height strip 0.2 wide, then four columns of 0.2 each, cut at half height into
			// two cells.
			ArrayList<PointF[]> tiles8 = new ArrayList<>();
			tiles8.add(new PointF[] {
				new PointF(w * 0, h * (0)),
				new PointF(w * 0, h * 1.0f),
				new PointF(w * (.20f), h * 1.0f),
				new PointF(w * (.20f), h * (0)),
			});
			tiles8.add(new PointF[] {
				new PointF(w * (.40f), h * (0)),
				new PointF(w * (.20f), h * (0)),
				new PointF(w * (.20f), h * (.5f)),
				new PointF(w * (.40f), h * (.5f)),
			});
			// 0.59999996f is repeated exactly by every tile whose edge sits near x 0.6, so the
			// shared edges still coincide.
			tiles8.add(new PointF[] {
				new PointF(w * (.59999996f), h * (0)),
				new PointF(w * (.40f), h * (0)),
				new PointF(w * (.40f), h * (.5f)),
				new PointF(w * (.59999996f), h * (.5f)),
			});
			tiles8.add(new PointF[] {
				new PointF(w * (.80f), h * (0)),
				new PointF(w * (.59999996f), h * (0)),
				new PointF(w * (.59999996f), h * (.5f)),
				new PointF(w * (.80f), h * (.5f)),
			});
			// Last cell of the y 0 to 0.5 row; the four cells of the other half are listed after
			// it.
			tiles8.add(new PointF[] {
				new PointF(w * (.80f), h * (0)),
				new PointF(w * 1, h * (0)),
				new PointF(w * 1, h * (.5f)),
				new PointF(w * (.80f), h * (.5f)),
			});
			tiles8.add(new PointF[] {
				new PointF(w * (.20f), h * 1.0f),
				new PointF(w * (.40f), h * 1.0f),
				new PointF(w * (.40f), h * (.5f)),
				new PointF(w * (.20f), h * (.5f)),
			});
			tiles8.add(new PointF[] {
				new PointF(w * (.40f), h * 1.0f),
				new PointF(w * (.59999996f), h * 1.0f),
				new PointF(w * (.59999996f), h * (.5f)),
				new PointF(w * (.40f), h * (.5f)),
			});
			tiles8.add(new PointF[] {
				new PointF(w * (.59999996f), h * 1.0f),
				new PointF(w * (.80f), h * 1.0f),
				new PointF(w * (.80f), h * (.5f)),
				new PointF(w * (.59999996f), h * (.5f)),
			});
			tiles8.add(new PointF[] {
				new PointF(w * (.80f), h * 1.0f),
				new PointF(w * 1, h * 1.0f),
				new PointF(w * 1, h * (.5f)),
				new PointF(w * (.80f), h * (.5f)),
			});
			pages.add(new CollagePage(tiles8));
		}
		{
			// Rows a third tall each: four quarter-width cells, then two halves, then three
			// thirds.
			ArrayList<PointF[]> tiles9 = new ArrayList<>();
			tiles9.add(new PointF[] {
				new PointF(w * 0, h * 0.33333334f),
				new PointF(w * 0, h * (0)),
				new PointF(w * (.250f), h * (0)),
				new PointF(w * .250f, h * 0.33333334f),
			});
			tiles9.add(new PointF[] {
				new PointF(w * .250f, h * 0.33333334f),
				new PointF(w * (.5f), h * 0.33333334f),
				new PointF(w * (.5f), h * (0)),
				new PointF(w * (.250f), h * (0)),
			});
			tiles9.add(new PointF[] {
				new PointF(w * (.5f), h * 0.33333334f),
				new PointF(w * (.750f), h * 0.33333334f),
				new PointF(w * (.750f), h * (0)),
				new PointF(w * (.5f), h * (0)),
			});
			tiles9.add(new PointF[] {
				new PointF(w * (.750f), h * 0.33333334f),
				new PointF(w * 1, h * 0.33333334f),
				new PointF(w * 1, h * (0)),
				new PointF(w * (.750f), h * (0)),
			});
			// The two halves meet at x 0.5. The quarter row above has a cut at that x, but the row
			// of thirds does not.
			tiles9.add(new PointF[] {
				new PointF(w * 0, h * 0.6666667f),
				new PointF(w * 0, h * 0.33333334f),
				new PointF(w * (.5f), h * 0.33333334f),
				new PointF(w * (.5f), h * 0.6666667f),
			});
			tiles9.add(new PointF[] {
				new PointF(w * (.5f), h * 0.6666667f),
				new PointF(w * 1, h * 0.6666667f),
				new PointF(w * 1, h * 0.33333334f),
				new PointF(w * (.5f), h * 0.33333334f),
			});
			tiles9.add(new PointF[] {
				new PointF(w * 0, h * 1.0f),
				new PointF(w * 0, h * 0.6666667f),
				new PointF(w * 0.33333334f, h * 0.6666667f),
				new PointF(w * 0.33333334f, h * 1.0f),
			});
			tiles9.add(new PointF[] {
				new PointF(w * 0.33333334f, h * 1.0f),
				new PointF(w * 0.6666667f, h * 1.0f),
				new PointF(w * 0.6666667f, h * 0.6666667f),
				new PointF(w * 0.33333334f, h * 0.6666667f),
			});
			tiles9.add(new PointF[] {
				new PointF(w * 0.6666667f, h * 1.0f),
				new PointF(w * 1, h * 1.0f),
				new PointF(w * 1, h * 0.6666667f),
				new PointF(w * 0.6666667f, h * 0.6666667f),
			});
			pages.add(new CollagePage(tiles9));
		}
		{
			// Same row heights as the previous page with the lower two rows swapped: quarters,
			// then thirds, then halves.
			ArrayList<PointF[]> tiles10 = new ArrayList<>();
			tiles10.add(new PointF[] {
				new PointF(w * 0, h * 0.33333334f),
				new PointF(w * 0, h * (0)),
				new PointF(w * (.250f), h * (0)),
				new PointF(w * (.250f), h * 0.33333334f),
			});
			tiles10.add(new PointF[] {
				new PointF(w * (.250f), h * 0.33333334f),
				new PointF(w * (.5f), h * 0.33333334f),
				new PointF(w * (.5f), h * (0)),
				new PointF(w * (.250f), h * (0)),
			});
			tiles10.add(new PointF[] {
				new PointF(w * (.5f), h * 0.33333334f),
				new PointF(w * (.750f), h * 0.33333334f),
				new PointF(w * (.750f), h * (0)),
				new PointF(w * (.5f), h * (0)),
			});
			tiles10.add(new PointF[] {
				new PointF(w * (.750f), h * 0.33333334f),
				new PointF(w * 1, h * 0.33333334f),
				new PointF(w * 1, h * (0)),
				new PointF(w * (.750f), h * (0)),
			});
			tiles10.add(new PointF[] {
				new PointF(w * 0, h * 0.6666667f),
				new PointF(w * 0, h * 0.33333334f),
				new PointF(w * 0.33333334f, h * 0.33333334f),
				new PointF(w * 0.33333334f, h * 0.6666667f),
			});
			tiles10.add(new PointF[] {
				new PointF(w * 0.33333334f, h * 0.6666667f),
				new PointF(w * 0.6666667f, h * 0.6666667f),
				new PointF(w * 0.6666667f, h * 0.33333334f),
				new PointF(w * 0.33333334f, h * 0.33333334f),
			});
			tiles10.add(new PointF[] {
				new PointF(w * 0.6666667f, h * 0.6666667f),
				new PointF(w * 1, h * 0.6666667f),
				new PointF(w * 1, h * 0.33333334f),
				new PointF(w * 0.6666667f, h * 0.33333334f),
			});
			// The halves split at x 500 when w = 1000, a cut the row of thirds above does not
			// have.
			tiles10.add(new PointF[] {
				new PointF(w * 0, h * 1.0f),
				new PointF(w * 0, h * 0.6666667f),
				new PointF(w * (.5f), h * 0.6666667f),
				new PointF(w * (.5f), h * 1.0f),
			});
			tiles10.add(new PointF[] {
				new PointF(w * (.5f), h * 1.0f),
				new PointF(w * 1, h * 1.0f),
				new PointF(w * 1, h * 0.6666667f),
				new PointF(w * (.5f), h * 0.6666667f),
			});
			pages.add(new CollagePage(tiles10));
		}
		{
			// A central square one third wide, framed by eight quadrilaterals. The frame is cut
			// along x 0.5 and y 0.5, and along the lines from each corner of the square to the
			// nearest page corner.
			ArrayList<PointF[]> tiles11 = new ArrayList<>();
			// The centre square is the first entry here; on the other pages that have a centre
			// tile it comes later.
			tiles11.add(new PointF[] {
				new PointF(w * 0.33333334f, h * 0.33333334f),
				new PointF(w * 0.6666667f, h * 0.33333334f),
				new PointF(w * 0.6666667f, h * 0.6666667f),
				new PointF(w * 0.33333334f, h * 0.6666667f),
			});
			// This piece runs from the origin along the border to x 0.5, then to y one third, then
			// back along the diagonal. That diagonal is shared with the last piece in this list.
			tiles11.add(new PointF[] {
				new PointF(w * 0, h * 0),
				new PointF(w * (.5f), h * 0),
				new PointF(w * (.5f), h * 0.33333334f),
				new PointF(w * 0.33333334f, h * 0.33333334f),
			});
			// This piece's slanted edge joins (w, 0) to the square's corner at two thirds of w and
			// one third of h. For a 900 by 900 page that is (900, 0) to (600, 300).
			tiles11.add(new PointF[] {
				new PointF(w * (.5f), h * 0),
				new PointF(w * 1, h * 0),
				new PointF(w * 0.6666667f, h * 0.33333334f),
				new PointF(w * (.5f), h * 0.33333334f),
			});
			tiles11.add(new PointF[] {
				new PointF(w * 1, h * 0),
				new PointF(w * 1, h * (.5f)),
				new PointF(w * 0.6666667f, h * (.5f)),
				new PointF(w * 0.6666667f, h * 0.33333334f),
			});
			tiles11.add(new PointF[] {
				new PointF(w * 0.6666667f, h * (.5f)),
				new PointF(w * 1, h * (.5f)),
				new PointF(w * 1, h * 1.0f),
				new PointF(w * 0.6666667f, h * 0.6666667f),
			});
			tiles11.add(new PointF[] {
				new PointF(w * 0.6666667f, h * 0.6666667f),
				new PointF(w * 1, h * 1.0f),
				new PointF(w * (.5f), h * 1.0f),
				new PointF(w * (.5f), h * 0.6666667f),
			});
			tiles11.add(new PointF[] {
				new PointF(w * (.5f), h * 0.6666667f),
				new PointF(w * (.5f), h * 1.0f),
				new PointF(w * 0, h * 1.0f),
				new PointF(w * 0.33333334f, h * 0.6666667f),
			});
			tiles11.add(new PointF[] {
				new PointF(w * 0, h * 1.0f),
				new PointF(w * 0, h * (.5f)),
				new PointF(w * 0.33333334f, h * (.5f)),
				new PointF(w * 0.33333334f, h * 0.6666667f),
			});
			tiles11.add(new PointF[] {
				new PointF(w * 0, h * (.5f)),
				new PointF(w * 0, h * 0),
				new PointF(w * 0.33333334f, h * 0.33333334f),
				new PointF(w * 0.33333334f, h * (.5f)),
			});
			CollagePage page = new CollagePage(tiles11);
			// Not enabled, like the first page.
			page.enabled = false;
			pages.add(page);
		}
		{
			// Central octagon ringed by four corner pentagons and four edge quadrilaterals, with
			// border cuts at about 0.27 and 0.73.
			ArrayList<PointF[]> tiles12 = new ArrayList<>();
			// Each octagon vertex appears, as the same pair of literals, in exactly two outer
			// tiles. That is what lets the ring close around the octagon without gaps.
			tiles12.add(new PointF[] {
				new PointF(w * 0, h * 0),
				new PointF(w * 0.27272728f, h * 0),
				new PointF(w * 0.40413222f, h * 0.27520663f),
				new PointF(w * 0.27355373f, h * 0.40826446f),
				new PointF(w * 0, h * 0.27272728f),
			});
			// Edge piece between two corner pentagons. It spans about 0.27 to 0.73 along the
			// border and narrows toward the octagon.
			tiles12.add(new PointF[] {
				new PointF(w * 0.27272728f, h * 0),
				new PointF(w * 0.72727275f, h * 0),
				new PointF(w * 0.59173554f, h * 0.27355373f),
				new PointF(w * 0.40413222f, h * 0.27520663f),
			});
			tiles12.add(new PointF[] {
				new PointF(w * 0.72727275f, h * 0),
				new PointF(w * 1, h * 0),
				new PointF(w * 1, h * 0.27272728f),
				new PointF(w * 0.7247934f, h * 0.40413222f),
				new PointF(w * 0.59173554f, h * 0.27355373f),
			});
			tiles12.add(new PointF[] {
				new PointF(w * 1, h * 0.27272728f),
				new PointF(w * 1, h * 0.72727275f),
				new PointF(w * 0.7264463f, h * 0.59173554f),
				new PointF(w * 0.7247934f, h * 0.40413222f),
			});
			tiles12.add(new PointF[] {
				new PointF(w * 0.7264463f, h * 0.59173554f),
				new PointF(w * 1, h * 0.72727275f),
				new PointF(w * 1, h * 1.0f),
				new PointF(w * 0.72727275f, h * 1.0f),
				new PointF(w * 0.59586775f, h * 0.7247934f),
			});
			tiles12.add(new PointF[] {
				new PointF(w * 0.59586775f, h * 0.7247934f),
				new PointF(w * 0.72727275f, h * 1.0f),
				new PointF(w * 0.27272728f, h * 1.0f),
				new PointF(w * 0.40826446f, h * 0.7264463f),
			});
			tiles12.add(new PointF[] {
				new PointF(w * 0.40826446f, h * 0.7264463f),
				new PointF(w * 0.27272728f, h * 1.0f),
				new PointF(w * 0, h * 1.0f),
				new PointF(w * 0, h * 0.72727275f),
				new PointF(w * 0.27520663f, h * 0.59586775f),
			});
			tiles12.add(new PointF[] {
				new PointF(w * 0, h * 0.27272728f),
				new PointF(w * 0.27355373f, h * 0.40826446f),
				new PointF(w * 0.27520663f, h * 0.59586775f),
				new PointF(w * 0, h * 0.72727275f),
			});
			// The octagon is listed last. Its eight vertices go around in order, so each
			// consecutive pair forms one side.
			tiles12.add(new PointF[] {
				new PointF(w * 0.27355373f, h * 0.40826446f),
				new PointF(w * 0.40413222f, h * 0.27520663f),
				new PointF(w * 0.59173554f, h * 0.27355373f),
				new PointF(w * 0.7247934f, h * 0.40413222f),
				new PointF(w * 0.7264463f, h * 0.59173554f),
				new PointF(w * 0.59586775f, h * 0.7247934f),
				new PointF(w * 0.40826446f, h * 0.7264463f),
				new PointF(w * 0.27520663f, h * 0.59586775f),
			});
			CollagePage page = new CollagePage(tiles12);
			// Not enabled.
			page.enabled = false;
			pages.add(page);
		}
		{
			// Three columns of trapezoids divided by two straight slanted lines. The first runs
			// from x 1/6 at y 0 to x 5/12 at y h; the second mirrors it, from 5/6 to 7/12.
			ArrayList<PointF[]> tiles13 = new ArrayList<>();
			// The divider moves 1/12 of the width per third of the height. The points at 1/6,
			// 0.25, 1/3 and 5/12 therefore lie on one straight line, and the stacked tiles join
			// without a kink.
			tiles13.add(new PointF[] {
				new PointF(w * 0, h * 0),
				new PointF(w * 0.16666667f, h * 0),
				new PointF(w * .250f, h * 0.33333334f),
				new PointF(w * 0, h * 0.33333334f),
			});
			tiles13.add(new PointF[] {
				new PointF(w * 0, h * 0.33333334f),
				new PointF(w * .250f, h * 0.33333334f),
				new PointF(w * 0.33333334f, h * 0.6666667f),
				new PointF(w * 0, h * 0.6666667f),
			});
			tiles13.add(new PointF[] {
				new PointF(w * 0, h * 0.6666667f),
				new PointF(w * 0.33333334f, h * 0.6666667f),
				new PointF(w * 0.41666666f, h * 1.0f),
				new PointF(w * 0, h * 1.0f),
			});
			tiles13.add(new PointF[] {
				new PointF(w * 0.8333333f, h * 0),
				new PointF(w * 1, h * 0),
				new PointF(w * 1, h * 0.33333334f),
				new PointF(w * .750f, h * 0.33333334f),
			});
			tiles13.add(new PointF[] {
				new PointF(w * 1, h * 0.33333334f),
				new PointF(w * 1, h * 0.6666667f),
				new PointF(w * 0.6666667f, h * 0.6666667f),
				new PointF(w * .750f, h * 0.33333334f),
			});
			tiles13.add(new PointF[] {
				new PointF(w * 1, h * 0.6666667f),
				new PointF(w * 1, h * 1.0f),
				new PointF(w * 0.5833333f, h * 1.0f),
				new PointF(w * 0.6666667f, h * 0.6666667f),
			});
			// The middle column narrows from two thirds of the width at y 0 to one sixth at y h.
			// For w = 1200 this tile's edges are 800 and 600 long, and the last middle tile's are
			// 400 and 200.
			tiles13.add(new PointF[] {
				new PointF(w * 0.8333333f, h * 0),
				new PointF(w * .750f, h * 0.33333334f),
				new PointF(w * .250f, h * 0.33333334f),
				new PointF(w * 0.16666667f, h * 0),
			});
			tiles13.add(new PointF[] {
				new PointF(w * .750f, h * 0.33333334f),
				new PointF(w * 0.6666667f, h * 0.6666667f),
				new PointF(w * 0.33333334f, h * 0.6666667f),
				new PointF(w * .250f, h * 0.33333334f),
			});
			tiles13.add(new PointF[] {
				new PointF(w * 0.6666667f, h * 0.6666667f),
				new PointF(w * 0.5833333f, h * 1.0f),
				new PointF(w * 0.41666666f, h * 1.0f),
				new PointF(w * 0.33333334f, h * 0.6666667f),
			});
			// Last page appended; the list ends with fourteen pages in block order.
			pages.add(new CollagePage(tiles13));
		}
	}
}
