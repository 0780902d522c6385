/*
 * Composites a movable foreground onto a blurred, movable background and frames the result with a
 * fixed overlay, letting the user drag and pinch each layer. A touch that starts inside cropRect
 * moves or scales the foreground through imageMatrix, and any other touch moves or scales the
 * background through bgMatrix. Each onDraw rebuilds the offscreen buffers: it draws the background
 * through bgMatrix, combines the mask with the transformed foreground by SRC_IN, and paints the
 * overlay last. Every buffer is sized from the overlay, so the overlay must exist before
 * createBuffers and prepareSource, and cropRect must be set through setCoorOfRecthCover before the
 * first touch is tested.
 */
package app.imagecrop;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import app.util.ImageUtils;
import app.util.MatrixUtils;

public class ImageCropView extends View {
	/**
	 * Position of the tracked pointer at the previous event, used to turn each move into a dx/dy
	 * delta.
	 */
	public PointF lastTouch = new PointF();
	/**
	 * Crop area in canvas coordinates; hit tests and both bounds checks compare against it.
	 */
	public Rect cropRect;

	public Bitmap background, foreground, mask;
	public Bitmap overlay, resultBitmap, sourceBitmap;
	/**
	 * Offscreen layers with the overlay's size and config, refilled on every draw.
	 */
	public Bitmap eraserBitmap, maskBitmap, bgBitmap;
	public Canvas resultCanvas;
	public Canvas maskCanvas, eraserCanvas;
	public Canvas bgCanvas;

	public int activePointerId;
	/**
	 * Reused buffer for the foreground's centre after it is mapped to view space, used as the
	 * pinch pivot for both layers.
	 */
	public float[] focusPoint = new float[2];
	public ScaleGestureDetector scaleDetector;

	public Matrix canvasMatrix = new Matrix();
	public Matrix imageMatrix;
	/**
	 * Reset to a copy of imageMatrix on each draw; the bounds checks post their trial transform
	 * onto it.
	 */
	public Matrix scratchMatrix = new Matrix();
	public Matrix inverseMatrix = new Matrix();
	public Matrix rotationMatrix;
	public Matrix inverseCanvasMatrix = new Matrix();
	public Matrix bgMatrix = new Matrix();

	/**
	 * touchInside is decided on ACTION_DOWN and holds for the whole gesture, choosing which layer
	 * moves and pinches act on.
	 */
	public boolean touchInside, scaling;
	public TouchCallback touchListener;

	public float zoom = 1.0F;
	public float scaleFactor;
	public float touchX, touchY;

	/**
	 * Accumulates the negated deltas of moves that fail the bounds check; the move itself is still
	 * applied.
	 */
	public float offsetX = 0, offsetY = 0;
	/**
	 * The RenderScript radius is a quarter of this value, so 50 gives 12.5.
	 */
	public int blurRadius = 50;

	public interface TouchCallback {
		void onTouch();
	}

