/*
 * Feeds a horizontal bottom menu in a RecyclerView, where each MenuItem supplies an icon, a
 * selected icon and a title, and each row is sized to one sixth of the screen width. A tap on a
 * row records the tapped index, tells the registered listener, then moves activePosition.
 * onBindViewHolder uses activePosition to give one row a red title and its selected icon, and
 * every other row a white title and its normal icon.
 */
package app.menu;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import beauty.picshop.live.face.sticker.sweet.camera.R;

import com.garreza.picshop.widgets.textview.TextViewWithFont;

import java.util.List;

public class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.MenuViewHolder> {
    public final int defaultTextColor = Color.parseColor("#FF000000");
    /**
     * Index last tapped; it changes how rows are bound only while selectionEnabled is true.
     */
    public int selectedIndex = 0;
    public final int selectedTextColor = Color.parseColor("#FFF82B34");
    /**
     * Row drawn with the highlight; -1 means none, so no position matches it in onBindViewHolder.
     */
    public int activePosition = -1;
    public List<MenuItem> menuItems;
    /**
     * Display width in pixels, read once in the constructor; onCreateViewHolder gives each row a
     * sixth of it, so 1080 px gives 180 px rows.
     */
    public int screenWidth;
    public boolean selectionEnabled;
    public Context context;

    public class MenuViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView icon;
        public TextViewWithFont title;

        @SuppressLint({"CutPasteId"})
        public MenuViewHolder(View view) {
            super(view);
            view.setOnClickListener(this);
            this.icon = (ImageView) view.findViewById(R.id.menuIcon);
            this.title = (TextViewWithFont) view.findViewById(R.id.menuTitle);
        }

        /**
         * Writes the width straight into the item view's existing layout params, so it must run
         * before the view is laid out; a width of 0 or less keeps the inflated width.
         */
        public void setItemWidth(int i, int i2) {
            if (i > 0) {
                itemView.getLayoutParams().width = i;
            }
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition can return RecyclerView.NO_POSITION (-1) while an update is
            // pending; the listener then receives -1, and setActivePosition only redraws the old
            // row.
            selectedIndex = getAdapterPosition();
            if (selectionEnabled) {
                // Rebinds every row so the previously and newly selected rows recolor together.
                notifyDataSetChanged();
            }
            if (listener != null) {
                listener.onItemSelected(selectedIndex);
            }
            MenuAdapter.this.setActivePosition(selectedIndex);
        }
    }

    public interface OnMenuItemSelectedListener {
        void onItemSelected(int i);
    }

    public OnMenuItemSelectedListener listener;


    @Override
    public MenuViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_bottom_main_menu, viewGroup, false);
        // The width goes into the inflated view's layout params, and the returned holder wraps
        // that same view, so it starts at screenWidth / 6.
        new MenuViewHolder(inflate).setItemWidth(this.screenWidth / 6, 0);
        return new MenuViewHolder(inflate);
    }

    public void setListener(OnMenuItemSelectedListener listener2) {
        listener = listener2;
    }

    public MenuAdapter(List<MenuItem> menuItems2, Context context2) {
        menuItems = menuItems2;
        context = context2;
        screenWidth = context2.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Redraws the previously active row first so its highlight can go, then stores and redraws the
     * new one; a negative index redraws only the old row and leaves activePosition as it was.
     */
    public void setActivePosition(int index) {
        int i = activePosition;
        if (i >= 0) {
            notifyItemChanged(i);
        }
        if (index >= 0) {
            activePosition = index;
            notifyItemChanged(index);
        }
    }

    @Override
    public int getItemCount() {
        return menuItems.size();
    }

    public void clearActivePosition() {
        // notifyItemChanged only schedules a rebind, which runs after activePosition is reset to
        // -1, so the row is redrawn as inactive.
        notifyItemChanged(activePosition);
        activePosition = -1;
    }

    @Override
    public void onBindViewHolder(MenuViewHolder menuViewHolder, int position) {
        MenuItem menuItem = menuItems.get(position);
        menuViewHolder.icon.setImageResource(menuItem.iconRes);
        menuViewHolder.title.setText(menuItem.title);

        // With selectionEnabled, the icon's selected state and a red or black title follow
        // selectedIndex; the branch below runs after it on every bind and sets the title color
        // again, so its red or white is the color that remains.
        if (selectionEnabled) {
            menuViewHolder.icon.setSelected(position == selectedIndex);
            menuViewHolder.title.setTextColor(position == selectedIndex ? selectedTextColor : defaultTextColor);
        }
        if (position == activePosition) {
            menuViewHolder.title.setTextColor(ContextCompat.getColor(context, R.color.red_main));
            menuViewHolder.icon.setImageResource(menuItem.selectedIconRes);
        } else {
            menuViewHolder.title.setTextColor(ContextCompat.getColor(context, R.color.white));
            menuViewHolder.icon.setImageResource(menuItem.iconRes);
        }
    }
}
