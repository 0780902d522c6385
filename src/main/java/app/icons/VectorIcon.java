package app.icons;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import app.draw.effect.ShapeEffect;

public class VectorIcon extends ShapeEffect {

/**
 * Fit scale shared by every instance; draw sets it before each applyPaintFlags call, so option 2
 * derives the miter limit from the current icon size.
 */
public static float scale;
/**
 * The matrix, paints and path are shared statics, so each draw rebuilds and resets them instead of
 * keeping per-icon state.
 */
public static final Matrix matrix = new Matrix() ;
public static final Paint fillPaint = new Paint();
public static final Paint strokePaint = new Paint();
public static final Path path = new Path();

// Resets both paints, then applies each numbered setting in order.
public static void applyPaintFlags(Integer... flag){
// Resetting also clears any xfermode left from a shutter draw, so settings never carry over from
// one draw to the next.
fillPaint.reset();
strokePaint.reset();
fillPaint.setAntiAlias(true);
strokePaint.setAntiAlias(true);
fillPaint.setStyle(Paint.Style.FILL);
strokePaint.setStyle(Paint.Style.STROKE);
for(Integer f: flag)
switch(f){
case 0: fillPaint.setColor(Color.parseColor("#000000")); break;
case 1: strokePaint.setStrokeJoin(Paint.Join.MITER); break;
// The miter limit grows with the icon; for example, a scale of 0.5 gives a limit of 2.
case 2: strokePaint.setStrokeMiter(scale * 4); break;
case 3: strokePaint.setStrokeCap(Paint.Cap.BUTT);break;
// A fully transparent stroke makes the plain stroke pass invisible unless the outline branch
// replaces the colour.
case 4: strokePaint.setColor(Color.argb(0,0,0,0));
}
}

@Override
public void draw(Canvas canvas, float width, float height, float x, float y, boolean shutter) {
// Takes the smaller of the two ratios so the 512-unit artwork fits both sides; for example, 1024
// by 512 gives 2 and 1, so the scale is 1.
float scl = width/512;
float scl2 =height/512;
if (scl >= scl2)
scl = scl2;
scale =scl;
applyPaintFlags();
canvas.save();

float d = 512 * scale;
// Centers the square of side d; with the example above, d is 512, so the shift is x + 256 and y +
// 0.
canvas.translate( x + ((width - d)/2),  y + ((height - d)/2));
matrix.reset();
// Scaling the path through the matrix, not the canvas, leaves stroke widths unscaled by the fit.
matrix.setScale(scale,scale);
canvas.save();
// Options 4, 3, 1 and 2 run after scale is set. The 1.04 canvas scale, applied about the
// translated corner, enlarges both the shape and its stroke.
applyPaintFlags(4,3,1,2);canvas.scale(1.04f,1.04f);
canvas.save();
fillPaint.setColor(Color.parseColor("#000000"));path.reset();
path.moveTo(489.74f , 236.59f);
path.cubicTo(489.14f, 233.99f , 487.52f, 231.80f , 485.35f, 230.43f);
path.cubicTo(486.8f, 228.22f, 487.34f , 225.46f, 486.72f, 222.76f );
path.cubicTo(485.67f , 218.21f , 481.66f , 215.14f, 476.74f, 215.14f );
path.cubicTo(476.16f, 215.14f , 475.57f , 215.18f , 475.0f, 215.27f );
path.cubicTo(465.85f, 216.69f, 457.42f , 217.4f , 449.93f, 217.4f );
path.cubicTo(449.93f , 217.4f , 449.93f , 217.4f,449.92f, 217.4f);
path.cubicTo(403.81f , 217.4f , 391.82f, 191.48f , 373.68f, 152.25f);
path.cubicTo(369.99f, 144.26f, 366.16f , 136.01f , 361.75f , 127.33f );
path.cubicTo(354.91f , 113.89f , 343.41f , 101.29f , 327.57f , 89.86f);
path.cubicTo(313.07f,79.42f,295.25f,70.16f,274.6f,62.34f);
path.cubicTo(235.93f,47.73f,190.07f,39.35f,148.75f,39.35f);
path.cubicTo(126.65f,39.35f , 107.31f, 41.70f , 91.24f, 46.34f);
path.cubicTo(73.84f , 51.37f , 61.1f, 58.8f , 53.67f, 68.63f);
path.cubicTo(24.76f,106.91f , 71.4f, 132.45f , 73.81f,179.52f);
path.cubicTo(48.73f, 158.17f , 20.13f , 145.62f, 2.19f, 150.08f);
path.cubicTo(1.35f, 150.29f, 0.63f , 150.82f , 0.29f, 151.61f );
path.cubicTo(-0.04f,152.41f , 0.04f,153.32f , 0.51f, 154.05f );
path.cubicTo(29.90f, 199.02f, 29.89f, 257.35f, 0.49f, 302.63f);
path.cubicTo(0.02f, 303.36f,-0.23f,304.38f,0.29f , 305.08f );
path.cubicTo(1.69f, 306.96f , 5.97f, 307.07f , 7.93f, 307.07f);
path.cubicTo(26.73f , 307.07f , 61.5f, 293.25f , 73.92f,275.52f);
path.cubicTo(78.69f,349.54f,-54.85f,431.11f,205.35f, 390.81f);
path.cubicTo(189.04f,415.81f,155.71f,433.74f,161.04f, 445.38f );
path.cubicTo(167.71f,459.98f, 279.33f, 446.86f, 306.40f, 372.85f );
path.cubicTo(391.74f , 346.49f, 396.72f,250.74f,479.24f,250.74f);
path.cubicTo(490.88f, 250.51f,490.35f,239.23f, 489.74f,236.59f);
// A second closed contour traced around the point (357.16, 213.38).
path.moveTo(357.16f,225.83f);
path.cubicTo(350.28f, 225.83f,344.71f,220.26f,344.71f, 213.38f);
path.cubicTo(344.71f,206.51f,350.28f , 200.93f,357.16f , 200.93f);
path.cubicTo(364.03f,200.93f,369.61f , 206.51f, 369.61f, 213.38f);
path.cubicTo(369.61f, 220.26f,364.03f,225.83f, 357.16f, 225.83f);
// The coordinates are built in 512-unit space and only then mapped to the fitted size.
path.transform(matrix);
if (shutter) {
fillPaint.setXfermode(xfermode);
strokePaint.setXfermode(xfermode);
}
// In outline mode only the stroke is drawn, using filterIndex as its colour and strokeWidth as its
// width; otherwise the fill is drawn, then the transparent stroke.
if (enabled) {
strokePaint.setColor(filterIndex);
strokePaint.setStrokeWidth(strokeWidth);
canvas.drawPath(path, strokePaint);
}
else {
canvas.drawPath(path, fillPaint);
canvas.drawPath(path, strokePaint);
}
// Pairs with the save before the path was built.
canvas.restore();
applyPaintFlags(4,3,1,2);fillPaint.setColor(Color.parseColor("#000000"));
canvas.save();
canvas.restore();
applyPaintFlags(4,3,1,2,0);
canvas.save();canvas.restore();
applyPaintFlags(4,3,1,2,0);
canvas.save();canvas.restore();
applyPaintFlags(4,3,1,2,0);
canvas.save();canvas.restore();
applyPaintFlags(4,3,1,2,0);
canvas.save();canvas.restore();
applyPaintFlags(4,3,1,2,0);
canvas.save();canvas.restore();
applyPaintFlags(4,3,1,2,0);
canvas.save();canvas.restore();
applyPaintFlags(4,3,1,2,0);
canvas.save();canvas.restore();
applyPaintFlags(4,3,1,2,0);
canvas.save();canvas.restore();
applyPaintFlags(4,3,1,2,0);
canvas.save();canvas.restore();
applyPaintFlags(4,3,1,2,0);
canvas.save();canvas.restore();
applyPaintFlags(4,3,1,2,0);
canvas.save();canvas.restore();
applyPaintFlags(4,3,1,2,0);
canvas.save();canvas.restore();
applyPaintFlags(4,3,1,2,0);
canvas.save();canvas.restore();
applyPaintFlags(4,3,1,2,0);
canvas.save();canvas.restore();
applyPaintFlags(4,3,1,2,0);
canvas.save();canvas.restore();
applyPaintFlags(4,3,1,2,0);
// Pairs with the save before the 1.04 scale.
canvas.restore();
applyPaintFlags();
// Pairs with the first save, undoing the centering translate.
canvas.restore();
} // draw 

@Override
public void drawFrame(Canvas canvas, float width, float height, float x, float y, boolean shutter) {
// Switches draw to its outline branch for this call only, then switches back so later draw calls
// fill again.
enabled = true;
draw(canvas, width, height, x, y, shutter);
enabled = false;
}
}
