/*
 * Tests the frame editor's second set of tools under Robolectric with native graphics, using
 * helpers from the sibling editor tests to open the editor on a generated picture, draw frames,
 * click views and read pixels. Each test opens a tool through tool, drives it with synthetic
 * touches, seek bar changes or faked activity results, then checks a.pipView's bitmap and the
 * saved output. The touch helpers here dispatch view-coordinate events with no mapping and no
 * frame between events, unlike drag in EditorToolsTest. Replies from other screens are faked by
 * writing tmp191119 into the app's files and calling receiveResult on the editor's shadow.
 */
package com.garreza.picshop.feature.frame;

import static com.garreza.picshop.feature.frame.EditorToolsTest.click;
import static com.garreza.picshop.feature.frame.EditorToolsTest.clickItem;
import static com.garreza.picshop.feature.frame.EditorToolsTest.frame;
import static com.garreza.picshop.feature.frame.EditorToolsTest.open;
import static com.garreza.picshop.feature.frame.EditorToolsTest.px;
import static com.garreza.picshop.feature.frame.EditorToolsTest.seek;
import static com.garreza.picshop.feature.frame.FrameEditorActivityTest.openEditor;
import static com.garreza.picshop.feature.frame.FrameEditorActivityTest.picture;
import static com.garreza.picshop.feature.frame.FrameEditorActivityTest.save;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

import androidx.fragment.app.Fragment;

import beauty.picshop.live.face.sticker.sweet.camera.R;

import com.garreza.picshop.feature.cut.CutActivity;
import com.garreza.picshop.mainHome.StartHomeActivity;

