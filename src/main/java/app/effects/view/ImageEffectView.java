/*
 * Custom Android View that turns one source bitmap into a chosen visual effect and draws the
 * result through a placement matrix. The constructor calls initResources, which builds three
 * color-filtered copies of the source, a GPUImage helper and a blurred paint. setMode,
 * setTranslateValues and setSetUpMatrix only store state and invalidate. Each onDraw calls
 * renderCurrent, which dispatches on mode to a GPUImage filter, to renderMeshTransition over the
 * three layers, or to a canvas renderer that builds new bitmaps from scratch. Those renderers
 * share scratch fields such as linePath, lineSpacing, cellWidth and blurPaint, and several keep
 * their latest output in a field that getResultBitmap hands back.
 */
package app.effects.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.LightingColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.TypedValue;
import android.view.View;

import app.util.ImageUtils;

import beauty.picshop.live.face.sticker.sweet.camera.R;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageBulgeDistortionFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageColorInvertFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageColorMatrixFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageCrosshatchFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageEmbossFilter;
import jp.co.cyberagent.android.gpuimage.GPUImagePixelationFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSepiaFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSwirlFilter;

import java.util.Random;

/**
 * Holds the source bitmap plus all per-effect scratch state. Most render methods allocate new
 * bitmaps with the size and config of originalBitmap on every call, so each onDraw costs one or
 * more full-size allocations.
 */
public class ImageEffectView extends View {
    /**
     * Mode values 0 to 3 all go through renderMeshTransition, which uses the mode to pick which
     * layer is stretched. Values 7 and 8 have no case in renderCurrent and render the untouched
     * original.
     */
    private static final int ID_MESH_THREE_LAYER_SPLIT = 3;
    private static final int ID_MESH_THREE_LAYER_SPLIT_REV = 0;
    private static final int ID_MESH_THREE_LAYER_SPLIT_SEPARATE_REV = 1;
    private static final int ID_MESH_THREE_LAYER_SPLIT_SEPARATE_REV_OPP = 2;
    private static final int ID_TYPE_ANAGLYPH = 9;
    private static final int ID_TYPE_BLOCK_POP3 = 10;
    private static final int ID_TYPE_BLOCK_POP6 = 11;
    private static final int ID_TYPE_BLUR_LINES = 16;
    private static final int ID_TYPE_BLUR_PAINT = 17;
    private static final int ID_TYPE_BOTTOM_PINCH = 6;
    private static final int ID_TYPE_BOW = 5;
    private static final int ID_TYPE_BULGE = 12;
    private static final int ID_TYPE_NATIVE_WAVE = 19;
    private static final int ID_TYPE_RADIAL_SLICE = 18;
    private static final int ID_TYPE_SLICE_SHUFFLE = 13;
    private static final int ID_TYPE_SWIRL = 4;
    private static final int ID_TYPE_WASH = 14;
    private static final int ID_TYPE_ZOOM = 15;
    /**
     * Cell counts for renderMeshTransition: 10 by 5 cells means 11 by 6 vertices, which matches
     * the 132-float arrays and loop bounds there. Changing these without resizing those arrays
     * makes drawBitmapMesh read past the vertex data.
     */
    private static final int mesh_height = 5;
    private static final int mesh_width = 10;
    /**
     * Color strings from the startColor and endColor resource arrays. strokeLinesWash indexes both
     * with one index and parses them with Color.parseColor at render time.
     */
    public String[] allEndStringID;
    public String[] allStartStringID;
    public Paint blurPaint;
    /**
     * Blur setting for blurLinesPaint: higher values give a smaller blur radius, and 100 or more
     * removes the blur. It is read only when that paint is first built.
     */
    public float blurFloatSize = 20f;
    /**
     * Shared by renderMeshTransition (10 by 5 grid) and waveEffect (gridWidth by gridHeight); each
     * method overwrites both values before using them.
     */
    public float cellHeight;
    public float cellWidth;
    public float centerX;
    public float centerY;

    public Context context;
    public LightingColorFilter rFilter;
    public LightingColorFilter gFilter;
    public LightingColorFilter bFilter;
    public Paint rPaint;
    public Paint bPaint;
    public Paint gPaint;
    public Paint blurLinesPaint;
    public Paint lightenPaint;
    /**
     * Channel layers filled once in initResources and drawn by the mesh modes; recycleLayers
     * releases them.
     */
    public Bitmap rBitmap;
    public Bitmap gBitmap;
    public Bitmap bBitmap;
    /**
     * Latest outputs of the wave, lines, radial, zoom and slice effects, returned by
     * getResultBitmap. Each stays null until its effect has rendered once.
     */
    public Bitmap waveResult;
    public Bitmap linesResult;
    public Bitmap radialResult;
    public Bitmap zoomResult;
    public Bitmap sliceResult;
    public Bitmap originalBitmap;

    /**
     * Selects the renderer in renderCurrent; strokeBlurLines switches it to 0 and back during its
     * own render.
     */
    public int mode = 0;
    public RectF stripRectF;
    /**
     * interpolate treats this as a percentage (100 reaches the maximum), the mesh modes use it as
     * a pixel offset, and sliceShuffle_swapRegion looks only at its parity.
     */
    public int progress = 0;
    public Paint stripPaint;
    /**
     * Holds originalBitmap; each GPU mode installs a new filter and reads back a filtered bitmap.
     */
    public GPUImage warpHelper;
    /**
     * Read only inside initResources, so later changes do not alter blurPaint.
     */
    public float blurRadius = 10;
    public float blurStrokeWidth;
    public Path linePath;

