/*
 * Slim body and hair colour screen, opened from the home screen (app.home.BaseActivity openSlimBody and
 * openSlimBodyHairColor) with the extras "path" (the picture file), "orientationImage" (its EXIF
 * orientation code) and "HairColor" (true for hair-colour mode).
 * Slim body: a drag across the picture places a vertical band; the slider squeezes the picture
 * horizontally inside the band, and the columns beside it stretch smoothly to fill the width.
 * Hair colour: a touch on the palette picks a colour; painting over the hair lays that colour's hue on,
 * each pixel keeping its own lightness.
 * Save writes the picture to the app's picture folder (BitmapUtils2.saveBitmap, like the other editors)
 * and opens SaveAndShareActivity; back closes the screen.
 */
package com.garreza.picshop.feature.slimbody;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.ColorUtils;

import beauty.picshop.live.face.sticker.sweet.camera.R;

import com.garreza.picshop.feature.save.SaveAndShareActivity;
import com.garreza.picshop.widgets.colorpicker.ColorListPicker;

import app.crop.palette.PaletteColors;
import app.util.BitmapUtils2;
import app.util.ImageUtils;
import app.util.LoadingDialog;

public class SlimBodyActivity extends AppCompatActivity {

    public static final int MAX_SIZE = 1500;
    // At full slider the band's content is read 30% farther from its centre, so it gets about 23% narrower.
    public static final float MAX_SQUEEZE = 0.3f;

