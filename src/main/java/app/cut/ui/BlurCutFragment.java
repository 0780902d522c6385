/*
 * Shows one blur seek bar that starts at 10, mirrors its value in a counter label and passes every
 * change to the BlurChangeListener set through setBlurListener.
 */
package app.cut.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import beauty.picshop.live.face.sticker.sweet.camera.R;

public class BlurCutFragment extends Fragment {
    public View rootView;
    /**
     * Must be set before the user can drag, because the change callback calls it directly.
     */
    public BlurChangeListener listener;
    public SeekBar blurSeekBar;
    public TextView blurCountText;

    public void setBlurListener(BlurChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.cut_blur_fragment, container, false);
        this.rootView = inflate;
        this.blurSeekBar = (SeekBar) inflate.findViewById(R.id.seekbar_blur_cut);
        TextView textView = (TextView) this.rootView.findViewById(R.id.tvBlurCount);
        this.blurCountText = textView;
        // The label and progress get 10 before the change listener is attached, so this starting
        // value sends no onBlurChanged call.
        textView.setText(String.valueOf(10));
        this.blurSeekBar.setProgress(10);
        this.blurSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
                BlurCutFragment.this.blurCountText.setText(String.valueOf(i));
                // getProgress() equals i here, so the label and the listener always receive the
                // same value.
                BlurCutFragment.this.listener.onBlurChanged(seekBar.getProgress());
            }
        });
        return this.rootView;
    }

    public void onProgressUpdated(int progress) {
    }

    public interface BlurChangeListener {
        void onBlurChanged(int i);
    }
}
