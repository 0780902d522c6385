/*
 * Binds StickerItem entries to RecyclerView cells: each bind picks a Picasso image source by the
 * item's source type, builds a colour placeholder, applies the rounded-corner and sizing options,
 * fills the text labels and selection mark, and wires clicks to whichever listeners are set. Two
 * list fields share the data: items is what the rows show and what filtering replaces, while
 * filteredItems keeps the full list that every search starts from. The selected row is tracked by
 * position, and changing it refreshes both the old and the new row.
 */
package app.filter.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import beauty.picshop.live.face.sticker.sweet.camera.R;

import app.filter.crop.StickerItem;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import jp.wasabeef.picasso.transformations.RoundedCornersTransformation;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.ViewHolder> implements Filterable {
    public OnItemClickListener itemClickListener;
    /**
     * Cell image size in pixels, cast to int when a holder is created; 0 leaves the layout's own
     * size.
     */
    public float itemWidth;
    public OnItemSelectedListener selectionListener;
    public OnItemLongClickListener itemLongClickListener;
    public float itemHeight;
    /**
     * Rows currently shown; getItem, getItemCount and binding all read this list, so after a
     * search positions refer to the filtered rows.
     */
    public List<StickerItem> items;
    /**
     * The full list that searches run over and that an empty query restores.
     */
    public List<StickerItem> filteredItems;
    public Context context;
    public boolean useFadeIn = true;
    public boolean useBackground = true;
    public boolean roundedCorners;
    public int layoutResId;
    public OnItemActionListener itemActionListener;
    public int cornerRadius;
    public boolean resizeImages;
    public OnDeleteListener deleteListener;
    public boolean showBadge = false;
    /**
     * -1 means no row is selected.
     */
    public int selectedPosition = -1;
    public int placeholderColor = R.color.placeholder_bg;

    public interface OnItemActionListener {
        void onItemAction(StickerItem item, int position);
    }

    public interface OnDeleteListener {
        void onDelete(StickerItem item);
    }

    public interface OnItemSelectedListener {
        void onItemSelected(StickerItem item, List<StickerItem> list, int position);
    }

    public interface OnItemClickListener {
        void onItemBound(StickerItem item, ViewHolder holder);
    }

    public interface OnItemLongClickListener {
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public FrameLayout adContainer;
        public LinearLayout freeLayout;
        public RelativeLayout badgeLayout;
        public ImageView frameImage;
        public ImageView statusImage;
        public ImageView selectedImage;
        public TextView titleText;
        public TextView typeText;
        public TextView subText;

        public ViewHolder(View itemView) {
            super(itemView);

            frameImage = itemView.findViewById(R.id.imv_item_sticker_frame);

            statusImage = itemView.findViewById(R.id.imv_item_sticker_status);

            selectedImage = itemView.findViewById(R.id.imv_item_selected);

            titleText = itemView.findViewById(R.id.txt_shop_title);
            typeText = itemView.findViewById(R.id.txtType);
            subText = itemView.findViewById(R.id.txt_shop_sub);
            freeLayout = itemView.findViewById(R.id.ll_shop_free);

            adContainer = itemView.findViewById(R.id.rlt_item_sticker_banner_ads);
        }

        public void setItemSize(int width, int height) {
            // A non-positive size keeps the dimension set in the layout XML, e.g. setItemSize(120,
            // 0) fixes only the width.
            if (width > 0) {
                frameImage.getLayoutParams().width = width;
            }
            if (height > 0) {
                frameImage.getLayoutParams().height = height;
            }
        }
    }

    public StickerAdapter(List<StickerItem> items, Context context, int layoutResId) {
        this.items = items;
        // Both fields start as the same list object, so the first search filters the caller's
        // whole list.
        this.filteredItems = items;

        this.context = context;
        this.layoutResId = layoutResId;
        cornerRadius = (int) context.getResources().getDimension(R.dimen.radius_item_main_list);
    }

    public void setActionListener(OnItemActionListener actionListener) {
        itemActionListener = actionListener;
    }

    public StickerItem getItem(int position) {
        return items.get(position);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setItemHeight(float itemHeight) {
        this.itemHeight = itemHeight;
    }

    public void setItemWidth(float itemWidth) {
        this.itemWidth = itemWidth;
    }

    public void setResizeImages(boolean resizeImages) {
        this.resizeImages = resizeImages;
    }

    public void setRoundedCorners(boolean roundedCorners) {
        this.roundedCorners = roundedCorners;
    }

    public void setSelectionEnabled(boolean selectionEnabled) {
    }

    public void setSelectedPosition(int position) {
        // Both the new and the previous row are rebound so the mark moves; moving from 2 to 5
        // refreshes rows 5 and 2, and a negative position just clears the old mark.
        int previous = this.selectedPosition;
        this.selectedPosition = position;
        if (position >= 0) {
            notifyItemChanged(position);
        }
        if (previous >= 0) {
            notifyItemChanged(previous);
        }
    }

    public void setUseBackground(boolean useBackground) {
        this.useBackground = useBackground;
    }

    public void setUseFadeIn(boolean useFadeIn) {
        this.useFadeIn = useFadeIn;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int something) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(this.layoutResId, parent, false);
        ViewHolder holder = new ViewHolder(inflate);
        // Sizes are applied once per holder, so later setItemWidth or setItemHeight calls only
        // reach holders created after them.
        holder.setItemSize((int) this.itemWidth, (int) this.itemHeight);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final StickerItem item = this.items.get(position);
        // Source type 4 skips all binding, so such a row keeps whatever a recycled holder last
        // showed.
        if (item.getSourceType() != 4) {
            RequestCreator reqCreation = null;
            // Type 1 loads the label string, type 0 a drawable resource in index or else a file
            // named by the title, type 2 the local file at the path if it exists and the label
            // otherwise, and type 3 an app asset named by the title; any other type, or type 0
            // with no index and an empty title, builds no request and leaves the image untouched.
            if (item.getSourceType() == 1) {
                reqCreation = Picasso.with(this.context).load(item.getLabel());

            } else if (item.getSourceType() == 0) {
                if (item.index != -1) {
                    reqCreation = Picasso.with(this.context).load(item.index);
                } else if (!item.getTitle().isEmpty()) {
                    reqCreation = Picasso.with(this.context).load(new File(item.getTitle()));
                }
            } else if (item.getSourceType() == 2) {
                File imgFile = new File(item.getPath());
                if (imgFile.exists()) {
                    reqCreation = Picasso.with(this.context).load(Uri.fromFile(imgFile));
                } else {
                    reqCreation = Picasso.with(this.context).load(item.getLabel());
                }
            } else if (item.getSourceType() == 3) {
                reqCreation = Picasso.with(this.context).load("file:///android_asset/" + item.getTitle());
            }
            if (reqCreation != null) {
                // placeholderColor is a colour resource until a preview colour parses; both become a drawable
                Drawable placeholder = new ColorDrawable(ContextCompat.getColor(context, R.color.placeholder_bg));
                // A preview string such as "#FF8800" becomes a flat colour placeholder; one that
                // Color.parseColor rejects keeps the default colour drawable.
                try {
                    if (!TextUtils.isEmpty(item.getPreviewUrl())) {
                        placeholderColor = Color.parseColor(item.getPreviewUrl());
                        placeholder = new ColorDrawable(placeholderColor);
                    }
                } catch (Exception e) {
                    placeholderColor = R.color.placeholder_bg;
                }
                reqCreation.placeholder(placeholder);
                // Tagging by context lets Picasso pause or cancel all of this screen's requests
                // together.
                reqCreation.tag(this.context);
                reqCreation.error(placeholder);
                if (this.useBackground) {
                    holder.frameImage.setBackground(placeholder);
                }
                if (this.roundedCorners) {
                    reqCreation.transform(new RoundedCornersTransformation(this.cornerRadius, 0));
                }
                // resizeImages wins over useFadeIn: it loads at 400 px wide with height kept in
                // proportion and never scales up, while useFadeIn alone fits and crops to the
                // view; with both off the image loads at full size.
                if (this.resizeImages) {
                    reqCreation.resize(400, 0);
                    reqCreation.onlyScaleDown();
                } else if (this.useFadeIn) {
                    reqCreation.fit();
                    reqCreation.centerCrop();
                }
                reqCreation.into(holder.frameImage);
            }
            // onItemBound runs only for layouts that contain the status image.
            if (holder.statusImage != null && itemClickListener != null) {
                itemClickListener.onItemBound(item, holder);
            }
            if (this.itemActionListener != null) {
                holder.frameImage.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        // Reports the item and position captured at this bind.
                        StickerAdapter.this.itemActionListener.onItemAction(item, position);
                    }
                });
            }
            // Set after the action listener on the same view, so when both listeners exist this
            // one replaces it and only selection is reported.
            if (this.selectionListener != null) {
                holder.frameImage.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        StickerAdapter.this.selectionListener.onItemSelected(item, StickerAdapter.this.items, position);
                    }
                });
            }
            if (holder.badgeLayout != null && showBadge) {
                // Only the last row shows the delete badge.
                if (position == getItemCount() - 1) {
                    holder.badgeLayout.setVisibility(View.VISIBLE);
                } else {
                    holder.badgeLayout.setVisibility(View.GONE);
                }
                holder.badgeLayout.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        if (StickerAdapter.this.deleteListener != null) {
                            StickerAdapter.this.deleteListener.onDelete(item);
                        }
                    }
                });
            }
            if (holder.selectedImage != null) {
                // Set on every bind so a recycled holder does not keep another row's mark.
                if (position == selectedPosition) {
                    holder.selectedImage.setVisibility(View.VISIBLE);
                } else {
                    holder.selectedImage.setVisibility(View.GONE);
                }
            }
            if (holder.subText != null) {
                // E.g. a count of 12 shows "12 Sticker".
                holder.subText.setText(item.getCount() + " Sticker");
            }
            if (holder.titleText != null) {
                holder.titleText.setText(item.getUrl());
            }

            if (holder.typeText != null) {
                // Only source type 1 shows a Premium or Free label; every other type reads Use.
                if (item.getSourceType() == 1) {
                    if (item.isPremium()) {
                        holder.typeText.setText("Premium");
                    } else {
                        holder.typeText.setText("Free");
                    }
                } else {
                    holder.typeText.setText("Use");
                }
            }
            if (this.itemLongClickListener != null) {
                holder.freeLayout.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        StickerAdapter.this.selectionListener.onItemSelected(item, StickerAdapter.this.items, position);
                    }
                });
            }
        }
    }

    public void replaceItems(List<StickerItem> items) {
        // The adapter is not notified here, so the rows change only after the caller calls a
        // notify method.
        this.items = items;
        this.filteredItems = items;

    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            // Runs on the Filter's worker thread. An empty query restores the full list; otherwise
            // it keeps items whose getUrl contains the query, ignoring case, so "Cat" matches
            // "wildcats". It also assigns items directly before publishResults does.
            public Filter.FilterResults performFiltering(CharSequence charSequence) {
                String charSequenceString = charSequence.toString();
                if (charSequenceString.isEmpty()) {
                    StickerAdapter.this.items = StickerAdapter.this.filteredItems;
                } else {
                    List<StickerItem> filteredList = new ArrayList<>();
                    for (StickerItem resolver : StickerAdapter.this.filteredItems) {
                        if (resolver.getUrl().toLowerCase().contains(charSequenceString.toLowerCase())) {
                            filteredList.add(resolver);
                        }
                    }
                    StickerAdapter.this.items = filteredList;
                }
                Filter.FilterResults filterResults = new Filter.FilterResults();
                filterResults.values = StickerAdapter.this.items;
                return filterResults;
            }

            @SuppressWarnings("unchecked")
            public void publishResults(CharSequence charSequence, Filter.FilterResults filterResults) {
                // Runs on the UI thread and rebinds every row for the new list.
                StickerAdapter.this.items = (ArrayList<StickerItem>) filterResults.values;
                StickerAdapter.this.notifyDataSetChanged();
            }
        };
    }
}
