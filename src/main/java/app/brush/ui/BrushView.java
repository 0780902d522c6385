package app.brush.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Renders the source image with composite brush overlay. Receives touch events with double buffering.
 *
 * Functions: Single finger brush stroke; two-finger pan and pinch zoom.
 */
public class BrushView extends View {
    // Image buffers
    private Bitmap sourceImage;
    private Bitmap overlayBitmap;
    private Bitmap compositeBitmap;
    private Bitmap snapshotBitmap;
    private Canvas overlayCanvas;
    private Canvas compositeCanvas;
    private Canvas maskCanvas;
    Bitmap maskBitmap;
    // Image of the original brush
    private List<Bitmap> originalBitmaps;
    // Image of the modified brush (scaled)
    private List<Bitmap> brushBitmaps;
    private Paint bitmapPaint;
    private Paint dashedPaint;
    private Paint solidPaint;
    private Paint blurPaint;
    private Path strokePath;
    private int brushIndex = 0;
    private double lastDistance = 21;
    private boolean anchorPending, stampPending = false;
    private float paintAlpha = 255f;
    private int defaultSizePercent = 50;
    private int color = Color.BLUE;
    private float solidStrokeWidth = 7f;

    private boolean overlayDirty = false;
    private boolean anchorReady;
    private boolean moved;
    private boolean snapshotPending;
    private BrushListener brushListener;
    private Paint eraserPaint;
    private Path eraserPath;
    private int blurScale = 2;
    private float blurRadius = 0f;
    private boolean eraserMode = false;
    private Matrix canvasMatrix;
    private Matrix inverseMatrix;
    private ScaleGestureDetector scaleDetector;
    private boolean scaling = false;
    private float pinchScale;
    private float[] focusPoint = new float[2];
    private float[] matrixValues = new float[9];
    private float minScale = 0.2f;
    private float lastX, lastY, downX, downY;
    private int sizePercent = defaultSizePercent;
    private float[] touchPoint;
    private float[] brushPoint;
    private float[] anchorPoint;
    private int brushWidth;
    private int pointerId = -1;
    private android.graphics.Point lastPointer = new android.graphics.Point();
    private float strokeWidth = 50f;
    // paint mode: 1 brush, 2 line, 3 dashed line, 4 blurred line
    private int mode = 1;

    /**
     * Callback interface for brush events
     */
    public interface BrushListener {
        void onBrushTouch();
    }

    /**
     * Initializes the view with the source bitmap and sets up drawing buffers
     *
     * @param context Context of the view
     * @param source  Source bitmap to display
     */
    public BrushView(Context context, Bitmap source) {
        super(context);
        sourceImage = source;
        maskBitmap = Bitmap.createBitmap(source.getWidth(), sourceImage.getHeight(), sourceImage.getConfig());
        compositeBitmap = Bitmap.createBitmap(
                sourceImage.getWidth(),
                sourceImage.getHeight(),
                sourceImage.getConfig()
        );
        snapshotBitmap = Bitmap.createBitmap(sourceImage.getWidth(), sourceImage.getHeight(), sourceImage.getConfig());
        overlayBitmap = Bitmap.createBitmap(
                sourceImage.getWidth(),
                sourceImage.getHeight(),
                sourceImage.getConfig()
        );
        overlayCanvas = new Canvas(overlayBitmap);
        compositeCanvas = new Canvas(compositeBitmap);

        new Matrix();
        maskCanvas = new Canvas(maskBitmap);
        canvasMatrix = new Matrix();
        inverseMatrix = new Matrix();

        scaleDetector = new ScaleGestureDetector(
                context,
                new ScaleListener()
        );

        initBitmapPaint();
        initEraserPaint();
    }

    /**
     * Initializes the default brush paint with current alpha settings
     */
    public void initBitmapPaint() {
        bitmapPaint = new Paint();
        bitmapPaint.setAlpha((int) paintAlpha);
    }

