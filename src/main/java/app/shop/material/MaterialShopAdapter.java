/*
 * Feeds a RecyclerView with material cards, native or banner ad rows, in-house ad rows and a
 * loading row, picking each row's view type from the item's source type (a null entry is a loading
 * row). It keeps three lists: allItems is the full source, which addAds grows with ads;
 * displayedItems is the page, tag filter or search result on screen; itemsWithoutAds is
 * displayedItems minus ad items and goes to the selection listener. Paging goes through
 * showFirstPage, tag filtering through setTagFilter then filterByTags and insertAds, and text
 * search through the Filter from getFilter. After each change to displayedItems, the code calls
 * copyWithoutAds before notifyDataSetChanged, so selection always sees the ad-free copy of what is
 * shown.
 */
package app.shop.material;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import beauty.picshop.live.face.sticker.sweet.camera.R;

import com.garreza.picshop.widgets.textview.TextViewProxima;
import com.garreza.picshop.widgets.textview.TextViewProximaRegular;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.makeramen.roundedimageview.RoundedImageView;

import app.filter.crop.StickerItem;
import app.model.ItemWrapper;
import app.util.AdUtils;
import app.util.ConfigValues;
import app.util.ImageUtils;
import app.util.SelectionModel;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * getFilter builds a new Filter on every call, and that Filter writes straight into this adapter's
 * lists and flags.
 */
public class MaterialShopAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {
    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder; TYPE_ITEM
     * is the default branch there.
     */
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_LOADING = 1;
    private static final int TYPE_NATIVE_ADS = 2;
    private static final int TYPE_MY_ADS = 3;
    /**
     * Static, so it is shared by every adapter instance and holds the value from the most recently
     * constructed one; the static view holders read it through getItemHeight when they are
     * created.
     */
    public static int itemHeight;
    /**
     * Active filter keys
     */
    public ArrayList<String> filterTags;
    /**
     * Copy of the constructor's items; addAds inserts into it, and tag filtering, text search and
     * insertAds read from it.
     */
    public List<StickerItem> allItems;
    /**
     * Rows read by getItemCount, getItemViewType and onBindViewHolder; several methods replace
     * this reference outright instead of clearing it.
     */
    public List<StickerItem> displayedItems;
    /**
     * Rebuilt by copyWithoutAds; selectItem passes it to the listener whenever displayedItems
     * holds an ad.
     */
    public List<StickerItem> itemsWithoutAds;

    /**
     * Card colour used when an item has no icon path; the constructor swaps in the config label
     * when that label starts with "#". It goes to Color.parseColor, and a parse failure falls back
     * to a fixed colour in onBindViewHolder.
     */
    public String defaultBackground = "#5E000000";
    /**
     * Border width and corner radius in pixels, converted from 2dp and 20dp in the constructor and
     * used by setRoundedBackground.
     */
    public int strokeWidth;
    public int cornerRadius;
    /**
     * Cap on how many ad slots countAdsBefore will count; zero or less turns the position offset
     * off entirely.
     */
    public int maxAds;
    public Context context;
    /**
     * Store search results
     */
    public List<StickerItem> searchResults;
    /**
     * Whether a search or tag filter is active
     */
    public boolean searching;

    /**
     * Initial page size from config
     */
    public final int defaultPageSize = ConfigValues.getMaxCount();
    /**
     * Number of rows that showFirstPage and filterByTags take; setPageSize changes it, and
     * clearFilter and setTagFilter put it back to defaultPageSize.
     */
    public int pageSize = defaultPageSize;
    public int screenWidth;
    /**
     * Tag filtering is applied only while filterTags is non-empty and shorter than this value
     * (reloadItems, publishResults).
     */
    public int filterLimit = 0;
    public ItemSelectListener itemListener;
    /**
     * Exposed through isLoadEnabled. Set false when a whole list fits in one page, while a text
     * search runs, and for one second after addLoadingItem.
     */
    public boolean loadEnabled = true;
    /**
     * Index of the null loading row most recently appended by addLoadingItem.
     */
    public int loadingPosition = defaultPageSize;
    public ItemClickListener clickListener;
    public Activity activity;
    public ProgressBar progressBar;
    public EmptyStateListener emptyListener;

    /**
     * Static so the static view holder classes can size their views without an adapter reference.
     */
    public static int getItemHeight() {
        return itemHeight;
    }

