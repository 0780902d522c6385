package app.ui.placeholder;

import app.base.BaseFragment;

public class EmptyStateFragment extends BaseFragment {

    public void showPlaceholder() {
        throw null;
    }
}
