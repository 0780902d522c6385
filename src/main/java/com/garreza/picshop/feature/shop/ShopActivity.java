/*
 * Hosts a shop fragment and reports back to the launching screen which sticker was picked or
 * whether a download finished. The launch request code and a dismiss callback go to the fragment;
 * sticker selection, that callback and back presses all pass through returnResultToCaller, which
 * sets RESULT_OK only when downloadCompleted is true or useSticker is non-empty.
 */
package com.garreza.picshop.feature.shop;

import android.content.Intent;
import android.os.Bundle;

import beauty.picshop.live.face.sticker.sweet.camera.R;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import app.filter.crop.StickerCallback;
import app.filter.crop.StickerItem;
import app.shop.material.ShopFragment;
import app.util.ResourceUtils;
import app.util.CacheScanner;
import app.util.FragmentHelper;

public class ShopActivity extends AppCompatActivity implements StickerCallback {

    public boolean downloadCompleted;
    public String useSticker;
    /**
     * Starts empty, so the is_type extra holds an empty string unless a sticker category was
     * recorded.
     */
    public String type = "";
    public int requestCode;

    public final void dismissAndFinish() {
        ShopFragment shopFragment = FragmentHelper.findShopFragment(this);
        if (shopFragment != null) {
            // Allowing state loss keeps the removal from throwing if the activity state was
            // already saved.
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.remove(shopFragment);
            transaction.commitAllowingStateLoss();
        }

        // The result must be set before finish so the caller receives it.
        returnResultToCaller();

        finish();
    }

    public final void returnResultToCaller() {
        // A result is only delivered when a download finished or a sticker was chosen
        if (downloadCompleted || !(useSticker == null || useSticker.equals(""))) {
            CacheScanner.listCachedFiles();
            setResult(RESULT_OK, new Intent()
                    .putExtra("is_use_sticker", useSticker)
                    .putExtra("is_download_completed", downloadCompleted)
                    .putExtra("is_type", type)
            );
        }
    }

    @Override
    public void onStickerSelected(StickerItem value, int tag) {
        // Both fields are set before dismissAndFinish because returnResultToCaller reads them; a
        // non-empty path alone is enough for RESULT_OK.
        useSticker = value.getPath();
        type = String.valueOf(value.getCategory());
        dismissAndFinish();
    }

    @Override
    public void onBackPressed() {
        ShopFragment shopFragment = FragmentHelper.findShopFragment(this);
        if (shopFragment != null && shopFragment.isVisible()) {
            // A false return keeps the activity open and sets no result.
            boolean isDismissed = shopFragment.handleBackPress();
            if (isDismissed) {
                returnResultToCaller();
                super.onBackPressed();
            }
        } else {
            returnResultToCaller();
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        setContentView(R.layout.activity_shop);
        ResourceUtils.applyWindowStyle(this);
        // The launching intent must carry extras, since getExtras() is dereferenced directly; a
        // missing "request" key gives 0.
        requestCode = getIntent().getExtras().getInt("request", 0);

        FragmentHelper.showShopFragment(this, R.id.fml_shop_fragment_container, this::dismissAndFinish, requestCode);
    }
}
