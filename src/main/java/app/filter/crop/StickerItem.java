/*
 * Plain data holder for one sticker or asset entry in a list, with getters over its fields. Which
 * constructor builds it decides sourceType, and items sort by timestamp.
 */
package app.filter.crop;

import android.graphics.Bitmap;

import java.util.List;

public class StickerItem implements Comparable<StickerItem> {
    public String displayName;
    public int index;
    public String iconUrl;
    public String label;
    public int count;
    public String name;
    public String url;
    public String path;
    public String title;
    public String previewUrl;
    public String backgroundUrl;
    public String thumbnailUrl;
    public Bitmap thumbnail;
    /**
     * 0 from the index constructors and the no-arg one, 1 from the five-argument constructor, 2
     * from the path constructor.
     */
    public int sourceType;
    public int category;
    public String assetFolder;
    public long timestamp;
    public List<String> tags;

    public StickerItem() {
    }

    public void setThumbnail(Bitmap thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    /**
     * Oldest first. Comparing directly avoids casting a long difference to int, which could
     * overflow.
     */
    @Override
    public int compareTo(StickerItem o) {
        return timestamp < o.timestamp ? -1 : (timestamp == o.timestamp) ? 0 : 1;
    }

    public Bitmap getThumbnail() {
        return thumbnail;
    }

    public StickerItem(int index) {
        this.index = index;
        this.sourceType = 0;
    }

    public StickerItem(int index, String title) {
        this.index = index;
        this.title = title;
        this.sourceType = 0;
    }

    public StickerItem(String label, String displayName, String url, String name, int count) {
        this.label = label;
        this.url = url;
        this.sourceType = 1;
        this.displayName = displayName;
        this.name = name;
        this.count = count;
    }

    public String getIconPath() {
        return iconUrl;
    }

    public String getPreviewUrl() {
        return previewUrl;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public String getName() {
        return name;
    }


    public String getBackgroundUrl() {
        return backgroundUrl;
    }

    /**
     * Maps category 1, 2 and 3 to a folder segment; any other value gives null.
     */
    public String getCategoryPath() {
        switch (category) {
            case 3:
                return "/bg/";
            case 1:
                return "/s/";
            case 2:
                return "/f/";
        }
        return null;
    }

    public String getAssetFolder() {
        return assetFolder;
    }

    public int getCategory() {
        return category;
    }

    public String getUrl() {
        return url;
    }

    public String getPath() {
        return path;
    }

    public String getTitle() {
        return title;
    }

    public String getLabel() {
        return label;
    }

    public List<String> getTags() {
        return tags;
    }

    public int getCount() {
        return count;
    }

    public int getSourceType() {
        return sourceType;
    }

    public String getDisplayName() {
        return displayName;
    }

    public StickerItem(String path, String displayName, String url, String name) {
        this.path = path;
        this.url = url;
        this.sourceType = 2;
        this.name = name;
        this.displayName = displayName;
    }

    /**
     * Case-sensitive substring test. name must be non-null, and only the four- and five-argument
     * constructors set it.
     */
    public boolean isPremium() {
      return   getName().contains("Premium");
    }
}
