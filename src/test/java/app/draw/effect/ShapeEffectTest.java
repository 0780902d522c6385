package app.draw.effect;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShapeEffectTest {

    // Each slot, drawn the way ImageCropper.drawCrop draws a cell's shape (width, height, x, y),
    // fills a good part of the 120 x 160 box at (60, 40), and most of what it draws lies there.
    @Test
    public void everySlotDrawsInsideItsBox() {
        int[] pixels = new int[240 * 240];
        for (int slot = 0; slot < ShapeEffect.effects.length; slot++) {
            Bitmap bitmap = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
            ShapeEffect.effects[slot].draw(new Canvas(bitmap), 120, 160, 60, 40, false);
            bitmap.getPixels(pixels, 0, 240, 0, 0, 240, 240);
            int inside = 0, drawn = 0;
            for (int i = 0; i < pixels.length; i++) {
                if (pixels[i] >>> 24 == 0) continue;
                drawn++;
                int x = i % 240, y = i / 240;
                if (x >= 60 && x < 180 && y >= 40 && y < 200) inside++;
            }
            assertTrue("slot " + slot + " draws " + inside + " pixels in its box, " + drawn + " in all",
                    inside > 120 * 160 / 10 && inside > drawn / 2);
        }
    }
}
