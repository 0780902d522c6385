package app.ads.config;

import android.content.Context;

import app.crop.log.UnityLog;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpRequest;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;

import cz.msebera.android.httpclient.client.methods.HttpUriRequest;
import cz.msebera.android.httpclient.impl.client.DefaultHttpClient;
import cz.msebera.android.httpclient.protocol.BasicHttpContext;
import cz.msebera.android.httpclient.protocol.HttpContext;

public class AdClientHolder {
	public static AsyncHttpClient client =  newClient();

	public static void initClient(Context context) {
		client.cancelRequests(context, true);
	}

	public static void sendRequest(Context context, String url, RequestParams requestParams, ResponseHandlerInterface replyHandler) {
		if (client == null) {
			client =  newClient();
			UnityLog.logDebug("null client");
		}
		if (context != null) {
			client.get(context, url, requestParams, replyHandler);
		}
	}

	/** Gives each request its own context over the client's: the library shares one context between its threads,
	 *  and a download's two requests run at once, so one could read the other's released connection. */
	static AsyncHttpClient newClient() {
		return new AsyncHttpClient() {
			@Override
			protected AsyncHttpRequest newAsyncHttpRequest(DefaultHttpClient client, HttpContext httpContext, HttpUriRequest uriRequest,
					String contentType, ResponseHandlerInterface responseHandler, Context context) {
				return super.newAsyncHttpRequest(client, new BasicHttpContext(httpContext), uriRequest, contentType, responseHandler, context);
			}
		};
	}

}
