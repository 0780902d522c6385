package app.text.sticker;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;

import app.editor.core.widget.text.TextData;
import app.editor.core.widget.text.TextSticker;
import app.picker.adapter.TextEditorFragment;

// Runs the text tool of an editor screen: opens the text editor in a container, puts each
// finished text on the sticker layer as a TextSticker view, and keeps those texts across a restart.
public class TextStickerController {
    public static final String TAG = "text_editor_fragment";
    public static final String KEY_TEXTS = "collage_texts";

    public FragmentActivity activity;
    public ViewGroup layer;
    public int containerId;

    // Opens the text editor for a new text.
    public void show(FragmentActivity activity, ViewGroup layer, int containerId) {
        setup(activity, layer, containerId);
        TextEditorFragment fragment = new TextEditorFragment();
        fragment.setArguments(new Bundle());
        fragment.setEditListener(this::addText);
        activity.findViewById(containerId).bringToFront();
        activity.getSupportFragmentManager().beginTransaction().replace(containerId, fragment, TAG).commitAllowingStateLoss();
    }

    // Remembers where texts go, and hands a text editor left open before a restart its listener.
    public void setup(FragmentActivity activity, ViewGroup layer, int containerId) {
        this.activity = activity;
        this.layer = layer;
        this.containerId = containerId;
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(TAG);
        if (fragment instanceof TextEditorFragment) {
            ((TextEditorFragment) fragment).setEditListener(this::addText);
        }
    }

    public void addText(app.text.TextSticker sticker) {
        if (layer != null && sticker != null && sticker.text != null && !sticker.text.isEmpty()) {
            layer.addView(new TextSticker(layer.getContext(), new TextData(sticker)));
        }
        if (activity != null) {
            dismissTextFragment(activity);
        }
    }

    // Closes an open text editor; true when there was one.
    public boolean handleBackPressed(FragmentActivity activity) {
        return dismissTextFragment(activity);
    }

    public boolean dismissTextFragment(FragmentActivity activity) {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(TAG);
        if (fragment == null) {
            return false;
        }
        activity.getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
        return true;
    }

    // Unselects the selected text of the layer; true when one was selected.
    public static boolean clearSelection(ViewGroup layer) {
        boolean cleared = false;
        for (int i = 0; i < layer.getChildCount(); i++) {
            View child = layer.getChildAt(i);
            if (child instanceof TextSticker && ((TextSticker) child).selected) {
                ((TextSticker) child).setDecorateViewSelected(false);
                cleared = true;
            }
        }
        return cleared;
    }

    public void saveInstanceState(Bundle outState, ViewGroup layer, Object unused) {
        ArrayList<Parcelable> texts = new ArrayList<>();
        if (layer != null) {
            for (int i = 0; i < layer.getChildCount(); i++) {
                if (layer.getChildAt(i) instanceof TextSticker) {
                    texts.add(((TextSticker) layer.getChildAt(i)).getTextData());
                }
            }
        }
        outState.putParcelableArrayList(KEY_TEXTS, texts);
    }

    public void restoreInstanceState(FragmentActivity activity, Bundle savedState, ViewGroup layer, int containerId, Object unused) {
        setup(activity, layer, containerId);
        ArrayList<Parcelable> texts = savedState == null ? null : savedState.getParcelableArrayList(KEY_TEXTS);
        if (texts != null && layer != null) {
            for (Parcelable text : texts) {
                if (text instanceof app.text.TextSticker) {
                    layer.addView(new TextSticker(layer.getContext(), new TextData((app.text.TextSticker) text)));
                }
            }
        }
    }

    // Area the text covers, before its transform.
    public static RectF textBounds(app.text.TextSticker data, RectF out) {
        String[] lines = data.text.split("\n");
        Paint.FontMetrics metrics = data.paint.getFontMetrics();
        float lineHeight = metrics.descent - metrics.ascent;
        float width = 1;
        for (String line : lines) {
            width = Math.max(width, data.paint.measureText(line));
        }
        out.set(data.x, data.y + metrics.ascent, data.x + width, data.y + metrics.ascent + lineHeight * lines.length);
        return out;
    }

    // Draws the text at its place, over its background colour unless that is the "none" white.
    public static void drawText(Canvas canvas, app.text.TextSticker data, int referenceWidth) {
        RectF bounds = textBounds(data, new RectF());
        if (data.color != app.text.TextSticker.DEFAULT_COLOR) {
            Paint background = new Paint();
            background.setColor(Color.argb(data.alpha, Color.red(data.color), Color.green(data.color), Color.blue(data.color)));
            canvas.drawRect(bounds, background);
        }
        Paint.FontMetrics metrics = data.paint.getFontMetrics();
        float lineHeight = metrics.descent - metrics.ascent;
        String[] lines = data.text.split("\n");
        for (int i = 0; i < lines.length; i++) {
            canvas.drawText(lines[i], data.x, data.y + i * lineHeight, data.paint);
        }
    }
}
