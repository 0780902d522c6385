/*
 * Places a bitmap inside a polygon, rectangle, overlay-bitmap or shape-effect cell and lets it be
 * moved, scaled, rotated and flipped through one shared imageMatrix. A constructor stores the
 * polygon and offsets, builds cropPath, and then initialize() derives viewRect and cropRect,
 * creates the paints, and either fits the image with fitImageToRect or lays it out with handles
 * through setupCropLayout. The edit methods (applyAction, translate, scale, rotate) post
 * transforms onto imageMatrix. They then call clampScale and constrainToBounds to keep the zoom
 * between minScale and maxScale and, when asked, to keep the image covering viewRect. drawCrop
 * masks the bitmap to the crop shape using layer compositing, and drawOverlay draws the image with
 * its frame, handles and guides in image space.
 */
package curve.edit;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.drawable.NinePatchDrawable;
import app.draw.effect.ShapeEffect;
import collage.layout.CollageLayout;

public class ImageCropper {

    /**
     * Indexed by rotationIndex in setupCropLayout, so valid indices are 0 to 8; each value is
     * passed to postRotate as degrees.
     */
    public static final int[] ROTATION_ANGLES = new int[] { 13, -13, -7, -12, 11, 8, -9, 10, 9 };

    public int offsetY = 0;
    public int offsetX = 0;
    /**
     * Selects how updateCropPath insets the shape and how drawCrop masks it: 1 and 4 inset the
     * polygon corners (4 twice as far), 2 insets baseRect, 3 uses overlayBitmap, 5 uses a
     * ShapeEffect, and any other value scales clipPath about its centre. The second constructor
     * always sets 5.
     */
    public int cropMode;

    public Bitmap sourceBitmap;

    public Bitmap overlayBitmap = null;
    /**
     * Rebuilt by updateOverlayMatrix: overlayMatrix contain-fits the overlay into viewRect and
     * cropOverlayMatrix into cropRect; drawCrop reads them only in mode 3.
     */
    public Matrix overlayMatrix = new Matrix();
    public Matrix cropOverlayMatrix = new Matrix();

    public boolean flipped = false;
    public int styleIndex = -1;

    /**
     * clipPath is a copy of the offset polygon outline taken in initialize before any inset, and
     * it stays untouched; cropPath is the working shape that updateCropPath and setPolygon
     * rebuild.
     */
    public Path clipPath;
    public Path cropPath;
    public PointF[] polygonPoints;

    /**
     * cropRect keeps the bounds of cropPath captured in initialize, while viewRect is recomputed
     * whenever cropPath changes; handleRect is in image pixels and extends handleOffset beyond
     * each bitmap edge.
     */
    public RectF cropRect;
    public RectF viewRect;
    public RectF handleRect;

    public NinePatchDrawable frame;
    public Matrix startHandleMatrix;
    public Matrix endHandleMatrix;

    /**
     * Maps bitmap pixel coordinates to canvas coordinates; fitImageToRect and setupCropLayout
     * replace it with a new Matrix object, so code must not keep references to an old one.
     */
    public Matrix imageMatrix;

    public Bitmap startHandleBitmap;
    public Bitmap endHandleBitmap;

    // Temp variables
    public float[] rotationValues = new float[9];
    public RectF insetRect = new RectF();

    public int padding = 2;
    /**
     * Only read by buildRectPath, so it must be assigned before cropMode 2 paths are built.
     */
    public RectF baseRect;

    public Paint imagePaint;

    public Paint borderPaint;

    public Paint outlinePaint;
    public Paint edgePaint;

    public Paint eraserPaint;
    public Paint filterPaint;

    public Matrix tempMatrix;
    public Path verticalGuide;
    public Path horizontalGuide;

    public RectF drawBounds = new RectF();
    /**
     * Limits for getScale() that clampScale enforces; they are set by updateZoomLimits,
     * updateMinZoom and setZoomLimit.
     */
    public float minScale = 1f;
    public float maxScale = 1f;
    public RectF mappedRect = new RectF();
    public float[] centerPoint = new float[2];
    /**
     * Pan steps for actions 10 to 13, set on first use to 1% of the bitmap size; a 2000 px wide
     * bitmap gives stepX = 20.
     */
    public float stepX = 0f;
    public float stepY = 0f;
    /**
     * Per-step multipliers for the zoom-out (9) and zoom-in (8) actions.
     */
    public float zoomOutFactor = 0.95f;
    public float zoomInFactor = 1.05f;


    public Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint outerStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    public float[] tempPoints = new float[2];

    public Region region;
    public Matrix inverseMatrix = new Matrix();   // Matrix to cache the inverse of the imageMatrix
    /**
     * Distance in image pixels between the bitmap edge and the handle corners; setupCropLayout
     * sets it to 25 / scale, so it stays 25 screen pixels.
     */
    public float handleOffset = 25f;


    /**
     * baseStrokeWidth is in screen pixels; strokeWidth is the same width divided by the image
     * scale, because it is drawn inside canvas.concat(imageMatrix).
     */
    public float baseStrokeWidth = 8.0f;
    public float strokeWidth = 8.0f;


    public float[] scaleValues = new float[9];
    public float[] centerBuffer = new float[2];
    public PointF center = new PointF();

    public Paint dashPaint = new Paint();
    /**
     * Width of the start handle bitmap, cached on first use and used to size both handles;
     * handleRadius is the touch radius that the handle hit tests use.
     */
    public int bitmapWidth = 0;
    public float handleRadius = 0f;
    public boolean lockAspect;
    /**
     * Base size for the handles, their stroke and the guide dashes; updateHandleMatrices replaces
     * a value of 0 or less with 720.
     */
    public int referenceSize;
    public int frameStrokeWidth = 6;
    /**
     * Extra image-pixel margin of the nine-patch frame around the bitmap, added on top of
     * frameStrokeWidth.
     */
    public int frameMargin = 16;

    public int sourceWidth;
    public int sourceHeight;

    /**
     * Polygon coordinates equal to these values count as outer edges in computeCornerPoint and get
     * a doubled inset, just like edges lying on 0.
     */
    public int limitX, limitY;


    /**
     * Order matters here: cropPath must exist and be offset before initialize copies it, and the
     * bitmap size must be stored before initialize fits the image.
     */
    public ImageCropper(
            PointF[] polygonPoints,
            Bitmap bitmap,
            int[] backgroundColors,
            int offsetX,
            int offsetY,
            boolean lockAspect,
            int rotationIndex,
            boolean isBorder,
            Bitmap startHandle,
            Bitmap endHandle,
            int referenceSize,
            int cropMode,
            boolean flipped,
            int limitX,
            int limitY,
            boolean turnBg) {

        this.polygonPoints = polygonPoints;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.startHandleBitmap = startHandle;
        this.endHandleBitmap = endHandle;
        this.referenceSize = referenceSize;
        this.lockAspect = lockAspect;
        this.flipped = flipped;
        buildCropPath(false);
        // Polygon points are local to the cell; the offset moves the path into canvas coordinates.
        cropPath.offset(offsetX, offsetY);
        this.sourceBitmap = bitmap;
        this.sourceWidth = sourceBitmap.getWidth();
        this.sourceHeight = sourceBitmap.getHeight();
        this.cropMode = cropMode;
        this.limitX = limitX;
        this.limitY = limitY;
        initialize(lockAspect, rotationIndex, false, 0, 0, turnBg);
    }

