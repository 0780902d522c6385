/*
 * Presents one saved image and the actions that can be taken on it: share through the system
 * chooser or to one specific installed app, view it full screen, set it as wallpaper, go home, or
 * go back to editing. The launching intent supplies the image path (KEY_CHOOSE), the toolbar
 * title, whether going home first shows an interstitial (IsShow), and an origin code (fromAct).
 * initData stores these in fields and builds shareText and hashtag. Every share, preview and
 * wallpaper action reads those fields, so they must be set before any handler runs. The
 * View-taking on* handlers are thin wrappers that pick a target package and text and pass them to
 * shareToApp or shareToPackage.
 */
package com.garreza.picshop.feature.save;

import android.app.Activity;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;

import beauty.picshop.live.face.sticker.sweet.camera.R;

import com.garreza.picshop.mainHome.StartHomeActivity;
import com.garreza.picshop.widgets.imageview.TouchImageView;

import app.base.BaseActivity;
import app.base.ContentActivity;
import app.util.ImageUtils;
import app.util.LoadingDialog;
import app.util.ScreenSize;
import app.util.AlertDialogs;
import app.util.ResourceUtils;
import app.stickers.StickerCleaner;
import app.ads.mediation.AdMediator;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;
import java.io.IOException;

public class SaveAndShareActivity extends ContentActivity {
    /**
     * This is -1 when the extra is absent. Only the value 1 changes what onEditMore does.
     */
    public int fromAct;

    public ImageView previewImage;
    public Button homeButton;
    public View shareView;
    public String title;
    public View doneView;
    public ProgressBar progressBar2;
    public LoadingDialog loader;
    public String imagePath;
    /**
     * These package names serve both as install checks and as setPackage targets, so each share
     * goes to that one app and does not open a chooser.
     */
    public String messengerPackage = "com.facebook.orca";
    public String instagramPackage = "com.instagram.android";
    public String whatsappPackage = "com.whatsapp";
    public String twitterPackage = "com.twitter.android";
    public String facebookPackage = "com.facebook.katana";
    public String snapchatPackage = "com.snapchat.android";
    /**
     * When true, the home menu action goes through AdMediator.showInterstitialAd, with goHome as
     * the callback.
     */
    public boolean showConfirm;
    public String shareText;
    public String hashtag;

    @Override
    public BaseActivity.NavigationType getNavigationType() {
        return BaseActivity.NavigationType.NAVI;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_share;
    }

    @Override
    public void initComponents() {

    }

    @Override
    public void initData() {
        ResourceUtils.applyWindowStyle(SaveAndShareActivity.this);
        // Extras that are missing come back as null strings, false and -1.
        if (getIntent() != null) {
            this.imagePath = getIntent().getStringExtra("KEY_CHOOSE");
            this.title = getIntent().getStringExtra("param_title");
            this.showConfirm = getIntent().getBooleanExtra("IsShow", false);
            this.fromAct = getIntent().getIntExtra("fromAct", -1);
        }

        final File file = new File(this.imagePath);
        this.previewImage = findViewById(R.id.img_choose);
        this.homeButton = findViewById(R.id.btn_save_home);
        this.shareView = findViewById(R.id.ll_save_share);
        this.doneView = findViewById(R.id.ll_save_done);
        this.progressBar2 = findViewById(R.id.progressBar2);
        // The cast requires that the preview sits in a LinearLayout. Setting the height to the
        // content width gives a square preview when the width matches, and the margins use the
        // small padding on all four sides.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.previewImage.getLayoutParams();
        layoutParams.height = ScreenSize.getContentWidth();
        layoutParams.weight = ScreenSize.getContentWidth();
        layoutParams.setMargins(ScreenSize.getPaddingSmall(), ScreenSize.getPaddingSmall(), ScreenSize.getPaddingSmall(), ScreenSize.getPaddingSmall());
        this.previewImage.setLayoutParams(layoutParams);
        loader = new LoadingDialog(this);
        // The text is a caption with the app label and a store link built from getPackageName(),
        // with blank lines before it so it stands apart from the image.
        this.shareText = "\n\n" + getString(R.string.save_image_created) + " " + getAppLabel(this) + ".\n\n https://play.google.com/store/apps/details?id=" + getPackageName();
        this.hashtag = getString(R.string.hashtag_twitter) + " ";

        // The preview is loaded only when the file exists. The request takes this activity, a
        // placeholder colour resource and then the target image view.
        if (file.exists()) {
            final RequestCreator requestBuilder = Picasso.with(this).load(file);
            requestBuilder.tag(this);
            requestBuilder.error(R.color.place_holder_even);
            requestBuilder.into(this.previewImage);
        }

        AdMediator.showBannerAd(this, findViewById(R.id.fml_save_sponsored), 2);

        this.previewImage.setOnClickListener(view -> showPreviewDialog(previewImage.getContext()));
    }

    @Override
    public void initListeners() {
        // TextUtils.isEmpty covers both null and "", so either one falls back to the save string.
        if (!TextUtils.isEmpty(this.title)) {
            this.setTitleText(this.title);
        } else {
            this.setTitleText(getString(R.string.save));
        }
    }

