/*
 * Shows a bitmap scaled to fit the view and an interactive crop box over it. The constructor sizes
 * the padding, handles and minimum crop from the smaller view side, loads or adopts the bitmap,
 * and starts the four corner points and four edge midpoints around the whole scaled image. Touches
 * pick a corner, an edge handle (mode 0 only) or the box interior, then send moves to moveHandle
 * or translateCrop. Both change the shared corner points and end with updateHandles, so midpoints
 * and handle rectangles follow. setMode locks an aspect ratio and refits the box, and the get*Pos
 * methods map the box edges back to bitmap pixels multiplied by sampleSize.
 */
package app.crop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import beauty.picshop.live.face.sticker.sweet.camera.R;
import app.crop.io.ImageLoader;

public class CropView extends View {
    public RectF bottomHandle;
    /**
     * Right and bottom edges of the drawn image in view pixels; with boundLeft and boundTop they
     * form the area every crop point is clamped into.
     */
    public int boundBottom;
    public int boundRight;
    public Paint bitmapPaint = new Paint(1);
    public Paint borderPaint;
    public Paint clearPaint;
    /**
     * The corner or edge midpoint grabbed on touch-down, or null; moveHandle identifies it by
     * reference, so it must be one of this view's own PointF fields.
     */
    public PointF activePoint;
    public Bitmap bitmap;
    public int bitmapHeight;
    public int bitmapWidth;
    public PointF bottomLeft;
    public PointF bottomMid;
    public PointF bottomRight;
    /**
     * Touch position of the previous drag event, so translateCrop receives only the movement since
     * then.
     */
    public float lastX;
    public float lastY;
    public RectF leftHandle;
    public PointF leftMid;
    public Matrix matrix;
    /**
     * View pixels per bitmap pixel, set in the constructor to fit the bitmap; the get*Pos methods
     * divide by it to map back.
     */
    public float scale = 1.0F;
    public float scaledHeight;
    public float scaledWidth;
    public int padding = 50;
    public Paint gridPaint = new Paint(1);
    public int insetX = 25;
    public int sampleSize = 1;
    public int boundLeft = 25;
    public int boundTop = boundLeft;
    /**
     * Also gates the edge handles: they are drawn and hit-tested only while mode is 0.
     */
    public int mode = 0;
    public boolean dragging = false;
    public float aspectRatio = 1.0F;
    public Paint handlePaint = new Paint(1);
    public float handleRadius = 25.0F;
    public float handleHalfWidth = 15.0F;
    public float cornerRadius = 6.0F;
    public float handleHalfHeight = 10.0F;
    /**
     * Smallest width or height the crop box may reach; moveHandle drops any move that would go
     * below it.
     */
    public float minSize = 70.0F;
    public RectF rightHandle;
    public PointF rightMid;
    public RectF topHandle;
    public PointF topLeft;
    public PointF topRight;
    public PointF topMid;