    /**
     * Maps a canvas point back into bitmap pixels through the inverse of imageMatrix and tests it
     * against the bitmap bounds, edges included. If the matrix cannot be inverted, invert leaves
     * the reset identity in place, so the raw point is tested.
     */
    public boolean isPointInImage(float screenX, float screenY) {
        tempPoints[0] = screenX;
        tempPoints[1] = screenY;
        this.inverseMatrix.reset();
        this.imageMatrix.invert(this.inverseMatrix);
        this.inverseMatrix.mapPoints(tempPoints, tempPoints);
        float imageX = tempPoints[0];
        float imageY = tempPoints[1];
        return !(imageX < 0f) && !(imageX > this.sourceWidth) && !(imageY < 0f) &&
                !(imageY > this.sourceHeight);
    }

    /**
     * Builds an inset polygon by replacing each vertex with computeCornerPoint of that vertex and
     * its two neighbours, wrapping at both ends. It needs at least two points, and the result is
     * offset into canvas coordinates at the end.
     */
    public void buildPolygonPath(PointF[] points, Path outPath, float radius) {
        outPath.rewind();
        outPath.setFillType(Path.FillType.EVEN_ODD);
        int count = points.length;
        // Vertex 0 takes the last point as its previous neighbour; the same point is computed
        // again as the closing point so the outline returns exactly to its start.
        PointF previous = computeCornerPoint(points[count - 1], points[0], points[1], radius);
        outPath.moveTo(previous.x, previous.y);
        for (int i = 1; i < count; i++) {
            // The next neighbour of the last vertex wraps back to index 0.
            PointF current = computeCornerPoint(points[i - 1], points[i], points[i + 1 == count ? 0 : i + 1], radius);
            outPath.lineTo(current.x, current.y);
        }
        PointF closing = computeCornerPoint(points[count - 1], points[0], points[1], radius);
        outPath.lineTo(closing.x, closing.y);
        outPath.close();
        outPath.offset(offsetX, offsetY);
    }

    /**
     * Insets baseRect by offset on every side; for example, 0,0,100,100 with offset 4 gives
     * 4,4,96,96. No offsetX or offsetY is applied here.
     */
    public void buildRectPath(float offset) {
        float top = baseRect.top;
        float left = baseRect.left;
        float bottom = baseRect.bottom;
        insetRect.set(left + offset, top + offset, baseRect.right - offset, bottom - offset);
        cropPath.rewind();
        cropPath.addRect(insetRect, Path.Direction.CCW);
    }

    /**
     * Perpendicular distance from point to the infinite line through start and end: the
     * cross-product magnitude divided by the segment length. Example: start (0,0), end (10,0),
     * point (3,5) gives |3·0 − 5·10| / 10 = 5. If start equals end, the float division gives NaN
     * or infinity.
     */
    public float distanceToLine(PointF start, PointF end, PointF point) {
        float areaMagnitude = Math.abs((point.x - start.x) * (end.y - start.y) - (point.y - start.y) * (end.x - start.x));
        float deltaX = end.x - start.x;
        float deltaY = end.y - start.y;
        float lineLength = (float) Math.sqrt(deltaX * deltaX + deltaY * deltaY);
        return areaMagnitude / lineLength;
    }

    /**
     * Builds centre cross-hair guides in bitmap pixels that reach one fifth beyond the bitmap.
     * Integer division applies; for 1000×500 the vertical guide runs from (500,−100) to (500,600).
     * drawOverlay draws them under imageMatrix, so they follow the image.
     */
    public void buildGuides() {
        if (verticalGuide == null) {
            verticalGuide = new Path();
        }
        verticalGuide.reset();
        verticalGuide.moveTo(this.sourceWidth / 2, -this.sourceHeight / 5);
        verticalGuide.lineTo(this.sourceWidth / 2, (6 * this.sourceHeight) / 5);
        if (horizontalGuide == null) {
            horizontalGuide = new Path();
        }
        horizontalGuide.reset();
        horizontalGuide.moveTo(-this.sourceWidth / 5, this.sourceHeight / 2);
        horizontalGuide.lineTo(this.sourceWidth * 6 / 5, this.sourceHeight / 2);
    }

    public void updateCropPath(float strokeWidth, float rotationAngle, float scale) {
        // Rebuilds cropPath inward from the original shape by strokeWidth so the edge stroke lies
        // inside the cell, then refreshes viewRect from the new bounds.
        if (cropMode == 1 || cropMode == 4) {
            float border = (cropMode == 4) ? 2 * strokeWidth : strokeWidth;
            buildPolygonPath(polygonPoints, cropPath, border);
        } else if (cropMode == 2) {
            buildRectPath(strokeWidth);
        } else {
            // Shrinks by 2·strokeWidth per side about the centre; for a width of 200 and a stroke
            // of 5 the factor is (200 − 20) / 200 = 0.9.
            float scaleX = (cropRect.width() - 4 * strokeWidth) / cropRect.width();
            float scaleY = (cropRect.height() - 4 * strokeWidth) / cropRect.height();
            tempMatrix.reset();
            tempMatrix.setScale(scaleX, scaleY, cropRect.centerX(), cropRect.centerY());
            clipPath.transform(tempMatrix, cropPath);
        }
        // viewRect follows the inset path, so any later fit or constraint uses the inset bounds.
        cropPath.computeBounds(viewRect, true);
        if (cropMode == 3) {
            updateOverlayMatrix();
        }
    }

    /**
     * When resetTransform is true, the current matrix is kept unchanged, so a bitmap of a
     * different size maps to a different on-screen area.
     */
    public void setSourceBitmap(Bitmap newBitmap, boolean resetTransform, boolean centerOnCrop) {
        sourceBitmap = newBitmap;
        sourceWidth = newBitmap.getWidth();
        sourceHeight = newBitmap.getHeight();
        if (!resetTransform) {
            // With centerOnCrop false the image is fitted to cropRect; with true it is fitted to
            // viewRect and the rotation-style zoom limits are used.
            fitImageToRect(!centerOnCrop, centerOnCrop);
        }
    }

    /**
     * Cover-fits the bitmap into targetRect and centres it, discarding any rotation or flip.
     * Example: a 300×200 target at (10,20) and a 600×600 bitmap give scale 0.5, a 300×300 result,
     * and a translation of (10, 20 − 50) = (10, −30).
     */
    public final void fitImageToRect(boolean ignoredFlag, boolean updateZoom) {
        RectF targetRect = ignoredFlag ? cropRect : viewRect;
        float scaleResult = computeFitScale(targetRect);
        float offsetYAdjustment = targetRect.top - (scaleResult * sourceHeight - targetRect.height()) / 2;
        float offsetXAdjustment = targetRect.left - (scaleResult * sourceWidth - targetRect.width()) / 2;
        imageMatrix = new Matrix();
        imageMatrix.reset();
        imageMatrix.postScale(scaleResult, scaleResult);
        imageMatrix.postTranslate(offsetXAdjustment, offsetYAdjustment);
        if (cropMode == 3) {
            updateOverlayMatrix();
        }
        // updateZoom is passed through as updateZoomLimits' isRotation flag.
        updateZoomLimits(scaleResult, updateZoom);
    }

