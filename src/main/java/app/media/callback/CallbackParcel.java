/*
 * Carries a result callback inside a Parcel. Writing stores the binder of a local stub, created on
 * first write, and reading on the other side turns that binder back into an IResultReceiver. A
 * send that reaches the stub is passed to onResult, posted through handler when one is set or run
 * directly on the calling binder thread otherwise. The Parcel constructor sets handler to null.
 */
package app.media.callback;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.os.IResultReceiver;

@SuppressLint("BanParcelableUsage")
public class CallbackParcel implements Parcelable {
  /**
   * Parcelable requires this static CREATOR; it rebuilds each instance through the Parcel
   * constructor.
   */
  public static final Creator<CallbackParcel> CREATOR = new Creator<CallbackParcel>() {
    public CallbackParcel createFromParcel(Parcel parcel) {
      return new CallbackParcel(parcel);
    }

    public CallbackParcel[] newArray(int i) {
      return new CallbackParcel[i];
    }
  };
  public final Handler handler;
  /**
   * Holds the local CallbackStub once writeToParcel has made one, or the proxy read back from a
   * Parcel.
   */
  public IResultReceiver callback;

  public class CallbackRunnable implements Runnable {
    public final int code;
    public final Bundle extras;

    public CallbackRunnable(int code, Bundle extras) {
      this.code = code;
      this.extras = extras;
    }

    public void run() {
      CallbackParcel.this.onResult(this.code, this.extras);
    }
  }

  public class CallbackStub extends IResultReceiver.Stub {
    @Override
    public void send(int code, Bundle extras) {
      if (CallbackParcel.this.handler != null) {
        CallbackParcel.this.handler.post(new CallbackRunnable(code, extras));
      } else {
        CallbackParcel.this.onResult(code, extras);
      }
    }
  }

  // Receives each delivered result; subclasses override to handle it.
  public void onResult(int resultCode, Bundle resultData) {
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int i) {
    // The lock makes concurrent writes share one stub instead of each replacing callback with its
    // own.
    synchronized (this) {
      if (this.callback == null) {
        this.callback = new CallbackStub();
      }
      parcel.writeStrongBinder(this.callback.asBinder());
    }
  }

  public CallbackParcel(Parcel parcel) {
    this.handler = null;
    this.callback = IResultReceiver.Stub.asInterface(parcel.readStrongBinder());
  }
}
