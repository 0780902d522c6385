package app.ads.config;

import android.content.Context;

import app.crop.log.UnityLog;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;

public class AdClientHolder {
	public static AsyncHttpClient client =  new AsyncHttpClient();

	public static void initClient(Context context) {
		client.cancelRequests(context, true);
	}

	public static void sendRequest(Context context, String url, RequestParams requestParams, ResponseHandlerInterface replyHandler) {
		if (client == null) {
			client =  new AsyncHttpClient();
			UnityLog.logDebug("null client");
		}
		if (context != null) {
			client.get(context, url, requestParams, replyHandler);
		}
	}

}
