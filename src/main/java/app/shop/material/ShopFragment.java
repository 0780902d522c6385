/*
 * Runs the materials shop screen. A row of topic tags and a search box both filter one vertical
 * material list built from the shared selection model. Native ads are requested when that list is
 * built and are handed to it only once every request has answered. onCreate captures the host
 * activity and resets the static firstLoad flag. onCreateView then wires the views and, only when
 * the network is available, builds the adapters, marks the preselected category and turns on
 * search. A category set through setCategoryFromId before the view exists hides the download
 * button and clears firstLoad, so ad answers arriving after that count as failures.
 */
package app.shop.material;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garreza.picshop.widgets.pager.NestedScrollViewClickFixed;
import com.garreza.picshop.widgets.textview.TextViewProximaRegular;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import app.ads.mediation.AdMediator;
import app.ads.mediation.NativeAdCallback;
import app.filter.crop.StickerCallback;
import app.filter.crop.StickerItem;
import app.preview.PreviewFragment;
import app.model.AdItem;
import app.model.ItemWrapper;
import app.decoration.EdgeSpacingDecoration;
import app.util.AdUtils;
import app.util.ConfigValues;
import app.util.FragmentHelper;
import app.util.ImageUtils;
import app.util.LoadingDialog;
import app.util.NetworkUtils;
import app.util.ResourceUtils;
import app.util.ScreenSize;

import beauty.picshop.live.face.sticker.sweet.camera.R;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * Views, adapters and ad-loading counters live in fields, so createMaterialAdapter, its ad
 * callbacks and the view listeners all read and write the same state on this instance.
 */
@SuppressWarnings("WeakerAccess")
public class ShopFragment extends Fragment {

    /**
     * Shown by the adapter's empty-state listener when filtering leaves nothing, and hidden again
     * when items return.
     */
    private LinearLayout noDataView;

    /**
     * Last row view the adapter's click listener handed to bindAdView.
     */
    private View adView;
    private BackCallback backCallback;
    private TopicTagAdapter topicAdapter;
    private RecyclerView topicList;

    private RecyclerView materialList;

    private RecyclerView downloadedList;

    private FragmentActivity activity;
    private EditText searchEdit;

    private View downloadButton;

    /**
     * The host activity when it implements StickerCallback, taken in onAttach; it receives
     * selections that do not open the preview.
     */
    private StickerCallback itemListener;

    /**
     * Shown when the network is down, or when AdUtils.configValues is null even though the network
     * is up.
     */
    private LinearLayout noConnectionView;

    public interface BackCallback {
        void onBack();
    }

    /**
     * Ad data read by bindAdView; while it is null, bindAdView only stores the row view and fills
     * nothing.
     */
    private AdItem nativeAd;
    private boolean adLoaded = false;

    /**
     * Hides the keyboard, then either hands the press to the preview fragment or schedules removal
     * of this fragment; the return value says whether that removal was committed.
     */
    public boolean handleBackPress() {
        ImageUtils.hideKeyboard(activity);
        // Check if preview fragment should show premium dialog
        PreviewFragment previewFragment = FragmentHelper.findThumbnailFragment(getActivity());

        // A pending premium prompt takes priority: the dialog is shown and false is returned,
        // leaving this fragment in place.
        if (previewFragment != null && previewFragment.shouldShowPremiumDialog()) {
            previewFragment.showPremiumDialog();
            return false;
        }

        // Remove this fragment
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.remove(this);
        transaction.commit();
        return true;
    }

    /**
     * Topic keys from the selection model, one per topic; highlightSelected walks adapter
     * positions 0 to size minus one of this list.
     */
    private ArrayList<String> topicNames;
    private MaterialShopAdapter materialAdapter;