    public CropView(Context context, String path, int viewWidth, int viewHeight, Bitmap sourceBitmap, int sourceSampleSize) {
        super(context);
        this.gridPaint.setStrokeWidth(3.0F);
        this.gridPaint.setColor(Color.WHITE);
        this.borderPaint = new Paint(this.gridPaint);
        this.borderPaint.setStrokeWidth(4.0F);
        this.handlePaint.setColor(Color.WHITE);
        this.clearPaint = new Paint(1);
        this.clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        // All UI sizes scale with the smaller view side; e.g. a 1080x1920 view gives padding 72,
        // insetX and handleRadius 36, minSize 180, and edge-handle half sizes 27 by 36.
        float min = Math.min(viewHeight, viewWidth);
        this.padding = ((int)(min / 15.0F));
        // Padding is kept even so that insetX is exactly half of it; e.g. 49 becomes 48 and insetX
        // 24.
        if (this.padding % 2 == 1) {
            this.padding -= 1;
        }
        this.insetX = (this.padding / 2);
        this.boundLeft = this.insetX;
        this.boundTop = this.insetX;
        this.handleRadius = this.insetX;
        this.minSize = (min / 6.0F);
        this.handleHalfHeight = (min / 40.0F);
        this.handleHalfWidth = (min / 30.0F);
        this.cornerRadius = (min / 50.0F);
        // A null sourceBitmap makes the view decode path itself at the loader's max size, taking
        // sampleSize from the first out-array slot; a supplied bitmap uses the caller's sample
        // size.
        if (sourceBitmap == null) {
            int[] sampleOut = new int[1];
            int[] extraOut = new int[1];
            bitmap = ImageLoader.decodeBitmap(path, ImageLoader.getMaxSize(context), sampleOut, extraOut);
            sampleSize = sampleOut[0];
        } else {
            bitmap = sourceBitmap;
            sampleSize = sourceSampleSize;
        }
        // The height left for the image excludes the button row (enlarged by 1.2) and the toolbar
        // as well as the padding.
        float buttonSize = context.getResources().getDimension(R.dimen.crop_button_size) * 1.2F;
        float toolbarHeight = context.getResources().getDimension(R.dimen.toolbar_height);
        // The matrix, corner points and handle rectangles are only created when a bitmap exists;
        // the other methods dereference them without null checks.
        if (bitmap != null) {
            bitmapWidth = bitmap.getWidth();
            bitmapHeight = bitmap.getHeight();
            // The smaller of the two axis ratios fits the whole bitmap; e.g. a width budget of
            // 1008 over a 2016-pixel-wide bitmap gives 0.5 when the height ratio is larger.
            float fitScale = Math.min((float) (viewWidth - padding) / bitmapWidth, (viewHeight - padding - buttonSize - toolbarHeight) / bitmapHeight);
            scale = fitScale;
            this.matrix = new Matrix();
            // Scale first, then shift by insetX, so bitmap pixel (0,0) lands at (boundLeft,
            // boundTop), where the crop corners start.
            this.matrix.postScale(scale, scale);
            this.matrix.postTranslate(insetX, insetX);
            this.scaledWidth = Math.round(bitmapWidth * scale);
            this.scaledHeight = Math.round(bitmapHeight * scale);
            new PointF(this.boundLeft, this.boundTop);
            // The initial crop box covers the whole scaled image.
            this.topLeft = new PointF(this.boundLeft, this.boundTop);
            this.bottomLeft = new PointF(this.boundLeft, this.boundTop + this.scaledHeight);
            this.topRight = new PointF(this.boundLeft + this.scaledWidth, this.boundTop);
            this.bottomRight = new PointF(this.boundLeft + this.scaledWidth, this.boundTop + this.scaledHeight);
            this.boundRight = ((int)(this.boundLeft + this.scaledWidth));
            this.boundBottom = ((int)(this.boundLeft + this.scaledHeight));
            this.leftMid = new PointF(this.boundLeft, this.boundTop + this.scaledHeight / 2.0F);
            this.rightMid = new PointF(this.boundRight, this.boundTop + this.scaledHeight / 2.0F);
            this.topMid = new PointF(this.boundLeft + this.scaledWidth / 2.0F, this.boundTop);
            this.bottomMid = new PointF(this.boundLeft + this.scaledWidth / 2.0F, this.boundBottom);
            // Top and bottom handles are wide bars (2·handleHalfWidth across); left and right ones
            // are tall bars with the half sizes swapped.
            this.topHandle = new RectF(this.topMid.x - this.handleHalfWidth, this.topMid.y - this.handleHalfHeight, this.topMid.x + this.handleHalfWidth, this.topMid.y + this.handleHalfHeight);
            this.bottomHandle = new RectF(this.bottomMid.x - this.handleHalfWidth, this.bottomMid.y - this.handleHalfHeight, this.bottomMid.x + this.handleHalfWidth, this.bottomMid.y + this.handleHalfHeight);
            this.leftHandle = new RectF(this.leftMid.x - this.handleHalfHeight, this.leftMid.y - this.handleHalfWidth, this.leftMid.x + this.handleHalfHeight, this.leftMid.y + this.handleHalfWidth);
            this.rightHandle = new RectF(this.rightMid.x - this.handleHalfHeight, this.rightMid.y - this.handleHalfWidth, this.rightMid.x + this.handleHalfHeight, this.rightMid.y + this.handleHalfWidth);
        }
    }

