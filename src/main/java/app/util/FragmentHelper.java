package app.util;

import android.content.Intent;

import app.filter.crop.StickerItem;
import app.gallery.adapter.GalleryFragment;
import app.preview.PreviewFragment;
import app.shop.material.MaterialDownloadedFragment;
import app.shop.material.ShopFragment;
import app.ui.premium.BuyPremiumDialog;

import com.garreza.picshop.feature.collage.CollageArtActivity;

import java.util.List;

public class FragmentHelper {

    /** Show or find BuyPremiumDialog */
    public static BuyPremiumDialog showBuyPremiumDialog(final d.m.a.d_2 activity,
                                                        int containerViewId,
                                                        boolean hideAds,
                                                        BuyPremiumDialog.CloseListener listener) {
        d.m.a.i_2 fm = activity.s();
        BuyPremiumDialog fragment = (BuyPremiumDialog) fm.d("BuyPremiumDialogFragment");
        if (fragment == null) {
            fragment = BuyPremiumDialog.newInstance(hideAds);
            fragment.setCloseListener(listener);
            d.m.a.o transaction = fm.a();
            transaction.c(containerViewId, fragment, "BuyPremiumDialogFragment");
            transaction.h();
        } else {
            d.m.a.o transaction = activity.s().a();
            transaction.r(fragment);
            transaction.h();
        }

        return fragment;
    }

    public static GalleryFragment showGalleryFragment(final d.m.a.d_2 activity,
                                                       int containerViewId,
                                                       boolean isBlankCollage) {
        d.m.a.i_2 fm = activity.s();
        GalleryFragment fragment = (GalleryFragment) fm.d(
                "GalleryFragmentTag");
        if (fragment == null) {
            fragment = new GalleryFragment();
            d.m.a.o transaction = fm.a();
            transaction.c(containerViewId, fragment,
                    "GalleryFragmentTag");
            transaction.h();
            fragment.setCallback(createGalleryListener(activity, fragment, isBlankCollage));
        } else {
            d.m.a.o transaction = activity.s().a();
            transaction.r(fragment);
            transaction.h();
        }

        return fragment;
    }

    public static MaterialDownloadedFragment showDownloadedFragment(final d.m.a.d_2 activity,
                                                                    int containerViewId,
                                                                    ShopFragment.BackCallback callback) {
        d.m.a.i_2 fm = activity.s();
        MaterialDownloadedFragment fragment = (MaterialDownloadedFragment) fm.d(
                "MaterialDownloadedFragment");
        if (fragment == null) {
            fragment = new MaterialDownloadedFragment();
            d.m.a.o transaction = fm.a();
            transaction.c(containerViewId, fragment,
                    "MaterialDownloadedFragment");
            transaction.h();
        } else {
            d.m.a.o transaction = activity.s().a();
            transaction.r(fragment);
            transaction.h();
        }

        return fragment;
    }

    public static PreviewFragment showThumbnailFragment(final d.m.a.d_2 activity,
                                                        int containerViewId,
                                                        List<StickerItem> shopFrameIds,
                                                        int useType,
                                                        boolean useSelection) {
        d.m.a.i_2 fm = activity.s();
        PreviewFragment fragment = (PreviewFragment) fm.d("PreviewThumbnailFragmentTag");
        if (fragment == null) {
            fragment = PreviewFragment.newInstance(useType, useSelection);
            fragment.setItems(shopFrameIds);
            d.m.a.o transaction = fm.a();
            transaction.c(containerViewId, fragment, "PreviewThumbnailFragmentTag");
            transaction.h();
        } else {
            d.m.a.o transaction = fm.a();
            transaction.r(fragment);
            transaction.h();
        }

        return fragment;
    }

    public static ShopFragment showShopFragment(final d.m.a.d_2 activity,
                                                 int containerViewId,
                                                 ShopFragment.BackCallback callback,
                                                 int categoryId) {
        d.m.a.i_2 fm = activity.s();
        ShopFragment shopFragment = (ShopFragment) fm.d("ShopFragmentTag");
        if (shopFragment == null) {
            shopFragment = new ShopFragment();
            shopFragment.setCategoryFromId(categoryId);
            shopFragment.setBackCallback(callback);
            d.m.a.o transaction = fm.a();
            transaction.c(containerViewId, shopFragment, "ShopFragmentTag");
            transaction.h();
        } else {
            d.m.a.o transaction = activity.s().a();
            transaction.r(shopFragment);
            transaction.h();
        }

        return shopFragment;
    }

    public static GalleryFragment.Callback createGalleryListener(final d.m.a.d_2 activity,
                                                                  final GalleryFragment fragment,
                                                                  final boolean isBlankCollage) {
        return new GalleryFragment.Callback() {
            @Override
            public void onCancel() {
                d.m.a.o transaction = activity
                        .s().a();
                transaction.m(fragment);
                transaction.h();
            }

            @Override
            public void onSubmit(long[] ids, int[] orientations,
                                 boolean isScrapBook, boolean isShape, boolean isSquareCollage) {
                Intent intent = new Intent(activity,
                        CollageArtActivity.class);
                intent.putExtra("photo_id_list", ids);
                intent.putExtra("photo_orientation_list", orientations);
                intent.putExtra("is_scrap_book", isScrapBook);
                intent.putExtra("is_shape", isShape);
                intent.putExtra("is_square_collage", isSquareCollage);
                activity.startActivityForResult(intent, 404);

                // Remove gallery fragment
                d.m.a.o transaction = activity
                        .s().a();
                transaction.m(fragment);
                transaction.h();
            }
        };
    }

    public static BuyPremiumDialog findPremiumDialog(final d.m.a.d_2 activity) {
        return (BuyPremiumDialog) activity.s().d("BuyPremiumDialogFragment");
    }

    public static GalleryFragment findGalleryFragment(final d.m.a.d_2 activity) {
        return (GalleryFragment) activity.s().d("GalleryFragmentTag");
    }

    public static MaterialDownloadedFragment findDownloadedFragment(final d.m.a.d_2 activity) {
        return (MaterialDownloadedFragment) activity.s().d("MaterialDownloadedFragment");
    }

    public static PreviewFragment findThumbnailFragment(final d.m.a.d_2 activity) {
        return (PreviewFragment) activity.s().d("PreviewThumbnailFragmentTag");
    }

    public static ShopFragment findShopFragment(final d.m.a.d_2 activity) {
        return (ShopFragment) activity.s().d("ShopFragmentTag");
    }

}