    /**
     * Field initializers have already run before this body, so pageSize is set when showFirstPage
     * is called, even though context and the other fields are not assigned yet.
     */
    public MaterialShopAdapter(ProgressBar progressBar, LinearLayoutManager layoutManager, NestedScrollView nestedScrollView, Activity activity, List<StickerItem> itemsWithoutAds, List<StickerItem> items, Context context, ItemSelectListener itemSelectListener) {
        this.allItems = new ArrayList<>(items);
        this.displayedItems = new ArrayList<>();
        // showFirstPage needs only allItems, displayedItems and pageSize, which is why it can run
        // before the rest of the fields are assigned.
        showFirstPage();
        this.itemsWithoutAds = new ArrayList<>();
        this.itemsWithoutAds.addAll(itemsWithoutAds);
        this.searchResults = new ArrayList<>();
        this.context = context;
        this.itemListener = itemSelectListener;
        this.activity = activity;
        this.progressBar = progressBar;
        filterTags = new ArrayList<>();
        SelectionModel selectionModel = AdUtils.selectionModel;
        if (selectionModel != null) {
            // filtering applies while some, not all, topics are picked
            filterLimit = selectionModel.getSelectedKeys().size();
        }
        // Usable width is the display width minus a margin dimension. For example, 1080 px minus
        // 40 px gives 1040.
        this.screenWidth = context.getResources().getDisplayMetrics().widthPixels - (int) (context.getResources().getDimension(R.dimen.dimen_5x));
        // 16:9 card height. With screenWidth 1040, this is 1040 × 9 / 16 = 585 px.
        itemHeight = (int) (screenWidth * 9f / 16f);
        ConfigValues config = AdUtils.configValues;
        if (config != null) {
            String cardColor = config.getLabel();
            // A label without a leading "#" is ignored and the default colour stays.
            if (cardColor != null && cardColor.startsWith("#")) defaultBackground = cardColor;
        }

        this.strokeWidth = (int) ImageUtils.dpToPxFloat(2.0f, activity);
        this.cornerRadius = (int) ImageUtils.dpToPxFloat(20.0f, activity);
    }

    /**
     * Insert Ads items to source
     *
     * @param nativeAds list of ad items
     * @param index     list of positions related to @nativeAds
     */
    public void addAds(List<StickerItem> nativeAds, List<Integer> index) {
        // Ads are added in list order, so each index refers to the list after the earlier inserts.
        // For example, index [3, 7] puts ad A at 3, then ad B at 7 counting A. index needs an
        // entry for every ad, and each value must be no greater than the current size, or add/get
        // throws.
        synchronized (allItems) {
            for (int i = 0; i < nativeAds.size(); i++) {
                allItems.add(index.get(i), nativeAds.get(i));
                // Ads are mirrored into the visible rows only in plain paging mode; during a
                // search or tag filter, insertAds places them later.
                if (searchResults.size() == 0 && !searching) {
                    displayedItems.add(index.get(i), nativeAds.get(i));
                }
            }
        }
        // Runs even when nativeAds is empty, so the listener's ad-free list matches what is shown.
        copyWithoutAds(displayedItems);
        notifyDataSetChanged();
    }

    /** Every ad load answered and none is to be added: the list stays as it is, without ads. */
    public void onAdsFinished() {
        copyWithoutAds(displayedItems);
        notifyDataSetChanged();
    }

    /**
     * Reload items for the current page size and filters
     */
    public void reloadItems() {
        // Some but not all tags picked: show the tag-filtered page with ads; otherwise show the
        // plain first page.
        if (this.filterTags.size() != 0 && this.filterTags.size() < filterLimit) {
            filterByTags();
            insertAds();
        } else {
            // showFirstPage appends in its paging branch, so callers must reset displayedItems
            // first; setPageSize does this before calling here.
            showFirstPage();
        }
        copyWithoutAds(displayedItems);
        notifyDataSetChanged();
    }

    /**
     * Fills displayedItems with the first pageSize entries of allItems. With 25 items and pageSize
     * 10, rows 0 to 9 are appended and loading stays enabled. With pageSize 30, all 25 are copied
     * and loading is disabled because no further page exists.
     */
    public void showFirstPage() {
        // When pageSize equals the list size, the loop branch still copies everything but leaves
        // loadEnabled unchanged.
        if (pageSize > allItems.size()) {
            loadEnabled = false;
            displayedItems = new ArrayList<>(allItems);
        } else {
            for (int i = 0; i < pageSize; i++) {
                displayedItems.add(allItems.get(i));
            }
        }
    }