    /**
     * Resets the crop box to the largest box of aspectRatio that fits the scaled image, centred
     * along the longer axis. E.g. a 600x400 image at boundLeft 25 with ratio 1: 1.5 > 1, so the
     * left edge = (600 - 400) / 2 + 25 = 125, the right edge = 125 + 400 = 525, and top and bottom
     * span the full height.
     */
    public final void fitToAspectRatio() {
        // The top edge and left x start at the image origin; each branch then overwrites only the
        // edges it narrows.
        this.topLeft.x = this.insetX;
        this.topLeft.y = this.insetX;
        this.bottomLeft.x = this.insetX;
        this.topRight.y = this.insetX;
        if (this.scaledWidth / this.scaledHeight > this.aspectRatio) {
            float edge = (this.scaledWidth - Math.round(this.scaledHeight * this.aspectRatio)) / 2.0F;
            edge += this.boundLeft;
            this.bottomLeft.x = edge;
            this.topLeft.x = edge;
            edge = this.boundBottom;
            this.bottomRight.y = edge;
            this.bottomLeft.y = edge;
            this.topRight.x = ((this.bottomRight.x = this.topLeft.x + this.scaledHeight * this.aspectRatio));
        } else {
            // The image is narrower than the ratio, so the box keeps the full width and its
            // height, width / aspectRatio, is centred vertically; e.g. 400x600 at ratio 1 gives
            // top 125 and bottom 525 with boundTop 25.
            float edge = (this.scaledHeight - Math.round(this.scaledWidth / this.aspectRatio)) / 2.0F;
            edge += this.boundTop;
            this.topLeft.y = edge;
            this.topRight.y = edge;
            edge = this.topRight.y + this.scaledWidth / this.aspectRatio;
            this.bottomLeft.y = edge;
            this.bottomRight.y = edge;
            this.topRight.x = (this.bottomRight.x = this.boundRight);
        }
        updateHandles();
    }

    /**
     * Maps the box's bottom edge from view pixels back to bitmap rows: subtract boundTop, divide
     * by scale, round, then multiply by sampleSize, with negatives becoming 0. The other three
     * get*Pos methods follow the same steps.
     */
    public int getBottomPos() {
        int i = Math.round((this.bottomRight.y - this.boundTop) / this.scale) * this.sampleSize;
        if (i < 0) {
            i = 0;
        }
        return i;
    }

    public int getLeftPos() {
        // E.g. topLeft.x 125, boundLeft 25, scale 0.5 and sampleSize 2 give round(100 / 0.5) * 2 =
        // 400.
        int i = Math.round((this.topLeft.x - this.boundLeft) / this.scale) * this.sampleSize;
        if (i < 0) {
            i = 0;
        }
        return i;
    }

    public int getRightPos() {
        int i = Math.round((this.bottomRight.x - this.boundLeft) / this.scale) * this.sampleSize;
        if (i < 0) {
            i = 0;
        }
        return i;
    }

    public int getTopPos() {
        int i = Math.round((this.topLeft.y - this.boundTop) / this.scale) * this.sampleSize;
        if (i < 0) {
            i = 0;
        }
        return i;
    }

    /**
     * Strict comparisons, so a touch exactly on the crop border does not start a drag.
     */
    public boolean isInsideCrop(float x, float y) {
        if ((x > this.topLeft.x) && (x < this.bottomRight.x) && (y > this.topLeft.y)) {
            if (y < this.bottomRight.y) {
                return true;
            }
        }
        return false;
    }

