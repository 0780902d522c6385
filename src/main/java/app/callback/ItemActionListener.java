package app.callback;

import app.model.CachedImage;

/**
 * Callback interface for item actions.
 */
public interface ItemActionListener {

    void onItemAction(CachedImage cachedImage, f.m.a.e.a filterItem, int position);

}
