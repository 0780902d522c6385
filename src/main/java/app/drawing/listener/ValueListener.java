/*
 * Callback that receives a single float whenever an observed value changes.
 */
package app.drawing.listener;

public interface ValueListener {
    void onValueChanged(float value);
}