    /**
     * Moves the grabbed point to the touch position, clamped to the image bounds, and carries the
     * change to the corners that share its edges. In a locked mode the vertical position is
     * derived from the horizontal movement. A move that would make the box narrower or shorter
     * than minSize is dropped entirely rather than clamped.
     */
    public void moveHandle(PointF point, float x, float y) {
        if (x < this.boundLeft) {
            x = this.boundLeft;
        }
        if (x > this.boundRight) {
            x = this.boundRight;
        }
        if (y < this.boundLeft) {
            y = this.boundLeft;
        }
        if (y > this.boundBottom) {
            y = this.boundBottom;
        }
        // Edge handles move the adjacent corner along one axis only.
        if (point == this.leftMid) {
            // leftMid becomes topLeft with y held, so only the left edge moves; topMid likewise
            // moves only the top edge.
            point = this.topLeft;
            y = this.topLeft.y;
        } else if (point == this.topMid) {
            point = this.topLeft;
            x = this.topLeft.x;
        } else if (point == this.rightMid) {
            // The right and bottom midpoints go through bottomRight, holding its y or its x
            // respectively.
            point = this.bottomRight;
            y = this.bottomRight.y;
        } else if (point == this.bottomMid) {
            point = this.bottomRight;
            x = this.bottomRight.x;
        }
        if (point == this.topLeft) {
            // Ratio lock: y follows x by dx / aspectRatio, e.g. with ratio 2 a 40-pixel drag right
            // lowers the top edge by 20. This keeps the ratio only if the box already has it, as
            // fitToAspectRatio leaves it.
            if (this.mode != 0) {
                float dx = x - this.topLeft.x;
                y = this.topLeft.y + dx / this.aspectRatio;
                // If the top would pass above the bounds, the top is pinned and x is recomputed
                // from the opposite corners, so width / height still equals aspectRatio.
                if (y < this.boundLeft) {
                    y = this.boundTop;
                    x = this.topRight.x - (this.bottomLeft.y - y) * this.aspectRatio;
                }
            }
            // The whole move is rejected if the box would shrink below minSize, and the corner
            // stays where it was.
            if ((x > this.topRight.x - this.minSize) || (y > this.bottomLeft.y - this.minSize)) {
                return;
            }
            // Each corner writes both coordinates into the other corners and the midpoints that
            // share its edges, keeping the box rectangular.
            this.topLeft.x = x;
            this.bottomLeft.x = x;
            this.leftMid.x = x;
            this.topLeft.y = y;
            this.topRight.y = y;
            this.topMid.y = y;
        } else if (point == this.bottomLeft) {
            if (this.mode != 0) {
                float startY = this.bottomLeft.y;
                // For the bottom-left corner, moving left (x decreasing) moves the bottom edge
                // down by the same ratio.
                y = (this.bottomLeft.x - x) / this.aspectRatio;
                y = startY + y;
                if (y > this.boundBottom) {
                    y = this.boundBottom;
                    x = this.bottomRight.x - (y - this.topLeft.y) * this.aspectRatio;
                }
            }
            if ((x > this.bottomRight.x - this.minSize) || (y < this.topLeft.y + this.minSize)) {
                return;
            }
            this.bottomLeft.x = x;
            this.topLeft.x = x;
            this.leftMid.x = x;
            this.bottomLeft.y = y;
            this.bottomRight.y = y;
            this.bottomMid.y = y;
        } else if (point == this.topRight) {
            if (this.mode != 0) {
                float startY = this.topRight.y;
                // For the top-right corner, moving right raises the top edge.
                y = (this.topRight.x - x) / this.aspectRatio;
                y = startY + y;
                if (y < this.boundTop) {
                    y = this.boundTop;
                    x = this.topLeft.x + (this.bottomRight.y - y) * this.aspectRatio;
                }
            }
            if ((x < this.topLeft.x + this.minSize) || (y > this.bottomRight.y - this.minSize)) {
                return;
            }
            this.topRight.x = x;
            this.bottomRight.x = x;
            this.rightMid.x = x;
            this.topRight.y = y;
            this.topLeft.y = y;
            this.topMid.y = y;
        } else if (point == this.bottomRight) {
            if (this.mode != 0) {
                // The bottom-right corner grows downward as it moves right, mirroring topLeft.
                float dx = x - this.bottomRight.x;
                y = this.bottomRight.y + dx / this.aspectRatio;
                if (y > this.boundBottom) {
                    y = this.boundBottom;
                    x = this.bottomLeft.x + (y - this.topRight.y) * this.aspectRatio;
                }
            }
            if (x < this.bottomLeft.x + this.minSize) {
                return;
            }
            if (y < this.topRight.y + this.minSize) {
                return;
            }
            this.bottomRight.x = x;
            this.topRight.x = x;
            this.rightMid.x = x;
            this.bottomRight.y = y;
            this.bottomLeft.y = y;
            this.bottomMid.y = y;
        }
        // Reached only when the move was applied or no branch matched; the midpoints and handle
        // rectangles follow the new corners.
        updateHandles();
    }

