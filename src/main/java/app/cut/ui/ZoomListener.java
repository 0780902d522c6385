/*
 * Lets the panel's zoom button be switched back to the zoom-in icon.
 */
package app.cut.ui;

public interface ZoomListener {
    void showZoomIn();
}