    /**
     * Installation is checked before the intent is built. A missing app gets a short toast with
     * errorMessage formatted into no_messager_app; for example, onMessenger passes "Messenger"
     * with no text.
     */
    public final void shareToApp(String packageName, String shareText, String errorMessage) {
        if ((ResourceUtils.isPackageInstalled(packageName, this.getPackageManager()))) {
            this.shareToPackage(packageName, shareText);
        } else {
            Toast.makeText(SaveAndShareActivity.this, String.format(getString(R.string.no_messager_app), errorMessage), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Swaps the home button for the share views and replaces the progress bar with the done view.
     * Its counterpart showShareState undoes only the first of these swaps.
     */
    public final void showDoneState() {
        this.homeButton.setVisibility(View.GONE);
        this.shareView.setVisibility(View.VISIBLE);
        this.progressBar2.setVisibility(View.GONE);
        this.doneView.setVisibility(View.VISIBLE);
    }

    /**
     * A null url does nothing. Any exception, including one from building the URI or a missing
     * handler for the chooser, shows the no_email_intent toast.
     */
    public final void shareImage(String url) {
        try {
            final Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setType("image/jpeg");

            if (url != null) {
                final File file = new File(url);
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }
                intent.putExtra(Intent.EXTRA_STREAM, ImageUtils.getUriForFile(SaveAndShareActivity.this, file, false));
                startActivity(Intent.createChooser(intent, "Share"));
            }
        } catch (Exception e) {
            // if no application to share
            Toast toast = Toast.makeText(SaveAndShareActivity.this, getString(R.string.no_email_intent), Toast.LENGTH_LONG);
            // The toast is centred, keeping half of its default offsets.
            toast.setGravity(Gravity.CENTER, toast.getXOffset() / 2, toast.getYOffset() / 2);
            toast.show();
        }
    }

    /**
     * Because setPackage limits the intent to one app, startActivity throws if that app cannot
     * take it, and the catch turns this into the no_app_install toast. Text is attached only when
     * it is non-empty, so a null shareText sends the image alone.
     */
    public final void shareToPackage(String packageApp, String shareText) {
        try {
            final Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("image/*");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            shareIntent.putExtra(Intent.EXTRA_STREAM, ImageUtils.getUriForFile(SaveAndShareActivity.this, new File(this.imagePath), false));
            if (!TextUtils.isEmpty(shareText))
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
            shareIntent.setPackage(packageApp);
            startActivity(shareIntent);
        } catch (Exception e) {
            Toast toast = Toast.makeText(SaveAndShareActivity.this, getString(R.string.no_app_install), Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, toast.getXOffset() / 2, toast.getYOffset() / 2);
            toast.show();
        }
    }

    /**
     * Reads the label through labelRes, so the manifest label must be a string resource.
     */
    public static String getAppLabel(Context mContext) {
        return mContext.getString(mContext.getApplicationInfo().labelRes);
    }

    /**
     * Decodes the whole file on the calling thread. ImageUtils.getAvailableMemory picks the
     * sample size: above 1.024E07 it decodes at full size; otherwise inSampleSize 2 halves each
     * dimension, so a 4000x3000 image decodes as 2000x1500. If the file is missing or decoding
     * returns null, the dialog still opens with an empty viewer.
     */
    public void showPreviewDialog(Context mContext) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_view_image_previewer, null);
        // The cast requires imvPreviewer in the dialog layout to be a TouchImageView.
        AppCompatImageView previewImage = (TouchImageView) view.findViewById(R.id.imvPreviewer);
        ImageView close = view.findViewById(R.id.imvClose);
        File file = new File(imagePath);
        if (file.exists()) {
            Bitmap bm;
            BitmapFactory.Options bmOptions = new BitmapFactory.Options();
            bmOptions.inPreferredConfig = Bitmap.Config.ARGB_8888; //Hold high quality bitmap when we got
            final double availableMemory = ImageUtils.getAvailableMemory();
            if (availableMemory > 1.024E07) { //check whether available memory enough
                bmOptions.inSampleSize = 1;
            } else {
                bmOptions.inSampleSize = 2;
            }
            bm = BitmapFactory.decodeFile(imagePath, bmOptions);
            if (bm != null) {
                previewImage.setImageBitmap(bm);
            }
        }
        Dialog dialog = new Dialog(mContext, R.style.ImagePreviewerTheme);
        dialog.setContentView(view);
        dialog.show();

        close.setOnClickListener(v -> dialog.cancel());
        // Bringing the close icon to the front keeps it above the image in the dialog, so it can
        // still be tapped.
        close.bringToFront();
    }

    public final void showShareState() {
        this.homeButton.setVisibility(View.VISIBLE);
        this.shareView.setVisibility(View.GONE);
    }

