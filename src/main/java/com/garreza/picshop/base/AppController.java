/*
 * Sets up app-wide services when the process starts. The static block runs when the class loads,
 * before onCreate, storing a set of key strings in AdUnitKeys and calling SdkInitializer.init.
 * onCreate publishes this object for getInstance and sets the API base URL, preference name and
 * image directory. It then starts ads, the download-info request, font setup and sticker-cache
 * clearing, and finally builds the interstitial manager on a separate thread. getInstance returns
 * null until onCreate has run.
 */
package com.garreza.picshop.base;

import android.os.Environment;
import android.os.StrictMode;

import beauty.picshop.live.face.sticker.sweet.camera.R;

import lib.app.BaseApplication;

import app.startup.SdkInitializer;
import app.util.InterstitialAdManager;
import app.util.AdUtils;
import app.util.PrefsUtil;
import app.stickers.StickerCleaner;
import app.ads.mediation.AdMediator;
import app.ads.mediation.AdUnitKeys;
import app.network.ApiClient;
import app.download.DownloadInfoLoader;
import app.resources.fonts.FontManager;

public class AppController extends BaseApplication {
  public static AppController instance;

  static {
    AdUnitKeys.setFirstPrimaryKey("ghifJoKjVNjWKnkRO1raSpej1w70sSv5Kusrfx8f8a1vjuZQzHeEoFL49yVav3rY");
    AdUnitKeys.setSecondPrimaryKey("ghifJoKjVNjWKnkRO1raSvtjg2vtbsBeyzOeQLakDfhbuRwcrExNO1SlaCIRHDIP");
    AdUnitKeys.setThirdPrimaryKey("ghifJoKjVNjWKnkRO1raSp8xJUrAsXEzzSRO9wE39+bLUMlpmeQ/BFXEQVDsnzTW");
    AdUnitKeys.setFourthPrimaryKey("");
    AdUnitKeys.setFirstSecondaryKey("dZPR6yKdcWm5lNLcWLkfv+oHSyY7TLMwM6rn3PkJIyk5ZT8MK1qe0po8HBUvOKoc");
    AdUnitKeys.setSecondSecondaryKey("dZPR6yKdcWm5lNLcWLkfv+Zq6Dh2GQK/9BzUc7ljwvYPwAWfRTUYi9Cyb3m7uKlY");
    AdUnitKeys.setThirdSecondaryKey("dZPR6yKdcWm5lNLcWLkfv0SCJA4mSLFrte7jX6fMlo6PO6ONY4RqUIokN9K3JsG/");
    AdUnitKeys.setFourthSecondaryKey("dZPR6yKdcWm5lNLcWLkfv4raOpRsQPHXy3dIO7u15ScYiGbsEH5U/LCL6YPwvqZ/");
    AdUnitKeys.setFifthSecondaryKey("");
    SdkInitializer.init();
  }

  public static AppController getInstance() {
    return instance;
  }

  @Override
  public void onCreate() {
    super.onCreate();
    instance = this;
    // A VmPolicy built with nothing enabled replaces any earlier one, so no VM policy violations
    // are detected.
    StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
    ApiClient.setBaseUrl("https://config.example/ads/");
    PrefsUtil.prefsName = getString(R.string.store_app_name);
    // The path is joined by plain string concatenation, so any separator has to come from the
    // resource value.
    AdUtils.imageDir = Environment.getExternalStorageDirectory() + getString(R.string.directory);
    AdMediator.initAds(
        getApplicationContext(),
        getString(R.string.store_app_name),
        true,
        true,
        false);
    new DownloadInfoLoader(getApplicationContext()).requestOnMainThread();
    FontManager.initFonts(getApplicationContext());
    StickerCleaner.clearStickerCache(getApplicationContext());
    new Thread(() -> InterstitialAdManager.getInstance(AppController.this)).start();
  }
}
