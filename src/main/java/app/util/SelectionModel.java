package app.util;

import app.filter.crop.StickerItem;

import java.util.LinkedHashSet;
import java.util.List;

public class SelectionModel {

    public List<StickerItem> getItems() {
        throw null;
    }

    public LinkedHashSet<String> getSelectedKeys() {
        throw null;
    }

}
