/*
 * Static entry point the ad adapters call with a context and an event name.
 */
package app.ads;

import android.content.Context;

public class AdEventLogger
{

    public static void logEvent(Context context,String sEvent)
    {
    }
}
