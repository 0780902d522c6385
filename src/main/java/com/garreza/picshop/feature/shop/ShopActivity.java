package com.garreza.picshop.feature.shop;

import android.content.Intent;
import android.os.Bundle;

import beauty.picshop.live.face.sticker.sweet.camera.R;

import app.filter.crop.StickerCallback;
import app.filter.crop.StickerItem;
import app.shop.material.ShopFragment;
import app.util.ActivityUtil;
import app.util.CacheScanner;
import app.util.FragmentHelper;

import d.m.a.o;

public class ShopActivity extends d.b.k.b_2 implements StickerCallback {

    public boolean downloadCompleted;
    public String useSticker;
    public String type = "";
    public int requestCode;

    public final void dismissAndFinish() {
        ShopFragment shopFragment = FragmentHelper.findShopFragment(this);
        if (shopFragment != null) {
            o transaction = s().a();
            transaction.n(shopFragment);
            transaction.h();
        }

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
        useSticker = value.getPath();
        type = value.getCategory();
        dismissAndFinish();
    }

    @Override
    public void onBackPressed() {
        ShopFragment shopFragment = FragmentHelper.findShopFragment(this);
        if (shopFragment != null && shopFragment.materialList()) {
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
        ActivityUtil.setupActivity(this);
        requestCode = getIntent().getExtras().getInt("request", 0);

        FragmentHelper.showShopFragment(this, R.id.fml_shop_fragment_container, this::dismissAndFinish, requestCode);
    }
}
