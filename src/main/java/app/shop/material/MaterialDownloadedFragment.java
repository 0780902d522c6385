/*
 * Shows the sticker packs already downloaded, as loaded from the shared shop config, in a vertical
 * list with an empty-state view when there are none. Tapping a pack hands it to the host activity,
 * and the back button removes this fragment from the activity. The activity is captured in
 * onCreate before onCreateView uses it. noDataView must be found before initMaterialList runs,
 * because the list load sets its visibility.
 */
package app.shop.material;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import beauty.picshop.live.face.sticker.sweet.camera.R;

import app.filter.crop.StickerCallback;
import app.filter.crop.StickerItem;
import app.util.AdUtils;
import app.util.FragmentHelper;
import app.util.ImageUtils;
import app.util.LoadingDialog;

import java.util.List;

public class MaterialDownloadedFragment extends Fragment {
    public RelativeLayout adsContainer;
    public FragmentActivity activity;
    public LoadingDialog loadingDialog;
    public RecyclerView materialList;
    public LinearLayout noDataView;

    /**
     * Called from onCreateView only after noDataView is assigned; an empty downloaded list shows
     * the empty-state view and still installs an adapter with no rows.
     */
    public final void initMaterialList(View view) {
        materialList = view.findViewById(R.id.rcvTopicMaterial);
        List<StickerItem> downloaded = AdUtils.shopConfig.load();
        noDataView.setVisibility(downloaded.isEmpty() ? View.VISIBLE : View.GONE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        materialList.setLayoutManager(layoutManager);
        // a downloaded pack is used at once: it goes back through the shop's StickerCallback
        materialList.setAdapter(new MaterialShopAdapter(null, layoutManager, null, activity, downloaded, downloaded, activity,
                (item, allItems, position) -> {
                    // Hosts that do not implement StickerCallback silently ignore taps.
                    if (activity instanceof StickerCallback) ((StickerCallback) activity).onStickerSelected(item, position);
                }));
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Captured here so that onCreateView and the click handlers can use the activity without
        // calling getActivity again.
        activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_material_downloaded, viewGroup, false);
        loadingDialog = new LoadingDialog(activity);
        noDataView = inflate.findViewById(R.id.viewNoneData);
        noDataView.getLayoutParams().width = getResources().getDisplayMetrics().widthPixels;
        // The empty-state view fills the screen width and the screen height minus 230dp, e.g. 1920
        // px tall at density 3 gives 1920 − 690 = 1230 px.
        noDataView.getLayoutParams().height = (int) (((float) getResources().getDisplayMetrics().heightPixels) - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 230.0f, getResources().getDisplayMetrics()));
        noDataView.requestLayout();
        ImageUtils.hideKeyboard(activity);
        adsContainer = inflate.findViewById(R.id.llMyAds);
        inflate.findViewById(R.id.btn_back).setOnClickListener(view -> {
            // The fragment is looked up through the activity rather than using this, and nothing
            // happens if the lookup returns null.
            MaterialDownloadedFragment fragment = FragmentHelper.findDownloadedFragment(activity);
            if (fragment != null) {
                ImageUtils.hideKeyboard(activity);
                FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
                transaction.remove(fragment);
                // Allowing state loss lets the removal go through even after the activity has
                // saved its state, at the cost of the change not being restored.
                transaction.commitAllowingStateLoss();
            }
        });
        initMaterialList(inflate);
        return inflate;
    }
}
