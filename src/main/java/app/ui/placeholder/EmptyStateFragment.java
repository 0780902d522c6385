/*
 * Shows an empty-state view on demand: getLayoutId names the layout, bindViews captures the view
 * from the root, and showPlaceholder makes it visible.
 */
package app.ui.placeholder;

import android.view.View;

import beauty.picshop.live.face.sticker.sweet.camera.R;

import app.base.BaseFragment;

public class EmptyStateFragment extends BaseFragment {

    public View emptyView;

    public void showPlaceholder() {
        // emptyView is null until bindViews runs, so earlier calls do nothing.
        if (emptyView != null) {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_empty_state;
    }

    @Override
    public void bindViews(View root) {
        emptyView = root.findViewById(R.id.txt_empty_state);
    }

    @Override
    public void initData() {
    }

    @Override
    public void setupListeners() {
    }
}