    /**
     * Configures the dashed line paint style for dashed line mode
     */
    public void initDashedPaint() {
        dashedPaint = new Paint();
        dashedPaint.setAntiAlias(true);
        dashedPaint.setStyle(Paint.Style.STROKE);
        dashedPaint.setColor(color);
        dashedPaint.setStrokeJoin(Paint.Join.ROUND);
        dashedPaint.setStrokeCap(Paint.Cap.ROUND);
        dashedPaint.setStrokeWidth(solidStrokeWidth);
        float length = solidStrokeWidth * 3;
        float gap = solidStrokeWidth * 2;
        dashedPaint.setPathEffect(new DashPathEffect(new float[]{length, gap}, 1f));
        dashedPaint.setAlpha((int) paintAlpha);
    }

    /**
     * Configures the eraser paint with DST_OUT xfermode
     */
    public void initEraserPaint() {
        eraserPaint = new Paint();
        eraserPaint.setAntiAlias(true);
        eraserPaint.setStyle(Paint.Style.STROKE);
        eraserPaint.setColor(Color.RED);
        eraserPaint.setStrokeJoin(Paint.Join.BEVEL);
        eraserPaint.setStrokeCap(Paint.Cap.ROUND);
        eraserPaint.setStrokeWidth(strokeWidth);
        eraserPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
    }

    /**
     * Configures the blur line paint with mask filter for blur effect
     */
    public void initBlurPaint() {
        blurPaint = new Paint();
        blurPaint.setAlpha(255);
        blurPaint.setColor(color);
        blurPaint.setAntiAlias(true);
        blurPaint.setStyle(Paint.Style.STROKE);
        blurPaint.setStrokeJoin(Paint.Join.ROUND);
        blurPaint.setStrokeCap(Paint.Cap.ROUND);

        blurPaint.setStrokeWidth(this.solidStrokeWidth * blurScale);
        if (blurRadius >= 100 || solidStrokeWidth * blurScale <= 0.0f) {
            blurPaint.setMaskFilter(null);
        } else if (blurRadius <= 0) {
            BlurMaskFilter blur = new BlurMaskFilter(solidStrokeWidth * blurScale * 1.8f / 2, BlurMaskFilter.Blur.NORMAL);
            blurPaint.setMaskFilter(blur);
        } else {
            BlurMaskFilter blur = new BlurMaskFilter(solidStrokeWidth * blurScale * (100 - blurRadius) * 1.8f / 200, BlurMaskFilter.Blur.NORMAL);
            blurPaint.setMaskFilter(blur);
        }
    }

    /**
     * Initialize solid paint
     */
    public void initSolidPaint() {
        solidPaint = new Paint();
        solidPaint.setAntiAlias(true);
        solidPaint.setStyle(Paint.Style.STROKE);
        solidPaint.setColor(color);
        solidPaint.setStrokeJoin(Paint.Join.ROUND);
        solidPaint.setStrokeCap(Paint.Cap.ROUND);
        solidPaint.setStrokeWidth(solidStrokeWidth);
        solidPaint.setAlpha((int) paintAlpha);
    }

    /**
     * Calculates Euclid distance between two coordinates
     *
     * @param x1 First x-coordinate
     * @param y1 First y-coordinate
     * @param x2 Second x-coordinate
     * @param y2 Second y-coordinate
     * @return Distance between the two points
     */
    private double distance(float x1, float y1, float x2, float y2) {
        double temp = Math.sqrt((x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2));
        if (temp == 0) {
            temp = 0.1;
        }
        return temp;
    }

    /**
     * Advances the brush index circularly through the brush list
     */
    private void advanceBrush() {
        if (brushIndex == brushBitmaps.size() - 1) {
            brushIndex = 0;
        } else {
            brushIndex++;
        }
        brushWidth = brushBitmaps.get(brushIndex).getWidth();
    }

