/*
 * Builds twelve fixed collage page layouts for a given pixel width and height, and stores them in
 * the inherited pages list. Each page is a CollagePage made from seven polygons. Each polygon is a
 * PointF array whose coordinates are fixed fractions of the width or height, so the same shapes
 * scale with any canvas size. Most pages are axis-aligned grids cut at thirds, quarters or halves,
 * while the first two use staggered cells and a hexagon with slanted pieces. Pages are appended in
 * the order they are built, so a page's list index is its position in this constructor.
 */
package app.tiles;

import android.graphics.PointF;

import collage.layout.CellSpan;
import collage.layout.CollageLayout;
import collage.layout.CollagePage;

import java.util.ArrayList;

/**
 * The constructor is the whole layout definition; after it returns, pages holds twelve pages, the
 * same for every instance apart from the scale.
 */
public class RectGroupBuilder extends CollageLayout {

	public RectGroupBuilder(int width, int height) {
		// The inherited list is given a new value before any page is appended, so the pages.add
		// calls below always have a list to append to.
		pages = new ArrayList<CollagePage>();

		// All later coordinates are a fraction times w or h, so a width or height of 0 collapses
		// every polygon onto a line or a point.
		float w = width;
		float h = height;

		// The outer edges are kept as named values so each polygon below can refer to the canvas
		// border by name; for example, left is always 0 and right is w.
		float left = 0f * w;
		float right = w * 1f;
		float top = h * 0f;
		float bottom = h * 1f;

		// centre column of three cells
		float colLeft = 0.3085f * w;
		// The centre column is 0.383 of the width and sits symmetrically: 0.3085 + 0.383 = 0.6915
		// = 1 - 0.3085.
		float colRight = 0.6915f * w;
		// Row splits at 0.333 and 0.666 give the two upper centre cells a height of 0.333 and the
		// bottom one 0.334.
		float row_1 = 0.333f * h;
		float row_2 = h * 0.666f;

		// two side columns of two cells each
		float sideLeftA = w * 0.02125f;
		// Each side column is also 0.383 wide (0.40425 - 0.02125), so all seven cells on this page
		// share one width. The columns overlap the centre column horizontally: with w = 1000 the
		// left side column runs to 404.25 while the centre column starts at 308.5.
		float sideRightA = w * 0.40425f;
		float sideLeftB = w * 0.59575f;
		float sideRightB = w * 0.97875f;
		// The side rows start half a cell (0.1665) below the top and are each 0.333 tall, so side
		// cells sit staggered against the centre cells.
		float sideTop = h * 0.1665f;
		float sideMid = h * 0.4995f;
		float sideBottom = h * 0.8325f;

		// Each inner array lists one cell's corners in drawing order, and the list index of an
		// array is the index that CellSpan and CollagePage use for that cell.
		ArrayList<PointF[]> rects = new ArrayList<PointF[]>();
		// Indices 0–2 are the centre column from top to bottom. Each cell's corners run top-left,
		// top-right, bottom-right, bottom-left.
		rects.add(new PointF[]{new PointF(colLeft, top), new PointF(colRight, top), new PointF(colRight, row_1),
				new PointF(colLeft, row_1)});
		rects.add(new PointF[]{new PointF(colLeft, row_1), new PointF(colRight, row_1), new PointF(colRight, row_2),
				new PointF(colLeft, row_2)});
		rects.add(new PointF[]{new PointF(colLeft, row_2), new PointF(colRight, row_2), new PointF(colRight, bottom),
				new PointF(colLeft, bottom)});
		// Indices 3 and 4 are the left side column (upper, lower), and indices 5 and 6 are the
		// right side column.
		rects.add(new PointF[]{new PointF(sideLeftA, sideTop), new PointF(sideRightA, sideTop),
				new PointF(sideRightA, sideMid), new PointF(sideLeftA, sideMid)});
		rects.add(new PointF[]{new PointF(sideLeftA, sideMid), new PointF(sideRightA, sideMid),
				new PointF(sideRightA, sideBottom), new PointF(sideLeftA, sideBottom)});
		rects.add(new PointF[]{new PointF(sideLeftB, sideTop), new PointF(sideRightB, sideTop),
				new PointF(sideRightB, sideMid), new PointF(sideLeftB, sideMid)});
		rects.add(new PointF[]{new PointF(sideLeftB, sideMid), new PointF(sideRightB, sideMid),
				new PointF(sideRightB, sideBottom), new PointF(sideLeftB, sideBottom)});

		CollagePage curPage = new CollagePage(rects);
		// Only this page and the hexagon page set enabled to false; every later page keeps
		// whatever default CollagePage gives.
		curPage.enabled = false;
		// Each cell index 0 through 6 gets one CellSpan with the same second argument, 70. This is
		// the only page in the builder that adds spans.
		curPage.spans.add(new CellSpan(0, 70));
		curPage.spans.add(new CellSpan(1, 70));
		curPage.spans.add(new CellSpan(2, 70));
		curPage.spans.add(new CellSpan(3, 70));
		curPage.spans.add(new CellSpan(4, 70));
		curPage.spans.add(new CellSpan(5, 70));
		curPage.spans.add(new CellSpan(6, 70));
		// A page is appended as soon as it is complete. The next page then assigns a new ArrayList
		// to rects instead of clearing it, so no two pages share one list object.
		pages.add(curPage);

		// hexagon in the middle surrounded by six border pieces
		float horz_1_4 = w * 0.25f;
		// The names encode fractions, e.g. horz_17_20 is 0.85 of the width and vert_13_20 is 0.65
		// of the height.
		float horz_1_2 = w * 0.5f;
		float horz_3_4 = w * 0.75f;
		float horz_17_20 = 0.85f * w;
		float horz_3_20 = 0.15f * w;
		float vert_1_5 = h * 0.2f;
		float vert_7_20 = h * 0.35f;
		float vert_1_2 = h * 0.5f;
		float vert_13_20 = h * 0.65f;
		float vert_4_5 = h * 0.8f;

		rects = new ArrayList<PointF[]>();
		// The hexagon's six corners run clockwise from the upper-left: (0.25, 0.35), (0.5, 0.2),
		// (0.75, 0.35), down the right side, (0.5, 0.8), and back up the left side.
		rects.add(new PointF[]{new PointF(horz_1_4, vert_7_20), new PointF(horz_1_2, vert_1_5),
				new PointF(horz_3_4, vert_7_20), new PointF(horz_3_4, vert_13_20), new PointF(horz_1_2, vert_4_5),
				new PointF(horz_1_4, vert_13_20)});
		// The border pieces are not rectangles and have three or four corners. Any code reading
		// these arrays must accept a varying vertex count, from three here to six for the hexagon.
		rects.add(new PointF[]{new PointF(horz_1_4, vert_13_20), new PointF(left, vert_1_2), new PointF(left, top),
				new PointF(horz_1_4, top)});
		// A triangle from the hexagon's upper-left corner up to the top edge, reaching across to x
		// = 0.85.
		rects.add(new PointF[]{new PointF(horz_1_4, vert_7_20), new PointF(horz_1_4, top),
				new PointF(horz_17_20, top)});
		// This piece joins the top-right corner region to the hexagon's top vertex at (0.5, 0.2)
		// by a slanted edge.
		rects.add(new PointF[]{new PointF(horz_17_20, top), new PointF(right, top), new PointF(right, vert_1_2),
				new PointF(horz_1_2, vert_1_5)});
		rects.add(new PointF[]{new PointF(horz_3_4, vert_7_20), new PointF(right, vert_1_2), new PointF(right, bottom),
				new PointF(horz_3_4, bottom)});
		// A triangle mirroring the one at index 2, hanging below the hexagon's lower-right corner
		// and reaching to x = 0.15 on the bottom edge.
		rects.add(new PointF[]{new PointF(horz_3_4, vert_13_20), new PointF(horz_3_4, bottom),
				new PointF(horz_3_20, bottom)});
		// The last piece links the left edge at half height to the hexagon's bottom vertex and the
		// bottom edge at x = 0.15.
		rects.add(new PointF[]{new PointF(left, vert_1_2), new PointF(horz_1_2, vert_4_5), new PointF(horz_3_20, bottom),
				new PointF(left, bottom)});

		curPage = new CollagePage(rects);
		curPage.enabled = false;
		pages.add(curPage);

		// Fractions for the axis-aligned grids that follow; the long float literals are the
		// nearest float values to thirds, so with h = 900, vert_1_3 is about 300 and vert_2_3
		// about 600.
		float vert_2_3 = h * 0.6666667f;
		float vert_1_3 = 0.33333334f * h;
		float horz_1_3 = w * 0.33333334f;
		float horz_2_3 = 0.6666667f * w;
		// 0.59999996 is the float nearest to 0.6. horz_11_15 ≈ 0.7333 and vert_5_12 ≈ 0.4167 are
		// used only on the next page.
		float horz_3_5 = w * 0.59999996f;
		float horz_11_15 = 0.73333335f * w;
		float vert_5_12 = h * 0.41666666f;

		rects = new ArrayList<PointF[]>();
		// Page three: a left column of three cells one third wide, listed bottom to top, with
		// corners starting at the bottom-left.
		rects.add(new PointF[]{new PointF(left, bottom), new PointF(left, vert_2_3), new PointF(horz_1_3, vert_2_3),
				new PointF(horz_1_3, bottom)});
		rects.add(new PointF[]{new PointF(horz_1_3, vert_2_3), new PointF(horz_1_3, vert_1_3), new PointF(left, vert_1_3),
				new PointF(left, vert_2_3)});
		rects.add(new PointF[]{new PointF(horz_1_3, vert_1_3), new PointF(horz_1_3, top), new PointF(left, top),
				new PointF(left, vert_1_3)});
		// The area right of the column is split at 5/12 of the height: two top cells divided at x
		// = 0.6, then two bottom cells divided at x ≈ 0.7333.
		rects.add(new PointF[]{new PointF(horz_3_5, vert_5_12), new PointF(horz_3_5, top), new PointF(horz_1_3, top),
				new PointF(horz_1_3, vert_5_12)});
		rects.add(new PointF[]{new PointF(horz_3_5, vert_5_12), new PointF(right, vert_5_12), new PointF(right, top),
				new PointF(horz_3_5, top)});
		// Corner order on this page varies between polygons. The cells are still axis-aligned
		// rectangles, so the order only changes where each outline begins.
		rects.add(new PointF[]{new PointF(horz_1_3, bottom), new PointF(horz_11_15, bottom),
				new PointF(horz_11_15, vert_5_12), new PointF(horz_1_3, vert_5_12)});
		rects.add(new PointF[]{new PointF(horz_11_15, bottom), new PointF(right, bottom), new PointF(right, vert_5_12),
				new PointF(horz_11_15, vert_5_12)});
		pages.add(new CollagePage(rects));

		rects = new ArrayList<PointF[]>();
		// Page four: a full-height strip in the left quarter, then the rest as a 3×2 grid of
		// quarter-width cells split at half height. The top row comes first, left to right, then
		// the bottom row.
		rects.add(new PointF[]{new PointF(left, bottom), new PointF(horz_1_4, bottom), new PointF(horz_1_4, top),
				new PointF(left, top)});
		rects.add(new PointF[]{new PointF(horz_1_2, top), new PointF(horz_1_4, top), new PointF(horz_1_4, vert_1_2),
				new PointF(horz_1_2, vert_1_2)});
		rects.add(new PointF[]{new PointF(horz_3_4, top), new PointF(horz_1_2, top), new PointF(horz_1_2, vert_1_2),
				new PointF(horz_3_4, vert_1_2)});
		rects.add(new PointF[]{new PointF(horz_3_4, top), new PointF(right, top), new PointF(right, vert_1_2),
				new PointF(horz_3_4, vert_1_2)});
		rects.add(new PointF[]{new PointF(horz_1_2, vert_1_2), new PointF(horz_1_4, vert_1_2),
				new PointF(horz_1_4, bottom), new PointF(horz_1_2, bottom)});
		rects.add(new PointF[]{new PointF(horz_1_2, vert_1_2), new PointF(horz_3_4, vert_1_2),
				new PointF(horz_3_4, bottom), new PointF(horz_1_2, bottom)});
		rects.add(new PointF[]{new PointF(horz_3_4, vert_1_2), new PointF(right, vert_1_2), new PointF(right, bottom),
				new PointF(horz_3_4, bottom)});
		pages.add(new CollagePage(rects));

		rects = new ArrayList<PointF[]>();
		// Page five: a full-width band across the top third, then two rows of three cells for the
		// middle and bottom thirds.
		rects.add(new PointF[]{new PointF(left, vert_1_3), new PointF(left, top), new PointF(right, top),
				new PointF(right, vert_1_3)});
		rects.add(new PointF[]{new PointF(left, vert_2_3), new PointF(left, vert_1_3), new PointF(horz_1_3, vert_1_3),
				new PointF(horz_1_3, vert_2_3)});
		rects.add(new PointF[]{new PointF(horz_1_3, vert_1_3), new PointF(horz_2_3, vert_1_3),
				new PointF(horz_2_3, vert_2_3), new PointF(horz_1_3, vert_2_3)});
		rects.add(new PointF[]{new PointF(horz_2_3, vert_2_3), new PointF(right, vert_2_3), new PointF(right, vert_1_3),
				new PointF(horz_2_3, vert_1_3)});
		rects.add(new PointF[]{new PointF(left, bottom), new PointF(left, vert_2_3), new PointF(horz_1_3, vert_2_3),
				new PointF(horz_1_3, bottom)});
		rects.add(new PointF[]{new PointF(horz_1_3, vert_2_3), new PointF(horz_2_3, vert_2_3),
				new PointF(horz_2_3, bottom), new PointF(horz_1_3, bottom)});
		rects.add(new PointF[]{new PointF(horz_2_3, bottom), new PointF(right, bottom), new PointF(right, vert_2_3),
				new PointF(horz_2_3, vert_2_3)});
		pages.add(new CollagePage(rects));

		rects = new ArrayList<PointF[]>();
		// Page six uses the same thirds, but the full-width band is the middle third. It is the
		// last of the seven here, after the three bottom and three top cells.
		rects.add(new PointF[]{new PointF(left, bottom), new PointF(left, vert_2_3), new PointF(horz_1_3, vert_2_3),
				new PointF(horz_1_3, bottom)});
		rects.add(new PointF[]{new PointF(horz_1_3, vert_2_3), new PointF(horz_2_3, vert_2_3),
				new PointF(horz_2_3, bottom), new PointF(horz_1_3, bottom)});
		rects.add(new PointF[]{new PointF(horz_2_3, bottom), new PointF(right, bottom), new PointF(right, vert_2_3),
				new PointF(horz_2_3, vert_2_3)});
		rects.add(new PointF[]{new PointF(left, vert_1_3), new PointF(left, top), new PointF(horz_1_3, top),
				new PointF(horz_1_3, vert_1_3)});
		rects.add(new PointF[]{new PointF(horz_2_3, vert_1_3), new PointF(horz_2_3, top), new PointF(horz_1_3, top),
				new PointF(horz_1_3, vert_1_3)});
		rects.add(new PointF[]{new PointF(horz_2_3, top), new PointF(right, top), new PointF(right, vert_1_3),
				new PointF(horz_2_3, vert_1_3)});
		rects.add(new PointF[]{new PointF(left, vert_2_3), new PointF(left, vert_1_3), new PointF(right, vert_1_3),
				new PointF(right, vert_2_3)});
		pages.add(new CollagePage(rects));

		rects = new ArrayList<PointF[]>();
		// Page seven: the left two thirds hold two wide cells for the bottom and middle rows, and
		// the top row is split into three.
		rects.add(new PointF[]{new PointF(left, bottom), new PointF(left, vert_2_3), new PointF(horz_2_3, vert_2_3),
				new PointF(horz_2_3, bottom)});
		rects.add(new PointF[]{new PointF(left, vert_2_3), new PointF(left, vert_1_3), new PointF(horz_2_3, vert_1_3),
				new PointF(horz_2_3, vert_2_3)});
		rects.add(new PointF[]{new PointF(horz_1_3, top), new PointF(left, top), new PointF(left, vert_1_3),
				new PointF(horz_1_3, vert_1_3)});
		rects.add(new PointF[]{new PointF(horz_1_3, top), new PointF(horz_2_3, top), new PointF(horz_2_3, vert_1_3),
				new PointF(horz_1_3, vert_1_3)});
		rects.add(new PointF[]{new PointF(horz_2_3, top), new PointF(right, top), new PointF(right, vert_1_3),
				new PointF(horz_2_3, vert_1_3)});
		// The right third below the top row is split into a middle and a bottom cell, which fills
		// the 3×3 area with seven cells.
		rects.add(new PointF[]{new PointF(horz_2_3, vert_2_3), new PointF(right, vert_2_3), new PointF(right, vert_1_3),
				new PointF(horz_2_3, vert_1_3)});
		rects.add(new PointF[]{new PointF(horz_2_3, bottom), new PointF(right, bottom), new PointF(right, vert_2_3),
				new PointF(horz_2_3, vert_2_3)});
		pages.add(new CollagePage(rects));

		rects = new ArrayList<PointF[]>();
		// Page eight: the middle and bottom rows are split in half at x = 0.5, and the top row
		// into thirds.
		rects.add(new PointF[]{new PointF(left, vert_2_3), new PointF(left, vert_1_3), new PointF(horz_1_2, vert_1_3),
				new PointF(horz_1_2, vert_2_3)});
		rects.add(new PointF[]{new PointF(horz_1_3, top), new PointF(left, top), new PointF(left, vert_1_3),
				new PointF(horz_1_3, vert_1_3)});
		rects.add(new PointF[]{new PointF(horz_1_3, vert_1_3), new PointF(horz_1_3, top), new PointF(horz_2_3, top),
				new PointF(horz_2_3, vert_1_3)});
		rects.add(new PointF[]{new PointF(horz_2_3, vert_1_3), new PointF(right, vert_1_3), new PointF(right, top),
				new PointF(horz_2_3, top)});
		rects.add(new PointF[]{new PointF(horz_1_2, vert_2_3), new PointF(right, vert_2_3), new PointF(right, vert_1_3),
				new PointF(horz_1_2, vert_1_3)});
		rects.add(new PointF[]{new PointF(left, bottom), new PointF(left, vert_2_3), new PointF(horz_1_2, vert_2_3),
				new PointF(horz_1_2, bottom)});
		rects.add(new PointF[]{new PointF(horz_1_2, bottom), new PointF(right, bottom), new PointF(right, vert_2_3),
				new PointF(horz_1_2, vert_2_3)});
		pages.add(new CollagePage(rects));

		// Quarter-height fractions, used only for the right-hand column of the next page.
		float vert_1_4 = h * 0.25f;
		float vert_3_4 = h * 0.75f;

		rects = new ArrayList<PointF[]>();
		// Page nine: three full-height-third cells span the left two thirds of the width, top to
		// bottom.
		rects.add(new PointF[]{new PointF(left, vert_1_3), new PointF(left, top), new PointF(horz_2_3, top),
				new PointF(horz_2_3, vert_1_3)});
		rects.add(new PointF[]{new PointF(left, vert_2_3), new PointF(left, vert_1_3), new PointF(horz_2_3, vert_1_3),
				new PointF(horz_2_3, vert_2_3)});
		rects.add(new PointF[]{new PointF(left, bottom), new PointF(left, vert_2_3), new PointF(horz_2_3, vert_2_3),
				new PointF(horz_2_3, bottom)});
		// The right third is split into four quarter-height cells, listed from top to bottom.
		rects.add(new PointF[]{new PointF(right, top), new PointF(horz_2_3, top), new PointF(horz_2_3, vert_1_4),
				new PointF(right, vert_1_4)});
		rects.add(new PointF[]{new PointF(right, vert_1_4), new PointF(right, vert_1_2), new PointF(horz_2_3, vert_1_2),
				new PointF(horz_2_3, vert_1_4)});
		rects.add(new PointF[]{new PointF(right, vert_1_2), new PointF(horz_2_3, vert_1_2), new PointF(horz_2_3, vert_3_4),
				new PointF(right, vert_3_4)});
		rects.add(new PointF[]{new PointF(right, vert_3_4), new PointF(horz_2_3, vert_3_4), new PointF(horz_2_3, bottom),
				new PointF(right, bottom)});
		pages.add(new CollagePage(rects));

		rects = new ArrayList<PointF[]>();
		// Page ten: the top row is split at two thirds of the width and the bottom row at one
		// third, with three equal cells between them.
		rects.add(new PointF[]{new PointF(left, vert_1_3), new PointF(left, top), new PointF(horz_2_3, top),
				new PointF(horz_2_3, vert_1_3)});
		rects.add(new PointF[]{new PointF(horz_2_3, vert_1_3), new PointF(horz_2_3, top), new PointF(right, top),
				new PointF(right, vert_1_3)});
		rects.add(new PointF[]{new PointF(left, vert_2_3), new PointF(left, vert_1_3), new PointF(horz_1_3, vert_1_3),
				new PointF(horz_1_3, vert_2_3)});
		rects.add(new PointF[]{new PointF(horz_1_3, vert_1_3), new PointF(horz_2_3, vert_1_3),
				new PointF(horz_2_3, vert_2_3), new PointF(horz_1_3, vert_2_3)});
		rects.add(new PointF[]{new PointF(horz_2_3, vert_2_3), new PointF(horz_2_3, vert_1_3),
				new PointF(right, vert_1_3), new PointF(right, vert_2_3)});
		rects.add(new PointF[]{new PointF(left, bottom), new PointF(horz_1_3, bottom), new PointF(horz_1_3, vert_2_3),
				new PointF(left, vert_2_3)});
		rects.add(new PointF[]{new PointF(right, bottom), new PointF(right, vert_2_3), new PointF(horz_1_3, vert_2_3),
				new PointF(horz_1_3, bottom)});
		pages.add(new CollagePage(rects));

		// horz_7_24 ≈ 0.2917 and horz_7_12 ≈ 0.5833; e.g. with w = 1200 these are 350 and 700,
		// splitting the left part into two 350-wide columns.
		float horz_7_24 = 0.29166666f * w;
		float horz_7_12 = w * 0.5833333f;

		rects = new ArrayList<PointF[]>();
		// Page eleven: the left 7/12 of the width is a 2×2 grid split at three quarters of the
		// height, so the top cells are tall and the bottom cells short. The right column is cut
		// into thirds.
		rects.add(new PointF[]{new PointF(left, vert_3_4), new PointF(left, top), new PointF(horz_7_24, top),
				new PointF(horz_7_24, vert_3_4)});
		rects.add(new PointF[]{new PointF(horz_7_24, vert_3_4), new PointF(horz_7_24, top), new PointF(horz_7_12, top),
				new PointF(horz_7_12, vert_3_4)});
		rects.add(new PointF[]{new PointF(left, bottom), new PointF(left, vert_3_4), new PointF(horz_7_24, vert_3_4),
				new PointF(horz_7_24, bottom)});
		rects.add(new PointF[]{new PointF(horz_7_24, bottom), new PointF(horz_7_24, vert_3_4),
				new PointF(horz_7_12, vert_3_4), new PointF(horz_7_12, bottom)});
		rects.add(new PointF[]{new PointF(horz_7_12, top), new PointF(right, top), new PointF(right, vert_1_3),
				new PointF(horz_7_12, vert_1_3)});
		rects.add(new PointF[]{new PointF(right, vert_1_3), new PointF(horz_7_12, vert_1_3),
				new PointF(horz_7_12, vert_2_3), new PointF(right, vert_2_3)});
		rects.add(new PointF[]{new PointF(horz_7_12, bottom), new PointF(horz_7_12, vert_2_3),
				new PointF(right, vert_2_3), new PointF(right, bottom)});
		pages.add(new CollagePage(rects));

		rects = new ArrayList<PointF[]>();
		// Page twelve repeats page eleven but splits the left grid at one quarter of the height,
		// so the short cells are on top. The right column of thirds is the same.
		rects.add(new PointF[]{new PointF(left, vert_1_4), new PointF(left, top), new PointF(horz_7_24, top),
				new PointF(horz_7_24, vert_1_4)});
		rects.add(new PointF[]{new PointF(horz_7_24, vert_1_4), new PointF(horz_7_24, top), new PointF(horz_7_12, top),
				new PointF(horz_7_12, vert_1_4)});
		rects.add(new PointF[]{new PointF(left, bottom), new PointF(left, vert_1_4), new PointF(horz_7_24, vert_1_4),
				new PointF(horz_7_24, bottom)});
		rects.add(new PointF[]{new PointF(horz_7_24, bottom), new PointF(horz_7_24, vert_1_4),
				new PointF(horz_7_12, vert_1_4), new PointF(horz_7_12, bottom)});
		rects.add(new PointF[]{new PointF(horz_7_12, top), new PointF(right, top), new PointF(right, vert_1_3),
				new PointF(horz_7_12, vert_1_3)});
		rects.add(new PointF[]{new PointF(right, vert_1_3), new PointF(horz_7_12, vert_1_3),
				new PointF(horz_7_12, vert_2_3), new PointF(right, vert_2_3)});
		rects.add(new PointF[]{new PointF(horz_7_12, bottom), new PointF(horz_7_12, vert_2_3),
				new PointF(right, vert_2_3), new PointF(right, bottom)});
		pages.add(new CollagePage(rects));
	}

}
