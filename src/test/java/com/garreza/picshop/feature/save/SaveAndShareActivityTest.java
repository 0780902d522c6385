/*
 * Exercises the save & share screen and the My photos gallery in Robolectric with native drawing.
 * open starts SaveAndShareActivity on a saved picture's path. idle and png move the main looper so
 * that image loads, dialogs and toasts arrive. The Wallpaper shadow keeps the bitmap the screen
 * sets as wallpaper, for a pixel check. Pictures are saved through BitmapUtils2 into the app's
 * directory string. The gallery test also writes one file straight into StoragePaths' save folder,
 * to show that both are listed with the newer first.
 */
package com.garreza.picshop.feature.save;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import beauty.picshop.live.face.sticker.sweet.camera.R;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.garreza.picshop.feature.frame.FrameEditorActivity;
import com.garreza.picshop.feature.gallery.GalleryActivity;
import com.garreza.picshop.mainHome.StartHomeActivity;
import com.garreza.picshop.widgets.imageview.TouchImageView;

import app.collage.lib.engine.core.util.storage.StoragePaths;
import app.util.AdUtils;
import app.util.BitmapUtils2;

/** Save & share (preview, chooser, direct share, wallpaper, home, edit more) and My photos. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = SaveAndShareActivityTest.Wallpaper.class)
public class SaveAndShareActivityTest {
    /** Robolectric 4.18.1's own WallpaperManager shadow names an SDK 36 class and can't load on SDK 35: this one keeps the picture. */
    @Implements(WallpaperManager.class)
    public static class Wallpaper {
        /**
         * The field is static, so it keeps the last bitmap passed to setBitmap across activities.
         * The wallpaper check reads a pixel from it once the success toast has shown.
         */
        static Bitmap set;

        @Implementation
        protected void setBitmap(Bitmap b) {
            set = b;
        }
    }

    /**
     * Order matters: entry k belongs to child k+1 of ll_save_share, and child 0 is the system
     * chooser.
     */
    static final String[] PACKAGES = {"com.facebook.katana", "com.instagram.android", "com.facebook.orca",
            "com.twitter.android", "com.whatsapp", "com.snapchat.android"};

    static Bitmap picture(int color) {
        // The picture is 300x200 in one colour, so any pixel read from a saved or set copy shows
        // which picture it is.
        Bitmap b = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        new Canvas(b).drawColor(color);
        return b;
    }

    static void idle() {
        // This runs only tasks already due on the main looper; the clock is not moved.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static SaveAndShareActivity open(String path) {
        // fromAct 1 is the origin under which Edit more goes through the home screen with
        // editMore, as homeEditMoreAndStickerResult checks.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), SaveAndShareActivity.class)
                .putExtra("KEY_CHOOSE", path).putExtra("IsShow", true).putExtra("fromAct", 1);
        SaveAndShareActivity a = Robolectric.buildActivity(SaveAndShareActivity.class, i).setup().get();
        idle();
        return a;
    }

    static void png(Activity a, String name) throws Exception { // after Picasso's load and fade-in
        // Fifty passes of a 10 ms sleep and a 20 ms clock step give about half a second of real
        // time and one second of looper time before the screen is drawn.
        for (int i = 0; i < 50; i++) { // Picasso's dispatcher waits on the clock that idleFor moves
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        View v = a.getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(shot));
        // The target folder must already exist, because no directory is made here.
        try (FileOutputStream o = new FileOutputStream("target/" + name + ".png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
    }

    @org.junit.Before
    public void resetHost() throws Exception {
        app.testing.HostReset.fileProviders();
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp")
    public void showsSharesAndSetsWallpaper() throws Exception {
        // The activity is discarded; only what its start-up stores matters, for the preview size
        // checked below.
        Robolectric.buildActivity(StartHomeActivity.class).setup(); // the start measures the screen
        String path = BitmapUtils2.saveBitmap(picture(Color.RED), RuntimeEnvironment.getApplication().getString(R.string.directory));
        SaveAndShareActivity a = open(path);
        png(a, "save_share");
        int w = a.getResources().getDisplayMetrics().widthPixels; // a square of the width less the padding
        // With w = 360 px, w / 15 is 24 by integer division, so the preview must be 360 - 48 = 312
        // px high and the same width.
        assertEquals(w - 2 * (w / 15), a.previewImage.getHeight());
        assertEquals(a.previewImage.getHeight(), a.previewImage.getWidth());

        a.previewImage.performClick(); // full-screen viewer with a close button
        Dialog viewer = ShadowDialog.getLatestDialog();
        // The viewer's image view must hold a drawable, which shows the picture was handed to it.
        assertNotNull(((TouchImageView) viewer.findViewById(R.id.imvPreviewer)).getDrawable());
        viewer.findViewById(R.id.imvClose).performClick();
        assertFalse(viewer.isShowing());

        ViewGroup targets = a.findViewById(R.id.ll_save_share);
        targets.getChildAt(0).performClick(); // the system chooser with the picture's FileProvider uri
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Uri uri = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        // The authority, package name plus ".provider", shows that the stream uri comes from the
        // app's FileProvider.
        assertEquals(a.getPackageName() + ".provider", uri.getAuthority());

        for (int k = 0; k < PACKAGES.length; k++) { // direct share: a message until the app is installed
            targets.getChildAt(k + 1).performClick();
            // The toast text is also the assert message, so a failure shows what was said.
            assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().endsWith(" is not installed"));
            assertEquals(null, shadowOf(a).getNextStartedActivity());
            PackageInfo app = new PackageInfo();
            app.packageName = PACKAGES[k];
            // installPackage makes the shadow PackageManager report the package, so the same click
            // now starts a share.
            shadowOf(a.getPackageManager()).installPackage(app);
            targets.getChildAt(k + 1).performClick();
            Intent sent = shadowOf(a).getNextStartedActivity();
            // Every target except index 3 sends an intent aimed at its package. Index 3 sends a
            // chooser whose inner intent carries the picture as EXTRA_STREAM.
            if (k != 3) assertEquals(PACKAGES[k], sent.getPackage());
            else assertNotNull(((Intent) sent.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM));
        }

        a.onSetWallpaper(null); // after a confirm dialog
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Setting the wallpaper finishes later, so the loop waits up to about three seconds for
        // the success toast.
        for (int i = 0; i < 300 && !a.getString(R.string.photo_has_been_set_wallpaper).equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(10);
            idle();
        }
        assertEquals(a.getString(R.string.photo_has_been_set_wallpaper), ShadowToast.getTextOfLatestToast());
        // The shadow's stored bitmap must be the red picture that was saved.
        assertEquals(Color.RED, Wallpaper.set.getPixel(10, 10));
    }

    @Test
    public void homeEditMoreAndStickerResult() throws Exception {
        String path = BitmapUtils2.saveBitmap(picture(Color.GREEN), RuntimeEnvironment.getApplication().getString(R.string.directory));
        SaveAndShareActivity a = open(path);
        shadowOf(a).clickMenuItem(R.id.save_home); // the interstitial stand-in fails, then home
        // Idling runs what the menu click posted before the started activity is read.
        idle();
        Intent home = shadowOf(a).getNextStartedActivity();
        assertEquals(StartHomeActivity.class.getName(), home.getComponent().getClassName());
        // Going home also finishes the save screen.
        assertTrue(a.isFinishing());

        a = open(path);
        a.onEditMore(null); // fromAct 1: home with editMore, which opens the editor
        Intent more = shadowOf(a).getNextStartedActivity();
        assertTrue(more.getBooleanExtra("editMore", false));
        // Building the home screen with the editMore intent must start the editor on the same
        // path, so the chain ends in FrameEditorActivity.
        StartHomeActivity start = Robolectric.buildActivity(StartHomeActivity.class, more).setup().get();
        Intent editor = shadowOf(start).getNextStartedActivity();
        assertEquals(FrameEditorActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(path, editor.getStringExtra("selectedImagePath"));

        a = open(path);
        a.onActivityResult(104, Activity.RESULT_OK, null); // WhatsApp sticker pack added
        assertEquals(View.VISIBLE, a.doneView.getVisibility());
        a.onActivityResult(104, Activity.RESULT_CANCELED, null); // not added: clean-up and the update dialog
        idle();
        assertEquals(View.GONE, a.shareView.getVisibility());
        // The fragment must be found by its tag and be shown as a dialog rather than placed in the
        // layout.
        assertTrue(((DialogFragment) a.getSupportFragmentManager().findFragmentByTag("sticker_pack_not_added")).getShowsDialog());
    }

    @Test
    public void myPhotosListsEverySaverNewestFirst() throws Exception {
        StartHomeActivity home = Robolectric.buildActivity(StartHomeActivity.class).setup().get();
        // Before anything is saved, the gallery shows its no-data image.
        home.findViewById(R.id.home_gallery_btn).performClick();
        idle();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(GalleryActivity.class.getName(), open.getComponent().getClassName());
        GalleryActivity empty = Robolectric.buildActivity(GalleryActivity.class, open).setup().get();
        assertEquals(View.VISIBLE, empty.findViewById(R.id.imv_album_nodata).getVisibility());

        String dir = RuntimeEnvironment.getApplication().getString(R.string.directory);
        String first = BitmapUtils2.saveBitmap(picture(Color.RED), dir);
        // The 5 ms sleep makes the second file strictly newer than the first save.
        Thread.sleep(5);
        // The name is joined to the save directory by plain concatenation, so the directory string
        // is taken to end with a separator.
        File second = new File(StoragePaths.getSaveDirectory(home) + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream o = new FileOutputStream(second)) { picture(Color.BLUE).compress(Bitmap.CompressFormat.JPEG, 90, o); }
        // Both files must appear below even though they were written by different routes.
        assertEquals(new File(AdUtils.imageDir), new File(first).getParentFile());

        // A new gallery is built because the empty one loaded its list before the files existed.
        GalleryActivity g = Robolectric.buildActivity(GalleryActivity.class, open).setup().get();
        png(g, "my_photos");
        RecyclerView grid = g.recyclerView;
        assertEquals(View.GONE, g.findViewById(R.id.imv_album_nodata).getVisibility());
        assertEquals(2, grid.getAdapter().getItemCount());
        // The newer file heads the list.
        assertEquals(second.getPath(), g.list.get(0));
        // Each cell is at most a third of the grid's width, as in a grid of three or more columns.
        assertTrue(grid.getChildAt(0).getWidth() * 3 <= grid.getWidth());
        grid.getChildAt(0).performClick();
        Intent share = shadowOf(g).getNextStartedActivity();
        assertEquals(SaveAndShareActivity.class.getName(), share.getComponent().getClassName());
        // Tapping a cell opens save & share on that file.
        assertEquals(second.getPath(), share.getStringExtra("KEY_CHOOSE"));
    }
}
