/*
 * Lets the drawing view enable or disable the panel's undo and redo buttons.
 */
package app.cut.ui;

public interface UndoStateListener {
    void setUndoEnabled(boolean enable);

    void setRedoEnabled(boolean enable);

}
