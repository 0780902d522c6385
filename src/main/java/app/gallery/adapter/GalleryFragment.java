/*
 * Lets the user pick photos from the device MediaStore, grouped by bucket, and passes the chosen
 * ids and orientations to a Callback. loadAlbums builds one MediaGroup per bucket, then appends a
 * summary group whose items are album covers, with each cover at the same index as its album. The
 * grid and the album RecyclerView both read from that list. Tapping a photo appends to
 * selectedIds, selectedOrientations and the footer strip selectedImagesLayout together, so one
 * index identifies an entry in all three. Each MediaThumb's progress counts how often that photo
 * is in the selection and drives its grid badge. onResume rebuilds everything, so onAttach and
 * onCreateView must have run first.
 */
package app.gallery.adapter;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.model.MediaGroup;
import app.model.MediaThumb;
import app.util.ImageUtils;

import beauty.picshop.live.face.sticker.sweet.camera.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Also acts as the grid's item click listener; onItemClick switches between opening an album and
 * selecting a photo, depending on showingAlbums.
 */
public class GalleryFragment extends Fragment implements AdapterView.OnItemClickListener {

    public static int DEFAULT_MAX_SELECTION = 15;
    /**
     * setSingleChoice applies this value as the selection cap.
     */
    public static int DEFAULT_MAX_SELECTION_ALT = 9;
    public GridView gridView;
    public Activity activity;
    /**
     * After loadAlbums the last entry is always the summary group of covers, and real albums
     * occupy indexes 0 to size-2.
     */
    public List<MediaGroup> albums;
    /**
     * Kept parallel to selectedOrientations and to the children of selectedImagesLayout, in tap
     * order; the same id may appear more than once.
     */
    public List<Long> selectedIds;
    public List<Integer> selectedOrientations;
    public GridAdapter imageAdapter;
    public AlbumAdapter spinnerAdapter;
    public Spinner albumSpinner;
    public View headerBackButton;
    public LinearLayout spinnerGroup;
    public RecyclerView albumRecycler;
    public GalleryAdapter albumListAdapter;
    public LinearLayout selectedImagesLayout;
    public TextView headerTitle;
    public TextView headerText;
    public Button footerCountButton;
    public TextView selectedCountText;
    public TextView removeAllText;
    public TextView maxCountText;
    public ImageButton nextButton;
    public TextView countText;
    public TextView albumNameText;
    public ImageView albumArrow;
    public Callback callback;
    public View.OnClickListener clickListener = new ClickHandler();
    /**
     * Compared against the number of footer thumbnails in onItemClick; setMaxCount changes it.
     */
    public int maxCount = 15;
    /**
     * submitSelection needs strictly more than this many selected photos.
     */
    public int minCount = 0;
    public Context context;
    /**
     * When true, the next photo tap submits at once; resetSelection sets it.
     */
    public boolean submitPending = false;
    /**
     * Grid scroll state captured in onResume before the grid adapter is rebuilt.
     */
    public Parcelable gridState;
    /**
     * Index into albums of the album whose photos the grid currently shows.
     */
    public int selectedAlbumIndex;
    /**
     * While true, grid positions are album indexes rather than photo indexes.
     */
    public boolean showingAlbums = true;
    public boolean singleChoice = false;
    public boolean showCamera = false;
    public boolean extraOption = false;
    public Animation slideAnimation;
    // Static method to access albumNameText
    public static TextView getAlbumNameText(GalleryFragment fragment) {
        return fragment.albumNameText;
    }

    // Static method to access albumArrow
    public static ImageView getAlbumArrow(GalleryFragment fragment) {
        return fragment.albumArrow;
    }

    /**
     * The selection lists are created once per instance and onResume never clears them, so a
     * selection survives the reload done there.
     */
    public GalleryFragment() {
        this.selectedIds = new ArrayList<Long>();
        this.selectedOrientations = new ArrayList<Integer>();

    }

