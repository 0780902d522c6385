/*
 * Robolectric tests start the home screen with a fake MediaStore provider and a server address
 * that does not answer, then press each home button and check the permission request code, the
 * picker or capture intent, and the intent of the screen that follows. Media serves two JPEGs
 * written by photo, each with EXIF orientation 6. The usual path is click, which answers the
 * storage permission request, then pick, which returns MediaStore row 1 from the chooser, then
 * next, which polls for the started screen. The collage tests reach the album list and photo grid
 * through GalleryFragment's fields. start clears static state before every test.
 */
package com.garreza.picshop.mainHome;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.ExifInterface;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;

import beauty.picshop.live.face.sticker.sweet.camera.R;

import com.garreza.picshop.feature.collage.CollageArtActivity;
import com.garreza.picshop.feature.frame.FrameEditorActivity;
import com.garreza.picshop.feature.gallery.GalleryActivity;
import com.garreza.picshop.feature.slimbody.SlimBodyActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.gallery.adapter.GalleryFragment;
import app.network.ApiClient;
import app.util.FragmentHelper;

/** Every home button through to the screen it opens, with no server answering (the house-ad card hides). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeTest {
    /**
     * Both storage permissions are granted together and answered with two results.
     */
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /** MediaStore's images: row i+1 is files[i], in the bucket "Camera", orientation 90*i. */
    public static class Media extends ContentProvider {
        /**
         * Static so the provider instance Robolectric creates and the test see one list; start
         * clears it before each test.
         */
        static List<File> files = new ArrayList<>();

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri u) { return null; }
        @Override public Uri insert(Uri u, ContentValues v) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }

        /**
         * Returns one row per file. A URI ending in "media" returns all of them, and one ending in
         * a number n returns only files[n-1]; ".../media/1" gives a.jpg.
         */
        @Override public Cursor query(Uri u, String[] cols, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(cols);
            for (int i = 0; i < files.size(); i++) {
                if (!u.getLastPathSegment().equals("media") && !u.getLastPathSegment().equals("" + (i + 1))) continue;
                Object[] r = new Object[cols.length];
                for (int k = 0; k < cols.length; k++) {
                    // _id is i+1, orientation is 0 for a.jpg and 90 for b.jpg, and every other
                    // requested column gets 7.
                    r[k] = cols[k].equals("_data") ? files.get(i).getPath() : cols[k].equals("bucket_display_name") ? "Camera"
                            : cols[k].equals("orientation") ? 90 * i : cols[k].equals("_id") ? i + 1 : 7;
                }
                c.addRow(r);
            }
            return c;
        }
    }

    private StartHomeActivity home;

    @Before
    public void start() throws Exception {
        // Set before the activity is built so its first network calls fail; nulling the static
        // client keeps an earlier test's client from being reused.
        System.setProperty("app.server", "http://127.0.0.1:9/"); // nothing answers there
        ApiClient.client = null;
        app.testing.HostReset.fileProviders();
        Media.files.clear();
        // Registered under the "media" authority that MediaStore URIs use, so the app's image
        // queries reach Media.
        Robolectric.setupContentProvider(Media.class, "media");
        Media.files.add(photo("a.jpg"));
        Media.files.add(photo("b.jpg"));
        // The files exist before the home screen starts, and idling runs whatever it posted during
        // setup.
        home = Robolectric.buildActivity(StartHomeActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
    }

    /** A real JPEG file with EXIF orientation 6. */
    static File photo(String name) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        Bitmap b = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.RED);
        try (OutputStream o = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.JPEG, 90, o);
        }
        // The orientation is written into the file itself. The tests expect 6 even for a.jpg,
        // whose provider orientation column is 0, so the app must read it from EXIF.
        ExifInterface e = new ExifInterface(f.getPath());
        e.setAttribute(ExifInterface.TAG_ORIENTATION, "6");
        e.saveAttributes();
        return f;
    }

    /** Clicks a home button (the stand-in interstitial closes); grants (or refuses) the storage permission it asks for. */
    void click(int button, int permissionCode, boolean grant) {
        home.findViewById(button).performClick();
        ShadowLooper.idleMainLooper();
        // The request code identifies the button's flow and is checked before the answer is given.
        assertEquals(permissionCode, shadowOf(home).getLastRequestedPermission().requestCode);
        shadowOf(home).clearNextStartedActivities(); // the system's permission dialog
        if (grant) shadowOf(home.getApplication()).grantPermissions(STORAGE);
        // 0 and -1 are PackageManager.PERMISSION_GRANTED and PERMISSION_DENIED.
        int r = grant ? 0 : -1;
        // Robolectric does not answer permission requests, so the callback is called directly with
        // the chosen result.
        home.onRequestPermissionsResult(permissionCode, STORAGE, new int[]{r, r});
        ShadowLooper.idleMainLooper();
    }

    /** The next screen the home screen starts, waiting for background work. */
    Intent next() throws Exception {
        Intent i = null;
        for (int n = 0; n < 300 && i == null; n++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
            i = shadowOf(home).getNextStartedActivity();
        }
        return i;
    }

    /** The button asks for a picture; the gallery app hands back MediaStore photo 1: the screen it opens. */
    Intent pick(int button, int requestCode) throws Exception {
        // Picture-picking buttons ask for storage with code 9; the chooser wraps the GET_CONTENT
        // intent in EXTRA_INTENT.
        click(button, 9, true);
        IntentForResult r = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(requestCode, r.requestCode);
        Intent get = r.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, get.getAction());
        assertEquals("image/*", get.getType());
        shadowOf(home).clearNextStartedActivities(); // the chooser
        // The returned URI ends in "1", so Media answers with a.jpg only.
        home.onActivityResult(r.requestCode, Activity.RESULT_OK, new Intent().setData(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1")));
        return next();
    }

    @Test
    public void editOpensThePickedPhotoInTheEditor() throws Exception {
        // Edit uses request code 100 and beauty uses 107; both then resolve the URI to a file
        // path.
        Intent e = pick(R.id.home_feature_btn, 100);
        assertEquals(FrameEditorActivity.class.getName(), e.getComponent().getClassName());
        assertEquals(Media.files.get(0).getPath(), e.getStringExtra("selectedImagePath"));
        assertEquals(6, e.getIntExtra("orientationImage", 0));
        assertTrue(e.getIntExtra("MAX_SIZE", 0) > 0);
    }

    @Test
    public void beautyOpensThePickedPhotoInSlimBody() throws Exception {
        Intent e = pick(R.id.home_beauty_btn, 107);
        assertEquals(SlimBodyActivity.class.getName(), e.getComponent().getClassName());
        assertEquals(Media.files.get(0).getPath(), e.getStringExtra("path"));
        assertEquals(6, e.getIntExtra("orientationImage", 0));
    }

    @Test
    public void cameraOpensTheCapturedPhotoInTheEditor() throws Exception {
        // declared but not granted, CAMERA would make the camera app's capture intent throw
        String[] declared = home.getPackageManager().getPackageInfo(home.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
        // The capture intent is expected to work only while CAMERA is left out of the manifest.
        assertFalse(Arrays.asList(declared).contains(Manifest.permission.CAMERA));
        click(R.id.home_camera_btn, 12, true);
        IntentForResult r = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(509, r.requestCode);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, r.intent.getAction());
        Uri out = r.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The output URI comes from the app's own file provider, whose authority is the package
        // name plus ".provider".
        assertEquals(home.getPackageName() + ".provider", out.getAuthority());
        // Writes b.jpg through the provider, as the camera app would, so its EXIF 6 reaches the
        // editor.
        try (OutputStream o = home.getContentResolver().openOutputStream(out)) { // the camera app writes its photo
            Files.copy(Media.files.get(1).toPath(), o);
        }
        shadowOf(home).clearNextStartedActivities(); // the camera
        // With EXTRA_OUTPUT set the camera returns no data, so a null intent is the normal case.
        home.onActivityResult(r.requestCode, Activity.RESULT_OK, null);
        Intent e = next();
        assertEquals(FrameEditorActivity.class.getName(), e.getComponent().getClassName());
        assertEquals(new File(home.getFilesDir(), "tmppic141218.jpg").getPath(), e.getStringExtra("selectedImagePath"));
        assertEquals(6, e.getIntExtra("orientationImage", 0));
    }

    /** The gallery picker over the home screen, its album list (from MediaStore) open on the first album. */
    GalleryFragment openAlbum() {
        // The picker is a fragment inside the home screen's gallery container, not a separate
        // screen.
        GalleryFragment g = FragmentHelper.findGalleryFragment(home);
        assertEquals(R.id.fml_main_gallery_fragment_container, ((View) g.getView().getParent()).getId());
        // The album title comes from the provider's bucket_display_name column.
        assertEquals("Camera", g.albums.get(0).title);
        g.albumRecycler.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        return g;
    }

    void choose(GalleryFragment g, int position) {
        // The grid position doubles as the row id passed to the click.
        g.gridView.performItemClick(g.gridView.getChildAt(position), position, position);
    }

    @Test
    public void collageChoosesPhotosIntoTheCollage() throws Exception {
        click(R.id.home_collage_btn, 11, true);
        GalleryFragment g = openAlbum();
        // Choosing b.jpg then a.jpg must yield ids {2,1} and orientations {90,0}, in tap order,
        // from the provider's columns.
        choose(g, 1);
        choose(g, 0);
        g.getView().findViewById(R.id.gallery_next).performClick();
        IntentForResult r = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(CollageArtActivity.class.getName(), r.intent.getComponent().getClassName());
        assertArrayEquals(new long[]{2, 1}, r.intent.getLongArrayExtra("photo_id_list"));
        assertArrayEquals(new int[]{90, 0}, r.intent.getIntArrayExtra("photo_orientation_list"));
        assertFalse(r.intent.getBooleanExtra("is_square_collage", true));
        ShadowLooper.idleMainLooper();
        // Once the collage starts, the picker fragment is removed from the home screen.
        assertNull(FragmentHelper.findGalleryFragment(home));
    }

    @Test
    public void galleryPickerTakesOneToItsMaximum() throws Exception {
        click(R.id.home_collage_btn, 11, true);
        GalleryFragment g = openAlbum();
        g.getView().findViewById(R.id.gallery_next).performClick();
        // Next with nothing selected shows the select-one message with 1 and opens nothing.
        assertEquals(String.format(home.getString(R.string.gallery_message_select_one), 1), ShadowToast.getTextOfLatestToast());
        // Taps the same photo getMaxCount()+1 times. Repeat taps add it again, so the list fills
        // to the maximum and the extra tap shows the no-more message.
        for (int i = 0; i <= g.getMaxCount(); i++) choose(g, 0);
        assertEquals(GalleryFragment.DEFAULT_MAX_SELECTION, g.selectedIds.size());
        assertEquals(String.format(home.getString(R.string.gallery_no_more), g.getMaxCount()), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void albumListOpensOverThePhotosAndATapOpensThatAlbum() throws Exception {
        click(R.id.home_collage_btn, 11, true);
        GalleryFragment g = openAlbum();
        // The header opens the album list over the open album's photos.
        g.spinnerGroup.performClick(); // the header: the album list over the open album's photos
        ShadowLooper.idleMainLooper();
        View row = g.albumRecycler.getChildAt(0);
        int[] at = new int[2];
        // The row's window position lets the touch go through the decor view, so whichever view
        // lies on top receives it.
        row.getLocationInWindow(at);
        long t = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP})
            home.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(t, t, action, at[0] + row.getWidth() / 2f, at[1] + row.getHeight() / 2f, 0));
        ShadowLooper.idleMainLooper();
        // Tapping an album row closes the list, and the tap selects no photo underneath.
        assertEquals(View.GONE, g.albumRecycler.getVisibility());
        assertTrue(g.selectedIds.isEmpty());
    }

    @Test
    public void squareChoosesOnePhotoIntoASquareCollage() throws Exception {
        // Granted before the click, so no request is made, which the null check confirms.
        shadowOf(home.getApplication()).grantPermissions(STORAGE); // granted before: no request
        home.findViewById(R.id.home_square_btn).performClick();
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(home).getLastRequestedPermission());
        // Square opens the collage on a single tap, with no next button, and marks it square.
        choose(openAlbum(), 1);
        IntentForResult r = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(CollageArtActivity.class.getName(), r.intent.getComponent().getClassName());
        assertArrayEquals(new long[]{2}, r.intent.getLongArrayExtra("photo_id_list"));
        assertTrue(r.intent.getBooleanExtra("is_square_collage", false));
    }

    @Test
    public void refusedPermissionOrCancelledPickOpensNothing() throws Exception {
        // Pairs of button and expected request code; square uses code 8.
        int[][] cases = {{R.id.home_feature_btn, 9}, {R.id.home_camera_btn, 12}, {R.id.home_collage_btn, 11}, {R.id.home_square_btn, 8}};
        for (int[] c : cases) {
            click(c[0], c[1], false);
            assertNull(shadowOf(home).getNextStartedActivity());
            assertNull(FragmentHelper.findGalleryFragment(home));
        }
        // A cancelled result under edit's code 100 must open nothing.
        home.onActivityResult(100, Activity.RESULT_CANCELED, null);
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void myPhotosOpensTheGalleryOnce() throws Exception {
        home.findViewById(R.id.home_gallery_btn).performClick();
        assertEquals(GalleryActivity.class.getName(), next().getComponent().getClassName());
        // The second poll waits its full 3 s and finds nothing, so the gallery was started exactly
        // once.
        assertNull(next());
    }

    @Test
    public void moreAppsConfirmsThenOpensTheStore() throws Exception {
        home.findViewById(R.id.home_rate_btn).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(Uri.parse("market://details?id=" + home.getPackageName()), next().getData());
    }

    @Test
    public void privacyShowsThePolicyOnlineAndAToastOffline() {
        home.findViewById(R.id.home_policy_btn).performClick();
        WebView web = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.webview);
        // Online, the dialog's web view loads the privacy page.
        assertEquals("https://docs.example/privacy/Privacy.html", shadowOf(web).getLastLoadedUrl());
        // No active network makes the home screen treat itself as offline.
        shadowOf((ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        home.findViewById(R.id.home_policy_btn).performClick();
        assertEquals(home.getString(R.string.connection_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backClosesThePickerElseExitsOnASecondPressWithinTwoSeconds() {
        click(R.id.home_collage_btn, 11, true);
        home.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertNull(FragmentHelper.findGalleryFragment(home));
        home.onBackPressed();
        assertEquals(home.getString(R.string.please_click_back_to_exit), ShadowToast.getTextOfLatestToast());
        // Advancing 2 s lets the first press's window expire, so the next press counts as a first
        // press again.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        home.onBackPressed();
        assertFalse(home.isFinishing());
        // A second press inside the window finishes the activity.
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void editMoreStartOpensTheEditor() throws Exception {
        String path = Media.files.get(0).getPath();
        // The editMore extras make the home screen open the editor at creation, without any
        // button.
        Intent start = new Intent(home, StartHomeActivity.class).putExtra("editMore", true).putExtra("imagePath", path);
        home = Robolectric.buildActivity(StartHomeActivity.class, start).setup().get();
        // The editor starts during setup, so no polling is needed.
        Intent e = shadowOf(home).getNextStartedActivity();
        assertEquals(FrameEditorActivity.class.getName(), e.getComponent().getClassName());
        assertEquals(path, e.getStringExtra("selectedImagePath"));
        assertEquals(6, e.getIntExtra("orientationImage", 0));
    }

    @Test
    public void withNoServerTheHouseAdCardHidesAndHomeWorks() throws Exception {
        View card = ((ViewGroup) home.findViewById(R.id.fml_home_ads_app)).findViewById(R.id.fmlNativeAds);
        // Polls up to 3 s for the card to leave VISIBLE as the failed server request comes back.
        for (int n = 0; n < 300 && card.getVisibility() == View.VISIBLE; n++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(View.GONE, card.getVisibility());
    }
}