    /**
     * Sizes each handle bitmap to referenceSize / 10 and centres it on a handleRect corner, then
     * shrinks it by 1 / imageScale so it keeps a constant screen size under
     * canvas.concat(imageMatrix). Example: ref 720 gives 72; a 48 px bitmap gives scale 1.5 and
     * handleRadius 72 / 1.4 ≈ 51.4. handleRect must already hold the current corners.
     */
    public void updateHandleMatrices() {
        if (startHandleMatrix == null) {
            startHandleMatrix = new Matrix();
        }
        if (endHandleMatrix == null) {
            endHandleMatrix = new Matrix();
        }
        startHandleMatrix.reset();
        endHandleMatrix.reset();
        // This needs startHandleBitmap to be non-null the first time; the end handle is assumed to
        // have the same width.
        if (bitmapWidth == 0) {
            bitmapWidth = startHandleBitmap.getWidth();
        }
        if (referenceSize <= 0) {
            referenceSize = 720;
        }
        float targetSize = 2 * (referenceSize / 20f);
        float scale = targetSize / bitmapWidth;
        handleRadius = (scale * bitmapWidth) / 1.4f;
        startHandleMatrix.postScale(scale, scale);
        // Shifts the handle centre to (−handleOffset, −handleOffset), which is the top-left of
        // handleRect.
        float xOffset = -handleOffset - (scale * bitmapWidth) / 2f;
        startHandleMatrix.postTranslate(xOffset, xOffset);
        endHandleMatrix.postScale(scale, scale);
        endHandleMatrix.postTranslate(sourceWidth + handleOffset - (scale * bitmapWidth) / 2f, sourceHeight + handleOffset - (scale * bitmapWidth) / 2f);
        float imageScale = getScale();
        float inverseScale = 1.0f / imageScale;
        endHandleMatrix.postScale(inverseScale, inverseScale, handleRect.right, handleRect.bottom);
        startHandleMatrix.postScale(inverseScale, inverseScale, handleRect.left, handleRect.top);
        // After the default above this always holds, so baseStrokeWidth is reset to referenceSize
        // / 120 on every call (6 for 720).
        if (referenceSize > 0) {
            baseStrokeWidth = referenceSize / 120f;
        }
    }

    /**
     * Contain-fits overlayBitmap (the smaller of the two ratios) into viewRect and into cropRect,
     * centred. The variable named xOffset holds the vertical translation and yOffset the
     * horizontal one, and they are passed to postTranslate in that order. Example: viewRect
     * 200×100 at the origin and a 400×400 overlay give scale 0.25 and a translation of (50, 0).
     */
    public final void updateOverlayMatrix() {
        if (overlayBitmap != null) {
            int bitmapWidth = overlayBitmap.getWidth();
            int bitmapHeight = overlayBitmap.getHeight();
            float widthScale = viewRect.width() / bitmapWidth;
            float heightScale = viewRect.height() / bitmapHeight;
            float finalScale = (widthScale > heightScale) ? heightScale : widthScale;
            float xOffset = viewRect.top - (finalScale * bitmapHeight - viewRect.height()) / 2.0f;
            float yOffset = viewRect.left - (finalScale * bitmapWidth - viewRect.width()) / 2.0f;
            overlayMatrix = new Matrix();
            overlayMatrix.reset();
            overlayMatrix.postScale(finalScale, finalScale);
            overlayMatrix.postTranslate(yOffset, xOffset);
            float cropWidthScale = cropRect.width() / bitmapWidth;
            float cropHeightScale = cropRect.height() / bitmapHeight;
            float cropScale = (cropWidthScale > cropHeightScale) ? cropHeightScale : cropWidthScale;
            float cropXOffset = cropRect.top - (cropScale * bitmapHeight - cropRect.height()) / 2.0f;
            float cropYOffset = cropRect.left - (cropScale * bitmapWidth - cropRect.width()) / 2.0f;
            cropOverlayMatrix = new Matrix();
            cropOverlayMatrix.reset();
            cropOverlayMatrix.postScale(cropScale, cropScale);
            cropOverlayMatrix.postTranslate(cropYOffset, cropXOffset);
        }
    }

    /**
     * Contain-fits the bitmap (the smaller ratio) and centres it in viewRect, reusing the same
     * Matrix object. Example: viewRect 400×300 and an 800×800 bitmap give scale 0.375, a 300×300
     * result, and 50 px horizontal margins.
     */
    public void centerImage() {
        float viewScale = Math.min(viewRect.width() / sourceWidth, viewRect.height() / sourceHeight);
        if (lockAspect) {
            // With lockAspect the fit is further multiplied by the static CollageLayout.scale.
            viewScale *= CollageLayout.scale;
        }
        float viewCenterY = viewRect.top + (viewRect.height() - sourceHeight * viewScale) / 2.0f;
        float viewCenterX = viewRect.left + (viewRect.width() - sourceWidth * viewScale) / 2.0f;
        imageMatrix.reset();
        imageMatrix.postScale(viewScale, viewScale);

        imageMatrix.postTranslate(viewCenterX, viewCenterY);
    }

    /**
     * Unlocked rotation fitting allows zoom from the fit scale up to 4×; otherwise the minimum is
     * half the fit, and locked layouts cap at 2×. Example: scale 0.5 unlocked with isRotation
     * gives 0.5..2.0, while locked gives 0.25..1.0.
     */
    public void updateZoomLimits(float scale, boolean isRotation) {
        if (!lockAspect && isRotation) {
            minScale = scale;
        } else {
            minScale = scale / 2f;
        }
        if (lockAspect) {
            maxScale = scale * 2f;
        } else {
            maxScale = scale * 4f;
        }
    }

    /**
     * In the locked path the minimum comes from the rotation-aware fit, then the scale is clamped
     * and the image is pushed to cover viewRect. In the other path only the limits change and no
     * clamp runs.
     */
    public void resetZoom(boolean isSpecialLock) {
        if (isSpecialLock) {
            updateMinZoom();
            clampScale();
            constrainToBounds(false, isSpecialLock);
        } else {
            updateZoomLimits(computeFitScale(viewRect), isSpecialLock);
        }
    }

    /**
     * maxScale follows at 4× the minimum whatever lockAspect is.
     */
    public void updateMinZoom() {
        minScale = computeMinFitScale();
        maxScale = minScale * 4.0f;
    }

    /**
     * Only minScale changes; maxScale keeps its earlier value.
     */
    public void setZoomLimit(float scale, boolean other, boolean turnBg) {
        if (!lockAspect && (turnBg || other)) {
            minScale = scale;

        } else {
            minScale = scale / 2;
        }
    }

    /**
     * drawOverlay draws this frame, so it must be set before the first overlay draw. handleRect
     * must already exist here, and in this code only setupCropLayout creates it.
     */
    public void setFrame(NinePatchDrawable frame) {
        this.frame = frame;
        handleRect.round(new Rect());
    }

    /**
     * Applies the same corner rounding to the shape drawn into the mask layer and to the eraser
     * outline, so both edges line up. The paints are recreated in initialize, so the effect must
     * be set again after setPolygonAndOffset.
     */
    public void setCornerEffect(CornerPathEffect effect) {
        outlinePaint.setPathEffect(effect);
        eraserPaint.setPathEffect(effect);
    }

