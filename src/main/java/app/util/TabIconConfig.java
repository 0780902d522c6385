/*
 * Holds two icon arrays for the drawing-tool tabs, normal and selected, with the same five tools
 * in the same order. It also attaches the custom tab layout to a TabLayout.
 */
package app.util;

import beauty.picshop.live.face.sticker.sweet.camera.R;

import com.google.android.material.tabs.TabLayout;

public class TabIconConfig {

    public static int[] normalIcons = new int[] {
            R.drawable.ic_brush,
            R.drawable.eraser_nomal,
            R.drawable.ic_line,
            R.drawable.ic_dot,
            R.drawable.ic_grow };

    public static int[] selectedIcons = new int[] {
            R.drawable.ic_brush_select,
            R.drawable.eraser_selected,
            R.drawable.ic_line_select,
            R.drawable.ic_dot_selected,
            R.drawable.ic_glow_selected };

    /**
     * Walks as many indexes as normalIcons has entries and gives each existing tab the custom_tab
     * view. getTabAt returns null past the TabLayout's tab count, so with five icons and three
     * tabs only tabs 0 to 2 change.
     */
    public static void setupTabs(int[] normalIcons, int[] selectedIcons, TabLayout tabs){

        for(int i = 0; i < normalIcons.length; i++) {
            TabLayout.Tab tab = tabs.getTabAt(i);
            if(tab != null) {
                tab.setCustomView(R.layout.custom_tab);
            }
        }
    }
}
