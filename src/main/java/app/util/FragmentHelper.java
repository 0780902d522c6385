/*
 * Shows, reuses and looks up the app's overlay fragments in an activity's support FragmentManager,
 * using fixed tags. Each show method searches for its tag first. When nothing is found, it creates
 * the fragment and adds it to the given container; otherwise it shows the existing one, so
 * repeated calls reuse an added instance. The find methods use the same tag strings and return
 * null when that fragment has not been added. The gallery callback built here closes the gallery
 * and can launch CollageArtActivity with the chosen photos.
 */
package app.util;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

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
    public static BuyPremiumDialog showBuyPremiumDialog(final FragmentActivity activity,
                                                        int containerViewId,
                                                        boolean hideAds,
                                                        BuyPremiumDialog.CloseListener listener) {
        FragmentManager fm = activity.getSupportFragmentManager();
        // This tag has to match the one used in add() below and in findPremiumDialog.
        BuyPremiumDialog fragment = (BuyPremiumDialog) fm.findFragmentByTag("BuyPremiumDialogFragment");
        if (fragment == null) {
            fragment = BuyPremiumDialog.newInstance(hideAds);
            // Only a newly created dialog gets hideAds and the listener; a dialog found by tag
            // keeps what it had before.
            fragment.setCloseListener(listener);
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.add(containerViewId, fragment, "BuyPremiumDialogFragment");
            // commitAllowingStateLoss does not throw after the activity has saved its state, but
            // then the change may be lost if the activity is recreated. The commit also runs
            // later, not during this call.
            transaction.commitAllowingStateLoss();
        } else {
            FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
            // show() makes a hidden fragment visible again; it does not move it to
            // containerViewId.
            transaction.show(fragment);
            transaction.commitAllowingStateLoss();
        }

        return fragment;
    }

    public static GalleryFragment showGalleryFragment(final FragmentActivity activity,
                                                       int containerViewId,
                                                       boolean isBlankCollage) {
        FragmentManager fm = activity.getSupportFragmentManager();
        // The tag is shared with findGalleryFragment and must stay identical in both places.
        GalleryFragment fragment = (GalleryFragment) fm.findFragmentByTag(
                "GalleryFragmentTag");
        if (fragment == null) {
            fragment = new GalleryFragment();
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.add(containerViewId, fragment,
                    "GalleryFragmentTag");
            transaction.commitAllowingStateLoss();
            // The callback is set on the instance right after the commit is scheduled, so the
            // fragment has it before it is attached.
            fragment.setCallback(createGalleryListener(activity, fragment, isBlankCollage));
        } else {
            FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
            // A reused gallery keeps the callback from when it was created, so a new
            // isBlankCollage value has no effect here.
            transaction.show(fragment);
            transaction.commitAllowingStateLoss();
        }

        return fragment;
    }

    public static MaterialDownloadedFragment showDownloadedFragment(final FragmentActivity activity,
                                                                    int containerViewId,
                                                                    ShopFragment.BackCallback callback) {
        FragmentManager fm = activity.getSupportFragmentManager();
        // This tag is shared with findDownloadedFragment.
        MaterialDownloadedFragment fragment = (MaterialDownloadedFragment) fm.findFragmentByTag(
                "MaterialDownloadedFragment");
        if (fragment == null) {
            // The new fragment is added with its default state and gets nothing from the caller.
            fragment = new MaterialDownloadedFragment();
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.add(containerViewId, fragment,
                    "MaterialDownloadedFragment");
            transaction.commitAllowingStateLoss();
        } else {
            FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
            transaction.show(fragment);
            transaction.commitAllowingStateLoss();
        }

        return fragment;
    }

    public static PreviewFragment showThumbnailFragment(final FragmentActivity activity,
                                                        int containerViewId,
                                                        List<StickerItem> shopFrameIds,
                                                        int useType,
                                                        boolean useSelection) {
        FragmentManager fm = activity.getSupportFragmentManager();
        // The tag is shared with findThumbnailFragment.
        PreviewFragment fragment = (PreviewFragment) fm.findFragmentByTag("PreviewThumbnailFragmentTag");
        if (fragment == null) {
            // shopFrameIds, useType and useSelection only reach a newly created fragment; a
            // fragment found by tag keeps its earlier items and settings.
            fragment = PreviewFragment.newInstance(useType, useSelection);
            fragment.setItems(shopFrameIds);
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.add(containerViewId, fragment, "PreviewThumbnailFragmentTag");
            transaction.commitAllowingStateLoss();
        } else {
            // Uses the same manager fm that the lookup used.
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.show(fragment);
            transaction.commitAllowingStateLoss();
        }

        return fragment;
    }

    public static ShopFragment showShopFragment(final FragmentActivity activity,
                                                 int containerViewId,
                                                 ShopFragment.BackCallback callback,
                                                 int categoryId) {
        FragmentManager fm = activity.getSupportFragmentManager();
        ShopFragment shopFragment = (ShopFragment) fm.findFragmentByTag("ShopFragmentTag");
        if (shopFragment == null) {
            shopFragment = new ShopFragment();
            // Category and back callback are set before the add is committed; a shop found by tag
            // keeps its earlier category and callback, and categoryId is not used then.
            shopFragment.setCategoryFromId(categoryId);
            shopFragment.setBackCallback(callback);
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.add(containerViewId, shopFragment, "ShopFragmentTag");
            transaction.commitAllowingStateLoss();
        } else {
            FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
            transaction.show(shopFragment);
            transaction.commitAllowingStateLoss();
        }

        return shopFragment;
    }

    /**
     * Builds the gallery's callback: both outcomes remove this exact fragment instance in a
     * transaction of their own.
     */
    public static GalleryFragment.Callback createGalleryListener(final FragmentActivity activity,
                                                                  final GalleryFragment fragment,
                                                                  final boolean isBlankCollage) {
        return new GalleryFragment.Callback() {
            @Override
            public void onCancel() {
                FragmentTransaction transaction = activity
                        .getSupportFragmentManager().beginTransaction();
                // Cancelling only removes the gallery and starts no activity.
                transaction.remove(fragment);
                transaction.commitAllowingStateLoss();
            }

            @Override
            public void onSubmit(long[] ids, int[] orientations,
                                 boolean isScrapBook, boolean isShape, boolean isSquareCollage) {
                Intent intent = new Intent(activity,
                        CollageArtActivity.class);
                // Photo ids and orientations go in as parallel arrays under fixed extra keys,
                // together with the three collage-mode flags.
                intent.putExtra("photo_id_list", ids);
                intent.putExtra("photo_orientation_list", orientations);
                intent.putExtra("is_scrap_book", isScrapBook);
                intent.putExtra("is_shape", isShape);
                intent.putExtra("is_square_collage", isSquareCollage);
                // The outcome comes back to the activity's onActivityResult under request code
                // 404.
                activity.startActivityForResult(intent, 404);

                // Remove gallery fragment
                FragmentTransaction transaction = activity
                        .getSupportFragmentManager().beginTransaction();
                // The gallery is removed after the activity is started, so it is gone when the
                // user returns.
                transaction.remove(fragment);
                transaction.commitAllowingStateLoss();
            }
        };
    }

    public static BuyPremiumDialog findPremiumDialog(final FragmentActivity activity) {
        // Returns null when no dialog with this tag has been added; an add that is still pending
        // is not found yet.
        return (BuyPremiumDialog) activity.getSupportFragmentManager().findFragmentByTag("BuyPremiumDialogFragment");
    }

    public static GalleryFragment findGalleryFragment(final FragmentActivity activity) {
        // Returns null until a gallery added by showGalleryFragment has been committed.
        return (GalleryFragment) activity.getSupportFragmentManager().findFragmentByTag("GalleryFragmentTag");
    }

    public static MaterialDownloadedFragment findDownloadedFragment(final FragmentActivity activity) {
        // Returns null when showDownloadedFragment has not added this fragment.
        return (MaterialDownloadedFragment) activity.getSupportFragmentManager().findFragmentByTag("MaterialDownloadedFragment");
    }

    public static PreviewFragment findThumbnailFragment(final FragmentActivity activity) {
        // Returns null when showThumbnailFragment has not added this fragment.
        return (PreviewFragment) activity.getSupportFragmentManager().findFragmentByTag("PreviewThumbnailFragmentTag");
    }

    public static ShopFragment findShopFragment(final FragmentActivity activity) {
        // Returns null when showShopFragment has not added this fragment.
        return (ShopFragment) activity.getSupportFragmentManager().findFragmentByTag("ShopFragmentTag");
    }

}