	public class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
		@Override
		public boolean onScale(ScaleGestureDetector detector) {
			scaling = true;
			scaleFactor = detector.getScaleFactor();
			// Integer division, so a width of 301 gives a pivot x of 150.
			focusPoint[0] = foreground.getWidth() / 2;
			focusPoint[1] = foreground.getHeight() / 2;

			imageMatrix.mapPoints(focusPoint, focusPoint);

			scaleFactor = detector.getScaleFactor();
			if (touchInside) {
				// When the trial scale fails the bounds check, zoom shifts by 1 - scaleFactor (a
				// factor of 1.1 lowers it by 0.1); the scale is applied either way.
				if (!isScaleWithinBounds(scaleFactor)) {
					zoom = zoom + (1 - scaleFactor);
					Log.i("llla", "onScale: " + zoom + " | " + scaleFactor);
				}

				imageMatrix.postScale(scaleFactor, scaleFactor,
						focusPoint[0],
						focusPoint[1]);

			} else {
				// Below a background scale of 0.5 only growing is allowed: at 0.45, a factor of
				// 0.9 becomes 1.
				if (getScaleBg() < 0.5 && scaleFactor < 1) {
					scaleFactor = 1;
				}
				bgMatrix.postScale(scaleFactor, scaleFactor,
						focusPoint[0],
						focusPoint[1]);
			}
			imageMatrix.invert(inverseMatrix);
			invalidate();
			return true;
		}
	}

	//
	// Constructors
	//

	public ImageCropView(Context context, Bitmap foreground, Bitmap background,
						 Bitmap crop, Bitmap mask) {
		// The mask may be null, in which case onDraw shows only the foreground.
		super(context);
		this.foreground = foreground;
		int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
		int screenHeight = context.getResources().getDisplayMetrics().heightPixels;
		imageMatrix = new Matrix();
		this.overlay = crop;
		this.mask = mask;
		// Initialize the gesture detector
		scaleDetector = new ScaleGestureDetector(context, new ScaleListener());

		new Rect(0, 0, foreground.getWidth(), foreground.getHeight());

		rotationMatrix = new Matrix();
		rotationMatrix.postRotate(90);
		createBuffers();
		prepareSource(background);
	}


	//
	// Public methods
	//

	private Paint getPaintEraser() {
		// A new Paint on each call, so each draw gets one; with SRC_IN the drawn foreground
		// survives only where the mask is opaque.
		Paint eraser = new Paint();
		eraser.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		return eraser;
	}

	public Bitmap getBackgroundBitmap() {
		return this.background;
	}

	public Bitmap getBitmap() {
		return this.resultBitmap;
	}

	public Bitmap getForegroundBitmap() {
		return this.foreground;
	}

	public float getScale() {
		float[] values = new float[9];
		imageMatrix.getValues(values);
		float scaleX = values[Matrix.MSCALE_X];
		float skewY = values[Matrix.MSKEW_Y];
		// Uses the length of the first matrix column, so rotation does not change the result: a
		// 90° rotation at scale 2 stores 0 and 2, giving 2.
		float finalScale = (float) Math.sqrt(scaleX * scaleX + skewY * skewY);
		return finalScale;
	}

	/**
	 * Background scale worked out the same way; the pinch handler uses it for its 0.5 floor.
	 */
	public float getScaleBg() {
		float[] v = new float[9];
		bgMatrix.getValues(v);
		float scaleX = v[Matrix.MSCALE_X];
		float skewY = v[Matrix.MSKEW_Y];
		float finalScale = (float) Math.sqrt(scaleX * scaleX + skewY * skewY);
		return finalScale;
	}

	//
	// Helpers
	//

	@SuppressLint("NewApi")
	public final Bitmap blurBitmap(Bitmap bitmap, int radius) {
		RenderScript rs = null;
		Allocation input = null;
		Allocation output = null;
		ScriptIntrinsicBlur intrinsicBlur = null;
		try {
			rs = RenderScript.create(getContext());

			input = Allocation.createFromBitmap(rs, bitmap, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT);
			intrinsicBlur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
			// ScriptIntrinsicBlur accepts radii above 0 up to 25, so blur values above 100 or at
			// most 0 throw and reach the catch.
			intrinsicBlur.setRadius(radius / 4f);
			intrinsicBlur.setInput(input);
			// The result is always ARGB_8888, whatever the input config.
			Bitmap blurredBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
			output = Allocation.createFromBitmap(rs, blurredBitmap);
			intrinsicBlur.forEach(output);
			output.copyTo(blurredBitmap);
			return blurredBitmap;
		} catch (Exception e) {
			// On any failure the input bitmap itself is returned unblurred; the finally block
			// releases the RenderScript objects in both cases.
			return bitmap;
		} finally {
			if (input != null) {
				input.destroy();
			}
			if (output != null) {
				output.destroy();
			}
			if (intrinsicBlur != null) {
				intrinsicBlur.destroy();
			}
			if (rs != null) {
				rs.destroy();
			}
		}
	}

	public final boolean isScaleWithinBounds(float scale) {
		// The trial scale stays on scratchMatrix until the next onDraw copies imageMatrix back, so
		// calls between draws build on each other.
		scratchMatrix.postScale(scale, scale, focusPoint[0], focusPoint[1]);
		float[][] points = new float[4][2];
		points[0][0] = 0;
		points[0][1] = 0;
		points[1][0] = foreground.getWidth();
		points[1][1] = 0;
		points[2][0] = foreground.getWidth();
		points[2][1] = foreground.getHeight();
		// Three corners suffice here: top-left gives the left and top edges, top-right the right
		// edge, bottom-right the bottom edge.
		for (int i = 0; i < 3; i++) {
			scratchMatrix.mapPoints(points[i]);
		}
		// Passes only if the mapped image reaches past every side of cropRect; a left edge at -10
		// against a crop left of 0 passes.
		if (points[0][0] <= cropRect.left && (int) points[1][0] >= cropRect.right && (int) points[0][1] <= cropRect.top && points[2][1] >= cropRect.bottom) {
			return true;
		} else {
			return false;
		}
	}

	public final boolean isTranslateWithinBounds(float dx, float dy) {
		// Same check as for scaling, with a trial translation posted onto the state from the last
		// draw.
		scratchMatrix.postTranslate(dx, dy);
		float[][] points = new float[4][2];
		points[0][0] = 0;
		points[0][1] = 0;
		points[1][0] = foreground.getWidth();
		points[1][1] = 0;
		points[2][0] = foreground.getWidth();
		points[2][1] = foreground.getHeight();
		for (int i = 0; i < 3; i++) {
			scratchMatrix.mapPoints(points[i]);
		}

		if (points[0][0] <= cropRect.left && (int) points[1][0] >= cropRect.right && (int) points[0][1] <= cropRect.top && points[2][1] >= cropRect.bottom) {
			return true;
		} else {
			return false;
		}
	}

	public void recycleBitmaps(){
		// Releases the view's own layers and the current background; foreground, mask, overlay,
		// result and source bitmaps are left alone.
		ImageUtils.recycleBitmap(maskBitmap);
		ImageUtils.recycleBitmap(eraserBitmap);
		ImageUtils.recycleBitmap(background);
		ImageUtils.recycleBitmap(bgBitmap);
	}

	public final void prepareSource(Bitmap background) {
		Rect bgRect = new Rect(0, 0, overlay.getWidth(), overlay.getHeight());
		// Recomputes the background placement for an overlay-sized rect, discarding earlier drags
		// and pinches of the background.
		bgMatrix.set(MatrixUtils.getRectMatrix(bgRect, background));
		// The unblurred copy is kept so setBlur can blur from it again instead of from an already
		// blurred image.
		sourceBitmap = Bitmap.createBitmap(background);
		this.background = blurBitmap(sourceBitmap, blurRadius);
	}

	public final void createBuffers() {
		resultBitmap = Bitmap.createBitmap(overlay.getWidth(),
				overlay.getHeight(), overlay.getConfig());
		maskBitmap = Bitmap.createBitmap(overlay.getWidth(),
				overlay.getHeight(), overlay.getConfig());
		eraserBitmap = Bitmap.createBitmap(overlay.getWidth(),
				overlay.getHeight(), overlay.getConfig());
		bgBitmap = Bitmap.createBitmap(overlay.getWidth(), overlay.getHeight(),
				overlay.getConfig());

		bgCanvas = new Canvas(bgBitmap);
		resultCanvas = new Canvas(resultBitmap);
		maskCanvas = new Canvas(maskBitmap);
		eraserCanvas = new Canvas(eraserBitmap);
	}

	public final boolean isPointInside(float x, float y) {
		float[] points = {x, y};
		// Maps the view touch back into canvas space before testing it; the edges count as inside.
		inverseCanvasMatrix.mapPoints(points);
		float transformedX = points[0];
		float transformedY = points[1];

		if (transformedX < cropRect.left
				|| transformedX > cropRect.right
				|| transformedY < cropRect.top
				|| transformedY > cropRect.bottom) {
			return false;
		}
		return true;
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		canvas.setMatrix(canvasMatrix);
		// Refreshed here, so hit tests use the matrix of the last frame drawn.
		canvasMatrix.invert(inverseCanvasMatrix);
		scratchMatrix.reset();
		scratchMatrix.set(imageMatrix);

		// Only update buffers when these are available
		if (mask != null && overlay != null) {
			// Black shows wherever the transformed background does not cover the buffer.
			resultCanvas.drawColor(Color.BLACK);

			bgCanvas.setMatrix(bgMatrix);

			// Clearing stops earlier frames from leaving traces after the matrix changes.
			bgCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
			bgCanvas.drawBitmap(background, 0, 0, null);
			resultCanvas.drawBitmap(bgBitmap, 0, 0, null);

			maskCanvas.drawBitmap(mask, 0, 0, null);

			eraserCanvas.setMatrix(imageMatrix);
			eraserCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
			eraserCanvas.drawBitmap(foreground, 0, 0, null);
			maskCanvas.drawBitmap(eraserBitmap, 0, 0, getPaintEraser());

			// Layer order is background, masked foreground, then overlay on top.
			resultCanvas.drawBitmap(maskBitmap, 0, 0, null);
			resultCanvas.drawBitmap(overlay, 0, 0, null);
			canvas.drawBitmap(resultBitmap, 0, 0, null);
		} else {
			// Without a mask or overlay the foreground is drawn untransformed.
			canvas.drawBitmap(foreground, 0, 0, null);
		}
	}

	//
	// Manipulating methods
	//

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (touchListener != null) {
			touchListener.onTouch();
		}

		touchX = event.getX();
		touchY = event.getY();
		// The detector sees each event first, so a pinch updates the matrices while ACTION_MOVE
		// still runs the translation.
		scaleDetector.onTouchEvent(event);

		// getAction keeps the pointer-index bits, so secondary-pointer events match neither case.
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				touchInside = isPointInside(touchX, touchY);
				final float x = touchX;
				final float y = touchY;
				// Following the first pointer's id keeps moves tied to the same finger even when
				// indices shift.
				activePointerId = event.getPointerId(0);
				lastTouch.set(x, y);
				break;

			case MotionEvent.ACTION_MOVE:
				final int pointerIndex2 = event.findPointerIndex(activePointerId);

				// Skips moves once the tracked finger is gone.
				if (pointerIndex2 >= 0 && pointerIndex2 < event.getPointerCount()) {
					final float dx = event.getX(pointerIndex2) - lastTouch.x;
					final float dy = event.getY(pointerIndex2) - lastTouch.y;
					if (touchInside) {
						// The translation is applied before the check, which tests the last-drawn
						// state plus this delta.
						imageMatrix.postTranslate(dx, dy);

						if (!isTranslateWithinBounds(dx, dy)) {
							offsetX = offsetX - dx;
							offsetY = offsetY - dy;
						}
					} else {
						bgMatrix.postTranslate(dx, dy);
					}
					// Keeps deltas incremental: moving from (100,100) to (110,95) gives dx 10 and
					// dy -5.
					lastTouch.set(event.getX(pointerIndex2),
							event.getY(pointerIndex2));
				}
				break;
		}

		invalidate();
		Log.i("lll", "onTouchEvent: " + offsetX + " | " + offsetY);
		return true;
	}

	public void setBackground(Bitmap bitmap) {
		this.background = bitmap;
		invalidate();
	}

	public void setBlur(int blur) {
		this.blurRadius = blur;
		background = null;
		// Blurs from sourceBitmap, so repeated calls do not stack blur.
		background = blurBitmap(sourceBitmap, blur);
		invalidate();
	}

	public void setCoorOfRecthCover(float[] mRectFloat) {
		if (mRectFloat != null) {
			// Casting truncates toward zero, so 10.9 becomes 10; the foreground is then refitted,
			// discarding earlier moves and pinches.
			cropRect = new Rect((int) mRectFloat[0], (int) mRectFloat[1],
					(int) mRectFloat[2], (int) mRectFloat[3]);
			Matrix m = MatrixUtils.getRectMatrix(cropRect, foreground);
			imageMatrix.set(m);
			invalidate();
		}
	}

	public void setForeground(Bitmap bitmap) {
		this.foreground = bitmap;
		invalidate();
	}

	public void setMatrix(Matrix matrix) {
		this.canvasMatrix.reset();
		// The view keeps the caller's matrix, so later changes the caller makes show on the next
		// draw.
		this.canvasMatrix = matrix;
		invalidate();
	}

	public void setOnTouchListener(TouchCallback callback) {
		this.touchListener = callback;
	}

	public void setResourceCamera(Bitmap bitmap) {
		// The same bitmap becomes both the foreground and the source for the blurred background,
		// and the background placement is reset.
		this.foreground = bitmap;
		prepareSource(bitmap);
		invalidate();
	}

	public void setSourceBitmap(Bitmap bitmap) {
		this.foreground = bitmap;
		prepareSource(bitmap);
		invalidate();
	}
}
