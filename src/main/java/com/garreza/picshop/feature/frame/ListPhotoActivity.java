/*
 * Shows a three-column grid of items and routes a tapped item by the chooseMode extra. In mode 3
 * the items are gallery images from BitmapLoader, and a tap opens SaveAndShareActivity with the
 * item's label. In any other mode the items are the frames, and a tap opens FrameEditorActivity with the image path from the
 * launching intent and the tapped position. initData reads the extras into fields. initListeners
 * and onItemSelected then branch on chooseMode, so before initData runs chooseMode is still 0 and
 * the non-gallery branch applies.
 */
package com.garreza.picshop.feature.frame;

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
import app.editor.adapter.PhotoChooseAdapter;
import app.model.Option;
import app.util.ImageUtils;
import app.util.BitmapLoader;
import app.util.ResourceUtils;
import app.ads.mediation.AdMediator;

import java.io.IOException;
import java.util.ArrayList;

public class ListPhotoActivity extends ContentActivity implements ItemSelectListener, View.OnClickListener {
    public String imagePath;
    public View backButton;
    public TextView countView;
    public TextView titleView2;
    public PhotoChooseAdapter adapter;
    public int maxCount;
    public ArrayList<Option> list;
    public int chooseMode;
    public RecyclerView recyclerView;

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
        ResourceUtils.applyWindowStyle(ListPhotoActivity.this);
        AdMediator.showBannerAd(this, findViewById(R.id.fml_list_photo_sponsored), 1);
        // getExtras() is used without a check, so the activity must be started with extras. A
        // missing int key reads as 0, which means a missing KEY_CHOOSE selects the non-gallery
        // behaviour.
        this.maxCount = this.getIntent().getExtras().getInt("KEY_MAX_COUNT");
        this.chooseMode = this.getIntent().getExtras().getInt("KEY_CHOOSE");
        this.imagePath = this.getIntent().getExtras().getString("IMAGE_PATH");

        this.countView = findViewById(R.id.tv_count);
        this.titleView2 = findViewById(R.id.tv_title);
        this.backButton = findViewById(R.id.btn_back);

        // The gallery query runs only in mode 3; any other mode lists the frames.
        if (chooseMode == 3) {
            this.list = BitmapLoader.queryGalleryImages(this);
        } else {
            this.list = listFrames();
        }

        adapter = new PhotoChooseAdapter(list, context, maxCount, this);

        recyclerView = findViewById(R.id.rcv_data);
        // GridLayoutManager is a LinearLayoutManager, so the three-column grid can be held in this
        // type and passed to v2 with VERTICAL.
        LinearLayoutManager layoutManager = new GridLayoutManager(context, 3);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);

        // set listeners
        this.backButton.setOnClickListener(this);
        // Both views report to onClick, which acts only when the clicked view is backButton.
        this.countView.setOnClickListener(this);
    }

    /** The frame images of assets/frames/<pack>/, in the order the frame tool lists them. */
    public final ArrayList<Option> listFrames() {
        ArrayList<Option> frames = new ArrayList<>();
        try {
            for (String pack : getAssets().list("frames")) {
                for (String file : getAssets().list("frames/" + pack)) {
                    frames.add(new Option("file:///android_asset/frames/" + pack + "/" + file));
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return frames;
    }

    @Override
    public void initListeners() {
        if (chooseMode == 3) {
            this.titleView2.setText(getString(R.string.gallery));
        } else {
            this.titleView2.setText(getString(R.string.choose_photo));
        }
    }

    @Override
    public void onItemSelected(int position) {
        // In mode 3 the position indexes list directly; for example, position 4 sends the fifth
        // Option's label as KEY_CHOOSE, which SaveAndShareActivity reads as the image path. The
        // call to finish() means Back from that screen skips this grid.
        if (chooseMode == 3) {
            Bundle bundle = new Bundle();
            bundle.putString("KEY_CHOOSE", list.get(position).getLabel());
            ResourceUtils.startActivityWithBundle(context, SaveAndShareActivity.class, bundle);
            finish();
        } else {
            // In every other mode the tapped position is sent as selectedFrameRes, and the sample
            // size from calcOptimalSampleSize(this, 1, 1500.0F) is sent as MAX_SIZE. This activity
            // stays open, so Back returns to the grid.
            final int mCalSize = ImageUtils.calcOptimalSampleSize(this, 1, 1500.0F);
            Intent intent = new Intent(getApplicationContext(), FrameEditorActivity.class);
            intent.putExtra("selectedImagePath", imagePath);
            intent.putExtra("MAX_SIZE", mCalSize);
            intent.putExtra("selectedFrameRes", position);
            intent.putExtra("selectedFrameType", 0);
            // ImageUtils.init runs before the editor is started.
            ImageUtils.init(ListPhotoActivity.this);
            startActivity(intent);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        if (view == backButton) {
            onBackPressed();
        }
    }
}