    /**
     * Wave mesh resolution. waveMesh is sized from these values when the field is initialized, so
     * changing them later without reallocating waveMesh breaks drawBitmapMesh.
     */
    public int gridWidth = 100;
    public int gridHeight = 100;
    public float[] waveMesh = new float[(gridWidth + 1) * (gridHeight + 1) * 2];
    public float lineSpacing;
    public Paint waveMeshPaint;
    /**
     * Stays true until waveEffect has built its stroke paint and its 200-line path on the first
     * call.
     */
    public boolean isZero = true;
    /**
     * Placement applied to the canvas in onDraw; setSetUpMatrix copies new values into it.
     */
    public Matrix setupMatrix;
    public Matrix matrix_radial = new Matrix();
    public SweepGradient sweepGradient;
    public RadialGradient radialGradient;
    public Paint radialPaint;
    public Canvas rCanvas, bCanvas, gCanvas;
    public RectF radialRP;
    /**
     * Sweep gradient stops for radialSlice. The first and last entries are equal, so the sweep
     * closes without a seam where it wraps around.
     */
    public int[] sColors = {-65536, -65281, -16776961, -16711681, -16711936, -256, -65536};
    /**
     * Half-width of the strip in strokeBlurPaint; 0 means the strip is computed from the first
     * rendered width.
     */
    public int stripWidth = 0;
    /**
     * Step and cutoff for the nested zoom frames: no frame is nested once its scale drops below
     * this value.
     */
    public float threshold = 0.1f;
    /**
     * Depth counter for the zoom: zoom resets it, and each renderZoomFrame level increments it.
     */
    public int n = 0;

    /**
     * initResources reads originalBitmap and context, so those two assignments must come before
     * it. Field initializers such as progress (0) and blurRadius (10) have already run by then.
     */
    public ImageEffectView(Context context, Bitmap originalBitmap) {
        super(context);
        this.context = context;
        this.originalBitmap = originalBitmap;
        setupMatrix = new Matrix();
        initResources();
        allStartStringID = getResources().getStringArray(R.array.startColor);
        allEndStringID = getResources().getStringArray(R.array.endColor);
        // Integer division happens before the value widens to float, so odd sizes round down. For
        // example, width 801 gives 400.
        centerX = originalBitmap.getWidth() / 2;
        centerY = originalBitmap.getHeight() / 2;
    }

    /**
     * Saturation 0 turns each pixel into its gray equivalent. The result is always ARGB_8888
     * whatever the input config, and it is a new bitmap on every call; radialSlice calls this
     * twice per frame.
     */
    public static Bitmap toGrayscale(Bitmap bmp) {
        Bitmap grayscale = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(grayscale);
        Paint paint = new Paint();
        ColorMatrix colorMatrix = new ColorMatrix();
        colorMatrix.setSaturation(0);
        ColorMatrixColorFilter colorMatrixColorFilter = new ColorMatrixColorFilter(colorMatrix);
        paint.setColorFilter(colorMatrixColorFilter);
        canvas.drawBitmap(bmp, 0, 0, paint);
        return grayscale;
    }

    /**
     * The fields are not cleared, so mesh modes 0 to 3 would still reference these same bitmaps
     * afterwards.
     */
    public void recycleLayers() {
        ImageUtils.recycleBitmap(rBitmap);
        ImageUtils.recycleBitmap(bBitmap);
        ImageUtils.recycleBitmap(gBitmap);
    }

    /**
     * Every case except the default produces a new bitmap. The default, including modes 7 and 8,
     * returns originalBitmap itself, so callers must not draw into that result.
     */
    public final Bitmap renderCurrent() {
        switch (mode) {
            case ID_MESH_THREE_LAYER_SPLIT_REV /*0*/:
            case ID_MESH_THREE_LAYER_SPLIT_SEPARATE_REV /*1*/:
            case ID_MESH_THREE_LAYER_SPLIT_SEPARATE_REV_OPP /*2*/:
            case ID_MESH_THREE_LAYER_SPLIT /*3*/:
                return renderMeshTransition(rBitmap, gBitmap, bBitmap);
            case ID_TYPE_SWIRL /*4*/:
                // Mode 4 inverts colors and ignores progress. Like every GPU case, it builds a new
                // filter object on each call.
                GPUImageColorInvertFilter tag = new GPUImageColorInvertFilter();
                warpHelper.setFilter(tag);
                return warpHelper.getBitmapWithFilterApplied();
            case ID_TYPE_BOW /*5*/:
                GPUImageSwirlFilter tagBow = new GPUImageSwirlFilter();
                // Swirl angle runs from -2 at progress 0 to 2 at progress 100. Progress 25 gives
                // -1, and progress 50 gives 0, which leaves the image unswirled.
                float bowProgress = interpolate(progress, -2.0f, 2.0f);
                tagBow.setAngle(bowProgress);
                warpHelper.setFilter(tagBow);
                return warpHelper.getBitmapWithFilterApplied();
            case ID_TYPE_BOTTOM_PINCH /*6*/:
                GPUImagePixelationFilter tagPinch = new GPUImagePixelationFilter();
                // Pixel size runs from 1 to 100; progress 50 gives 50.5.
                float pinchVal = interpolate(progress, 1.0f, 100.0f);
                tagPinch.setPixel(pinchVal);
                warpHelper.setFilter(tagPinch);
                return warpHelper.getBitmapWithFilterApplied();
            case ID_TYPE_ANAGLYPH /*9*/:
                GPUImageEmbossFilter tagOrca = new GPUImageEmbossFilter();
                // Emboss intensity runs from 0 to 4; progress 50 gives 2.
                float orcaProgress = interpolate(progress, 0.0f, 4.0f);
                tagOrca.setIntensity(orcaProgress);
                warpHelper.setFilter(tagOrca);
                return warpHelper.getBitmapWithFilterApplied();
            case ID_TYPE_BLOCK_POP3 /*10*/:
                GPUImageColorMatrixFilter taxBlockPop = new GPUImageSepiaFilter();
                // Sepia intensity runs from 0 to 2; progress 50 gives 1, the usual full sepia.
                float blockPopProgress = interpolate(progress, 0.0f, 2.0f);
                taxBlockPop.setIntensity(blockPopProgress);
                warpHelper.setFilter(taxBlockPop);
                return warpHelper.getBitmapWithFilterApplied();
            case ID_TYPE_BLOCK_POP6 /*11*/:
                GPUImageBulgeDistortionFilter tagBigBlockPop = new GPUImageBulgeDistortionFilter();
                // One 0 to 2 value drives both radius and scale, so both are zero at progress 0.
                float bbpProgress = interpolate(progress, 0.0f, 2.0f);
                tagBigBlockPop.setRadius(bbpProgress);
                tagBigBlockPop.setScale(bbpProgress);
                warpHelper.setFilter(tagBigBlockPop);
                return warpHelper.getBitmapWithFilterApplied();
            case ID_TYPE_BULGE /*12*/:
                GPUImageCrosshatchFilter swirl = new GPUImageCrosshatchFilter();
                // Spacing (0 to 0.06) and line width (0 to 0.006) grow together, so the line width
                // stays a tenth of the spacing. Both are zero at progress 0.
                float swirlProgress = interpolate(progress, 0.0f, 0.06f);
                swirl.setCrossHatchSpacing(swirlProgress);
                swirl.setLineWidth(interpolate(progress, 0.0f, 0.006f));
                warpHelper.setFilter(swirl);
                return warpHelper.getBitmapWithFilterApplied();
            case ID_TYPE_SLICE_SHUFFLE /*13*/:
                return sliceShuffle_swapRegion();
            case ID_TYPE_WASH /*14*/:
                return strokeLinesWash();
            case ID_TYPE_ZOOM /*15*/:
                return zoom();
            case ID_TYPE_BLUR_LINES /*16*/:
                return strokeBlurLines();
            case ID_TYPE_BLUR_PAINT /*17*/:
                return strokeBlurPaint();
            case ID_TYPE_RADIAL_SLICE /*18*/:
                return radialSlice();
            case ID_TYPE_NATIVE_WAVE /*19*/:
                return waveEffect();
            default:
                return originalBitmap;
        }
    }

