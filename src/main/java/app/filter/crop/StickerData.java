/*
 * Holds a sticker's placement state: a base transform, a local transform derived from it against a
 * canvas matrix, scale, rotation, a type, and text or a label. It can be parcelled, but only
 * scale, rotation, both matrices, type and label travel; text, x and y come back null or zero.
 */
package app.filter.crop;

import android.graphics.Matrix;
import android.os.Parcel;
import android.os.Parcelable;

import app.graphics.model.ParcelableMatrix;
import app.graphics.model.ParcelableState;

import java.io.Serializable;

public class StickerData extends ParcelableState implements Serializable, Parcelable {
    public ParcelableMatrix baseMatrix;
    public ParcelableMatrix localMatrix;
    public float scale;
    public float rotation;
    public int type;
    public String label;
    /** Top-left of the shown bitmap in the sticker's coordinates: effects that spread past the edges move it. */
    public float x, y;

    /**
     * localMatrix stays null until setMatrix or copyFrom fills it.
     */
    public StickerData(int type) {
        baseMatrix = new ParcelableMatrix();
        baseMatrix.reset();
        this.type = type;
    }

    public StickerData(int type, String text) {
        baseMatrix = new ParcelableMatrix();
        baseMatrix.reset();
        this.type = type;
        this.text = text;
    }

    public StickerData(String label) {
        baseMatrix = new ParcelableMatrix();
        baseMatrix.reset();
        this.label = label;
    }

    public StickerData(Parcel in) {
        scale = in.readFloat();
        rotation = in.readFloat();
        // Reads must follow the exact order of writeToParcel, or the fields get the wrong values.
        baseMatrix = in.readParcelable(ParcelableMatrix.class.getClassLoader());
        localMatrix = in.readParcelable(ParcelableMatrix.class.getClassLoader());
        type = in.readInt();
        label = in.readString();
    }

    public static final Parcelable.Creator<StickerData> CREATOR = new Parcelable.Creator<StickerData>() {
        @Override
        public StickerData createFromParcel(Parcel in) {
            return new StickerData(in);
        }

        @Override
        public StickerData[] newArray(int size) {
            return new StickerData[size];
        }
    };

    @Override
    public ParcelableMatrix getTransform() {
        return baseMatrix;
    }

    @Override
    public ParcelableMatrix getClipTransform() {
        return localMatrix;
    }

    /**
     * Gives localMatrix the inverse of the canvas matrix times baseMatrix, so a point passes
     * through the base transform first and then through the inverted canvas. If the canvas matrix
     * cannot be inverted, invert leaves stickerMatrix as identity and localMatrix becomes a copy
     * of baseMatrix. A null argument leaves localMatrix unchanged.
     */
    @Override
    public void setMatrix(Matrix canvasMatrix) {
        if (canvasMatrix != null) {
            ParcelableMatrix stickerMatrix = new ParcelableMatrix();
            canvasMatrix.invert(stickerMatrix);
            Matrix btm0 = new ParcelableMatrix();
            btm0.set(baseMatrix);
            stickerMatrix.preConcat(btm0);
            localMatrix = stickerMatrix;
        }

    }

    public String text;

    public String getLabel() {
        return label;
    }

    public String getText() {
        return text;
    }

    /**
     * Copies the matrices rather than sharing them; a null matrix in src keeps this object's own.
     * label, text, x and y are not copied.
     */
    public void copyFrom(StickerData src) {
        if (src.baseMatrix != null) {
            baseMatrix = new ParcelableMatrix(src.baseMatrix);
        }
        if (src.localMatrix != null) {
            localMatrix = new ParcelableMatrix(src.localMatrix);
        }
        scale = src.scale;
        rotation = src.rotation;
        type = src.type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeFloat(scale);
        out.writeFloat(rotation);
        out.writeParcelable(baseMatrix, flags);
        out.writeParcelable(localMatrix, flags);
        out.writeInt(type);
        out.writeString(label);
    }

}
