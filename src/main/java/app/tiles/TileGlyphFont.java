/*
 * Builds a fixed set of ten collage pages for a canvas of the given width and height. Each page is
 * a list of thirteen four-cornered cells whose corners are fractions of the canvas size turned
 * into coordinates. The constructor is the only member. It replaces the inherited pages list, then
 * for each layout fills a list of PointF arrays, wraps it in a CollagePage and appends it, so page
 * order follows construction order. The fraction variables are shared across pages and reassigned
 * before each block, so every block reads only the values set just above it. The second and
 * seventh pages are marked not enabled, and the second also gets one CellSpan per cell index.
 */
package app.tiles;

import android.graphics.PointF;

import java.util.ArrayList;

import collage.layout.CellSpan;
import collage.layout.CollageLayout;
import collage.layout.CollagePage;

/**
 * A CollageLayout whose whole content is produced in the constructor, so every corner coordinate
 * is computed once from the width and height passed in.
 */
public class TileGlyphFont extends CollageLayout {
    /**
     * Width and height are multiplied by fixed fractions, so corners come out in the same units as
     * the arguments. For width 800 and height 600, the quarter marks of the first page fall at x
     * 0, 200, 400, 600, 800 and y 0, 150, 300, 450, 600. A zero width or height collapses every x
     * or every y to 0, which leaves cells with no area.
     */
    public TileGlyphFont(int width, int height){
        super();

        // Replaces any list the superclass constructor left in pages, so the ten add calls below
        // alone decide the page count and order, from index 0 for the first layout to index 9 for
        // the last.
        pages = new ArrayList<>();

        // First page: twelve quarter-sized cells run clockwise round the border from the top-left
        // corner, and one centre cell covers the middle half in each direction. Together they fill
        // the whole 4-by-4 quarter grid with no gaps.
        ArrayList<PointF[]> corners = new ArrayList<>();

        // Reference point locations
        float
            width0 = 0.0f * width, width1 = 0.25f * width, width2 = 0.5f * width, width3 = 0.75f * width, width4 = 1.0f * width,
            height0 = 0.0f * height, height1 = 0.25f * height, height2 = 0.5f * height, height3 = 0.75f * height, height4 = 1.0f * height;

        // Row 0
        corners.add(new PointF[] {
                new PointF(width0, height0), new PointF(width1, height0), new PointF(width1, height1), new PointF(width0, height1),
        });
        corners.add(new PointF[] {
                new PointF(width1, height0), new PointF(width2, height0), new PointF(width2, height1), new PointF(width1, height1),
        });
        corners.add(new PointF[] {
                new PointF(width2, height0), new PointF(width3, height0), new PointF(width3, height1), new PointF(width2, height1),
        });
        corners.add(new PointF[] {
                new PointF(width3, height0), new PointF(width4, height0), new PointF(width4, height1), new PointF(width3, height1),
        });

        // Right column
        corners.add(new PointF[] {
                new PointF(width3, height1), new PointF(width4, height1), new PointF(width4, height2), new PointF(width3, height2),
        });
        corners.add(new PointF[] {
                new PointF(width3, height2), new PointF(width4, height2), new PointF(width4, height3), new PointF(width3, height3),
        });
        // This corner cell lists its points from its top-right corner instead of its top-left, but
        // keeps the same clockwise order on screen as the other cells.
        corners.add(new PointF[] {
                new PointF(width4, height3), new PointF(width4, height4), new PointF(width3, height4), new PointF(width3, height3),
        });

        // Bottom row
        corners.add(new PointF[] {
                new PointF(width2, height3), new PointF(width3, height3), new PointF(width3, height4), new PointF(width2, height4),
        });
        corners.add(new PointF[] {
                new PointF(width1, height3), new PointF(width2, height3), new PointF(width2, height4), new PointF(width1, height4),
        });
        corners.add(new PointF[] {
                new PointF(width0, height3), new PointF(width1, height3), new PointF(width1, height4), new PointF(width0, height4),
        });

        // Left column
        corners.add(new PointF[] {
                new PointF(width0, height2), new PointF(width1, height2), new PointF(width1, height3), new PointF(width0, height3),
        });
        corners.add(new PointF[] {
                new PointF(width0, height1), new PointF(width1, height1), new PointF(width1, height2), new PointF(width0, height2),
        });

        // Center
        corners.add(new PointF[] {
                new PointF(width1, height1), new PointF(width3, height1), new PointF(width3, height3), new PointF(width1, height3),
        });

        // The page receives its cells in insertion order, so the centre cell ends up last, at
        // index 12.
        pages.add(new CollagePage(corners));



        // Second page: repeats the first page's thirteen cells point for point, using the width
        // and height marks, which have not been reassigned yet.
        ArrayList<PointF[]> bigBang = new ArrayList<>();

        // Row 0
        bigBang.add(new PointF[] {
                new PointF(width0, height0), new PointF(width1, height0), new PointF(width1, height1), new PointF(width0, height1),
        });
        bigBang.add(new PointF[] {
                new PointF(width1, height0), new PointF(width2, height0), new PointF(width2, height1), new PointF(width1, height1),
        });
        bigBang.add(new PointF[] {
                new PointF(width2, height0), new PointF(width3, height0), new PointF(width3, height1), new PointF(width2, height1),
        });
        bigBang.add(new PointF[] {
                new PointF(width3, height0), new PointF(width4, height0), new PointF(width4, height1), new PointF(width3, height1),
        });

        // Right column
        bigBang.add(new PointF[] {
                new PointF(width3, height1), new PointF(width4, height1), new PointF(width4, height2), new PointF(width3, height2),
        });
        bigBang.add(new PointF[] {
                new PointF(width3, height2), new PointF(width4, height2), new PointF(width4, height3), new PointF(width3, height3),
        });
        bigBang.add(new PointF[] {
                new PointF(width4, height3), new PointF(width4, height4), new PointF(width3, height4), new PointF(width3, height3),
        });

        // Bottom row
        bigBang.add(new PointF[] {
                new PointF(width2, height3), new PointF(width3, height3), new PointF(width3, height4), new PointF(width2, height4),
        });
        bigBang.add(new PointF[] {
                new PointF(width1, height3), new PointF(width2, height3), new PointF(width2, height4), new PointF(width1, height4),
        });
        bigBang.add(new PointF[] {
                new PointF(width0, height3), new PointF(width1, height3), new PointF(width1, height4), new PointF(width0, height4),
        });

        // Left column
        bigBang.add(new PointF[] {
                new PointF(width0, height2), new PointF(width1, height2), new PointF(width1, height3), new PointF(width0, height3),
        });
        bigBang.add(new PointF[] {
                new PointF(width0, height1), new PointF(width1, height1), new PointF(width1, height2), new PointF(width0, height2),
        });

        // Center
        bigBang.add(new PointF[] {
                new PointF(width1, height1), new PointF(width3, height1), new PointF(width3, height3), new PointF(width1, height3),
        });

        // Unlike most pages, this one is held in a local so its spans list and enabled flag can be
        // set before it is added.
        CollagePage bigBangPage = new CollagePage(bigBang);
        // One CellSpan is added for each cell index from 0 to 12, in the same order as the cells
        // above, and each takes 0 as its second argument. Together these thirteen calls cover
        // exactly the page's thirteen cell indices.
        bigBangPage.spans.add(new CellSpan(0, 0));
        bigBangPage.spans.add(new CellSpan(1, 0));
        bigBangPage.spans.add(new CellSpan(2, 0));
        bigBangPage.spans.add(new CellSpan(3, 0));
        bigBangPage.spans.add(new CellSpan(4, 0));
        bigBangPage.spans.add(new CellSpan(5, 0));
        bigBangPage.spans.add(new CellSpan(6, 0));
        bigBangPage.spans.add(new CellSpan(7, 0));
        bigBangPage.spans.add(new CellSpan(8, 0));
        bigBangPage.spans.add(new CellSpan(9, 0));
        bigBangPage.spans.add(new CellSpan(10, 0));
        bigBangPage.spans.add(new CellSpan(11, 0));
        bigBangPage.spans.add(new CellSpan(12, 0));
        // Set to false before the page joins the list; the seventh page is the only other one
        // marked this way.
        bigBangPage.enabled = false;

        pages.add(bigBangPage);



        // Third page: three columns at x 0 to 0.3125, 0.3125 to 0.625 and 0.625 to 1.0 of the
        // width stand above a bottom strip that starts at 0.8125 of the height. Each column is cut
        // at its own heights, so above that line no horizontal seam crosses all three columns.
        ArrayList<PointF[]> goldEightPoint = new ArrayList<>();

        // These extra marks are declared without values, and Java requires each one to be assigned
        // before it is read, so every page below sets the ones it uses. The higher indices get
        // their first values only on later pages.
        float width5, width6, width7, width8, width9, width10;
        float height5, height6, height7, height8, height9, height10;

        // The marks are reassigned rather than redeclared, so from here on width0 to width5 and
        // height0 to height7 hold this page's fractions and the earlier values are gone. With
        // width 800, width1 becomes 250 and width4 becomes 650.
        width0 = 0.0f * width;
        width1 = 0.3125f * width;
        width2 = 0.375f * width;
        width3 = 0.625f * width;
        width4 = 0.8125f * width;
        width5 = 1.0f * width;
        height0 = 0.0f * height;
        height1 = 0.1875f * height;
        height2 = 0.25f * height;
        height3 = 0.4375f * height;
        height4 = 0.5f * height;
        height5 = 0.625f * height;
        height6 = 0.8125f * height;
        height7 = 1.0f * height;

        // Left column
        goldEightPoint.add(new PointF[] {
                new PointF(width0, height0), new PointF(width1, height0), new PointF(width1, height1), new PointF(width0, height1),
        });
        // Left-column cells divide the height at 0.1875 and 0.4375, while the middle column
        // divides it at 0.25 and 0.5, which staggers the seams between neighbouring columns. This
        // cell, the one after it and the last middle cell start their point lists at the top-right
        // corner but still run clockwise.
        goldEightPoint.add(new PointF[] {
                new PointF(width1, height1), new PointF(width1, height3), new PointF(width0, height3), new PointF(width0, height1),
        });
        goldEightPoint.add(new PointF[] {
                new PointF(width1, height3), new PointF(width1, height6), new PointF(width0, height6), new PointF(width0, height3),
        });

        // Bottom left
        goldEightPoint.add(new PointF[] {
                new PointF(width0, height6), new PointF(width2, height6), new PointF(width2, height7), new PointF(width0, height7),
        });
        // The bottom strip is split at 0.375 and 0.625 of the width, so its seam at 0.375 does not
        // line up with the column edge at 0.3125 above it.
        goldEightPoint.add(new PointF[] {
                new PointF(width2, height6), new PointF(width3, height6), new PointF(width3, height7), new PointF(width2, height7),
        });

        // Middles
        goldEightPoint.add(new PointF[] {
                new PointF(width1, height0), new PointF(width3, height0), new PointF(width3, height2), new PointF(width1, height2),
        });
        goldEightPoint.add(new PointF[] {
                new PointF(width1, height2), new PointF(width3, height2), new PointF(width3, height4), new PointF(width1, height4),
        });
        goldEightPoint.add(new PointF[] {
                new PointF(width3, height4), new PointF(width3, height6), new PointF(width1, height6), new PointF(width1, height4),
        });

        // Top right
        goldEightPoint.add(new PointF[] {
                new PointF(width3, height0), new PointF(width5, height0), new PointF(width5, height1), new PointF(width3, height1),
        });
        // These two cells share the band from 0.1875 to 0.625 of the height and divide it at
        // 0.8125 of the width, the only vertical split in the right column.
        goldEightPoint.add(new PointF[] {
                new PointF(width3, height1), new PointF(width4, height1), new PointF(width4, height5), new PointF(width3, height5),
        });
        goldEightPoint.add(new PointF[] {
                new PointF(width4, height1), new PointF(width5, height1), new PointF(width5, height5), new PointF(width4, height5),
        });

        // Bottom right
        goldEightPoint.add(new PointF[] {
                new PointF(width3, height5), new PointF(width5, height5), new PointF(width5, height6), new PointF(width3, height6),
        });
        // This corner cell also starts its point list at the top-right corner while keeping the
        // clockwise order.
        goldEightPoint.add(new PointF[] {
                new PointF(width5, height6), new PointF(width5, height7), new PointF(width3, height7), new PointF(width3, height6),
        });

        // Third append, so this layout is page index 2.
        pages.add(new CollagePage(goldEightPoint));



        // Fourth page: the canvas splits into halves at 0.5 of the width, and each half is cut at
        // its own heights. The left half is cut at 0.4444, 0.6667 and 0.8333, the right half at
        // 0.2778, 0.5556 and 0.7778, so no horizontal seam crosses the middle line.
        ArrayList<PointF[]> offsetHalves = new ArrayList<>();

        // width0 to width4 and height0 to height8 are all set here; width5 keeps the previous
        // page's value, but no cell on this page reads it. With height 900, height1 is about 200
        // and height2 about 250.
        width0 = 0.0f * width;
        width1 = 0.2777778f * width;
        width2 = 0.5f * width;
        width3 = 0.7222222f * width;
        width4 = 1.0f * width;

        height0 = 0.0f * height;
        height1 = 0.22222222f * height;
        height2 = 0.2777778f * height;
        height3 = 0.44444445f * height;
        height4 = 0.5555556f * height;
        height5 = 0.6666667f * height;
        height6 = 0.7777778f * height;
        height7 = 0.8333333f * height;
        height8 = 1.0f * height;

        // Top left
        offsetHalves.add(new PointF[] {
                new PointF(width0, height0), new PointF(width1, height0), new PointF(width1, height1), new PointF(width0, height1),
        });
        offsetHalves.add(new PointF[] {
                new PointF(width0, height1), new PointF(width1, height1), new PointF(width1, height3), new PointF(width0, height3),
        });
        // A tall cell running down to 0.4444 of the height stands beside the two stacked cells
        // above, and its lower edge matches the bottom of that stack.
        offsetHalves.add(new PointF[] {
                new PointF(width1, height0), new PointF(width2, height0), new PointF(width2, height3), new PointF(width1, height3),
        });

        // Top right
        offsetHalves.add(new PointF[] {
                new PointF(width2, height0), new PointF(width4, height0), new PointF(width4, height2), new PointF(width2, height2),
        });

        // Bottom left
        offsetHalves.add(new PointF[] {
                new PointF(width0, height3), new PointF(width2, height3), new PointF(width2, height5), new PointF(width0, height5),
        });
        // Between 0.6667 and 0.8333 of the height, the left half is split at 0.2778 of the width,
        // the same x as the split in the top-left block.
        offsetHalves.add(new PointF[] {
                new PointF(width0, height5), new PointF(width1, height5), new PointF(width1, height7), new PointF(width0, height7),
        });
        offsetHalves.add(new PointF[] {
                new PointF(width1, height5), new PointF(width2, height5), new PointF(width2, height7), new PointF(width1, height7),
        });
        offsetHalves.add(new PointF[] {
                new PointF(width0, height7), new PointF(width2, height7), new PointF(width2, height8), new PointF(width0, height8),
        });

        // Right side
        offsetHalves.add(new PointF[] {
                new PointF(width2, height2), new PointF(width3, height2), new PointF(width3, height4), new PointF(width2, height4),
        });
        offsetHalves.add(new PointF[] {
                new PointF(width3, height2), new PointF(width4, height2), new PointF(width4, height4), new PointF(width3, height4),
        });
        // Full-width cell of the right half from 0.5556 to 0.7778 of the height; the bands above
        // and below it are each split at 0.7222 of the width.
        offsetHalves.add(new PointF[] {
                new PointF(width2, height4), new PointF(width4, height4), new PointF(width4, height6), new PointF(width2, height6),
        });
        offsetHalves.add(new PointF[] {
                new PointF(width2, height6), new PointF(width3, height6), new PointF(width3, height8), new PointF(width2, height8),
        });
        offsetHalves.add(new PointF[] {
                new PointF(width3, height6), new PointF(width4, height6), new PointF(width4, height8), new PointF(width3, height8),
        });

        // Fourth append, page index 3.
        pages.add(new CollagePage(offsetHalves));



        // Fifth page: a top band down to 0.3333 of the height holds five cells, one of them cut in
        // two at 0.2222. Below it, the area is divided into columns whose edges at 0.4444 and
        // 0.6667 of the width differ from the top band's edges at 0.2778, 0.5 and 0.7778.
        ArrayList<PointF[]> steppedBlocks = new ArrayList<>();

        // With width 900, width2 is about 250 and width5 about 600.
        width0 = 0.0f * width;
        width1 = 0.22222222f * width;
        width2 = 0.2777778f * width;
        width3 = 0.44444445f * width;
        width4 = 0.5f * width;
        width5 = 0.6666667f * width;
        width6 = 0.7777778f * width;
        width7 = 1.0f * width;

        height0 = 0.0f * height;
        height1 = 0.22222222f * height;
        height2 = 0.33333334f * height;
        height3 = 0.5555556f * height;
        height4 = 0.6666667f * height;
        height5 = 0.7222222f * height;
        height6 = 0.7777778f * height;
        height7 = 1.0f * height;

        // Top row
        steppedBlocks.add(new PointF[]{
                new PointF(width0, height0), new PointF(width2, height0), new PointF(width2, height2), new PointF(width0, height2),
        });
        steppedBlocks.add(new PointF[]{
                new PointF(width2, height0), new PointF(width4, height0), new PointF(width4, height2), new PointF(width2, height2),
        });
        // These two cells split the top-band column between 0.5 and 0.7778 of the width at 0.2222
        // of the height.
        steppedBlocks.add(new PointF[]{
                new PointF(width4, height0), new PointF(width6, height0), new PointF(width6, height1), new PointF(width4, height1),
        });
        steppedBlocks.add(new PointF[]{
                new PointF(width4, height1), new PointF(width6, height1), new PointF(width6, height2), new PointF(width4, height2),
        });
        steppedBlocks.add(new PointF[]{
                new PointF(width6, height0), new PointF(width7, height0), new PointF(width7, height2), new PointF(width6, height2),
        });

        // Lower left
        steppedBlocks.add(new PointF[]{
                new PointF(width0, height2), new PointF(width1, height2), new PointF(width1, height4), new PointF(width0, height4),
        });
        steppedBlocks.add(new PointF[]{
                new PointF(width1, height2), new PointF(width3, height2), new PointF(width3, height4), new PointF(width1, height4),
        });
        // Wide lower-left cell covering 0 to 0.4444 of the width from 0.6667 of the height to the
        // bottom, under two cells that split the same width at 0.2222.
        steppedBlocks.add(new PointF[]{
                new PointF(width0, height4), new PointF(width3, height4), new PointF(width3, height7), new PointF(width0, height7),
        });

        // Lower middle
        steppedBlocks.add(new PointF[]{
                new PointF(width3, height2), new PointF(width5, height2), new PointF(width5, height5), new PointF(width3, height5),
        });
        steppedBlocks.add(new PointF[]{
                new PointF(width3, height5), new PointF(width5, height5), new PointF(width5, height7), new PointF(width3, height7),
        });

        // Lower right
        steppedBlocks.add(new PointF[]{
                new PointF(width5, height2), new PointF(width7, height2), new PointF(width7, height3), new PointF(width5, height3),
        });
        // The lower-right column is cut at 0.5556 and 0.7778 of the height, offset from the middle
        // column's single cut at 0.7222.
        steppedBlocks.add(new PointF[]{
                new PointF(width5, height3), new PointF(width7, height3), new PointF(width7, height6), new PointF(width5, height6),
        });
        steppedBlocks.add(new PointF[]{
                new PointF(width5, height6), new PointF(width7, height6), new PointF(width7, height7), new PointF(width5, height7),
        });

        // Fifth append, page index 4.
        pages.add(new CollagePage(steppedBlocks));



        // Sixth page: a top band down to 0.2778 of the height is split into four cells. Below it
        // are three columns with edges at 0.3333 and 0.7222 of the width, each cut at its own
        // heights.
        ArrayList<PointF[]> splitColumns = new ArrayList<>();

        // Only width0 to width7 and height0 to height6 are set; the higher height marks keep their
        // earlier values and are not read on this page.
        width0 = 0.0f * width;
        width1 = 0.16666667f * width;
        width2 = 0.2777778f * width;
        width3 = 0.33333334f * width;
        width4 = 0.5555556f * width;
        width5 = 0.7222222f * width;
        width6 = 0.8333333f * width;
        width7 = 1.0f * width;

        height0 = 0.0f * height;
        height1 = 0.2777778f * height;
        height2 = 0.5f * height;
        height3 = 0.5555556f * height;
        height4 = 0.7222222f * height;
        height5 = 0.7777778f * height;
        height6 = 1.0f * height;

        // Top row
        splitColumns.add(new PointF[]{
                new PointF(width0, height0), new PointF(width2, height0), new PointF(width2, height1), new PointF(width0, height1),
        });
        splitColumns.add(new PointF[]{
                new PointF(width2, height0), new PointF(width4, height0), new PointF(width4, height1), new PointF(width2, height1),
        });
        splitColumns.add(new PointF[]{
                new PointF(width4, height0), new PointF(width6, height0), new PointF(width6, height1), new PointF(width4, height1),
        });
        splitColumns.add(new PointF[]{
                new PointF(width6, height0), new PointF(width7, height0), new PointF(width7, height1), new PointF(width6, height1),
        });

        // Left column
        splitColumns.add(new PointF[]{
                new PointF(width0, height1), new PointF(width3, height1), new PointF(width3, height2), new PointF(width0, height2),
        });
        splitColumns.add(new PointF[]{
                new PointF(width0, height2), new PointF(width3, height2), new PointF(width3, height4), new PointF(width0, height4),
        });
        // Below 0.7222 of the height, the left column is split at 0.1667 of the width into two
        // cells that reach the bottom.
        splitColumns.add(new PointF[]{
                new PointF(width0, height4), new PointF(width1, height4), new PointF(width1, height6), new PointF(width0, height6),
        });
        splitColumns.add(new PointF[]{
                new PointF(width1, height4), new PointF(width3, height4), new PointF(width3, height6), new PointF(width1, height6),
        });

        // Middle column
        splitColumns.add(new PointF[]{
                new PointF(width3, height1), new PointF(width5, height1), new PointF(width5, height3), new PointF(width3, height3),
        });
        splitColumns.add(new PointF[]{
                new PointF(width3, height3), new PointF(width5, height3), new PointF(width5, height5), new PointF(width3, height5),
        });
        // The middle column ends with a short cell from 0.7778 of the height down to the bottom.
        splitColumns.add(new PointF[]{
                new PointF(width3, height5), new PointF(width5, height5), new PointF(width5, height6), new PointF(width3, height6),
        });

        // Right column
        splitColumns.add(new PointF[]{
                new PointF(width5, height1), new PointF(width7, height1), new PointF(width7, height3), new PointF(width5, height3),
        });
        // The right column has only two cells, split at 0.5556 of the height.
        splitColumns.add(new PointF[]{
                new PointF(width5, height3), new PointF(width7, height3), new PointF(width7, height6), new PointF(width5, height6),
        });

        // Sixth append, page index 5.
        pages.add(new CollagePage(splitColumns));



        // Seventh page: thirteen four-sided cells with slanted edges, built from eleven width
        // marks and eleven height marks. Neighbouring cells reuse the same reference points at
        // shared corners; for example, the point at 0.4 of the width and 0.25 of the height is a
        // corner of four cells.
        ArrayList<PointF[]> hookEm = new ArrayList<>();

        // This page is the first to give values to width8 to width10 and to height9 and height10.
        // With width 1000 and height 800, width7 is 750 and height3 is 360.
        width0 = 0.0f * width;
        width1 = 0.3F * width;
        width2 = 0.35F * width;
        width3 = 0.4F * width;
        width4 = 0.6F * width;
        width5 = 0.65F * width;
        width6 = 0.7F * width;
        width7 = 0.75F * width;
        width8 = 0.8F * width;
        width9 = 0.9F * width;
        width10 = 1.0f * width;

        height0 = 0.0f * height;
        height1 = 0.2F * height;
        height2 = 0.25F * height;
        height3 = 0.45F * height;
        height4 = 0.5F * height;
        height5 = 0.55F * height;
        height6 = 0.6F * height;
        height7 = 0.7F * height;
        height8 = 0.75F * height;
        height9 = 0.8F * height;
        height10 = 1.0f * height;

        // Slanted cells
        hookEm.add(new PointF[]{
                new PointF(width0, height0), new PointF(width1, height0), new PointF(width3, height2), new PointF(width0, height2),
        });
        // The top border is split at 0.3 and 0.65 of the width, but this cell's lower corners sit
        // at 0.75 and 0.4, so its sides lean rather than stand upright.
        hookEm.add(new PointF[]{
                new PointF(width1, height0), new PointF(width5, height0), new PointF(width7, height1), new PointF(width3, height2),
        });
        hookEm.add(new PointF[]{
                new PointF(width5, height0), new PointF(width10, height0), new PointF(width10, height2), new PointF(width7, height1),
        });
        hookEm.add(new PointF[]{
                new PointF(width7, height1), new PointF(width10, height2), new PointF(width10, height4), new PointF(width6, height3),
        });
        // Central cell with no corner on the canvas border; its corners sit at (0.4, 0.25), (0.75,
        // 0.2), (0.7, 0.45) and (0.35, 0.55) as fractions of width and height.
        hookEm.add(new PointF[]{
                new PointF(width3, height2), new PointF(width7, height1), new PointF(width6, height3), new PointF(width2, height5),
        });
        hookEm.add(new PointF[]{
                new PointF(width0, height2), new PointF(width3, height2), new PointF(width2, height5), new PointF(width0, height4),
        });
        // Left-border cell covering the border from 0.5 to 0.8 of the height, with its inner
        // corners pushed in to 0.35 and 0.4 of the width.
        hookEm.add(new PointF[]{
                new PointF(width0, height4), new PointF(width2, height5), new PointF(width3, height8), new PointF(width0, height9),
        });
        hookEm.add(new PointF[]{
                new PointF(width2, height5), new PointF(width6, height3), new PointF(width6, height8), new PointF(width3, height8),
        });
        hookEm.add(new PointF[]{
                new PointF(width6, height3), new PointF(width10, height4), new PointF(width10, height6), new PointF(width6, height8),
        });
        // Bottom-border cell whose top edge runs from (0.7, 0.75) up to (0.8, 0.7) and whose base
        // lies on the bottom border between 0.6 and 0.9 of the width.
        hookEm.add(new PointF[]{
                new PointF(width6, height8), new PointF(width8, height7), new PointF(width9, height10), new PointF(width4, height10),
        });
        hookEm.add(new PointF[]{
                new PointF(width8, height7), new PointF(width10, height6), new PointF(width10, height10), new PointF(width9, height10),
        });
        hookEm.add(new PointF[]{
                new PointF(width0, height9), new PointF(width3, height8), new PointF(width2, height10), new PointF(width0, height10),
        });
        hookEm.add(new PointF[]{
                new PointF(width3, height8), new PointF(width6, height8), new PointF(width4, height10), new PointF(width2, height10),
        });

        // Held in a local so its flag can be set before adding; unlike the second page, this page
        // gets no spans.
        CollagePage hookEmPage = new CollagePage(hookEm);
        hookEmPage.enabled = false;

        // Seventh append, page index 6.
        pages.add(hookEmPage);



        // Eighth page: a top band down to 0.3 of the height sits beside a right column that starts
        // at 0.25, so that column reaches above the band's lower edge. Below the band, a left
        // column 0.4 wide and a middle column from 0.4 to 0.75 stand above a bottom strip that
        // starts at 0.8 of the height.
        ArrayList<PointF[]> plugins = new ArrayList<>();

        // With width 1000, width2 is 300 and width3 is 400; these are the two edges that keep the
        // bottom strip's split out of line with the left column's edge.
        width0 = 0.0f * width;
        width1 = 0.25f * width;
        width2 = 0.3f * width;
        width3 = 0.4f * width;
        width4 = 0.5f * width;
        width5 = 0.75f * width;
        width6 = 1.0f * width;

        height0 = 0.0f * height;
        height1 = 0.25f * height;
        height2 = 0.3f * height;
        height3 = 0.5f * height;
        height4 = 0.55f * height;
        height5 = 0.6f * height;
        height6 = 0.8f * height;
        height7 = 0.85f * height;
        height8 = 1.0f * height;

        // Top row
        plugins.add(new PointF[]{
                new PointF(width0, height2), new PointF(width0, height0), new PointF(width1, height0), new PointF(width1, height2),
        });
        plugins.add(new PointF[]{
                new PointF(width1, height0), new PointF(width4, height0), new PointF(width4, height2), new PointF(width1, height2),
        });
        plugins.add(new PointF[]{
                new PointF(width4, height0), new PointF(width5, height0), new PointF(width5, height2), new PointF(width4, height2),
        });
        // The top-right corner cell ends at 0.25 of the height instead of 0.3, which is where the
        // right column begins.
        plugins.add(new PointF[]{
                new PointF(width5, height0), new PointF(width6, height0), new PointF(width6, height1), new PointF(width5, height1),
        });

        // Right column
        plugins.add(new PointF[]{
                new PointF(width6, height1), new PointF(width6, height5), new PointF(width5, height5), new PointF(width5, height1),
        });
        // The right column is cut at 0.6 and 0.85 of the height, and neither cut matches the left
        // or middle cuts.
        plugins.add(new PointF[]{
                new PointF(width6, height5), new PointF(width6, height7), new PointF(width5, height7), new PointF(width5, height5),
        });
        plugins.add(new PointF[]{
                new PointF(width5, height7), new PointF(width6, height7), new PointF(width6, height8), new PointF(width5, height8),
        });

        // Left column
        plugins.add(new PointF[]{
                new PointF(width0, height2), new PointF(width3, height2), new PointF(width3, height4), new PointF(width0, height4),
        });
        // The lower left-column cell runs from 0.55 to 0.8 of the height, down to the top of the
        // bottom strip.
        plugins.add(new PointF[]{
                new PointF(width3, height4), new PointF(width3, height6), new PointF(width0, height6), new PointF(width0, height4),
        });

        // Middle
        plugins.add(new PointF[]{
                new PointF(width3, height2), new PointF(width5, height2), new PointF(width5, height3), new PointF(width3, height3),
        });
        plugins.add(new PointF[]{
                new PointF(width3, height3), new PointF(width5, height3), new PointF(width5, height6), new PointF(width3, height6),
        });

        // Bottom row
        plugins.add(new PointF[]{
                new PointF(width2, height6), new PointF(width5, height6), new PointF(width5, height8), new PointF(width2, height8),
        });
        plugins.add(new PointF[]{
                new PointF(width0, height6), new PointF(width2, height6), new PointF(width2, height8), new PointF(width0, height8),
        });

        // Eighth append, page index 7.
        pages.add(new CollagePage(plugins));



        // Ninth page: four horizontal bands at 0.2308, 0.4615 and 0.7692 of the height. The first
        // and third bands share column edges at 0.2308 and 0.6154 of the width, and the second
        // uses 0.3077 and 0.6923. The fourth band has four cells, with edges at 0.3077, 0.5385 and
        // 0.7692.
        ArrayList<PointF[]> boombox = new ArrayList<>();

        // With width 1300, width1 is about 300 and width4 about 800.
        width0 = 0.0f * width;
        width1 = 0.23076923f * width;
        width2 = 0.30769232f * width;
        width3 = 0.53846157f * width;
        width4 = 0.61538464f * width;
        width5 = 0.6923077f * width;
        width6 = 0.7692308f * width;
        width7 = 1.0f * width;
        height0 = 0.0f * height;
        height1 = 0.23076923f * height;
        height2 = 0.46153846f * height;
        height3 = 0.7692308f * height;
        height4 = 1.0f * height;

        // First row
        boombox.add(new PointF[] {
                new PointF(width0, height0), new PointF(width1, height0), new PointF(width1, height1), new PointF(width0, height1),
        });
        boombox.add(new PointF[] {
                new PointF(width1, height0), new PointF(width4, height0), new PointF(width4, height1), new PointF(width1, height1),
        });
        boombox.add(new PointF[] {
                new PointF(width4, height0), new PointF(width7, height0), new PointF(width7, height1), new PointF(width4, height1),
        });

        // Second row
        boombox.add(new PointF[] {
                new PointF(width0, height1), new PointF(width2, height1), new PointF(width2, height2), new PointF(width0, height2),
        });
        // Middle cell of the second band, between 0.3077 and 0.6923 of the width.
        boombox.add(new PointF[] {
                new PointF(width2, height1), new PointF(width5, height1), new PointF(width5, height2), new PointF(width2, height2),
        });
        boombox.add(new PointF[] {
                new PointF(width5, height1), new PointF(width7, height1), new PointF(width7, height2), new PointF(width5, height2),
        });

        // Third row
        boombox.add(new PointF[] {
                new PointF(width0, height2), new PointF(width1, height2), new PointF(width1, height3), new PointF(width0, height3),
        });
        boombox.add(new PointF[] {
                new PointF(width1, height2), new PointF(width4, height2), new PointF(width4, height3), new PointF(width1, height3),
        });
        boombox.add(new PointF[] {
                new PointF(width4, height2), new PointF(width7, height2), new PointF(width7, height3), new PointF(width4, height3),
        });

        // Last row
        boombox.add(new PointF[] {
                new PointF(width0, height3), new PointF(width2, height3), new PointF(width2, height4), new PointF(width0, height4),
        });
        // The bottom band is the only one with four cells; this narrow one runs from 0.3077 to
        // 0.5385 of the width.
        boombox.add(new PointF[] {
                new PointF(width2, height3), new PointF(width3, height3), new PointF(width3, height4), new PointF(width2, height4),
        });
        boombox.add(new PointF[] {
                new PointF(width3, height3), new PointF(width6, height3), new PointF(width6, height4), new PointF(width3, height4),
        });
        boombox.add(new PointF[] {
                new PointF(width6, height3), new PointF(width7, height3), new PointF(width7, height4), new PointF(width6, height4),
        });

        // Ninth append, page index 8.
        pages.add(new CollagePage(boombox));



        // Tenth page: four bands split at 0.2143, 0.5 and 0.7857 of the height. Each band's
        // vertical edges are shifted from the band above, so no vertical seam crosses all four
        // bands.
        ArrayList<PointF[]> staggeredRows = new ArrayList<>();

        // With width 1400, width2 is about 400 and width5 about 900.
        width0 = 0.0f * width;
        width1 = 0.21428572f * width;
        width2 = 0.2857143f * width;
        width3 = 0.35714287f * width;
        width4 = 0.5f * width;
        width5 = 0.64285713f * width;
        width6 = 0.71428573f * width;
        width7 = 0.78571427f * width;
        width8 = 1.0f * width;
        height0 = 0.0f * height;
        height1 = 0.21428572f * height;
        height2 = 0.5f * height;
        height3 = 0.78571427f * height;
        height4 = 1.0f * height;

        staggeredRows.add(new PointF[] {
                new PointF(width0, height0), new PointF(width2, height0), new PointF(width2, height1), new PointF(width0, height1),
        });
        // The list order interleaves the first two bands: this left cell of the second band is
        // index 1, ahead of the rest of the top band at indices 2 and 3. Cell indices on this page
        // therefore do not run row by row.
        staggeredRows.add(new PointF[] {
                new PointF(width0, height1), new PointF(width3, height1), new PointF(width3, height2), new PointF(width0, height2),
        });

        // Rest of the top band, split at 0.6429 of the width, the same edge the third band uses.
        staggeredRows.add(new PointF[] {
                new PointF(width2, height0), new PointF(width5, height0), new PointF(width5, height1), new PointF(width2, height1),
        });
        staggeredRows.add(new PointF[] {
                new PointF(width5, height0), new PointF(width8, height0), new PointF(width8, height1), new PointF(width5, height1),
        });

        // The remaining two cells of the second band have edges at 0.3571 and 0.7143 of the width
        // and sit at indices 4 and 5.
        staggeredRows.add(new PointF[] {
                new PointF(width3, height1), new PointF(width6, height1), new PointF(width6, height2), new PointF(width3, height2),
        });
        staggeredRows.add(new PointF[] {
                new PointF(width6, height1), new PointF(width8, height1), new PointF(width8, height2), new PointF(width6, height2),
        });

        staggeredRows.add(new PointF[] {
                new PointF(width0, height2), new PointF(width2, height2), new PointF(width2, height3), new PointF(width0, height3),
        });
        staggeredRows.add(new PointF[] {
                new PointF(width2, height2), new PointF(width5, height2), new PointF(width5, height3), new PointF(width2, height3),
        });
        staggeredRows.add(new PointF[] {
                new PointF(width5, height2), new PointF(width8, height2), new PointF(width8, height3), new PointF(width5, height3),
        });

        // Bottom band of four cells, indices 9 to 12, with edges at 0.2143, 0.5 and 0.7857 of the
        // width.
        staggeredRows.add(new PointF[] {
                new PointF(width0, height3), new PointF(width1, height3), new PointF(width1, height4), new PointF(width0, height4),
        });
        staggeredRows.add(new PointF[] {
                new PointF(width1, height3), new PointF(width4, height3), new PointF(width4, height4), new PointF(width1, height4),
        });
        staggeredRows.add(new PointF[] {
                new PointF(width4, height3), new PointF(width7, height3), new PointF(width7, height4), new PointF(width4, height4),
        });
        staggeredRows.add(new PointF[] {
                new PointF(width7, height3), new PointF(width8, height3), new PointF(width8, height4), new PointF(width7, height4),
        });

        // Tenth and last append, so this layout is page index 9.
        pages.add(new CollagePage(staggeredRows));
    }
}
