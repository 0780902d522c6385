package app.util;

import android.content.Context;

import app.ads.config.AdFileNames;
import app.filter.crop.StickerItem;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * The shop catalogue (data/shop.json): the packs on offer and the topic tags the shop filters by.
 * A pack is downloaded once its folder files/&lt;s|f|bg&gt;/&lt;name&gt;/ holds pictures.
 */
public class SelectionModel {

    public final List<StickerItem> items = new ArrayList<>();
    public final LinkedHashSet<String> topics = new LinkedHashSet<>();
    public final File filesDir;

    public SelectionModel(File filesDir) {
        this.filesDir = filesDir;
    }

    /** Takes a catalogue the server answered: its settings, topics and packs become the shop's. */
    public static void setCatalogue(Context context, JSONObject json) {
        SelectionModel model = new SelectionModel(context.getFilesDir());
        JSONArray topics = json.optJSONArray("topics");
        for (int i = 0; topics != null && i < topics.length(); i++)
            model.topics.add(topics.optString(i));
        JSONArray packs = json.optJSONArray("items");
        for (int i = 0; packs != null && i < packs.length(); i++) {
            JSONObject o = packs.optJSONObject(i);
            StickerItem item = new StickerItem(o.optString("label"), o.optString("displayName"),
                    o.optString("url"), o.optString("name"), o.optInt("count"));
            item.setCategory(o.optInt("category"));
            item.assetFolder = o.optString("assetFolder");
            List<String> tags = new ArrayList<>();
            JSONArray t = o.optJSONArray("tags");
            for (int j = 0; t != null && j < t.length(); j++) tags.add(t.optString(j));
            item.setTags(tags);
            item.iconUrl = o.optString("iconUrl", null);
            item.previewUrl = o.optString("previewUrl", null);
            item.thumbnailUrl = o.optString("thumbnailUrl");
            item.backgroundUrl = o.optString("backgroundUrl", "png");
            item.timestamp = o.optLong("timestamp");
            if (model.isDownloaded(item)) model.markDownloaded(item);
            model.items.add(item);
        }
        Collections.sort(model.items, Collections.reverseOrder());
        AdUtils.configValues = new ConfigValues(json.optJSONObject("config"));
        AdUtils.selectionModel = model;
        AdUtils.shopConfig = model;
    }

    public List<StickerItem> getItems() {
        return items;
    }

    /** The topic tags of the catalogue, in its order. */
    public LinkedHashSet<String> getSelectedKeys() {
        return topics;
    }

    public File packFolder(StickerItem item) {
        return new File(filesDir.getAbsolutePath() + item.getCategoryPath() + item.getUrl());
    }

    public boolean isDownloaded(StickerItem item) {
        if (item.getCategoryPath() == null) return false;
        File folder = packFolder(item);
        return folder.isDirectory() && !ImageUtils.hasNoImageFiles(folder);
    }

    /** The pack is on this device now: its card shows the downloaded cover (&lt;folder&gt;.dat), the image a local item's path names. */
    public void markDownloaded(StickerItem item) {
        item.path = AdFileNames.withDatExtension(packFolder(item).getAbsolutePath());
        item.setSourceType(2);
    }

    /** The packs of the catalogue that are on this device. */
    public List<StickerItem> load() {
        List<StickerItem> downloaded = new ArrayList<>();
        for (StickerItem item : items) {
            if (isDownloaded(item)) {
                markDownloaded(item);
                downloaded.add(item);
            }
        }
        return downloaded;
    }
}
