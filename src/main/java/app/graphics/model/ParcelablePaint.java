/*
 * A Paint that keeps only its colour, text size, text alignment and alpha across a Parcel, each
 * also held in a public field. Every constructor switches anti-aliasing on.
 */
package app.graphics.model;

import android.graphics.Paint;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class ParcelablePaint extends Paint implements Serializable, Parcelable {

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<ParcelablePaint> CREATOR = new Creator<ParcelablePaint>() {
		@Override
		public ParcelablePaint createFromParcel(Parcel in) {
			return new ParcelablePaint(in);
		}

		@Override
		public ParcelablePaint[] newArray(int size) {
			return new ParcelablePaint[size];
		}
	};

	public int color;
	public float textSize;
	public int align;
	public int alpha;

	/**
	 * Alignment codes are 0 for left, 1 for centre and 2 for right; alignFromCode maps any other
	 * code to left.
	 */
	public static int alignToCode(Paint p) {
		Paint.Align a = p.getTextAlign();
		if (a == Paint.Align.RIGHT) return 2;
		if (a == Paint.Align.CENTER) return 1;
		return 0;
	}

	public static Paint.Align alignFromCode(int alignCode) {
		if (alignCode == 2) return Paint.Align.RIGHT;
		if (alignCode == 1) return Paint.Align.CENTER;
		return Paint.Align.LEFT;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		// The fields are refreshed from the paint before writing, so the parcel reflects the
		// current state even if the fields were stale.
		color = super.getColor();
		textSize = super.getTextSize();
		align = alignToCode(this);
		alpha = super.getAlpha();

		// The Parcel constructor reads in this exact order: colour, size, alignment, alpha.
		out.writeInt(color);
		out.writeFloat(textSize);
		out.writeInt(align);
		out.writeInt(alpha);
	}

	public ParcelablePaint(Parcel in) {
		color = in.readInt();
		textSize = in.readFloat(); 
		super.setColor(color);
		super.setTextSize(textSize);
		super.setAntiAlias(true);
		// Alignment and alpha are read inside try blocks, so if a read throws, the default
		// alignment or alpha stays and the object is still built.
		try {
			align = in.readInt();
			super.setTextAlign(alignFromCode(align));
		} catch (Exception  e) {
			//ignore
		}

		try {
			alpha = in.readInt();
			super.setAlpha(alpha);
		} catch (Exception  e) {
			//ignore
		}
	}
	
	public ParcelablePaint(ParcelablePaint src) {
		super((Paint)src);
		this.color = src.color;
		this.textSize = src.textSize;
		this.align = alignToCode(src);
		super.setTextAlign(alignFromCode(align));
		super.setAntiAlias(true);
	}

	public ParcelablePaint() {
		super();
		super.setAntiAlias(true);
	}

}
