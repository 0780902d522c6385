/*
 * Lets the user edit a TextSticker's text, font, text colour, background colour, opacity and
 * alignment, and hands the finished sticker to a listener. onCreateView inflates the layout, wires
 * the tab buttons, grids and seek bars, and builds the working sticker from the "text_data"
 * argument or from a default. Every handler then writes its change both into that shared sticker
 * and into the EditText, so the preview and the stored values stay in step. Tab buttons call
 * showPanel, which shows one panel and refreshes the tab icons. setAlignment and showPanel use
 * views that only onCreateView assigns, so they must not run before it.
 */
package app.picker.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.garreza.picshop.widgets.collage.TextStickerEditText;

import app.filter.ui.FontAdapter;
import app.graphics.model.ParcelablePaint;
import app.graphics.model.TypefaceCache;
import app.text.TextSticker;
import app.util.ImageUtils;
import app.util.ResourceUtils;

import beauty.picshop.live.face.sticker.sweet.camera.R;

import java.io.IOException;

public class TextEditorFragment extends Fragment {

    /**
     * Receives the working sticker when OK is pressed with real text. When it is null, OK only
     * hides the keyboard.
     */
    public TextEditListener editListener;
    /**
     * Assigned in onCreateView and used by the listeners for system services and resources. The OK
     * handler fetches it again if it is null.
     */
    public Activity hostActivity;

    public TextStickerEditText editText;
    public String[] fontNames;
    /**
     * The working sticker that every grid, seek bar and text handler writes into, and the object
     * passed to onEditFinished.
     */
    public TextSticker sticker;

    /**
     * Alignment code: 0 is left, 1 is centre, 2 is right. setAlignment stores it, and the align
     * button advances it modulo 3.
     */
    public int alignIndex = 0;

    public ImageView keyboardButton;
    public ImageView fontButton;
    public ImageView colorButton;
    public ImageView backgroundColorButton;
    public ImageView alignButton;
    public ImageView okButton;

    public GridView fontGrid;
    public View colorContainer;
    public GridView colorGrid;
    public View backgroundColorContainer;
    public GridView backgroundColorGrid;

    public FontAdapter fontAdapter;

    public View.OnClickListener controlListener = new ControlClickListener();
    public SeekBar.OnSeekBarChangeListener seekBarListener = new OpacityChangeListener();
    /**
     * Unselected icon for the current alignment. highlightTabIcon uses it so that switching tabs
     * keeps the align button's picture matching the alignment.
     */
    public int alignIconRes = R.drawable.ic_paragraph;

    /**
     * Filled in onCreateView in the same order as the showPanel indices: keyboard, font, colour,
     * background colour.
     */
    public View tabViews[] = new View[4];

    public interface TextEditListener {
        void onEditFinished(TextSticker sticker);
    }

    public TextEditorFragment() {
        // Required empty public constructor
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refocusing on resume makes the soft keyboard type into the EditText.
        editText.requestFocus();
    }

    /**
     * Values other than 1 or 2 fall through to left alignment. The gravity goes to the EditText
     * and the Paint.Align goes to the sticker's paint, so the preview and the drawn sticker agree.
     * The align button gets the selected icon, and the four tab buttons are reset to their plain
     * icons.
     */
    public void setAlignment(int index) {
        alignIndex = index;

        int iconRes = R.drawable.ic_paragraph_left_sel;
        Paint.Align alignment = Paint.Align.LEFT;
        int gravity = Gravity.LEFT;
        alignIconRes = R.drawable.ic_paragraph_left;
        if (index == 1) {
            alignment = Paint.Align.CENTER;
            gravity = Gravity.CENTER;
            iconRes = R.drawable.ic_paragraph_center_sel;
            alignIconRes = R.drawable.ic_paragraph_center;
        }
        if (index == 2) {
            alignment = Paint.Align.RIGHT;
            gravity = Gravity.RIGHT;
            iconRes = R.drawable.ic_paragraph_right_sel;
            alignIconRes = R.drawable.ic_paragraph_right;
        }
        editText.setGravity(gravity);
        sticker.paint.setTextAlign(alignment);
        alignButton.setImageResource(iconRes);

        keyboardButton.setImageResource(R.drawable.ic_keyboard);
        fontButton.setImageResource(R.drawable.ic_font);
        colorButton.setImageResource(R.drawable.ic_color);
        backgroundColorButton.setImageResource(R.drawable.ic_text_bg_color);
    }

