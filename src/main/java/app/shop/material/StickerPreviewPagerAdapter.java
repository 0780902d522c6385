/*
 * Builds one ViewPager page per sticker pack, each with a three-column grid of thumbnails, a
 * title, a download or use label, and close and full-screen buttons. The thumbnails for a page are
 * generated on a thread-pool AsyncTask and swapped into a ThumbPreviewAdapter on the main thread.
 * Thumbnail size comes from a grid width stored in the shared AdUtils.previewWidth. The first page
 * laid out while that value is still 0 records its real width, and adapters built after that size
 * from it. Button taps are forwarded to an optional PreviewListener.
 */
package app.shop.material;

import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import beauty.picshop.live.face.sticker.sweet.camera.R;

import app.filter.ui.StickerAdapter;
import app.filter.crop.StickerItem;
import app.util.AdUtils;
import app.util.ImageUtils;
import app.decoration.GridSpacingDecoration;

import java.util.ArrayList;
import java.util.List;

public class StickerPreviewPagerAdapter extends PagerAdapter {
    /**
     * Used for inflation, resources, strings and the per-page thumbnail adapters.
     */
    public final Context context;
    public float thumbWidth;
    public float thumbHeight;
    public List<StickerItem> stickers;
    /**
     * Text shown on the download button for premium packs when free is false.
     */
    public String downloadLabel;
    public PreviewListener listener;
    /**
     * When true, premium packs show the plain download label instead of downloadLabel.
     */
    public boolean free;

    public StickerPreviewPagerAdapter(Context context2, List<StickerItem> list, String str, boolean z) {
        context = context2;
        stickers = list;
        downloadLabel = str;
        free = z;
        // Three thumbnails per row share the grid width left after padding and dividers
        thumbWidth = ((AdUtils.previewWidth != 0 ? ((float) AdUtils.previewWidth) - context2.getResources().getDimension(R.dimen.preview_thumbnail_padding_recycler_view) * 2.0f : Math.min((((float) context2.getResources().getDisplayMetrics().widthPixels) - context2.getResources().getDimension(R.dimen.preview_thumbnail_padding_recycler_view) * 4.0f), context2.getResources().getDimension(R.dimen.preview_thumbnail_width) - context2.getResources().getDimension(R.dimen.preview_thumbnail_padding_recycler_view) * 2.0f)) - context2.getResources().getDimension(R.dimen.preview_thumbnail_divider_item) * 4.0f) / 3.0f;
        // Worked example of the width above: previewWidth 1000, padding 20 and divider 10 give
        // (1000 − 40 − 40) / 3 ≈ 306.7. Before any width is recorded, the narrower of the screen
        // width minus four paddings and the thumbnail dimension minus two paddings is used
        // instead. Height equals width, so thumbnails are square.
        thumbHeight = thumbWidth;
    }

    /**
     * Produces one StickerItem per index from 1 to count, and zero items when count is 0 or less.
     * Each item path is the prefix followed by the index, a dot and the suffix, e.g. prefix "p/",
     * suffix "png" and count 2 give "p/1.png" and "p/2.png". Every item receives the same category
     * and tags.
     */
    public final List<StickerItem> createStickerList(int i, String str, String str2, String str3, int i2, List<String> list) {
        ArrayList arrayList = new ArrayList();
        for (int i3 = 0; i3 < i; i3++) {
            StringBuilder sb = new StringBuilder();
            sb.append(i3 + 1);
            sb.append(".");
            sb.append(str3);
            StickerItem stickerItem = new StickerItem(str2 + sb.toString(), "", str, "", 0);
            stickerItem.setCategory(i2);
            stickerItem.setTags(list);
            arrayList.add(stickerItem);
        }
        return arrayList;
    }

    @Override
    public void destroyItem(ViewGroup viewGroup, int i, Object obj) {
        // The removed view is the RelativeLayout page root returned by instantiateItem.
        viewGroup.removeView((RelativeLayout) obj);
    }

