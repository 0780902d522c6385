/*
 * Lets the user drag the four corners of a quad over an image and shows the image warped so that
 * its full bounds map onto that quad. Corners are kept in image pixels. Touches are mapped into
 * image space through the inverse of the sticker view's transform, and hits are tested against the
 * corners. Each drag rebuilds the destination quad and stores it on the sticker view, then
 * invalidates the view. onDraw turns the fixed source quad and the dragged quad into a perspective
 * matrix. It draws the outline and handles in screen space, then renders the warped bitmap through
 * the sticker transform.
 */
package app.filter.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import java.lang.reflect.Array;

public class QuadCropView extends View {

    /**
     * Image-space rectangle whose corners seed srcCorners; only rebuildCropRect replaces it.
     */
    public RectF cropRect;
    public Paint pointPaint;
    /**
     * Read once from the sticker view at construction; the hit radius divides by it, so a later
     * change of scale is not picked up here.
     */
    public float scale;
    /**
     * Four [x, y] corners in image pixels, clockwise from top-left; these stay fixed and define
     * the undistorted quad.
     */
    public float[][] srcCorners;
    public Bitmap resultBitmap;
    public Bitmap sourceImage;
    /**
     * Set on each ACTION_DOWN; more than one can be true when corners overlap, and the move
     * handler picks the lowest index.
     */
    public boolean dragPoint0;
    public boolean dragPoint1;
    public boolean dragPoint2;
    public boolean dragPoint3;
    /**
     * Flattened x0,y0 through x3,y3 of the dragged corners; onDraw draws nothing while it is null.
     */
    public float[] dstQuad;
    public float cropRight;
    public float cropBottom;
    public float cropTop;
    public float cropLeft;
    /**
     * Reused buffer holding the latest touch mapped into image coordinates.
     */
    public float[] touchPoint;
    /**
     * Inverse of the sticker transform, used to map screen touches into image pixels; recomputed
     * on every draw.
     */
    public Matrix inverseMatrix;
    public float[] srcQuad;
    public Paint outlinePaint;
    public Canvas resultCanvas;
    public Matrix polyMatrix;
    public StickerView state;
    /**
     * Current, user-moved corners in image pixels, in the same order as srcCorners.
     */
    public float[][] dstCorners;

    // Hit test: the point lies within 30 screen pixels of the corner.
    public boolean isNearCorner0(float f, float f2) {
        float[][] fArr = this.dstCorners;
        // Squared distances are compared to avoid a square root: with scale 2 the threshold is
        // 900/4 = 225, a radius of 15 image pixels.
        return !((((f - fArr[0][0]) * (f - fArr[0][0])) + ((f2 - fArr[0][1]) * (f2 - fArr[0][1]))) >= ((float) 900) / (this.scale * this.scale));
    }

    /**
     * The order top-left, top-right, bottom-right, bottom-left must match srcQuad and dstQuad so
     * setPolyToPoly pairs like corners. It reads cropRect, so initCrop has to run first.
     */
    public final void resetCorners() {
        float[][] fArr = this.srcCorners;
        float f = this.cropRect.left;
        fArr[0][0] = f;
        fArr[0][1] = this.cropRect.top;
        fArr[1][0] = this.cropRect.right;
        fArr[1][1] = this.cropRect.top;
        fArr[2][0] = this.cropRect.right;
        fArr[2][1] = this.cropRect.bottom;
        fArr[3][0] = f;
        fArr[3][1] = this.cropRect.bottom;
    }

    /**
     * Same distance test as isNearCorner0, applied to the top-right corner (index 1).
     */
    public boolean isNearCorner1(float f, float f2) {
        float[][] fArr = this.dstCorners;
        return !((((f - fArr[1][0]) * (f - fArr[1][0])) + ((f2 - fArr[1][1]) * (f2 - fArr[1][1]))) >= ((float) 900) / (this.scale * this.scale));
    }

    /**
     * Returns the warped output buffer, not the unwarped source. Its pixels are only as recent as
     * the last onDraw that ran with a non-null dstQuad.
     */
    public Bitmap getSourceBitmap() {
        return this.resultBitmap;
    }

    /**
     * Same distance test, applied to the bottom-right corner (index 2).
     */
    public boolean isNearCorner2(float f, float f2) {
        float[][] fArr = this.dstCorners;
        return !((((f - fArr[2][0]) * (f - fArr[2][0])) + ((f2 - fArr[2][1]) * (f2 - fArr[2][1]))) >= ((float) 900) / (this.scale * this.scale));
    }

    /**
     * Allocates a new RectF, so code holding the previous cropRect keeps the old bounds.
     */
    public final void rebuildCropRect() {
        this.cropRect = new RectF(this.cropLeft, this.cropTop, this.cropRight, this.cropBottom);
    }