    /**
     * Sets the icon of each tab button for the given tab index. The align button always gets
     * alignIconRes, and an index outside 0 to 3 changes nothing.
     */
    public final void highlightTabIcon(int tabIndex) {

        switch (tabIndex) {
            case 0: // Keyboard
                keyboardButton.setImageResource(R.drawable.ic_keybroad_sel);
                fontButton.setImageResource(R.drawable.ic_font);
                colorButton.setImageResource(R.drawable.ic_color);
                backgroundColorButton.setImageResource(R.drawable.ic_text_bg_color);
                alignButton.setImageResource(alignIconRes);
                break;
            case 1: // Font
                keyboardButton.setImageResource(R.drawable.ic_keyboard);
                fontButton.setImageResource(R.drawable.ic_font_sel);
                colorButton.setImageResource(R.drawable.ic_color);
                backgroundColorButton.setImageResource(R.drawable.ic_text_bg_color);
                alignButton.setImageResource(alignIconRes);
                break;
            case 2: // Color
                keyboardButton.setImageResource(R.drawable.ic_keyboard);
                fontButton.setImageResource(R.drawable.ic_font);
                colorButton.setImageResource(R.drawable.ic_color_sel);
                backgroundColorButton.setImageResource(R.drawable.ic_text_bg_color);
                alignButton.setImageResource(alignIconRes);
                break;
            case 3: // BG Color
                keyboardButton.setImageResource(R.drawable.ic_keyboard);
                fontButton.setImageResource(R.drawable.ic_font);
                colorButton.setImageResource(R.drawable.ic_color);
                backgroundColorButton.setImageResource(R.drawable.ic_text_bg_color);
                alignButton.setImageResource(alignIconRes);
                break;
        }
    }

    public void setEditListener(TextEditListener editListener) {
        this.editListener = editListener;
    }

    public void refreshTabIcons(int tabIndex) {
        highlightTabIcon(tabIndex);
    }

