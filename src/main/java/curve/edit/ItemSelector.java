/*
 * Records which entry of an ImageCropper array is chosen. A value of -1 means nothing is chosen.
 */
package curve.edit;

public class ItemSelector {

    public int selected;
    public ImageCropper[] items;
    public boolean active;

    public ItemSelector(ImageCropper[] items) {
        this.selected = -1;
        this.active = true;
        this.items = items;
    }

    public int getSelected() {
        return this.selected;
    }

    //  Set the currently selected item index
    public void setSelected(int index) {
        // Out-of-range input, including -1, leaves the previous choice in place.
        if (index >= 0 && index < this.items.length) {
            this.selected = index;
        }
    }
}
