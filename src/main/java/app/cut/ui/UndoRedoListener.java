/*
 * Undo and redo actions that the panel buttons forward to the drawing view.
 */
package app.cut.ui;

public interface UndoRedoListener {


    void onRedo();

    void onUndo();

}
