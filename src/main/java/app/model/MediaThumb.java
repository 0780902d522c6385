package app.model;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import app.util.ImageUtils;

/**
 * This class serves to provide the original media path as well as a thumbnail loading method.
 */
public class MediaThumb implements Parcelable {
    /** Longest side, in px, a gallery thumbnail is decoded at. */
    public static final int THUMB_SIZE = 300;

    public String path;
    public Activity activity;
    public long videoId;
    public int thumbSize;
    public String label;

    public int kind;
    public int progress = 0;


    public MediaThumb(Activity context, String path, int kind, boolean isVideoSpecific, long videoId, int thumbSize) {
        this.path = path;
        this.kind = kind;
        activity = context;
        this.videoId = videoId;
        this.thumbSize = thumbSize;
    }

    public int getKind() {
        return kind;
    }

    public String getPath() {
        return path;
    }

    public Bitmap createThumbnail() {
        Bitmap bm = ImageUtils.loadBitmapFromMediaStore(activity, videoId, thumbSize, THUMB_SIZE, false);
        return bm;
    }

    public long getVideoId() {
        return videoId;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int p) {
        progress = p;
    }

    // This is used to regenerate the object.
    // All Parcelables must have a CREATOR that implements these two methods
    public static final Parcelable.Creator<MediaThumb> CREATOR = new Parcelable.Creator<MediaThumb>() {
        public MediaThumb createFromParcel(Parcel in) {
            return new MediaThumb(in);
        }

        public MediaThumb[] newArray(int size) {
            return new MediaThumb[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.thumbSize);
        dest.writeString(label);
    }

    public MediaThumb(Parcel in) {
        kind = in.readInt();
        path = in.readString();
        videoId = in.readLong();
        in.readByte();
        thumbSize = in.readInt();
        progress = in.readInt();
    }
}
