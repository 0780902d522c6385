/*
 * Static accessors that cast an untyped Object to the framework PlaybackState, or to
 * PlaybackState.CustomAction in the nested class, and return one of its values, so callers that
 * hold these objects as plain Object can read them. Passing another type throws
 * ClassCastException, and passing null throws NullPointerException.
 */
package app.media.session;

import android.media.session.PlaybackState;
import android.os.Bundle;

import java.util.List;

public class PlaybackStateHelper {
  public static long getActions2(Object obj) {
    return ((PlaybackState)obj).getActions();
  }

  public static long getActiveQueueItemId2(Object obj) {
    return ((PlaybackState)obj).getActiveQueueItemId();
  }

  public static long getBufferedPosition2(Object obj) {
    return ((PlaybackState)obj).getBufferedPosition();
  }

  public static List<Object> getCustomActions2(Object obj) {
    // The list is cast unchecked to List<Object>; its elements are still CustomAction instances,
    // which CustomActionHelper reads.
    return (List)((PlaybackState)obj).getCustomActions();
  }

  public static CharSequence getErrorMessage2(Object obj) {
    return ((PlaybackState)obj).getErrorMessage();
  }

  public static long getLastPositionUpdateTime2(Object obj) {
    return ((PlaybackState)obj).getLastPositionUpdateTime();
  }

  public static float getPlaybackSpeed2(Object obj) {
    return ((PlaybackState)obj).getPlaybackSpeed();
  }

  public static long getPosition2(Object obj) {
    return ((PlaybackState)obj).getPosition();
  }

  public static int getState2(Object obj) {
    return ((PlaybackState)obj).getState();
  }

  /**
   * Same cast-and-read pattern for a single custom action, such as one element of
   * getCustomActions2.
   */
  public static final class CustomActionHelper {
    public static String getAction2(Object obj) {
      return ((PlaybackState.CustomAction)obj).getAction();
    }

    public static Bundle getExtras2(Object obj) {
      return ((PlaybackState.CustomAction)obj).getExtras();
    }

    public static int getIcon2(Object obj) {
      return ((PlaybackState.CustomAction)obj).getIcon();
    }

    public static CharSequence getName2(Object obj) {
      return ((PlaybackState.CustomAction)obj).getName();
    }
  }
}