    /**
     * Runs one numbered edit and returns 0 when it is applied, 1 or 2 when the zoom is already at
     * max or min, and 3 to 6 when a pan is refused because an edge is already reached. Unknown
     * codes change nothing but still clamp.
     */
    public int applyAction(int action, boolean flag) {
        // Steps are set lazily on first use, which needs the bitmap size to be known.
        if (stepX <= 0.5f) stepX = sourceWidth / 100f;
        if (stepY <= 0.5f) stepY = sourceHeight / 100f;
        // The image centre is captured before the edit, so rotations, flips and zooms pivot on
        // where the image currently sits.
        PointF center = getCenter();
        if (action == 0) {
            centerImage();
        } else if (action == 1) {
            fitImageToRect(false, flag);
        } else {
            // Zero, used as both the rect origin and the unused axis of each pan.
            final float threshold = 0;
            if (action == 3) {
                // A quarter turn swaps which bitmap side meets which view side, so when unlocked
                // the scale is reset to exactly the rotation-aware minimum.
                imageMatrix.postRotate(-90f, center.x, center.y);
                if (!lockAspect && flag) {
                    updateMinZoom();
                    float scale = getScale();
                    imageMatrix.postScale(minScale / scale, minScale / scale, center.x, center.y);
                }

            } else if (action == 2) {
                imageMatrix.postRotate(90f, center.x, center.y);
                if (!lockAspect && flag) {
                    updateMinZoom();
                    float scale = getScale();
                    imageMatrix.postScale(minScale / scale, minScale / scale, center.x, center.y);
                }
            } else if (action == 4) {
                // Mirrors about the image centre; getScale squares the matrix terms, so the
                // negative scale does not change the zoom it reports.
                imageMatrix.postScale(-1f, 1f, center.x, center.y);
            } else if (action == 5) {
                imageMatrix.postScale(1f, -1f, center.x, center.y);
            } else if (action == 6) {
                imageMatrix.postRotate(-10f, center.x, center.y);
            } else if (action == 7) {
                imageMatrix.postRotate(10f, center.x, center.y);
            } else if (action == 8) {
                // The check runs before the step, so the last step can overshoot by up to 5%;
                // clampScale below trims the overshoot.
                if (getScale() >= maxScale) {
                    return 1;
                }
                imageMatrix.postScale(zoomInFactor, zoomInFactor, center.x, center.y);
            } else if (action == 9) {
                if (getScale() <= minScale) {
                    return 2;
                }
                imageMatrix.postScale(zoomOutFactor, zoomOutFactor, center.x, center.y);
            } else if (action == 10) {
                // mappedRect is the axis-aligned bounding box of the transformed bitmap, so for a
                // tilted image the test uses that box rather than the image corners.
                mappedRect.set(threshold, threshold, sourceWidth, sourceHeight);
                imageMatrix.mapRect(mappedRect);
                if (mappedRect.right <= viewRect.right && !lockAspect && flag) {
                    return 3;
                }
                imageMatrix.postTranslate(-stepX, threshold);
            } else if (action == 11) {
                mappedRect.set(threshold, threshold, sourceWidth, sourceHeight);
                imageMatrix.mapRect(mappedRect);
                if (mappedRect.left >= viewRect.left && !lockAspect && flag) {
                    return 4;
                }
                imageMatrix.postTranslate(stepX, threshold);
            } else if (action == 12) {
                mappedRect.set(threshold, threshold, sourceWidth, sourceHeight);
                imageMatrix.mapRect(mappedRect);
                if (mappedRect.bottom <= viewRect.bottom && !lockAspect && flag) {
                    return 5;
                }
                imageMatrix.postTranslate(threshold, -stepY);
            } else if (action == 13) {
                mappedRect.set(threshold, threshold, sourceWidth, sourceHeight);
                imageMatrix.mapRect(mappedRect);
                if (mappedRect.top >= viewRect.top && !lockAspect && flag) {
                    return 6;
                }
                imageMatrix.postTranslate(threshold, stepY);
            }
        }
        // Every applied action is clamped; locked layouts return before the cover constraint, so
        // they may show gaps.
        clampScale();
        if (lockAspect) {
            return 0;
        }
        // Only acts when flag is true, because isSet is passed as false.
        constrainToBounds(false, flag);

        return 0;
    }

    /**
     * With flag false it builds a fresh layout: it contain-centres the image, sets limits and
     * image-space stroke widths, tilts by the preset angle, creates handleRect and styles the
     * paints. With flag true it keeps the current matrix and, if no bitmap corner lies inside the
     * w×h box at the offset, shifts the image vertically back towards it.
     */
    public final void setupCropLayout(int angleIndex, boolean flag, int w, int h, boolean turnBg) {
        if (!flag) {
            imageMatrix = new Matrix();
            centerImage();
            float scale = getScale();
            updateZoomLimits(scale, turnBg);
            float inverseScale = 1.0f / scale;
            // Example: baseStrokeWidth 8 at scale 0.5 gives 16 image pixels, which draw as 8
            // screen pixels.
            strokeWidth = baseStrokeWidth * inverseScale;

            handleOffset = (25f * inverseScale);
            // The rotation comes after the limits are taken, and getScale is rotation-invariant
            // anyway, so the tilt does not change the zoom range.
            imageMatrix.postRotate(ROTATION_ANGLES[angleIndex], viewRect.left + viewRect.width() / 2f,
                viewRect.top + viewRect.height() / 2f);
            handleRect = new RectF(-handleOffset, -handleOffset, sourceWidth + handleOffset, sourceHeight + handleOffset);
            handlePaint.setColor(0xFFEC4F4F);
            handlePaint.setFilterBitmap(true);
            handlePaint.setStyle(Paint.Style.STROKE);
            handlePaint.setStrokeWidth(strokeWidth);
            outerStrokePaint.setColor(Color.WHITE);
            outerStrokePaint.setStyle(Paint.Style.STROKE);
            outerStrokePaint.setStrokeWidth(frameStrokeWidth);
            outerStrokePaint.setAntiAlias(true);
        } else {
            int bitmapWidth = sourceWidth;
            int bitmapHeight = sourceHeight;

            float[] matrixPoints = new float[]{
                    0, 0,                           // Top-left
                    bitmapWidth, 0,                // Top-right
                    bitmapWidth, bitmapHeight,     // Bottom-right
                    0, bitmapHeight                // Bottom-left
            };

            imageMatrix.mapPoints(matrixPoints);


            // A local box that shadows the field, used only for this containment test.
            RectF viewRect = new RectF(offsetX, offsetY, offsetX + w, offsetY + h);

            // Only corner containment is tested, so an image that spans the whole box with all
            // four corners outside it also reaches the shift below.
            if (viewRect.contains(matrixPoints[0], matrixPoints[1]) ||
                    viewRect.contains(matrixPoints[2], matrixPoints[3]) ||
                    viewRect.contains(matrixPoints[4], matrixPoints[5]) ||
                    viewRect.contains(matrixPoints[6], matrixPoints[7])) {
                return;
            }

            // The image is entirely outside the view: pull its corner nearest to the view edge back inside
            PointF topLeft = new PointF(offsetX, offsetY);
            PointF topRight = new PointF(offsetX + w, offsetY);
            PointF point = new PointF();
            // The side is chosen from the top-left corner alone: above the top edge means measure
            // to the top line, otherwise to the bottom line.
            if (matrixPoints[1] < offsetY) {
                point.set(matrixPoints[0], matrixPoints[1]); // Top-left
                float[] distances = new float[4];
                // Distances are to the infinite line through the edge, so a corner's horizontal
                // position does not affect which corner is chosen.
                distances[0] = distanceToLine(topLeft, topRight, point);
                point.set(matrixPoints[2], matrixPoints[3]); // Top-right
                distances[1] = distanceToLine(topLeft, topRight, point);
                point.set(matrixPoints[4], matrixPoints[5]); // Bottom-right
                distances[2] = distanceToLine(topLeft, topRight, point);
                point.set(matrixPoints[6], matrixPoints[7]); // Bottom-left
                distances[3] = distanceToLine(topLeft, topRight, point);

                float minDistance = distances[0];
                int closestPointIndex = 0;

                for (int i = 1; i < distances.length; i++) {
                    if (distances[i] < minDistance) {
                        minDistance = distances[i];
                        closestPointIndex = i;
                    }
                }
                // Places the nearest corner 120 px below the top edge; with offsetY 100 and a
                // corner at y 40 the shift is 180 and the corner ends at 220.
                float distanceY = offsetY + 120 - matrixPoints[closestPointIndex * 2 + 1];
                imageMatrix.postTranslate(0, distanceY);
            } else {
                PointF bottomLeft = new PointF(offsetX, offsetY + h);
                PointF bottomRight = new PointF(offsetX + w, offsetY + h);
                point.set(matrixPoints[0], matrixPoints[1]); // Top-left
                float[] distances = new float[4];
                distances[0] = distanceToLine(bottomLeft, bottomRight, point);
                point.set(matrixPoints[2], matrixPoints[3]); // Top-right
                distances[1] = distanceToLine(bottomLeft, bottomRight, point);
                point.set(matrixPoints[4], matrixPoints[5]); // Bottom-right
                distances[2] = distanceToLine(bottomLeft, bottomRight, point);
                point.set(matrixPoints[6], matrixPoints[7]); // Bottom-left
                distances[3] = distanceToLine(bottomLeft, bottomRight, point);

                float minDistance = distances[0];
                int closestPointIndex = 0;

                for (int i = 1; i < distances.length; i++) {
                    if (distances[i] < minDistance) {
                        minDistance = distances[i];
                        closestPointIndex = i;
                    }
                }
                // Places the nearest corner 120 px above the bottom edge; with offsetY 0, h 500
                // and a corner at 700 the shift is −320, which puts the corner at 380.
                float distanceY = offsetY + h - 120 - matrixPoints[closestPointIndex * 2 + 1];

                imageMatrix.postTranslate(0, distanceY);
            }
        }
    }

