/*
 * Builds a fixed catalogue of collage pages, each made of three cells, where every cell is a
 * polygon of PointF vertices placed in a w by h_ box. The constructor replaces the inherited pages
 * list and then handles one preset at a time. For each preset it fills a fresh list of three
 * polygons, wraps it in a CollagePage, and for many presets sets enabled to false, adds CellSpan
 * entries and calls setSelectedIndex before appending the page. The order of the appends fixes
 * each preset's position in pages, and the order of the adds fixes each polygon's position within
 * its list. The first CellSpan argument and the setSelectedIndex argument only take values 0 to 2,
 * matching those three positions. All coordinates are computed once, at construction, from w and
 * h_.
 */
package app.tiles;

import android.graphics.PointF;

import collage.layout.CellSpan;
import collage.layout.CollageLayout;
import collage.layout.CollagePage;

import java.util.ArrayList;

/**
 * Declares no fields of its own; all it contributes is the contents of the inherited pages list,
 * which the constructor fills.
 */
public class PathIconSet extends CollageLayout {
    // Builds the preset pages; every cell is a polygon scaled to the w x h_ area.
    public PathIconSet(int w, int h_) {
        // Runs the no-argument CollageLayout constructor first, so anything that constructor puts
        // in pages is dropped when the next line assigns a new list.
        super();
        // Every preset below is appended to this list, so a preset's index equals the number of
        // pages added before it, starting at 0.
        pages = new ArrayList<>();
        new ArrayList<>();
        // layout is reassigned to a new list before each preset and never cleared, so a list
        // already handed to a CollagePage gets no polygons from later presets.
        ArrayList<PointF[]> layout;

        // The int sizes are promoted to float with no rounding, so w = 401 gives cx = 200.5. Zero
        // or negative sizes are not checked and simply produce collapsed polygons or negative
        // coordinates.
        float cx = w * .5f, cy = h_ * .5f;
        // Only the left and top edges of the inset rectangles use buffer; the right and bottom
        // edges use a literal .8f, so changing buffer alone moves the inset off centre. For w =
        // 400 and h_ = 300 the inset runs from (80, 60) to (320, 240).
        float buffer = .2f;

        // First preset: the top half, the bottom half, and the inset rectangle laid over both, so
        // the third cell overlaps the other two instead of tiling beside them.
        layout = new ArrayList<>();
        layout.add(new PointF[]{
                new PointF(0, 0), new PointF(0, cy), new PointF(w, cy), new PointF(w, 0)
        });
        layout.add(new PointF[]{
                new PointF(0, cy), new PointF(0, h_), new PointF(w, h_), new PointF(w, cy)
        });
        layout.add(new PointF[]{
                new PointF(w * buffer, buffer * h_),
                new PointF(w * buffer, h_ * 0.8f),
                new PointF(w * .8f, h_ * .8f),
                new PointF(w * .8f, h_ * buffer),
        });

        // The list is passed in add order, which puts the inset rectangle at position 2.
        CollagePage page1 = new CollagePage(layout);
        // Most presets before the plain three-column one get enabled set to false; pages built
        // further down with a bare new CollagePage(layout) never touch enabled.
        page1.enabled = false;
        // Only position 2, the inset rectangle, gets a CellSpan on this page; the two halves have
        // none.
        page1.spans.add(new CellSpan(2, 0));
        // The 2 matches the position of the inset rectangle, the last polygon added.
        page1.setSelectedIndex(2);
        pages.add(page1);

        // Three full-width horizontal bands whose edges overlap. With h_ = 1000 the top band runs
        // from 0 to about 416, the middle from 250 to 768 and the bottom from 600 to 1000.
        layout = new ArrayList<>();
        layout.add(new PointF[]{
                new PointF(0, h_ * .416015625f), new PointF(w, h_ * .416015625f), new PointF(w, 0), new PointF(0, 0)
        });
        layout.add(new PointF[]{
                new PointF(0, h_ * .768f), new PointF(0, h_ * .25f), new PointF(w , h_ * .25f), new PointF(w, h_ * .768f)
        });
        layout.add(new PointF[]{
                new PointF(0, h_), new PointF(0, h_ * .6f), new PointF(w, h_ * .6f), new PointF(w, h_),
        });

        // Reassigning page1 does not remove the earlier page, because that page object is already
        // held by pages.
        page1 = new CollagePage(layout);
        page1.enabled = false;
        // Each of the three cells gets its own CellSpan, with positions 0, 1 and 2 given in the
        // same order as the polygons.
        page1.spans.add(new CellSpan(0, 105));
        page1.spans.add(new CellSpan(1, 106));
        page1.spans.add(new CellSpan(2, 107));
        pages.add(page1);

        // Two overlapping full-height vertical bands plus an inner rectangle. With w = 1000 the
        // bands run from 0 to about 697 and from about 313 to 1000, so they share the span from
        // 313 to 697. The inner rectangle spans x 142 to 840 and y .182 to .805 of h_.
        layout = new ArrayList<>();
        layout.add(new PointF[]{
                new PointF(0, 0), new PointF(w * .6972656f, 0), new PointF(w * .6972656f, h_), new PointF(0, h_)
        });
        layout.add(new PointF[]{
                new PointF(w * .31345314f, 0), new PointF(w, 0), new PointF(w, h_), new PointF(w * .31345314f, h_)
        });
        layout.add(new PointF[]{
                new PointF(w * .142f, h_ * .182f), new PointF(w * .84f, h_ * .182f), new PointF(w * .84f, h_ * .805f), new PointF(w * .142f, h_ * .805f)
        });

        page1 = new CollagePage(layout);
        page1.enabled = false;
        page1.spans.add(new CellSpan(0, 75));
        page1.spans.add(new CellSpan(1, 77));
        page1.spans.add(new CellSpan(2, 76));
        // As in the first preset, the selected position 2 is the inner rectangle, which was added
        // last.
        page1.setSelectedIndex(2);
        pages.add(page1);

        // Left and right halves with a diamond centred on (cx, cy) laid over them. For w = 400 and
        // h_ = 300 the diamond's corners are (100,150), (200,225), (300,150) and (200,75), so it
        // straddles the split line x = cx.
        layout = new ArrayList<>();
        layout.add(new PointF[]{
                new PointF(0, 0), new PointF(0, h_), new PointF(cx, h_), new PointF(cx, 0),
        });
        layout.add(new PointF[]{
                new PointF(cx, 0), new PointF(cx, h_), new PointF(w, h_), new PointF(w, 0)
        });
        layout.add(new PointF[]{
                new PointF(w * .25f, cy), new PointF(cx, h_ * .75f), new PointF(w * .75f, cy), new PointF(cx, h_ * .25f),
        });

        page1 = new CollagePage(layout);
        page1.enabled = false;
        // This page sets a selected index but adds no CellSpan.
        page1.setSelectedIndex(2);
        pages.add(page1);

        // The left half plus the right half cut into top and bottom quarters; these three cells
        // tile the box without overlap.
        layout = new ArrayList<>();
        layout.add(new PointF[]{new PointF(0, 0), new PointF(0, h_), new PointF(cx, h_), new PointF(cx, 0)});
        layout.add(new PointF[]{new PointF(cx, 0), new PointF(cx, cy), new PointF(w, cy), new PointF(w, 0)});
        // The bottom-right quarter is held in a named array before being added; it takes position
        // 2 like the inline arrays elsewhere.
        PointF[] quarter = {new PointF(cx, cy), new PointF(cx, h_), new PointF(w, h_), new PointF(w, cy)};
        layout.add(quarter);
        page1 = new CollagePage(layout);
        page1.enabled = false;
        page1.spans.add(new CellSpan(0, 99));
        page1.spans.add(new CellSpan(1, 100));
        page1.spans.add(new CellSpan(2, 101));
        pages.add(page1);

        // A top band reaching .65 of h_ and two bottom quarters starting at cy. With h_ = 200 the
        // band covers 0 to 130 and the quarters 100 to 200, so they overlap between y 100 and 130.
        layout = new ArrayList<>();
        layout.add(new PointF[]{new PointF(0, 0), new PointF(0, h_ * .65f), new PointF(w, h_ * .65f), new PointF(w, 0)});
        layout.add(new PointF[]{new PointF(0, cy), new PointF(0, h_), new PointF(cx, h_), new PointF(cx, cy)});
        layout.add(new PointF[]{new PointF(cx, cy), new PointF(cx, h_), new PointF(w, h_), new PointF(w, cy)});
        page1 = new CollagePage(layout);
        page1.enabled = false;
        page1.spans.add(new CellSpan(0, 102));
        page1.spans.add(new CellSpan(1, 103));
        page1.spans.add(new CellSpan(2, 104));
        pages.add(page1);

        // The same left and right halves as the fourth preset, but the buffer inset rectangle
        // replaces the diamond as the third cell.
        layout = new ArrayList<>();
        layout.add(new PointF[]{new PointF(0, 0), new PointF(0, h_), new PointF(cx, h_), new PointF(cx, 0)});
        layout.add(new PointF[]{new PointF(cx, 0), new PointF(cx, h_), new PointF(w, h_), new PointF(w, 0)});
        layout.add(new PointF[]{new PointF(w * buffer, h_ * buffer), new PointF(w * buffer, h_ * .8f), new PointF(w * .8f, h_ * .8f), new PointF(w * .8f, h_ * buffer)});
        page1 = new CollagePage(layout);
        page1.enabled = false;
        // Only position 2 gets a CellSpan, and the same position is passed to setSelectedIndex, as
        // in the first preset.
        page1.spans.add(new CellSpan(2, 9));
        page1.setSelectedIndex(2);
        pages.add(page1);

        // Repeats the first preset's three polygons exactly; the only difference is the second
        // CellSpan argument below.
        layout = new ArrayList<>();
        layout.add(new PointF[]{new PointF(0, 0), new PointF(0, cy), new PointF(w, cy), new PointF(w, 0)});
        layout.add(new PointF[]{new PointF(0, cy), new PointF(0, h_), new PointF(w, h_), new PointF(w, cy)});
        layout.add(new PointF[]{new PointF(w * buffer, h_ * buffer), new PointF(w * buffer, h_ * .8f), new PointF(w * .8f, h_ * .8f), new PointF(w * .8f, h_ * buffer)});
        page1 = new CollagePage(layout);
        page1.enabled = false;
        page1.spans.add(new CellSpan(2, 1));
        page1.setSelectedIndex(2);
        pages.add(page1);

        // A left column split at cy that ends at .58 of w, plus a right band starting at .42 of w
        // and lying between .25 and .75 of h_. For w = 100 the column and the band overlap from x
        // 42 to 58.
        layout = new ArrayList<>();
        layout.add(new PointF[]{new PointF(0, 0), new PointF(0, cy), new PointF(w * .58f, cy), new PointF(w * .58f, 0)});
        layout.add(new PointF[]{new PointF(0, cy), new PointF(0, h_), new PointF(w * .58f, h_), new PointF(w * .58f, cy)});
        layout.add(new PointF[]{new PointF(w * .42f, h_ * .25f), new PointF(w * .42f, h_ * .75f), new PointF(w, h_ * .75f), new PointF(w, h_ * .25f)});
        page1 = new CollagePage(layout);
        page1.enabled = false;
        // All three positions get a CellSpan, each with the same second argument.
        page1.spans.add(new CellSpan(0, 9));
        page1.spans.add(new CellSpan(1, 9));
        page1.spans.add(new CellSpan(2, 9));
        pages.add(page1);

        // Laid out like the previous preset with the sides swapped, but the column starts at .46
        // and the band ends at .54 of w. For w = 100 they therefore overlap only from 46 to 54.
        layout = new ArrayList<>();
        layout.add(new PointF[]{new PointF(w * .46f, 0), new PointF(w * .46f, cy), new PointF(w, cy), new PointF(w, 0)});
        layout.add(new PointF[]{new PointF(w, cy), new PointF(w, h_), new PointF(w * .46f, h_), new PointF(w * .46f, cy)});
        layout.add(new PointF[]{new PointF(0, h_ * .25f), new PointF(0, h_ * .75f), new PointF(w * .54f, h_ * .75f), new PointF(w * .54f, h_ * .25f)});
        page1 = new CollagePage(layout);
        page1.enabled = false;
        page1.spans.add(new CellSpan(0, 0));
        page1.spans.add(new CellSpan(1, 0));
        page1.spans.add(new CellSpan(2, 0));
        pages.add(page1);

        // Two top cells and a full-width bottom band, placed with small offsets. For w = h_ = 100
        // the top-left cell spans x 2 to 50 and y 2 to 50, and the top-right cell spans x 52 to
        // 100. The bottom band covers y 48 to 98, so it overlaps the top cells by 2 and leaves an
        // uncovered strip at the bottom.
        layout = new ArrayList<>();
        layout.add(new PointF[]{new PointF(w * .02f, h_ * .02f), new PointF(w * .02f, cy), new PointF(cx, cy), new PointF(cx, h_ * .02f)});
        layout.add(new PointF[]{new PointF(w * .52f, h_ * .02f), new PointF(w, h_ * .02f), new PointF(w, cy), new PointF(w * .52f, cy)});
        layout.add(new PointF[]{new PointF(0, h_ * .48f), new PointF(w, h_ * .48f), new PointF(w, h_ * .98f), new PointF(0, h_ * .98f)});
        page1 = new CollagePage(layout);
        page1.enabled = false;
        page1.spans.add(new CellSpan(0, 1));
        page1.spans.add(new CellSpan(1, 1));
        page1.spans.add(new CellSpan(2, 1));
        pages.add(page1);

        // Repeats the seventh preset's polygons exactly; only the second CellSpan argument
        // differs.
        layout = new ArrayList<>();
        layout.add(new PointF[]{new PointF(0, 0), new PointF(0, h_), new PointF(cx, h_), new PointF(cx, 0)});
        layout.add(new PointF[]{new PointF(cx, 0), new PointF(cx, h_), new PointF(w, h_), new PointF(w, 0)});
        layout.add(new PointF[]{new PointF(w * buffer, h_ * buffer), new PointF(w * buffer, h_ * .8f), new PointF(w * .8f, h_ * .8f), new PointF(w * .8f, h_ * buffer)});
        page1 = new CollagePage(layout);
        page1.enabled = false;
        page1.spans.add(new CellSpan(2, 1));
        page1.setSelectedIndex(2);
        pages.add(page1);

        // A plain tiling with no enabled, CellSpan or selected-index calls, like many presets
        // further down. It makes three equal columns; for w = 300 the edges fall at 100 and 200,
        // and the middle column is listed first.
        layout = new ArrayList<>();
        layout.add(new PointF[]{new PointF(w * .33333334f, h_), new PointF(w * .33333334f, 0), new PointF(w * .6666667f, 0), new PointF(w * .6666667f, h_)});
        layout.add(new PointF[]{new PointF(0, h_), new PointF(w * .33333334f, h_), new PointF(w * .33333334f, 0), new PointF(0, 0)});
        layout.add(new PointF[]{new PointF(w * .6666667f, h_), new PointF(w, h_), new PointF(w, 0), new PointF(w * .6666667f, 0)});
        pages.add(new CollagePage(layout));

        layout = new ArrayList<>();
        // The right half comes first, then the left half split at two thirds of h_. For h_ = 300
        // the left cells cover 200 to 300 and 0 to 200.
        layout.add(new PointF[]{new PointF(cx, h_), new PointF(w, h_), new PointF(w, 0), new PointF(cx, 0)});
        layout.add(new PointF[]{new PointF(0, h_), new PointF(cx, h_), new PointF(cx, h_ * .6666667f), new PointF(0, h_ * .6666667f)});
        layout.add(new PointF[]{new PointF(0, h_ * .6666667f), new PointF(0, 0), new PointF(cx, 0), new PointF(cx, h_ * .6666667f)});
        pages.add(new CollagePage(layout));

        // Top and bottom halves with a framed inset that uses buffer and .8f across, but only .25
        // to .75 of h_ down.
        layout = new ArrayList<>();
        layout.add(new PointF[]{new PointF(0, 0), new PointF(0, cy), new PointF(w, cy), new PointF(w, 0)});
        layout.add(new PointF[]{new PointF(0, cy), new PointF(0, h_), new PointF(w, h_), new PointF(w, cy)});
        layout.add(new PointF[]{new PointF(w * buffer, h_ * .25f), new PointF(w * buffer, h_ * .75f), new PointF(w * .8f, h_ * .75f), new PointF(w * .8f, h_ * .25f)});
        page1 = new CollagePage(layout);
        page1.enabled = false;
        page1.setSelectedIndex(2);
        pages.add(page1);

        // The right third at full height, then the left two thirds split at cy into bottom and
        // top.
        layout = new ArrayList<>();
        layout.add(new PointF[]{new PointF(w * .6666667f, h_), new PointF(w, h_), new PointF(w, 0), new PointF(w * .6666667f, 0)});
        layout.add(new PointF[]{new PointF(0, h_), new PointF(w * .6666667f, h_), new PointF(w * .6666667f, cy), new PointF(0, cy)});
        layout.add(new PointF[]{new PointF(0, cy), new PointF(0, 0), new PointF(w * .6666667f, 0), new PointF(w * .6666667f, cy)});
        pages.add(new CollagePage(layout));

        // The same cells as the fifth preset, but the left polygon's vertices start from a
        // different corner.
        layout = new ArrayList<>();
        layout.add(new PointF[]{new PointF(0, h_), new PointF(cx, h_), new PointF(cx, 0), new PointF(0, 0)});
        layout.add(new PointF[]{new PointF(cx, 0), new PointF(cx, cy), new PointF(w, cy), new PointF(w, 0)});
        layout.add(new PointF[]{new PointF(cx, cy), new PointF(cx, h_), new PointF(w, h_), new PointF(w, cy)});
        pages.add(new CollagePage(layout));

        // Left and right halves, framed by an inset with the same .25 to .75 vertical extent used
        // above for the top and bottom halves.
        layout = new ArrayList<>();
        layout.add(new PointF[]{new PointF(0, 0), new PointF(0, h_), new PointF(cx, h_), new PointF(cx, 0)});
        layout.add(new PointF[]{new PointF(cx, 0), new PointF(cx, h_), new PointF(w, h_), new PointF(w, 0)});
        layout.add(new PointF[]{new PointF(w * buffer, h_ * .25f), new PointF(w * buffer, h_ * .75f), new PointF(w * .8f, h_ * .75f), new PointF(w * .8f, h_ * .25f)});
        page1 = new CollagePage(layout);
        page1.enabled = false;
        page1.setSelectedIndex(2);
        pages.add(page1);

        // The left third at full height, with the right two thirds split at cy.
        layout = new ArrayList<>();
        layout.add(new PointF[]{new PointF(0, h_), new PointF(w * .33333334f, h_), new PointF(w * .33333334f, 0), new PointF(0, 0)});
        layout.add(new PointF[]{new PointF(w * .33333334f, 0), new PointF(w * .33333334f, cy), new PointF(w, cy), new PointF(w, 0)});
        layout.add(new PointF[]{new PointF(w * .33333334f, cy), new PointF(w * .33333334f, h_), new PointF(w, h_), new PointF(w, cy)});
        pages.add(new CollagePage(layout));

        // The left two thirds at full height, with the right third split at cy.
        layout = new ArrayList<>();
        layout.add(new PointF[]{new PointF(0, h_), new PointF(w * .6666667f, h_), new PointF(w * .6666667f, 0), new PointF(0, 0)});
        layout.add(new PointF[]{new PointF(w * .6666667f, 0), new PointF(w * .6666667f, cy), new PointF(w, cy), new PointF(w, 0)});
        layout.add(new PointF[]{new PointF(w * .6666667f, cy), new PointF(w * .6666667f, h_), new PointF(w, h_), new PointF(w, cy)});
        pages.add(new CollagePage(layout));

        // Three equal horizontal bands; for h_ = 300 the boundaries fall at 100 and 200.
        layout = new ArrayList<>();
        layout.add(new PointF[]{new PointF(0, h_ * .33333334f), new PointF(w, h_ * .33333334f), new PointF(w, 0), new PointF(0, 0)});
        layout.add(new PointF[]{new PointF(0, h_ * .6666667f), new PointF(0, h_ * .33333334f), new PointF(w, h_ * .33333334f), new PointF(w, h_ * .6666667f)});
        layout.add(new PointF[]{new PointF(0, h_), new PointF(0, h_ * .6666667f), new PointF(w, h_ * .6666667f), new PointF(w, h_)});
        pages.add(new CollagePage(layout));

        // The top third runs across the full width, and the bottom two thirds are split at cx.
        layout = new ArrayList<>();
        layout.add(new PointF[]{new PointF(0, h_ * .33333334f), new PointF(w, h_ * .33333334f), new PointF(w, 0), new PointF(0, 0)});
        layout.add(new PointF[]{new PointF(0, h_), new PointF(cx, h_), new PointF(cx, h_ * .33333334f), new PointF(0, h_ * .33333334f)});
        layout.add(new PointF[]{new PointF(cx, h_), new PointF(w, h_), new PointF(w, h_ * .33333334f), new PointF(cx, h_ * .33333334f)});
        pages.add(new CollagePage(layout));

        // The bottom half runs across the full width and is listed first, and the top half is
        // split at cx.
        layout = new ArrayList<>();
        layout.add(new PointF[]{new PointF(0, h_), new PointF(w, h_), new PointF(w, cy), new PointF(0, cy)});
        layout.add(new PointF[]{new PointF(0, cy), new PointF(0, 0), new PointF(cx, 0), new PointF(cx, cy)});
        layout.add(new PointF[]{new PointF(cx, 0), new PointF(w, 0), new PointF(w, cy), new PointF(cx, cy)});
        pages.add(new CollagePage(layout));

        // Bands at the quarter points: the middle band takes half of h_, and the two outer bands
        // take a quarter each.
        layout = new ArrayList<>();
        layout.add(new PointF[]{new PointF(0, h_ * .25f), new PointF(w, h_ * .25f), new PointF(w, 0), new PointF(0, 0)});
        layout.add(new PointF[]{new PointF(0, h_ * .75f), new PointF(0, h_ * .25f), new PointF(w, h_ * .25f), new PointF(w, h_ * .75f)});
        layout.add(new PointF[]{new PointF(0, h_), new PointF(0, h_ * .75f), new PointF(w, h_ * .75f), new PointF(w, h_)});
        pages.add(new CollagePage(layout));

        // The bottom third runs across the full width, and the top two thirds are split at cx.
        layout = new ArrayList<>();
        layout.add(new PointF[]{new PointF(0, h_), new PointF(w, h_), new PointF(w, h_ * .6666667f), new PointF(0, h_ * .6666667f)});
        layout.add(new PointF[]{new PointF(0, h_ * .6666667f), new PointF(0, 0), new PointF(cx, 0), new PointF(cx, h_ * .6666667f)});
        layout.add(new PointF[]{new PointF(cx, 0), new PointF(w, 0), new PointF(w, h_ * .6666667f), new PointF(cx, h_ * .6666667f)});
        pages.add(new CollagePage(layout));

        // The bottom two thirds run across the full width, and the top third is split at cx.
        layout = new ArrayList<>();
        layout.add(new PointF[]{new PointF(0, h_), new PointF(w, h_), new PointF(w, h_ * .33333334f), new PointF(0, h_ * .33333334f)});
        layout.add(new PointF[]{new PointF(0, h_ * .33333334f), new PointF(0, 0), new PointF(cx, 0), new PointF(cx, h_ * .33333334f)});
        layout.add(new PointF[]{new PointF(cx, 0), new PointF(w, 0), new PointF(w, h_ * .33333334f), new PointF(cx, h_ * .33333334f)});
        pages.add(new CollagePage(layout));

        // From here through the five-vertex preset below, every page gets enabled set to false.
        // Here a triangle sits on the bottom edge with its apex at the centre, and the rest is
        // split at cx down to that point; for w = 400 and h_ = 300 the triangle is (200,150),
        // (400,300), (0,300).
        layout = new ArrayList<>();
        layout.add(new PointF[]{new PointF(0, 0), new PointF(cx, 0), new PointF(cx, cy), new PointF(0, h_)});
        layout.add(new PointF[]{new PointF(cx, cy), new PointF(w, h_), new PointF(0, h_)});
        layout.add(new PointF[]{new PointF(cx, 0), new PointF(w, 0), new PointF(w, h_), new PointF(cx, cy)});
        page1 = new CollagePage(layout);
        page1.enabled = false;
        pages.add(page1);

        // A top triangle with its apex at the centre, and two lower quads split at cx below it.
        layout = new ArrayList<>();
        layout.add(new PointF[]{new PointF(0, 0), new PointF(w, 0), new PointF(cx, cy)});
        layout.add(new PointF[]{new PointF(w, 0), new PointF(w, h_), new PointF(cx, h_), new PointF(cx, cy)});
        layout.add(new PointF[]{new PointF(0, 0), new PointF(cx, cy), new PointF(cx, h_), new PointF(0, h_)});
        page1 = new CollagePage(layout);
        page1.enabled = false;
        pages.add(page1);

        // A right triangle with its apex at the centre, flanked by top-left and bottom-left quads
        // that meet along y = cy.
        layout = new ArrayList<>();
        layout.add(new PointF[]{new PointF(0, 0), new PointF(w, 0), new PointF(cx, cy), new PointF(0, cy)});
        layout.add(new PointF[]{new PointF(cx, cy), new PointF(w, 0), new PointF(w, h_)});
        layout.add(new PointF[]{new PointF(0, cy), new PointF(cx, cy), new PointF(w, h_), new PointF(0, h_)});
        page1 = new CollagePage(layout);
        page1.enabled = false;
        pages.add(page1);

        // A left triangle with its apex at the centre, and the right side split at cy.
        layout = new ArrayList<>();
        layout.add(new PointF[]{new PointF(0, 0), new PointF(cx, cy), new PointF(0, h_)});
        layout.add(new PointF[]{new PointF(0, 0), new PointF(w, 0), new PointF(w, cy), new PointF(cx, cy)});
        layout.add(new PointF[]{new PointF(0, h_), new PointF(cx, cy), new PointF(w, cy), new PointF(w, h_)});
        page1 = new CollagePage(layout);
        page1.enabled = false;
        pages.add(page1);

        // The top and left triangles meet at the centre and together fill the part above the line
        // from (w,0) to (0,h_); the third triangle fills the part below that line.
        layout = new ArrayList<>();
        layout.add(new PointF[]{new PointF(0, 0), new PointF(w, 0), new PointF(cx, cy)});
        layout.add(new PointF[]{new PointF(0, 0), new PointF(cx, cy), new PointF(0, h_)});
        layout.add(new PointF[]{new PointF(w, 0), new PointF(w, h_), new PointF(0, h_)});
        page1 = new CollagePage(layout);
        page1.enabled = false;
        pages.add(page1);

        // The top and right triangles meet at the centre and fill the part above the line from
        // (0,0) to (w,h_); the third triangle fills the part below that line.
        layout = new ArrayList<>();
        layout.add(new PointF[]{new PointF(0, 0), new PointF(w, 0), new PointF(cx, cy)});
        layout.add(new PointF[]{new PointF(w, 0), new PointF(w, h_), new PointF(cx, cy)});
        layout.add(new PointF[]{new PointF(0, 0), new PointF(w, h_), new PointF(0, h_)});
        page1 = new CollagePage(layout);
        page1.enabled = false;
        pages.add(page1);

        // The bottom and right triangles meet at the centre; the third triangle is the upper-left
        // part above the line from (w,0) to (0,h_).
        layout = new ArrayList<>();
        layout.add(new PointF[]{new PointF(cx, cy), new PointF(w, h_), new PointF(0, h_)});
        layout.add(new PointF[]{new PointF(cx, cy), new PointF(w, 0), new PointF(w, h_)});
        layout.add(new PointF[]{new PointF(0, h_), new PointF(0, 0), new PointF(w, 0)});
        page1 = new CollagePage(layout);
        page1.enabled = false;
        pages.add(page1);

        // The first cell is the upper-right part above the line from (0,0) to (w,h_); the lower
        // part is split at the centre into a left triangle and a bottom triangle.
        layout = new ArrayList<>();
        layout.add(new PointF[]{new PointF(0, 0), new PointF(w, 0), new PointF(w, h_)});
        layout.add(new PointF[]{new PointF(0, h_), new PointF(0, 0), new PointF(cx, cy)});
        layout.add(new PointF[]{new PointF(cx, cy), new PointF(w, h_), new PointF(0, h_)});
        page1 = new CollagePage(layout);
        page1.enabled = false;
        pages.add(page1);

        // A left quad whose edge slopes down to (0,h_), a bottom quad hanging from the centre, and
        // the top-right quarter. For w = 400 and h_ = 300 the shared sloping edge runs from
        // (200,150) to (0,300).
        layout = new ArrayList<>();
        layout.add(new PointF[]{new PointF(0, 0), new PointF(cx, 0), new PointF(cx, cy), new PointF(0, h_)});
        layout.add(new PointF[]{new PointF(cx, cy), new PointF(w, cy), new PointF(w, h_), new PointF(0, h_)});
        layout.add(new PointF[]{new PointF(cx, 0), new PointF(w, 0), new PointF(w, cy), new PointF(cx, cy)});
        page1 = new CollagePage(layout);
        page1.enabled = false;
        pages.add(page1);

        // The top-left quarter, a right quad cut by the slope from (cx,cy) to (w,h_), and a bottom
        // quad that shares that sloping edge.
        layout = new ArrayList<>();
        layout.add(new PointF[]{new PointF(0, cy), new PointF(0, 0), new PointF(cx, 0), new PointF(cx, cy)});
        layout.add(new PointF[]{new PointF(cx, 0), new PointF(w, 0), new PointF(w, h_), new PointF(cx, cy)});
        layout.add(new PointF[]{new PointF(0, cy), new PointF(cx, cy), new PointF(w, h_), new PointF(0, h_)});
        page1 = new CollagePage(layout);
        page1.enabled = false;
        pages.add(page1);

        // The bottom-left quarter, a top quad whose edge slopes from (w,0) down to the centre, and
        // a right quad that shares that edge.
        layout = new ArrayList<>();
        layout.add(new PointF[]{new PointF(0, h_), new PointF(0, cy), new PointF(cx, cy), new PointF(cx, h_)});
        layout.add(new PointF[]{new PointF(0, cy), new PointF(0, 0), new PointF(w, 0), new PointF(cx, cy)});
        layout.add(new PointF[]{new PointF(cx, cy), new PointF(w, 0), new PointF(w, h_), new PointF(cx, h_)});
        page1 = new CollagePage(layout);
        page1.enabled = false;
        pages.add(page1);

        // The bottom-right quarter, a top quad whose lower edge slopes from the centre up to
        // (0,0), and a left quad that shares that edge.
        layout = new ArrayList<>();
        layout.add(new PointF[]{new PointF(w, h_), new PointF(cx, h_), new PointF(cx, cy), new PointF(w, cy)});
        layout.add(new PointF[]{new PointF(w, cy), new PointF(cx, cy), new PointF(0, 0), new PointF(w, 0)});
        layout.add(new PointF[]{new PointF(0, 0), new PointF(cx, cy), new PointF(cx, h_), new PointF(0, h_)});
        page1 = new CollagePage(layout);
        page1.enabled = false;
        pages.add(page1);

        // Three slanted bands: a top triangle, a middle quad, and a bottom triangle, divided by
        // cuts from (0,cy) to (w,0) and from (0,h_) to (w,cy). For w = 400 and h_ = 300 both cuts
        // rise 150 across the width, so they are parallel.
        layout = new ArrayList<>();
        layout.add(new PointF[]{new PointF(0, 0), new PointF(w, 0), new PointF(0, cy)});
        layout.add(new PointF[]{new PointF(0, cy), new PointF(w, 0), new PointF(w, cy), new PointF(0, h_)});
        layout.add(new PointF[]{new PointF(w, cy), new PointF(w, h_), new PointF(0, h_)});
        page1 = new CollagePage(layout);
        page1.enabled = false;
        pages.add(page1);

        // The previous preset with the slope reversed, cut from (0,0) to (w,cy) and from (0,cy) to
        // (w,h_).
        layout = new ArrayList<>();
        layout.add(new PointF[]{new PointF(0, 0), new PointF(w, 0), new PointF(w, cy)});
        layout.add(new PointF[]{new PointF(0, 0), new PointF(w, cy), new PointF(w, h_), new PointF(0, cy)});
        layout.add(new PointF[]{new PointF(0, cy), new PointF(w, h_), new PointF(0, h_)});
        page1 = new CollagePage(layout);
        page1.enabled = false;
        pages.add(page1);

        // The vertical counterpart of the slanted bands: a left triangle, a middle parallelogram
        // between the cuts from (cx,0) to (0,h_) and from (w,0) to (cx,h_), and a right triangle.
        layout = new ArrayList<>();
        layout.add(new PointF[]{new PointF(0, 0), new PointF(cx, 0), new PointF(0, h_)});
        layout.add(new PointF[]{new PointF(cx, 0), new PointF(w, 0), new PointF(cx, h_), new PointF(0, h_)});
        layout.add(new PointF[]{new PointF(w, 0), new PointF(w, h_), new PointF(cx, h_)});
        page1 = new CollagePage(layout);
        page1.enabled = false;
        pages.add(page1);

        // The previous preset with the cuts sloping the other way, from (0,0) to (cx,h_) and from
        // (cx,0) to (w,h_).
        layout = new ArrayList<>();
        layout.add(new PointF[]{new PointF(0, 0), new PointF(cx, h_), new PointF(0, h_)});
        layout.add(new PointF[]{new PointF(0, 0), new PointF(cx, 0), new PointF(w, h_), new PointF(cx, h_)});
        layout.add(new PointF[]{new PointF(cx, 0), new PointF(w, 0), new PointF(w, h_)});
        page1 = new CollagePage(layout);
        page1.enabled = false;
        pages.add(page1);

        // A triangle hanging from the top edge with its apex at (cx, h_), plus two side triangles
        // that fill the rest of the box.
        layout = new ArrayList<>();
        layout.add(new PointF[]{new PointF(0, 0), new PointF(w, 0), new PointF(cx, h_)});
        layout.add(new PointF[]{new PointF(w, 0), new PointF(w, h_), new PointF(cx, h_)});
        layout.add(new PointF[]{new PointF(0, 0), new PointF(cx, h_), new PointF(0, h_)});
        page1 = new CollagePage(layout);
        page1.enabled = false;
        pages.add(page1);

        // A triangle standing on the bottom edge with its apex at (cx, 0), plus two upper corner
        // triangles.
        layout = new ArrayList<>();
        layout.add(new PointF[]{new PointF(0, h_), new PointF(cx, 0), new PointF(w, h_)});
        layout.add(new PointF[]{new PointF(cx, 0), new PointF(w, 0), new PointF(w, h_)});
        layout.add(new PointF[]{new PointF(0, 0), new PointF(cx, 0), new PointF(0, h_)});
        page1 = new CollagePage(layout);
        page1.enabled = false;
        pages.add(page1);

        // Two corner triangles are cut off at the top-left and bottom-right, and the third cell is
        // the six-vertex remainder, which lists its corners in order around the box. For w = 400
        // and h_ = 1200 the lower triangle runs from (400, about 700) down to (200,1200).
        layout = new ArrayList<>();
        layout.add(new PointF[]{new PointF(0, 0), new PointF(cx, 0), new PointF(0, cy)});
        layout.add(new PointF[]{new PointF(w, h_ * .5833333f), new PointF(w, h_), new PointF(cx, h_)});
        layout.add(new PointF[]{new PointF(cx, 0), new PointF(w, 0), new PointF(w, h_ * .5833333f), new PointF(cx, h_), new PointF(0, h_), new PointF(0, cy)});
        page1 = new CollagePage(layout);
        page1.enabled = false;
        pages.add(page1);

        // Three cells meet at the centre. A top quad has a lower edge that runs through the
        // centre; with w = h_ = 300 that edge goes from (0,200) to (300,100) by way of (150,150).
        // The two lower quads are split by the line from the centre to (200,300).
        layout = new ArrayList<>();
        layout.add(new PointF[]{new PointF(0, 0), new PointF(w, 0), new PointF(w, h_ * .33333334f), new PointF(0, h_ * .6666667f)});
        layout.add(new PointF[]{new PointF(0, h_), new PointF(0, h_ * .6666667f), new PointF(cx, cy), new PointF(w * .6666667f, h_)});
        layout.add(new PointF[]{new PointF(cx, cy), new PointF(w, h_ * .33333334f), new PointF(w, h_), new PointF(w * .6666667f, h_)});
        page1 = new CollagePage(layout);
        page1.enabled = false;
        pages.add(page1);

        // An irregular split around one inner point. With w = h_ = 1200 that point is about (700,
        // 700), and the two top quads meet along the edge from (500,0) to it. The five-vertex
        // bottom cell runs from (1200,800) through that point to (0,900).
        layout = new ArrayList<>();
        layout.add(new PointF[]{new PointF(0, 0), new PointF(w * .41666666f, 0), new PointF(w * .5833333f, h_ * .5833333f), new PointF(0, h_ * .75f)});
        layout.add(new PointF[]{new PointF(w * .41666666f, 0), new PointF(w, 0), new PointF(w, h_ * .6666667f), new PointF(w * .5833333f, h_ * .5833333f)});
        layout.add(new PointF[]{new PointF(w, h_ * .6666667f), new PointF(w, h_), new PointF(0, h_), new PointF(0, h_ * .75f), new PointF(w * .5833333f, h_ * .5833333f)});
        page1 = new CollagePage(layout);
        page1.enabled = false;
        pages.add(page1);

        // Three full-width bands with sloping cuts, added without the enabled call. With h_ = 1200
        // the cuts run from y 500 at the left to 300 at the right, and from 900 to 700.
        layout = new ArrayList<>();
        layout.add(new PointF[]{new PointF(0, 0), new PointF(w, 0), new PointF(w, h_ * .25f), new PointF(0, h_ * .41666666f)});
        layout.add(new PointF[]{new PointF(0, h_ * .41666666f), new PointF(w, h_ * .25f), new PointF(w, h_ * .5833333f), new PointF(0, h_ * .75f)});
        layout.add(new PointF[]{new PointF(0, h_ * .75f), new PointF(w, h_ * .5833333f), new PointF(w, h_), new PointF(0, h_)});
        pages.add(new CollagePage(layout));

        // The right half comes first, and the left half is split at cy into bottom then top.
        layout = new ArrayList<>();
        layout.add(new PointF[]{new PointF(cx, h_), new PointF(w, h_), new PointF(w, 0), new PointF(cx, 0)});
        layout.add(new PointF[]{new PointF(0, h_), new PointF(cx, h_), new PointF(cx, cy), new PointF(0, cy)});
        layout.add(new PointF[]{new PointF(0, cy), new PointF(0, 0), new PointF(cx, 0), new PointF(cx, cy)});
        pages.add(new CollagePage(layout));

        // Bands with cuts that slope the other way from the preset two above. With h_ = 1200 they
        // run from y 300 at the left to 500 at the right, and from 900 to 800.
        layout = new ArrayList<>();
        layout.add(new PointF[]{new PointF(0, h_ * .25f), new PointF(0, 0), new PointF(w, 0), new PointF(w, h_ * .41666666f)});
        layout.add(new PointF[]{new PointF(w, h_ * .41666666f), new PointF(w, h_ * .6666667f), new PointF(0, h_ * .75f), new PointF(0, h_ * .25f)});
        layout.add(new PointF[]{new PointF(0, h_ * .75f), new PointF(w, h_ * .6666667f), new PointF(w, h_), new PointF(0, h_)});
        pages.add(new CollagePage(layout));

        // Three vertical strips divided by parallel slanted cuts. With w = 1200 the cuts run from
        // x 300 at the top to 500 at the bottom, and from 700 to 900.
        layout = new ArrayList<>();
        layout.add(new PointF[]{new PointF(0, 0), new PointF(w * .25f, 0), new PointF(w * .41666666f, h_), new PointF(0, h_)});
        layout.add(new PointF[]{new PointF(w * .25f, 0), new PointF(w * .5833333f, 0), new PointF(w * .75f, h_), new PointF(w * .41666666f, h_)});
        layout.add(new PointF[]{new PointF(w * .5833333f, 0), new PointF(w, 0), new PointF(w, h_), new PointF(w * .75f, h_)});
        pages.add(new CollagePage(layout));

        // Like the previous preset, but the second cut leans the other way, from x 900 at the top
        // to 800 at the bottom for w = 1200. This makes the middle cell 600 wide at the top and
        // 300 at the bottom.
        layout = new ArrayList<>();
        layout.add(new PointF[]{new PointF(0, 0), new PointF(w * .25f, 0), new PointF(w * .41666666f, h_), new PointF(0, h_)});
        layout.add(new PointF[]{new PointF(w * .25f, 0), new PointF(w * .75f, 0), new PointF(w * .6666667f, h_), new PointF(w * .41666666f, h_)});
        layout.add(new PointF[]{new PointF(w * .75f, 0), new PointF(w, 0), new PointF(w, h_), new PointF(w * .6666667f, h_)});
        pages.add(new CollagePage(layout));

        // A five-vertex middle cell whose left edge bends at the centre, plus two left cells split
        // at cy. For w = 1200 the bend runs from (1000,0) in to the centre and back out to
        // (1000,h_).
        layout = new ArrayList<>();
        layout.add(new PointF[]{new PointF(0, cy), new PointF(0, 0), new PointF(w * .8333333f, 0), new PointF(cx, cy)});
        layout.add(new PointF[]{new PointF(w * .8333333f, 0), new PointF(w, 0), new PointF(w, h_), new PointF(w * .8333333f, h_), new PointF(cx, cy)});
        layout.add(new PointF[]{new PointF(0, cy), new PointF(cx, cy), new PointF(w * .8333333f, h_), new PointF(0, h_)});
        page1 = new CollagePage(layout);
        page1.enabled = false;
        pages.add(page1);

        layout = new ArrayList<>();
        // Final preset, appended without the enabled call: the right two thirds at full height,
        // with the left third split at cy into bottom then top.
        layout.add(new PointF[]{new PointF(w * .33333334f, h_), new PointF(w, h_), new PointF(w, 0), new PointF(w * .33333334f, 0)});
        layout.add(new PointF[]{new PointF(0, h_), new PointF(w * .33333334f, h_), new PointF(w * .33333334f, cy), new PointF(0, cy)});
        layout.add(new PointF[]{new PointF(0, cy), new PointF(0, 0), new PointF(w * .33333334f, 0), new PointF(w * .33333334f, cy)});
        pages.add(new CollagePage(layout));

    }
}
