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
import androidx.recyclerview.widget.RecyclerView;

import beauty.picshop.live.face.sticker.sweet.camera.R;

import app.util.AdUtils;
import app.util.FragmentHelper;
import app.util.ImageUtils;
import app.util.LoadingDialog;

public class MaterialDownloadedFragment extends Fragment {
    public RelativeLayout adsContainer;
    public FragmentActivity activity;
    public LoadingDialog adapter;
    public RecyclerView materialList;
    public LinearLayout noDataView;

    public final void initMaterialList(View view) {
        materialList = view.findViewById(R.id.rcvTopicMaterial);
        AdUtils.shopConfig.load();
        throw null;
    }

    @Override
    public void p0(Bundle bundle) {
        super.p0(bundle);
        activity = n();
    }

    @Override
    public View t0(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_material_downloaded, viewGroup, false);
        adapter = new LoadingDialog(activity);
        noDataView = inflate.findViewById(R.id.viewNoneData);
        noDataView.getLayoutParams().width = I().getDisplayMetrics().widthPixels;
        noDataView.getLayoutParams().height = (int) (((float) I().getDisplayMetrics().heightPixels) - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 230.0f, I().getDisplayMetrics()));
        noDataView.requestLayout();
        ImageUtils.hideKeyboard(activity);
        adsContainer = inflate.findViewById(R.id.llMyAds);
        inflate.findViewById(R.id.btn_back).setOnClickListener(view -> {
            MaterialDownloadedFragment fragment = FragmentHelper.findDownloadedFragment(activity);
            if (fragment != null) {
                ImageUtils.hideKeyboard(activity);
                FragmentTransaction transaction = activity.s().a();
                transaction.n(fragment);
                transaction.h();
            }
        });
        initMaterialList(inflate);
        throw null;
    }
}