    /**
     * An empty tag returns at once, so firstLoad stays set. Any non-empty tag clears firstLoad,
     * even when the tag adapter is still null, and from then on pending ad callbacks count as
     * failures.
     */
    private void highlightSelected(String tag) {
        if (TextUtils.isEmpty(tag)) return;

        firstLoad = false;
        // Ensure adapter exists
        if (topicAdapter == null) return;

        // toggleTag returns the position the layout listener treats as selected; every other
        // position gets its mask shown.
        int index = topicAdapter.toggleTag(tag);

        // Wait until layout is ready to apply visual highlighting
        topicList.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // Holders only exist once the RecyclerView has laid out, so the styling waits for the
            // first global layout after the toggle.
            @Override
            public void onGlobalLayout() {
                // Remove listener to avoid multiple callbacks
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    // Removing itself first makes this a one-shot listener; without that, every
                    // later layout would reapply the masks.
                    topicList.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    //noinspection deprecation
                    topicList.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }

                if (topicNames == null) return;

                // findViewHolderForAdapterPosition returns null for positions not currently laid
                // out, so off-screen tags are skipped, not masked.
                for (int i = 0; i < topicNames.size(); i++) {
                    if (i == index) {
                        TopicTagAdapter.TagViewHolder holder =
                                (TopicTagAdapter.TagViewHolder) topicList.findViewHolderForAdapterPosition(i);
                        if (holder != null) holder.itemView.setClickable(false);
                    } else {
                        TopicTagAdapter.TagViewHolder holder =
                                (TopicTagAdapter.TagViewHolder) topicList.findViewHolderForAdapterPosition(i);
                        if (holder != null) holder.maskView.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    /**
     * Builds the material list adapter, starts the native ad requests for it, and wires the
     * empty-state, paging and ad-row listeners. It reads scrollView and loadingBar, so it must run
     * after onCreateView has found them. Calling it again resets the per-batch counters but not
     * loadCount.
     */
    private MaterialShopAdapter createMaterialAdapter(RecyclerView recyclerView, Context context, List<StickerItem> items) {
        // Vertical scrolling is off, so the list lays out in full inside the nested scroll view,
        // which does the scrolling and the bottom detection below.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        recyclerView.setLayoutManager(layoutManager);

        // A separate list for the adapter's displayed items, passed next to the unchanged source
        // list.
        List<StickerItem> displayedItems = new ArrayList<>();
        displayedItems.addAll(items);

        // Counters shared with the ad callbacks: each answer increments completedCount, and the
        // answer that reaches totalCount hands the results to the adapter.
        completedCount = 0;
        totalCount = 0;
        this.offsets = new ArrayList<>();
        // Starting at 1 gives the first loaded ad source type 4, the second 32, and any later ones
        // 4 again.
        this.pageIndex = 1;

        final List<Integer> positions = new ArrayList<>();
        final List<StickerItem> adResults = new ArrayList<>();

        // Ad slots only cover the first three pages of items. For example, if defaultStep were 2
        // and defaultCount 5, then 20 items cap size at 15, requests go out for offsets 2, 7 and
        // 12, and totalCount ends at 3.
        int size = items.size();
        if (size > ConfigValues.getDefaultCount() * 3) size = ConfigValues.getDefaultCount() * 3;

        for (int i = ConfigValues.getDefaultStep(); i < size; i += ConfigValues.getDefaultCount()) {
            offsets.add(i);
            totalCount++;

            // Each callback fills the shared result lists; nothing reaches the adapter until all
            // totalCount requests have answered, whether they loaded or failed.
            AdMediator.loadNativeWithFallback(activity, new NativeAdCallback() {
                @Override
                public void onAdLoaded(Object nativeAd) {
                    // Once a preselected category has cleared firstLoad, a loaded ad goes down the
                    // failure path and is dropped.
                    if(!firstLoad) {
                        onAdFailed();
                        return;
                    }

                    completedCount++;
                    if (nativeAd != null) {
                        StickerItem item = new ItemWrapper(nativeAd);
                        if (pageIndex == 2) {
                            item.setSourceType(32);
                        } else {
                            item.setSourceType(4);
                        }
                        adResults.add(item);
                        // Offsets are claimed in completion order, not request order, and failures
                        // also use up a slot. With offsets 2, 7 and 12, if the first answer fails
                        // and the second loads, that ad lands at 7.
                        int position = offsets.get(completedCount - 1);
                        positions.add(position);

                        pageIndex++;
                        loadCount++;
                    }

                    // On the last answer every collected ad goes to the adapter; this path calls
                    // addAds even when adResults is empty, for example when every answer was a
                    // null ad.
                    if (completedCount >= totalCount) {
                        if (materialAdapter != null) {
                            materialAdapter.setMaxAds(loadCount);
                            materialAdapter.addAds(adResults, positions);
                        }
                    }
                }

                @Override
                public void onAdFailed() {
                    completedCount++;
                    // If the last answer is a failure, the collected ads are still delivered; only
                    // when none loaded does the adapter get onAdsFinished.
                    if (completedCount >= totalCount) {
                        if (materialAdapter != null) {
                            if (!adResults.isEmpty()) {
                                materialAdapter.setMaxAds(loadCount);
                                materialAdapter.addAds(adResults, positions);
                            } else {
                                materialAdapter.onAdsFinished();
                            }
                        }
                    }
                }
            });
        }

        // Source type 1 items open the preview over the whole list at the tapped index. Every
        // other type goes to itemListener and is dropped when the host does not implement
        // StickerCallback.
        MaterialShopAdapter.ItemSelectListener itemSelectListener = new MaterialShopAdapter.ItemSelectListener() {
            @Override
            public void onItemSelected(StickerItem item, List<StickerItem> allItems, int selectedIndex) {
                if (activity != null) ImageUtils.hideKeyboard(activity);

                if (item.getSourceType() == 1) {
                    // Show preview
                    openPreview(allItems, selectedIndex, /*isShowLocal=*/ false);
                } else {
                    StickerCallback listener = ShopFragment.this.itemListener;
                    if (listener != null) {
                        listener.onStickerSelected(item, selectedIndex);
                    }
                }
            }
        };

        // The adapter gets loadingBar and the non-scrolling layout manager built above.
        materialAdapter = new MaterialShopAdapter(loadingBar, layoutManager, null, getActivity(), displayedItems, items, getContext(), itemSelectListener);

        // Toggles the placeholder and locks outer scrolling while nothing is shown, so the
        // bottom-of-scroll paging below cannot fire on an empty list.
        materialAdapter.setEmptyListener(new MaterialShopAdapter.EmptyStateListener() {
            @Override
            public void onNotEmpty() {
                if (noDataView != null) noDataView.setVisibility(View.GONE);
                if (scrollView != null) scrollView.setScrollingEnabled(true);
            }

            @Override
            public void onEmpty() {
                if (noDataView != null) noDataView.setVisibility(View.VISIBLE);
                if (scrollView != null) scrollView.setScrollingEnabled(false);
            }
        });

        scrollView.setOnScrollChangeListener(new NestedScrollViewClickFixed.OnScrollChangeListener() {

            @Override
            public void onScrollChange(NestedScrollViewClickFixed v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // True only at the exact bottom, where scrollY equals content height minus
                // viewport height; for 3000 px of content in a 2000 px viewport that is scrollY
                // 1000.
                if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {

                    if (materialAdapter != null && materialAdapter.isLoadEnabled()) {
                        Log.d("ShopLog", "onScrollChange: ");
                        // A loading row appears at once, and one second later the page grows by
                        // one default page; with a default page size of 20, a size of 20 becomes
                        // 40.
                        materialAdapter.addLoadingItem();

                        new Handler(Looper.getMainLooper()).postDelayed(() -> {
                            int currentSize = materialAdapter.getPageSize();
                            materialAdapter.setPageSize(currentSize + materialAdapter.getDefaultPageSize());
                        }, 1000);
                    }
                }
            }
        });

        // The adapter reports its ad row view here so bindAdView can fill it.
        materialAdapter.setClickListener(new MaterialShopAdapter.ItemClickListener() {
            @Override
            public void onClick(View view) {
                bindAdView(view);
            }
        });

        return materialAdapter;
    }

    /**
     * Static, so every instance shares it: onCreate sets it, a non-empty category in
     * highlightSelected clears it, and the ad callbacks read it.
     */
    public static boolean firstLoad = true;
    private int totalCount = 0;
    private int completedCount = 0;
    /**
     * Number of loaded ads passed to setMaxAds; it starts at zero and createMaterialAdapter does
     * not reset it.
     */
    private int loadCount;
    private int pageIndex;
    /**
     * Candidate ad positions in request order, indexed by completion count in the callbacks.
     */
    private List<Integer> offsets;

    /**
     * Does nothing when AdUtils.configValues or searchEdit is null, or when the title is empty.
     */
    public void loadCachedItems() {
        if (AdUtils.configValues != null) {
            // the catalogue's title is what the search box offers
            String title = AdUtils.configValues.getTitle();
            if (!TextUtils.isEmpty(title) && searchEdit != null) searchEdit.setHint(title);
        }
    }

    /**
     * The selection model's items that it reports as downloaded; empty when the model is null.
     * onCreateView only uses the size, to hide the downloaded list.
     */
    private List<StickerItem> getDownloadedItems() {
        ArrayList<StickerItem> items = new ArrayList<>();
        if (AdUtils.selectionModel != null) {
            for (StickerItem item : AdUtils.selectionModel.getItems())
                if (AdUtils.selectionModel.isDownloaded(item)) items.add(item);
        }
        return items;
    }

    /**
     * Every item of the selection model, unfiltered, in a new list; empty when the model is null.
     */
    private List<StickerItem> getPremiumItems() {
        ArrayList<StickerItem> items = new ArrayList<>();
        if (AdUtils.selectionModel != null) {
            items.addAll(AdUtils.selectionModel.getItems());
        }
        return items;
    }

    /**
     * Outer scroll container: createMaterialAdapter attaches the paging listener to it, and the
     * empty-state listener toggles its scrolling.
     */
    private NestedScrollViewClickFixed scrollView;
    private ProgressBar loadingBar;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement StickerCallback leaves itemListener unset instead of
        // failing the attach.
        try {
            itemListener = (StickerCallback) context;
        } catch (ClassCastException ignored) {
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Captured here for onCreateView and the listeners, which all use this field rather than
        // calling getActivity again.
        activity = getActivity();
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Reset on each creation, so ads for a new instance are accepted until a category is
        // highlighted.
        firstLoad = true;
        new LoadingDialog(activity);
    }

    /**
     * Shows the downloaded-materials fragment in the shop container; the callback given to
     * FragmentHelper removes that fragment again when it is invoked.
     */
    public void openMaterialsShop() {
        FragmentHelper.showDownloadedFragment(activity, R.id.fml_main_sticker_shop_fragment, () -> {
            MaterialDownloadedFragment downloadedFragment = FragmentHelper.findDownloadedFragment(activity);
            if (downloadedFragment != null) {
                FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
                transaction.remove(downloadedFragment);
                transaction.commit();
            }
        });
    }

    /**
     * The only shown caller passes isShowLocal as false.
     */
    private void openPreview(List<StickerItem> allItems, int clickIndex, boolean isShowLocal) {
        FragmentHelper.showThumbnailFragment(activity, R.id.fml_preview_thumb_fragment, allItems, clickIndex, isShowLocal);
    }


    public void setBackCallback(BackCallback backCallback) {
        this.backCallback = backCallback;
    }

    /**
     * Finds and sizes the views, then takes the online or offline setup path; it depends on
     * activity from onCreate and on category being set beforehand.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_shop, container, false);

        noConnectionView = (LinearLayout) view.findViewById(R.id.viewNoConnected);

        scrollView = view.findViewById(R.id.nestedScrollView);
        loadingBar = view.findViewById(R.id.progressLoading);

        noDataView = (LinearLayout) view.findViewById(R.id.viewNoneData);

        // The placeholder gets the screen height as its width, and the screen width minus 156 dp
        // as its height: on a 1080 px wide screen at density 3, 156 dp is 468 px, leaving 612 px.
        int s = ScreenSize.screenWidth - ImageUtils.dpToPxInt(activity, 156);
        noDataView.getLayoutParams().width = ScreenSize.screenHeight;
        noDataView.getLayoutParams().height = s;
        noDataView.requestLayout();

        noConnectionView.getLayoutParams().width = ScreenSize.screenHeight;
        noConnectionView.getLayoutParams().height = s;
        noConnectionView.requestLayout();

        searchEdit = view.findViewById(R.id.edt_sticker_shop_search);
        topicList = view.findViewById(R.id.rcvTopicMaterial);
        downloadedList = view.findViewById(R.id.rcv_shop_downloaded_list);
        materialList = view.findViewById(R.id.rcvShopMaterial);
        TextView title = view.findViewById(R.id.tv_title);
        title.setText("Materials Shop");
        ViewCompat.setNestedScrollingEnabled(view.findViewById(R.id.rcvTopicMaterial), false);
        ViewCompat.setNestedScrollingEnabled(view.findViewById(R.id.rcvShopMaterial), false);
        ViewCompat.setNestedScrollingEnabled(view.findViewById(R.id.rcv_shop_premium_list), false);
        ViewCompat.setNestedScrollingEnabled(view.findViewById(R.id.rcv_shop_downloaded_list), false);
        downloadButton = view.findViewById(R.id.buttonDownload);

        // Any preselected category hides the download button; setCategoryFromId must run before
        // this view is created for that to apply.
        if (!category.equals("")) {
            downloadButton.setVisibility(View.INVISIBLE);
        }

        // If activity is null at tap time, it is fetched again only to show a toast; the shop is
        // not opened on that tap.
        downloadButton.setOnClickListener(v -> {
            if (activity != null) {
                openMaterialsShop();
            } else {
                activity = getActivity();
                if (activity != null) {
                    Toast.makeText(activity, getString(R.string.cannot_open_my_materials),
                            Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Prepare topicNames from selectionModel
        LinkedHashSet<String> keys = new LinkedHashSet<>();
        // The LinkedHashSet drops duplicate keys while keeping first-seen order, so the tag row
        // shows each topic once.
        if (AdUtils.selectionModel != null) {
            keys.addAll(AdUtils.selectionModel.getSelectedKeys());
        }
        topicNames = new ArrayList<>(keys);
        // initialize topicAdapter with the topic names
        topicAdapter = new TopicTagAdapter(activity, topicNames, new TopicTagAdapter.TopicListener() {
            // Clearing the filter also resets adLoaded so bindAdView may fill the ad row again;
            // nothing happens before the material adapter exists.
            @Override
            public void onAllOrNone() {
                if (materialAdapter != null) {
                    adLoaded = false;
                    materialAdapter.clearFilter();
                }
            }

            // Passes the chosen keys as the list filter; this also does nothing before the
            // material adapter exists.
            @Override
            public void onSelectionChanged(ArrayList<String> selectedKeys, int w) {
                if (materialAdapter != null) {
                    materialAdapter.setTagFilter(selectedKeys);
                }
            }
        });
        topicList.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        int spacingInPixels = ImageUtils.dpToPxInt(activity, 8);
        topicList.addItemDecoration(new EdgeSpacingDecoration(spacingInPixels, 1));


        // Offline, neither list gets an adapter and search is never wired, so materialAdapter
        // stays null, the tag listener does nothing, and firstLoad stays set.
        if (NetworkUtils.isNetworkAvailable()) {
            // Set topic adapter
            topicList.setAdapter(topicAdapter);

            // Initialize material adapter with premium items
            materialAdapter = createMaterialAdapter(materialList, activity, getPremiumItems());
            materialList.setAdapter(materialAdapter);

            loadCachedItems();
            // Runs after the ad requests above have started, so a non-empty category clears
            // firstLoad and any ad answering afterwards is dropped.
            highlightSelected(category);

            // With network but no config, the list is still built, but the no-connection view is
            // shown and search stays unwired.
            if (AdUtils.configValues == null) {
                noConnectionView.setVisibility(View.VISIBLE);
                downloadButton.setVisibility(View.INVISIBLE);
            } else {
                noConnectionView.setVisibility(View.GONE);
                setupSearch();
            }
        } else {
            noConnectionView.setVisibility(View.VISIBLE);
            downloadButton.setVisibility(View.INVISIBLE);
        }
        view.findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button does nothing until setBackCallback has supplied a callback; resources
                // are released before the host is told.
                if (backCallback != null) {
                    ResourceUtils.releaseResources(activity);
                    backCallback.onBack();
                }
            }
        });
        // A size cannot be negative, so this hides the downloaded list exactly when no item is
        // downloaded.
        if (getDownloadedItems().size() <= 0) {
            downloadedList.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * Empty means no preselected category; onCreateView reads it for the download button and the
     * tag highlight.
     */
    private String category = "";

    /**
     * Ids other than the four handled leave the previous category unchanged; a call made after the
     * view exists does not change that view.
     */
    public void setCategoryFromId(int id) {
        if (id == 0) {
            category = "";
        } else if (id == 2311) {
            category = "sticker";
        } else if (id == 2312) {
            category = "frame";
        } else if (id == 2313) {
            category = "background";
        }
    }

    /**
     * Stores the row view on every call but fills it only while nativeAd is set and adLoaded is
     * false; setting adLoaded first makes later calls skip the fill until onAllOrNone clears it.
     */
    private void bindAdView(View _adView) {
        adView = _adView;
        if (nativeAd != null && !adLoaded) {
            adLoaded = true;
            UnifiedNativeAdView adView = _adView.findViewById(R.id.tnaRoot);
            RoundedImageView icon = adView.findViewById(R.id.ad_app_icon);
            CardView tranparentBackground = adView.findViewById(R.id.backgroundTransparent);
            TextView title = adView.findViewById(R.id.ad_headline);
            TextView description = adView.findViewById(R.id.ad_body);

            ImageView cover = adView.findViewById(R.id.imvCover);
            Button action = adView.findViewById(R.id.ad_call_to_action);

            TextViewProximaRegular advertiser = adView.findViewById(R.id.advertiserView);
            advertiser.setText(nativeAd.getDescription());

            icon.postInvalidate();
            Picasso.with(activity).load(nativeAd.getImageUrl()).into(icon);
            Picasso.with(activity).load(nativeAd.getCover()).into(cover);
            title.setText(nativeAd.getAppName());
            description.setText(nativeAd.getDescription());
            action.setText(nativeAd.getActionText());

            // Cover and overlay get a 16:9 height from the screen width minus dimen_5x: for
            // example, 1080 px minus 60 px is 1020, and 1020 × 9 / 16 = 573.75, cast down to 573.
            int with = getResources().getDisplayMetrics().widthPixels - (int) getResources().getDimension(R.dimen.dimen_5x);
            int height = (int) (with * 9f / 16);
            cover.getLayoutParams().height = height;
            cover.requestLayout();
            // Cover, overlay and action button each open the store page for the ad's package, and
            // do nothing when the package name is empty.
            cover.setOnClickListener(v -> {
                if (!ImageUtils.isEmptyString(nativeAd.getPackageName())) {
                    ImageUtils.openAppStore(nativeAd.getPackageName(), activity);
                }
            });


            tranparentBackground.getLayoutParams().height = height;
            tranparentBackground.requestLayout();
            tranparentBackground.setOnClickListener(v -> {
                if (!ImageUtils.isEmptyString(nativeAd.getPackageName())) {
                    ImageUtils.openAppStore(nativeAd.getPackageName(), activity);
                }
            });


            action.setOnClickListener(v -> {
                if (!ImageUtils.isEmptyString(nativeAd.getPackageName())) {
                    ImageUtils.openAppStore(nativeAd.getPackageName(), activity);
                }
            });
        }
    }

    /**
     * Called only on the online path with config present, where materialAdapter has been created;
     * each keystroke refilters it.
     */
    private void setupSearch() {
        searchEdit.clearFocus();

        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // no-op
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                materialAdapter.getFilter().filter(charSequence);
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // no-op
            }
        });

        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                // The search action only hides the keyboard and consumes the event, since
                // filtering already ran as the text changed; other actions return false so default
                // handling continues.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    ImageUtils.hideKeyboard(activity);
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Adds nothing to the base class; the view references stored in onCreateView are kept
        // after the view is destroyed.
        super.onDestroyView();
    }
}
