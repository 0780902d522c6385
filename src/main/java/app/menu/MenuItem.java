package app.menu;

/**
 * One entry of the editor's bottom tool bar (MenuAdapter): title, icon and the icon shown while
 * the entry is the active one.
 */
public class MenuItem {

    public CharSequence title;
    public int iconRes;
    public int selectedIconRes;

    public MenuItem(CharSequence title, int iconRes, int selectedIconRes) {
        this.title = title;
        this.iconRes = iconRes;
        this.selectedIconRes = selectedIconRes;
    }
}
