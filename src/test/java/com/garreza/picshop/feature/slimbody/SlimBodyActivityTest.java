/*
 * Robolectric tests drive the slim body screen from start to save. open writes the picture to one
 * PNG in the app's files directory, starts the activity with that path and an orientation extra,
 * and snapshots its window. drag maps picture coordinates to view coordinates through the view's
 * matrix before sending a three-event touch. save clicks save and polls the main looper until the
 * next screen starts, then decodes the file that screen is given. Every test overwrites the same
 * slim.png, and the last test deletes it to reach the unreadable case.
 */
package com.garreza.picshop.feature.slimbody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import androidx.core.graphics.ColorUtils;

import beauty.picshop.live.face.sticker.sweet.camera.R;

import com.garreza.picshop.feature.save.SaveAndShareActivity;
import com.garreza.picshop.widgets.colorpicker.ColorListPicker;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import app.crop.palette.PaletteColors;

/** Slim body narrows a band of the picture, hair colour recolours painted pixels; both save to save & share. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SlimBodyActivityTest {

    /** Starts the screen on a file of the picture with the extras the home screen passes, and draws it to target/png. */
    static SlimBodyActivity open(Bitmap picture, int orientation, boolean hair, String png) throws Exception {
        // One fixed name for every call, so each open replaces the previous picture.
        File f = new File(RuntimeEnvironment.getApplication().getFilesDir(), "slim.png");
        try (FileOutputStream o = new FileOutputStream(f)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        Intent i = new Intent(RuntimeEnvironment.getApplication(), SlimBodyActivity.class).putExtra("path", f.getPath())
                .putExtra("orientationImage", orientation);
        if (hair) {
            i.putExtra("HairColor", true);
        }
        // setup() runs the lifecycle through resume and visible, so the decor view has been laid
        // out and has a size to draw.
        SlimBodyActivity a = Robolectric.buildActivity(SlimBodyActivity.class, i).setup().get();
        View v = a.getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(shot));
        if (png != null) {
            // The path is relative to the working directory; FileOutputStream throws if the target
            // folder does not exist.
            try (FileOutputStream o = new FileOutputStream("target/" + png)) {
                shot.compress(Bitmap.CompressFormat.PNG, 100, o);
            }
        }
        return a;
    }

    /** A drag over the picture from picture point x0,y0 to x1,y1. */
    static void drag(SlimBodyActivity a, float x0, float y0, float x1, float y1) {
        // Three x,y pairs: start, midpoint for the move, and end. For drag(70,50,130,50) the move
        // is at 100,50.
        float[] p = {x0, y0, (x0 + x1) / 2, (y0 + y1) / 2, x1, y1};
        // mapPoints rewrites the array in place, turning bitmap coordinates into the view's touch
        // coordinates.
        a.slimView.matrix.mapPoints(p);
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int k = 0; k < 3; k++) {
            // Event time k orders the events 0, 1, 2 ms; pair k is p[2k], p[2k+1].
            a.slimView.dispatchTouchEvent(MotionEvent.obtain(0, k, actions[k], p[2 * k], p[2 * k + 1], 0));
        }
    }

    /** Clicks save and returns the picture the save & share screen is given. */
    static Bitmap save(SlimBodyActivity a) throws Exception {
        a.findViewById(R.id.slim_btn_save).performClick();
        Intent next = null;
        // Polls up to 300 times at 10 ms, about 3 s, idling the main looper so posted save work
        // can finish; if nothing starts, next stays null and the assertion below throws.
        for (int i = 0; i < 300 && next == null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
            next = shadowOf(a).getNextStartedActivity();
        }
        assertEquals(SaveAndShareActivity.class.getName(), next.getComponent().getClassName());
        // The save & share screen receives the saved picture as a file path in KEY_CHOOSE.
        return BitmapFactory.decodeFile(next.getStringExtra("KEY_CHOOSE"));
    }

    @Test
    public void slimNarrowsTheBandKeepsTheSizeAndSaves() throws Exception {
        // White picture with a dark 40 px "body" in the middle.
        Bitmap pic = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        pic.eraseColor(Color.WHITE);
        Paint body = new Paint();
        body.setColor(Color.rgb(20, 40, 90));
        // Columns 80 to 119 are dark over the full height: a 40 px band.
        new Canvas(pic).drawRect(80, 0, 120, 100, body);
        SlimBodyActivity a = open(pic, 0, false, "slim_body.png");
        // The drag spans the band plus 10 px on each side, along row 50.
        drag(a, 70, 50, 130, 50);
        ((SeekBar) a.findViewById(R.id.slim_seek)).setProgress(100);
        Bitmap out = save(a);
        assertEquals(200, out.getWidth());
        assertEquals(100, out.getHeight());
        int dark = 0;
        for (int x = 0; x < 200; x++) {
            // The body's red is 20 and white's is 255, so only body pixels fall under 128; the 40
            // dark pixels must shrink to 26–35, narrower but not gone.
            dark += Color.red(out.getPixel(x, 50)) < 128 ? 1 : 0;
        }
        assertTrue("body " + dark, dark > 25 && dark < 36);
        // These columns lie outside 40–160, well clear of the drag, and must stay exactly white.
        for (int x : new int[]{0, 39, 161, 199}) {
            assertEquals(Color.WHITE, out.getPixel(x, 50));
        }
        // Back finishes the screen without saving.
        a.findViewById(R.id.slim_btn_back).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void hairColourChangesOnlyThePaintedPixelsHue() throws Exception {
        // Brown shades, lightness 0.15 at the top to 0.85 at the bottom.
        Bitmap pic = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 100; y++) {
            // Hue 30, saturation 0.4, lightness from 0.15 at y=0 to 0.85 at y=99 (0.15 + 0.7 ×
            // 99/99).
            int c = ColorUtils.HSLToColor(new float[]{30f, 0.4f, 0.15f + 0.7f * y / 99f});
            for (int x = 0; x < 100; x++) {
                pic.setPixel(x, y, c);
            }
        }
        SlimBodyActivity a = open(pic, 0, true, "hair_color.png");
        ColorListPicker palette = a.findViewById(R.id.slim_color_picker);
        ((SeekBar) a.findViewById(R.id.slim_seek)).setProgress(100);
        // Each entry is a palette cell index and the column the stroke runs down.
        int[][] strokes = {{5, 50}, {7, 20}}; // a green stroke, then a blue one: palette cell, x
        for (int[] s : strokes) {
            // Horizontal centre of cell s[0], for example 5.5 cell widths for cell 5; y 10 lies
            // inside the first row of cells.
            float cx = palette.cellSize * (s[0] + 0.5f);
            palette.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, cx, 10, 0));
            palette.dispatchTouchEvent(MotionEvent.obtain(0, 1, MotionEvent.ACTION_UP, cx, 10, 0));
            // A vertical stroke from y 10 to 90 at column s[1], painted in the colour just chosen.
            drag(a, s[1], 10, s[1], 90);
        }
        Bitmap out = save(a);
        float[] want = new float[3];
        float[] before = new float[3];
        float[] after = new float[3];
        // Rows 15, 25 … 85 all lie inside the strokes' 10–90 span.
        for (int y = 15; y < 90; y += 10) {
            for (int[] s : strokes) {
                ColorUtils.colorToHSL(PaletteColors.colors[s[0]], want);
                ColorUtils.colorToHSL(pic.getPixel(s[1], y), before);
                ColorUtils.colorToHSL(out.getPixel(s[1], y), after);
                // Hue must match the palette colour within 3 degrees, while lightness stays within
                // 0.01 of the original, so the shading survives the recolour.
                assertEquals(want[0], after[0], 3f);
                assertEquals(before[2], after[2], 0.01f);
            }
            // Unpainted columns must come out identical.
            for (int x : new int[]{0, 80, 99}) {
                assertEquals(pic.getPixel(x, y), out.getPixel(x, y));
            }
        }
    }

    @Test
    public void opensThePictureTurnedByItsExifCodeOrClosesIfUnreadable() throws Exception {
        // A red mark at the top-left corner; codes 3, 6, 8 turn the picture 180, 90, 270 degrees clockwise.
        Bitmap pic = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        pic.eraseColor(Color.WHITE);
        pic.setPixel(0, 0, Color.RED);
        // Each case is an EXIF code, the expected width and height, and where the red corner
        // lands. For code 6 a 40×20 picture becomes 20×40 and (0,0) moves to (19,0).
        int[][] cases = {{0, 40, 20, 0, 0}, {3, 40, 20, 39, 19}, {6, 20, 40, 19, 0}, {8, 20, 40, 0, 39}};
        for (int[] c : cases) {
            // sourceBitmap is the picture after decoding and turning.
            Bitmap b = open(pic, c[0], false, null).sourceBitmap;
            assertEquals(c[1], b.getWidth());
            assertEquals(c[2], b.getHeight());
            assertEquals(Color.RED, b.getPixel(c[3], c[4]));
        }
        // With the file gone the screen cannot decode it and must finish itself at start.
        new File(RuntimeEnvironment.getApplication().getFilesDir(), "slim.png").delete();
        Intent i = new Intent(RuntimeEnvironment.getApplication(), SlimBodyActivity.class)
                .putExtra("path", new File(RuntimeEnvironment.getApplication().getFilesDir(), "slim.png").getPath());
        assertTrue(Robolectric.buildActivity(SlimBodyActivity.class, i).setup().get().isFinishing());
    }
}
