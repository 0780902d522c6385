/*
 * Shows a pager of sticker previews with left and right arrows, and decides what a full-screen tap
 * on a page does: pass the sticker to the host activity, gate it behind a rewarded video, download
 * it for registered users, or open a buy-premium dialog. The list must be given with setItems
 * before the view is built, since onCreateView hands it to StickerPreviewPagerAdapter. A rewarded
 * ad's onShown stores the tapped item and position, and the completion callback registered in
 * onCreateView later reads them to start the download through FileDownloader. That download's
 * partial-failure path marks the pack as downloaded and rebinds the pages.
 */
package app.preview;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import beauty.picshop.live.face.sticker.sweet.camera.R;

import com.garreza.picshop.feature.shop.ShopActivity;

import com.garreza.picshop.widgets.pager.PreviewViewPager;

import app.filter.crop.StickerCallback;
import app.filter.crop.StickerItem;
import app.ui.premium.BuyPremiumDialog;
import app.shop.material.StickerPreviewPagerAdapter;
import app.util.AdUtils;
import app.util.FileDownloader;
import app.util.FragmentHelper;
import app.util.PrefsUtil;
import app.util.SelectionModel;
import app.ads.mediation.AdMediator;
import app.ads.mediation.RewardedVideoCallback;

import java.util.List;

public class PreviewFragment extends Fragment {
    public StickerPreviewPagerAdapter adapter;
    public List<StickerItem> items;
    /**
     * Holds the host activity, set in onCreateView, and is used for its support fragment manager,
     * its strings and the ad calls.
     */
    public FragmentActivity fragmentManager;
    public StickerCallback listener;
    /**
     * Set when a rewarded ad is shown and read when that ad reports completion, to know which item
     * to download.
     */
    public StickerItem selectedItem;
    public int selectedPosition;
    public FileDownloader adHelper;
    /**
     * Counts rewarded-ad failures in this fragment; once it reaches 4, the next failure downloads
     * without an ad.
     */
    public int clickCount = 0;
    /**
     * Bound to the main looper so the delayed label reset touches views on the UI thread.
     */
    public Handler
        handler;
    public PreviewViewPager viewPager;

    /**
     * If the buy-premium dialog is visible, it only dismisses the dialog; otherwise it removes
     * this fragment through the activity's support fragment manager, and commitAllowingStateLoss
     * lets that removal go through even after the activity's state was saved.
     */
    public void showPremiumDialog() {
        BuyPremiumDialog buyPremiumDialog = FragmentHelper.findPremiumDialog(getActivity());
        if (buyPremiumDialog != null && buyPremiumDialog.isVisible()) {
            buyPremiumDialog.dismissDialog();
            return;
        }
        FragmentTransaction transaction = fragmentManager.getSupportFragmentManager().beginTransaction();
        transaction.remove(this);
        transaction.commitAllowingStateLoss();
    }

    /** The preview (or its premium dialog) is on screen, so Back closes that first. */
    public boolean shouldShowPremiumDialog() {
        return isAdded();
    }