    /**
     * Used to find relative tags to display in search result
     */
    public final void filterByTags() {
        // Same split as showFirstPage, but over searchResults. The whole result set is shown when
        // it fits in one page.
        if (pageSize > searchResults.size()) {
            loadEnabled = false;
            displayedItems = new ArrayList<>(searchResults);
        } else {
            StickerItem item;
            // Only the first pageSize search results are considered, and of those only non-ad
            // items whose asset folder matches a picked tag (ignoring case) are kept, so the page
            // can hold fewer than pageSize rows.
            displayedItems = new ArrayList<>();
            for (int i = 0; i < pageSize; i++) {
                item = searchResults.get(i);
                // source type 4 marks an ad item, 32 an in-house ad item
                if (item != null && item.getSourceType() != 4 && item.getSourceType() != 32) {
                    if (!TextUtils.isEmpty(item.getAssetFolder())) {
                        for (String tag : filterTags) {
                            if (item.getAssetFolder().equalsIgnoreCase(tag)) {
                                displayedItems.add(item);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Empty or null input leaves the previous itemsWithoutAds in place instead of clearing it.
     */
    public final void copyWithoutAds(List<StickerItem> displayedItems) {
        if (displayedItems != null && displayedItems.size() > 0) {
            itemsWithoutAds = new ArrayList<>();
            itemsWithoutAds.addAll(displayedItems);
            // Removes through the iterator so the list can shrink during the walk without a
            // ConcurrentModificationException; null loading entries are kept.
            Iterator<StickerItem> iterator = itemsWithoutAds.iterator();
            while (iterator.hasNext()) {
                StickerItem item = iterator.next();
                if (item != null && (item.getSourceType() == 4
                        || item.getSourceType() == 32)) {
                    iterator.remove();
                }
            }
        }
    }

    /**
     * Fills the view with a rounded rectangle using the fill colour, a border colour of
     * strokeWidth, and cornerRadius on every corner.
     */
    public void setRoundedBackground(View view, int color, int border) {

        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.RECTANGLE);
        // Eight values are x and y radii for each of the four corners, in order: top-left,
        // top-right, bottom-right, bottom-left.
        shape.setCornerRadii(new float[]{cornerRadius, cornerRadius,
                cornerRadius, cornerRadius, cornerRadius,
                cornerRadius, cornerRadius, cornerRadius});
        shape.setColor(color);
        shape.setStroke(strokeWidth, border);
        // setBackground exists only from API 16, so older devices use the deprecated
        // setBackgroundDrawable.
        if (Build.VERSION.SDK_INT < 16) {
            view.setBackgroundDrawable(shape);
        } else {
            view.setBackground(shape);
        }
    }

    /**
     * Estimates how many ad slots lie before a position: the first at step, then one every
     * yieldPosition, capped at maxAds. For example, step 3, yieldPosition 5 and position 14 visit
     * 3, 8 and 13, giving 3 unless maxAds is lower.
     */
    public final int countAdsBefore(int currentPosition) {
        if (maxAds <= 0) {
            return 0;
        }
        int count = 0;
        int step = ConfigValues.getDefaultStep();
        int yieldPosition = ConfigValues.getDefaultCount();
        for (int i = step; i < currentPosition; i += yieldPosition) {
            count++;
            if (count >= maxAds) {
                break;
            }
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // Null entries come from addLoadingItem and show a progress row.
        if (displayedItems.get(position) == null) {
            return TYPE_LOADING;
        } else {
            // Source type 4 maps to the native/banner ad row and 32 to the in-house ad row; every
            // other type is a material card.
            switch (displayedItems.get(position).getSourceType()) {
                case 4:
                    return TYPE_NATIVE_ADS;
                case 32:
                    return TYPE_MY_ADS;
            }
        }
        return TYPE_ITEM;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getDefaultPageSize() {
        return defaultPageSize;
    }

    /**
     * Converts an adapter position into an index into the list given to the listener. With ads
     * present, the ad-free list is passed and the position is reduced by countAdsBefore; for
     * example, position 14 with three ad slots before it becomes 11. Without ads, a fresh copy of
     * displayedItems and the raw position are passed.
     */
    public final void selectItem(StickerItem item, int position) {
        if (itemListener != null) {
            if (hasAds()) {
                itemListener.onItemSelected(item, itemsWithoutAds, position - countAdsBefore(position));
            } else {
                ArrayList<StickerItem> arrayList = new ArrayList<>(displayedItems);
                itemListener.onItemSelected(item, arrayList, position);
            }
        }
    }

    public boolean isLoadEnabled() {
        return loadEnabled;
    }

    /**
     * Linear scan; returns on the first ad-type row.
     */
    public final boolean hasAds() {
        for (int i = 0; i < displayedItems.size(); i++) {
            StickerItem item = displayedItems.get(i);
            if (item != null && (item.getSourceType() == 4
                    || item.getSourceType() == 32)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Does nothing until a listener is set; it is called after tag filtering, clearing and text
     * search, but not after paging.
     */
    public final void updateEmptyState() {
        if (emptyListener != null && displayedItems != null) {
            if (displayedItems.isEmpty()) {
                emptyListener.onEmpty();
            } else {
                emptyListener.onNotEmpty();
            }
        }
    }

    /**
     * Fills a native ad view from the ad's assets and registers each asset view with it;
     * setNativeAd is called last, after every view is populated and registered.
     */
    public final void bindNativeAd(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        VideoController vc = nativeAd.getVideoController();
        vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {
                super.onVideoEnd();
            }
        });

        // Get the media view and place it in the layout.
        MediaView mediaView = adView.findViewById(R.id.ad_media);
        adView.setMediaView(mediaView);
        // The media view may receive an image or a video child. An image is copied into the
        // rounded image view at card height and the media view is hidden; any other child leaves
        // the media view showing and hides the rounded image.
        mediaView.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                CardView backgroundCard = adView.findViewById(R.id.backgroundTransparent);
                RoundedImageView imvShopImage = adView.findViewById(R.id.imv_shop_image);
                if (child instanceof ImageView) {
                    imvShopImage.setImageDrawable(((ImageView) child).getDrawable());
                    imvShopImage.getLayoutParams().height = getItemHeight();
                    backgroundCard.getLayoutParams().height = getItemHeight();
                    imvShopImage.setVisibility(View.VISIBLE);
                    mediaView.setVisibility(View.GONE);
                    imvShopImage.requestLayout();
                } else {
                    mediaView.setVisibility(View.VISIBLE);
                    imvShopImage.setVisibility(View.GONE);
                }
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {

            }
        });


        // Set other ad assets.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        // The whole root container is registered as the call-to-action view, while the button only
        // shows the action text.
        adView.setCallToActionView(adView.findViewById(R.id.rootAds));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        // Optional assets are hidden when the ad does not provide them.
        Button btn = (Button) adView.findViewById(R.id.ad_call_to_action);
        btn.setText(nativeAd.getCallToAction());

        // Missing price and store are made INVISIBLE so they keep their space, while a missing
        // rating or advertiser is made GONE so it collapses.
        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }
        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }
        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.GONE);
        } else {
            ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.GONE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }
        // Assign native ad object to the native view.
        adView.setNativeAd(nativeAd);
    }

    public void setClickListener(ItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setMaxAds(int maxAds) {
        this.maxAds = maxAds;
    }

    @Override
    public int getItemCount() {
        return displayedItems == null ? 0 : displayedItems.size();
    }

    /**
     * Clears the rows first because the paging path in showFirstPage appends rather than replaces.
     */
    public void setPageSize(int newPageSize) {
        pageSize = newPageSize;
        displayedItems = new ArrayList<>();
        reloadItems();
    }

    public void setEmptyListener(EmptyStateListener emptyListener) {
        this.emptyListener = emptyListener;
    }

    public final void dispatchClick(View view) {
        if (clickListener != null) {
            clickListener.onClick(view);
        }
    }

    /**
     * Returns to the unfiltered first page: tags cleared, page size reset and loading re-enabled.
     * It also sets the static ShopFragment.firstLoad flag before refreshing and reporting the
     * empty state.
     */
    public void clearFilter() {
        if (displayedItems == null) {
            return;
        }
        if (allItems == null) {
            return;
        }

        filterTags = new ArrayList<>();
        pageSize = defaultPageSize;
        loadEnabled = true;
        displayedItems = new ArrayList<>();

        showFirstPage();
        copyWithoutAds(displayedItems);
        ShopFragment.firstLoad = true;
        notifyDataSetChanged();
        updateEmptyState();
    }

    /**
     * Filters the items by the given tags
     *
     * @param selectedKeys list of selected tags
     */
    public void setTagFilter(ArrayList<String> selectedKeys) {
        if (displayedItems == null) {
            return;
        }
        if (allItems == null) {
            return;
        }

        pageSize = defaultPageSize;
        loadEnabled = true;
        searchResults = new ArrayList<>();
        searching = true;

        // The caller's list is kept by reference, not copied, so later changes to it change
        // filterTags; null becomes an empty list, which yields no results.
        filterTags = selectedKeys;
        if (selectedKeys == null) {
            filterTags = new ArrayList<>();
        }
        StickerItem item;
        // Ads and null entries are skipped; an item goes into searchResults for each picked tag
        // its asset folder equals, ignoring case.
        Iterator<StickerItem> iterator = allItems.iterator();
        while (iterator.hasNext()) {
            item = iterator.next();
            if (item != null && item.getSourceType() != 4 && item.getSourceType() != 32) {
                if (!TextUtils.isEmpty(item.getAssetFolder())) {
                    for (String tag : filterTags) {
                        if (item.getAssetFolder().equalsIgnoreCase(tag)) {
                            searchResults.add(item);
                        }
                    }
                }
            }
        }
        filterByTags();
        insertAds();
        copyWithoutAds(displayedItems);
        notifyDataSetChanged();
        updateEmptyState();
    }

    /**
     * Appends a loading row at the end of the list
     */
    public void addLoadingItem() {
        loadEnabled = false;
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(() -> loadEnabled = true, 1000);

        loadingPosition = displayedItems.size();
        // The null entry makes getItemViewType return TYPE_LOADING. Only the inserted row is
        // notified, not the whole list.
        displayedItems.add(null);
        notifyItemInserted(loadingPosition);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Each holder type reads the same entry, so the instanceof checks below pick exactly one
        // branch.
        final StickerItem item = displayedItems.get(position);
        if (holder instanceof MaterialViewHolder) {
            MaterialViewHolder materialHolder = (MaterialViewHolder) holder;
            materialHolder.titleText.setText(item.getUrl());
            materialHolder.dividerText.setText(item.getUrl());
            // After layout, a title that wraps onto more than one line leaves only its first word
            // in the divider text; for example, "Summer Party Pack" becomes "Summer".
            materialHolder.titleText.post(new Runnable() {
                @Override
                public void run() {
                    if (materialHolder.titleText.getLineCount() > 1) {
                        String text = item.getUrl().split(" ")[0];
                        materialHolder.dividerText.setText(text);
                    }
                }
            });
            // Capitalises the first letter of the asset folder for the "#" tag. An empty folder
            // name would make substring throw.
            String assetName = item.getAssetFolder().substring(0, 1).toUpperCase() + item.getAssetFolder().substring(1);
            materialHolder.tagText.setText("#" + assetName);
            // The four known folder names each get one tag colour; any other name leaves the tag
            // background untouched.
            if (item.getAssetFolder().equalsIgnoreCase("Sticker")) {
                setRoundedBackground(materialHolder.tagText, AdUtils.tagColors[0], AdUtils.tagColors[0]);
            } else if (item.getAssetFolder().equalsIgnoreCase("Background")) {
                setRoundedBackground(materialHolder.tagText, AdUtils.tagColors[1], AdUtils.tagColors[1]);
            } else if (item.getAssetFolder().equalsIgnoreCase("Frame")) {
                setRoundedBackground(materialHolder.tagText, AdUtils.tagColors[2], AdUtils.tagColors[2]);
            } else if (item.getAssetFolder().equalsIgnoreCase("Filter")) {
                setRoundedBackground(materialHolder.tagText, AdUtils.tagColors[3], AdUtils.tagColors[3]);
            }

            // Image source by type: 1 loads the label, 0 loads item.index, 2 loads a local file if
            // it exists and otherwise the label, and 3 loads from the app's asset folder by title.
            RequestCreator requestCreator = null;
            if (item.getSourceType() == 1) {
                requestCreator = Picasso.with(context).load(item.getLabel());
            } else if (item.getSourceType() == 0) {
                requestCreator = Picasso.with(context).load(item.index);
            } else if (item.getSourceType() == 2) {
                File file = new File(item.getPath());
                if (file.exists()) {
                    requestCreator = Picasso.with(context).load(Uri.fromFile(file));
                } else {
                    requestCreator = Picasso.with(context).load(item.getLabel());
                }
            } else if (item.getSourceType() == 3) {
                requestCreator = Picasso.with(context).load("file:///android_asset/" + item.getTitle());
            }
            requestCreator.placeholder(R.color.background_cover_default);
            requestCreator.error(R.color.background_cover_default);
            requestCreator.into(materialHolder.imageView);
            // The lambdas capture the position as it was at bind time.
            materialHolder.backgroundCard.setOnClickListener(v -> {
                selectItem(item, position);
            });
            materialHolder.imageView.setOnClickListener(v -> {
                selectItem(item, position);
            });

            // The item's icon path doubles as its card colour string, falling back to
            // defaultBackground; a string Color.parseColor rejects drops to a fixed colour.
            String defaultColor = item.getIconPath();
            if (TextUtils.isEmpty(defaultColor)) {
                defaultColor = defaultBackground;
            }
            try {
                int color = Color.parseColor(defaultColor);
                materialHolder.backgroundCard.setCardBackgroundColor(color);
            } catch (Exception ex) {
                materialHolder.backgroundCard.setCardBackgroundColor(Color.parseColor("#88000000"));
            }

            materialHolder.freeLayout.setOnClickListener(v -> {
                selectItem(item, position);
            });

            if(materialHolder.typeText != null) {
                // Only type 1 items show Premium or Free; every other type shows Use.
                if (item.getSourceType() == 1) {
                    if (item.isPremium()) {
                        materialHolder.typeText.setText("Premium");
                    } else {
                        materialHolder.typeText.setText("Free");
                    }
                } else {
                    materialHolder.typeText.setText("Use");
                }
            }

            if(materialHolder.subtitleText != null) {
                // Pluralises by appending "s": a count of 3 with "Sticker" gives "3 Stickers",
                // while a count of 1 or 0 gives "1 Sticker" or "0 Sticker".
                if (item.getCount() > 1) {
                    materialHolder.subtitleText.setText(String.format("%d %ss", item.getCount(), item.getAssetFolder()));
                } else {
                    materialHolder.subtitleText.setText(String.format("%d %s", item.getCount(), item.getAssetFolder()));
                }
            }
        }

        if (holder instanceof AdsViewHolder) {
            AdsViewHolder adsViewHolder = (AdsViewHolder) holder;
            // Fetch the ad object held by the wrapper item
            Object ads = ((ItemWrapper) displayedItems.get(position)).getValue();
            if (ads != null) {
                if (ads instanceof AdView) {
                    AdView adView = (AdView) ads;

                    // A view can have only one parent, so the banner is detached from any earlier
                    // container before it is added here.
                    if (adView.getParent() != null) {
                        ((ViewGroup) adView.getParent()).removeView(adView);
                    }
                    adsViewHolder.bannerContainer.addView(adView);
                    // A new ad request is made each time this row is bound.
                    AdRequest adRequest = new AdRequest.Builder()
                            .build();
                    adView.loadAd(adRequest);
                    adsViewHolder.bannerContainer.setVisibility(View.VISIBLE);
                    adsViewHolder.nativeAdContainer.setVisibility(View.GONE);
                } else if (ads instanceof UnifiedNativeAd) {
                    bindNativeAd((UnifiedNativeAd) ads, adsViewHolder.nativeAdView);
                    adsViewHolder.bannerContainer.setVisibility(View.GONE);
                    adsViewHolder.nativeAdContainer.setVisibility(View.VISIBLE);
                    adsViewHolder.tagText.setVisibility(View.VISIBLE);

                    setRoundedBackground(adsViewHolder.tagText, AdUtils.adTagColors[0], AdUtils.adTagColors[0]);
                }
            }
        }

        if (holder instanceof MyAdsViewHolder) {
            MyAdsViewHolder myAdsViewHolder = (MyAdsViewHolder) holder;
            // Binding an in-house ad row also hands its layout to the click listener through
            // dispatchClick.
            myAdsViewHolder.myAdsLayout.setVisibility(View.VISIBLE);
            dispatchClick(myAdsViewHolder.myAdsLayout);

            setRoundedBackground(myAdsViewHolder.tagText, AdUtils.adTagColors[0], AdUtils.adTagColors[0]);
        }

        if (holder instanceof LoadingViewHolder) {
            LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;
            loadingViewHolder.progressBar.setIndeterminate(true);
            // A loading row at a position below pageSize is dropped from displayedItems when it is
            // bound.
            if (position < pageSize) {
                displayedItems.remove(position);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            // Inflated with attachToRoot false because RecyclerView attaches row views itself.
            case TYPE_LOADING:
                return new LoadingViewHolder(
                        LayoutInflater.from(parent.getContext()).inflate(
                                R.layout.item_loading, parent, false));

            case TYPE_NATIVE_ADS:
                return new AdsViewHolder(
                        LayoutInflater.from(parent.getContext()).inflate(
                                R.layout.item_ads_shop, parent, false));
            case TYPE_MY_ADS:
                return new MyAdsViewHolder(
                        LayoutInflater.from(parent.getContext()).inflate(
                                R.layout.item_my_ads_shop, parent, false));
            default:
                return new MaterialViewHolder(
                        LayoutInflater.from(parent.getContext()).inflate(
                                R.layout.item_material_shop, parent, false));
        }
    }

    @Override
    public Filter getFilter() {
        return new Filter() {

            @Override
            public FilterResults performFiltering(CharSequence constraint) {
                loadEnabled = false;
                searching = true;

                String searchString = constraint.toString();
                FilterResults filterResults = new FilterResults();
                List<StickerItem> tempList = new ArrayList<>();
                // Empty text: with tags picked, return the non-ad items whose folder matches a
                // tag; with no tags, return a full copy of allItems, ads included. Loading is
                // re-enabled in both cases.
                if (searchString.isEmpty()) {
                    // If search text empty that mean user cleared search text
                    if (filterTags.size() != 0) {
                        // If list size != 0 that has mean previously filter has apply
                        for (int i = 0; i < allItems.size(); i++) {
                            StickerItem item = allItems.get(i);
                            if (item.getSourceType() != 4 && item.getSourceType() != 32) {
                                if (!TextUtils.isEmpty(item.getAssetFolder())) {
                                    for (String tag : filterTags) {
                                        if (item.getAssetFolder().equalsIgnoreCase(tag)) {
                                            tempList.add(item);
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        // If no filter has apply that mean text search apply to all data
                        tempList = new ArrayList<>(allItems);
                    }
                    loadEnabled = true;
                } else {
                    // user has began to search text
                    StickerItem spinnerModel;
                    Iterator<StickerItem> iterator = allItems.iterator();
                    // The label lets a match inside the filterTags loop skip straight to the next
                    // item, so an item matching several tags is added once.
                    items:
                    while (iterator.hasNext()) {
                        spinnerModel = iterator.next();
                        if (spinnerModel != null && spinnerModel.getSourceType() != 4 && spinnerModel.getSourceType() != 32) {
                            if (!TextUtils.isEmpty(spinnerModel.getAssetFolder())) {
                                String tag;
                                if (spinnerModel.getTags() != null && spinnerModel.getTags().size() > 0) {
                                    List<String> tags = spinnerModel.getTags();
                                    for (int i = 0; i < tags.size(); i++) {
                                        tag = tags.get(i);
                                        // Case-insensitive substring match on the URL or on any of
                                        // the item's tags. For example, "cat" matches a URL of
                                        // "Cute Cats". With tags picked, the item's folder must
                                        // also equal one of them.
                                        if (spinnerModel.getUrl().toLowerCase().contains(searchString.toLowerCase())
                                                || tag.toLowerCase().contains(searchString.toLowerCase())) {
                                            if (filterTags.size() == 0) {
                                                tempList.add(spinnerModel);
                                                break;
                                            } else {
                                                for (String itemTag : filterTags) {
                                                    if (spinnerModel.getAssetFolder().equalsIgnoreCase(itemTag)) {
                                                        tempList.add(spinnerModel);
                                                        continue items;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                } else if (spinnerModel.getUrl().toLowerCase().contains(searchString.toLowerCase())) {
                                    if (filterTags.size() != 0) {
                                        for (String itemTag : filterTags) {
                                            if (spinnerModel.getAssetFolder().equalsIgnoreCase(itemTag)) {
                                                tempList.add(spinnerModel);
                                                break;
                                            }
                                        }
                                    } else {
                                        tempList.add(spinnerModel);
                                    }
                                }
                            }
                        }
                    }
                }

                filterResults.values = tempList;
                return filterResults;
            }

            @SuppressWarnings("unchecked")
            @Override
            public void publishResults(CharSequence constraint, FilterResults results) {
                // Runs on the main thread; results.values is always the ArrayList built in
                // performFiltering.
                displayedItems = (ArrayList<StickerItem>) results.values;
                if (TextUtils.isEmpty(constraint)) {
                    // When the search is cleared with some but not all tags picked, the matches
                    // become searchResults and filterByTags trims them to one page.
                    if (filterTags.size() != 0) {
                        if (filterTags.size() < filterLimit) {
                            searchResults = (ArrayList<StickerItem>) results.values;
                            filterByTags();
                        }
                    }

                }
                if (displayedItems == null) {
                    displayedItems = new ArrayList<>();
                }
                // A list the same size as allItems is taken to already hold the ads, so insertAds
                // is skipped.
                if (displayedItems.size() != allItems.size()) {
                    // Insert ads into the filtered list
                    insertAds();
                }

                copyWithoutAds(displayedItems);
                notifyDataSetChanged();
                updateEmptyState();
            }
        };
    }

    /**
     * For each index still within displayedItems, an ad found at that same index in allItems is
     * inserted there. Each insert lengthens displayedItems, so the loop also reaches the later
     * indices. For example, an ad at 3 in allItems and 8 visible rows gives an ad at 3 and 9 rows.
     */
    public final void insertAds() {
        if (displayedItems == null) {
            return;
        }
        if (allItems == null) {
            return;
        }

        StickerItem item;
        for (int i = 0; i < displayedItems.size(); i++) {
            item = allItems.get(i);
            if (item.getSourceType() == 4
                    || item.getSourceType() == 32) {
                displayedItems.add(i, item);
            }
        }
    }

    /**
     * position is an index into the list passed alongside it, which is ad-free whenever ads are
     * shown.
     */
    public interface ItemSelectListener {
        void onItemSelected(StickerItem item, List<StickerItem> allItems, int position);
    }

    public interface EmptyStateListener {
        void onNotEmpty();

        void onEmpty();
    }

    /**
     * Receives the in-house ad layout each time such a row is bound.
     */
    public interface ItemClickListener {
        void onClick(View view);
    }

    public static class LoadingViewHolder extends RecyclerView.ViewHolder {

        public ProgressBar progressBar;

        public LoadingViewHolder(View view) {
            super(view);
            progressBar = view.findViewById(R.id.progressBar);
        }
    }

    /**
     * Card views for one material item; the image and card heights are fixed at creation to the
     * shared itemHeight, so an adapter must have been constructed first.
     */
    public static class MaterialViewHolder extends RecyclerView.ViewHolder {

        public com.garreza.picshop.widgets.textview.TextViewProxima titleText;
        public TextViewProximaRegular subtitleText;
        public RoundedImageView imageView;
        public CardView backgroundCard;
        public ImageView iconView;
        public TextView typeText;
        public RelativeLayout headerLayout;
        public LinearLayout freeLayout;
        public com.garreza.picshop.widgets.textview.TextViewProxima tagText;
        public TextViewProxima dividerText;

        public MaterialViewHolder(View view) {
            super(view);
            titleText = view.findViewById(R.id.txt_shop_title);
            subtitleText = view.findViewById(R.id.txt_shop_sub_title);
            imageView = view.findViewById(R.id.imv_shop_image);
            backgroundCard = view.findViewById(R.id.backgroundTransparent);
            iconView = view.findViewById(R.id.imgIconShop);
            typeText = view.findViewById(R.id.txtTypeShop);
            headerLayout = view.findViewById(R.id.header_item_sticker);
            freeLayout = view.findViewById(R.id.ll_shop_free);
            tagText = view.findViewById(R.id.tvTagMaterial);
            dividerText = view.findViewById(R.id.tv_divider);

            imageView.getLayoutParams().height = getItemHeight();
            backgroundCard.getLayoutParams().height = getItemHeight();

        }
    }

    /**
     * Row for a banner or native ad; its card takes the same height as material cards so the list
     * stays uniform.
     */
    public static class AdsViewHolder extends RecyclerView.ViewHolder {

        public com.garreza.picshop.widgets.textview.TextViewProxima tagText;
        public FrameLayout bannerContainer;
        public FrameLayout nativeAdContainer;
        public UnifiedNativeAdView nativeAdView;
        public CardView backgroundCard;

        public AdsViewHolder(View view) {
            super(view);
            backgroundCard = view.findViewById(R.id.backgroundTransparent);
            backgroundCard.getLayoutParams().height = getItemHeight();
            bannerContainer = view.findViewById(R.id.bannerAds);
            nativeAdContainer = view.findViewById(R.id.fmlNativeAds);
            nativeAdView = view.findViewById(R.id.tnaRoot);
            tagText = view.findViewById(R.id.tvTagMaterial);
        }
    }

    /**
     * Row for an in-house ad, sized like the other cards; onBindViewHolder makes its layout
     * visible and hands it to the click listener.
     */
    public static class MyAdsViewHolder extends RecyclerView.ViewHolder {

        public com.garreza.picshop.widgets.textview.TextViewProxima tagText;
        public FrameLayout bannerContainer;
        public UnifiedNativeAdView adView;
        public RelativeLayout myAdsLayout;
        public CardView backgroundCard;

        public MyAdsViewHolder(View view) {
            super(view);

            backgroundCard = view.findViewById(R.id.backgroundTransparent);
            backgroundCard.getLayoutParams().height = getItemHeight();
            bannerContainer = view.findViewById(R.id.bannerAds);
            adView = view.findViewById(R.id.tnaRoot);
            myAdsLayout = view.findViewById(R.id.llMyAds);
            tagText = view.findViewById(R.id.tvTagMaterial);
        }
    }
}
