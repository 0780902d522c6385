/*
 * Hosts a child FilterFragment inside a filter panel, showing the picture in an ImageView and
 * relaying the editor's previews and the panel's buttons to a FilterListener. The picture arrives
 * through applyFilter or setSourceBitmap. The editor is found by tag or created after the view is
 * built, and its preview callbacks keep the latest result in filteredBitmap. Apply hands that
 * result and a copy of the editor's settings to the listener; cancel restores the last applied
 * index before resetting the editor. Both listener and editor must be set before button clicks
 * arrive.
 */
package app.filter.ui2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.crop.io.ImageSettings;

import beauty.picshop.live.face.sticker.sweet.camera.R;

import androidx.fragment.app.FragmentTransaction;

import com.squareup.picasso.Picasso;

import java.io.File;

public class FilterFragment2 extends Fragment {
    /**
     * Null or empty means the preview shows sourceBitmap instead of loading a file.
     */
    public String imagePath = "";
    public boolean previewReady;
    public Bitmap filteredBitmap;
    public ImageView previewView;
    public Activity hostActivity;
    public Bitmap sourceBitmap;
    public FilterFragment editor;
    public FilterListener listener;
    /**
     * appliedIndex is what Cancel restores. selectedIndex tracks the editor's current pick and is
     * copied into appliedIndex on Apply; -1 means nothing chosen yet.
     */
    public int appliedIndex = -1;
    public int selectedIndex = -1;
    public Context appContext;
    public View headerView;
    public TextView titleView;



    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (this.imagePath == null || this.imagePath.isEmpty()) {
            // Posting defers setting the bitmap until the view's message queue runs, after this
            // callback has returned.
            this.previewView.post(new Runnable() {
                @Override
                public void run() {
                    FilterFragment2.this.previewView.setImageBitmap(sourceBitmap);
                }
            });
            return;
        }

