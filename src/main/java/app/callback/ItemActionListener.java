/*
 * Callback fired when a list item is acted on, passing its cached image, its filter and its
 * position.
 */
package app.callback;

import app.model.CachedImage;

import com.zomato.photofilters.imageprocessors.Filter;

/**
 * Callback interface for item actions.
 */
public interface ItemActionListener {

    void onItemAction(CachedImage cachedImage, Filter filterItem, int position);

}