    public Bitmap getPreview() {
        return renderCurrent();
    }

    /**
     * Cached modes return the bitmap from the most recent render instead of rendering again, so
     * the saved image matches what was shown; slice shuffle and wave would pick new random
     * positions on a fresh render. All other modes render anew here.
     */
    public Bitmap getResultBitmap() {
        if (mode == ID_TYPE_NATIVE_WAVE) return waveResult;
        if (mode == ID_TYPE_BLUR_LINES) return linesResult;
        if (mode == ID_TYPE_RADIAL_SLICE) return radialResult;
        if (mode == ID_TYPE_ZOOM) return zoomResult;
        if (mode == ID_TYPE_SLICE_SHUFFLE) return sliceResult;
        return renderCurrent();
    }

    /**
     * One layer is drawn on an undistorted 10 by 5 mesh. Another is drawn on a mesh whose right
     * column is pushed right by progress pixels and then translated left by progress. A third is
     * composited onto a second bitmap. LIGHTEN keeps the larger value of each channel, so
     * overlapping layers never darken each other and misaligned edges show as colored fringes.
     */
    public final Bitmap renderMeshTransition(Bitmap source1, Bitmap source2, Bitmap source3) {
        // 11 x 6 mesh vertices, two floats each
        float[] mesh1 = new float[132];
        cellWidth = (float) originalBitmap.getWidth() / mesh_width;
        cellHeight = (float) originalBitmap.getHeight() / mesh_height;
        float[] mesh2 = new float[132];
        Matrix matrix = new Matrix();
        Bitmap source1_2 = Bitmap.createBitmap(originalBitmap.getWidth(), originalBitmap.getHeight(), originalBitmap.getConfig());
        // canvas2 first copies the two combined layers from source1_2, then adds the third layer
        // on top.
        Bitmap source1_3 = Bitmap.createBitmap(source1_2);
        Canvas canvas = new Canvas(source1_2);
        Canvas canvas2 = new Canvas(source1_3);
        switch (mode) {
            case ID_MESH_THREE_LAYER_SPLIT_REV /*0*/:
                float[] mesh3 = new float[132];
                for (int i = 0; i < 132; i += 2) {
                    // i/2 is the vertex index, and each row holds 11 vertices. For example, vertex
                    // 23 sits at column 1, row 2.
                    int x = (i / 2) % (mesh_width + 1);
                    int y = (i / 2) / (mesh_width + 1);
                    mesh1[i] = cellWidth * x;
                    mesh1[i + 1] = cellHeight * y;
                    mesh2[i] = mesh1[i];
                    mesh2[i + 1] = mesh1[i + 1];
                    mesh3[i] = mesh1[i];
                    mesh3[i + 1] = mesh1[i + 1];
                    // Only mesh3's leftmost column and mesh2's rightmost column move, so only the
                    // outer cells stretch. With width 1000 (cellWidth 100) and progress 20,
                    // mesh2's last column lands at 1020, making its last cell 120 wide.
                    if (x == 0) {
                        mesh3[i] = mesh3[i] - ((float) progress);
                    } else if (x == mesh_width) {
                        mesh2[i] = mesh2[i] + ((float) progress);
                    }
                }
                canvas.drawBitmapMesh(source2, mesh_width, mesh_height, mesh1, 0, null, 0, lightenPaint);
                // After this left shift, mesh2's layer spans from -progress to the full width, for
                // example -20 to 1000. Its left edge slides out while its right edge stays put.
                matrix.postTranslate(-progress, 0.0f);
                canvas.setMatrix(matrix);
                canvas.drawBitmapMesh(source1, mesh_width, mesh_height, mesh2, 0, null, 0, lightenPaint);
                canvas2.drawBitmap(source1_2, 0.0f, 0.0f, lightenPaint);
                // reset must come first. Posting +progress onto the old -progress translation
                // would cancel out to no shift at all.
                matrix.reset();
                // mesh3 starts at -progress, so this shift puts its left edge at 0 and its right
                // edge at width plus progress, mirroring the first stretched layer.
                matrix.postTranslate((float) progress, 0.0f);
                canvas2.setMatrix(matrix);
                canvas2.drawBitmapMesh(source3, mesh_width, mesh_height, mesh3, 0, null, 0, lightenPaint);
                return source1_3;
            // Modes 1 to 3 stretch only one layer and differ in which source it is: source2 here,
            // source1 in mode 2 and source3 in mode 3.
            case ID_MESH_THREE_LAYER_SPLIT_SEPARATE_REV /*1*/:
                for (int i = 0; i < 132; i += 2) {
                    int x = (i / 2) % (mesh_width + 1);
                    int y = (i / 2) / (mesh_width + 1);
                    mesh1[i] = cellWidth * x;
                    mesh1[i + 1] = cellHeight * y;
                    mesh2[i] = mesh1[i];
                    mesh2[i + 1] = mesh1[i + 1];
                    if (x == mesh_width) {
                        mesh2[i] = mesh2[i] + ((float) progress);
                    }
                }
                canvas.drawBitmapMesh(source1, mesh_width, mesh_height, mesh1, 0, null, 0, lightenPaint);
                matrix.postTranslate(-progress, 0.0f);
                canvas.setMatrix(matrix);
                canvas.drawBitmapMesh(source2, mesh_width, mesh_height, mesh2, 0, null, 0, lightenPaint);
                canvas2.drawBitmap(source1_2, 0.0f, 0.0f, lightenPaint);
                // canvas2 never receives a matrix in modes 1 to 3, so the third layer lands
                // unshifted on the plain grid.
                canvas2.drawBitmapMesh(source3, mesh_width, mesh_height, mesh1, 0, null, 0, lightenPaint);
                return source1_3;
            case ID_MESH_THREE_LAYER_SPLIT_SEPARATE_REV_OPP /*2*/:
                for (int i = 0; i < 132; i += 2) {
                    int x = (i / 2) % (mesh_width + 1);
                    int y = (i / 2) / (mesh_width + 1);
                    mesh1[i] = cellWidth * x;
                    mesh1[i + 1] = cellHeight * y;
                    mesh2[i] = mesh1[i];
                    mesh2[i + 1] = mesh1[i + 1];
                    if (x == mesh_width) {
                        mesh2[i] = mesh2[i] + ((float) progress);
                    }
                }
                canvas.drawBitmapMesh(source3, mesh_width, mesh_height, mesh1, 0, null, 0, lightenPaint);
                matrix.postTranslate(-progress, 0.0f);
                canvas.setMatrix(matrix);
                canvas.drawBitmapMesh(source1, mesh_width, mesh_height, mesh2, 0, null, 0, lightenPaint);
                canvas2.drawBitmap(source1_2, 0.0f, 0.0f, lightenPaint);
                canvas2.drawBitmapMesh(source2, mesh_width, mesh_height, mesh1, 0, null, 0, lightenPaint);
                return source1_3;
            case ID_MESH_THREE_LAYER_SPLIT /*3*/:
                for (int i = 0; i < 132; i += 2) {
                    int x = (i / 2) % (mesh_width + 1);
                    int y = (i / 2) / (mesh_width + 1);
                    mesh1[i] = cellWidth * x;
                    mesh1[i + 1] = cellHeight * y;
                    mesh2[i] = mesh1[i];
                    mesh2[i + 1] = mesh1[i + 1];
                    if (x == mesh_width) {
                        mesh2[i] = mesh2[i] + ((float) progress);
                    }
                }
                canvas.drawBitmapMesh(source1, mesh_width, mesh_height, mesh1, 0, null, 0, lightenPaint);
                matrix.postTranslate(-progress, 0.0f);
                canvas.setMatrix(matrix);
                canvas.drawBitmapMesh(source3, mesh_width, mesh_height, mesh2, 0, null, 0, lightenPaint);
                canvas2.drawBitmap(source1_2, 0.0f, 0.0f, lightenPaint);
                canvas2.drawBitmapMesh(source2, mesh_width, mesh_height, mesh1, 0, null, 0, lightenPaint);
                return source1_3;
            default:
                return originalBitmap;
        }
    }

