/*
 * A premium purchase screen shown as a plain fragment, created through newInstance with a
 * "lightBg" flag in its arguments. dismissDialog tells the optional close listener first, then
 * hides the fragment instead of removing it, so it stays in the fragment manager. The activity is
 * only captured in onCreateView, so dismissDialog needs the view to have been created.
 */
package app.ui.premium;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import beauty.picshop.live.face.sticker.sweet.camera.R;

import com.garreza.picshop.base.AppController;

public class BuyPremiumDialog extends Fragment {
    public CloseListener closeListener;
    public FragmentActivity activity;

    public static BuyPremiumDialog newInstance(boolean z) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("lightBg", z);
        BuyPremiumDialog buyPremiumDialog = new BuyPremiumDialog();
        buyPremiumDialog.setArguments(bundle);
        return buyPremiumDialog;
    }

    /**
     * Always returns true after the hide is committed, allowing for state loss.
     */
    public boolean dismissDialog() {
        CloseListener closeListener2 = this.closeListener;
        if (closeListener2 != null) {
            closeListener2.onClose();
        }
        FragmentTransaction transaction = this.activity.getSupportFragmentManager().beginTransaction();
        transaction.hide(this);
        transaction.commitAllowingStateLoss();
        return true;
    }

    public void setCloseListener(CloseListener closeListener2) {
        this.closeListener = closeListener2;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_buy_premium_dialog, viewGroup, false);
        this.activity = getActivity();
        AppController application = (AppController) this.activity.getApplication();
        return inflate;
    }

    public interface CloseListener {
        void onClose();
    }
}
