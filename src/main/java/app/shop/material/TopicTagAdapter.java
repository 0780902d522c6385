/*
 * Shows topic tags as rounded chips with case-insensitive multi-selection. A selected chip is
 * filled with its tag color and uses the base text color, and an unselected chip is outlined in
 * its tag color. Taps and toggleTag change selectedTags, rebind the whole list and report to an
 * optional TopicListener. Colors are read from AdUtils.tagColors by position, so that array must
 * hold at least as many entries as there are tags.
 */
package app.shop.material;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import beauty.picshop.live.face.sticker.sweet.camera.R;

import com.garreza.picshop.widgets.textview.TextViewProxima;

import app.util.AdUtils;
import app.util.ImageUtils;

import java.util.ArrayList;
import java.util.List;

public class TopicTagAdapter extends RecyclerView.Adapter<TopicTagAdapter.TagViewHolder> {
    /**
     * Compared case-insensitively against tags, so "Summer" and "summer" count as the same
     * selection.
     */
    public ArrayList<String> selectedTags;
    /**
     * Item taps change the selection only while this is true, while toggleTag ignores it.
     */
    public boolean multiSelect = true;
    public TopicListener listener;
    public List<String> tags;
    /**
     * Chip stroke width and corner radius, converted once from 2dp and 20dp.
     */
    public int strokeWidth;
    public int cornerRadius;

    public TopicTagAdapter(Context context, List<String> list, TopicListener topicListener) {
        tags = list;
        listener = topicListener;
        strokeWidth = (int) ImageUtils.dpToPxFloat(2.0f, context);
        cornerRadius = (int) ImageUtils.dpToPxFloat(20.0f, context);
        selectedTags = new ArrayList<>();
    }

    /**
     * Does not check for duplicates, but both callers add only after isTagSelected returns false.
     */
    public final void addSelectedTag(String str) {
        selectedTags.add(str);
    }

    public final boolean isTagSelected(String str) {
        for (int i = 0; i < selectedTags.size(); i++) {
            if (str.equalsIgnoreCase((String) selectedTags.get(i))) {
                return true;
            }
        }
        return false;
    }

    public final void removeSelectedTag(String str) {
        // Walking backward keeps the indices still to be visited valid after each removal, and
        // every case-insensitive match is removed.
        for (int i = selectedTags.size() - 1; i >= 0; i--) {
            if (str.equalsIgnoreCase(selectedTags.get(i))) {
                selectedTags.remove(i);
            }
        }
    }

    @Override
    public void onBindViewHolder(TagViewHolder tagViewHolder, final int i) {
        final String tag = tags.get(i);
        if (isTagSelected(tag)) {
            applyTagStyle(tagViewHolder.tagText, AdUtils.tagColors[i], AdUtils.tagColors[i]);
            tagViewHolder.tagText.setTextColor(AdUtils.baseColors[0]);
        } else {
            applyTagStyle(tagViewHolder.tagText, AdUtils.baseColors[0], AdUtils.tagColors[i]);
            tagViewHolder.tagText.setTextColor(AdUtils.tagColors[i]);
        }
        // Capitalizes the first letter, e.g. "summer" is shown as "#Summer", so each tag must have
        // at least one character.
        String upperCase = tag.substring(0, 1).toUpperCase();
        String str = upperCase + tag.substring(1);
        tagViewHolder.tagText.setText("#" + str);
        tagViewHolder.countText.setText("#" + str);

        tagViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (multiSelect) {
                    if (isTagSelected(tag)) {
                        removeSelectedTag(tag);
                    } else {
                        addSelectedTag(tag);
                    }
                    // Rebinding everything restyles the chip that was just toggled.
                    notifyDataSetChanged();

                    // For example, with 4 tags and 3 selected, selecting the fourth reports
                    // onAllOrNone, and clearing the last selected tag does the same.
                    if (isSelectionAllOrNone()) {
                        if (listener != null) {
                            listener.onAllOrNone();
                        }
                    } else if (listener != null) {
                        listener.onSelectionChanged(selectedTags, i);
                    }
                }
            }
        });
    }

    public void applyTagStyle(View view, int i, int i2) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        // Shape 0 is GradientDrawable.RECTANGLE, and the eight radii are x and y pairs for the
        // four corners.
        gradientDrawable.setShape(0);
        float f = (float) cornerRadius;
        gradientDrawable.setCornerRadii(new float[]{f, f, f, f, f, f, f, f});
        gradientDrawable.setColor(i);
        gradientDrawable.setStroke(strokeWidth, i2);
        if (Build.VERSION.SDK_INT < 16) {
            view.setBackgroundDrawable(gradientDrawable);
        } else {
            view.setBackground(gradientDrawable);
        }
    }

    @Override
    public TagViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new TagViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_material_topic, viewGroup, false));
    }

    /**
     * Finds the tag's position case-insensitively, defaulting to 0 when no tag matches, then flips
     * its selection and returns that position. Unlike a tap, it always reports onSelectionChanged,
     * even when all or none end up selected. It returns 0 without any change when tags is null.
     */
    public int toggleTag(String str) {
        if (tags == null) {
            return 0;
        }
        int i = 0;
        for (int i2 = 0; i2 < tags.size(); i2++) {
            if (((String) tags.get(i2)).equalsIgnoreCase(str)) {
                i = i2;
                break;
            }
        }

        if (isTagSelected(str)) {
            removeSelectedTag(str);
        } else {
            addSelectedTag(str);
        }

        notifyDataSetChanged();

        if (listener != null) {
            listener.onSelectionChanged(selectedTags, i);
        }
        return i;
    }

    @Override
    public int getItemCount() {
        return tags.size();
    }

    public final boolean isSelectionAllOrNone() {
        if (selectedTags == null) {
            return true;
        }
        // Compares only counts, e.g. 0 of 5 or 5 of 5 selected returns true.
        return selectedTags.size() == tags.size() || selectedTags.size() == 0;
    }

    public static class TagViewHolder extends RecyclerView.ViewHolder {
        public TextViewProxima tagText;
        public TextViewProxima countText;
        public FrameLayout maskView;

        public TagViewHolder(View view) {
            super(view);
            tagText = view.findViewById(R.id.tvTagMaterial);
            // The mask text gets the same "#Tag" text as the main label in onBindViewHolder.
            countText = view.findViewById(R.id.tvMask);
            maskView = view.findViewById(R.id.mask);
        }
    }

    public interface TopicListener {
        void onAllOrNone();

        void onSelectionChanged(ArrayList<String> arrayList, int i);
    }
}
