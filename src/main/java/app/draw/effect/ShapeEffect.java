/*
 * Base for the app's drawable shapes and for the shared drawing state they use. Each subclass
 * implements draw for a given area and may override drawFrame. The static helpers fit a path to an
 * area, cut one shape out of another, or mirror a shape, all through one shared Paint and Matrix.
 * The static flags choose between filling, erasing and outlining. The effects array holds the
 * selectable shape instances, each picked by its position.
 */
package app.draw.effect;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Xfermode;

import app.icons.ArrowIcon;
import app.icons.CircleDotsIcon;
import app.icons.CloudBoltIcon;
import app.icons.CursorIcon;
import app.icons.FolderTargetIcon;
import app.icons.GearIcon;
import app.icons.GlyphDrawer;
import app.icons.GlyphIcon;
import app.icons.HomeIcon;
import app.icons.IconDrawer;
import app.icons.IconRenderer;
import app.icons.LinkIcon;
import app.icons.MoonIcon;
import app.icons.MultiPathIcon;
import app.icons.PathIconDrawer;
import app.icons.PathIconDrawer2;
import app.icons.PlusIcon;
import app.icons.PlusSquareIcon;
import app.icons.ScallopedBadge;
import app.icons.ShapeIconOne;
import app.icons.ShapeIconTwo;
import app.icons.SquareGridIcon;
import app.icons.StarBurstIcon;
import app.icons.TwoLeafIcon;
import app.icons.VectorIcon;
import app.vector.icons.AppleIcon;
import app.vector.icons.ArchIconDrawer;
import app.vector.icons.AwardIcon;
import app.vector.icons.BagIcon;
import app.vector.icons.BannerIcon;
import app.vector.icons.BellIcon;
import app.vector.icons.BlobIcon;
import app.vector.icons.BlobIcon2;
import app.vector.icons.BoxIcon;
import app.vector.icons.BoltIcon;
import app.vector.icons.BookIcon;
import app.vector.icons.BulbIcon;
import app.vector.icons.CameraIcon;
import app.vector.icons.CardIcon;
import app.vector.icons.ChartIcon;
import app.vector.icons.ChatIcon;
import app.vector.icons.ChevronIcon;
import app.vector.icons.CircleIcon;
import app.vector.icons.ClockIcon;
import app.vector.icons.CloudIcon;
import app.vector.icons.CloudIcon2;
import app.vector.icons.CloverIcon;
import app.vector.icons.CogIcon;
import app.vector.icons.CompassIcon;
import app.vector.icons.CreatureIcon;
import app.vector.icons.CrescentIcon;
import app.vector.icons.CrossIcon;
import app.vector.icons.CrownIcon;
import app.vector.icons.CupIcon;
import app.vector.icons.DiamondIcon;
import app.vector.icons.DonutIcon;
import app.vector.icons.DropIcon;
import app.vector.icons.EnvelopeIcon;
import app.vector.icons.FavoriteIconDrawer;
import app.vector.icons.FlagShapeIcon;
import app.vector.icons.FlameIcon;
import app.vector.icons.FlameIcon2;
import app.vector.icons.FrameIcon;
import app.vector.icons.GemIcon;
import app.vector.icons.HeartIcon;
import app.vector.icons.HexagonIcon;
import app.vector.icons.HexagonIcon2;
import app.vector.icons.HouseIcon;
import app.vector.icons.Icon390;
import app.vector.icons.Icon512;
import app.vector.icons.KeyIcon;
import app.vector.icons.LeafIcon;
import app.vector.icons.LeafIcon2;
import app.vector.icons.LeafIcon3;
import app.vector.icons.LockIcon;
import app.vector.icons.MapPinIcon;
import app.vector.icons.MarkerIcon;
import app.vector.icons.OutlineIconDrawable;
import app.vector.icons.OvalIcon;
import app.vector.icons.PathIcon;
import app.vector.icons.PhoneIcon;
import app.vector.icons.PieIcon;
import app.vector.icons.PieRingIcon;
import app.vector.icons.PillarIconDrawer;
import app.vector.icons.PinIcon;
import app.vector.icons.PinIconDrawer;
import app.vector.icons.PlantIcon;
import app.vector.icons.PowerIcon;
import app.vector.icons.ProfileIcon;
import app.vector.icons.RingIconDrawer;
import app.vector.icons.RoundedHeartIcon;
import app.vector.icons.RoundedRectIcon;
import app.vector.icons.ShardIcon;
import app.vector.icons.ShellIcon;
import app.vector.icons.ShieldIcon;
import app.vector.icons.SquareIcon;
import app.vector.icons.StarIcon;
import app.vector.icons.StarIcon2;
import app.vector.icons.SunIcon;
import app.vector.icons.TagIcon;
import app.vector.icons.TriangleIcon;
import app.vector.icons.VectorShapeIcon;
import app.vector.icons.WaveIcon;
import app.vector.icons.WaveIconDrawable;
import app.vector.icons.WaveShapeIcon;
import app.vector.icons.WindIcon;

