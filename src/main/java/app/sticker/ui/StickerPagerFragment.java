/*
 * Builds the sticker picker: a horizontal strip of pack thumbnails above a ViewPager with one
 * StickerGridFragment per pack. loadStickers gathers packs downloaded to the app's storage folder
 * first, then those bundled in assets. For each pack it adds a thumbnail to the strip list and a
 * page to the pager side by side, so one position names the same pack in both. The strip and pager
 * stay in step both ways: a page change moves the strip highlight, and a tap on the strip turns
 * the page. The public methods let the host reload packs after a download, find a pack's tab and
 * jump to it.
 */
package app.sticker.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import beauty.picshop.live.face.sticker.sweet.camera.R;

import app.callback.ItemSelectListener;
import app.filter.crop.StickerCallback;
import app.filter.crop.StickerItem;
import app.filter.ui.FilterPagerAdapter;
import app.util.ImageUtils;
import app.util.ScreenSize;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StickerPagerFragment extends Fragment
        implements ItemSelectListener {

    public ViewPager viewPager;
    public RecyclerView recyclerView;
    public String[] assetNames;
    public List<StickerItem> stickers;
    public FilterPagerAdapter pagerAdapter;
    public StickerAdapter stickerAdapter;
    /**
     * When true, only the "stickerDefault" asset packs are listed.
     */
    public boolean loadDefault;

    /**
     * The caller's bundle is reused and gets "loadDefault" added; a null bundle is replaced by a
     * new one.
     */
    public static StickerPagerFragment newInstance(Bundle readParams, boolean b) {
        if (readParams == null) {
            readParams = new Bundle();
        }
        readParams.putBoolean("loadDefault", b);
        StickerPagerFragment fragment = new StickerPagerFragment();
        fragment.setArguments(readParams);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.
                fragment_sticker_frame, container, false);

        initViews(view);
        return view;
    }


    public final void addStickers(String[] listStickers, String dir, boolean getThumbs) {
        if (listStickers != null && listStickers.length > 0) {
            // With thumbnails, each pack's strip icon is the asset "stickerThumb/<name>.png";
            // without them, the first file listed in the pack folder is used.
            if (getThumbs) {
                for (int i = 0; i < listStickers.length; i++) {
                    StickerItem sticker = new StickerItem(-1,
                            "stickerThumb/" + listStickers[i] + ".png");
                    stickers.add(sticker);
                    // dir must end with "/", as the calls pass "stickers/" and "stickerDefault/",
                    // so the page folder reads like "stickers/3".
                    pagerAdapter.addFragment(StickerGridFragment.newAssetInstance(dir + listStickers[i]));
                }
            } else {
                for (int i = 0; i < listStickers.length; i++) {
                    try {
                        String[] files = getActivity().getAssets().list(dir + listStickers[i]);
                        StickerItem sticker = new StickerItem(-1,
                                dir + listStickers[i] + "/" + files[0]);

                        stickers.add(sticker);

                        pagerAdapter.addFragment(StickerGridFragment.newAssetInstance(dir + listStickers[i]));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    public final void initViews(View view) {
        try {
            assetNames = getActivity().getAssets().list("stickers");
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (assetNames != null && assetNames.length > 0) {
            // Sorting once here fixes the order in which the asset packs appear on every later
            // reload.
            sortStickers(assetNames);

        }

        Bundle bundle = getArguments();
        String selectedSticker = null;
        if (bundle != null) {
            selectedSticker = getArguments().getString("selectedSticker", null);
            loadDefault = getArguments().getBoolean("loadDefault", false);
        }

        viewPager = (ViewPager) view.findViewById(R.id.vpg_fragment_sticker_frame);
        viewPager.getLayoutParams().height = ScreenSize.getPanelHeight();

        LinearLayout header = (LinearLayout) view.findViewById(R.id.ll_sticker_header);
        header.getLayoutParams().height = ScreenSize.getRemainingHeight();

        // stickers is not filled yet. loadStickers builds the list and passes it in through
        // setItems, so both adapters must exist before that call.
        stickerAdapter = new StickerAdapter(stickers, getActivity(), this);
        pagerAdapter = new FilterPagerAdapter(getChildFragmentManager());

        int selectedPosition = loadStickers(selectedSticker);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }

            @Override
            public void onPageSelected(int i) {
                // Keeps the strip highlight on the pack whose page is showing.
                stickerAdapter.setSelectedPosition(i);
            }
        });

        recyclerView = (RecyclerView) view.findViewById(R.id.rcv_data);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(stickerAdapter);

        // Runs after the strip's adapter is set, so the scroll can reach the selected thumbnail.
        selectPage(selectedPosition);
    }

    public final boolean matchesSelected(String selector, String fileName) {
        // Folder names may carry "%20" for spaces, so "My%20Pack" matches a selector of "My Pack";
        // a null selector never matches.
        String decoded = fileName.replaceAll("%20", " ");
        return selector != null && selector.equals(decoded);
    }

    /**
     * Returns the page index of the pack named by selectedSticker, or 0 when no pack matches.
     */
    public int loadStickers(String selectedSticker) {
        int selectedPosition = 0;
        stickers = new ArrayList<>();
        pagerAdapter.clearFragments();
        // The pager is detached while its fragment list is rebuilt and attached again at the end.
        viewPager.setAdapter(null);

        File stickerAppDir = ImageUtils.getAppDir(getActivity(),
                "/s/", "");

        File[] dirFile = stickerAppDir.listFiles();
        for (int i = 0; i < dirFile.length; i++) {
            // Only directories that pass isSupportedPath and have more than one entry count as
            // packs.
            if (dirFile[i].isDirectory() &&
                    ImageUtils.isSupportedPath(dirFile[i].getName()) &&
                    dirFile[i].listFiles().length > 1) {

                // A pack folder holding no images is deleted, together with its sibling .dat file,
                // instead of being listed.
                if (ImageUtils.hasNoImageFiles(dirFile[i])) {
                    ImageUtils.deleteRecursive(dirFile[i].getAbsolutePath());
                    File dat = new File(dirFile[i].getAbsolutePath() + ".dat");
                    if (dat.exists())
                        dat.delete();
                } else {
                    // The folder name becomes the page title that indexOfTitle later searches.
                    pagerAdapter.addFragment(StickerGridFragment.newSdcardInstance(
                            dirFile[i].getAbsolutePath()), dirFile[i].getName());

                    if (matchesSelected(selectedSticker, dirFile[i].getName())) {
                        // The page just added is the last one, so its index is the count minus
                        // one.
                        selectedPosition = (pagerAdapter.getCount() - 1);
                    }
                    if (dirFile[i].getAbsolutePath() != null
                            && !dirFile[i].getAbsolutePath().equals("")) {

                        if (dirFile[i].isDirectory()) {
                            File[] files = (dirFile[i].listFiles());
                            if (files != null && files.length > 0) {
                                // Only the first file with an image name is taken, as this pack's
                                // strip icon.
                                for (int j = 0; j < files.length; j++) {
                                    if (ImageUtils.hasImageExtension(files[j].getName())) {
                                        // add the first item as thumbnail
                                        stickers.add(new StickerItem(files[j].getAbsolutePath(), "", "", ""));
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        String[] stickerDefault = null;
        try {
            stickerDefault = getActivity().getAssets().list(
                    "stickerDefault");
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (stickerDefault != null && stickerDefault.length > 0) {
            sortStickers(stickerDefault);
        }

        boolean hasThumbs = false;

        try {
            String[] list = getResources().getAssets().list("");

            // The thumbnail folder is optional; whether it sits at the asset root decides how the
            // icons of the "stickers" packs are found.
            hasThumbs = Arrays.asList(list).contains("stickerThumb");
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Asset packs follow the downloaded ones. Default-only mode adds just stickerDefault;
        // otherwise "stickers" comes first, then stickerDefault.
        if (loadDefault) {
            addStickers(stickerDefault, "stickerDefault/", false);
        } else {

            if (hasThumbs) {
                addStickers(assetNames, "stickers/", true);
            } else {
                addStickers(assetNames, "stickers/", false);
            }
            addStickers(stickerDefault, "stickerDefault/", false);
        }


        stickerAdapter.setItems(stickers);
        // Reattaching makes the pager pick up the rebuilt fragment list.
        viewPager.setAdapter(pagerAdapter);
        return selectedPosition;
    }

    /**
     * Only asks both adapters to redraw; the lists themselves are kept.
     */
    public void releaseAdapters() {
        if (pagerAdapter != null) {
            pagerAdapter.notifyDataSetChanged();
        }
        if (stickerAdapter != null) {
            stickerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Each step checks for null, so this can run before or after the views exist.
     */
    public void selectPage(int n) {
        if (viewPager != null)
            viewPager.setCurrentItem(n);
        if (stickerAdapter != null)
            stickerAdapter.setSelectedPosition(n);
        if (recyclerView != null)
            recyclerView.scrollToPosition(n);
    }

    public void selectStickerByName(String key) {
        if (pagerAdapter != null) {
            // Matches against the pager's page title, which for downloaded packs is the folder
            // name.
            int n = pagerAdapter.indexOfTitle(key);
            if (n >= 0) {
                selectPage(n);
            }
        }
    }

    // sorts by the number in each name, falling back to plain text order
    public final void sortStickers(String[] stickers) {
        // For "pack10" and "pack2", the numbers 10 and 2 are compared, so "pack2" comes first. A
        // name with no digits, or with digits beyond the int range, makes valueOf throw, and that
        // pair falls back to text order.
        Arrays.sort(stickers, (s1, s2) -> {
            try {
                Integer x = Integer.valueOf(s1.replaceAll("\\D+", ""));
                Integer y = Integer.valueOf(s2.replaceAll("\\D+", ""));
                return x.compareTo(y);
            } catch (Exception e) {
                return s1.compareTo(s2);
            }
        });
    }

    /**
     * Called by StickerAdapter when a strip thumbnail is tapped; the pager then follows.
     */
    @Override
    public void onItemSelected(int position) {
        stickerAdapter.setSelectedPosition(position);
        viewPager.setCurrentItem(position);
    }

    public void refresh() {
    }

    /** Tab index of a pack, by its folder name or by the path the shop returns (pack.dat), also just after its download; -1 if absent. */
    public int indexOfPackage(String name) {
        if (pagerAdapter == null || name == null) {
            return -1;
        }
        // "/x/s/Love.dat" and "Love" both give the title "Love".
        String title = new File(name).getName().replaceFirst("\\.dat$", "");
        if (pagerAdapter.indexOfTitle(title) < 0) {
            loadStickers(null); // a pack just downloaded is not listed yet
        }
        return pagerAdapter.indexOfTitle(title);
    }

    /** Reloads the pack list, e.g. after a download. */
    public void refreshPackages() {
        // With no selector, loadStickers returns 0, so the first tab is selected after the reload.
        int position = loadStickers(null);
        stickerAdapter.notifyDataSetChanged();
        selectPage(position);
    }

    public void selectPackage(int index) {
        // The -1 that indexOfPackage returns for a missing pack leaves the current page as it is.
        if (index >= 0) {
            selectPage(index);
        }
    }

    /** Hands one sticker file (e.g. chosen in the shop) to the host, as a tap on it would. */
    public void addSticker(String path) {
        // Nothing happens when the host does not implement StickerCallback; position -1 is passed
        // because the sticker belongs to no list.
        if (getActivity() instanceof StickerCallback) {
            ((StickerCallback) getActivity()).onStickerSelected(new StickerItem(path, "", "", ""), -1);
        }
    }
}