    /**
     * The activity is finished first. CLEAR_TOP then removes any activities above an existing
     * StartHomeActivity in the task instead of stacking a new one over them.
     */
    public final void goHome() {
        this.finish();
        final Intent intent = new Intent(getApplicationContext(), StartHomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    // Override Methods
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result clears the sticker cache and shows the share views again; when the
        // cancel also has no data, it shows the update dialog with the
        // sticker_pack_not_added tag. Any other result code shows the done state.
        if (requestCode == 104) { // sticker request
            if (resultCode == Activity.RESULT_CANCELED) {
                StickerCleaner.clearStickerCache(this);
                this.showShareState();
                if (data == null) {
                    final StickerCleaner.WhatsAppUpdateDialog updateDialog = new StickerCleaner.WhatsAppUpdateDialog();
                    updateDialog.show(getSupportFragmentManager(), "sticker_pack_not_added");
                }
            } else {
                this.showDoneState();
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.save, menu);
        // A menu item with an action view does not route its own clicks to onOptionsItemSelected,
        // so the view's click is forwarded through performIdentifierAction.
        final MenuItem item = menu.findItem(R.id.save_home);
        View actionView = item.getActionView();
        actionView.setOnClickListener(view -> menu.performIdentifierAction(item.getItemId(), 0));
        return true;
    }

    /**
     * When opened from the gallery (fromAct 1), this goes home with editMore and the image path.
     * From anywhere else it only closes, which returns to the previous screen.
     */
    public void onEditMore(View view) {
        if (this.fromAct == 1) {
            this.finish();
            final Intent intent = new Intent(getApplicationContext(), StartHomeActivity.class);
            intent.putExtra("editMore", true);
            intent.putExtra("imagePath", imagePath);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else {
            this.finish();
        }
    }

    public void onFacebook(View view) {
        this.shareToApp(facebookPackage, null, "Facebook");
    }

    /**
     * This target gets the hashtag as text, while the chat-style targets below get the full
     * shareText and two others send no text at all.
     */
    public void onInstagram(View view) {
        this.shareToApp(instagramPackage, hashtag, "Instagram");
    }

    public void onMessenger(View view) {
        this.shareToApp(messengerPackage, null, "Messenger");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.save_home) {
            if (showConfirm) {
                AdMediator.showInterstitialAd(this, SaveAndShareActivity.this::goHome);
            } else {
                this.goHome();
            }
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    public void onSetWallpaper(View view) {
        // An AsyncTask can run only once, so each confirmation creates a fresh
        // WallpaperSetterTask.
        AlertDialogs.showConfirmDialog(this, null, "Do you want to set wallpaper?", "Ok", true, true, (dialogInterface, i) -> new WallpaperSetterTask().execute());
    }

    public void onShare(View view) {
        this.shareImage(this.imagePath);
    }

    public void onSnapchat(View view) {
        this.shareToApp(snapchatPackage, this.shareText, "Snapchat");
    }

    /**
     * This target skips shareToApp and hands the hashtag and path to ImageUtils.shareToTwitter,
     * but it keeps the same install check and toast.
     */
    public void onTwitter(View view) {
        if ((ResourceUtils.isPackageInstalled(twitterPackage, getPackageManager()))) {
            ImageUtils.shareToTwitter(this, this.hashtag, this.imagePath);
        } else {
            Toast.makeText(this, String.format(getString(R.string.no_messager_app), "Twitter"), Toast.LENGTH_SHORT).show();
        }
    }

    public void onWhatsapp(View view) {
        this.shareToApp(whatsappPackage, this.shareText, "Whatsapp");
    }

    /**
     * Calls loader.show() on the UI thread before the work and loader.dismiss() after it. The decode and
     * setBitmap run in doInBackground, and the result picks the toast. It reads imagePath and
     * context from the enclosing activity.
     */
    public class WallpaperSetterTask extends AsyncTask<Void, Void, Boolean> {

        @Override
        public Boolean doInBackground(Void... voids) {
            final File file = new File(imagePath);
            // The task returns false in three cases: the file is missing, decoding yields null, or
            // setBitmap throws IOException.
            if (file.exists()) {
                Bitmap bm;
                BitmapFactory.Options bmOptions = new BitmapFactory.Options();
                bmOptions.inPreferredConfig = Bitmap.Config.ARGB_8888; //Hold high quality bitmap when we got
                bm = BitmapFactory.decodeFile(imagePath, bmOptions); //get bitmap from file
                if (bm != null) {
                    final WallpaperManager wallpaperManager = WallpaperManager.getInstance(SaveAndShareActivity.this.context);
                    try {
                        wallpaperManager.setBitmap(bm);
                        return true;
                    } catch (IOException e) {
                        return false;
                    }
                }
            }
            return false;
        }

        @Override
        public void onPostExecute(final Boolean result) {
            loader.dismiss();
            // The result is unboxed safely because doInBackground only ever returns true or false,
            // never null.
            if (result) {
                ResourceUtils.showToast(SaveAndShareActivity.this.context, R.string.photo_has_been_set_wallpaper);
            } else {
                ResourceUtils.showToast(SaveAndShareActivity.this.context, R.string.error_set_wallpaper);
            }
        }

        @Override
        public void onPreExecute() {
            loader.show();
        }
    }
}
