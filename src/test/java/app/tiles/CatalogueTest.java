package app.tiles;

import static org.junit.Assert.assertTrue;

import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.RegionIterator;

import collage.layout.CollageLayout;
import collage.layout.CollagePage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CatalogueTest {

    // For every photo count the gallery allows (15, or 9 for a scrapbook), CollageLayout.create
    // gives pages, each with one cell for every photo. The cells stay on the collage, reach its four
    // edges (some shaped pages keep a 2% margin) and fill most of it (shaped pages, the diamond
    // lattice and the scrapbook frames let the background show).
    @Test
    public void everyCountGivesPagesWhoseCellsCoverTheCollage() {
        int w = 600, h = 800;
        Region around = new Region(-w, -h, 2 * w, 2 * h);
        for (boolean scrapbook : new boolean[] {false, true}) {
            for (int n = 1; n <= (scrapbook ? 9 : 15); n++) {
                CollageLayout layout = CollageLayout.create(RuntimeEnvironment.getApplication(), n, w, h, scrapbook);
                assertTrue(n + " photos, scrapbook " + scrapbook, !layout.pages.isEmpty());
                for (int p = 0; p < layout.pages.size(); p++) {
                    String name = n + " photos, scrapbook " + scrapbook + ", page " + p;
                    CollagePage page = layout.pages.get(p);
                    assertTrue(name + " has " + page.paths.size(), page.paths.size() == n);
                    Region cells = new Region();
                    for (PointF[] cell : page.paths.subList(0, n)) {
                        Path path = new Path();
                        path.moveTo(cell[0].x, cell[0].y);
                        for (PointF point : cell) path.lineTo(point.x, point.y);
                        Region region = new Region();
                        region.setPath(path, around);
                        cells.op(region, Region.Op.UNION);
                    }
                    Rect b = cells.getBounds();
                    assertTrue(name + " spans " + b, b.left >= 0 && b.top >= 0 && b.right <= w && b.bottom <= h
                            && b.left <= w / 40 && b.top <= h / 40 && b.right >= w - w / 40 && b.bottom >= h - h / 40);
                    long area = 0;
                    Rect r = new Rect();
                    for (RegionIterator it = new RegionIterator(cells); it.next(r); ) area += r.width() * r.height();
                    assertTrue(name + " fills " + area, area > w * h / 2);
                }
            }
        }
    }
}
