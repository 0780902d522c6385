/*
 * Lists gallery albums in a RecyclerView. Each row has a thumbnail, a title from getPath, and a
 * count built from getKind with the gallery_photos format string. Thumbnails are built off the UI
 * thread by GalleryBitmapTask. Meanwhile the ImageView holds a GalleryAsyncDrawable that shows a
 * shared placeholder and weakly points to the task loading for it. Before starting a load,
 * cancelPotentialWork reads that drawable and keeps a task already loading the same position but
 * cancels any other. A finished task sets its bitmap only if the view's drawable still points to
 * that same task, so a reused row does not receive a stale thumbnail.
 */
package app.gallery.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import beauty.picshop.live.face.sticker.sweet.camera.R;

import app.async.AsyncTaskBase2;
import app.model.MediaThumb;

import java.lang.ref.WeakReference;
import java.util.List;

public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.GalleryViewHolder> {

    public List<MediaThumb> items;
    /**
     * Decoded once in the constructor and shared as the starting image of every async drawable.
     */
    public Bitmap placeholder;
    public Context context;
    public GridView gridView;
    /**
     * Resource format string applied to each item's getKind value for the count text.
     */
    public String emptyFormat = null;
    public OnGalleryItemClickListener itemClickListener;

    public GalleryAdapter(Context context, List<MediaThumb> items, GridView gridView, OnGalleryItemClickListener listener) {
        this.items = items;
        this.gridView = gridView;
        placeholder = BitmapFactory.decodeResource(context.getResources(), R.drawable.empty_photo);
        this.context = context;
        this.emptyFormat = context.getString(R.string.gallery_photos);
        this.itemClickListener = listener;
    }

    public static GalleryBitmapTask getBitmapTask(ImageView imageView) {
        return getBitmapTaskFromView(imageView);
    }

    /**
     * Returns true when a new load should start. For example, if the view's task is loading
     * position 3 and the row is now bound to 7, that task is cancelled and true is returned; if it
     * is bound to 3 again, false keeps the running task. A task whose id is still 0, either not
     * yet started or loading position 0, is always cancelled and replaced.
     */
    public static boolean cancelPotentialWork(long position, ImageView imageView) {
        final GalleryBitmapTask bitmapTask = getBitmapTaskFromView(imageView);
        if (bitmapTask == null)
            return true;

        final long bitmapData = bitmapTask.getId();
        if (bitmapData == 0 || bitmapData != position) {
            // Cancel previous task
            bitmapTask.cancel(true);
        } else {
            // The same work is already in progress
            return false;
        }
        // No task associated with the ImageView, or an existing task was cancelled
        return true;
    }

    /**
     * Returns null when the view holds no async drawable, for example after a finished task
     * replaced it with a plain bitmap, or when the weak task reference has been cleared.
     */
    public static GalleryBitmapTask getBitmapTaskFromView(ImageView imageView) {
        if (imageView != null) {
            final Drawable drawable = imageView.getDrawable();
            if (drawable instanceof GalleryAsyncDrawable)
                return ((GalleryAsyncDrawable) drawable).getBitmapTask();
        }

        return null;
    }

    @Override
    public GalleryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_spinner_item, parent, false);
        GalleryViewHolder holder = new GalleryViewHolder(v);
        return holder;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The drawable is installed before execute3, so the view already points at the new task by the
     * time that task completes.
     */
    public void loadBitmap(long position, ImageView imageView, MediaThumb item) {
        if (cancelPotentialWork(position, imageView)) {
            final GalleryBitmapTask task = new GalleryBitmapTask(imageView, item);
            final GalleryAsyncDrawable asyncDrawable = new GalleryAsyncDrawable(context.getResources(), placeholder, task);
            imageView.setImageDrawable(asyncDrawable);

            // The position is passed as the task parameter and recorded as the task's id on the
            // background thread.
            task.execute3(new Long[]{position});
        }
    }

    @Override
    public void onBindViewHolder(GalleryViewHolder holder, final int position) {
        loadBitmap(position, holder.imageView, items.get(position));
        holder.countView.setText(String.format(emptyFormat, items.get(position).getKind()));
        holder.titleView.setText(items.get(position).getPath());
        // Captures the bound position. itemClickListener is called without a null check, so it
        // must be supplied to the constructor.
        holder.itemView.setOnClickListener(view -> itemClickListener.onItemClick(position));
    }

    /**
     * Keeps only a weak reference to its ImageView, so a pending task does not hold a view that
     * has gone away.
     */
    public class GalleryBitmapTask extends AsyncTaskBase2<Long, Void, Bitmap> {
        public final WeakReference<ImageView> imageViewReference;
        public long id = 0;
        public MediaThumb item;

        public GalleryBitmapTask(ImageView imageView, MediaThumb item) {
            imageViewReference = new WeakReference<ImageView>(imageView);
            this.item = item;
        }

        @Override
        public Bitmap doInBackground3(Long... _id) {
            // The id is set only once the background work runs, so until then getId reports 0.
            id = _id[0];

            // Create the thumbnail
            return item.createThumbnail();
        }

        @Override
        public void onPostExecute(Bitmap result) {
            // A cancelled task discards its bitmap, so it never reaches the view.
            if (isCancelled())
                result = null;

            // Set the thumbnail in the ImageView
            if (imageViewReference != null && result != null && !result.isRecycled()) {
                final ImageView imageView = imageViewReference.get();
                final GalleryBitmapTask bitmapTask = getBitmapTask(imageView);

                // The identity check stops a task whose view has since been bound to a newer task
                // from overwriting that newer image.
                if (this == bitmapTask && imageView != null) {
                    imageView.setImageBitmap(result);
                }
            }
        }



        private long getId() {
            return id;
        }
    }

    /**
     * Draws the placeholder bitmap until a task replaces it. It holds its task weakly so the
     * view's drawable does not keep a finished task alive.
     */
    public static class GalleryAsyncDrawable extends BitmapDrawable {
        public final WeakReference<GalleryBitmapTask> taskReference;

        public GalleryAsyncDrawable(Resources res, Bitmap bitmap, GalleryBitmapTask task) {
            super(res, bitmap);
            taskReference = new WeakReference<GalleryAdapter.GalleryBitmapTask>(task);
        }

        public GalleryBitmapTask getBitmapTask() {
            return taskReference.get();
        }
    }

    public interface OnGalleryItemClickListener {
        void onItemClick(int position);
    }

    public class GalleryViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView countView;
        public ImageView imageView;

        public GalleryViewHolder(View v){
           super(v);
           titleView = (TextView) v.findViewById(R.id.txtTitleGallery);
           countView = (TextView) v.findViewById(R.id.txtCountImage);
           imageView = (ImageView) v.findViewById(R.id.imgGallery);
        }
    }
}