    /**
     * Handles drawing of all layers including:
     * - Brush strokes
     * - Overlays
     * - Eraser paths
     *
     * @param canvas Canvas to draw on
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        initBitmapPaint();
        initEraserPaint();

        canvas.setMatrix(canvasMatrix);
        maskCanvas.setMatrix(null);
        canvasMatrix.invert(inverseMatrix);

        // Brush mode stamps
        if (brushBitmaps != null) {
            if (!eraserMode) {
                if (mode == 1 && brushPoint != null) {
                    if (brushIndex == brushBitmaps.size()) {
                        brushIndex = 0;
                    }
                    int width = brushBitmaps.get(brushIndex).getWidth();
                    int height = brushBitmaps.get(brushIndex).getHeight();
                    if (moved && anchorReady) {
                        maskCanvas.drawBitmap(
                                brushBitmaps.get(brushIndex),
                                anchorPoint[0] - width / 2,
                                anchorPoint[1] - height / 2,
                                bitmapPaint
                        );
                        if (overlayDirty) {
                            maskCanvas.drawBitmap(snapshotBitmap, 0, 0, new Paint());
                            overlayDirty = false;
                        }
                        advanceBrush();
                        anchorReady = false;
                        stampPending = false;
                    } else if (stampPending) {
                        maskCanvas.drawBitmap(
                                brushBitmaps.get(brushIndex),
                                brushPoint[0] - width / 2,
                                brushPoint[1] - height / 2,
                                bitmapPaint
                        );
                        if (overlayDirty) {
                            maskCanvas.drawBitmap(snapshotBitmap, 0, 0, new Paint());
                            overlayDirty = false;
                        }
                        advanceBrush();
                        stampPending = false;
                    }
                }
            }
        }

        // Non-brush paths
        if (mode != 1) {
            if (strokePath != null) {
                if (mode == 2) {
                    initSolidPaint();
                    maskCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
                    maskCanvas.drawBitmap(snapshotBitmap, 0, 0, new Paint());
                    maskCanvas.drawPath(strokePath, solidPaint);
                } else if (mode == 3) {
                    initDashedPaint();
                    maskCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
                    maskCanvas.drawBitmap(snapshotBitmap, 0, 0, new Paint());
                    maskCanvas.drawPath(strokePath, dashedPaint);
                } else if (mode == 4) {
                    initBlurPaint();
                    initSolidPaint();
                    maskCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
                    maskCanvas.drawBitmap(snapshotBitmap, 0, 0, new Paint());
                    maskCanvas.drawPath(strokePath, blurPaint);

                    solidPaint.setColor(Color.WHITE);
                    maskCanvas.drawPath(strokePath, solidPaint);
                }
            }
            if (snapshotPending) {
                snapshotBitmap = null;
                snapshotBitmap = Bitmap.createBitmap(maskBitmap);
                overlayDirty = true;
                snapshotPending = false;
            }
        }

        if (eraserMode && eraserPath != null) {
            maskCanvas.drawPath(eraserPath, eraserPaint);
            if (snapshotPending) {
                snapshotBitmap = null;
                snapshotBitmap = Bitmap.createBitmap(maskBitmap);
                overlayDirty = true;
                snapshotPending = false;
            }
        }

        compositeCanvas.drawBitmap(sourceImage, 0, 0, null);
        compositeCanvas.drawBitmap(maskBitmap, 0, 0, null);
        canvas.drawBitmap(compositeBitmap, 0, 0, null);
    }

    /**
     * Processes touch events for brush and line mode
     *
     * @param event Touch input event
     * @return True if event was handled
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        if (brushListener != null) {
            brushListener.onBrushTouch();
        }
        float x = event.getX();
        float y = event.getY();

        touchPoint = new float[]{x, y};
        inverseMatrix.mapPoints(touchPoint);
        brushPoint = new float[]{x, y};
        inverseMatrix.mapPoints(brushPoint);

        if (anchorPending) {
            anchorPoint = new float[]{x, y};
            inverseMatrix.mapPoints(anchorPoint);
            anchorReady = true;
            anchorPending = false;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                downX = lastX;
                downY = lastY;

                pointerId = event.getPointerId(0);
                lastPointer.set((int) x, (int) y);
                snapshotPending = false;
                break;
            case MotionEvent.ACTION_MOVE:
                lastX = event.getX();
                lastY = event.getY();
                double distance = distance(downX, downY, lastX, lastY);


                if (distance > 20 && !scaling) {
                    moved = true;
                    if (eraserMode) {
                        if (eraserPath == null) {
                            eraserPath = new Path();
                            eraserPath.moveTo(touchPoint[0], touchPoint[1]);
                        }
                        eraserPath.lineTo(touchPoint[0], touchPoint[1]);
                    } else if (mode != 1) {
                        if (strokePath == null) {
                            strokePath = new Path();
                            strokePath.moveTo(brushPoint[0], brushPoint[1]);
                        } else {
                            strokePath.lineTo(brushPoint[0], brushPoint[1]);
                        }
                    } else {
                        lastDistance = distance(lastX, lastY, downX, downY);

                        if (brushBitmaps != null && lastDistance > brushWidth * getScale()) {
                            downX = lastX;
                            downY = lastY;
                            stampPending = true;
                        }
                    }
                }
                if (scaling) {
                    int pointerIndex = event.findPointerIndex(pointerId);
                    if (pointerIndex >= 0 && pointerIndex < event.getPointerCount()) {
                        float currentX = event.getX(pointerIndex);
                        float currentY = event.getY(pointerIndex);
                        canvasMatrix.postTranslate(
                                currentX - lastPointer.x,
                                currentY - lastPointer.y
                        );
                        lastPointer.set((int) currentX, (int) currentY);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!scaling && !moved) {
                    stampPending = true;
                }
                moved = false;
                scaling = false;
                pointerId = -1;
                snapshotPending = true;
                eraserPath = null;
                anchorPending = true;
                overlayCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
                strokePath = null;
                break;
            case MotionEvent.ACTION_CANCEL:
                moved = false;
                scaling = false;
                pointerId = -1;
                break;
        }
        invalidate();
        return true;
    }

    /**
     * Interpolates between start and end values based on percentage
     *
     * @param percent Position to interpolate (0-100)
     * @param start   Starting value
     * @param end     Ending value
     * @return Interpolated value
     */
    public float interpolate(int percent, float start, float end) {
        return start + (end - start) * percent / 100f;
    }