    /**
     * Shifts the whole box by (dx, dy) without resizing it. Each component is first cut back so
     * that no edge leaves the image, e.g. topLeft.x 30 with boundLeft 25 and dx -10 becomes dx -5.
     */
    public void translateCrop(float dx, float dy) {
        if (this.topLeft.x + dx < this.boundLeft) {
            dx = this.boundLeft - this.topLeft.x;
        }
        if (this.topLeft.y + dy < this.boundLeft) {
            dy = this.boundLeft - this.topLeft.y;
        }
        if (this.bottomRight.x + dx > this.boundRight) {
            dx = this.boundRight - this.bottomRight.x;
        }
        if (this.bottomRight.y + dy > this.boundBottom) {
            dy = this.boundBottom - this.bottomRight.y;
        }
        // Only the corners move here; updateHandles derives the midpoints afterwards.
        this.topLeft.x += dx;
        this.topLeft.y += dy;
        this.bottomLeft.x += dx;
        this.bottomLeft.y += dy;
        this.topRight.x += dx;
        this.topRight.y += dy;
        this.bottomRight.x += dx;
        this.bottomRight.y += dy;
        updateHandles();
    }

    /**
     * Compares squared distances to avoid a square root; the threshold handleRadius² · 2 accepts
     * touches within about 1.41 · handleRadius, e.g. about 51 pixels for radius 36. Corners are
     * tested in a fixed order and the first hit wins.
     */
    public PointF findCornerHandle(float x, float y) {
        float maxDistSq = handleRadius * handleRadius * 2.0F;
        float dx = x - topLeft.x;
        float dy = y - topLeft.y;
        if (dx * dx + dy * dy < maxDistSq) {
            return topLeft;
        }
        dx = x - bottomLeft.x;
        dy = y - bottomLeft.y;
        if (dx * dx + dy * dy < maxDistSq) {
            return bottomLeft;
        }
        dx = x - topRight.x;
        float topRightDy = y - topRight.y;
        if (dx * dx + topRightDy * topRightDy < maxDistSq) {
            return topRight;
        }
        dx = x - bottomRight.x;
        dy = y - bottomRight.y;
        if (dx * dx + dy * dy < maxDistSq) {
            return bottomRight;
        }
        return null;
    }

    /**
     * Uses the same distance test for the four edge midpoints; onTouchEvent calls it only in mode
     * 0, after no corner matched.
     */
    public PointF findMidHandle(float x, float y) {
        float maxDistSq = handleRadius * handleRadius * 2.0F;
        float dx = x - leftMid.x;
        float dy = y - leftMid.y;
        if (dx * dx + dy * dy < maxDistSq) {
            return leftMid;
        }
        dx = x - topMid.x;
        dy = y - topMid.y;
        if (dx * dx + dy * dy < maxDistSq) {
            return topMid;
        }
        dx = x - rightMid.x;
        dy = y - rightMid.y;
        if (dx * dx + dy * dy < maxDistSq) {
            return rightMid;
        }
        dx = x - bottomMid.x;
        dy = y - bottomMid.y;
        if (dx * dx + dy * dy < maxDistSq) {
            return bottomMid;
        }
        return null;
    }

