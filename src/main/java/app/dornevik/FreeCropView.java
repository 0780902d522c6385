/*
 * A custom view that shows a bitmap, records a freehand outline from touch events and, once the
 * outline closes, cuts the enclosed pixels into a separate bitmap drawn with a trail of fading
 * copies. While isOpen is set, onTouch appends points. Closing the shape, either by touching back
 * near the first point or by lifting the finger after more than 12 points, calls crop(). crop()
 * fills a mask, extracts the bounded piece into bmCache, sets isSave and rdy and notifies
 * OnCropListener. After that, touches only move the trail's end point, and onDraw switches from
 * the dashed open outline to the piece, its copies and the dashed maskPath.
 */
package app.dornevik;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Region;
import android.view.MotionEvent;
import android.view.View;

import app.util.DashStyle;

import java.util.ArrayList;
import java.util.List;

public class FreeCropView extends View implements View.OnTouchListener {
    public int color;
    public Path maskPath;
    public Paint paint;
    public Paint mPathPaint;
    public List<Point> points;
    public Bitmap sourceBitmap;
    public Point firstPoint = null;
    public Point lastPoint = null;
    /**
     * isOpen: outline still takes points; isFirst: firstPoint has been recorded; isSave: the cut
     * is done and the view is in trail mode.
     */
    public boolean isOpen;
    public boolean isFirst;
    public boolean isSave;
    public Paint mBmpPaint;
    public Bitmap bmCache;
    public Rect rect;
    public Bitmap bmCut;
    public Matrix matrix;
    public OnCropListener listener;
    public boolean hideOutline;
    public boolean rdy;
    public DashPathEffect eff;
    /**
     * Copies spread from the piece toward this point. Both start at 0, so until a touch arrives
     * after the first crop the trail ends centered on the view's top-left corner.
     */
    public float endX;
    public float endY;
    /**
     * Trailing copies beyond the piece itself. It is also the divisor for alpha and spacing in
     * onDraw, so it has to stay at least 1.
     */
    public int imageConnect;
    public float boundLeft;
    public float boundTop;
    /**
     * After crop() this is the same Rect object as rect; onDraw uses its right and bottom edges.
     */
    public Rect motionRect;

    /**
     * Notified at the end of crop(), once per closed outline.
     */
    public interface OnCropListener {
        void onCropped();
    }

    public FreeCropView(Context context, Bitmap source, OnCropListener listener) {
        super(context);
        this.isOpen = true;
        this.isFirst = false;
        this.isSave = false;
        this.imageConnect = 5;
        this.color = DashStyle.dashColor;
        this.matrix = new Matrix();
        this.mBmpPaint = new Paint();
        this.eff = DashStyle.createDashEffect();
        this.sourceBitmap = source;
        this.listener = listener;
        initPaints();
    }

    public final void initPaints() {
        setFocusable(true);
        setFocusableInTouchMode(true);
        // Paint(1) sets the anti-alias flag. mPathPaint draws the open outline and paint draws the
        // closed maskPath, both as dashed 5px strokes.
        this.mPathPaint = new Paint(1);
        this.mPathPaint.setStyle(Paint.Style.STROKE);
        this.mPathPaint.setPathEffect(this.eff);
        this.mPathPaint.setStrokeWidth(5.0f);
        this.mPathPaint.setColor(this.color);
        this.paint = new Paint(1);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setPathEffect(eff);
        this.paint.setStrokeWidth(5.0f);
        this.paint.setColor(color);
        this.paint.setStrokeJoin(Paint.Join.ROUND);
        this.paint.setStrokeCap(Paint.Cap.ROUND);
        this.points = new ArrayList();
        this.isFirst = false;
        // Registering itself as touch listener is what routes events into onTouch.
        setOnTouchListener(this);
    }

