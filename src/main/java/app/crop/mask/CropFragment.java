/*
 * Shows a CropView for the bitmap given through setBitmap and reports the user's choice through
 * the CropCallback given through setCallback, so both setters must be called before the fragment
 * starts. onStart builds the CropView at full screen width and reduced height, centres it in its
 * container and wires eleven mode buttons plus the ok, apply and cancel buttons to one listener.
 * Each mode button switches the CropView mode and highlights itself. The apply and cancel actions
 * reach the callback only after onStart has set ready, and apply passes the four crop edges read
 * from the CropView.
 */
package app.crop.mask;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import beauty.picshop.live.face.sticker.sweet.camera.R;

import app.crop.view.CropView;

public class CropFragment extends Fragment {
    public CropView cropView;
    public CropCallback callback;
    public Bitmap bitmap;
    public Context context;
    public Activity activity;
    /**
     * Becomes true only in onStart, after the CropView exists, so a tap on apply or cancel before
     * then does nothing.
     */
    public boolean ready = false;
    public Button[] buttons;
    public String cacheKey;

    /**
     * One listener instance is shared by every button and forwards to myClickHandler, which
     * decides by view id.
     */
    public View.OnClickListener clickListener = new ClickListener();

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        context  = getActivity();
        this.activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        View rootView = inflater.inflate(R.layout.fragment_crop, container, false);

        final HorizontalScrollView scrollView = (HorizontalScrollView) rootView.findViewById(R.id.horizontalScrollView);
        final LinearLayout linearLayout = (LinearLayout) rootView.findViewById(R.id.ll_fragment_crop_footer);

        // The first runnable scrolls the footer right by the width of its first child, and the
        // second later scrolls it back to the left edge.
        scrollView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The measured width is read when the runnable runs, after layout; at inflation
                // time it would still be zero.
                scrollView.scrollTo(linearLayout.getChildAt(0).getMeasuredWidth(), 0);
            }
        }, 500L);
        scrollView.postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollView.fullScroll(HorizontalScrollView.FOCUS_LEFT);
            }
        }, 1500L);

        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Returns early when this CropView is already in the container, so restarting the fragment
        // does not add a second one; getView() must be non-null here.
        if (cropView != null && cropView.getParent() == getView().findViewById(R.id.crop_view_container)) return;

        cacheKey = null;



        ready = true;

        int displayHeight = getResources().getDisplayMetrics().heightPixels;
        // Pixels taken off the display height, so a 1920-pixel-high screen gives the CropView a
        // height of 1764.
        int space = 156;

        cropView = new CropView(context, cacheKey, getResources().getDisplayMetrics().widthPixels,
                displayHeight - space, bitmap, 1);

        RelativeLayout layout = (RelativeLayout) getView().findViewById(R.id.crop_view_container);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // -1 equals RelativeLayout.TRUE, so the view is centred both ways in its container.
        params.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
        params.addRule(RelativeLayout.CENTER_VERTICAL, -1);
        layout.addView(cropView, params);

        // The array index equals the mode number (button1 is index 0 and mode 0), which
        // updateModeButtons and myClickHandler rely on.
        buttons = new Button[11];
        buttons[0] = (Button) getView().findViewById(R.id.button1);
        buttons[1] = (Button) getView().findViewById(R.id.button2);
        buttons[2] = (Button) getView().findViewById(R.id.button3);
        buttons[3] = (Button) getView().findViewById(R.id.button4);
        buttons[4] = (Button) getView().findViewById(R.id.button5);
        buttons[5] = (Button) getView().findViewById(R.id.button6);
        buttons[6] = (Button) getView().findViewById(R.id.button7);
        buttons[7] = (Button) getView().findViewById(R.id.button8);
        buttons[8] = (Button) getView().findViewById(R.id.button9);
        buttons[9] = (Button) getView().findViewById(R.id.button10);
        buttons[10] = (Button) getView().findViewById(R.id.button11);
        for (Button button : buttons) {
            button.setOnClickListener(clickListener);
        }
        ((Button) getView().findViewById(R.id.button_ok)).setOnClickListener(clickListener);
        getView().findViewById(R.id.button_apply_action).setOnClickListener(clickListener);
        getView().findViewById(R.id.button_cancel_action).setOnClickListener(clickListener);
        // Every start begins in mode 0 with the first button highlighted.
        updateModeButtons(0);
        cropView.setMode(0);
    }

    public final void cancelCropIfReady() {
        if (ready) {
            callback.onCancel();
        }

    }

    public final void applyCropIfReady() {

        if (ready) {

            // The edges go out as left, top, right, bottom in the x, y, x2, y2 slots of onCrop.
            callback.onCrop(
                    cropView.getLeftPos(),
                    cropView.getTopPos(),
                    cropView.getRightPos(),
                    cropView.getBottomPos()
            );
        }
    }

    /**
     * Unlike cancelCropIfReady, this does not check ready, so callback must already be set.
     */
    public void cancelCrop() {
        callback.onCancel();
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setCallback(CropCallback callback) {
        this.callback = callback;
    }

    public interface CropCallback {
        void onCrop(int x, int y, int x2, int y2);

        void onCancel();
    }

    // highlights the button of the selected crop mode
    public void updateModeButtons(int id) {
        // All buttons are reset to the normal colour first, so only the selected one stays red; an
        // id outside 0 to 10 throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < buttons.length; i++) {
            buttons[i].setTextColor(ContextCompat.getColor(getActivity(), R.color.crop_text_color));
        }

        buttons[id].setTextColor(ContextCompat.getColor(getActivity(), R.color.red_main));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Each mode button sets the mode equal to its array index; ok and apply share one action, and
     * ids that match no case are ignored.
     */
    public void myClickHandler(View v) {
        int id = v.getId();
        if (id == R.id.button1) {
            cropView.setMode(0);
            updateModeButtons(0);
        } else if (id == R.id.button2) {
            cropView.setMode(1);
            updateModeButtons(1);
        } else if (id == R.id.button3) {
            cropView.setMode(2);
            updateModeButtons(2);
        } else if (id == R.id.button4) {
            cropView.setMode(3);
            updateModeButtons(3);
        } else if (id == R.id.button5) {
            cropView.setMode(4);
            updateModeButtons(4);
        } else if (id == R.id.button6) {
            cropView.setMode(5);
            updateModeButtons(5);
        } else if (id == R.id.button7) {
            cropView.setMode(6);
            updateModeButtons(6);
        } else if (id == R.id.button8) {
            cropView.setMode(7);
            updateModeButtons(7);
        } else if (id == R.id.button9) {
            cropView.setMode(8);
            updateModeButtons(8);
        } else if (id == R.id.button10) {
            cropView.setMode(9);
            updateModeButtons(9);
        } else if (id == R.id.button11) {
            cropView.setMode(10);
            updateModeButtons(10);
        } else if(id == R.id.button_ok || id == R.id.button_apply_action){
            applyCropIfReady();
        } else if(id == R.id.button_cancel_action){
            cancelCropIfReady();
        }
    }

    public class ClickListener implements View.OnClickListener {

        @Override
        public void onClick(final View v) {
            myClickHandler(v);
        }
    }

}