    /**
     * Draws y from 0 up to but excluding bottom4, and draws again while both y and y plus (bottom4
     * - bottomY) fall strictly between topY and bottomY. Example: topY 10, bottomY 100, bottom4
     * 300 gives an offset of 200, and y = 50 is kept because 250 lies outside the range. If topY
     * is at least bottomY, no y is ever rejected. bottom4 must be positive or nextInt throws.
     */
    public final int pickRandomY(int topY, int bottomY, Random random, int bottom4) {
        int bottom4t = bottom4 - bottomY;
        int y = random.nextInt(bottom4);
        if (y > topY && y < bottomY) {
            if (y + bottom4t > topY && y + bottom4t < bottomY) {
                y = pickRandomY(topY, bottomY, random, bottom4);
            }
        }
        return y;
    }

    public final void initResources() {
        rBitmap = Bitmap.createBitmap(originalBitmap.getWidth(), originalBitmap.getHeight(), originalBitmap.getConfig());
        gBitmap = Bitmap.createBitmap(originalBitmap.getWidth(), originalBitmap.getHeight(), originalBitmap.getConfig());
        bBitmap = Bitmap.createBitmap(originalBitmap.getWidth(), originalBitmap.getHeight(), originalBitmap.getConfig());

        rCanvas = new Canvas(rBitmap);
        bCanvas = new Canvas(bBitmap);
        gCanvas = new Canvas(gBitmap);

        Matrix rMatrix = new Matrix();
        Matrix gMatrix = new Matrix();
        // Each LightingColorFilter multiplies every channel by the matching channel of its color
        // and adds 0, so each layer keeps only the channels present in its color.
        rFilter = new LightingColorFilter(-65536, 0);
        gFilter = new LightingColorFilter(-16711936, 0);
        bFilter = new LightingColorFilter(-16776961, 0);
        bPaint = new Paint();
        gPaint = new Paint();
        rPaint = new Paint();
        rPaint.setColorFilter(rFilter);
        gPaint.setColorFilter(gFilter);
        bPaint.setColorFilter(bFilter);
        lightenPaint = new Paint();
        lightenPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.LIGHTEN));
        // progress is still 0 when the constructor runs this, so all three layers start aligned.
        // Later progress changes do not redraw them; renderMeshTransition applies the offset
        // instead.
        rCanvas.drawBitmap(originalBitmap, (float) (-progress), 0.0f, rPaint);
        bCanvas.drawBitmap(originalBitmap, (float) progress, 0.0f, bPaint);
        gCanvas.drawBitmap(originalBitmap, 0.0f, 0.0f, gPaint);

        warpHelper = new GPUImage(context);
        warpHelper.setImage(originalBitmap);

        // The width is divided as an int before widening. Any width under 8 gives 0, which later
        // turns the mask filter off.
        blurStrokeWidth = originalBitmap.getWidth() / 8;
        blurPaint = new Paint();
        blurPaint.setAlpha(255);
        blurPaint.setAntiAlias(true);
        blurPaint.setStyle(Paint.Style.FILL);
        blurPaint.setStrokeJoin(Paint.Join.ROUND);
        blurPaint.setStrokeCap(Paint.Cap.ROUND);
        blurPaint.setStrokeWidth(blurStrokeWidth);
        // BlurMaskFilter needs a positive radius, which the width check guarantees. With
        // blurRadius 10 the radius is stroke × 0.81; for example, width 800 gives stroke 100 and
        // radius 81. A blurRadius of 0 or less gives stroke × 0.9, and 100 or more gives no blur.
        if (blurRadius < 100.0f && blurStrokeWidth > 0) {
            if (blurRadius > 0) {
                float realPrecall = ((blurStrokeWidth * (100.0f - blurRadius)) * 1.8f) / 200.0f;
                blurPaint.setMaskFilter(new BlurMaskFilter(realPrecall, BlurMaskFilter.Blur.NORMAL));
            } else {
                blurPaint.setMaskFilter(new BlurMaskFilter((blurStrokeWidth * 1.8f) / 2.0f, BlurMaskFilter.Blur.NORMAL));
            }
        } else {
            blurPaint.setMaskFilter(null);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // setMatrix replaces the canvas's entire matrix, so setupMatrix alone decides where the
        // bitmap lands.
        canvas.setMatrix(setupMatrix);
        canvas.drawBitmap(renderCurrent(), 0.0f, 0.0f, null);
    }

    /**
     * Maps percent 0 to minV and 100 to maxV. Values outside that range extrapolate without
     * clamping; for example, 150 over 0 to 2 gives 3.
     */
    public float interpolate(int percent, float minV, float maxV) {
        return minV + (((maxV - minV) * ((float) percent)) / 100.0f);
    }

    public void setMode(int mode1) {
        mode = mode1;
        invalidate();
    }

    /**
     * Matrix.set copies the values, so later edits to the argument have no effect until this
     * method is called again.
     */
    public void setSetUpMatrix(Matrix matrix) {
        setupMatrix.reset();
        setupMatrix.set(matrix);
        invalidate();
    }

    public void setTranslateValues(int progress1) {
        progress = progress1;
        invalidate();
    }

    public final Bitmap waveEffect() {
        // Integer division: width 1050 with gridWidth 100 gives cellWidth 10, so the mesh covers
        // only 1000 pixels. The crop at the end of this method trims back to the covered area.
        cellWidth = originalBitmap.getWidth() / gridWidth;
        cellHeight = originalBitmap.getHeight() / gridHeight;
        if (isZero) {
            isZero = false;
            waveMeshPaint = new Paint();
            waveMeshPaint.setStyle(Paint.Style.STROKE);
            waveMeshPaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.5f, getResources().getDisplayMetrics()));
            linePath = new Path();
            // Builds 200 evenly spaced lines. linePath and lineSpacing are shared with
            // strokeBlurLines, and this first call replaces any path that method built.
            lineSpacing = originalBitmap.getHeight() / 200.0f;
            for (int i = 0; i < 200; i++) {
                linePath.moveTo(0.0f, lineSpacing * ((float) i));
                linePath.lineTo((float) originalBitmap.getWidth(), lineSpacing * ((float) i));
            }
        }
        waveResult = Bitmap.createBitmap(originalBitmap.getWidth(), originalBitmap.getHeight(), originalBitmap.getConfig());
        Canvas wavecanvas = new Canvas(waveResult);
        for (int i = 0; i < waveMesh.length; i += 2) {
            int column = (i / 2) % (gridWidth + 1);
            int row = (i / 2) / (gridWidth + 1);
            waveMesh[i] = cellWidth * ((float) column);
            waveMesh[i + 1] = cellHeight * ((float) row);
        }
        // A new random line is chosen on every call, so each redraw moves the wave.
        int y_l = new Random().nextInt(originalBitmap.getHeight());
        // shift the vertices just below a random line to the left
        for (int i = 0; i < waveMesh.length; i += 2) {
            // Vertices within 100 pixels of the right edge never move, which keeps that edge
            // anchored.
            if (waveMesh[i + 1] > ((float) y_l) && waveMesh[i] < ((float) (waveResult.getWidth() - 100))) {
                // val is the number of whole cells below y_l, minus one. Only vertices with val
                // below 11 move, which gives a band about a dozen cells tall.
                int val = ((int) ((waveMesh[i + 1] - ((float) y_l)) / cellHeight)) - 1;
                if (val < 11) {
                    // The shift is 2dp × (-0.1857v² + 1.875v + 2). For v = 0 it is 2, for v = 5
                    // about 6.73, and for v = 10 about 2.18, so the band bulges most near its
                    // middle. For v = -1 it is about -0.06, a slight push to the right.
                    waveMesh[i] = waveMesh[i] - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2.0f, getResources().getDisplayMetrics()) * ((((-0.1857f) * ((float) val)) * ((float) val)) + (((float) val) * 1.875f) + 2.0f);
                }
            }
        }
        wavecanvas.drawBitmap(originalBitmap, 0.0f, 0.0f, null);
        // SRC_OUT with the default black paint leaves nothing where a line is stroked over opaque
        // pixels, which cuts transparent stripes into waveResult.
        waveMeshPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
        wavecanvas.drawPath(linePath, waveMeshPaint);
        Bitmap wavetmp = Bitmap.createBitmap(originalBitmap.getWidth(), originalBitmap.getHeight(), originalBitmap.getConfig());
        Canvas wavetmpcan = new Canvas(wavetmp);
        wavetmpcan.drawBitmap(originalBitmap, 0.0f, 0.0f, null);
        // The original goes underneath and the striped copy goes on top, moved 7 pixels right, so
        // the original shows unshifted through the gaps.
        wavetmpcan.drawBitmap(waveResult, (float) 7, 0.0f, null);
        wavecanvas.drawColor(0);
        // The composite is then warped through waveMesh onto waveResult.
        wavecanvas.drawBitmapMesh(wavetmp, gridWidth, gridHeight, waveMesh, 0, null, 0, null);
        // find the extent of the non-black area along the top row and the left column
        int x2 = 0;
        int lastX = 0;
        while (true) {
            if (x2 >= waveResult.getWidth()) {
                x2 = lastX;
                break;
            }
            int pixel = waveResult.getPixel(x2, 0);
            // Stops at the first pixel whose red, green and blue are all zero; alpha is ignored,
            // so a fully transparent pixel also stops the scan. Reaching the edge instead yields
            // width - 1. A black first pixel yields 0, and the crop below is then skipped.
            if (Color.red(pixel) == 0 && Color.green(pixel) == 0 && Color.blue(pixel) == 0) {
                break;
            }
            lastX = x2;
            x2++;
        }
        int y2 = 0;
        int lastY = 0;
        while (true) {
            if (y2 >= waveResult.getHeight()) {
                y2 = lastY;
                break;
            }
            int pixel = waveResult.getPixel(0, y2);
            if (Color.red(pixel) == 0 && Color.green(pixel) == 0 && Color.blue(pixel) == 0) {
                break;
            }
            lastY = y2;
            y2++;
        }
        // The crop to x2 by y2 is stretched back to the original size. For example, a 1000-wide
        // crop from a 1050-wide source is widened by 5 percent.
        if (x2 > 0 && y2 > 0) {
            waveResult = Bitmap.createBitmap(waveResult, 0, 0, x2, y2);
            waveResult = Bitmap.createScaledBitmap(waveResult, originalBitmap.getWidth(), originalBitmap.getHeight(), false);
        }
        return waveResult;
    }

    /**
     * Parity of progress chooses two bands (even) or three bands (odd). Positions are random on
     * every call, and the result is kept in sliceResult for getResultBitmap.
     */
    public final Bitmap sliceShuffle_swapRegion() {
        sliceResult = Bitmap.createBitmap(originalBitmap.getWidth(), originalBitmap.getHeight(), originalBitmap.getConfig());
        Bitmap shiftlayer = Bitmap.createBitmap(originalBitmap.getWidth(), originalBitmap.getHeight(), originalBitmap.getConfig());
        Canvas canvas = new Canvas(sliceResult);
        Random rand = new Random();
        if (progress % 2 == 0) {
            int y_l_1 = rand.nextInt(originalBitmap.getHeight() - 0) + 0;
            // h1 is drawn from 0 up to half the height, and h2 is whatever remains of that half.
            // For example, height 800 with h1 = 150 gives h2 = 250. A height under 2 makes nextInt
            // throw.
            int h1 = rand.nextInt(originalBitmap.getHeight() / 2);
            int h2 = (originalBitmap.getHeight() / 2) - h1;
            // h1 is passed as the upper bound and half the height as the range, so y_l_2 always
            // falls below half the height.
            int y_l_2 = pickRandomY(y_l_1, h1, rand, originalBitmap.getHeight() / 2);
            Paint p = new Paint();
            p.setStyle(Paint.Style.FILL);
            p.setColor(Color.RED);
            canvas.drawColor(0);
            // The red bands serve only as a mask; what matters is their opaque alpha, which the
            // next SRC_IN draw uses.
            canvas.drawRect(0.0f, (float) y_l_1, (float) originalBitmap.getWidth(), (float) (y_l_1 + h1), p);
            canvas.drawRect(0.0f, (float) y_l_2, (float) originalBitmap.getWidth(), (float) (y_l_2 + h2), p);
            Canvas shiftcanvas = new Canvas(shiftlayer);
            shiftcanvas.drawColor(0);
            shiftcanvas.drawBitmap(sliceResult, 0.0f, 0.0f, null);
            // SRC_IN keeps the original's pixels only where the band mask is opaque, producing
            // band-shaped slices of the image.
            p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            shiftcanvas.drawBitmap(originalBitmap, 0.0f, 0.0f, p);
            canvas.drawColor(0);
            canvas.drawBitmap(originalBitmap, 0.0f, 0.0f, null);
            // The slices land 40 pixels to the right over the full original, so each band shows
            // the image moved sideways.
            canvas.drawBitmap(shiftlayer, 40.0f, 0.0f, null);
        } else {
            // The three bands start in the top, middle and bottom thirds, each start at least 100
            // pixels above the end of its third where possible. For height 900, y_l_1 falls in [0,
            // 200), and y_l_1 = 150 puts h1 in [150, 300). Bands that run past the bottom are
            // clipped by the canvas.
            int y_l_1 = rand.nextInt(Math.max(1, (originalBitmap.getHeight() / 3) - 100)) + 0;
            int h1 = rand.nextInt((originalBitmap.getHeight() / 3) - y_l_1) + y_l_1;
            int y_l_2 = rand.nextInt(Math.max(1, ((originalBitmap.getHeight() * 2) / 3) - 100 - (originalBitmap.getHeight() / 3))) + (originalBitmap.getHeight() / 3);
            int h2 = rand.nextInt(((originalBitmap.getHeight() * 2) / 3) - y_l_2) + y_l_2;
            int y_l_3 = rand.nextInt(Math.max(1, originalBitmap.getHeight() - 100 - ((originalBitmap.getHeight() * 2) / 3))) + ((originalBitmap.getHeight() * 2) / 3);
            // h3 falls between height - y_l_2 and height.
            int h3 = rand.nextInt(originalBitmap.getHeight() - (originalBitmap.getHeight() - y_l_2)) + (originalBitmap.getHeight() - y_l_2);
            Paint p = new Paint();
            p.setStyle(Paint.Style.FILL);
            p.setColor(Color.RED);
            canvas.drawRect(0.0f, (float) y_l_1, (float) originalBitmap.getWidth(), (float) (y_l_1 + h1), p);
            canvas.drawRect(0.0f, (float) y_l_2, (float) originalBitmap.getWidth(), (float) (y_l_2 + h2), p);
            canvas.drawRect(0.0f, (float) y_l_3, (float) originalBitmap.getWidth(), (float) (y_l_3 + h3), p);
            Canvas shiftcanvas = new Canvas(shiftlayer);
            shiftcanvas.drawColor(0);
            shiftcanvas.drawBitmap(sliceResult, 0.0f, 0.0f, null);
            p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            shiftcanvas.drawBitmap(originalBitmap, 0.0f, 0.0f, p);
            canvas.drawColor(0);
            canvas.drawBitmap(originalBitmap, 0.0f, 0.0f, null);
            canvas.drawBitmap(shiftlayer, 40.0f, 0.0f, null);
        }
        return sliceResult;
    }

    public final Bitmap strokeLinesWash() {
        Bitmap washResult = Bitmap.createBitmap(originalBitmap.getWidth(), originalBitmap.getHeight(), originalBitmap.getConfig());
        Canvas washCanvas = new Canvas(washResult);
        RectF bounds = new RectF(0.0f, 0.0f, (float) originalBitmap.getWidth(), (float) originalBitmap.getHeight());
        Paint pCover = new Paint();
        // index = int(progress × (length - 1) / 100). With 11 entries, progress 55 gives 5.5,
        // which truncates to 5; only progress 100 reaches the last pair. The start array needs at
        // least as many entries as the end array.
        int idx = (int) interpolate(progress, 0.0f, (float) (allEndStringID.length - 1));
        // The gradient runs across the full width along the middle row, so each column gets one
        // color. MIRROR tiling only matters outside 0 to width. A malformed color string makes
        // parseColor throw.
        LinearGradient linearGradient = new LinearGradient(0.0f, (float) (originalBitmap.getHeight() / 2), (float) originalBitmap.getWidth(), (float) (originalBitmap.getHeight() / 2), Color.parseColor(allStartStringID[idx]), Color.parseColor(allEndStringID[idx]), Shader.TileMode.MIRROR);
        pCover.setShader(linearGradient);
        washCanvas.drawBitmap(originalBitmap, 0.0f, 0.0f, null);
        // Alpha 110 of 255 tints the image while letting it show through.
        pCover.setAlpha(110);
        washCanvas.drawRect(bounds, pCover);
        return washResult;
    }

    public final Bitmap zoom() {
        zoomResult = Bitmap.createBitmap(originalBitmap.getWidth(), originalBitmap.getHeight(), originalBitmap.getConfig());
        Canvas zoomCanvas = new Canvas(zoomResult);
        zoomCanvas.drawColor(0);
        zoomCanvas.drawBitmap(originalBitmap, 0.0f, 0.0f, null);
        // The scale value t runs from -3 to -32, and rate = (t + 2) / (t - 1). Progress 0 gives
        // 0.25, progress 50 about 0.838 and progress 100 about 0.909. Since rate always exceeds
        // threshold in this range, the nested frames are always drawn.
        float toScaleRate = interpolate(progress, -3, -32);
        float rate = (toScaleRate + 2.0f) / (toScaleRate - 1.0f);
        Matrix matrix_z = new Matrix();
        // The original was drawn before this matrix was set, so it stays full size as the backdrop
        // behind the scaled frames.
        matrix_z.setScale(rate, rate, (float) (originalBitmap.getWidth() / 2), (float) (originalBitmap.getHeight() / 2));
        zoomCanvas.setMatrix(matrix_z);
        if (rate >= threshold) {
            n = 0;
            zoomCanvas.drawBitmap(renderZoomFrame(rate - threshold, 1.0f - threshold), 0.0f, 0.0f, null);
        }
        return zoomResult;
    }

    /**
     * Draws the original scaled by s = nowrate / torate about the center into a new full-size
     * bitmap. It then nests the next level with nowrate = s - threshold and torate = 1/torate -
     * threshold. Trace from rate 0.25: s = 0.15/0.9 ≈ 0.167, then 0.0667/1.011 ≈ 0.066, which is
     * below 0.1, so the recursion stops after two levels. Higher progress nests deeper, with one
     * bitmap allocated per level.
     */
    public final Bitmap renderZoomFrame(float nowrate, float torate) {
        n++;
        Matrix m = new Matrix();
        m.setScale(nowrate / torate, nowrate / torate, (float) (originalBitmap.getWidth() / 2), (float) (originalBitmap.getHeight() / 2));
        Bitmap nextBitmap = Bitmap.createBitmap(originalBitmap.getWidth(), originalBitmap.getHeight(), originalBitmap.getConfig());
        Canvas nextcanvas = new Canvas(nextBitmap);
        nextcanvas.drawColor(0);
        nextcanvas.setMatrix(m);
        nextcanvas.drawBitmap(originalBitmap, 0.0f, 0.0f, null);
        // keep nesting smaller copies until the scale drops below the threshold
        if (nowrate / torate >= threshold) {
            // The nested frame is drawn through nextcanvas, which already carries m, so each
            // level's scale compounds with those above it.
            nextcanvas.drawBitmap(renderZoomFrame((nowrate / torate) - threshold, (1.0f / torate) - threshold), 0.0f, 0.0f, null);
        }
        return nextBitmap;
    }

    public final Bitmap radialSlice() {
        // True only on the first call; once sweepGradient is set, the gradients and paint are
        // reused.
        if (sweepGradient == null && radialGradient == null && radialPaint == null && radialRP == null) {
            sweepGradient = new SweepGradient(centerX, centerY, sColors, null);
            radialGradient = new RadialGradient(centerX, centerY, (float) Math.sqrt(Math.pow((double) originalBitmap.getWidth(), 2.0d) + Math.pow((double) originalBitmap.getHeight(), 2.0d)), -1, 16777215, Shader.TileMode.CLAMP);
            radialPaint = new Paint();
            radialPaint.setStyle(Paint.Style.FILL);
            // Alpha 150 with DARKEN means the color sweep can only lower channel values, which
            // tints the gray image.
            radialPaint.setAlpha(150);
            radialPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DARKEN));
        }
        radialResult = Bitmap.createBitmap(originalBitmap.getWidth(), originalBitmap.getHeight(), originalBitmap.getConfig());
        Canvas radialPre = new Canvas(radialResult);
        radialPre.drawBitmap(toGrayscale(originalBitmap), 0.0f, 0.0f, null);
        radialPaint.setShader(sweepGradient);
        // Progress maps to a rotation of 0 to 360 degrees; for example, 25 gives 90 degrees about
        // the center.
        matrix_radial.setRotate(interpolate(progress, 0.0f, 360.0f), centerX, centerY);
        radialPre.setMatrix(matrix_radial);
        // The radius equals the full diagonal, so the circle covers every corner at any rotation.
        radialPre.drawCircle(centerX, centerY, (float) Math.sqrt(Math.pow((double) originalBitmap.getWidth(), 2.0d) + Math.pow((double) originalBitmap.getHeight(), 2.0d)), radialPaint);
        Bitmap radialRadial = Bitmap.createBitmap(originalBitmap.getWidth(), originalBitmap.getHeight(), originalBitmap.getConfig());
        Canvas radialRade = new Canvas(radialRadial);
        // blurPaint is shared, and the previous call left it in SRC_IN mode. Drawing the disc with
        // SRC_IN into the empty bitmap would leave nothing, hence the reset to no xfermode.
        blurPaint.setXfermode(null);
        radialRade.drawCircle(centerX, centerY, (float) (originalBitmap.getWidth() / 8), blurPaint);
        blurPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // SRC_IN paints the gray image only inside the soft disc, taking the disc's blurred alpha.
        // blurPaint stays in SRC_IN after this call.
        radialRade.drawBitmap(toGrayscale(originalBitmap), 0.0f, 0.0f, blurPaint);
        // Clearing the rotation keeps the disc overlay unrotated and aligned with the image.
        radialPre.setMatrix(null);
        radialPre.drawBitmap(radialRadial, 0.0f, 0.0f, null);
        return radialResult;
    }

    public final Bitmap strokeBlurPaint() {
        Bitmap stripResult = Bitmap.createBitmap(originalBitmap.getWidth(), originalBitmap.getHeight(), originalBitmap.getConfig());
        Canvas stripCanvas = new Canvas(stripResult);
        stripCanvas.drawBitmap(originalBitmap, 0.0f, 0.0f, null);
        if (stripWidth == 0) {
            // Set once from the first rendered width. For example, width 600 gives 100, a strip
            // 200 pixels wide centered from 200 to 400.
            stripWidth = (int) (stripResult.getWidth() / 6.0f);
        }
        if (stripRectF == null) {
            stripRectF = new RectF(stripResult.getWidth() / 2 - stripWidth, 0.0f, stripResult.getWidth() / 2 + stripWidth, stripResult.getHeight());
        }
        if (stripPaint == null) {
            stripPaint = new Paint();
            stripPaint.setStyle(Paint.Style.FILL);
            stripPaint.setColor(Color.RED);
            stripPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DARKEN));
        }
        // Strip alpha follows progress from 0 to 255; progress 50 gives 127. DARKEN keeps the
        // smaller value of each channel, so the red strip only lowers channels.
        stripPaint.setAlpha((int) interpolate(progress, 0.0f, 255.0f));
        stripCanvas.drawRect(stripRectF, stripPaint);
        return stripResult;
    }

    public final Bitmap strokeBlurLines() {
        linesResult = Bitmap.createBitmap(originalBitmap.getWidth(), originalBitmap.getHeight(), originalBitmap.getConfig());
        Canvas linesCanvas = new Canvas(linesResult);
        if (linePath == null) {
            linePath = new Path();
            // Runs only if waveEffect has not already built the path; this version has 100 lines
            // instead of 200.
            lineSpacing = ((float) originalBitmap.getHeight()) / 100.0f;
            for (int i = 0; i < 100; i++) {
                linePath.moveTo(0.0f, ((float) i) * lineSpacing);
                linePath.lineTo((float) originalBitmap.getWidth(), ((float) i) * lineSpacing);
            }
        }
        if (blurLinesPaint == null) {
            blurLinesPaint = new Paint();
            blurLinesPaint.setStyle(Paint.Style.STROKE);
            blurLinesPaint.setColor(Color.BLACK);
            blurLinesPaint.setStrokeWidth(lineSpacing / 4.0f);
            blurLinesPaint.setStyle(Paint.Style.STROKE);
            blurLinesPaint.setStrokeJoin(Paint.Join.BEVEL);
            blurLinesPaint.setStrokeCap(Paint.Cap.ROUND);
            blurLinesPaint.setStrokeWidth(lineSpacing / 4.0f);
            // Example: height 1000 gives spacing 10 and stroke 2.5, and blurFloatSize 20 gives a
            // blur radius of 2.5 × 80 × 1.8 / 200 = 1.8. A stroke of 0 disables the blur because
            // BlurMaskFilter needs a positive radius.
            if (blurFloatSize >= 100.0f || lineSpacing / 4.0f <= 0.0f) {
                blurLinesPaint.setMaskFilter(null);
            } else if (blurFloatSize > 0.0f) {
                blurLinesPaint.setMaskFilter(new BlurMaskFilter((((lineSpacing / 4.0f) * (100.0f - blurFloatSize)) * 1.8f) / 200.0f, BlurMaskFilter.Blur.NORMAL));
            } else {
                blurLinesPaint.setMaskFilter(new BlurMaskFilter(((lineSpacing / 4.0f) * 1.8f) / 2.0f, BlurMaskFilter.Blur.NORMAL));
            }
            blurLinesPaint.setAlpha(50);
        }
        // draw the mode 0 result underneath the lines
        mode = 0;
        linesCanvas.drawBitmap(renderCurrent(), 0.0f, 0.0f, null);
        mode = ID_TYPE_BLUR_LINES;
        linesCanvas.drawPath(linePath, blurLinesPaint);
        return linesResult;
    }
}