    /**
     * Index 0 hides all three panels, leaving the area for the soft keyboard. Indices 1 to 3 show
     * their panel and hide the other two. Any other value changes neither visibility nor icons.
     */
    public void showPanel(int index) {
        getClass();
        if (index == 0) { // Keyboard
            fontGrid.setVisibility(View.GONE);
            colorContainer.setVisibility(View.GONE);
            backgroundColorContainer.setVisibility(View.GONE);
            getClass();
            refreshTabIcons(0);
        } else {
            getClass();
            if (index == 1) { // Font
                fontGrid.setVisibility(View.VISIBLE);
                colorContainer.setVisibility(View.GONE);
                backgroundColorContainer.setVisibility(View.GONE);
                getClass();
                refreshTabIcons(1);
            } else {
                getClass();
                if (index == 2) { // Color
                    fontGrid.setVisibility(View.GONE);
                    colorContainer.setVisibility(View.VISIBLE);
                    backgroundColorContainer.setVisibility(View.GONE);
                    getClass();
                    refreshTabIcons(2);
                } else {
                    getClass();
                    if (index == 3) { // BG Color
                        fontGrid.setVisibility(View.GONE);
                        colorContainer.setVisibility(View.GONE);
                        backgroundColorContainer.setVisibility(View.VISIBLE);
                        getClass();
                        refreshTabIcons(3);
                    }
                }
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs only when the fragment is already visible. It forces the keyboard up and then asks
        // for it on the EditText as well.
        if (isVisible()) {
            InputMethodManager imm = (InputMethodManager) hostActivity.getSystemService(hostActivity.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);

            InputMethodManager imm2 = (InputMethodManager) getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE);
            imm2.showSoftInput(this.editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_canvas_texview, container, false);

        hostActivity = getActivity();

// Signals
        SeekBar texOpacitySeekBar = (SeekBar) view.findViewById(R.id.seekbar_text_color_opacity);
        // Both seek bars share one listener, which tells them apart by view id.
        texOpacitySeekBar.setOnSeekBarChangeListener(seekBarListener);

        SeekBar texBgOpacitySeekBar = (SeekBar) view.findViewById(R.id.seekbar_text_background_color_opacity);
        texBgOpacitySeekBar.setOnSeekBarChangeListener(seekBarListener);

        this.keyboardButton = (ImageView) view.findViewById(R.id.text_lib_keyboard);
        this.fontButton = (ImageView) view.findViewById(R.id.text_lib_font);
        this.colorButton = (ImageView) view.findViewById(R.id.text_lib_color);
        this.backgroundColorButton = (ImageView) view.findViewById(R.id.text_lib_bg_color);
        this.alignButton = (ImageView) view.findViewById(R.id.text_lib_align);
        this.okButton = (ImageView) view.findViewById(R.id.text_lib_ok);

        tabViews[0] = keyboardButton;
        tabViews[1] = fontButton;
        tabViews[2] = colorButton;
        tabViews[3] = backgroundColorButton;

        this.keyboardButton.setOnClickListener(controlListener);
        this.fontButton.setOnClickListener(controlListener);
        this.colorButton.setOnClickListener(controlListener);
        this.backgroundColorButton.setOnClickListener(controlListener);
        this.alignButton.setOnClickListener(controlListener);
        this.okButton.setOnClickListener(controlListener);

        this.editText = (TextStickerEditText) view.findViewById(R.id.text_lib_edittext);
        // The flags are ORed into the existing input type, so the base text type is kept while
        // suggestions are turned off.
        this.editText.setInputType(this.editText.getInputType() | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | InputType.TYPE_TEXT_VARIATION_FILTER);

        // With no arguments bundle, none of the sticker setup below runs.
        Bundle parameters = getArguments();
        if (parameters != null) {
            TextSticker textData = (TextSticker) parameters.getSerializable("text_data");
            if (textData == null) {
                // No sticker was passed in, so a default is built using the font size from the
                // dimension resource.
                TextSticker initial = new TextSticker(hostActivity.getResources().getDimension(R.dimen.myFontSize));

                // default position: centred horizontally, a third of the way down the screen
                float bw = getResources().getDisplayMetrics().widthPixels;
                float bh = getResources().getDisplayMetrics().heightPixels;
                Rect bounds = new Rect();
                String initialText = "Preview Text";
                initial.paint.getTextBounds(initialText, 0, initialText.length(), bounds);
                // This centres the placeholder text horizontally. For example, a screen 1080 wide
                // with text bounds 301 wide gives 540 - 150 = 390, because bounds.width() / 2 is
                // integer division. y is a third of the height, for example 1920 / 3 = 640.
                initial.x = bw / 2.0f - bounds.width() / 2;
                initial.y = bh / 3.0f;

                editText.setText("");

                TextSticker sticker = new TextSticker();
                this.sticker = sticker;
                // The working sticker is a separate TextSticker instance filled from the default
                // through copyFrom.
                sticker.copyFrom(initial);
            } else {
                this.sticker = new TextSticker();
                // The working sticker is a new instance filled from the argument through copyFrom,
                // rather than the argument object itself.
                this.sticker.copyFrom(textData);
                if (!this.sticker.text.equals("Preview Text")) {
                    this.editText.setText(this.sticker.text, TextView.BufferType.EDITABLE);
                }
                // alignToCode turns the paint's alignment into the 0 to 2 code, so the align icon
                // and the EditText gravity match the stored sticker.
                setAlignment(ParcelablePaint.alignToCode(this.sticker.paint));

                this.editText.setTextColor(this.sticker.paint.getColor());
                this.editText.setText(this.sticker.text);
                if (this.sticker.getFontPath() != null) {
                    // The font path is set again with the activity before the typeface is looked
                    // up. If the cache returns null, the EditText keeps its current typeface.
                    this.sticker.setFontPath(this.sticker.getFontPath(), hostActivity);
                    Typeface tf = TypefaceCache.getTypeface(hostActivity, this.sticker.getFontPath());
                    if (tf != null) this.editText.setTypeface(tf);
                }
                // When setProgress changes the value, onProgressChanged runs and writes the same
                // alpha back, repainting the EditText.
                texBgOpacitySeekBar.setProgress(this.sticker.getBackgroundAlpha());
                texOpacitySeekBar.setProgress(this.sticker.paint.getAlpha());
                this.editText.setBackgroundColor(this.sticker.getBackgroundColor());
            }
        }

        colorContainer = view.findViewById(R.id.gridViewColorContainer);
        backgroundColorContainer = view.findViewById(R.id.gridViewBackgroundColorContainer);

        this.fontGrid = (GridView) view.findViewById(R.id.gridview_font);
        try {
            // Font names are the file names in the "font_text" assets folder. On IOException,
            // fontNames stays null and a message is shown.
            fontNames = getActivity().getAssets().list("font_text");
        } catch (IOException e) {
            e.printStackTrace();
            ResourceUtils.showMessage(getContext(), "Kh\u00f4ng load \u0111\u01b0\u1ee3c fonts");
        }
        this.fontAdapter = new FontAdapter(hostActivity, R.layout.item_row_text_sticker, fontNames);
        this.fontGrid.setAdapter(this.fontAdapter);
        this.fontGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The grid position indexes fontNames, the same array the adapter displays, so
                // position i is the font the user tapped. The path is the folder name plus the
                // file name.
                Typeface tf = TypefaceCache.getTypeface(hostActivity, "font_text/" + fontNames[i]);
                if (tf != null) {
                    editText.setTypeface(tf);
                }
                sticker.setFontPath("font_text/" + fontNames[i], hostActivity);
            }
        });

