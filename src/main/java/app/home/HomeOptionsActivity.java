/*
 * Builds the second home screen on the StartHomeActivity passed to the constructor. onRestoreState
 * inflates the layout into that activity, wires each menu button to an inherited BaseActivity
 * entry point and loads two ad fragments. The helpers run on this object but act on the held
 * activity, so the activity field must be set before onRestoreState runs.
 */
package app.home;

import android.os.Bundle;

import beauty.picshop.live.face.sticker.sweet.camera.R;

import app.ads.ui.AdsFragment;

import com.garreza.picshop.mainHome.StartHomeActivity;
import com.garreza.picshop.widgets.textview.LetterSpacingTextView;

public class HomeOptionsActivity extends StartHomeActivity {

    public StartHomeActivity activity;

    /**
     * Leaves activity null.
     */
    public HomeOptionsActivity() {

    }

    public HomeOptionsActivity(StartHomeActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onRestoreState(Bundle savedInstanceState)
    {
        activity.setContentView(R.layout.home_option2_activity);

        LetterSpacingTextView letterSpacingTextView = (LetterSpacingTextView) activity.findViewById(R.id.txt_home2_sub_title);
        letterSpacingTextView.setText("photo editor");
        letterSpacingTextView.setLetterSpacing(10f);

        activity.findViewById(R.id.home_feature_btn).setOnClickListener(v -> openFeatureEditor(activity));
        activity.findViewById(R.id.home_beauty_btn).setOnClickListener(v -> openBeautyFeature(activity));
        activity.findViewById(R.id.home_collage_btn).setOnClickListener(v -> openCollage(activity));
        activity.findViewById(R.id.home_square_btn).setOnClickListener(v -> openSquare(activity));
        activity.findViewById(R.id.home_gallery_btn).setOnClickListener(v -> openGallery(activity));
        activity.findViewById(R.id.home_camera_btn).setOnClickListener(v -> openCamera(activity));
        activity.findViewById(R.id.home_rate_btn).setOnClickListener(v -> showRateDialog(activity));
        activity.findViewById(R.id.home_policy_btn).setOnClickListener(v -> showPolicyDialog(activity));


        // Both ads use 16 dp corners and no thanks view; only the second, in fml_home_ads_app,
        // enables custom full-screen ads.
        showAdFragment(new AdsFragment(),   false, 16, R.id.rlt_home_ads_native, -1, activity);


        showAdFragment(new AdsFragment(),   true, 16, R.id.fml_home_ads_app, -1, activity);


    }
}
