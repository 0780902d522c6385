/*
 * Starts a stub config server from stubs/server once for the class, then brings up the home
 * activity under Robolectric and checks what the start shows. It checks that the Application is
 * the app's own class and that every home button is found, visible and clickable. It then waits
 * until the house-ad card has the served app's name and cover, and until the served ad network
 * order is saved in shared preferences. Last, it draws the window into a bitmap and writes it to
 * target/home.png.
 */
package com.garreza.picshop.mainHome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import beauty.picshop.live.face.sticker.sweet.camera.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import com.garreza.picshop.base.AppController;

import app.network.ApiClient;

import stubserver.ConfigServer;

/** The start: the manifest's Application and launcher activity come up and show the home screen (PNG in target/). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp")
public class StartTest {
    /**
     * Each id must exist in the home layout, because the loop in the test requires every one to be
     * found, visible and clickable.
     */
    private static final int[] BUTTONS = {R.id.home_feature_btn, R.id.home_beauty_btn, R.id.home_collage_btn,
            R.id.home_square_btn, R.id.home_gallery_btn, R.id.home_camera_btn, R.id.home_rate_btn, R.id.home_policy_btn};

    /**
     * Shared by the whole class: it is started once before the tests and stopped once after them,
     * so every test reads the same served files.
     */
    private static ConfigServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ConfigServer.startForApp(new File("stubs/server"));
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void startShowsHomeScreen() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof AppController);
        ApiClient.client = null; // made anew for this server
        // setup() takes the activity through create, start and resume and makes it visible, so the
        // views are laid out before they are queried; the idle that follows runs the tasks the
        // start posted to the main looper.
        StartHomeActivity home = Robolectric.buildActivity(StartHomeActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        for (int id : BUTTONS) {
            View b = home.findViewById(id);
            assertNotNull(b);
            assertEquals(View.VISIBLE, b.getVisibility());
            assertTrue(b.hasOnClickListeners());
        }
        assertNotNull(home.findViewById(R.id.rlt_home_ads_native));
        // the house-ad card shows the served app; the served network order is kept where the next start reads it
        View card = home.findViewById(R.id.fml_home_ads_app);
        TextView name = card.findViewById(R.id.ad_headline);
        ImageView cover = card.findViewById(R.id.imvCover);
        SharedPreferences prefs = home.getSharedPreferences(home.getString(R.string.store_app_name), 0);
        // Waits at most 300 rounds, about 3 s in all, until the cover is set and the network order
        // is stored; the sleep gives background loading real time, and the idle runs what that
        // loading posts back to the main thread.
        for (int n = 0; n < 300 && (cover.getDrawable() == null || !prefs.contains("ad_type_list")); n++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
        }
        // If the wait ran out, these checks fail here rather than the loop throwing.
        assertEquals("Collage Studio", name.getText().toString());
        assertNotNull(cover.getDrawable());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the pictures fade in
        assertEquals("[\"fb\",\"am\",\"sa\"]", prefs.getString("ad_type_list", null));

        View v = home.getWindow().getDecorView();
        // The decor view was sized during setup(), so width and height are above zero; the NATIVE
        // graphics mode makes draw() put real pixels into the bitmap.
        Bitmap shot = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(shot));
        new File("target").mkdirs();
        try (FileOutputStream o = new FileOutputStream("target/home.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
    }
}
