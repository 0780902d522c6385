/*
 * Builds a fixed list of 31 collage pages in the constructor. Each page is a list of polygons
 * whose corners are fractions of the given width and height. Data flows one way: a fraction times
 * the size gives a coordinate, coordinates become PointF arrays, the arrays go into a fresh list,
 * the list becomes a CollagePage, and that page is appended to the inherited pages list. Corner
 * variables declared for one page are reused by later pages, so they must stay declared before
 * their first use. Pages are appended in construction order, so a page's index in pages depends on
 * where its block sits.
 */
package app.tiles;

import android.graphics.PointF;

import collage.layout.CellSpan;
import collage.layout.CcollageLayout;
import collage.layout.CollagePage;

import java.util.ArrayList;

/**
 * Layout whose whole content is the page list filled by its constructor; it declares no other
 * members.
 */
public class ShapeLayout extends CcollageLayout{

    /**
     * Every point is a fraction of width or height, so a zero size collapses every polygon onto
     * the origin; no value is checked. A new pts list is made for each page, so the list handed to
     * one CollagePage is never added to afterwards.
     */
    public ShapeLayout(int width,int height) {
        this.pages = new ArrayList<>();

        CollagePage page;
        ArrayList<PointF[]> pts = new ArrayList<>();
        // x0 and y0 are the zero edges and x1 and y1 the full size; with y growing downward as in
        // Android drawing, y0 is the top and y1 the bottom.
        float x0 = width*0.0f, y1 = height*1.0f;
        float xMid = width*0.5f, y0 = 0.0f*height;
        float x1 = 1.0f*width;
        // Left half and right half, sharing the edge x = width/2; for width 1080 both meet at x =
        // 540.
        pts.add(new PointF[]{new PointF(x0,y1),new PointF(xMid,y1),new PointF(xMid,y0),new PointF(x0,y0)});
        pts.add(new PointF[]{new PointF(xMid,y0),new PointF(x1,y0),new PointF(x1,y1),new PointF(xMid,y1)});
        page = new CollagePage(pts);
        pages.add(page);


        pts = new ArrayList<>();
        float yMid = height*0.5f;
        // Bottom half first, then top half, both meeting at yMid.
        pts.add(new PointF[]{new PointF(x0,y1),new PointF(x0,yMid),new PointF(x1,yMid),new PointF(x1,y1)});
        pts.add(new PointF[]{new PointF(x0,yMid),new PointF(x0,y0),new PointF(x1,y0),new PointF(x1,yMid)});
        page = new CollagePage(pts);
        pages.add(page);


        pts = new ArrayList<>();
        // Two overlapping rectangles: the first spans 0..0.8 width and 0..0.72 height, the second
        // 0.5..1 width and 0.55..1 height. They overlap in x 0.5..0.8 and y 0.55..0.72.
        float ny0 = height*0.72f;
        float nx2 = width*0.8f;

        pts.add(new PointF[]{new PointF(x0,ny0),new PointF(x0,y0),new PointF(nx2,y0),new PointF(nx2,ny0)});

        float ny4 = height*0.55f;
        pts.add(new PointF[]{new PointF(x1,ny4),new PointF(x1,y1),new PointF(xMid,y1),new PointF(xMid,ny4)});

        page = new CollagePage(pts);
        page.enabled = false;
        // One CellSpan per polygon index, 0 and 1, both with second argument 0; the arguments are
        // used as CellSpan defines them.
        page.cellSpans.add(new CellSpan(0,0));
        page.cellSpans.add(new CellSpan(1,0));
        page.setSelected(1);
        pages.add(page);

        pts = new ArrayList<>();
        // Bottom-left rectangle over 0..0.7 width and 0.3..1 height, and top-right rectangle over
        // 0.55..1 width and 0..0.45 height. They overlap in x 0.55..0.7 and y 0.3..0.45.
        float fy1 = 0.3f*height;
        float fx1 = 0.7f*width;
        pts.add(new PointF[]{new PointF(x0,y1),new PointF(x0,fy1),new PointF(fx1,fy1),new PointF(fx1,y1)});
        float spy0 = 0.45f*height;
        float spx0 = 0.55f*width;
        pts.add(new PointF[]{new PointF(x1,y0),new PointF(x1,spy0),new PointF(spx0,spy0),new PointF(spx0,y0)});

        page = new CollagePage(pts);
        page.enabled = false;
        page.cellSpans.add(new CellSpan(0,1));
        page.cellSpans.add(new CellSpan(1,1));
        page.setSelected(1);
        pages.add(page);


        pts = new ArrayList<>();
        // Left strip up to 0.6 width and right strip from 0.4 width, so they overlap by a fifth of
        // the width; for width 1000 that is x 400..600.
        float sx0 = 0.6f*width;
        pts.add(new PointF[]{new PointF(x0,y1),new PointF(sx0,y1),new PointF(sx0,y0),new PointF(x0,y0)});
        float sx1 = 0.4f*width;
        pts.add(new PointF[]{new PointF(sx1,y0),new PointF(x1,y0),new PointF(x1,y1),new PointF(sx1,y1)});

        page = new CollagePage(pts);
        page.enabled = false;
        page.cellSpans.add(new CellSpan(0,0));
        page.cellSpans.add(new CellSpan(1,0));
        page.setSelected(1);
        pages.add(page);

        // Same geometry as the page above. It and the next page differ only in the second CellSpan
        // argument (0, 9, then 1), so the three remain separate entries.
        pts = new ArrayList<>();
        pts.add(new PointF[]{new PointF(x0,y1),new PointF(sx0,y1),new PointF(sx0,y0),new PointF(x0,y0)});
        pts.add(new PointF[]{new PointF(sx1,y0),new PointF(x1,y0),new PointF(x1,y1),new PointF(sx1,y1)});

        page = new CollagePage(pts);
        page.enabled = false;
        page.cellSpans.add(new CellSpan(0,9));
        page.cellSpans.add(new CellSpan(1,9));
        page.setSelected(1);
        pages.add(page);

        pts = new ArrayList<>();
        pts.add(new PointF[]{new PointF(x0,y1),new PointF(sx0,y1),new PointF(sx0,y0),new PointF(x0,y0)});
        pts.add(new PointF[]{new PointF(sx1,y0),new PointF(x1,y0),new PointF(x1,y1),new PointF(sx1,y1)});

        page = new CollagePage(pts);
        page.enabled = false;
        page.cellSpans.add(new CellSpan(0,1));
        page.cellSpans.add(new CellSpan(1,1));
        page.setSelected(1);
        pages.add(page);

        pts = new ArrayList<>();
        // Full-frame polygon first, then a rectangle inset 13% on each side; for 1000 by 1500 the
        // inset spans x 130..870 and y 195..1305.
        pts.add(new PointF[]{new PointF(x0,y1),new PointF(x0,y0),new PointF(x1,y0),new PointF(x1,y1)});
        float in13x = width*0.13f;
        float in13y = 0.13f*height;
        float in87y = height*0.87f;
        float in87x = width*0.87f;
        pts.add(new PointF[]{new PointF(in13x,in13y),new PointF(in13x,in87y),new PointF(in87x,in87y),new PointF(in87x,in13y)});

        page = new CollagePage(pts);
        page.enabled = false;
        // Only polygon 1, the inset, gets a CellSpan here.
        page.cellSpans.add(new CellSpan(1,0));
        page.setSelected(1);
        pages.add(page);

        pts = new ArrayList<>();
        pts.add(new PointF[]{new PointF(x0,y1),new PointF(x0,y0),new PointF(x1,y0),new PointF(x1,y1)});
        // Same pattern with a 23% inset; for width 1000 that gives x 230..770.
        float in23x = width*0.23f;
        float in23y = 0.23f*height;
        float in77y = height*0.77f;
        float in77x = width*0.77f;
        pts.add(new PointF[]{new PointF(in23x,in23y),new PointF(in23x,in77y),new PointF(in77x,in77y),new PointF(in77x,in23y)});

        page = new CollagePage(pts);
        page.enabled = false;
        page.cellSpans.add(new CellSpan(1,1));
        page.setSelected(1);
        pages.add(page);

        pts = new ArrayList<>();
        pts.add(new PointF[]{new PointF(x0,y1),new PointF(x0,y0),new PointF(x1,y0),new PointF(x1,y1)});
        // Same pattern with a 17% inset, paired with a CellSpan whose second argument is 35.
        float in17x = width*0.17f;
        float in17y = 0.17f*height;
        float in83y = height*0.83f;
        float in83x = width*0.83f;
        pts.add(new PointF[]{new PointF(in17x,in17y),new PointF(in17x,in83y),new PointF(in83x,in83y),new PointF(in83x,in17y)});

        page = new CollagePage(pts);
        page.enabled = false;
        page.cellSpans.add(new CellSpan(1,35));
        page.setSelected(1);
        pages.add(page);


        pts = new ArrayList<>();
        pts.add(new PointF[]{new PointF(x0,y1),new PointF(x0,y0),new PointF(x1,y0),new PointF(x1,y1)});
        // Reuses the 23% inset values declared two pages earlier, but adds no CellSpan.
        pts.add(new PointF[]{new PointF(in23x,in23y),new PointF(in23x,in77y),new PointF(in77x,in77y),new PointF(in77x,in23y)});

        page = new CollagePage(pts);
        page.enabled = false;
        page.setSelected(1);
        pages.add(page);

        pts = new ArrayList<>();
        pts.add(new PointF[]{new PointF(x0,y1),new PointF(x0,y0),new PointF(x1,y0),new PointF(x1,y1)});
        // Triangle with its apex at mid-width, 0.2 height, and its base at 0.8 height from 0.154
        // to 0.846 width. Because 0.154 + 0.846 = 1, it is symmetric about the centre line.
        float triY0 = 0.2f*height;
        float triX1 = 0.846f*width;
        float triY1 = height*0.8f;
        float triX2 = 0.154f*width;
        pts.add(new PointF[]{new PointF(xMid,triY0),new PointF(triX1,triY1),new PointF(triX2,triY1)});

        page = new CollagePage(pts);
        page.enabled = false;
        page.setSelected(1);
        pages.add(page);

        // Bottom two thirds first, then the top third, split at yThird.
        float yThird = height*0.33333334f;
        pts = new ArrayList<>();
        pts.add(new PointF[]{new PointF(x0,y1),new PointF(x0,yThird),new PointF(x1,yThird),new PointF(x1,y1)});
        pts.add(new PointF[]{new PointF(x0,yThird),new PointF(x0,y0),new PointF(x1,y0),new PointF(x1,yThird)});

        page = new CollagePage(pts);
        pages.add(page);

        pts = new ArrayList<>();
        pts.add(new PointF[]{new PointF(x0,y1),new PointF(x0,y0),new PointF(x1,y0),new PointF(x1,y1)});
        // Repeats the 13% inset page with a CellSpan second argument of 7.
        pts.add(new PointF[]{new PointF(in13x,in13y),new PointF(in13x,in87y),new PointF(in87x,in87y),new PointF(in87x,in13y)});

        page = new CollagePage(pts);
        page.enabled = false;
        page.cellSpans.add(new CellSpan(1,7));
        page.setSelected(1);
        pages.add(page);


        // horizontal split along a zigzag line
        pts = new ArrayList<>();
        // The zigzag vertices step by a sixth of the width while y alternates between 0.5833 and
        // 0.41667 height; for width 600 the x values are 0, 100, 200, 300, 400, 500, 600. The top
        // polygon lists the same vertices in reverse, so both share exactly one edge, and changing
        // a value means changing it in both arrays.
        float zy0 = 0.5833f*height;
        float zx1 = width*0.1667f;
        float zy1 = height*0.41667f;
        float zx2 = width*0.333f;
        float zx3 = width*0.6667f;
        float zx4 = width*0.8333f;
        // right and bottom equal x1 and y1, and left and top below equal x0 and y0.
        float right = width*1;
        float bottom = height*1;
        pts.add(new PointF[]{new PointF(x0,y1),
                new PointF(x0,zy0),
                new PointF(zx1,zy1),
                new PointF(zx2,zy0),
                new PointF(xMid,zy1),
                new PointF(zx3,zy0),
                new PointF(zx4,zy1),
                new PointF(right,zy0),
                new PointF(right,bottom)
        });
        float left = width*0;
        float top = height*0;
        pts.add(new PointF[]{new PointF(left,zy0), new PointF(left,top),
                new PointF(right,top),
                new PointF(right,zy0),
                new PointF(zx4,zy1),
                new PointF(zx3,zy0),
                new PointF(xMid,zy1),
                new PointF(zx2,zy0),
                new PointF(zx1,zy1)
        });

        page = new CollagePage(pts);
        page.enabled = false;
        // freeform is set here and on the vertical zigzag page only; neither of these pages calls
        // setSelected or adds CellSpans.
        page.freeform = true;
        pages.add(page);


        pts = new ArrayList<>();
        pts.add(new PointF[]{new PointF(x0,y1),new PointF(x0,y0),new PointF(x1,y0),new PointF(x1,y1)});
        // Third use of the 13% inset, this time with a CellSpan second argument of 9.
        pts.add(new PointF[]{new PointF(in13x,in13y),new PointF(in13x,in87y),new PointF(in87x,in87y),new PointF(in87x,in13y)});

        page = new CollagePage(pts);
        page.enabled = false;
        page.cellSpans.add(new CellSpan(1,9));
        page.setSelected(1);
        pages.add(page);

        pts = new ArrayList<>();
        // Slanted divider from (0, height/2) on the left to (width, height/3) on the right; both
        // polygons use those two points.
        pts.add(new PointF[]{new PointF(x0,y1),new PointF(x0,yMid),new PointF(x1,yThird),new PointF(x1,y1)});
        pts.add(new PointF[]{new PointF(x0,yMid),new PointF(x0,y0),new PointF(x1,y0),new PointF(x1,yThird)});

        page = new CollagePage(pts);
        pages.add(page);

        float yTwoThirds = 0.6666667f*height;
        pts = new ArrayList<>();
        // Straight divider at two thirds of the height.
        pts.add(new PointF[]{new PointF(x0,y1),new PointF(x0,yTwoThirds),new PointF(x1,yTwoThirds),new PointF(x1,y1)});
        pts.add(new PointF[]{new PointF(x0,yTwoThirds),new PointF(x0,y0),new PointF(x1,y0),new PointF(x1,yTwoThirds)});

        page = new CollagePage(pts);
        pages.add(page);

        pts = new ArrayList<>();
        // Diagonal divider from (0, height/3) down to (width, 2·height/3).
        pts.add(new PointF[]{new PointF(x0,y1),new PointF(x0,yThird),new PointF(x1,yTwoThirds),new PointF(x1,y1)});
        pts.add(new PointF[]{new PointF(x0,yThird),new PointF(x0,y0),new PointF(x1,y0),new PointF(x1,yTwoThirds)});

        page = new CollagePage(pts);
        pages.add(page);

        pts = new ArrayList<>();
        pts.add(new PointF[]{new PointF(x0,y1),new PointF(x0,y0),new PointF(x1,y0),new PointF(x1,y1)});
        // Small rectangle over 0.55..0.88 width and 0.55..0.88 height; it reuses spx0 and ny4,
        // which are both 0.55.
        float in88y = 0.88f*height;
        float in88x = 0.88f*width;
        pts.add(new PointF[]{new PointF(spx0,ny4),new PointF(spx0,in88y),new PointF(in88x,in88y),new PointF(in88x,ny4)});

        page = new CollagePage(pts);
        page.enabled = false;
        page.setSelected(1);
        pages.add(page);

        pts = new ArrayList<>();
        pts.add(new PointF[]{new PointF(x0,y1),new PointF(x0,y0),new PointF(x1,y0),new PointF(x1,y1)});
        float in93y = height*0.93f;
        // Rectangle over 0.4..0.88 width and 0.45..0.93 height. The next page repeats it with the
        // CellSpan second argument 0 instead of 1.
        pts.add(new PointF[]{new PointF(sx1,spy0),new PointF(sx1,in93y),new PointF(in88x,in93y),new PointF(in88x,spy0)});

        page = new CollagePage(pts);
        page.enabled = false;
        page.cellSpans.add(new CellSpan(1,1));
        page.setSelected(1);
        pages.add(page);

        pts = new ArrayList<>();
        pts.add(new PointF[]{new PointF(x0,y1),new PointF(x0,y0),new PointF(x1,y0),new PointF(x1,y1)});
        pts.add(new PointF[]{new PointF(sx1,spy0),new PointF(sx1,in93y),new PointF(in88x,in93y),new PointF(in88x,spy0)});

        page = new CollagePage(pts);
        page.enabled = false;
        page.cellSpans.add(new CellSpan(1,0));
        page.setSelected(1);
        pages.add(page);

        pts = new ArrayList<>();
        // Vertical split with the left third first.
        float xThird = 0.33333334f*width;
        pts.add(new PointF[]{new PointF(x0,y1),new PointF(x0,y0),new PointF(xThird,y0),new PointF(xThird,y1)});
        pts.add(new PointF[]{new PointF(xThird,y0),new PointF(x1,y0),new PointF(x1,y1),new PointF(xThird,y1)});

        page = new CollagePage(pts);
        pages.add(page);

        pts = new ArrayList<>();
        float xTwoThirds = 0.6666667f*width;
        // Slanted vertical divider from (width/3, top) to (2·width/3, bottom), shared by both
        // polygons.
        pts.add(new PointF[]{new PointF(x0,y1),new PointF(x0,y0),new PointF(xThird,y0),new PointF(xTwoThirds,y1)});
        pts.add(new PointF[]{new PointF(xThird,y0),new PointF(x1,y0),new PointF(x1,y1),new PointF(xTwoThirds,y1)});

        page = new CollagePage(pts);
        pages.add(page);

        pts = new ArrayList<>();
        // Straight vertical divider at two thirds of the width.
        pts.add(new PointF[]{new PointF(x0,y1),new PointF(x0,y0),new PointF(xTwoThirds,y0),new PointF(xTwoThirds,y1)});
        pts.add(new PointF[]{new PointF(xTwoThirds,y0),new PointF(x1,y0),new PointF(x1,y1),new PointF(xTwoThirds,y1)});

        page = new CollagePage(pts);
        pages.add(page);

        pts = new ArrayList<>();
        // Opposite slant, from (2·width/3, top) to (width/3, bottom).
        pts.add(new PointF[]{new PointF(x0,y1),new PointF(x0,y0),new PointF(xTwoThirds,y0),new PointF(xThird,y1)});
        pts.add(new PointF[]{new PointF(xTwoThirds,y0),new PointF(x1,y0),new PointF(x1,y1),new PointF(xThird,y1)});

        page = new CollagePage(pts);
        pages.add(page);

        // vertical split along a zigzag line
        float vx0 = 0.5833f*width;
        // Vertical zigzag: x alternates between 0.5833 and 0.41667 width as y steps by sixths of
        // the height. The left polygon below lists the same vertices in reverse so the edge is
        // shared.
        float vx1 = 0.41667f*width;
        float vy0 = 0.1667f*height;
        float vy1 = 0.333f*height;
        float vy2 = 0.6667f*height;
        float vy3 = height*0.8333f;
        pts = new ArrayList<>();
        pts.add(new PointF[]{new PointF(x1,y0),new PointF(vx0,y0),new PointF(vx1,vy0),new PointF(vx0,vy1),new PointF(vx1,yMid),
                new PointF(vx0,vy2),new PointF(vx1,vy3),new PointF(vx0,bottom),new PointF(right,bottom)});
        pts.add(new PointF[]{new PointF(vx0,top),new PointF(left,top),new PointF(left,bottom),new PointF(vx0,bottom),new PointF(vx1,vy3),
            new PointF(vx0,vy2),new PointF(vx1,yMid),new PointF(vx0,vy1),new PointF(vx1,vy0)});

        page = new CollagePage(pts);
        page.enabled = false;
        page.freeform = true;
        pages.add(page);

        pts = new ArrayList<>();
        pts.add(new PointF[]{new PointF(x0,y1),new PointF(x0,y0),new PointF(x1,y0),new PointF(x1,y1)});
        // Hexagon with points at mid-width, 0.2 and 0.8 height, and sides at 0.25 and 0.75 width
        // between 0.35 and 0.65 height; it reuses triY0 and triY1.
        float hx0 = 0.25f*width;
        float hy0 = 0.35f*height;
        float hx1 = 0.75f*width;
        float hy1 = 0.65f*height;
        pts.add(new PointF[]{new PointF(hx0,hy0),new PointF(xMid,triY0),new PointF(hx1,hy0),new PointF(hx1,hy1),new PointF(xMid,triY1),new PointF(hx0,hy1)});

        page = new CollagePage(pts);
        page.enabled = false;
        page.setSelected(1);
        pages.add(page);

        pts = new ArrayList<>();
        pts.add(new PointF[]{new PointF(x0,y1),new PointF(x0,y0),new PointF(x1,y0),new PointF(x1,y1)});
        // Diamond with vertices a quarter of the size from the centre along each axis: top (0.5,
        // 0.25), right (0.75, 0.5), bottom (0.5, 0.75), left (0.25, 0.5).
        pts.add(new PointF[]{new PointF(xMid,0.25f*height),new PointF(hx1,yMid),new PointF(xMid,0.75f*height),new PointF(hx0,yMid)});

        page = new CollagePage(pts);
        page.enabled = false;
        page.setSelected(1);
        pages.add(page);

        pts = new ArrayList<>();
        pts.add(new PointF[]{new PointF(x0,y1),new PointF(x0,y0),new PointF(x1,y0),new PointF(x1,y1)});
        // Five-vertex shape with its top edge at py0, two side points at py1 and a bottom point on
        // the centre line; it is symmetric since 0.32738096 + 0.67261904 = 1 and 0.22023809 +
        // 0.7797619 = 1.
        float py0 = 0.26190478f*height;
        float py1 = 0.5909864f*height;
        pts.add(new PointF[]{new PointF(0.32738096f*width,py0),new PointF(0.67261904f*width,py0),
                new PointF(0.7797619f*width,py1),new PointF(xMid,0.7942177f*height),
                new PointF(0.22023809f*width,py1)});

        page = new CollagePage(pts);
        page.enabled = false;
        page.setSelected(1);
        pages.add(page);

        pts = new ArrayList<>();
        pts.add(new PointF[]{new PointF(x0,y1),new PointF(x0,y0),new PointF(x1,y0),new PointF(x1,y1)});
        // The earlier triangle flipped: apex at mid-width, 0.8 height, and base at 0.2 height,
        // using the same triX1 and triX2.
        pts.add(new PointF[]{new PointF(xMid,triY1),new PointF(triX1,triY0),new PointF(triX2,triY0)});

        page = new CollagePage(pts);
        page.enabled = false;
        page.setSelected(1);
        pages.add(page);
    }
}
