package app.filter.crop;

import android.os.Build;
import android.view.ViewGroup;

import app.graphics.model.ParcelableState;
import app.sticker.ui.StickerPagerFragment;
import app.widgets.decorate.DecorateListener;

import com.garreza.picshop.widgets.textsticker.DecorateView;

import d.m.a.i_2;
import d.m.a.o;

public class StickerFragmentHelper {
    public StickerPagerFragment stickerFragment;

    public boolean dismissStickerFragment() {
        if (stickerFragment != null && stickerFragment.h0()) {
            stickerFragment.P1();
            return true;
        }
        return false;
    }

    public void removeStickerFragment(d.m.a.d_2 activity, ViewGroup section) {
        if (activity == null || section == null) return;
        i_2 fragmentManager = activity.s();
        stickerFragment = (StickerPagerFragment)
                fragmentManager.d("myStickerFragmentTag");
        if (stickerFragment != null) {
            o ft = fragmentManager.a();
            ft.m(stickerFragment);
            ft.h();
        }
    }

    public static DecorateListener createDecorateListener(final ViewGroup section) {
        return new DecorateListener() {

            @Override
            public void onDecorateViewAdded(DecorateView view) {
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
