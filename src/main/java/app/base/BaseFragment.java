/*
 * Base fragment that inflates the layout named by getLayoutId without attaching it to the
 * container. In onCreate it caches the host activity as context and calls initData, then it calls
 * bindViews and setupListeners once the view exists. So initData always runs before any view is
 * bound, and listeners are attached after binding.
 */
package app.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public abstract class BaseFragment extends Fragment {

    public Context context;

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        return inflater.inflate(
                getLayoutId(),
                container,
                false
        );
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        initData();
    }

    @Override
    public void onViewCreated(
            View view,
            Bundle savedInstanceState
    ) {
        bindViews(view);
        setupListeners();
    }

    // ================= ABSTRACT =================
    public abstract int getLayoutId();

    public abstract void bindViews(View root);

    public abstract void initData();

    public abstract void setupListeners();
}
