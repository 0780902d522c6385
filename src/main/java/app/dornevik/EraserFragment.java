/*
 * Hosts a FreeCropView over a scaled copy of the source bitmap so the user can trace a freehand
 * outline, then either hand the rendered result to the host or send the cut piece to CutActivity
 * for more editing. onCreateView scales the bitmap, centers the view between the header and footer
 * bands and adds it. The view calls back through onCropped once the outline closes, which shows
 * btnEraser and the footer. The seek bar feeds the number of trailing copies into the view. The
 * CutActivity round trip goes through one private file: onClick writes the piece as PNG and starts
 * the activity with request code 2312, and onActivityResult reads the same file back into the
 * view.
 */
package app.dornevik;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import beauty.picshop.live.face.sticker.sweet.camera.R;

import com.garreza.picshop.feature.cut.CutActivity;

import app.util.BitmapUtils;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class EraserFragment extends Fragment implements View.OnClickListener, FreeCropView.OnCropListener {
    public LinearLayout cropContainer;
    public LinearLayout footerLayout;
    public LinearLayout supportFooterLayout;
    public View rootView;
    public FreeCropView cropView;
    public Bitmap sourceBitmap;
    public LinearLayout.LayoutParams cropLayoutParams;
    public FragmentActivity activity;
    public ImageButton applyButton;
    /**
     * Cleared in onDestroyView, so every use below checks it for null first.
     */
    public CropCallback listener;
    public TextView countText;
    public AppCompatSeekBar seekBar;// thanh scrollbar, dùng để lấy số hiệu ứng dornevik
    /**
     * Mirrors the seek bar position into the count label and into the view's copy count.
     */
    public SeekBar.OnSeekBarChangeListener progressListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // FreeCropView divides by this count, with an integer division in its alpha step, so 0
            // would throw; progress 0 and 1 both end up as 1.
            if (progress <= 1) {
                EraserFragment.this.countText.setText(String.valueOf(1));
                EraserFragment.this.cropView.setImageCount(1);
                return;
            }
            EraserFragment.this.countText.setText(String.valueOf(progress));
            EraserFragment.this.cropView.setImageCount(progress);
        }
    };

    /**
     * Implemented by the host. setCropEnabled(false) comes from cancel, or from apply pressed
     * before any crop. setCropEnabled(true) comes from finishEditing, and onCropResult carries the
     * rendered image.
     */
    public interface CropCallback {
        void setCropEnabled(boolean enabled);

        void onCropResult(Bitmap bitmap);
    }

    /**
     * The arguments Bundle is empty, so sourceBitmap and the listener must still be supplied
     * through the setters before the view is created, because onCreateView reads sourceBitmap
     * straight away.
     */
    public static EraserFragment newInstance() {
        EraserFragment fragment = new EraserFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    /**
     * With no listener attached this does nothing; it does not touch the crop view.
     */
    public void finishEditing() {
        if (this.listener != null) {
            this.listener.setCropEnabled(true);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only reacts to the CutActivity launch from onClick (request 2312) that returned
        // RESULT_OK (-1). The edited piece arrives through the private file, not the Intent, and
        // replaces the view's cut piece. If the view was destroyed meanwhile, the result is
        // dropped.
        if (requestCode == 2312 && resultCode == -1 && data != null && this.cropView != null) {
            // The name must match the one onClick writes; if the file cannot be opened the error
            // is only logged and the old piece stays.
            try (FileInputStream fis = this.activity.openFileInput("tmp191119")) {
                this.cropView.setCroppedBitmap(BitmapFactory.decodeStream(fis));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Must be called before onCreateView, which replaces this field with the scaled copy.
     */
    public void setSourceBitmap(Bitmap sourceBitmap) {
        this.sourceBitmap = sourceBitmap;
    }

    public void setListener(CropCallback listener) {
        this.listener = listener;
    }

    /**
     * Called by FreeCropView at the end of crop(), so the eraser button and footer appear only
     * once an outline has been closed.
     */
    @Override
    public void onCropped() {
        this.rootView.findViewById(R.id.btnEraser).setVisibility(View.VISIBLE);
        this.footerLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
        // Cached for later file access, screen metrics and the toast.
        this.activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        this.rootView = inflater.inflate(R.layout.fragment_motion, container, false);
        this.applyButton = (ImageButton) this.rootView.findViewById(R.id.button_apply_action);
        this.rootView.findViewById(R.id.button_cancel_action).setOnClickListener(this);
        this.rootView.findViewById(R.id.btnReset).setOnClickListener(this);
        this.rootView.findViewById(R.id.btnEraser).setOnClickListener(this);

        this.cropContainer = (LinearLayout) this.rootView.findViewById(R.id.linear);
        FrameLayout headerLayout = (FrameLayout) this.rootView.findViewById(R.id.apply_header);
        this.footerLayout = (LinearLayout) this.rootView.findViewById(R.id.footer);
        this.supportFooterLayout = (LinearLayout) this.rootView.findViewById(R.id.supportFooter);

        this.seekBar = (AppCompatSeekBar) this.rootView.findViewById(R.id.seekBar);
        this.countText = (TextView) this.rootView.findViewById(R.id.tvCount);
        this.seekBar.setOnSeekBarChangeListener(this.progressListener);
        this.applyButton.setOnClickListener(this);
        Toast.makeText(this.activity, getResources().getString(R.string.toast_draw), Toast.LENGTH_LONG).show();
        // The bitmap gets the full screen width and the height left after reserving one
        // header_height band at the top and one at the bottom.
        int screenW = this.activity.getWindowManager().getDefaultDisplay().getWidth();
        int screenH = this.activity.getWindowManager().getDefaultDisplay().getHeight();
        int height = (int) this.getResources().getDimension(R.dimen.header_height);

        this.sourceBitmap = BitmapUtils.scaleToFit(this.sourceBitmap, screenW, screenH - (height * 2));
        // deltaLeft holds the vertical slack and deltaTop the horizontal slack, each halved to
        // center the bitmap. Example: screen 1080x1920, header 150, scaled bitmap 1000x1000:
        // deltaLeft = (1920-300-1000)/2 = 310 and deltaTop = (1080-1000)/2 = 40.
        int deltaLeft = (screenH - (height * 2) - this.sourceBitmap.getHeight()) / 2;
        int deltaTop = (screenW - this.sourceBitmap.getWidth()) / 2;
        this.cropView = new FreeCropView(getContext(), this.sourceBitmap, this);
        this.cropLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // FreeCropView draws the bitmap at its own origin, so these margins are what place the
        // picture. With the numbers above, the margins are 40 left and right and 460 top and
        // bottom, which adds the header band to the vertical slack.
        this.cropLayoutParams.setMargins(deltaTop, deltaLeft + height, deltaTop, deltaLeft + height);
        this.cropContainer.addView(this.cropView, this.cropLayoutParams);
        // Keeps the header above the crop view that was just added.
        headerLayout.bringToFront();
        // Hidden until onCropped shows it.
        this.footerLayout.setVisibility(View.INVISIBLE);
        // Five matches the copy count FreeCropView sets in its constructor.
        seekBar.setProgress(5);
        countText.setText("5");
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Drops the view and callback references; clicks or results that arrive later find null
        // and do nothing.
        super.onDestroyView();
        this.listener = null;
        this.cropView = null;
        this.rootView = null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnEraser:
                // getBoundLeft and getBoundTop read the rectangle that crop() sets, so this path
                // relies on a closed outline. onCropped is where this button is made visible.
                if (this.cropView != null) {
                    Bitmap bitmap1 = this.cropView.getCroppedBitmap();
                    // getPointsList and getListPoint return the same live list, so the crop_path
                    // and points extras carry identical points.
                    ArrayList<Point> points = (ArrayList) this.cropView.getPointsList();

                    // PNG ignores the quality value. If writing fails, the method returns before
                    // CutActivity is started.
                    try (FileOutputStream fos1 = this.activity.openFileOutput("tmp191119", Context.MODE_PRIVATE)) {
                        bitmap1.compress(Bitmap.CompressFormat.PNG, 100, fos1);
                        fos1.flush();
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }

                    Intent intent = new Intent(this.activity, CutActivity.class);
                    intent.putParcelableArrayListExtra("crop_path", points);
                    intent.putExtra("from", 999);
                    intent.putParcelableArrayListExtra("points", this.cropView.getListPoint());
                    // The bounds are the cut piece's top-left offset inside the crop view; 2312 is
                    // the code onActivityResult filters on.
                    intent.putExtra("boundLeft", this.cropView.getBoundLeft());
                    intent.putExtra("boundTop", this.cropView.getBoundTop());
                    startActivityForResult(intent, 2312);
                }
                return;
            case R.id.btnReset:
                if (this.cropView != null) {
                    // Returns the view to drawing mode and hides the footer again; the eraser
                    // button's visibility is left as it is.
                    this.cropView.reset();
                    this.rootView.findViewById(R.id.footer).setVisibility(View.INVISIBLE);
                    return;
                }
                return;
            case R.id.button_apply_action:
                if (this.cropView != null) {
                    // After a crop, the view renders source, piece and trail without the dashed
                    // outline for the host. Before any crop, apply acts like cancel.
                    if (this.cropView.isReady()) {
                        Bitmap bitmap = this.cropView.getBitmap();
                        if (this.listener != null) {
                            this.listener.onCropResult(bitmap);
                            return;
                        }
                        return;
                    }
                    if (this.listener != null) {
                        this.listener.setCropEnabled(false);
                        return;
                    }
                    return;
                }
                return;
            case R.id.button_cancel_action:
                if (this.listener != null) {
                    this.listener.setCropEnabled(false);
                    return;
                }
                return;
            default:
                return;
        }
    }
}
