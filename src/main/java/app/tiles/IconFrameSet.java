/*
 * Builds a fixed catalogue of twelve collage layouts for a width by height area and stores them,
 * in order, in the inherited pages list. Each layout is a CollagePage made from a list of
 * four-corner polygons, one per cell, whose corners are fractions of width and height, so the same
 * proportions hold for any area size. A page's position in the list is its layout index, and a
 * polygon's position in its frame list is its cell index, which setSelectedIndex relies on. Every
 * cell is an axis-aligned rectangle. Some layouts have cells that overlap or leave parts of the
 * area uncovered.
 */
package app.tiles;

import android.graphics.PointF;

import collage.layout.CollageLayout;
import collage.layout.CollagePage;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no fields of its own. All its state lives in the inherited pages list, which the
 * constructor fills once, so the polygons keep the width and height given at construction and
 * nothing in this class recomputes them.
 */
public class IconFrameSet extends CollageLayout{
    /**
     * width and height are ints, so width * 1 stays an int and is widened to float by PointF,
     * while width * 0.5f is float arithmetic. An odd width such as 1081 puts the half-way split at
     * 540.5, not on a whole pixel. A zero size collapses every polygon to a line or point, since
     * all corners are scaled by it.
     */
    public IconFrameSet(int width, int height){
        // Runs after the superclass constructor and replaces the pages reference with a fresh
        // list, so it holds only the layouts added below, at indices 0 to 11 in the order they are
        // added.
        pages = new ArrayList<>();

        //1+
        List<PointF[]> frame0 = new ArrayList<>();
        // Layout 0 is one cell covering the whole area, with corners (0,0), (0,h), (w,h), (w,0).
        // For a 1080 by 1920 area that is the rectangle from (0,0) to (1080,1920).
        PointF[] page0 = new PointF[]{
                new PointF(width * 0, height * 0),
                new PointF(width * 0, height * 1),
                new PointF(width * 1, height * 1),
                new PointF(width * 1, height * 0)
        };
        frame0.add(page0);
        // Each layout builds its own new ArrayList, so no cell list is shared between two
        // CollagePage objects.
        pages.add(new CollagePage(frame0));
    //2*
        List<PointF[]> frame1 = new ArrayList<>();
        // Layout 1 is two side-by-side cells split at half the width, so at width 1080 the split
        // is at x = 540. The left cell starts at its (0,h) corner and the right cell at its
        // (w/2,0) corner, so corner order is not consistent across cells.
        PointF[] page10 = new PointF[]{
                new PointF(width * 0, height * 1),
                new PointF(width * 0.5f, height * 1),
                new PointF(width * 0.5f, height * 0),
                new PointF(width * 0, height * 0)
        };
        frame1.add(page10);

        PointF[] page11 = new PointF[]{
                new PointF(width * 0.5f, height * 0),
                new PointF(width * 1, height * 0),
                new PointF(width * 1, height * 1),
                new PointF(width * 0.5f, height * 1)
        };
        frame1.add(page11);
        pages.add(new CollagePage(frame1));

        List<PointF[]> frame2 = new ArrayList<>();
        // Layout 2 is two stacked cells split at half the height. Cell 0 spans y from 0.5h to h
        // and cell 1 spans y from 0 to 0.5h, so cell index runs from larger y to smaller y here.
        PointF[] page20 = new PointF[]{
                new PointF(width * 0, height * 1),
                new PointF(width * 0, height * 0.5f),
                new PointF(width * 1, height * 0.5f),
                new PointF(width * 1, height * 1)
        };
        frame2.add(page20);

        PointF[] page21 = new PointF[]{
                new PointF(width * 0, height * 0.5f),
                new PointF(width * 0, height * 0),
                new PointF(width * 1, height * 0),
                new PointF(width * 1, height * 0.5f)
        };
        frame2.add(page21);
        pages.add(new CollagePage(frame2));

    //3T +
        List<PointF[]> frame3 = new ArrayList<>();
        // Layout 3: cell 0 spans x 0.2w to 0.8w and y 0 to 0.6h, and cells 1 and 2 are the two
        // halves spanning y 0.4h to h. The band from 0.4h to 0.6h is shared by all three cells.
        // The strips x < 0.2w and x > 0.8w with y < 0.4h belong to no cell. At height 1000 the
        // shared band is y 400 to 600.
        PointF[] page30 = new PointF[]{
                new PointF(width * 0.2f, height * 0.6f),
                new PointF(width * 0.8f, height * 0.6f),
                new PointF(width * 0.8f, height * 0),
                new PointF(width * 0.2f, height * 0)
        };
        frame3.add(page30);

        PointF[] page31 = new PointF[]{
                new PointF(width * 0, height * 1),
                new PointF(width * 0.5f, height * 1),
                new PointF(width * 0.5f, height * 0.4f),
                new PointF(width * 0, height * 0.4f)
        };
        frame3.add(page31);

        PointF[] page32 = new PointF[]{
                new PointF(width * 0.5f, height * 1),
                new PointF(width * 1, height * 1),
                new PointF(width * 1, height * 0.4f),
                new PointF(width * 0.5f, height * 0.4f)
        };
        frame3.add(page32);
        pages.add(new CollagePage(frame3));

        //4+
        List<PointF[]> frame4 = new ArrayList<>();
        // Layout 4 is a 2 by 2 grid split at w/2 and h/2, added column by column. Cells 0 and 1
        // are the x < w/2 column (smaller y first), and cells 2 and 3 are the x > w/2 column in
        // the same order.
        PointF[] page40 = new PointF[]{
                new PointF(width * 0, height * 0.5f),
                new PointF(width * 0.5f, height * 0.5f),
                new PointF(width * 0.5f, height * 0),
                new PointF(width * 0, height * 0)
        };
        frame4.add(page40);

        PointF[] page41 = new PointF[]{
                new PointF(width * 0, height * 1),
                new PointF(width * 0.5f, height * 1),
                new PointF(width * 0.5f, height * 0.5f),
                new PointF(width * 0, height * 0.5f)
        };
        frame4.add(page41);

        PointF[] page42 = new PointF[]{
                new PointF(width * 0.5f, height * 0.5f),
                new PointF(width * 1, height * 0.5f),
                new PointF(width * 1, height * 0),
                new PointF(width * 0.5f, height * 0)
        };
        frame4.add(page42);

        PointF[] page43 = new PointF[]{
                new PointF(width * 0.5f, height * 1),
                new PointF(width * 0.5f, height * 0.5f),
                new PointF(width * 1, height * 0.5f),
                new PointF(width * 1, height * 1)
        };
        frame4.add(page43);
        pages.add(new CollagePage(frame4));

        //5xx
        List<PointF[]> frame5 = new ArrayList<>();
        // Layout 5 repeats the layout 4 grid in the same cell order, then adds cell 4. That cell
        // is a square spanning 0.25 to 0.75 of each axis and covers one quarter of each grid cell.
        PointF[] page50 = new PointF[]{
                new PointF(width * 0, height * 0.5f),
                new PointF(width * 0.5f, height * 0.5f),
                new PointF(width * 0.5f, height * 0),
                new PointF(width * 0, height * 0)
        };
        frame5.add(page50);

        PointF[] page51 = new PointF[]{
                new PointF(width * 0, height * 1),
                new PointF(width * 0.5f, height * 1),
                new PointF(width * 0.5f, height * 0.5f),
                new PointF(width * 0, height * 0.5f)
        };
        frame5.add(page51);

        PointF[] page52 = new PointF[]{
                new PointF(width * 0.5f, height * 0.5f),
                new PointF(width * 1, height * 0.5f),
                new PointF(width * 1, height * 0),
                new PointF(width * 0.5f, height * 0)
        };
        frame5.add(page52);

        PointF[] page53 = new PointF[]{
                new PointF(width * 0.5f, height * 1),
                new PointF(width * 0.5f, height * 0.5f),
                new PointF(width * 1, height * 0.5f),
                new PointF(width * 1, height * 1)
        };
        frame5.add(page53);

        PointF[] page54 = new PointF[]{
                new PointF(width * 0.25f, height * 0.25f),
                new PointF(width * 0.25f, height * 0.75f),
                new PointF(width * 0.75f, height * 0.75f),
                new PointF(width * 0.75f, height * 0.25f),
        };
        frame5.add(page54);
        CollagePage page5 = new CollagePage(frame5);
        // The index counts positions in frame5, so it selects the centre square only because that
        // square is added fifth. Reordering the adds above would change which cell starts
        // selected.
        page5.setSelectedIndex(4);
        pages.add(page5);

        //6 3+3
        List<PointF[]> frame6 = new ArrayList<>();
        // Layout 6 has two columns split at w/2 and three rows split at the float values nearest
        // 1/3 and 2/3 of the height. At height 1920 the row lines fall at about 640 and 1280.
        // Cells come in pairs, x < w/2 first: cells 0 and 1 span 2h/3 to h, cells 2 and 3 span h/3
        // to 2h/3, and cells 4 and 5 span 0 to h/3.
        PointF[] page60 = new PointF[]{
                new PointF(width * 0, height * 1),
                new PointF(width * 0, height * 0.6666667f),
                new PointF(width * 0.5f, height * 0.6666667f),
                new PointF(width * 0.5f, height * 1)
        };
        frame6.add(page60);

        PointF[] page61 = new PointF[]{
                new PointF(width * 0.5f, height * 1),
                new PointF(width * 1, height * 1),
                new PointF(width * 1, height * 0.6666667f),
                new PointF(width * 0.5f, height * 0.6666667f)
        };
        frame6.add(page61);

        PointF[] page62 = new PointF[]{
                new PointF(width * 0, height * 0.6666667f),
                new PointF(width * 0, height * 0.33333334f),
                new PointF(width * 0.5f, height * 0.33333334f),
                new PointF(width * 0.5f, height * 0.6666667f)
        };
        frame6.add(page62);

        PointF[] page63 = new PointF[]{
                new PointF(width * 0.5f, height * 0.33333334f),
                new PointF(width * 1, height * 0.33333334f),
                new PointF(width * 1, height * 0.6666667f),
                new PointF(width * 0.5f, height * 0.6666667f)
        };
        frame6.add(page63);

        PointF[] page64 = new PointF[]{
                new PointF(width * 0, height * 0.33333334f),
                new PointF(width * 0, height * 0),
                new PointF(width * 0.5f, height * 0),
                new PointF(width * 0.5f, height * 0.33333334f)
        };
        frame6.add(page64);

        PointF[] page65 = new PointF[]{
                new PointF(width * 1, height * 0.33333334f),
                new PointF(width * 1, height * 0),
                new PointF(width * 0.5f, height * 0),
                new PointF(width * 0.5f, height * 0.33333334f)
        };
        frame6.add(page65);
        CollagePage page6 = new CollagePage(frame6);
        pages.add(page6);

        //7
        List<PointF[]> frame7 = new ArrayList<>();
        // Layout 7 has three columns at thirds of the width and two rows split at h/2, added
        // column by column. Cells 0 and 1 are the x < w/3 column with the y > h/2 cell first.
        // Cells 2 and 3 are the middle column and cells 4 and 5 the x > 2w/3 column, each with the
        // y < h/2 cell first. At width 1080 the column lines fall near 360 and 720.
        PointF[] page70 = new PointF[]{
                new PointF(width * 0, height * 1),
                new PointF(width * 0, height * 0.5f),
                new PointF(width * 0.33333334f, height * 0.5f),
                new PointF(width * 0.33333334f, height * 1)
        };
        frame7.add(page70);

        PointF[] page71 = new PointF[]{
                new PointF(width * 0, height * 0.5f),
                new PointF(width * 0, height * 0),
                new PointF(width * 0.33333334f, height * 0),
                new PointF(width * 0.33333334f, height * 0.5f)
        };
        frame7.add(page71);

        PointF[] page72 = new PointF[]{
                new PointF(width * 0.33333334f, height * 0),
                new PointF(width * 0.6666667f, height * 0),
                new PointF(width * 0.6666667f, height * 0.5f),
                new PointF(width * 0.33333334f, height * 0.5f)
        };
        frame7.add(page72);

        PointF[] page73 = new PointF[]{
                new PointF(width * 0.33333334f, height * 1),
                new PointF(width * 0.6666667f, height * 1),
                new PointF(width * 0.6666667f, height * 0.5f),
                new PointF(width * 0.33333334f, height * 0.5f)
        };
        frame7.add(page73);

        PointF[] page74 = new PointF[]{
                new PointF(width * 0.6666667f, height * 0),
                new PointF(width * 1, height * 0),
                new PointF(width * 1, height * 0.5f),
                new PointF(width * 0.6666667f, height * 0.5f)
        };
        frame7.add(page74);

        PointF[] page75 = new PointF[]{
                new PointF(width * 1, height * 0.5f),
                new PointF(width * 1, height * 1),
                new PointF(width * 0.6666667f, height * 1),
                new PointF(width * 0.6666667f, height * 0.5f)
        };
        frame7.add(page75);
        pages.add(new CollagePage(frame7));

        //8+?
        List<PointF[]> frame8 = new ArrayList<>();
        // Layout 8 repeats layout 6's six cells with the same coordinates and order, then adds
        // cell 6, the centred square from 0.25 to 0.75 of each axis. Because that square crosses
        // both row lines and the column line, it overlaps part of all six cells. No cell is
        // pre-selected here.
        PointF[] page80 = new PointF[]{
                new PointF(width * 0, height * 1),
                new PointF(width * 0, height * 0.6666667f),
                new PointF(width * 0.5f, height * 0.6666667f),
                new PointF(width * 0.5f, height * 1)
        };
        frame8.add(page80);

        PointF[] page81 = new PointF[]{
                new PointF(width * 0.5f, height * 1),
                new PointF(width * 1, height * 1),
                new PointF(width * 1, height * 0.6666667f),
                new PointF(width * 0.5f, height * 0.6666667f)
        };
        frame8.add(page81);

        PointF[] page82 = new PointF[]{
                new PointF(width * 0, height * 0.6666667f),
                new PointF(width * 0, height * 0.33333334f),
                new PointF(width * 0.5f, height * 0.33333334f),
                new PointF(width * 0.5f, height * 0.6666667f)
        };
        frame8.add(page82);

        PointF[] page83 = new PointF[]{
                new PointF(width * 0.5f, height * 0.33333334f),
                new PointF(width * 1, height * 0.33333334f),
                new PointF(width * 1, height * 0.6666667f),
                new PointF(width * 0.5f, height * 0.6666667f)
        };
        frame8.add(page83);

        PointF[] page84 = new PointF[]{
                new PointF(width * 0, height * 0.33333334f),
                new PointF(width * 0, height * 0),
                new PointF(width * 0.5f, height * 0),
                new PointF(width * 0.5f, height * 0.33333334f)
        };
        frame8.add(page84);

        PointF[] page85 = new PointF[]{
                new PointF(width * 1, height * 0.33333334f),
                new PointF(width * 1, height * 0),
                new PointF(width * 0.5f, height * 0),
                new PointF(width * 0.5f, height * 0.33333334f)
        };
        frame8.add(page85);

        PointF[] page86 = new PointF[]{
                new PointF(width * 0.25f, height * 0.25f),
                new PointF(width * 0.25f, height * 0.75f),
                new PointF(width * 0.75f, height * 0.75f),
                new PointF(width * 0.75f, height * 0.25f),
        };
        frame8.add(page86);
        pages.add(new CollagePage(frame8));


        //9+?
        List<PointF[]> frame9 = new ArrayList<>();
        // Layout 9 repeats layout 7's six cells in the same order, then adds the same centred
        // square as cell 6. The square spans x 0.25w to 0.75w, which crosses both column lines, so
        // it overlaps part of all six cells.
        PointF[] page90 = new PointF[]{
                new PointF(width * 0, height * 1),
                new PointF(width * 0, height * 0.5f),
                new PointF(width * 0.33333334f, height * 0.5f),
                new PointF(width * 0.33333334f, height * 1)
        };
        frame9.add(page90);

        PointF[] page91 = new PointF[]{
                new PointF(width * 0, height * 0.5f),
                new PointF(width * 0, height * 0),
                new PointF(width * 0.33333334f, height * 0),
                new PointF(width * 0.33333334f, height * 0.5f)
        };
        frame9.add(page91);

        PointF[] page92 = new PointF[]{
                new PointF(width * 0.33333334f, height * 0),
                new PointF(width * 0.6666667f, height * 0),
                new PointF(width * 0.6666667f, height * 0.5f),
                new PointF(width * 0.33333334f, height * 0.5f)
        };
        frame9.add(page92);

        PointF[] page93 = new PointF[]{
                new PointF(width * 0.33333334f, height * 1),
                new PointF(width * 0.6666667f, height * 1),
                new PointF(width * 0.6666667f, height * 0.5f),
                new PointF(width * 0.33333334f, height * 0.5f)
        };
        frame9.add(page93);

        PointF[] page94 = new PointF[]{
                new PointF(width * 0.6666667f, height * 0),
                new PointF(width * 1, height * 0),
                new PointF(width * 1, height * 0.5f),
                new PointF(width * 0.6666667f, height * 0.5f)
        };
        frame9.add(page94);

        PointF[] page95 = new PointF[]{
                new PointF(width * 1, height * 0.5f),
                new PointF(width * 1, height * 1),
                new PointF(width * 0.6666667f, height * 1),
                new PointF(width * 0.6666667f, height * 0.5f)
        };
        frame9.add(page95);

        PointF[] page96 = new PointF[]{
                new PointF(width * 0.25f, height * 0.25f),
                new PointF(width * 0.25f, height * 0.75f),
                new PointF(width * 0.75f, height * 0.75f),
                new PointF(width * 0.75f, height * 0.25f),
        };
        frame9.add(page96);
        pages.add(new CollagePage(frame9));

        //10X
        List<PointF[]> frame10 = new ArrayList<>();
        // Layout 10 has eight cells around the edges. Cells 0, 2, 4 and 6 are 0.4w by 0.4h corner
        // squares. Cells 1, 3, 5 and 7 sit mid-edge, each reaching 0.45 of the way in from its
        // edge and spanning 0.3 to 0.7 along it. Each mid-edge cell overlaps its neighbouring
        // corners; cell 1 shares x 0.3w to 0.4w with cell 0. The square from 0.45 to 0.55 of each
        // axis is covered by no cell. At 1000 by 1000, cell 3 spans x 0 to 450 and y 300 to 700.
        PointF[] page100 = new PointF[]{
                new PointF(width * 0, height * 0.4f),
                new PointF(width * 0, height * 0),
                new PointF(width * 0.4f, height * 0),
                new PointF(width * 0.4f, height * 0.4f)
        };
        frame10.add(page100);

        PointF[] page101 = new PointF[]{
                new PointF(width * 0.3f, height * 0.45f),
                new PointF(width * 0.7f, height * 0.45f),
                new PointF(width * 0.7f, height * 0),
                new PointF(width * 0.3f, height * 0)
        };
        frame10.add(page101);

        PointF[] page102 = new PointF[]{
                new PointF(width * 0.6f, height * 0),
                new PointF(width * 1, height * 0),
                new PointF(width * 1, height * 0.4f),
                new PointF(width * 0.6f, height * 0.4f)
        };
        frame10.add(page102);

        PointF[] page103 = new PointF[]{
                new PointF(width * 0, height * 0.7f),
                new PointF(width * 0, height * 0.3f),
                new PointF(width * 0.45f, height * 0.3f),
                new PointF(width * 0.45f, height * 0.7f)
        };
        frame10.add(page103);

        PointF[] page104 = new PointF[]{
                new PointF(width * 0, height * 1),
                new PointF(width * 0, height * 0.6f),
                new PointF(width * 0.4f, height * 0.6f),
                new PointF(width * 0.4f, height * 1)
        };
        frame10.add(page104);

        PointF[] page105 = new PointF[]{
                new PointF(width * 0.3f, height * 0.55f),
                new PointF(width * 0.7f, height * 0.55f),
                new PointF(width * 0.7f, height * 1),
                new PointF(width * 0.3f, height * 1)
        };
        frame10.add(page105);

        PointF[] page106 = new PointF[]{
                new PointF(width * 0.6f, height * 0.6f),
                new PointF(width * 1, height * 0.6f),
                new PointF(width * 1, height * 1),
                new PointF(width * 0.6f, height * 1)
        };
        frame10.add(page106);

        PointF[] page107 = new PointF[]{
                new PointF(width * 0.55f, height * 0.7f),
                new PointF(width * 0.55f, height * 0.3f),
                new PointF(width * 1, height * 0.3f),
                new PointF(width * 1, height * 0.7f)
        };
        frame10.add(page107);

        pages.add(new CollagePage(frame10));

        //11+
        List<PointF[]> frame11 = new ArrayList<>();
        // Layout 11 is a 3 by 3 grid at thirds of each axis, but the cells are not added in row
        // order. Cells 0 to 2 are the y < h/3 row, going outward from x = 0. Cell 3 is the x < w/3
        // middle cell. Cells 4 to 6 are the y > 2h/3 row from x = 0. Cell 7 is the x > 2w/3 middle
        // cell, and cell 8, added last, is the centre.
        PointF[] page110 = new PointF[]{
                new PointF(width * 0, height * 0.33333334f),
                new PointF(width * 0, height * 0),
                new PointF(width * 0.33333334f, height * 0),
                new PointF(width * 0.33333334f, height * 0.33333334f)
        };
        frame11.add(page110);

        PointF[] page111 = new PointF[]{
                new PointF(width * 0.33333334f, height * 0.33333334f),
                new PointF(width * 0.6666667f, height * 0.33333334f),
                new PointF(width * 0.6666667f, height * 0),
                new PointF(width * 0.33333334f, height * 0)
        };
        frame11.add(page111);

        PointF[] page112 = new PointF[]{
                new PointF(width * 0.6666667f, height * 0),
                new PointF(width * 1, height * 0),
                new PointF(width * 1, height * 0.33333334f),
                new PointF(width * 0.6666667f, height * 0.33333334f)
        };
        frame11.add(page112);

        PointF[] page113 = new PointF[]{
                new PointF(width * 0, height * 0.6666667f),
                new PointF(width * 0, height * 0.33333334f),
                new PointF(width * 0.33333334f, height * 0.33333334f),
                new PointF(width * 0.33333334f, height * 0.6666667f)
        };
        frame11.add(page113);

        PointF[] page114 = new PointF[]{
                new PointF(width * 0, height * 1),
                new PointF(width * 0, height * 0.6666667f),
                new PointF(width * 0.33333334f, height * 0.6666667f),
                new PointF(width * 0.33333334f, height * 1)
        };
        frame11.add(page114);

        PointF[] page115 = new PointF[]{
                new PointF(width * 0.33333334f, height * 0.6666667f),
                new PointF(width * 0.6666667f, height * 0.6666667f),
                new PointF(width * 0.6666667f, height * 1),
                new PointF(width * 0.33333334f, height * 1)
        };
        frame11.add(page115);

        PointF[] page116 = new PointF[]{
                new PointF(width * 0.6666667f, height * 0.6666667f),
                new PointF(width * 1, height * 0.6666667f),
                new PointF(width * 1, height * 1),
                new PointF(width * 0.6666667f, height * 1)
        };
        frame11.add(page116);

        PointF[] page117 = new PointF[]{
                new PointF(width * 0.6666667f, height * 0.6666667f),
                new PointF(width * 0.6666667f, height * 0.33333334f),
                new PointF(width * 1, height * 0.33333334f),
                new PointF(width * 1, height * 0.6666667f)
        };
        frame11.add(page117);
        // These nine cells tile the area exactly, with no overlap and no uncovered part, unlike
        // layouts 3, 5, 8, 9 and 10.
        PointF[] page118  = new PointF[]{
                new PointF(width * 0.6666667f, height * 0.6666667f),
                new PointF(width * 0.6666667f, height * 0.33333334f),
                new PointF(width * 0.33333334f, height * 0.33333334f),
                new PointF(width * 0.33333334f, height * 0.6666667f)
        };
        frame11.add(page118);
        // This is the last add, so pages ends with twelve entries and this layout sits at index
        // 11.
        pages.add(new CollagePage(frame11));
    }
}
