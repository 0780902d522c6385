/*
 * Drives the photo editor in Robolectric with native drawing, starting from a known two-colour
 * picture and ending with what the save & share screen receives. The helpers are shared.
 * openEditor writes the picture to pic.png in the files folder and starts the editor on it. save
 * clicks save and decodes the file that is handed on. assertPicture checks the size and one pixel
 * in each half. ShopActivityTest also uses picture() to make its files, so its size and colours
 * are relied on there too.
 */
package com.garreza.picshop.feature.frame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import beauty.picshop.live.face.sticker.sweet.camera.R;

import com.garreza.picshop.feature.save.SaveAndShareActivity;
import com.garreza.picshop.feature.shop.ShopActivity;

import app.editor.adapter.FrameOverlayFragment;
import app.frame.overlay.OverlayFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The photo editor opens a picture, saves it to the save & share screen and asks before discarding edits. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FrameEditorActivityTest {

    /** A 200x120 picture: red left half, blue right half. */
    public static Bitmap picture() {
        // ARGB_8888 keeps full colour and alpha, so after a lossless PNG round trip getPixel
        // returns exactly Color.RED and Color.BLUE.
        Bitmap b = Bitmap.createBitmap(200, 120, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        c.drawColor(Color.RED);
        Paint p = new Paint();
        p.setColor(Color.BLUE);
        // The rectangle covers x from 100 to 200. So (20,60) reads red and (180,60) reads blue,
        // the two points assertPicture checks.
        c.drawRect(100, 0, 200, 120, p);
        return b;
    }

    public static FrameEditorActivity openEditor() throws Exception {
        return openEditor(new Bundle());
    }

    /** Starts the editor on picture() written to a file, as the home screen does; extras override. */
    public static FrameEditorActivity openEditor(Bundle extras) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getFilesDir(), "pic.png");
        try (OutputStream o = new FileOutputStream(f)) {
            picture().compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        // putExtras runs after the defaults, so any key in extras replaces MAX_SIZE,
        // selectedFrameType or selectedImagePath. The extras test relies on this to point the path
        // at a file that does not exist.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), FrameEditorActivity.class)
                .putExtra("selectedImagePath", f.getAbsolutePath()).putExtra("MAX_SIZE", 1500).putExtra("selectedFrameType", -2).putExtras(extras);
        FrameEditorActivity a = Robolectric.buildActivity(FrameEditorActivity.class, i).setup().get();
        // Idling runs the work that setup() posted to the main looper, so the picture is loaded
        // before the caller reads pipView.
        ShadowLooper.idleMainLooper();
        return a;
    }

    /** Clicks save and returns the picture the save & share screen is given. */
    public static Bitmap save(FrameEditorActivity a) throws Exception {
        // The permission is granted before the click, so the save runs with storage write
        // permission.
        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        a.findViewById(R.id.editor_save).performClick();
        Intent next = null;
        // The save can complete later. Each pass sleeps 10 ms and then idles the looper, and 200
        // passes cap the wait at about two seconds before the started intent is checked.
        for (int i = 0; i < 200 && next == null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
            next = shadowOf(a).getNextStartedActivity();
        }
        assertEquals(SaveAndShareActivity.class.getName(), next.getComponent().getClassName());
        // KEY_CHOOSE carries the path of the saved file. Decoding it lets the caller compare the
        // saved pixels with the source picture.
        return BitmapFactory.decodeFile(next.getStringExtra("KEY_CHOOSE"));
    }

    /** Writes the screen to target/NAME.png. */
    public static void shot(FrameEditorActivity a, String name) throws Exception {
        View v = a.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, so the screenshot covers the whole
        // window.
        Bitmap shot = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(shot));
        // mkdirs creates target when it is missing. The save & share tests write their screenshots
        // there without creating it.
        new File("target").mkdirs();
        try (FileOutputStream o = new FileOutputStream("target/" + name + ".png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
    }

    public static void assertPicture(Bitmap b) {
        assertEquals(200, b.getWidth());
        assertEquals(120, b.getHeight());
        assertEquals(Color.RED, b.getPixel(20, 60));
        assertEquals(Color.BLUE, b.getPixel(180, 60));
    }

    @Test
    public void opensPathAndSavesToShareScreen() throws Exception {
        FrameEditorActivity a = openEditor();
        // The source is smaller than MAX_SIZE 1500, and the test expects it to load unchanged.
        assertPicture(a.pipView.getBitmap());
        // More than five menu rows shows that the tool list was filled.
        assertTrue(a.menuList.getAdapter().getItemCount() > 5);
        shot(a, "editor");
        assertPicture(save(a));
    }

    @Test
    public void opensPrivateFileOfCut() throws Exception {
        // For both fromFrame values, selectedImagePath is empty and the editor is expected to show
        // the picture from the private file tmp191119.
        for (int from : new int[]{-3, -6}) {
            // Mode 0 is Context.MODE_PRIVATE. The file is written again for each case, so every
            // run starts from the same picture.
            try (OutputStream o = RuntimeEnvironment.getApplication().openFileOutput("tmp191119", 0)) {
                picture().compress(Bitmap.CompressFormat.PNG, 100, o);
            }
            Intent i = new Intent(RuntimeEnvironment.getApplication(), FrameEditorActivity.class)
                    .putExtra("selectedImagePath", "").putExtra("fromFrame", from).putExtra("hideBlur", true);
            FrameEditorActivity a = Robolectric.buildActivity(FrameEditorActivity.class, i).setup().get();
            // With hideBlur set to true, menuTools must not contain the blur entry.
            assertFalse(a.menuTools.contains("blur"));
            assertPicture(save(a));
        }
    }

    @Test
    public void extrasSetSizeTurnAndFirstScreen() throws Exception {
        // Each row holds an extra's key, its value and the expected outcome. The outcome is one
        // of: a WIDTHxHEIGHT string for the loaded picture, a tool fragment class, ShopActivity
        // for a started shop, or null for an editor that finishes. MAX_SIZE 50 is expected to give
        // 100x60, half of each side, and orientationImage 6 is expected to swap the sides to
        // 120x200.
        Object[][] cases = {{"MAX_SIZE", 50, "100x60"}, {"orientationImage", 6, "120x200"},
                {"openOverlay", true, OverlayFragment.class}, {"selectedFrameType", 0, FrameOverlayFragment.class},
                {"shop", true, ShopActivity.class}, {"selectedImagePath", "/none.png", null}};
        for (Object[] c : cases) {
            Bundle b = new Bundle();
            // Booleans are always stored as true, which is the only boolean value the table uses.
            if (c[1] instanceof Integer) b.putInt((String) c[0], (Integer) c[1]);
            else if (c[1] instanceof Boolean) b.putBoolean((String) c[0], true);
            else b.putString((String) c[0], (String) c[1]);
            FrameEditorActivity a = openEditor(b);
            // A path to a missing file must leave the editor finishing.
            if (c[2] == null) {
                assertTrue(a.isFinishing());
            } else if (c[2] instanceof String) {
                Bitmap p = a.pipView.getBitmap();
                assertEquals(c[2], p.getWidth() + "x" + p.getHeight());
            } else if (c[2] == ShopActivity.class) {
                assertEquals(ShopActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
            } else {
                assertEquals(c[2], a.toolFragment.getClass());
            }
        }
        Bundle b = new Bundle();
        b.putInt("orientationImage", 3);
        // With value 3, the point (20,60), which is red in the source, must read blue, so the
        // picture is turned end to end.
        assertEquals(Color.BLUE, openEditor(b).pipView.getBitmap().getPixel(20, 60));
    }

    @Test
    public void turningTheDeviceKeepsEditsAndStickers() throws Exception {
        // This call only writes pic.png. The controller below needs its own activity so that
        // configurationChange can be used.
        openEditor();
        Intent i = new Intent(RuntimeEnvironment.getApplication(), FrameEditorActivity.class)
                .putExtra("selectedImagePath", new File(RuntimeEnvironment.getApplication().getFilesDir(), "pic.png").getAbsolutePath());
        ActivityController<FrameEditorActivity> c = Robolectric.buildActivity(FrameEditorActivity.class, i).setup();
        Bitmap edited = picture();
        edited.eraseColor(Color.GREEN);
        // An all-green result replaces the picture and one sticker is added; these are the two
        // things the turn must keep.
        c.get().applyToolResult(edited);
        c.get().addStickerBitmap(picture(), "s");
        Configuration turned = new Configuration(c.get().getResources().getConfiguration());
        turned.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // The width and height in dp are swapped. The new height is read from the resources
        // because turned's width has already been overwritten.
        turned.screenWidthDp = turned.screenHeightDp;
        turned.screenHeightDp = c.get().getResources().getConfiguration().screenWidthDp;
        // The checks go through c.get(), so they hold whether the change recreates the activity or
        // is handled in place.
        c.configurationChange(turned);
        assertEquals(Color.GREEN, c.get().pipView.getBitmap().getPixel(20, 60));
        assertEquals(1, c.get().stickerLayer.getChildCount());
    }

    @Test
    public void backAsksOnlyAfterEdits() throws Exception {
        FrameEditorActivity a = openEditor();
        // Marking the picture as edited makes back show the discard dialog instead of finishing.
        a.isEdited = true;
        a.onBackPressed();
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(d);
        assertFalse(a.isFinishing());
        // The positive button confirms the discard, and idling lets the finish run.
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(a.isFinishing());
        FrameEditorActivity b = openEditor();
        // An editor with no edits finishes on back at once.
        b.onBackPressed();
        assertTrue(b.isFinishing());
    }
}