    // True when the touch lies within 3px of the end point and enough points were drawn to close the shape.
    public final boolean isNearPoint(Point touchPoint, Point endPoint) {
        // The bounds are strict, so the window is 5 pixels per axis: for an end x of 100, the
        // touch x must be 98 to 102.
        if (touchPoint.x > endPoint.x - 3 && touchPoint.x < endPoint.x + 3) {
            if (touchPoint.y <= endPoint.y - 3 || touchPoint.y >= endPoint.y + 3) {
                return false;
            }
            if (this.points.size() < 10) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (this.sourceBitmap != null && !this.sourceBitmap.isRecycled()) {
            canvas.drawBitmap(this.sourceBitmap, 0.0f, 0.0f, null);
        }
        // Trail mode after crop(); the else branch draws the outline still being traced.
        if (this.isSave) {
            this.matrix.reset();
            this.matrix.setTranslate((float) boundLeft, (float) boundTop);
            canvas.drawBitmap(this.bmCache, this.matrix, this.mBmpPaint);
            // Fading copies of the cut piece, spread from its place towards the touch point
            float w = ((float) this.motionRect.right) - ((float) boundLeft);
            float h = ((float) this.motionRect.bottom) - ((float) this.boundTop);
            float evenW = w / 2.0f;
            float evenH = h / 2.0f;
            float startX = ((float) boundLeft) - evenW;
            float startY = ((float) this.boundTop) - evenH;
            // Copy i sits i/imageConnect of the way from the piece's own place (i = 0) to centered
            // on the touch (i = imageConnect). Counting down draws the opaque copy at the original
            // spot last, on top.
            for (int i = this.imageConnect; i >= 0; i--) {
                this.mBmpPaint.reset();
                this.matrix.reset();
                // Alpha falls linearly with i, and the far end, which computes to 0, is raised to
                // 25 so it stays faintly visible. Example with imageConnect 5 and i = 2: 100-40 =
                // 60, 60*255/100 = 153; i = 0 gives 255.
                int alpha = (100 - ((i * 100) / this.imageConnect)) * 255;
                int result = alpha / 100 == 0 ? 25 : alpha / 100;
                this.mBmpPaint.setAlpha(result);
                // startX cancels out and w equals the piece width, so realX = endX - w/2 -
                // boundLeft, the shift that centers the piece on the touch x; realY works the same
                // way.
                float realX = ((startX + (this.endX - startX)) - (w / 2.0f)) - ((float) boundLeft);
                float realY = ((startY + (this.endY - startY)) - (h / 2.0f)) - ((float) this.boundTop);
                this.matrix.setTranslate(((float) boundLeft) + ((realX / ((float) this.imageConnect)) * ((float) i)), ((float) this.boundTop) + ((realY / ((float) this.imageConnect)) * ((float) i)));
                canvas.drawBitmap(this.bmCache, this.matrix, this.mBmpPaint);
            }
            // getBitmap sets hideOutline so the exported image has no dashes.
            if (!this.hideOutline) {
                canvas.drawPath(this.maskPath, this.paint);
            }
        } else {
            // Points are used two at a time: index 0 is the moveTo, and each later step uses point
            // j as the quadratic control and j+1 as the end, so index 1 is skipped. For 6 points:
            // moveTo p0, quadTo(p2,p3), quadTo(p4,p5). A lineTo and a lastPoint update happen only
            // when j lands on the final index, which needs an odd count.
            Path path = new Path();
            boolean flag = true;
            int j = 0;
            while (j < this.points.size()) {
                Point point = (Point) this.points.get(j);
                if (flag) {
                    flag = false;
                    path.moveTo((float) point.x, (float) point.y);
                } else if (j < this.points.size() - 1) {
                    Point next = (Point) this.points.get(j + 1);
                    path.quadTo((float) point.x, (float) point.y, (float) next.x, (float) next.y);
                } else {
                    this.lastPoint = (Point) this.points.get(j);
                    path.lineTo((float) point.x, (float) point.y);
                }
                j += 2;
            }
            canvas.drawPath(path, this.mPathPaint);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        Point point = new Point();
        point.x = (int) event.getX();
        point.y = (int) event.getY();
        // After a crop, touches only move the trail's end point.
        if (this.isSave) {
            this.endX = event.getX();
            this.endY = event.getY();
            invalidate();
            return true;
        }
        // Every event type (down, move and up) adds a point while the outline is open.
        if (this.isOpen) {
            if (this.isFirst) {
                if (isNearPoint(this.firstPoint, point)) {
                    this.points.add(this.firstPoint);
                    this.isOpen = false;
                    crop();
                } else {
                    this.points.add(point);
                }
            } else {
                this.points.add(point);
            }
            // The very first event of an outline becomes the anchor that closing is measured
            // against.
            if (!this.isFirst) {
                this.firstPoint = point;
                this.isFirst = true;
            }
        }
        invalidate();
        // Action 1 is ACTION_UP. Lifting the finger after more than 12 points closes the outline
        // by appending the first point. Since both closing paths clear isOpen first, crop() runs
        // once per outline.
        if (event.getAction() == 1) {
            this.lastPoint = point;
            if (this.isOpen && this.points.size() > 12 && !isNearPoint(this.firstPoint, this.lastPoint)) {
                this.isOpen = false;
                this.points.add(this.firstPoint);
                crop();
            }
        }
        return true;
    }

    /**
     * rect is set only in crop(), so these two are valid only after an outline has closed.
     */
    public int getBoundLeft() {
        return this.rect.left;
    }

    public int getBoundTop() {
        return this.rect.top;
    }

    /**
     * Returns the live list, the same one getPointsList returns, not a copy.
     */
    public ArrayList<Point> getListPoint() {
        return (ArrayList) this.points;
    }

    public void reset() {
        // Clearing before replacing also empties the list for anyone who got it from
        // getPointsList. bmCache, rect and the end point are kept, but onDraw ignores them while
        // isSave is false.
        this.points.clear();
        this.mPathPaint = new Paint(1);
        this.mPathPaint.setStyle(Paint.Style.STROKE);
        this.mPathPaint.setPathEffect(eff);
        this.mPathPaint.setStrokeWidth(5.0f);
        this.mPathPaint.setColor(color);
        this.points = new ArrayList();
        this.isFirst = false;
        this.isSave = false;
        this.hideOutline = false;
        this.rdy = false;
        this.maskPath = null;
        this.isOpen = true;
        invalidate();
    }

    public void crop() {
        // Expects points to hold a closed outline with at least one point. bmCut has the view's
        // size, not the bitmap's.
        this.bmCut = Bitmap.createBitmap(getWidth(), getHeight(), this.sourceBitmap.getConfig());
        Canvas canvas = new Canvas(this.bmCut);
        Path p = new Path();
        if (this.maskPath == null) {
            this.maskPath = new Path();
        }
        this.maskPath.reset();
        p.moveTo((float) this.points.get(0).x, (float) this.points.get(0).y);
        for (int i = 0; i < this.points.size(); i++) {
            p.lineTo((float) ((Point) this.points.get(i)).x, (float) ((Point) this.points.get(i)).y);
            if (i == 0) {
                this.maskPath.moveTo((float) ((Point) this.points.get(0)).x, (float) ((Point) this.points.get(0)).y);
            } else {
                this.maskPath.lineTo((float) ((Point) this.points.get(i)).x, (float) ((Point) this.points.get(i)).y);
            }
        }
        Paint paint = new Paint(1);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // The default fill style paints the outline's interior opaque; SRC_IN then keeps source
        // pixels only where that fill was drawn, leaving the rest transparent.
        canvas.drawPath(p, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(this.sourceBitmap, 0.0f, 0.0f, paint);
        // The region, clipped to bmCut, yields the integer bounding box of the filled area. An
        // outline that encloses no area gives an empty box, and createBitmap below throws for zero
        // width or height.
        Region region = new Region();
        region.setPath(p, new Region(0, 0, this.bmCut.getWidth(), this.bmCut.getHeight()));
        this.rect = region.getBounds();
        this.boundLeft = this.rect.left;
        this.boundTop = this.rect.top;
        this.motionRect = this.rect;
        // Only the bounded piece is kept; onDraw draws it at boundLeft and boundTop.
        this.bmCache = Bitmap.createBitmap(this.bmCut, this.rect.left, this.rect.top, this.rect.width(), this.rect.height());
        this.isSave = true;
        this.rdy = true;
        invalidate();
        if (this.listener != null) {
            this.listener.onCropped();
        }
    }

    public Bitmap getBitmap() {
        // The flag is set before the synchronous draw, so the dashed outline is left out. It stays
        // set, so the on-screen outline disappears as well.
        this.hideOutline = true;
        invalidate();
        // The output has the source bitmap's size, so trail copies reaching past it are clipped.
        Bitmap bitmap = Bitmap.createBitmap(this.sourceBitmap.getWidth(), this.sourceBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        draw(new Canvas(bitmap));
        return bitmap;
    }

    public boolean isReady() {
        return this.rdy;
    }

    public Bitmap getCroppedBitmap() {
        return this.bmCache;
    }

    public void setCroppedBitmap(Bitmap bitmap) {
        // Used for the edited piece from CutActivity. The bounds are unchanged, so the new bitmap
        // is drawn at the old top-left.
        this.bmCache = bitmap;
        invalidate();
    }

    public void setImageCount(int number) {
        // Used as a divisor in onDraw, so the caller must pass at least 1; the fragment's seek bar
        // listener clamps to that.
        this.imageConnect = number;
        invalidate();
    }

    public List<Point> getPointsList() {
        return this.points;
    }

    public Path getPath() {
        return this.maskPath;
    }
}
