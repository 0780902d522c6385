/*
 * Drives the cut-out screen under Robolectric with native graphics, on a solid blue 320x240
 * picture that start writes and passes in. Touch strokes are given in picture coordinates and
 * mapped to the screen through CutActivity's static imageMatrix; stroke draws the view before it
 * reads that matrix, so the mapping follows a completed draw. Results are read back as pixel
 * alpha. One test runs lasso, erase with undo and redo, brush settings, panning and feathering in
 * sequence on one activity. The other test loops over "from" values and checks where Save sends
 * the result and which extras it carries.
 */
package com.garreza.picshop.feature.cut;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import com.garreza.picshop.feature.frame.FrameEditorActivity;
import com.garreza.picshop.feature.save.SaveAndShareActivity;

import app.util.AdUtils;

/** Cut-out editor: lasso on the mask view, erase/restore brush, and where Save goes for each "from". */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CutActivityTest {

    /**
     * Writes an opaque blue 320x240 PNG to p.png in the cache directory and returns its path.
     * Every call rewrites the same file.
     */
    static String picture() throws Exception {
        Bitmap b = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
        new Canvas(b).drawColor(Color.BLUE);
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "p.png");
        try (FileOutputStream o = new FileOutputStream(f)) { b.compress(Bitmap.CompressFormat.PNG, 100, o); }
        return f.getPath();
    }

    /**
     * Launches the activity with the given from, a fresh picture path and shop false. It then
     * idles the main looper so that work posted during setup has run before the test touches the
     * activity.
     */
    static CutActivity start(int from) throws Exception {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), CutActivity.class)
                .putExtra("from", from).putExtra("path", picture()).putExtra("shop", false);
        if (from == 999) { // as the motion tool hands it on: the picture in tmp191119, the line's points
            // Moves a freshly written copy of the picture into the app's private files directory
            // under the name tmp191119.
            new File(picture()).renameTo(RuntimeEnvironment.getApplication().getFileStreamPath("tmp191119"));
            ArrayList<Point> pts = new ArrayList<>();
            // The four corners of the box 80..240 by 60..180, which is 160x120 picture pixels.
            for (int[] q : new int[][]{{80, 60}, {240, 60}, {240, 180}, {80, 180}}) pts.add(new Point(q[0], q[1]));
            i.putParcelableArrayListExtra("points", pts);
        }
        CutActivity a = Robolectric.buildActivity(CutActivity.class, i).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    /** One finger stroke through bitmap points {x0,y0,x1,y1,...}, mapped to the screen by the cut matrix. */
    static void stroke(View v, float... p) {
        // Draws into a throwaway 320x470 bitmap before imageMatrix is read, so the mapping uses
        // the matrix as it stands after a draw.
        v.draw(new Canvas(Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888)));
        // Rewrites p in place from picture to screen coordinates, so the caller's array is
        // changed.
        CutActivity.imageMatrix.mapPoints(p);
        long t = SystemClock.uptimeMillis();
        for (int k = 0; k < p.length; k += 2) {
            // The first pair is DOWN, the last pair is UP and every pair between is MOVE, each
            // stamped t+k ms. For the lasso's 18 values, k=0 is DOWN and k=16 is UP.
            int act = k == 0 ? MotionEvent.ACTION_DOWN : k == p.length - 2 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent e = MotionEvent.obtain(t, t + k, act, p[k], p[k + 1], 0);
            v.dispatchTouchEvent(e);
            e.recycle();
        }
        // Draws again and idles the looper so that anything the stroke leaves for drawing or posts
        // to the looper is in place before the assertions.
        v.draw(new Canvas(Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void lasso(CutActivity a) {
        // Traces the box clockwise and stops at (80,62), 2 px short of the start (80,60).
        stroke(a.blurView, 80, 60, 160, 60, 240, 60, 240, 120, 240, 180, 160, 180, 80, 180, 80, 120, 80, 62);
    }

    static int alpha(Bitmap b, int x, int y) {
        return Color.alpha(b.getPixel(x, y));
    }

    @Test
    public void lassoCutsAndEraseRestoreBrings() throws Exception {
        CutActivity a = start(-3);
        lasso(a);
        Bitmap cut = a.currentBitmap;
        for (int y = 0; y < 240; y += 10)
            for (int x = 0; x < 320; x += 10) {
                // The in test keeps 2 px inside the lasso box and the out test keeps 2 px outside
                // it. Points near the edge, such as x=80, are checked by neither, which leaves
                // room for soft edges.
                boolean in = x > 82 && x < 238 && y > 62 && y < 178, out = x < 78 || x > 242 || y < 58 || y > 182;
                if (in) assertEquals(x + "," + y, 255, alpha(cut, x, y));
                if (out) assertEquals(x + "," + y, 0, alpha(cut, x, y));
            }
        assertEquals(View.VISIBLE, a.tabLayout.getVisibility());
        View v = a.getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(shot));
        // Writes a screenshot to target/cut.png, relative to the working directory; nothing reads
        // it back.
        try (FileOutputStream o = new FileOutputStream("target/cut.png")) { shot.compress(Bitmap.CompressFormat.PNG, 100, o); }
        assertTrue(a.maskView.isAttachedToWindow());

        // An erase stroke through (160,120), well inside the cut, leaves that pixel almost
        // transparent. Undo brings back full alpha and redo removes it again.
        stroke(a.maskView, 120, 120, 160, 120, 200, 120);
        assertTrue(alpha(a.maskView.getCropBitmap(), 160, 120) < 40);
        assertTrue(a.brushFragment.undoButton.isEnabled());
        a.brushFragment.undoButton.performClick();
        // The mask view is drawn after each undo or redo, before its crop bitmap is read.
        a.maskView.draw(new Canvas(Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888)));
        assertEquals(255, alpha(a.maskView.getCropBitmap(), 160, 120));
        a.brushFragment.redoButton.performClick();
        a.maskView.draw(new Canvas(Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888)));
        assertTrue(alpha(a.maskView.getCropBitmap(), 160, 120) < 40);

        a.brushFragment.sizeSeekBar.setProgress(30); // size and hardness reach the brush
        a.brushFragment.hardnessSeekBar.setProgress(70);
        // The progress values arrive unchanged: 30 becomes the stroke width and 70 becomes the
        // blur radius.
        assertEquals(30f, a.maskView.getStrokeWidth(), 0);
        assertEquals(70f, a.maskView.getBlurRadius(), 0);
        a.brushFragment.zoomButton.performClick(); // zoom/pan: a drag moves the picture
        float[] o = {0, 0, 0, 0};
        // Maps the picture origin to the screen before the drag into o[0..1]; o[2..3] is mapped
        // after the drag.
        CutActivity.imageMatrix.mapPoints(o, 0, o, 0, 1);
        stroke(a.blurView, 100, 100, 120, 110, 120, 110); // the moves count, the lift is where the last move was
        CutActivity.imageMatrix.mapPoints(o, 2, o, 2, 1);
        // The stroke's x went from 100 to 120, so a 20 px shift of the mapped origin, within 0.5,
        // means the picture followed the drag's horizontal travel.
        assertEquals(20f, o[2] - o[0], 0.5f);
        a.brushFragment.sizeSeekBar.setProgress(50);
        // After Redraw, a 50 px stroke along the same line brings the erased pixel back above 200
        // alpha. The far corner (20,20), outside the lasso, stays at 0.
        a.brushFragment.redrawButton.performClick();
        stroke(a.maskView, 120, 120, 160, 120, 200, 120);
        assertTrue(alpha(a.maskView.getCropBitmap(), 160, 120) > 200);
        assertEquals(0, alpha(a.maskView.getCropBitmap(), 20, 20));

        a.tabLayout.getTabAt(1).select(); // feather: the edge fades, the middle stays
        shadowOf(Looper.getMainLooper()).idle();
        a.effectFragment.blurSeekBar.setProgress(40);
        // (160,61) lies 1 px inside the lasso's top edge. With blur at 40 it must fall strictly
        // between 0 and 200, and the centre must stay at least 30 above it.
        int edge = alpha(a.currentBitmap, 160, 61);
        assertTrue(edge + "", edge > 0 && edge < 200);
        assertTrue(alpha(a.currentBitmap, 160, 120) > edge + 30);
    }

    /**
     * Polls up to 500 times, 10 ms apart with a looper idle each time (about 5 s at most). It
     * stops early once the activity is finishing or has started another one. On timeout it returns
     * quietly and leaves the assertions to fail.
     */
    static void await(CutActivity a) throws Exception {
        ShadowActivity s = shadowOf(a);
        for (int i = 0; i < 500 && !a.isFinishing() && s.peekNextStartedActivity() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void saveGoesWhereFromSays() throws Exception {
        // Each from value gets a new activity. Value 999 uses the points handed over by start
        // instead of a lasso.
        for (int from : new int[]{-3, 975, -6, -4, -2, 999, 0}) {
            CutActivity a = start(from);
            if (from != 999) lasso(a);
            File tmp = a.getFileStreamPath("tmp191119");
            // Deleting tmp191119 before saving means that exists() afterwards shows whether this
            // save wrote it.
            tmp.delete();
            a.saveButton.performClick();
            await(a);
            if (from == -4) { // the background is picked first
                ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
                assertEquals(Intent.ACTION_CHOOSER, shadowOf(a).getNextStartedActivity().getAction());
                // Answers the picker with a file Uri to a new blue picture so that the save can
                // continue, then waits again.
                shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(picture()))));
                await(a);
            }
            Intent next = shadowOf(a).getNextStartedActivity();
            // Only -3, -6, -2 and 999 leave tmp191119 behind; 975, -4 and 0 must not.
            assertEquals(from == -3 || from == -6 || from == -2 || from == 999, tmp.exists());
            if (from == -2 || from == 999) {
                // For -2 and 999 the screen returns RESULT_OK to its caller instead of starting
                // another screen.
                assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
            } else if (from == 0) {
                assertEquals(SaveAndShareActivity.class.getName(), next.getComponent().getClassName());
                File saved = new File(next.getStringExtra("KEY_CHOOSE")); // in My photos' folder, cropped to the line
                assertEquals(new File(AdUtils.imageDir), saved.getParentFile());
                Bitmap b = BitmapFactory.decodeFile(saved.getPath());
                // The lasso box is 160x120, so the saved cut must be that size within 2 px each
                // way.
                assertTrue(b.getWidth() + "x" + b.getHeight(), Math.abs(b.getWidth() - 160) <= 2 && Math.abs(b.getHeight() - 120) <= 2);
            } else {
                assertEquals(FrameEditorActivity.class.getName(), next.getComponent().getClassName());
                // fromFrame keeps -6 as -6, turns -4 into -2, and turns both -3 and 975 into -3.
                assertEquals(from == -6 ? -6 : from == -4 ? -2 : -3, next.getIntExtra("fromFrame", 0));
                // hideBlur is set only for -3 and 975. A background extra naming an existing file
                // appears only for -4, the case that went through the chooser.
                assertEquals(from == -3 || from == 975, next.getBooleanExtra("hideBlur", false));
                assertEquals(from == -4, next.hasExtra("background") && new File(next.getStringExtra("background")).isFile());
            }
        }
    }
}
