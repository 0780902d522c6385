/*
 * Builds a fixed set of ten collage page layouts for a canvas of the given width and height. Each
 * layout is fifteen axis-aligned rectangles, each stored as four PointF corners in pixels. The
 * constructor first turns fixed fractions of w and h into cut lines. It then wraps each page's
 * rectangle list in a CollagePage and appends it to the inherited pages list. Nothing is computed
 * after construction, so a different canvas size needs a new instance. Within each page the
 * rectangles cover the whole w by h area edge to edge, without gaps or overlaps.
 */
package app.tiles;

import android.graphics.PointF;

import java.util.ArrayList;

import collage.layout.CollageLayout;
import collage.layout.CollagePage;

/**
 * Adds no fields or methods of its own. Its behaviour is fixed entirely in the constructor, and
 * anything else it exposes comes from CollageLayout.
 */
public class GlyphSet extends CollageLayout {
    /**
     * w and h set the coordinate space: every corner is a product of one of them and a constant
     * between 0 and 1, so points range from 0 to w and from 0 to h. Nothing checks the inputs. A
     * zero size collapses every corner to the origin, and negative sizes mirror the layout.
     */
    public GlyphSet(int w, int h) {
        super();

        // Replaces whatever list the superclass constructor may have left in the inherited pages
        // field, so the list holds exactly the ten pages added below, in that order.
        pages = new ArrayList<>();
        new ArrayList<>();

        // Grid lines as fractions of width and height
        float w0 = w * 0.0f;
        // w1 and w2 split the width at about 0.286 and 0.714 (2/7 and 5/7), leaving a wider middle
        // column. Only the first page uses them; for w = 700 they fall at about 200 and 500.
        float w1 = w * 0.2857143f;
        float w2 = w * 0.71428573f;
        float w3 = w * 1.0f;

        // h0 and w0 are always zero and h5 and w3 always equal the full size. They exist so every
        // rectangle can be written in the same corner-variable form.
        float h0 = h * 0.0f;
        // h1 to h4 cut the height at 1/7, 2/7, 5/7 and 6/7 for the first page. For h = 1400 that
        // gives rows at 200, 400, 1000 and 1200.
        float h1 = h * 0.14285715f;
        float h2 = h * 0.2857143f;
        float h3 = h * 0.71428573f;
        float h4 = h * 0.85714287f;
        float h5 = h * 1.0f;

        // Halves, quarters, thirds and sixths of the width, shared by pages two, three, four, six,
        // seven, eight and ten. Adjacent rectangles reuse the same variable for a shared edge, so
        // float rounding can never open a gap between them.
        float w1of2 = w * 0.5f;
        float w1of4 = w * 0.25f;
        float w3of4 = w * 0.75f;
        float w1of6 = w * 0.16666667f;
        float w1of3 = w * 0.33333334f;
        float w2of3 = w * 0.6666667f;
        float w5of6 = w * 0.8333333f;

        // Height cuts in halves, sixths, thirds and quarters. For h = 600, h1of6 = 100, h1of3 =
        // 200, h1of2 = 300, h2of3 = 400 and h5of6 = 500.
        float h1of2 = h * 0.5f;
        float h1of6 = h * 0.16666667f;
        float h1of3 = h * 0.33333334f;
        float h2of3 = h * 0.6666667f;
        float h5of6 = h * 0.8333333f;
        float h1of4 = h * 0.25f;
        float h3of4 = h * 0.75f;
        // Used only by page four, to stagger the two inner columns against their neighbours. For h
        // = 240, h5of12 = 100 and h17of24 = 170.
        float h5of12 = h * 0.41666666f;
        float h17of24 = h * 0.7083333f;

        // Width cuts in 27ths for page five's brick pattern, where each row has its own pair of
        // vertical cuts. For w = 270 these are 100, 190, 70, 160, 130, 200 and 80.
        float w10of27 = w * 0.37037036f;
        float w19of27 = w * 0.7037037f;
        float w7of27 = w * 0.25925925f;
        float w16of27 = w * 0.5925926f;
        float w13of27 = w * 0.4814815f;
        float w20of27 = w * 0.7407407f;
        float w8of27 = w * 0.2962963f;

        // Page five's four row boundaries. For h = 270 they fall at 50, 100, 170 and 220, so the
        // rows are 50, 50, 70, 50 and 50 tall.
        float h5of27 = h * 0.18518518f;
        float h10of27 = h * 0.37037036f;
        float h17of27 = h * 0.6296296f;
        float h22of27 = h * 0.8148148f;

        // Eighths and sixteenths of the height, used by pages six and seven to give their middle
        // and right columns rows of unequal height.
        float h1of8 = h * 0.125f;
        float h7of8 = h * 0.875f;
        float h5of8 = h * 0.625f;
        float h3of16 = h * 0.1875f;
        float h3of8 = h * 0.375f;
        float h9of16 = h * 0.5625f;
        float h5of16 = h * 0.3125f;
        float h11of16 = h * 0.6875f;
        float h13of16 = h * 0.8125f;

        // Thirteenths of the width for page nine. 3/13 and 10/13 bound the outer frame; 6/13 and
        // 7/13 are the alternating cuts inside it.
        float w3of13 = w * 0.23076923f;
        float w10of13 = w * 0.7692308f;
        float w6of13 = w * 0.46153846f;
        float w7of13 = w * 0.53846157f;

        // Thirteenths of the height for page nine. For h = 130 these fall at 30, 100, 80 and 60.
        float h3of13 = h * 0.23076923f;
        float h10of13 = h * 0.7692308f;
        float h8of13 = h * 0.61538464f;
        float h6of13 = h * 0.46153846f;

        // Page one uses two outer columns of five stacked rectangles each. The middle column has
        // one tall rectangle at the top and one at the bottom, with a three-rectangle centre band
        // between them: 5 + 5 + 5 = 15.
        ArrayList<PointF[]> polyPoints = new ArrayList<>();
        // Corners run top-left, top-right, bottom-right, bottom-left in screen coordinates, where
        // y grows downward. Most rectangles in this constructor follow that order.
        polyPoints.add( new PointF[]{new PointF(w0,h0), new PointF(w1,h0), new PointF(w1,h1), new PointF(w0,h1)});
        polyPoints.add( new PointF[]{new PointF(w0,h1), new PointF(w1,h1), new PointF(w1,h2), new PointF(w0,h2)});
        // Spans rows h0 to h2, so the top middle rectangle is two rows tall. For w = 700 and h =
        // 1400 it covers x 200 to 500 and y 0 to 400.
        polyPoints.add( new PointF[]{new PointF(w1,h0), new PointF(w2,h0), new PointF(w2,h2), new PointF(w1,h2)});
        polyPoints.add( new PointF[]{new PointF(w2,h0), new PointF(w3,h0), new PointF(w3,h1), new PointF(w2,h1)});
        polyPoints.add( new PointF[]{new PointF(w2,h1), new PointF(w3,h1), new PointF(w3,h2), new PointF(w2,h2)});
        polyPoints.add( new PointF[]{new PointF(w2,h2), new PointF(w3,h2), new PointF(w3,h3), new PointF(w2,h3)});
        polyPoints.add( new PointF[]{new PointF(w2,h3), new PointF(w3,h3), new PointF(w3,h4), new PointF(w2,h4)});
        polyPoints.add( new PointF[]{new PointF(w2,h4), new PointF(w3,h4), new PointF(w3,h5), new PointF(w2,h5)});
        // Starts at its top-right corner instead of top-left but goes around in the same
        // direction, so the vertex cycle matches its neighbours' winding.
        polyPoints.add( new PointF[]{new PointF(w2,h3), new PointF(w2,h5), new PointF(w1,h5), new PointF(w1,h3)});
        polyPoints.add( new PointF[]{new PointF(w0,h3), new PointF(w1,h3), new PointF(w1,h4), new PointF(w0,h4)});
        polyPoints.add( new PointF[]{new PointF(w0,h4), new PointF(w1,h4), new PointF(w1,h5), new PointF(w0,h5)});
        polyPoints.add( new PointF[]{new PointF(w0,h2), new PointF(w1,h2), new PointF(w1,h3), new PointF(w0,h3)});
        // The centre band from h2 to h3 is split at h1of2. Its upper half is divided at w1of2,
        // which is also the middle of w1 and w2. For w = 700 and h = 1400 this gives x 200 to 350
        // and 350 to 500 over y 400 to 700, with one 300 by 300 rectangle below.
        polyPoints.add( new PointF[]{new PointF(w1,h2), new PointF(w1of2,h2), new PointF(w1of2,h1of2), new PointF(w1,h1of2)});
        polyPoints.add( new PointF[]{new PointF(w1of2,h2), new PointF(w2,h2), new PointF(w2,h1of2), new PointF(w1of2,h1of2)});
        polyPoints.add( new PointF[]{new PointF(w1,h1of2), new PointF(w2,h1of2), new PointF(w2,h3), new PointF(w1,h3)});
        // Each CollagePage receives its own list, because every page below builds a new ArrayList
        // rather than reusing this one.
        pages.add(new CollagePage(polyPoints));

        // Page two splits the width in half. The left half has six rows of one sixth, with the
        // third row cut at one quarter of the width. The right half has the same rows, with the
        // first and fifth rows cut at three quarters: 7 + 8 = 15.
        ArrayList<PointF[]> polyPoints2 = new ArrayList<>();
        polyPoints2.add( new PointF[]{new PointF(w0,h0), new PointF(w1of2,h0), new PointF(w1of2,h1of6), new PointF(w0,h1of6)});
        polyPoints2.add( new PointF[]{new PointF(w0,h1of6), new PointF(w1of2,h1of6), new PointF(w1of2,h1of3), new PointF(w0,h1of3)});
        // Third row of the left half, from h1of3 to h1of2, divided into two quarter-width
        // rectangles.
        polyPoints2.add( new PointF[]{new PointF(w0,h1of3), new PointF(w1of4,h1of3), new PointF(w1of4,h1of2), new PointF(w0,h1of2)});
        polyPoints2.add( new PointF[]{new PointF(w1of4,h1of3), new PointF(w1of2,h1of3), new PointF(w1of2,h1of2), new PointF(w1of4,h1of2)});
        polyPoints2.add( new PointF[]{new PointF(w0,h1of2), new PointF(w1of2,h1of2), new PointF(w1of2,h2of3), new PointF(w0,h2of3)});
        polyPoints2.add( new PointF[]{new PointF(w0,h2of3), new PointF(w1of2,h2of3), new PointF(w1of2,h5of6), new PointF(w0,h5of6)});
        polyPoints2.add( new PointF[]{new PointF(w0,h5of6), new PointF(w1of2,h5of6), new PointF(w1of2,h5), new PointF(w0,h5)});
        // The two rectangles of the right half's top row, split at w3of4.
        polyPoints2.add( new PointF[]{new PointF(w1of2,h0), new PointF(w3of4,h0), new PointF(w3of4,h1of6), new PointF(w1of2,h1of6)});
        polyPoints2.add( new PointF[]{new PointF(w3of4,h0), new PointF(w3,h0), new PointF(w3,h1of6), new PointF(w3of4,h1of6)});
        polyPoints2.add( new PointF[]{new PointF(w1of2,h1of6), new PointF(w3,h1of6), new PointF(w3,h1of3), new PointF(w1of2,h1of3)});
        polyPoints2.add( new PointF[]{new PointF(w1of2,h1of3), new PointF(w3,h1of3), new PointF(w3,h1of2), new PointF(w1of2,h1of2)});
        polyPoints2.add( new PointF[]{new PointF(w1of2,h1of2), new PointF(w3,h1of2), new PointF(w3,h2of3), new PointF(w1of2,h2of3)});
        // Fifth row of the right half, split at w3of4. Page ten moves this split down one row,
        // which is the only difference between the two pages.
        polyPoints2.add( new PointF[]{new PointF(w1of2,h2of3), new PointF(w3of4,h2of3), new PointF(w3of4,h5of6), new PointF(w1of2,h5of6)});
        polyPoints2.add( new PointF[]{new PointF(w3of4,h2of3), new PointF(w3,h2of3), new PointF(w3,h5of6), new PointF(w3of4,h5of6)});
        polyPoints2.add( new PointF[]{new PointF(w1of2,h5of6), new PointF(w3,h5of6), new PointF(w3,h5), new PointF(w1of2,h5)});
        pages.add(new CollagePage(polyPoints2));

        // Page three uses six columns of one sixth each, with the top and bottom halves split
        // differently. Above h1of2, column pairs split at h1of4 alternate with full-height columns
        // (8 rectangles). Below, the splits move to h3of4 in the second and fifth columns (7
        // rectangles).
        ArrayList<PointF[]> polyPoints3 = new ArrayList<>();
        // The first column's top half is cut at h1of4. For h = 600 this gives two rectangles 150
        // tall.
        polyPoints3.add( new PointF[]{new PointF(w0,h0), new PointF(w1of6,h0), new PointF(w1of6,h1of4), new PointF(w0,h1of4)});
        polyPoints3.add( new PointF[]{new PointF(w0,h1of4), new PointF(w1of6,h1of4), new PointF(w1of6,h1of2), new PointF(w0,h1of2)});
        polyPoints3.add( new PointF[]{new PointF(w1of6,h0), new PointF(w1of3,h0), new PointF(w1of3,h1of2), new PointF(w1of6,h1of2)});
        polyPoints3.add( new PointF[]{new PointF(w1of3,h0), new PointF(w2of3,h0), new PointF(w2of3,h1of4), new PointF(w1of3,h1of4)});
        polyPoints3.add( new PointF[]{new PointF(w1of3,h1of4), new PointF(w2of3,h1of4), new PointF(w2of3,h1of2), new PointF(w1of3,h1of2)});
        polyPoints3.add( new PointF[]{new PointF(w2of3,h0), new PointF(w5of6,h0), new PointF(w5of6,h1of2), new PointF(w2of3,h1of2)});
        polyPoints3.add( new PointF[]{new PointF(w5of6,h0), new PointF(w3,h0), new PointF(w3,h1of4), new PointF(w5of6,h1of4)});
        polyPoints3.add( new PointF[]{new PointF(w5of6,h1of4), new PointF(w3,h1of4), new PointF(w3,h1of2), new PointF(w5of6,h1of2)});
        // The outer columns switch from split on top to whole below, while the columns next to
        // them do the opposite, giving a checkerboard of cuts.
        polyPoints3.add( new PointF[]{new PointF(w0,h1of2), new PointF(w1of6,h1of2), new PointF(w1of6,h5), new PointF(w0,h5)});
        polyPoints3.add( new PointF[]{new PointF(w1of6,h1of2), new PointF(w1of3,h1of2), new PointF(w1of3,h3of4), new PointF(w1of6,h3of4)});
        polyPoints3.add( new PointF[]{new PointF(w1of6,h3of4), new PointF(w1of3,h3of4), new PointF(w1of3,h5), new PointF(w1of6,h5)});
        polyPoints3.add( new PointF[]{new PointF(w1of3,h1of2), new PointF(w2of3,h1of2), new PointF(w2of3,h5), new PointF(w1of3,h5)});
        polyPoints3.add( new PointF[]{new PointF(w2of3,h1of2), new PointF(w5of6,h1of2), new PointF(w5of6,h3of4), new PointF(w2of3,h3of4)});
        polyPoints3.add( new PointF[]{new PointF(w2of3,h3of4), new PointF(w5of6,h3of4), new PointF(w5of6,h5), new PointF(w2of3,h5)});
        polyPoints3.add( new PointF[]{new PointF(w5of6,h1of2), new PointF(w3,h1of2), new PointF(w3,h5), new PointF(w5of6,h5)});
        pages.add(new CollagePage(polyPoints3));

        // Page four has five full-height columns of three rectangles each. The outer columns and
        // the double-width centre are cut at h1of4 and h1of2. The two narrow inner columns are cut
        // at h5of12 and h17of24, so their seams never line up with their neighbours'.
        ArrayList<PointF[]> polyPoints4 = new ArrayList<>();
        polyPoints4.add( new PointF[]{new PointF(w0,h0), new PointF(w1of6,h0), new PointF(w1of6,h1of4), new PointF(w0,h1of4)});
        polyPoints4.add( new PointF[]{new PointF(w0,h1of4), new PointF(w1of6,h1of4), new PointF(w1of6,h1of2), new PointF(w0,h1of2)});
        polyPoints4.add( new PointF[]{new PointF(w0,h1of2), new PointF(w1of6,h1of2), new PointF(w1of6,h5), new PointF(w0,h5)});
        // For h = 240, the inner columns' rectangles are 100, 70 and 70 tall, while the outer ones
        // are 60, 60 and 120.
        polyPoints4.add( new PointF[]{new PointF(w1of6,h0), new PointF(w1of3,h0), new PointF(w1of3,h5of12), new PointF(w1of6,h5of12)});
        polyPoints4.add( new PointF[]{new PointF(w1of6,h5of12), new PointF(w1of3,h5of12), new PointF(w1of3,h17of24), new PointF(w1of6,h17of24)});
        polyPoints4.add( new PointF[]{new PointF(w1of6,h17of24), new PointF(w1of3,h17of24), new PointF(w1of3,h5), new PointF(w1of6,h5)});
        polyPoints4.add( new PointF[]{new PointF(w1of3,h0), new PointF(w2of3,h0), new PointF(w2of3,h1of4), new PointF(w1of3,h1of4)});
        polyPoints4.add( new PointF[]{new PointF(w1of3,h1of4), new PointF(w2of3,h1of4), new PointF(w2of3,h1of2), new PointF(w1of3,h1of2)});
        polyPoints4.add( new PointF[]{new PointF(w1of3,h1of2), new PointF(w2of3,h1of2), new PointF(w2of3,h5), new PointF(w1of3,h5)});
        polyPoints4.add( new PointF[]{new PointF(w2of3,h0), new PointF(w5of6,h0), new PointF(w5of6,h5of12), new PointF(w2of3,h5of12)});
        polyPoints4.add( new PointF[]{new PointF(w2of3,h5of12), new PointF(w5of6,h5of12), new PointF(w5of6,h17of24), new PointF(w2of3,h17of24)});
        polyPoints4.add( new PointF[]{new PointF(w2of3,h17of24), new PointF(w5of6,h17of24), new PointF(w5of6,h5), new PointF(w2of3,h5)});
        polyPoints4.add( new PointF[]{new PointF(w5of6,h0), new PointF(w3,h0), new PointF(w3,h1of4), new PointF(w5of6,h1of4)});
        polyPoints4.add( new PointF[]{new PointF(w5of6,h1of4), new PointF(w3,h1of4), new PointF(w3,h1of2), new PointF(w5of6,h1of2)});
        polyPoints4.add( new PointF[]{new PointF(w5of6,h1of2), new PointF(w3,h1of2), new PointF(w3,h5), new PointF(w5of6,h5)});
        pages.add(new CollagePage(polyPoints4));

        // Page five stacks five full-width rows of three rectangles. Each row has its own vertical
        // cuts, so seams shift from row to row like brickwork.
        ArrayList<PointF[]> polyPoints5 = new ArrayList<>();
        // For w = h = 270, the top row spans x 0 to 100, 100 to 190 and 190 to 270 over y 0 to 50.
        // The bottom row from h22of27 repeats these same cuts.
        polyPoints5.add( new PointF[]{new PointF(w0,h0), new PointF(w10of27,h0), new PointF(w10of27,h5of27), new PointF(w0,h5of27)});
        polyPoints5.add( new PointF[]{new PointF(w10of27,h0), new PointF(w19of27,h0), new PointF(w19of27,h5of27), new PointF(w10of27,h5of27)});
        polyPoints5.add( new PointF[]{new PointF(w19of27,h0), new PointF(w3,h0), new PointF(w3,h5of27), new PointF(w19of27,h5of27)});
        polyPoints5.add( new PointF[]{new PointF(w0,h5of27), new PointF(w7of27,h5of27), new PointF(w7of27,h10of27), new PointF(w0,h10of27)});
        polyPoints5.add( new PointF[]{new PointF(w7of27,h5of27), new PointF(w16of27,h5of27), new PointF(w16of27,h10of27), new PointF(w7of27,h10of27)});
        polyPoints5.add( new PointF[]{new PointF(w16of27,h5of27), new PointF(w3,h5of27), new PointF(w3,h10of27), new PointF(w16of27,h10of27)});
        // The middle row is the tallest, from 10/27 to 17/27 of the height, and it is cut further
        // right, at 13/27 and 20/27.
        polyPoints5.add( new PointF[]{new PointF(w0,h10of27), new PointF(w13of27,h10of27), new PointF(w13of27,h17of27), new PointF(w0,h17of27)});
        polyPoints5.add( new PointF[]{new PointF(w13of27,h10of27), new PointF(w20of27,h10of27), new PointF(w20of27,h17of27), new PointF(w13of27,h17of27)});
        polyPoints5.add( new PointF[]{new PointF(w20of27,h10of27), new PointF(w3,h10of27), new PointF(w3,h17of27), new PointF(w20of27,h17of27)});
        polyPoints5.add( new PointF[]{new PointF(w0,h17of27), new PointF(w8of27,h17of27), new PointF(w8of27,h22of27), new PointF(w0,h22of27)});
        polyPoints5.add( new PointF[]{new PointF(w8of27,h17of27), new PointF(w16of27,h17of27), new PointF(w16of27,h22of27), new PointF(w8of27,h22of27)});
        polyPoints5.add( new PointF[]{new PointF(w16of27,h17of27), new PointF(w3,h17of27), new PointF(w3,h22of27), new PointF(w16of27,h22of27)});
        polyPoints5.add( new PointF[]{new PointF(w0,h22of27), new PointF(w10of27,h22of27), new PointF(w10of27,h5), new PointF(w0,h5)});
        polyPoints5.add( new PointF[]{new PointF(w10of27,h22of27), new PointF(w19of27,h22of27), new PointF(w19of27,h5), new PointF(w10of27,h5)});
        polyPoints5.add( new PointF[]{new PointF(w19of27,h22of27), new PointF(w3,h22of27), new PointF(w3,h5), new PointF(w19of27,h5)});
        pages.add(new CollagePage(polyPoints5));

        // Page six has a left half of four equal quarter-height rectangles. The middle
        // quarter-width column has six rectangles, and the right column has five.
        ArrayList<PointF[]> polyPoints6 = new ArrayList<>();
        polyPoints6.add( new PointF[]{new PointF(w0,h0), new PointF(w1of2,h0), new PointF(w1of2,h1of4), new PointF(w0,h1of4)});
        polyPoints6.add( new PointF[]{new PointF(w0,h1of4), new PointF(w1of2,h1of4), new PointF(w1of2,h1of2), new PointF(w0,h1of2)});
        polyPoints6.add( new PointF[]{new PointF(w0,h1of2), new PointF(w1of2,h1of2), new PointF(w1of2,h3of4), new PointF(w0,h3of4)});
        polyPoints6.add( new PointF[]{new PointF(w0,h3of4), new PointF(w1of2,h3of4), new PointF(w1of2,h5), new PointF(w0,h5)});
        // The middle column's top and bottom quarters are halved at h1of8 and h7of8. For h = 800
        // its rectangle heights run 100, 100, 200, 200, 100, 100.
        polyPoints6.add( new PointF[]{new PointF(w1of2,h0), new PointF(w3of4,h0), new PointF(w3of4,h1of8), new PointF(w1of2,h1of8)});
        polyPoints6.add( new PointF[]{new PointF(w1of2,h1of8), new PointF(w3of4,h1of8), new PointF(w3of4,h1of4), new PointF(w1of2,h1of4)});
        polyPoints6.add( new PointF[]{new PointF(w1of2,h1of4), new PointF(w3of4,h1of4), new PointF(w3of4,h1of2), new PointF(w1of2,h1of2)});
        polyPoints6.add( new PointF[]{new PointF(w1of2,h1of2), new PointF(w3of4,h1of2), new PointF(w3of4,h3of4), new PointF(w1of2,h3of4)});
        polyPoints6.add( new PointF[]{new PointF(w1of2,h3of4), new PointF(w3of4,h3of4), new PointF(w3of4,h7of8), new PointF(w1of2,h7of8)});
        polyPoints6.add( new PointF[]{new PointF(w1of2,h7of8), new PointF(w3of4,h7of8), new PointF(w3of4,h5), new PointF(w1of2,h5)});
        polyPoints6.add( new PointF[]{new PointF(w3of4,h0), new PointF(w3,h0), new PointF(w3,h1of4), new PointF(w3of4,h1of4)});
        polyPoints6.add( new PointF[]{new PointF(w3of4,h1of4), new PointF(w3,h1of4), new PointF(w3,h1of2), new PointF(w3of4,h1of2)});
        // The right column instead halves the third quarter at h5of8. For h = 800 its heights are
        // 200, 200, 100, 100, 200.
        polyPoints6.add( new PointF[]{new PointF(w3of4,h1of2), new PointF(w3,h1of2), new PointF(w3,h5of8), new PointF(w3of4,h5of8)});
        polyPoints6.add( new PointF[]{new PointF(w3of4,h5of8), new PointF(w3,h5of8), new PointF(w3,h3of4), new PointF(w3of4,h3of4)});
        polyPoints6.add( new PointF[]{new PointF(w3of4,h3of4), new PointF(w3,h3of4), new PointF(w3,h5), new PointF(w3of4,h5)});
        pages.add(new CollagePage(polyPoints6));

        // Page seven keeps page six's left half but cuts the middle and right columns in
        // sixteenths. The two columns therefore hold five and six rectangles, with seams that
        // never line up across the w3of4 edge.
        ArrayList<PointF[]> polyPoints7 = new ArrayList<>();
        polyPoints7.add( new PointF[]{new PointF(w0,h0), new PointF(w1of2,h0), new PointF(w1of2,h1of4), new PointF(w0,h1of4)});
        polyPoints7.add( new PointF[]{new PointF(w0,h1of4), new PointF(w1of2,h1of4), new PointF(w1of2,h1of2), new PointF(w0,h1of2)});
        polyPoints7.add( new PointF[]{new PointF(w0,h1of2), new PointF(w1of2,h1of2), new PointF(w1of2,h3of4), new PointF(w0,h3of4)});
        polyPoints7.add( new PointF[]{new PointF(w0,h3of4), new PointF(w1of2,h3of4), new PointF(w1of2,h5), new PointF(w0,h5)});
        // For h = 1600, the middle column's rectangles are 300, 300, 300, 300 and 400 tall.
        polyPoints7.add( new PointF[]{new PointF(w1of2,h0), new PointF(w3of4,h0), new PointF(w3of4,h3of16), new PointF(w1of2,h3of16)});
        polyPoints7.add( new PointF[]{new PointF(w1of2,h3of16), new PointF(w3of4,h3of16), new PointF(w3of4,h3of8), new PointF(w1of2,h3of8)});
        polyPoints7.add( new PointF[]{new PointF(w1of2,h3of8), new PointF(w3of4,h3of8), new PointF(w3of4,h9of16), new PointF(w1of2,h9of16)});
        polyPoints7.add( new PointF[]{new PointF(w1of2,h9of16), new PointF(w3of4,h9of16), new PointF(w3of4,h3of4), new PointF(w1of2,h3of4)});
        polyPoints7.add( new PointF[]{new PointF(w1of2,h3of4), new PointF(w3of4,h3of4), new PointF(w3of4,h5), new PointF(w1of2,h5)});
        polyPoints7.add( new PointF[]{new PointF(w3of4,h0), new PointF(w3,h0), new PointF(w3,h3of16), new PointF(w3of4,h3of16)});
        // For h = 1600, the right column's rectangles are 300, 200, 300, 300, 200 and 300 tall.
        polyPoints7.add( new PointF[]{new PointF(w3of4,h3of16), new PointF(w3,h3of16), new PointF(w3,h5of16), new PointF(w3of4,h5of16)});
        polyPoints7.add( new PointF[]{new PointF(w3of4,h5of16), new PointF(w3,h5of16), new PointF(w3,h1of2), new PointF(w3of4,h1of2)});
        polyPoints7.add( new PointF[]{new PointF(w3of4,h1of2), new PointF(w3,h1of2), new PointF(w3,h11of16), new PointF(w3of4,h11of16)});
        polyPoints7.add( new PointF[]{new PointF(w3of4,h11of16), new PointF(w3,h11of16), new PointF(w3,h13of16), new PointF(w3of4,h13of16)});
        polyPoints7.add( new PointF[]{new PointF(w3of4,h13of16), new PointF(w3,h13of16), new PointF(w3,h5), new PointF(w3of4,h5)});
        pages.add(new CollagePage(polyPoints7));

        // Page eight uses six one-sixth columns split at h1of2. The top half cuts the second and
        // fifth columns at h1of4 (8 rectangles). The bottom half cuts only the third column, at
        // h3of4 (7 rectangles).
        ArrayList<PointF[]> polyPoints8 = new ArrayList<>();
        // The first column's top rectangle is half the height; its bottom half follows later,
        // after the rest of the top row.
        polyPoints8.add( new PointF[]{new PointF(w0,h0), new PointF(w1of6,h0), new PointF(w1of6,h1of2), new PointF(w0,h1of2)});
        polyPoints8.add( new PointF[]{new PointF(w1of6,h0), new PointF(w1of3,h0), new PointF(w1of3,h1of4), new PointF(w1of6,h1of4)});
        polyPoints8.add( new PointF[]{new PointF(w1of6,h1of4), new PointF(w1of3,h1of4), new PointF(w1of3,h1of2), new PointF(w1of6,h1of2)});
        polyPoints8.add( new PointF[]{new PointF(w1of3,h0), new PointF(w1of2,h0), new PointF(w1of2,h1of2), new PointF(w1of3,h1of2)});
        polyPoints8.add( new PointF[]{new PointF(w1of2,h0), new PointF(w2of3,h0), new PointF(w2of3,h1of2), new PointF(w1of2,h1of2)});
        polyPoints8.add( new PointF[]{new PointF(w2of3,h0), new PointF(w5of6,h0), new PointF(w5of6,h1of4), new PointF(w2of3,h1of4)});
        polyPoints8.add( new PointF[]{new PointF(w2of3,h1of4), new PointF(w5of6,h1of4), new PointF(w5of6,h1of2), new PointF(w2of3,h1of2)});
        polyPoints8.add( new PointF[]{new PointF(w5of6,h0), new PointF(w3,h0), new PointF(w3,h1of2), new PointF(w5of6,h1of2)});
        // The bottom row is added left to right after the whole top row, so list order follows
        // rows on this page rather than columns as on pages four, six and seven.
        polyPoints8.add( new PointF[]{new PointF(w0,h1of2), new PointF(w1of6,h1of2), new PointF(w1of6,h5), new PointF(w0,h5)});
        polyPoints8.add( new PointF[]{new PointF(w1of6,h1of2), new PointF(w1of3,h1of2), new PointF(w1of3,h5), new PointF(w1of6,h5)});
        polyPoints8.add( new PointF[]{new PointF(w1of3,h1of2), new PointF(w1of2,h1of2), new PointF(w1of2,h3of4), new PointF(w1of3,h3of4)});
        polyPoints8.add( new PointF[]{new PointF(w1of3,h3of4), new PointF(w1of2,h3of4), new PointF(w1of2,h5), new PointF(w1of3,h5)});
        polyPoints8.add( new PointF[]{new PointF(w1of2,h1of2), new PointF(w2of3,h1of2), new PointF(w2of3,h5), new PointF(w1of2,h5)});
        polyPoints8.add( new PointF[]{new PointF(w2of3,h1of2), new PointF(w5of6,h1of2), new PointF(w5of6,h5), new PointF(w2of3,h5)});
        polyPoints8.add( new PointF[]{new PointF(w5of6,h1of2), new PointF(w3,h1of2), new PointF(w3,h5), new PointF(w5of6,h5)});
        pages.add(new CollagePage(polyPoints8));

        // Page nine is a frame around a central square. The frame is 3/13 of the size thick and
        // made of three top rectangles, two on each side, and two bottom corners, plus a bottom
        // middle strip split at w6of13. The remaining six rectangles fill the centre.
        ArrayList<PointF[]> polyPoints9 = new ArrayList<>();
        // For w = h = 130, the corner rectangles are 30 by 30, and the top middle one spans x 30
        // to 100.
        polyPoints9.add( new PointF[]{new PointF(w0,h0), new PointF(w3of13,h0), new PointF(w3of13,h3of13), new PointF(w0,h3of13)});
        polyPoints9.add( new PointF[]{new PointF(w3of13,h0), new PointF(w10of13,h0), new PointF(w10of13,h3of13), new PointF(w3of13,h3of13)});
        polyPoints9.add( new PointF[]{new PointF(w10of13,h0), new PointF(w3,h0), new PointF(w3,h3of13), new PointF(w10of13,h3of13)});
        polyPoints9.add( new PointF[]{new PointF(w0,h3of13), new PointF(w3of13,h3of13), new PointF(w3of13,h10of13), new PointF(w0,h10of13)});
        polyPoints9.add( new PointF[]{new PointF(w0,h10of13), new PointF(w3of13,h10of13), new PointF(w3of13,h5), new PointF(w0,h5)});
        polyPoints9.add( new PointF[]{new PointF(w10of13,h3of13), new PointF(w3,h3of13), new PointF(w3,h10of13), new PointF(w10of13,h10of13)});
        polyPoints9.add( new PointF[]{new PointF(w10of13,h10of13), new PointF(w3,h10of13), new PointF(w3,h5), new PointF(w10of13,h5)});
        // The bottom strip between the corners is split at w6of13 (x 60 for w = 130) rather than
        // in the middle, so its two parts differ in width.
        polyPoints9.add( new PointF[]{new PointF(w3of13,h10of13), new PointF(w6of13,h10of13), new PointF(w6of13,h5), new PointF(w3of13,h5)});
        polyPoints9.add( new PointF[]{new PointF(w6of13,h10of13), new PointF(w10of13,h10of13), new PointF(w10of13,h5), new PointF(w6of13,h5)});
        // The centre's three rows are added from the bottom up. Their vertical cuts alternate at
        // 7/13, 6/13 and 7/13, so for w = h = 130 the rows y 80 to 100, 60 to 80 and 30 to 60
        // split at x 70, 60 and 70.
        polyPoints9.add( new PointF[]{new PointF(w3of13,h8of13), new PointF(w7of13,h8of13), new PointF(w7of13,h10of13), new PointF(w3of13,h10of13)});
        polyPoints9.add( new PointF[]{new PointF(w7of13,h8of13), new PointF(w10of13,h8of13), new PointF(w10of13,h10of13), new PointF(w7of13,h10of13)});
        // In this row the right rectangle is added before the left one, unlike the other centre
        // rows.
        polyPoints9.add( new PointF[]{new PointF(w6of13,h6of13), new PointF(w10of13,h6of13), new PointF(w10of13,h8of13), new PointF(w6of13,h8of13)});
        polyPoints9.add( new PointF[]{new PointF(w3of13,h6of13), new PointF(w6of13,h6of13), new PointF(w6of13,h8of13), new PointF(w3of13,h8of13)});
        polyPoints9.add( new PointF[]{new PointF(w3of13,h3of13), new PointF(w7of13,h3of13), new PointF(w7of13,h6of13), new PointF(w3of13,h6of13)});
        polyPoints9.add( new PointF[]{new PointF(w7of13,h3of13), new PointF(w10of13,h3of13), new PointF(w10of13,h6of13), new PointF(w7of13,h6of13)});
        pages.add(new CollagePage(polyPoints9));

        // Page ten repeats page two exactly, except in the right half's bottom two rows. Here the
        // row from h2of3 to h5of6 spans the full half, and the last row from h5of6 to h5 is split
        // at w3of4.
        ArrayList<PointF[]> polyPoints10 = new ArrayList<>();
        polyPoints10.add( new PointF[]{new PointF(w0,h0), new PointF(w1of2,h0), new PointF(w1of2,h1of6), new PointF(w0,h1of6)});
        polyPoints10.add( new PointF[]{new PointF(w0,h1of6), new PointF(w1of2,h1of6), new PointF(w1of2,h1of3), new PointF(w0,h1of3)});
        polyPoints10.add( new PointF[]{new PointF(w0,h1of3), new PointF(w1of4,h1of3), new PointF(w1of4,h1of2), new PointF(w0,h1of2)});
        polyPoints10.add( new PointF[]{new PointF(w1of4,h1of3), new PointF(w1of2,h1of3), new PointF(w1of2,h1of2), new PointF(w1of4,h1of2)});
        polyPoints10.add( new PointF[]{new PointF(w0,h1of2), new PointF(w1of2,h1of2), new PointF(w1of2,h2of3), new PointF(w0,h2of3)});
        polyPoints10.add( new PointF[]{new PointF(w0,h2of3), new PointF(w1of2,h2of3), new PointF(w1of2,h5of6), new PointF(w0,h5of6)});
        polyPoints10.add( new PointF[]{new PointF(w0,h5of6), new PointF(w1of2,h5of6), new PointF(w1of2,h5), new PointF(w0,h5)});
        polyPoints10.add( new PointF[]{new PointF(w1of2,h0), new PointF(w3of4,h0), new PointF(w3of4,h1of6), new PointF(w1of2,h1of6)});
        polyPoints10.add( new PointF[]{new PointF(w3of4,h0), new PointF(w3,h0), new PointF(w3,h1of6), new PointF(w3of4,h1of6)});
        polyPoints10.add( new PointF[]{new PointF(w1of2,h1of6), new PointF(w3,h1of6), new PointF(w3,h1of3), new PointF(w1of2,h1of3)});
        polyPoints10.add( new PointF[]{new PointF(w1of2,h1of3), new PointF(w3,h1of3), new PointF(w3,h1of2), new PointF(w1of2,h1of2)});
        polyPoints10.add( new PointF[]{new PointF(w1of2,h1of2), new PointF(w3,h1of2), new PointF(w3,h2of3), new PointF(w1of2,h2of3)});
        polyPoints10.add( new PointF[]{new PointF(w1of2,h2of3), new PointF(w3,h2of3), new PointF(w3,h5of6), new PointF(w1of2,h5of6)});
        // The split moved down from page two: for w = 400 and h = 600, these rectangles cover x
        // 200 to 300 and 300 to 400 over y 500 to 600.
        polyPoints10.add( new PointF[]{new PointF(w1of2,h5of6), new PointF(w3of4,h5of6), new PointF(w3of4,h5), new PointF(w1of2,h5)});
        polyPoints10.add( new PointF[]{new PointF(w3of4,h5of6), new PointF(w3,h5of6), new PointF(w3,h5), new PointF(w3of4,h5)});
        // Adds the last of the ten pages; like every other page here, it holds exactly fifteen
        // rectangles.
        pages.add(new CollagePage(polyPoints10));
    }
}
