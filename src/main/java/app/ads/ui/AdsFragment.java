/*
 * Shows a single ad inside a rounded card, taken either from the mediated ad SDKs or from a
 * house-ad list fetched over the network. onCreateView inflates the layout, caches its views in
 * fields, applies the corner radius, then calls loadRemoteAds when useCustomAds is set and
 * loadSdkAds otherwise. The SDK path takes whatever ad object the mediator returns and dispatches
 * on its runtime type to an AdMob banner, AdMob unified native, StartApp native or Facebook native
 * renderer. If the mediator reports failure, it falls back to the house ads. Every renderer writes
 * into the same cached views and toggles their visibility per ad type.
 */
package app.ads.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;

import com.facebook.ads.AdChoicesView;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;
import com.startapp.sdk.ads.nativead.NativeAdDetails;

import beauty.picshop.live.face.sticker.sweet.camera.R;

import app.ads.mediation.AdMediator;
import app.ads.mediation.NativeAdCallback;
import app.model.AdItem;
import app.model.AdList;
import app.network.AdLoader;
import app.util.ImageUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AdsFragment
  extends BaseAdsFragment
{

    /**
     * Corner radius in dp, converted to pixels for this screen density in onCreateView.
     */
    public int  cornerRadius = 0;
    public CardView rootCard;
    public FrameLayout bannerContainer;
    public View nativeAdsContainer;
    /**
     * Set by enableCustomAds; when true the SDKs are skipped and the house-ad list is loaded
     * directly.
     */
    public boolean useCustomAds = false;
    /**
     * Captured in onCreate and read later for the package name, the AdChoices view and Picasso in
     * the StartApp renderer.
     */
    public FragmentActivity hostActivity;
    public UnifiedNativeAdView nativeAdView;
    public MediaView adMediaView;
    public ImageView coverImage;
    public Button callToActionButton;
    /**
     * Tap target wired only by showRemoteAd; the SDK renderers register their own click views
     * instead.
     */
    public View clickOverlay;
    /**
     * Visible only for Facebook native ads; every other branch hides it.
     */
    public com.facebook.ads.MediaView fbMediaView;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hostActivity = getActivity();
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching; the fragment manager adds the returned view to container.
        View view = inflater.inflate(R.layout.ads_fragment, container,false);
        nativeAdsContainer = view.findViewById(R.id.fmlNativeAds);
        bannerContainer = view.findViewById(R.id.bannerAds);
        rootCard        = view.findViewById(R.id.rootView);
        nativeAdView    = view.findViewById(R.id.tnaRoot);
        adMediaView     = view.findViewById(R.id.ad_media);
        coverImage      = view.findViewById(R.id.imvCover);
        callToActionButton = view.findViewById(R.id.ad_call_to_action);
        clickOverlay    = view.findViewById(R.id.onClickItem);
        fbMediaView     = view.findViewById(R.id.native_ad_media);

        rootCard.setRadius(ImageUtils.dpToPxFloat(cornerRadius,view.getContext()));
        // Loading starts here, so enableCustomAds and setCornerRadius take effect only if called
        // before the view is created.
        if(useCustomAds) loadRemoteAds();
        else loadSdkAds();


        return view;
    }

    @Override public void setCornerRadius(int radius) {
        this.cornerRadius = radius;
    }

    @Override public void enableCustomAds() {
        useCustomAds = true;
    }

    /**
     * Fetches the house-ad list and shows at most one entry; a null body, a missing or empty list,
     * or a network failure hides the native container instead.
     */
    public final void loadRemoteAds(){
        AdLoader.loadAds(new Callback<AdList>() {
            @Override public void onResponse(Call<AdList> call, Response<AdList> response) {
                AdList adList = response.body();
                if (adList != null) {
                    ArrayList<AdItem> items = adList.getAdsApp();
                    if (items == null || items.isEmpty()) {
                        nativeAdsContainer.setVisibility(View.GONE);
                        return;
                    }
                    final String packageName = hostActivity.getApplicationContext().getPackageName();
                    // A single entry is shown as is, even if it names this app; the package check
                    // runs only when a second entry exists to replace it.
                    if (items.size() == 1) {
                        showRemoteAd(items.get(0));
                    } else if (items.size() >= 2) {
                        // skip the entry that promotes this app itself
                        AdItem firstItem = items.get(0);
                        // Case-insensitive, and only the first entry is checked. Example: [this
                        // app, other] shows other, [other, this app] shows other too; a null first
                        // package name compares false, so entry 0 is shown.
                        if (packageName.equalsIgnoreCase(firstItem.getPackageName())) {
                            showRemoteAd(items.get(1));
                        } else showRemoteAd(items.get(0));
                    }
                } else nativeAdsContainer.setVisibility(View.GONE);
            }

            @Override public void onFailure(Call<AdList> call, Throwable t) {
                nativeAdsContainer.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Asks the mediator for one ad and renders it by its runtime type; a null or unrecognised
     * object changes nothing, leaving the views as inflated.
     */
    public final void loadSdkAds(){

        NativeAdCallback callback = new NativeAdCallback() {
            @Override public void onAdLoaded(Object nativeAdObj) {
                if (nativeAdObj != null) {
                    // Banner branch: the banner is moved into bannerContainer and the native card
                    // is hidden.
                    if (nativeAdObj instanceof AdView) {
                        AdView v = (AdView) nativeAdObj;
                        // A view can have only one parent, so it is detached from any earlier
                        // container before addView.
                        if (v.getParent() != null) {
                            ((ViewGroup) v.getParent()).removeView(v);
                        }
                        bannerContainer.setVisibility(View.VISIBLE);
                        nativeAdsContainer.setVisibility(View.GONE);
                        fbMediaView.setVisibility(View.GONE);
                        bannerContainer.addView(v);
                        // A plain request is issued only after the view is attached.
                        v.loadAd(
                          new AdRequest.Builder().build()
                        );
                    } else if (nativeAdObj instanceof UnifiedNativeAd) {
                        // AdMob unified native: the native card is shown with the AdMob media view
                        // while the Facebook media view stays hidden.
                        bannerContainer.setVisibility(View.GONE);
                        nativeAdsContainer.setVisibility(View.VISIBLE);
                        fbMediaView.setVisibility(View.GONE);
                        UnifiedNativeAd nativeAd = (UnifiedNativeAd) nativeAdObj;
                        populateAdmobAd(nativeAd, nativeAdView);
                    } else if (nativeAdObj instanceof NativeAdDetails) {
                        bannerContainer.setVisibility(View.GONE);
                        nativeAdsContainer.setVisibility(View.VISIBLE);
                        fbMediaView.setVisibility(View.GONE);
                        populateStartAppAdView((NativeAdDetails) nativeAdObj);
                    } else if (nativeAdObj instanceof NativeAd) {
                        bannerContainer.setVisibility(View.GONE);
                        nativeAdsContainer.setVisibility(View.VISIBLE);
                        fbMediaView.setVisibility(View.VISIBLE);
                        populateFbAdView((NativeAd) nativeAdObj);
                    }
                }
            }
            // Falls back to house ads even though useCustomAds is false on this path.
            @Override public void onAdFailed() {
                loadRemoteAds();
            }
        };

        AdMediator.loadNativeWithFallback(getContext(), callback);
    }

    /**
     * Tries the store app's market scheme first; if no activity handles it,
     * ActivityNotFoundException leads to the web store page with the same package id, e.g.
     * com.example.app opens details?id=com.example.app.
     */
    public final void openMarketPage(String packageName) {
        String urlString = "market://details?id=" + packageName;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlString));
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException noMarketAppEx) {
            urlString = "http://play.google.com/store/apps/details?id=" + packageName;
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlString));
            startActivity(intent);
        }
    }

    /**
     * Fills the shared native layout from a Facebook ad; a null ad leaves every view untouched.
     */
    public final void populateFbAdView(NativeAd ad) {

        if(ad != null) {

            RoundedImageView adIconView = nativeAdView.findViewById(R.id.ad_app_icon);
            TextView tvAdTitle = nativeAdView.findViewById(R.id.ad_headline);
            TextView tvAdBody = nativeAdView.findViewById(R.id.ad_body);
            TextView button = nativeAdView.findViewById(R.id.ad_sponsor);
            View fbRatingView = nativeAdView.findViewById(R.id.ad_stars);
            LinearLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
            TextView advertiserView = nativeAdView.findViewById(R.id.ad_advertiser);

            adChoicesContainer.setVisibility(View.VISIBLE);
            // The headline slot shows the advertiser name, while the advertiser slot further down
            // gets the social-context text.
            tvAdTitle.setText(ad.getAdvertiserName());
            tvAdBody.setText(ad.getAdBodyText());

            // Views handed to the SDK as clickable; the call-to-action button joins them only when
            // the layout contains it.
            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(adIconView);
            clickableViews.add(tvAdTitle);
            clickableViews.add(fbMediaView);

            if (callToActionButton != null) {
                // INVISIBLE rather than GONE keeps the button's space when the ad has no call to
                // action.
                callToActionButton.setVisibility(ad.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                callToActionButton.setText(ad.getAdCallToAction());
                clickableViews.add(callToActionButton);
            }
            button.setText(ad.getSponsoredTranslation());

            // Cleared first so AdChoices views do not pile up when the same layout is filled
            // again.
            adChoicesContainer.removeAllViews();
            AdChoicesView adChoicesView = new AdChoicesView(hostActivity, ad, true);
            adChoicesContainer.addView(adChoicesView, 0);
            advertiserView.setText(ad.getAdSocialContext());


            // The AdMob media view and cover image are hidden because the Facebook media view
            // carries the creative.
            adMediaView.setVisibility(View.GONE);
            coverImage.setVisibility(View.GONE);
            button.setVisibility(View.VISIBLE);
            fbRatingView.setVisibility(View.GONE);
            // Registration comes after all views are filled; the whole native container is passed
            // as the ad view.
            ad.registerViewForInteraction(nativeAdsContainer, fbMediaView,adIconView, clickableViews);
        }
    }

    /**
     * Hands the link to whatever activity handles ACTION_VIEW for it; used for house ads that have
     * no package name.
     */
    public final void openUrl(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        startActivity(intent);
    }

    /**
     * Renders a StartApp native ad: the secondary image becomes the icon and the main image the
     * cover, both loaded asynchronously by Picasso.
     */
    public final void populateStartAppAdView(NativeAdDetails ad) {
        if (ad != null) {
            nativeAdsContainer.setVisibility(View.VISIBLE);
            adMediaView.setVisibility(View.GONE);
            RoundedImageView adIconView = nativeAdView.findViewById(R.id.ad_app_icon);
            TextView headLine = nativeAdView.findViewById(R.id.ad_headline);
            TextView tvAdBody = nativeAdView.findViewById(R.id.ad_body);
            TextView button = nativeAdView.findViewById(R.id.ad_sponsor);
            LinearLayout advertiserView = nativeAdView.findViewById(R.id.advertiserView);
            Button callToAction = nativeAdView.findViewById(R.id.ad_call_to_action);
            Picasso.with(hostActivity).load(ad.getSecondaryImageUrl()).into(adIconView);
            Picasso.with(hostActivity).load(ad.getImageUrl()).into(coverImage);
            headLine.setText(ad.getTitle());
            tvAdBody.setText(ad.getDescription());
            // Label is Install when the ad is an app and Open otherwise.
            if(callToAction!= null)
                callToAction.setText(ad.isApp()?"Install":"Open");
            coverImage.setVisibility(View.VISIBLE);
            button.setVisibility(View.VISIBLE);
            advertiserView.setVisibility(View.GONE);
            // The whole native container is registered with the SDK, which then handles its
            // clicks.
            ad.registerViewForInteraction(nativeAdsContainer);
        }
    }

    /**
     * Binds an AdMob unified native ad: each asset view is registered with the ad view, filled,
     * and hidden when its asset is null.
     */
    public final void populateAdmobAd(UnifiedNativeAd medNativeAd, UnifiedNativeAdView medAdView) {
        VideoController vc = medNativeAd.getVideoController();
        vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {
                super.onVideoEnd();
            }
        });

        medAdView.setMediaView(adMediaView);
        // When the media view adds an image child, as for image-only creatives, it is switched to
        // center-crop to fill the media area.
        adMediaView.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                if (child instanceof ImageView) {
                    ImageView imageView = (ImageView) child;
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    imageView.requestLayout();
                }
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {}
        });
        // The AdMob media view shows the creative, so the house-ad cover is hidden.
        coverImage.setVisibility(View.GONE);
        medAdView.setHeadlineView(medAdView.findViewById(R.id.ad_headline));
        medAdView.setBodyView(medAdView.findViewById(R.id.ad_body));
        medAdView.setIconView(medAdView.findViewById(R.id.ad_app_icon));
        medAdView.setPriceView(medAdView.findViewById(R.id.ad_price));
        medAdView.setStarRatingView(medAdView.findViewById(R.id.ad_stars));
        medAdView.setStoreView(medAdView.findViewById(R.id.ad_store));
        medAdView.setAdvertiserView(medAdView.findViewById(R.id.ad_advertiser));
        ((TextView) medAdView.getHeadlineView()).setText(medNativeAd.getHeadline());
        ((TextView) medAdView.getBodyView()).setText(medNativeAd.getBody());
        // Uses the button cached by the fragment rather than one looked up inside medAdView.
        callToActionButton.setText(medNativeAd.getCallToAction());
        medAdView.setCallToActionView(callToActionButton);
        // A missing icon collapses its slot with GONE; the other optional assets below use
        // INVISIBLE and keep their space.
        if (medNativeAd.getIcon() == null) {
            medAdView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) medAdView.getIconView()).setImageDrawable(
              medNativeAd.getIcon().getDrawable());
            medAdView.getIconView().setVisibility(View.VISIBLE);
        }

        if (medNativeAd.getPrice() == null) {
            medAdView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            medAdView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) medAdView.getPriceView()).setText(medNativeAd.getPrice());
        }

        if (medNativeAd.getStore() == null) {
            medAdView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            medAdView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) medAdView.getStoreView()).setText(medNativeAd.getStore());
        }

        // The rating arrives as a Double and is narrowed to float for the RatingBar.
        if (medNativeAd.getStarRating() == null) {
            medAdView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) medAdView.getStarRatingView())
              .setRating(medNativeAd.getStarRating().floatValue());
            medAdView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (medNativeAd.getAdvertiser() == null) {
            medAdView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) medAdView.getAdvertiserView()).setText(medNativeAd.getAdvertiser());
            medAdView.getAdvertiserView().setVisibility(View.VISIBLE);
        }
        // Comes after every asset view is assigned, so the SDK tracks the final set of views.
        medAdView.setNativeAd(medNativeAd);
    }

    /**
     * Renders one house ad into the shared layout; returns early when the fragment has no context,
     * since Picasso loading needs one.
     */
    public void showRemoteAd(AdItem item) {
        if (getContext() == null) return;

        nativeAdsContainer.setVisibility(View.VISIBLE);
        RoundedImageView adIconView = nativeAdView.findViewById(R.id.ad_app_icon);
        TextView headLine = nativeAdView.findViewById(R.id.ad_headline);
        TextView tvAdBody = nativeAdView.findViewById(R.id.ad_body);
        // The button only displays the action text; the click handler is set on clickOverlay
        // below.
        callToActionButton.setClickable(false);
        TextView button = nativeAdView.findViewById(R.id.ad_sponsor);
        LinearLayout advertiserView = nativeAdView.findViewById(R.id.advertiserView);
        adMediaView.setVisibility(View.GONE);
        Picasso.with(getContext()).load(item.getImageUrl()).into(adIconView);
        Picasso.with(getContext()).load(item.getCover()).into(coverImage);
        headLine.setText(item.getAppName());
        tvAdBody.setText(item.getDescription());
        callToActionButton.setText(item.getActionText());

        coverImage.setVisibility(View.VISIBLE);
        button.setVisibility(View.VISIBLE);
        advertiserView.setVisibility(View.GONE);
        // A non-empty package name opens the store page, otherwise the item's link is opened; e.g.
        // an empty package name with a web link goes to openUrl.
        clickOverlay.setOnClickListener(v -> {
            if(item.getPackageName() != null && !item.getPackageName().isEmpty()){
                openMarketPage(item.getPackageName());
            }else{
                openUrl(item.getLink());
            }
        });
    }
}