    public final void loadRewardAd(final StickerItem item, final int selectedPos, boolean isOnDetail) {

        FileDownloader.DownloadCallback callback = new FileDownloader.DownloadCallback() {
            @Override
            public void onSuccess() {
            }

            // Of the three callbacks, only this one acts; onSuccess and onFailure are empty.
            @Override
            public void onPartialFailure(List<String> list) {
                AdUtils.AdReporter.report();
                // the pack is on the device now: its page offers "Use", and the shop reports it
                SelectionModel catalogue = AdUtils.selectionModel;
                if (catalogue != null) catalogue.markDownloaded(item);
                if (fragmentManager instanceof ShopActivity) ((ShopActivity) fragmentManager).downloadCompleted = true;
                if (adapter != null) adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure() {
            }
        };
        // Hands the item's label, display name, URL and category path to FileDownloader, with the
        // host activity as its context.
        adHelper.download(fragmentManager, item.getLabel(), item.getDisplayName(), item.getUrl(), item.getUrl(), callback, item.getCategoryPath());

    }

    public void setItems(List<StickerItem> displayItems) {
        this.items = displayItems;
    }

    /**
     * Hides the left arrow on the first page and the right arrow on the last. With 5 pages,
     * position 0 hides the left arrow and position 4 hides the right, and a single page hides
     * both; INVISIBLE keeps their space in the layout.
     */
    public final void setArrowVisibility(int position, View arrowLeft, View arrowRight) {
        if (position == 0) {
            arrowLeft.setVisibility(View.INVISIBLE);
        } else {
            arrowLeft.setVisibility(View.VISIBLE);
        }
        if (position == adapter.getCount() - 1) {
            arrowRight.setVisibility(View.INVISIBLE);
        } else {
            arrowRight.setVisibility(View.VISIBLE);
        }
    }

    public class PreviewClickListener implements StickerPreviewPagerAdapter.PreviewListener {
        @Override
        public void onCloseClick(View view) {
            showPremiumDialog();
        }

        @Override
        public void onFullScreenClick(View view, StickerItem item, int position) {
            // Any source type other than 1 goes straight to the host's StickerCallback, or is
            // dropped if the host does not implement it; type 1 goes through the ad, registration
            // and premium checks below.
            if (item.getSourceType() != 1) {
                if (listener != null)
                    listener.onStickerSelected(item, position);
            } else if (!item.isPremium()) {
                // Non-premium type-1 items need a rewarded video; onShown only records the tap,
                // and the download starts from the completion callback set up in onCreateView.
                AdMediator.loadRewardedAd(fragmentManager, new RewardedVideoCallback() {
                    @Override
                    public void onShown() {
                        selectedItem = item;
                        selectedPosition = position;
                    }

                    @Override
                    public void onFailed() {
                        // clickCount is read before the increment below, so failures one to four
                        // see 0 to 3 and show the wait label, and the fifth failure (clickCount 4)
                        // downloads the item without an ad.
                        if (clickCount > 3) {
                            loadRewardAd(item, position, false);
                        } else {
                            // After 2000 ms the label is set back to the watch-video text, unless
                            // by then it already shows the use string.
                            handler.postDelayed(() -> {
                                if (viewPager != null && fragmentManager != null) {
                                    View currentView = viewPager.findViewWithTag("preview" + position);
                                    if (currentView != null) {
                                        TextView textDownloadNow = currentView.findViewById(R.id.txt_preview_download);
                                        if (textDownloadNow != null && !textDownloadNow.getText().equals(fragmentManager.getString(R.string.use))) {
                                            textDownloadNow.setText(fragmentManager.getString(R.string.download_watch_video));
                                        }
                                    }
                                }
                            }, 2000);
                            // Meanwhile, the page found by its "preview" + position tag shows the
                            // wait message at once.
                            View currentView = viewPager.findViewWithTag("preview" + position);
                            if (currentView != null) {
                                TextView textDownloadNow = currentView.findViewById(R.id.txt_preview_download);
                                if (textDownloadNow != null) {
                                    textDownloadNow.setText("PLEASE WAIT FOR LOADING ADS");
                                }
                            }
                        }
                        clickCount++;
                    }
                });
            } else if (PrefsUtil.isDeviceRegistered(fragmentManager)) {
                loadRewardAd(item, position, false);
            } else
                FragmentHelper.showBuyPremiumDialog(fragmentManager,
                        R.id.fml_preview_buy_premium_dialog,
                        false, new BuyPremiumDialog.CloseListener() {
                            @Override
                            public void onClose() {
                                if (PrefsUtil.isDeviceRegistered(fragmentManager))
                                    refreshAdapter();
                            }
                        });
        }
    }

    /**
     * Switches the pager adapter to free mode and rebinds all pages; before onCreateView creates
     * the adapter, it does nothing.
     */
    public final void refreshAdapter() {
        if (adapter != null) {
            adapter.setFree(true);
            adapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A host that does not implement StickerCallback leaves listener null, which
            // onFullScreenClick checks before using it.
            listener = (StickerCallback) context;
        } catch (ClassCastException e) {
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View layout = inflater.inflate(R.layout.fragment_preview_thumbnail, container, false);
        // The field gets the activity itself, not a FragmentManager.
        fragmentManager = getActivity();
        int position = 0;
        Bundle bundle2 = getArguments();
        if (bundle2 != null) {
            // Starting page, or 0 when no arguments were set; newInstance always sets them.
            position = bundle2.getInt("position");
        }
        handler = new Handler(Looper.getMainLooper());
        adHelper = new FileDownloader(getActivity());
        getArguments().getBoolean("is_frame", false);

        // The registered flag is read once here; a later registration reaches the adapter only
        // through refreshAdapter.
        boolean isRegister = PrefsUtil.isDeviceRegistered(fragmentManager);
        adapter = new StickerPreviewPagerAdapter(getActivity(),
                items, getString(R.string.upgrade_premium), isRegister);
        adapter.setListener(new PreviewClickListener());
        // Registers the completion callback for rewarded videos: a finished video downloads the
        // item stored by onShown, and an unfinished one shows a toast asking to watch the whole
        // video.
        AdMediator.showRewardedAd(getActivity(), isCompleted -> {
            if (isCompleted) {
                if (selectedItem != null)
                    loadRewardAd(selectedItem, selectedPosition, false);
            } else {
                Toast.makeText(fragmentManager, getString(R.string.watch_entire_video), Toast.LENGTH_SHORT).show();
            }

        });

        final View arrowLeft = layout.findViewById(R.id.imv_preview_arrow_left);
        // The arrow listeners read viewPager only when clicked, so assigning it a few lines later
        // is enough.
        arrowLeft.setOnClickListener(v -> {
            if (viewPager.getCurrentItem() > 0) {
                viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
            }
        });
        final View arrowRight = layout.findViewById(R.id.imv_preview_arrow_right);
        arrowRight.setOnClickListener(v -> {
            if (viewPager.getCurrentItem() < adapter.getCount() - 1) {
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
            }
        });
        viewPager = (PreviewViewPager) layout.findViewById(R.id.vpg_preview_img);
        // Keeps three pages on each side of the current one alive instead of destroying them.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(position);
        // The page-change listener below fires only on later page changes, so the starting page's
        // arrows are set here.
        setArrowVisibility(position, arrowLeft, arrowRight);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float f, int i2) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }

            @Override
            public void onPageSelected(int i) {
                setArrowVisibility(i, arrowLeft, arrowRight);
            }
        });

        return layout;
    }

    /**
     * Puts the start page and the frame flag into the arguments, which Android keeps when it
     * recreates the fragment; the item list is not among them and must be set with setItems.
     */
    public static PreviewFragment newInstance(int position, boolean isFrame) {
        Bundle args = new Bundle();
        args.putInt("position", position);
        args.putBoolean("is_frame", isFrame);
        PreviewFragment fragment = new PreviewFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
