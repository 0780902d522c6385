package app.callback;

/**
 * Callback interface for item select actions.
 */
public interface ItemSelectListener {

    void onItemSelected(int position);

}
