/*
 * Lists the files found in AdUtils.imageDir as a three-column grid and opens SaveAndShareActivity
 * in share mode for the file that is tapped. initData fills list with the file paths; the same
 * list instance is given to StickerAdapter and later indexed by onItemSelected, so adapter
 * positions and list indices must stay aligned. If the folder cannot be listed or is empty, no
 * adapter or layout manager is set and the no-data image is shown instead.
 */
package com.garreza.picshop.feature.gallery;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import beauty.picshop.live.face.sticker.sweet.camera.R;

import com.garreza.picshop.feature.save.SaveAndShareActivity;

import app.base.BaseActivity;
import app.base.ContentActivity;
import app.callback.ItemSelectListener;
import app.decoration.ListSpacingDecoration;
import app.gallery.adapter.StickerAdapter;
import app.util.AdUtils;
import app.util.ResourceUtils;
import app.ads.mediation.AdMediator;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public class GalleryActivity extends ContentActivity implements ItemSelectListener {
    public RecyclerView recyclerView;
    public StickerAdapter adapter;
    /**
     * Created when the field is declared, so the list is never null, even when the folder has no
     * files.
     */
    public ArrayList<String> list = new ArrayList<>();

    @Override
    public BaseActivity.NavigationType getNavigationType() {
        return BaseActivity.NavigationType.NONE;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.layout_list;
    }

    @Override
    public void initComponents() {

    }

    @Override
    public void initData() {
        ResourceUtils.applyWindowStyle(GalleryActivity.this);
        AdMediator.showBannerAd(this, findViewById(R.id.fml_list_photo_sponsored), 3);
        this.recyclerView = findViewById(R.id.rcv_data);

        this.findViewById(R.id.tv_count).setVisibility(View.GONE);

        final View imvNoData = findViewById(R.id.imv_album_nodata);

        // Populate image path list, newest first
        final File[] file = new File(AdUtils.imageDir).listFiles();
        if (file != null) {
            // File's natural order compares path names, so the reversed order is descending by
            // name; for example, .../b.jpg is listed before .../a.jpg.
            Arrays.sort(file, Collections.<File>reverseOrder());
            if (file.length > 0) {
                for (int i = 0; i < file.length; i++) {
                    // Subdirectories are skipped; the no-data image shows when no file is left.
                    if (file[i].isFile()) {
                        this.list.add(file[i].getPath());
                    }
                }
                imvNoData.setVisibility(this.list.isEmpty() ? View.VISIBLE : View.GONE);
                this.adapter = new StickerAdapter(this.list, this.context, this);

                final LinearLayoutManager layoutManager = new GridLayoutManager(context, 3);
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                this.recyclerView.addItemDecoration(new ListSpacingDecoration(0, 0));
                this.recyclerView.setLayoutManager(layoutManager);
                this.recyclerView.setAdapter(this.adapter);
            } else {
                imvNoData.setVisibility(View.VISIBLE);
            }
        } else {
            imvNoData.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initListeners() {

        ((TextView) findViewById(R.id.tv_title)).setText(R.string.gallery);

        findViewById(R.id.btn_back).setOnClickListener(view -> {
            finish();
        });
    }

    /**
     * The position maps straight into list. IsShow true makes the home action show an interstitial
     * first, and fromAct 1 makes edit-more return to StartHomeActivity with this path. The gallery
     * is not finished, so Back comes back here.
     */
    @Override
    public void onItemSelected(int position) {
        Intent intent = new Intent(this.context, SaveAndShareActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("KEY_CHOOSE", this.list.get(position));
        bundle.putString("param_title", getString(R.string.share));
        bundle.putBoolean("IsShow", true);
        bundle.putInt("fromAct", 1);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