import app.blur.BlurFragment;
import app.border.bitmap.BorderBitmapFragment;
import app.dornevik.EraserFragment;
import app.editor.adapter.FrameAdapter;
import app.editor.adapter.FrameOverlayFragment;
import app.filter.crop.StickerView;
import app.frame.overlay.OverlayFragment;
import app.pip.ui.PipFragment;
import app.util.ScreenSize;
import app.util.ImageUtils;
import app.picker.adapter.TextEditorFragment;
import app.sticker.ui.StickerGridFragment;
import app.sticker.ui.StickerPagerFragment;
import com.zomato.photofilters.FilterPack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Part-2 tools, each opened from the editor's tool bar on a picture made here: the result changes the picture and is saved. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorTools2Test {

    /** Opens a tool from the tool bar, scrolled to it first. */
    static Fragment tool(FrameEditorActivity a, String name) throws Exception {
        // Scrolls first because RecyclerView only has view holders for laid-out positions, and
        // open looks the holder up by position.
        a.menuList.scrollToPosition(a.menuTools.indexOf(name));
        // One frame lets the scroll lay out before the click.
        frame(a);
        return open(a, name);
    }

    /** Touches the view along the points (x,y pairs, view coordinates): down, moves, up. */
    static void touch(View v, float... p) {
        // Every event shares the down time t and is stamped t+i ms. With a single pair the only
        // event is DOWN and the touch is never lifted, so callers repeat a point to make a tap.
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < p.length; i += 2) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == p.length - 2 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i, action, p[i], p[i + 1], 0));
        }
    }

    /** A closed lasso of 20 points round the box l,t,r,b. */
    static float[] lasso(float l, float t, float r, float b) {
        // 42 floats hold 21 points: the 20 steps round the box, then point 0 again to close the
        // loop.
        float[] p = new float[42];
        for (int i = 0; i <= 20; i++) {
            // s wraps i=20 back to 0. Side 0 runs along the top left to right, 1 down the right, 2
            // along the bottom right to left and 3 up the left, each in 5 steps of f = 0, 0.2, ...
            // 0.8. For example, i=7 gives side 1 and f=0.4, so x=r and y=t+0.4(b-t).
            int s = i % 20, side = s / 5;
            float f = (s % 5) / 5f;
            p[2 * i] = side == 0 ? l + f * (r - l) : side == 1 ? r : side == 2 ? r - f * (r - l) : l;
            p[2 * i + 1] = side == 0 ? t : side == 1 ? t + f * (b - t) : side == 2 ? b : b - f * (b - t);
        }
        return p;
    }

    @Test
    public void motionCopiesLassoedPieceTowardsTouchAndEraserReloadsCut() throws Exception {
        FrameEditorActivity a = openEditor();
        EraserFragment f = (EraserFragment) tool(a, "motion");
        // w and h are the source picture's size, so the lasso covers 10%..30% across and 30%..70%
        // down.
        float w = f.sourceBitmap.getWidth(), h = f.sourceBitmap.getHeight();
        touch(f.cropView, lasso(0.1f * w, 0.3f * h, 0.3f * w, 0.7f * h));
        // Reset drops the lasso, so the crop view is no longer ready, and apply then closes the
        // tool.
        click(f, R.id.btnReset);
        assertFalse(f.cropView.isReady());
        click(f, R.id.button_apply_action);
        frame(a);
        assertNull(a.toolFragment);
        // Reopened with the same lasso, the tool shows the eraser button, which starts the cut
        // screen for a result with from 999.
        f = (EraserFragment) tool(a, "motion");
        touch(f.cropView, lasso(0.1f * w, 0.3f * h, 0.3f * w, 0.7f * h));
        assertEquals(View.VISIBLE, f.getView().findViewById(R.id.btnEraser).getVisibility());
        click(f, R.id.btnEraser);
        Intent cut = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(CutActivity.class.getName(), cut.getComponent().getClassName());
        assertEquals(999, cut.getIntExtra("from", 0));
        // The cut screen's reply is faked: tmp191119 gets a solid green picture the size of the
        // cropped piece, and the result intent carries a bitmap extra.
        Bitmap green = Bitmap.createBitmap(f.cropView.getCroppedBitmap().getWidth(), f.cropView.getCroppedBitmap().getHeight(), Bitmap.Config.ARGB_8888);
        green.eraseColor(Color.GREEN);
        try (OutputStream o = a.openFileOutput("tmp191119", 0)) {
            green.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        shadowOf(a).receiveResult(cut, Activity.RESULT_OK, new Intent().putExtra("bitmap", ""));
        // A one-point touch at 80% across and mid height sets where the copies head. Progress 3
        // gives copies 0 to 3.
        touch(f.cropView, 0.8f * w, 0.5f * h);
        f.seekBar.setProgress(3);
        click(f, R.id.button_apply_action);
        frame(a);
        assertNull(a.toolFragment);
        // copies 0..3 fade out towards the touch: alpha 255, 170, 86, 25
        assertEquals(Color.GREEN, px(a, 0.2f, 0.5f));
        // The green channel equals the copy's alpha here because the copy is pure green: 86 at 0.6
        // across and 25 at 0.8.
        assertEquals(86, Color.green(px(a, 0.6f, 0.5f)), 3);
        assertEquals(25, Color.green(px(a, 0.8f, 0.5f)), 3);
        // (0.8, 0.1) lies above the lasso's height band, so no copy reaches it and the picture
        // stays blue.
        assertEquals(Color.BLUE, px(a, 0.8f, 0.1f));
        assertEquals(Color.GREEN, save(a).getPixel(64, 96));
    }

    @Test
    public void borderDrawsChosenColourAndWidthRoundPicture() throws Exception {
        FrameEditorActivity a = openEditor();
        Fragment f = tool(a, "border");
        // Picks the fifth entry of the colour list as a whole-item tap, then sets hardness to 100.
        clickItem(a, f.getView().findViewById(R.id.reColor), 4, 0);
        seek(f.getView().findViewById(R.id.seekBarHardness), 100);
        click(f, R.id.btnNext);
        frame(a);
        Bitmap b = a.pipView.getBitmap();
        // the picture fitted to 512 px, in an orange band of 100 / 2.5 px
        assertEquals(624, b.getWidth());
        // x=10 falls in the band, x=200 in the picture's red half and x=420 in its blue half.
        assertEquals(0xFFFF9800, b.getPixel(10, b.getHeight() / 2));
        assertEquals(Color.RED, b.getPixel(200, b.getHeight() / 2));
        assertEquals(Color.BLUE, b.getPixel(420, b.getHeight() / 2));
        // The saved image has the band at the same x as the preview bitmap.
        assertEquals(0xFFFF9800, save(a).getPixel(10, b.getHeight() / 2));

        // a square picture's preview fits the screen's width too, its sides in view
        File square = new File(RuntimeEnvironment.getApplication().getFilesDir(), "square.png");
        try (OutputStream o = new FileOutputStream(square)) {
            // A 200x200 copy of the test picture, scaled without filtering.
            Bitmap.createScaledBitmap(picture(), 200, 200, false).compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        Bundle extras = new Bundle();
        extras.putString("selectedImagePath", square.getAbsolutePath());
        // Opens a second editor with selectedImagePath set to the square file, then opens its
        // border tool.
        View preview = ((BorderBitmapFragment) tool(openEditor(extras), "border")).borderView;
        Bitmap shown = Bitmap.createBitmap(preview.getWidth(), preview.getHeight(), Bitmap.Config.ARGB_8888);
        preview.draw(new Canvas(shown));
        // The border view is drawn into a bitmap of its own size. Its left edge at mid height must
        // be transparent and the point three quarters across must be blue.
        assertEquals(0, Color.alpha(shown.getPixel(0, shown.getHeight() / 2)));
        assertEquals(Color.BLUE, shown.getPixel(shown.getWidth() * 3 / 4, shown.getHeight() / 2));
    }

    @Test
    public void overlayPutsPhotoOverPickedBackground() throws Exception {
        FrameEditorActivity a = openEditor();
        OverlayFragment f = (OverlayFragment) tool(a, "overlay");
        click(f, R.id.llPhoto);
        // llPhoto starts a picker for a result, which is answered with a file Uri to a 100x100
        // green PNG.
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        File file = new File(a.getCacheDir(), "bg.png");
        Bitmap green = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        green.eraseColor(Color.GREEN);
        try (OutputStream o = new FileOutputStream(file)) {
            green.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        seek(f.getView().findViewById(R.id.sbOpacity), 100);
        click(f, R.id.btnSave);
        frame(a);
        Bitmap b = a.pipView.getBitmap();
        // the picked picture is the base; the editor's picture lies on it, shrunk, at full opacity
        assertEquals(100, b.getWidth());
        // (5,5) lies outside the shrunk picture, (35,65) in its red half and (65,65) in its blue
        // half.
        assertEquals(Color.GREEN, b.getPixel(5, 5));
        assertEquals(Color.RED, b.getPixel(35, 65));
        assertEquals(Color.BLUE, b.getPixel(65, 65));
        assertEquals(Color.RED, save(a).getPixel(35, 65));
    }

    @Test
    public void overlayDeleteIconTakesThePhotoAway() throws Exception {
        FrameEditorActivity a = openEditor();
        OverlayFragment f = (OverlayFragment) tool(a, "overlay");
        StickerView s = f.currentSticker;
        // getCorners begins with the first corner's x and y. A single DOWN there, with no UP, must
        // remove the sticker and clear currentSticker.
        float[] c = s.getCorners();
        s.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, c[0], c[1], 0));
        assertEquals(0, f.stickerContainer.getChildCount());
        assertNull(f.currentSticker);
    }

    /** Two fingers on the view, turned by deg round (cx,cy) in one move. */
    static void rotate(View v, float cx, float cy, float deg) {
        // Pointer ids 0 and 1 sit 30 px either side of (cx,cy) on a line at angle r: k=0 at -30
        // and k=1 at +30.
        MotionEvent.PointerProperties[] props = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        props[0].id = 0;
        props[1].id = 1;
        MotionEvent.PointerCoords[] at = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        // DOWN of pointer 0, POINTER_DOWN of index 1, one MOVE, POINTER_UP of index 1, then UP.
        // The index is shifted into the action's pointer-index bits.
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT,
                MotionEvent.ACTION_MOVE, MotionEvent.ACTION_POINTER_UP | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, MotionEvent.ACTION_UP};
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < actions.length; i++) {
            // The pair is turned by deg only from the MOVE on (i>=2), so the whole rotation
            // arrives in one move and the lift events keep the turned positions.
            double r = Math.toRadians(i >= 2 ? deg : 0);
            for (int k = 0; k < 2; k++) {
                at[k].x = cx + (k * 2 - 1) * 30 * (float) Math.cos(r);
                at[k].y = cy + (k * 2 - 1) * 30 * (float) Math.sin(r);
            }
            // DOWN and UP carry one pointer and the rest carry two. At the final UP, n=1 uses
            // at[0], the pointer still down.
            int n = i == 0 || i == 4 ? 1 : 2;
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, actions[i], n, props, at, 0, 0, 1, 1, 0, 0, 0, 0));
        }
    }

    @Test
    public void framePutsPictureInChosenFrameCentredAndSnapsRotation() throws Exception {
        FrameEditorActivity a = openEditor();
        // ScreenSize is initialised from this activity before the frame tool opens.
        ScreenSize.initScreenSize(a);
        FrameOverlayFragment f = (FrameOverlayFragment) tool(a, "frame");
        // Selects frame 1 through its cover view; selectedIndex and the holder's visible select
        // mask both confirm it.
        clickItem(a, f.frameList, 1, R.id.imvCover);
        frame(a);
        assertEquals(1, f.selectedIndex);
        assertEquals(View.VISIBLE, ((FrameAdapter.FrameViewHolder) f.frameList.findViewHolderForAdapterPosition(1)).selectMask.getVisibility());
        FrameEditorActivityTest.shot(a, "frame");
        FrameOverlayFragment.FrameOverlayView v = f.frameView;
        // The middle of the 200x120 test picture, mapped by displayMatrix, must land on the frame
        // rect's centre, and that centre on the view's horizontal middle.
        float[] mid = {100, 60};
        f.displayMatrix.mapPoints(mid);
        assertEquals(v.getWidth() / 2f, v.frameRect.centerX(), 1);
        assertEquals(v.frameRect.centerX(), mid[0], 1);
        assertEquals(v.frameRect.centerY(), mid[1], 1);
        // A 2 degree twist must snap to 0 and an 87 degree twist to 90, with the sign ignored and
        // no tolerance.
        for (float[] c : new float[][]{{2, 0}, {87, 90}}) {
            rotate(v, v.frameRect.centerX(), v.frameRect.centerY(), c[0]);
            assertEquals(c[1], Math.abs(v.getRotation(f.displayMatrix)), 0);
        }
        click(f, R.id.buttonDone);
        frame(a);
        Bitmap b = a.pipView.getBitmap();
        // teal border of frame_02; the hole filled by the picture turned upright: red and blue halves
        assertEquals(0xFF26A69A, b.getPixel(b.getWidth() / 40, b.getHeight() / 2));
        // Turned upright, the picture's red and blue halves lie above and below each other. The
        // sum check, with int wrap-around, accepts them in either order.
        int top = b.getPixel(b.getWidth() / 2, b.getHeight() / 3), bottom = b.getPixel(b.getWidth() / 2, 2 * b.getHeight() / 3);
        assertEquals(Color.RED + Color.BLUE - 0xFF000000, top + bottom - 0xFF000000);
        assertEquals(top, save(a).getPixel(b.getWidth() / 2, b.getHeight() / 3));
    }

    @Test
    public void listPhotoChoosesFrameForEditor() throws Exception {
        String path = openEditor().selectedImagePath; // the picture, written to a file
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ListPhotoActivity.class).putExtra("KEY_CHOOSE", 0).putExtra("IMAGE_PATH", path);
        ListPhotoActivity l = Robolectric.buildActivity(ListPhotoActivity.class, i).setup().get();
        // The list offers two frames. Tapping position 1 starts the editor with the same picture
        // path.
        assertEquals(2, l.adapter.getItemCount());
        l.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent next = shadowOf(l).getNextStartedActivity();
        assertEquals(FrameEditorActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(path, next.getStringExtra("selectedImagePath"));
        FrameEditorActivity a = Robolectric.buildActivity(FrameEditorActivity.class, next).setup().get();
        // Several frames are drawn so that work queued after setup has run before toolFragment is
        // read.
        for (int k = 0; k < 4; k++) frame(a);
        assertEquals(1, ((FrameOverlayFragment) a.toolFragment).selectedIndex); // the editor opens on that frame
    }

    @Test
    public void pipPutsFilteredPictureInTemplate() throws Exception {
        FrameEditorActivity a = openEditor();
        PipFragment f = (PipFragment) tool(a, "pip");
        frame(a);
        // Selects the second tab, then item 1 of rcyPipFore through its thumbnail.
        f.tabLayout.getTabAt(1).select();
        frame(a);
        clickItem(a, f.rcyPipFore, 1, R.id.thumbnaill);
        frame(a);
        click(f, R.id.btnSave_pip);
        frame(a);
        Bitmap b = a.pipView.getBitmap();
        // the template pip_01 (240 px, blue-grey) with the picture, through the first filter, in its hole
        assertEquals(240, b.getWidth());
        assertEquals(0xFF5C6BC0, b.getPixel(10, 120));
        // The expected hole pixel comes from running the pack's first filter on the test picture
        // and sampling (20,60), in its red half.
        assertEquals(FilterPack.getFilterPack(a).get(0).processFilter(picture()).getPixel(20, 60), b.getPixel(80, 120));
        assertEquals(0xFF5C6BC0, save(a).getPixel(10, 120));
    }

    @Test
    public void textStickerInChosenColourIsSavedOnPicture() throws Exception {
        FrameEditorActivity a = openEditor();
        TextEditorFragment f = (TextEditorFragment) tool(a, "text");
        // The first OK leaves the tool open. The second, after text, colour and alignment are set,
        // closes it and adds one sticker.
        click(f, R.id.text_lib_ok);
        assertEquals(f, a.toolFragment);
        f.editText.setText("WWW");
        click(f, R.id.text_lib_color);
        GridView colors = f.getView().findViewById(R.id.gridViewColor);
        frame(a);
        // A null view is passed to performItemClick; the chosen colour is then read back from the
        // grid's adapter at the same position.
        colors.performItemClick(null, 3, 3);
        int c = (Integer) colors.getItemAtPosition(3);
        click(f, R.id.text_lib_align);
        click(f, R.id.text_lib_ok);
        frame(a);
        assertNull(a.toolFragment);
        assertEquals(1, a.stickerLayer.getChildCount());
        Bitmap b = save(a);
        int n = 0;
        // Counts pixels that exactly match the chosen colour across the whole saved bitmap. More
        // than 50 means the text was rendered onto it.
        for (int x = 0; x < b.getWidth(); x++) for (int y = 0; y < b.getHeight(); y++) if (b.getPixel(x, y) == c) n++;
        assertTrue(n > 50);
        assertEquals(Paint.Align.CENTER, f.sticker.paint.getTextAlign());
    }

    @Test
    public void stickerFromDownloadedPackMovesAndDeletesAndIsSaved() throws Exception {
        FrameEditorActivity a = openEditor();
        // Two 40x40 green PNGs in a folder under the app directory's /s/ path; the sticker tool
        // must list the folder by its name.
        File pack = new File(ImageUtils.getAppDir(a, "/s/", ""), "mypack");
        pack.mkdirs();
        Bitmap green = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        green.eraseColor(Color.GREEN);
        for (String n : new String[]{"a.png", "b.png"}) {
            try (OutputStream o = new FileOutputStream(new File(pack, n))) {
                green.compress(Bitmap.CompressFormat.PNG, 100, o);
            }
        }
        ScreenSize.initScreenSize(a);
        // Each pass reopens the tool and picks item i, and each pick closes the tool, so two
        // stickers are added.
        for (int i = 0; i < 2; i++) {
            StickerPagerFragment f = (StickerPagerFragment) tool(a, "sticker");
            assertEquals("mypack", f.pagerAdapter.getPageTitle(0));
            clickItem(a, ((StickerGridFragment) f.pagerAdapter.getItem(0)).recyclerView, i, 0);
            assertNull(a.toolFragment);
        }
        // the second sticker (view 140..180 x 151..191): select, then its delete handle
        touch(a.stickerLayer, 160, 171, 160, 171);
        touch(a.stickerLayer, 140, 151, 140, 151);
        assertEquals(1, a.stickerLayer.getChildCount());
        // the first: moved 80 px right, then its scale handle pulled out to twice the size (200..280 x 131..211)
        touch(a.stickerLayer, 160, 171, 200, 171, 240, 171, 240, 171);
        // Drags from the moved sticker's bottom-right corner (260,191) out to (280,211).
        touch(a.stickerLayer, 260, 191, 270, 201, 280, 211, 280, 211);
        frame(a);
        // the picture is shown at 1.6x, 75 px down
        Bitmap b = save(a);
        // Picture coordinates are (view x / 1.6, (view y - 75) / 1.6). The box 200..280 x 131..211
        // becomes 125..175 x 35..85, so (130,40) and (170,80) are green and (95,60) outside it is
        // red.
        assertEquals(Color.GREEN, b.getPixel(130, 40));
        assertEquals(Color.GREEN, b.getPixel(170, 80));
        assertEquals(Color.RED, b.getPixel(95, 60));
    }

    /** On a 360x800 dp screen measured by the start, a tap on a sticker's centre places that sticker, not its neighbour. */
    @Test
    @Config(qualifiers = "w360dp-h800dp")
    public void tapOnStickerPlacesThatSticker() throws Exception {
        // The start screen is set up first only for what it measures about the screen.
        Robolectric.buildActivity(StartHomeActivity.class).setup();
        FrameEditorActivity a = openEditor();
        File pack = new File(ImageUtils.getAppDir(a, "/s/", ""), "mypack");
        pack.mkdirs();
        for (int i = 0; i < 2; i++) {
            // a.png is 40 px wide and b.png 60 px wide, both transparent, so the placed sticker's
            // width shows which one was tapped.
            try (OutputStream o = new FileOutputStream(new File(pack, "ab".charAt(i) + ".png"))) {
                Bitmap.createBitmap(40 + 20 * i, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, o);
            }
        }
        StickerPagerFragment f = (StickerPagerFragment) tool(a, "sticker");
        frame(a);
        View first = ((StickerGridFragment) f.pagerAdapter.getItem(0)).recyclerView.getChildAt(0);
        float x = (first.getLeft() + first.getRight()) / 2f, y = (first.getTop() + first.getBottom()) / 2f;
        // The tap is sent to the grid through the item's parent, at the item's centre in that
        // parent's coordinates.
        touch((View) first.getParent(), x, y, x, y);
        frame(a);
        assertEquals(40, ((StickerView) a.stickerLayer.getChildAt(0)).stickerBitmap.getWidth());
    }

    @Test
    public void cutResultReplacesPicture() throws Exception {
        FrameEditorActivity a = openEditor();
        tool(a, "cut");
        Intent cut = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(CutActivity.class.getName(), cut.getComponent().getClassName());
        // The cut screen is started with from -2 and a path whose picture matches the editor's.
        assertEquals(-2, cut.getIntExtra("from", 0));
        FrameEditorActivityTest.assertPicture(BitmapFactory.decodeFile(cut.getStringExtra("path")));
        // tmp191119 gets a 50x40 green piece and the result intent is empty. The new 50 px width
        // therefore shows that the editor read the piece from that file.
        Bitmap piece = Bitmap.createBitmap(50, 40, Bitmap.Config.ARGB_8888);
        piece.eraseColor(Color.GREEN);
        try (OutputStream o = a.openFileOutput("tmp191119", 0)) {
            piece.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        shadowOf(a).receiveResult(cut, Activity.RESULT_OK, new Intent());
        assertEquals(50, a.pipView.getBitmap().getWidth());
        assertEquals(Color.GREEN, save(a).getPixel(25, 20));
    }

    @Test
    public void stickerEraserTakesStrokeOutOfTouchedSticker() throws Exception {
        FrameEditorActivity a = openEditor();
        Bitmap green = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        green.eraseColor(Color.GREEN);
        a.addStickerBitmap(green, "g");
        frame(a);
        // the sticker lies at view 140..180 x 151..191 (picture 87..112 x 47..72); touched, it is the current one
        touch(a.stickerLayer, 160, 171, 160, 171);
        BlurFragment f = (BlurFragment) tool(a, "eraser");
        FrameEditorActivityTest.shot(a, "sticker_eraser");
        Fragment panel = a.getSupportFragmentManager().findFragmentByTag("fragmentBlur");
        seek(panel.getView().findViewById(R.id.seekbar_size_cut), 40);
        seek(panel.getView().findViewById(R.id.seekbar_hardness_cut), 100);
        // a hard 40 px stroke across the sticker's top (eraser picture y 84, the sticker from y 76)
        EditorToolsTest.drag(a, f.blurEditorView, f.blurEditorView.matrix, 100, 84, 240, 84);
        click(f, R.id.btnSave);
        frame(a);
        assertNull(a.toolFragment);
        Bitmap b = save(a);
        // In the saved picture, (95,52) falls in the erased band and shows the red picture
        // beneath, while (95,66), lower in the sticker, stays green.
        assertEquals(Color.RED, b.getPixel(95, 52));
        assertEquals(Color.GREEN, b.getPixel(95, 66));
    }
}
