/*
 * Drives CollageArtActivity end to end under Robolectric. The Media provider serves nine
 * solid-colour PNGs that photos() writes before each test, and open walks the home screen, the
 * gallery album and its grid to capture the real start intent, then builds the activity from it.
 * The tests then press buttons, move seek bars and dispatch touch events on that activity. Results
 * are read back by drawing the collage view into a bitmap and sampling pixels, so a cell's colour
 * shows which photo it holds. Every helper idles the main looper after acting, so posted work runs
 * before the next assertion.
 */
package com.garreza.picshop.feature.collage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import beauty.picshop.live.face.sticker.sweet.camera.R;

import com.garreza.picshop.feature.save.SaveAndShareActivity;
import com.garreza.picshop.feature.shop.ShopActivity;
import com.garreza.picshop.mainHome.StartHomeActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.crop.mask.CropFragment;
import app.crop.palette.PaletteColors;
import app.draw.effect.ShapeEffect;
import app.gallery.adapter.GalleryFragment;
import app.picker.adapter.CollageStripAdapter;
import app.sticker.ui.StickerPagerFragment;
import app.util.AdUtils;
import app.util.FragmentHelper;
import app.util.ImageUtils;
import app.util.SelectionModel;
import collage.layout.CollageLayout;
import curve.edit.ImageCropper;
import curve.edit.Segment;