    /**
     * Returns the smallest Manhattan distance between any two distinct vertices, starting from
     * 1500 and halved for modes 3, 4 and 5. Example: (0,0), (30,40) and (100,0) give 70, or 35 in
     * mode 4. With fewer than two points the result is 1500 or 750.
     */
    public float minPointSpacing() {
        float minDistance = 1500f;
        for (int i = 0; i < polygonPoints.length; i++) {
            for (int j = 0; j < polygonPoints.length; j++) {
                if (i == j) continue;
                float distance = Math.abs(polygonPoints[i].x - polygonPoints[j].x) +
                        Math.abs(polygonPoints[i].y - polygonPoints[j].y);
                if (distance < minDistance) {
                    minDistance = distance;
                }
            }
        }
        if (this.cropMode == 3 || this.cropMode == 4 || this.cropMode == 5) {
            minDistance = minDistance / 2f;
        }
        return minDistance;
    }

    /**
     * Replaces the polygon and rebuilds cropPath in place, with viewRect and region to match.
     * clipPath, cropRect and imageMatrix are left as they were.
     */
    public void setPolygon(PointF[] points, boolean flag) {
        polygonPoints = points;
        buildCropPath(true);
        cropPath.offset(offsetX, offsetY);
        cropPath.computeBounds(viewRect, true);
        if (flag) {
            region = new Region();
            // Region.setPath intersects the path with this clip, which is viewRect truncated to
            // whole pixels.
            region.setPath(cropPath, new Region(
                (int) viewRect.left,
                (int) viewRect.top,
                (int) viewRect.right,
                (int) viewRect.bottom
            ));
        } else {
            region = new Region();
            region.setPath(cropPath, new Region((int) viewRect.left, (int) viewRect.top, (int) viewRect.right, (int) viewRect.bottom));
        }

    }

    /**
     * Rotates about the bitmap centre as mapped onto the canvas; integer division puts the pivot
     * half a pixel off for odd sizes (width 101 pivots at 50). No clamp or bounds check follows.
     */
    public void rotate(float degrees) {
        centerPoint[0] = sourceWidth / 2;
        centerPoint[1] = sourceHeight / 2;
        imageMatrix.mapPoints(centerPoint);
        imageMatrix.postRotate(degrees, centerPoint[0], centerPoint[1]);
    }

    /**
     * The pivot is in canvas coordinates, but clampScale rescales about the image centre, so a
     * gesture that gets clamped can also shift the image.
     */
    public void scale(float sx, float sy, float px, float py) {
        imageMatrix.postScale(sx, sy, px, py);
        clampScale();
    }

    public void scaleAtCenter(float sx, float sy) {
        centerPoint[0] = sourceWidth / 2;
        centerPoint[1] = sourceHeight / 2;
        imageMatrix.mapPoints(centerPoint);
        imageMatrix.postScale(sx, sy, centerPoint[0], centerPoint[1]);
        clampScale();
    }

    /**
     * The cover constraint runs only when unlocked and turnBg is true.
     */
    public void translate(float dx, float dy, boolean turnBg) {
        imageMatrix.postTranslate(dx, dy);
        if (!lockAspect) {
            constrainToBounds(false, turnBg);
        }
    }

    /**
     * values needs at least 9 elements, which Matrix.getValues fills.
     */
    public void getMatrixValues(float[] values) {
        imageMatrix.getValues(values);
    }


    /**
     * Moves the image to a new polygon and offset while keeping the bitmap, then re-runs
     * initialize with flag true. When isSet is true, the current matrix is kept and only nudged
     * back into the limitX×limitY box; the paints and region are recreated.
     */
    public void setPolygonAndOffset(
            PointF[] polygonPoints,
            int[] colorValues,
            int offsetX,
            int offsetY,
            boolean isSet,
            int rotationIndex,
            int limitX,
            int limitY,
            boolean turnBg) {
        this.polygonPoints = polygonPoints;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        buildCropPath(false);
        cropPath.offset(offsetX, offsetY);
        this.limitX = limitX;
        this.limitY = limitY;
        initialize(isSet, rotationIndex, true, limitX, limitY,turnBg);
    }

    /**
     * When enabled, translates the image so its bounding box covers viewRect. A right or bottom
     * gap overrides a left or top gap, so an image narrower than the view ends up right-aligned.
     * Example: bounds 30..500 over a view of 0..400 shift by −30 to 0..470.
     */
    public void constrainToBounds(boolean isSet, boolean turnBg) {
        if (turnBg || isSet) {
            mappedRect.set(0f, 0f, sourceWidth, sourceHeight);
            imageMatrix.mapRect(mappedRect);
            float left = mappedRect.left;
            float right = viewRect.left;
            float deltaX = (left > right) ? (right - left) : 0f;
            float top = mappedRect.top;
            float bottom = viewRect.top;
            float deltaY = (top > bottom) ? (bottom - top) : 0f;
            float rightEdge = mappedRect.right;
            float rightBound = viewRect.right;
            if (rightEdge < rightBound) {
                deltaX = rightBound - rightEdge;
            }
            float bottomEdge = mappedRect.bottom;
            float bottomBound = viewRect.bottom;
            if (bottomEdge < bottomBound) {
                deltaY = bottomBound - bottomEdge;
            }
            imageMatrix.postTranslate(deltaX, deltaY);
        }
    }

    /**
     * Rescales about the image centre to bring getScale back inside minScale..maxScale; both tests
     * use the scale read before any correction.
     */
    public void clampScale() {
        float currentScale = getScale();
        PointF center = getCenter();
        if (currentScale < minScale) {
            float scaleFactor = minScale / currentScale;
            imageMatrix.postScale(scaleFactor, scaleFactor, center.x, center.y);
        }
        if (currentScale > maxScale) {
            float scaleFactor = maxScale / currentScale;
            imageMatrix.postScale(scaleFactor, scaleFactor, center.x, center.y);
        }
    }

    /**
     * Sets only the minimum from the cover fit of viewRect, then clamps.
     */
    public void fitZoomToView(boolean flag, boolean turnBg) {
        setZoomLimit(computeFitScale(viewRect), flag, turnBg);
        clampScale();
    }

    /**
     * Builds the straight-edged closed polygon in local coordinates; callers apply the offset.
     * With reuse false a new Path is always allocated, so paths copied from the old one stay
     * independent. It needs at least one point.
     */
    public void buildCropPath(boolean reuse) {
        if (reuse && cropPath != null) {
            cropPath.reset();
        } else {
            cropPath = new Path();
        }
        cropPath.setFillType(Path.FillType.EVEN_ODD);
        cropPath.moveTo(polygonPoints[0].x, polygonPoints[0].y);

        for (int i = 1; i < polygonPoints.length; i++) {
            cropPath.lineTo(polygonPoints[i].x, polygonPoints[i].y);
        }

        cropPath.lineTo(polygonPoints[0].x, polygonPoints[0].y);
        cropPath.close();
    }

