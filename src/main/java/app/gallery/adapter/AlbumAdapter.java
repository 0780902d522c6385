/*
 * Backs a GridView of albums, one row per MediaThumb. Each row shows the album's path as its
 * title, a count line formatted from getKind, and a thumbnail built by a BitmapLoadTask. While a
 * load runs, the ImageView holds an AsyncDrawable that shows the shared placeholder and weakly
 * points back to its task. cancelPotentialLoad uses that link to replace a stale load, and
 * onPostExecute uses it to drop a result meant for a view that has since been reused.
 */
package app.gallery.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import beauty.picshop.live.face.sticker.sweet.camera.R;

import app.model.MediaThumb;
import app.async.AsyncTaskBase2;

import java.lang.ref.WeakReference;
import java.util.List;

public class AlbumAdapter extends BaseAdapter {
    public static class AlbumViewHolder {
        public TextView txtTitle;
        public TextView txtCount;
        public ImageView imgPreview;
    }

    public List<MediaThumb> albums;
    /**
     * Decoded once here and shared by every AsyncDrawable while its load runs.
     */
    public Bitmap placeholderBitmap;
    public Context context;
    public LayoutInflater inflater;
    public String format = null;
    public GridView mGridView;

    public AlbumAdapter(Context c, List<MediaThumb> imgs, GridView gridView) {
        this.albums = imgs;
        inflater = (LayoutInflater) c
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mGridView = gridView;
        placeholderBitmap = BitmapFactory.decodeResource(c.getResources(),
                R.drawable.empty_photo);
        this.context = c;
        format = c.getString(R.string.gallery_photos);
    }

    public static BitmapLoadTask taskOf(ImageView iv) {
        return getTask(iv);
    }

    /**
     * Returns false, keeping the running task, only when the view's task already carries the same
     * nonzero id. Otherwise any task is cancelled, and true tells the caller to start a new load.
     * The id is stored only when doInBackground3 runs, so a task not yet started reads 0 and is
     * replaced, and a row with id 0 is never kept.
     */
    public static boolean cancelPotentialLoad(long folderId, ImageView imageView) {
        BitmapLoadTask task = getTask(imageView);
        if (task != null) {
            long fId = BitmapLoadTask.getAlbumId(task);
            if (fId != 0 && fId == folderId) {
                return false;
            } else {
                task.cancel(true);
                return true;
            }
        }
        return true;
    }

    public static BitmapLoadTask getTask(ImageView imageView) {
        if (imageView != null) {
            Drawable drawable = imageView.getDrawable();
            if (drawable instanceof AsyncDrawable) {
                AsyncDrawable asyncDrawable = (AsyncDrawable) drawable;
                return asyncDrawable.getTask();
            }
        }
        return null;
    }

    public void loadThumbnail(long folderId, ImageView iv, MediaThumb item) {
        if (cancelPotentialLoad(folderId, iv)) {
            // The placeholder goes into the view before execute3, so getTask already finds this
            // task if the view is rebound during the load.
            BitmapLoadTask task = new BitmapLoadTask(iv, item);
            AsyncDrawable ad = new AsyncDrawable(context.getResources(),
                    placeholderBitmap, task);
            iv.setImageDrawable(ad);
            task.execute3(folderId);
        }
    }

    @Override
    public int getCount() {
        return albums.size();
    }

    @Override
    public Object getItem(int position) {
        return albums.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("NewApi")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AlbumViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.layout_spinner_item, null);
            viewHolder = new AlbumViewHolder();
            viewHolder.txtTitle = (TextView) convertView
                    .findViewById(R.id.txtTitleGallery);
            viewHolder.txtCount = (TextView)convertView.findViewById(R.id.txtCountImage) ;
            viewHolder.imgPreview = (ImageView) convertView
                    .findViewById(R.id.imgGallery);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (AlbumViewHolder) convertView.getTag();
        }
        // The row position is passed as the id. Once a thumbnail is shown the view no longer holds
        // an AsyncDrawable, so each later call for that row starts a new load.
        loadThumbnail(position, viewHolder.imgPreview, albums.get(position));
        viewHolder.txtCount.setText(String.format(format , albums.get(position).getKind()));
        viewHolder.txtTitle.setText(albums.get(position).getPath());
        return convertView;
    }

    public static class BitmapLoadTask extends AsyncTaskBase2<Long, Void, Bitmap> {
        /**
         * Stays 0 until doInBackground3 stores the id, and cancelPotentialLoad treats 0 as no
         * match.
         */
        public long albumId = 0;

        /**
         * Held weakly so a pending load does not keep a discarded row view alive.
         */
        public final WeakReference<ImageView> imageViewReference;
        public MediaThumb mediaThumb;

        public BitmapLoadTask(ImageView imageView, MediaThumb thumb) {
            imageViewReference = new WeakReference<ImageView>(imageView);
            mediaThumb = thumb;
        }

        public static long getAlbumId(BitmapLoadTask task) {
            return task.albumId;
        }

        @Override
        public Bitmap doInBackground3(Long... arg0) {
            albumId = arg0[0];
            return mediaThumb.createThumbnail();
        }

        @Override
        public void onPostExecute(Bitmap bm) {
            // A cancelled task never sets its result.
            if (isCancelled()) {
                bm = null;
            }
            if (imageViewReference != null && bm != null && !bm.isRecycled()) {
                ImageView iv = imageViewReference.get();
                BitmapLoadTask bTask = AlbumAdapter.taskOf(iv);
                // The view may have been reused for another row, so only the task its current
                // drawable points to may set the bitmap; iv is null if the view was collected.
                if (this == bTask && iv != null) {
                    iv.setImageBitmap(bm);
                }
            }
        }
    }

    /**
     * Placeholder drawable that remembers the task loading the real bitmap.
     */
    public static class AsyncDrawable extends BitmapDrawable {
        /**
         * Held weakly so the drawable does not keep a task alive, and getTask then returns null.
         */
        public final WeakReference<BitmapLoadTask> taskReference;

        public AsyncDrawable(Resources res, Bitmap bm, BitmapLoadTask task) {
            super(res, bm);
            taskReference = new WeakReference<BitmapLoadTask>(task);
        }

        public BitmapLoadTask getTask() {
            return taskReference.get();
        }
    }
}