public abstract class ShapeEffect {
	
    /**
     * A shape drawn in CLEAR mode sets the pixels it covers to transparent, punching a hole
     * instead of painting.
     */
    public static Xfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
	
	/**
	 * drawShape uses this as the outline colour in outline mode; the default -1 is 0xFFFFFFFF,
	 * opaque white.
	 */
	public static int filterIndex = -1;

    /**
     * drawShape applies this filter when it is set; null leaves colours unfiltered.
     */
    public static ColorFilter colorFilter;

	/**
	 * When true, drawShape strokes outlines instead of filling. The stroke is not scaled with the
	 * shape, because the path is transformed rather than the canvas.
	 */
	public static boolean enabled = false;
	public static float strokeWidth = 9.0f;
	
	/**
	 * Subclasses may override this; the base version draws nothing.
	 */
	public void drawFrame(Canvas canvas, float left, float top, float width, float height, boolean bg) {}
	public abstract void draw(Canvas canvas, float left, float top, float width, float height, boolean bg);

	/**
	 * Every shape shares these and resets them on each use, so draws must not overlap across
	 * threads, and no paint setting carries over between calls.
	 */
	public static final Paint shapePaint = new Paint();
	public static final Matrix shapeMatrix = new Matrix();

	// Used by the plain path shapes: scales a path drawn in a boxWidth x boxHeight box to fit,
	// centred, in the width x height area at (x, y), then fills it (erasing when clear is set) or,
	// while drawFrame runs, strokes its outline in the frame colour and width.
	public static void drawShape(Canvas canvas, Path path, float boxWidth, float boxHeight,
			float width, float height, float x, float y, boolean clear) {
		// A uniform scale that fits the whole box. A 100 x 50 box in a 200 x 200 area gives min(2,
		// 4) = 2, so the path becomes 200 x 100, and the translation adds (200 - 100) / 2 = 50 on
		// y to centre it.
		float scale = Math.min(width / boxWidth, height / boxHeight);
		shapeMatrix.setScale(scale, scale);
		shapeMatrix.postTranslate(x + (width - boxWidth * scale) / 2f, y + (height - boxHeight * scale) / 2f);
		// The path itself is transformed, so passing the same Path twice scales and moves it
		// twice; each call needs a fresh path.
		path.transform(shapeMatrix);
		// Clears any xfermode, filter or style left over from the previous shape.
		shapePaint.reset();
		shapePaint.setAntiAlias(true);
		if (colorFilter != null) {
			shapePaint.setColorFilter(colorFilter);
		}
		// With clear and outline mode both set, only the outline is erased.
		if (clear) {
			shapePaint.setXfermode(xfermode);
		}
		if (enabled) {
			shapePaint.setStyle(Paint.Style.STROKE);
			shapePaint.setColor(filterIndex);
			shapePaint.setStrokeWidth(strokeWidth);
		} else {
			shapePaint.setStyle(Paint.Style.FILL);
			shapePaint.setColor(Color.BLACK);
		}
		canvas.drawPath(path, shapePaint);
	}

	/**
	 * When a layer drawn with this paint is restored, the pixels beneath are removed wherever the
	 * layer is opaque.
	 */
	public static final Paint cutPaint = new Paint();

	static {
		cutPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
	}

	// Starts a shape that is the whole width x height area at (x, y) less what is drawn after this
	// call (the pieces laid before it on the same page) until canvas.restoreToCount(the result).
	// With clear set, the shape is erased from what lies beneath instead of filled.
	public static int beginCutOut(Canvas canvas, float width, float height, float x, float y, boolean clear) {
		// Outer layer: it is composited normally, or with DST_OUT when clear is set, so that the
		// finished shape removes what lies beneath.
		int layer = canvas.saveLayer(null, clear ? cutPaint : null);
		shapePaint.reset();
		// The freshly reset paint fills the whole rectangle in opaque black; this is the starting
		// shape.
		canvas.drawRect(x, y, x + width, y + height, shapePaint);
		// Inner layer: whatever is drawn next lands here and, on restore, is subtracted from the
		// rectangle by DST_OUT.
		canvas.saveLayer(null, cutPaint);
		// Returning the outer count lets one restoreToCount pop both layers in the right order.
		return layer;
	}