/** The collage, started from the home screen's collage button with photos made in MediaStore. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class CollageArtActivityTest {
    /** MediaStore's images: row i+1 is files.get(i), all in the album "Camera". */
    public static class Media extends ContentProvider {
        /**
         * Static, so every provider instance and the test class see the same list; photos() clears
         * and refills it before each test, so row ids always point at files in the current test's
         * data folder.
         */
        static List<File> files = new ArrayList<>();
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri u) { return "image/png"; }
        @Override public Uri insert(Uri u, ContentValues v) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
        /**
         * The last path segment is the 1-based row id, so a URI ending in "3" opens files.get(2).
         * A segment that is not a number throws NumberFormatException, and one past the list
         * throws IndexOutOfBoundsException.
         */
        @Override public ParcelFileDescriptor openFile(Uri u, String mode) throws java.io.FileNotFoundException {
            return ParcelFileDescriptor.open(files.get(Integer.parseInt(u.getLastPathSegment()) - 1), ParcelFileDescriptor.MODE_READ_ONLY);
        }
        /**
         * A URI ending in "media" lists every file, and one ending in a row id such as "2" returns
         * only that row. Any other ending yields an empty cursor that still has the requested
         * columns.
         */
        @Override public Cursor query(Uri u, String[] cols, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(cols);
            for (int i = 0; i < files.size(); i++) {
                if (!u.getLastPathSegment().equals("media") && !u.getLastPathSegment().equals("" + (i + 1))) continue;
                Object[] r = new Object[cols.length];
                // Each requested column is filled by name: _data gets the file path,
                // bucket_display_name the album, orientation 0 and _id the row id. Every other
                // column gets the number 7.
                for (int k = 0; k < cols.length; k++)
                    r[k] = cols[k].equals("_data") ? files.get(i).getPath() : cols[k].equals("bucket_display_name") ? "Camera"
                            : cols[k].equals("orientation") ? 0 : cols[k].equals("_id") ? i + 1 : 7;
                c.addRow(r);
            }
            return c;
        }
    }

    /**
     * One opaque colour per photo index. The tests compare sampled pixels with COLOURS[i] to tell
     * which photo a cell shows, so the nine values must stay distinct.
     */
    static final int[] COLOURS = {Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW, Color.CYAN, Color.MAGENTA, 0xFFFF8800, 0xFF884400, 0xFF008888};

    @Before
    public void photos() throws Exception {
        // Set before any activity is built, so code that reads the app.server property sees this
        // value in every test.
        System.setProperty("app.server", "http://127.0.0.1:9/");
        Media.files.clear();
        // "media" is the MediaStore authority, so the app's MediaStore queries and file opens
        // reach the Media provider.
        Robolectric.setupContentProvider(Media.class, "media");
        for (int i = 0; i < 9; i++) {
            // The files go under the application's files folder, which Robolectric recreates for
            // each test.
            File f = new File(RuntimeEnvironment.getApplication().getFilesDir(), "p" + i + ".png");
            Bitmap b = Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(b);
            c.drawColor(COLOURS[i]);
            // The default paint draws a black circle of radius 10 at (20, 20). The image centre at
            // (60, 45) stays the plain colour, which the colour checks sample.
            c.drawCircle(20, 20, 10, new Paint());
            try (FileOutputStream o = new FileOutputStream(f)) {
                b.compress(Bitmap.CompressFormat.PNG, 100, o);
            }
            Media.files.add(f);
        }
    }

    /** Home, collage button, the album, n photos picked, next: the collage they open, loaded. */
    static CollageArtActivity open(int n, String extra) throws Exception {
        // Uses the home screen's collage button; the other overload takes any home button.
        return open(R.id.home_collage_btn, n, extra);
    }

    static CollageArtActivity open(int button, int n, String extra) throws Exception {
        // setup() takes the home activity through create, start and resume, so its views exist
        // before the button is clicked.
        StartHomeActivity home = Robolectric.buildActivity(StartHomeActivity.class).setup().get();
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        home.findViewById(button).performClick();
        ShadowLooper.idleMainLooper();
        GalleryFragment g = FragmentHelper.findGalleryFragment(home);
        // Every row that Media returns is in the album "Camera", so the first album holds all nine
        // photos.
        g.albumRecycler.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        // Photos are clicked in grid order, so the k-th picked photo is files.get(k), painted in
        // COLOURS[k]. With a single photo no next button is pressed: the intent read below then
        // comes from the pick itself.
        for (int i = 0; i < n; i++) g.gridView.performItemClick(g.gridView.getChildAt(i), i, i);
        if (n > 1) g.getView().findViewById(R.id.gallery_next).performClick();
        // The home activity starts the collage for a result. Robolectric only records that intent,
        // so the test takes it and builds CollageArtActivity from it by hand.
        Intent it = shadowOf(home).getNextStartedActivityForResult().intent;
        shadowOf(home).clearNextStartedActivities();
        // Flags such as "is_scrap_book" are added to the intent as boolean true before the
        // activity reads it.
        if (extra != null) it.putExtra(extra, true);
        CollageArtActivity a = Robolectric.buildActivity(CollageArtActivity.class, it).setup().get();
        // Photos load in the background. The loop polls up to 500 times with a 10 ms sleep, about
        // 5 seconds in all, idling the looper each time so posted results land. It then idles once
        // more to run anything posted when collageView was set.
        for (int k = 0; k < 500 && a.collageView == null; k++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        ShadowLooper.idleMainLooper();
        return a;
    }

    static void png(View v, String name) throws Exception {
        // The path is relative to the working directory, and the target folder must already exist.
        // The images are kept only for viewing; nothing asserts on them.
        try (FileOutputStream o = new FileOutputStream("target/" + name + ".png")) {
            shot(v).compress(Bitmap.CompressFormat.PNG, 100, o);
        }
    }

    /** Taps the middle of cell i (a real down/up on the collage view). */
    static void tap(CollageArtActivity a, int i) {
        // Bounds of the cell's region in collage view coordinates, so its centre lies on the photo
        // for rectangular cells.
        Rect r = cell(a, i);
        // Action 0 is ACTION_DOWN and 1 is ACTION_UP; the tests also pass 2 for ACTION_MOVE.
        touch(a.collageView, 0, r.centerX(), r.centerY());
        touch(a.collageView, 1, r.centerX(), r.centerY());
    }

    static Rect cell(CollageArtActivity a, int i) {
        // Reads the layout currently shown (activePointer). Item i holds the i-th picked photo
        // until a swap or delete reorders the items.
        return a.collageView.layers.get(a.collageView.activePointer).items[i].region.getBounds();
    }

    static void touch(View v, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // Down time equals event time, and the last argument is a meta state of 0.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
        ShadowLooper.idleMainLooper();
    }

    /** A two-finger event: pointer 0 at (x0, y0), pointer 1 at (x1, y1). */
    static void touch2(View v, int action, float x0, float y0, float x1, float y1) {
        // Pointer ids 0 and 1 stay fixed across the calls, so the view can follow each finger from
        // event to event.
        MotionEvent.PointerProperties[] pp = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        MotionEvent.PointerCoords[] pc = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        pp[0].id = 0;
        pp[1].id = 1;
        pc[0].x = x0; pc[0].y = y0; pc[1].x = x1; pc[1].y = y1;
        long t = SystemClock.uptimeMillis();
        // Pointer count 2, then meta state 0, button state 0, x and y precision 1, device id 0,
        // edge flags 0, source 0 and flags 0.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 2, pp, pc, 0, 0, 1, 1, 0, 0, 0, 0));
        ShadowLooper.idleMainLooper();
    }

    static void click(CollageArtActivity a, int id) {
        a.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * setProgress from code calls the bar's change listener with fromUser false, so the activity
     * must act on changes that do not come from a touch for these checks to pass.
     */
    static void seek(CollageArtActivity a, int id, int progress) {
        ((SeekBar) a.findViewById(id)).setProgress(progress);
        ShadowLooper.idleMainLooper();
    }

    /** The collage view as drawn. */
    static Bitmap shot(View v) {
        // The view must already be laid out, because createBitmap throws IllegalArgumentException
        // for a zero width or height.
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        return b;
    }

    /** The colour drawn at the middle of cell i. */
    static int colourOf(CollageArtActivity a, int i) {
        Rect r = cell(a, i);
        // Draws the whole view again on each call, so the colour reflects the current state rather
        // than a cached frame.
        return shot(a.collageView).getPixel(r.centerX(), r.centerY());
    }

    static float[] matrix(CollageArtActivity a, int i) {
        float[] m = new float[9];
        // Matrix.getValues order: index 0 is the x scale, 2 the x translation and 5 the y
        // translation, the entries the tests compare.
        a.collageView.layers.get(a.collageView.activePointer).items[i].imageMatrix.getValues(m);
        return m;
    }

    @Test
    public void picksOpenTheFirstLayoutOfTheirCountAndTheListSwitchesLayouts() throws Exception {
        // Each count opens on layout 0 with every cell showing its own photo in pick order.
        // Clicking the second strip entry must switch to layout 1, move cell 0 and keep that
        // order.
        for (int n : new int[]{2, 4, 9}) {
            CollageArtActivity a = open(n, null);
            assertEquals(0, a.collageView.activePointer);
            // cellIds is indexed by count minus one, so 4 photos read cellIds[3]; the strip must
            // hold one entry per layout listed there.
            assertEquals(CollageLayout.cellIds[n - 1].length, a.gridAdapter.getItemCount());
            for (int i = 0; i < n; i++) assertEquals(COLOURS[i], colourOf(a, i));
            if (n == 4) png(a.getWindow().getDecorView(), "collage");
            Rect before = cell(a, 0);
            a.gridRecyclerView.getChildAt(1).performClick();
            assertEquals(1, a.collageView.activePointer);
            assertNotEquals(before, cell(a, 0));
            for (int i = 0; i < n; i++) assertEquals(COLOURS[i], colourOf(a, i));
        }
    }

    @Test
    public void squareButtonOpensOnePhotoInTheSquareLayout() throws Exception {
        // The square entry opens one photo in layout 1 with no stroke and hides the layout button.
        // The later steps set a border width of 20 and palette colour 3.
        CollageArtActivity a = open(R.id.home_square_btn, 1, null);
        assertTrue(a.getIntent().getBooleanExtra("is_square_collage", false));
        assertEquals(1, a.collageView.activePointer);
        assertEquals(0f, ShapeEffect.strokeWidth, 0f);
        assertEquals(View.GONE, a.findViewById(R.id.button_collage_layout).getVisibility());
        assertEquals(COLOURS[0], colourOf(a, 0));
        click(a, R.id.button_collage_border);
        seek(a, R.id.seekbar_collage_border, 20);
        a.lineColorPicker.setSelectedColor(PaletteColors.colors[3]);
        // ShapeEffect.filterIndex is expected to hold the chosen colour value itself, not an
        // index.
        assertEquals(PaletteColors.colors[3], ShapeEffect.filterIndex);
        Bitmap b = shot(a.collageView);
        // Walks right along the row through the cell centre until the first pixel in the border
        // colour. If none matches, x stops at the last column and x + 10 lies outside the bitmap,
        // so getPixel throws.
        int x = 0, y = cell(a, 0).centerY();
        while (x < b.getWidth() - 1 && b.getPixel(x, y) != PaletteColors.colors[3]) x++;
        assertEquals(COLOURS[0], b.getPixel(x + 10, y)); // the border runs round the photo
    }

    @Test
    public void scrapbookPlacesThePhotosFreelyAndDragsThem() throws Exception {
        // Opens three photos with the scrapbook flag, which must leave the activity's busy flag
        // set.
        CollageArtActivity a = open(3, "is_scrap_book");
        assertTrue(a.busy);
        tap(a, 2);
        // The tap must select cell 2 as the active cell.
        assertEquals(2, a.collageView.activeIndex2);
        float[] m = matrix(a, 2);
        Rect r = cell(a, 2);
        // Down, a move by (30, 20), then up: the photo's x and y translations must grow by the
        // same amounts, within 1 pixel.
        touch(a.collageView, 0, r.centerX(), r.centerY());
        touch(a.collageView, 2, r.centerX() + 30, r.centerY() + 20);
        touch(a.collageView, 1, r.centerX() + 30, r.centerY() + 20);
        assertEquals(m[2] + 30, matrix(a, 2)[2], 1);
        assertEquals(m[5] + 20, matrix(a, 2)[5], 1);
        // two fingers turn the photo; on a right angle it snaps and shows its guides
        CollageArtActivity.CollageView v = a.collageView;
        // The first finger rests at 60 pixels left of the centre while the second, 120 pixels
        // away, swings round it in 2-degree steps from 2 to 200 degrees. That sweep crosses 90 and
        // 180, so at least two snapped frames are expected.
        float cx = cell(a, 2).centerX(), cy = cell(a, 2).centerY();
        touch(v, 0, cx - 60, cy);
        // ACTION_POINTER_DOWN with pointer index 1 shifted into the action marks the second finger
        // going down.
        touch2(v, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), cx - 60, cy, cx + 60, cy);
        int snapped = 0;
        for (int d = 2; d <= 200; d += 2) {
            double rad = Math.toRadians(d);
            touch2(v, MotionEvent.ACTION_MOVE, cx - 60, cy, cx - 60 + 120 * (float) Math.cos(rad), cy + 120 * (float) Math.sin(rad));
            // Reads layer 0 rather than activePointer: the scrapbook placement is expected there.
            float deg = v.getRotationDegrees(v.layers.get(0).items[2].imageMatrix);
            // Java's % keeps the sign, so -90, 0, 180 and 270 degrees all count as right angles
            // here.
            if (Math.abs(deg % 90) < 0.01f) {
                assertTrue(d + "", v.isHighlighted);
                snapped++;
            }
        }
        assertTrue(snapped > 1);
    }

    @Test
    public void backgroundTakesColoursPatternsOwnPhotoAndBlur() throws Exception {
        CollageArtActivity a = open(2, null);
        // The background panel is flipper child 2. Its group list has colours at position 1 and
        // pattern groups from position 2; the item list shows the chosen group's entries.
        click(a, R.id.button_collage_background);
        assertEquals(2, a.viewFlipper.getDisplayedChild());
        RecyclerView groups = a.findViewById(R.id.recyclerView_pattern), items = a.findViewById(R.id.recyclerView_color);
        groups.getChildAt(1).performClick(); // colours
        ShadowLooper.idleMainLooper();
        items.getChildAt(3).findViewById(R.id.containerColor).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(CollageStripAdapter.colors[3], a.collageView.backdropPaint.getColor());
        // In layout 0 for two photos the gap is sampled at cell 0's right edge, 20 pixels below
        // its top. Pixel (2, 2) lies outside the collage on the screen background.
        int grey = a.getColor(R.color.main_background), gapX = cell(a, 0).right, gapY = cell(a, 0).top + 20;
        png(a.getWindow().getDecorView(), "collage-background");
        assertEquals(CollageStripAdapter.colors[3], shot(a.collageView).getPixel(gapX, gapY)); // between the cells
        assertEquals(grey, shot(a.collageView).getPixel(2, 2)); // the screen around the collage
        click(a, R.id.button_save_collage_image);
        IntentForResult saved = null;
        // Saving runs in the background, so the loop waits up to about 5 seconds for the next
        // activity start, reading the saved file's path from KEY_CHOOSE.
        for (int k = 0; k < 500 && (saved = shadowOf(a).getNextStartedActivityForResult()) == null; k++) { Thread.sleep(10); ShadowLooper.idleMainLooper(); }
        Bitmap file = BitmapFactory.decodeFile(saved.intent.getStringExtra("KEY_CHOOSE"));
        // Half width and a quarter of the height lands on the gap between the two cells. Only red
        // and green are checked, each within 8.
        int gap = file.getPixel(file.getWidth() / 2, file.getHeight() / 4);
        assertEquals(Color.red(CollageStripAdapter.colors[3]), Color.red(gap), 8);
        assertEquals(Color.green(CollageStripAdapter.colors[3]), Color.green(gap), 8);
        click(a, R.id.button_collage_background);
        groups.getChildAt(2).performClick(); // first pattern group
        ShadowLooper.idleMainLooper();
        items.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        // A pattern sets a shader on the backdrop paint, so the gap no longer shows grey while the
        // screen around the collage keeps it.
        assertNotNull(a.collageView.backdropPaint.getShader());
        assertNotEquals(grey, shot(a.collageView).getPixel(gapX, gapY));
        assertEquals(grey, shot(a.collageView).getPixel(2, 2));
        click(a, R.id.button_collage_pattern_image);
        IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
        // The own-photo button must request an image with code 244. Its result carries row 3,
        // which Media serves as files.get(2), painted in COLOURS[2].
        assertEquals(244, r.requestCode);
        a.onActivityResult(244, Activity.RESULT_OK, new Intent().setData(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "3")));
        // Waits up to about 3 seconds for the photo to load and for blur mode 1 to take effect;
        // the panel must then be flipper child 5.
        for (int k = 0; k < 300 && a.collageView.blurMode != 1; k++) { Thread.sleep(10); ShadowLooper.idleMainLooper(); }
        assertEquals(1, a.collageView.blurMode);
        assertEquals(5, a.viewFlipper.getDisplayedChild());
        assertEquals(COLOURS[2], a.collageView.sourceBitmap.getPixel(60, 60));
        click(a, R.id.button_collage_blur); // the collage pulses once: its first frame barely shrinks it
        ShadowLooper.idleMainLooper(160, TimeUnit.MILLISECONDS);
        // 160 ms into the pulse, previewScale must still be within 0.05 of 1.
        assertEquals(1f, a.collageView.previewScale, 0.05f);
        seek(a, R.id.seekbar_collage_blur, 60);
        assertTrue(a.blurStep > 0);
        // Once the blur step is above zero, the source bitmap's corner must no longer be the
        // photo's exact colour.
        assertNotEquals(COLOURS[2], a.collageView.sourceBitmap.getPixel(2, 2));
        click(a, R.id.button_collage_cascade); // the blurred photo repeated in frames towards the middle
        assertEquals(2, a.collageView.blurMode);
        // Progress 99 yields a cell count of 4, so the number of frames is capped below the bar's
        // value. The final shot only checks that drawing in this mode does not throw.
        seek(a, R.id.seekbar_cascade_number, 99);
        assertEquals(4, a.collageView.cellCount);
        shot(a.collageView);
    }

    @Test
    public void borderWidthCornerRadiusAndSpacing() throws Exception {
        CollageArtActivity a = open(4, null);
        click(a, R.id.button_collage_border);
        assertEquals(7, a.viewFlipper.getDisplayedChild());
        // Progress 20 maps to 19 width units scaled by scaleFactor and 0.4; a scaleFactor of 1
        // would give a stroke of 7.6.
        seek(a, R.id.seekbar_collage_border, 20);
        assertEquals(19 * a.scaleFactor * 0.4f, ShapeEffect.strokeWidth, 0.01f);
        click(a, R.id.button_collage_custom);
        Rect r = cell(a, 0);
        // A pixel 10 in from cell 0's top-left corner before rounding. A radius of 80 must change
        // it, while a pixel 12 in from the left edge on the centre row stays the photo until the
        // padding of 80 pulls the cell inward.
        int corner = shot(a.collageView).getPixel(r.left + 10, r.top + 10);
        seek(a, R.id.seekbar_round, 80);
        assertEquals(80f, a.collageView.cascadeOffset, 0f);
        assertNotEquals(corner, shot(a.collageView).getPixel(r.left + 10, r.top + 10));
        assertEquals(COLOURS[0], shot(a.collageView).getPixel(r.left + 12, r.centerY()));
        seek(a, R.id.seekbar_padding, 80);
        assertNotEquals(COLOURS[0], shot(a.collageView).getPixel(r.left + 12, r.centerY()));
    }

    @Test
    public void cellToolsSelectZoomRotateFlipSwapCropAndDelete() throws Exception {
        CollageArtActivity a = open(4, null);
        tap(a, 0);
        // Tapping cell 0 must select it and show the context menu.
        assertEquals(0, a.collageView.activeIndex2);
        assertEquals(View.VISIBLE, a.contextMenu.getVisibility());
        float[] m = matrix(a, 0);
        click(a, R.id.button_collage_context_zoom_in);
        // Zoom in raises the x scale. The flip makes it negative, and a quarter turn brings it to
        // about 0, because the cosine of 90 degrees is 0.
        assertTrue(matrix(a, 0)[0] > m[0]);
        click(a, R.id.button_collage_context_flip_horizontal);
        assertTrue(matrix(a, 0)[0] < 0);
        click(a, R.id.button_collage_context_rotate_left);
        assertEquals(0f, matrix(a, 0)[0], 0.001f);
        // Swap waits for a second tap, then exchanges the photos, so cells 0 and 3 end up showing
        // each other's colour.
        click(a, R.id.button_collage_context_swap);
        tap(a, 3);
        assertEquals(COLOURS[0], colourOf(a, 3));
        assertEquals(COLOURS[3], colourOf(a, 0));
        tap(a, 1);
        click(a, R.id.button_collage_context_crop);
        CropFragment crop = (CropFragment) a.getSupportFragmentManager().findFragmentByTag("crop_fragment");
        // Applying the crop must remove the crop fragment from the manager.
        crop.getView().findViewById(R.id.button_apply_action).performClick();
        ShadowLooper.idleMainLooper();
        assertNull(a.getSupportFragmentManager().findFragmentByTag("crop_fragment"));
        // dragging the handle of a dividing line moves the cells beside it
        CollageArtActivity.CollageView v = a.collageView;
        Segment line = null;
        // Keeps the last segment that is not on the border, an inner dividing line in layout 0 for
        // four photos.
        for (Segment g : v.decorations.get(v.activePointer).segments) if (!g.onBorder) line = g;
        Rect before = cell(a, 0);
        // Segment midpoints are in layout coordinates; adding offsetX and offsetY turns them into
        // view coordinates for the touch.
        float x = line.midpoint.x + v.offsetX, y = line.midpoint.y + v.offsetY;
        touch(v, 0, x, y);
        // The down on the handle must mark a segment as grabbed (primaryIndex at least 0) before
        // the move drags it by (25, 25).
        assertTrue(v.decorations.get(v.activePointer).primaryIndex >= 0);
        touch(v, 2, x + 25, y + 25);
        touch(v, 1, x + 25, y + 25);
        assertNotEquals(before, cell(a, 0));
        // After the drag, cell 0 must still lie wholly inside the view.
        assertTrue(new Rect(0, 0, v.getWidth(), v.getHeight()).contains(cell(a, 0)));
        tap(a, 2);
        // Delete asks for confirmation; the positive button must leave three items in layer 0.
        click(a, R.id.button_collage_context_delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(3, a.collageView.layers.get(0).items.length);
    }

    @Test
    public void stickersTextPenAndShop() throws Exception {
        CollageArtActivity a = open(2, null);
        // The sticker panel is flipper child 1. Clicking the first sticker in its grid adds one
        // view to the sticker layer.
        click(a, R.id.button_mirror_sticker);
        assertEquals(1, a.viewFlipper.getDisplayedChild());
        RecyclerView grid = a.stickerPagerFragment.viewPager.findViewById(R.id.rcv_data);
        grid.getChildAt(0).performClick();
        assertEquals(1, a.stickerLayer.getChildCount());
        // Gives AdUtils a selection model before the shop button is clicked; the shop must then be
        // started with request code 2311.
        AdUtils.selectionModel = new SelectionModel(a.getFilesDir()); // the shop catalogue has loaded
        click(a, R.id.btn_sticker_shop);
        IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(2311, r.requestCode);
        assertEquals(ShopActivity.class.getName(), r.intent.getComponent().getClassName());
        // A shop result naming an image path must add a second sticker.
        a.onActivityResult(2311, Activity.RESULT_OK, new Intent().putExtra("is_use_sticker", Media.files.get(4).getPath()));
        assertEquals(2, a.stickerLayer.getChildCount());
        click(a, R.id.button_mirror_text);
        assertNotNull(a.getSupportFragmentManager().findFragmentById(a.collageTextContainerId));
        click(a, R.id.button_mirror_pen);
        // The pen panel is flipper child 8. Colour 2 and a bar value of 50 must give that colour
        // at alpha 127, about half of 255; the RGB is compared without alpha.
        assertEquals(8, a.viewFlipper.getDisplayedChild());
        RecyclerView colours = a.findViewById(R.id.list_color);
        colours.getChildAt(2).performClick();
        seek(a, R.id.seek_bar, 50);
        View pen = a.canvasContainer;
        assertEquals(0, a.canvasContainer.getChildCount());
        // One down, move and up on the canvas container must add exactly one entry to cellViews.
        touch(pen, 0, 50, 200);
        touch(pen, 2, 150, 250);
        touch(pen, 1, 200, 260);
        assertEquals(1, a.cellViews.size());
        assertEquals(Color.parseColor(a.getResources().getStringArray(R.array.list_colors_pen)[2]) & 0xFFFFFF, a.paint.getColor() & 0xFFFFFF);
        assertEquals(127, a.paint.getAlpha());
        // After the left pen button the container must hold no child views.
        click(a, R.id.btn_pen_left);
        assertEquals(0, a.canvasContainer.getChildCount());
    }

    @Test
    public void downloadedPackOpensOnItsTab() throws Exception {
        CollageArtActivity a = open(2, null);
        click(a, R.id.button_mirror_sticker);
        StickerPagerFragment panel = a.stickerPagerFragment;
        // two packs come in from the shop while the panel is open (as ShopActivity leaves them: folder and .dat)
        File packs = ImageUtils.getAppDir(a, "/s/", "");
        // Each pack is written as a folder with two images plus a .dat file beside it; all three
        // hold PNG data from the first photo.
        for (String pack : new String[]{"Paws", "Suns"}) {
            new File(packs, pack).mkdirs();
            for (String n : new String[]{pack + "/1.png", pack + "/2.png", pack + ".dat"})
                try (FileOutputStream o = new FileOutputStream(new File(packs, n))) {
                    BitmapFactory.decodeFile(Media.files.get(0).getPath()).compress(Bitmap.CompressFormat.PNG, 100, o);
                }
        }
        // Each download-completed result names a pack's .dat file. The open panel must then show
        // the tab titled with that pack's name, first for Paws and then for Suns.
        for (String pack : new String[]{"Paws", "Suns"}) {
            a.onActivityResult(2311, Activity.RESULT_OK, new Intent().putExtra("is_download_completed", true)
                    .putExtra("is_use_sticker", new File(packs, pack + ".dat").getPath()));
            ShadowLooper.idleMainLooper();
            assertEquals(pack, panel.viewPager.getAdapter().getPageTitle(panel.viewPager.getCurrentItem()).toString());
        }
    }

    @Test
    public void saveOpensSaveAndShareAndBackAsksBeforeDiscarding() throws Exception {
        CollageArtActivity a = open(2, null);
        a.onBackPressed(); // closes the layout panel first
        // After the first back the flipper must show child 9; the second back must open the
        // discard dialog.
        assertEquals(9, a.viewFlipper.getDisplayedChild());
        a.onBackPressed();
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        // The negative button must keep the activity open.
        d.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertFalse(a.isFinishing());
        click(a, R.id.button_save_collage_image);
        IntentForResult r = null;
        // Waits up to about 5 seconds for SaveAndShareActivity to start. The file named in
        // KEY_CHOOSE must decode to a non-empty image.
        for (int k = 0; k < 500 && (r = shadowOf(a).getNextStartedActivityForResult()) == null; k++) { Thread.sleep(10); ShadowLooper.idleMainLooper(); }
        assertEquals(SaveAndShareActivity.class.getName(), r.intent.getComponent().getClassName());
        Bitmap saved = BitmapFactory.decodeFile(r.intent.getStringExtra("KEY_CHOOSE"));
        assertTrue(saved.getWidth() > 0);
        a.onBackPressed(); // saved: leaves without asking
        assertTrue(a.isFinishing());
    }

    @Test
    public void shapedLayoutsOfThreeAndSixHoldEachPhotoInItsShape() throws Exception {
        // Finds the first layout that has a styled cell (for 3 photos) or a non-rectangular region
        // (for 6), then shows it with selectLayer.
        for (int n : new int[]{3, 6}) {
            CollageArtActivity a = open(n, null);
            int shaped = -1;
            for (int p = 0; p < a.collageView.layers.size() && shaped < 0; p++) {
                for (ImageCropper c : a.collageView.layers.get(p).items) if (n == 3 ? c.styleIndex >= 0 : !c.region.isRect()) shaped = p;
            }
            assertTrue(shaped >= 0);
            a.collageView.selectLayer(shaped);
            png(a.collageView, "collage-shape-" + n);
            Bitmap b = shot(a.collageView);
            // Samples every third pixel in each direction. Each photo's colour must appear more
            // than 100 times within 3 pixels of its own cell bounds and never anywhere else. A
            // styled cell must also show its colour at the centre.
            for (int i = 0; i < n; i++) {
                Rect r = cell(a, i);
                int inside = 0, outside = 0;
                for (int x = 0; x < b.getWidth(); x += 3)
                    for (int y = 0; y < b.getHeight(); y += 3)
                        if (b.getPixel(x, y) == COLOURS[i]) { if (x >= r.left - 3 && x <= r.right + 3 && y >= r.top - 3 && y <= r.bottom + 3) inside++; else outside++; }
                assertTrue(inside > 100);
                assertEquals(0, outside);
                if (a.collageView.layers.get(shaped).items[i].styleIndex >= 0) assertEquals(COLOURS[i], b.getPixel(r.centerX(), r.centerY()));
            }
        }
    }
}
