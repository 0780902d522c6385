/*
 * Exercises the materials shop against a local ConfigServer run from stubs/server, which serves
 * the catalogue, the covers and the pack archives. The catalogue is loaded into the static
 * AdUtils.selectionModel. For that reason catalogue() drops a model left by an earlier test and
 * waits for this test's own load. await, list, titles and page poll and read the shop's views. A
 * downloaded pack is a folder under the files directory with a .dat file beside it. The shop
 * finishes with an intent naming that .dat, and the editor turns it into an open sticker panel.
 */
package com.garreza.picshop.feature.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import beauty.picshop.live.face.sticker.sweet.camera.R;

import com.garreza.picshop.feature.frame.FrameEditorActivity;
import com.garreza.picshop.feature.frame.FrameEditorActivityTest;
import com.garreza.picshop.mainHome.StartHomeActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.sticker.ui.StickerPagerFragment;
import app.filter.crop.StickerItem;
import com.makeramen.roundedimageview.RoundedDrawable;
import app.model.ItemWrapper;
import app.shop.material.MaterialShopAdapter;
import app.util.AdUtils;
import app.util.ConfigValues;
import app.util.FragmentHelper;
import app.util.ImageUtils;
import stubserver.ConfigServer;

/** The materials shop: catalogue from the stand-in server, search, preview, download, use in the editor. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShopActivityTest {
    /**
     * One server is shared by every test in the class. failedDownloadAndNoConnection builds pack
     * addresses from its base().
     */
    private static ConfigServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // The server starts once before all tests, so each test's catalogue load reaches the same
        // server.
        server = ConfigServer.startForApp(new File("stubs/server"));
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Idles the main looper until the condition holds (at most 5 s), as async-http answers on its own threads. */
    static void await(BooleanSupplier done) throws Exception {
        // Each pass sleeps 10 ms so the network threads can answer, then moves the looper 20 ms.
        // If the condition never holds, the final assertTrue fails.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
        assertTrue(done.getAsBoolean());
    }

    /** Waits for this test's app to load the catalogue (the holder is static: an earlier test's is dropped). */
    static void catalogue() throws Exception {
        // A model whose filesDir is not this application's belongs to an earlier test. Keeping it
        // would end the wait before this test's own load.
        if (AdUtils.selectionModel != null && !AdUtils.selectionModel.filesDir.equals(RuntimeEnvironment.getApplication().getFilesDir()))
            AdUtils.selectionModel = null;
        await(() -> AdUtils.selectionModel != null);
    }

    static RecyclerView list(Activity a) {
        // Idling first lets pending list updates bind before the rows are read.
        ShadowLooper.idleMainLooper();
        return a.findViewById(R.id.rcvShopMaterial);
    }

    @Test
    public void editorShopSearchDownloadAndPlaceSticker() throws Exception {
        catalogue();
        File pic = new File(RuntimeEnvironment.getApplication().getFilesDir(), "pic.png");
        try (OutputStream o = new FileOutputStream(pic)) {
            FrameEditorActivityTest.picture().compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        // With shop set to true and typeItem set to sticker, the editor starts the shop for a
        // result as soon as it is set up.
        FrameEditorActivity editor = Robolectric.buildActivity(FrameEditorActivity.class, new Intent(RuntimeEnvironment.getApplication(), FrameEditorActivity.class)
                .putExtra("selectedImagePath", pic.getAbsolutePath()).putExtra("MAX_SIZE", 1500).putExtra("selectedFrameType", -2)
                .putExtra("shop", true).putExtra("typeItem", "sticker")).setup().get();
        // The shop is started with a request code, so the intent comes from the for-result record.
        Intent toShop = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(ShopActivity.class.getName(), toShop.getComponent().getClassName());
        ShopActivity shop = Robolectric.buildActivity(ShopActivity.class, toShop).setup().get();
        ShadowLooper.idleMainLooper();

        ((EditText) shop.findViewById(R.id.edt_sticker_shop_search)).setText("heart");
        // The search filters as the text changes. The wait ends once Hearts is the only title
        // shown.
        await(() -> titles(list(shop)).equals("Hearts"));
        // Tapping a cover opens the full-screen preview pager at that item, here page 0.
        list(shop).getChildAt(0).findViewById(R.id.imv_shop_image).performClick();
        ShadowLooper.idleMainLooper();

        // the rewarded-ad stand-in never fills: after a few tries the pack downloads anyway
        File pack = new File(shop.getFilesDir(), "s/Hearts");
        for (int i = 0; i < 5; i++) {
            page(shop, 0).findViewById(R.id.ll_full_screen_navigation_bar).performClick();
            ShadowLooper.idleMainLooper();
        }
        // The button text turns to use only once the download has finished.
        await(() -> ((TextView) page(shop, 0).findViewById(R.id.txt_preview_download)).getText().toString().equals(shop.getString(R.string.use)));
        // A finished pack is a folder of images plus a .dat file named after the folder, placed
        // beside it.
        assertTrue(new File(pack, "1.png").isFile() && new File(pack, "2.png").isFile() && new File(pack.getPath() + ".dat").isFile());

        // A tap on the bar of a downloaded pack uses it, and the shop finishes with its result.
        page(shop, 0).findViewById(R.id.ll_full_screen_navigation_bar).performClick();
        assertTrue(shop.isFinishing());
        Intent result = shadowOf(shop).getResultIntent();
        assertTrue(result.getBooleanExtra("is_download_completed", false));
        assertEquals(pack.getAbsolutePath() + ".dat", result.getStringExtra("is_use_sticker"));
        // The downloaded-pack test expects the same is_type value, "1", for this sticker pack.
        assertEquals("1", result.getStringExtra("is_type"));

        // The shop's result intent is handed to the editor directly, as the system would on
        // return.
        editor.onActivityResult(FrameEditorActivity.REQUEST_SHOP, Activity.RESULT_OK, result);
        ShadowLooper.idleMainLooper();
        // the sticker panel opens on the pack's tab; a tap on its first sticker puts it on the picture
        StickerPagerFragment panel = (StickerPagerFragment) editor.toolFragment;
        ShadowLooper.idleMainLooper();
        // The pager must open on the tab whose package is Hearts.
        assertEquals(panel.indexOfPackage("Hearts"), panel.viewPager.getCurrentItem());
        View grid = null;
        // Each tab's fragment carries its folder in the sdcard argument. The tab matching the
        // pack's path holds the grid.
        for (Fragment f : panel.getChildFragmentManager().getFragments())
            if (pack.getAbsolutePath().equals(f.getArguments().getString("sdcard"))) grid = f.getView();
        RecyclerView stickers = grid.findViewById(R.id.rcv_data);
        // The grid is measured and laid out by hand at 1080x600 so that its row views exist before
        // getChildAt is used.
        stickers.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        stickers.layout(0, 0, 1080, 600);
        // There are two stickers, matching 1.png and 2.png in the pack.
        assertEquals(2, stickers.getAdapter().getItemCount());
        int before = editor.stickerLayer.getChildCount();
        stickers.getChildAt(0).performClick();
        // The tap must add exactly one view to the editor's sticker layer.
        assertEquals(before + 1, editor.stickerLayer.getChildCount());
    }

    static ShopActivity openShop(int request) throws Exception {
        catalogue();
        // The request extra is passed through unchanged; every test here uses 0.
        ShopActivity shop = Robolectric.buildActivity(ShopActivity.class, new Intent(RuntimeEnvironment.getApplication(), ShopActivity.class)
                .putExtra("request", request)).setup().get();
        ShadowLooper.idleMainLooper();
        return shop;
    }

    /**
     * Joins the titles of the rows currently laid out with single spaces, so only visible rows
     * count. An empty list gives an empty string.
     */
    static String titles(RecyclerView r) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < r.getChildCount(); i++)
            b.append(((TextView) r.getChildAt(i).findViewById(R.id.txt_shop_title)).getText()).append(' ');
        return b.toString().trim();
    }

    static View page(ShopActivity shop, int i) {
        // Pages are tagged "preview" plus their index. findViewWithTag returns null for a page
        // that has not been created.
        return shop.findViewById(R.id.vpg_preview_img).findViewWithTag("preview" + i);
    }

    /** The list (newest first, no ad rows as the ad stand-ins never fill), the topic chips, and the premium lock. */
    @Test
    public void listTopicsAndPremiumPack() throws Exception {
        ShopActivity shop = openShop(0);
        // Picasso hands its covers over in batches, 200 ms apart
        await(() -> ((RoundedDrawable) ((ImageView) list(shop).getChildAt(0).findViewById(R.id.imv_shop_image)).getDrawable()).getSourceBitmap().getWidth() == 96);
        View root = shop.getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        try (OutputStream o = new FileOutputStream("target/shop.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        // All three packs show before any topic is picked.
        assertEquals("Hearts Stars Frames", titles(list(shop)));
        RecyclerView topics = shop.findViewById(R.id.rcvTopicMaterial);
        assertEquals(3, topics.getChildCount());
        // Chip 1 narrows the list to its topic. A second tap on the same chip clears the filter
        // and brings all three packs back.
        topics.getChildAt(1).performClick();
        assertEquals("Frames", titles(list(shop)));
        topics.getChildAt(1).performClick();
        assertEquals("Hearts Stars Frames", titles(list(shop)));

        list(shop).getChildAt(2).findViewById(R.id.imv_shop_image).performClick();
        ShadowLooper.idleMainLooper();
        // Tapping the third card opens the pager at index 2.
        assertEquals(2, ((ViewPager) shop.findViewById(R.id.vpg_preview_img)).getCurrentItem());
        page(shop, 2).findViewById(R.id.ll_full_screen_navigation_bar).performClick();
        ShadowLooper.idleMainLooper();
        // For Frames, the bar shows the premium dialog instead of downloading, and no f/Frames
        // folder is made.
        assertTrue(FragmentHelper.findPremiumDialog(shop).isVisible());
        assertFalse(new File(shop.getFilesDir(), "f/Frames").exists());
        shop.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertFalse(FragmentHelper.findPremiumDialog(shop).isVisible());
        // Back closes only the dialog, and the shop sets no result.
        assertNull(shadowOf(shop).getResultIntent());
    }

    /** A pack whose zip the server doesn't have, or whose zip is not a zip: download_failure, and no pack is left; without a network, the "no connection" view. */
    @Test
    public void failedDownloadAndNoConnection() throws Exception {
        // The two addresses are one the server has no file for, and one that serves a PNG where an
        // archive is expected.
        for (String zip : new String[]{"shop/packs/Missing.io", "shop/covers/Stars.png"}) {
            ShopActivity shop = openShop(0);
            // Item 1 is Stars. Its displayName is overwritten with the address to fetch.
            StickerItem stars = AdUtils.selectionModel.getItems().get(1);
            stars.displayName = server.base() + zip;
            // Clearing the toasts keeps an earlier toast from satisfying the wait.
            ShadowToast.reset();
            list(shop).getChildAt(1).findViewById(R.id.imv_shop_image).performClick();
            ShadowLooper.idleMainLooper();
            for (int i = 0; i < 5; i++) {
                page(shop, 1).findViewById(R.id.ll_full_screen_navigation_bar).performClick();
                ShadowLooper.idleMainLooper();
            }
            await(() -> shop.getString(R.string.download_failure).equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(AdUtils.selectionModel.isDownloaded(stars));
            File folder = new File(shop.getFilesDir(), "s/Stars");
            // A failed download may leave the folder, but it must not leave images in it.
            assertTrue(!folder.exists() || ImageUtils.hasNoImageFiles(folder));
            assertNotEquals(shop.getString(R.string.use), ((TextView) page(shop, 1).findViewById(R.id.txt_preview_download)).getText().toString());
        }

        ShopActivity shop = openShop(0);
        Robolectric.buildActivity(StartHomeActivity.class).setup(); // the start measures the screen
        // The first shop only supplies a context for getting the ConnectivityManager.
        ConnectivityManager cm = (ConnectivityManager) shop.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the next shop see no connection.
        shadowOf(cm).setActiveNetworkInfo(null);
        ShopActivity offline = openShop(0);
        assertEquals(View.VISIBLE, offline.findViewById(R.id.viewNoConnected).getVisibility());
        // The no-connection view must span the full screen width.
        assertEquals(offline.getResources().getDisplayMetrics().widthPixels, offline.findViewById(R.id.viewNoConnected).getWidth());
        // No catalogue rows are shown while offline.
        assertEquals(0, list(offline).getChildCount());
    }

    /** "My materials" lists a pack that is on the device; using it returns it to the caller. */
    @Test
    public void myMaterialsUsesDownloadedPack() throws Exception {
        // Builds a downloaded pack by hand: two images in s/Hearts, and Hearts.dat next to the
        // folder, reached through "../".
        File pack = new File(RuntimeEnvironment.getApplication().getFilesDir(), "s/Hearts");
        pack.mkdirs();
        for (String n : new String[]{"1.png", "2.png", "../Hearts.dat"})
            try (OutputStream o = new FileOutputStream(new File(pack, n))) {
                FrameEditorActivityTest.picture().compress(Bitmap.CompressFormat.PNG, 100, o);
            }
        ShopActivity shop = openShop(0);
        // buttonDownload opens the list of packs already on the device.
        shop.findViewById(R.id.buttonDownload).performClick();
        ShadowLooper.idleMainLooper();
        RecyclerView mine = FragmentHelper.findDownloadedFragment(shop).getView().findViewById(R.id.rcvTopicMaterial);
        // The wait that follows looks for a cover 200 px wide. That is picture()'s width, so the
        // cover comes from the pack's files rather than from the server's 96 px cover.
        assertEquals("Hearts", titles(mine));
        // the card shows the pack's downloaded cover
        await(() -> ((RoundedDrawable) ((ImageView) mine.getChildAt(0).findViewById(R.id.imv_shop_image)).getDrawable()).getSourceBitmap().getWidth() == 200);
        mine.getChildAt(0).findViewById(R.id.imv_shop_image).performClick();
        assertTrue(shop.isFinishing());
        Intent result = shadowOf(shop).getResultIntent();
        // is_download_completed is false for a pack already on the device. The default of true
        // makes a missing extra fail this check.
        assertFalse(result.getBooleanExtra("is_download_completed", true));
        assertEquals("1", result.getStringExtra("is_type"));
        assertEquals(pack.getPath() + ".dat", result.getStringExtra("is_use_sticker"));
    }

    /** Paging by the catalogue's page size, ad rows at its cadence, and a tap past ad rows naming the right pack. */
    @Test
    public void pagesAndAdRowsFollowConfig() throws Exception {
        // Five free items named P0 to P4, with no server, so only the adapter's paging and ad
        // rules are in play.
        List<StickerItem> items = new ArrayList<>();
        for (int i = 0; i < 5; i++) items.add(new StickerItem("", "", "P" + i, "Free", 1));
        List<StickerItem> picked = new ArrayList<>();
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        // The adapter reads this static config. It is reset to null at the end so later tests do
        // not see it.
        AdUtils.configValues = new ConfigValues(new JSONObject("{\"kind\":1,\"count\":2,\"limit\":2}"));
        // The last argument records the item each selection resolves to.
        MaterialShopAdapter adapter = new MaterialShopAdapter(null, null, null, a, items, items, a, (item, all, pos) -> picked.add(all.get(pos)));
        // The first page shows 2 of the 5 items.
        assertEquals(2, adapter.getItemCount());
        StickerItem ad = new ItemWrapper(null);
        ad.setSourceType(4);
        // Ad rows are inserted at positions 1 and 3.
        adapter.addAds(Arrays.asList(ad, ad), Arrays.asList(1, 3));
        adapter.setMaxAds(2);
        // Growing by two default pages gives 6 rows. Row 3 is an ad, so its view type differs from
        // row 0.
        adapter.setPageSize(adapter.getPageSize() + 2 * adapter.getDefaultPageSize());
        assertEquals(6, adapter.getItemCount());
        assertNotEquals(adapter.getItemViewType(0), adapter.getItemViewType(3));
        // Rows 0, 2 and 4 are items 0, 1 and 2. Position 4 lies after both ads, yet it must
        // resolve to items[2].
        adapter.selectItem(items.get(2), 4);
        assertEquals(items.get(2), picked.get(0));
        adapter.setPageSize(adapter.getPageSize() + adapter.getDefaultPageSize());
        // One more page makes 7 rows, all five items plus the two ads. With nothing left to add,
        // loading is turned off.
        assertEquals(7, adapter.getItemCount());
        assertFalse(adapter.isLoadEnabled());
        AdUtils.configValues = null;
    }
}