    public boolean hairColor;
    public Bitmap sourceBitmap;
    public Bitmap resultBitmap;
    public Bitmap tintedBitmap;
    // The picture with the strokes of the colours picked before the current one.
    public Bitmap paintedBitmap;
    public Bitmap maskBitmap;
    public Canvas maskCanvas;
    public Paint brushPaint;
    public float bandStart;
    public float bandEnd;
    public int squeeze;
    public SlimView slimView;
    public SeekBar seekBar;
    public LoadingDialog loadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_slim_body);
        hairColor = getIntent().getBooleanExtra("HairColor", false);
        loadingDialog = new LoadingDialog(this);
        sourceBitmap = loadBitmap(getIntent().getStringExtra("path"), getIntent().getIntExtra("orientationImage", 0));
        if (sourceBitmap == null) {
            Toast.makeText(this, R.string.slim_load_failed, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        resultBitmap = sourceBitmap;
        ((TextView) findViewById(R.id.slim_txt_title)).setText(hairColor ? R.string.hair_color_title : R.string.slim_body_title);
        ((TextView) findViewById(R.id.slim_txt_hint)).setText(hairColor ? R.string.hair_color_hint : R.string.slim_body_hint);
        slimView = new SlimView(this);
        ((FrameLayout) findViewById(R.id.slim_container)).addView(slimView,
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        findViewById(R.id.slim_btn_back).setOnClickListener(v -> finish());
        findViewById(R.id.slim_btn_save).setOnClickListener(v -> save());
        seekBar = findViewById(R.id.slim_seek);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                if (hairColor) {
                    setBrushSize(progress);
                } else {
                    squeeze = progress;
                    applySqueeze();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
        if (hairColor) {
            setupHairColor();
        } else {
            // A first band over the middle of the picture, where a body usually stands.
            bandStart = sourceBitmap.getWidth() * 0.3f;
            bandEnd = sourceBitmap.getWidth() * 0.7f;
        }
    }

    public Bitmap loadBitmap(String path, int orientation) {
        Bitmap bitmap = path == null ? null : ImageUtils.decodeFileLimited(path, MAX_SIZE);
        return bitmap == null ? null : ImageUtils.fixBitmapOrientation(bitmap, path, orientation);
    }

    public void applySqueeze() {
        int w = sourceBitmap.getWidth();
        int h = sourceBitmap.getHeight();
        float amount = MAX_SQUEEZE * squeeze / 100f;
        float half = (bandEnd - bandStart) / 2f;
        if (amount <= 0f || half < 1f) {
            resultBitmap = sourceBitmap;
            slimView.invalidate();
            return;
        }
        float center = (bandStart + bandEnd) / 2f;
        // Each result column reads the source column x + amount * (x - center) * weight: weight is 1 in
        // the band and falls smoothly to 0 over one half-band beside it, so the picture stays unbroken.
        float[] srcX = new float[w];
        for (int x = 0; x < w; x++) {
            float d = Math.abs(x - center);
            float weight = d <= half ? 1f : d >= 2f * half ? 0f : smoothStep(2f - d / half);
            srcX[x] = Math.max(0f, Math.min(w - 1f, x + amount * (x - center) * weight));
        }
        int[] src = new int[w * h];
        int[] out = new int[w * h];
        sourceBitmap.getPixels(src, 0, w, 0, 0, w, h);
        for (int x = 0; x < w; x++) {
            int x0 = (int) srcX[x];
            int x1 = Math.min(x0 + 1, w - 1);
            float f = srcX[x] - x0;
            for (int y = 0; y < h; y++) {
                out[y * w + x] = mix(src[y * w + x0], src[y * w + x1], f);
            }
        }
        resultBitmap = Bitmap.createBitmap(out, w, h, Bitmap.Config.ARGB_8888);
        slimView.invalidate();
    }

    public static float smoothStep(float t) {
        return t * t * (3f - 2f * t);
    }

    public static int mix(int c0, int c1, float f) {
        int a = (int) ((c0 >>> 24) + ((c1 >>> 24) - (c0 >>> 24)) * f);
        int r = (int) (((c0 >> 16) & 0xFF) + (((c1 >> 16) & 0xFF) - ((c0 >> 16) & 0xFF)) * f);
        int g = (int) (((c0 >> 8) & 0xFF) + (((c1 >> 8) & 0xFF) - ((c0 >> 8) & 0xFF)) * f);
        int b = (int) ((c0 & 0xFF) + ((c1 & 0xFF) - (c0 & 0xFF)) * f);
        return (a << 24) | (r << 16) | (g << 8) | b;
    }

    public void setupHairColor() {
        maskBitmap = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), Bitmap.Config.ALPHA_8);
        maskCanvas = new Canvas(maskBitmap);
        paintedBitmap = sourceBitmap.copy(Bitmap.Config.ARGB_8888, true);
        brushPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        brushPaint.setStyle(Paint.Style.STROKE);
        brushPaint.setStrokeCap(Paint.Cap.ROUND);
        brushPaint.setStrokeJoin(Paint.Join.ROUND);
        seekBar.setProgress(30); // its listener sets the brush size
        ColorListPicker colorPicker = findViewById(R.id.slim_color_picker);
        colorPicker.setVisibility(View.VISIBLE);
        colorPicker.setOnColorChangedListener(this::selectColor);
        colorPicker.setColors(PaletteColors.colors);
        // The first real colour of the palette is picked at start (it opens with white and black).
        colorPicker.setSelectedColorPosition(2);
    }

    public void setBrushSize(int progress) {
        // 1% to 10% of the picture's width, with a soft edge so the colour blends into the hair.
        float brushSize = Math.max(4f, sourceBitmap.getWidth() * (0.01f + 0.09f * progress / 100f));
        brushPaint.setStrokeWidth(brushSize);
        brushPaint.setMaskFilter(new BlurMaskFilter(brushSize / 4f, BlurMaskFilter.Blur.NORMAL));
    }

    public void selectColor(int color) {
        // The strokes painted so far keep their colour: they go into the painted picture, and the mask starts empty.
        if (tintedBitmap != null) {
            drawHair(new Canvas(paintedBitmap));
            maskBitmap.eraseColor(0);
        }
        tintedBitmap = tint(sourceBitmap, color);
        slimView.invalidate();
    }

    // The picture in the chosen colour's hue and saturation, each pixel keeping its own lightness.
    public static Bitmap tint(Bitmap source, int color) {
        int w = source.getWidth();
        int h = source.getHeight();
        int[] pixels = new int[w * h];
        source.getPixels(pixels, 0, w, 0, 0, w, h);
        float[] target = new float[3];
        float[] hsl = new float[3];
        ColorUtils.colorToHSL(color, target);
        for (int i = 0; i < pixels.length; i++) {
            ColorUtils.colorToHSL(pixels[i], hsl);
            hsl[0] = target[0];
            hsl[1] = target[1];
            pixels[i] = (pixels[i] & 0xFF000000) | (ColorUtils.HSLToColor(hsl) & 0xFFFFFF);
        }
        return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
    }

    // Lays the tinted picture over what the canvas holds, where the mask is painted.
    public void drawHair(Canvas canvas) {
        Paint colorPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
        colorPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        int layer = canvas.saveLayer(new RectF(0, 0, maskBitmap.getWidth(), maskBitmap.getHeight()), null);
        canvas.drawBitmap(maskBitmap, 0, 0, null);
        canvas.drawBitmap(tintedBitmap, 0, 0, colorPaint);
        canvas.restoreToCount(layer);
    }

    public Bitmap renderResult() {
        if (!hairColor) {
            return resultBitmap;
        }
        Bitmap out = paintedBitmap.copy(Bitmap.Config.ARGB_8888, true);
        drawHair(new Canvas(out));
        return out;
    }

    public void save() {
        loadingDialog.show();
        final Bitmap picture = renderResult();
        final String directory = getString(R.string.directory);
        new Thread(() -> {
            final String path = BitmapUtils2.saveBitmap(picture, directory);
            runOnUiThread(() -> {
                loadingDialog.dismiss();
                if (path == null) {
                    Toast.makeText(this, R.string.slim_save_failed, Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent = new Intent(getApplicationContext(), SaveAndShareActivity.class);
                intent.putExtra("KEY_CHOOSE", path);
                startActivity(intent);
            });
        }).start();
    }

    // Shows the picture fitted in the view; a drag places the slim band or paints the hair mask.
    public class SlimView extends View {
        public Matrix matrix = new Matrix();
        public Matrix inverse = new Matrix();
        public Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
        public Paint bandPaint = new Paint();
        public float lastX;
        public float lastY;

        public SlimView(Context context) {
            super(context);
            bandPaint.setColor(getResources().getColor(R.color.slim_band));
        }

        @Override
        public void onDraw(Canvas canvas) {
            int w = sourceBitmap.getWidth();
            int h = sourceBitmap.getHeight();
            float scale = Math.min(getWidth() / (float) w, getHeight() / (float) h);
            matrix.setScale(scale, scale);
            matrix.postTranslate((getWidth() - w * scale) / 2f, (getHeight() - h * scale) / 2f);
            matrix.invert(inverse);
            canvas.save();
            canvas.concat(matrix);
            if (hairColor) {
                canvas.drawBitmap(paintedBitmap, 0, 0, bitmapPaint);
                drawHair(canvas);
            } else {
                canvas.drawBitmap(resultBitmap, 0, 0, bitmapPaint);
                canvas.drawRect(Math.min(bandStart, bandEnd), 0, Math.max(bandStart, bandEnd), h, bandPaint);
            }
            canvas.restore();
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            float[] point = {event.getX(), event.getY()};
            inverse.mapPoints(point);
            float x = Math.max(0f, Math.min(sourceBitmap.getWidth(), point[0]));
            float y = point[1];
            int action = event.getActionMasked();
            if (!hairColor) {
                if (action == MotionEvent.ACTION_DOWN) {
                    bandStart = x;
                }
                bandEnd = x;
                if (action == MotionEvent.ACTION_UP) {
                    float start = Math.min(bandStart, bandEnd);
                    bandEnd = Math.max(bandStart, bandEnd);
                    bandStart = start;
                    applySqueeze();
                }
            } else if (action == MotionEvent.ACTION_DOWN) {
                maskCanvas.drawPoint(x, y, brushPaint);
                lastX = x;
                lastY = y;
            } else if (action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
                maskCanvas.drawLine(lastX, lastY, x, y, brushPaint);
                lastX = x;
                lastY = y;
            }
            invalidate();
            return true;
        }
    }
}