    /**
     * Same distance test, applied to the bottom-left corner (index 3).
     */
    public boolean isNearCorner3(float f, float f2) {
        float[][] fArr = this.dstCorners;
        return !((((f - fArr[3][0]) * (f - fArr[3][0])) + ((f2 - fArr[3][1]) * (f2 - fArr[3][1]))) >= ((float) 900) / (this.scale * this.scale));
    }

    /**
     * Order matters here. initCrop sizes cropRect from the bitmap and resetCorners reads it. Only
     * then are dstCorners and both quads copied from srcCorners, so the warp starts as the
     * identity.
     */
    public QuadCropView(Context context, StickerView stickerView, Bitmap bitmap) {
        super(context);
        this.pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.srcCorners = (float[][]) Array.newInstance(float.class, new int[]{4, 2});
        this.touchPoint = new float[2];
        this.inverseMatrix = new Matrix();
        this.dstCorners = (float[][]) Array.newInstance(float.class, new int[]{4, 2});
        this.polyMatrix = new Matrix();
        this.state = stickerView;
        this.sourceImage = bitmap;
        // Touches arrive in view pixels; inverting the sticker transform lets them be compared
        // with corners held in image pixels.
        stickerView.getStickerData().getTransform().invert(this.inverseMatrix);
        this.pointPaint.setColor(Color.WHITE);
        this.outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.outlinePaint.setColor(Color.RED);
        this.outlinePaint.setStyle(Paint.Style.STROKE);
        this.outlinePaint.setStrokeWidth(2.0f);
        this.scale = this.state.getScale();
        initCrop();
        resetCorners();
        // Same size and config as the source, so any part of the warped image outside the original
        // bounds is cut off.
        this.resultBitmap = Bitmap.createBitmap(this.sourceImage.getWidth(), this.sourceImage.getHeight(), this.sourceImage.getConfig());
        this.resultCanvas = new Canvas(this.resultBitmap);
        this.dstCorners[0][0] = this.srcCorners[0][0];
        this.dstCorners[0][1] = this.srcCorners[0][1];
        this.dstCorners[1][0] = this.srcCorners[1][0];
        this.dstCorners[1][1] = this.srcCorners[1][1];
        this.dstCorners[2][0] = this.srcCorners[2][0];
        this.dstCorners[2][1] = this.srcCorners[2][1];
        this.dstCorners[3][0] = this.srcCorners[3][0];
        this.dstCorners[3][1] = this.srcCorners[3][1];
        // Kept as separate arrays: srcQuad stays constant while dstQuad is replaced on every move.
        this.srcQuad = new float[]{this.srcCorners[0][0], this.srcCorners[0][1], this.srcCorners[1][0], this.srcCorners[1][1], this.srcCorners[2][0], this.srcCorners[2][1], this.srcCorners[3][0], this.srcCorners[3][1]};
        this.dstQuad = new float[]{this.srcCorners[0][0], this.srcCorners[0][1], this.srcCorners[1][0], this.srcCorners[1][1], this.srcCorners[2][0], this.srcCorners[2][1], this.srcCorners[3][0], this.srcCorners[3][1]};
    }