    /**
     * When applyMask is true, this first clears the crop shape from a layer the caller has already
     * saved and restores to layerCount. It then opens a new layer over the visible image, draws
     * the shape, and draws the bitmap with SRC_IN so only pixels inside the shape survive. An
     * optional edge stroke follows.
     */
    public void drawCrop(Canvas canvas, int width, int height, int layerCount, boolean applyMask,
                         boolean stencilAppended, boolean allowStroke) {
        int canvasIndex;
        if (applyMask) {
            if (cropMode == 5) {
                // styleIndex must be a valid ShapeEffect.effects index; only the second
                // constructor sets it from -1.
                ShapeEffect shapeEffect = ShapeEffect.effects[styleIndex];
                float effectWidth = cropRect.width() - 2 * padding;
                float effectHeight = cropRect.height() - 2 * padding;
                float paddingAmount = padding;
                float originX = cropRect.left + paddingAmount;
                float originY = paddingAmount + cropRect.top;
                boolean clipImage = true;
                shapeEffect.draw(canvas, effectWidth, effectHeight, originX, originY, clipImage);
            } else if (cropMode == 3) {
                if (overlayBitmap != null && !overlayBitmap.isRecycled()) {
                    canvas.drawBitmap(overlayBitmap, cropOverlayMatrix, eraserPaint);
                }
            } else {
                canvas.drawPath(clipPath, eraserPaint);
            }
            // Pops every layer saved above layerCount, including any saved after the caller's mask
            // layer.
            canvas.restoreToCount(layerCount);
        }
        drawBounds.set(0f, 0f, sourceWidth, sourceHeight);
        imageMatrix.mapRect(drawBounds);
        if (!stencilAppended) {
            // RectF.intersect leaves drawBounds unchanged when the image lies wholly off the
            // canvas.
            drawBounds.intersect(0f, 0f, width, height);
        }
        // A fresh layer is needed so the SRC_IN bitmap combines only with the shape drawn into it,
        // not with what lies beneath.
        canvasIndex = canvas.saveLayer(drawBounds, null, Canvas.ALL_SAVE_FLAG);
        if (cropMode == 5) {
            float boundsWidth = viewRect.width();
            float boundsHeight = viewRect.height();
            ShapeEffect shapeEffect = ShapeEffect.effects[styleIndex];
            float originX = viewRect.left;
            float originY = viewRect.top;
            shapeEffect.draw(canvas, boundsWidth, boundsHeight, originX, originY, false);
        } else if (cropMode == 3) {
            if (overlayBitmap != null && !overlayBitmap.isRecycled()) {
                canvas.drawBitmap(overlayBitmap, overlayMatrix, filterPaint);
            }
        } else {
            canvas.drawPath(cropPath, outlinePaint);
        }

        // SRC_IN keeps bitmap pixels only where the shape was drawn into this layer.
        canvas.drawBitmap(sourceBitmap, imageMatrix, imagePaint);
        canvas.restoreToCount(canvasIndex);
        // The stroke width and colour are static ShapeEffect values shared by every cropper, read
        // again at each draw.
        if (allowStroke && ShapeEffect.strokeWidth > 0f) {
            if (cropMode == 5) {
                float boundsWidth = viewRect.width();
                float boundsHeight = viewRect.height();
                ShapeEffect shapeEffect = ShapeEffect.effects[styleIndex];
                float originX = viewRect.left;
                float originY = viewRect.top;
                shapeEffect.drawFrame(canvas, boundsWidth, boundsHeight, originX, originY, false);
            } else {
                edgePaint.setStrokeWidth(ShapeEffect.strokeWidth);
                edgePaint.setColor(ShapeEffect.filterIndex);
                canvas.drawPath(cropPath, edgePaint);
            }
        }
    }

    /**
     * Draws in bitmap-pixel space through canvas.concat(imageMatrix): the frame, the bitmap, the
     * optional handle rectangle with corner handles and guides, and a white border. frame,
     * handleRect, and the guides when showGuides is true must all exist.
     */
    public void drawOverlay(Canvas canvas, int width, int height, boolean showHandles, boolean showGuides) {
        float handleSize = handleOffset;
        // handleRect is refreshed every frame from handleOffset; the handle matrices and hit tests
        // read it.
        handleRect.set(-handleSize, -handleSize, sourceWidth + handleSize, sourceHeight + handleSize);
        canvas.save();
        canvas.concat(imageMatrix);
        // With frameMargin 16 and frameStrokeWidth 6, the frame reaches 22 image pixels past each
        // bitmap edge.
        frame.setBounds(-frameMargin - frameStrokeWidth, -frameMargin - frameStrokeWidth, sourceWidth + frameMargin + frameStrokeWidth, sourceHeight + frameMargin + frameStrokeWidth);
        frame.draw(canvas);
        if (sourceBitmap != null && !sourceBitmap.isRecycled()) {
            canvas.drawBitmap(sourceBitmap, 0f, 0f, bitmapPaint);
        }

        if (showHandles) {
            // Recomputed each frame so the rectangle stays baseStrokeWidth wide on screen; the
            // strokeWidth field is updated with it.
            float scaledStrokeWidth = baseStrokeWidth * (1f / getScale());
            strokeWidth = scaledStrokeWidth;
            handlePaint.setStrokeWidth(scaledStrokeWidth);
            canvas.drawRect(handleRect, handlePaint);
            // Must follow the handleRect update above, because the handle matrices pivot on its
            // corners.
            updateHandleMatrices();
            if (startHandleBitmap != null && !startHandleBitmap.isRecycled()) {
                canvas.drawBitmap(startHandleBitmap, startHandleMatrix, handlePaint);
            }
            if (endHandleBitmap != null && !endHandleBitmap.isRecycled()) {
                canvas.drawBitmap(endHandleBitmap, endHandleMatrix, handlePaint);
            }
            if (showGuides) {
                canvas.drawPath(verticalGuide, dashPaint);
                canvas.drawPath(horizontalGuide, dashPaint);
            }

        }
        // Integer division gives 3 for a stroke of 6, which centres the stroke on the bitmap edge;
        // its width is in image pixels, so it scales with the image.
        canvas.drawRect(-frameStrokeWidth / 2, -frameStrokeWidth / 2, sourceWidth + frameStrokeWidth / 2, sourceHeight + frameStrokeWidth / 2, outerStrokePaint);
        canvas.restore();
    }

