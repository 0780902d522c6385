/*
 * Drives the eraser tool panel. The size and hardness seek bars and the eraser, redraw and zoom
 * buttons report to an EraserCutListener, and the undo and redo buttons report to an
 * UndoRedoListener. The class implements UndoStateListener so the drawing side can enable or
 * disable those two buttons. The EraserCutListener must be attached with setEraserView before
 * onCreateView runs, because view creation calls selectEraser, which calls the listener at once. A
 * local broadcast with action "toggle-broadcastintent" reaches setMode, which rewires the callback
 * each tool button fires.
 */
package app.cut.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import beauty.picshop.live.face.sticker.sweet.camera.R;

public class EraserCutFragment extends Fragment implements UndoStateListener, ZoomListener {
    /**
     * Host activity, used as the Context for LocalBroadcastManager. It is taken in onCreate, so it
     * is in place for registering in onCreateView and unregistering in onDestroyView.
     */
    public FragmentActivity broadcastManager;
    public ImageView redoButton;
    public EraserCutListener eraserListener;
    public EraserBroadcastReceiver receiver;
    public View rootView;
    public SeekBar sizeSeekBar;
    public SeekBar hardnessSeekBar;
    public TextView sizeCountText;
    public TextView hardnessCountText;
    public ImageView undoButton;
    /**
     * Starting seek bar positions, read from the "size" and "hardness" arguments; both stay 0 when
     * the fragment has no arguments.
     */
    public int sizeValue;
    public int hardnessValue;
    public LinearLayout redrawLayout;
    public LinearLayout eraserLayout;
    public LinearLayout zoomLayout;
    public ImageButton eraserButton;
    public ImageButton redrawButton;
    public ImageButton zoomButton;
    public TextView redrawLabel;
    public TextView eraserLabel;
    public UndoRedoListener undoRedoListener;


    /**
     * Stores the starting size and hardness in the arguments Bundle so onCreate can read them
     * back, including when the framework recreates the fragment.
     */
    public static EraserCutFragment newInstance(int i, int i2) {
        EraserCutFragment eraserFragment = new EraserCutFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("size", i);
        bundle.putInt("hardness", i2);
        eraserFragment.setArguments(bundle);
        return eraserFragment;
    }

    @Override
    public void setRedoEnabled(boolean z) {
        // The buttons exist only after onCreateView, so enable-state calls that arrive earlier are
        // ignored.
        ImageView imageView = this.redoButton;
        if (imageView != null) {
            imageView.setEnabled(z);
        }
    }