    /**
     * Adopts the destination quad stored on the sticker view. If none is stored, dstQuad is left
     * null and onDraw draws nothing until the next drag. The same arrays are written back, so both
     * objects refer to them.
     */
    public void applyState() {
        this.dstQuad = null;
        this.dstQuad = this.state.getDst2();
        if (this.dstQuad != null) {
            this.dstCorners[0][0] = this.dstQuad[0];
            this.dstCorners[0][1] = this.dstQuad[1];
            this.dstCorners[1][0] = this.dstQuad[2];
            this.dstCorners[1][1] = this.dstQuad[3];
            this.dstCorners[2][0] = this.dstQuad[4];
            this.dstCorners[2][1] = this.dstQuad[5];
            this.dstCorners[3][0] = this.dstQuad[6];
            this.dstCorners[3][1] = this.dstQuad[7];
            this.state.setSrc2(this.srcQuad);
            this.state.setDst2(this.dstQuad);
            invalidate();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.dstQuad != null) {
            // srcQuad.length >> 1 is 8 >> 1 = 4 point pairs, the most setPolyToPoly accepts, which
            // yields a full perspective warp.
            this.polyMatrix.setPolyToPoly(this.srcQuad, 0, this.dstQuad, 0, this.srcQuad.length >> 1);
            canvas.setMatrix(this.state.getStickerData().getTransform());
            // Refreshing the inverse here keeps touch mapping in step with any change to the
            // sticker transform since the last frame.
            this.state.getStickerData().getTransform().invert(this.inverseMatrix);
            canvas.setMatrix(null);
            float[] fArr = new float[2];
            fArr[0] = this.dstQuad[0];
            fArr[1] = this.dstQuad[1];
            float[] fArr2 = new float[2];
            fArr2[0] = this.dstQuad[2];
            fArr2[1] = this.dstQuad[3];
            float[] fArr3 = new float[2];
            fArr3[0] = this.dstQuad[4];
            fArr3[1] = this.dstQuad[5];
            float[] fArr4 = new float[2];
            fArr4[0] = this.dstQuad[6];
            fArr4[1] = this.dstQuad[7];
            // Corners are mapped to screen space by hand while the canvas matrix is cleared, so
            // the 2-pixel outline and 10-pixel handles keep their size at any zoom.
            this.state.getStickerData().getTransform().mapPoints(fArr);
            this.state.getStickerData().getTransform().mapPoints(fArr2);
            this.state.getStickerData().getTransform().mapPoints(fArr3);
            this.state.getStickerData().getTransform().mapPoints(fArr4);
            Path path = new Path();
            path.moveTo(fArr[0], fArr[1]);
            path.lineTo(fArr2[0], fArr2[1]);
            path.lineTo(fArr3[0], fArr3[1]);
            path.lineTo(fArr4[0], fArr4[1]);
            path.lineTo(fArr[0], fArr[1]);
            canvas.drawPath(path, this.outlinePaint);
            canvas.drawCircle(fArr[0], fArr[1], 10.0f, this.pointPaint);
            canvas.drawCircle(fArr2[0], fArr2[1], 10.0f, this.pointPaint);
            canvas.drawCircle(fArr3[0], fArr3[1], 10.0f, this.pointPaint);
            canvas.drawCircle(fArr4[0], fArr4[1], 10.0f, this.pointPaint);
            // Clearing first stops pixels from earlier, differently warped frames from staying in
            // the buffer.
            this.resultCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
            this.resultCanvas.drawBitmap(this.sourceImage, this.polyMatrix, null);
            // The result is in image pixels, so the sticker transform is applied to place it on
            // screen.
            canvas.setMatrix(this.state.getStickerData().getTransform());
            canvas.drawBitmap(this.resultBitmap, 0.0f, 0.0f, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        float x = motionEvent.getX();
        float y = motionEvent.getY();
        this.touchPoint[0] = x;
        this.touchPoint[1] = y;
        // Mapping in place converts view coordinates into image pixels, the same space as
        // dstCorners.
        this.inverseMatrix.mapPoints(this.touchPoint, this.touchPoint);
        switch (motionEvent.getAction()) {
            // ACTION_DOWN: each corner is tested on its own, so a touch far from all four clears
            // every flag and later moves change no corner.
            case 0:
                this.dragPoint0 = isNearCorner0(this.touchPoint[0], this.touchPoint[1]);
                this.dragPoint1 = isNearCorner1(this.touchPoint[0], this.touchPoint[1]);
                this.dragPoint2 = isNearCorner2(this.touchPoint[0], this.touchPoint[1]);
                this.dragPoint3 = isNearCorner3(this.touchPoint[0], this.touchPoint[1]);
                break;
            // ACTION_MOVE: only the first grabbed corner in index order follows the finger. For
            // example, if corners 1 and 3 overlap, both flags are set but only corner 1 moves.
            case 2:
                if (this.dragPoint0) {
                    this.dstCorners[0][0] = this.touchPoint[0];
                    this.dstCorners[0][1] = this.touchPoint[1];
                } else if (this.dragPoint1) {
                    this.dstCorners[1][0] = this.touchPoint[0];
                    this.dstCorners[1][1] = this.touchPoint[1];
                } else if (this.dragPoint2) {
                    this.dstCorners[2][0] = this.touchPoint[0];
                    this.dstCorners[2][1] = this.touchPoint[1];
                } else if (this.dragPoint3) {
                    this.dstCorners[3][0] = this.touchPoint[0];
                    this.dstCorners[3][1] = this.touchPoint[1];
                }
                // A fresh array is built rather than edited in place, then handed to the sticker
                // view together with the unchanged source quad.
                this.dstQuad = new float[]{this.dstCorners[0][0], this.dstCorners[0][1], this.dstCorners[1][0], this.dstCorners[1][1], this.dstCorners[2][0], this.dstCorners[2][1], this.dstCorners[3][0], this.dstCorners[3][1]};
                this.state.setSrc2(this.srcQuad);
                this.state.setDst2(this.dstQuad);
                break;
        }
        // Returning true for every action, including ACTION_UP, keeps this view receiving the
        // whole gesture. The flags stay set until the next down.
        invalidate();
        return true;
    }

    /**
     * Crop bounds cover the whole bitmap; an 800x600 image gives (0,0)-(800,600), so the corners
     * start at the image edges.
     */
    public final void initCrop() {
        this.cropLeft = 0.0f;
        this.cropTop = 0.0f;
        this.cropRight = (float) this.sourceImage.getWidth();
        this.cropBottom = (float) this.sourceImage.getHeight();
        rebuildCropRect();
    }
}
