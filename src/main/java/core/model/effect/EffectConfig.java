package core.model.effect;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * State of the photo filter panel: the texture index (type) and the overlay index (position).
 * Each config has its own serial, so a host can tell whether settings it kept came from it.
 */
public class EffectConfig implements Parcelable {
    public static int lastSerial = 0;

    public int type;
    public int position;
    public int serial;

    public EffectConfig() {
        serial = ++lastSerial;
    }

    public EffectConfig(Parcel in) {
        type = in.readInt();
        position = in.readInt();
        serial = in.readInt();
        if (serial > lastSerial) {
            lastSerial = serial;
        }
    }

    public void copyFrom(EffectConfig other) {
        type = other.type;
        position = other.position;
    }

    public boolean differsFrom(EffectConfig other) {
        return other == null || type != other.type || position != other.position;
    }

    public void reset() {
        type = 0;
        position = 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(type);
        out.writeInt(position);
        out.writeInt(serial);
    }

    public static final Creator<EffectConfig> CREATOR = new Creator<EffectConfig>() {
        @Override
        public EffectConfig createFromParcel(Parcel in) {
            return new EffectConfig(in);
        }

        @Override
        public EffectConfig[] newArray(int size) {
            return new EffectConfig[size];
        }
    };
}
