/*
 * Removes the sticker picker fragment from the activity and builds a listener that raises newly
 * added decorate views above their siblings.
 */
package app.filter.crop;

import android.os.Build;
import android.view.ViewGroup;

import app.graphics.model.ParcelableState;
import app.sticker.ui.StickerPagerFragment;
import app.widgets.decorate.DecorateListener;

import com.garreza.picshop.widgets.textsticker.DecorateView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class StickerFragmentHelper {
    public StickerPagerFragment stickerFragment;

    /**
     * Returns true only when it removed a visible fragment. commitAllowingStateLoss also runs
     * after the state has been saved, but the removal can then be lost on restore.
     */
    public boolean dismissStickerFragment() {
        if (stickerFragment != null && stickerFragment.isVisible()) {
            stickerFragment.getFragmentManager().beginTransaction().remove(stickerFragment).commitAllowingStateLoss();
            return true;
        }
        return false;
    }

    /**
     * Looks the fragment up by its tag instead of using the stored field, and stores what it
     * finds, which is null when none is attached. It returns early if either argument is null.
     */
    public void removeStickerFragment(FragmentActivity activity, ViewGroup section) {
        if (activity == null || section == null) return;
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        stickerFragment = (StickerPagerFragment)
                fragmentManager.findFragmentByTag("myStickerFragmentTag");
        if (stickerFragment != null) {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.remove(stickerFragment);
            ft.commitAllowingStateLoss();
        }
    }

    public static DecorateListener createDecorateListener(final ViewGroup section) {
        return new DecorateListener() {

            @Override
            public void onDecorateViewAdded(DecorateView view) {
                // Moves the view to the end of its parent's child order, so it draws above the
                // others.
                view.bringToFront();
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                    // Request layout to make it redraw for earlier API
                    section.requestLayout();
                }
            }

            @Override
            public void onStateChanged(ParcelableState state) {
            }
        };
    }
}