    /**
     * Rebuilds the midpoints and handle rectangles from the corners, and must run after any corner
     * change because hit tests and onDraw read these derived values. Midpoints sit halfway along
     * each edge, e.g. left 100 and right 400 put the top and bottom midpoints at x 250.
     */
    public void updateHandles() {
        this.rightMid.x = this.topRight.x;
        this.leftMid.x = this.topLeft.x;
        this.topMid.y = this.topLeft.y;
        this.bottomMid.y = this.bottomLeft.y;
        leftMid.y = (rightMid.y = topLeft.y + (bottomLeft.y - topLeft.y) / 2.0F);
        topMid.x = (bottomMid.x = topLeft.x + (topRight.x - topLeft.x) / 2.0F);
        this.topHandle.set(this.topMid.x - this.handleHalfWidth, this.topMid.y - this.handleHalfHeight, this.topMid.x + this.handleHalfWidth, this.topMid.y + this.handleHalfHeight);
        this.bottomHandle.set(this.bottomMid.x - this.handleHalfWidth, this.bottomMid.y - this.handleHalfHeight, this.bottomMid.x + this.handleHalfWidth, this.bottomMid.y + this.handleHalfHeight);
        this.leftHandle.set(this.leftMid.x - this.handleHalfHeight, this.leftMid.y - this.handleHalfWidth, this.leftMid.x + this.handleHalfHeight, this.leftMid.y + this.handleHalfWidth);
        this.rightHandle.set(this.rightMid.x - this.handleHalfHeight, this.rightMid.y - this.handleHalfWidth, this.rightMid.x + this.handleHalfHeight, this.rightMid.y + this.handleHalfWidth);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // A missing or recycled bitmap is skipped, while the overlay below is still drawn.
        if ((this.bitmap != null) && (!this.bitmap.isRecycled())) {
            canvas.drawBitmap(this.bitmap, this.matrix, this.bitmapPaint);
        }
        // Dim the image outside the crop rectangle.
        int i = canvas.saveLayer(this.boundLeft, this.boundTop, this.boundRight, this.boundBottom, null, 31);
        // The dim colour fills an offscreen layer over the image area, then clearPaint's DST_OUT
        // erases the crop rectangle from it, so once the layer is restored the image shows
        // undimmed only inside the box.
        canvas.drawColor(-1795162112);
        canvas.drawRect(this.topLeft.x, this.topLeft.y, this.bottomRight.x, this.bottomRight.y, this.clearPaint);
        canvas.restoreToCount(i);
        float left = this.topLeft.x;
        float top = this.topLeft.y;
        // Four lines per axis at thirds: indices 0 and 3 are the outer border in the thicker
        // borderPaint, and 1 and 2 are the inner grid; e.g. a 300-pixel-wide box gets lines at
        // left, +100, +200 and +300.
        float stepX = (this.topRight.x - left) / 3.0F;
        float stepY = (this.bottomLeft.y - top) / 3.0F;
        i = 0;
        float lineX = left;
        float lineY = top;
        while (i < 4) {
            if ((i == 0) || (i == 3)) {
                canvas.drawLine(lineX, this.topLeft.y, lineX, this.bottomLeft.y, this.borderPaint);
                canvas.drawLine(this.topLeft.x, lineY, this.topRight.x, lineY, this.borderPaint);
            } else {
                canvas.drawLine(lineX, this.topLeft.y, lineX, this.bottomLeft.y, this.gridPaint);
                canvas.drawLine(this.topLeft.x, lineY, this.topRight.x, lineY, this.gridPaint);
            }
            lineX += stepX;
            lineY += stepY;
            i++;
        }
        canvas.drawCircle(this.topLeft.x, this.topLeft.y, this.handleRadius, this.handlePaint);
        canvas.drawCircle(this.bottomLeft.x, this.bottomLeft.y, this.handleRadius, this.handlePaint);
        canvas.drawCircle(this.topRight.x, this.topRight.y, this.handleRadius, this.handlePaint);
        canvas.drawCircle(this.bottomRight.x, this.bottomRight.y, this.handleRadius, this.handlePaint);
        // Edge handles are drawn only in mode 0, matching onTouchEvent, which hit-tests them only
        // then.
        if (this.mode == 0) {
            canvas.drawRoundRect(this.leftHandle, this.cornerRadius, this.cornerRadius, this.handlePaint);
            canvas.drawRoundRect(this.topHandle, this.cornerRadius, this.cornerRadius, this.handlePaint);
            canvas.drawRoundRect(this.rightHandle, this.cornerRadius, this.cornerRadius, this.handlePaint);
            canvas.drawRoundRect(this.bottomHandle, this.cornerRadius, this.cornerRadius, this.handlePaint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // After the super call, the size is overridden to the scaled bitmap plus padding, giving
        // an insetX margin on every side.
        setMeasuredDimension(Math.round(this.bitmapWidth * this.scale) + this.padding, Math.round(this.bitmapHeight * this.scale) + this.padding);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        // Action codes 0, 1 and 2 are the MotionEvent down, up and move actions.
        switch (event.getAction()) {
            default:
                break;
            case 0:
                // On touch-down corners take priority, then edge handles in free mode; otherwise a
                // touch inside the box starts a drag, with lastX and lastY as its reference.
                this.activePoint = findCornerHandle(x, y);
                if (this.activePoint == null) {
                    if (this.mode == 0) {
                        this.activePoint = findMidHandle(x, y);
                    }
                    if (this.activePoint == null) {
                        this.dragging = isInsideCrop(x, y);
                        this.lastX = x;
                        this.lastY = y;
                    }
                }
                break;
            case 1:
                if (this.activePoint != null) {
                    this.dragging = false;
                    break;
                }
                this.dragging = false;
                if ((this.activePoint == null) && (this.dragging)) {
                    translateCrop(x - this.lastX, y - this.lastY);
                    this.lastX = x;
                    this.lastY = y;
                    break;
                }
                moveHandle(this.activePoint, x, y);
                break;
            case 2:
                // A drag translates the box by the movement since the previous event and updates
                // the reference; otherwise the grabbed point follows the finger.
                if ((this.activePoint == null) && (this.dragging)) {
                    translateCrop(x - this.lastX, y - this.lastY);
                    this.lastX = x;
                    this.lastY = y;
                    break;
                }
                moveHandle(this.activePoint, x, y);
                break;
        }
        // Every event requests a redraw and is consumed, so the view keeps receiving the rest of
        // the gesture.
        postInvalidate();
        return true;
    }

    // Mode 0 crops freely; the other modes lock the crop box to a fixed width/height ratio.
    public void setMode(int mode) {
        // Out-of-range values leave the current mode in place, but its ratio is still reapplied
        // and the box refitted.
        if ((mode >= 0) && (mode < 11)) {
            this.mode = mode;
        }
        if (this.mode == 0) {
            this.aspectRatio = 1.0F;
        }
        if (this.mode == 1) {
            this.aspectRatio = 1.0F;
        } else if (this.mode == 2) {
            this.aspectRatio = 2.0F;
        } else if (this.mode == 3) {
            this.aspectRatio = 0.5F;
        } else if (this.mode == 4) {
            this.aspectRatio = 1.5F;
        } else if (this.mode == 5) {
            this.aspectRatio = 0.6666667F;
        } else if (this.mode == 6) {
            this.aspectRatio = 1.3333334F;
        } else if (this.mode == 7) {
            this.aspectRatio = 0.75F;
        } else if (this.mode == 8) {
            this.aspectRatio = 0.8F;
        } else if (this.mode == 9) {
            this.aspectRatio = 0.71428573F;
        } else if (this.mode == 10) {
            this.aspectRatio = 1.7777778F;
        }
        // Only locked modes refit; switching to 0 keeps the current box and just unlocks it.
        if (this.mode != 0) {
            fitToAspectRatio();
        }
        postInvalidate();
    }
}
