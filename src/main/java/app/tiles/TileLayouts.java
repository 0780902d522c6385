/*
 * Builds ten fixed collage page templates for a canvas of the given size. The constructor first
 * turns fractions of the width and height into x and y grid positions. Each braced block then
 * builds one page as a list of ten four-corner cells, wraps it in a CollagePage and appends it to
 * the inherited pages list, so a page's list index equals its layout number. All work happens
 * once, in the constructor, and the coordinates are absolute, so a different canvas size needs a
 * new instance.
 */
package app.tiles;

import android.graphics.PointF;

import collage.layout.CellSpan;
import collage.layout.CollageLayout;
import collage.layout.CollagePage;

import java.util.ArrayList;

/**
 * The class's only behaviour is filling pages during construction. Checked block by block, each
 * page has exactly ten cells that tile the whole width × height rectangle with no gaps or
 * overlaps, and every corner is one of the grid values computed below.
 */
public class TileLayouts extends CollageLayout {

    /**
     * width and height are used as given and cast to float, with no check. A width of 0 puts every
     * x at 0, so each cell collapses to a line, and a negative size places the cells on the
     * negative side of that axis.
     */
    public TileLayouts(int width, int height) {
        // Replaces whatever list the superclass held with a new empty one, so the first page added
        // below sits at index 0 and layout numbers match list positions.
        pages = new ArrayList<>();
        new ArrayList<>();

        // Converting once keeps every product below in float arithmetic. Thirds and sixths come
        // out close to but not exactly whole: 0.33333334f × 1080 is only approximately 360.
        float w = (float) width;
        float h = (float) height;

        // Horizontal grid lines (fractions of the width)
        float left = w * 0.0f;
        // For width 1080 the x positions are 0, 270, 360, 540, 720, 810, 900 and 1080.
        // Neighbouring cells reuse the same variables, so shared edges land on identical floats
        // and leave no seam.
        float safeQuarter = w * 0.25f;
        // Only layout 8 uses this x position, together with the five-sixths positions on both
        // axes.
        float leftThird = w * 0.33333334f;
        float safeHalf = w * 0.5f;
        float safeByThirds = w * 0.6666667f;
        float safeCentRight = w * 0.75f;
        float rightFiveSixths = w * 0.8333333f;
        // Equals the full width, since multiplying by 1.0f leaves w unchanged; it is the right
        // edge of every rightmost cell.
        float centRight = w * 1.0f;

        // Vertical grid lines (fractions of the height)
        float safeTop = 0.0f * h;
        // For height 1920 the y positions are 0, 480, 640, 960, 1280, 1440, 1600 and 1920. In
        // layout 0, for example, the top row spans y 0 to 480.
        float safeLowMed = h * 0.25f;
        // Thirds of the height appear only in layouts 6 and 8; the other layouts cut the height in
        // quarters.
        float safeThird = h * 0.33333334f;
        // Mid-height, 960 for height 1920, is the most common horizontal cut across the layouts.
        float cent_HighMed = h * 0.5f;
        float safeTwoThirds = h * 0.6666667f;
        float safeHighMed = h * 0.75f;
        // Only layout 8 cuts at five sixths of the height, splitting a bottom third into two rows.
        float safeFiveSixths = h * 0.8333333f;
        float safeBottom = h * 1.0f;

        // Reassigned to a new list at the top of each block, so each page is built from its own
        // list. Adding cells for a later page therefore never touches a list already passed to an
        // earlier CollagePage, whatever that class does with it.
        ArrayList<PointF[]> cellCoordinateList;

        // Each cell is a quadrilateral given by its four corner points.

        // Layout 0
        {
            // Four rows: two half-width cells across the top quarter, then two middle
            // quarter-height rows of three cells each (quarter, half, quarter wide), then two
            // half-width cells across the bottom quarter.
            cellCoordinateList = new ArrayList<>();
            // Corners run top-left, top-right, bottom-right, bottom-left, which is clockwise on a
            // y-down screen. With a 1080 × 1920 canvas this cell covers x 0–540 and y 0–480.
            cellCoordinateList.add(new PointF[]{new PointF(left, safeTop), new PointF(safeHalf, safeTop), new PointF(safeHalf, safeLowMed), new PointF(left, safeLowMed)});
            cellCoordinateList.add(new PointF[]{new PointF(safeHalf, safeTop), new PointF(centRight, safeTop), new PointF(centRight, safeLowMed), new PointF(safeHalf, safeLowMed)});
            cellCoordinateList.add(new PointF[]{new PointF(left, safeLowMed), new PointF(safeQuarter, safeLowMed), new PointF(safeQuarter, cent_HighMed), new PointF(left, cent_HighMed)});
            // The centre cell of the row spans x 270–810 for width 1080, twice as wide as its
            // neighbours on either side.
            cellCoordinateList.add(new PointF[]{new PointF(safeQuarter, safeLowMed), new PointF(safeCentRight, safeLowMed), new PointF(safeCentRight, cent_HighMed), new PointF(safeQuarter, cent_HighMed)});
            cellCoordinateList.add(new PointF[]{new PointF(safeCentRight, safeLowMed), new PointF(centRight, safeLowMed), new PointF(centRight, cent_HighMed), new PointF(safeCentRight, cent_HighMed)});
            cellCoordinateList.add(new PointF[]{new PointF(left, cent_HighMed), new PointF(safeQuarter, cent_HighMed), new PointF(safeQuarter, safeHighMed), new PointF(left, safeHighMed)});
            cellCoordinateList.add(new PointF[]{new PointF(safeQuarter, cent_HighMed), new PointF(safeCentRight, cent_HighMed), new PointF(safeCentRight, safeHighMed), new PointF(safeQuarter, safeHighMed)});
            cellCoordinateList.add(new PointF[]{new PointF(safeCentRight, cent_HighMed), new PointF(centRight, cent_HighMed), new PointF(centRight, safeHighMed), new PointF(safeCentRight, safeHighMed)});
            cellCoordinateList.add(new PointF[]{new PointF(left, safeHighMed), new PointF(safeHalf, safeHighMed), new PointF(safeHalf, safeBottom), new PointF(left, safeBottom)});
            cellCoordinateList.add(new PointF[]{new PointF(safeHalf, safeHighMed), new PointF(centRight, safeHighMed), new PointF(centRight, safeBottom), new PointF(safeHalf, safeBottom)});

            // Added with CollagePage's constructor defaults; only page 1 changes spans or the
            // movable flag afterwards.
            pages.add(new CollagePage(cellCoordinateList));
        }

        // Layout 1: every cell gets a span entry and the page is flagged off
        {
            // A left column of two half-height cells, then two columns at 0.5–0.75 and 0.75–1 of
            // the width, each cut into four quarter-height cells. Cells are listed column by
            // column, not row by row.
            cellCoordinateList = new ArrayList<>();
            // For a 1080 × 1920 canvas this first cell covers x 0–540 and y 0–960.
            cellCoordinateList.add(new PointF[]{new PointF(left, safeTop), new PointF(safeHalf, safeTop), new PointF(safeHalf, cent_HighMed), new PointF(left, cent_HighMed)});
            cellCoordinateList.add(new PointF[]{new PointF(left, cent_HighMed), new PointF(safeHalf, cent_HighMed), new PointF(safeHalf, safeBottom), new PointF(left, safeBottom)});
            cellCoordinateList.add(new PointF[]{new PointF(safeHalf, safeTop), new PointF(safeCentRight, safeTop), new PointF(safeCentRight, safeLowMed), new PointF(safeHalf, safeLowMed)});
            // Starts at the top-right corner and runs clockwise: down, left, then up. The winding
            // matches the other cells; only the starting corner differs.
            cellCoordinateList.add(new PointF[]{new PointF(safeCentRight, safeLowMed), new PointF(safeCentRight, cent_HighMed), new PointF(safeHalf, cent_HighMed), new PointF(safeHalf, safeLowMed)});
            cellCoordinateList.add(new PointF[]{new PointF(safeCentRight, cent_HighMed), new PointF(safeCentRight, safeHighMed), new PointF(safeHalf, safeHighMed), new PointF(safeHalf, cent_HighMed)});
            cellCoordinateList.add(new PointF[]{new PointF(safeCentRight, safeHighMed), new PointF(safeCentRight, safeBottom), new PointF(safeHalf, safeBottom), new PointF(safeHalf, safeHighMed)});
            cellCoordinateList.add(new PointF[]{new PointF(safeCentRight, safeTop), new PointF(centRight, safeTop), new PointF(centRight, safeLowMed), new PointF(safeCentRight, safeLowMed)});
            cellCoordinateList.add(new PointF[]{new PointF(centRight, safeLowMed), new PointF(centRight, cent_HighMed), new PointF(safeCentRight, cent_HighMed), new PointF(safeCentRight, safeLowMed)});
            cellCoordinateList.add(new PointF[]{new PointF(safeCentRight, cent_HighMed), new PointF(centRight, cent_HighMed), new PointF(centRight, safeHighMed), new PointF(safeCentRight, safeHighMed)});
            cellCoordinateList.add(new PointF[]{new PointF(safeCentRight, safeHighMed), new PointF(centRight, safeHighMed), new PointF(centRight, safeBottom), new PointF(safeCentRight, safeBottom)});

            // Held in a local so its span list and flag can be set before the page joins pages.
            CollagePage page = new CollagePage(cellCoordinateList);
            // One CellSpan per cell, in cell order. The first argument equals the cell index, 0 to
            // 9, and the second is 0 in every entry, so the ten entries match the ten cells above
            // one to one.
            page.cellSpans.add(new CellSpan(0, 0));
            page.cellSpans.add(new CellSpan(1, 0));
            page.cellSpans.add(new CellSpan(2, 0));
            page.cellSpans.add(new CellSpan(3, 0));
            page.cellSpans.add(new CellSpan(4, 0));
            page.cellSpans.add(new CellSpan(5, 0));
            page.cellSpans.add(new CellSpan(6, 0));
            page.cellSpans.add(new CellSpan(7, 0));
            page.cellSpans.add(new CellSpan(8, 0));
            page.cellSpans.add(new CellSpan(9, 0));
            // Only this page sets the flag; every other page keeps the value CollagePage's
            // constructor gives it.
            page.movable = false;
            pages.add(page);
        }

        // Layout 2
        {
            // The top and bottom quarter rows are split into halves. In the middle half of the
            // height, the outer quarter columns are single tall cells, and the two centre quarter
            // columns are each split at mid-height, giving 2 + 1 + 2 + 2 + 1 + 2 = 10 cells.
            cellCoordinateList = new ArrayList<>();
            cellCoordinateList.add(new PointF[]{new PointF(left, safeTop), new PointF(safeHalf, safeTop), new PointF(safeHalf, safeLowMed), new PointF(left, safeLowMed)});
            cellCoordinateList.add(new PointF[]{new PointF(safeHalf, safeTop), new PointF(centRight, safeTop), new PointF(centRight, safeLowMed), new PointF(safeHalf, safeLowMed)});
            cellCoordinateList.add(new PointF[]{new PointF(left, safeLowMed), new PointF(safeQuarter, safeLowMed), new PointF(safeQuarter, safeHighMed), new PointF(left, safeHighMed)});
            cellCoordinateList.add(new PointF[]{new PointF(safeQuarter, safeLowMed), new PointF(safeHalf, safeLowMed), new PointF(safeHalf, cent_HighMed), new PointF(safeQuarter, cent_HighMed)});
            // Listed from its top-right corner, x 540 and y 960 for the sizes above, going
            // clockwise. It is the lower cell of the x 270–540 column.
            cellCoordinateList.add(new PointF[]{new PointF(safeHalf, cent_HighMed), new PointF(safeHalf, safeHighMed), new PointF(safeQuarter, safeHighMed), new PointF(safeQuarter, cent_HighMed)});
            cellCoordinateList.add(new PointF[]{new PointF(safeHalf, safeLowMed), new PointF(safeCentRight, safeLowMed), new PointF(safeCentRight, cent_HighMed), new PointF(safeHalf, cent_HighMed)});
            cellCoordinateList.add(new PointF[]{new PointF(safeHalf, cent_HighMed), new PointF(safeCentRight, cent_HighMed), new PointF(safeCentRight, safeHighMed), new PointF(safeHalf, safeHighMed)});
            // The right-hand tall cell spans y 480–1440 for height 1920, matching the left-hand
            // one.
            cellCoordinateList.add(new PointF[]{new PointF(safeCentRight, safeLowMed), new PointF(centRight, safeLowMed), new PointF(centRight, safeHighMed), new PointF(safeCentRight, safeHighMed)});
            cellCoordinateList.add(new PointF[]{new PointF(left, safeHighMed), new PointF(safeHalf, safeHighMed), new PointF(safeHalf, safeBottom), new PointF(left, safeBottom)});
            cellCoordinateList.add(new PointF[]{new PointF(safeHalf, safeHighMed), new PointF(centRight, safeHighMed), new PointF(centRight, safeBottom), new PointF(safeHalf, safeBottom)});

            pages.add(new CollagePage(cellCoordinateList));
        }

        // Layout 3
        {
            // Mixes width quarters and thirds. The top row splits at a quarter, the two middle
            // rows split at a quarter and at two thirds, and the bottom row splits only at two
            // thirds.
            cellCoordinateList = new ArrayList<>();
            cellCoordinateList.add(new PointF[]{new PointF(left, safeTop), new PointF(safeQuarter, safeTop), new PointF(safeQuarter, safeLowMed), new PointF(left, safeLowMed)});
            cellCoordinateList.add(new PointF[]{new PointF(safeQuarter, safeTop), new PointF(centRight, safeTop), new PointF(centRight, safeLowMed), new PointF(safeQuarter, safeLowMed)});
            cellCoordinateList.add(new PointF[]{new PointF(left, safeLowMed), new PointF(safeQuarter, safeLowMed), new PointF(safeQuarter, cent_HighMed), new PointF(left, cent_HighMed)});
            // For width 1080 this cell covers x 270–720, wider than both its left neighbour
            // (0–270) and its right neighbour (720–1080).
            cellCoordinateList.add(new PointF[]{new PointF(safeQuarter, safeLowMed), new PointF(safeByThirds, safeLowMed), new PointF(safeByThirds, cent_HighMed), new PointF(safeQuarter, cent_HighMed)});
            cellCoordinateList.add(new PointF[]{new PointF(safeByThirds, safeLowMed), new PointF(centRight, safeLowMed), new PointF(centRight, cent_HighMed), new PointF(safeByThirds, cent_HighMed)});
            cellCoordinateList.add(new PointF[]{new PointF(left, cent_HighMed), new PointF(safeQuarter, cent_HighMed), new PointF(safeQuarter, safeHighMed), new PointF(left, safeHighMed)});
            cellCoordinateList.add(new PointF[]{new PointF(safeQuarter, cent_HighMed), new PointF(safeByThirds, cent_HighMed), new PointF(safeByThirds, safeHighMed), new PointF(safeQuarter, safeHighMed)});
            cellCoordinateList.add(new PointF[]{new PointF(safeByThirds, cent_HighMed), new PointF(centRight, cent_HighMed), new PointF(centRight, safeHighMed), new PointF(safeByThirds, safeHighMed)});
            // The bottom-left cell reaches two thirds of the width, x 0–720 for the sizes above,
            // so it sits under the first two middle columns.
            cellCoordinateList.add(new PointF[]{new PointF(left, safeHighMed), new PointF(safeByThirds, safeHighMed), new PointF(safeByThirds, safeBottom), new PointF(left, safeBottom)});
            cellCoordinateList.add(new PointF[]{new PointF(safeByThirds, safeHighMed), new PointF(centRight, safeHighMed), new PointF(centRight, safeBottom), new PointF(safeByThirds, safeBottom)});

            pages.add(new CollagePage(cellCoordinateList));
        }

        // Layout 4
        {
            // The top row splits at a quarter and the bottom row at three quarters. Between them,
            // the outer quarter columns are each split at mid-height, and the two centre quarter
            // columns are single cells spanning 0.25–0.75 of the height.
            cellCoordinateList = new ArrayList<>();
            cellCoordinateList.add(new PointF[]{new PointF(left, safeTop), new PointF(safeQuarter, safeTop), new PointF(safeQuarter, safeLowMed), new PointF(left, safeLowMed)});
            cellCoordinateList.add(new PointF[]{new PointF(safeQuarter, safeTop), new PointF(centRight, safeTop), new PointF(centRight, safeLowMed), new PointF(safeQuarter, safeLowMed)});
            cellCoordinateList.add(new PointF[]{new PointF(left, safeLowMed), new PointF(safeQuarter, safeLowMed), new PointF(safeQuarter, cent_HighMed), new PointF(left, cent_HighMed)});
            // The lower half of the left column, listed from its top-right corner clockwise, like
            // the cell at index 7.
            cellCoordinateList.add(new PointF[]{new PointF(safeQuarter, cent_HighMed), new PointF(safeQuarter, safeHighMed), new PointF(left, safeHighMed), new PointF(left, cent_HighMed)});
            cellCoordinateList.add(new PointF[]{new PointF(safeQuarter, safeLowMed), new PointF(safeHalf, safeLowMed), new PointF(safeHalf, safeHighMed), new PointF(safeQuarter, safeHighMed)});
            cellCoordinateList.add(new PointF[]{new PointF(safeHalf, safeLowMed), new PointF(safeCentRight, safeLowMed), new PointF(safeCentRight, safeHighMed), new PointF(safeHalf, safeHighMed)});
            cellCoordinateList.add(new PointF[]{new PointF(safeCentRight, safeLowMed), new PointF(centRight, safeLowMed), new PointF(centRight, cent_HighMed), new PointF(safeCentRight, cent_HighMed)});
            cellCoordinateList.add(new PointF[]{new PointF(centRight, cent_HighMed), new PointF(centRight, safeHighMed), new PointF(safeCentRight, safeHighMed), new PointF(safeCentRight, cent_HighMed)});
            // The bottom-left cell is three quarters wide, x 0–810 for width 1080, mirroring the
            // top row's split at a quarter.
            cellCoordinateList.add(new PointF[]{new PointF(left, safeHighMed), new PointF(safeCentRight, safeHighMed), new PointF(safeCentRight, safeBottom), new PointF(left, safeBottom)});
            cellCoordinateList.add(new PointF[]{new PointF(safeCentRight, safeHighMed), new PointF(centRight, safeHighMed), new PointF(centRight, safeBottom), new PointF(safeCentRight, safeBottom)});

            pages.add(new CollagePage(cellCoordinateList));
        }

        // Layout 5
        {
            // The top and bottom rows have three cells (quarter, half, quarter wide). In the
            // middle band the side columns are single tall cells and the centre column is split at
            // mid-height.
            cellCoordinateList = new ArrayList<>();
            cellCoordinateList.add(new PointF[]{new PointF(left, safeTop), new PointF(safeQuarter, safeTop), new PointF(safeQuarter, safeLowMed), new PointF(left, safeLowMed)});
            cellCoordinateList.add(new PointF[]{new PointF(safeQuarter, safeTop), new PointF(safeCentRight, safeTop), new PointF(safeCentRight, safeLowMed), new PointF(safeQuarter, safeLowMed)});
            cellCoordinateList.add(new PointF[]{new PointF(safeCentRight, safeTop), new PointF(centRight, safeTop), new PointF(centRight, safeLowMed), new PointF(safeCentRight, safeLowMed)});
            cellCoordinateList.add(new PointF[]{new PointF(left, safeLowMed), new PointF(safeQuarter, safeLowMed), new PointF(safeQuarter, safeHighMed), new PointF(left, safeHighMed)});
            cellCoordinateList.add(new PointF[]{new PointF(safeQuarter, safeLowMed), new PointF(safeCentRight, safeLowMed), new PointF(safeCentRight, cent_HighMed), new PointF(safeQuarter, cent_HighMed)});
            cellCoordinateList.add(new PointF[]{new PointF(safeCentRight, safeLowMed), new PointF(centRight, safeLowMed), new PointF(centRight, safeHighMed), new PointF(safeCentRight, safeHighMed)});
            // This lower centre cell is added after the right-hand tall cell. Index 6 therefore
            // sits directly below index 4, so list order here is not left-to-right, top-to-bottom.
            cellCoordinateList.add(new PointF[]{new PointF(safeQuarter, cent_HighMed), new PointF(safeCentRight, cent_HighMed), new PointF(safeCentRight, safeHighMed), new PointF(safeQuarter, safeHighMed)});
            cellCoordinateList.add(new PointF[]{new PointF(left, safeHighMed), new PointF(safeQuarter, safeHighMed), new PointF(safeQuarter, safeBottom), new PointF(left, safeBottom)});
            cellCoordinateList.add(new PointF[]{new PointF(safeQuarter, safeHighMed), new PointF(safeCentRight, safeHighMed), new PointF(safeCentRight, safeBottom), new PointF(safeQuarter, safeBottom)});
            cellCoordinateList.add(new PointF[]{new PointF(safeCentRight, safeHighMed), new PointF(centRight, safeHighMed), new PointF(centRight, safeBottom), new PointF(safeCentRight, safeBottom)});

            pages.add(new CollagePage(cellCoordinateList));
        }

        // Layout 6
        {
            // Rows are thirds of the height: three cells (quarter, half, quarter wide) in the top
            // and bottom rows, and four equal quarter-width cells in the middle, 3 + 4 + 3 cells.
            cellCoordinateList = new ArrayList<>();
            // With height 1920 the top row spans y 0–640 and the middle row y 640–1280.
            cellCoordinateList.add(new PointF[]{new PointF(left, safeTop), new PointF(safeQuarter, safeTop), new PointF(safeQuarter, safeThird), new PointF(left, safeThird)});
            cellCoordinateList.add(new PointF[]{new PointF(safeQuarter, safeTop), new PointF(safeCentRight, safeTop), new PointF(safeCentRight, safeThird), new PointF(safeQuarter, safeThird)});
            cellCoordinateList.add(new PointF[]{new PointF(safeCentRight, safeTop), new PointF(centRight, safeTop), new PointF(centRight, safeThird), new PointF(safeCentRight, safeThird)});
            cellCoordinateList.add(new PointF[]{new PointF(left, safeThird), new PointF(safeQuarter, safeThird), new PointF(safeQuarter, safeTwoThirds), new PointF(left, safeTwoThirds)});
            cellCoordinateList.add(new PointF[]{new PointF(safeQuarter, safeThird), new PointF(safeHalf, safeThird), new PointF(safeHalf, safeTwoThirds), new PointF(safeQuarter, safeTwoThirds)});
            cellCoordinateList.add(new PointF[]{new PointF(safeHalf, safeThird), new PointF(safeCentRight, safeThird), new PointF(safeCentRight, safeTwoThirds), new PointF(safeHalf, safeTwoThirds)});
            cellCoordinateList.add(new PointF[]{new PointF(safeCentRight, safeThird), new PointF(centRight, safeThird), new PointF(centRight, safeTwoThirds), new PointF(safeCentRight, safeTwoThirds)});
            cellCoordinateList.add(new PointF[]{new PointF(left, safeTwoThirds), new PointF(safeQuarter, safeTwoThirds), new PointF(safeQuarter, safeBottom), new PointF(left, safeBottom)});
            cellCoordinateList.add(new PointF[]{new PointF(safeQuarter, safeTwoThirds), new PointF(safeCentRight, safeTwoThirds), new PointF(safeCentRight, safeBottom), new PointF(safeQuarter, safeBottom)});
            cellCoordinateList.add(new PointF[]{new PointF(safeCentRight, safeTwoThirds), new PointF(centRight, safeTwoThirds), new PointF(centRight, safeBottom), new PointF(safeCentRight, safeBottom)});

            pages.add(new CollagePage(cellCoordinateList));
        }

        // Layout 7
        {
            // Two half-width cells fill the top half of the height; the two lower quarter-height
            // rows are each split into four quarter-width cells.
            cellCoordinateList = new ArrayList<>();
            cellCoordinateList.add(new PointF[]{new PointF(left, safeTop), new PointF(safeHalf, safeTop), new PointF(safeHalf, cent_HighMed), new PointF(left, cent_HighMed)});
            cellCoordinateList.add(new PointF[]{new PointF(safeHalf, safeTop), new PointF(centRight, safeTop), new PointF(centRight, cent_HighMed), new PointF(safeHalf, cent_HighMed)});
            cellCoordinateList.add(new PointF[]{new PointF(left, cent_HighMed), new PointF(safeQuarter, cent_HighMed), new PointF(safeQuarter, safeHighMed), new PointF(left, safeHighMed)});
            cellCoordinateList.add(new PointF[]{new PointF(safeQuarter, cent_HighMed), new PointF(safeHalf, cent_HighMed), new PointF(safeHalf, safeHighMed), new PointF(safeQuarter, safeHighMed)});
            cellCoordinateList.add(new PointF[]{new PointF(safeHalf, cent_HighMed), new PointF(safeCentRight, cent_HighMed), new PointF(safeCentRight, safeHighMed), new PointF(safeHalf, safeHighMed)});
            cellCoordinateList.add(new PointF[]{new PointF(safeCentRight, cent_HighMed), new PointF(centRight, cent_HighMed), new PointF(centRight, safeHighMed), new PointF(safeCentRight, safeHighMed)});
            // The bottom row repeats the four-column split of the row above, x 0, 270, 540, 810
            // and 1080 for width 1080.
            cellCoordinateList.add(new PointF[]{new PointF(left, safeHighMed), new PointF(safeQuarter, safeHighMed), new PointF(safeQuarter, safeBottom), new PointF(left, safeBottom)});
            cellCoordinateList.add(new PointF[]{new PointF(safeQuarter, safeHighMed), new PointF(safeHalf, safeHighMed), new PointF(safeHalf, safeBottom), new PointF(safeQuarter, safeBottom)});
            cellCoordinateList.add(new PointF[]{new PointF(safeHalf, safeHighMed), new PointF(safeCentRight, safeHighMed), new PointF(safeCentRight, safeBottom), new PointF(safeHalf, safeBottom)});
            cellCoordinateList.add(new PointF[]{new PointF(safeCentRight, safeHighMed), new PointF(centRight, safeHighMed), new PointF(centRight, safeBottom), new PointF(safeCentRight, safeBottom)});

            pages.add(new CollagePage(cellCoordinateList));
        }

        // Layout 8
        {
            // Splits the canvas into a left block two thirds wide and a right block one third
            // wide, each cut into thirds of the height. Some pieces are then cut again at one
            // third of the width or at five sixths of either axis.
            cellCoordinateList = new ArrayList<>();
            cellCoordinateList.add(new PointF[]{new PointF(left, safeTop), new PointF(safeByThirds, safeTop), new PointF(safeByThirds, safeThird), new PointF(left, safeThird)});
            cellCoordinateList.add(new PointF[]{new PointF(left, safeThird), new PointF(safeByThirds, safeThird), new PointF(safeByThirds, safeTwoThirds), new PointF(left, safeTwoThirds)});
            // The left block's bottom third is cut at one third of the width. Its left part is
            // split again at five sixths of the height, giving y 1280–1600 and 1600–1920 for
            // height 1920.
            cellCoordinateList.add(new PointF[]{new PointF(left, safeTwoThirds), new PointF(leftThird, safeTwoThirds), new PointF(leftThird, safeFiveSixths), new PointF(left, safeFiveSixths)});
            cellCoordinateList.add(new PointF[]{new PointF(left, safeFiveSixths), new PointF(leftThird, safeFiveSixths), new PointF(leftThird, safeBottom), new PointF(left, safeBottom)});
            // The right part of the left block's bottom third stays whole, x 360–720 for width
            // 1080.
            cellCoordinateList.add(new PointF[]{new PointF(leftThird, safeTwoThirds), new PointF(safeByThirds, safeTwoThirds), new PointF(safeByThirds, safeBottom), new PointF(leftThird, safeBottom)});
            cellCoordinateList.add(new PointF[]{new PointF(safeByThirds, safeTop), new PointF(centRight, safeTop), new PointF(centRight, safeThird), new PointF(safeByThirds, safeThird)});
            // The right block's middle third is split at five sixths of the width, giving x
            // 720–900 and 900–1080 for width 1080.
            cellCoordinateList.add(new PointF[]{new PointF(safeByThirds, safeThird), new PointF(rightFiveSixths, safeThird), new PointF(rightFiveSixths, safeTwoThirds), new PointF(safeByThirds, safeTwoThirds)});
            cellCoordinateList.add(new PointF[]{new PointF(rightFiveSixths, safeThird), new PointF(centRight, safeThird), new PointF(centRight, safeTwoThirds), new PointF(rightFiveSixths, safeTwoThirds)});
            // The right block's bottom third is split at the same five-sixths height used in the
            // left block, so those horizontal cuts line up across the page.
            cellCoordinateList.add(new PointF[]{new PointF(safeByThirds, safeTwoThirds), new PointF(centRight, safeTwoThirds), new PointF(centRight, safeFiveSixths), new PointF(safeByThirds, safeFiveSixths)});
            cellCoordinateList.add(new PointF[]{new PointF(safeByThirds, safeFiveSixths), new PointF(centRight, safeFiveSixths), new PointF(centRight, safeBottom), new PointF(safeByThirds, safeBottom)});

            pages.add(new CollagePage(cellCoordinateList));
        }

        // Layout 9
        {
            // Same ten cells, in the same order and with the same corner points, as layout 1. This
            // page gets no span entries and keeps the default movable value.
            cellCoordinateList = new ArrayList<>();
            cellCoordinateList.add(new PointF[]{new PointF(left, safeTop), new PointF(safeHalf, safeTop), new PointF(safeHalf, cent_HighMed), new PointF(left, cent_HighMed)});
            cellCoordinateList.add(new PointF[]{new PointF(left, cent_HighMed), new PointF(safeHalf, cent_HighMed), new PointF(safeHalf, safeBottom), new PointF(left, safeBottom)});
            cellCoordinateList.add(new PointF[]{new PointF(safeHalf, safeTop), new PointF(safeCentRight, safeTop), new PointF(safeCentRight, safeLowMed), new PointF(safeHalf, safeLowMed)});
            cellCoordinateList.add(new PointF[]{new PointF(safeCentRight, safeLowMed), new PointF(safeCentRight, cent_HighMed), new PointF(safeHalf, cent_HighMed), new PointF(safeHalf, safeLowMed)});
            cellCoordinateList.add(new PointF[]{new PointF(safeCentRight, cent_HighMed), new PointF(safeCentRight, safeHighMed), new PointF(safeHalf, safeHighMed), new PointF(safeHalf, cent_HighMed)});
            cellCoordinateList.add(new PointF[]{new PointF(safeCentRight, safeHighMed), new PointF(safeCentRight, safeBottom), new PointF(safeHalf, safeBottom), new PointF(safeHalf, safeHighMed)});
            cellCoordinateList.add(new PointF[]{new PointF(safeCentRight, safeTop), new PointF(centRight, safeTop), new PointF(centRight, safeLowMed), new PointF(safeCentRight, safeLowMed)});
            cellCoordinateList.add(new PointF[]{new PointF(centRight, safeLowMed), new PointF(centRight, cent_HighMed), new PointF(safeCentRight, cent_HighMed), new PointF(safeCentRight, safeLowMed)});
            cellCoordinateList.add(new PointF[]{new PointF(safeCentRight, cent_HighMed), new PointF(centRight, cent_HighMed), new PointF(centRight, safeHighMed), new PointF(safeCentRight, safeHighMed)});
            cellCoordinateList.add(new PointF[]{new PointF(safeCentRight, safeHighMed), new PointF(centRight, safeHighMed), new PointF(centRight, safeBottom), new PointF(safeCentRight, safeBottom)});

            // The last page appended; pages now holds ten entries at indices 0 to 9.
            pages.add(new CollagePage(cellCoordinateList));
        }
    }
}