    @Override
    public int getCount() {
        if (stickers == null) {
            return 0;
        }
        return stickers.size();
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, final int i) {
        int i2;
        final RecyclerView recyclerView;
        // The string is the standard Context.LAYOUT_INFLATER_SERVICE name.
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService("layout_inflater");
        final View inflate = layoutInflater.inflate(R.layout.layout_thumb_preview, viewGroup, false);
        // The tag "preview" plus the position marks each page, e.g. "preview3".
        inflate.setTag("preview" + i);
        // An out-of-range position still returns the inflated view, but it is neither filled nor
        // added to the container.
        if (stickers != null && i < stickers.size()) {
            final StickerItem stickerItem = (StickerItem) stickers.get(i);
            ArrayList arrayList = new ArrayList();
            // Category 2 packs use the frame thumbnail layout and keep that layout's own item
            // size, while all other categories get the computed square size.
            boolean z = stickerItem.getCategory() == 2;
            if (z) {
                i2 = R.layout.item_thumb_frame_preview;
            } else {
                i2 = R.layout.item_thumb_preview;
            }
            ThumbPreviewAdapter thumbPreviewAdapter = new ThumbPreviewAdapter(arrayList, context, i2);
            thumbPreviewAdapter.setRoundedCorners(false);
            thumbPreviewAdapter.setUseFadeIn(false);
            thumbPreviewAdapter.setResizeImages(true);
            if (AdUtils.stickerConfig != null) {
                AdUtils.stickerConfig.getSubtitle();
            }
            thumbPreviewAdapter.setUseBackground(true);
            if (!z) {
                thumbPreviewAdapter.setItemWidth(thumbWidth);
                thumbPreviewAdapter.setItemHeight(thumbHeight);
            }
            LoadStickersTask loadStickersTask = new LoadStickersTask(stickerItem, z, context, thumbPreviewAdapter);
            // The thread-pool executor lets several pages build their lists in parallel instead of
            // queueing on AsyncTask's serial default.
            loadStickersTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
            recyclerView = inflate.findViewById(R.id.rcv_preview_sticker_thumb);
            recyclerView.setHasFixedSize(true);
            recyclerView.addItemDecoration(new GridSpacingDecoration(3, ImageUtils.dpToPxInt(context, 10), true));
            recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
            recyclerView.setAdapter(thumbPreviewAdapter);
            // The preview URL is used as a background color only when it is a non-empty value
            // other than "0" that starts with "#", and it is parsed with Color.parseColor.
            if (!(stickerItem.getPreviewUrl() == null || stickerItem.getPreviewUrl().equals("") || stickerItem.getPreviewUrl().equals("0") || !stickerItem.getPreviewUrl().startsWith("#"))) {
                recyclerView.setBackgroundColor(Color.parseColor(stickerItem.getPreviewUrl()));
            }
            // Only registered while no width is stored, so the first laid-out grid publishes its
            // width to the shared static.
            if (AdUtils.previewWidth == 0) {
                // Remember the laid-out grid width once for later thumbnail sizing
                recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (Build.VERSION.SDK_INT >= 16) {
                            // The listener removes itself on the first layout pass, so the width
                            // is stored once per registration; before API 16 only the deprecated
                            // remover exists.
                            recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        } else {
                            recyclerView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        }
                        AdUtils.previewWidth = recyclerView.getWidth();
                    }
                });
            }
            ((TextView) inflate.findViewById(R.id.txt_preview_sticker_title)).setText(stickerItem.getUrl());
            TextView textView = inflate.findViewById(R.id.txt_preview_download);
            // Source type 1 packs need a download: premium ones show the download text or
            // downloadLabel depending on free, and non-premium ones ask the user to watch a video.
            // All other packs show the use label.
            if (stickerItem.getSourceType() == 1) {
                if (stickerItem.isPremium()) {
                    if (free) {
                        textView.setText(context.getString(R.string.download));
                    } else {
                        textView.setText(downloadLabel);
                    }
                } else {
                    textView.setText(context.getString(R.string.download_watch_video));
                }
            } else {
                textView.setText(context.getString(R.string.use));
            }
            inflate.findViewById(R.id.rtl_preview_sticker_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onCloseClick(view);
                    }
                }
            });
            inflate.findViewById(R.id.ll_full_screen_navigation_bar).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        // Passes the pack and the page position captured when the page was built.
                        listener.onFullScreenClick(view, stickerItem, i);
                    }
                }
            });
            viewGroup.addView(inflate);
        }
        return inflate;
    }

    @Override
    public int getItemPosition(Object obj) {
        // Returns PagerAdapter.POSITION_NONE, so notifyDataSetChanged makes the ViewPager rebuild
        // every page rather than keep old views.
        return -2;
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        // Matches the page root returned by instantiateItem, which is expected to be a
        // RelativeLayout.
        return view == ((RelativeLayout) obj);
    }

    public void setFree(boolean z) {
        free = z;
    }

    public void setListener(PreviewListener previewListener) {
        listener = previewListener;
    }

    /**
     * Builds a page's thumbnail list off the main thread and hands it to that page's adapter.
     */
    public class LoadStickersTask extends AsyncTask<String, Void, List<StickerItem>> {
        public StickerItem sticker;
        public StickerAdapter adapter;

        public LoadStickersTask(StickerItem stickerItem, boolean z, Context context, StickerAdapter stickerAdapter) {
            sticker = stickerItem;
            adapter = stickerAdapter;
        }

        @Override
        public List<StickerItem> doInBackground(String... strArr) {
            // The pack's thumbnail URL is used as the path prefix and its background URL value as
            // the suffix.
            return createStickerList(sticker.getCount(), sticker.getUrl(), sticker.getThumbnailUrl(), sticker.getBackgroundUrl(), sticker.getCategory(), sticker.getTags());
        }

        @Override
        public void onPostExecute(List<StickerItem> list) {
            // Runs on the main thread, so the adapter can be updated and refreshed directly.
            adapter.replaceItems(list);
            adapter.notifyDataSetChanged();
        }

        @Override
        public void onPreExecute() {
        }
    }

    /**
     * Lets the host react to a page's close button and full-screen bar.
     */
    public interface PreviewListener {
        void onCloseClick(View view);

        void onFullScreenClick(View view, StickerItem stickerItem, int i);
    }
}