    /**
     * Returns the current scale (zoom level) of the view
     *
     * @return Scale factor (1.0 = 100%)
     */
    public float getScale() {
        canvasMatrix.getValues(matrixValues);
        float scaleX = matrixValues[Matrix.MSCALE_X];
        float skewY = matrixValues[Matrix.MSKEW_Y];
        return (float) Math.sqrt(scaleX * scaleX + skewY * skewY);
    }

    /**
     * Returns the completed composite bitmap for saving
     *
     * @return Bitmap with all layers merged
     */
    public Bitmap getSourceBitmap() {
        return compositeBitmap;
    }

    /**
     * Sets a transformation matrix for zooming and panning
     *
     * @param matrix Transform matrix to apply
     */
    public void setMatrix(Matrix matrix) {
        canvasMatrix = matrix;
        invalidate();
    }

    /**
     * Controller for gestures: switches between drawing and scaling. Two fingers move the canvas
     */
    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        /**
         * Handles pinch to zoom scale events
         *
         * @param detector Gesture detector providing scale data
         * @return True to consume the event
         */
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            scaling = true;
            pinchScale = detector.getScaleFactor();
            focusPoint[0] = sourceImage.getWidth() / 2;
            focusPoint[1] = sourceImage.getHeight() / 2;
            canvasMatrix.mapPoints(focusPoint, focusPoint);
            pinchScale = detector.getScaleFactor();

            if (getScale() < minScale && pinchScale < 1f) {
                pinchScale = 1f;
            }
            canvasMatrix.postScale(pinchScale, pinchScale, focusPoint[0], focusPoint[1]);
            canvasMatrix.invert(inverseMatrix);