    /**
     * Offsets the edge midPoint→endPoint and the edge startPoint→midPoint by radius along their
     * normals, each time keeping the side nearer the opposite neighbour, and returns where the
     * offset lines cross. Example: start (0,0), mid (100,0), end (100,100), radius 5: the first
     * line is x = 95, the second is y = 10 (doubled because it lies on y = 0), and the result is
     * (95,10).
     */
    public PointF computeCornerPoint(PointF startPoint, PointF midPoint, PointF endPoint, float radius) {
        float crossProduct = (midPoint.x - startPoint.x) * (endPoint.y - midPoint.y) - (endPoint.x - midPoint.x) * (midPoint.y - startPoint.y);
        // Sign of the turn at midPoint; only used when flipped, and otherwise treated as positive.
        int direction = flipped ? (int) Math.signum(crossProduct) : 1;
        // Edges lying on 0 or on limitX/limitY are treated as outer borders and inset twice as
        // far.
        float adjustedRadiusX = (endPoint.x == 0f && midPoint.x == 0f) ? (radius * 2f) : radius;
        float adjustedRadiusY = (endPoint.y == 0f && midPoint.y == 0f) ? (radius * 2f) : radius;
        if (endPoint.x == limitX && midPoint.x == limitX) {
            adjustedRadiusX = radius * 2f;
        }
        if (endPoint.y == limitY && midPoint.y == limitY) {
            adjustedRadiusY = radius * 2f;
        }
        PointF startNormal = new PointF(-(endPoint.y - midPoint.y), endPoint.x - midPoint.x);
        PointF endNormal = new PointF(endPoint.y - midPoint.y, -(endPoint.x - midPoint.x));
        // Coincident consecutive points give a zero length here and NaN coordinates.
        float startLength = startNormal.length();
        startNormal.set(startNormal.x / startLength, startNormal.y / startLength);
        PointF adjustedEndPoint = new PointF(endPoint.x + startNormal.x * adjustedRadiusX, endPoint.y + startNormal.y * adjustedRadiusY);
        PointF adjustedMidPoint = new PointF(midPoint.x + startNormal.x * adjustedRadiusX, midPoint.y + startNormal.y * adjustedRadiusY);
        float endLength = endNormal.length();
        endNormal.set(endNormal.x / endLength, endNormal.y / endLength);
        PointF alternateEndPoint = new PointF(endPoint.x + endNormal.x * adjustedRadiusX, endPoint.y + endNormal.y * adjustedRadiusY);
        PointF alternateMidPoint = new PointF(midPoint.x + endNormal.x * adjustedRadiusX, midPoint.y + endNormal.y * adjustedRadiusY);
        float deltaX = startPoint.x - adjustedEndPoint.x;
        float deltaY = startPoint.y - adjustedEndPoint.y;
        float altDeltaX = startPoint.x - alternateEndPoint.x;
        float altDeltaY = startPoint.y - alternateEndPoint.y;
        // Keeps the offset whose endpoint lands nearer startPoint, which is the side facing the
        // rest of the polygon.
        boolean useOriginal = (deltaX * deltaX + deltaY * deltaY) < (altDeltaX * altDeltaX + altDeltaY * altDeltaY);
        if (!useOriginal) {
            adjustedEndPoint = alternateEndPoint;
            adjustedMidPoint = alternateMidPoint;
        }
        adjustedRadiusX = (startPoint.x == 0f && midPoint.x == 0f) ? (radius * 2f) : radius;
        adjustedRadiusY = (startPoint.y == 0f && midPoint.y == 0f) ? (radius * 2f) : radius;
        if (startPoint.x == limitX && midPoint.x == limitX) {
            adjustedRadiusX = radius * 2f;
        }
        if (startPoint.y == limitY && midPoint.y == limitY) {
            adjustedRadiusY = radius * 2f;
        }
        PointF originalNormal = new PointF(-(midPoint.y - startPoint.y), midPoint.x - startPoint.x);
        PointF reverseNormal = new PointF(midPoint.y - startPoint.y, -(midPoint.x - startPoint.x));
        float originalNormalLength = originalNormal.length();
        originalNormal.set(originalNormal.x / originalNormalLength, originalNormal.y / originalNormalLength);
        PointF adjustedMidOrig = new PointF(midPoint.x + originalNormal.x * adjustedRadiusX, midPoint.y + originalNormal.y * adjustedRadiusY);
        PointF adjustedStart = new PointF(startPoint.x + originalNormal.x * adjustedRadiusX, startPoint.y + originalNormal.y * adjustedRadiusY);
        float reverseNormalLength = reverseNormal.length();
        reverseNormal.set(reverseNormal.x / reverseNormalLength, reverseNormal.y / reverseNormalLength);
        PointF alternativeMidPoint = new PointF(midPoint.x + reverseNormal.x * adjustedRadiusX, midPoint.y + reverseNormal.y * adjustedRadiusY);
        PointF alternativeStart = new PointF(startPoint.x + reverseNormal.x * adjustedRadiusX, startPoint.y + reverseNormal.y * adjustedRadiusY);
        float deltaXAlt = endPoint.x - adjustedMidOrig.x;
        float deltaYAlt = endPoint.y - adjustedMidOrig.y;
        float altDeltaXAlt = endPoint.x - alternativeMidPoint.x;
        float altDeltaYAlt = endPoint.y - alternativeMidPoint.y;
        // Same choice for the second edge, measured against endPoint.
        boolean useOriginalAlt = (deltaXAlt * deltaXAlt + deltaYAlt * deltaYAlt) < (altDeltaXAlt * altDeltaXAlt + altDeltaYAlt * altDeltaYAlt);
        if (!useOriginalAlt) {
            adjustedMidOrig = alternativeMidPoint;
            adjustedStart = alternativeStart;
        }
        // Collinear neighbours give parallel offset lines, and the intersection divides by zero.
        PointF intersection = intersectLines(adjustedEndPoint, adjustedMidPoint, adjustedMidOrig, adjustedStart);
        PointF resultPoint = new PointF();
        resultPoint.set(intersection);
        // For a flipped polygon turning the other way, the result is mirrored through midPoint.
        if (direction < 0) {
            resultPoint.set(2 * midPoint.x - resultPoint.x, 2 * midPoint.y - resultPoint.y);
        }
        return resultPoint;
    }

    /**
     * Writes each line as a·x + b·y + c = 0 with a = y1 − y2, b = x2 − x1 and c = x1·y2 − x2·y1,
     * solves for x, then takes y from the first line unless it is vertical. Example:
     * (0,10)-(100,10) and (95,100)-(95,0) give x = −950000 / −10000 = 95 and y = 1000 / 100 = 10.
     */
    public PointF intersectLines(PointF lineStart, PointF lineEnd, PointF otherStart, PointF otherEnd) {
        float x1 = lineStart.x, y1 = lineStart.y;
        float x2 = lineEnd.x, y2 = lineEnd.y;
        float x3 = otherStart.x, y3 = otherStart.y;
        float x4 = otherEnd.x, y4 = otherEnd.y;
        float a1 = y1 - y2;
        float b1 = x2 - x1;
        float c1 = (x1 - x2) * y1 + (y2 - y1) * x1;
        float a2 = y3 - y4;
        float b2 = x4 - x3;
        float c2 = (x3 - x4) * y3 + (y4 - y3) * x3;
        float denominator = a1 * b2 - a2 * b1;
        float x = (b1 * c2 - c1 * b2) / denominator;
        float y;
        if (b1 != 0f) {
            y = (-a1 * x - c1) / b1;
        } else {
            y = (-a2 * x - c2) / b2;
        }
        return new PointF(x, y);
    }

    /**
     * Recycles the source bitmap so it can no longer be drawn, and only drops the overlay
     * reference. drawOverlay skips a recycled source bitmap, while drawCrop has no such check.
     */
    public void recycleBitmaps() {
        if (sourceBitmap != null && !sourceBitmap.isRecycled()) {
            sourceBitmap.recycle();
        }
        if (overlayBitmap != null && !overlayBitmap.isRecycled()) {
            overlayBitmap = null;
        }
    }

    public Bitmap getSourceBitmap() {
        return sourceBitmap;
    }

    /**
     * The larger ratio means cover-fit: the bitmap fills targetRect and may overflow one side.
     * Example: 300×200 over 600×600 gives 0.5.
     */
    public final float computeFitScale(RectF targetRect) {
        float scaleX = targetRect.width() / sourceWidth;
        float scaleY = targetRect.height() / sourceHeight;
        return scaleX < scaleY ? scaleY : scaleX;
    }

