/*
 * Holds one collage page: its outline paths, an optional cell table, cell spans and a selection
 * index. The selected and enabled states are each combined from several public flags.
 */
package collage.layout;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

public class CollagePage {
    public List<PointF[]> paths;
    public int selectedIndex;
    public boolean selected;
    public int[][] cellTable=null;
    public List<CellSpan> spans=new ArrayList<CellSpan>();
    /**
     * Same list object as spans, so an add through either name shows in both.
     */
    public List<CellSpan> cellSpans=spans;
    public boolean enabled;
    // Other names the tile sets write: tilesEnabled and movable switch the page off like enabled,
    // customShape and freeform mark it selected.
    public boolean tilesEnabled=true, movable=true, customShape, freeform;

    public CollagePage(List<PointF[]> list) {
        // -1 means no path is selected; setSelectedIndex can never set it back to -1.
        selectedIndex = -1;
        selected = false;
        enabled = true;
        this.paths = list;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public boolean isSelected() {
        return selected || customShape || freeform;
    }

    public boolean isEnabled() {
        return enabled && tilesEnabled && movable;
    }

    public int[] getCellRow(int i) {
        // Returns null for a missing table or an out-of-range row instead of throwing.
        if (this.cellTable != null && i < this.cellTable.length && i >= 0) {
            return this.cellTable[i];
        }
        return null;
    }

    public void setSelected(int i) {
        setSelectedIndex(i);
    }

    public void setOverlayIndex(int i) {
        setSelectedIndex(i);
    }

    public void setSelectedIndex(int i) {
        // Indexes outside 0 to paths.size()-1 are silently ignored, keeping the old value. paths
        // must not be null here.
        if (i >= 0 && i < this.paths.size()) {
            this.selectedIndex = i;
        }
    }
}
