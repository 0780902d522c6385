/*
 * Holds the helpers that the editor tests share and tests the first set of tools. frame measures,
 * lays out and draws the whole window at its current size, then idles the main looper with short
 * sleeps so that work posted while drawing or from other threads can land. open, clickItem and
 * drag each call frame, so views exist and results are applied before the next step. px reads
 * a.pipView's bitmap by fraction of its size. assertNear allows 12 per colour channel and ignores
 * alpha. The pixel checks take the test picture as red on its left half and blue on its right.
 */
package com.garreza.picshop.feature.frame;

import static com.garreza.picshop.feature.frame.FrameEditorActivityTest.openEditor;
import static com.garreza.picshop.feature.frame.FrameEditorActivityTest.picture;
import static com.garreza.picshop.feature.frame.FrameEditorActivityTest.save;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import beauty.picshop.live.face.sticker.sweet.camera.R;

import com.zomato.photofilters.FilterPack;

import app.blur.BlurFragment;
import app.blur.editor.BlurEffectFragment;
import app.brush.ui.BrushFragment;
import app.effects.view.GlitchFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/** Each tool, opened from the editor's tool bar: a setting changed and applied changes the editor's picture; cancel leaves it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorToolsTest {

    /** One frame as the device would draw it, then the queued work. */
    static void frame(FrameEditorActivity a) throws Exception {
        View v = a.getWindow().getDecorView();
        // The decor view's current size is passed as exact specs, so measure and layout redo the
        // tree without resizing it.
        v.measure(View.MeasureSpec.makeMeasureSpec(v.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(v.getHeight(), View.MeasureSpec.EXACTLY));
        v.layout(0, 0, v.getWidth(), v.getHeight());
        // Drawing into a throwaway bitmap runs the drawing code of every view, on which several
        // tools' results depend.
        v.draw(new Canvas(Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888)));
        // Five rounds of a 20 ms sleep and an idle, about 100 ms in all, give work from other
        // threads time to post back.
        for (int i = 0; i < 5; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    static Fragment open(FrameEditorActivity a, String tool) throws Exception {
        RecyclerView menu = a.menuList;
        // The item's holder must already be laid out; tool in EditorTools2Test scrolls to it
        // first.
        menu.findViewHolderForAdapterPosition(a.menuTools.indexOf(tool)).itemView.performClick();
        frame(a);
        frame(a);
        return a.toolFragment;
    }

    static void click(Fragment f, int id) {
        // The fragment's view must exist. The click goes straight to performClick, with no touch
        // events.
        f.getView().findViewById(id).performClick();
    }

    /** Taps item position of a list (its view id, or the whole item when id is 0). */
    static void clickItem(FrameEditorActivity a, View list, int position, int id) throws Exception {
        ((RecyclerView) list).scrollToPosition(position);
        frame(a);
        View item = ((RecyclerView) list).findViewHolderForAdapterPosition(position).itemView;
        (id == 0 ? item : item.findViewById(id)).performClick();
        frame(a);
    }

    static void seek(View bar, int progress) {
        // Calls the bar's own listener around setProgress: start, change with fromUser true, then
        // stop. setProgress alone reports fromUser false and never starts or stops tracking, so
        // the listener may see the change twice.
        SeekBar s = (SeekBar) bar;
        SeekBar.OnSeekBarChangeListener l = shadowOf(s).getOnSeekBarChangeListener();
        l.onStartTrackingTouch(s);
        s.setProgress(progress);
        l.onProgressChanged(s, progress, true);
        l.onStopTrackingTouch(s);
    }

    /** A drag across the view from image point (x0,y0) to (x1,y1), a frame drawn after each event. */
    static void drag(FrameEditorActivity a, View v, Matrix toView, float x0, float y0, float x1, float y1) throws Exception {
        // Start, midpoint and end, all mapped into view coordinates by toView.
        float[] p = {x0, y0, (x0 + x1) / 2, (y0 + y1) / 2, x1, y1};
        toView.mapPoints(p);
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        // Indexes into p: DOWN at the start, a MOVE to the middle, a MOVE to the end, then UP at
        // the end.
        int[] at = {0, 2, 4, 4};
        for (int i = 0; i < actions.length; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, actions[i], p[at[i]], p[at[i] + 1], 0));
            // A frame after every event lets the view redraw between moves.
            frame(a);
        }
    }

    static int px(FrameEditorActivity a, float fx, float fy) {
        Bitmap b = a.pipView.getBitmap();
        // Fractions are truncated to pixels. On a 120 px high bitmap, fy 0.5 gives row 60; a
        // fraction of 1 would fall outside the bitmap.
        return b.getPixel((int) (fx * b.getWidth()), (int) (fy * b.getHeight()));
    }

    static boolean gray(int c) {
        // True when red, green and blue are equal, whatever the alpha.
        return Color.red(c) == Color.green(c) && Color.green(c) == Color.blue(c);
    }

    @Test
    public void filterAppliesChosenFilterWithIntensityCancelAndReset() throws Exception {
        FrameEditorActivity a = openEditor();
        // Both cancel and reset, followed by apply, must leave the picture red at 10% across.
        for (int end : new int[]{R.id.button_lib_cancel, R.id.button_filter_reset}) {
            Fragment f = open(a, "filter");
            clickItem(a, f.getView().findViewById(R.id.beauty_RecyclerView), 1, R.id.thumbnaill);
            click(f, end);
            frame(a);
            if (end == R.id.button_filter_reset) {
                click(f, R.id.button_apply_filter);
                frame(a);
            }
            assertNull(a.toolFragment);
            assertEquals(Color.RED, px(a, 0.1f, 0.5f));
        }
        Fragment f = open(a, "filter");
        clickItem(a, f.getView().findViewById(R.id.beauty_RecyclerView), 1, R.id.thumbnaill);
        FrameEditorActivityTest.shot(a, "filter");
        ((SeekBar) f.getView().findViewById(R.id.beauty_filter_transparent)).setProgress(128);
        click(f, R.id.button_apply_filter);
        frame(a);
        // want is the first filter at full strength on the test picture at (20,60), inside the red
        // half.
        int want = FilterPack.getFilterPack(a).get(0).processFilter(picture()).getPixel(20, 60);
        int got = px(a, 0.1f, 0.5f);
        assertEquals(255, Color.alpha(got)); // half the filter over the picture it was made from
        // Progress 128 counts as half strength, so each channel is the mean of pure red (255,0,0)
        // and the filtered colour.
        assertNear(Color.rgb((Color.red(want) + 255) / 2, Color.green(want) / 2, Color.blue(want) / 2), got);
        // If the filter left red unchanged, the mix check would prove nothing.
        assertNotEquals(Color.RED, want);
        assertNear(got, save(a).getPixel(20, 60));
    }

    @Test
    public void colorSplashKeepsColourWherePaintedWithUndoRedoZoom() throws Exception {
        FrameEditorActivity a = openEditor();
        BlurFragment f = (BlurFragment) open(a, "colorSplash");
        Fragment panel = a.getSupportFragmentManager().findFragmentByTag("fragmentBlur");
        // Eraser mode with a hard 40 px brush. The two drags paint the middle row of each half
        // back to colour.
        click(panel, R.id.btn_eraser_cut);
        seek(panel.getView().findViewById(R.id.seekbar_size_cut), 40);
        seek(panel.getView().findViewById(R.id.seekbar_hardness_cut), 100);
        float w = f.blurEditorView.workingBitmap.getWidth(), h = f.blurEditorView.workingBitmap.getHeight();
        drag(a, f.blurEditorView, f.blurEditorView.matrix, 0.05f * w, 0.5f * h, 0.4f * w, 0.5f * h);
        drag(a, f.blurEditorView, f.blurEditorView.matrix, 0.6f * w, 0.5f * h, 0.95f * w, 0.5f * h);
        // Undo takes back only the second stroke, so 0.8 across is gray again in the original
        // bitmap. Redo restores it.
        click(panel, R.id.btn_eraser_undo_cut);
        frame(a);
        assertTrue(gray(f.blurEditorView.getOriginalBitmap().getPixel((int) (0.8f * w), (int) (0.5f * h))));
        click(panel, R.id.btn_eraser_redo_cut);
        frame(a);
        click(panel, R.id.btn_zoom_cut);
        // In zoom mode a drag changes the matrix instead of painting. before is a copy, so any
        // change shows in the comparison.
        Matrix before = new Matrix(f.blurEditorView.matrix);
        drag(a, f.blurEditorView, before, 0.5f * w, 0.2f * h, 0.7f * w, 0.3f * h);
        assertNotEquals(before, f.blurEditorView.matrix);
        click(f, R.id.btnSave);
        frame(a);
        assertNull(a.toolFragment);
        // After saving, both strokes are coloured (red at 0.2 and blue at 0.8), and the unpainted
        // row at 0.1 height is gray.
        assertEquals(Color.RED, px(a, 0.2f, 0.5f));
        assertTrue(gray(px(a, 0.2f, 0.1f)));
        assertEquals(Color.BLUE, px(a, 0.8f, 0.5f));
        save(a);
    }

    @Test
    public void colorSplashUndoAfterRedrawAndEraserTakesBackOnlyTheLastStroke() throws Exception {
        FrameEditorActivity a = openEditor();
        BlurFragment f = (BlurFragment) open(a, "colorSplash");
        Fragment panel = a.getSupportFragmentManager().findFragmentByTag("fragmentBlur");
        click(panel, R.id.btn_eraser_cut);
        seek(panel.getView().findViewById(R.id.seekbar_size_cut), 40);
        seek(panel.getView().findViewById(R.id.seekbar_hardness_cut), 100);
        float w = f.blurEditorView.workingBitmap.getWidth(), h = f.blurEditorView.workingBitmap.getHeight();
        drag(a, f.blurEditorView, f.blurEditorView.matrix, 0.05f * w, 0.5f * h, 0.4f * w, 0.5f * h);
        // Redraw between the strokes, then the eraser again. Undo must remove only the second
        // stroke, so the first stays red.
        click(panel, R.id.btn_redraw_cut);
        click(panel, R.id.btn_eraser_cut);
        drag(a, f.blurEditorView, f.blurEditorView.matrix, 0.6f * w, 0.5f * h, 0.95f * w, 0.5f * h);
        click(panel, R.id.btn_eraser_undo_cut);
        frame(a);
        click(f, R.id.btnSave);
        frame(a);
        assertEquals(Color.RED, px(a, 0.2f, 0.5f));
        assertTrue(gray(px(a, 0.8f, 0.5f)));
    }

    /** RenderScript under Robolectric gives a blank blur layer, so here the blur tool's wiring is checked, not its pixels. */
    @Test
    public void blurHasLevelTabAndToggleSwapsPanelButtons() throws Exception {
        FrameEditorActivity a = openEditor();
        BlurFragment f = (BlurFragment) open(a, "blur");
        assertEquals(2, f.tabLayout.getTabCount());
        Fragment panel = a.getSupportFragmentManager().findFragmentByTag("fragmentBlur");
        click(panel, R.id.btn_eraser_cut);
        // Before the toggle, the eraser button leaves restoreMode false. After the toggle sets
        // mode 2, the same button makes it true.
        assertEquals(false, f.blurEditorView.restoreMode);
        click(f, R.id.btn_toggle);
        frame(a);
        assertEquals(2, f.blurEditorView.getMode());
        click(panel, R.id.btn_eraser_cut);
        assertEquals(true, f.blurEditorView.restoreMode);
        click(f, R.id.btnSave);
        frame(a);
        assertNull(a.toolFragment);
        // Only the size is compared, because the blur layer is blank here.
        assertEquals(f.blurEditorView.workingBitmap.getWidth(), a.pipView.getBitmap().getWidth());
        save(a);
    }

    @Test
    public void effectMotionSmearsEdgeAndEraserHandsItBack() throws Exception {
        FrameEditorActivity a = openEditor();
        BlurEffectFragment f = (BlurEffectFragment) open(a, "effect");
        click(f, R.id.imvMotion);
        seek(f.getView().findViewById(R.id.seekBarMotion), 60);
        // Back discards the effect, so red at 0.45 across stays.
        click(f, R.id.btnBack);
        frame(a);
        assertEquals(Color.RED, px(a, 0.45f, 0.5f));

        f = (BlurEffectFragment) open(a, "effect");
        click(f, R.id.imvMotion);
        seek(f.getView().findViewById(R.id.seekBarMotion), 60);
        // Fade 100 leaves (95,60), just left of the red and blue boundary, pure red; fade 20 mixes
        // blue into it.
        seek(f.getView().findViewById(R.id.seekBarMotionFade), 100);
        frame(a);
        assertEquals(Color.RED, f.blurView.getBitmap().getPixel(95, 60));
        seek(f.getView().findViewById(R.id.seekBarMotionFade), 20);
        frame(a);
        int smeared = f.blurView.getBitmap().getPixel(95, 60);
        assertTrue(Color.red(smeared) > 0 && Color.blue(smeared) > 0);
        click(f, R.id.btnSave);
        frame(a);
        // 0.475 of the 200 px width is x=95 and 0.5 of 120 is y=60, the pixel sampled in the
        // preview.
        assertEquals(smeared, px(a, 0.475f, 0.5f));

        f = (BlurEffectFragment) open(a, "effect");
        click(f, R.id.imvMotion);
        seek(f.getView().findViewById(R.id.seekBarMotion), 60);
        // The eraser opens its own fragment, tagged TAG_ERASER. Saving there closes the tool and
        // leaves a picture as wide as the display.
        click(f, R.id.btnEraser);
        frame(a);
        Fragment eraser = a.getSupportFragmentManager().findFragmentByTag(FrameEditorActivity.TAG_ERASER);
        click(eraser, R.id.btnSave);
        frame(a);
        assertNull(a.toolFragment);
        assertEquals(a.getResources().getDisplayMetrics().widthPixels, a.pipView.getBitmap().getWidth());
        save(a);
    }

    @Test
    public void glitchNegativeInvertsColours() throws Exception {
        FrameEditorActivity a = openEditor();
        GlitchFragment f = (GlitchFragment) open(a, "glitch");
        // Item 4, the negative: Back leaves red, and Save turns red to cyan and blue to yellow.
        clickItem(a, f.getView().findViewById(R.id.rcyGlitch), 4, 0);
        click(f, R.id.btnBack_glitch);
        frame(a);
        assertEquals(Color.RED, px(a, 0.1f, 0.5f));
        f = (GlitchFragment) open(a, "glitch");
        clickItem(a, f.getView().findViewById(R.id.rcyGlitch), 4, 0);
        click(f, R.id.btnSave_glitch);
        frame(a);
        assertEquals(Color.CYAN, px(a, 0.1f, 0.5f));
        assertEquals(Color.YELLOW, px(a, 0.9f, 0.5f));
        assertEquals(Color.CYAN, save(a).getPixel(20, 60));
    }

    @Test
    public void glitchSlicesAPictureShorterThanItsBands() throws Exception {
        FrameEditorActivity a = openEditor();
        GlitchFragment f = (GlitchFragment) open(a, "glitch");
        // Item 10 on the 120 px high picture must still save at the full 200 px width.
        clickItem(a, f.getView().findViewById(R.id.rcyGlitch), 10, 0);
        frame(a);
        click(f, R.id.btnSave_glitch);
        frame(a);
        assertEquals(200, save(a).getWidth());
    }

    @Test
    public void brushLineDrawsChosenColourSizeAndOpacity() throws Exception {
        FrameEditorActivity a = openEditor();
        // The first pass backs out and must leave blue; the second pass applies.
        for (boolean apply : new boolean[]{false, true}) {
            BrushFragment f = (BrushFragment) open(a, "brush");
            f.tabLayout.getTabAt(2).select();
            frame(a);
            clickItem(a, f.getView().findViewById(R.id.listBrushes), 2, 0);
            // Third tab, third brush, size 20 and opacity at half the bar's maximum.
            seek(f.getView().findViewById(R.id.sizeBitmap), 20);
            SeekBar opacity = f.getView().findViewById(R.id.alphaBitmap);
            seek(opacity, opacity.getMax() / 2);
            Bitmap b = f.brushView.getSourceBitmap();
            // A horizontal line across the middle in source-bitmap coordinates, mapped through
            // brushMatrix.
            drag(a, f.brushView, f.brushMatrix, 0.1f * b.getWidth(), 0.5f * b.getHeight(), 0.9f * b.getWidth(), 0.5f * b.getHeight());
            click(f, apply ? R.id.btnSave_brush : R.id.btnBack_brush);
            frame(a);
            int c = Color.parseColor(f.colorItems.get(2).getText());
            // The brush colour at about half alpha over blue: red and green halve, and blue
            // becomes (c*127 + 255*128) / 255. For a pure red brush that gives (127, 0, 128).
            int want = apply ? Color.rgb(Color.red(c) / 2, Color.green(c) / 2, (Color.blue(c) * 127 + 255 * 128) / 255) : Color.BLUE;
            assertNear(want, px(a, 0.75f, 0.5f));
            // 0.45 of the height still falls within the 20 px line; 0.3 lies outside it.
            assertNear(want, px(a, 0.75f, 0.45f));
            assertEquals(Color.BLUE, px(a, 0.75f, 0.3f));
        }
        // (240,96) is the point of the saved image that matches the on-screen sample at (0.75,
        // 0.5).
        assertNear(px(a, 0.75f, 0.5f), save(a).getPixel(240, 96));
    }

    static void assertNear(int want, int got) {
        // The message shows both colours in hex. Each of red, green and blue may differ by 12;
        // alpha is not compared.
        String m = Integer.toHexString(want) + " ~ " + Integer.toHexString(got);
        assertEquals(m, Color.red(want), Color.red(got), 12);
        assertEquals(m, Color.green(want), Color.green(got), 12);
        assertEquals(m, Color.blue(want), Color.blue(got), 12);
    }
}