    @Override
    public void onResume() {
        // Resume rebuilds all album data and adapters, then reopens the album that was open, if
        // any.
        super.onResume();
        if (gridView != null) {
            try {
                // The old grid's scroll state must be read here, before setupGrid gives the grid a
                // new adapter, so it can be restored further down.
                gridState = gridView.onSaveInstanceState();
            } catch (Exception ignored) {
            }
        }
        // loadAlbums creates new MediaThumb objects with zero progress, so updateSelectedCounts
        // must follow it to re-apply the counts of photos still selected.
        loadAlbums();
        updateSelectedCounts();
        // setupAdapters leaves the album list visible and the grid hidden; the block below
        // reverses that when an album was open.
        setupGrid();
        setupAdapters();
        if (!showingAlbums && albums != null &&
                selectedAlbumIndex >= 0 && selectedAlbumIndex < albums.size()) {
            imageAdapter.items = albums.get(selectedAlbumIndex).items;
            albumRecycler.setVisibility(View.GONE);
            gridView.setVisibility(View.VISIBLE);
            if (gridView != null) {
                // Posting defers the restore until the grid has processed its new items; restoring
                // earlier could be lost.
                gridView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (gridState != null) {
                            gridView.onRestoreInstanceState(gridState);
                        }
                    }
                });
            }
        }

        // Needed in both paths, because setupGrid gave the adapter its items before they were
        // replaced above.
        imageAdapter.notifyDataSetChanged();
    }

    public boolean canHandleBack() {
        // True only while the fragment is attached and shown.
        return isAdded() && isVisible();
    }

    public boolean handleBack() {
        return onBackPressed();
    }

    /**
     * Hides the keyboard, reports a cancel to the callback if one is set, and always returns
     * false.
     */
    public boolean onBackPressed() {
        ImageUtils.hideKeyboard(getActivity());

        if (callback != null) {
            callback.onCancel();
        }

        return false;
    }

    /**
     * Builds one MediaThumb per photo of the album, pairing ids and codes by index; loadAlbums
     * adds to both lists together, so they have the same length.
     */
    public final List<MediaThumb> buildAlbumItems(int albumIndex) {
        List<MediaThumb> albumItems = new ArrayList<MediaThumb>();
        MediaGroup album = albums.get(albumIndex);
        List<Long> albumIds = album.ids;
        List<Integer> albumCodes = album.codes;

        for (int i = 0; i < albumIds.size(); i++) {
            MediaThumb thumb = new MediaThumb(activity, "", 0, false, albumIds.get(i), albumCodes.get(i));
            albumItems.add(thumb);
        }
        return albumItems;
    }

    /**
     * Searches only the real albums (the loop stops before the summary group) and returns the
     * album index in x and the item index in y. For example, a photo that is the third item of
     * album 1 gives Point(1, 2). Returns null when the id is no longer in MediaStore.
     */
    public Point findPosition(long photoId) {
        for (int albumIndex = 0; albumIndex < albums.size() - 1; albumIndex++) {
            List<MediaThumb> albumItems = albums.get(albumIndex).items;
            for (int itemIndex = 0; itemIndex < albumItems.size(); itemIndex++) {
                if (albumItems.get(itemIndex).getVideoId() == photoId) {
                    return new Point(albumIndex, itemIndex);
                }
            }
        }
        return null;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public int getMinCount() {
        return minCount;
    }

    public void setupAdapters() {
        // Takes the cover list from the summary group; after loadAlbums that group always exists,
        // so the empty-list branch is only a guard.
        List<MediaThumb> recentItems = this.albums.size() > 0 ? this.albums.get(this.albums.size() - 1).items : new ArrayList<>();

        spinnerAdapter = new AlbumAdapter(context, recentItems, null);
        // Covers are in the same order as albums, so a tap on cover N opens albums.get(N).
        albumListAdapter = new GalleryAdapter(context, this.albums.get(this.albums.size() - 1).items,null, new GalleryAdapter.OnGalleryItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Handle item click from RecyclerView
                gridView.setNumColumns(3);

                // Same steps as the album branch of onItemClick, plus hiding the list and showing
                // the album title.
                imageAdapter.items = albums.get(position).items;
                imageAdapter.notifyDataSetChanged();
                gridView.smoothScrollToPosition(0);
                showingAlbums = false;
                selectedAlbumIndex = position;

                albumRecycler.setVisibility(View.GONE);
                getAlbumNameText(GalleryFragment.this).setText(albums.get(position).title);
                // -90 marks the collapsed list; the spinnerGroup toggle below uses the same
                // angles.
                getAlbumArrow(GalleryFragment.this).setRotation(-90f);
                gridView.setVisibility(View.VISIBLE);

            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);

        albumRecycler.setLayoutManager(linearLayoutManager);
        albumRecycler.setHasFixedSize(true);
        albumRecycler.setAdapter(albumListAdapter);

        albumSpinner.setAdapter(spinnerAdapter);
        // Opens an album the same way the RecyclerView tap does, but leaves visibility, title and
        // arrow unchanged.
        albumSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String selectedItem = parent.getItemAtPosition(position).toString();
                gridView.setNumColumns(3);

                imageAdapter.items = albums.get(position).items;
                imageAdapter.notifyDataSetChanged();
                gridView.smoothScrollToPosition(0);
                showingAlbums = false;
                selectedAlbumIndex = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Toggles the album list; the arrow is 0 degrees while the list is open and -90 while it
        // is closed.
        spinnerGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (albumRecycler.getVisibility() == View.VISIBLE) {
                    albumRecycler.setVisibility(View.GONE);
                    getAlbumArrow(GalleryFragment.this).setRotation(-90);
                } else {
                    albumRecycler.setVisibility(View.VISIBLE);
                    getAlbumArrow(GalleryFragment.this).setRotation(0);
                }
            }
        });
        // Always leaves the fragment in album-list mode; onResume switches back to the grid when
        // an album was open.
        albumRecycler.setVisibility(View.VISIBLE);
        gridView.setVisibility(View.GONE);

    }

    /**
     * Always returns true, including when the query yields no rows.
     */
    public final boolean loadAlbums() {
        albums = new ArrayList<MediaGroup>();
        List<Integer> albumKeys = new ArrayList<Integer>();
        String[] projection = {MediaStore.Images.Media._ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media._ID, MediaStore.Images.Media.ORIENTATION};

        ContentResolver contentResolver = context.getContentResolver();
        Cursor cursor = null;

        // Rows come newest-modified first, so the first row of each bucket is its newest photo.
        cursor = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection, null, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC");

        if (cursor != null && cursor.moveToFirst()) {
            int columnName = cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
            int columnKey = cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_ID);
            int columnFile = cursor.getColumnIndex(MediaStore.Images.Media._ID);
            int columnOrientation = cursor.getColumnIndex(MediaStore.Images.Media.ORIENTATION);

            do {
                MediaGroup album = new MediaGroup();
                // The count field holds the bucket id here and serves as the grouping key.
                album.count = cursor.getInt(columnKey);

                // albumKeys gets an entry only when an album is added to albums, so indexOf on the
                // key gives that album's index.
                if (albumKeys.contains(album.count)) {
                    MediaGroup previousAlbum = albums.get(albumKeys.indexOf(album.count));
                    previousAlbum.ids.add(cursor.getLong(columnFile));
                    previousAlbum.codes.add(cursor.getInt(columnOrientation));
                } else {
                    String title = cursor.getString(columnName);
                    // Buckets with a null title or a title equal to "0" are dropped. Their key is
                    // never recorded, so every later row of such a bucket repeats this check and
                    // is dropped too.
                    if (title != null && !title.equalsIgnoreCase("0")) {
                        albumKeys.add(album.count);
                        album.title = title;
                        // timestamp holds the id of the bucket's newest photo, which the cover
                        // below uses as its image.
                        album.timestamp = cursor.getLong(columnFile);
                        album.ids.add(cursor.getLong(columnFile));
                        albums.add(album);
                        album.codes.add(cursor.getInt(columnOrientation));
                    }
                }
            } while (cursor.moveToNext());
            cursor.close();

            List<MediaThumb> currentAlbum = new ArrayList<MediaThumb>();
            for (int i = 0; i < albums.size(); i++) {
                // codes.get(0) is the orientation of that same newest photo, matching the cover
                // id.
                currentAlbum.add(new MediaThumb(activity, albums.get(i).title, albums.get(i).ids.size(), true, albums.get(i).timestamp, albums.get(i).codes.get(0)));
            }

            // Added after the covers are built, so the summary group sits at index size-1 and the
            // real albums keep indexes 0 to size-2.
            albums.add(new MediaGroup());
            albums.get(albums.size() - 1).items = currentAlbum;

            // The bound of size-1 skips the summary group, whose items are already set.
            for (int i = 0; i < albums.size() - 1; i++) {
                albums.get(i).items = buildAlbumItems(i);
            }
            return true;
        } else {
            if (cursor != null) {
                cursor.close();
            }
            List<MediaThumb> currentAlbum = new ArrayList<MediaThumb>();
            for (int i = 0; i < albums.size(); i++) {
                currentAlbum.add(new MediaThumb(activity, albums.get(i).title, albums.get(i).ids.size(), true, albums.get(i).timestamp, albums.get(i).codes.get(0)));
            }

            albums.add(new MediaGroup());
            albums.get(albums.size() - 1).items = currentAlbum;

            for (int i = 0; i < albums.size() - 1; i++) {
                albums.get(i).items = buildAlbumItems(i);
            }
            return true;
        }
    }

    /**
     * With minCount 0 and nothing selected, the toast asks for getMinCount()+1 = 1 photo.
     */
    public void submitSelection() {
        int length = selectedIds.size();
        if (length <= minCount) {
            Toast toast = Toast.makeText(context, String.format(getString(R.string.gallery_message_select_one), getMinCount() + 1), Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, toast.getXOffset() / 2, toast.getYOffset() / 2);
            toast.show();
        } else {
            // Copies the ids and orientations into primitive arrays in tap order, so index i of
            // both arrays describes the same photo.
            long[] ids = new long[length];

            for (int i = 0; i < length; i++) {
                ids[i] = selectedIds.get(i);
            }

            int[] orientations = new int[length];

            for (int i = 0; i < length; i++) {
                orientations[i] = selectedOrientations.get(i);
            }

            if (callback != null) {
                callback.onSubmit(ids, orientations, singleChoice, showCamera, extraOption);
            } else {
                // With no callback, the fragment removes itself. commitAllowingStateLoss lets the
                // removal go through after state is saved, and any exception, such as a null
                // activity, is swallowed.
                try {
                    FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                    transaction.remove(this);
                    transaction.commitAllowingStateLoss();
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Does nothing until the view exists, because it needs selectedImagesLayout and the labels.
     */
    public void clearSelection() {
        if (selectedImagesLayout != null) {
            selectedImagesLayout.removeAllViews();

            if (selectedIds != null && selectedIds.size() > 0) {
                for (int i = 0; i < selectedIds.size(); i++) {
                    // One decrement per selected entry, so a photo chosen twice drops by two over
                    // the loop.
                    Point point = findPosition(selectedIds.get(i));
                    if (point != null) {
                        MediaThumb thumb = albums.get(point.x).items.get(point.y);
                        thumb.setProgress(thumb.getProgress() - 1);
                        int progress = albums.get(point.x).items.get(point.y).getProgress();

                        // A cell is updated only when the grid shows that album and the item's row
                        // is on screen. The child index is relative to the first visible position:
                        // with first visible 12, item 14 is child 2.
                        if (albums.get(point.x).items == imageAdapter.items &&
                                gridView.getFirstVisiblePosition() <= point.y &&
                                point.y <= gridView.getLastVisiblePosition() &&
                                gridView.getChildAt(point.y - gridView.getFirstVisiblePosition()) != null) {

                            TextView counterLabel = (TextView) gridView.getChildAt(point.y - gridView.getFirstVisiblePosition()).findViewById(R.id.textViewSelectedItemCount);
                            counterLabel.setText("" + progress);

                            // Once a photo's count reaches zero, its badge and check mark are
                            // hidden.
                            if (progress <= 0 && counterLabel.getVisibility() == View.VISIBLE) {
                                counterLabel.setVisibility(View.INVISIBLE);
                                gridView.getChildAt(point.y - gridView.getFirstVisiblePosition()).findViewById(R.id.choose).setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }

            selectedIds.clear();
            selectedOrientations.clear();

            // removeAllViews ran above, so all three labels now show 0.
            footerCountButton.setText("" + selectedImagesLayout.getChildCount());
            selectedCountText.setText("(" + selectedImagesLayout.getChildCount() + ")");
            countText.setText("(" + selectedImagesLayout.getChildCount() + ")");

            // Undoes the footer state set by a gallery_delete_all tap: hides the remove-all prompt
            // and shows the max label and the count again.
            getView().findViewById(R.id.gallery_remove_all).setVisibility(View.INVISIBLE);
            getView().findViewById(R.id.gallery_max).setVisibility(View.VISIBLE);
            selectedCountText.setVisibility(View.VISIBLE);
        }
    }

    public void resetSelection(boolean pendingSubmit) {
        // Stored even when false, which cancels a pending instant submit.
        submitPending = pendingSubmit;

        if (pendingSubmit) {
            if (selectedIds != null) {
                // Removes ids from the end so that earlier indexes do not shift while the loop
                // runs; each removal decrements that photo's count as in clearSelection.
                for (int i = selectedIds.size() - 1; i >= 0; --i) {
                    Point point = findPosition(selectedIds.remove(i));
                    if (point != null) {
                        MediaThumb thumb = albums.get(point.x).items.get(point.y);
                        thumb.setProgress(thumb.getProgress() - 1);
                        int progress = albums.get(point.x).items.get(point.y).getProgress();

                        if (albums.get(point.x).items == imageAdapter.items &&
                                gridView.getFirstVisiblePosition() <= point.y &&
                                point.y <= gridView.getLastVisiblePosition() &&
                                gridView.getChildAt(point.y - gridView.getFirstVisiblePosition()) != null) {

                            TextView counterLabel = (TextView) gridView.getChildAt(point.y - gridView.getFirstVisiblePosition()).findViewById(R.id.textViewSelectedItemCount);
                            counterLabel.setText("" + progress);

                            if (progress <= 0 && counterLabel.getVisibility() == View.VISIBLE) {
                                counterLabel.setVisibility(View.INVISIBLE);
                                gridView.getChildAt(point.y - gridView.getFirstVisiblePosition()).findViewById(R.id.choose).setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }

            if (selectedOrientations != null) {
                selectedOrientations.clear();
            }

            if (selectedImagesLayout != null) {
                selectedImagesLayout.removeAllViews();
            }

            if (selectedCountText != null) {
                selectedCountText.setText("(0)");
                countText.setText("(0)");
            }
        }
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * The new adapter starts on the cover list, whatever showingAlbums says; onResume puts back
     * the open album afterwards.
     */
    public final void setupGrid() {
        gridView = (GridView) getView().findViewById(R.id.gridView);
        imageAdapter = new GridAdapter(context, albums.get(albums.size() - 1).items, gridView);
        gridView.setAdapter(imageAdapter);
        gridView.setOnItemClickListener(this);
    }

    public void setSingleChoice(boolean singleChoice) {
        this.singleChoice = singleChoice;
        // The cap is set to DEFAULT_MAX_SELECTION_ALT whatever the flag value.
        setMaxCount(DEFAULT_MAX_SELECTION_ALT);

        // An oversized selection is cleared entirely rather than trimmed: with 12 selected and a
        // cap of 9, all 12 are dropped. clearSelection does nothing before the view exists.
        if (selectedIds != null && selectedIds.size() > maxCount) {
            clearSelection();
        } else if (selectedImagesLayout != null && selectedImagesLayout.getChildCount() > maxCount) {
            clearSelection();
        }
    }

    public void setShowCamera(boolean showCamera) {
        this.showCamera = showCamera;
    }

    public void setMaxCount(int count) {
        this.maxCount = count;
        // Before onCreateView the label is missing; onCreateView writes it from maxCount instead.
        if (maxCountText != null) {
            maxCountText.setText(String.format(getString(R.string.gallery_lib_max), this.maxCount));
        }
    }

    /**
     * Only stored here and passed on through Callback.onSubmit.
     */
    public void setFlagQ(boolean extraOption) {
        this.extraOption = extraOption;
    }

    /**
     * Adds one per occurrence of an id. It must run on freshly loaded thumbs, otherwise the counts
     * would be added twice.
     */
    public void updateSelectedCounts() {
        if (selectedIds != null && !selectedIds.isEmpty()) {
            for (int i = 0; i < selectedIds.size(); i++) {
                Point position = findPosition(selectedIds.get(i));
                if (position != null) {
                    MediaThumb mediaThumb = albums.get(position.x).items.get(position.y);
                    mediaThumb.setProgress(mediaThumb.getProgress() + 1);
                }
            }
        }
    }

    /**
     * Binds the views and routes the footer, header and count clicks to the shared ClickHandler,
     * which tells them apart by view id.
     */
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fragment_gallery_chooser, viewGroup, false);

        headerText = (TextView) view.findViewById(R.id.textView_header);
        headerBackButton = view.findViewById(R.id.gallery_header_back_button);
        headerBackButton.setOnClickListener(clickListener);
        selectedImagesLayout = (LinearLayout) view.findViewById(R.id.selected_image_linear);
        // headerTitle and headerText refer to the same view.
        headerTitle = (TextView) view.findViewById(R.id.textView_header);
        footerCountButton = (Button) view.findViewById(R.id.button_footer_count);
        selectedCountText = (TextView) view.findViewById(R.id.gallery_delete_all);
        removeAllText = (TextView) view.findViewById(R.id.gallery_remove_all);
        maxCountText = (TextView) view.findViewById(R.id.gallery_max);
        nextButton = (ImageButton) view.findViewById(R.id.gallery_next);
        countText = (TextView) view.findViewById(R.id.tv_count);
        spinnerGroup = (LinearLayout) view.findViewById(R.id.spinnerGroup);
        albumNameText = (TextView) view.findViewById(R.id.textSpinnerGroup);
        albumArrow = (ImageView) view.findViewById(R.id.imageSpinnerGroup);
        albumRecycler = (RecyclerView) view.findViewById(R.id.recyclerGroupAlbum);
        footerCountButton.setOnClickListener(clickListener);
        selectedCountText.setOnClickListener(clickListener);
        nextButton.setOnClickListener(clickListener);
        countText.setOnClickListener(clickListener);
        removeAllText.setOnClickListener(clickListener);
        albumSpinner = (Spinner) view.findViewById(R.id.spinner_lv);
        // Played on the remove-all prompt when gallery_delete_all is tapped.
        slideAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_right_to_left_for_start);
        albumSpinner = (Spinner) view.findViewById(R.id.spinner_lv);
        // Writes the label from the current maxCount, covering any setMaxCount call made before
        // the view existed.
        maxCountText.setText(String.format(getString(R.string.gallery_lib_max), getMaxCount()));
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Both context and activity come from getActivity; loadAlbums, the adapters and the toasts
     * rely on them being set here.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        context = getActivity();
        this.activity = getActivity();
    }


    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // In album mode the grid shows covers whose positions equal album indexes, so position
        // selects the album to open.
        if (showingAlbums) {
            gridView.setNumColumns(3);

            imageAdapter.items = albums.get(position).items;
            imageAdapter.notifyDataSetChanged();
            gridView.smoothScrollToPosition(0);
            showingAlbums = false;
            selectedAlbumIndex = position;
        } else if (selectedImagesLayout.getChildCount() >= maxCount) {
            Toast toast = Toast.makeText(context, String.format(getString(R.string.gallery_no_more), maxCount), Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, toast.getXOffset() / 2, toast.getYOffset() / 2);
            toast.show();
        } else {
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            // Inflated with no parent; it joins the strip only through the addView call further
            // down.
            View selectedItemView = layoutInflater.inflate(R.layout.layout_footer_item, null);
            ImageView deleteButton = (ImageView) selectedItemView.findViewById(R.id.imageView_delete);
            // The delete handler works out which entry to remove from this view's index in the
            // strip.
            deleteButton.setOnClickListener(clickListener);
            ImageView selectedImageView = (ImageView) selectedItemView.findViewById(R.id.imageView);
            if (selectedAlbumIndex >= 0 && selectedAlbumIndex < albums.size()) {
                // The position must fall inside the open album. ids and imageAdapter.items come
                // from that same album, so the bounds hold for both.
                if (position < 0 || position >= albums.get(selectedAlbumIndex).ids.size()) {
                    return;
                }

                long selectedItemId = albums.get(selectedAlbumIndex).ids.get(position);
                this.selectedIds.add(selectedItemId);
                this.selectedOrientations.add(albums.get(selectedAlbumIndex).codes.get(position));

                // A null bitmap leaves the footer thumbnail blank but still adds the entry,
                // keeping it aligned with selectedIds.
                Bitmap thumbnailImage = ImageUtils.loadBitmapFromMediaStore(context, selectedItemId, albums.get(selectedAlbumIndex).codes.get(position), 200, false);

                if (thumbnailImage != null) {
                    selectedImageView.setImageBitmap(thumbnailImage);
                }

                // Add the child view to the selected images layout
                selectedImagesLayout.addView(selectedItemView);

                // Update various UI elements with the selected image count
                footerCountButton.setText("" + selectedImagesLayout.getChildCount());
                selectedCountText.setText("(" + selectedImagesLayout.getChildCount() + ")");
                countText.setText("(" + selectedImagesLayout.getChildCount() + ")");

                // Increment the progress count of the current item in the grid
                MediaThumb mediaThumb = imageAdapter.items.get(position);
                mediaThumb.setProgress(mediaThumb.getProgress() + 1);

                // Update the selected item count and visibility of UI elements
                TextView selectedItemCount = (TextView) view.findViewById(R.id.textViewSelectedItemCount);
                View selectedItemChoice = view.findViewById(R.id.choose);

                selectedItemCount.setText("" + imageAdapter.items.get(position).getProgress());
                // The first selection of a photo reveals its badge and check mark; later ones only
                // change the number.
                if (selectedItemCount.getVisibility() == View.INVISIBLE) {
                    selectedItemCount.setVisibility(View.VISIBLE);
                    selectedItemChoice.setVisibility(View.VISIBLE);
                }

                // Submit the selection if submitPending is true
                if (submitPending) {
                    // Submits after a single tap and clears the flag, so only the next tap after
                    // resetSelection(true) submits at once.
                    submitSelection();
                    submitPending = false;
                }
            }
        }
    }

    /**
     * Receives the selection as parallel arrays in tap order, along with the flags set through the
     * setters.
     */
    public interface Callback {
        public void onSubmit(long[] ids, int[] orientations, boolean singleChoice, boolean showCamera, boolean extraOption);

        public void onCancel();
    }

    public class ClickHandler implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // Each id is tested separately, and a view matches at most one branch.
            int id = view.getId();

            if (id == R.id.gallery_header_back_button) {
                onBackPressed();
            }

            if (id == R.id.imageView_delete) {
                // The delete icon's parent is the footer item inflated in onItemClick, and that
                // item's parent is the strip.
                final View parent = (View) view.getParent();

                if (parent == null || parent.getParent() == null) return;

                // The index is read before the view is removed. Because the strip, selectedIds and
                // selectedOrientations grow together, it identifies the matching entries: deleting
                // the second thumbnail removes selectedIds[1].
                final int index = ((ViewGroup) parent.getParent()).indexOfChild(parent);

                selectedImagesLayout.removeView(parent);
                footerCountButton.setText("" + selectedImagesLayout.getChildCount());
                selectedCountText.setText("(" + selectedImagesLayout.getChildCount() + ")");
                countText.setText("(" + selectedImagesLayout.getChildCount() + ")");

                // remove(int) removes by index and returns the removed id.
                long id1 = selectedIds.remove(index);
                selectedOrientations.remove(index);
                // locate the removed photo in the album lists
                Point point = findPosition(id1);

                // Decrements the photo's count and refreshes its visible cell, using the same
                // rules as clearSelection.
                if (point != null) {
                    MediaThumb mediaThumb = albums.get(point.x).items.get(point.y);
                    mediaThumb.setProgress(mediaThumb.getProgress() - 1);
                    int countOfImages = albums.get(point.x).items.get(point.y).getProgress();

                    if (albums.get(point.x).items == imageAdapter.items &&
                            gridView.getFirstVisiblePosition() <= point.y &&
                            point.y <= gridView.getLastVisiblePosition() &&
                            gridView.getChildAt(point.y - gridView.getFirstVisiblePosition()) != null) {

                        TextView selectedItemCount = (TextView) gridView.getChildAt(point.y - gridView.getFirstVisiblePosition()).findViewById(R.id.textViewSelectedItemCount);
                        selectedItemCount.setText("" + countOfImages);

                        if (countOfImages <= 0 && selectedItemCount.getVisibility() == View.VISIBLE) {
                            selectedItemCount.setVisibility(View.INVISIBLE);
                            gridView.getChildAt(point.y - gridView.getFirstVisiblePosition()).findViewById(R.id.choose).setVisibility(View.GONE);
                        }
                    }
                }
            }

            if (id == R.id.gallery_delete_all) {
                // Shows the remove-all prompt only when something is selected; a second tap on
                // gallery_remove_all confirms.
                if (selectedImagesLayout == null || selectedImagesLayout.getChildCount() == 0) return;
                removeAllText.setVisibility(View.VISIBLE);
                maxCountText.setVisibility(View.INVISIBLE);
                selectedCountText.setVisibility(View.INVISIBLE);

                // Apply the animation to removeAllText
                removeAllText.startAnimation(slideAnimation);

            }

            // Confirming the prompt clears the whole selection, and clearSelection restores the
            // footer labels.
            if (id == R.id.gallery_remove_all) {

                clearSelection();
            }

            // The footer count, the next button and the count label all submit the current
            // selection.
            if (id == R.id.button_footer_count || id == R.id.gallery_next || id == R.id.tv_count) {
                submitSelection();
            }

        }
    }
}
