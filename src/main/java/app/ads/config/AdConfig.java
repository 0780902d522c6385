/*
 * Turns a server config, a JSON array of objects, into app state. The object keyed by the app's
 * package name gives an update status, ad unit IDs, an ads list and a disable_sa flag; a "common"
 * key gives a fallback list and flag. parseUpdateConfig drives the flow: it writes IDs to shared
 * preferences and to the singleton app.ads.mediation.AdConfig as it reads, applies the list and
 * flags after the loop, and reports through sendStatusBroadcast.
 */
package app.ads.config;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import app.ads.mediation.AdMediator;
import app.util.PrefsUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdConfig {

	/**
	 * Reports a failed check with no update pending: status 2, update_app 0.
	 */
	public static void sendNoUpdateBroadcast(Context context) {
		sendStatusBroadcast(context, false, 0);
	}

	/**
	 * Extra "status" is 1 on success and 2 on failure. "update_app" carries the update status, 0,
	 * 1 or 2 as parseUpdateConfig computes it.
	 */
	public static void sendStatusBroadcast(Context context, boolean isSuccess, int updateStatus) {
		Intent intent = new Intent();
		intent.setAction("com.frmart.photoframe.PROCESS_RESPONSE");
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		if (isSuccess) {
			intent.putExtra("status", 1);
		} else {
			intent.putExtra("status", 2);
		}
		intent.putExtra("update_app", updateStatus);
		context.sendBroadcast(intent);
	}

	/**
	 * The package's own list wins. The common list is used only when the package list is null or
	 * empty, and with neither the stored order is left unchanged.
	 */
	public static void persistAdList(Context context, List<String> adList, List<String> configs) {
		if (adList != null && adList.size() > 0) {
			app.ads.mediation.AdConfig.getInstance().setNetworkOrder(adList);
			saveAdTypeList(context, adList);
		}
		else if (configs != null && configs.size() > 0) {
			app.ads.mediation.AdConfig.getInstance().setNetworkOrder(configs);
			saveAdTypeList(context, configs);
     	}
	}

	/**
	 * Each flag is 1 (remove "sa" from the network order), 0 (call AdMediator.initStartApp) or -1
	 * (absent). The package flag decides whenever it is 0 or 1, and the common flag counts only
	 * when the package flag is -1. Example: package -1 with common 1 removes "sa", while package 0
	 * with common 1 still calls initStartApp.
	 */
	public static void applyUpdateStatus(Context context, int disableSA, int commonDisableSA) {
		if (disableSA == 1) {
			if (app.ads.mediation.AdConfig.getInstance().hasNetworks()) {
				app.ads.mediation.AdConfig.getInstance().getNetworkOrder().remove("sa");
			}
		} else if (disableSA == 0) {
			AdMediator.initStartApp(context);
		} else if (commonDisableSA == 1) {
			if (app.ads.mediation.AdConfig.getInstance().hasNetworks()) {
				app.ads.mediation.AdConfig.getInstance().getNetworkOrder().remove("sa");
			}
		} else if (commonDisableSA == 0) {
			AdMediator.initStartApp(context);
		}
	}

	/**
	 * Each ID goes under its own short key through a fresh editor that is applied at once, so the
	 * writes are queued one by one rather than as a single batch.
	 */
	public static void saveAdCredentials(Context context, String amBanner, String amInter, String amVideo, String amNative,
										String fbBanner, String fbRewarded, String fbInter, String fbVideo,
										String fbNative, String saAppId) {
		SharedPreferences.Editor myEdit = context.getSharedPreferences(PrefsUtil.prefsName, Context.MODE_PRIVATE).edit();
		myEdit.putString("am_ba", amBanner);
		myEdit.apply();

		myEdit = context.getSharedPreferences(PrefsUtil.prefsName, Context.MODE_PRIVATE).edit();
		myEdit.putString("am_in", amInter);
		myEdit.apply();

		myEdit = context.getSharedPreferences(PrefsUtil.prefsName, Context.MODE_PRIVATE).edit();
		myEdit.putString("am_na", amNative);
		myEdit.apply();

		myEdit = context.getSharedPreferences(PrefsUtil.prefsName, Context.MODE_PRIVATE).edit();
		myEdit.putString("am_vi", amVideo);
		myEdit.apply();

		myEdit = context.getSharedPreferences(PrefsUtil.prefsName, Context.MODE_PRIVATE).edit();
		myEdit.putString("fb_ba", fbBanner);
		myEdit.apply();

		myEdit = context.getSharedPreferences(PrefsUtil.prefsName, Context.MODE_PRIVATE).edit();
		myEdit.putString("fb_in", fbInter);
		myEdit.apply();

		myEdit = context.getSharedPreferences(PrefsUtil.prefsName, Context.MODE_PRIVATE).edit();
		myEdit.putString("fb_na", fbNative);
		myEdit.apply();

		myEdit = context.getSharedPreferences(PrefsUtil.prefsName, Context.MODE_PRIVATE).edit();
		myEdit.putString("fb_re", fbRewarded);
		myEdit.apply();

		myEdit = context.getSharedPreferences(PrefsUtil.prefsName, Context.MODE_PRIVATE).edit();
		myEdit.putString("fb_vi", null);
		myEdit.apply();

		myEdit = context.getSharedPreferences(PrefsUtil.prefsName, Context.MODE_PRIVATE).edit();
		myEdit.putString("sa_id", saAppId);
		myEdit.apply();
	}

	/**
	 * Returns 0 (no update), 1 or 2, taken from the object whose key equals packageName. An update
	 * counts only when the server's version_code exceeds versionCode: server 12, local 10 and
	 * status 1 give 1, while local 12 gives 0. A null array returns 0 with no broadcast. If the
	 * package key appears in several objects, the last one's values win.
	 */
	public static int parseUpdateConfig(Context context, JSONArray jsonArray, String packageName, int versionCode) {
		int updateStatus = 0;
		int disableSA = -1;
		int commonDisableSA = -1;
		List<String> adList = null;
		List<String> configs = null;

		if (jsonArray != null) {
			int i = 0;
			while (true) {
				int index = i;
				if (index >= jsonArray.length()) {
					break;
				}
				try {
					JSONObject jsonObject = jsonArray.getJSONObject(index);
					Iterator<String> keys = jsonObject.keys();
					while (keys.hasNext()) {
						String key = keys.next();
						if (key.equals(packageName)) {
							try {
								JSONObject data = jsonObject.getJSONObject(key);
								int status = data.getInt("status");
								int versionCodeServer = data.getInt("version_code");

								if (versionCodeServer > versionCode) {
									if (status == 1) {
										updateStatus = 1;
									} else if (status == 2) {
										updateStatus = 2;
									} else {
										updateStatus = 0;
									}
								} else {
									updateStatus = 0;
								}
							} catch (JSONException e) {
								e.printStackTrace();
								updateStatus = 0;
							} catch (Exception e) {
								e.printStackTrace();
								updateStatus = 0;
							}
							// Status 2 stops at once with a success broadcast, so no IDs, list or
							// flags from this object or later ones are applied.
							if (updateStatus == 2) {
								sendStatusBroadcast(context, true, 2);
								return updateStatus;
							}

							// If the value under the key is not an object, this throws to the
							// outer handler, which broadcasts failure.
							JSONObject resp = jsonObject.getJSONObject(key);
							String amBanner = resp.optString("am_ba");
							String amInter = resp.optString("am_in");
							String amRewarded = resp.optString("am_vi");
							String amNativeAd = resp.optString("am_na");

							String fbBanner = resp.optString("fb_ba");
							String fbInter = resp.optString("fb_in");
							String fbRewarded = resp.optString("fb_re");
							String fbNative = resp.optString("fb_na");

							String saAppId = resp.optString("sa_id");

							saveAdCredentials(context,
									amBanner, amInter, amRewarded, amNativeAd,
								    fbBanner, fbRewarded, fbInter, null,
								    fbNative, saAppId);

							app.ads.mediation.AdConfig.getInstance().setAllIds(context,
									amBanner, amInter, amRewarded, amNativeAd,
									fbBanner, fbRewarded, fbInter, null,
									fbNative, saAppId);
							try {
								JSONObject jsonData = jsonObject.getJSONObject(key);
								// An absent or non-boolean disable_sa leaves -1, which defers to
								// the common flag in applyUpdateStatus.
								disableSA = jsonData.getBoolean("disable_sa") ? 1 : 0;
							} catch (JSONException e) {
								e.printStackTrace();
								disableSA = -1;
							}

							adList = parseAdList(jsonObject, packageName);
						} else if (key.equals("common")) {
							
							configs = parseAdList(jsonObject, "common");
							try {
								JSONObject jsonData = jsonObject.getJSONObject("common");
								commonDisableSA = jsonData.getBoolean("disable_sa") ? 1 : 0;
							} catch (JSONException e) {
								e.printStackTrace();
								commonDisableSA = -1;
							}
						}
					}
					i = index + 1;
				} catch (JSONException e) {
					sendStatusBroadcast(context, false, updateStatus);
					return updateStatus;
				} catch (Exception e) {
					sendStatusBroadcast(context, false, updateStatus);
					return updateStatus;	
				}
			}
			// This is reached only after every element has parsed. It applies the order first,
			// then the flags, which may remove "sa" from that order.
			persistAdList(context, adList, configs);
			applyUpdateStatus(context, disableSA, commonDisableSA);

			if (updateStatus == -1) {
				updateStatus = 0;
			}
			sendStatusBroadcast(context, true, updateStatus);
			return updateStatus;
		}

		return 0;
	}


	/**
	 * A missing key or ads_list returns null, and an empty array returns an empty list;
	 * persistAdList treats both as absent.
	 */
	public static List<String> parseAdList(JSONObject jsonObject, String packageName) {
		try {
			JSONObject data = jsonObject.getJSONObject(packageName);
		    JSONArray adListArray = data.getJSONArray("ads_list");
			ArrayList<String> list = new ArrayList<>();
			if (adListArray != null) {
				for (int i = 0; i < adListArray.length(); i++) {
					list.add(adListArray.optString(i));
				}
			}
			return list;
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}

	public static void saveAdTypeList(Context context, List<String> adList) {
		// An empty list leaves the stored value as it was. Otherwise the list is kept as a JSON
		// array string.
		if (adList.size() > 0) {
			String json = new Gson().toJson(adList);
			SharedPreferences.Editor myEdit = context.getSharedPreferences(PrefsUtil.prefsName, Context.MODE_PRIVATE).edit();
			myEdit.putString("ad_type_list", json);
			myEdit.apply();
		}
	}

}
