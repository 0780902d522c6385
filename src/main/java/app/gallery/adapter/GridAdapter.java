/*
 * Feeds a GridView with MediaThumb cells, using the convertView and tag holder pattern. A cell
 * with a non-empty path shows a text block with the path and a formatted count. A cell with a null
 * or empty path hides that text, and when getProgress is positive it shows that number together
 * with a choose marker. Thumbnails load in the background through GridBitmapTask, with
 * GridAsyncDrawable holding the placeholder and a weak link to the active task.
 * cancelPotentialWork can then keep a matching load or cancel a stale one, and onPostExecute sets
 * the bitmap only if the view still points at that task.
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

import app.async.AsyncTaskBase2;
import app.model.MediaThumb;

import java.lang.ref.WeakReference;
import java.util.List;

public class GridAdapter extends BaseAdapter {

    public List<MediaThumb> items;
    public LayoutInflater inflater;
    public Bitmap placeholder;
    public Context context;
    public GridView gridView;
    public String emptyFormat = null;

    public GridAdapter(Context context, List<MediaThumb> items, GridView gridView) {
        this.items = items;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.gridView = gridView;
        // Decoded once and shared by every GridAsyncDrawable this adapter creates.
        placeholder = BitmapFactory.decodeResource(context.getResources(), R.drawable.empty_photo);
        this.context = context;
        this.emptyFormat = context.getString(R.string.gallery_photos);
    }

    public static GridBitmapTask getBitmapTask(ImageView imageView) {
        return getBitmapTaskFromView(imageView);
    }

    /**
     * True means the caller should start a new load. For example, if the view's task holds
     * position 5 and the cell now shows 2, the task is cancelled and true is returned; if it shows
     * 5 again, false keeps it running. An id of 0, meaning the task has not started or is loading
     * position 0, always leads to cancellation.
     */
    public static boolean cancelPotentialWork(long position, ImageView imageView) {
        final GridBitmapTask bitmapTask = getBitmapTaskFromView(imageView);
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
     * Yields null for a plain drawable, as left after a finished load, or once the weak task
     * reference has been cleared.
     */
    public static GridBitmapTask getBitmapTaskFromView(ImageView imageView) {
        if (imageView != null) {
            final Drawable drawable = imageView.getDrawable();
            if (drawable instanceof GridAsyncDrawable)
                return ((GridAsyncDrawable) drawable).getBitmapTask();
        }

        return null;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the position itself as the id, so ids do not follow an item that moves within the
        // list.
        return position;
    }

    @SuppressLint("NewApi")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GridViewHolder gridViewHolder = null;
        // A null convertView means a fresh cell: it is inflated, its children are looked up once,
        // and the holder is stored in the view's tag. A recycled view skips all lookups by reading
        // the tag back.
        if (convertView == null) {
            gridViewHolder = new GridViewHolder();
            // Inflating with a null parent means the grid_item root's layout attributes are not
            // applied from a parent here.
            convertView = inflater.inflate(R.layout.grid_item, null);
            gridViewHolder.pathView = (TextView) convertView.findViewById(R.id.textView_path);
            gridViewHolder.countView = (TextView) convertView.findViewById(R.id.textViewCount);
            gridViewHolder.imageView = (ImageView) convertView.findViewById(R.id.imageView);
            gridViewHolder.textContainer = convertView.findViewById(R.id.grid_item_text_container);
            gridViewHolder.selectedCountView = (TextView) convertView.findViewById(R.id.textViewSelectedItemCount);
            gridViewHolder.choose = convertView.findViewById(R.id.choose);
            convertView.setTag(gridViewHolder);
        }else {
            gridViewHolder = (GridViewHolder) convertView.getTag();
        }

        // A null or zero-length path selects the selection-count style of cell; any other path
        // selects the text style.
        boolean emptyText = items.get(position).getPath() == null || items.get(position).getPath().length() == 0;

        if (!emptyText) {
            // Visibility is checked before it is changed. Both the text and count branches reset
            // state because a recycled view may come from either kind of cell.
            if (gridViewHolder.textContainer.getVisibility() == View.GONE)
                gridViewHolder.textContainer.setVisibility(View.VISIBLE);

            gridViewHolder.pathView.setText(items.get(position).getPath());
            // Falls back to "%d" so String.format always receives a non-null format.
            if (emptyFormat == null)
                emptyFormat = "%d";
            gridViewHolder.countView.setText(String.format(emptyFormat, items.get(position).getKind()));
            // Text cells always end with the selected count and marker hidden, in case the
            // recycled view came from a selection cell.
            if (gridViewHolder.selectedCountView.getVisibility() == View.VISIBLE) {
                gridViewHolder.selectedCountView.setVisibility(View.INVISIBLE);
                gridViewHolder.choose.setVisibility(View.INVISIBLE);
            }
        } else {
            if (gridViewHolder.textContainer.getVisibility() == View.VISIBLE)
                gridViewHolder.textContainer.setVisibility(View.GONE);

            // For example, a progress of 3 shows "3" and the choose marker, while 0 or any
            // negative value hides both.
            if (items.get(position).getProgress() > 0) {
                gridViewHolder.selectedCountView.setText("" + items.get(position).getProgress());
                if (gridViewHolder.selectedCountView.getVisibility() == View.INVISIBLE) {
                    gridViewHolder.selectedCountView.setVisibility(View.VISIBLE);
                    gridViewHolder.choose.setVisibility(View.VISIBLE);
                }
            } else {
                if (gridViewHolder.selectedCountView.getVisibility() == View.VISIBLE) {
                    gridViewHolder.selectedCountView.setVisibility(View.INVISIBLE);
                    gridViewHolder.choose.setVisibility(View.INVISIBLE);
                }
            }
        }

        // Called for every cell. cancelPotentialWork keeps an in-flight load when the same
        // position is shown again.
        loadBitmap(position, gridViewHolder.imageView, items.get(position));
        return convertView;
    }

    /**
     * Starts a load only when cancelPotentialWork allows it. The placeholder drawable goes in
     * before execute3, so the view points at the new task before that task can finish.
     */
    public void loadBitmap(long position, ImageView imageView, MediaThumb item) {
        if (cancelPotentialWork(position, imageView)) {
            final GridBitmapTask task = new GridBitmapTask(imageView, item);
            final GridAsyncDrawable asyncDrawable = new GridAsyncDrawable(context.getResources(), placeholder, task);
            imageView.setImageDrawable(asyncDrawable);

            task.execute3(new Long[]{position});
        }
    }

    /**
     * Holds its ImageView weakly, so a pending thumbnail job does not keep a discarded cell alive.
     */
    public class GridBitmapTask extends AsyncTaskBase2<Long, Void, Bitmap> {
        public final WeakReference<ImageView> imageViewReference;
        public long id = 0;
        public MediaThumb item;

        public GridBitmapTask(ImageView imageView, MediaThumb item) {
            imageViewReference = new WeakReference<ImageView>(imageView);
            this.item = item;
        }

        @Override
        public Bitmap doInBackground3(Long... _id) {
            // Recorded only once background work begins, so an unstarted task still reports id 0.
            id = _id[0];

            // Create the thumbnail
            return item.createThumbnail();
        }

        @Override
        public void onPostExecute(Bitmap result) {
            // Cancelled tasks drop their result and leave the view untouched.
            if (isCancelled())
                result = null;

            // Set the thumbnail in the ImageView
            if (imageViewReference != null && result != null && !result.isRecycled()) {
                final ImageView imageView = imageViewReference.get();
                final GridBitmapTask bitmapTask = getBitmapTask(imageView);

                // Sets the image only if the view's current drawable still leads back to this
                // task; a newer load for that cell wins.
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
     * Stored as each cell view's tag so recycled cells skip their findViewById lookups.
     */
    public static class GridViewHolder {
        public TextView pathView;
        public TextView countView;
        public TextView selectedCountView;
        public View textContainer;
        public ImageView imageView;
        public View choose;
    }

    /**
     * Shows the placeholder bitmap while weakly referencing the task that will replace it.
     */
    public static class GridAsyncDrawable extends BitmapDrawable {
        public final WeakReference<GridBitmapTask> taskReference;

        public GridAsyncDrawable(Resources res, Bitmap bitmap, GridBitmapTask task) {
            super(res, bitmap);
            taskReference = new WeakReference<GridAdapter.GridBitmapTask>(task);
        }

        public GridBitmapTask getBitmapTask() {
            return taskReference.get();
        }
    }
}
