/*
 * A StickerItem that carries an arbitrary value, so any object can travel where a sticker item is
 * expected.
 */
package app.model;

import app.filter.crop.StickerItem;

public class ItemWrapper extends StickerItem{

    public Object value;

    public ItemWrapper(Object value){
        super();
        this.value = value;
    }

    public Object getValue() {
        return value;
    }
}