    @Override
    public void setUndoEnabled(boolean z) {
        ImageView imageView = this.undoButton;
        if (imageView != null) {
            imageView.setEnabled(z);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (getArguments() != null) {
            this.sizeValue = getArguments().getInt("size");
            this.hardnessValue = getArguments().getInt("hardness");
        }
        this.broadcastManager = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.cut_eraser_fragment, container, false);
        getContext();
        this.hardnessCountText = (TextView) this.rootView.findViewById(R.id.tvHardnessCount);
        this.sizeCountText = (TextView) this.rootView.findViewById(R.id.tvSizeCount);
        this.sizeSeekBar = (SeekBar) this.rootView.findViewById(R.id.seekbar_size_cut);
        this.hardnessSeekBar = (SeekBar) this.rootView.findViewById(R.id.seekbar_hardness_cut);
        // Progress is set before bindSeekBars attaches the change listeners, so these starting
        // values do not reach setSize or setHardness.
        this.sizeSeekBar.setProgress(this.sizeValue);
        this.hardnessSeekBar.setProgress(this.hardnessValue);
        this.sizeCountText.setText(String.valueOf(this.sizeValue));
        this.hardnessCountText.setText(String.valueOf(this.hardnessValue));
        this.undoButton = (ImageView) this.rootView.findViewById(R.id.btn_eraser_undo_cut);
        this.redoButton = (ImageView) this.rootView.findViewById(R.id.btn_eraser_redo_cut);
        this.eraserLayout = (LinearLayout) this.rootView.findViewById(R.id.layout_eraser);
        this.redrawLayout = (LinearLayout) this.rootView.findViewById(R.id.layout_redraw);
        this.zoomLayout = (LinearLayout) this.rootView.findViewById(R.id.layout_zoom);
        this.zoomButton = (ImageButton) this.rootView.findViewById(R.id.btn_zoom_cut);
        this.eraserButton = (ImageButton) this.rootView.findViewById(R.id.btn_eraser_cut);
        this.redrawButton = (ImageButton) this.rootView.findViewById(R.id.btn_redraw_cut);
        this.eraserLabel = (TextView) this.rootView.findViewById(R.id.tvEraser);
        this.redrawLabel = (TextView) this.rootView.findViewById(R.id.tvRedraw);
        // Highlights eraser as the starting tool. Through resetSelection this also calls
        // eraserListener.setEraserEnabled(true), so the eraser listener must already be set.
        selectEraser();
        // Both buttons start disabled until the drawing side reports its history through
        // setUndoEnabled and setRedoEnabled.
        this.undoButton.setEnabled(false);
        this.redoButton.setEnabled(false);
        this.undoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps act only after setUndoRedoListener has been called; before that they do
                // nothing.
                if (undoRedoListener != null) {
                    undoRedoListener.onUndo();
                }
            }
        });
        this.redoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (undoRedoListener != null) {
                    undoRedoListener.onRedo();
                }
            }
        });

        // Hands this fragment to the eraser listener as its UndoStateListener, so enable-state
        // calls reach the buttons created above.
        if (eraserListener != null) {
            eraserListener.setUndoStateListener(this);
        }
        // Each tool has both a layout and a button wired to the same action; setMode later
        // replaces these four click listeners.
        this.eraserLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                eraserListener.onEraserSelected();
                selectEraser();
            }
        });
        this.redrawLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                eraserListener.onRedrawSelected();
                selectRedraw();
            }
        });
        this.eraserButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                eraserListener.onEraserSelected();
                selectEraser();
            }
        });
        this.redrawButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                eraserListener.onRedrawSelected();
                selectRedraw();
            }
        });
        // Zoom only changes the selection and turns erasing off through selectZoom; it sends no
        // mode callback of its own.
        this.zoomLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectZoom();
            }
        });
        this.zoomButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectZoom();
            }
        });
        bindSeekBars();
        // Registered once for each created view and unregistered in onDestroyView, so the two
        // calls stay paired when the view is recreated.
        registerReceiver();
        return this.rootView;
    }

    @Override
    public void showZoomIn() {
        // Null until onCreateView has run; before that the icon change is skipped.
        ImageButton imageButton = this.zoomButton;
        if (imageButton != null) {
            imageButton.setImageResource(R.drawable.ic_zoom_in);
        }
    }

    @Override
    public void onDestroyView() {
        LocalBroadcastManager.getInstance(this.broadcastManager).unregisterReceiver(this.receiver);
        super.onDestroyView();
    }


    /**
     * Every progress step goes to setSize or setHardness. onSizeTrackingStopped or
     * onHardnessTrackingStopped then fires once when the drag ends.
     */
    public final void bindSeekBars() {
        this.sizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
                eraserListener.onSizeTrackingStopped();
            }

            public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
                sizeCountText.setText(String.valueOf(i));
                // Also runs for progress set from code, since the fromUser flag z is not checked.
                eraserListener.setSize(i);
            }
        });
        this.hardnessSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
                eraserListener.onHardnessTrackingStopped();
            }

            public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
                hardnessCountText.setText(String.valueOf(i));
                eraserListener.setHardness(i);
            }
        });
    }


    /**
     * With isToggle true, each button fires the opposite mode callback but still highlights
     * itself: redraw sends onEraserSelected and eraser sends onRedrawSelected. With false, the
     * direct mapping from onCreateView returns.
     */
    public void setMode(boolean isToggle) {

        if (isToggle) {
            this.redrawButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    eraserListener.onEraserSelected();
                    selectRedraw();
                }
            });
            this.redrawLayout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    eraserListener.onEraserSelected();
                    selectRedraw();
                }
            });
            this.eraserButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    eraserListener.onRedrawSelected();
                    selectEraser();
                }
            });
            this.eraserLayout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    eraserListener.onRedrawSelected();
                    selectEraser();
                }
            });
        } else {
            this.eraserLayout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    eraserListener.onEraserSelected();
                    selectEraser();
                }
            });
            this.redrawLayout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    eraserListener.onRedrawSelected();
                    selectRedraw();
                }
            });
            this.eraserButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    eraserListener.onEraserSelected();
                    selectEraser();
                }
            });
            this.redrawButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    eraserListener.onRedrawSelected();
                    selectRedraw();
                }
            });
        }

        // Replays the current choice through the new click listeners, so the eraser listener at
        // once receives the callback of the new mapping. Example: with eraser highlighted and
        // isToggle true, the click sends onRedrawSelected and keeps eraser highlighted. Any other
        // state, zoom included, replays the redraw button.
        if (this.eraserButton.isSelected()) {
            this.eraserButton.performClick();
        } else {
            this.redrawButton.performClick();
        }
    }

    /**
     * Only changes the highlight; the mode callback to the listener is sent by the click handler.
     */
    public void selectRedraw() {
        resetSelection();

        this.redrawButton.setSelected(true);

    }

    /**
     * Listens only for "toggle-broadcastintent" on the in-process LocalBroadcastManager.
     */
    public final void registerReceiver() {
        this.receiver = new EraserBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("toggle-broadcastintent");
        LocalBroadcastManager.getInstance(this.broadcastManager).registerReceiver(this.receiver, intentFilter);
    }

    public void selectEraser() {
        resetSelection();

        this.eraserButton.setSelected(true);

    }

    /**
     * Clears all three tool highlights and turns erasing back on; selectZoom turns it off again
     * right after.
     */
    public void resetSelection() {

        this.redrawButton.setSelected(false);
        this.eraserButton.setSelected(false);
        this.zoomButton.setSelected(false);

        this.eraserListener.setEraserEnabled(true);
    }

    /**
     * Besides storing the listener, registers this fragment as its UndoStateListener, so the
     * argument must be non-null.
     */
    public void setEraserView(EraserCutListener eraserCutListener) {
        this.eraserListener = eraserCutListener;
        eraserCutListener.setUndoStateListener(this);
    }

    public void setUndoRedoListener(UndoRedoListener undoRedoListener) {
        this.undoRedoListener = undoRedoListener;
    }

    public void selectZoom() {
        resetSelection();
        this.zoomButton.setSelected(true);
        this.eraserListener.setEraserEnabled(false);
        // Undo and redo stay disabled in zoom mode until the drawing side next reports its history
        // state.
        setUndoEnabled(false);
        setRedoEnabled(false);
    }

    public class EraserBroadcastReceiver extends BroadcastReceiver {
        public void onReceive(Context context, Intent intent) {
            // A missing "isToggle" extra reads as false, which restores the direct
            // button-to-callback mapping.
            if (intent != null && !TextUtils.isEmpty(intent.getAction()) && intent.getAction().equals("toggle-broadcastintent")) {
                setMode(intent.getBooleanExtra("isToggle", false));

            }
        }
    }

    /**
     * setSize and setHardness receive raw seek bar progress; setEraserEnabled(false) is sent while
     * zoom is selected.
     */
    public interface EraserCutListener {

        void setEraserEnabled(boolean enabled);

        void setHardness(int hardness);

        void setSize(int size);

        void onEraserSelected();

        void onRedrawSelected();

        void setUndoStateListener(UndoStateListener undoStateListener);

        void onSizeTrackingStopped();

        void onHardnessTrackingStopped();
    }
}