	// Draws another shape mirrored left to right within the same area; with clear set, the shape
	// is erased from what lies beneath.
	public static void drawMirrored(Canvas canvas, ShapeEffect shape, float width, float height,
			float x, float y, boolean clear) {
		// With clear set, the layer is composited with DST_OUT, so the mirrored shape erases
		// rather than paints.
		int layer = canvas.saveLayer(null, clear ? cutPaint : null);
		// The flip is around the vertical line through the area's centre, so the shape stays in
		// the same place.
		canvas.scale(-1f, 1f, x + width / 2f, y + height / 2f);
		shape.draw(canvas, width, height, x, y, false);
		// Restoring to the saved count also undoes the scale.
		canvas.restoreToCount(layer);
	}

	/**
	 * Each entry is a single shared instance. Inserting or reordering entries shifts which shape
	 * sits at each later position.
	 */
	public static ShapeEffect[] effects = new ShapeEffect[] {
		new CircleIcon(),
		new CameraIcon(),
		new CompassIcon(), 	
		new CardIcon(),
		new KeyIcon(),
		new PathIcon(),
		new LockIcon(),
		new FrameIcon(),
		new Icon390(),
		new HexagonIcon2(),
		new EnvelopeIcon(),
		new PinIcon(),
		new AppleIcon(),
		new PhoneIcon(),
		new AwardIcon(),
		new CreatureIcon(),
		new VectorShapeIcon(),
		new OutlineIconDrawable(),
		new BoltIcon(),
		new RingIconDrawer(),
		new PowerIcon(),
		new FlameIcon(),
		new BookIcon(),
		new MarkerIcon(),
		new Icon512(),
		new PieRingIcon(),
		new BulbIcon(),
		new RoundedHeartIcon(),
		new FavoriteIconDrawer(),
		new CloudIcon2(),
		new ProfileIcon(),
		new DiamondIcon(),
		new PieIcon(),
		new WindIcon(),
		new PinIconDrawer(),
		new StarIcon(),
		new StarIcon2(),
		new PillarIconDrawer(),
		new BoxIcon(),
		new TagIcon(),
		new SunIcon(),
		new CrownIcon(),
		new CloudIcon(),
		new PlantIcon(),
		new MultiPathIcon(),
		new GearIcon(),
		new CloudBoltIcon(),
		new GlyphIcon(),
		new PathIconDrawer(),
		new LinkIcon(),
		new MoonIcon(),
		new PlusIcon(),
		new SquareGridIcon(),
		new CircleDotsIcon(),
		new FolderTargetIcon(),
		new TwoLeafIcon(),
		new HomeIcon(),
		new ShapeIconOne(),
		new ShapeIconTwo(),
		new IconDrawer(),
		new IconRenderer(),
		new PathIconDrawer2(),
		new CursorIcon(),
		new PlusSquareIcon(),
		new ScallopedBadge(),
		new ArrowIcon(),
		new StarBurstIcon(),
		new VectorIcon(),
		new GlyphDrawer(),
		new app.icons.HexagonIcon(),
		new HexagonIcon(),
		new MapPinIcon(),
		new WaveIcon(),
		new CupIcon(),
		new BlobIcon(),
		new BagIcon(),
		new ShellIcon(),
		new LeafIcon2(),
		new LeafIcon(),
		new DropIcon(),
		new GemIcon(),
		new HouseIcon(),
		new SquareIcon(),
		new FlagShapeIcon(),
		new CogIcon(),
		new OvalIcon(),
		new CloverIcon(),
		new BlobIcon2(),
		new BlobIcon2(),
		new LeafIcon3(),
		new BannerIcon(),
		new ArchIconDrawer(),
		new ChatIcon(),
		new ClockIcon(),
		new ChartIcon(),
		new FlameIcon2(),
		new ShardIcon(),
		new CrescentIcon(),
		new ChevronIcon(),
		new BellIcon(),
		new RoundedRectIcon(),
		new ShieldIcon(),
		new HeartIcon(),
		new TriangleIcon(),
		new DonutIcon(),
		new WaveShapeIcon(),
		new WaveIconDrawable(),
		new CrossIcon(),
	};

}