    /**
     * Like computeFitScale, but swaps the bitmap sides when the matrix sits at a quarter turn; any
     * other angle, such as a preset tilt, is treated as unrotated.
     */
    public final float computeMinFitScale() {
        float angle = getRotationAngle(imageMatrix);
        float scaleX;
        float scaleY;
        if (angle == 90f || angle == 270f || angle == -90f || angle == -270f) {
            scaleX = viewRect.width() / sourceHeight;
            scaleY = viewRect.height() / sourceWidth;
        } else {
            scaleX = viewRect.width() / sourceWidth;
            scaleY = viewRect.height() / sourceHeight;
        }
        return scaleX < scaleY ? scaleY : scaleX;
    }

    /**
     * Returns the shared center field, which the next call overwrites; callers must read it before
     * calling again.
     */
    public PointF getCenter() {
        if (center == null) {
            center = new PointF();
        }
        if (centerBuffer == null) {
            centerBuffer = new float[2];
        }
        float centerX = sourceWidth / 2f;
        float centerY = sourceHeight / 2f;
        centerBuffer[0] = centerX;
        centerBuffer[1] = centerY;
        imageMatrix.mapPoints(centerBuffer);
        center.set(centerBuffer[0], centerBuffer[1]);
        return center;
    }

    /**
     * Returns the shared tempPoints array, which the handle hit tests and isPointInImage also
     * write; integer division applies to odd sizes.
     */
    public float[] getMappedCenterPoint() {
        tempPoints[0] = sourceWidth / 2;
        tempPoints[1] = sourceHeight / 2;
        imageMatrix.mapPoints(tempPoints, tempPoints);
        return tempPoints;
    }

    /**
     * Reads MSCALE_X and MSKEW_X; after postRotate(θ) these are cos θ and −sin θ, so the result is
     * −θ, in the range −180..180. computeMinFitScale tests both signs.
     */
    public float getRotationAngle(Matrix matrix) {
        matrix.getValues(rotationValues);
        double angle = Math.atan2(rotationValues[1], rotationValues[0]);
        // radians to whole degrees
        return Math.round(angle * 57.29577951308232);
    }

    /**
     * The length of the first matrix column equals the uniform scale under any rotation or flip; a
     * 90° turn at 0.5 reads 0 and 0.5, giving 0.5. Zero maps to 1 so callers can divide by it.
     */
    public float getScale() {
        imageMatrix.getValues(scaleValues);
        float scaleX = scaleValues[0];
        float skewY = scaleValues[3];
        float scale = (float) Math.sqrt(scaleX * scaleX + skewY * skewY);
        return scale <= 0f ? 1f : scale;
    }

    /**
     * Order matters: viewRect, clipPath and cropRect come from the already offset cropPath, the
     * paints are created next, and only then does the layout step run, because it reads viewRect.
     * The region and guides are rebuilt last.
     */
    public void initialize(boolean isSet, int rotationIndex, boolean flag, int w, int h, boolean turnBg) {
        viewRect = new RectF();
        clipPath = new Path(cropPath);
        cropPath.computeBounds(viewRect, true);
        cropRect = new RectF(viewRect);
        edgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        edgePaint.setStyle(Paint.Style.STROKE);
        edgePaint.setStrokeWidth(ShapeEffect.strokeWidth);
        edgePaint.setColor(ShapeEffect.filterIndex);
        imagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        imagePaint.setFilterBitmap(true);
        // SRC_IN keeps the bitmap only inside the shape; the CLEAR eraser below wipes pixels
        // wherever it draws.
        imagePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        outlinePaint.setFilterBitmap(true);

        filterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        filterPaint.setFilterBitmap(true);

        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setColor(Color.GREEN);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(10f);

        eraserPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        eraserPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        eraserPaint.setFilterBitmap(true);
        if (isSet) {
            setupCropLayout(rotationIndex, flag, w, h, turnBg);
        } else {
            // cropRect still equals viewRect at this point, so both targets fit the same box;
            // turnBg only changes the zoom limits.
            fitImageToRect(!turnBg, turnBg);
        }
        outlinePaint.setPathEffect(new CornerPathEffect(3f));
        tempMatrix = new Matrix();

        region = new Region();
        region.setPath(cropPath, new Region((int) viewRect.left, (int) viewRect.top, (int) viewRect.right, (int) viewRect.bottom));
        if (isSet) {
            dashPaint.setColor(Color.GRAY);
            dashPaint.setStyle(Paint.Style.STROKE);
            // Example: referenceSize 720 gives dashes and gaps 6 px long; 0 falls back to 5.
            float dashWidth = referenceSize / 120f;
            if (dashWidth <= 0) dashWidth = 5f;
            dashPaint.setStrokeWidth(dashWidth);
            dashPaint.setPathEffect(new DashPathEffect(new float[]{dashWidth, dashWidth}, 0));
            verticalGuide = new Path();
            horizontalGuide = new Path();
            buildGuides();
        }
    }

    public void setFrameDrawable(NinePatchDrawable frame) {
        setFrame(frame);
    }

    /**
     * Maps the touch into bitmap pixels and tests it against the bottom-right corner of
     * handleRect; dividing the radius by the scale keeps it constant on screen. Example:
     * handleRadius 50 at scale 0.5 gives 100 image pixels. handleRect must be current, which
     * drawOverlay ensures.
     */
    public boolean isOnEndHandle(float x, float y) {
        tempPoints[0] = x;
        tempPoints[1] = y;
        imageMatrix.invert(inverseMatrix);
        inverseMatrix.mapPoints(tempPoints, tempPoints);
        float adjustedX = tempPoints[0];
        float adjustedY = tempPoints[1];
        float scale = getScale();
        float dx = adjustedX - handleRect.right;
        float dy = adjustedY - handleRect.bottom;
        float distanceSquared = dx * dx + dy * dy;
        return distanceSquared < handleRadius * handleRadius / (scale * scale);
    }


    /**
     * Same test as isOnEndHandle, but against the top-left corner of handleRect.
     */
    public boolean isOnStartHandle(float touchX, float touchY) {
        tempPoints[0] = touchX;
        tempPoints[1] = touchY;
        imageMatrix.invert(inverseMatrix);
        inverseMatrix.mapPoints(tempPoints, tempPoints);
        float mappedX = tempPoints[0];
        float mappedY = tempPoints[1];
        float scale = getScale();
        float deltaX = mappedX - handleRect.left;
        float deltaY = mappedY - handleRect.top;
        float distanceSquared = deltaX * deltaX + deltaY * deltaY;
        return distanceSquared < handleRadius * handleRadius / (scale * scale);
    }

    /**
     * Matches the first constructor except that cropMode is always 5 and styleIndex comes from
     * shapeType. The flipped argument comes before shapeType, and there is no cropMode argument.
     */
    public ImageCropper(
            PointF[] polygonPoints,
            Bitmap bitmap,
            int[] backgroundColors,
            int offsetX,
            int offsetY,
            boolean lockAspect,
            int rotationIndex,
            boolean isBorder,
            Bitmap startHandle,
            Bitmap endHandle,
            int referenceSize,
            boolean flipped,
            int shapeType,
            int limitX,
            int limitY,
            boolean turnBg) {

        this.polygonPoints = polygonPoints;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.startHandleBitmap = startHandle;
        this.endHandleBitmap = endHandle;
        this.referenceSize = referenceSize;
        this.lockAspect = lockAspect;
        this.flipped = flipped;
        buildCropPath(false);
        cropPath.offset(offsetX, offsetY);
        this.sourceBitmap = bitmap;
        this.sourceWidth = sourceBitmap.getWidth();
        this.sourceHeight = sourceBitmap.getHeight();
        this.cropMode = 5;
        this.styleIndex = shapeType;
        this.limitX = limitX;
        this.limitY = limitY;
        initialize(lockAspect, rotationIndex, false, 0, 0, turnBg);
    }


}
