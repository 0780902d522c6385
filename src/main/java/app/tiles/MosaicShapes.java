/*
 * Builds nine fixed collage pages. Each page is a list of twelve four-corner polygons in pixel
 * coordinates for a width by height area, and all nine go into the inherited pages list. All of
 * the work happens in the constructor. Each braced block derives its own cut positions as
 * fractions of the size, writes out its quads and appends one CollagePage, so page order follows
 * block order. Within each page the quads meet edge to edge and fill the whole rectangle. Every
 * quad lists its corners clockwise on screen, with y growing downward, though not always starting
 * from the top-left.
 */
package app.tiles;

import android.graphics.PointF;

import collage.layout.CollageLayout;
import collage.layout.CollagePage;

import java.util.ArrayList;
import java.util.List;

/**
 * The shapes depend on the size given at construction and are never recomputed, so an area of a
 * different size needs a new instance.
 */
public class MosaicShapes extends CollageLayout {
    /**
     * Every coordinate is a multiple of width or height, so a zero dimension collapses all tiles
     * to lines or points along that axis.
     */
    public MosaicShapes(int width, int height) {
        // Assigning a fresh list replaces whatever pages referred to before, so after construction
        // it holds exactly the nine pages added below, in block order.
        this.pages = new ArrayList<>();
        new ArrayList<>();

        // Converting once to float keeps every later product in float arithmetic, matching the
        // float fields of PointF.
        float w = (float)width;
        float h = (float)height;
        // Both origin values evaluate to zero; they let the left and top edges be written in the
        // same form as the other cut positions.
        float x0 = 0.0f * w;
        float y0 = 0.0f * h;
        // Each assignment creates a new array before it is added, so reusing this one variable
        // never makes two list entries share an array.
        PointF[] tile;

        // Layout 1 (4x3 grid)
        {
            // Cuts fall at thirds of the height and quarters of the width. For a 1080 by 1920
            // area, w1 = 270, w2 = 540 and w3 = 810, while h1 is about 640 and h2 about 1280.
            float h1 = 0.33333334f * h;
            float h2 = 0.6666667f * h;
            float h3 = 1.0f * h;
            float w1 = 0.25f * w;
            float w2 = 0.50f * w;
            float w3 = 0.75f * w;
            float w4 = 1.00f * w;
            // Tiles are added row by row and left to right, so index 0 is the top-left cell and
            // index 11 the bottom-right.
            List<PointF[]> tiles = new ArrayList<>();
            tile = new PointF[]{new PointF(x0, y0), new PointF(w1, y0), new PointF(w1, h1), new PointF(x0, h1)};
            tiles.add(tile);
            tile = new PointF[]{new PointF(w1, y0), new PointF(w2, y0), new PointF(w2, h1), new PointF(w1, h1)};
            tiles.add(tile);
            tile = new PointF[]{new PointF(w2, y0), new PointF(w3, y0), new PointF(w3, h1), new PointF(w2, h1)};
            tiles.add(tile);
            tile = new PointF[]{new PointF(w3, y0), new PointF(w4, y0), new PointF(w4, h1), new PointF(w3, h1)};
            tiles.add(tile);

            tile = new PointF[]{new PointF(x0, h1), new PointF(w1, h1), new PointF(w1, h2), new PointF(x0, h2)};
            tiles.add(tile);
            tile = new PointF[]{new PointF(w1, h1), new PointF(w2, h1), new PointF(w2, h2), new PointF(w1, h2)};
            tiles.add(tile);
            tile = new PointF[]{new PointF(w2, h1), new PointF(w3, h1), new PointF(w3, h2), new PointF(w2, h2)};
            tiles.add(tile);
            tile = new PointF[]{new PointF(w3, h1), new PointF(w4, h1), new PointF(w4, h2), new PointF(w3, h2)};
            tiles.add(tile);

            tile = new PointF[]{new PointF(x0, h2), new PointF(w1, h2), new PointF(w1, h3), new PointF(x0, h3)};
            tiles.add(tile);
            tile = new PointF[]{new PointF(w1, h2), new PointF(w2, h2), new PointF(w2, h3), new PointF(w1, h3)};
            tiles.add(tile);
            tile = new PointF[]{new PointF(w2, h2), new PointF(w3, h2), new PointF(w3, h3), new PointF(w2, h3)};
            tiles.add(tile);
            tile = new PointF[]{new PointF(w3, h2), new PointF(w4, h2), new PointF(w4, h3), new PointF(w3, h3)};
            tiles.add(tile);

            this.pages.add(new CollagePage(tiles));
        }

        // Layout 2 (4-column rows with two half-width rows in the middle)
        {
            // The extra cut at one half splits the middle third into two strips of one sixth each.
            // With height 1920 the bands run 0–640, 640–960, 960–1280 and 1280–1920.
            float h1 = 0.33333334f * h;
            float h2 = 0.5f * h;
            float h3 = 0.6666667f * h;
            float h4 = 1.0f * h;
            float w1 = 0.25f * w;
            float w2 = 0.50f * w;
            float w3 = 0.75f * w;
            float w4 = 1.00f * w;
            List<PointF[]> tiles = new ArrayList<>();
            tile = new PointF[]{new PointF(x0, y0), new PointF(w1, y0), new PointF(w1, h1), new PointF(x0, h1)};
            tiles.add(tile);
            tile = new PointF[]{new PointF(w1, y0), new PointF(w2, y0), new PointF(w2, h1), new PointF(w1, h1)};
            tiles.add(tile);
            tile = new PointF[]{new PointF(w2, y0), new PointF(w3, y0), new PointF(w3, h1), new PointF(w2, h1)};
            tiles.add(tile);
            tile = new PointF[]{new PointF(w3, y0), new PointF(w4, y0), new PointF(w4, h1), new PointF(w3, h1)};
            tiles.add(tile);

            // The two middle bands hold only two half-width tiles each, at indices 4 to 7, while
            // the outer rows keep four quarter-width tiles.
            tile = new PointF[]{new PointF(x0, h1), new PointF(w2, h1), new PointF(w2, h2), new PointF(x0, h2)};
            tiles.add(tile);
            tile = new PointF[]{new PointF(w2, h1), new PointF(w4, h1), new PointF(w4, h2), new PointF(w2, h2)};
            tiles.add(tile);

            tile = new PointF[]{new PointF(x0, h2), new PointF(w2, h2), new PointF(w2, h3), new PointF(x0, h3)};
            tiles.add(tile);
            tile = new PointF[]{new PointF(w2, h2), new PointF(w4, h2), new PointF(w4, h3), new PointF(w2, h3)};
            tiles.add(tile);

            tile = new PointF[]{new PointF(x0, h3), new PointF(w1, h3), new PointF(w1, h4), new PointF(x0, h4)};
            tiles.add(tile);
            tile = new PointF[]{new PointF(w1, h3), new PointF(w2, h3), new PointF(w2, h4), new PointF(w1, h4)};
            tiles.add(tile);
            tile = new PointF[]{new PointF(w2, h3), new PointF(w3, h3), new PointF(w3, h4), new PointF(w2, h4)};
            tiles.add(tile);
            tile = new PointF[]{new PointF(w3, h3), new PointF(w4, h3), new PointF(w4, h4), new PointF(w3, h4)};
            tiles.add(tile);

            this.pages.add(new CollagePage(tiles));
        }

        // Layout 3
        {
            // Heights are in sixths. h1 splits the top third of the left half, and h4 splits the
            // bottom third of the right half; with height 1920 they fall at about 320 and 1600.
            float h1 = 0.16666667f * h;
            float h2 = 0.33333334f * h;
            float h3 = 0.6666667f * h;
            float h4 = 0.8333333f * h;
            float h5 = 1.0f * h;
            float w1 = 0.25f * w;
            float w2 = 0.5f * w;
            float w3 = 0.75f * w;
            float w4 = 1.0f * w;
            List<PointF[]> tiles = new ArrayList<>();
            tile = new PointF[]{new PointF(x0, y0), new PointF(w2, y0), new PointF(w2, h1), new PointF(x0, h1)};
            tiles.add(tile);
            // This covers the rectangle between h1 and h2 on the left half, but its corners start
            // at the top-right. Code that reads a fixed vertex index therefore gets a different
            // corner here than for its neighbours.
            tile = new PointF[]{new PointF(w2, h1), new PointF(w2, h2), new PointF(x0, h2), new PointF(x0, h1)};
            tiles.add(tile);
            // The third and fourth tiles span the full top third from y0 to h2, while the left
            // half beside them is split into two shorter tiles.
            tile = new PointF[]{new PointF(w2, y0), new PointF(w3, y0), new PointF(w3, h2), new PointF(w2, h2)};
            tiles.add(tile);
            tile = new PointF[]{new PointF(w3, y0), new PointF(w4, y0), new PointF(w4, h2), new PointF(w3, h2)};
            tiles.add(tile);

            tile = new PointF[]{new PointF(x0, h2), new PointF(w1, h2), new PointF(w1, h3), new PointF(x0, h3)};
            tiles.add(tile);
            tile = new PointF[]{new PointF(w1, h2), new PointF(w2, h2), new PointF(w2, h3), new PointF(w1, h3)};
            tiles.add(tile);
            tile = new PointF[]{new PointF(w2, h2), new PointF(w3, h2), new PointF(w3, h3), new PointF(w2, h3)};
            tiles.add(tile);
            tile = new PointF[]{new PointF(w3, h2), new PointF(w4, h2), new PointF(w4, h3), new PointF(w3, h3)};
            tiles.add(tile);

            // In the bottom third, the two quarter-width columns on the left run the full height
            // from h3 to h5, and the right half is split into two strips at h4.
            tile = new PointF[]{new PointF(x0, h3), new PointF(w1, h3), new PointF(w1, h5), new PointF(x0, h5)};
            tiles.add(tile);
            tile = new PointF[]{new PointF(w1, h3), new PointF(w2, h3), new PointF(w2, h5), new PointF(w1, h5)};
            tiles.add(tile);
            tile = new PointF[]{new PointF(w2, h3), new PointF(w4, h3), new PointF(w4, h4), new PointF(w2, h4)};
            tiles.add(tile);
            tile = new PointF[]{new PointF(w2, h4), new PointF(w4, h4), new PointF(w4, h5), new PointF(w2, h5)};
            tiles.add(tile);

            this.pages.add(new CollagePage(tiles));
        }

        // Layout 4
        {
            // The cuts are uneven sixteenths. For a 1600 by 1600 area, w1 = 500, w2 = 700, w3 =
            // 1000, w4 = 1200, w5 = 1300, h1 = 400, h2 = 800, h3 = 1100 and h4 = 1200.
            float h1 = 0.25f * h;
            float h2 = 0.5f * h;
            float h3 = 0.6875f * h;
            float h4 = 0.75f * h;
            float h5 = 1.0f * h;
            float w1 = 0.3125f * w;
            float w2 = 0.4375f * w;
            float w3 = 0.625f * w;
            float w4 = 0.75f * w;
            float w5 = 0.8125f * w;
            float w6 = 1.0f * w;
            List<PointF[]> tiles = new ArrayList<>();
            // Below the three top tiles the area forms three columns: x0 to w1, w1 to w3 and w3 to
            // w6. Tiles are added for the top row, then the right, left and middle columns, so
            // index order does not follow screen position.
            tile = new PointF[]{new PointF(x0, y0), new PointF(w2, y0), new PointF(w2, h1), new PointF(x0, h1)};
            tiles.add(tile);
            tile = new PointF[]{new PointF(w2, y0), new PointF(w4, y0), new PointF(w4, h1), new PointF(w2, h1)};
            tiles.add(tile);
            tile = new PointF[]{new PointF(w4, y0), new PointF(w6, y0), new PointF(w6, h1), new PointF(w4, h1)};
            tiles.add(tile);

            // The right column is cut at h2 and h4, and its bottom piece is split again at w5.
            // That gives four tiles here, against three in the left column.
            tile = new PointF[]{new PointF(w3, h1), new PointF(w6, h1), new PointF(w6, h2), new PointF(w3, h2)};
            tiles.add(tile);
            tile = new PointF[]{new PointF(w3, h2), new PointF(w6, h2), new PointF(w6, h4), new PointF(w3, h4)};
            tiles.add(tile);
            tile = new PointF[]{new PointF(w3, h4), new PointF(w5, h4), new PointF(w5, h5), new PointF(w3, h5)};
            tiles.add(tile);
            tile = new PointF[]{new PointF(w5, h4), new PointF(w6, h4), new PointF(w6, h5), new PointF(w5, h5)};
            tiles.add(tile);

            // The left column uses the same horizontal cuts as the right one, h2 and h4, but its
            // bottom piece stays whole.
            tile = new PointF[]{new PointF(x0, h1), new PointF(w1, h1), new PointF(w1, h2), new PointF(x0, h2)};
            tiles.add(tile);
            tile = new PointF[]{new PointF(x0, h2), new PointF(w1, h2), new PointF(w1, h4), new PointF(x0, h4)};
            tiles.add(tile);
            tile = new PointF[]{new PointF(x0, h4), new PointF(w1, h4), new PointF(w1, h5), new PointF(x0, h5)};
            tiles.add(tile);

            // The middle column has a single cut at h3, which lies between the side columns' cuts
            // at h2 and h4.
            tile = new PointF[]{new PointF(w1, h1), new PointF(w3, h1), new PointF(w3, h3), new PointF(w1, h3)};
            tiles.add(tile);
            tile = new PointF[]{new PointF(w1, h3), new PointF(w3, h3), new PointF(w3, h5), new PointF(w1, h5)};
            tiles.add(tile);

            this.pages.add(new CollagePage(tiles));
        }

        // Layout 5 (slanted tiles)
        {
            // The cut positions pair up around the centre: w1 + w6, w2 + w5 and w3 + w4 each equal
            // the full width. The slanted edges bend at h1, h2 and h3, so the layout is
            // mirror-symmetric left to right and top to bottom.
            float h1 = 0.25f * h;
            float h2 = 0.5f * h;
            float h3 = 0.75f * h;
            float h4 = 1.0f * h;
            float w1 = 0.25f * w;
            float w2 = 0.3125f * w;
            float w3 = 0.375f * w;
            float w4 = 0.625f * w;
            float w5 = 0.6875f * w;
            float w6 = 0.75f * w;
            float w7 = 1.0f * w;
            List<PointF[]> tiles = new ArrayList<>();
            // The edge shared by the first two tiles runs from w3 at the top to w2 at h1. With
            // width 1600 that is x = 600 at y = 0 and x = 500 at h1. The next tile starts on the
            // same two points, so the slant leaves no gap.
            tiles.add(new PointF[]{new PointF(x0, y0), new PointF(w3, y0), new PointF(w2, h1), new PointF(x0, h1)});
            tiles.add(new PointF[]{new PointF(w3, y0), new PointF(w4, y0), new PointF(w5, h1), new PointF(w2, h1)});
            tiles.add(new PointF[]{new PointF(w4, y0), new PointF(w7, y0), new PointF(w7, h1), new PointF(w5, h1)});

            tiles.add(new PointF[]{new PointF(x0, h1), new PointF(w2, h1), new PointF(w1, h2), new PointF(x0, h2)});
            // The centre band widens downward from w2–w5 at h1 to w1–w6 at h2, which is the widest
            // point of the central shape.
            tiles.add(new PointF[]{new PointF(w2, h1), new PointF(w5, h1), new PointF(w6, h2), new PointF(w1, h2)});
            tiles.add(new PointF[]{new PointF(w5, h1), new PointF(w7, h1), new PointF(w7, h2), new PointF(w6, h2)});

            // Below h2 the left and right sides are added before the centre, so the two centre
            // tiles take the last two indices of this page.
            tiles.add(new PointF[]{new PointF(x0, h2), new PointF(w1, h2), new PointF(w2, h3), new PointF(x0, h3)});
            tiles.add(new PointF[]{new PointF(x0, h3), new PointF(w2, h3), new PointF(w3, h4), new PointF(x0, h4)});
            tiles.add(new PointF[]{new PointF(w6, h2), new PointF(w7, h2), new PointF(w7, h3), new PointF(w5, h3)});
            tiles.add(new PointF[]{new PointF(w5, h3), new PointF(w7, h3), new PointF(w7, h4), new PointF(w4, h4)});

            // The corners start at the bottom-right but still run clockwise. This lower centre
            // tile narrows from w2–w5 at h3 to w3–w4 at the bottom edge.
            tiles.add(new PointF[]{new PointF(w4, h4), new PointF(w3, h4), new PointF(w2, h3), new PointF(w5, h3)});
            tiles.add(new PointF[]{new PointF(w1, h2), new PointF(w6, h2), new PointF(w5, h3), new PointF(w2, h3)});
            this.pages.add(new CollagePage(tiles));
        }

        // Layout 6 (slanted columns)
        {
            // Heights are in twelfths. The lower edge of the top row bends from h1 at the sides
            // through h2 to h3 at the centre line. The split inside each column bends from h6
            // through h5 to h4, so the middle band is half the height at the outer edges and one
            // sixth at x = w2.
            float h1 = 0.25f * h;
            float h2 = 0.33333334f * h;
            float h3 = 0.41666666f * h;
            float h4 = 0.5833333f * h;
            float h5 = 0.6666667f * h;
            float h6 = 0.75f * h;
            float h7 = 1.0f * h;
            float w1 = 0.25f * w;
            float w2 = 0.5f * w;
            float w3 = 0.75f * w;
            float w4 = 1.0f * w;
            List<PointF[]> tiles = new ArrayList<>();
            // The corners start at the bottom-left. With height 1200 the lower edge slopes from y
            // = 300 at x0 to y = 400 at w1.
            tiles.add(new PointF[]{new PointF(x0, h1), new PointF(x0, y0), new PointF(w1, y0), new PointF(w1, h2)});
            tiles.add(new PointF[]{new PointF(w1, y0), new PointF(w2, y0), new PointF(w2, h3), new PointF(w1, h2)});
            tiles.add(new PointF[]{new PointF(w2, y0), new PointF(w3, y0), new PointF(w3, h2), new PointF(w2, h3)});
            tiles.add(new PointF[]{new PointF(w3, y0), new PointF(w4, y0), new PointF(w4, h1), new PointF(w3, h2)});

            // Each column below the top row is split into an upper and a lower tile along the bent
            // line. Columns are added left to right, upper tile before lower.
            tiles.add(new PointF[]{new PointF(x0, h1), new PointF(w1, h2), new PointF(w1, h5), new PointF(x0, h6)});
            tiles.add(new PointF[]{new PointF(x0, h6), new PointF(w1, h5), new PointF(w1, h7), new PointF(x0, h7)});

            // The shared lines are reused exactly: (w2, h3) and (w1, h2) come from the top row's
            // lower edge, and (w1, h5) comes from the first column's split.
            tiles.add(new PointF[]{new PointF(w2, h3), new PointF(w2, h4), new PointF(w1, h5), new PointF(w1, h2)});
            tiles.add(new PointF[]{new PointF(w2, h4), new PointF(w2, h7), new PointF(w1, h7), new PointF(w1, h5)});
            tiles.add(new PointF[]{new PointF(w2, h3), new PointF(w3, h2), new PointF(w3, h5), new PointF(w2, h4)});
            tiles.add(new PointF[]{new PointF(w3, h5), new PointF(w3, h7), new PointF(w2, h7), new PointF(w2, h4)});
            tiles.add(new PointF[]{new PointF(w3, h2), new PointF(w4, h1), new PointF(w4, h6), new PointF(w3, h5)});
            tiles.add(new PointF[]{new PointF(w3, h5), new PointF(w4, h6), new PointF(w4, h7), new PointF(w3, h7)});
            this.pages.add(new CollagePage(tiles));
        }

        // Layout 7
        {
            // Quarter cuts run in both directions, but the middle two rows merge cells. They hold
            // a tall left tile, two stacked wide centre tiles and a tall right tile.
            float h1 = 0.25f * h;
            float h2 = 0.5f * h;
            float h3 = 0.75f * h;
            float h4 = 1.0f * h;
            float w1 = 0.25f * w;
            float w2 = 0.5f * w;
            float w3 = 0.75f * w;
            float w4 = 1.0f * w;
            List<PointF[]> tiles = new ArrayList<>();
            tiles.add(new PointF[]{new PointF(x0, y0), new PointF(w1, y0), new PointF(w1, h1), new PointF(x0, h1)});
            tiles.add(new PointF[]{new PointF(w1, y0), new PointF(w2, y0), new PointF(w2, h1), new PointF(w1, h1)});
            tiles.add(new PointF[]{new PointF(w2, y0), new PointF(w3, y0), new PointF(w3, h1), new PointF(w2, h1)});
            tiles.add(new PointF[]{new PointF(w3, y0), new PointF(w4, y0), new PointF(w4, h1), new PointF(w3, h1)});

            tiles.add(new PointF[]{new PointF(x0, h1), new PointF(w1, h1), new PointF(w1, h3), new PointF(x0, h3)});
            tiles.add(new PointF[]{new PointF(w1, h1), new PointF(w3, h1), new PointF(w3, h2), new PointF(w1, h2)});
            tiles.add(new PointF[]{new PointF(w1, h2), new PointF(w3, h2), new PointF(w3, h3), new PointF(w1, h3)});
            tiles.add(new PointF[]{new PointF(w3, h1), new PointF(w4, h1), new PointF(w4, h3), new PointF(w3, h3)});

            tiles.add(new PointF[]{new PointF(x0, h3), new PointF(w1, h3), new PointF(w1, h4), new PointF(x0, h4)});
            tiles.add(new PointF[]{new PointF(w1, h3), new PointF(w2, h3), new PointF(w2, h4), new PointF(w1, h4)});
            tiles.add(new PointF[]{new PointF(w2, h3), new PointF(w3, h3), new PointF(w3, h4), new PointF(w2, h4)});
            tiles.add(new PointF[]{new PointF(w3, h3), new PointF(w4, h3), new PointF(w4, h4), new PointF(w3, h4)});
            this.pages.add(new CollagePage(tiles));
        }

        // Layout 8 (3x4 grid)
        {
            // There are only two interior column cuts, at one quarter and three quarters, so the
            // centre column is twice as wide as the outer ones. With width 1080 the columns are
            // 270, 540 and 270 pixels, and tiles are added row by row.
            float h1 = 0.25f * h;
            float h2 = 0.5f * h;
            float h3 = 0.75f * h;
            float h4 = 1.0f * h;
            float w1 = 0.25f * w;
            float w2 = 0.75f * w;
            float w3 = 1.0f * w;
            List<PointF[]> tiles = new ArrayList<>();
            tiles.add(new PointF[]{new PointF(x0, y0), new PointF(w1, y0), new PointF(w1, h1), new PointF(x0, h1)});
            tiles.add(new PointF[]{new PointF(w1, y0), new PointF(w2, y0), new PointF(w2, h1), new PointF(w1, h1)});
            tiles.add(new PointF[]{new PointF(w2, y0), new PointF(w3, y0), new PointF(w3, h1), new PointF(w2, h1)});
            tiles.add(new PointF[]{new PointF(x0, h1), new PointF(w1, h1), new PointF(w1, h2), new PointF(x0, h2)});
            tiles.add(new PointF[]{new PointF(w1, h1), new PointF(w2, h1), new PointF(w2, h2), new PointF(w1, h2)});
            tiles.add(new PointF[]{new PointF(w2, h1), new PointF(w3, h1), new PointF(w3, h2), new PointF(w2, h2)});
            tiles.add(new PointF[]{new PointF(x0, h2), new PointF(w1, h2), new PointF(w1, h3), new PointF(x0, h3)});
            tiles.add(new PointF[]{new PointF(w1, h2), new PointF(w2, h2), new PointF(w2, h3), new PointF(w1, h3)});
            tiles.add(new PointF[]{new PointF(w2, h2), new PointF(w3, h2), new PointF(w3, h3), new PointF(w2, h3)});
            tiles.add(new PointF[]{new PointF(x0, h3), new PointF(w1, h3), new PointF(w1, h4), new PointF(x0, h4)});
            tiles.add(new PointF[]{new PointF(w1, h3), new PointF(w2, h3), new PointF(w2, h4), new PointF(w1, h4)});
            tiles.add(new PointF[]{new PointF(w2, h3), new PointF(w3, h3), new PointF(w3, h4), new PointF(w2, h4)});
            this.pages.add(new CollagePage(tiles));
        }

        // Layout 9
        {
            // Heights are in sixths and columns in quarters. The top and bottom thirds split the
            // left half into two short tiles, while the middle third splits the right half
            // instead.
            float h1 = 0.16666667f * h;
            float h2 = 0.33333334f * h;
            float h3 = 0.5f * h;
            float h4 = 0.6666667f * h;
            float h5 = 0.8333333f * h;
            float h6 = 1.0f * h;
            float w1 = 0.25f * w;
            float w2 = 0.5f * w;
            float w3 = 0.75f * w;
            float w4 = 1.0f * w;
            List<PointF[]> tiles = new ArrayList<>();
            // The first four tiles cover the same rectangles as the top third of layout 3, but
            // here every tile starts at its top-left corner.
            tiles.add(new PointF[]{new PointF(x0, y0), new PointF(w2, y0), new PointF(w2, h1), new PointF(x0, h1)});
            tiles.add(new PointF[]{new PointF(x0, h1), new PointF(w2, h1), new PointF(w2, h2), new PointF(x0, h2)});
            tiles.add(new PointF[]{new PointF(w2, y0), new PointF(w3, y0), new PointF(w3, h2), new PointF(w2, h2)});
            tiles.add(new PointF[]{new PointF(w3, y0), new PointF(w4, y0), new PointF(w4, h2), new PointF(w3, h2)});
            tiles.add(new PointF[]{new PointF(x0, h2), new PointF(w1, h2), new PointF(w1, h4), new PointF(x0, h4)});
            tiles.add(new PointF[]{new PointF(w1, h2), new PointF(w2, h2), new PointF(w2, h4), new PointF(w1, h4)});
            // The right half of the middle third is cut at h3, one half of the height. With height
            // 1920 that gives two strips from 640 to 960 and from 960 to 1280.
            tiles.add(new PointF[]{new PointF(w2, h2), new PointF(w4, h2), new PointF(w4, h3), new PointF(w2, h3)});
            tiles.add(new PointF[]{new PointF(w2, h3), new PointF(w4, h3), new PointF(w4, h4), new PointF(w2, h4)});
            // The bottom third mirrors the top third: the left half is cut at h5, and the right
            // half holds two full-height quarter columns.
            tiles.add(new PointF[]{new PointF(x0, h4), new PointF(w2, h4), new PointF(w2, h5), new PointF(x0, h5)});
            tiles.add(new PointF[]{new PointF(x0, h5), new PointF(w2, h5), new PointF(w2, h6), new PointF(x0, h6)});
            tiles.add(new PointF[]{new PointF(w2, h4), new PointF(w3, h4), new PointF(w3, h6), new PointF(w2, h6)});
            tiles.add(new PointF[]{new PointF(w3, h4), new PointF(w4, h4), new PointF(w4, h6), new PointF(w3, h6)});
            this.pages.add(new CollagePage(tiles));
        }
    }
}