        // Picasso decodes the file off the main thread and sets the result into the preview when
        // done.
        Picasso.with(appContext)
                .load(new File(this.imagePath))
                .into(this.previewView);

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Both fields are set from getActivity(), so they hold the same object.
        appContext=getActivity();
        hostActivity=getActivity();
    }

    public void myClickHandler(View view) {
        if (view.getId() == R.id.button_apply_filter) {
            // No preview has been produced yet, so Apply behaves like Cancel.
            if (filteredBitmap == null) {
                listener.onCancel();
            } else {
                appliedIndex = selectedIndex;
                // The listener receives a new ImageSettings built from the editor's current
                // config.
                ImageSettings destSetting = new ImageSettings(editor.defaultConfig);
                listener.onApply(filteredBitmap, destSetting);
                listener.onSelect(appliedIndex);
            }
        } else if (view.getId() == R.id.button_lib_cancel) {
            // The last applied index is reported before the reset, so the selection goes back to
            // what was applied.
            listener.onSelect(appliedIndex);
            editor.resetAll();
            listener.onCancel();
        } else {
            // Looked up again only when null; onCreateView normally sets it.
            if (headerView == null) {
                headerView = this.getView().findViewById(R.id.full_fragment_apply_filter_header);
            }
            int id = view.getId();
            // The reset button also re-shows the apply header; every id in this branch, reset
            // included, is forwarded to the editor.
            if (id == R.id.button_filter_reset) {
                headerView.setVisibility(View.VISIBLE);
            }
            editor.handleClick(id);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }



    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup group, Bundle savedInstanceState) {
        View view = layoutInflater.inflate(R.layout.fragment_full_filter, group, false);
        previewView = (ImageView) view.findViewById(R.id.imageView1);
        headerView = view.findViewById(R.id.full_fragment_apply_filter_header);
        titleView = (TextView) view.findViewById(R.id.txt_fragment_effect_title);
        // Setup is deferred to a later main-thread message, so the child fragment transaction runs
        // after this method has returned the view.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                setupEditor(false);
            }
        });
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    public void closeEditor() {
        // Acts only while the editor exists and is visible; otherwise the call does nothing.
        if (editor != null && editor.isVisible()) {
            editor.resetAll();
            listener.onCancel();
        }
    }


    public void applyFilter(Bitmap sourceBitmap, ImageSettings settings) {
        this.sourceBitmap = sourceBitmap;
        if (previewView != null) {
            previewView.setImageBitmap(this.sourceBitmap);
        }
        if (editor != null) {
            // A null settings object, a null editor config or a differing serial takes the update
            // path. setOriginalBitmap is used only when both exist and their serials match.
            if (settings == null || editor.defaultConfig == null || settings.getSerial() != editor.defaultConfig.serial) {
                editor.updateOriginalBitmap(this.sourceBitmap);
            } else {
                editor.setOriginalBitmap(this.sourceBitmap);
            }
            editor.inDraw(this.sourceBitmap);
            if (settings != null) {
                editor.setParameter(settings.getConfig());
            }
        }

        // Filter thumbnails are rebuilt only when both a bitmap and an editor exist.
        if (this.sourceBitmap != null && editor != null) {
            editor.setFilterList(this.sourceBitmap);
        }
    }

    public void setSourceBitmap(Bitmap current2xBitmap) {
        this.sourceBitmap = current2xBitmap;
    }


    public void setupEditor(boolean flag) {
        // The body runs only while editor is null; once it is set, later calls and their flag
        // argument have no effect.
        if (editor == null) {
            // A child already registered under this tag, such as one restored by the fragment
            // manager, is reused instead of adding a second one.
            editor = (FilterFragment) this.getChildFragmentManager().findFragmentByTag("MY_FRAGMENT");
            if (editor == null) {
                editor = FilterFragment.newInstance();
                editor.setOriginalBitmap(sourceBitmap);
                editor.setShowNavigation(false);
                editor.setCaptruePoint(flag);
                editor.setArguments(getArguments());
                editor.setIndexListener(new IndexListener() {
                    @Override
                    public void onIndexChanged(int index) {
                        previewReady = true;
                        titleView.setText(editor.getTabTitle(index));
                    }
                });
                FragmentTransaction u = this.getChildFragmentManager().beginTransaction();
                u.add(R.id.fragment_container, editor, "MY_FRAGMENT");
                u.commit();
            } else {
                editor.setCaptruePoint(flag);
            }
            // The editor is shown in both branches, in its own transaction.
            FragmentTransaction u2 = this.getChildFragmentManager().beginTransaction();
            u2.show(editor);
            u2.commit();
            editor.setOnPreviewListener(new FilterFragment.OnPreviewListener() {
                @Override
                public void onPreview(Bitmap bm) {
                    // Previews are composited over a copy of the source before display, while
                    // completed results are shown as given.
                    bm = overSource(bm);
                    previewView.setImageBitmap(bm);
                    filteredBitmap = bm;
                }

                @Override
                public void onCompleted(Bitmap bm) {
                    previewView.setImageBitmap(bm);
                    filteredBitmap = bm;
                }
            });
            // Records the editor's pick without applying it; appliedIndex changes only on Apply.
            editor.setSelectionListener(index -> this.selectedIndex = index);
            editor.setListener(new Marker() {
            });
        }
    }

    /** The preview at the intensity's alpha, laid over the picture it was made from. */
    public Bitmap overSource(Bitmap preview) {
        // sourceBitmap must be non-null. The copy is mutable ARGB_8888 so it can be drawn into.
        // The preview is stretched to fill the copy, so a 500x500 preview over a 1000x800 source
        // is drawn at 1000x800.
        Bitmap out = sourceBitmap.copy(Bitmap.Config.ARGB_8888, true);
        new Canvas(out).drawBitmap(preview, null, new Rect(0, 0, out.getWidth(), out.getHeight()), null);
        return out;
    }

    public void setListener(FilterListener listener) {
        this.listener = listener;
    }

    public boolean isEditing() {
        return false;
    }

    public interface IndexListener {
        void onIndexChanged(int index);
    }

    /**
     * Apply calls onApply then onSelect, while Cancel calls onSelect then onCancel.
     */
    public interface FilterListener {
        void onCancel();

        void onApply(Bitmap bitmap, ImageSettings destSetting);

        void onSelect(int index);
    }

    public interface Marker {
    }


}
