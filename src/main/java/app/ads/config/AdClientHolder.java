package app.ads.config;

import android.content.Context;

import app.crop.log.UnityLog;
import f.h.a.a.l_2;

public class AdClientHolder {
	public static f.h.a.a.a client =  new f.h.a.a.a();

	public static void initClient(Context context) {
		client.c(context, true);
	}

	public static void sendRequest(Context context, String url, l_2 requestParams, f.h.a.a.c_2 replyHandler) {
		if (client == null) {
			client =  new f.h.a.a.a();
			UnityLog.logDebug("null client");
		}
		if (context != null) {
			client.g(context, url, requestParams, replyHandler);
		}
	}

}
