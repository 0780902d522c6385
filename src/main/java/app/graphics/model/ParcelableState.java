/*
 * A base state type whose transforms are null and whose parcel form is empty, so writing and
 * reading it carries no data.
 */
package app.graphics.model;

import android.graphics.Matrix;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class ParcelableState implements Serializable, Parcelable {
	/**
	 * Copies a Parcelable array into a typed array. Null gives null, and an element that is not a
	 * ParcelableState makes System.arraycopy throw ArrayStoreException.
	 */
	public static ParcelableState[] copyFromParcelables(Parcelable[] items) {
		if (items == null) return null;
		ParcelableState[] array = new ParcelableState[items.length];
		System.arraycopy(items, 0, array, 0, items.length);
		return array;
	}

	public ParcelableMatrix getTransform() {
		return null;
	}

	public ParcelableMatrix getClipTransform() {
		return null;
	}

	public void setMatrix(Matrix matrix) {
	}

	@Override
	public int describeContents() {
		return 0;
	}

    public static final Creator<ParcelableState> CREATOR = new Creator<ParcelableState>() {
		@Override
		public ParcelableState createFromParcel(Parcel in) {
			return new ParcelableState(in);
		}

		@Override
		public ParcelableState[] newArray(int size) {
			return new ParcelableState[size];
		}
    };

	@Override
	public void writeToParcel(Parcel out, int flags) {
	}
	
	public ParcelableState() {
	}
	
	public ParcelableState(Parcel in) {
	}


}