        final RelativeLayout panelContainer = (RelativeLayout) view.findViewById(R.id.text_lib_container);
        final RelativeLayout mainLayout = (RelativeLayout) view.findViewById(R.id.text_lib_main_layout);
        // size the panel area to the soft keyboard height once the keyboard is shown
        mainLayout.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // The keyboard height is the layout height minus the visible window frame
                        // height. For example, a layout 1920 tall with a visible frame of 1100
                        // gives 820.
                        int layoutHeight = mainLayout.getHeight();
                        Rect rectangle = new Rect();
                        mainLayout.getWindowVisibleDisplayFrame(rectangle);
                        int keyboardHeight = layoutHeight - (rectangle.bottom - rectangle.top);

                        // Differences of 150 or less are ignored, so with the keyboard hidden the
                        // panel keeps its last height. The equality check stops requestLayout,
                        // which triggers another global layout pass, from repeating once the
                        // height is already set.
                        if (keyboardHeight > 150 && panelContainer.getLayoutParams().height != keyboardHeight) {
                            panelContainer.getLayoutParams().height = keyboardHeight;
                            panelContainer.requestLayout();
                        }
                    }
                });


        this.editText.requestFocus();
        this.editText.addTextChangedListener(new TextChangeWatcher());
        this.editText.setFocusableInTouchMode(true);
        this.editText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Lifting a finger on the text returns to the keyboard tab. Returning false lets
                // the EditText still handle the touch, for example placing the cursor.
                if (MotionEvent.ACTION_UP == motionEvent.getAction()) showPanel(0);
                return false;
            }
        });


        InputMethodManager imm = (InputMethodManager) hostActivity.getSystemService(hostActivity.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, 0);


        // Background color grid
        this.backgroundColorGrid = (GridView) view.findViewById(R.id.gridViewBackgroundColor);
        // Each grid item is an Integer colour. The background grid starts from
        // TextSticker.DEFAULT_COLOR.
        this.backgroundColorGrid.setAdapter(new ColorGridAdapter(hostActivity, TextSticker.DEFAULT_COLOR));
        this.backgroundColorGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The colour is stored on the sticker first and then read back, so the EditText
                // shows the sticker's resulting background value.
                sticker.setBackgroundColor((Integer) backgroundColorGrid.getItemAtPosition(position));
                editText.setBackgroundColor(sticker.getBackgroundColor());
            }
        });

        // Color grid
        this.colorGrid = (GridView) view.findViewById(R.id.gridViewColor);
        this.colorGrid.setAdapter(new ColorGridAdapter(hostActivity, Color.WHITE));
        this.colorGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The EditText gets whatever colour applyTextColor returns for the picked grid
                // colour.
                editText.setTextColor(sticker.applyTextColor(((Integer) colorGrid.getItemAtPosition(i)).intValue()));
            }
        });
        return view;
    }

    @Override
    public void onDestroy() {
        // Each cached typeface entry is cleared, then the list itself, before the fragment's
        // destruction continues.
        if (fontAdapter != null) {
            if (fontAdapter.typefaces != null) {
                int size = fontAdapter.typefaces.size();
                for (int i = 0; i < size; i++) {
                    fontAdapter.typefaces.set(i, null);
                }
            }
            fontAdapter.typefaces = null;
        }
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    public class TextChangeWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // compareToIgnoreCase("") != 0 is true only for non-empty text. An emptied field
            // stores the placeholder "Preview Text" in the sticker instead.
            String typed = s.toString().compareToIgnoreCase("") != 0 ? s.toString() : "Preview Text";
            sticker.text = typed;
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    public class OpacityChangeListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            int id = seekBar.getId();
            if (id == R.id.seekbar_text_color_opacity) {
                // Paint alpha runs from 0 to 255, so progress outside that range is ignored.
                if (progress >= 0 && progress <= 255) {
                    sticker.paint.setAlpha(progress);
                    // setAlpha changes the alpha of the paint's colour, and getColor returns the
                    // combined value, so the EditText shows the new translucency.
                    editText.setTextColor(sticker.paint.getColor());
                }
            } else if (id == R.id.seekbar_text_background_color_opacity) {
                if (progress >= 0 && progress <= 255) {
                    sticker.setBackgroundAlpha(progress);
                    editText.setBackgroundColor(sticker.getBackgroundColor());
                }
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    }

    public class ControlClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            int id = view.getId();

            if (id == R.id.text_lib_font) {
                // The keyboard is hidden before the font grid is shown, so the grid is not
                // covered.
                ImageUtils.hideKeyboard(getActivity());
                showPanel(1);
            } else if (id == R.id.text_lib_keyboard) {
                showPanel(0);
                InputMethodManager imm = (InputMethodManager) hostActivity.getSystemService(hostActivity.INPUT_METHOD_SERVICE);
                // showPanel(0) hides the panels first, and then the keyboard is forced up.
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
            } else if (id == R.id.text_lib_color) {
                InputMethodManager imm = (InputMethodManager) hostActivity.getSystemService(hostActivity.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                showPanel(2);
            } else if (id == R.id.text_lib_bg_color) {
                InputMethodManager imm = (InputMethodManager) hostActivity.getSystemService(hostActivity.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                showPanel(3);
            } else if (id == R.id.text_lib_align) {
                // Pre-increment and then modulo: at index 2 this gives 3 % 3 = 0, back to left.
                // setAlignment stores the result, so alignIndex stays between 0 and 2.
                setAlignment(++alignIndex % 3);
            } else if (id == R.id.text_lib_ok) {
                String typed = sticker.text;
                // Text equal to the placeholder in any letter case, or empty text, is refused with
                // a centred toast, so the listener is not called.
                if (typed.compareToIgnoreCase("Preview Text") == 0 || typed.length() == 0) {
                    if (hostActivity == null) hostActivity = getActivity();
                    Toast message = Toast.makeText(hostActivity, getString(R.string.canvas_text_enter_text), Toast.LENGTH_LONG);
                    message.setGravity(Gravity.CENTER, message.getXOffset() / 2, message.getYOffset() / 2);
                    message.show();
                } else {
                    if (typed.length() == 0) {
                        sticker.text = "Preview Text";
                    } else {
                        sticker.text = typed;
                    }
                    // The listener receives the working sticker instance itself. The keyboard is
                    // hidden whether or not a listener is set.
                    if (editListener != null) editListener.onEditFinished(sticker);
                    InputMethodManager imm = (InputMethodManager) hostActivity.getSystemService(hostActivity.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                }
            }
        }
    }
}
