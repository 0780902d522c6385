package app.widgets.decorate;

import com.garreza.picshop.widgets.textsticker.DecorateView;

import app.graphics.model.ParcelableState;

/**
 * Told when a decorate view becomes the active one and when its state changes.
 */
public interface DecorateListener {
    void onDecorateViewAdded(DecorateView view);

    void onStateChanged(ParcelableState state);
}
