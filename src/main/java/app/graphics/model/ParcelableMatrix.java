/*
 * A Matrix that can be passed through a Parcel: it writes its nine values and reads them back in
 * the same order.
 */
package app.graphics.model;

import android.graphics.Matrix;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class ParcelableMatrix extends Matrix implements Serializable, Parcelable {
	@Override
	public int describeContents() {
		return 0;
	}

    public static final Creator<ParcelableMatrix> CREATOR = new Creator<ParcelableMatrix>() {
		@Override
		public ParcelableMatrix createFromParcel(Parcel in) {
			return new ParcelableMatrix(in);
		}

		@Override
		public ParcelableMatrix[] newArray(int size) {
			return new ParcelableMatrix[size];
		}
    };

	@Override
	public void writeToParcel(Parcel out, int flags) {
		// getValues fills all nine entries in row-major order, and the Parcel constructor reads
		// them back into the same layout.
		float[] m = new float[9]; 
		super.getValues(m); 
		out.writeFloatArray(m); 
	}
	
	public ParcelableMatrix(Parcel in) {
		float[] m = new float[9]; 
		in.readFloatArray(m); 
		super.setValues(m);
	}
	
	public ParcelableMatrix(Matrix src) {
		super(src);
	}

	public ParcelableMatrix() {
		super();
	}

}
