/*
 * Shows one sticker pack as a five-column grid, built either from an asset folder or from a folder
 * on storage. Which one depends on the argument the fragment was created with. bindViews reads
 * that argument, collects StickerItems and hands them to a StickerListAdapter. Taps on the grid go
 * to the host activity through the StickerCallback captured in onAttach.
 */
package app.sticker.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import beauty.picshop.live.face.sticker.sweet.camera.R;

import app.base.BaseFragment;
import app.filter.crop.StickerCallback;
import app.filter.crop.StickerItem;
import app.util.ImageUtils;
import app.util.ScreenSize;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StickerGridFragment extends BaseFragment {
    public StickerListAdapter adapter;
    public RecyclerView recyclerView;
    public StickerCallback listener;

    /**
     * Stores the asset folder under "assets"; with no "sdcard" argument, bindViews takes the asset
     * branch.
     */
    public static StickerGridFragment newAssetInstance(String sticker) {
        Bundle args = new Bundle();
        args.putString("assets", sticker);

        StickerGridFragment f = new StickerGridFragment();
        f.setArguments(args);
        return f;
    }

    /**
     * Stores a storage folder path under "sdcard", which bindViews uses in preference to any asset
     * folder.
     */
    public static StickerGridFragment newSdcardInstance(String path) {
        Bundle args = new Bundle();
        args.putString("sdcard", path);
        StickerGridFragment f = new StickerGridFragment();
        f.setArguments(args);
        return f;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_list_frame;
    }

    @Override
    public void initData() {
    }

    @Override
    public void setupListeners() {
    }

    @Override
    public void bindViews(View view) {
        String dir = getArguments().getString("assets");
        String path = getArguments().getString("sdcard");
        List<StickerItem> stickerList = new ArrayList<>();
        // A null or empty path means the fragment was made for an asset folder.
        if (path == null || path.equals("")) {
            try {
                String[] list = getActivity().getAssets().list(dir);
                for (String fileName : list) {
                    // Asset listings return bare names, so the folder is prepended: "stickers/5"
                    // and "a.png" give "stickers/5/a.png".
                    stickerList.add(new StickerItem(-1, dir + "/" + fileName));
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            File directory = new File(path);
            if (directory.isDirectory()) {
                File[] files = directory.listFiles();
                if (files != null && files.length > 0) {
                    // Files are sorted by pathname, so the grid shows them in a stable
                    // alphabetical order.
                    Arrays.sort(files);

                    for (int i = 0; i < files.length; i++) {
                        // Files without an image extension are skipped, so only images become grid
                        // cells.
                        if (!ImageUtils.hasImageExtension(files[i].getName())) continue;
                        stickerList.add(new StickerItem(files[i].getAbsolutePath(), "", "", ""));
                    }
                }
            }
        }

        adapter = new StickerListAdapter(stickerList, context, listener);
        recyclerView = (RecyclerView) view.findViewById(R.id.rcv_data);
        // The grid takes the shared panel height and scrolls inside it.
        recyclerView.getLayoutParams().height = ScreenSize.getPanelHeight();
        LinearLayoutManager layoutManager = new GridLayoutManager(context, 5);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        try {
            // If the host does not implement StickerCallback, the listener stays null and the
            // adapter's click handler then does nothing.
            listener = (StickerCallback) activity;
        } catch (ClassCastException e) {
        }
    }
}