            invalidate();
            return true;
        }
    }

    /**
     * Sets the brush drawing alpha (transparency)
     *
     * @param alpha Alpha value (0-255), closer to 0 = more transparent; values below 15 become 15
     */
    public void setAlphaPaint(float alpha) {
        paintAlpha = alpha < 15 ? 15f : alpha;
    }

    /**
     * Sets the blur radius for blurred line mode
     *
     * @param radius the radius of blur
     */
    public void setBlurRadiusLight(int radius) {
        blurRadius = interpolate(radius, 100f, 0f);
        blurScale = (int) interpolate(radius, 1, 2);
    }

    /**
     * Set the color for painting on canvas
     *
     * @param selectedColor new color
     */
    public void setColor(int selectedColor) {
        this.color = selectedColor;
        invalidate();
    }

    /**
     * Sets the list of brush stamp bitmaps and scales them
     *
     * @param bitmaps List of brush shape bitmaps
     */
    public void setBitmaps(List<Bitmap> bitmaps) {
        brushBitmaps = bitmaps;
        originalBitmaps = new ArrayList<>();
        for (Bitmap bitmap : bitmaps) {
            originalBitmaps.add(bitmap);
        }
        setSizeBitmap(defaultSizePercent);
    }

    /**
     * Sets the brush size
     *
     * @param percent Size percentage; values below 10 are treated as 15
     */
    public void setSizeBitmap(int percent) {
        sizePercent = percent;
        percent = percent < 10 ? 15 : percent;
        float scale = percent / 100f;
        List<Bitmap> buffer = new ArrayList<>();
        if (originalBitmaps != null) {
            for (Bitmap original : originalBitmaps) {
                int scaledWidth = (int) (original.getWidth() * scale);
                int scaledHeight = (int) (original.getHeight() * scale);
                if (scaledWidth == 0 || scaledHeight == 0) {
                    if (scaledWidth == 0) scaledWidth = 5;
                    if (scaledHeight == 0) scaledHeight = 5;

                }
                buffer.add(Bitmap.createScaledBitmap(original, scaledWidth, scaledHeight, false));
            }
        }
        if (brushBitmaps != null) {
            brushBitmaps.clear();
            for (Bitmap bitmap : buffer) {
                brushBitmaps.add(bitmap);
            }
        }
    }

    /**
     * Sets the width of the stroke paint for eraser
     *
     * @param strokeWidth Stroke width
     */
    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    /**
     * Sets the width of the stroke paint (line mode)
     *
     * @param value Stroke width
     */
    public void setStrokeWidthSolid(float value) {
        this.solidStrokeWidth = value;
    }

    /**
     * Returns the current brush size percentage
     *
     * @return Size percentage
     */
    public int getSizeBitmap() {
        return sizePercent;
    }

    /**
     * Returns the current stroke width of the eraser
     *
     * @return Stroke width in pixels
     */
    public float getStrokeWidth() {
        return strokeWidth;
    }

    /**
     * Returns the current width of the solid line
     *
     * @return Stroke width in pixels
     */
    public float getStrokeWidthSolid() {
        return solidStrokeWidth;
    }

    /**
     * Returns the current alpha value of the brush
     *
     * @return Alpha value percentage (5-100)
     */
    public int getAlphaPaint() {
        return (int) (paintAlpha / 2.55f);
    }

    /**
     * Returns the current blur radius of the brush mask filter
     *
     * @return Blur radius of the line
     */
    public float getBlurRadiusLight() {
        return blurRadius;
    }

    /**
     * Returns the width of the first scaled brush bitmap
     *
     * @return Bitmap width in pixels
     */
    public int getWidthBrush() {
        return brushBitmaps.get(0).getWidth();
    }

    /**
     * Switches the active paint mode (brush, line, etc.)
     *
     * @param selectedMode Mode number (1 brush, 2 line, 3 dashed line, 4 blurred line)
     */
    public void setMode(int selectedMode) {
        snapshotBitmap = null;
        snapshotBitmap = Bitmap.createBitmap(maskBitmap);
        maskCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
        overlayDirty = false;
        maskCanvas.drawBitmap(snapshotBitmap, 0, 0, null);
        mode = selectedMode;
    }

    /**
     * Sets whether the canvas is in eraser mode
     *
     * @param eraserModeCurrent True to enable eraser mode, false to disable
     */
    public void setEraserMode(boolean eraserModeCurrent) {
        this.eraserMode = eraserModeCurrent;
    }

    /**
     * Registers a listener to receive brush touch events
     *
     * @param listener Callback to trigger on brush touches
     */
    public void setOnBrushListener(BrushListener listener) {
        brushListener = listener;
    }
}
